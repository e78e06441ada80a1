// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.amap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.maps.MapView;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the map, title and address views of AmapAddressActivity and its navigation button click,
 * and unbind() undoes both. The activity's content view must exist first, or the required lookups
 * throw.
 */
public class AmapAddressActivity_ViewBinding implements Unbinder {
  private AmapAddressActivity target;

  /**
   * Kept only so that unbind() can remove the click listener it set.
   */
  private View view2131625090;

  @UiThread
  public AmapAddressActivity_ViewBinding(AmapAddressActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmapAddressActivity_ViewBinding(final AmapAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_navigation, "method 'onClick'");
    view2131625090 = view;
    // The debouncing listener ignores further taps on any debounced view until the main thread
    // re-enables clicks after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AmapAddressActivity target = this.target;
    // Any unbind() after the first fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvTitleBar = null;
    target.tvAddress = null;

    // Removing the listener releases the activity reference that the anonymous listener holds
    // through target.
    view2131625090.setOnClickListener(null);
    view2131625090 = null;
  }
}
