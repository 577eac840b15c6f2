/*
 * Shows a waybill's route on an AMap map. The "orderId" argument is signed and posted to the track
 * endpoint. A reply with no error, state "1" and a non-empty location list replaces locations and
 * is drawn as one marker per entry that has coordinates. The root view is inflated once in
 * onCreateView and cached in rootView2, and map is taken from it there, so drawing assumes the
 * view exists before the reply arrives. The lifecycle overrides forward resume, pause, state
 * saving and destroy to the MapView.
 */
package com.tordaro.mer.module.order.ui.fragment;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.tordaro.mer.R;
import api.ApiUrls;
import com.tordaro.mer.common.data.network.CommonResponse;
import app.network.JsonCallback;
import com.tordaro.mer.common.ui.BaseFragment;
import com.tordaro.mer.common.utils.ParamSigner;
import com.tordaro.mer.module.order.entity.LocationData;
import com.tordaro.mer.module.order.entity.WaybillLocation;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 运单轨迹
 */
public class WaybillTrackFragment extends BaseFragment {

    /**
     * Empty until loadData or loadTrack copies the "orderId" argument; if the argument is absent,
     * the request is sent with an empty id.
     */
    String orderId = "";
    public MapView mapView;
    AMap map;
    /**
     * Replaced as a whole by each accepted reply; the render loops read this field rather than the
     * reply, so they draw whatever list was assigned last.
     */
    public List<WaybillLocation> locations = new ArrayList<>();
    private int pageSize = 20;
    private Map<Integer, Drawable> drawableCache = new HashMap<>();
    /**
     * Set true once a reply carried at least one location.
     */
    public boolean hasLocations = false;
    public boolean loaded = false;

    /**
     * Cached root view, reused across onCreateView calls so the MapView and its map outlive view
     * recreation.
     */
    private View rootView2;
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_waybill_track;
    }

    @Override
    public final void initView(View view) {

    }

    @Override
    public final void lazyInit() {
        super.lazyInit();
    }

    @Override
    public final void loadData() {
        super.loadData();

        // The argument is read again on every load, so each load picks up the current bundle.
        if (getArguments() != null && getArguments().containsKey("orderId")) {
            orderId = getArguments().getString("orderId");
        }
        // Only orderId is sent; ParamSigner.sign turns the map into the signed parameter set that
        // is posted.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.post().url(ApiUrls.waybillTrackUrl)
                .params(ParamSigner.sign(params)).build()
                .execute(new JsonCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        CommonResponse<LocationData> resp = (CommonResponse<LocationData>) response;
                        // Drawing needs all of these: no error flag, non-null data, state "1" and
                        // a non-empty list. Any other reply leaves the map and the fields
                        // unchanged.
                        if (!resp.isError()) {
                            LocationData data = resp.data;
                            if (data != null && "1".equals(data.state) && data.locations != null && data.locations.size() > 0) {
                                locations = data.locations;
                                hasLocations = true;
                                renderTrack(resp);
                            }
                        }
                    }

                    private void renderTrack(CommonResponse<LocationData> resp) {
                        if (locations == null || locations.isEmpty()) {
                            return;
                        }

                        // The coordinates arrive as strings; a non-numeric value makes
                        // Double.valueOf throw NumberFormatException out of the callback.
                        Double lat = 0.0, lng = 0.0;
                        List<MarkerOptions> markers = new ArrayList<>();
                        for (int i = 0; i < locations.size(); i++) {
                            WaybillLocation loc = locations.get(i);
                            // An entry missing either coordinate is skipped but still uses up its
                            // index, so the numbering below follows list positions, not drawn
                            // markers.
                            if (loc == null || TextUtils.isEmpty(loc.latitude) || TextUtils.isEmpty(loc.longitude)) {
                                continue;
                            }
                            lat = Double.valueOf(loc.latitude);
                            lng = Double.valueOf(loc.longitude);
                            LatLng point = new LatLng(lat, lng, false);
                            // Centres the camera at zoom 19 on the first entry that has
                            // coordinates, since markers stays empty only until the first one is
                            // added.
                            if (markers.isEmpty()) {
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 19));
                            }
                            MarkerOptions m = new MarkerOptions();
                            m.position(point);
                            m.setFlat(true);
                            m.visible(true);
                            String type = loc.type;
                            // Type "1" takes the icon_start bitmap, "3" the icon_end bitmap and
                            // "2" an inflated numbered label; any other type gets no explicit
                            // icon.
                            if ("1".equals(type)) {
                                m.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_start)));
                            } else if ("2".equals(type)) {

                                LayoutInflater inflater = LayoutInflater.from(activity);
                                View markView = inflater.inflate(R.layout.item_mark, null);
                                TextView markText = (TextView) markView.findViewById(R.id.tv_mark);
                                // The label is the 1-based list position: the third entry (i = 2)
                                // shows "3" even if an earlier entry was skipped.
                                markText.setText("" + (i + 1));
                                m.icon(BitmapDescriptorFactory.fromView(markView));
                            } else if ("3".equals(type)) {
                                m.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_end)));
                            }
                            // Anchoring at the middle centres the icon on the point.
                            m.anchor(0.5f, 0.5f);
                            // Each point also gets a small circle with radius 2, a white outline
                            // of width 1 and the primary colour as fill.
                            CircleOptions circle = new CircleOptions();
                            circle.center(point);
                            circle.radius(2);
                            circle.strokeColor(getResources().getColor(R.color.white));
                            circle.fillColor(getResources().getColor(R.color.colorPrimary));
                            circle.strokeWidth(1);
                            // Circles are added one by one inside the loop, while the markers are
                            // collected and added in one batch after it.
                            map.addCircle(circle);
                            markers.add(m);

                        }
                        // The cast holds because markers was created as an ArrayList.
                        map.addMarkers((ArrayList<MarkerOptions>) markers, true);
                    }

                });

    }


    /**
     * Sends the same signed request as loadData, but without calling super.loadData first.
     */
    private void loadTrack() {

        if (getArguments() != null && getArguments().containsKey("orderId")) {
            orderId = getArguments().getString("orderId");
        }
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.post().url(ApiUrls.waybillTrackUrl)
                .params(ParamSigner.sign(params)).build()
                .execute(new JsonCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        CommonResponse<LocationData> resp = (CommonResponse<LocationData>) response;
                        if (!resp.isError()) {
                            LocationData data = resp.data;
                            if ("1".equals(data.state) && data.locations != null && data.locations.size() > 0) {
                                locations = data.locations;
                                hasLocations = true;
                                renderTrack(resp);
                            }
                        }
                    }

                    private void renderTrack(CommonResponse<LocationData> resp) {
                        if (locations == null || locations.isEmpty()) {
                            return;
                        }

                        Double lat = 0.0, lng = 0.0;
                        List<MarkerOptions> markers = new ArrayList<>();
                        for (int i = 0; i < locations.size(); i++) {
                            WaybillLocation loc = locations.get(i);
                            if (loc == null || TextUtils.isEmpty(loc.latitude) || TextUtils.isEmpty(loc.longitude)) {
                                continue;
                            }
                            lat = Double.valueOf(loc.latitude);
                            lng = Double.valueOf(loc.longitude);
                            LatLng point = new LatLng(lat, lng, false);
                            // The camera moves only when the entry at index 0 has coordinates; if
                            // that entry is skipped, the camera stays where it was.
                            if (i == 0) {
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 19));
                            }
                            MarkerOptions m = new MarkerOptions();
                            m.position(point);
                            m.setFlat(true);
                            m.visible(true);
                            String type = loc.type;
                            if ("1".equals(type)) {
                                m.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_start)));
                            } else if ("2".equals(type)) {

                                LayoutInflater inflater = LayoutInflater.from(activity);
                                View markView = inflater.inflate(R.layout.item_mark, null);
                                TextView markText = (TextView) markView.findViewById(R.id.tv_mark);
                                markText.setText("" + (i + 1));
                                m.icon(BitmapDescriptorFactory.fromView(markView));
                            } else if ("3".equals(type)) {
                                m.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_end)));
                            }
                            m.anchor(0.5f, 0.5f);
                            CircleOptions circle = new CircleOptions();
                            circle.center(point);
                            circle.radius(2);
                            circle.strokeColor(getResources().getColor(R.color.white));
                            circle.fillColor(getResources().getColor(R.color.colorPrimary));
                            circle.strokeWidth(1);
                            markers.add(m);

                        }
                        map.addMarkers((ArrayList<MarkerOptions>) markers, true);
                    }

                });

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the layout and creates the MapView with the saved state; later
        // calls return the cached tree.
        if (rootView2 == null) {
            rootView2 = inflater.inflate(getLayoutId(), null);
            mapView = (MapView) rootView2.findViewById(R.id.mapView);
            // The MapView needs onCreate before getMap and before the forwarded onResume.
            mapView.onCreate(savedInstanceState);
            if (map == null) {
                map = mapView.getMap();
            }
        } else {//把缓存的根布局从父容器中移除
            // A view can have only one parent, so the cached root is detached from its old
            // container first; adding it again while attached throws IllegalStateException.
            if (rootView2.getParent() != null)
                ((ViewGroup) rootView2.getParent()).removeView(rootView2);
        }
        return rootView2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mapView is used without a null check, which relies on onCreateView having run before
        // onResume.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Destroys the map before the superclass teardown runs.
        releaseMap();
        super.onDestroy();
    }

    private void releaseMap() {

        // The null check covers a fragment destroyed before its view was ever created.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
