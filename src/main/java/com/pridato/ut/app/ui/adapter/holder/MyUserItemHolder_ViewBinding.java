/*
 * Connects MyUserItemHolder's view fields to the child views of one row, and can disconnect them
 * again. The constructor finds each child of the source view by id and stores it in the matching
 * holder field. unbind nulls those fields and drops the holder so the views can be released. Each
 * binding unbinds only once, and a second call throws.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridato.ut.R;

public class MyUserItemHolder_ViewBinding<T extends MyUserItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyUserItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is not of the given
    // class, and the quoted field name goes into that error message.
    target.svUserHead = Utils.findRequiredViewAsType(source, R.id.sv_user_head, "field 'svUserHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", LinearLayout.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tvJob, "field 'tvJob'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target also records the bound state: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svUserHead = null;
    target.tvName = null;
    target.ivUserSex = null;
    target.ivFollow = null;
    target.tvFollow = null;
    target.followLayout = null;
    target.tvJob = null;
    target.tvIntroduction = null;

    this.target = null;
  }
}
