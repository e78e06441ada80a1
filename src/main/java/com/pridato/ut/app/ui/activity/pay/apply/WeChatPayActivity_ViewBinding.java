// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.pay.apply;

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
 * Fills four TextView fields of WeChatPayActivity and passes taps on the btn_pay view to its
 * no-argument onClick(); unbind() reverses both and may run once.
 */
public class WeChatPayActivity_ViewBinding implements Unbinder {
  private WeChatPayActivity target;

  /**
   * The pay button has no target field, so this copy is what lets unbind() remove its listener.
   */
  private View view2131625114;

  @UiThread
  public WeChatPayActivity_ViewBinding(WeChatPayActivity target) {
    // The search root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatPayActivity_ViewBinding(final WeChatPayActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent or the view is not a TextView.
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    view2131625114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is handed to onClick(); debouncing discards a tap arriving while an earlier one
        // is still pending on the main thread.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatPayActivity target = this.target;
    // A cleared target shows unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tvOrderNo = null;
    target.tvPayAmount = null;
    target.tvOrderRemark = null;

    view2131625114.setOnClickListener(null);
    view2131625114 = null;
  }
}
