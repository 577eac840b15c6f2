/*
 * Constant type strings for BaseEvent, compared against BaseEvent.type by listeners; the private
 * constructor keeps the class from being instantiated.
 */
package com.tordaro.mer.common.entity;

/**
 * BaseEvent 的类型
 */
public final class EventType {
    /** 关闭页面，closeType 见 BaseActivity.handleCloseEvent */
    public static final String CLOSE = "close";
    /** 服务升级中的提示 */
    public static final String UPGRAPE_SERVICE = "upgrade_service";
    /** 安装包下载进度，content 为百分比 */
    public static final String DownloadProgress = "download_progress";
    /** 安装包下载结束或取消 */
    public static final String CancelDownload = "cancel_download";

    private EventType() {
    }
}
