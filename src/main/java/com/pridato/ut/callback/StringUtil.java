package com.pridato.ut.callback;

/**
 * The app's string tests (isEmpty, isNumber), shared with okhttputils' StringUtil.
 */
public class StringUtil extends com.zhy.http.okhttp.callback.StringUtil {
}
