package com.pridato.ut.frag;

import com.zhy.m.permission.PermissionProxy;

/**
 * Maps permission results to the fragment's annotated methods: 1111 (location) and, on grant
 * only, 999 (share). Other codes do nothing.
 */
public class TeaFragment$$PermissionProxy implements PermissionProxy<TeaFragment> {
    @Override
    public void grant(TeaFragment object, int requestCode) {
        switch(requestCode) {
            case 1111: {
                object.requestSdcardSuccess();
                break;
            }
            case 999: {
                object.requestShareSuccess();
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
