/*
 * Passes permission results for request code 9090 to TeaPublishActivity: a grant calls
 * requestSdcardSuccess, a denial calls requestSdcardFailed, and any other request code is ignored.
 */
package com.pridato.ut.ui.teas.publish;

import com.zhy.m.permission.PermissionProxy;

public class TeaPublishActivity$$PermissionProxy implements PermissionProxy<TeaPublishActivity> {
  @Override
  public void grant(TeaPublishActivity source, int requestCode) {
    switch(requestCode) {
      case 9090:
        source.requestSdcardSuccess();
        break;
    }
  }

  @Override
  public void denied(TeaPublishActivity source, int requestCode) {
    switch(requestCode) {
      case 9090:
        source.requestSdcardFailed();
        break;
    }
  }
}
