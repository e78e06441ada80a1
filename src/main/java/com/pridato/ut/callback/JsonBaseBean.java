package com.pridato.ut.callback;

import org.json.JSONObject;

/**
 * The app's JSON response: ret, msg and the whole body, as parsed by okhttputils' JsonBaseBean.
 */
public class JsonBaseBean extends com.zhy.http.okhttp.callback.JsonBaseBean {

    public JsonBaseBean(JSONObject json) {
        super(json);
    }
}
