/*
 * Routes permission results to EditTeaPublishActivity. A grant for request code 8080 calls
 * requestSuccess and 9090 calls requestSdcardSuccess, a denial calls the matching failed method,
 * and any other code is ignored.
 */
package com.pridato.ut.ui.teas.publish;

import com.zhy.m.permission.PermissionProxy;

public class EditTeaPublishActivity$$PermissionProxy implements PermissionProxy<EditTeaPublishActivity> {
  @Override
  public void grant(EditTeaPublishActivity source, int requestCode) {
    switch(requestCode) {
      case 8080:
        source.requestSuccess();
        break;
      case 9090:
        source.requestSdcardSuccess();
        break;
    }
  }

  @Override
  public void denied(EditTeaPublishActivity source, int requestCode) {
    switch(requestCode) {
      case 8080:
        source.requestFailed();
        break;
      case 9090:
        source.requestSdcardFailed();
        break;
    }
  }
}
