/*
 * Routes permission results for request code 999 to MoreFragment: a grant calls
 * requestSdcardSuccess and a denial calls requestSdcardFailed, while any other request code is
 * ignored.
 */
package com.pridato.ut.fragment.user.more;

import com.zhy.m.permission.PermissionProxy;

public class MoreFragment$$PermissionProxy implements PermissionProxy<MoreFragment> {


    @Override
    public void grant(MoreFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardSuccess();
                break;
        }
    }

    @Override
    public void denied(MoreFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardFailed();
                break;
        }
    }
}
