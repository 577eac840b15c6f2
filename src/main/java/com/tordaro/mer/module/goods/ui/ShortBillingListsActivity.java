/*
 * Shows one source's bills as a paged, pull-to-refresh list. initData reads the sourceId extra,
 * then initToolbarViews fires the first request, attaches ChauffeurBillAdapter to the RecyclerView
 * and registers refresh and load-more listeners; each listener waits 300 ms before changing pageNo
 * and requesting again. requestBillList posts pageSize, pageNo and sourceId as form fields to the
 * billing-list endpoint, and its callback swaps the returned page into pageItems, billLists and
 * the adapter. pageNo and pageItems are the state that the listeners and the callback share.
 */
package com.tordaro.mer.module.goods.ui;

import android.view.View;

import androidx.annotation.NonNull;

import billing.adapter.ChauffeurBillAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.module.goods.entity.ShortBillingBean;
import com.tordaro.mer.widget.empty.EmptyLayout;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import api.ApiUrls;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.network.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class ShortBillingListsActivity extends BaseActivity {

    @BindView(R.id.listView)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;

    public ChauffeurBillAdapter adapter;

    /**
     * Stays empty unless the launch extras hold a sourceId key, and is sent unchanged as the
     * sourceId form field.
     */
    public String sourceId = "";
    public List<ShortBillingBean.BillListBean.ItemsBean> items = new ArrayList<>();
    /**
     * Cleared and refilled on each successful response, so it holds only the most recent page
     * list, not an accumulation.
     */
    public List<ShortBillingBean.BillListBean> billLists = new ArrayList<>();

    public List<ShortBillingBean.BillListBean> pageItems = new ArrayList<>();

    /**
     * Sent as the pageSize field, but the end-of-data check in the callback uses a literal 10, so
     * changing this value alone does not move that threshold.
     */
    public int pageSize = 10;
    public int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_billing_lists;
    }

    @Override
    public CharSequence getPageTitle() {
        return "账单核算";
    }

    @Override
    public void initData() {
        // getExtras() is dereferenced directly, so the launching intent must carry a Bundle;
        // without the key, sourceId keeps its empty default.
        if (getIntent().getExtras().containsKey("sourceId")) {
            sourceId = getIntent().getStringExtra("sourceId");
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();

        // The request is issued before the adapter below is created, and its callback later reads
        // the adapter field.
        requestBillList();

        // 1.构造适配器对象
        adapter = new ChauffeurBillAdapter(0);
        // At this point the adapter shares the same list object as pageItems; once a response
        // arrives, pageItems is rebound to the server's list and the adapter receives it through
        // replaceBills instead.
        adapter.bills = pageItems;
        adapter.context = this;
        // 2.设置适配器对象
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(adapter);

        // The callbacks only show toasts with the bill and waybill indices; checked flags are not
        // stored here.
        adapter.setListener(new ChauffeurBillAdapter.BillActionListener() {
            @Override
            public void onBillChecked(boolean checked, int billIndex) {
                showToast("我点击了第" + billIndex + "条的全选");
            }

            @Override
            public void onWaybillChecked(boolean checked, int waybillIndex, int billIndex) {
                showToast("我点击了第" + billIndex + "位司机的第" + waybillIndex + "条信息");
            }

            @Override
            public void onWaybillClick(int waybillIndex, int billIndex) {
                showToast("我点击了第" + billIndex + "位司机的第" + waybillIndex + "个条目");
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 and clearing pageItems makes the callback treat the
                        // next response as a first page.
                        pageNo = 1;
                        pageItems.clear();
                        requestBillList();
                    }
                }, 300);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pageNo is raised before the request, so the new page number is the one
                        // sent; it is not rolled back if the request fails.
                        pageNo++;
                        requestBillList();

                    }
                }, 300);
            }
        });

    }

    private void requestBillList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("sourceId", sourceId);
        PostFormRequests.buildPostForm(map, OkHttpUtils.post().url(ApiUrls.ORDER_BILLING_LIST), map)
                .execute(new JsonCallback<CommonResponse<ShortBillingBean>>(this) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // unbind in the view binding sets this field to null, so the guard covers
                        // a response that arrives after the views are released.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(CommonResponse<ShortBillingBean> commonResponse, int id) {
                        // The page is applied only when isSecretOk() returns false; otherwise the
                        // response is ignored and no layout call is made.
                        if (!commonResponse.isSecretOk()) {
                            ShortBillingBean shortBillingBean = commonResponse.getData();
                            if (shortBillingBean != null) {
                                // 页面数据
                                pageItems = shortBillingBean.getBillList();
                                if (billLists != null) {
                                    billLists.clear();
                                }
                                billLists.addAll(pageItems);
                                // 2.显示刷新好的列表
                                mErrorLayout.setVisibility(View.GONE);
                                mRefreshLayout.setVisibility(View.VISIBLE);
                                // Which of the two layout calls runs depends only on pageNo: a
                                // first or refreshed load takes the first branch, and any later
                                // page takes the second.
                                if (pageNo == 1) {
                                    mRefreshLayout.finishRefresh();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }

                                // Compares the size of the returned list with 10 items per page
                                // loaded so far. On page 2, a list of 15 gives 15 < 20, so a(true)
                                // is called; with exactly 20 items it is not.
                                if (pageItems.size() < 10 * pageNo) {
                                    mRefreshLayout.setNoMoreData(true);
                                }
                                // The adapter receives only this response's list, so after a
                                // load-more the rows shown are whatever the server returns for the
                                // current page number.
                                adapter.replaceBills(pageItems);
                            } else {
                                // A null data object shows error type 3 and leaves the refresh
                                // layout's state untouched.
                                mErrorLayout.setVisibility(View.VISIBLE);
                                mErrorLayout.setErrorType(EmptyLayout.NODATA);

                            }
                        }
                    }


                    @Override
                    public void onBefore(Request request, int id) {
                        // loadingView comes from BaseActivity and may be null, hence the check
                        // before showing it.
                        if (loadingView != null) {
                            loadingView.showLoading();
                        }
                        super.onBefore(request, id);
                    }
                });
    }

}
