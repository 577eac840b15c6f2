/*
 * Shows a RecyclerView inside a LinearLayout and advances it on a timer. A static Handler posts
 * ScrollRunnable after standDuration milliseconds, and the runnable calls scrollNext to move
 * scrollItemCount items on. When the list reports the idle scroll state, ScrollListener calls
 * startAutoScroll again, so the cycle repeats until the view is detached. This layout intercepts
 * touches and replays each finger lift to the list as a tap.
 */
package com.tordaro.mer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordaro.mer.R;

/**
 * 垂直轮播控件
 */
public class MarqueeView extends LinearLayout {
    public static final int DEFAULT_STAND_DURATION = 3000;
    public static final int DEFAULT_TURNING_DURATION = 3000;

    public Context context;
    public int standDuration = DEFAULT_STAND_DURATION;
    public int turningDuration = DEFAULT_TURNING_DURATION;
    /**
     * Pixel height forced on the RecyclerView. It stays 100 when the view is built without
     * attributes; otherwise it becomes this view's own layout_height, or -1 when that is not set.
     */
    public int itemHeight = 100;
    public int scrollItemCount = 1;
    public int showItemCount = 1;

    /**
     * One Handler is shared by every instance and created by the first init call. Each instance
     * has its own scrollRunnable, so removeCallbacks in one instance leaves the posts of others
     * queued.
     */
    public static Handler mainHandler;

    public RecyclerView recyclerView;
    public ScrollListener scrollListener;
    public ScrollRunnable scrollRunnable;
    public final boolean enabled = true;
    public SmoothScrolLinearLayoutManager layoutManager;
    public final String tag = "MarqueeTag";

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            int[] attrsArray = new int[]{
                    android.R.attr.layout_height
            };
            TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
            itemHeight = ta.getLayoutDimension(0, -1);
            ta.recycle();
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle);
            scrollItemCount = a.getInteger(R.styleable.MarqueeViewStyle_scrollItemCount, 1);
            showItemCount = a.getInteger(R.styleable.MarqueeViewStyle_showItemCount, 1);
            standDuration = a.getInteger(R.styleable.MarqueeViewStyle_standDuration, DEFAULT_STAND_DURATION);
            turningDuration = a.getInteger(R.styleable.MarqueeViewStyle_turningDuration, DEFAULT_TURNING_DURATION);

            a.recycle();
        }

        recyclerView = new RecyclerView(context);
        recyclerView.setHasFixedSize(true);
        layoutManager = new SmoothScrolLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        scrollListener = new ScrollListener();
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(scrollListener);
        scrollRunnable = new ScrollRunnable();

        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler();
            }
        }
        // addView must come before the height assignment below, because LinearLayout gives the
        // child its layout params when it is added; before that getLayoutParams has nothing to
        // change.
        this.addView(recyclerView);

        //强制指定高度
        recyclerView.getLayoutParams().height = itemHeight;
    }

    /**
     * Every ACTION_UP is first sent to the list as a synthetic DOWN and then UP, so the list sees
     * a tap although interception keeps the real gesture from it. The action is restored to UP
     * before normal dispatch, and true is always returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            event.setAction(MotionEvent.ACTION_DOWN);
            recyclerView.dispatchTouchEvent(event);
            event.setAction(MotionEvent.ACTION_UP);
            recyclerView.dispatchTouchEvent(event);
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     * Claiming ACTION_DOWN makes this layout the target for the rest of the gesture, so moves
     * never reach the list and it cannot be dragged by hand.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }


    /**
     * One step, for example with g0 giving 5 and scrollItemCount 1. If B2 gives 2, nextPosition is
     * 3 and I1(3) is called. If B2 gives 4, the end check calls C1(0) first. A target that would
     * reach itemCount gets no I1 call.
     */
    public final void scrollNext(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int itemCount = linearLayoutManager.getItemCount();
        if (itemCount == firstPosition + 1) {
            recyclerView.scrollToPosition(0);
        }
        int nextPosition = (linearLayoutManager.findFirstVisibleItemPosition() + scrollItemCount);
        if (nextPosition < itemCount) {
            recyclerView.smoothScrollToPosition(nextPosition);
        }
    }

    /**
     * Queued posts are removed before posting again, so calls from attach and from every idle
     * callback never stack more than one pending step per instance.
     */
    public void startAutoScroll() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = linearLayoutManager.getItemCount();
        if (itemCount > showItemCount) {
            if (mainHandler != null && scrollRunnable != null) {
                mainHandler.removeCallbacks(scrollRunnable);
                mainHandler.postDelayed(scrollRunnable, standDuration);
            }
        } else {
            mainHandler.removeCallbacks(scrollRunnable);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (enabled) {
            startAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mainHandler != null) {
            mainHandler.removeCallbacks(scrollRunnable);
            recyclerView.scrollToPosition(0);
        }
    }

    public class ScrollListener extends RecyclerView.OnScrollListener {

        public ScrollListener() {
            super();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int i, int j) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the idle state restarts the delay, so with standDuration 3000 the pause runs
            // from the end of one move to the start of the next.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = linearLayoutManager.getItemCount();
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (itemCount > showItemCount) {

                    if (itemCount == (firstPosition + 1)) {
                        recyclerView.scrollToPosition(0);
                    }
                    startAutoScroll();
                }
            }
        }
    }

    public class ScrollRunnable implements Runnable {

        @Override
        public void run() {
            scrollNext(recyclerView);
        }
    }
}
