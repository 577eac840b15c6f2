/*
 * Shows a vehicle's position on an AMap view as a single marker. The coordinates arrive as "lat"
 * and "lon" string extras scaled by one million. getMyLocation divides them back to degrees, adds
 * a marker and centres the camera there at zoom 12. The map view's lifecycle is forwarded from
 * onCreate, onResume, onPause, onSaveInstanceState and onDestroy. initMap is started from
 * initToolbarViews.
 */
package com.tordaro.mer.module.goods.ui;

import android.graphics.Point;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;

/**
 * 显示车辆当前位置页面
 */
public class ShipAddressMapAct extends BaseActivity implements LocationSource, AMapLocationListener {
    @BindView(R.id.map)
    MapView mapView;

    public AMap aMap;
    /**
     * Both coordinates stay 0.0 when the extras lack a value or fail to parse, which puts the
     * marker at 0,0.
     */
    public double longitude = 0.0;// 定位经度
    public double latitude = 0.0;// 定位纬度

    /**
     * 定位监听
     */
    public OnLocationChangedListener locationChangedListener;
    public AMapLocationClient locationClient;
    public Marker shipMarker;

    @Override
    public int getLayoutId() {
        return R.layout.act_ship_map;
    }

    @Override
    public CharSequence getPageTitle() {
        return "车辆当前位置";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        initMap();
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The map is fetched only once, so the setup in getMyLocation runs only on the first call.
        if (aMap == null) {
            aMap = mapView.getMap();
            getMyLocation();
        }
        /*添加地图加载监听事件 */
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
            }
        });
    }

    /**
     * 设置http://www.amap.com/默认加载的地图参数信息
     */
    private void getMyLocation() {
        aMap.getUiSettings().setZoomControlsEnabled(false);// 是否显示放大缩小按钮
        // Registers this activity as the location source, although the next lines keep the
        // my-location layer disabled.
        aMap.setLocationSource(this);// 设置定位监听，用来调用下面两个监听方法的
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        // Extras are required; with none, getString is called on null and throws.
        Bundle bundle = getIntent().getExtras();
        String lat = bundle.getString("lat");
        String lon = bundle.getString("lon");
        if (lat != null && lon != null) {
            try {
                // Values are in millionths of a degree, so "31230000" becomes 31.23. If lat parses
                // but lon does not, latitude keeps the new value and longitude stays 0.0.
                latitude = Double.valueOf(lat) / 1000000;// 纬度;
                longitude = Double.valueOf(lon) / 1000000;// 经度
            } catch (Exception ex) {
                showToast("车辆经纬度异常");
            }
        }
        LatLng latlng = new LatLng(latitude, longitude);
        MarkerOptions options = new MarkerOptions()
                .position(latlng)
                .draggable(false);
        aMap.addMarker(options);
        // Centre first, then zoom; each moveCamera call applies one update.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
    }

    /**
     * Drops the listener and releases the location client. onPause also calls this.
     */
    @Override
    public void deactivate() {
        // 停止定位
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs the activity lifecycle forwarded to it, starting with onCreate and the
        // saved state.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is destroyed, and then the location client if one exists, after the activity's
        // own teardown.
        if (mapView != null)
            mapView.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        deactivate();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
    }

    /**
     * 经纬度显示大头针的图片地址
     *
     * @param latlng:经纬度值
     */
    private void placeMarker(LatLng latlng) {
        // Converts the coordinate to screen pixels and places a new centred pin there. The z-index
        // of 1 draws it above markers with a lower z-index.
        Projection projection = aMap.getProjection();
        Point markerPoint = projection.toScreenLocation(latlng);
        MarkerOptions options = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin));
        shipMarker = aMap.addMarker(options);

        shipMarker.setPositionByPixels(markerPoint.x, markerPoint.y);
        shipMarker.setZIndex(1.f);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
    }
}
