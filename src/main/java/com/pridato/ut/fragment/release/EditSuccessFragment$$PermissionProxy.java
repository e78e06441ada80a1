/*
 * Routes permission results for EditSuccessFragment by request code: code 999 calls
 * requestSdcardSuccess when granted and requestSdcardFailed when denied, and any other code does
 * nothing.
 */
package com.pridato.ut.fragment.release;

import com.zhy.m.permission.PermissionProxy;

public class EditSuccessFragment$$PermissionProxy implements PermissionProxy<EditSuccessFragment> {

    @Override

    public void grant(EditSuccessFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardSuccess();
        }
    }

    @Override

    public void denied(EditSuccessFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardFailed();
        }
    }

}
