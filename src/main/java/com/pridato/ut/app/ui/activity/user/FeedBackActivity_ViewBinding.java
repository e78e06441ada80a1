// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.ut.third.widget.other.ClearEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds FeedBackActivity's title bar, submit view and two text inputs, and sends submit taps to
 * its no-argument onClick().
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * The submit view, kept so unbind can remove its listener.
   */
  private View view2131624422;

  /**
   * Uses the decor view as root, so setContentView must have run.
   */
  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131624422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; submit is the only bound click source.
        target.onClick();
      }
    });
    // The title input must be a ClearEditText and the report body a plain EditText. A type
    // mismatch at either id throws during construction.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", ClearEditText.class);
    target.etReportContent = Utils.findRequiredViewAsType(source, R.id.etReportContent, "field 'etReportContent'", EditText.class);
  }

  /**
   * Nulls all four fields and detaches the submit listener. Calling it twice throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tvSubmit = null;
    target.etTitle = null;
    target.etReportContent = null;

    // Removing the listener frees the activity reference captured by the anonymous handler.
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
  }
}
