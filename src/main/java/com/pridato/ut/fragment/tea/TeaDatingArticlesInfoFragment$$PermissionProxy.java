/*
 * Maps permission results for request code 999 onto TeaDatingArticlesInfoFragment: a grant calls
 * requestSdcardSuccess and a denial calls requestSdcardFailed, while any other code is ignored.
 */
package com.pridato.ut.fragment.tea;

import com.zhy.m.permission.PermissionProxy;

public class TeaDatingArticlesInfoFragment$$PermissionProxy implements PermissionProxy<TeaDatingArticlesInfoFragment> {
    @Override
    public void grant(TeaDatingArticlesInfoFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardSuccess();
                break;
        }
    }

    @Override
    public void denied(TeaDatingArticlesInfoFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardFailed();
                break;
        }
    }
}
