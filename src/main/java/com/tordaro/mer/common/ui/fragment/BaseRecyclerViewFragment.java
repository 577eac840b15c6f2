/*
 * RecyclerView-based list fragment with no page counter: the refreshing flag alone decides whether
 * items reaching setListData replace the list or are appended. onViewReady builds the layout
 * manager, item decoration and adapter from overridable factories, and wires pull-to-refresh and
 * load-more to run refreshData and loadNextPage after 2000 ms. It shows the loading state with the
 * list hidden and starts autoRefresh, both directly and through a posted RecyclerRefreshRunnable.
 * onError and showMessage stop the animations or show the network-error state only when the
 * adapter holds no items.
 */
package com.tordaro.mer.common.ui.fragment;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;

import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseFragment;
import com.tordaro.mer.widget.empty.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collection;

/**
 * 基于RecyclerView的Fragment基类。
 * 基本方法列表：
 * - {@link BaseRecyclerViewFragment#getLayoutId()}
 *      返回该Fragment对应的布局资源id
 * - {@link BaseRecyclerViewFragment#initViews(View)}
 *      初始化该Fragment内容视图中的组件
 * - {@link BaseRecyclerViewFragment#onViewReady()}
 *      视图加载完毕后会回调该方法，这里可以初始化一些数据
 * 创建它的RecyclerView适配器
 * - {@link BaseRecyclerViewFragment#createAdapter()}
 * 创建它的RecyclerView的LayoutManager
 * - {@link BaseRecyclerViewFragment#createLayoutManager()}
 * 创建它的Item矩形覆盖（装饰者）
 * - {@link BaseRecyclerViewFragment#createItemDecoration()}
 *
 */
public abstract class BaseRecyclerViewFragment<T> extends BaseFragment
        implements AdapterView.OnItemClickListener,
        View.OnClickListener {
    /**
     * Simple runtime class name of the concrete subclass.
     */
    public final String simpleName = getClass().getSimpleName();
    public BaseRecyclerAdapter<T> adapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public EmptyLayout errorLayout;

    /**
     * Starts true so that the first setListData replaces the items.
     */
    public boolean refreshing = true;
    public String className = getClass().getName();

    /**
     * The next setListData will append instead of replacing.
     */
    public void disableRefresh() {
        refreshing = false;
    }

    public void loadNextPage() {
        // No page number changes here; loadData sees only the cleared refreshing flag.
        refreshing = false;
        loadData();
    }

    public void refreshData() {
        refreshing = true;
        loadData();
    }

    public void showErrorIfEmpty() {
        // Needs the adapter built in onViewReady. Unlike showErrorIfEmptyState, it leaves the
        // refresh layout visible.
        if (adapter.getCount() == 0) {
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    public void showErrorIfEmptyState(int strId) {
        // 如果列表什么也没有返回，就弹出提示
        if (adapter != null && adapter.getCount() == 0) {
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    public void pauseRefresh() {
        disableRefresh();
    }

    public void setListData(Collection<T> sources) {
        // Refresh replaces the items and re-enables load-more; any other call appends and stops
        // only the load-more animation. Short pages do not change noMoreData here.
        if (refreshing) {
            refreshing = false;
            adapter.resetItems(sources);
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
        } else {
            adapter.addItems(sources);
            refreshLayout.finishLoadMore();
        }
        // The shown state depends on the total count. This is also where the refresh layout hidden
        // in onViewReady becomes visible again.
        if (adapter.getCount() > 0) {
            errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Any message also shows the network-error state when the list is empty.
        super.showMessage(msg);
        showErrorIfEmpty();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    public void onViewReady() {
        // The layout manager and decoration are set before the adapter, so the first bind uses the
        // subclass's choices.
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setCallback(this);

        // Clicks on the empty or error layout go to this fragment's onClick.
        errorLayout.setOnLayoutClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The 2000 ms wait is posted on the layout's view, so refreshData runs on the main
                // thread.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 2000);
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
                }, 2000);
            }
        });


        // The subclass hooks decide which gestures the layout accepts.
        refreshLayout.setEnableRefresh(isPullEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());

        // 一进来就刷新数据
        refreshLayout.autoRefresh();

        adapter.setCallback(this);

        // 加载首屏信息
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Hidden while the first screen loads; setListData shows it again once the adapter has
        // items.
        refreshLayout.setVisibility(View.GONE);
        // Runs autoRefresh again from the message queue after the current work has finished.
        refreshLayout.post(new RecyclerRefreshRunnable(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public abstract void loadData();

    @Override
    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        errorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
    }

    @Override
    public void onError(Throwable ex) {
        // After forwarding to the activity, both animations are stopped so the layout does not
        // stay stuck in a refreshing state.
        super.onError(ex);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showErrorIfEmpty();
    }

    /**
     * 创建该Fragment的数据适配器
     * @return BaseRecyclerAdapter<T> 数据适配器
     */
    public abstract BaseRecyclerAdapter<T> createAdapter();

    public Class<T> getEntityClass() {
        return null;
    }
    
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Default vertical divider between items; subclasses can return another decoration.
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        // Default vertical linear list.
        return new LinearLayoutManager(getContext());
    }

    public boolean isPullEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public final void onTitleChanged(String title) {

    }

    /**
     * When the view's context is an Activity, the currently focused view is used instead of the
     * argument, and the method returns if nothing has focus. HIDE_NOT_ALWAYS leaves a keyboard
     * that was explicitly forced open.
     */
    public void hideKeyboard(View view) {
        if (view == null)
            return;
        Context context = view.getContext();
        if (context != null && context instanceof Activity)
            view = ((Activity) context).getCurrentFocus();
        if (view == null)
            return;
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view
                .getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Bound to error_layout by the generated binding; it shows the loading state, then refreshes.
     */
    @OnClick({R.id.error_layout})
    public void ontv_4Clicked(View v) {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refreshData();
    }
}
