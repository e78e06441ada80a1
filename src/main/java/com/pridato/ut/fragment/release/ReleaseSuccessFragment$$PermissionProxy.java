/*
 * Routes MPermissions results to ReleaseSuccessFragment: for request code 999, a grant calls
 * requestSdcardSuccess and a denial calls requestSdcardFailed; any other code is ignored.
 */
package com.pridato.ut.fragment.release;

import com.zhy.m.permission.PermissionProxy;

public class ReleaseSuccessFragment$$PermissionProxy implements PermissionProxy<ReleaseSuccessFragment> {
  @Override
  public void grant(ReleaseSuccessFragment source, int requestCode) {
    switch(requestCode){
      case 999:
      source.requestSdcardSuccess();
      break;
      default:
      // Nothing to do

      break;

    }
  }

  @Override
  public void denied(ReleaseSuccessFragment source, int requestCode) {
    switch(requestCode){
      case 999:
      source.requestSdcardFailed();
      break;
      default:
      // Nothing to do

      break;

    }
  }
}
