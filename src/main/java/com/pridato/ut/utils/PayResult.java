/*
 * Parses a payment result string by splitting it on semicolons and taking, for each known key, the
 * text between key={ and the last closing brace. Keys that never appear stay null: getResultStatus
 * turns that into an empty string, and toString prints it as null.
 */
package com.pridato.ut.utils;

import android.text.TextUtils;

/**
 * 支付宝支付结果解析，结果串形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus=")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result=")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo=")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    private String gatValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // Using the last brace keeps values that contain braces whole: result={{"a":1}} yields
        // {"a":1}.
        int end = content.lastIndexOf("}");
        // A field lacking the opening brace or the closing brace gives "", e.g. memo=abc.
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    /**
     * 9000 成功，8000 处理中，6001 用户取消，其他为失败；没有结果时为 ""
     */
    public String getResultStatus() {
        return resultStatus == null ? "" : resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
