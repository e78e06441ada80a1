/*
 * Binds SettingActivity's view fields to views found under a source view, sends clicks from nine
 * of them to the activity's single onClick, and undoes both in unbind. The constructor looks up
 * each required view by resource id and casts it to its field's type. For each clickable view it
 * also keeps the view in a private field and attaches a debouncing listener. After that, unbind
 * may run once: it nulls the activity's fields, detaches the stored listeners and drops target, so
 * a second call throws IllegalStateException.
 */
package com.pridato.ut.app.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ut.third.widget.switchbutton.SwitchButton;
import com.pridato.ut.R;

/**
 * Holds the target and the nine clicked views from construction until unbind, which is the only
 * place they are released.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks bindings as already cleared.
   */
  protected T target;

  /**
   * This and the eight fields below keep each view that got a click listener, so unbind can detach
   * it; only the constructor sets them.
   */
  private View view2131624379;

  private View view2131624303;

  private View view2131624380;

  private View view2131624381;

  private View view2131624389;

  private View view2131624383;

  private View view2131624385;

  private View view2131624386;

  private View view2131624388;

  /**
   * Each lookup fails, naming the quoted field and method, if the id is absent from the source or
   * the view has another type, so the layout must hold all fourteen views.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable lookup before it is copied into its own field.
    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    // Finding and casting are two steps here because the same view both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.new_guide_layout, "field 'newGuideLayout' and method 'onClick'");
    target.newGuideLayout = Utils.castView(view, R.id.new_guide_layout, "field 'newGuideLayout'", RelativeLayout.class);
    view2131624379 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // rapid taps do not call onClick twice. All nine listeners forward to the same target.onClick,
    // which must tell the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onClick'");
    target.shareLayout = Utils.castView(view, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    view2131624303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedbackLayout' and method 'onClick'");
    target.feedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'feedbackLayout'", RelativeLayout.class);
    view2131624380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEditNotesContact = Utils.findRequiredViewAsType(source, R.id.tv_edit_notes_contact, "field 'tvEditNotesContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notes_contact_layout, "field 'notesContactLayout' and method 'onClick'");
    target.notesContactLayout = Utils.castView(view, R.id.notes_contact_layout, "field 'notesContactLayout'", RelativeLayout.class);
    view2131624381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEditClearCache = Utils.findRequiredViewAsType(source, R.id.tv_edit_clear_cache, "field 'tvEditClearCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache_layout, "field 'clearCacheLayout' and method 'onClick'");
    target.clearCacheLayout = Utils.castView(view, R.id.clear_cache_layout, "field 'clearCacheLayout'", RelativeLayout.class);
    view2131624383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examine_update_layout, "field 'examineUpdateLayout' and method 'onClick'");
    target.examineUpdateLayout = Utils.castView(view, R.id.examine_update_layout, "field 'examineUpdateLayout'", RelativeLayout.class);
    view2131624385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // sbPush is bound as a field only, with no listener; taps on pushInformLayout reach onClick.
    target.sbPush = Utils.findRequiredViewAsType(source, R.id.sbPush, "field 'sbPush'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.push_inform_layout, "field 'pushInformLayout' and method 'onClick'");
    target.pushInformLayout = Utils.castView(view, R.id.push_inform_layout, "field 'pushInformLayout'", RelativeLayout.class);
    view2131624386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_layout, "field 'aboutUsLayout' and method 'onClick'");
    target.aboutUsLayout = Utils.castView(view, R.id.about_us_layout, "field 'aboutUsLayout'", RelativeLayout.class);
    view2131624388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
    view2131624389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.currentVersion = Utils.findRequiredViewAsType(source, R.id.current_version, "field 'currentVersion'", TextView.class);
  }

  /**
   * Must run at most once per binding; the null check below turns a repeat call into an exception
   * rather than a silent no-op.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to the bound views.
    target.tvTitleBar = null;
    target.newGuideLayout = null;
    target.shareLayout = null;
    target.feedbackLayout = null;
    target.tvEditNotesContact = null;
    target.notesContactLayout = null;
    target.tvEditClearCache = null;
    target.clearCacheLayout = null;
    target.examineUpdateLayout = null;
    target.sbPush = null;
    target.pushInformLayout = null;
    target.aboutUsLayout = null;
    target.btnLogout = null;
    target.currentVersion = null;

    // The anonymous listeners capture target. Clearing them stops the views from keeping the
    // activity reachable or calling onClick after unbind.
    view2131624379.setOnClickListener(null);
    view2131624379 = null;
    view2131624303.setOnClickListener(null);
    view2131624303 = null;
    view2131624380.setOnClickListener(null);
    view2131624380 = null;
    view2131624381.setOnClickListener(null);
    view2131624381 = null;
    view2131624383.setOnClickListener(null);
    view2131624383 = null;
    view2131624385.setOnClickListener(null);
    view2131624385 = null;
    view2131624386.setOnClickListener(null);
    view2131624386 = null;
    view2131624388.setOnClickListener(null);
    view2131624388 = null;
    view2131624389.setOnClickListener(null);
    view2131624389 = null;

    // Done last, so a later unbind hits the null check above.
    this.target = null;
  }
}
