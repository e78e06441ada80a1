/*
 * Called instead of the system prompt; the implementation must later call resume() or cancel().
 */
package com.pridato.ut.app.core.permission;

/**
 * 类描述：权限被拒绝过时，申请前先说明理由
 */
public interface RationaleListener {

    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
