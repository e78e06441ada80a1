// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.fragment.user.tae;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.pridato.ut.view.CustomXRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the fragment's recycler view inside the given root view and stores it in the fragment's
 * field; unbind clears it again.
 */
public class CommentTeaFragment_ViewBinding implements Unbinder {
  private CommentTeaFragment target;

  @UiThread
  public CommentTeaFragment_ViewBinding(CommentTeaFragment target, View source) {
    this.target = target;

    // Fails at bind time if the id is absent from source or the view has another type; the quoted
    // field name appears in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", CustomXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTeaFragment target = this.target;
    // A repeated unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
