// Generated code from Butter Knife. Do not modify!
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
import com.pridato.ut.R;
import com.ut.third.widget.other.ClearEditText;
import com.ut.third.widget.switchbutton.SwitchButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds CityPartnerActivity's form views and sends five clickable views, namely the two card
 * images, submit, the company image and the city row, into the activity's single onClick, which
 * has to branch on view id. unbind clears the twelve fields and detaches all five listeners.
 */
public class CityPartnerActivity_ViewBinding implements Unbinder {
  private CityPartnerActivity target;

  /**
   * These five View fields hold the clickable views only so that unbind can remove their
   * listeners; each binding class has its own fields, even where the names repeat.
   */
  private View view2131625158;

  private View view2131625159;

  private View view2131624422;

  private View view2131625161;

  private View view2131625155;

  @UiThread
  public CityPartnerActivity_ViewBinding(CityPartnerActivity target) {
    // The decor view is used as the search root, so every id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityPartnerActivity_ViewBinding(final CityPartnerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", ClearEditText.class);
    target.contactsName = Utils.findRequiredViewAsType(source, R.id.contacts_name, "field 'contactsName'", ClearEditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", ClearEditText.class);
    // findRequiredView checks that the view is there, and castView then checks its type; the
    // message names both the field and the method, so a failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_card_just, "field 'ivCardJust' and method 'onClick'");
    target.ivCardJust = Utils.castView(view, R.id.iv_card_just, "field 'ivCardJust'", ImageView.class);
    view2131625158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onClick'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    view2131625159 = view;
    // Rapid repeated taps are dropped by the debouncing listener, so one tap on the back card
    // image gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131624422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both layouts are only assigned; this binding attaches no listener to them.
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.company_layout, "field 'companyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_company, "field 'ivCompany' and method 'onClick'");
    target.ivCompany = Utils.castView(view, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    view2131625161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The city row is bound only for its click and has no activity field, so this View field is
    // the only reference unbind has to clear it.
    view = Utils.findRequiredView(source, R.id.city_layout, "method 'onClick'");
    view2131625155 = view;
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
    CityPartnerActivity target = this.target;
    // Stops a second unbind, which would otherwise reach listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.switchButton = null;
    target.companyName = null;
    target.contactsName = null;
    target.tvCity = null;
    target.mobile = null;
    target.ivCardJust = null;
    target.ivCardBack = null;
    target.tvSubmit = null;
    target.cardLayout = null;
    target.companyLayout = null;
    target.ivCompany = null;

    // The listeners capture the final target; clearing them keeps the views from holding the
    // activity after unbind.
    view2131625158.setOnClickListener(null);
    view2131625158 = null;
    view2131625159.setOnClickListener(null);
    view2131625159 = null;
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
    view2131625161.setOnClickListener(null);
    view2131625161 = null;
    view2131625155.setOnClickListener(null);
    view2131625155 = null;
  }
}
