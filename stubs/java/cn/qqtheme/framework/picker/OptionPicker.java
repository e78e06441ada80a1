// Stand-in for AndroidPicker's OptionPicker: a dialog with one wheel of options, reporting the chosen one on confirm.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }

    protected final Activity activity;
    protected final List<String> options = new ArrayList<>();
    private String title;
    private String label = "";
    private int selectedIndex;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        for (String option : options) {
            this.options.add(option);
        }
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    /**
     * Shown after each option on the wheel; the picked value is reported without it.
     */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    /**
     * The number of options the original shows above and below the selection; a platform
     * NumberPicker always shows one, so this has no effect.
     */
    public void setOffset(int offset) {
    }

    protected void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (options.isEmpty()) {
            return;
        }
        final NumberPicker wheel = new NumberPicker(activity);
        String[] shown = new String[options.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = options.get(i) + label;
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(selectedIndex, shown.length - 1)));
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = wheel.getValue();
                        if (listener != null) {
                            listener.onOptionPicked(options.get(selectedIndex));
                        }
                    }
                })
                .show();
    }
}
