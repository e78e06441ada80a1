// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the login screen's views to the fields of EntranceFragment and sends clicks from five
 * views to the fragment's single onClick, then undoes all of it in unbind. The constructor looks
 * up each view with the required lookups, which fail when the id is absent or the view has another
 * type. It keeps every clicked view in a field so unbind can later remove its listener. The
 * constructor must run first, and unbind may run once per binding.
 */
public class EntranceFragment_ViewBinding implements Unbinder {
  private EntranceFragment target;

  /**
   * Each of these five fields holds a view that got a click listener; they exist only so unbind
   * can detach those listeners.
   */
  private View view2131625079;

  private View view2131625080;

  private View view2131625081;

  private View view2131624180;

  private View view2131624181;

  @UiThread
  public EntranceFragment_ViewBinding(final EntranceFragment target, View source) {
    this.target = target;

    View view;
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'mLoginLayout'", LinearLayout.class);
    target.mNotLoginLayout = Utils.findRequiredViewAsType(source, R.id.not_login_layout, "field 'mNotLoginLayout'", RelativeLayout.class);
    // The description text is used only in the error raised when the id is missing, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.submit_login, "field 'submitLogin' and method 'onClick'");
    target.submitLogin = Utils.castView(view, R.id.submit_login, "field 'submitLogin'", Button.class);
    view2131625079 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, so the fragment must tell the views
        // apart by their id.
        target.onClick(p0);
      }
    });
    target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.et_user_account, "field 'mUserAccount'", EditText.class);
    target.mUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'mUserPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.login_register, "field 'mTvRegister'", TextView.class);
    view2131625080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_pwd, "field 'mTvForgetPwd' and method 'onClick'");
    target.mTvForgetPwd = Utils.castView(view, R.id.login_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    view2131625081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next have no field in the fragment, so the listener is bound and the view
    // is held only here.
    view = Utils.findRequiredView(source, R.id.tv_wx_login, "method 'onClick'");
    view2131624180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_login, "method 'onClick'");
    view2131624181 = view;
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
    EntranceFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so it holds no views from the destroyed layout.
    target.mLoginLayout = null;
    target.mNotLoginLayout = null;
    target.submitLogin = null;
    target.mUserAccount = null;
    target.mUserPassword = null;
    target.mTvRegister = null;
    target.mTvForgetPwd = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the target.
    view2131625079.setOnClickListener(null);
    view2131625079 = null;
    view2131625080.setOnClickListener(null);
    view2131625080 = null;
    view2131625081.setOnClickListener(null);
    view2131625081 = null;
    view2131624180.setOnClickListener(null);
    view2131624180 = null;
    view2131624181.setOnClickListener(null);
    view2131624181 = null;
  }
}
