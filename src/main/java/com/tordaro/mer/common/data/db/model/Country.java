/*
 * Plain data holder with public fields for a county's id, its name and the id of its city.
 */
package com.tordaro.mer.common.data.db.model;

/**
 * 区县（地区库 COUNTRY 表），属于一个城市
 */
public class Country {
    public String countryId;
    public String name;
    /**
     * The constructor leaves this null; callers must assign it directly.
     */
    public String cityId;

    public Country(String countryId, String name) {
        this.countryId = countryId;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
