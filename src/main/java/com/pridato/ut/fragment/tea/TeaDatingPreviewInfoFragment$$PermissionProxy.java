/*
 * Routes results for permission request code 999 to the fragment: a grant calls
 * requestSdcardSuccess, a denial calls requestSdcardFailed, and any other code is ignored.
 */
package com.pridato.ut.fragment.tea;

import com.zhy.m.permission.PermissionProxy;

public class TeaDatingPreviewInfoFragment$$PermissionProxy implements PermissionProxy<TeaDatingPreviewInfoFragment> {
  @Override
  public void grant(TeaDatingPreviewInfoFragment source, int requestCode) {
    switch (requestCode) {
      case 999:source.requestSdcardSuccess();
      break;
      default:
      break;
    }
  }

  @Override
  public void denied(TeaDatingPreviewInfoFragment source, int requestCode) {
    switch (requestCode) {
      case 999:source.requestSdcardFailed();
      break;
      default:
      break;
    }
  }
}
