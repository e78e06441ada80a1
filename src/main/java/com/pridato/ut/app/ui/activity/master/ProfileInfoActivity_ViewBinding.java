/*
 * Butter Knife binding for the profile screen. The constructor looks up every bound view in the
 * source view; a view that is missing or of the wrong type makes the lookup fail with the quoted
 * field description. It also routes four clickable views to the activity's single onClick through
 * debouncing listeners. unbind reverses both steps: it nulls the activity's view fields and
 * detaches the listeners.
 */
package com.pridato.ut.app.ui.activity.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ut.third.view.empty.EmptyLayout;
import com.pridato.ut.R;

public class ProfileInfoActivity_ViewBinding<T extends ProfileInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind; unbind checks for that null to reject a second call.
   */
  protected T target;

  /**
   * The clicked views are kept here so unbind can detach their listeners. tv_more and iv_back have
   * no field in the activity, so this binding is the only place that holds them.
   */
  private View viewBtnConcern;

  private View viewBtnContact;

  private View viewTvMore;

  private View viewIvBack;

  @UiThread
  public ProfileInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivMasterImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_master_img_url, "field 'ivMasterImgUrl'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.roleRecyclerView = Utils.findRequiredViewAsType(source, R.id.roleRecyclerView, "field 'roleRecyclerView'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvSendCount = Utils.findRequiredViewAsType(source, R.id.tv_send_count, "field 'tvSendCount'", TextView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentRecyclerView, "field 'commentRecyclerView'", RecyclerView.class);
    target.launchRecyclerView = Utils.findRequiredViewAsType(source, R.id.launchRecyclerView, "field 'launchRecyclerView'", RecyclerView.class);
    // btn_concern is looked up once as a plain View, then cast for the field. The same instance
    // therefore receives both the field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_concern, "field 'btnConcern' and method 'onClick'");
    target.btnConcern = Utils.castView(view, R.id.btn_concern, "field 'btnConcern'", Button.class);
    viewBtnConcern = view;
    // Butter Knife's debouncing listener filters rapid repeat taps before forwarding them. This
    // keeps a double tap from sending two follow toggles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'onClick'");
    target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", Button.class);
    viewBtnContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.mySendEventLayout = Utils.findRequiredViewAsType(source, R.id.my_send_event_layout, "field 'mySendEventLayout'", LinearLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    // tv_more is bound only for its click, so it is fetched without a type cast.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    T target = this.target;
    // Calling unbind twice fails here, because the first call nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMasterImgUrl = null;
    target.ivAvatar = null;
    target.ivGender = null;
    target.headLayout = null;
    target.tvName = null;
    target.roleRecyclerView = null;
    target.tvRemark = null;
    target.tvSendCount = null;
    target.commentRecyclerView = null;
    target.launchRecyclerView = null;
    target.btnConcern = null;
    target.btnContact = null;
    target.commentLayout = null;
    target.mySendEventLayout = null;
    target.mEmptyLayout = null;

    // The anonymous listeners capture the activity. Clearing them stops the views from keeping the
    // activity reachable after unbind.
    viewBtnConcern.setOnClickListener(null);
    viewBtnConcern = null;
    viewBtnContact.setOnClickListener(null);
    viewBtnContact = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // Nulling target last marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
