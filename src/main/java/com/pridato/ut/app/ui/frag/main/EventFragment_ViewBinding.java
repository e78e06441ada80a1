// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.frag.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.ut.third.view.empty.EmptyLayout;
import com.ut.third.widget.banner.Banner;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires an EventFragment's layout by assigning twelve view fields: the refresh layout, empty
 * layout, banner, city text, and four images each paired with a recycler view. It also routes
 * clicks from eleven views to the fragment's single onClick(View). unbind reverses both by nulling
 * the fields and removing every listener it installed.
 */
public class EventFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null here makes unbind throw.
   */
  private EventFragment target;

  /**
   * This field and the ten below each remember a view that received a click listener, only so
   * unbind can detach it; none is exposed to the fragment.
   */
  private View view2131625092;

  private View view2131625446;

  private View view2131625449;

  private View view2131625248;

  private View view2131625454;

  private View view2131624233;

  private View view2131625443;

  private View view2131625451;

  private View view2131625445;

  private View view2131625448;

  private View view2131625453;

  /**
   * Must run on the main thread; target is final because every anonymous listener below captures
   * it.
   */
  @UiThread
  public EventFragment_ViewBinding(final EventFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs a listener, then copied into its own field.
    View view;
    // Plain field bindings: a missing id or wrong widget type throws an IllegalStateException
    // quoting the field description.
    target.mUtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.utRefreshLayout, "field 'mUtRefreshLayout'", UTRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // tv_city is both a field and a click target, so it is found untyped first, then cast, and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131625092 = view;
    // Clicks pass through Butter Knife's debouncing listener, which filters a rapid repeat click
    // before doClick runs, and then go to onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onClick(View), so the fragment has to tell the
        // sources apart by the view it receives.
        target.onClick(p0);
      }
    });
    // The other three images follow the tvCity pattern of field, cast and listener; the recycler
    // view after each is a field only.
    view = Utils.findRequiredView(source, R.id.iv_hot_event_img_url, "field 'ivHotEventImgUrl' and method 'onClick'");
    target.ivHotEventImgUrl = Utils.castView(view, R.id.iv_hot_event_img_url, "field 'ivHotEventImgUrl'", ImageView.class);
    view2131625446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotEventRecyclerView = Utils.findRequiredViewAsType(source, R.id.hotEventRecyclerView, "field 'hotEventRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_new_event_img_url, "field 'ivNewEventImgUrl' and method 'onClick'");
    target.ivNewEventImgUrl = Utils.castView(view, R.id.iv_new_event_img_url, "field 'ivNewEventImgUrl'", ImageView.class);
    view2131625449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newEventRecyclerView = Utils.findRequiredViewAsType(source, R.id.newEventRecyclerView, "field 'newEventRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_master_img_url, "field 'ivMasterImgUrl' and method 'onClick'");
    target.ivMasterImgUrl = Utils.castView(view, R.id.iv_master_img_url, "field 'ivMasterImgUrl'", ImageView.class);
    view2131625248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.masterRecyclerView = Utils.findRequiredViewAsType(source, R.id.masterRecyclerView, "field 'masterRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_business_img_url, "field 'ivBusinessImgUrl' and method 'onClick'");
    target.ivBusinessImgUrl = Utils.castView(view, R.id.iv_business_img_url, "field 'ivBusinessImgUrl'", ImageView.class);
    view2131625454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.businessRecyclerView = Utils.findRequiredViewAsType(source, R.id.businessRecyclerView, "field 'businessRecyclerView'", RecyclerView.class);
    // From here on the views are click targets only: there is no field on the fragment, so no
    // cast, and the description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onClick'");
    view2131624233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    view2131625443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_master, "method 'onClick'");
    view2131625451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_look_more, "method 'onClick'");
    view2131625445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_look_more, "method 'onClick'");
    view2131625448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the eleven listeners; each view bound here has a matching
    // setOnClickListener(null) in unbind.
    view = Utils.findRequiredView(source, R.id.tv_all_business, "method 'onClick'");
    view2131625453 = view;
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
    // Copy to a local so the fragment's fields can still be reached after this.target is nulled.
    EventFragment target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; views kept only for their listeners are handled below.
    target.mUtRefreshLayout = null;
    target.mEmptyLayout = null;
    target.banner = null;
    target.tvCity = null;
    target.ivHotEventImgUrl = null;
    target.hotEventRecyclerView = null;
    target.ivNewEventImgUrl = null;
    target.newEventRecyclerView = null;
    target.ivMasterImgUrl = null;
    target.masterRecyclerView = null;
    target.ivBusinessImgUrl = null;
    target.businessRecyclerView = null;

    // Removing listeners matters because each anonymous listener holds the fragment, so a view
    // that outlives this binding would otherwise keep the fragment reachable and still route
    // clicks to it.
    view2131625092.setOnClickListener(null);
    view2131625092 = null;
    view2131625446.setOnClickListener(null);
    view2131625446 = null;
    view2131625449.setOnClickListener(null);
    view2131625449 = null;
    view2131625248.setOnClickListener(null);
    view2131625248 = null;
    view2131625454.setOnClickListener(null);
    view2131625454 = null;
    view2131624233.setOnClickListener(null);
    view2131624233 = null;
    view2131625443.setOnClickListener(null);
    view2131625443 = null;
    view2131625451.setOnClickListener(null);
    view2131625451 = null;
    view2131625445.setOnClickListener(null);
    view2131625445 = null;
    view2131625448.setOnClickListener(null);
    view2131625448 = null;
    view2131625453.setOnClickListener(null);
    // After this line the binder holds no view or target references at all.
    view2131625453 = null;
  }
}
