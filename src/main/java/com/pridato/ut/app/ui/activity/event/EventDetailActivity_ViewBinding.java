// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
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
 * Connects EventDetailActivity to its layout. Twenty-three view fields are filled, and ten clicked
 * views, six of them also fields, all report to one onClick(View). unbind() clears the fields,
 * then the listeners, and may run only once.
 */
public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  /**
   * These ten fields each keep one clicked view, only so unbind() can take its listener off again.
   */
  private View view2131625168;

  private View view2131625172;

  private View view2131625175;

  private View view2131625177;

  private View view2131625178;

  private View view2131625179;

  private View view2131624361;

  private View view2131625176;

  private View view2131625174;

  private View view2131625164;

  @UiThread
  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    // Takes the activity window's decor view as the lookup root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
    // target is the only state unbind() needs, and it also marks whether the binding is still
    // live.
    this.target = target;

    // view is reused for every clickable lookup. Each value is copied into its own listener field
    // before the next lookup overwrites it.
    View view;
    // Every lookup is required. A missing id throws IllegalStateException naming the field from
    // the description string, so the layout and the activity must change together.
    target.mUtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.utRefreshLayout, "field 'mUtRefreshLayout'", UTRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.ivPublishPhoto = Utils.findRequiredViewAsType(source, R.id.iv_publish_photo, "field 'ivPublishPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.replyRecyclerView = Utils.findRequiredViewAsType(source, R.id.replyRecyclerView, "field 'replyRecyclerView'", RecyclerView.class);
    target.tvReplyPeople = Utils.findRequiredViewAsType(source, R.id.tv_reply_people, "field 'tvReplyPeople'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvAlsoReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_also_reply_num, "field 'tvAlsoReplyNum'", TextView.class);
    // For a view that is both a field and a click target, findRequiredView finds it, castView
    // types it for the field, and the same instance goes into the listener field.
    view = Utils.findRequiredView(source, R.id.iv_sponsor_avatar, "field 'ivSponsorAvatar' and method 'onClick'");
    target.ivSponsorAvatar = Utils.castView(view, R.id.iv_sponsor_avatar, "field 'ivSponsorAvatar'", ImageView.class);
    view2131625168 = view;
    // The debouncing listener ignores further taps on any debounced view until the main thread
    // re-enables clicks, so a quick double tap on the avatar calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onClick(View) with the tapped view, so the activity must
        // branch on its id.
        target.onClick(p0);
      }
    });
    target.tvSponsorName = Utils.findRequiredViewAsType(source, R.id.tv_sponsor_name, "field 'tvSponsorName'", TextView.class);
    target.tvSponsorRemark = Utils.findRequiredViewAsType(source, R.id.tv_sponsor_remark, "field 'tvSponsorRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onClick'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    view2131625172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131625175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onClick'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
    view2131625177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onClick'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
    view2131625178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apple, "field 'btnApple' and method 'onClick'");
    target.btnApple = Utils.castView(view, R.id.btn_apple, "field 'btnApple'", Button.class);
    view2131625179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'tvSponsor'", TextView.class);
    // address_layout, iv_share, tv_more and iv_phone are bound for clicks only and have no field
    // in the activity.
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onClick'");
    view2131624361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view2131625176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    view2131625174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onClick'");
    view2131625164 = view;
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
    EventDetailActivity target = this.target;
    // The first unbind() nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object lives on.
    target.mUtRefreshLayout = null;
    target.mEmptyLayout = null;
    target.tvTitleBar = null;
    target.mWebView = null;
    target.ivPublishPhoto = null;
    target.tvTitle = null;
    target.tvLookNum = null;
    target.tvShareNum = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.replyRecyclerView = null;
    target.tvReplyPeople = null;
    target.tvCost = null;
    target.tvAlsoReplyNum = null;
    target.ivSponsorAvatar = null;
    target.tvSponsorName = null;
    target.tvSponsorRemark = null;
    target.ivFollow = null;
    target.ivCollect = null;
    target.btnCall = null;
    target.btnChat = null;
    target.btnApple = null;
    target.tvSponsor = null;

    // The listeners capture target, so each one is removed and its view reference dropped.
    view2131625168.setOnClickListener(null);
    view2131625168 = null;
    view2131625172.setOnClickListener(null);
    view2131625172 = null;
    view2131625175.setOnClickListener(null);
    view2131625175 = null;
    view2131625177.setOnClickListener(null);
    view2131625177 = null;
    view2131625178.setOnClickListener(null);
    view2131625178 = null;
    view2131625179.setOnClickListener(null);
    view2131625179 = null;
    view2131624361.setOnClickListener(null);
    view2131624361 = null;
    view2131625176.setOnClickListener(null);
    view2131625176 = null;
    view2131625174.setOnClickListener(null);
    view2131625174 = null;
    view2131625164.setOnClickListener(null);
    view2131625164 = null;
  }
}
