/*
 * Wires IncomeBalanceActivity's views to the fields it reads, and sends taps on five views to the
 * activity's single onClick. The constructor looks up each view in the source hierarchy by id and
 * assigns it to a target field. For the clickable views it also keeps the View in a private field
 * and attaches a debounced listener. unbind reverses this: it nulls every target field, detaches
 * the five listeners and then drops the target, so it can succeed only once per binding.
 */
package com.pridato.ut.app.ui.activity.user.manage.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ut.third.widget.other.ClearEditText;
import com.pridato.ut.R;

public class IncomeBalanceActivity_ViewBinding<T extends IncomeBalanceActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; unbind treats a null value as proof
   * that it has already run.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the target's own field is nulled
   * separately.
   */
  private View alipayLayoutView;

  private View wechatLayoutView;

  private View cashLayoutView;

  private View tvBindWechatView;

  private View submitView;

  @UiThread
  public IncomeBalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvWithdrawPay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pay, "field 'tvWithdrawPay'", TextView.class);
    // Each clickable view is fetched once as a plain View and then cast for the field, so the
    // field and the listener share one instance. The description string names the field and the
    // method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onClick'");
    target.alipayLayout = Utils.castView(view, R.id.alipay_layout, "field 'alipayLayout'", LinearLayout.class);
    alipayLayoutView = view;
    // DebouncingOnClickListener passes a tap to doClick and then drops further taps until a posted
    // re-enable runs, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_layout, "field 'wechatLayout' and method 'onClick'");
    target.wechatLayout = Utils.castView(view, R.id.wechat_layout, "field 'wechatLayout'", LinearLayout.class);
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_layout, "field 'cashLayout' and method 'onClick'");
    target.cashLayout = Utils.castView(view, R.id.cash_layout, "field 'cashLayout'", LinearLayout.class);
    cashLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alipayLineLayout = Utils.findRequiredViewAsType(source, R.id.alipay_line_layout, "field 'alipayLineLayout'", LinearLayout.class);
    target.wechatLineLayout = Utils.findRequiredViewAsType(source, R.id.wechat_line_layout, "field 'wechatLineLayout'", LinearLayout.class);
    target.cashLineLayout = Utils.findRequiredViewAsType(source, R.id.cash_line_layout, "field 'cashLineLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_wechat, "field 'tvBindWechat' and method 'onClick'");
    // The bind-wechat entry is cast to LinearLayout, so the layout must declare this id on a
    // LinearLayout or the cast fails at bind time.
    target.tvBindWechat = Utils.castView(view, R.id.tv_bind_wechat, "field 'tvBindWechat'", LinearLayout.class);
    tvBindWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wechatPanelLayout = Utils.findRequiredViewAsType(source, R.id.wechat_panel_layout, "field 'wechatPanelLayout'", LinearLayout.class);
    target.alipayAccount = Utils.findRequiredViewAsType(source, R.id.alipay_account, "field 'alipayAccount'", ClearEditText.class);
    target.alipayPanelLayout = Utils.findRequiredViewAsType(source, R.id.alipay_panel_layout, "field 'alipayPanelLayout'", LinearLayout.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    target.balanceAmount = Utils.findRequiredViewAsType(source, R.id.balance_amount, "field 'balanceAmount'", TextView.class);
    target.handFee = Utils.findRequiredViewAsType(source, R.id.hand_fee, "field 'handFee'", TextView.class);
    target.handFeeLayout = Utils.findRequiredViewAsType(source, R.id.hand_fee_layout, "field 'handFeeLayout'", LinearLayout.class);
    target.serviceFee = Utils.findRequiredViewAsType(source, R.id.service_fee, "field 'serviceFee'", TextView.class);
    target.panelLayout = Utils.findRequiredViewAsType(source, R.id.panel_layout, "field 'panelLayout'", LinearLayout.class);
    target.tvWithdrawalNote = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_note, "field 'tvWithdrawalNote'", TextView.class);
    // The submit button has no field on the activity; only its click is bound, and submitView
    // keeps the view so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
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
    T target = this.target;
    // A second call to unbind fails here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleBar = null;
    target.tvWithdrawPay = null;
    target.alipayLayout = null;
    target.wechatLayout = null;
    target.cashLayout = null;
    target.alipayLineLayout = null;
    target.wechatLineLayout = null;
    target.cashLineLayout = null;
    target.tvBindWechat = null;
    target.wechatPanelLayout = null;
    target.alipayAccount = null;
    target.alipayPanelLayout = null;
    target.totalAmount = null;
    target.balanceAmount = null;
    target.handFee = null;
    target.handFeeLayout = null;
    target.serviceFee = null;
    target.panelLayout = null;
    target.tvWithdrawalNote = null;

    // Listeners are removed before the references are dropped, so these views stop calling back
    // into the activity after unbind.
    alipayLayoutView.setOnClickListener(null);
    alipayLayoutView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    cashLayoutView.setOnClickListener(null);
    cashLayoutView = null;
    tvBindWechatView.setOnClickListener(null);
    tvBindWechatView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
