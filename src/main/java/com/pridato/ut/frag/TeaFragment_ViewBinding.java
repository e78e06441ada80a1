/*
 * Binds the views of a TeaFragment layout into the fragment's fields and wires their clicks, then
 * undoes all of it on unbind. The constructor looks up each id inside the source view, casts the
 * found view to the field's type and stores it on the target. Nine of those views also get a
 * DebouncingOnClickListener that forwards to target.onClick, and each of these nine is also kept
 * in a view field of this class. unbind clears the fragment's fields, removes those listeners and
 * nulls target, so it works once and throws on any later call.
 */
package com.pridato.ut.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridato.ut.R;
import com.pridato.ut.view.bgabanner.BGABanner;

/**
 * Generic on T so the same binding can serve TeaFragment subclasses; target is the only link back
 * to the fragment and becomes null after unbind.
 */
public class TeaFragment_ViewBinding<T extends TeaFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these nine view fields holds one clickable view, kept only so unbind can remove the
   * listener that the constructor set on it.
   */
  private View view2131624769;

  private View view2131624770;

  private View view2131624771;

  private View view2131624772;

  private View view2131624773;

  private View view2131624747;

  private View view2131624779;

  private View view2131624749;

  private View view2131624777;

  @UiThread
  public TeaFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch slot for every clickable lookup, so the one found instance is both cast
    // into the fragment's field and remembered for unbind.
    View view;
    target.mShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.iv_search, "field 'mSearch'", ImageView.class);
    view2131624769 = view;
    // The debouncing listener drops a click that comes before the previous click has been handled,
    // so a fast double tap reaches onClick once; all nine listeners call the same onClick, which
    // has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The banner and the other views bound with findRequiredViewAsType only fill a field and get
    // no click listener here.
    target.bannerPhoto = Utils.findRequiredViewAsType(source, R.id.banner_photo, "field 'bannerPhoto'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.xianliao_layout, "field 'xianliaoLayout' and method 'onClick'");
    target.xianliaoLayout = Utils.castView(view, R.id.xianliao_layout, "field 'xianliaoLayout'", LinearLayout.class);
    view2131624770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yundong_layout, "field 'yundongLayout' and method 'onClick'");
    target.yundongLayout = Utils.castView(view, R.id.yundong_layout, "field 'yundongLayout'", LinearLayout.class);
    view2131624771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yule_layout, "field 'yuleLayout' and method 'onClick'");
    target.yuleLayout = Utils.castView(view, R.id.yule_layout, "field 'yuleLayout'", LinearLayout.class);
    view2131624772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvyou_layout, "field 'lvyouLayout' and method 'onClick'");
    target.lvyouLayout = Utils.castView(view, R.id.lvyou_layout, "field 'lvyouLayout'", LinearLayout.class);
    view2131624773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // RecyclerViews are bound as plain fields; any item clicks on them are not set up by this
    // binding.
    target.teaHotListView = Utils.findRequiredViewAsType(source, R.id.tea_hot_list_view, "field 'teaHotListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_tiao_more, "field 'layoutTiaoMore' and method 'onClick'");
    target.layoutTiaoMore = Utils.castView(view, R.id.layout_tiao_more, "field 'layoutTiaoMore'", LinearLayout.class);
    view2131624747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star, "field 'mStar' and method 'onClick'");
    target.mStar = Utils.castView(view, R.id.iv_star, "field 'mStar'", ImageView.class);
    view2131624779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teaStarRecyclerView = Utils.findRequiredViewAsType(source, R.id.tea_star_recycler_view, "field 'teaStarRecyclerView'", RecyclerView.class);
    target.nearbyListView = Utils.findRequiredViewAsType(source, R.id.nearby_list_view, "field 'nearbyListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_jing_more, "field 'layoutJingMore' and method 'onClick'");
    target.layoutJingMore = Utils.castView(view, R.id.layout_jing_more, "field 'layoutJingMore'", LinearLayout.class);
    view2131624749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'mNews' and method 'onClick'");
    target.mNews = Utils.castView(view, R.id.iv_news, "field 'mNews'", ImageView.class);
    view2131624777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teaNewRecyclerView = Utils.findRequiredViewAsType(source, R.id.tea_new_recycler_view, "field 'teaNewRecyclerView'", RecyclerView.class);
    target.columnRecyclerView = Utils.findRequiredViewAsType(source, R.id.column_recycler, "field 'columnRecyclerView'", RecyclerView.class);
    target.nearby_layout = Utils.findRequiredViewAsType(source, R.id.nearby_layout, "field 'nearby_layout'", LinearLayout.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails loudly here instead of
    // dereferencing the view fields that were nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the fragment's references to the old view tree; after unbind
    // the fragment must not touch these fields until it is bound again.
    target.mShare = null;
    target.mSearch = null;
    target.bannerPhoto = null;
    target.xianliaoLayout = null;
    target.yundongLayout = null;
    target.yuleLayout = null;
    target.lvyouLayout = null;
    target.teaHotListView = null;
    target.layoutTiaoMore = null;
    target.mStar = null;
    target.teaStarRecyclerView = null;
    target.nearbyListView = null;
    target.layoutJingMore = null;
    target.mNews = null;
    target.teaNewRecyclerView = null;
    target.columnRecyclerView = null;
    target.nearby_layout = null;
    target.root_layout = null;

    // Each anonymous listener captures target, so it is removed before the reference is dropped;
    // otherwise the views would keep the fragment reachable through their listeners.
    view2131624769.setOnClickListener(null);
    view2131624769 = null;
    view2131624770.setOnClickListener(null);
    view2131624770 = null;
    view2131624771.setOnClickListener(null);
    view2131624771 = null;
    view2131624772.setOnClickListener(null);
    view2131624772 = null;
    view2131624773.setOnClickListener(null);
    view2131624773 = null;
    view2131624747.setOnClickListener(null);
    view2131624747 = null;
    view2131624779.setOnClickListener(null);
    view2131624779 = null;
    view2131624749.setOnClickListener(null);
    view2131624749 = null;
    view2131624777.setOnClickListener(null);
    view2131624777 = null;

    // Cleared last, and this is exactly what the guard at the top checks on a repeat call.
    this.target = null;
  }
}
