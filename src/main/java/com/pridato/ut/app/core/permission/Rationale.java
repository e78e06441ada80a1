package com.pridato.ut.app.core.permission;

/**
 * 类描述：向用户说明申请理由后，继续或取消申请
 */
public interface Rationale {

    /**
     * 取消申请：the request ends as denied
     */
    void cancel();

    /**
     * 继续申请
     */
    void resume();
}
