// Stand-in for the AMap location SDK (a device here): reports the position set in the system property
// "amap.location" ("lat,lng"; default 31.230416,121.473701, 人民广场 上海; "none" = no fix, error 12) on the main thread,
// with the city of the nearest place of the stand-in's place table (com.amap.api.services.core.LocalPlaces).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";
    public static final String DEFAULT_LOCATION = "31.230416,121.473701";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    /**
     * The context is not used here, while the real client needs it to reach the device's location
     * service.
     */
    public AMapLocationClient(Context context) throws Exception {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacksAndMessages(null);
        handler.post(this::report);
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (!option.onceLocation) {
            handler.postDelayed(this::report, option.interval);
        }
        if (listener != null) {
            listener.onLocationChanged(locate());
        }
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.errorCode = 12;
            location.errorInfo = "缺少定位权限或定位服务未开启";
            return location;
        }
        location.setTime(System.currentTimeMillis());
        if (option.needAddress) {
            PoiItem nearest = LocalPlaces.nearest(location.getLatitude(), location.getLongitude());
            // Only the city is filled in this stub; a real fix with an address also carries
            // province, district and street.
            location.city = nearest.getCityName();
        }
        return location;
    }
}
