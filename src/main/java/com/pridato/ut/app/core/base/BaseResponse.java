package com.pridato.ut.app.core.base;

/**
 * 类描述：接口返回基类
 * ret 为 0 表示成功，否则 msg 为错误信息；子类加上各自的 data。
 */
public class BaseResponse {

    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
