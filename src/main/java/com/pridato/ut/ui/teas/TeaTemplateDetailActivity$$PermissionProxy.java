/*
 * Forwards runtime permission results to TeaTemplateDetailActivity. Request code 999 calls
 * requestSdcardSuccess when granted and requestSdcardFailed when denied; any other code is
 * ignored.
 */
package com.pridato.ut.ui.teas;

import com.zhy.m.permission.PermissionProxy;

public class TeaTemplateDetailActivity$$PermissionProxy implements PermissionProxy<TeaTemplateDetailActivity> {
    @Override
    public void grant(TeaTemplateDetailActivity source, int requestCode) {
        switch (requestCode) {
            // 999 matches the code passed to MPermissions.requestPermissions in the share click
            // and the annotated handlers.
            case 999:
                source.requestSdcardSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(TeaTemplateDetailActivity source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardFailed();
                break;
            default:
                break;
        }
    }
}
