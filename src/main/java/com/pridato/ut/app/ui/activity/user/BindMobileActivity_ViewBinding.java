/*
 * Wires BindMobileActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, assigns it to the target and hooks both buttons to target.onClick;
 * unbind reverses all of this once.
 */
package com.pridato.ut.app.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ut.third.widget.other.ClearEditText;
import com.pridato.ut.R;

public class BindMobileActivity_ViewBinding<T extends BindMobileActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the send-code button; view2131624216 does
   * the same for submit.
   */
  private View view2131624243;

  private View view2131624216;

  @UiThread
  public BindMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing from the layout or the view has the
    // wrong type, and the message names the field.
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_security, "field 'btnGetSecurity' and method 'onClick'");
    target.btnGetSecurity = Utils.castView(view, R.id.btn_get_security, "field 'btnGetSecurity'", Button.class);
    view2131624243 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the click on to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131624216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleBar = null;
    target.tvUserMobile = null;
    target.btnGetSecurity = null;
    target.etCaptcha = null;
    target.submit = null;

    view2131624243.setOnClickListener(null);
    view2131624243 = null;
    view2131624216.setOnClickListener(null);
    view2131624216 = null;

    this.target = null;
  }
}
