/*
 * Routes the result of permission request code 999 to the fragment: a grant calls
 * requestSdcardSuccess, a denial calls requestSdcardFailed, and any other request code does
 * nothing.
 */
package com.pridato.ut.fragment.Fair;

import com.zhy.m.permission.PermissionProxy;

public class MarketPurchaseDetailsFragment$$PermissionProxy implements PermissionProxy<MarketPurchaseDetailsFragment> {

    @Override
    public void grant(MarketPurchaseDetailsFragment source, int requestCode) {
        switch (requestCode) {
        case 999: 
            source.requestSdcardSuccess();
            break;
        }
    }

    @Override
    public void denied(MarketPurchaseDetailsFragment source, int requestCode) {
        switch (requestCode) {
        case 999: 
            source.requestSdcardFailed();
            break;
        }
    }
}
