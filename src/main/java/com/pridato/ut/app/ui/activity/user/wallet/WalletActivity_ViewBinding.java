// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.ut.third.view.empty.EmptyLayout;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores seven views of a WalletActivity layout in its fields: the title, the amount and tvUBi
 * texts, two clickable layouts, an empty-state layout and a refresh layout. Clicks on the cash
 * account layout and the currency layout both go to the activity's onClick(View) with the clicked
 * view. This binding also holds both clickable views so unbind can detach their listeners once the
 * activity's fields are nulled. Every lookup is required, and unbind may run only once.
 */
public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Holds the cash account layout so unbind can remove its listener.
   */
  private View view2131625285;

  /**
   * Holds the currency layout so unbind can remove its listener.
   */
  private View view2131625286;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvUBi = Utils.findRequiredViewAsType(source, R.id.tv_u_bi, "field 'tvUBi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_account_layout, "field 'cashAccountLayout' and method 'onClick'");
    target.cashAccountLayout = Utils.castView(view, R.id.cash_account_layout, "field 'cashAccountLayout'", LinearLayout.class);
    view2131625285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id here is ucurrency_layout while the field is currencyLayout; the quoted text only
    // names the field in error messages.
    view = Utils.findRequiredView(source, R.id.ucurrency_layout, "field 'currencyLayout' and method 'onClick'");
    target.currencyLayout = Utils.castView(view, R.id.ucurrency_layout, "field 'currencyLayout'", LinearLayout.class);
    view2131625286 = view;
    // Both layouts share one onClick, so the handler must tell them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The empty and refresh layouts get no listener here, so only the two layouts above are
    // detached in unbind.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mUtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.utRefreshLayout, "field 'mUtRefreshLayout'", UTRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tvAmount = null;
    target.tvUBi = null;
    target.cashAccountLayout = null;
    target.currencyLayout = null;
    target.mEmptyLayout = null;
    target.mUtRefreshLayout = null;

    // The listeners are removed before the views are released, so neither view can call the
    // activity after unbind.
    view2131625285.setOnClickListener(null);
    view2131625285 = null;
    view2131625286.setOnClickListener(null);
    view2131625286 = null;
  }
}
