/*
 * Fills TeaPublishActivity's view fields from a source view tree and routes clicks on eight of
 * those views to the activity's single onClick method. The constructor looks up each id, checks
 * its type, stores it on the target and, for clickable views, keeps a private reference and
 * attaches a debounced listener. unbind reverses all of this in a fixed order: target fields
 * first, then listeners, then the target itself. After unbind the object cannot be reused, and a
 * second unbind throws.
 */
package com.pridato.ut.ui.teas.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridato.ut.R;

/**
 * T lets a subclass of TeaPublishActivity reuse these bindings. The target's annotated fields must
 * be at least package-visible for the direct assignments below to compile.
 */
public class TeaPublishActivity_ViewBinding<T extends TeaPublishActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * These private View fields keep the clickable views reachable after unbind has nulled the
   * target's typed fields, so their listeners can still be removed.
   */
  private View choosePicLayoutView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View tvAddressView;

  private View tvDrawbackView;

  private View tvLookView;

  private View tvSubmitView;

  private View mReturnLeftView;

  /**
   * Every lookup here is required: a missing id or a view of the wrong class makes Butter Knife
   * throw, naming the field in the quoted description. The binding therefore either completes
   * fully or fails on the first bad view.
   */
  @UiThread
  public TeaPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This one local is reused for each clickable view in turn. It holds the raw View between the
    // lookup, the cast and the listener setup.
    View view;
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'mTitleBar'", TextView.class);
    target.ivOneImg = Utils.findRequiredViewAsType(source, R.id.iv_one_img, "field 'ivOneImg'", ImageView.class);
    target.tvOneImg = Utils.findRequiredViewAsType(source, R.id.tv_one_img, "field 'tvOneImg'", TextView.class);
    // A clickable view is looked up in two steps, find and then cast, because both the typed
    // target field and the untyped private field need the same instance.
    view = Utils.findRequiredView(source, R.id.choose_pic_layout, "field 'choosePicLayout' and method 'onClick'");
    target.choosePicLayout = Utils.castView(view, R.id.choose_pic_layout, "field 'choosePicLayout'", FrameLayout.class);
    choosePicLayoutView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the previous click has
    // been re-enabled on the main thread. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same target.onClick, so that method must tell the views
        // apart by their ids.
        target.onClick(p0);
      }
    });
    target.ivTwoImg = Utils.findRequiredViewAsType(source, R.id.iv_two_img, "field 'ivTwoImg'", ImageView.class);
    target.ivThreeImg = Utils.findRequiredViewAsType(source, R.id.iv_three_img, "field 'ivThreeImg'", ImageView.class);
    target.cate1 = Utils.findRequiredViewAsType(source, R.id.cate_1, "field 'cate1'", RadioButton.class);
    target.cate2 = Utils.findRequiredViewAsType(source, R.id.cate_2, "field 'cate2'", RadioButton.class);
    target.cate3 = Utils.findRequiredViewAsType(source, R.id.cate_3, "field 'cate3'", RadioButton.class);
    target.cate4 = Utils.findRequiredViewAsType(source, R.id.cate_4, "field 'cate4'", RadioButton.class);
    target.cate5 = Utils.findRequiredViewAsType(source, R.id.cate_5, "field 'cate5'", RadioButton.class);
    target.cate6 = Utils.findRequiredViewAsType(source, R.id.cate_6, "field 'cate6'", RadioButton.class);
    target.cate7 = Utils.findRequiredViewAsType(source, R.id.cate_7, "field 'cate7'", RadioButton.class);
    target.cate8 = Utils.findRequiredViewAsType(source, R.id.cate_8, "field 'cate8'", RadioButton.class);
    target.radioGroupCate = Utils.findRequiredViewAsType(source, R.id.radio_group_cate, "field 'radioGroupCate'", RadioGroup.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both tvPeople and tvCost are cast to EditText, so the activity must declare these fields
    // with an EditText-compatible type, or the binding throws.
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", EditText.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_drawback, "field 'tvDrawback' and method 'onClick'");
    target.tvDrawback = Utils.castView(view, R.id.tv_drawback, "field 'tvDrawback'", TextView.class);
    tvDrawbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onClick'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTitleLayout has no listener, so it gets no private View field and nothing to detach in
    // unbind.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_return_left, "field 'mReturnLeft' and method 'onClick'");
    target.mReturnLeft = Utils.castView(view, R.id.iv_return_left, "field 'mReturnLeft'", ImageView.class);
    mReturnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup; if it fails, every binding above has already been written onto the
    // target.
    target.mleftImgage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'mleftImgage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed construction path that cleared target, stops here
    // rather than touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every typed field lets the activity drop its references to the old view tree.
    target.mRootLayout = null;
    target.mTitleBar = null;
    target.ivOneImg = null;
    target.tvOneImg = null;
    target.choosePicLayout = null;
    target.ivTwoImg = null;
    target.ivThreeImg = null;
    target.cate1 = null;
    target.cate2 = null;
    target.cate3 = null;
    target.cate4 = null;
    target.cate5 = null;
    target.cate6 = null;
    target.cate7 = null;
    target.cate8 = null;
    target.radioGroupCate = null;
    target.etTitle = null;
    target.etRemark = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.tvPeople = null;
    target.tvCost = null;
    target.tvDrawback = null;
    target.tvLook = null;
    target.tvSubmit = null;
    target.mTitleLayout = null;
    target.mReturnLeft = null;
    target.mleftImgage = null;

    // Listeners are removed through the private copies because the target's fields were just
    // nulled. Each private field is then cleared as well.
    choosePicLayoutView.setOnClickListener(null);
    choosePicLayoutView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvDrawbackView.setOnClickListener(null);
    tvDrawbackView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    mReturnLeftView.setOnClickListener(null);
    mReturnLeftView = null;

    // Cleared last, so the null check at the top only trips once all other cleanup has run.
    this.target = null;
  }
}
