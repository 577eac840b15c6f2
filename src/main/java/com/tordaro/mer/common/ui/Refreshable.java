package com.tordaro.mer.common.ui;

/**
 * 可刷新接口
 */
public interface Refreshable {

    /**
     * 重新加载数据
     */
    void reload();
}
