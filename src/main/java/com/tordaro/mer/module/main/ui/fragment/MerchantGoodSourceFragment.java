/*
 * Shows the merchant's own goods sources, filtered by the latest search, and opens a detail or
 * driver-confirmation screen from a row. loadData posts the page size, page number and flag 5 to
 * the goods source endpoint, adding each non-empty search field, and passes the returned list to
 * setListData. EventBus handlers reload on search or update events and start the first load after
 * a login. onSupportVisible reloads on every visibility after the first. createAdapter binds each
 * row, and some views are written twice, so the later block decides what shows.
 */
package com.tordaro.mer.module.main.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.DateUtils;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.goods.entity.SearchGoodsEvent;
import com.tordaro.mer.module.goods.entity.UpdateGoodsEvent;
import com.tordaro.mer.module.goods.ui.ConfirmDriverAct;
import com.tordaro.mer.module.goods.ui.GoodSourceTextHelper;
import com.tordaro.mer.module.goods.ui.GoodsDetailAct;
import com.tordaro.mer.module.goods.ui.ShortGoodsDetailAct;
import com.tordaro.mer.module.main.entity.GoodSource;
import com.tordaro.mer.module.main.entity.GoodSourceData;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;
import api.ApiUrls;
import app.network.JsonCallback;
import app.prefs.AppPreferences;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantGoodSourceFragment extends BaseListFragment<GoodSource> {

    /**
     * Holds the last SearchGoodsEvent received. It applies to every later load, refresh and page
     * until another event replaces it, and null means no filter is sent.
     */
    public SearchGoodsEvent searchEvent;

    /**
     * The first onSupportVisible call only clears this flag; each later call refreshes the list.
     */
    public boolean skipFirstResume = true;

    public MerchantInfo merchantInfo;

    /**
     * Becomes true once a logged-in loadData runs or the login handler starts a load. While true,
     * onLoginEvent starts no further load.
     */
    public boolean dataRequested = false;

    @Override
    public void loadData() {
        if (!AppPreferences.getInstance(getActivity()).isLoginStatus()) {
            return;
        }
        // The flag is set only after the login check, so a load skipped for lack of login leaves
        // it false, and a later login event can still start the load.
        if (!dataRequested) {
            dataRequested = true;
        }

        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("flag", "5");
        // Empty or null fields are left out, so only the filters that were filled in are sent. For
        // example, a search with only a car type adds carType to the three fixed parameters.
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

        OkHttpUtils.post()
                .url(ApiUrls.GOODS_SOURCE_LIST)
                .params(params)
                .build()
                .execute(new JsonCallback<CommonResponse<GoodSourceData>>(this, getBaseActivity()) {
                    @Override
                    public void onResponse(CommonResponse<GoodSourceData> response, int id) {
                        // Rows are applied only when isSecretOk() returns false. A null data block
                        // leaves the list unchanged, and an exception while reading it sends null
                        // to setListData.
                        if (!response.isSecretOk()) {
                            try {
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
                        // Every failure, a socket timeout included, reaches updateErrorState.
                        updateErrorState();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transport;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The user record is read from preferences once, when the views are built.
        merchantInfo = AppPreferences.getInstance(getActivity()).getUser();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GoodSource goodSource = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("sourceId", goodSource.getSourceId());
        // sourceModel "1" opens the full detail screen, and any other value opens the short-haul
        // detail; both receive the row's sourceId.
        if (goodSource.getSourceModel().equals("1")) {
            ActivityNavigator.startActivityWithBundle(getActivity(), GoodsDetailAct.class, bundle);
        } else {
            ActivityNavigator.startActivityWithBundle(getActivity(), ShortGoodsDetailAct.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // finishRefresh runs on every login event. A load starts only when the fragment is visible
        // to the user and no load has been requested yet, and it begins from page 1.
        finishRefresh();
        if (getUserVisibleHint() && !dataRequested) {
            // The flag is set before loadData, so a later login event does not start a second
            // load.
            dataRequested = true;
            pageIndex = 1;
            loadData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchGoodsEvent(SearchGoodsEvent event) {
        // The new criteria are stored before the refresh so that loadData reads them.
        searchEvent = event;
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGoodsEvent(UpdateGoodsEvent event) {
        refreshData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The first visible call returns early; every later one reloads with the current
        // searchEvent.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        refreshData();
    }

    @Override
    public BaseRecyclerAdapter<GoodSource> createAdapter() {
        return new BaseRecyclerAdapter<GoodSource>(R.layout.item_goods_source) {
            @Override
            public void convert(ItemViewHolder holder, @SuppressLint("RecyclerView") GoodSource goodSource, int position) {
                // The status text shows only when stateInfo is non-empty.
                if (!TextUtils.isEmpty(goodSource.getStateInfo())) {
                    if (!TextUtils.isEmpty(goodSource.getStateInfo())) {
                        holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_status,
                                goodSource.getStateInfo());
                    } else {
                        holder.getView(R.id.tv_status).setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.tv_status).setVisibility(View.GONE);
                }
                // Only rows in the 待确认司机 state get a status label that opens ConfirmDriverAct with
                // the row's sourceId. Other rows clear the listener and clickability, so a reused
                // row view does not keep an older row's action.
                if ("待确认司机".equals(goodSource.getStateInfo())) {
                    holder.getView(R.id.tv_status).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("sourceId", goodSource.getSourceId());
                            ActivityNavigator.startActivityWithBundle(getActivity(), ConfirmDriverAct.class, bundle);
                        }
                    });
                } else {
                    holder.getView(R.id.tv_status).setOnClickListener(null);
                    holder.getView(R.id.tv_status).setClickable(false);
                }
                holder.setText(R.id.tv_loadAddress,
                        goodSource.getLoadAddress());
                holder.setText(R.id.tv_unloadAddress,
                        goodSource.getUnloadAddress());
                // Monthly rows show the amount in dark grey with a green 月结 badge. Batch rows
                // (isTon "1") show the remaining amount after 余 in orange with an orange 批量 badge.
                // All other rows show the amount with the badge hidden.
                if ("1".equals(goodSource.getIsMonthly())) {//月结业务
                    holder.setText(R.id.tv_weight, goodSource.getAmount());
                    ((TextView) holder.getView(R.id.tv_weight))
                            .setTextColor(getResources().getColor(R.color.color_414141));
                    holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.iv_publish_type))
                            .setText("月结");
                    holder.getView(R.id.iv_publish_type).setBackgroundResource(
                            R.drawable.green_text_normal);

                } else {
                    if ("1".equals(goodSource.getIsTon())) {//批量业务
                        holder.setText(R.id.tv_weight, "余" + goodSource.getSurplusAmout());
                        ((TextView) holder.getView(R.id.tv_weight))
                                .setTextColor(getResources().getColor(R.color.color_FF8400));
                        holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.iv_publish_type))
                                .setText("批量");
                        holder.getView(R.id.iv_publish_type).setBackgroundResource(
                                R.drawable.org_text_normal);
                    } else {
                        holder.setText(R.id.tv_weight, goodSource.getAmount());
                        ((TextView) holder.getView(R.id.tv_weight))
                                .setTextColor(getResources().getColor(R.color.color_414141));
                        holder.getView(R.id.iv_publish_type).setVisibility(View.GONE);

                    }
                }
                // The short-haul block below runs after the badge block and overrides it for
                // sourceModel "2". The publish badge stays only for monthly rows, which hides the
                // 批量 badge of a short-haul batch row. tv_weight is also rewritten; for example, a
                // surplus of 30 with 5 car trips gives "余30 5车".
                TextView weight = (TextView) holder.getView(R.id.tv_weight);

                /**
                 * 短驳业务 和普通货源布局有所区别
                 */
                if (goodSource.getSourceModel().equals("2")) {
                    holder.getView(R.id.view_line2).setVisibility(View.GONE);
                    holder.getView(R.id.tv_load_time).setVisibility(View.GONE);
                    holder.getView(R.id.iv_short_type).setVisibility(View.VISIBLE);
                    // 是月结
                    if (goodSource.getIsMonthly().equals("1")) {
                        holder.getView(R.id.iv_publish_type).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_publish_type).setVisibility(View.GONE);
                    }
                    weight.setText("余"+goodSource.getSurplusAmout() + " " + goodSource.getCarTimesTotal() + "车");
                } else {
                    holder.getView(R.id.view_line2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_load_time).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_short_type).setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_public, goodSource.getPublicState());

                holder.setText(R.id.tv_start, goodSource.getStartCity());
                holder.setText(R.id.tv_end, goodSource.getEndCity());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                holder.setText(R.id.tv_load_time, goodSource.getLoadDateLabel() + "装货");
                holder.setText(R.id.tv_carType, goodSource
                        .getCarSummary());

                // Names longer than eight characters keep their first eight plus "..."; a name of
                // exactly eight characters is shown whole.
                String sortName = goodSource.getSourceName();
                if (sortName.length() > 8) {
                    sortName = sortName.substring(0, 8);
                    sortName += "...";
                }
                holder.setText(R.id.tv_sort, sortName);

                TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
                // The price depends only on isMonthly and freightType. Fixed-price rows ("2") show
                // the formatted price with "积分/车" or "元/车". All other rows go through
                // GoodSourceTextHelper with "积分/" or "元/" as the prefix.
                if ("1".equals(goodSource.getIsMonthly())) {
                    if ("2".equals(goodSource.getFreightType())) {//2一口价
                        holder.setText(R.id.tv_money, MoneyUtils.format(goodSource.getPrice()) + "积分/车");
                    } else {//1竞价
                        GoodSourceTextHelper.appendGoodSourceAndDispatch(goodSource, new StringBuilder(), "积分/", holder, R.id.tv_money);
                    }
                } else {
                    if ("2".equals(goodSource.getFreightType())) {//2一口价
                        holder.setText(R.id.tv_money, MoneyUtils.format(goodSource.getPrice()) + "元/车");
                    } else {//1竞价
                        GoodSourceTextHelper.appendGoodSourceAndDispatch(goodSource, new StringBuilder(), "元/", holder, R.id.tv_money);
                    }
                }

                // This step runs after the price is written. The value "1" appends " 可预付" to the
                // current price text.
                String isPreparePay = goodSource.getIsPreparePay();
                if (isPreparePay.equals("1")) {
                    tvMoney.setText(tvMoney.getText().toString() + " " + "可预付");
                }

                holder.setText(R.id.tv_issue, goodSource
                        .getCreator());
                try {
                    holder.setText(R.id.tv_time,
                            DateUtils.formatShortDateTime(goodSource
                                    .getCreateTime()));
                } catch (Exception e) {
                    // On a formatting failure the time is cleared, so a reused row view does not
                    // keep another row's time.
                    holder.setText(R.id.tv_time, "");
                }
            }

        };
    }
}
