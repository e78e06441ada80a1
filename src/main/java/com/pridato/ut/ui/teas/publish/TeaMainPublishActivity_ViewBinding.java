// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.ui.teas.publish;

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

public class TeaMainPublishActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in here; unbind sets this to null, which is how a second
   * unbind is detected.
   */
  private TeaMainPublishActivity target;

  /**
   * Kept only so unbind can remove the click listener from the tv_publish view; view2131625289 and
   * view2131625290 do the same for tv_template and close_layout.
   */
  private View view2131625266;

  private View view2131625289;

  private View view2131625290;

  @UiThread
  public TeaMainPublishActivity_ViewBinding(TeaMainPublishActivity target) {
    // With only an activity given, views are looked up under the window's decor view, so every id
    // below must be in the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeaMainPublishActivity_ViewBinding(final TeaMainPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view2131625266 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession; all three views call
    // the same target.onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_template, "field 'tvTemplate' and method 'onClick'");
    target.tvTemplate = Utils.castView(view, R.id.tv_template, "field 'tvTemplate'", TextView.class);
    view2131625289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_layout, "field 'fabuClose' and method 'onClick'");
    target.fabuClose = Utils.castView(view, R.id.close_layout, "field 'fabuClose'", LinearLayout.class);
    view2131625290 = view;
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
    TeaMainPublishActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target is already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublish = null;
    target.tvTemplate = null;
    target.fabuClose = null;

    // The listeners are removed so these views no longer reference the activity through the
    // anonymous listener classes.
    view2131625266.setOnClickListener(null);
    view2131625266 = null;
    view2131625289.setOnClickListener(null);
    view2131625289 = null;
    view2131625290.setOnClickListener(null);
    view2131625290 = null;
  }
}
