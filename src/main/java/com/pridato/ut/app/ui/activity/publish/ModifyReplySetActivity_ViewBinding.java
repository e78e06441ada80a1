// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.ut.third.widget.other.ClearEditText;
import com.ut.third.widget.smoothcheckbox.SmoothCheckBox;
import com.ut.third.widget.switchbutton.SwitchButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills seven view fields of ModifyReplySetActivity and routes taps on two of them, tvSubmit and
 * tvEndTime, to its onClick(View); unbind() reverses this once.
 */
public class ModifyReplySetActivity_ViewBinding implements Unbinder {
  private ModifyReplySetActivity target;

  /**
   * Both listener-bearing views are also target fields, but the copies here let unbind() remove
   * listeners after those fields are nulled.
   */
  private View view2131624422;

  private View view2131625269;

  @UiThread
  public ModifyReplySetActivity_ViewBinding(ModifyReplySetActivity target) {
    // Lookups start at the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyReplySetActivity_ViewBinding(final ModifyReplySetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    // A single lookup serves both the field and the listener; castView throws
    // IllegalStateException when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131624422 = view;
    // Debounced: a tap is dropped while an earlier one on any debounced view is still pending on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etPhone must be a ClearEditText, or this throws IllegalStateException.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131625269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.end_time_layout, "field 'endTimeLayout'", LinearLayout.class);
    // switchButton and cbPhone are only stored; this binding attaches no listener to them.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    target.cbPhone = Utils.findRequiredViewAsType(source, R.id.cb_phone, "field 'cbPhone'", SmoothCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyReplySetActivity target = this.target;
    // Rejects a second unbind(), since the first cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tvSubmit = null;
    target.etPhone = null;
    target.tvEndTime = null;
    target.endTimeLayout = null;
    target.switchButton = null;
    target.cbPhone = null;

    // The listeners capture the final target, so clearing them releases the activity from both
    // views.
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
    view2131625269.setOnClickListener(null);
    view2131625269 = null;
  }
}
