// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout around one list that calls its listeners on pull-down (refresh) and pull-up at the end (load more).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 包住一个列表（第一个子 View）。列表已在顶部时下拉超过阈值并松手：进入刷新状态并回调 OnRefreshListener；
 * 列表已到底部时上拉超过阈值并松手：进入加载状态并回调 OnLoadMoreListener（没有更多数据或未启用时不触发）。
 * finishRefresh / finishLoadMore 结束对应状态；拖动时列表随手指位移，松手复位。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean noMoreData = false;
    private int state = STATE_NONE;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int dragDirection; // 1 下拉，-1 上拉，0 未拖动
    private float dragOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /** 设置加载更多监听；未手动 setEnableLoadMore 时同时启用上拉加载。 */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    /** 为 true 时不再触发上拉加载（并结束正在进行的加载）。 */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData && state == STATE_LOADING) {
            finishLoadMore();
        }
        return this;
    }

    /** 直接进入刷新状态并回调刷新监听；已在刷新/加载或未启用刷新时返回 false。 */
    public boolean autoRefresh() {
        if (!autoRefreshAnimationOnly()) {
            return false;
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** 只进入刷新状态，不回调监听（调用方自己去加载数据）。 */
    public boolean autoRefreshAnimationOnly() {
        if (state != STATE_NONE || !enableRefresh) {
            return false;
        }
        state = STATE_REFRESHING;
        return true;
    }

    /**
     * The refresh state ends at once, with no finishing animation or delay, unlike the library,
     * where finishRefresh lets its header play out its finish before the list settles.
     */
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private int directionFor(float dy) {
        View content = content();
        if (state != STATE_NONE || Math.abs(dy) <= touchSlop) {
            return 0;
        }
        if (dy > 0 && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < 0 && enableLoadMore && !noMoreData && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                dragOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = directionFor(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (dragDirection == 0) {
                    dragDirection = directionFor(dy);
                }
                if (dragDirection != 0) {
                    dragOffset = dragDirection > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2;
                    moveContent(dragOffset);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(dragOffset) >= triggerDistance / 2;
                int direction = dragDirection;
                dragDirection = 0;
                dragOffset = 0;
                // The list snaps back as soon as the finger lifts, and no header or footer view is
                // ever shown, unlike the library, which holds the list open under its header while
                // a refresh runs.
                moveContent(0);
                if (release && direction > 0) {
                    autoRefresh();
                } else if (release && direction < 0 && state == STATE_NONE) {
                    state = STATE_LOADING;
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore(this);
                    }
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveContent(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }
}
