/*
 * Base screen for a paged list shown in a ListView inside a pull-to-refresh layout, with an
 * empty/error layout in front of it. initToolbarViews wires the views and the adapter from
 * createAdapter, hooks the refresh and load-more gestures, and loads the first page. refresh
 * resets pageIndex to 1 and loadMore increments it, and both then call the subclass's requestData,
 * which is expected to answer with showData or showEmptyError. Here showData picks replace or
 * append from the page number rather than from the refreshing flag.
 */
package com.tordaro.mer.common.ui;

import androidx.annotation.NonNull;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.OnClick;

import adapter.BaseRecyclerAdapter;
import adapter.LoadCallback;

import com.tordaro.mer.R;
import com.tordaro.mer.widget.empty.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public abstract class BaseListActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener ,LoadCallback, View.OnClickListener  {

    public EmptyLayout emptyLayout;
    public SmartRefreshLayout refreshLayout;
    public ListView listView;
    public BaseRecyclerAdapter<T> adapter;
    /**
     * Expected number of items per page; in showData a page shorter than this marks the end of the
     * list.
     */
    public int pageSize = 10;
    /**
     * Page number starting at 1; it selects replace or append in showData, so it must still hold
     * the requested page when the result arrives.
     */
    public int pageIndex = 1;
    public boolean refreshing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The list must be found before initDivider runs, because initDivider sets its divider
        // height.
        listView = findViewById(R.id.listView);
        initDivider();
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyLayout = findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(this);
        // The adapter is created here, so it is null until initToolbarViews has run.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // The reload runs 300 ms after the pull gesture, posted on the refresh layout's
                // own view.
                refresh.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                },300);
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
                },300);
            }
        });
        adapter.setListener(this);
        // Loads the first page as soon as the views are wired.
        refresh();
    }

    public void onComplete() {
        refreshing = false;
    }

    public abstract Type getEntityType();

    public void initDivider() {
        try {
            listView.setDividerHeight(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.error_layout)
    public void ontv_2Clicked(View view) {
        // Tapping the error layout shows the loading state and reloads from page 1.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refresh();
    }

    public abstract void requestData();

    @Override
    public Date getNow() {
        return new Date();
    }

    public void loadMore() {
        refreshing = false;
        pageIndex++;
        requestData();
    }

    public void refresh() {
        refreshing = true;
        pageIndex = 1;
        requestData();
    }

    /**
     * Shows the network error and hides the refresh layout only when nothing is listed.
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

    /**
     * Replaces the adapter contents directly, without touching the refresh indicators or the empty
     * layout.
     */
    public void setData(Collection<T> list) {
        adapter.setData(list);
    }

    public void showData(Collection<T> result) {
        // A null result is treated as an empty page: both indicators are stopped and the list is
        // marked as having no more data.
        if (result == null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
            result = new ArrayList<>();
        }
        // Page 1 replaces the adapter contents and clears no-more-data; any later page is appended
        // and only the load-more indicator is stopped.
        if(pageIndex==1){
            refreshing = false;
            adapter.setData(result);
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
        } else {
            adapter.addData(result);
            refreshLayout.finishLoadMore();
        }
        // With pageSize 10, a page of 7 items (or 0) sets no-more-data; a page of exactly 10
        // leaves load-more open.
        if(result.size() == 0||result.size()<pageSize){
            refreshLayout.setNoMoreData(true);
        }
        // The empty layout depends on the adapter's total after the merge, not on this page alone.
        if (adapter.getItemCount() > 0) {
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }

    }

    public abstract BaseRecyclerAdapter<T> createAdapter();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
