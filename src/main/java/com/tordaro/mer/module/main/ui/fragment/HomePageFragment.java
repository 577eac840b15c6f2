/*
 * Drives a home screen whose main list shows Car items fetched by a filtered, paged POST request,
 * surrounded by portal content: a picture carousel, a vertical article banner, a text marquee, an
 * auto-scrolling order list, a grid of shortcuts and a message icon. loadData starts seven
 * independent requests, and each callback fills only its own view. Three drop-down popups write
 * the filter fields (dead weight, free time, load port), reset pageIndex to 1, set refreshing and
 * call loadShipList again, which sends only the filters that are not blank. initViews must build
 * the popups before the tv_1, tv_2 and tv_3 handlers can show them. The visibility hooks start and
 * stop a background thread that steps the order list every 2.5 seconds, and every return to view
 * after the first one reloads the data.
 */
package com.tordaro.mer.module.main.ui.fragment;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.prefs.AppPreferences;

import adapter.BaseRecyclerAdapter;

import api.ApiUrls;

import dao.AreaDao;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hacknife.carouselbanner.CarouselBanner;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.db.model.City;
import com.tordaro.mer.common.data.db.model.Country;
import com.tordaro.mer.common.data.db.model.Province;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.goods.entity.Car;
import com.tordaro.mer.module.goods.entity.ShipData;
import com.tordaro.mer.module.goods.entity.UpdateGoodsEvent;
import com.tordaro.mer.module.goods.ui.ConfirmDriverInfoAct;
import com.tordaro.mer.module.goods.ui.RequestCallBuilder;
import com.tordaro.mer.module.main.entity.BannerList;
import com.tordaro.mer.module.main.entity.BannerListData;
import com.tordaro.mer.module.main.entity.MarqueeInfo;
import com.tordaro.mer.module.main.entity.MarqueeInfodata;
import com.tordaro.mer.module.main.entity.MarqueeOrderEntity;
import com.tordaro.mer.module.main.entity.MarqueeOrderList;
import com.tordaro.mer.module.main.others.BannerAdapter;
import com.tordaro.mer.module.main.others.FuncAdapter;
import com.tordaro.mer.module.main.others.MainAdapter;
import com.tordaro.mer.module.main.others.OrderAdapter;
import com.tordaro.mer.module.main.others.VerticalBannerView;
import com.tordaro.mer.module.main.ui.GoodsTradeAct;
import com.tordaro.mer.module.main.ui.OrderListAct;
import com.tordaro.mer.module.main.ui.ShipTradeAct;
import com.tordaro.mer.module.my.entity.Info;
import com.tordaro.mer.module.my.ui.MessageAct;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.tordaro.mer.widget.AutoScrollListView;
import com.tordaro.mer.widget.empty.EmptyLayout;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.GetBuilder;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.widget.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import app.network.JsonCallback;

import popup.PopupHelper;

import imageloader.ImageLoaderConfig;

import org.greenrobot.eventbus.Subscribe;

import region.AreaAdapter;
import region.CityAdapter;
import region.ProvinceAdapter;

import carousel.CarouselItemClickListener;
import carousel.ImageLoader;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 车闸首页
 */
public class HomePageFragment extends BaseListFragment<Car> {
    @BindView(R.id.errorLayout)
    EmptyLayout errorLayout;
    @BindView(R.id.banner)
    CarouselBanner banner;
    @BindView(R.id.gvFunc)
    GridView gvFunc;
    @BindView(R.id.banner01)
    VerticalBannerView banner01;
    @BindView(R.id.mq_home_info)
    SimpleMarqueeView mq_home_info;
    @BindView(R.id.btnLookDetail)
    Button btnLookDetail;
    @BindView(R.id.list_view)
    AutoScrollListView list_view;
    @BindView(R.id.ll_home_chuanzha)
    LinearLayout ll_home_chuanzha;
    @BindView(R.id.ll_home_dianhua)
    LinearLayout ll_home_dianhua;
    public MerchantInfo merchantInfo;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Second ButterKnife binding, made in onCreateView on the view that super returns and released
     * in onDestroyView.
     */
    public Unbinder unbinder2;
    public FuncAdapter funcAdapter;
    public MainAdapter mainAdapter;
    public OrderAdapter orderAdapter;
    /**
     * onVisible replaces this with a new thread each time and onInvisible interrupts it, so only
     * the latest thread is referenced.
     */
    public ScrollThread scrollThread;
    @BindView(R.id.tv_recommend_l)
    TextView tv_recommend_l;
    @BindView(R.id.tv_recommend_r)
    TextView tv_recommend_r;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgv_right)
    ImageView imgvRight;
    /**
     * Starts as ten placeholder rows and is replaced by the server list in loadOrders; the adapter
     * is rebuilt whenever the list changes.
     */
    public List<MarqueeOrderEntity> marqueeOrders;
    /**
     * Each popup is built once in initViews. Every option handler dismisses its popup before it
     * starts the reload.
     */
    public PopupWindow weightPopup;
    public PopupWindow datePopup;
    public PopupWindow cityPopup;
    /**
     * loadShipList sets this to true before each request.
     */
    public boolean loading = false;
    /**
     * Ship-list filters. loadShipList leaves out any value that is empty after trimming, so an
     * empty string means that bound is not applied.
     */
    public String deadWeightStart = "";
    public String deadWeightEnd = "";
    public String freeTimeStart = "";
    public String freeTimeEnd = "";
    public String loadPort = "";
    public String unloadPort = "";
    /**
     * Loop condition of ScrollThread. It is cleared in onInvisible and set again in onVisible just
     * before a new thread starts.
     */
    public boolean running = true;
    /**
     * Backs the province column. Index 0 is the sentinel entry added in initCityPopup, so a click
     * position maps straight onto this list.
     */
    public List<Province> provinces = new ArrayList<>();
    /**
     * loadCities and loadAreas replace these lists wholesale. The click listeners read the field
     * at click time, so they always see the current column.
     */
    public List<City> cities = new ArrayList<>();
    public List<Country> areas = new ArrayList<>();
    /**
     * Lets the first onVisible skip the reload, so only later returns to the screen trigger
     * refreshData.
     */
    public boolean firstResume = true;
    /**
     * Allows loadShortcutList exactly one retry on an empty result or an error. onVisible re-arms
     * it before each later reload.
     */
    public boolean reloadPending = true;
    /**
     * Columns inside the region popup, looked up in initCityPopup and refilled by loadCities and
     * loadAreas.
     */
    public ListView provinceList;
    public ListView cityList;
    public ListView areaList;
    public CityAdapter cityAdapter;
    public AreaAdapter areaAdapter;
    public ProvinceAdapter provinceAdapter;
    /**
     * The single list object handed to FuncAdapter. It is cleared and refilled but never
     * reassigned, so notifyDataSetChanged picks up new contents.
     */
    public List<BannerList> shortcuts = new ArrayList<>();

    /**
     * None of these calls waits for another, so the order in which they complete does not matter.
     * loadShipList returns early for a logged-out user while the portal requests still run.
     */
    @Override
    public void loadData() {
        loadShortcutList();
        loadBanners();
        loadArticles();
        loadShipList();
        loadOrders();
        loadMarqueeInfo();
        loadInfoCount();
    }

    /**
     * The message icon opens MessageAct. Its image reflects the count stored by loadInfoCount.
     */
    @OnClick(R.id.imgv_right)
    public void click(View view) {
        ActivityNavigator.startActivity(getActivity(), MessageAct.class);
    }

    /**
     * Shows a dialog with the number as its message. Only the positive button places the call; the
     * negative button just dismisses.
     */
    public void callPhone(final String phone) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(phone);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // ACTION_CALL places the call directly instead of opening the dialer. On Android
                // this needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    ;

    /**
     * Loads each URL into the given ImageView with Glide. onCreateView installs it as the global
     * loader through ImageLoaderConfig.
     */
    public class GlideImageLoader2 implements ImageLoader {
        @Override
        public void display(String url, ImageView imageView) {
            Glide.with(imageView).load(url).into(imageView);
        }
    }

    ;

    /**
     * Requests the first page of carousel items, sized by the base class pageSize, and passes the
     * list to showBannerList.
     */
    public final void loadBanners() {
        HashMap<String, String> params = new HashMap<>();
        params.put("size", String.valueOf(pageSize));
        params.put("current", "1");
        params.put("targetTerminal", "4");
        GetBuilder builder = OkHttpUtils.get()
                .url("https://website.cargo.example/portal/banner");
        builder.params(params).build().execute(new JsonCallback<CommonResponse<BannerListData>>(this) {

            @Override
            public void onResponse(CommonResponse<BannerListData> response, int id) {
                // Each portal callback here acts only when isSecretOk() returns false; otherwise
                // the response is ignored.
                if (!response.isSecretOk()) {
                    BannerListData info = response.getData();
                    showBannerList(info.getList());
                }

            }

            // Failures are dropped, so the carousel keeps whatever it showed before.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Same portal request shape as loadBanners but fixed at three items, which feed the vertical
     * article banner.
     */
    public final void loadArticles() {
        HashMap<String, String> params = new HashMap<>();
        params.put("size", "3");
        params.put("current", "1");
        params.put("targetTerminal", "4");
        GetBuilder builder = OkHttpUtils.get()
                .url("https://website.cargo.example/portal/article");
        builder.params(params).build().execute(new JsonCallback<CommonResponse<BannerListData>>(this) {

            @Override
            public void onResponse(CommonResponse<BannerListData> response, int id) {
                if (!response.isSecretOk()) {
                    BannerListData info = response.getData();
                    showArticleList(info.getList());
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Builds the paged ship-list request from pageIndex, pageSize and the filter fields. The
     * filter handlers reset pageIndex to 1 before calling this, so a new filter always starts from
     * the first page.
     */
    public final void loadShipList() {
        if (!AppPreferences.getInstance(getActivity()).isLoginStatus()) {
            return;
        }
        // The request is sent whether or not a load is already in progress; the flag is only
        // raised.
        if (!loading) {
            loading = true;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageIndex));
        // Each filter is sent only when it is non-blank after trimming. For example, after the
        // "after a week" date option freeTimeEnd is empty, so only freeTimeStart goes out and the
        // range has no upper end.
        if (!TextUtils.isEmpty(deadWeightStart.trim())) {
            params.put("deadWeightStart", deadWeightStart);
        }
        if (!TextUtils.isEmpty(deadWeightEnd.trim())) {
            params.put("deadWeightEnd", deadWeightEnd);
        }
        if (!TextUtils.isEmpty(freeTimeStart.trim())) {
            params.put("freeTimeStart", freeTimeStart);
        }
        if (!TextUtils.isEmpty(freeTimeEnd.trim())) {
            params.put("freeTimeEnd", freeTimeEnd);
        }
        if (!TextUtils.isEmpty(loadPort.trim())) {
            params.put("loadPort", loadPort);
        }
        if (!TextUtils.isEmpty(unloadPort.trim())) {
            params.put("unloadPort", unloadPort);
        }
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiUrls.SHIP_LIST);
        builder.params(params).build().execute(new JsonCallback<CommonResponse<ShipData>>(this) {
            @Override
            public void onResponse(CommonResponse<ShipData> response, int id) {
                if (!response.isSecretOk()) {
                    try {
                        ShipData data = response.getData();
                        // A null data object leaves the list untouched. Any exception while
                        // reading the payload passes null to setListData instead.
                        if (data != null) {
                            setListData(data.getCarList());
                        }
                    } catch (Exception e) {
                        setListData(null);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A timeout gets no special handling; every error ends in showLoadError.
                if (e instanceof SocketTimeoutException) {
                }
                showLoadError();
            }
        });
    }

    /**
     * Fetches up to 200 shortcut entries. It retries itself once when the reply is empty or the
     * request fails, then renders whatever it has, along with the two fixed entries.
     */
    public final void loadShortcutList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("size", "200");
        params.put("current", "1");
        params.put("targetTerminal", "4");
        GetBuilder builder = OkHttpUtils.get()
                .url("https://website.cargo.example/portal/shortcutcfg/find");
        builder.params(params).build().execute(new JsonCallback<CommonResponse<BannerListData>>(this) {

            @Override
            public void onResponse(CommonResponse<BannerListData> response, int id) {
                if (!response.isSecretOk()) {
                    BannerListData data = response.getData();
                    // Trace: the first empty reply clears reloadPending and calls this method
                    // again. A second empty reply falls through, so the grid shows only the two
                    // fixed entries.
                    if (data == null || data.getList() == null || data.getList().size() == 0) {
                        if (reloadPending) {
                            reloadPending = false;
                            loadShortcutList();
                            return;
                        }
                    }
                    // The list is cleared before refilling so that the fixed entries added by
                    // showFunctionList are not duplicated on reload.
                    shortcuts.clear();
                    if (data != null && data.getList() != null) {
                        shortcuts.addAll(data.getList());
                    }
                    showFunctionList();
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors retry only while reloadPending is set. After that, a failure leaves the
                // grid as it was.
                if (reloadPending) {
                    reloadPending = false;
                    loadShortcutList();
                }
            }
        });
    }

    /**
     * Posts with an empty parameter map. When the reply's state is "1", it stores the count under
     * "infoCount" in the default MMKV store and updates the message icon.
     */
    public void loadInfoCount() {
        HashMap<String, String> params = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiUrls.INFO_COUNT);
        RequestCallBuilder.buildPostCall(params, builder, params).execute(new JsonCallback<CommonResponse<Info>>(this) {
            @Override
            public void onResponse(CommonResponse<Info> response, int id) {
                if (!response.isSecretOk()) {
                    Info info = response.getData();
                    if (info != null && "1".equals(info.getState())) {
                        MMKV.defaultMMKV().encode("infoCount", info.getCount());
                        refreshMessageIcon();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }


    /**
     * Caches the logged-in merchant and builds all three filter popups. They must exist before the
     * tv_1, tv_2 and tv_3 click handlers run, because those handlers show them directly.
     */
    @Override
    public void initViews(View mRoot) {
        super.initViews(mRoot);
        merchantInfo = AppPreferences.getInstance(getActivity()).getUser();
        initWeightPopup();
        initDatePopup();
        initCityPopup();
        ScreenHelper.setAlpha(0f);
        // Both recommendation headings use a font loaded from the app assets.
        Typeface fontFace_wryh = Typeface.createFromAsset(getActivity().getAssets(), "fonts/MeiHeiJ.ttf");
        tv_recommend_l.setTypeface(fontFace_wryh);
        tv_recommend_r.setTypeface(fontFace_wryh);
    }

    /**
     * Each of the seven weight options carries its range in its view tag as "start,end". All of
     * them share one handler shape that stores the range and reloads page 1.
     */
    private void initWeightPopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_weight_pop, null);
        TextView tv0 = (TextView) contentView.findViewById(R.id.tv_weight0);
        TextView tv1 = (TextView) contentView.findViewById(R.id.tv_weight1);
        TextView tv2 = (TextView) contentView.findViewById(R.id.tv_weight2);
        TextView tv3 = (TextView) contentView.findViewById(R.id.tv_weight3);
        TextView tv4 = (TextView) contentView.findViewById(R.id.tv_weight4);
        TextView tv5 = (TextView) contentView.findViewById(R.id.tv_weight5);
        TextView tv6 = (TextView) contentView.findViewById(R.id.tv_weight6);
        tv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                // String.split drops trailing empty strings. A tag "x," therefore yields one part
                // and is ignored, while ",y" yields two parts with an empty start, which
                // loadShipList then leaves out.
                String tag = v.getTag().toString();
                String[] weight = tag.split(",");
                // Only a tag that splits into exactly two parts changes the filter. Otherwise the
                // popup just closes and nothing reloads.
                if (weight != null && weight.length == 2) {
                    deadWeightStart = weight[0];
                    deadWeightEnd = weight[1];
                    pageIndex = 1;
                    refreshing = true;
                    loadShipList();
                }
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                String tag = v.getTag().toString();
                String[] weight = tag.split(",");
                if (weight != null && weight.length == 2) {
                    deadWeightStart = weight[0];
                    deadWeightEnd = weight[1];
                    pageIndex = 1;
                    refreshing = true;
                    loadShipList();
                }
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                String tag = v.getTag().toString();
                String[] weight = tag.split(",");
                if (weight != null && weight.length == 2) {
                    deadWeightStart = weight[0];
                    deadWeightEnd = weight[1];
                    pageIndex = 1;
                    refreshing = true;
                    loadShipList();
                }
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                String tag = v.getTag().toString();
                String[] weight = tag.split(",");
                if (weight != null && weight.length == 2) {
                    deadWeightStart = weight[0];
                    deadWeightEnd = weight[1];
                    pageIndex = 1;
                    refreshing = true;
                    loadShipList();
                }
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                String tag = v.getTag().toString();
                String[] weight = tag.split(",");
                if (weight != null && weight.length == 2) {
                    deadWeightStart = weight[0];
                    deadWeightEnd = weight[1];
                    pageIndex = 1;
                    refreshing = true;
                    loadShipList();
                }
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                String tag = v.getTag().toString();
                String[] weight = tag.split(",");
                if (weight != null && weight.length == 2) {
                    deadWeightStart = weight[0];
                    deadWeightEnd = weight[1];
                    pageIndex = 1;
                    refreshing = true;
                    loadShipList();
                }
            }
        });
        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                String tag = v.getTag().toString();
                String[] weight = tag.split(",");
                if (weight != null && weight.length == 2) {
                    deadWeightStart = weight[0];
                    deadWeightEnd = weight[1];
                    pageIndex = 1;
                    refreshing = true;
                    loadShipList();
                }
            }
        });
        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：宽度
        // 参数3：高度
        weightPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the popup or the back key
        // dismiss it. PopupHelper adjusts the background alpha while it shows.
        weightPopup.setAnimationStyle(R.style.RightTopPopAnim);
        weightPopup.setFocusable(true);
        PopupHelper.setBackgroundAlpha(Gravity.NO_GRAVITY, weightPopup);
        weightPopup.setOutsideTouchable(true);
    }

    /**
     * Five date options, each computing freeTimeStart and freeTimeEnd as yyyy-MM-dd strings from
     * the current date, then reloading from page 1.
     */
    private void initDatePopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_date_pop, null);
        TextView tvDate0 = (TextView) contentView.findViewById(R.id.tv_date0);
        TextView tvDate1 = (TextView) contentView.findViewById(R.id.tv_date1);
        TextView tvDate2 = (TextView) contentView.findViewById(R.id.tv_date2);
        TextView tvDate3 = (TextView) contentView.findViewById(R.id.tv_date3);
        TextView tvDate4 = (TextView) contentView.findViewById(R.id.tv_date4);
        tvDate0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
                // 全部
                freeTimeStart = "";
                freeTimeEnd = "";
                pageIndex = 1;
                refreshing = true;
                loadShipList();
            }
        });
        tvDate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
                // 当天
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date da = new Date();

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(da);
                calendar.add(Calendar.DAY_OF_MONTH, +1);
                freeTimeStart = sdf.format(da);
                freeTimeEnd = sdf.format(calendar.getTime());
                pageIndex = 1;
                refreshing = true;
                loadShipList();
            }
        });
        tvDate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
                // 两天
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date da = new Date();

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(da);
                // Same as the previous option but two days ahead; for example, a start of
                // 2024-01-30 gives an end of 2024-02-01.
                calendar.add(Calendar.DAY_OF_MONTH, +2);
                freeTimeStart = sdf.format(da);
                freeTimeEnd = sdf.format(calendar.getTime());
                pageIndex = 1;
                refreshing = true;
                loadShipList();
            }
        });
        tvDate3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
                // 一周
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date da = new Date();

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(da);
                // Range from today to seven days ahead.
                calendar.add(Calendar.DAY_OF_MONTH, +7);
                freeTimeStart = sdf.format(da);
                freeTimeEnd = sdf.format(calendar.getTime());
                pageIndex = 1;
                refreshing = true;
                loadShipList();
            }
        });
        tvDate4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
                // 一周后
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date da = new Date();

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(da);
                calendar.add(Calendar.DAY_OF_MONTH, +7);
                freeTimeStart = sdf.format(calendar.getTime());
                freeTimeEnd = "";
                pageIndex = 1;
                refreshing = true;
                loadShipList();
            }
        });
        datePopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        datePopup.setAnimationStyle(R.style.RightTopPopAnim);
        datePopup.setFocusable(true);
        PopupHelper.setBackgroundAlpha(Gravity.NO_GRAVITY, datePopup);
        datePopup.setOutsideTouchable(true);
    }

    /**
     * Builds a three-column region picker: province, then city, then area. Only choosing an area,
     * or the leading sentinel province, sets the filter and reloads.
     */
    private void initCityPopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.pop_choose_city, null);
        provinceList = (ListView) contentView.findViewById(R.id.lv_provice);
        cityList = (ListView) contentView.findViewById(R.id.lv_city);
        areaList = (ListView) contentView.findViewById(R.id.lv_area);
        provinces.clear();
        // Sentinel row at index 0 with a fake id. Selecting it clears loadPort instead of loading
        // cities.
        Province prefix = new Province();
        prefix.setProvinceId("-9999");
        prefix.setName("全部");
        provinces.add(prefix);
        provinces.addAll(AreaDao.getInstance(getActivity()).getProvinces());
        if (provinces != null) {
            provinceAdapter = new ProvinceAdapter(getActivity(), provinces);
            provinceList.setAdapter(provinceAdapter);
            provinceAdapter.notifyDataSetChanged();
        }
        provinceList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parentView, View v, int position,
                                            long id) {
                        // Position 0 is the sentinel. It clears the port filter and reloads; every
                        // other position loads that province's cities into the second column.
                        if (position == 0) {
                            // 全部
                            loadPort = "";
                            cityPopup.dismiss();
                            pageIndex = 1;
                            refreshing = true;
                            loadShipList();
                        } else {
                            loadCities(provinces.get(position).getProvinceId());
                        }
                    }
                });
        cityPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cityPopup.setAnimationStyle(R.style.RightTopPopAnim);
        cityPopup.setFocusable(true);
        PopupHelper.setBackgroundAlpha(Gravity.NO_GRAVITY, cityPopup);
        cityPopup.setOutsideTouchable(true);
    }

    /**
     * Fetches up to 100 marquee entries in a single page and hands them to showMarqueeList. Errors
     * are ignored.
     */
    public final void loadMarqueeInfo() {
        HashMap<String, String> params = new HashMap<>();//请求参数
        params.put("pageNo", "1");
        params.put("pageSize", "100");
        GetBuilder builder = OkHttpUtils.get().url(ApiUrls.MARQUEE_INFO);
        builder.params(params).build().execute(new JsonCallback<CommonResponse<MarqueeInfodata>>(this) {
            @Override
            public void onResponse(CommonResponse<MarqueeInfodata> response, int id) {
                if (!response.isSecretOk()) {
                    MarqueeInfodata infodata = response.getData();
                    showMarqueeList(infodata.getInfos());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Runs on the UI thread because it changes the icon image, and it can be called from a network
     * callback.
     */
    public final void refreshMessageIcon() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                try {
                    // A missing key decodes to "0". A value that fails to parse leaves count at 0,
                    // so the icon falls back to the no-messages image.
                    count = Integer.valueOf(MMKV.defaultMMKV().decodeString("infoCount", "0"));
                } catch (Exception e) {

                }
                if (count == 0) {
                    imgvRight.setImageResource(R.mipmap.home_untongzhi);
                } else {
                    imgvRight.setImageResource(R.mipmap.home_tongzhi);
                }
            }
        });
    }

    /**
     * Shows the articles in the vertical banner and starts scrolling it. The detail button is
     * rebound on each call so that it uses this list.
     */
    public final void showArticleList(final List<BannerList> cars) {
        BannerAdapter bannerAdapter = new BannerAdapter(cars, 0);
        banner01.setAdapter(bannerAdapter);
        banner01.startScroll();
        btnLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article is picked by the banner's current position at click time, so the
                // button opens whichever article is showing.
                ActivityNavigator.startWebActivity(getActivity(), "https://truck.cargo.example/index.html#/infos/article/detail/" + cars.get(banner01.getmPosition()).getId(), "详情", "");
            }
        });
    }

    /**
     * Collects the image URL of every banner for the carousel. A tap opens the banner's target
     * page only when that target contains "http"; any other target does nothing.
     */
    public final void showBannerList(final List<BannerList> banners) {
        final ArrayList<String> urls = new ArrayList<>();
        Gson gson = new Gson();
        String jsonString = gson.toJson(banners);
        for (BannerList banner : banners) {
            urls.add(banner.getUrl());
        }
        urls.size();
        banner.setOnCarouselItemClickListener(new CarouselItemClickListener() {
            @Override
            public void onCarouselItemClick(int position, String path) {
                if (banners.get(position).getTargetUrl().contains("http")) {
                    ActivityNavigator.startWebActivity(getActivity(), banners.get(position).getTargetUrl(), "详情", "");
                }
            }
        });
        // An empty list leaves the carousel's previous content in place.
        if (urls.size() > 0) {
            banner.f(urls);
        }
    }

    /**
     * Puts the two fixed trade entries in front of the fetched shortcuts. Both branches produce
     * the same order: goods trade at index 0, vehicle trade at index 1, then the fetched items.
     */
    public final void showFunctionList() {
        // 特殊功能位
        if (shortcuts == null || shortcuts.size() == 0) {
            BannerList wtjf = new BannerList();
            wtjf.setShortCutName("物质商贸");
            shortcuts.add(wtjf);
            BannerList yhjf = new BannerList();
            yhjf.setShortCutName("车辆交易");
            shortcuts.add(yhjf);
        } else {
            BannerList wtjf = new BannerList();
            wtjf.setShortCutName("车辆交易");
            // Inserting at 0 twice reverses the insertion order, so the entry added second ends up
            // first.
            shortcuts.add(0, wtjf);
            BannerList yhjf = new BannerList();
            yhjf.setShortCutName("物质商贸");
            shortcuts.add(0, yhjf);
        }
        // The adapter is created once. Later calls reuse it, which works because shortcuts is
        // always the same list object.
        if (funcAdapter == null) {
            funcAdapter = new FuncAdapter(getActivity(), shortcuts);
        }
        gvFunc.setAdapter(funcAdapter);
        // Positions 0 and 1 open the two native trade screens. Any later position opens its
        // shortcut's target URL in a web page titled with the shortcut name.
        gvFunc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 物质商贸
                if (position == 0) {
                    ActivityNavigator.startActivity(getActivity(), GoodsTradeAct.class);
                }
                // 车辆交易
                else if (position == 1) {
                    ActivityNavigator.startActivity(getActivity(), ShipTradeAct.class);
                }
                else {
                    ActivityNavigator.startWebActivity(getActivity(), shortcuts.get(position).getTargetUrl(), shortcuts.get(position).getShortCutName(), "");
                }

            }
        });
        funcAdapter.notifyDataSetChanged();
    }

    /**
     * Shows placeholder rows at once so the auto-scrolling list is never empty, then swaps in the
     * server list when it arrives. Every row click opens OrderListAct.
     */
    public final void loadOrders() {
        marqueeOrders = new ArrayList<MarqueeOrderEntity>();
        marqueeOrders.add(new MarqueeOrderEntity("--", "--", "--", "--", "--", "--", "--", "--", "--"));
        marqueeOrders.add(new MarqueeOrderEntity("--", "--", "--", "--", "--", "--", "--", "--", "--"));
        marqueeOrders.add(new MarqueeOrderEntity("--", "--", "--", "--", "--", "--", "--", "--", "--"));
        marqueeOrders.add(new MarqueeOrderEntity("--", "--", "--", "--", "--", "--", "--", "--", "--"));
        marqueeOrders.add(new MarqueeOrderEntity("--", "--", "--", "--", "--", "--", "--", "--", "--"));
        // Five placeholders is odd, so the list is appended to itself, giving ten rows.
        if (marqueeOrders.size() % 2 != 0) {
            marqueeOrders.addAll(marqueeOrders);
        }
        orderAdapter = new OrderAdapter(marqueeOrders, getActivity());
        list_view.setAdapter(orderAdapter);

        HashMap<String, String> params = new HashMap<>();//请求参数
        params.put("pageNo", "1");
        params.put("pageSize", "100");
        GetBuilder builder = OkHttpUtils.get().url(ApiUrls.MARQUEE_ORDER);
        builder.params(params).build().execute(new JsonCallback<CommonResponse<MarqueeOrderList>>(this) {
            @Override
            public void onResponse(CommonResponse<MarqueeOrderList> response, int id) {
                if (!response.isSecretOk()) {
                    MarqueeOrderList infodata = response.getData();
                    // The field is replaced by the server list. A null or empty reply keeps the
                    // placeholder adapter on screen.
                    marqueeOrders = infodata.getDatas();
                    if (marqueeOrders != null && marqueeOrders.size() > 0) {
                        // More than four rows: an odd count is doubled, so seven rows become
                        // fourteen, while an even count is used as is.
                        if (marqueeOrders.size() > 4) {
                            if (marqueeOrders.size() % 2 != 0) {
                                marqueeOrders.addAll(marqueeOrders);
                            }
                            list_view.setAdapter(new OrderAdapter(marqueeOrders, getActivity()));
                        } else {
                            // One to four rows: the list is appended to itself 5 − size times. For
                            // example, three rows give s = 2, so the list grows 3 → 6 → 12.
                            int s = 5 - marqueeOrders.size();
                            for (int i = 0; i < s; i++) {
                                marqueeOrders.addAll(marqueeOrders);
                            }
                            list_view.setAdapter(new OrderAdapter(marqueeOrders, getActivity()));
                        }


                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityNavigator.startActivity(getActivity(), OrderListAct.class);
            }
        });
    }

    /**
     * Builds one line per entry from the name, four spaces, the state code and a fixed suffix,
     * then starts the marquee flipping.
     */
    public final void showMarqueeList(List<MarqueeInfo> infs) {
        List<String> infos = new ArrayList<>();
        for (int i = 0; i < infs.size(); i++) {
            MarqueeInfo info = infs.get(i);
            infos.add(info.getName() + "    " + info.getStateCode() + "成功");
        }
        MarqueeFactory marqueeFactory = new SimpleMF(getActivity());
        marqueeFactory.g(infos);
        mq_home_info.setMarqueeFactory(marqueeFactory);
        mq_home_info.startFlipping();
    }

    /**
     * Opens the region picker below the tapped filter tab.
     */
    @OnClick(R.id.tv_1)
    public void ontv_1Clicked(View view) {
        cityPopup.showAsDropDown(view, 0, 0);
    }

    @Override
    @OnClick(R.id.tv_2)
    public void ontv_2Clicked(View view) {
        // Opens the weight picker below the tapped filter tab.
        weightPopup.showAsDropDown(view, 0, 0);
    }

    @OnClick(R.id.tv_3)
    public void ontv_3Clicked(View view) {
        // Opens the date picker below the tapped filter tab.
        datePopup.showAsDropDown(view, 0, 0);
    }

    @OnClick(R.id.ll_home_chuanzha)
    public void ontv_4Clicked(View view) {
        // Opens a web page with a fixed title.
        ActivityNavigator.startWebActivity(getActivity(), "https://truck.cargo.example/index.html#/infos/WaterGate", "车闸待闸信息", "");
    }

    @OnClick(R.id.ll_home_dianhua)
    public void ontv_5Clicked(View view) {
        ActivityNavigator.startWebActivity(getActivity(), "https://truck.cargo.example/index.html#/infos/watchkeeper?judge=0", "车闸联系电话", "");
    }

    @OnClick(R.id.ll_home_dingdan)
    public void ontv_6Clicked(View view) {
        // Both this handler and the next one open the same order list screen.
        ActivityNavigator.startActivity(getActivity(), OrderListAct.class);
    }

    @OnClick(R.id.ll_home_qiehuo)
    public void ontv_7Clicked(View view) {
        ActivityNavigator.startActivity(getActivity(), OrderListAct.class);
    }

    /**
     * Fills the city column for a province. The area column is emptied first so that areas from a
     * previously chosen city do not remain visible.
     */
    public void loadCities(String provinceId) {
        cities.clear();
        // The areas list is cleared only once an area adapter exists, meaning an area column has
        // been shown before.
        if (areaAdapter != null) {
            areas.clear();
            areaAdapter.notifyDataSetChanged();
        }
        // The cities field is replaced by a new list. The listener below reads the field when
        // clicked, so it indexes this list.
        cities = AreaDao.getInstance(getActivity()).getCities(provinceId);
        cityAdapter = new CityAdapter(getActivity(), cities);
        cityList.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                loadAreas(cities.get(arg2).getCityId());
            }
        });
    }

    /**
     * Fills the area column for a city. Choosing an area stores its name as loadPort, closes the
     * popup and reloads page 1.
     */
    public void loadAreas(String cityId) {
        areas.clear();
        areas = AreaDao.getInstance(getActivity()).getAreas(cityId);
        areaAdapter = new AreaAdapter(getActivity(), areas);
        areaList.setAdapter(areaAdapter);
        areaAdapter.notifyDataSetChanged();
        areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                loadPort = areas.get(arg2).getName();
                cityPopup.dismiss();
                pageIndex = 1;
                refreshing = true;
                loadShipList();
            }
        });
    }

    /**
     * List rows use the item_home_ship layout, bound by CarListAdapter.
     */
    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new CarListAdapter(this, R.layout.item_home_ship);
    }

    /**
     * Opens ConfirmDriverInfoAct for the tapped car, passing only its driver id under the key
     * "driverId".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Car item = adapter.getItem(position);

        Bundle bundle = new Bundle();
        bundle.putString("driverId", item.getDriverId());
        ActivityNavigator.startActivityWithBundle(getActivity(), ConfirmDriverInfoAct.class, bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds this fragment to the view that super returns, and the global image
        // loader is switched to the Glide-based one before any carousel loads.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, view);
        ImageLoaderConfig.setImageLoader(new GlideImageLoader2());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView.
        unbinder2.unbind();
    }

    /**
     * Stops the scroller. Clearing running ends the loop at its next check, and the interrupt
     * wakes it early if it is sleeping.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        running = false;
        Thread thread = scrollThread;
        if (thread != null) {
            thread.interrupt();
        }
    }

    /**
     * After the first showing, re-arms the shortcut retry and reloads everything. Each visit then
     * starts a fresh scroller thread.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if (firstResume) {
            firstResume = false;
        } else {
            reloadPending = true;
            refreshData();
        }
        running = true;
        scrollThread = new ScrollThread();
        scrollThread.start();
    }

    /**
     * 处理上下滚动
     */
    public class ScrollThread extends Thread {

        /**
         * Steps the order list to its next row every 2500 ms until running is cleared. An
         * interrupt during sleep ends the loop through the catch block.
         */
        @Override
        public void run() {
            try {
                while (running) {
                    Thread.sleep(2500);
                    list_view.scrollToNext();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Goods updates reload the screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGoodsEvent(UpdateGoodsEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // The pending refresh indicator is finished before a full reload after login.
        finishRefresh();
        refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only between onStart and onStop.
        mq_home_info.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mq_home_info.stopFlipping();
    }

    /**
     * Layout inflated by the base fragment, which holds every view bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }

}
