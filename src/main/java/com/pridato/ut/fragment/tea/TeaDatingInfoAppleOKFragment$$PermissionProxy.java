/*
 * Routes permission results to the fragment by request code: for code 999, a grant calls
 * requestSdcardSuccess and a denial calls requestSdcardFailed, matching the fragment's
 * @PermissionGrant(999) and @PermissionDenied(999) methods; any other code is ignored.
 */
package com.pridato.ut.fragment.tea;

import com.zhy.m.permission.PermissionProxy;

// Proxy class for TeaDatingInfoAppleOKFragment
public class TeaDatingInfoAppleOKFragment$$PermissionProxy implements PermissionProxy<TeaDatingInfoAppleOKFragment> {
    @Override
    public void grant(TeaDatingInfoAppleOKFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(TeaDatingInfoAppleOKFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardFailed();
                break;
            default:
                break;
        }
    }
}
