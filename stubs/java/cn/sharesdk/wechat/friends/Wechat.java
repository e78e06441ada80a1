// Stand-in for ShareSDK's Wechat platform: its name and the user info a WeChat sign-in gives.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> userInfo(String id, String name, String icon) {
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", id);
        res.put("unionid", id);
        res.put("nickname", name);
        res.put("headimgurl", icon);
        return res;
    }
}
