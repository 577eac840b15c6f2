package com.tordaro.mer.common.data.network;

/**
 * EventBus 事件：需要重新登录（被挤下线）
 */
public class ReLoginEvent {
}
