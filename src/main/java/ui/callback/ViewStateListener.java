package ui.callback;

import android.view.View;

/**
 * 视图状态变化监听器
 * 用于通知视图状态已更改
 */
public interface ViewStateListener {
    /**
     * 当项目视图变化时调用
     *
     * @param view     视图
     * @param position 当前项目位置
     * @param newState 新的状态值
     */
    void onItemViewChanged(View view, int position, boolean newState);
}
