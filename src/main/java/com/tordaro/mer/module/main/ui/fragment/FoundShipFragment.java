/*
 * Shows a paged list of cars from the ship list endpoint, filtered by a deadweight range, a
 * free-time window and a load port picked in three drop-down popups. The filters live in string
 * fields. Each popup choice writes them, resets pageIndex to 1, sets needRefresh and calls
 * loadData, which turns the non-blank ones into POST parameters. The region choice is a cascade
 * from provinces to showCities to showCountries, all read from AreaDao. Rows are bound by
 * ShipAdapter, whose call button reaches callPhone only after the permission is granted, and
 * tapping a row opens driver confirmation.
 */
package com.tordaro.mer.module.main.ui.fragment;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.JsonCallback;

import com.tordaro.mer.R;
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
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;

import dao.AreaDao;

import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.PopupHelper;

import app.prefs.AppPreferences;

import region.AreaAdapter;
import region.CityAdapter;
import region.ProvinceAdapter;

public class FoundShipFragment extends BaseListFragment<Car> {
    @BindView(3390)
    ImageView imgvRight;
    @BindView(4027)
    TextView toolbarTitle;
    @BindView(4287)
    TextView tvLeft;
    @BindView(4384)
    TextView tvRight;
    /**
     * These are the filter values that loadData sends. An empty or whitespace-only value leaves
     * that filter out of the request.
     */
    public String deadWeightStart = "";
    public String deadWeightEnd = "";
    public String freeTimeStart = "";
    public String freeTimeEnd = "";
    /**
     * Holds the name of the area picked in the region popup's third column, or empty for all
     * regions.
     */
    public String loadPort = "";
    public String unloadPort = "";
    /**
     * Backing list for provinceAdapter. Index 0 holds the synthetic all-regions entry, so
     * positions in the list view map straight to indexes here.
     */
    public List<Province> provinces = new ArrayList<Province>();

    public android.widget.ListView provinceListView;
    public CityAdapter cityAdapter;
    public ProvinceAdapter provinceAdapter;
    /**
     * showCities and showCountries replace these lists rather than refill them. The item click
     * listeners read these fields at click time, so they must stay the same lists the current
     * adapters show.
     */
    public List<City> cities = new ArrayList<City>();
    public List<Country> countries = new ArrayList<Country>();
    public AreaAdapter countryAdapter;
    public ListView cityListView;
    public ListView countryListView;
    public PopupWindow weightPopup;
    public PopupWindow datePopup;

    public PopupWindow cityPopup;
    public MerchantInfo merchantInfo;
    /**
     * Set on the first loadData call. onLoginEvent checks it so that a login triggers at most one
     * automatic load.
     */
    public boolean hasLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_ship;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        merchantInfo = AppPreferences.getInstance(getActivity()).getUser();
        tvRight.setText("所有车辆");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://app.shipping.example/index.html#/ship/list ";
                ActivityNavigator.startWebView(getActivity(),url,"所有车辆","");

            }
        });
        toolbarTitle.setText("找车");
        // The popup fields are null until these run, so the tv_1, tv_2 and tv_3 handlers depend on
        // this setup.
        setupWeightPopup();
        setupDatePopup();
        setupRegionPopup();
    }


    /**
     * The adapter keeps this fragment so its call button can reach callPhone and the host
     * activity.
     */
    @Override
    public BaseRecyclerAdapter createAdapter() {
        ShipAdapter shipAdapter = new ShipAdapter(this, R.layout.item_ship);
        return shipAdapter;
    }

    /**
     * Posts one page request built from pageSize, pageIndex and the filter fields. Nothing is sent
     * while logged out, which is why onLoginEvent loads again after login.
     */
    @Override
    public void loadData() {
        if(!AppPreferences.getInstance(getActivity()).isLoginStatus()) {
            return ;
        }
        if (!hasLoaded) {
            hasLoaded = true;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageIndex));

        // The test uses the trimmed value, but the untrimmed value is what gets sent. For example,
        // " " is omitted, while " 5" is sent as " 5".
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
        OkHttpUtils.post()
                .url(ApiUrls.SHIP_LIST_URL)
                .params(params)
                .build()
                .execute(new JsonCallback<CommonResponse<ShipData>>(this) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        boolean b = e instanceof SocketTimeoutException;
                        // Failures of any kind switch the list to the base class error state.
                        updateErrorState();
                    }

                    @Override
                    public void onResponse(CommonResponse<ShipData> response, int id) {
                        if (!response.isSecretOk()) {
                            try {
                                // A missing data object leaves the list as it is. An exception
                                // while reading it clears the list by passing null.
                                ShipData data = response.getData();
                                if (data != null) {
                                    setListData(data.getCarList());
                                }
                            } catch (Exception e) {
                                setListData(null);
                            }
                        }
                    }
                });
    }

    /**
     * Asks for confirmation before dialing. The dialog shows the number, Cancel only dismisses it,
     * and Call starts an ACTION_CALL intent for "tel:" plus the number. ACTION_CALL dials without
     * further prompts and needs the CALL_PHONE runtime permission, so rows reach this method only
     * through CallPermissionCallback after a full grant.
     */
    public void callPhone(final String phone) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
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
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);

            }
        });
        builder.create().show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Car car = (Car) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("driverId", car.getDriverId());
        ActivityNavigator.startActivity(getActivity(), ConfirmDriverInfoAct.class, bundle);
    }


    /**
     * EventBus delivers this on the main thread. Any goods update reloads the list through the
     * base class refreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGoodsEvent(UpdateGoodsEvent event) {
        refreshData();
    }

    /**
     * First stops the refresh indicator, then loads page 1 once, but only if the fragment is
     * visible and has not loaded yet. A fragment shown before login gets its first data this way,
     * because loadData returns early while logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finishRefresh();
        if (getUserVisibleHint() && !hasLoaded) {
            hasLoaded = true;
            pageIndex = 1;
            loadData();
        }
    }


    /**
     * Opens the region popup anchored below the tapped tab, with no offset.
     */
    @OnClick(R.id.tv_1)
    public void ontv_1Clicked(View view) {
        cityPopup.showAsDropDown(view, 0, 0);
    }

    /**
     * Inflates the three-column region picker. It fills the first column with an all-regions entry
     * followed by the provinces from AreaDao, then wraps it in a focusable popup that closes on an
     * outside touch.
     */
    public final void setupRegionPopup() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_choose_city, null);
        provinceListView = (ListView) inflate.findViewById(R.id.lv_provice);
        cityListView = (ListView) inflate.findViewById(R.id.lv_city);
        countryListView = (ListView) inflate.findViewById(R.id.lv_area);

        // Clearing first keeps the all-regions entry at index 0, even if this method runs again.
        provinces.clear();
        // The id -9999 is never looked up, because position 0 is handled before showCities is
        // called.
        Province province = new Province();
        province.provinceId = "-9999";
        province.name = "全部";
        provinces.add(province);

        provinces.addAll(AreaDao.getInstance(getActivity()).getProvinces());

        if (provinces != null) {
            provinceAdapter = new ProvinceAdapter(getActivity(), provinces);
            provinceListView.setAdapter(provinceAdapter);
            provinceAdapter.notifyDataSetChanged();
        }
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 removes the region filter and reloads from page 1. Any other position
                // only fills the city column for that province and keeps the popup open.
                if (position == 0) {
                    loadPort = "";
                    cityPopup.dismiss();
                    pageIndex = 1;
                    needRefresh = true;
                    loadData();
                } else {
                    showCities(provinces.get(position).getProvinceId());
                }
            }
        });

        // The popup spans the full width and its height wraps the three lists. Being focusable and
        // outside-touchable lets a tap outside it, or the back key, dismiss it.
        cityPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cityPopup.setAnimationStyle(R.style.RightTopPopAnim);
        cityPopup.setFocusable(true);
        PopupHelper.setPopupStyle(Color.TRANSPARENT, cityPopup);
        cityPopup.setOutsideTouchable(true);

    }

    @Override
    @OnClick(R.id.tv_2)
    public void ontv_2Clicked(View view) {
        // Opens the deadweight popup below the tapped tab.
        weightPopup.showAsDropDown(view, 0, 0);
    }

    @OnClick(R.id.tv_3)
    public void ontv_3Clicked(View view) {
        // Opens the free-time popup below the tapped tab.
        datePopup.showAsDropDown(view, 0, 0);
    }

    /**
     * Builds the free-time popup with five fixed choices. Each choice closes the popup, sets
     * freeTimeStart and freeTimeEnd as yyyy-MM-dd strings or empty, and reloads page 1 with
     * needRefresh set.
     */
    public final void setupDatePopup() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_date_pop, null);
        TextView tv_date0 = (TextView) inflate.findViewById(R.id.tv_date0);
        TextView tv_date1 = (TextView) inflate.findViewById(R.id.tv_date1);
        TextView tv_date2 = (TextView) inflate.findViewById(R.id.tv_date2);
        TextView tv_date3 = (TextView) inflate.findViewById(R.id.tv_date3);
        TextView tv_date4 = (TextView) inflate.findViewById(R.id.tv_date4);

        // The first choice clears both bounds, so loadData drops the date filter entirely.
        tv_date0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
                freeTimeStart = "";
                freeTimeEnd = "";
                pageIndex = 1;
                needRefresh = true;
                loadData();
            }
        });

        // Range from today to one day later.
        tv_date1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 当前时间
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.add rolls over month and year ends, so on the last day of a month the
                // end becomes the first day of the next month.
                calendar.add(Calendar.DATE, 1);

                freeTimeStart = df.format(date);
                freeTimeEnd = df.format(calendar.getTime());
                pageIndex = 1;
                needRefresh = true;
                loadData();
            }
        });
        // Range from today to two days later.
        tv_date2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 当前时间
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, 2);

                freeTimeStart = df.format(date);
                freeTimeEnd = df.format(calendar.getTime());
                pageIndex = 1;
                needRefresh = true;
                loadData();
            }
        });
        // Range from today to seven days later.
        tv_date3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 当前时间
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, 7);

                freeTimeStart = df.format(date);
                freeTimeEnd = df.format(calendar.getTime());
                pageIndex = 1;
                needRefresh = true;
                loadData();
            }
        });

        // Sets only a lower bound, seven days from today. freeTimeEnd is cleared, so loadData
        // omits it and the range stays open-ended.
        tv_date4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 当前时间
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, 7);

                freeTimeStart = df.format(calendar.getTime());
                freeTimeEnd = "";
                pageIndex = 1;
                needRefresh = true;
                loadData();
            }
        });

        // Uses the same popup style as the region and weight popups: full width, transparent
        // background, dismissed by an outside touch.
        datePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        datePopup.setAnimationStyle(R.style.RightTopPopAnim);
        datePopup.setFocusable(true);
        PopupHelper.setPopupStyle(Color.TRANSPARENT, datePopup);
        datePopup.setOutsideTouchable(true);

    }

    /**
     * Builds the deadweight popup with seven options. Each option's view tag holds its range as
     * "start,end", and all seven run the same handler: it splits the tag, copies the two parts
     * into deadWeightStart and deadWeightEnd, and reloads page 1.
     */
    public final void setupWeightPopup() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_weight_pop, null);
        TextView tv_weight0 = (TextView) inflate.findViewById(R.id.tv_weight0);
        TextView tv_weight1 = (TextView) inflate.findViewById(R.id.tv_weight1);
        TextView tv_weight2 = (TextView) inflate.findViewById(R.id.tv_weight2);
        TextView tv_weight3 = (TextView) inflate.findViewById(R.id.tv_weight3);
        TextView tv_weight4 = (TextView) inflate.findViewById(R.id.tv_weight4);
        TextView tv_weight5 = (TextView) inflate.findViewById(R.id.tv_weight5);
        TextView tv_weight6 = (TextView) inflate.findViewById(R.id.tv_weight6);

        tv_weight0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                // String.split drops trailing empty strings. A tag such as "100," gives one part
                // and is ignored, while ",100" gives an empty start, which loadData then leaves
                // out.
                String[] ps = v.getTag().toString().split(",");
                // A tag that does not split into exactly two parts only closes the popup and keeps
                // the current filter and list.
                if (ps == null || ps.length != 2) {

                } else {
                    deadWeightStart = ps[0];
                    deadWeightEnd = ps[1];
                    pageIndex = 1;
                    needRefresh = true;
                    loadData();
                }
            }
        });
        tv_weight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                String[] ps = v.getTag().toString().split(",");
                if (ps == null || ps.length != 2) {

                } else {
                    deadWeightStart = ps[0];
                    deadWeightEnd = ps[1];
                    pageIndex = 1;
                    needRefresh = true;
                    loadData();
                }
            }
        });
        tv_weight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                String[] ps = v.getTag().toString().split(",");
                if (ps == null || ps.length != 2) {

                } else {
                    deadWeightStart = ps[0];
                    deadWeightEnd = ps[1];
                    pageIndex = 1;
                    needRefresh = true;
                    loadData();
                }
            }
        });
        tv_weight3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                String[] ps = v.getTag().toString().split(",");
                if (ps == null || ps.length != 2) {

                } else {
                    deadWeightStart = ps[0];
                    deadWeightEnd = ps[1];
                    pageIndex = 1;
                    needRefresh = true;
                    loadData();
                }
            }
        });
        tv_weight4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                String[] ps = v.getTag().toString().split(",");
                if (ps == null || ps.length != 2) {

                } else {
                    deadWeightStart = ps[0];
                    deadWeightEnd = ps[1];
                    pageIndex = 1;
                    needRefresh = true;
                    loadData();
                }
            }
        });
        tv_weight5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                String[] ps = v.getTag().toString().split(",");
                if (ps == null || ps.length != 2) {

                } else {
                    deadWeightStart = ps[0];
                    deadWeightEnd = ps[1];
                    pageIndex = 1;
                    needRefresh = true;
                    loadData();
                }
            }
        });
        tv_weight6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                String[] ps = v.getTag().toString().split(",");
                if (ps == null || ps.length != 2) {

                } else {
                    deadWeightStart = ps[0];
                    deadWeightEnd = ps[1];
                    pageIndex = 1;
                    needRefresh = true;
                    loadData();
                }
            }
        });

        weightPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        weightPopup.setAnimationStyle(R.style.RightTopPopAnim);
        weightPopup.setFocusable(true);
        PopupHelper.setPopupStyle(Color.TRANSPARENT, weightPopup);
        weightPopup.setOutsideTouchable(true);
    }


    /**
     * Fills the third column with the areas of cityId. Picking one sets loadPort to that area's
     * name, closes the popup and reloads page 1.
     */
    public void showCountries(String cityId) {
        // Clears the list the previous adapter still holds before the field is pointed at the new
        // list from AreaDao.
        countries.clear();
        countries = AreaDao.getInstance(getActivity()).getCountries(cityId);
        countryAdapter = new AreaAdapter(getActivity(), countries);
        countryListView.setAdapter(countryAdapter);
        countryAdapter.notifyDataSetChanged();
        // The listener reads the countries field at click time, so it indexes the same list the
        // current adapter shows.
        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadPort = countries.get(position).getName();
                cityPopup.dismiss();
                pageIndex = 1;
                needRefresh = true;
                loadData();
            }
        });
    }

    /**
     * Fills the second column with the cities of the given province id. It also empties the third
     * column, so areas from a previously chosen province do not stay visible.
     */
    public void showCities(String id) {

        cities.clear();
        // countryAdapter stays null until the first city is chosen, so the area column is cleared
        // only once it has an adapter.
        if (countryAdapter != null) {
            countries.clear();
            countryAdapter.notifyDataSetChanged();
        }
        cities = AreaDao.getInstance(getActivity()).getCities(id);
        cityAdapter = new CityAdapter(getActivity(), cities);
        cityListView.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Choosing a city only fills the area column. The load port filter changes only
                // when an area is picked.
                showCountries(cities.get(position).getCityId());
            }
        });
    }

    @Override
    public void showProgress() {
        if (activity != null && resumed) {
            activity.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (activity != null && resumed) {
            activity.hideLoading();
        }
    }

    @Override
    public void onAttach(Context context) {
        // Only delegates to the superclass and adds no behavior.
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
