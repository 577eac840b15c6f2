package event;

/**
 * 运单签到后通知运单详情页刷新
 */
public class RefreshEvent {
}
