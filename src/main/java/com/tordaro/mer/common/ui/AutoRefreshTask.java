/*
 * Runnable that starts the pull-to-refresh animation of a BaseRecyclerViewActivity's refresh
 * layout when it is posted to a handler.
 */
package com.tordaro.mer.common.ui;

public class AutoRefreshTask implements Runnable {
    public final BaseRecyclerViewActivity activity;

    public AutoRefreshTask(final BaseRecyclerViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
