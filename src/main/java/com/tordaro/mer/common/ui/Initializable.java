package com.tordaro.mer.common.ui;

/**
 * 初始化接口
 */
public interface Initializable {
    /**
     * 初始化方法
     */
    void onSetup();
}
