/*
 * Routes the runtime-permission outcome for request code 999 to EditDraftsSuccessFragment: a grant
 * calls requestSdcardSuccess and a denial calls requestSdcardFailed.
 */
package com.pridato.ut.fragment.user.teaManage.drafts;

import com.zhy.m.permission.PermissionProxy;

/**
 * Auto generated permission proxy class
 */
public class EditDraftsSuccessFragment$$PermissionProxy implements PermissionProxy<EditDraftsSuccessFragment> {

    @Override
    public void grant(EditDraftsSuccessFragment source, int requestCode) {
        // Only 999, the code the fragment passes to MPermissions.requestPermissions, is handled;
        // any other code is ignored.
        switch (requestCode) {
            case 999:
                source.requestSdcardSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(EditDraftsSuccessFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardFailed();
                break;
            default:
                break;
        }
    }
}
