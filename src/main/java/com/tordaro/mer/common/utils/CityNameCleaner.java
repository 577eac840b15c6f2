/*
 * Drops each ",县," segment, then every remaining comma, from the name.
 */
package com.tordaro.mer.common.utils;

public class CityNameCleaner {

    /**
     * 去除“,县,”并去掉所有逗号
     *
     * @param fullCityName 以逗号分隔的城市全名
     */
    public static String clean(String fullCityName) {
        return fullCityName.replace(",县,", "").replace(",", "");
    }
}
