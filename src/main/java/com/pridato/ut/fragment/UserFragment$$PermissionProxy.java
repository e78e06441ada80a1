/*
 * Routes runtime permission results to UserFragment: request code 999 calls requestSdcardSuccess
 * when granted and requestSdcardFailed when denied, and any other code does nothing.
 */
package com.pridato.ut.fragment;

import com.zhy.m.permission.PermissionProxy;

public class UserFragment$$PermissionProxy implements PermissionProxy<UserFragment> {
    @Override
    public void grant(UserFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardSuccess();
                break;
        }
    }

    @Override
    public void denied(UserFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardFailed();
                break;
        }
    }
}
