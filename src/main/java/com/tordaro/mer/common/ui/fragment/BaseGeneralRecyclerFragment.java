/*
 * Reloads a recycler page on demand by scrolling to the top, animating the refresh layout and
 * refetching data.
 */
package com.tordaro.mer.common.ui.fragment;

import com.tordaro.mer.common.ui.Refreshable;

public abstract class BaseGeneralRecyclerFragment<T> extends BaseRecyclerViewFragment<T> implements Refreshable {
    @Override
    public final void reload() {
        if (recyclerView != null) {
            // Skipping while a refresh is running keeps a second fetch from overlapping the first.
            if (!refreshing) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefreshAnimationOnly();
                refreshData();
            }
        }
    }
}
