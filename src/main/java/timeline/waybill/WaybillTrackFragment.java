/*
 * Shows the recorded track of one waybill on an AMap map inside a fragment. The root view and
 * MapView are created once and reused, and the fragment's pause, resume, save-state and destroy
 * callbacks are forwarded to the MapView. When onLazyLoad fires, loadLocations posts the orderId
 * from the arguments to the location endpoint. For a payload with state "1" and a non-empty list,
 * it turns each point that has coordinates into a flat, center-anchored marker and adds them all
 * to the map in one call.
 */
package timeline.waybill;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import api.ApiUrls;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseFragment;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.module.order.entity.LocationData;
import com.tordaro.mer.module.order.entity.WaybillLocation;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import app.network.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class WaybillTrackFragment extends BaseFragment {


    /**
     * Fetched from mapView once, when the root view is first inflated; loadLocations draws on it.
     */
    public AMap aMap;

    public MapView mapView;

    /**
     * Cached root view; reusing it keeps the map and its markers across recreations of the
     * fragment's view.
     */
    public View rootView2;

    public String orderId = "";//运单Id

    /**
     * Replaced by the server's list when a non-empty track arrives.
     */
    public List<WaybillLocation> locations = new ArrayList<>();//轨迹列表

    public int markerLimit = 20;

    public Map<Integer, Drawable> markerIconCache = new HashMap<>();

    /**
     * Set to true once a non-empty location list has been received; nothing here sets it back.
     */
    public boolean hasTrack = false;

    public boolean refreshing = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_waybill_track;
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated and mapView.onCreate is called only the first time; later calls
        // return the same view, so the map is not rebuilt.
        if (rootView2 == null) {
            rootView2 = inflater.inflate(R.layout.fragment_waybill_track, null);
            mapView = rootView2.findViewById(R.id.mapView);
            // AMap needs MapView.onCreate with the saved state before the map is used, hence the
            // call comes before getMap.
            mapView.onCreate(savedInstanceState);
            if (aMap == null) {
                aMap = mapView.getMap();
            }
        } else {
            // A View can have only one parent, so the cached root is detached from its previous
            // container before being returned; adding it again while still attached would throw
            // IllegalStateException.
            if (rootView2.getParent() != null) {
                ViewGroup vg = (ViewGroup) rootView2.getParent();
                vg.removeView(rootView2);
            }
        }

        return rootView2;
    }

    @Override
    public void onDestroy() {
        // The map is released in onDestroy rather than onDestroyView, matching the cached root
        // view that outlives each view recreation.
        super.onDestroy();

        releaseMap();
    }

    @Override
    public void onPause() {

        // Like onResume and onSaveInstanceState, this relies on onCreateView having already set
        // mapView.
        super.onPause();
        // activity暂停时同时暂停地图的绘制
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // activity恢复时同时恢复地图的绘制
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The bundle written here is what the MapView reads back in the onCreate call made with
        // savedInstanceState.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLazyLoad() {

        // Locations are fetched when the inherited lazy-load hook fires, not when the view is
        // created.
        loadLocations();
    }

    /**
     * 释放地图资源
     */
    public void releaseMap() {

        // mapView is null if the view was never created, for example when the fragment is
        // destroyed before being shown.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * 加载运单轨迹
     */
    public void loadLocations() {

        // Arguments are reread on each load; without the key, the previous orderId (initially
        // empty) is sent.
        if (getArguments() != null && getArguments().containsKey("orderId")) {
            orderId = getArguments().getString("orderId");
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);

        PostFormRequests.buildPostForm(paramsMap, OkHttpUtils.post().url(ApiUrls.APP_LOCATION_URL), paramsMap)
                .execute(new JsonCallback<CommonResponse<LocationData>>(this) {
                    @Override
                    public void onResponse(CommonResponse<LocationData> response, int id) {

                        String resultJson = response.toString();
                        if (!response.isSecretOk()) {
                            LocationData locationData = response.getData();

                            // Only a payload with state "1" and at least one location is drawn;
                            // otherwise the map, locations and hasTrack are left unchanged.
                            if (locationData != null && "1".equals(locationData.state)) {
                                if (locationData.getLocations() != null && locationData.getLocations().size() > 0) {//有轨迹
                                    locations = locationData.getLocations();
                                    hasTrack = true;
                                    if (locations == null || locations.isEmpty()) {
                                        return;
                                    }

                                    final ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();

                                    for (int i = 0; i < locations.size(); i++) {
                                        WaybillLocation location = locations.get(i);
                                        // Null points and points with an empty latitude or
                                        // longitude are skipped, but their index still counts
                                        // toward numbering and the first-point check.
                                        if (location == null
                                                || TextUtils.isEmpty(location.getLatitude())
                                                || TextUtils.isEmpty(location.getLongitude())
                                                ) {
                                            continue;
                                        }
                                        //设置中心点和缩放比例
                                        LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()), false);

                                        // The camera jumps to the first point at zoom 19 only when
                                        // index 0 itself is valid; if that point was skipped, this
                                        // move never happens.
                                        if (i == 0) {
                                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19f));
                                        }

                                        MarkerOptions markerOption = new MarkerOptions();
                                        markerOption.position(latLng);
                                        //设置marker平贴地图效果
                                        markerOption.setFlat(true);
                                        //marker是否可见
                                        markerOption.visible(true);

                                        final String type = location.getType();

                                        // Type "1" gets the start icon, "3" the end icon and "2" a
                                        // numbered view; other types set no icon, so AMap's
                                        // default marker is used.
                                        if ("1".equals(type)) {

                                            markerOption.icon(BitmapDescriptorFactory
                                                    .fromBitmap(BitmapFactory
                                                            .decodeResource(getResources(), R.drawable.icon_start)));
                                        } else if ("2".equals(type)) {

                                            View markView = LayoutInflater.from(activity).inflate(R.layout.item_mark, null);
                                            TextView marker = markView.findViewById(R.id.tv_mark);
                                            // The number is the list index plus one, so if index 1
                                            // is skipped, the point at index 2 still reads "3".
                                            marker.setText("" + (i + 1));
                                            // fromView renders the inflated view into a bitmap, so
                                            // each numbered marker is a new snapshot of item_mark.
                                            markerOption.icon(BitmapDescriptorFactory.fromView(markView));
                                        } else if ("3".equals(type)) {
                                            markerOption.icon(BitmapDescriptorFactory
                                                    .fromBitmap(BitmapFactory
                                                            .decodeResource(getResources(), R.drawable.icon_end)));
                                        }

                                        // Centers the icon on the coordinate instead of the
                                        // default bottom-center anchor.
                                        markerOption.anchor(0.5f, 0.5f);

                                        final CircleOptions circleOptions = new CircleOptions();
                                        circleOptions.center(latLng);
                                        circleOptions.radius(2);
                                        circleOptions.strokeColor(getResources().getColor(R.color.white));
                                        circleOptions.fillColor(getResources().getColor(R.color.colorPrimary));
                                        circleOptions.strokeWidth(1);

                                        markerOptionsList.add(markerOption);
                                    }

                                    // All markers go to the map in one call; the true flag asks
                                    // AMap to move the camera to take them in, after the zoom-19
                                    // move above.
                                    aMap.addMarkers(markerOptionsList, true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
}
