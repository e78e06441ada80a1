// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.amap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.maps.MapView;
import com.pridato.ut.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the place list, city label, search box, map and submit label of AmapChooseCityActivity.
 * Taps on the city label, the submit label and the back icon all go to the same onClick(View),
 * which tells them apart by the view passed in.
 */
public class AmapChooseCityActivity_ViewBinding implements Unbinder {
  private AmapChooseCityActivity target;

  private View view2131625092;

  private View view2131624422;

  private View view2131625091;

  @UiThread
  public AmapChooseCityActivity_ViewBinding(AmapChooseCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmapChooseCityActivity_ViewBinding(final AmapChooseCityActivity target, View source) {
    this.target = target;

    View view;
    target.lvPlace = Utils.findRequiredViewAsType(source, R.id.lv_place, "field 'lvPlace'", ListView.class);
    // tv_city is looked up once and used twice. It is cast to TextView for the field and kept in
    // view2131625092 for its listener. The cast throws if the layout holds another view type
    // there.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131625092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.searchText = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'searchText'", AutoCompleteTextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131624422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back gets only a listener, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131625091 = view;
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
    AmapChooseCityActivity target = this.target;
    // target is cleared just after this check, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPlace = null;
    target.tvCity = null;
    target.searchText = null;
    target.mapView = null;
    target.tvSubmit = null;

    // Each listener captures target, so all three are removed to let the activity be released.
    view2131625092.setOnClickListener(null);
    view2131625092 = null;
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
    view2131625091.setOnClickListener(null);
    view2131625091 = null;
  }
}
