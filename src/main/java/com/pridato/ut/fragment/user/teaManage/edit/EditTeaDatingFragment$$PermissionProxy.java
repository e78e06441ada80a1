/*
 * Routes permission results for EditTeaDatingFragment to its annotated handlers. Request code 6060
 * goes to requestSuccess or requestFailed and 7070 goes to requestSdcardSuccess or
 * requestSdcardFailed, chosen by whether grant or denied is called. Other codes are ignored.
 */
package com.pridato.ut.fragment.user.teaManage.edit;

import com.zhy.m.permission.PermissionProxy;

public class EditTeaDatingFragment$$PermissionProxy implements PermissionProxy<EditTeaDatingFragment> {

    @Override
    public void grant(EditTeaDatingFragment target, int requestCode) {
        switch (requestCode) {
            case 6060:
                target.requestSuccess();
                break;
            case 7070:
                target.requestSdcardSuccess();
                break;
            default:
        }
    }

    @Override
    public void denied(EditTeaDatingFragment target, int requestCode) {
        switch (requestCode) {
            case 6060:
                target.requestFailed();
                break;
            case 7070:
                target.requestSdcardFailed();
                break;
            default:
        }
    }
}
