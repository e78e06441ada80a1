/*
 * Routes runtime-permission results for request code 999 to the fragment's success or failure
 * method, and ignores every other request code.
 */
package com.pridato.ut.fragment.Fair;

import com.zhy.m.permission.PermissionProxy;

public class AdFairFragment$$PermissionProxy implements PermissionProxy<AdFairFragment> {



    public void grant(AdFairFragment source, int requestCode) {
        switch(requestCode) {
        case 999:
           source.requestSdcardSuccess();
        default:
            break;
        }
    }

    public void denied(AdFairFragment source, int requestCode) {
        switch(requestCode) {
        case 999:
            source.requestSdcardFailed();
        default:
            break;
        }
    }
}
