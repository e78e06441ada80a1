// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.event.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills seven view fields of ApplyPaySuccessActivity and sends taps on four more views to its
 * onClick(View); unbind() reverses both and works only once per instance.
 */
public class ApplyPaySuccessActivity_ViewBinding implements Unbinder {
  private ApplyPaySuccessActivity target;

  /**
   * This and the next three fields keep views that have a click listener but no field in the
   * target, so unbind() can still reach them.
   */
  private View view2131624218;

  private View view2131625000;

  private View view2131625001;

  private View view2131624274;

  @UiThread
  public ApplyPaySuccessActivity_ViewBinding(ApplyPaySuccessActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyPaySuccessActivity_ViewBinding(final ApplyPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting the description string, when the id is missing from
    // source or the view is not a TextView.
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.resultInfo = Utils.findRequiredViewAsType(source, R.id.result_info, "field 'resultInfo'", TextView.class);
    target.ivImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_img_url, "field 'ivImgUrl'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invitation, "method 'onClick'");
    view2131624218 = view;
    // DebouncingOnClickListener drops a tap that comes while an earlier one is still pending on
    // the main thread; that flag is shared by all such listeners, so a quick tap on another bound
    // view is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target, keeping the activity reachable from this view
        // until unbind() removes it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_layout, "method 'onClick'");
    view2131625000 = view;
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
    view = Utils.findRequiredView(source, R.id.qzone_layout, "method 'onClick'");
    view2131624274 = view;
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
    ApplyPaySuccessActivity target = this.target;
    // Because this.target is cleared first, a second call fails here rather than on fields already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.resultInfo = null;
    target.ivImgUrl = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvAmount = null;

    view2131624218.setOnClickListener(null);
    view2131624218 = null;
    view2131625000.setOnClickListener(null);
    view2131625000 = null;
    view2131625001.setOnClickListener(null);
    view2131625001 = null;
    view2131624274.setOnClickListener(null);
    view2131624274 = null;
  }
}
