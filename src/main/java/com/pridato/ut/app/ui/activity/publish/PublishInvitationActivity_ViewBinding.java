// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
 * Attaches seven view fields of a PublishInvitationActivity and wires the submit view to its
 * no-argument onClick(), then clears both in unbind.
 */
public class PublishInvitationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind checks and nulls it, so calling unbind twice throws
   * IllegalStateException.
   */
  private PublishInvitationActivity target;

  /**
   * The submit view, kept so unbind can remove its listener.
   */
  private View view2131624422;

  /**
   * Looks views up from the decor view, so the content view must already be set when this is
   * constructed.
   */
  @UiThread
  public PublishInvitationActivity_ViewBinding(PublishInvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishInvitationActivity_ViewBinding(final PublishInvitationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    // A single lookup serves both the field and the click binding. The description string is the
    // text shown in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131624422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view p0 is dropped; submit is the only
        // view that calls it.
        target.onClick();
      }
    });
    // Each of these lookups throws if its id is missing or its view is not the declared class,
    // which aborts construction.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivInvitePic = Utils.findRequiredViewAsType(source, R.id.iv_invite_pic, "field 'ivInvitePic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishInvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tvSubmit = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.ivInvitePic = null;

    // Detaching the listener breaks the reference from the view back to the activity through the
    // anonymous handler.
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
  }
}
