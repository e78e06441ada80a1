// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.ui.teas.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.maps.MapView;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eight views of the address picker into the activity; taps on btn_title_back, btn_sure,
 * clickAreaSelect and ibAddressSearch go to the activity's onClick, and unbind undoes both.
 */
public class ChooseAddressActivity_ViewBinding implements Unbinder {
  private ChooseAddressActivity target;

  /**
   * These four fields keep the views that got click listeners, because unbind nulls the activity's
   * fields before it detaches the listeners.
   */
  private View view2131625061;

  private View view2131625064;

  private View view2131625066;

  private View view2131625069;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  @UiThread
  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it.
   */
  @UiThread
  public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; castView throws if the view is not an
    // ImageButton. The uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_title_back, "field 'btnTitleBack' and method 'onClick'");
    target.btnTitleBack = Utils.castView(view, R.id.btn_title_back, "field 'btnTitleBack'", ImageButton.class);
    view2131625061 = view;
    // The debouncing listener passes the tapped view to the shared target.onClick and drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131625064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // The map view is only stored here; no listener is set on it.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    // clickAreaSelect is a RelativeLayout used as a tap target, wired like the buttons above.
    view = Utils.findRequiredView(source, R.id.clickAreaSelect, "field 'clickAreaSelect' and method 'onClick'");
    target.clickAreaSelect = Utils.castView(view, R.id.clickAreaSelect, "field 'clickAreaSelect'", RelativeLayout.class);
    view2131625066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibAddressSearch, "field 'ibAddressSearch' and method 'onClick'");
    target.ibAddressSearch = Utils.castView(view, R.id.ibAddressSearch, "field 'ibAddressSearch'", ImageButton.class);
    view2131625069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvArea is bound last and has no click handling.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
  }

  /**
   * Nulls all eight fields, then detaches the four listeners through the kept views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressActivity target = this.target;
    // Only one unbind is allowed; a second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleBack = null;
    target.btnSure = null;
    target.tvBarTitle = null;
    target.map = null;
    target.etAddress = null;
    target.clickAreaSelect = null;
    target.ibAddressSearch = null;
    target.tvArea = null;

    // These references are the only remaining path to the clicked views, since their activity
    // fields were already cleared.
    view2131625061.setOnClickListener(null);
    view2131625061 = null;
    view2131625064.setOnClickListener(null);
    view2131625064 = null;
    view2131625066.setOnClickListener(null);
    view2131625066 = null;
    view2131625069.setOnClickListener(null);
    view2131625069 = null;
  }
}
