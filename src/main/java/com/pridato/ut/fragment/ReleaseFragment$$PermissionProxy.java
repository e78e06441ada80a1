/*
 * Routes MPermissions results to ReleaseFragment by request code: 8080, the album request, calls
 * requestSuccess or requestFailed, and 9090, the poster request, calls requestSdcardSuccess or
 * requestSdcardFailed. Other codes are ignored.
 */
package com.pridato.ut.fragment;

import com.zhy.m.permission.PermissionProxy;

/*
 * 权限管理代理类生成路由
 * 适配android 6+权限配置
 */
public class ReleaseFragment$$PermissionProxy implements PermissionProxy<ReleaseFragment> {

    @Override
    public void grant(ReleaseFragment source, int requestCode) {
        switch (requestCode) {

            case 8080:
                source.requestSuccess();
                break;
            case 9090:
                source.requestSdcardSuccess();
                break;
        }
    }

    @Override
    public void denied(ReleaseFragment source, int requestCode) {
        switch (requestCode) {

            case 8080:
                source.requestFailed();
                break;
            case 9090:
                source.requestSdcardFailed();
                break;
        }
    }
}
