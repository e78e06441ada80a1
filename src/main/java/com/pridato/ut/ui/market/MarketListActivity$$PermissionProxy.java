/*
 * Routes permission results for request code 999 to the activity: a grant calls
 * requestSdcardSuccess, a denial calls requestSdcardFailed, and any other code is ignored.
 */
package com.pridato.ut.ui.market;

import com.zhy.m.permission.PermissionProxy;

public class MarketListActivity$$PermissionProxy implements PermissionProxy<MarketListActivity> {

    @Override
    public void grant(MarketListActivity source, int requestCode) {
        switch (requestCode){
            // Matches the code that MarketListActivity passes to MPermissions.requestPermissions.
            case 999:
                source.requestSdcardSuccess();
                break;
        }
    }

    @Override
    public void denied(MarketListActivity source, int requestCode) {
        switch (requestCode){
            case 999:
                source.requestSdcardFailed();
                break;
        }
    }
}
