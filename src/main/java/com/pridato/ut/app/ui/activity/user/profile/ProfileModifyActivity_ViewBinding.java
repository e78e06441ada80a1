// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.user.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores the title and the submit button of a ProfileModifyActivity layout in the activity's
 * fields, and sends a submit click to the activity's no-argument onClick. The submit view is also
 * held in this binding so unbind can remove the listener it set. Lookups are required, and a
 * second unbind throws IllegalStateException.
 */
public class ProfileModifyActivity_ViewBinding implements Unbinder {
  private ProfileModifyActivity target;

  /**
   * Holds the submit view so unbind can detach its listener.
   */
  private View view2131624422;

  @UiThread
  public ProfileModifyActivity_ViewBinding(ProfileModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileModifyActivity_ViewBinding(final ProfileModifyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131624422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no parameter, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tvSubmit = null;

    // Detaching the listener stops a stale click from reaching the activity after unbind.
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
  }
}
