// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.activity.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.ut.third.zxing.core.QRCodeView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ScanActivity's QR scanning view to mQRCodeView and wires taps on the back view to its
 * no-argument onClick().
 */
public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View view2131625091;

  /**
   * Takes views from the decor view, so the content view must already be set.
   */
  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxing_view, "field 'mQRCodeView'", QRCodeView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131625091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is ignored because the back view is the only caller of this handler.
        target.onClick();
      }
    });
  }

  /**
   * Afterwards mQRCodeView is null, and a second unbind throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;

    view2131625091.setOnClickListener(null);
    view2131625091 = null;
  }
}
