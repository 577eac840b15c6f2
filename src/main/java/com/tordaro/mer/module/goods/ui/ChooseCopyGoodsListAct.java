/*
 * Shows a paged list of goods sources so one can be picked for copying, then asks the server for a
 * copy of the picked source and hands it back to the screen that started this one. initData reads
 * the optional isMonthly and sourceModel filters from the intent. requestData sends those filters,
 * with the inherited page size and index, to the list endpoint and passes the returned list to
 * showData. The adapter then renders each GoodSource row. A row tap posts the source id to the
 * copy endpoint; on a state of "1" the returned GoodSourceCopy is set as the OK result under
 * "goodSource" and the activity finishes.
 */
package com.tordaro.mer.module.goods.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.main.entity.GoodSource;
import com.tordaro.mer.module.main.entity.GoodSourceCopy;
import com.tordaro.mer.module.main.entity.GoodSourceData;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.tordaro.mer.common.ui.PostFormRequests;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;
import api.ApiUrls;
import app.network.JsonCallback;
import okhttp3.Call;

/**
 * 选择要复制的货源
 */
public class ChooseCopyGoodsListAct extends BaseListActivity<GoodSource> {

    /**
     * Filter sent with every list request; it stays null unless the starting intent carries an
     * "isMonthly" extra.
     */
    public String isMonthly;

    /**
     * Filter sent with every list request; it stays an empty string when the intent has no
     * "sourceModel" extra.
     */
    public String sourceModel="";


    @Override
    public void initData() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isMonthly")) {
            isMonthly = getIntent().getStringExtra("isMonthly");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("sourceModel")) {
            sourceModel = getIntent().getStringExtra("sourceModel");
        }

    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter<GoodSource>(R.layout.item_goods_source) {
            @Override
            public void convert(ItemViewHolder holder, final GoodSource data, int position) {
                // convert runs for every bound row, and holders are recycled, so each view whose
                // visibility or color changes is set in both branches; otherwise a reused row
                // would keep the previous item's state.
                holder.setText(R.id.tv_loadAddress, data.getLoadAddress());
                holder.setText(R.id.tv_unloadAddress, data.getUnloadAddress());
                // The publish-type tag follows a precedence. An isMonthly of "1" shows the monthly
                // tag with the plain amount. Otherwise an isTon of "1" shows the batch tag with
                // the remaining amount prefixed and highlighted. Otherwise the tag is hidden.
                holder.getView(R.id.tv_status).setVisibility(View.GONE);
                //通过IsMonthly字段判断当前货源发布类型
                if ("1".equals(data.getIsMonthly())) {
                    holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.iv_publish_type)).setText("月结");
                    holder.getView(R.id.iv_publish_type).setBackgroundResource(R.drawable.green_text_normal);
                    holder.setText(R.id.tv_weight, data.getAmount());
                    ((TextView) holder.getView(R.id.tv_weight)).setTextColor(getResources().getColor(R.color.color_414141));
                } else if ("1".equals(data.getIsTon())) {
                    holder.setText(R.id.tv_weight, "余" + data.getSurplusAmout());
                    ((TextView) holder.getView(R.id.tv_weight)).setTextColor(getResources().getColor(R.color.color_FF8400));
                    holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.iv_publish_type)).setText("批量");
                    holder.getView(R.id.iv_publish_type).setBackgroundResource(R.drawable.org_text_normal);
                } else {
                    holder.setText(R.id.tv_weight, data.getAmount());
                    ((TextView) holder.getView(R.id.tv_weight)).setTextColor(getResources().getColor(R.color.color_414141));
                    holder.getView(R.id.iv_publish_type).setVisibility(View.GONE);
                }
                // The price line repeats the isMonthly test to pick the unit: points for monthly
                // sources, yuan for the rest. A freightType of "2" shows the price per vehicle
                // directly. Any other type lets GoodSourceTextHelper build the text from the item
                // with the unit prefix and write it to tv_money.
                if ("1".equals(data.getIsMonthly())) {
                    if ("2".equals(data.getFreightType())) {
                        holder.setText(R.id.tv_money, MoneyUtils.format(data.getPrice()) + "积分/车");
                    } else {
                        GoodSourceTextHelper.appendGoodSourceAndDispatch(data, new StringBuilder(), "积分/", holder, R.id.tv_money);
                    }
                } else {
                    if ("2".equals(data.getFreightType())) {
                        holder.setText(R.id.tv_money, MoneyUtils.format(data.getPrice()) + "元/车");
                    } else {
                        GoodSourceTextHelper.appendGoodSourceAndDispatch(data, new StringBuilder(), "元/", holder, R.id.tv_money);
                    }
                }

                TextView tv_weight = (TextView)holder.getView(R.id.tv_weight);


                // A sourceModel of "2" hides the load date and its divider and shows the
                // short-type icon. It also redoes the tag visibility from isMonthly alone, so a
                // batch tag shown above is hidden again for such rows.
                if (data.getSourceModel().equals("2")) {
                    holder.getView(R.id.view_line2).setVisibility(View.GONE);
                    holder.getView(R.id.tv_load_time).setVisibility(View.GONE);

                    holder.getView(R.id.iv_short_type).setVisibility(View.VISIBLE);
                    // 月结/非月结
                    if (data.getIsMonthly().equals("1")) {
                        holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);

                    } else {
                        holder.getView(R.id.iv_publish_type).setVisibility(View.GONE);
                    }
                    String carAmount = "";

                    // Drops the last character of amount before parsing, so amount must end in a
                    // one-character suffix; for example "30t" becomes "30".
                    if (!TextUtils.isEmpty(data.getAmount()))
                        carAmount = data.getAmount().substring(0, data.getAmount().length() - 1);


                    // carLoadSize has to parse as a number here, even when amount is empty.
                    double carLoadSize = Double.parseDouble(data.getCarLoadSize());

                    if (!TextUtils.isEmpty(carAmount)) {
                        // The trip count is rounded up and stored back on the item. For example,
                        // amount "30t" with carLoadSize "8" gives ceil(3.75) = 4, and tv_weight
                        // then reads "30t 4车", replacing the weight text set earlier.
                        data.setCarTimesTotal("" + (int) Math.ceil(Double.parseDouble(carAmount) / carLoadSize));
                        tv_weight.setText(data.getAmount() +" " +data.getCarTimesTotal()+ "车");
                    }
                } else {
                    holder.getView(R.id.view_line2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_load_time).setVisibility(View.VISIBLE);

                    holder.getView(R.id.iv_short_type).setVisibility(View.GONE);

                }

                holder.setText(R.id.tv_public, data.getPublicState());
                holder.setText(R.id.tv_start, data.getStartCity());
                holder.setText(R.id.tv_end, data.getEndCity());
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                holder.setText(R.id.tv_load_time, data.getLoadDateLabel() + "装货");

                holder.setText(R.id.tv_carType, data.getCarSummary());

                String remark = data.getSourceName();
                // Long source names are cut to their first eight characters followed by "...", so
                // a ten-character name loses its last two characters.
                if (remark.length() > 8) {

                    remark = remark.substring(0, 8) + "...";
                }

                holder.setText(R.id.tv_sort, remark);

                holder.setText(R.id.tv_issue, data.getCreator());
                try {
                    // parse reads a yyyy-MM-dd date from the start of createTime. getMonth is
                    // zero-based, hence the +1. A parse failure or a null createTime leaves the
                    // time text blank.
                    Date createDate = simpleDateFormat.parse(data.getCreateTime());
                    holder.setText(R.id.tv_time, String.format("%1$s月%2$s日发布", createDate.getMonth() + 1, createDate.getDate()));
                } catch (Exception e) {
                    holder.setText(R.id.tv_time, "");
                }
                TextView tv = (TextView) holder.getView(R.id.tv_money);
                // Appends to whatever tv_money already shows, so this step must run after the
                // price text is set above.
                if ("1".equals(data.getIsPreparePay())) {
                    tv.setText(tv.getText().toString() + " 可预付");

                }


            }
        };
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_goods;
    }


    @Override
    public CharSequence getPageTitle() {
        return "选择货源";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item's sourceId is the only parameter sent to the copy endpoint.
        GoodSource data = (GoodSource) adapter.getItem(position);
        final Map<String, String> params = new HashMap<>();
        params.put("sourceId", String.valueOf(data.getSourceId()));
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.GOOD_SOURCE_COPY), params)
                .execute(new JsonCallback<CommonResponse<GoodSourceCopy>>(this) {

                    @Override
                    public void onResponse(CommonResponse<GoodSourceCopy> response, int id) {
                        // The body runs only when isSecretOk() returns false; otherwise the
                        // response is ignored.
                        if (!response.isSecretOk()) {
                            GoodSourceCopy data = response.getData();
                            if (null != data) {

                                // Only a state of "1" returns the copy to the caller. Any other
                                // state shows the server's info message and keeps this screen open
                                // for another pick.
                                if ("1".equals(data.getState())) {
                                    Intent intent = new Intent();
                                    intent.putExtra("goodSource", data);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();

                                } else {
                                    showToast(data.getInfo());
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the refresh indicator is stopped, and no message is
                        // shown.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });

    }


    @Override
    public void requestData() {
        final Map<String, String> params = new HashMap<>();
        // pageSize and pageIndex are inherited paging state. Both filters are always sent,
        // isMonthly as null when the intent lacked it.
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("isMonthly",isMonthly);

        params.put("sourceModel",sourceModel);
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.GOOD_SOURCE_LIST), params)
                .execute(new JsonCallback<CommonResponse<GoodSourceData>>(this, ChooseCopyGoodsListAct.this.context) {

                    @Override
                    public void onResponse(CommonResponse<GoodSourceData> response, int id) {
                        if (!response.isSecretOk()) {
                            try {
                                GoodSourceData data = response.getData();
                                if (null != data) {
                                    // A null payload leaves the list untouched, while an exception
                                    // while reading it falls back to showData(null).
                                    showData(data.getSourceList());
                                }
                            } catch (Exception e) {
                                showData(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public Type getEntityType() {
        return null;
    }

}
