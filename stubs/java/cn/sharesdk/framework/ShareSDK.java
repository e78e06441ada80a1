// Stand-in for ShareSDK's ShareSDK (2.x API): init and the platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> sPlatforms = new HashMap<>();

    public static void initSDK(Context context) {
    }

    /**
     * One Platform per name for the process, so a signed-in account stays signed in; null for a
     * platform that isn't offered.
     */
    public static synchronized Platform getPlatform(Context context, String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat(context);
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ(context);
            } else {
                return null;
            }
            sPlatforms.put(name, platform);
        }
        return platform;
    }
}
