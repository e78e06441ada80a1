// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.user.manage;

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
 * Binds ApplyVoucherActivity's display views (title, comment, voucher, image, status, time,
 * address, four counters, verification code, cost and arrow) plus two click sources, the QR image
 * and the event row, both sent to the activity's onClick. unbind nulls the sixteen fields and
 * removes both listeners.
 */
public class ApplyVoucherActivity_ViewBinding implements Unbinder {
  private ApplyVoucherActivity target;

  /**
   * The two View fields hold the click sources only so that unbind can detach their listeners.
   */
  private View view2131624233;

  private View view2131624219;

  @UiThread
  public ApplyVoucherActivity_ViewBinding(ApplyVoucherActivity target) {
    // The decor view is the search root, so every id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyVoucherActivity_ViewBinding(final ApplyVoucherActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // so a layout change fails at bind time.
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.ivImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_img_url, "field 'ivImgUrl'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvApplyCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tvApplyCount'", TextView.class);
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tvLookCount'", TextView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    // The QR image is both a field and a click source, so it is found, cast and stored in two
    // places.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onClick'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view2131624233 = view;
    // Rapid repeated taps are dropped by the debouncing listener before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    // The event row has no activity field and is bound only for its click, so this View field is
    // its only reference.
    view = Utils.findRequiredView(source, R.id.event_layout, "method 'onClick'");
    view2131624219 = view;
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
    ApplyVoucherActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tvComment = null;
    target.tvVoucher = null;
    target.ivImgUrl = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvApplyCount = null;
    target.tvLookCount = null;
    target.tvShareCount = null;
    target.tvCollectCount = null;
    target.ivQrCode = null;
    target.verificationCode = null;
    target.tvCost = null;
    target.ivRightArrow = null;

    // The listeners capture the final target; removing them keeps the views from holding the
    // activity after unbind.
    view2131624233.setOnClickListener(null);
    view2131624233 = null;
    view2131624219.setOnClickListener(null);
    view2131624219 = null;
  }
}
