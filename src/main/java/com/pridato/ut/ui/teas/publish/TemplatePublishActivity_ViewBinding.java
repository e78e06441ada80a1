// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.ui.teas.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class TemplatePublishActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, so a second unbind can be detected.
   */
  private TemplatePublishActivity target;

  /**
   * view2131625091 holds iv_back; view2131625258, view2131625269, view2131625089 and
   * view2131625316 hold tv_start_time, tv_end_time, tv_address and btn_publish, and are kept so
   * unbind can detach their click listeners.
   */
  private View view2131625091;

  private View view2131625258;

  private View view2131625269;

  private View view2131625089;

  private View view2131625316;

  @UiThread
  public TemplatePublishActivity_ViewBinding(TemplatePublishActivity target) {
    // With only an activity given, views are looked up under the window's decor view, so every id
    // must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplatePublishActivity_ViewBinding(final TemplatePublishActivity target, View source) {
    // target is stored before any lookup, and unbind later reads it to tell whether the binding is
    // still live.
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; castView then checks that the
    // view has the field's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131625091 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession; all five clickable
    // views call the same target.onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call, and no reference is
    // kept for them, since unbind has no listener to remove.
    target.ivTemplate = Utils.findRequiredViewAsType(source, R.id.iv_template, "field 'ivTemplate'", ImageView.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131625258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131625269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view2131625089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The publish button is bound last in the same way, so it also reaches target.onClick.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onClick'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    view2131625316 = view;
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
    TemplatePublishActivity target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are cleared, including the three bound without listeners.
    target.ivBack = null;
    target.ivTemplate = null;
    target.edTitle = null;
    target.edName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.btnPublish = null;

    // Listeners are removed from all five clickable views so they no longer reference the activity
    // through the anonymous classes.
    view2131625091.setOnClickListener(null);
    view2131625091 = null;
    view2131625258.setOnClickListener(null);
    view2131625258 = null;
    view2131625269.setOnClickListener(null);
    view2131625269 = null;
    view2131625089.setOnClickListener(null);
    view2131625089 = null;
    view2131625316.setOnClickListener(null);
    view2131625316 = null;
  }
}
