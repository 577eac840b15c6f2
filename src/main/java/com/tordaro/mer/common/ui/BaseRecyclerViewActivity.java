/*
 * Base screen for a list shown in a RecyclerView inside a pull-to-refresh layout, with an
 * empty/error layout. initToolbarViews finds the three views and calls setupRecyclerView, which
 * installs the layout manager, divider, animator and the adapter from createAdapter, hooks the
 * refresh and load-more gestures, and triggers an automatic refresh. refresh and loadMore only set
 * the refreshing flag and call the subclass's requestData; no page number is kept here. showData
 * replaces or appends by that flag, and showMessage, onError and showEmptyError switch to the
 * network error state when the adapter is empty.
 */
package com.tordaro.mer.common.ui;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import adapter.BaseRecyclerAdapter;

import com.tordaro.mer.R;
import com.tordaro.mer.widget.empty.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collection;

public abstract class BaseRecyclerViewActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {

    public final String simpleClassName = this.getClass().getSimpleName();
    /**
     * Set by refresh and cleared by loadMore, showData and onComplete; it tells showData, and any
     * subclass, whether the pending result starts the list afresh.
     */
    public boolean refreshing;
    public BaseRecyclerAdapter<T> adapter;
    public RecyclerView recyclerView;
    public EmptyLayout emptyLayout;
    public SmartRefreshLayout refreshLayout;
    public String className = this.getClass().getName();

    private void onTitleChanged2(String title) {}

    /**
     * When refresh started the request, the result replaces the list and load-more is re-enabled;
     * otherwise the result is appended and only the load-more indicator is stopped.
     */
    public void showData(Collection<T> result) {
        if(refreshing){
            refreshing = false;
            adapter.setData(result);
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
        } else {
            adapter.addData(result);
            refreshLayout.finishLoadMore();
        }

        // With items present the refresh layout is made visible again, undoing the GONE set in
        // setupRecyclerView; with none it keeps its visibility and the empty layout shows no-data.
        if (adapter.getCount() > 0) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_base_recycler_view;
    }

    @Override
    public void initToolbarViews() {

        super.initToolbarViews();
        // setupRecyclerView, called last, needs all three views in place.
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        emptyLayout = (EmptyLayout) findView(R.id.error_layout);

        setupRecyclerView();
    }

    @Override
    public void showMessage(String message) {

        super.showMessage(message);
        showEmptyIfNeeded();
    }

    /**
     * Prefers the view that currently holds focus in the activity that owns the given view's
     * context, and returns without action if the view is null or nothing has focus.
     */
    public void hideSoftKeyboard(View view) {
        if (view == null)
            return;
        final Context context = view.getContext();
        if (context != null && context instanceof Activity) {
            view = ((Activity) context).getCurrentFocus();
        }
        if (view == null) return;
        view.clearFocus();
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public Class<T> getEntityClass() {

        return null;
    }

    /**
     * The default decoration draws a divider between the rows of a vertical list.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {

        return new DividerItemDecoration(this, LinearLayout.VERTICAL);
    }

    public void onComplete() {
        refreshing = false;
    }

    @Override
    public void onError(Throwable error) {

        super.onError(error);
        showEmptyIfNeeded();
    }

    @OnClick(R.id.error_layout)
    public void ontv_2Clicked(View view) {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refresh();
    }

    /**
     * The default is a vertical linear list; override it to change the arrangement.
     */
    public RecyclerView.LayoutManager createLayoutManager() {

        return new LinearLayoutManager(this);
    }

    public void setupRecyclerView() {

        final RecyclerView.LayoutManager layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(getItemDecoration());
        final RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        // The adapter is created here, so the adapter field is null before setupRecyclerView runs.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);

        emptyLayout.setOnLayoutClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // The reload runs 2000 ms after the pull gesture, posted on the refresh layout's
                // own view.
                refresh.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                },2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                refresh.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                },2000);
            }
        });

        // Refresh is triggered here, and again through AutoRefreshTask posted on the handler,
        // which runs after the current message finishes.
        refreshLayout.autoRefresh();
        // Both hooks are read only once, here; changing them later has no effect unless set again.
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());

        adapter.setListener(this);
        // Until the first showData with items, the loading state is shown and the list area stays
        // hidden.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refreshLayout.setVisibility(View.GONE);

        handler.post(new AutoRefreshTask(this));
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * No page counter is kept here, so requestData has to recognise a load-more call from the
     * refreshing flag being false.
     */
    public void loadMore() {
        refreshing = false;
        requestData();
    }

    public abstract void requestData();

    public void refresh() {
        refreshing = true;
        requestData();
    }

    /**
     * Called after showMessage and onError; it shows the network error only if the adapter holds
     * no items.
     */
    public void showEmptyIfNeeded() {
        if (adapter.getCount() == 0) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * Unlike showEmptyIfNeeded, this also hides the refresh layout and tolerates a null adapter.
     */
    public void showEmptyError(int errorCode) {
        if (adapter != null && adapter.getCount() == 0) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    public void finishLoading() {
        onComplete();
    }

    public abstract BaseRecyclerAdapter<T> createAdapter();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
