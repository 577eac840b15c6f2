/*
 * ListView in which one row at a time, a SwipeItemLayout, can be dragged sideways and flung, while
 * the list still scrolls vertically. onInterceptTouchEvent and onTouchEvent run the same state
 * machine over the shared fields. On DOWN they record the start point and pick currentItem. On
 * MOVE, a horizontal move past touchSlop puts the row in DRAG mode and feeds it X deltas through
 * dragBy, while a vertical move goes to ListView scrolling and closes the row. On UP the measured
 * X velocity goes to fling. touchBlocked marks a gesture spent only on closing an open row, and
 * resetTouchState clears per-gesture fields.
 */
package com.tordaro.mer.module.main.others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

public class SwipeListView extends ListView {
    /* 手指按下的Y坐标 */
    public float downY;

    /* 手指按下的X坐标 */
    public float downX;

    /* 系统认为是否是滑动事件的阈值 */
    public int touchSlop;

    /* 缓存滑动过程的速度 */
    public VelocityTracker velocityTracker;

    /* 手指抬起时的系统认为的最大滑动速度 */
    public int maximumFlingVelocity;

    /* 当前一次Touch事件中活动手指的Id */
    public int activePointerId;

    /* 最近一次被触摸的SwipeItemLayout对象 */
    public SwipeItemLayout currentItem;

    /* ListView自身是否处理过本次Touch事件 */
    public boolean childConsumedTouch;

    /* 是否正在拖拽SwipeItemLayout */
    public boolean isDragging;

    /* 本次Touch事件是否已经结束 */
    public boolean touchBlocked;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // -1 means no tracked pointer; findPointerIndex then returns -1 and MOVE handling stops
        // early.
        activePointerId = -1;
        childConsumedTouch = false;
        isDragging = false;
        touchBlocked = false;
    }

    /**
     * 重置一次Touch事件中的状态值
     */
    public void resetTouchState() {
        // currentItem is not cleared here, so the next DOWN can still compare against or close the
        // last touched row.
        childConsumedTouch = false;
        isDragging = false;
        touchBlocked = false;
        activePointerId = -1;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 关闭已经打开的SwipeItemLayout对象
     * @param container 未使用
     */
    public void closeOpenItem(ViewGroup container) {
        // 如果当前有个SwipeItemLayout对象处于打开状态
        if (currentItem != null && currentItem.isOpen()) {
            currentItem.close();
        }
    }

    /**
     * A parent that checks canScrollVertically before taking a vertical drag then leaves the
     * gesture to this list.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        // 拖拽中、有打开的Item或事件被拦截时，视为可以垂直滚动
        return isDragging || (currentItem != null && currentItem.isOpen()) || touchBlocked || super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // 在一次Touch事件已经结束的情况下，接收到了MOVE/UP事件，直接return true
        // 然后触发在onTouchEvent()中的UP事件
        if (touchBlocked && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return true;
        }
        // 在一次Touch事件已经结束的情况下，如果接收到了了DOWN事件，说明前一次Touch事件没有处理完成，
        // 主动调用resetTouchState(),用于防止异常事件丢失的情况
        if (touchBlocked) {
            resetTouchState();
            return true;
        }
        // 记录本次事件，用于计算滑动速度
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touchBlocked = false;
                activePointerId = ev.getPointerId(0);
                downX = ev.getX(0);
                downY = ev.getY(0);
                // Only a SwipeItemLayout result counts as a swipeable row; any other or null
                // result leaves swi null.
                View touchView = SwipeItemLayout.findChildUnder(this, (int) downX, (int) downY);
                // 如果点击在面板上，touchView对应的就是SwipeItemLayout对象
                boolean isOpenItem = false;
                SwipeItemLayout swi = null;
                if (touchView != null && touchView instanceof SwipeItemLayout) {
                    isOpenItem = true;
                    swi = (SwipeItemLayout) touchView;
                }
                // 如果点击的是当前的SwipeItemLayout对象
                // NOTE:仅支持一个SwipeItemLayout打开,因此，currentItem == swi
                if (isOpenItem && isOpenItem == true && currentItem == swi) {
                    // 如果当前SwipeItemLayout正在惯性滑动，手指按下后转为拖拽
                    boolean isCurrentItemDragging = false;
                    if (currentItem.getTouchMode() == SwipeItemLayout.Mode.FLING) {
                        currentItem.setTouchMode(SwipeItemLayout.Mode.DRAG);
                        isCurrentItemDragging = true; // 标记该Item被拖拽
                        isDragging = true;
                    }
                    // 否则标记Mode为TAP模式
                    else {
                        currentItem.setTouchMode(SwipeItemLayout.Mode.TAP);
                        isCurrentItemDragging = currentItem.isOpen(); // 仅当该Item处于打开状态时需要处理
                    }
                    // 如果当前Item处于拖拽状态或打开状态，禁止父容器拦截
                    if (isCurrentItemDragging) {
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                // 否则，点击了一个非当前的Item对象
                else {
                    // Touching another row, or no row, while one is open only closes it. The event
                    // is intercepted and touchBlocked set, so the rest of the gesture is swallowed
                    // until UP or CANCEL resets state. Example: row A open, DOWN on row B closes
                    // A, B is not selected, and the list does not scroll.
                    if (currentItem != null && currentItem.isOpen()) {
                        currentItem.close();
                        touchBlocked = true;
                        return true;
                    }
                    // 否则根据用户点击位置
                    // 设置新的SwipeItemLayout对象，并设置该SwipeItemLayout的初始状
                    // 态为TAP模式
                    currentItem = swi;
                    if (swi != null) {
                        currentItem.setTouchMode(SwipeItemLayout.Mode.TAP);
                    }
                }
                // 未拖拽时由ListView决定是否拦截
                if (!isDragging) {
                    childConsumedTouch = super.onInterceptTouchEvent(ev);
                }
                return isDragging || childConsumedTouch;
            }
            case MotionEvent.ACTION_MOVE: {
                // Once ListView owns the gesture for scrolling, each move closes the row and the
                // list handles the rest.
                if (childConsumedTouch) {
                    if (currentItem != null) {
                        currentItem.close();
                    }
                    return super.onInterceptTouchEvent(ev);
                }
                // Only the tracked pointer is followed; if it is missing from this event, nothing
                // is intercepted.
                int upPointerIndex = ev.findPointerIndex(activePointerId);
                if (upPointerIndex == -1) {
                    return false;
                }
                // Adding 0.5 before truncation rounds a positive coordinate to the nearest pixel,
                // e.g. 12.6 becomes 13.
                int pointerX = (int) (ev.getX(upPointerIndex) + 0.5f);
                int pointerY = (int) (ev.getY(upPointerIndex) + 0.5f);
                // downX/downY move to the current point on every drag step, so in DRAG mode
                // distanceX is the delta since the previous MOVE.
                int distanceX = (int) (pointerX - downX);
                int distanceY = (int) (pointerY - downY);
                int ax = Math.abs(distanceX);
                int ay = Math.abs(distanceY);
                // 确定拖拽状态
                if (currentItem != null) {
                    if (currentItem.getTouchMode() == SwipeItemLayout.Mode.TAP) {
                        // A drag needs more than touchSlop of X travel and more X than Y travel.
                        // With touchSlop 8, a move of (20, 5) starts one, but (20, 25) or (6, 1)
                        // does not. The slop is then subtracted toward zero, so 20 becomes 12 and
                        // -20 becomes -12, and the row does not jump by the distance used to
                        // detect the drag.
                        if (ax > touchSlop && ax > ay) {
                            isDragging = true; // 设置状态：拖动SwipeItemLayout
                            currentItem.setTouchMode(SwipeItemLayout.Mode.DRAG);
                            // 父容器不拦截，让自己拦截
                            getParent().requestDisallowInterceptTouchEvent(true);
                            // 根据滑动方向扣除触摸阈值
                            distanceX = (distanceX > 0) ? (distanceX - touchSlop) : (distanceX + touchSlop);
                        }
                        // 非水平拖拽，交给ListView判断是否拦截
                        else {
                            // Not a horizontal drag yet, so ListView decides; if it claims the
                            // move, the check below closes the row.
                            childConsumedTouch = super.onInterceptTouchEvent(ev);
                        }
                    }
                    // 如果SwipeItemLayout的状态已经设置为DRAG
                    if (currentItem.getTouchMode() == SwipeItemLayout.Mode.DRAG) {
                        // The mode is checked again after the TAP branch, so the move that starts
                        // a drag already moves the row.
                        downX = pointerX;
                        downY = pointerY;
                        currentItem.dragBy(distanceX);
                    }
                }
                // 否则SwipeItemLayout对象为空，交给ListView决定是否拦
                // 截Touch事件
                else {
                    childConsumedTouch = super.onInterceptTouchEvent(ev);
                }

                // Whichever branch let ListView claim the move, the row is closed so only the list
                // scrolls.
                if (childConsumedTouch) {
                    if (currentItem != null) {
                        currentItem.close();
                    }
                }
                return isDragging || childConsumedTouch;
            }
            case MotionEvent.ACTION_UP: {
                boolean intercepted = true;
                // A finished drag hands the row its X velocity in pixels per second, capped at
                // maximumFlingVelocity; if the row has left DRAG mode, the UP is not intercepted.
                if (isDragging && currentItem != null) {
                    // 释放拖拽完成后，获取当前的滑动速度，如果足够快，系统会触发Fling效果
                    if (currentItem.getTouchMode() == SwipeItemLayout.Mode.DRAG) {
                        // 计算X轴滑动速度
                        velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                        int velocityX = (int) velocityTracker.getXVelocity(activePointerId);
                        currentItem.fling(velocityX);
                    } else {
                        intercepted = false;
                    }
                } else {
                    intercepted = super.onInterceptTouchEvent(ev);
                }
                // Every UP ends the gesture, so state is reset whichever branch ran.
                resetTouchState();
                return intercepted;
            }
            // When the tracked finger lifts, tracking moves to the other of the first two pointer
            // indices and distances restart from its position, e.g. lifting index 0 switches to
            // index 1.
            case MotionEvent.ACTION_POINTER_UP: {
                int index = ev.getActionIndex();
                if (ev.getPointerId(index) == activePointerId) {
                    int newIndex = (index == 0) ? 1 : 0;
                    activePointerId = ev.getPointerId(newIndex);
                    downX = ev.getX(newIndex);
                    downY = ev.getY(newIndex);
                }
                return super.onInterceptTouchEvent(ev);
            }
            case MotionEvent.ACTION_CANCEL: {
                // On cancel the row drops its touch state, ListView still sees the event, state is
                // reset and nothing is intercepted.
                if (currentItem != null) {
                    currentItem.cancelTouch();
                }
                super.onInterceptTouchEvent(ev);
                resetTouchState();
                return false;
            }
        }
        return false;
    }

    /**
     * Handles events delivered to the list itself with the same state machine, but reports every
     * event as consumed so the rest of the gesture keeps arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        int pointerIndex = ev.getActionIndex();
        // 如果一次Touch事件序列被拦截了，后续序列需要自行处理，这里的处理方式是啥也不干
        // 在一次Touch事件已经结束的情况下，接受到了移动和抬起事件，直接消费该事件
        if (touchBlocked && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return true;
        }
        // 在一次Touch事件已经结束的情况下，如果又接收到了Down事件，说明前一次Touch事件没有
        // 处理完成，主动调用resetTouchState(),用于防止异常事件丢失的情况
        if (touchBlocked) {
            resetTouchState();
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (action) {
            // Row selection happened in onInterceptTouchEvent, which a ViewGroup always gets for
            // DOWN, so only ListView needs this event.
            case MotionEvent.ACTION_DOWN: {
                return super.onTouchEvent(ev);
            }
            case MotionEvent.ACTION_MOVE: {
                // ListView已处理本次滑动，交给父类继续处理
                if (childConsumedTouch) {
                    if (currentItem != null) {
                        currentItem.close();
                    }
                    return super.onTouchEvent(ev);
                }
                // 如果找不到Id，说明是不合法的Move事件序列，不予处理
                int upPointerIndex = ev.findPointerIndex(activePointerId);
                if (upPointerIndex == -1) {
                    return true;
                }
                int pointerX = (int) (ev.getX(upPointerIndex) + 0.5f);
                int pointerY = (int) (ev.getY(upPointerIndex) + 0.5f);
                int distanceX = (int) (pointerX - downX);
                int distanceY = (int) (pointerY - downY);
                int ax = Math.abs(distanceX);
                int ay = Math.abs(distanceY);
                // 确定拖拽状态
                if (currentItem != null) {
                    if (currentItem.getTouchMode() == SwipeItemLayout.Mode.TAP) {
                        if (ax > touchSlop && ax > ay) {
                            isDragging = true;
                            currentItem.setTouchMode(SwipeItemLayout.Mode.DRAG);
                            getParent().requestDisallowInterceptTouchEvent(true);
                            distanceX = (distanceX > 0) ? (distanceX - touchSlop) : (distanceX + touchSlop);
                        }
                        // 竖直方向滑动，让ListView滚动
                        else if (ay > touchSlop) {
                            // Unlike the intercept path, a vertical move past touchSlop marks the
                            // gesture as list scrolling directly instead of asking ListView first.
                            childConsumedTouch = true;
                            super.onTouchEvent(ev);
                        }
                    }
                    if (currentItem.getTouchMode() == SwipeItemLayout.Mode.DRAG) {
                        downX = pointerX;
                        downY = pointerY;
                        currentItem.dragBy(distanceX);
                    }
                }
                // 没有触摸任何SwipeItemLayout对象，交给父类处理
                else {
                    childConsumedTouch = super.onTouchEvent(ev);
                }
                // ListView处理了滑动，关闭当前Item
                if (childConsumedTouch) {
                    if (currentItem != null) {
                        currentItem.close();
                    }
                }
                return true;
            }
            // A new finger takes over, and later distances are measured from where it touched
            // down.
            case MotionEvent.ACTION_POINTER_DOWN: {
                activePointerId = ev.getPointerId(pointerIndex);
                downX = ev.getX(pointerIndex);
                downY = ev.getY(pointerIndex);
                return super.onTouchEvent(ev);
            }
            case MotionEvent.ACTION_POINTER_UP: {
                if (ev.getPointerId(pointerIndex) == activePointerId) {
                    int newIndex = (pointerIndex == 0) ? 1 : 0;
                    activePointerId = ev.getPointerId(newIndex);
                    downX = ev.getX(newIndex);
                    downY = ev.getY(newIndex);
                }
                return super.onTouchEvent(ev);
            }
            case MotionEvent.ACTION_CANCEL: {
                if (currentItem != null) {
                    currentItem.cancelTouch();
                }
                // ListView also gets the cancel so its own scroll state ends.
                super.onTouchEvent(ev);
                resetTouchState();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // A drag ends in a fling at the measured X velocity; otherwise ListView gets the
                // UP to finish its own scroll or click handling.
                if (isDragging && currentItem != null) {
                    if (currentItem.getTouchMode() == SwipeItemLayout.Mode.DRAG) {
						// 计算X轴滑动速度
                        velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                        int velocityX = (int) velocityTracker.getXVelocity(activePointerId);
                        currentItem.fling(velocityX);
                    }

                } else {
                    super.onTouchEvent(ev);
                }
                resetTouchState();
                return true;
            }
        }
        return true;
    }
}
