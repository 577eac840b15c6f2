/*
 * Supplies the fixed request fields every API call carries, plus a random numeric string.
 * addCommonParams, addDeviceParams and addBaseParams write the same six keys into the caller's map
 * and return that same map. newCommonParams puts them into a fresh map. Existing values under
 * those keys are overwritten. The version code and device id are read from the app context on each
 * call, so MvpApp must already be set up.
 */
package com.tordaro.mer.common.utils;

import com.tordaro.mer.app.MvpApp;
import com.mirovio.library.utils.system.AppUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 请求接口的公共参数
 */
public class CommonParams {
    public static final String VENDOR_ID = "3010"; //发布机构
    public static final String APP_ID = "30103011";//应用标识

    /**
     * add common params
     */
    public static Map<String, String> addCommonParams(Map<String, String> postParams) {
        //请求接口公共参数
        postParams.put("interfaceVer", "2");
        // The int version code becomes a string by concatenation, so 12 becomes "12".
        postParams.put("appver", AppUtil.getVersionCode(MvpApp.getAppContext()) + "");
        postParams.put("splant", "Android");
        postParams.put("device", AppUtil.getImei(MvpApp.appContext));
        postParams.put("venderId", VENDOR_ID);
        postParams.put("appId", APP_ID);
        return postParams;
    }


    /**
     * new map with common params
     */
    public static HashMap<String, String> newCommonParams() {
        //请求接口公共参数
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("interfaceVer", "2");
        postParams.put("appver", AppUtil.getVersionCode(MvpApp.getAppContext()) + "");
        postParams.put("splant", "Android");
        postParams.put("device", AppUtil.getImei(MvpApp.appContext));
        postParams.put("venderId", VENDOR_ID);
        postParams.put("appId", APP_ID);
        return postParams;
    }

    /**
     * add common params
     */
    public static HashMap<String, String> addDeviceParams(HashMap<String, String> postParams) {
        //请求接口公共参数
        postParams.put("interfaceVer", "2");
        postParams.put("appver", AppUtil.getVersionCode(MvpApp.getAppContext()) + "");
        postParams.put("splant", "Android");
        postParams.put("device", AppUtil.getImei(MvpApp.appContext));
        postParams.put("venderId", VENDOR_ID);
        postParams.put("appId", APP_ID);
        return postParams;
    }


    /**
     * 生成32位数字串
     */
    public static String generateRandomNumericString() {
        StringBuffer rstr = new StringBuffer("");
        // Each position is a digit from 0 to 9, so leading zeros can occur and the result is
        // always 32 characters long.
        int len = 32; // 产生32位“10”以内的数值
        for (int i = 0; i < len; i++) {
            // A new Random is created for each digit.
            rstr.append(new Random().nextInt(10));
        }
        return rstr.toString();
    }

    /**
     * 添加基础参数
     */
    public static Map<String, String> addBaseParams(HashMap<String, String> params) {
        // Declared to return Map, but hands back the same HashMap it was given.
        params.put("interfaceVer", "2");
        params.put("appver", AppUtil.getVersionCode(MvpApp.getAppContext()) + "");
        params.put("splant", "Android");
        params.put("device", AppUtil.getImei(MvpApp.appContext));
        params.put("venderId", CommonParams.VENDOR_ID);
        params.put("appId", CommonParams.APP_ID);
        return params;
    }
}
