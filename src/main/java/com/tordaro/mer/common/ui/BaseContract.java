package com.tordaro.mer.common.ui;

/**
 * 页面基础约定
 */
public interface BaseContract {

    /**
     * 加载结果回调（与BaseFragment.ResultListener同一约定）
     */
    interface ResultListener extends BaseFragment.ResultListener {
    }
}
