/*
 * Lazy synchronized singleton without state. Its init() obtains the Umeng share API with the
 * application-wide context from UIUtils.
 */
package com.pridato.ut.app.core.helper;

import com.pridato.ut.utils.UIUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * 友盟分享初始化
 */
public class UmengHelper {

    private static UmengHelper mInstance;

    private UmengHelper() {
    }

    public static synchronized UmengHelper getInstance() {
        if (mInstance == null) {
            mInstance = new UmengHelper();
        }
        return mInstance;
    }

    /**
     * 在 Application 创建后调用
     */
    public void init() {
        UMShareAPI.get(UIUtils.getContext());
    }
}
