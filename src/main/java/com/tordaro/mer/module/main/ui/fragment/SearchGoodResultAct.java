/*
 * Shows a paged list of goods sources that match the search criteria passed in. initData reads the
 * SearchGoodsEvent from the intent extras. requestData turns the event's non-empty fields into
 * POST parameters for the goods-source list endpoint and hands the returned sourceList to
 * showData. The adapter's convert then fills each row from a GoodSource. Tapping a row opens a
 * detail screen chosen by sourceModel, while a row's find-ship button opens a driver or ship
 * selection screen chosen by isMonthly; both pass only the sourceId.
 */
package com.tordaro.mer.module.main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;
import api.ApiUrls;
import app.network.JsonCallback;
import app.prefs.AppPreferences;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.DateUtils;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.goods.entity.SearchGoodsEvent;
import com.tordaro.mer.module.goods.ui.FindShipListAct;
import com.tordaro.mer.module.goods.ui.GoodSourceTextHelper;
import com.tordaro.mer.module.goods.ui.GoodsDetailAct;
import com.tordaro.mer.module.goods.ui.SelectDriverAct;
import com.tordaro.mer.module.goods.ui.ShortGoodsDetailAct;
import com.tordaro.mer.module.main.entity.GoodSource;
import com.tordaro.mer.module.main.entity.GoodSourceData;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import okhttp3.Call;

public class SearchGoodResultAct extends BaseListActivity<GoodSource> {

    /**
     * Starts as an empty event, so requestData can run with only paging and flag parameters when
     * no event was passed; initData may replace it.
     */
    public SearchGoodsEvent searchEvent = new SearchGoodsEvent();

    @Override
    public int getLayoutId() {
        return R.layout.act_history_waybill;
    }

    @Override
    public CharSequence getPageTitle() {
        return "搜索结果";
    }

    @Override
    public void initData() {
        // Only a bundle that contains the event key replaces the default. If the stored value is
        // null, the field becomes null and requestData then sends the paging parameters alone.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("event")) {
            searchEvent = (SearchGoodsEvent) bundle.getSerializable("event");
        }
    }

    @Override
    public BaseRecyclerAdapter<GoodSource> createAdapter() {
        // Each call binds one row from one GoodSource. Every visibility that one branch turns off
        // is turned on in another branch, so a row's look depends only on the item being bound.
        return new BaseRecyclerAdapter<GoodSource>(R.layout.item_index_goods_source) {
            @Override
            public void convert(ItemViewHolder holder, final GoodSource item, int position) {

                // The status label shows only for a non-empty stateInfo. Its background is picked
                // by isClose: "0" gives the closed icon, and any other value gives the normal one.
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
                // The find-ship button is hidden for sources with isClose "0", the same value that
                // picks the closed status background above.
                if (item.getIsClose().equals("0")) {
                    holder.getView(R.id.tv_find_ship).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_find_ship).setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_public, item.getPublicState());

                // Runs after the status logic, so this state always ends with the label hidden
                // even though stateInfo is non-empty.
                if ("待确认司机".equals(item.getStateInfo())) {
                    holder.getView(R.id.tv_status).setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_start, item.getStartCity());
                holder.setText(R.id.tv_end, item.getEndCity());
                holder.setText(R.id.tv_load_time, item.getLoadDateLabel() + "装货");
                holder.setText(R.id.tv_loadAddress, item.getLoadAddress());
                holder.setText(R.id.tv_unloadAddress, item.getUnloadAddress());
                // The button sends only the sourceId; a source with isMonthly "1" goes to
                // SelectDriverAct, and any other goes to FindShipListAct.
                holder.getView(R.id.tv_find_ship).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sourceId", item.getSourceId());
                        if ("1".equals(item.getIsMonthly())) {
                            ActivityNavigator.startActivityWithBundle(SearchGoodResultAct.this, SelectDriverAct.class, bundle);
                        } else {
                            ActivityNavigator.startActivityWithBundle(SearchGoodResultAct.this, FindShipListAct.class, bundle);
                        }
                    }
                });
                // Weight text and tag: a monthly source shows the amount with a "月结" tag.
                // Otherwise, a source with isTon "1" shows the remaining amount prefixed with "余"
                // and a "批量" tag, and the rest show the amount with no tag. The find-ship button
                // icon also differs between monthly and other sources.
                if ("1".equals(item.getIsMonthly())) {
                    holder.setText(R.id.tv_weight, item.getAmount());
                    ((TextView) holder.getView(R.id.tv_weight)).setTextColor(getResources().getColor(R.color.color_414141));
                    holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.iv_publish_type)).setText("月结");
                    holder.getView(R.id.iv_publish_type).setBackgroundResource(R.drawable.green_text_normal);
                    ((ImageView) holder.getView(R.id.tv_find_ship)).setImageResource(R.mipmap.looking_for_a_driver);

                } else {
                    if ("1".equals(item.getIsTon())) {
                        holder.setText(R.id.tv_weight, "余" + item.getSurplusAmout());
                        ((TextView) holder.getView(R.id.tv_weight)).setTextColor(getResources().getColor(R.color.color_FF8400));
                        holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.iv_publish_type)).setText("批量");
                        holder.getView(R.id.iv_publish_type).setBackgroundResource(R.drawable.org_text_normal);
                    } else {
                        holder.setText(R.id.tv_weight, item.getAmount());
                        ((TextView) holder.getView(R.id.tv_weight)).setTextColor(getResources().getColor(R.color.color_414141));
                        holder.getView(R.id.iv_publish_type).setVisibility(View.GONE);
                    }

                    ((ImageView) holder.getView(R.id.tv_find_ship)).setImageResource(R.mipmap.looking_for_a_ship_ic);
                }

                // sourceModel "2" switches the row to the short layout: the load time and its
                // divider are hidden, the short icon is shown, and the publish tag is kept only
                // for monthly sources, which hides a "批量" tag set above. The weight text is also
                // replaced; for example, a surplus of "30" and a car total of "5" give "余30 5车".
                final TextView mTvHeight = (TextView) holder.getView(R.id.tv_weight);
                final String sourceModel = item.getSourceModel();
                if (sourceModel.equals("2")) {
                    holder.getView(R.id.view_line2).setVisibility(View.GONE);
                    holder.getView(R.id.tv_load_time).setVisibility(View.GONE);
                    if (item.getIsMonthly().equals("1")) {
                        holder.getView(R.id.iv_short_type).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_short_type).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.short_icon).setVisibility(View.VISIBLE);
                    if (item.getIsMonthly().equals("1")) {
                        holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_publish_type).setVisibility(View.GONE);
                    }
                    mTvHeight.setText("余" + item.getSurplusAmout() + " " + item.getCarTimesTotal() + "车");
                } else {
                    holder.getView(R.id.view_line2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_load_time).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_short_type).setVisibility(View.GONE);
                    holder.getView(R.id.short_icon).setVisibility(View.GONE);
                }

                // Names longer than eight characters are cut to eight plus "...", so a
                // ten-character name shows its first eight characters and then the ellipsis; names
                // of eight or fewer stay whole.
                String cargo = item.getSourceName();
                if (cargo.length() > 8) {
                    cargo = cargo.substring(0, 8) + "...";
                }
                holder.setText(R.id.tv_sort, cargo);

                String height = item.getCarSummary();
                holder.setText(R.id.tv_height, height);
                // Price text: the unit is "积分/" for monthly sources and "元/" for all others, and
                // the same choice runs under each. For a source with isTon "1" and phoneContact
                // "1", sourceModel "1" shows "电议" and any other model goes to
                // GoodSourceTextHelper. Otherwise, freightType "2" shows the MoneyUtils-formatted
                // price followed by the unit and "车", and any other freight type lets
                // GoodSourceTextHelper write tv_money.
                String money;
                if ("1".equals(item.getIsMonthly())) {
                    if ("1".equals(item.getIsTon())) {
                        if ("1".equals(item.getPhoneContact())) {
                            if (sourceModel.equals("1")) { //普通货源
                                holder.setText(R.id.tv_money, "电议");
                            } else {
                                GoodSourceTextHelper.appendGoodSourceAndDispatch(item, new StringBuilder(), "积分/", holder, R.id.tv_money);
                            }
                        } else {
                            if ("2".equals(item.getFreightType())) {
                                money = MoneyUtils.format(item.getPrice());
                                holder.setText(R.id.tv_money, money + "积分/车");
                            } else {
                                GoodSourceTextHelper.appendGoodSourceAndDispatch(item, new StringBuilder(), "积分/", holder, R.id.tv_money);
                            }
                        }
                    } else {
                        if ("2".equals(item.getFreightType())) {
                            money = MoneyUtils.format(item.getPrice());
                            holder.setText(R.id.tv_money, money + "积分/车");
                        } else {
                            GoodSourceTextHelper.appendGoodSourceAndDispatch(item, new StringBuilder(), "积分/", holder, R.id.tv_money);
                        }
                    }
                } else {
                    if ("1".equals(item.getIsTon())) {
                        if ("1".equals(item.getPhoneContact())) {
                            if (sourceModel.equals("1")) { //普通货源
                                holder.setText(R.id.tv_money, "电议");
                            } else {
                                GoodSourceTextHelper.appendGoodSourceAndDispatch(item, new StringBuilder(), "元/", holder, R.id.tv_money);
                            }
                        } else {
                            if ("2".equals(item.getFreightType())) {
                                money = MoneyUtils.format(item.getPrice());
                                holder.setText(R.id.tv_money, money + "元/车");
                            } else {
                                GoodSourceTextHelper.appendGoodSourceAndDispatch(item, new StringBuilder(), "元/", holder, R.id.tv_money);
                            }
                        }
                    } else {
                        if ("2".equals(item.getFreightType())) {
                            money = MoneyUtils.format(item.getPrice());
                            holder.setText(R.id.tv_money, money + "元/车");
                        } else {
                            GoodSourceTextHelper.appendGoodSourceAndDispatch(item, new StringBuilder(), "元/", holder, R.id.tv_money);
                        }
                    }
                }

                String publishName = item.getCreator();
                holder.setText(R.id.tv_issue, publishName);

                // A creation time that fails to format leaves the time text empty instead of
                // keeping whatever the view held, and does not stop the rest of the row from
                // binding.
                try {
                    String time = item.getCreateTime();
                    time = DateUtils.formatShortDateTime(time);
                    holder.setText(R.id.tv_time, time);

                } catch (Exception e) {
                    holder.setText(R.id.tv_time, "");
                }

                // Must run after the price branches, since it appends " 可预付" to whatever text they
                // left in tv_money; for example, "电议" becomes "电议 可预付".
                final TextView tv = (TextView) holder.getView(R.id.tv_money);
                if ("1".equals(item.getIsPreparePay())) {
                    tv.setText(tv.getText().toString() + " 可预付");
                }

            }
        };
    }

    @Override
    public Type getEntityType() {
        return null;
    }

    /**
     * adapter is the list adapter inherited from the base class. sourceModel "1" opens
     * GoodsDetailAct and any other value opens ShortGoodsDetailAct, both given only the sourceId.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GoodSource item = (GoodSource) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("sourceId", item.getSourceId());
        if (item.getSourceModel().equals("1")) {// 普通货源
            ActivityNavigator.startActivityWithBundle(this, GoodsDetailAct.class, bundle);
        } else {
            ActivityNavigator.startActivityWithBundle(this, ShortGoodsDetailAct.class, bundle);
        }
    }

    @Override
    public void requestData() {
        // Without a logged-in user, no request is made and showData is not called, so the list
        // keeps its current state.
        if (!AppPreferences.getInstance(this).isLoginStatus()) {
            return;
        }
        // pageSize and pageIndex are the base list's paging state, sent as pageSize and pageNo.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNo", String.valueOf(pageIndex));
        // Each filter is sent only when non-empty, so an unset filter is absent rather than an
        // empty string. flag is the exception: whenever an event exists it is always sent, as ""
        // when unset.
        if (searchEvent != null) {
            if (!TextUtils.isEmpty(searchEvent.getLoadId())) {
                map.put("loadId", searchEvent.getLoadId());
            }
            if (!TextUtils.isEmpty(searchEvent.getUnloadId())) {
                map.put("unloadId", searchEvent.getUnloadId());
            }
            if (!TextUtils.isEmpty(searchEvent.getCarType())) {
                map.put("carType", searchEvent.getCarType());
            }
            if (!TextUtils.isEmpty(searchEvent.getSourceType())) {
                map.put("sourceType", searchEvent.getSourceType());
            }
            if (!TextUtils.isEmpty(searchEvent.getLoadDateStart())) {
                map.put("loadDateStart", searchEvent.getLoadDateStart());
            }
            if (!TextUtils.isEmpty(searchEvent.getLoadDateEnd())) {
                map.put("loadDateEnd", searchEvent.getLoadDateEnd());
            }
            if (!TextUtils.isEmpty(searchEvent.getCreateTimeStart())) {
                map.put("createTimeStart", searchEvent.getCreateTimeStart());
            }
            if (!TextUtils.isEmpty(searchEvent.getCreateTimeEnd())) {
                map.put("createTimeEnd", searchEvent.getCreateTimeEnd());
            }
            if (!TextUtils.isEmpty(searchEvent.getCreateName())) {
                map.put("createName", searchEvent.getCreateName());
            }
            map.put("flag", TextUtils.isEmpty(searchEvent.getFlag()) ? "" : searchEvent.getFlag());
        }
        OkHttpUtils.post()
                .url(ApiUrls.GOODS_SOURCE_LIST)
                .params(map)
                .build()
                .execute(new JsonCallback<CommonResponse<GoodSourceData>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<GoodSourceData> response, int i) {
                        // A failed response shows nothing new, and a success with null data does
                        // the same. An exception while reading or showing the data falls back to
                        // showData(null).
                        if (!response.isFailed()) {
                            try {
                                GoodSourceData data = response.getData();
                                if (data != null) {
                                    showData(data.getSourceList());
                                }
                            } catch (Exception e) {
                                showData(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (e instanceof SocketTimeoutException) {
                        }
                        showEmptyError(0);
                    }
                });
    }
}
