/*
 * Posted by BaseRecyclerViewFragment.onViewReady; when the message runs, it starts the fragment's
 * refresh layout auto-refresh.
 */
package com.tordaro.mer.common.ui.fragment;

public class RecyclerRefreshRunnable implements Runnable {
    private final BaseRecyclerViewFragment fragment;

    public RecyclerRefreshRunnable(final BaseRecyclerViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh();
    }
}
