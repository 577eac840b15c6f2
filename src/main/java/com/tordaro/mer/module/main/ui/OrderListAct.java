/*
 * Shows the platform's running waybills as a paged list built on BaseListActivity. requestData
 * posts the current page size and page number, and the datas list of a successful reply goes to
 * showData. Each entry is drawn by the adapter from createAdapter, which copies goods name, state,
 * loading and landing places, quantity, unit, car number and a dot-formatted loading date into an
 * item_orderlist row.
 */
package com.tordaro.mer.module.main.ui;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import android.view.View;
import android.widget.AdapterView;

import api.ApiUrls;
import app.network.JsonCallback;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.DateUtils;
import com.tordaro.mer.module.main.entity.MarqueeOrderEntity;
import com.tordaro.mer.module.main.entity.MarqueeOrderList;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;

// 平台交易运单列表
public class OrderListAct extends BaseListActivity<MarqueeOrderEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.act_orderlist;
    }

    @Override
    public CharSequence getPageTitle() {
        return "平台交易运单";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The right-hand icon is hidden, so the search image set next is not shown unless
        // something makes the view visible again.
        rightImageView.setVisibility(View.GONE);
        rightImageView.setImageResource(R.mipmap.search_ic);
    }

    @Override
    public Type getEntityType() {
        // Returns null; requestData parses its reply through the generic type of its own
        // JsonCallback.
        return null;
    }

    @Override
    public BaseRecyclerAdapter<MarqueeOrderEntity> createAdapter() {
        return new BaseRecyclerAdapter<MarqueeOrderEntity>(R.layout.item_orderlist) {
            @Override
            public void convert(ItemViewHolder holder, MarqueeOrderEntity item, int position) {
                holder.setText(R.id.tv_orderlist_name, item.getGoodsName());
                holder.setText(R.id.tv_orderlist_state, item.getStateDesc());
                holder.setText(R.id.tv_orderlist_from, item.getLoadingPlace());
                holder.setText(R.id.tv_orderlist_to, item.getLandingPlace());
                holder.setText(R.id.tv_orderlist_num, item.getQuantity());
                holder.setText(R.id.tv_orderlist_unit, item.getUnit());
                holder.setText(R.id.tv_orderlist_ship, item.getCarNo());
                // The loading time goes through DateUtils.formatDotDate, while every other field
                // is set as returned.
                holder.setText(R.id.tv_orderlist_date, DateUtils.formatDotDate(item.getLoadingTime()));
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MarqueeOrderEntity item = (MarqueeOrderEntity) adapter.getItem(position);
    }

    @Override
    public void requestData() {
        HashMap<String, String> map = new HashMap<>();
        // pageSize and pageIndex come from BaseListActivity, and pageIndex is sent as pageNo, so
        // the server receives whatever page the base class currently holds.
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNo", String.valueOf(pageIndex));
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiUrls.ORDER_RUNNING_WAYBILL_INFO);

        PostFormRequests.buildPostForm(map, postFormBuilder, map)
                .execute(new JsonCallback<CommonResponse<MarqueeOrderList>>(this, context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showData(null);
            }

            @Override
            public void onResponse(CommonResponse<MarqueeOrderList> response, int id) {
                // Data is shown only when isSecretOk() returns false. A null body or null datas
                // list skips showData entirely, so this reply leaves the list untouched. An
                // exception while reading the reply calls showData(null) instead.
                if (!response.isSecretOk()) {
                    try {
                        MarqueeOrderList marqueeOrder = response.getData();
                        if (marqueeOrder != null && marqueeOrder.getDatas() != null) {
                            showData(marqueeOrder.getDatas());
                        }
                    } catch (Exception e) {
                        showData(null);
                    }
                }
            }
        });
    }
}
