// Stand-in for ShareSDK's QQ platform: its name and the user info a QQ sign-in gives.
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> userInfo(String id, String name, String icon) {
        HashMap<String, Object> res = new HashMap<>();
        res.put("nickname", name);
        res.put("figureurl_qq_2", icon);
        return res;
    }
}
