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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills three LinearLayout fields and the title TextView of PublishDrawBackActivity, routing taps
 * on all three layouts to its onClick(View); unbind() reverses this once.
 */
public class PublishDrawBackActivity_ViewBinding implements Unbinder {
  private PublishDrawBackActivity target;

  /**
   * Copies of the three layouts, kept so unbind() can remove listeners after it has nulled the
   * target fields.
   */
  private View view2131625072;

  private View view2131625073;

  private View view2131625074;

  @UiThread
  public PublishDrawBackActivity_ViewBinding(PublishDrawBackActivity target) {
    // The content view must be set first, since lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDrawBackActivity_ViewBinding(final PublishDrawBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent; castView then throws if
    // the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.draw_back_layout_1, "field 'drawBackLayout1' and method 'onClick'");
    target.drawBackLayout1 = Utils.castView(view, R.id.draw_back_layout_1, "field 'drawBackLayout1'", LinearLayout.class);
    view2131625072 = view;
    // Debounced: a tap arriving while an earlier one is pending on the main thread is dropped,
    // even across the three layouts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three layouts call the same onClick(View), which gets the tapped layout as its
        // argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_back_layout_2, "field 'drawBackLayout2' and method 'onClick'");
    target.drawBackLayout2 = Utils.castView(view, R.id.draw_back_layout_2, "field 'drawBackLayout2'", LinearLayout.class);
    view2131625073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_back_layout_3, "field 'drawBackLayout3' and method 'onClick'");
    target.drawBackLayout3 = Utils.castView(view, R.id.draw_back_layout_3, "field 'drawBackLayout3'", LinearLayout.class);
    view2131625074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDrawBackActivity target = this.target;
    // A second call throws, since the first cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawBackLayout1 = null;
    target.drawBackLayout2 = null;
    target.drawBackLayout3 = null;
    target.tvTitleBar = null;

    // Listeners capture the final target; removing them breaks the view-to-activity reference.
    view2131625072.setOnClickListener(null);
    view2131625072 = null;
    view2131625073.setOnClickListener(null);
    view2131625073 = null;
    view2131625074.setOnClickListener(null);
    view2131625074 = null;
  }
}
