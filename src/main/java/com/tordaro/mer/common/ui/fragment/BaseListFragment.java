/*
 * Paged ListView fragment built on BaseFragment. refreshData resets pageIndex to 1 and
 * loadNextPage increments it, and both call the subclass's loadData. The refreshing flag decides
 * whether the items reaching setListData replace the list or are appended. updateErrorState undoes
 * a failed page step. Pull-to-refresh and load-more gestures start these calls after a 600 ms
 * delay, and EmptyLayout shows the no-data and network-error states, whose click retries from page
 * 1.
 */
package com.tordaro.mer.common.ui.fragment;

import androidx.annotation.NonNull;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import adapter.BaseRecyclerAdapter;
import adapter.LoadCallback;

import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.entity.UpdateAppEvent;
import com.tordaro.mer.common.ui.BaseFragment;
import com.tordaro.mer.widget.empty.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 泛型T数据集合的列表的Fragment基类
 * 封装了ListView下拉刷新、上划加载更多等功能
 */
public abstract class BaseListFragment<T> extends BaseFragment
        implements AdapterView.OnItemClickListener,
        LoadCallback, View.OnClickListener {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_EMPTY = 3;
    public static final int TYPE_CONTENT = 4;

    public String className = getClass().getName();
    /**
     * Starts true so that the first setListData replaces the items instead of appending.
     */
    public boolean refreshing = true;
    public BaseRecyclerAdapter<T> adapter;
    /**
     * A page with fewer items than this is treated as the last one.
     */
    public int pageSize = 10; // 显示大小
    /**
     * 1-based page number of the most recent request.
     */
    public int pageIndex = 1; // 页数
    public ListView mListView;
    public SmartRefreshLayout refreshLayout;
    public EmptyLayout errorLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initViews(View view) {
        mListView = (ListView) view.findViewById(R.id.listView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        errorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        errorLayout.setOnLayoutClickListener(this);
    }

    /**
     * 获取新的列表项数据源
     */
    public abstract void loadData();

    /**
     * 创建列表项的数据适配器Adapter
     * @return BaseRecyclerAdapter<T>数据适配器
     */
    public abstract BaseRecyclerAdapter<T> createAdapter();

    /**
     * 清空列表的数据
     */
    public void onDataCleared() {
    }

    public void setListData(Collection<T> sources) {
        // Null is treated as an empty page: both gesture animations stop and load-more is disabled
        // before the normal path runs.
        if (sources == null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
            sources = new ArrayList<>();
        }
        // Refresh replaces the items and re-enables load-more; the short-page check below can
        // disable it again. For example, null during a refresh resets to an empty list, sets
        // noMoreData false, then true, and shows NODATA.
        if (refreshing) {
            refreshing = false;
            adapter.resetItems(sources);
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
        } else {
            adapter.addItems(sources);
            refreshLayout.finishLoadMore();
        }
        // With pageSize 10, a page of 7 items disables load-more and a page of 10 leaves it on;
        // the size-0 test matters only if pageSize is 0 or below.
        if (sources.size() == 0 || sources.size() < pageSize) {
            refreshLayout.setNoMoreData(true); // 禁止上拉加载
        }
        // The shown state depends on the total adapter count, not on this page, so an empty later
        // page keeps the earlier items visible.
        if (adapter.getCount() > 0) {
            errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setErrorType(EmptyLayout.NODATA);// 显示数据为空
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateApp(UpdateAppEvent event) {
        // An UpdateAppEvent, delivered on the main thread, is handled as an empty result.
        setListData(null);
    }

    public void markNotRefreshing() {
        refreshing = false;
    }

    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);// 禁止上拉
        }
    }

    public void loadNextPage() {
        // Cleared before loadData so the result is appended by setListData.
        refreshing = false;
        pageIndex += 1;
        loadData();
    }

    public void refreshData() {
        // Set before loadData so the result replaces the items, and pageIndex restarts at 1.
        refreshing = true;
        pageIndex = 1;
        loadData();
    }

    public void updateErrorState() {

        // Only a failed load-more undoes its step: pageIndex 3 goes back to 2, so the next pull
        // asks for page 3 again. A failed refresh stays at page 1.
        if (!refreshing && pageIndex > 1) {
            pageIndex -= 1; // 加载更多失败，回退页数
        }
        markNotRefreshing();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Items already shown stay visible after a failure; only an empty list shows the
        // network-error state.
        if (adapter.getCount() > 0) {
            errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public Date getNow() {
        return new Date();
    }

    @Override
    public void onLazyLoad() {
        // The first visible load; refreshing starts true and pageIndex starts at 1, so it behaves
        // as a refresh.
        loadData();
    }

    @Override
    public void onViewReady() {
        // Runs after initViews, which found mListView and refreshLayout.
        adapter = createAdapter();
        mListView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The 600 ms wait is posted on the layout's view, so refreshData runs on the main
                // thread.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 600);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                }, 600);
            }
        });
        // The adapter reports its LoadCallback events to this fragment.
        adapter.setCallback(this);
    }

    public boolean isPullToRefreshEnabled() {
        return true;
    }

    public void showErrorIfEmpty(int size) {
        // 如果列表什么也没有返回，就显示出错信息
        if (adapter != null && adapter.getCount() == 0) {
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    public void cancelRefresh() {
        markNotRefreshing();
    }

    /**
     * Bound to error_layout by the generated binding; it shows the loading state, then reloads
     * from page 1.
     */
    @OnClick({R.id.error_layout})
    public void ontv_2Clicked(View v) {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refreshData();
    }

    /**
     * The three empty overrides stop BaseFragment from showing the activity's indicators, because
     * the refresh layout and EmptyLayout show progress instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
