// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.user.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.ut.third.view.tabstripview.PagerSlidingTabStrip;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the title text, tab strip and pager of an EventManageActivity layout and stores them in
 * the activity's fields, then clears those fields on unbind. The one-argument constructor searches
 * the window's decor view and the two-argument one searches a given view. Each lookup is required,
 * so an id that is missing or has the wrong type makes Butter Knife throw IllegalStateException
 * during binding. unbind may be called once per binding.
 */
public class EventManageActivity_ViewBinding implements Unbinder {
  private EventManageActivity target;

  @UiThread
  public EventManageActivity_ViewBinding(EventManageActivity target) {
    // The decor view only holds these ids once the activity's content view is set, so binding must
    // come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventManageActivity_ViewBinding(EventManageActivity target, View source) {
    this.target = target;

    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above throw on any later unbind call.
    this.target = null;

    target.tvTitleBar = null;
    target.tabs = null;
    target.pager = null;
  }
}
