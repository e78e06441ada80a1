/*
 * Routes permission results for ChosenFragment by request code: code 1111 calls
 * requestSdcardSuccess when granted and requestSdcardFailed when denied, and any other code is
 * ignored.
 */
package com.pridato.ut.frag;

import com.zhy.m.permission.PermissionProxy;

public class ChosenFragment$$PermissionProxy implements PermissionProxy<ChosenFragment> {

  @Override
  public void grant(ChosenFragment source, int requestCode) {
    switch (requestCode) {
    case 1111:
      source.requestSdcardSuccess();
      break;
     default:
      break;
    }
  }

  @Override
  public void denied(ChosenFragment source, int requestCode) {
    switch (requestCode) {
    case 1111:
      source.requestSdcardFailed();
      break;
     default:
      break;
    }
  }
}
