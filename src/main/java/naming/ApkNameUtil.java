/*
 * Joins prefix and version with no separator, so "app" and "2.1" give "app2.1".
 */
package naming;

/**
 * 安装包文件名：前缀 + 版本号
 */
public final class ApkNameUtil {

    public static String buildName(String prefix, String version) {
        return prefix + version;
    }

    private ApkNameUtil() {
    }
}
