/*
 * Receives the single outcome of a permission request, matched by requestCode.
 */
package com.pridato.ut.app.core.permission;

import java.util.List;

/**
 * 类描述：权限申请结果
 */
public interface PermissionListener {

    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
