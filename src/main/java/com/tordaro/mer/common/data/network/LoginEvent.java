package com.tordaro.mer.common.data.network;

/**
 * EventBus 事件：登录成功
 */
public class LoginEvent {
}
