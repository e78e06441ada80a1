// Stand-in for AndroidPicker's NumberPicker: an OptionPicker whose options are the whole numbers of a range.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class NumberPicker extends OptionPicker {

    public NumberPicker(Activity activity) {
        super(activity, new String[0]);
    }

    /**
     * The options become startNumber to endNumber, both included.
     */
    public void setRange(int startNumber, int endNumber) {
        options.clear();
        for (int i = startNumber; i <= endNumber; i++) {
            options.add(String.valueOf(i));
        }
    }

    public void setSelectedItem(int number) {
        int index = options.indexOf(String.valueOf(number));
        if (index >= 0) {
            setSelectedIndex(index);
        }
    }
}
