/*
 * Plain city entity whose public fields CityDao reads and writes directly; provinceId links it to
 * a Province row.
 */
package com.tordaro.mer.common.data.db.model;

/**
 * 城市（地区库 CITY 表），属于一个省份
 */
public class City {
    public String cityId;
    public String name;
    public String provinceId;

    public City(String cityId, String name, String provinceId) {
        this.cityId = cityId;
        this.name = name;
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }
}
