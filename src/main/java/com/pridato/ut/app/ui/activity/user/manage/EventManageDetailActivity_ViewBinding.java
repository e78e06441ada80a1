/*
 * Connects EventManageDetailActivity's view fields and click handling to an inflated layout, and
 * later takes that connection apart. The constructor looks up every view by resource id inside
 * source, writes it into the matching field of target, and gives ten layouts a click listener that
 * forwards to target.onClick(View). Those ten views are also kept in private fields so that unbind
 * can remove their listeners. unbind reverses the constructor and may run only once per instance.
 * After it, target's fields are null and the views no longer call back into the activity.
 */
package com.pridato.ut.app.ui.activity.user.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import com.pridato.ut.R;

public class EventManageDetailActivity_ViewBinding<T extends EventManageDetailActivity> implements Unbinder {
  /**
   * The activity whose fields this instance fills. It is set to null as the last step of unbind,
   * and that null is what makes a second unbind call throw. It is protected so that subclass
   * bindings can reach it.
   */
  protected T target;

  /**
   * Each private View field below holds one clickable view taken in the constructor. It is kept
   * only so unbind can detach that view's listener and drop the reference. The activity's own
   * field for the same view is cleared separately.
   */
  private View tvSubmitView;

  private View applyManageLayoutView;

  private View signManageLayoutView;

  private View closeApplyLayoutView;

  private View copyLayoutView;

  private View modifyLayoutView;

  private View shareLayoutView;

  private View invitationLayoutView;

  private View saveQrCodeLayoutView;

  private View incomeLayoutView;

  /**
   * Must run on the main thread because it touches views. Every lookup is required: if an id is
   * missing from source, ButterKnife's Utils throws with the quoted description in the message. A
   * layout change that drops any of these ids therefore fails here, not later with a null field.
   */
  @UiThread
  public EventManageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable. Each clickable view is fetched once as a plain View, then cast for
    // the field, stored for unbind and given its listener.
    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    // castView checks the type, so a view with this id that is not a TextView makes binding throw
    // instead of leaving a wrongly typed field.
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable step it posts to the
    // view's queue has run. A fast double tap therefore reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onClick(View). The clicked view is passed on unchanged,
        // and it is the only thing that separates the ten sources inside that method.
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast. They need no private copy,
    // because unbind only has to null the activity's field.
    target.tvApplyCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tvApplyCount'", TextView.class);
    target.tvBrowseCount = Utils.findRequiredViewAsType(source, R.id.tv_browse_count, "field 'tvBrowseCount'", TextView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.incomeCountLayout = Utils.findRequiredViewAsType(source, R.id.income_count_layout, "field 'incomeCountLayout'", LinearLayout.class);
    target.tvIncomeCount = Utils.findRequiredViewAsType(source, R.id.tv_income_count, "field 'tvIncomeCount'", TextView.class);
    target.ivApply = Utils.findRequiredViewAsType(source, R.id.iv_apply, "field 'ivApply'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.apply_manage_layout, "field 'applyManageLayout' and method 'onClick'");
    target.applyManageLayout = Utils.castView(view, R.id.apply_manage_layout, "field 'applyManageLayout'", LinearLayout.class);
    applyManageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sign_manage_layout, "field 'signManageLayout' and method 'onClick'");
    target.signManageLayout = Utils.castView(view, R.id.sign_manage_layout, "field 'signManageLayout'", LinearLayout.class);
    signManageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_apply_layout, "field 'closeApplyLayout' and method 'onClick'");
    target.closeApplyLayout = Utils.castView(view, R.id.close_apply_layout, "field 'closeApplyLayout'", LinearLayout.class);
    closeApplyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.copy_layout, "field 'copyLayout' and method 'onClick'");
    target.copyLayout = Utils.castView(view, R.id.copy_layout, "field 'copyLayout'", LinearLayout.class);
    copyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivModify = Utils.findRequiredViewAsType(source, R.id.iv_modify, "field 'ivModify'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.modify_layout, "field 'modifyLayout' and method 'onClick'");
    target.modifyLayout = Utils.castView(view, R.id.modify_layout, "field 'modifyLayout'", LinearLayout.class);
    modifyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onClick'");
    target.shareLayout = Utils.castView(view, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivInvitation = Utils.findRequiredViewAsType(source, R.id.iv_invitation, "field 'ivInvitation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.invitation_layout, "field 'invitationLayout' and method 'onClick'");
    target.invitationLayout = Utils.castView(view, R.id.invitation_layout, "field 'invitationLayout'", LinearLayout.class);
    invitationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save_qr_code_layout, "field 'saveQrCodeLayout' and method 'onClick'");
    target.saveQrCodeLayout = Utils.castView(view, R.id.save_qr_code_layout, "field 'saveQrCodeLayout'", LinearLayout.class);
    saveQrCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.ivIncome = Utils.findRequiredViewAsType(source, R.id.iv_income, "field 'ivIncome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.income_layout, "field 'incomeLayout' and method 'onClick'");
    target.incomeLayout = Utils.castView(view, R.id.income_layout, "field 'incomeLayout'", LinearLayout.class);
    incomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last. The element with this id must be a UTRefreshLayout from the third-party widget
    // package, or binding throws.
    target.mUtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.utRefreshLayout, "field 'mUtRefreshLayout'", UTRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, calling unbind twice throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears every field the constructor set, including the clickable layouts, so the activity
    // keeps no references to views.
    target.tvTitleBar = null;
    target.tvSubmit = null;
    target.tvApplyCount = null;
    target.tvBrowseCount = null;
    target.tvShareCount = null;
    target.tvCollectCount = null;
    target.incomeCountLayout = null;
    target.tvIncomeCount = null;
    target.ivApply = null;
    target.applyManageLayout = null;
    target.ivSign = null;
    target.signManageLayout = null;
    target.ivClose = null;
    target.closeApplyLayout = null;
    target.ivCopy = null;
    target.copyLayout = null;
    target.ivModify = null;
    target.modifyLayout = null;
    target.ivShare = null;
    target.shareLayout = null;
    target.ivInvitation = null;
    target.invitationLayout = null;
    target.ivQrCode = null;
    target.saveQrCodeLayout = null;
    target.tvIncome = null;
    target.ivIncome = null;
    target.incomeLayout = null;
    target.mUtRefreshLayout = null;

    // Listeners are removed through the saved views because the activity fields are already null
    // at this point. Each anonymous listener holds the final target, so leaving it on a view would
    // keep the activity reachable from that view.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    applyManageLayoutView.setOnClickListener(null);
    applyManageLayoutView = null;
    signManageLayoutView.setOnClickListener(null);
    signManageLayoutView = null;
    closeApplyLayoutView.setOnClickListener(null);
    closeApplyLayoutView = null;
    copyLayoutView.setOnClickListener(null);
    copyLayoutView = null;
    modifyLayoutView.setOnClickListener(null);
    modifyLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    invitationLayoutView.setOnClickListener(null);
    invitationLayoutView = null;
    saveQrCodeLayoutView.setOnClickListener(null);
    saveQrCodeLayoutView = null;
    incomeLayoutView.setOnClickListener(null);
    incomeLayoutView = null;

    // Done last, so the null check at the top trips only after all the clearing above has
    // finished.
    this.target = null;
  }
}
