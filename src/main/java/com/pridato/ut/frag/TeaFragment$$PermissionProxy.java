package com.pridato.ut.frag;

import com.zhy.m.permission.PermissionProxy;

/**
 * Maps permission results to the fragment's annotated methods. Only request code 1111 is handled;
 * other codes do nothing.
 */
public class TeaFragment$$PermissionProxy implements PermissionProxy<TeaFragment> {
    @Override
    public void grant(TeaFragment object, int requestCode) {
        switch(requestCode) {
            case 1111: {
                object.requestSdcardSuccess();
                break;
            }
        }
    }

    @Override
    public void denied(TeaFragment object, int requestCode) {
        switch(requestCode) {
            case 1111: {
                object.requestSdcardFailed();
                break;
            }
        }
    }
}
