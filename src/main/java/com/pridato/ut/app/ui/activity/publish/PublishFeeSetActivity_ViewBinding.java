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
 * Binds a PublishFeeSetActivity to its layout with Butter Knife. The constructor fills four view
 * fields on the activity and routes taps on three views to its onClick(View), and unbind reverses
 * both.
 */
public class PublishFeeSetActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the "still bound" flag. unbind nulls it, so a second unbind call throws
   * IllegalStateException.
   */
  private PublishFeeSetActivity target;

  /**
   * These three view references exist so that unbind can detach the listeners from the submit,
   * add-fee and draw-back views.
   */
  private View view2131624422;

  private View view2131624264;

  private View view2131624267;

  /**
   * Searches from the window's decor view, so the activity must have set its content view before
   * this runs; otherwise every required lookup throws.
   */
  @UiThread
  public PublishFeeSetActivity_ViewBinding(PublishFeeSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishFeeSetActivity_ViewBinding(final PublishFeeSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from the layout or the view is not of the given class.
    target.feeLayout = Utils.findRequiredViewAsType(source, R.id.fee_layout, "field 'feeLayout'", LinearLayout.class);
    target.tvDrawBack = Utils.findRequiredViewAsType(source, R.id.tv_draw_back, "field 'tvDrawBack'", TextView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131624422 = view;
    // The debouncing listener ignores a second tap that arrives before the main thread re-enables
    // clicks, so a quick double tap on submit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets no field on the activity; it is looked up only to attach the handler. onClick
    // must tell the three sources apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_add_fee, "method 'onClick'");
    view2131624264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_back_layout, "method 'onClick'");
    view2131624267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run once, on the main thread. Afterwards the activity's four view fields are null, so
   * later callbacks must not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishFeeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feeLayout = null;
    target.tvDrawBack = null;
    target.tvTitleBar = null;
    target.tvSubmit = null;

    // Clearing each listener drops the anonymous handler's reference to the activity held by the
    // view.
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
    view2131624264.setOnClickListener(null);
    view2131624264 = null;
    view2131624267.setOnClickListener(null);
    view2131624267 = null;
  }
}
