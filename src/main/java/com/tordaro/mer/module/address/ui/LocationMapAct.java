/*
 * Shows one point on an AMap map, with a marker chosen by a type extra. initData reads latitude,
 * longitude and type from the intent and picks the page title from whether type is "1".
 * initToolbarViews then gets the map, centres it on the point at zoom 19 and adds the marker. The
 * MapView is forwarded the activity's create, resume, pause, save and destroy callbacks so it can
 * manage its own state.
 */
package com.tordaro.mer.module.address.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;

public class LocationMapAct extends BaseActivity {
    /**
     * Both coordinates arrive as strings and are parsed with Double.valueOf, so each must hold a
     * number by the time initToolbarViews runs.
     */
    public String latitude;
    public String longitude;
    public AMap mAMap;

    @BindView(R.id.map)
    MapView mapView;
    public String type;
    /**
     * Stays empty unless initData finds extras and picks a title.
     */
    public String title = "";

    private void initMap() {
        // Fetches the map only once; later calls reuse the same instance.
        if (this.mAMap == null) {
            this.mAMap = this.mapView.getMap();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_location_map;
    }

    @Override
    public CharSequence getPageTitle() {
        return this.title;
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            this.latitude = getIntent().getExtras().getString("latitude");
            this.longitude = getIntent().getExtras().getString("longitude");
            String string = getIntent().getExtras().getString("type");
            this.type = string;
            if ("1".equals(string)) {
                this.title = "始发地";
            } else {
                this.title = "目的地";
            }
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        initMap();
        LatLng latLng = new LatLng(Double.valueOf(this.latitude).doubleValue(), Double.valueOf(this.longitude).doubleValue(), false);
        this.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19.0f));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.setFlat(true);
        markerOptions.visible(true);
        // "1" start point, "2" plain marker, "3" destination
        if ("1".equals(this.type)) {
            this.toolbar.setTitle("始发地");
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start_ic)));
        } else if ("2".equals(this.type)) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.marker)));
        } else if ("3".equals(this.type)) {
            this.toolbar.setTitle("目的地");
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.destrination_ic)));
        }
        // Any type other than "1", "2" or "3" keeps the default icon. The 0.5, 0.5 anchor centres
        // the icon on the point rather than setting its bottom edge there.
        markerOptions.anchor(0.5f, 0.5f);
        this.mAMap.addMarker(markerOptions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the saved state to the map view, which restores whatever onSaveInstanceState
        // stored in it.
        this.mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MapView mapView = this.mapView;
        // Skips the map teardown when the view was never bound.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mapView.onSaveInstanceState(outState);
    }
}
