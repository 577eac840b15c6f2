// Stand-in for ShareSDK (a sharing service here): hands out the share targets by name.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    /** The platform of that NAME (one instance each); null for a name no platform has. */
    public static synchronized Platform getPlatform(String name) {
        if (PLATFORMS.isEmpty()) {
            for (Platform p : new Platform[]{new Wechat(), new WechatMoments(), new QQ(), new QZone()}) {
                PLATFORMS.put(p.getName(), p);
            }
        }
        return PLATFORMS.get(name);
    }
}
