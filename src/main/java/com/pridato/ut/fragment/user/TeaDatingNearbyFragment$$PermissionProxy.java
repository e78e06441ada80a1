/*
 * Routes permission results for request code 999 to TeaDatingNearbyFragment: a grant calls
 * requestSdcardSuccess, a denial calls requestSdcardFailed, and any other code is ignored.
 */
package com.pridato.ut.fragment.user;

import com.zhy.m.permission.PermissionProxy;

public class TeaDatingNearbyFragment$$PermissionProxy implements PermissionProxy<TeaDatingNearbyFragment> {

  @Override
  public void grant(TeaDatingNearbyFragment source, int requestCode) {
    switch(requestCode) {
      case 999:
      source.requestSdcardSuccess();
      break;
    }
  }

  @Override
  public void denied(TeaDatingNearbyFragment source, int requestCode) {
    switch(requestCode) {
      case 999:
      source.requestSdcardFailed();
      break;
    }
  }
}
