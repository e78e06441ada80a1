// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.user.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.ut.third.widget.other.ClearEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife Unbinder for BusinessActivity: the constructor finds each bound view under source
 * and writes it into the activity's fields, and unbind undoes that. The submit text and the
 * address row both forward their clicks to the activity's single onClick, which has to tell them
 * apart by view id.
 */
public class BusinessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private BusinessActivity target;

  /**
   * Holds the submit view only so that unbind can remove its click listener.
   */
  private View view2131624422;

  private View view2131624361;

  @UiThread
  public BusinessActivity_ViewBinding(BusinessActivity target) {
    // With only the activity given, the window's decor view is the search root, so every id must
    // be in the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, so a layout change shows up here, at bind time.
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131624422 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap on submit reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", ClearEditText.class);
    target.businessContactName = Utils.findRequiredViewAsType(source, R.id.business_contact_name, "field 'businessContactName'", ClearEditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", ClearEditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.roomNumber = Utils.findRequiredViewAsType(source, R.id.room_number, "field 'roomNumber'", ClearEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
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
    BusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tvSubmit = null;
    target.businessName = null;
    target.businessContactName = null;
    target.mobile = null;
    target.tvAddress = null;
    target.roomNumber = null;
    target.mRecyclerView = null;
    target.addressLayout = null;

    // Each listener captures the final target, so removing the listeners keeps the views from
    // holding the activity after unbind.
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
    view2131624361.setOnClickListener(null);
    view2131624361 = null;
  }
}
