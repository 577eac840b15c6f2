package com.tordaro.mer.common.data.network;

/**
 * EventBus 事件：应用回到前台
 */
public class Back2AppEvent {
}
