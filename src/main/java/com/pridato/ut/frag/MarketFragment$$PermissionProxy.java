/*
 * Routes the result of permission request 999 to MarketFragment, calling requestSdcardSuccess on a
 * grant and requestSdcardFailed on a denial; any other request code is ignored.
 */
package com.pridato.ut.frag;

import com.zhy.m.permission.PermissionProxy;

public class MarketFragment$$PermissionProxy implements PermissionProxy<MarketFragment> {
    @Override
    public void grant(MarketFragment target, int requestCode) {
        // The 999 must match the request code MarketFragment.share passes when asking for storage
        // permissions.
        switch (requestCode) {
            //请求成功
            case 999:
                target.requestSdcardSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(MarketFragment target, int requestCode) {
        switch (requestCode) {
            //请求失败
            case 999:
                target.requestSdcardFailed();
                break;
            default:
                break;
        }
    }
}
