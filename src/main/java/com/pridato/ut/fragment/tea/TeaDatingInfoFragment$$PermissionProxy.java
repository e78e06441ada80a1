/*
 * Routes MPermissions results for TeaDatingInfoFragment. Request code 999 calls
 * requestSdcardSuccess when the permission is granted and requestSdcardFailed when it is denied,
 * and any other code is ignored.
 */
package com.pridato.ut.fragment.tea;

import com.zhy.m.permission.PermissionProxy;

public class TeaDatingInfoFragment$$PermissionProxy implements PermissionProxy<TeaDatingInfoFragment> {

    @Override
    public void grant(TeaDatingInfoFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardSuccess();
                break;
        }
    }

    @Override
    public void denied(TeaDatingInfoFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardFailed();
                break;
        }
    }
}
