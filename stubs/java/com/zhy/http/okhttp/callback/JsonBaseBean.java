// Stand-in for the app's modified okhttputils' JsonBaseBean: ret, msg and the whole parsed body of a JSON response.
package com.zhy.http.okhttp.callback;

import org.json.JSONObject;

public class JsonBaseBean {

    private final int ret;
    private final String msg;
    private final JSONObject jsonData;

    /**
     * A body without "ret" counts as a failure (-1).
     */
    public JsonBaseBean(JSONObject json) {
        this.jsonData = json;
        this.ret = json.optInt("ret", -1);
        this.msg = json.optString("msg");
    }

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The whole response body; callers read "data" from it.
     */
    public JSONObject getJsonData() {
        return jsonData;
    }
}
