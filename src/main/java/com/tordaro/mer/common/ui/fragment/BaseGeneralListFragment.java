/*
 * Reloads a list page on demand: when the list view exists it scrolls to the first row, shows the
 * refresh layout's animation and refetches data.
 */
package com.tordaro.mer.common.ui.fragment;

import com.tordaro.mer.common.ui.Refreshable;

/**
 * 带下拉刷新控件的列表页
 */
public abstract class BaseGeneralListFragment<T> extends BaseListFragment<T> implements Refreshable {
    @Override
    public final void reload() {
        if (mListView != null) {
            mListView.setSelection(0);
            refreshLayout.autoRefreshAnimationOnly();
            refreshData();
        }
    }
}
