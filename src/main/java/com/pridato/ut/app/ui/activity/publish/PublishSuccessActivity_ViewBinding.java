// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.publish;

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
 * Binds PublishSuccessActivity. Only the title bar becomes a field, while four other views each
 * forward taps to the shared onClick(View). unbind reverses both.
 */
public class PublishSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it and throws if it is already null.
   */
  private PublishSuccessActivity target;

  /**
   * These four references are not exposed on the activity; they exist only so unbind can detach
   * each listener.
   */
  private View view2131625000;

  private View view2131624274;

  private View view2131625001;

  private View view2131624218;

  /**
   * Starts the search from the decor view, so the layout must be inflated before binding.
   */
  @UiThread
  public PublishSuccessActivity_ViewBinding(PublishSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSuccessActivity_ViewBinding(final PublishSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    // The description names only the method because the activity has no field for this view. A
    // missing id throws with that text.
    view = Utils.findRequiredView(source, R.id.wechat_layout, "method 'onClick'");
    view2131625000 = view;
    // Debounced, so a rapid double tap on a share entry triggers onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qzone_layout, "method 'onClick'");
    view2131624274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_circle_layout, "method 'onClick'");
    view2131625001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation, "method 'onClick'");
    view2131624218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only one activity field needs clearing here. Everything else is listener cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;

    // Setting each listener to null drops the anonymous handler that points at the activity.
    view2131625000.setOnClickListener(null);
    view2131625000 = null;
    view2131624274.setOnClickListener(null);
    view2131624274 = null;
    view2131625001.setOnClickListener(null);
    view2131625001 = null;
    view2131624218.setOnClickListener(null);
    view2131624218 = null;
  }
}
