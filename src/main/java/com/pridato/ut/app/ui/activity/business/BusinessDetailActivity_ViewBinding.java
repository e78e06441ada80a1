// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.ut.third.view.empty.EmptyLayout;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills ten view fields of BusinessDetailActivity from its layout. Taps on the call label and the
 * address row go to the shared onClick(View). unbind() reverses both.
 */
public class BusinessDetailActivity_ViewBinding implements Unbinder {
  private BusinessDetailActivity target;

  /**
   * view2131625145 and view2131624361 hold the two clicked views only so unbind() can clear their
   * listeners.
   */
  private View view2131625145;

  private View view2131624361;

  @UiThread
  public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDetailActivity_ViewBinding(final BusinessDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivPublishPhoto = Utils.findRequiredViewAsType(source, R.id.iv_publish_photo, "field 'ivPublishPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The description string names both the field and the method, and it appears in the exception
    // if tv_call is missing.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    view2131625145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.launchRecyclerView = Utils.findRequiredViewAsType(source, R.id.launchRecyclerView, "field 'launchRecyclerView'", RecyclerView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    // findRequiredViewAsType both finds and casts. If utRefreshLayout is not a UTRefreshLayout,
    // binding fails here rather than at some later use.
    target.mUtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.utRefreshLayout, "field 'mUtRefreshLayout'", UTRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mySendEventLayout = Utils.findRequiredViewAsType(source, R.id.my_send_event_layout, "field 'mySendEventLayout'", LinearLayout.class);
    // address_layout is wired for clicks only, and no field holds it.
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onClick'");
    view2131624361 = view;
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
    BusinessDetailActivity target = this.target;
    // Throws on a second unbind(), since the first nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPublishPhoto = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvCall = null;
    target.tvPhoneNumber = null;
    target.launchRecyclerView = null;
    target.tvTitleBar = null;
    target.mUtRefreshLayout = null;
    target.mEmptyLayout = null;
    target.mySendEventLayout = null;

    // Removing the listeners drops the activity references they hold through the captured target.
    view2131625145.setOnClickListener(null);
    view2131625145 = null;
    view2131624361.setOnClickListener(null);
    view2131624361 = null;
  }
}
