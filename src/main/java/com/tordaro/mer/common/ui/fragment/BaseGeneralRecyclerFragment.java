package com.tordaro.mer.common.ui.fragment;

import com.tordaro.mer.common.ui.Refreshable;

public abstract class BaseGeneralRecyclerFragment<T> extends BaseRecyclerViewFragment<T> implements Refreshable {
    @Override
    public final void onRefresh() {
        if (recyclerView != null) {
            if (!loading) {
                recyclerView.c(0);
                refreshLayout.l();
                refreshData();
            }
        }
    }
}
