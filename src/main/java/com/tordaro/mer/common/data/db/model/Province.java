/*
 * Province entity with public fields plus getters and setters; the empty constructor allows
 * building it before filling values, and ProvinceDao uses the two-argument one.
 */
package com.tordaro.mer.common.data.db.model;

/**
 * 省份（地区库 PROVINCE 表）
 */
public class Province {
    public String provinceId;
    public String name;

    public Province() {
    }

    public Province(String provinceId, String name) {
        this.provinceId = provinceId;
        this.name = name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
