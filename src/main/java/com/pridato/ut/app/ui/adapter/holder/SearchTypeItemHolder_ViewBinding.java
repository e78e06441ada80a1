// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Uses the same single-image pattern as the other one-view holders, here filling ivImgUrl of a
 * SearchTypeItemHolder from iv_img_url.
 */
public class SearchTypeItemHolder_ViewBinding implements Unbinder {
  private SearchTypeItemHolder target;

  @UiThread
  public SearchTypeItemHolder_ViewBinding(SearchTypeItemHolder target, View source) {
    this.target = target;

    // The lookup is confined to the subtree of source.
    target.ivImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_img_url, "field 'ivImgUrl'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTypeItemHolder target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the only bound field.
    target.ivImgUrl = null;
  }
}
