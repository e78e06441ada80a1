// Stand-in for the app's modified okhttputils' StringUtil: the string tests its callers make.
package com.zhy.http.okhttp.callback;

public class StringUtil {

    /**
     * True for null, "" and text of only whitespace.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * True when every character is a digit 0-9; "" counts as a number, null does not.
     */
    public static boolean isNumber(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
