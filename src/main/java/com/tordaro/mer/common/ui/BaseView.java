/*
 * Contract through which loading code drives a screen: an activity-state check, messages, loading
 * indicators, and result and error callbacks. BaseFragment implements it by forwarding to its host
 * activity.
 */
package com.tordaro.mer.common.ui;

import androidx.annotation.StringRes;

import com.tordaro.mer.common.data.network.HttpResponse;

public interface BaseView {

    /**
     * Activity是否处于激活状态，是否已显示并未销毁
     */
    boolean isActive();

    void showMessageRes(@StringRes int textId);
    void showMessage(String msg);

    void complete();

    public void showLoading();
    public void hideLoading();
    public void showProgress();

    /**
     * 当加载数据出错时回调方法
     * 主要用于将错误信息显示到界面上
     * @param ex 错误内容
     */
    void onError(Throwable ex);

    /**
     * 当获取到请求结果后回调该方法
     * @param response 请求结果
     */
    void onResponse2(HttpResponse response);
}
