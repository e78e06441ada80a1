/*
 * Routes permission results for request code 999 to MarketDetailsFragment: a grant calls
 * requestSdcardSuccess, a denial calls requestSdcardFailed, and any other request code does
 * nothing.
 */
package com.pridato.ut.fragment.Fair;

import com.zhy.m.permission.PermissionProxy;

public class MarketDetailsFragment$$PermissionProxy implements PermissionProxy<MarketDetailsFragment> {
    @Override
    public void grant(MarketDetailsFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardSuccess();
                break;

            default:
                break;
        }
    }

    @Override
    public void denied(MarketDetailsFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardFailed();
                break;

            default:
                break;
        }
    }
}
