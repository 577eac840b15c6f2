package com.tordaro.mer.common.entity;

/**
 * EventBus 事件：服务端要求强制升级，列表清空
 */
public class UpdateAppEvent {
}
