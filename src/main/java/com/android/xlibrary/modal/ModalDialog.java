package com.android.xlibrary.modal;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridato.ut.R;

/**
 * A bottom sheet of actions on a contact: view profile, call the number, add to contacts and send a
 * private message, plus cancel. A tap on an action reports the tapped view (its id tells which
 * action) to the {@link OnModalFormClick} and closes the sheet.
 */
public class ModalDialog extends Dialog implements View.OnClickListener {

    public interface OnModalFormClick {
        void onModalClick(View v);
    }

    private OnModalFormClick mListener;

    public ModalDialog(Context context, String phone) {
        this(context, phone, null);
    }

    /**
     * @param title shown above the actions when not empty
     */
    public ModalDialog(Context context, String phone, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(context, title, View.NO_ID);
            titleView.setTextColor(Color.GRAY);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            content.addView(titleView);
        }
        content.addView(row(context, "查看资料", R.id.clickLookDatum));
        content.addView(row(context, TextUtils.isEmpty(phone) ? "拨打电话" : "拨打电话 " + phone,
                R.id.clickMakingCalls));
        content.addView(row(context, "加入通讯录", R.id.clickAddressBook));
        content.addView(row(context, "发私信", R.id.clickSendPM));
        TextView cancel = row(context, "取消", View.NO_ID);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel);
        setContentView(content);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnModalDialogClickListener(OnModalFormClick listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener != null) {
            mListener.onModalClick(v);
        }
    }

    private TextView row(Context context, String text, int id) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (id != View.NO_ID) {
            tv.setId(id);
            tv.setOnClickListener(this);
        }
        return tv;
    }
}
