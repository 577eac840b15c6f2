/*
 * Reuses the history waybill list screen to show search results. initData reads a
 * SearchOrderHashMap from the "param" extra. requestData posts that map's non-empty entries plus
 * paging to the order list endpoint and passes the orders to showData. Tapping a row opens
 * TransportDetailAct for that order, flagged as history when the search flag is "4".
 */
package com.tordaro.mer.module.order.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import api.ApiUrls;

import app.network.JsonCallback;

import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.main.entity.Order;
import com.tordaro.mer.module.main.entity.OrderData;
import com.tordaro.mer.module.order.entity.SearchOrderHashMap;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 搜索运单结果（条件来自 SearchOrderAct 的 "param"，为空时列出全部运单）
 */
public class SearchOrderResultAct extends HistoryWayBillAct {

    /**
     * Null when the intent has no "param" extra. getFlag and requestData both check for that case.
     */
    public SearchOrderHashMap searchParams;

    @Override
    public CharSequence getPageTitle() {
        return "搜索结果";
    }

    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            searchParams = (SearchOrderHashMap) getIntent().getExtras().getSerializable("param");
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // rightImageView comes from the parent screen and is hidden on this results page.
        rightImageView.setVisibility(View.GONE);
    }

    public String getFlag() {
        // Returns null when either the map or its params are missing, so the "4" check in
        // onItemClick is then false.
        return searchParams != null && searchParams.getParams() != null ? searchParams.getParams().get("flag") : null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Order order = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", order.getOrderId());
        bundle.putBoolean("isHistory", "4".equals(getFlag()));
        ActivityNavigator.startActivityWithBundle(context, TransportDetailAct.class, bundle);
    }

    @Override
    public void requestData() {
        HashMap<String, String> params = new HashMap<>();
        if (searchParams != null && searchParams.getParams() != null) {
            for (Map.Entry<String, String> entry : searchParams.getParams().entrySet()) {
                // Null or empty values are left out. For example, {flag:"4", code:""} sends only
                // flag plus the paging fields.
                if (!TextUtils.isEmpty(entry.getValue())) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // The paging keys are put after the copied entries, so they override any pageSize or
        // pageNo in the search map.
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageIndex));
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.ORDER_LIST), params)
                .execute(new JsonCallback<CommonResponse<OrderData>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<OrderData> response, int id) {
                        // Acts only when isSecretOk() is false. Null data reaches showData as
                        // null.
                        if (!response.isSecretOk()) {
                            OrderData orderData = response.getData();
                            showData(orderData != null ? orderData.getOrderList() : null);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.finishRefresh();
                        // Ends the pull-to-refresh and shows the empty or error state with
                        // argument 0.
                        showEmptyError(0);
                    }
                });
    }
}
