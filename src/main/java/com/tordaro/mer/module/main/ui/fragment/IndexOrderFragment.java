/*
 * Shows a paged list of goods sources fetched from the server for a logged-in user, and routes
 * taps to detail, driver-selection or ship-search screens. loadData posts the base list fragment's
 * pageSize and pageIndex with flag 5, then passes the parsed source list to setListData, or calls
 * updateErrorState when the request fails. createAdapter builds each row, choosing texts, colours,
 * icons and the price label from the item's isMonthly, isTon, sourceModel, freightType and
 * phoneContact values. Login and goods-update events, handled on the main thread, trigger a
 * reload, and three buttons open fixed document links in an external viewer.
 */
package com.tordaro.mer.module.main.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.prefs.AppPreferences;

import api.ApiUrls;

import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.DateUtils;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.goods.entity.UpdateGoodsEvent;
import com.tordaro.mer.module.goods.ui.FindShipListAct;
import com.tordaro.mer.module.goods.ui.GoodSourceTextHelper;
import com.tordaro.mer.module.goods.ui.GoodsDetailAct;
import com.tordaro.mer.module.goods.ui.SelectDriverAct;
import com.tordaro.mer.module.goods.ui.ShortGoodsDetailAct;
import com.tordaro.mer.module.main.entity.GoodSource;
import com.tordaro.mer.module.main.entity.GoodSourceData;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import app.network.JsonCallback;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on BaseListFragment for pageSize, pageIndex, refreshing, adapter and the list-state
 * helpers called below.
 */
public class IndexOrderFragment extends BaseListFragment<GoodSource> {

    @Override
    public void loadData() {
        // Without a login no request is sent and the list keeps whatever it already shows;
        // onLoginEvent calls this method again once a login happens.
        if (!AppPreferences.getInstance(getActivity()).isLoginStatus()) {
            return;
        }
        // pageNo is the base class's current pageIndex, so paging is driven entirely by
        // BaseListFragment; flag is always sent as "5".
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("flag", "5");

        OkHttpUtils.post()
                .url(ApiUrls.SOURCE_LIST_URL)
                .params(params)
                .build()
                .execute(new JsonCallback<CommonResponse<GoodSourceData>>(this, getBaseActivity()) {
                    @Override
                    public void onResponse(CommonResponse<GoodSourceData> response, int id) {
                        if (!response.isSecretOk()) {
                            try {
                                // A null data object leaves the list untouched, while any
                                // exception thrown while reading or applying the payload,
                                // including one from setListData, falls back to setListData(null).
                                GoodSourceData data = response.getData();
                                if (data != null) {
                                    setListData(data.getSourceList());
                                }

                            } catch (Exception e) {
                                setListData(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (e instanceof SocketTimeoutException) {
                        }
                        // Timeouts take the same path as every other failure: the base class error
                        // state is shown.
                        updateErrorState();
                    }

                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_transport;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // convert runs for each bound position and holders are recycled, so every branch below
        // sets a view's visibility, text or image both ways instead of relying on the layout
        // defaults.
        return new BaseRecyclerAdapter<GoodSource>(R.layout.item_index_goods_source) {
            @Override
            public void convert(ItemViewHolder holder, @SuppressLint("RecyclerView") GoodSource item, int position) {
                // The status badge is shown only when the state text is non-empty; its background
                // comes from isClose, where "0" selects the close icon and any other value the
                // normal one.
                if (!TextUtils.isEmpty(item.getStateInfo())) {
                    if ("0".equals(item.getIsClose())) {
                        holder.getView(R.id.tv_status).setBackgroundResource(R.mipmap.icon_status_close);
                    } else {
                        holder.getView(R.id.tv_status).setBackgroundResource(R.mipmap.icon_status_normal);
                    }
                    if (!TextUtils.isEmpty(item.getStateInfo())) {
                        holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_status, item.getStateInfo());
                    } else {
                        holder.getView(R.id.tv_status).setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.tv_status).setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_public, item.getPublicState());
                // Runs after the badge logic above and overrides it, so this one state text always
                // hides the badge.
                if ("待确认司机".equals(item.getStateInfo())) {
                    holder.getView(R.id.tv_status).setVisibility(View.GONE);
                }

                // The find-ship button is hidden when isClose is "0"; getIsClose must not be null
                // here because equals is called on it.
                if (item.getIsClose().equals("0")) {
                    holder.getView(R.id.tv_find_ship).setVisibility(View.GONE);
                } else
                    holder.getView(R.id.tv_find_ship).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_start, item.getStartCity());      //发货地
                holder.setText(R.id.tv_end, item.getEndCity());         //交货地
                holder.setText(R.id.tv_load_time, item.getLoadDateLabel() + "装货");        //装货日期
                holder.setText(R.id.tv_carType, item.getCarSummary());       //车辆要求
                // The button's icon and its target both follow isMonthly: "1" shows the driver
                // icon and opens SelectDriverAct, any other value opens FindShipListAct, each
                // given the row's sourceId.
                if ("1".equals(item.getIsMonthly())) {
                    ((ImageView)holder.getView(R.id.tv_find_ship)).setImageResource(R.mipmap.looking_for_a_driver);
                } else {
                    ((ImageView)holder.getView(R.id.tv_find_ship)).setImageResource(R.mipmap.looking_for_a_ship_ic);

                }
                // The listener captures this row's item, so it is set again on every bind to point
                // at the current row.
                holder.getView(R.id.tv_find_ship).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sourceId", item.getSourceId());

                        if ("1".equals(item.getIsMonthly())) {
                            ActivityNavigator.startActivityWithBundle(getActivity(), SelectDriverAct.class, bundle);

                        } else {
                            ActivityNavigator.startActivityWithBundle(getActivity(), FindShipListAct.class, bundle);
                        }

                    }
                });
                holder.setText(R.id.tv_loadAddress, item.getLoadAddress());      //详细发货地
                holder.setText(R.id.tv_unloadAddress, item.getUnloadAddress());         //详细交货地
                /*月结*/
                if ("1".equals(item.getIsMonthly())) {
                    // Monthly rows show the full amount with the "月结" tag; otherwise isTon "1"
                    // shows "余" plus the surplus amount with the "批量" tag, and any other row hides
                    // the tag.
                    holder.setText(R.id.tv_weight, item.getAmount());        //货重
                    ((TextView) holder.getView(R.id.tv_weight)).setTextColor(getResources().getColor(R.color.color_414141));        //货重
                    holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView)holder.getView(R.id.iv_publish_type)).setText("月结");
                    holder.getView(R.id.iv_publish_type).setBackgroundResource(R.drawable.green_text_normal);
                    /*批量*/
                } else if ("1".equals(item.getIsTon())) {
                    holder.setText(R.id.tv_weight, "余" + item.getSurplusAmout());
                    ((TextView) holder.getView(R.id.tv_weight)).setTextColor(getResources().getColor(R.color.color_414141));
                    holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView)holder.getView(R.id.iv_publish_type)).setText("批量");
                    holder.getView(R.id.iv_publish_type).setBackgroundResource(R.drawable.org_text_normal);
                } else {
                    holder.setText(R.id.tv_weight, item.getAmount());        //货重
                    ((TextView) holder.getView(R.id.tv_weight)).setTextColor(getResources().getColor(R.color.color_414141));        //货重
                    holder.getView(R.id.iv_publish_type).setVisibility(View.GONE);
                }
                // Names longer than 8 characters keep their first 8 and get "..." appended, so a
                // 10-character name becomes 11 characters; getSourceName must not be null.
                String goodName = item.getSourceName();
                if (goodName.length() > 8){
                    goodName = goodName.substring(0,8);
                    goodName += "...";
                }
                holder.setText(R.id.tv_sort, goodName);        //货品名称
                String type = item.getSourceModel();
                TextView tvWeight = (TextView) holder.getView(R.id.tv_weight);
                // sourceModel "2" hides the divider and load time, shows both short-type markers,
                // decides the tag from isMonthly alone so a ton-only row loses its tag, and
                // rewrites the weight, e.g. surplus 10 and 3 trips give "余10 3车"; sourceModel must
                // not be null.
                if(type.equals("2")){
                    //零担
                    holder.getView(R.id.view_line2).setVisibility(View.GONE);//竖线
                    holder.getView(R.id.tv_load_time).setVisibility(View.GONE);//装货时间
                    holder.getView(R.id.iv_short_type).setVisibility(View.VISIBLE);

                    holder.getView(R.id.short_icon).setVisibility(View.VISIBLE); //零担icon

                    if (item.getIsMonthly().equals("1")){
                        holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    }else {
                        holder.getView(R.id.iv_publish_type).setVisibility(View.GONE);
                    }
                    tvWeight.setText("余"+item.getSurplusAmout()+" "+item.getCarTimesTotal()+"车");
                }else {
                    // Other models restore the views that the branch above hides, which recycled
                    // holders need.
                    holder.getView(R.id.view_line2).setVisibility(View.VISIBLE);//竖线
                    holder.getView(R.id.tv_load_time).setVisibility(View.VISIBLE);//装货时间
                    holder.getView(R.id.iv_short_type).setVisibility(View.GONE);
                    holder.getView(R.id.short_icon).setVisibility(View.GONE); //零担icon
                }


                // Price label: the unit is "积分/" for monthly rows and "元/" otherwise. Freight type
                // "2" prints MoneyUtils.format(price), the unit and "车"; other freight types hand
                // the holder and tv_money to GoodSourceTextHelper.appendGoodSourceAndDispatch. Ton
                // rows with phoneContact "1" and sourceModel "1" show "电议" instead of a price.
                if ("1".equals(item.getIsMonthly())) {
                    if (!"1".equals(item.getIsTon())) {
                        if ("2".equals(item.getFreightType())) {
                            holder.setText(R.id.tv_money, MoneyUtils.format(item.getPrice()) + "积分/车");
                        } else {
                            GoodSourceTextHelper.appendGoodSourceAndDispatch(item, new StringBuilder(), "积分/", holder, R.id.tv_money);
                        }
                    } else {
                        if ("1".equals(item.getPhoneContact())) {
                            if(type.equals("1")){
                                holder.setText(R.id.tv_money,"电议");
                            }else {
                                GoodSourceTextHelper.appendGoodSourceAndDispatch(item, new StringBuilder(), "积分/", holder, R.id.tv_money);
                            }

                        } else {
                            if ("2".equals(item.getFreightType())) {
                                holder.setText(R.id.tv_money, MoneyUtils.format(item.getPrice()) + "积分/车");
                            } else {
                                GoodSourceTextHelper.appendGoodSourceAndDispatch(item, new StringBuilder(), "积分/", holder, R.id.tv_money);
                            }
                        }
                    }
                } else {
                    // Same decision tree as the monthly branch above; only the unit differs.
                    if (!"1".equals(item.getIsTon())) {
                        if ("2".equals(item.getFreightType())) {
                            holder.setText(R.id.tv_money, MoneyUtils.format(item.getPrice()) + "元/车");
                        } else {
                            GoodSourceTextHelper.appendGoodSourceAndDispatch(item, new StringBuilder(), "元/", holder, R.id.tv_money);
                        }
                    } else {
                        if ("1".equals(item.getPhoneContact())) {
                            if(type.equals("1")){
                                holder.setText(R.id.tv_money,"电议");
                            }else {
                                GoodSourceTextHelper.appendGoodSourceAndDispatch(item, new StringBuilder(), "元/", holder, R.id.tv_money);
                            }
                        } else {
                            if ("2".equals(item.getFreightType())) {
                                holder.setText(R.id.tv_money, MoneyUtils.format(item.getPrice()) + "元/车");
                            } else {
                                GoodSourceTextHelper.appendGoodSourceAndDispatch(item, new StringBuilder(), "元/", holder, R.id.tv_money);
                            }
                        }
                    }

                }
                holder.setText(R.id.tv_issue, item.getCreator());   //发布人
                // A creation time that DateUtils cannot format leaves the time field empty instead
                // of failing the whole bind.
                try {
                    holder.setText(R.id.tv_time, DateUtils.formatShortDateTime(item.getCreateTime()));
                } catch (Exception e) {
                    holder.setText(R.id.tv_time, "");
                }
                // Read back after all price branches so the prepay suffix is appended to whatever
                // they wrote, e.g. a label X becomes "X 可预付".
                TextView tv_money = (TextView) holder.getView(R.id.tv_money);
                if ("1".equals(item.getIsPreparePay())) {
                    tv_money.setText(tv_money.getText().toString() + " 可预付");
                }
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // sourceModel "1" opens GoodsDetailAct and any other value opens ShortGoodsDetailAct, both
        // with the sourceId; a null model would throw.
        GoodSource goodSource = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("sourceId", goodSource.getSourceId());
        if(goodSource.getSourceModel().equals("1")){
            ActivityNavigator.startActivityWithBundle(getActivity(), GoodsDetailAct.class, bundle);
        }else {
            ActivityNavigator.startActivityWithBundle(getActivity(), ShortGoodsDetailAct.class, bundle);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Stops any refresh in progress and requests the list again, now that the login check in
        // loadData passes; refreshing is set to true only after the request has been issued.
        finishRefresh();
        loadData();
        refreshing = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGoodsEvent(UpdateGoodsEvent event) {
        // Any goods update reloads through the base class refreshData rather than calling loadData
        // directly.
        refreshData();
    }


    /**
     * Each of the three document buttons opens a fixed PDF link with ACTION_VIEW; startActivity
     * throws if no installed app can handle the link.
     */
    @OnClick(R.id.tv_f_1)
    public void ontv_1Clicked(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/%E6%96%87%E4%BB%B6/1%20%E5%85%B3%E4%BA%8E%E5%8D%B0%E5%8F%91%E5%B9%BF%E4%B8%9C%E7%9C%81%E7%81%B5%E6%B4%BB%E5%B0%B1%E4%B8%9A%E4%BA%BA%E5%91%98%E5%8F%82%E5%8A%A0%E4%BC%81%E4%B8%9A%E8%81%8C%E5%B7%A5%E5%9F%BA%E6%9C%AC%E5%85%BB%E8%80%81%E4%BF%9D%E9%99%A9%E5%8A%9E%E6%B3%95%E7%9A%84%E9%80%9A%E7%9F%A5%EF%BC%88%E7%B2%A4%E4%BA%BA%E7%A4%BE%E8%A7%84%5B2021%5D5%E5%8F%B7%EF%BC%89.pdf")));

    }

    @OnClick(R.id.tv_f_2)
    public void ontvF2Clicked(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/%E6%96%87%E4%BB%B6/2%20%E5%85%B3%E4%BA%8E%E5%81%9A%E5%A5%BD%E7%81%B5%E6%B4%BB%E5%B0%B1%E4%B8%9A%E4%BA%BA%E5%91%98%E5%8F%82%E5%8A%A0%E5%A4%B1%E4%B8%9A%E4%BF%9D%E9%99%A9%E8%AF%95%E7%82%B9%E7%9B%B8%E5%85%B3%E5%B7%A5%E4%BD%9C%E7%9A%84%E9%80%9A%E7%9F%A5(%E7%B2%A4%E4%BA%BA%E7%A4%BE%E5%87%BD%E3%80%902021%E3%80%91366%E5%8F%B7).pdf")));

    }

    @OnClick(R.id.tv_f_3)
    public void ontv_3Clicked(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/%E6%96%87%E4%BB%B6/%E5%B9%BF%E4%B8%9C%E7%9C%81%E4%BA%A4%E9%80%9A%E8%BF%90%E8%BE%93%E5%8E%85%E8%BD%AC%E5%8F%91%E3%80%8A%E5%B9%BF%E4%B8%9C%E7%9C%81%E9%81%93%E8%B7%AF%E8%BF%90%E8%BE%93%E5%8D%8F%E4%BC%9A%E5%85%B3%E4%BA%8E%E4%BB%8E%E7%B4%A7%E4%BB%8E%E4%B8%A5%E4%BB%8E%E7%BB%86%E6%8A%93%E5%A5%BD%E6%98%A5%E8%BF%90%E6%9C%9F%E9%97%B4%E8%A1%8C%E4%B8%9A%E5%AE%89%E5%85%A8%E7%94%9F%E4%BA%A7%E5%B7%A5%E4%BD%9C%E7%9A%84%E5%80%A1%E8%AE%AE%E4%B9%A6%E3%80%8B%E7%9A%84%E9%80%9A%E7%9F%A5.pdf")));

    }
}
