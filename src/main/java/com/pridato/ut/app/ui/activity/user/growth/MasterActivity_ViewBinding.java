// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.user.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.ut.third.widget.other.ClearEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MasterActivity's form: text fields for name, mobile and introduction, the city label, and
 * five clickable views (two card images, the photo image, submit and the city row) that all call
 * the activity's single onClick. unbind nulls the nine fields and removes all five listeners.
 */
public class MasterActivity_ViewBinding implements Unbinder {
  private MasterActivity target;

  /**
   * These View fields keep the clicked views only so that unbind can detach their listeners.
   */
  private View view2131625158;

  private View view2131625159;

  private View view2131625227;

  private View view2131624422;

  private View view2131625155;

  @UiThread
  public MasterActivity_ViewBinding(MasterActivity target) {
    // The decor view is the search root, so every bound id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterActivity_ViewBinding(final MasterActivity target, View source) {
    this.target = target;

    View view;
    target.namePerson = Utils.findRequiredViewAsType(source, R.id.name_person, "field 'namePerson'", ClearEditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", ClearEditText.class);
    // findRequiredView checks that the view is there, and castView then checks that it is an
    // ImageView; either failure throws with a message naming the field.
    view = Utils.findRequiredView(source, R.id.iv_card_just, "field 'ivCardJust' and method 'onClick'");
    target.ivCardJust = Utils.castView(view, R.id.iv_card_just, "field 'ivCardJust'", ImageView.class);
    view2131625158 = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap on a card image reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onClick'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    view2131625159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_doyen_photo, "field 'ivDoyenPhoto' and method 'onClick'");
    target.ivDoyenPhoto = Utils.castView(view, R.id.iv_doyen_photo, "field 'ivDoyenPhoto'", ImageView.class);
    view2131625227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131624422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // The city row is bound only for its click, so this View field is the only reference to it
    // that unbind has.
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
    MasterActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.namePerson = null;
    target.mobile = null;
    target.ivCardJust = null;
    target.ivCardBack = null;
    target.introduction = null;
    target.ivDoyenPhoto = null;
    target.tvTitleBar = null;
    target.tvSubmit = null;
    target.tvCity = null;

    // The listeners capture the final target; removing them lets the activity be released after
    // unbind.
    view2131625158.setOnClickListener(null);
    view2131625158 = null;
    view2131625159.setOnClickListener(null);
    view2131625159 = null;
    view2131625227.setOnClickListener(null);
    view2131625227 = null;
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
    view2131625155.setOnClickListener(null);
    view2131625155 = null;
  }
}
