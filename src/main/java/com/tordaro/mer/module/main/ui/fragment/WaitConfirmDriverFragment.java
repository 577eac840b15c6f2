/*
 * Paged list of goods sources requested with flag "5" from the goods source list endpoint, shown
 * through BaseListFragment. loadData builds the request from pageSize, pageNo and the non-empty
 * fields of the last SearchGoodsEvent. It posts with OkHttpUtils, then passes sourceList to
 * onDataLoaded, or calls onLoadFailed on a network error. The list refreshes on UpdateGoodsEvent,
 * on SearchGoodsEvent and on every visibility change after the first. A LoginEvent starts the
 * first load if the fragment is visible and nothing has loaded yet. Tapping a row opens goods
 * detail, and tapping a "待确认司机" status badge opens driver confirmation.
 */
package com.tordaro.mer.module.main.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordaro.mer.R;
import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;
import api.ApiUrls;
import com.tordaro.mer.common.data.local.account.LoginSession;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import app.network.JsonCallback;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.DateUtils;
import com.tordaro.mer.common.utils.IntentUtils;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.goods.entity.SearchGoodsEvent;
import com.tordaro.mer.module.goods.entity.UpdateGoodsEvent;
import com.tordaro.mer.module.goods.ui.ConfirmDriverAct;
import com.tordaro.mer.module.goods.ui.GoodsDetailAct;
import com.tordaro.mer.module.main.entity.GoodSource;
import com.tordaro.mer.module.main.entity.GoodSourceData;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待确认司机的货源列表
 */

public class WaitConfirmDriverFragment extends BaseListFragment<GoodSource> {

    /**
     * Makes the first onFragmentVisible do nothing, so only later returns to this fragment trigger
     * refresh.
     */
    public boolean firstResume = true;
    /**
     * Set by the first loadData or onLoginEvent. onLoginEvent starts a load only while it is still
     * false.
     */
    public boolean loadedOnce = false;
    public MerchantInfo merchantInfo;
    /**
     * Last received filter; null means no filters. It stays set, so later pages and refreshes
     * reuse the same filters.
     */
    SearchGoodsEvent searchEvent;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_transport;
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        getActivity();
        // Merchant info is read once here, when the view is created.
        merchantInfo = LoginSession.getInstance().getMerchantInfo();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so refresh can touch the list views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGoodsEvent(UpdateGoodsEvent event) {
        refresh();
    }

    @Override
    public final void onFragmentVisible() {
        super.onFragmentVisible();
        // The flag is cleared before returning, so from the second visibility onward every call
        // falls through to refresh.
        if (firstResume) {
            firstResume = false;
            return;
        }
        refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // A login only starts loading for the fragment the user is looking at. pageNo is reset to
        // 1 so the first page is fetched regardless of earlier paging.
        if (getUserVisibleHint()) {
            if (!loadedOnce) {
                loadedOnce = true;
                pageNo = 1;
                loadData();
            }
        }
    }

    @Override
    public final void loadData() {
        getActivity();
        // Without a login it returns with no request and calls neither onDataLoaded nor
        // onLoadFailed.
        if (!LoginSession.getInstance().isLogin()) {
			return;
		}
        if (!loadedOnce) {
            loadedOnce = true;
        }
        // The server receives pageSize and pageNo as strings from the base class's paging fields;
        // flag is always "5" for this list.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("flag", "5");
        // Each filter is sent only when non-empty, so blank search fields are left out of the
        // request rather than sent as "".
        if (searchEvent != null) {
            if (!TextUtils.isEmpty(searchEvent.getLoadId())) params.put("loadId", searchEvent.getLoadId());
            if (!TextUtils.isEmpty(searchEvent.getUnloadId())) params.put("unloadId", searchEvent.getUnloadId());
            if (!TextUtils.isEmpty(searchEvent.getCarType())) params.put("carType", searchEvent.getCarType());
            if (!TextUtils.isEmpty(searchEvent.getSourceType())) params.put("sourceType", searchEvent.getSourceType());
            if (!TextUtils.isEmpty(searchEvent.getLoadDateStart())) params.put("loadDateStart", searchEvent.getLoadDateStart());
            if (!TextUtils.isEmpty(searchEvent.getLoadDateEnd())) params.put("loadDateEnd", searchEvent.getLoadDateEnd());
            if (!TextUtils.isEmpty(searchEvent.getCreateTimeStart())) params.put("createTimeStart", searchEvent.getCreateTimeStart());
            if (!TextUtils.isEmpty(searchEvent.getCreateTimeEnd())) params.put("createTimeEnd", searchEvent.getCreateTimeEnd());
            if (!TextUtils.isEmpty(searchEvent.getCreateName())) params.put("createName", searchEvent.getCreateName());
        }

        OkHttpUtils
            .post()
            .url(ApiUrls.GOODS_SOURCE_LIST)
            .params(params)
            .build()
            .execute(new JsonCallback<GoodSourceData>(this) {
                @Override
                public void onResponse(CommonResponse<GoodSourceData> response, int id) {
                    // A failed response or a null data body calls neither onDataLoaded nor
                    // onLoadFailed; only a transport error reaches onLoadFailed.
                    if (!response.isFailed()) {
                        GoodSourceData data = response.data;
                        if (data != null) {
							WaitConfirmDriverFragment.this.onDataLoaded(data.sourceList);
						}
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    WaitConfirmDriverFragment.this.onLoadFailed();
                }
            });
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter<GoodSource>(R.layout.item_goods_source) {
            @Override
            public final void onBindItem(ItemViewHolder helper, final GoodSource item, int position) {
                // With no stateInfo the badge is hidden. Otherwise status code "0" selects the
                // closed icon and any other code the normal one, and the text is stateInfo.
                if (!TextUtils.isEmpty(item.stateInfo)) {
                    if ("0".equals(item.getStatusCode())) {
                        helper.getView(R.id.tv_status).setBackgroundResource(R.mipmap.icon_status_close);
                    } else {
                        helper.getView(R.id.tv_status)
                            .setBackgroundResource(R.mipmap.icon_status_normal);
                    }
                    if (!TextUtils.isEmpty(item.stateInfo)) {
                        helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_status, item.stateInfo);
                    } else {
                        helper.getView(R.id.tv_status).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.tv_status).setVisibility(View.GONE);
                }
                // The click listener is set or cleared on every bind because rows are reused.
                // Clearing it stops a recycled row from opening driver confirmation for a previous
                // item.
                if ("待确认司机".equals(item.stateInfo)) {
                    helper.getView(R.id.tv_status).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("sourceId", item.sourceId);
                            IntentUtils
                                .startActivity(getActivity(), ConfirmDriverAct.class, bundle);
                        }
                    });
                } else {
                    helper.getView(R.id.tv_status).setOnClickListener(null);
                }
                // Monthly is checked first, so an item with both isMonthly and isTon "1" shows
                // amount with the 月结 tag. Only non-monthly isTon items show "余" plus surplusAmout
                // in orange with the 批量 tag.
                if ("1".equals(item.isMonthly)) {
                    helper.setText(R.id.tv_weight, item.amount);
                    ((TextView) helper.getView(R.id.tv_weight))
                        .setTextColor(getResources().getColor(R.color.color_414141));
                    helper.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.iv_publish_type)).setText("月结");
                    helper.getView(R.id.iv_publish_type)
                        .setBackgroundResource(R.drawable.green_text_normal);
                } else if ("1".equals(item.isTon)) {
                    helper.setText(R.id.tv_weight, "余" + item.surplusAmout);
                    ((TextView) helper.getView(R.id.tv_weight))
                        .setTextColor(getResources().getColor(R.color.color_FF8400));
                    helper.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.iv_publish_type)).setText("批量");
                    helper.getView(R.id.iv_publish_type)
                        .setBackgroundResource(R.drawable.org_text_normal);
                } else {
                    helper.setText(R.id.tv_weight, item.amount);
                    ((TextView) helper.getView(R.id.tv_weight))
                        .setTextColor(getResources().getColor(R.color.color_414141));
                    helper.getView(R.id.iv_publish_type).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_public, item.publicState);
                helper.setText(R.id.tv_start, item.startCity);
                helper.setText(R.id.tv_end, item.endCity);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                helper.setText(R.id.tv_load_time, item.getLoadTime());
                helper.setText(R.id.tv_carType, item.getCarType());
                helper.setText(R.id.tv_sort, item.sourceName);
                // Monthly items are priced in 积分 and others in 元. freightType "2" is per vehicle,
                // and any other value uses item.unit; for example, a non-monthly item with unit
                // "吨" shows MoneyUtils.format(price) followed by "元/吨".
                if ("1".equals(item.isMonthly)) {
                    if ("2".equals(item.freightType)) {
                        helper.setText(R.id.tv_money, MoneyUtils.format(item.price) + "积分/车");
                    } else {
                        helper.setText(R.id.tv_money,
                            MoneyUtils.format(item.price) + "积分/" + item.unit);
                    }
                } else {
                    if ("2".equals(item.freightType)) {
                        helper.setText(R.id.tv_money, MoneyUtils.format(item.price) + "元/车");
                    } else {
                        helper.setText(R.id.tv_money,
                            MoneyUtils.format(item.price) + "元/" + item.unit);
                    }
                }
                helper.setText(R.id.tv_issue, item.creator);
                // If createTime cannot be formatted, the time is left blank rather than the bind
                // failing.
                try {
                    helper.setText(R.id.tv_time, DateUtils.format(item.createTime));
                } catch (Exception e) {
                    helper.setText(R.id.tv_time, "");
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchGoodsEvent(SearchGoodsEvent event) {
        // The filter is stored before refresh, so the reload and every later page use it.
        this.searchEvent = event;
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position maps straight to the GoodSource, and only its sourceId is passed to
        // the detail screen.
        GoodSource item = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("sourceId", item.sourceId);
        IntentUtils.startActivity(getActivity(), GoodsDetailAct.class, bundle);
    }
}
