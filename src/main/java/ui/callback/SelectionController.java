package ui.callback;

import items.ListItem;

/**
 * 选择控制器接口
 * 用于管理项目的选择状态
 */
public interface SelectionController {
    /**
     * 检查项目是否已被选中
     *
     * @param item 项目
     * @return 如果已选中返回true
     */
    boolean isSelected(ListItem item);

    /**
     * 选择一个项目
     *
     * @param item 项目
     */
    void select(ListItem item);

    /**
     * 获取选中项目的数量
     *
     * @return 选中项目的数量
     */
    int getSelectedCount();

    /**
     * 清除所有选中状态
     */
    void clearSelection();

}
