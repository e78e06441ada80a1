// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.publish;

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
import com.ut.third.widget.other.ClearEditText;
import com.ut.third.widget.xcricheditor.XCRichEditor;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills fourteen view fields of ModifyEventActivity and routes taps on nine views to its
 * onClick(View); four of those views are also stored in target fields, five only get the listener.
 * unbind() reverses this once.
 */
public class ModifyEventActivity_ViewBinding implements Unbinder {
  private ModifyEventActivity target;

  /**
   * Each of the nine fields below holds one tapped view so unbind() can remove its listener, even
   * for views the target never stores.
   */
  private View view2131624422;

  private View view2131625266;

  private View view2131625143;

  private View view2131625258;

  private View view2131625265;

  private View view2131625155;

  private View view2131624219;

  private View view2131625180;

  private View view2131625262;

  @UiThread
  public ModifyEventActivity_ViewBinding(ModifyEventActivity target) {
    // Uses the window's decor view as root; the content view must already be set, or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyEventActivity_ViewBinding(final ModifyEventActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener: findRequiredView checks presence, then
    // castView checks the class, each throwing IllegalStateException with the quoted description
    // on failure.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131624422 = view;
    // Debouncing drops a tap arriving while an earlier tap on any debounced view is still pending
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onClick(View), passing the tapped view along.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view2131625266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only lookups like this one throw IllegalStateException if the id is absent or the view
    // has another class.
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_publish_photo, "field 'ivPublishPhoto' and method 'onClick'");
    target.ivPublishPhoto = Utils.castView(view, R.id.iv_publish_photo, "field 'ivPublishPhoto'", ImageView.class);
    view2131625143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etTitle, etWhenLong and etAddress must be ClearEditText views in the layout.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131625258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etWhenLong = Utils.findRequiredViewAsType(source, R.id.et_when_long, "field 'etWhenLong'", ClearEditText.class);
    // The field named mRichEditor is bound to the et_remark id and must be an XCRichEditor there.
    target.mRichEditor = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mRichEditor'", XCRichEditor.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvReplyName = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tvReplyName'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", ClearEditText.class);
    // addressLayout is stored but gets no listener in this binding.
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    // From here on, views get a listener only; their sole reference is the matching field of this
    // class.
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "method 'onClick'");
    view2131625265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_layout, "method 'onClick'");
    view2131625155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_layout, "method 'onClick'");
    view2131624219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fee_layout, "method 'onClick'");
    view2131625180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reply_name_layout, "method 'onClick'");
    view2131625262 = view;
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
    ModifyEventActivity target = this.target;
    // A second call throws here, since the first set this.target to null before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are nulled so the activity no longer holds the views; this class's own copies
    // still reach the views for listener removal below.
    target.tvSubmit = null;
    target.tvPublish = null;
    target.tvTitleBar = null;
    target.ivPublishPhoto = null;
    target.etTitle = null;
    target.tvStartTime = null;
    target.etWhenLong = null;
    target.mRichEditor = null;
    target.tvCity = null;
    target.tvEventType = null;
    target.tvFee = null;
    target.tvReplyName = null;
    target.etAddress = null;
    target.addressLayout = null;

    // Each stored view loses its listener, which captured target, and is then dropped; all nine
    // are non-null after a constructor that returned.
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
    view2131625266.setOnClickListener(null);
    view2131625266 = null;
    view2131625143.setOnClickListener(null);
    view2131625143 = null;
    view2131625258.setOnClickListener(null);
    view2131625258 = null;
    view2131625265.setOnClickListener(null);
    view2131625265 = null;
    view2131625155.setOnClickListener(null);
    view2131625155 = null;
    view2131624219.setOnClickListener(null);
    view2131624219 = null;
    view2131625180.setOnClickListener(null);
    view2131625180 = null;
    view2131625262.setOnClickListener(null);
    view2131625262 = null;
  }
}
