// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.ui.teas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven views of the template detail screen into the activity and sends taps on five of them
 * to the activity's onClick; unbind undoes both.
 */
public class TeaTemplateDetailActivity_ViewBinding implements Unbinder {
  private TeaTemplateDetailActivity target;

  /**
   * This and the next four fields keep the views that got click listeners, because unbind nulls
   * the activity's fields first and still has to reach these views to detach the listeners.
   */
  private View view2131625316;

  private View view2131625175;

  private View view2131625176;

  private View view2131625091;

  private View view2131625317;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public TeaTemplateDetailActivity_ViewBinding(TeaTemplateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it.
   */
  @UiThread
  public TeaTemplateDetailActivity_ViewBinding(final TeaTemplateDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    target.ivTemplate = Utils.findRequiredViewAsType(source, R.id.iv_template, "field 'ivTemplate'", ImageView.class);
    // findRequiredView fails if the id is missing, and castView fails if the view is not a Button;
    // the uncast view is then kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onClick'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    view2131625316 = view;
    // The debouncing listener forwards the tapped view to target.onClick and drops rapid repeat
    // taps. All five clickable views share that one onClick, which gets the tapped view as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same find, cast, keep and listen sequence as the publish button, here for an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131625175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131625176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131625091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the five click bindings; it follows the same steps as those above.
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onClick'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", Button.class);
    view2131625317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the seven fields, then detaches each listener, so the views stop calling into the
   * activity after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeaTemplateDetailActivity target = this.target;
    // A second unbind throws here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.ivTemplate = null;
    target.btnPublish = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.ivBack = null;
    target.btnMessage = null;

    // Listeners are removed through the kept references, because the matching activity fields were
    // already set to null above.
    view2131625316.setOnClickListener(null);
    view2131625316 = null;
    view2131625175.setOnClickListener(null);
    view2131625175 = null;
    view2131625176.setOnClickListener(null);
    view2131625176 = null;
    view2131625091.setOnClickListener(null);
    view2131625091 = null;
    view2131625317.setOnClickListener(null);
    view2131625317 = null;
  }
}
