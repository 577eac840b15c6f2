// Stand-in for the AMap location SDK (a device here): how an AMapLocationClient locates.
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean onceLocation;
    long interval = 2000;
    boolean needAddress = true;
    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    long httpTimeOut = 30000;
    boolean gpsFirst;
    boolean onceLocationLatest;
    boolean sensorEnable;
    boolean wifiScan = true;
    boolean locationCacheEnable = true;
    static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;

    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    /** true: one fix, then the client stops; false: a fix every interval. */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** false: the fixes carry no address (city). */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /**
     * Mode, timeout, GPS-first, latest-fix, sensor, Wi-Fi scan, cache and protocol settings are
     * only stored; AMapLocationClient reads none of them, whereas the real SDK uses them to choose
     * how it locates.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        httpTimeOut = timeout;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        onceLocationLatest = latest;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean enable) {
        sensorEnable = enable;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        this.wifiScan = wifiScan;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        locationCacheEnable = enable;
        return this;
    }

    public static void setLocationProtocol(AMapLocationProtocol p) {
        protocol = p;
    }
}
