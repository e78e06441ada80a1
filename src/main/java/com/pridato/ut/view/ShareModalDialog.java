/*
 * Builds a full-width dialog anchored to the bottom of the screen: a title, one row with an
 * equal-width cell for each entry of targets, and a cancel line. Tapping a cell dismisses the
 * dialog and passes that cell's index in targets to the listener, while cancel only dismisses. The
 * width is set to match-parent in show, after the window appears.
 */
package com.pridato.ut.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的分享面板：标题“分享到”、一排分享目标和“取消”。点击目标后面板关闭并回调目标序号。
 */
public class ShareModalDialog extends Dialog {

    /**
     * targets and listener must be non-null: targets is read for its length, and listener is
     * called on every target tap without a check.
     */
    public ShareModalDialog(Context context, String[] targets, final OnTargetClickListener listener) {
        super(context);
        // The title feature has to be dropped before setContentView, which comes later; requesting
        // window features after content is set fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("分享到");
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < targets.length; i++) {
            // i is copied into a final local so each click handler keeps its own index; e.g.
            // tapping the third cell reports 2.
            final int index = i;
            TextView target = new TextView(context);
            target.setText(targets[i]);
            target.setGravity(Gravity.CENTER);
            target.setPadding(0, padding, 0, padding);
            target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onTargetClick(index);
                }
            });
            // Width 0 with weight 1 splits the row evenly; e.g. four targets each get a quarter of
            // it.
            row.addView(target, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Replacing the default window background means only the white root content is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show() {
        // The width is forced again on every show, after super.show(), so the panel spans the
        // screen.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    public interface OnTargetClickListener {
        void onTargetClick(int index);
    }
}
