// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.event.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.ut.third.widget.smoothcheckbox.SmoothCheckBox;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills sixteen view fields of ApplyOrderActivity, among them three SmoothCheckBox fields and a
 * pay layout, and wires the submit button to onClick().
 */
public class ApplyOrderActivity_ViewBinding implements Unbinder {
  private ApplyOrderActivity target;

  /**
   * Holds btn_submit only so unbind() can remove its listener; the button has no field in the
   * activity.
   */
  private View view2131625110;

  @UiThread
  public ApplyOrderActivity_ViewBinding(ApplyOrderActivity target) {
    // The content view must already be set, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyOrderActivity_ViewBinding(final ApplyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_img_url, "field 'ivImgUrl'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCostItemName = Utils.findRequiredViewAsType(source, R.id.tv_cost_item_name, "field 'tvCostItemName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    // The three check boxes are only found here and get no listener, so any linking of their
    // checked states happens outside this binding.
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", SmoothCheckBox.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", SmoothCheckBox.class);
    target.cbCash = Utils.findRequiredViewAsType(source, R.id.cb_cash, "field 'cbCash'", SmoothCheckBox.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", LinearLayout.class);
    // btn_submit is looked up without a cast because only its click is needed.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131625110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the tapped view is not passed on; only this one view calls
        // it.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyOrderActivity target = this.target;
    // Throws on a second unbind(), because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivImgUrl = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvCostItemName = null;
    target.tvAmount = null;
    target.tvCount = null;
    target.tvTotalCount = null;
    target.tvTotalAmount = null;
    target.cbWechat = null;
    target.cbAlipay = null;
    target.cbCash = null;
    target.payLayout = null;

    // Removing the listener frees the activity reference it holds through the captured target.
    view2131625110.setOnClickListener(null);
    view2131625110 = null;
  }
}
