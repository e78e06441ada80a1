/*
 * Routes runtime-permission outcomes for PaySuccess by request code: code 999 calls
 * requestSdcardSuccess when granted and requestSdcardFailed when denied, and any other code does
 * nothing.
 */
package com.pridato.ut.fragment.Fair;

import com.zhy.m.permission.PermissionProxy;

public class PaySuccess$$PermissionProxy implements PermissionProxy<PaySuccess> {

    @Override
    public void grant(PaySuccess target, int requestCode) {
        // Reached through MPermissions after PaySuccess forwards its permission result.
        switch (requestCode) {
            case 999:
                target.requestSdcardSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(PaySuccess target, int requestCode) {
        switch (requestCode) {
            case 999:
                target.requestSdcardFailed();
                break;
            default:
                break;
        }
    }

}
