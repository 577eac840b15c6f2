/*
 * Shows a paged list of vehicle trade listings with a banner above it, and lets the user narrow
 * the list by trade type, vehicle type, load range and price range. The filter choices live in the
 * public string fields. The radio group sets tradeType and reloads at once, while the three
 * drop-down popups only record their choice, which takes effect on the next request, such as the
 * one started through ontv_4Clicked. requestData builds a POST form from the paging values and
 * whichever filter fields are non-empty, then passes the page's items to showData; it also
 * re-fetches the banner on every call. Tapping a row opens a detail screen, and the toolbar's
 * right text opens a publish screen whose OK result triggers a refresh.
 */
package com.tordaro.mer.module.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.JsonCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.NumberUtils;
import com.tordaro.mer.module.main.entity.BannerList;
import com.tordaro.mer.module.main.entity.BannerListData;
import com.tordaro.mer.module.main.entity.ShipTrdeData;
import com.tordaro.mer.module.main.entity.ShipTrdeItem;
import com.tordaro.mer.module.main.entity.ShipTrdeItemPhoto;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.GetBuilder;
import com.youth.banner.Banner;

import api.ApiUrls;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import okhttp3.Call;
import okhttp3.Request;

import popup.PopupHelper;

/**
 * List rows are ShipTrdeItem; pageIndex, pageSize, listView, adapter, loadingView, showData and
 * refresh() are inherited from BaseListActivity and used here without being redefined.
 */
public class ShipTradeAct extends BaseListActivity<ShipTrdeItem> {

    /**
     * An empty string means "no filter": requestData only adds a form field when its backing
     * string is non-empty, so every filter field starts empty and the first load is unfiltered.
     */
    public String tradeType = ""; // 交易类型
    public String carType = ""; // 车辆类型
    /**
     * Holds the tag of the chosen load entry and is used only to highlight that entry when the
     * popup is rebuilt; the bounds actually sent to the server are weightStart and weightEnd.
     */
    public String weightType = ""; // 载重范围
    /**
     * Like weightType, this only drives highlighting in the price popup; priceStart and priceEnd
     * carry the range that is sent.
     */
    public String priceType = ""; // 参考运价范围
    public String weightStart = ""; // 载重范围开始
    public String weightEnd = ""; // 载重范围结束
    public String priceStart = ""; // 参考运价范围开始
    public String priceEnd = ""; // 参考运价范围结束
    /**
     * Each popup field is replaced with a new instance every time its anchor view is clicked, so
     * it only ever refers to the most recently built popup.
     */
    public PopupWindow shipTypePopup; // 车型
    public PopupWindow weightPopup;// 载重
    public PopupWindow pricePopup;// 参考运价

    /**
     * The resource ids for this binding and the click handlers below are given as literal ints, so
     * they must match the ids in act_ship_trade.
     */
    @BindView(3782)
    RadioGroup rg_shiptrade;

    @BindView(3044)
    Banner banner_trade;

    @Override
    public int getLayoutId() {
        return R.layout.act_ship_trade;
    }

    /**
     * Clears the shown rows first, scrolls back to the top and rewinds to page 1 before fetching,
     * so a changed filter never leaves rows from the previous query or a later page on screen.
     */
    public final void resetAndReload() {
        showData(null);
        listView.setSelection(0);
        pageIndex = 1;
        refresh();
    }

    @Override
    public CharSequence getPageTitle() {
        return "车辆交易";
    }

    /**
     * Runs the base setup first so the list and bound views exist before the radio group listener
     * is attached.
     */
    @Override
    public void initAll() {
        super.initAll();
        rg_shiptrade
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Maps the checked button to a trade type key; the first button clears the
                        // filter, and an id matching no branch leaves tradeType unchanged but
                        // still reloads.
                        if (R.id.rb_shiptrade_1 == checkedId) {
                            tradeType = "";
                        } else if (R.id.rb_shiptrade_2 == checkedId) {
                            tradeType = "pub_tradeing_car.trade_type.0";
                        } else if (R.id.rb_shiptrade_3 == checkedId) {
                            tradeType = "pub_tradeing_car.trade_type.1";
                        } else if (R.id.rb_shiptrade_4 == checkedId) {
                            tradeType = "pub_tradeing_car.trade_type.2";
                        } else if (R.id.rb_shiptrade_5 == checkedId) {
                            tradeType = "pub_tradeing_car.trade_type.3";
                        }
                        // Changing the trade type reloads straight away, unlike the popups, and
                        // the reload also sends whatever vehicle, load and price choices are
                        // already stored.
                        resetAndReload();
                    }
                });
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        rightTextView.setText("发布");
        rightTextView.setVisibility(View.VISIBLE);

    }

    @Override
    public void clickRightTextView(View v) {
        // Request code 100 must match the check in onActivityResult, or a successful publish will
        // not refresh the list.
        ActivityNavigator.startActivityForResult(this, ShipTradePublishAct.class, 100);
    }

    /**
     * Left empty so that no divider is set up for this list.
     */
    @Override
    public void initDivider() {
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Binds one listing per row, reusing holders, so every view whose look depends on the item
        // must be set on each call.
        return new BaseRecyclerAdapter<ShipTrdeItem>(R.layout.item_shiptrade) {
            @Override
            public void convert(ItemViewHolder holder, ShipTrdeItem item, int position) {
                holder.setText(R.id.tv_shiptrade_name, item.getDescription());
                holder.setText(R.id.tv_shiptrade_tag, item.getTradeTypeVal());
                // Dashes in the validity text are replaced with dots for display, so "a-b-c" is
                // shown as "a.b.c".
                holder.setText(R.id.tv_shiptrade_date, item.getTermOfValidity().replace("-", "."));
                holder.setText(R.id.tv_shiptrade_sku, item.getCarTypeVal());
                // The load figure is shown with the ton suffix added to whatever getDwcA returns.
                holder.setText(R.id.tv_shiptrade_num, item.getDwcA() + "吨");

                // A listing with a quoted price shows the trimmed number with its unit label;
                // without one the price slot reads "negotiable by phone" and the unit label is set
                // to GONE so it takes no space.
                if (null != item.getQuotedPrice() && !TextUtils.isEmpty(item.getQuotedPrice())) {
                    holder.setText(R.id.tv_shiptrade_price, NumberUtils.trimTrailingZeros(item.getQuotedPrice()));
                    ((TextView) holder.getView(R.id.tv_shiptrade_unit)).setVisibility(View.VISIBLE);
                } else {
                    holder.setText(R.id.tv_shiptrade_price, "电议");
                    ((TextView) holder.getView(R.id.tv_shiptrade_unit)).setVisibility(View.GONE);
                }

                // Only the first attachment is used as the row image; with no attachments imageUrl
                // stays null.
                List<ShipTrdeItemPhoto> photos = item.getPubAttachmentsVOs();
                String imageUrl = null;
                if (photos.size() > 0) {
                    imageUrl = photos.get(0).getStoragePathUrl();
                }

                // Tag colour and background follow the same four trade type keys used by the radio
                // group; a type that matches none of them leaves whatever colours the reused
                // holder last had.
                if (TextUtils.equals("pub_tradeing_car.trade_type.0", item.getTradeType())) {
                    ((TextView) holder.getView(R.id.tv_shiptrade_tag))
                            .setTextColor(0xff37c360);
                    ((TextView) holder.getView(R.id.tv_shiptrade_tag))
                            .setBackground(getResources().getDrawable(R.drawable.shape_goodstrade_tag0));
                } else if (TextUtils.equals("pub_tradeing_car.trade_type.1", item.getTradeType())) {
                    ((TextView) holder.getView(R.id.tv_shiptrade_tag))
                            .setTextColor(0xff5454e8);
                    ((TextView) holder.getView(R.id.tv_shiptrade_tag))
                            .setBackground(getResources().getDrawable(R.drawable.shape_goodstrade_tag1));
                } else if (TextUtils.equals("pub_tradeing_car.trade_type.2", item.getTradeType())) {
                    ((TextView) holder.getView(R.id.tv_shiptrade_tag))
                            .setTextColor(0xff3586ff);
                    ((TextView) holder.getView(R.id.tv_shiptrade_tag))
                            .setBackground(getResources().getDrawable(R.drawable.shape_goodstrade_tag2));
                } else if (TextUtils.equals("pub_tradeing_car.trade_type.3", item.getTradeType())) {
                    ((TextView) holder.getView(R.id.tv_shiptrade_tag))
                            .setTextColor(0xFFFF9524);
                    ((TextView) holder.getView(R.id.tv_shiptrade_tag))
                            .setBackground(getResources().getDrawable(R.drawable.shape_goodstrade_tag));
                }

                // Placeholder and error are both default_ic, so a null URL, a slow load or a
                // failed load all show the same default image.
                RequestOptions optios = RequestOptions.placeholderOf(R.mipmap.default_ic)
                        .error(R.mipmap.default_ic);
                Glide.with(context)
                        .load(imageUrl) // 图片地址
                        .apply(optios)
                        .into((ImageView) holder.getView(R.id.iv_goodstrade_head));// 显示图片
            }
        };
    }

    /**
     * Returns null; the response type is given here instead by the JsonCallback generic parameter
     * in requestData.
     */
    @Override
    public Type getEntityType() {
        return null;
    }

    @Override
    public void requestData() {

        // The banner is requested again on every list request, including paging and refreshes,
        // with its own callback.
        getBannerList();

        // pageNo comes from the inherited pageIndex and queryType is always "2"; for example, with
        // pageIndex 1, only the load filter set to its 1000 to 2000 entry and everything else
        // empty, the form holds pageSize, pageNo "1", queryType, dwcAStar "1000" and dwcAEnd
        // "2000".
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", String.valueOf(pageSize));
        param.put("pageNo", String.valueOf(pageIndex));
        param.put("queryType", "2");
        if (!TextUtils.isEmpty(tradeType)) {
            param.put("tradeType", tradeType);
        }
        if (!TextUtils.isEmpty(carType)) {
            param.put("carType", carType);
        }
        if (!TextUtils.isEmpty(weightStart)) {
            param.put("dwcAStar", weightStart);
        }
        if (!TextUtils.isEmpty(weightEnd)) {
            param.put("dwcAEnd", weightEnd);
        }
        if (!TextUtils.isEmpty(priceStart)) {
            param.put("quotedPriceStar", priceStart);
        }
        if (!TextUtils.isEmpty(priceEnd)) {
            param.put("quotedPriceEnd", priceEnd);
        }
        // The parameter map is passed twice to buildPostForm alongside the POST builder for the
        // list endpoint; the result is executed asynchronously and its outcome reaches one of the
        // callbacks below.
        PostFormRequests.buildPostForm(param, OkHttpUtils.post().url(ApiUrls.shipTradeList), param)
                .execute(new JsonCallback<CommonResponse<ShipTrdeData>>(this, context) {

                    @Override
                    public void onResponse(CommonResponse<ShipTrdeData> response, int id) {
                        // Rows are shown only when isSecretOk() returns false; a null data payload
                        // leaves the list as it is.
                        if (!response.isSecretOk()) {
                            try {
                                ShipTrdeData result = response.getData();
                                if (null != result) {
                                    // Any exception while reading the nested page, such as a
                                    // missing getPageDate(), is caught and the list is cleared
                                    // instead.
                                    showData(result.getPageDate().getItems());
                                }
                            } catch (Exception e) {
                                showData(null);
                            }
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // The loading indicator is shown before the base callback runs, and only
                        // when loadingView has been set up.
                        if (null != loadingView) {
                            loadingView.showLoading();
                        }
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or parse failure clears the list through showData(null) rather
                        // than keeping the previous rows.
                        showData(null);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the publish screen, started with code 100, refreshes the list;
        // the base class still receives every result afterward.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                refresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's item is passed in a Bundle under the key "shipTrdeItem", so the detail
        // screen must read that same key and the item must be Serializable.
        ShipTrdeItem shipTrdeItem = (ShipTrdeItem) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("shipTrdeItem", shipTrdeItem);
        ActivityNavigator.startActivityWithBundle(this, ShipTradeDetailAct.class, bundle);
    }

    @OnClick(3581)
    public void ontv_1Clicked(View view) {
        // Rebuilding before showing lets the popup highlight the current carType; it drops down
        // directly under the tapped view with no offset.
        initShipTypePopup();
        shipTypePopup.showAsDropDown(view, 0, 0);
    }


    @OnClick(3582)
    public void ontvWeightClicked(View view) {
        // Built fresh on each tap so the highlighted entry reflects weightType at that moment.
        initWeightPopup();
        weightPopup.showAsDropDown(view, 0, 0);
    }


    @OnClick(3579)
    public void ontv_3Clicked(View view) {
        // Built fresh on each tap so the highlighted entry reflects priceType at that moment.
        initPricePopup();
        pricePopup.showAsDropDown(view, 0, 0);
    }


    @OnClick(3580)
    public void ontv_4Clicked(View view) {
        // Choices made in the three popups only reach the server through a reload like this one,
        // which sends the stored filter fields from page 1.
        resetAndReload();
    }

    /**
     * 获取banner
     */
    private void getBannerList() {
        // The banner comes from a fixed address rather than from ApiUrls, and is fetched with a
        // GET request.
        String url = "https://portal.example/app/banner";
        Map<String, String> param = new HashMap<>();
        // The banner page size follows the list's pageSize, and it always asks for the first page.
        param.put("size", String.valueOf(pageSize));
        param.put("current", "1");
        param.put("targetTerminal", "4");
        GetBuilder getBuilder = (GetBuilder) OkHttpUtils.get().url(url);
        getBuilder.params(param).build()
                .execute(new JsonCallback<CommonResponse<BannerListData>>(this, context) {

                    @Override
                    public void onResponse(CommonResponse<BannerListData> response, int id) {
                        if (!response.isSecretOk()) {
                            BannerListData data = response.getData();
                            // The banner is updated only when the payload has at least one entry;
                            // an empty list or a failed call leaves the banner unchanged.
                            if (data != null && data.getList().size() > 0) {
                                loadBannerImages(data.getList());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }


    /**
     * 加载图片
     */
    private void loadBannerImages(final List<BannerList> data) {
        // Collects the image URLs in the same order as the entries, so index i in images matches
        // index i in data.
        List<String> images = new ArrayList<>();
        for (BannerList bannerList :
                data) {
            images.add(bannerList.getUrl());
        }
        // The banner setup is handed to ShipBannerSetupTask on a new background thread, together
        // with this activity, the URL list and the original entries.
        new Thread(new ShipBannerSetupTask(this, images, data)).start();
    }


    /**
     * Inflates a new price menu, highlights the stored choice, wires each entry to write its range
     * into the filter fields, and assigns the result to pricePopup.
     */
    public final void initPricePopup() {
        View popupView = LayoutInflater.from(this)
                .inflate(R.layout.layout_pricetype_pop, null);

        TextView tv0 = (TextView) popupView.findViewById(R.id.tv_pop0);
        TextView tv1 = (TextView) popupView.findViewById(R.id.tv_pop1);
        TextView tv2 = (TextView) popupView.findViewById(R.id.tv_pop2);
        TextView tv3 = (TextView) popupView.findViewById(R.id.tv_pop3);

        // An empty priceType highlights the first entry; otherwise the entry whose tag equals
        // priceType is highlighted and the rest are set to gray, and a value matching no tag
        // leaves the colours from the layout.
        if (TextUtils.isEmpty(priceType)) {
            tv0.setTextColor(0xff3586ff);
            tv1.setTextColor(0xff333333);
            tv2.setTextColor(0xff333333);
            tv3.setTextColor(0xff333333);
        } else {
            if (TextUtils.equals(tv1.getTag().toString(), priceType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff3586ff);
                tv2.setTextColor(0xff333333);
                tv3.setTextColor(0xff333333);
            } else if (TextUtils.equals(tv2.getTag().toString(), priceType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff333333);
                tv2.setTextColor(0xff3586ff);
                tv3.setTextColor(0xff333333);
            } else if (TextUtils.equals(tv3.getTag().toString(), priceType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff333333);
                tv2.setTextColor(0xff333333);
                tv3.setTextColor(0xff3586ff);
            }
        }

        // The first entry clears both price bounds so that no price fields are sent.
        tv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceStart = "";
                priceEnd = "";
                priceType = tv0.getTag().toString();
                // The listener reads the pricePopup field at click time, which by then refers to
                // the window created at the end of this method.
                pricePopup.dismiss();
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries map to ranges with one open end: tv1 sends only an upper bound of
                // 100000, tv2 sends 100000 to 500000, and tv3 sends only a lower bound of 500000.
                priceStart = "";
                priceEnd = "100000";
                priceType = tv1.getTag().toString();
                pricePopup.dismiss();
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceStart = "100000";
                priceEnd = "500000";
                priceType = tv2.getTag().toString();
                pricePopup.dismiss();
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceStart = "500000";
                priceEnd = "";
                priceType = tv3.getTag().toString();
                pricePopup.dismiss();
            }
        });

        //创建 PopupWindow 对象，其中：
        //第一个参数是用于 PopupWindow 中的 View，第二个参数是 PopupWindow 的宽度，
        //第三个参数是 PopupWindow 的高度
        pricePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置 PopupWindow 的弹出和退出动画。
        pricePopup.setAnimationStyle(R.style.RightTopPopAnim);
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it without making
        // a choice.
        pricePopup.setFocusable(true);
        PopupHelper.applyBackground(0, pricePopup);
        pricePopup.setOutsideTouchable(true);
    }

    /**
     * Same pattern as the price popup but with ten vehicle entries; each entry's tag string is
     * stored as carType and sent as-is.
     */
    public final void initShipTypePopup() {
        View popupView = LayoutInflater.from(this)
                .inflate(R.layout.layout_shiptype_pop, null);

        TextView tv0 = (TextView) popupView.findViewById(R.id.tv_pop0);
        TextView tv1 = (TextView) popupView.findViewById(R.id.tv_pop1);
        TextView tv2 = (TextView) popupView.findViewById(R.id.tv_pop2);
        TextView tv3 = (TextView) popupView.findViewById(R.id.tv_pop3);
        TextView tv4 = (TextView) popupView.findViewById(R.id.tv_pop4);
        TextView tv5 = (TextView) popupView.findViewById(R.id.tv_pop5);
        TextView tv6 = (TextView) popupView.findViewById(R.id.tv_pop6);
        TextView tv7 = (TextView) popupView.findViewById(R.id.tv_pop7);
        TextView tv8 = (TextView) popupView.findViewById(R.id.tv_pop8);
        TextView tv9 = (TextView) popupView.findViewById(R.id.tv_pop9);

        // An empty carType highlights the first entry; otherwise the single entry whose tag
        // matches is highlighted and the others are set to gray.
        if (TextUtils.isEmpty(carType)) {
            tv0.setTextColor(0xff3586ff);
            tv1.setTextColor(0xff333333);
            tv2.setTextColor(0xff333333);
            tv3.setTextColor(0xff333333);
            tv4.setTextColor(0xff333333);
            tv5.setTextColor(0xff333333);
            tv6.setTextColor(0xff333333);
            tv7.setTextColor(0xff333333);
            tv8.setTextColor(0xff333333);
            tv9.setTextColor(0xff333333);
        } else {
            if (TextUtils.equals(tv1.getTag().toString(), carType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff3586ff);
                tv2.setTextColor(0xff333333);
                tv3.setTextColor(0xff333333);
                tv4.setTextColor(0xff333333);
                tv5.setTextColor(0xff333333);
                tv6.setTextColor(0xff333333);
                tv7.setTextColor(0xff333333);
                tv8.setTextColor(0xff333333);
                tv9.setTextColor(0xff333333);
            } else if (TextUtils.equals(tv2.getTag().toString(), carType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff333333);
                tv2.setTextColor(0xff3586ff);
                tv3.setTextColor(0xff333333);
                tv4.setTextColor(0xff333333);
                tv5.setTextColor(0xff333333);
                tv6.setTextColor(0xff333333);
                tv7.setTextColor(0xff333333);
                tv8.setTextColor(0xff333333);
                tv9.setTextColor(0xff333333);
            } else if (TextUtils.equals(tv3.getTag().toString(), carType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff333333);
                tv2.setTextColor(0xff333333);
                tv3.setTextColor(0xff3586ff);
                tv4.setTextColor(0xff333333);
                tv5.setTextColor(0xff333333);
                tv6.setTextColor(0xff333333);
                tv7.setTextColor(0xff333333);
                tv8.setTextColor(0xff333333);
                tv9.setTextColor(0xff333333);
            } else if (TextUtils.equals(tv4.getTag().toString(), carType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff333333);
                tv2.setTextColor(0xff333333);
                tv3.setTextColor(0xff333333);
                tv4.setTextColor(0xff3586ff);
                tv5.setTextColor(0xff333333);
                tv6.setTextColor(0xff333333);
                tv7.setTextColor(0xff333333);
                tv8.setTextColor(0xff333333);
                tv9.setTextColor(0xff333333);
            } else if (TextUtils.equals(tv5.getTag().toString(), carType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff333333);
                tv2.setTextColor(0xff333333);
                tv3.setTextColor(0xff333333);
                tv4.setTextColor(0xff333333);
                tv5.setTextColor(0xff3586ff);
                tv6.setTextColor(0xff333333);
                tv7.setTextColor(0xff333333);
                tv8.setTextColor(0xff333333);
                tv9.setTextColor(0xff333333);
            } else if (TextUtils.equals(tv6.getTag().toString(), carType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff333333);
                tv2.setTextColor(0xff333333);
                tv3.setTextColor(0xff333333);
                tv4.setTextColor(0xff333333);
                tv5.setTextColor(0xff333333);
                tv6.setTextColor(0xff3586ff);
                tv7.setTextColor(0xff333333);
                tv8.setTextColor(0xff333333);
                tv9.setTextColor(0xff333333);
            } else if (TextUtils.equals(tv7.getTag().toString(), carType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff333333);
                tv2.setTextColor(0xff333333);
                tv3.setTextColor(0xff333333);
                tv4.setTextColor(0xff333333);
                tv5.setTextColor(0xff333333);
                tv6.setTextColor(0xff333333);
                tv7.setTextColor(0xff3586ff);
                tv8.setTextColor(0xff333333);
                tv9.setTextColor(0xff333333);
            } else if (TextUtils.equals(tv8.getTag().toString(), carType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff333333);
                tv2.setTextColor(0xff333333);
                tv3.setTextColor(0xff333333);
                tv4.setTextColor(0xff333333);
                tv5.setTextColor(0xff333333);
                tv6.setTextColor(0xff333333);
                tv7.setTextColor(0xff333333);
                tv8.setTextColor(0xff3586ff);
                tv9.setTextColor(0xff333333);
            } else if (TextUtils.equals(tv9.getTag().toString(), carType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff333333);
                tv2.setTextColor(0xff333333);
                tv3.setTextColor(0xff333333);
                tv4.setTextColor(0xff333333);
                tv5.setTextColor(0xff333333);
                tv6.setTextColor(0xff333333);
                tv7.setTextColor(0xff333333);
                tv8.setTextColor(0xff333333);
                tv9.setTextColor(0xff3586ff);
            }
        }

        tv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the range popups, the first entry stores its own tag, so carType becomes
                // whatever that tag holds and is sent whenever it is non-empty.
                carType = tv0.getTag().toString();
                // Choosing an entry only records carType and closes the menu; the list is not
                // reloaded here.
                shipTypePopup.dismiss();
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carType = tv1.getTag().toString();
                shipTypePopup.dismiss();
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carType = tv2.getTag().toString();
                shipTypePopup.dismiss();
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carType = tv3.getTag().toString();
                shipTypePopup.dismiss();
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carType = tv4.getTag().toString();
                shipTypePopup.dismiss();
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carType = tv5.getTag().toString();
                shipTypePopup.dismiss();
            }
        });
        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carType = tv6.getTag().toString();
                shipTypePopup.dismiss();
            }
        });
        tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carType = tv7.getTag().toString();
                shipTypePopup.dismiss();
            }
        });
        tv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carType = tv8.getTag().toString();
                shipTypePopup.dismiss();
            }
        });
        tv9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carType = tv9.getTag().toString();
                shipTypePopup.dismiss();
            }
        });

        //创建 PopupWindow 对象，其中：
        //第一个参数是用于 PopupWindow 中的 View，第二个参数是 PopupWindow 的宽度，
        //第三个参数是 PopupWindow 的高度
        shipTypePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置 PopupWindow 的弹出和退出动画。
        shipTypePopup.setAnimationStyle(R.style.RightTopPopAnim);
        // Set up the same way as the price popup, so an outside tap dismisses it.
        shipTypePopup.setFocusable(true);
        PopupHelper.applyBackground(0, shipTypePopup);
        shipTypePopup.setOutsideTouchable(true);
    }

    /**
     * Same pattern as the price popup with five load entries; each entry sets weightStart and
     * weightEnd, and weightType only controls highlighting.
     */
    public final void initWeightPopup() {
        View popupView = LayoutInflater.from(this)
                .inflate(R.layout.layout_weighttype_pop, null);

        TextView tv0 = (TextView) popupView.findViewById(R.id.tv_pop0);
        TextView tv1 = (TextView) popupView.findViewById(R.id.tv_pop1);
        TextView tv2 = (TextView) popupView.findViewById(R.id.tv_pop2);
        TextView tv3 = (TextView) popupView.findViewById(R.id.tv_pop3);
        TextView tv4 = (TextView) popupView.findViewById(R.id.tv_pop4);

        // An empty weightType highlights the first entry, otherwise the entry whose tag matches
        // it; a value matching no tag leaves the layout's colours.
        if (TextUtils.isEmpty(weightType)) {
            tv0.setTextColor(0xff3586ff);
            tv1.setTextColor(0xff333333);
            tv2.setTextColor(0xff333333);
            tv3.setTextColor(0xff333333);
            tv4.setTextColor(0xff333333);
        } else {
            if (TextUtils.equals(tv1.getTag().toString(), weightType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff3586ff);
                tv2.setTextColor(0xff333333);
                tv3.setTextColor(0xff333333);
                tv4.setTextColor(0xff333333);
            } else if (TextUtils.equals(tv2.getTag().toString(), weightType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff333333);
                tv2.setTextColor(0xff3586ff);
                tv3.setTextColor(0xff333333);
                tv4.setTextColor(0xff333333);
            } else if (TextUtils.equals(tv3.getTag().toString(), weightType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff333333);
                tv2.setTextColor(0xff333333);
                tv3.setTextColor(0xff3586ff);
                tv4.setTextColor(0xff333333);
            } else if (TextUtils.equals(tv4.getTag().toString(), weightType)) {
                tv0.setTextColor(0xff333333);
                tv1.setTextColor(0xff333333);
                tv2.setTextColor(0xff333333);
                tv3.setTextColor(0xff333333);
                tv4.setTextColor(0xff3586ff);
            }
        }

        tv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both bounds means neither dwcAStar nor dwcAEnd is sent.
                weightStart = "";
                weightEnd = "";
                weightType = tv0.getTag().toString();
                weightPopup.dismiss();
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ranges are tv1 up to 1000, tv2 1000 to 2000, tv3 2000 to 3000, and tv4 from
                // 3000 with no upper bound; an empty side is simply left out of the request.
                weightStart = "";
                weightEnd = "1000";
                weightType = tv1.getTag().toString();
                weightPopup.dismiss();
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightStart = "1000";
                weightEnd = "2000";
                weightType = tv2.getTag().toString();
                weightPopup.dismiss();
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightStart = "2000";
                weightEnd = "3000";
                weightType = tv3.getTag().toString();
                weightPopup.dismiss();
            }
        });

        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightStart = "3000";
                weightEnd = "";
                weightType = tv4.getTag().toString();
                weightPopup.dismiss();
            }
        });

        //创建 PopupWindow 对象，其中：
        //第一个参数是用于 PopupWindow 中的 View，第二个参数是 PopupWindow 的宽度，
        //第三个参数是 PopupWindow 的高度
        weightPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置 PopupWindow 的弹出和退出动画。
        weightPopup.setAnimationStyle(R.style.RightTopPopAnim);
        // Set up the same way as the other popups, so an outside tap dismisses it.
        weightPopup.setFocusable(true);
        PopupHelper.applyBackground(0, weightPopup);
        weightPopup.setOutsideTouchable(true);
    }

}
