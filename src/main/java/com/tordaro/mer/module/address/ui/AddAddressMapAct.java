/*
 * Lets the user pick a delivery-style address on an AMap map and returns it to the caller as
 * Intent extras. Whenever the camera stops moving, the centre point is reverse-geocoded. The
 * formatted address is then fed into a city-limited POI search, whose results fill the list and,
 * when allowed, the detail field. Tapping a result moves the camera and sets skipNextRegeocode, so
 * that move does not start a new geocode. A province/city/county popup changes currentCity and
 * countyName and reruns the search. The flags moveToResults, autoFillSite and skipNextRegeocode
 * carry intent between a request and its asynchronous callback.
 */
package com.tordaro.mer.module.address.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.db.model.City;
import com.tordaro.mer.common.data.db.model.Country;
import com.tordaro.mer.common.data.db.model.Province;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.address.others.SearchResultAdapter;
import com.mirovio.library.utils.assist.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import region.AreaAdapter;
import region.CityAdapter;
import region.ProvinceAdapter;
import dao.AreaDao;

/**
 * 新增地址
 */
public class AddAddressMapAct extends BaseActivity implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    /**
     * Detail-address field, filled from the best POI or a tapped list item; clickSure reads it as
     * the returned detailAddress.
     */
    @BindView(R.id.et_site)
    TextView et_site;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.btn_sure) Button btn_sure;
    @BindView(R.id.map) MapView mapView;
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;


    /**
     * Set only by activate outside edit mode and cleared by deactivate; onLocationChanged ignores
     * fixes while it is null.
     */
    public LocationSource.OnLocationChangedListener locationListener;
    public AMap aMap;
    public PopupWindow cityPopup;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    public LatLng centerLatLng;//中心位置
    public LatLonPoint centerPoint;//中心位置 坐标
    /**
     * Region for every POI query; overwritten by a location fix, a reverse-geocode result or a
     * popup city choice.
     */
    public String currentCity = "";
    public String[] placeTypes = new String[]{"住宅区", "学校", "楼宇", "商场"};

    public List<PoiItem> poiItems;// poi数据
    public List<PoiItem> searchResults;
    public PoiSearch.Query poiQuery;// Poi查询条件类
    public PoiSearch poiSearch;

    public GeocodeSearch geocodeSearch;
    public ProgressDialog progressDialog = null;
    /**
     * Reset to 0 by each search, so only the first page of results is ever requested.
     */
    public int pageNum = 0;// 第一页从0开始，POI搜索

    /**
     * Coordinates of the first POI in the latest accepted result, used as the camera target when
     * moveToResults is set.
     */
    public double firstLongitude = 0.0;
    public double firstLatitude = 0.0;
    /**
     * Camera target after the last finished move; clickSure returns these rather than the POI's
     * own coordinates.
     */
    public double centerLongitude = 0.0;
    public double centerLatitude = 0.0;
    public Marker centerMarker;

    public boolean locationPending;
    public boolean searchPending;
    /**
     * Set by a popup choice so the next accepted POI result moves the camera to its first item;
     * cleared after one use.
     */
    public boolean moveToResults = false;
    /**
     * Controls whether handlePoiResults copies the best POI title into et_site (only when not
     * editing an existing address).
     */
    public boolean autoFillSite = false;
    /**
     * Set by a list tap so the camera move it causes records the centre without starting a reverse
     * geocode that would replace the list.
     */
    public boolean skipNextRegeocode = false;
    public boolean enableCameraSync = true;

    public Address editAddress;
    public boolean isEditMode = false;
    public String titleText = "新增地址";

    public ListView provinceListView;
    public ListView cityListView;
    public ListView areaListView;

    public List<Province> provinces = new ArrayList<>();
    public List<City> cities = new ArrayList<>();
    public List<Country> areas = new ArrayList<>();

    public ProvinceAdapter provinceAdapter;
    public CityAdapter cityAdapter;
    public AreaAdapter areaAdapter;

    /**
     * Popup selections, used by clickSure as fallbacks when the POI lacks these fields; countyName
     * "city" marks the whole-city entry.
     */
    public String provinceName = "";
    public String cityName = "";
    public String countyName = "";

    public String keyword = "";

    /**
     * Empty until the first POI result or list tap, and clickSure refuses to finish while it is
     * empty; each update replaces the map instead of mutating it.
     */
    public Map<String, String> addressInfo = new HashMap<>();//保存当前poi详细地址信息
    public SearchResultAdapter searchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_address_add_map;
    }

    @Override
    public void initData() {

        // Edit mode is entered only when the extras hold a non-null Serializable under "address";
        // it changes the title and makes activate skip location.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("address")) {
            editAddress = (Address) getIntent().getExtras().getSerializable("address");
            if(editAddress != null){
                isEditMode = true;
                titleText = "修改地址";
            }
        }
    }

    @Override
    public CharSequence getPageTitle() {
        return this.titleText;
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();

        // Must run before anything touches aMap, since it fetches the map and registers the camera
        // and load listeners.
        initMap();

        searchAdapter = new SearchResultAdapter(this);
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(itemClickListener);
        // 逆地理位置信息搜寻
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
        progressDialog = new ProgressDialog(this);

        poiItems = new ArrayList<>();

        // A released Enter key starts a search with the typed text; blank text is ignored, and
        // returning false lets other handlers still see the key.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String keyword = etSearch.getText().toString();
                    if (!StringUtil.isBlank(keyword)) {
                        showLoading();
                        // Typed searches may overwrite the detail field with the best match.
                        autoFillSite = true;
                        searchPois(keyword);
                    }
                }
                return false;
            }
        });

        initCityPopup();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The MapView needs each activity lifecycle call forwarded; this class does so in
        // onCreate, onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);

    }

    /**
     * Builds the three-column region popup once; only the province column is filled here, and each
     * deeper column is filled when the item above it is tapped.
     */
    public final void initCityPopup(){
        LayoutInflater inflater = LayoutInflater.from(context);
        final View popupWindow = inflater.inflate(R.layout.dialog_choose_city_list, null);
        provinceListView = popupWindow.findViewById(R.id.lv_provice);
        cityListView = popupWindow.findViewById(R.id.lv_city);
        areaListView = popupWindow.findViewById(R.id.lv_area);
        provinces = AreaDao.getInstance(context).getProvinces();

        cityPopup = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable plus outside-touchable with a background drawable lets a tap outside the popup
        // dismiss it.
        cityPopup.setFocusable(true);
        cityPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_30000000)));
        cityPopup.setOutsideTouchable(true);

        if (provinces != null) {
            provinceAdapter = new ProvinceAdapter(context, provinces);
            provinceListView.setAdapter(provinceAdapter);
            provinceAdapter.notifyDataSetChanged();
        }

        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // A new province clears the lower selections so stale city or county names cannot
                // leak into clickSure's fallbacks.
                provinceName = provinces.get(arg2).getName();
                cityName = "";
                countyName = "";
                loadCities(provinces.get(arg2).getProvinceId());
            }
        });
    }

    public void loadCities(String id) {
        cities.clear();
        // The county column is emptied when it exists, so counties of the previous city do not
        // stay visible under a new province.
        if (areaAdapter != null) {
            areas.clear();
            areaAdapter.notifyDataSetChanged();
        }
        cities = AreaDao.getInstance(context).getCities(id);

        // The list field is replaced, not refilled, so a new adapter is built each time; the click
        // listener reads the field and therefore sees the current list.
        cityAdapter = new CityAdapter(context, cities);
        cityListView.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int arg2, long id) {
                cityName = cities.get(arg2).getName();
                // For this city entry the search region falls back to the province name; picking
                // province P and then this entry sets currentCity to P.
                if ("市辖区".equals(cityName)) {
                    currentCity = provinceName;
                } else {
                    currentCity = cityName;
                }
                countyName = "";
                loadAreas(cities.get(arg2).getCityId());
            }
        });
    }

    public void loadAreas(String id) {
        areas.clear();
        areas = AreaDao.getInstance(context).getCountries(id);

        if (areas != null) {
            // A synthetic whole-city entry is put at index 0, so real counties start at index 1 in
            // the click handler.
            areas.add(0, new Country("Q", "全市"));
        }
        areaAdapter = new AreaAdapter(context, areas);
        areaListView.setAdapter(areaAdapter);
        areaAdapter.notifyDataSetChanged();
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The whole-city entry clears the keyword and searches with an empty key across
                // currentCity, marking countyName with the "city" sentinel.
                if(arg2 == 0){
                    cityPopup.dismiss();
                    Intent intent = new Intent();
                    countyName = "city";
                    tvCurrentCity.setText(currentCity);
                    String address = provinceName;
                    etSearch.setText("");
                    moveToResults = true;
                    autoFillSite = false;
                    searchPois(etSearch.getText().toString());

                }else{
                    cityPopup.dismiss();
                    Intent intent = new Intent();
                    // A real county keeps the typed keyword; searchPois will prefix it with this
                    // county name.
                    countyName = areas.get(arg2).getName();
                    tvCurrentCity.setText(countyName);
                    String address = provinceName;
                    moveToResults = true;
                    autoFillSite = false;
                    searchPois(etSearch.getText().toString());
                }
            }
        });
    }

    // 初始化地图
    public final void initMap() {
        // The map object is fetched and configured only once, even if initMap runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMapUi();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                double lat = cameraPosition.target.latitude;
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                        // The centre is recorded even when the geocode is skipped, so clickSure
                        // always returns where the camera actually stopped.
                        centerLongitude = cameraPosition.target.longitude;
                        centerLatitude = cameraPosition.target.latitude;
                centerPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // The flag is consumed here, so it suppresses exactly one camera-finish event.
                if (skipNextRegeocode) {
                    skipNextRegeocode = false;
                } else {
                    reverseGeocodeCenter();
                    animateCenterMarker();
                }
                double lat = cameraPosition.target.latitude;
                double lon = cameraPosition.target.longitude;
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The marker is added only after the map has loaded because its position comes
                // from the loaded map's screen projection.
                addCenterMarker(null);
            }
        });
    }

    /**
     * 设置一些amap的属性
     */
    public final void setupMapUi() {
        // Registering this activity as the location source and enabling my-location is what makes
        // the map call activate and deactivate.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 设置定位监听
        aMap.setLocationSource(this);

        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);

        aMap.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式，可以由定位、跟随或地图根据面向方向旋转几种
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Editing shows the saved address and moves the camera to its stored coordinates at zoom
        // 16 instead of locating; both stored strings must parse as doubles or parseDouble throws.
        if (isEditMode) {
            if(editAddress != null){
                et_site.setText(editAddress.getDetailAddress());
                centerLatLng = new LatLng(Double.parseDouble(editAddress.getLatitude()), Double.parseDouble(editAddress.getLongitude()));
                centerPoint = new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng,16));
            }
            return;
        }
        locationListener = listener;
        // A client is built only when none exists; deactivate nulls it, so the next activation
        // builds a fresh single-shot, high-accuracy request.
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 只是为了获取当前位置，所以设置为单次定位
            locationOption.setOnceLocation(true);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and drops the listener, so a late fix after pausing is not
        // forwarded.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * dip转pix
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 125 dp at density 1.5 gives 187.5 + 0.5 = 188,
        // and at density 3.0 gives 375.5, truncated to 375.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 逆地理编码查询回调--经纬度获取地址信息
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any other result code, or a missing formatted address, leaves the list and currentCity
        // as they were.
        dismissProgress();//关闭加载框
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = result.getRegeocodeAddress().getFormatAddress();
                // The geocoded city becomes the search region, and the whole formatted address is
                // used as the POI keyword.
                currentCity = result.getRegeocodeAddress().getCity();
                tvCurrentCity.setText(currentCity);
                searchPois(addressName);
                // Set right after searchPois returns, which is still before the asynchronous
                // result arrives, so it governs that result.
                autoFillSite = true;
            }
        }
    }


    /**
     * POI 信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        hideLoading();
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A response whose query differs from the latest poiQuery is dropped, so an
                // earlier slow search cannot overwrite a newer one.
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    if (searchResults != null) {
                        searchResults.clear();
                    }
                    searchResults = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // An empty result leaves the previous list displayed and the first-result
                    // coordinates unchanged.
                    if (searchResults != null && searchResults.size() > 0) {
                        handlePoiResults(searchResults);//更新poi列表
                        firstLongitude = searchResults.get(0).getLatLonPoint().getLongitude();
                        firstLatitude = searchResults.get(0).getLatLonPoint().getLatitude();
                        if (moveToResults) {
                            centerLatLng = new LatLng(firstLatitude, firstLongitude);
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 16));
                            moveToResults = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects a non-empty list and treats its first item as the best match, copying its fields
     * into addressInfo under the keys clickSure reads.
     */
    public final void handlePoiResults(List<PoiItem> searchResults) {
        PoiItem bestPoi = searchResults.get(0);
        Map<String, String> addressInfo = new HashMap<>();
        addressInfo.put("detailAddress", bestPoi.getTitle());
        addressInfo.put("province", bestPoi.getProvinceName());
        addressInfo.put("city", bestPoi.getCityName());
        addressInfo.put("county", bestPoi.getAdName());
        addressInfo.put("longitude", "" + bestPoi.getLatLonPoint().getLongitude());
        addressInfo.put("latitude", "" + bestPoi.getLatLonPoint().getLatitude());

        this.addressInfo = addressInfo;
        //处理默认站点
        if (this.editAddress == null && autoFillSite) {
            this.et_site.setText(bestPoi.getTitle());
        }
        //显示搜索结果列表
        this.poiItems.clear();
        // Selection is cleared because positions from the old list do not apply to the new one.
        this.searchAdapter.setSelectedPosition(-1);
        this.poiItems.addAll(searchResults);
        this.searchAdapter.setPoiItems(poiItems);
        this.searchAdapter.notifyDataSetChanged();
    }

    /**
     * POI 信息查询回调方法
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Set before moving the camera, so the resulting camera-finish event records the
            // tapped POI's position without a geocode that would clear the search box and replace
            // the list.
            skipNextRegeocode = true;
            PoiItem poiItem = (PoiItem) searchAdapter.getItem(position);
            Map<String, String> addressInfo = new HashMap<>();
            addressInfo.put("detailAddress", poiItem.getTitle());
            addressInfo.put("province", poiItem.getProvinceName());
            addressInfo.put("city", poiItem.getCityName());
            addressInfo.put("county", poiItem.getAdName());
            addressInfo.put("longitude", "" + poiItem.getLatLonPoint().getLongitude());
            addressInfo.put("latitude", "" + poiItem.getLatLonPoint().getLatitude());
            AddAddressMapAct.this.addressInfo = addressInfo;
            AddAddressMapAct.this.et_site.setText(poiItem.getTitle());
            AddAddressMapAct.this.searchAdapter.setSelectedPosition(position);
            AddAddressMapAct.this.searchAdapter.notifyDataSetChanged();
            centerLatLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint()
                    .getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 16));// 地图移动到选中的位置
        }
    };

    public final void flashKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the soft keyboard and then hides it again at once through the same view's window
        // token.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }

    /**
     * 开始进行poi搜索
     */
    public void searchPois(String key) {
        keyword = key;

        pageNum = 0;

        tvCurrentCity.setText(currentCity);

        // This city name is replaced by "北京市" before querying, and the whole-city sentinel is
        // dropped so no prefix is added.
        if (currentCity.equals("北京城区")) {
            if(("city").equals(countyName))
                countyName="";
            currentCity = "北京市";
        }

        // The county name is prepended to the keyword unless the whole-city entry was chosen;
        // countyName "X区" with key "school" queries "X区school".
        String areaPrefix = ("city").equals(countyName) ? "" : countyName;
        poiQuery = new PoiSearch.Query(areaPrefix+key, "", currentCity);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）

        // City limiting keeps results inside currentCity, with up to 20 items on the first page.
        poiQuery.setCityLimit(true);
        poiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(pageNum);// 设置查第一页
        try {
            poiSearch = new PoiSearch(this, poiQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(this);

        poiSearch.searchPOIAsyn();// 异步poi查询
    }

    /**
     * 逆地理编码--经纬度获取地址信息
     */
    public void reverseGeocodeCenter() {
        // The search box is cleared, so a text typed for an earlier search does not stay visible
        // beside results for the new centre.
        etSearch.setText("");
        if (centerPoint != null) {
            // Looks up addresses within 200 metres of the centre in AMap coordinates; with no
            // centre yet it does nothing.
            RegeocodeQuery query = new RegeocodeQuery(centerPoint, 200, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        result.getGeocodeAddressList().size();
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        if (locationListener != null && aLocation != null) {
            // Only error code 0 is treated as a fix; on any other code nothing is updated.
            if (aLocation.getErrorCode() == 0) {
                // Forwarding the fix to the map's listener draws the my-location indicator.
                locationListener.onLocationChanged(aLocation);// 显示系统小蓝点
                currentCity = aLocation.getCity();
                tvCurrentCity.setText(currentCity);
                centerLatLng = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
                centerPoint = new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude);
                // The camera jumps to the fix at zoom 16, and the fix is reverse-geocoded right
                // away to fill the list.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 16));// 设置当前地图显示为当前位置
                reverseGeocodeCenter();
                animateCenterMarker();
                locationPending = false;
                etSearch.setText("");
            } else {
                aLocation.getErrorCode();
                aLocation.getErrorInfo();
            }
        }
    }

    /**
     * 设置中间点
     */
    public final void addCenterMarker(LatLng latlng) {
        // The marker is positioned by screen pixels at the view's centre, so it stays in the
        // middle while the map pans underneath.
        LatLng curLatlng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection()
                .toScreenLocation(curLatlng);
        // 设置中心点
        centerMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        centerMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        centerMarker.setZIndex(1.0f);
    }

    /**
     * 动画修改中心点
     */
    public void animateCenterMarker() {
        if (centerMarker != null) {
            final LatLng tarLatLng = centerMarker.getPosition();
            Point curPoint = aMap.getProjection().toScreenLocation(tarLatLng);
            // The bounce target lies 125 dp above the marker, converted to a map point through the
            // projection.
            int dip10 = dpToPx(AddAddressMapAct.this, 125);
            curPoint.y -= dip10;

            LatLng curLatLng = aMap.getProjection().fromScreenLocation(curPoint);
            // 动画参数
            TranslateAnimation ta = new TranslateAnimation(curLatLng);
            ta.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // The curve rises from 0 at the start to 0.5 at the midpoint and returns
                        // to 0 at the end; at input 0.75 it gives 0.5 - sqrt(0.25 * 0.75) ≈ 0.067,
                        // so the marker lifts about 62.5 dp and drops back within 600 ms.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            ta.setDuration(600);
            centerMarker.setAnimation(ta);
            centerMarker.startAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Location is stopped on every pause, not only on destroy.
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Releases a location client that is still held, in case deactivate has not already done
        // so.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @OnClick({R.id.tv_current_city})
    public void showAdressDialog(View v) {
        if (cityPopup != null) {
            // The region popup opens directly below the tapped city label.
            cityPopup.showAsDropDown(v,0,0);
        }
    }

    @OnClick({R.id.btn_sure})
    public void clickSure() {
        // Needs both a POI choice and a non-blank detail text, otherwise a toast is shown and the
        // screen stays open.
        if (!addressInfo.isEmpty()) {
            String detail = et_site.getText().toString().trim();
            if (!TextUtils.isEmpty(detail)) {
                Intent intent = new Intent();
                intent.putExtra("detailAddress", detail);
                // An empty POI province or city falls back to the popup selection.
                if (addressInfo.get("province").equals("")) {
                    intent.putExtra("province", provinceName);
                } else {
                    intent.putExtra("province", addressInfo.get("province"));
                }
                if (addressInfo.get("city").equals("")) {
                    intent.putExtra("city", cityName);
                } else {
                    intent.putExtra("city", addressInfo.get("city"));
                }
                // With no county from the POI, a real county must have been picked in the popup;
                // the whole-city sentinel or nothing chosen blocks finishing.
                if (addressInfo.get("county").equals("")) {
                    if(countyName.equals("city")||countyName.equals("")){
                        showToast("请选择具体的地区进行搜索");
                        return;
                    }else{
                        intent.putExtra("county", countyName);
                    }
                } else {
                    intent.putExtra("county", addressInfo.get("county"));
                }
                // Coordinates come from the last camera centre, as strings, alongside the address
                // fields.
                intent.putExtra("longitude", "" + centerLongitude);
                intent.putExtra("latitude", "" + centerLatitude);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.showToastWithDuration(this, "详细地址不能为空", 0);
            }
        } else {
            ToastUtils.showToastWithDuration(this, "请选择地址", 0);
        }
    }



    /**
     * Shows a cancelable spinner; dismissProgress is called when a reverse-geocode result arrives.
     */
    public void showProgress2() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在加载...");
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
