/*
 * Connects TeaManageActivity's three view fields to views found in a source view, and sends
 * back-button clicks to target.onClick. The button is kept in view2131624156 so unbind can remove
 * its listener. unbind clears the fields, the listener and the target, and a second call throws
 * IllegalStateException.
 */
package com.pridato.ut.fragment.user.tae;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ut.third.widget.tablayout.SlidingTabLayout;
import com.pridato.ut.R;

public class TeaManageActivity_ViewBinding<T extends TeaManageActivity> implements Unbinder {
  protected T target;

  private View view2131624156;

  @UiThread
  public TeaManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_title_back, "field 'btnTitleBack' and method 'onClick'");
    target.btnTitleBack = Utils.castView(view, R.id.btn_title_back, "field 'btnTitleBack'", ImageButton.class);
    view2131624156 = view;
    // The debouncing listener ignores extra clicks until it re-enables itself on the next
    // main-thread post, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTabNews = Utils.findRequiredViewAsType(source, R.id.tab_news, "field 'mTabNews'", SlidingTabLayout.class);
    target.mNewsPager = Utils.findRequiredViewAsType(source, R.id.tea_pager, "field 'mNewsPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTitleBack = null;
    target.mTabNews = null;
    target.mNewsPager = null;

    // Removing the listener stops the button from calling back into a target that has been
    // released.
    view2131624156.setOnClickListener(null);
    view2131624156 = null;

    this.target = null;
  }
}
