/*
 * Forwards runtime permission results to TeaListActivity. For request code 999 a grant calls
 * requestSdcardSuccess and a denial calls requestSdcardFailed; any other request code is ignored.
 */
package com.pridato.ut.ui.teas;

import com.zhy.m.permission.PermissionProxy;

public class TeaListActivity$$PermissionProxy implements PermissionProxy<TeaListActivity> {
    @Override
    public void grant(TeaListActivity source, int requestCode) {
        switch (requestCode) {
            // 999 has to match the code passed to MPermissions.requestPermissions and the
            // @PermissionGrant and @PermissionDenied values.
            case 999:
                source.requestSdcardSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(TeaListActivity source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardFailed();
                break;
            default:
                break;
        }
    }
}
