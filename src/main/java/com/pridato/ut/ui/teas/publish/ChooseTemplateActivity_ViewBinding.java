// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.ui.teas.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the recycler view and title text of the template chooser into the activity's fields, and
 * nulls both on unbind.
 */
public class ChooseTemplateActivity_ViewBinding implements Unbinder {
  private ChooseTemplateActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public ChooseTemplateActivity_ViewBinding(ChooseTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTemplateActivity_ViewBinding(ChooseTemplateActivity target, View source) {
    this.target = target;

    // Throws when the id is missing from source or the view has another type; the quoted name
    // labels the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'mTitleBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTemplateActivity target = this.target;
    // unbind may run only once; repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleBar = null;
  }
}
