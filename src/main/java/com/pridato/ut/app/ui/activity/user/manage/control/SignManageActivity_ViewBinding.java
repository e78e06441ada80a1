// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.user.manage.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores six views of a sign-management layout in SignManageActivity fields. Clicks on the scan
 * layout and the verification code layout go to the activity's onClick(View), which receives the
 * clicked view so that one method can tell the two apart. Both clickable views are also kept in
 * this binding's own fields, so unbind can detach their listeners after the activity's fields are
 * nulled. Constructors are marked for the UI thread, and a second unbind throws
 * IllegalStateException.
 */
public class SignManageActivity_ViewBinding implements Unbinder {
  private SignManageActivity target;

  /**
   * Holds the scan layout so unbind can remove its click listener even after target.scanLayout is
   * cleared.
   */
  private View view2131625220;

  private View view2131625222;

  @UiThread
  public SignManageActivity_ViewBinding(SignManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignManageActivity_ViewBinding(final SignManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tvSignStatus'", TextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    // The untyped view is fetched first because it is needed for the listener, and castView then
    // gives the typed field; a missing view or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.scan_layout, "field 'scanLayout' and method 'onClick'");
    target.scanLayout = Utils.castView(view, R.id.scan_layout, "field 'scanLayout'", LinearLayout.class);
    view2131625220 = view;
    // Clicks pass through a debouncing listener, so taps in quick succession collapse and reach
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and the activity's onClick chooses its action from it.
        target.onClick(p0);
      }
    });
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.verification_code_layout, "field 'verificationCodeLayout' and method 'onClick'");
    target.verificationCodeLayout = Utils.castView(view, R.id.verification_code_layout, "field 'verificationCodeLayout'", LinearLayout.class);
    view2131625222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tvSignStatus = null;
    target.ivScan = null;
    target.scanLayout = null;
    target.ivCode = null;
    target.verificationCodeLayout = null;

    // Detaching the listeners stops these views from calling the activity after unbind, and the
    // nulls then release the references.
    view2131625220.setOnClickListener(null);
    view2131625220 = null;
    view2131625222.setOnClickListener(null);
    view2131625222 = null;
  }
}
