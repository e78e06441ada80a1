/*
 * Routes permission results for certificateFragment: MPermissions calls grant or denied with the
 * request code, and code 777 is forwarded to the fragment's matching handler.
 */
package com.pridato.ut.fragment.user.authentication;

import com.zhy.m.permission.PermissionProxy;

@SuppressWarnings("unchecked")
public class certificateFragment$$PermissionProxy implements PermissionProxy<certificateFragment> {

    @Override
    public void grant(certificateFragment source, int requestCode) {
        switch (requestCode) {
            case 777:
                source.requestSdcardSuccess();
                break;
            // Any other request code is ignored, in both grant and denied.
            default:
                break;
        }
    }

    @Override
    public void denied(certificateFragment source, int requestCode) {
        switch (requestCode) {
            case 777:
                source.requestSdcardFailed();
                break;
            default:
                break;
        }
    }
}
