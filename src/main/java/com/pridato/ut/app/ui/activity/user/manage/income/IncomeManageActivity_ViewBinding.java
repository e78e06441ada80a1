// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.user.manage.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores the refresh layout, amount text, apply button, title and submit button of an
 * IncomeManageActivity layout in the activity's fields. It sends clicks on apply and submit to one
 * onClick(View) that receives the clicked view. The two clickable views are also kept in this
 * binding so unbind can remove their listeners once the activity's fields are cleared. A required
 * id that is missing throws during construction, and unbind works only once.
 */
public class IncomeManageActivity_ViewBinding implements Unbinder {
  private IncomeManageActivity target;

  /**
   * Holds the apply view so its listener can be removed in unbind.
   */
  private View view2131625198;

  private View view2131624422;

  @UiThread
  public IncomeManageActivity_ViewBinding(IncomeManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeManageActivity_ViewBinding(final IncomeManageActivity target, View source) {
    this.target = target;

    View view;
    target.mUtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.utRefreshLayout, "field 'mUtRefreshLayout'", UTRefreshLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // The lookup message names both the field and the method, so an error points to either
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    view2131625198 = view;
    // The debouncing listener collapses quick repeat taps on apply into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131624422 = view;
    // Submit shares the same onClick as apply, so the handler must tell them apart by the passed
    // view.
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
    IncomeManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUtRefreshLayout = null;
    target.tvAmount = null;
    target.tvApply = null;
    target.tvTitleBar = null;
    target.tvSubmit = null;

    // Both listeners are removed before the held views are dropped, so neither view calls back
    // into the activity after unbind.
    view2131625198.setOnClickListener(null);
    view2131625198 = null;
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
  }
}
