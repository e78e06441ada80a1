/*
 * Wires the views of a MediaPeopleActivity layout into that activity's fields and sends taps on
 * seven of those views to the activity's single onClick method. The constructor looks up each view
 * by resource id under the given root view and casts it to the widget type the field declares. For
 * each clickable view it also keeps the view in a private field, so the listener can be removed
 * later. Butterknife's required lookups throw when an id is missing or the widget type does not
 * match, so construction fails instead of leaving a field null. unbind undoes the work once: it
 * clears every target field, removes all seven listeners and drops the target, so a second call
 * throws.
 */
package com.pridato.ut.app.ui.activity.user.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ut.third.widget.other.ClearEditText;
import com.ut.third.widget.switchbutton.SwitchButton;
import com.pridato.ut.R;

public class MediaPeopleActivity_ViewBinding<T extends MediaPeopleActivity> implements Unbinder {
  /**
   * The activity whose fields this binding fills. It is set to null at the end of unbind, which is
   * how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the six below hold the clickable views for one reason only: so unbind can
   * remove their listeners after the target's own fields have been cleared.
   */
  private View tvSubmitView;

  private View mediaCategoryLayoutView;

  private View ivCardJustView;

  private View ivCardBackView;

  private View ivCompanyView;

  private View ivFansView;

  private View cityLayoutView;

  /**
   * Every lookup below searches inside source. Each view that gets a listener is also stored in
   * one of the private fields above.
   */
  @UiThread
  public MediaPeopleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    View view;
    // The description string names both the field and the method, so the error for a missing view
    // points at both places that use it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Butterknife's debouncing listener drops taps that arrive before the main thread has handled
    // the first one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.onClick, so the activity has to tell the views
        // apart by the id of p0.
        target.onClick(p0);
      }
    });
    target.mediaName = Utils.findRequiredViewAsType(source, R.id.media_name, "field 'mediaName'", ClearEditText.class);
    target.tvMediaCategory = Utils.findRequiredViewAsType(source, R.id.tv_media_category, "field 'tvMediaCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.media_category_layout, "field 'mediaCategoryLayout' and method 'onClick'");
    target.mediaCategoryLayout = Utils.castView(view, R.id.media_category_layout, "field 'mediaCategoryLayout'", LinearLayout.class);
    mediaCategoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", ClearEditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", ClearEditText.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.iv_card_just, "field 'ivCardJust' and method 'onClick'");
    target.ivCardJust = Utils.castView(view, R.id.iv_card_just, "field 'ivCardJust'", ImageView.class);
    ivCardJustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onClick'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    ivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_company, "field 'ivCompany' and method 'onClick'");
    target.ivCompany = Utils.castView(view, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    ivCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.company_layout, "field 'companyLayout'", LinearLayout.class);
    // Bound as a ClearEditText, so the layout must use that widget at tv_fans_num or the type
    // check throws.
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_fans, "field 'ivFans' and method 'onClick'");
    target.ivFans = Utils.castView(view, R.id.iv_fans, "field 'ivFans'", ImageView.class);
    ivFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // city_layout has no field on the target. Only its listener is set, and the view is kept in
    // cityLayoutView so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.city_layout, "method 'onClick'");
    cityLayoutView = view;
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
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set. Any field added to the constructor needs a matching
    // line here.
    target.tvTitleBar = null;
    target.tvSubmit = null;
    target.mediaName = null;
    target.tvMediaCategory = null;
    target.mediaCategoryLayout = null;
    target.introduction = null;
    target.mobile = null;
    target.switchButton = null;
    target.ivCardJust = null;
    target.ivCardBack = null;
    target.cardLayout = null;
    target.ivCompany = null;
    target.companyLayout = null;
    target.tvFansNum = null;
    target.ivFans = null;
    target.tvCity = null;

    // Each listener holds the target, so removing it breaks the link from the view back to the
    // activity. The stored view is then released.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    mediaCategoryLayoutView.setOnClickListener(null);
    mediaCategoryLayoutView = null;
    ivCardJustView.setOnClickListener(null);
    ivCardJustView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
    ivCompanyView.setOnClickListener(null);
    ivCompanyView = null;
    ivFansView.setOnClickListener(null);
    ivFansView = null;
    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;

    // Cleared last, so the guard at the top trips on any later call.
    this.target = null;
  }
}
