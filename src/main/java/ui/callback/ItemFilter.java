package ui.callback;

import items.ListItem;

/**
 * 项目过滤器接口
 * 用于确定一个项目是否应该被选中
 */
public interface ItemFilter {
    /**
     * 判断项目是否应该被选中
     *
     * @param position 位置
     * @param item     当前项目
     * @param period   时间段
     * @return 如果为true，则选中该项目；否则不选中
     */
    boolean shouldSelect(int position, ListItem item, int period);
}
