/*
 * Two process-wide mutable strings, null until assigned, with no synchronization.
 */
package config;

/**
 * 本次登录/注册页面的会话标识（进入页面时生成）
 */
public final class SessionHolder {
    public static String uuid;
    public static String sessionUuid;

    private SessionHolder() {
    }
}
