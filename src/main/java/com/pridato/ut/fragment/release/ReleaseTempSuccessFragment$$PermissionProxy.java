/*
 * Routes MPermissions results for request code 999 to the fragment: a grant calls
 * requestSdcardSuccess and a denial calls requestSdcardFailed, while any other request code is
 * ignored.
 */
package com.pridato.ut.fragment.release;

import com.zhy.m.permission.PermissionProxy;

public class ReleaseTempSuccessFragment$$PermissionProxy implements PermissionProxy<ReleaseTempSuccessFragment> {
    @Override
    public void grant(ReleaseTempSuccessFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardSuccess();
                break;
        }
    }
    @Override
    public void denied(ReleaseTempSuccessFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardFailed();
                break;
        }
    }
}
