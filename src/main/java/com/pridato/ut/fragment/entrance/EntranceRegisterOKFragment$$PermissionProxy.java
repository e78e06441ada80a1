/*
 * Routes permission results for EntranceRegisterOKFragment by request code: for 999, a grant calls
 * requestSdcardSuccess and a denial calls requestSdcardFailed.
 */
package com.pridato.ut.fragment.entrance;

import com.zhy.m.permission.PermissionProxy;

public class EntranceRegisterOKFragment$$PermissionProxy implements PermissionProxy<EntranceRegisterOKFragment> {
    @Override
    public void grant(EntranceRegisterOKFragment source, int requestCode) {
        // Any request code other than 999 matches no case and does nothing.
        switch (requestCode) {
            case 999:
                source.requestSdcardSuccess();
                break;

        }
    }

    @Override
    public void denied(EntranceRegisterOKFragment source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSdcardFailed();
                break;
        }
    }
}
