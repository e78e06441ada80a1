/*
 * Dispatches runtime-permission results to the fragment by request code. When a permission is
 * granted, 6060 calls requestSuccess and 7070 calls requestSdcardSuccess. When it is denied, 6060
 * calls requestFailed and 7070 calls requestSdcardFailed. Any other code is ignored.
 */
package com.pridato.ut.fragment.user.teaManage.drafts;

import com.zhy.m.permission.PermissionProxy;

public class EditTeaDatingDraftsFragment$$PermissionProxy implements PermissionProxy<EditTeaDatingDraftsFragment>{
    @Override
    public void grant(EditTeaDatingDraftsFragment host, int requestCode) {
        // These codes must match the ones passed to MPermissions.requestPermissions in the
        // fragment.
        switch (requestCode){
            case 6060:
                host.requestSuccess();
                break;
            case 7070:
                host.requestSdcardSuccess();
                break;
        }
    }

    @Override
    public void denied(EditTeaDatingDraftsFragment host, int requestCode) {
        switch (requestCode){
            case 6060:
                host.requestFailed();
                break;
            case 7070:
                host.requestSdcardFailed();
                break;
        }
    }
}
