package com.pridato.ut.ui.teas.publish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.xlibrary.weixinPic.imageloager.GalleryActivity;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.host.Screen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Steps the publishing screens share: pictures, the date picker, the address picker. */
public final class PublishSteps {

    /**
     * The seed user the publishing tests sign in as (茶艺师小李: not verified, enrolled in 周末品茶会);
     * other tests count on 茶小白 having published nothing.
     */
    public static final String PUBLISHER = "13800000004";

    private PublishSteps() {
    }

    /** Answers the picture picker the screen opened with JPEG files, as the gallery does. */
    public static void pickPictures(Activity screen, int count) throws IOException {
        ShadowActivity.IntentForResult gallery = startedForResult(screen, GalleryActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = File.createTempFile("pic" + i + "_", ".jpg");
            Bitmap b = Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            paths.add(f.getAbsolutePath());
        }
        shadowOf(screen).callOnActivityResult(gallery.requestCode, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("path", paths));
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the screen to start the given activity (passing over others) and returns its Intent. */
    public static Intent started(Activity screen, Class<?> activity) {
        Intent[] found = new Intent[1];
        try {
            Screen.waitUntil("the screen to start " + activity.getSimpleName(), () -> {
                for (Intent i = shadowOf(screen).getNextStartedActivity(); i != null && found[0] == null;
                        i = shadowOf(screen).getNextStartedActivity()) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) {
                        found[0] = i;
                    }
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; last toast: " + ShadowToast.getTextOfLatestToast()
                    + "; screen: " + Screen.texts(screen));
        }
        return found[0];
    }

    /** Waits for the screen to start the given activity for a result (passing over others). */
    public static ShadowActivity.IntentForResult startedForResult(Activity screen, Class<?> activity) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        Screen.waitUntil("the screen to open " + activity.getSimpleName(), () -> {
            for (ShadowActivity.IntentForResult i = shadowOf(screen).getNextStartedActivityForResult();
                    i != null && found[0] == null; i = shadowOf(screen).getNextStartedActivityForResult()) {
                if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Hands the result the answering screen set back to the screen that asked for it. */
    public static void answer(Activity screen, ShadowActivity.IntentForResult asked, Activity answering) {
        shadowOf(screen).callOnActivityResult(asked.requestCode, shadowOf(answering).getResultCode(),
                shadowOf(answering).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Answers the region picker (ActicityDetails 14) the screen opened: province, city, area. */
    public static void pickRegion(Activity screen, String province, String city, String area) {
        ShadowActivity.IntentForResult opened = startedForResult(screen, ActicityDetails.class);
        ActicityDetails level1 = level(opened.intent, province);
        ShadowActivity.IntentForResult toCity = startedForResult(level1, ActicityDetails.class);
        ActicityDetails level2 = level(toCity.intent, city);
        ShadowActivity.IntentForResult toArea = startedForResult(level2, ActicityDetails.class);
        ActicityDetails level3 = level(toArea.intent, area);
        answer(level2, toArea, level3);
        answer(level1, toCity, level2);
        answer(screen, opened, level1);
    }

    /** One level of the region picker: scrolls its list, as a person would, to the name and taps it. */
    private static ActicityDetails level(Intent intent, String name) {
        ActicityDetails level = Robolectric.buildActivity(ActicityDetails.class, intent).setup().get();
        Screen.waitUntil(name, () -> {
            RecyclerView list = find(level.getWindow().getDecorView(), RecyclerView.class);
            if (list != null && list.getAdapter() != null && !Screen.shows(level, name)) {
                list.scrollBy(0, 100);
            }
            return Screen.shows(level, name);
        });
        Screen.tap(level, name);
        return level;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sets the shown date picker to the time and confirms. */
    public static void pickDate(Calendar c) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        int[] v = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
        for (int i = 0; i < v.length; i++) {
            wheels.get(i).setValue(v[i]);
        }
        Screen.withText(dialog.getWindow().getDecorView(), "确定").performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Now plus the given hours, on the minute. The tests' events start more than a week ahead,
     * after the seed's, so the lists of upcoming events keep the seed's order.
     */
    public static Calendar inHours(int hours) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, hours);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Follows the address picker the screen opened: waits for the location fix, types the
     * detail, searches, confirms once the search has found the address, then hands the picker's
     * result back to the screen.
     */
    public static void chooseAddress(Activity screen, String detail) {
        ShadowActivity.IntentForResult opened = startedForResult(screen, ChooseAddressActivity.class);
        ChooseAddressActivity picker = Robolectric.buildActivity(ChooseAddressActivity.class, opened.intent).setup().get();
        Screen.waitUntil("the location fix", () -> Screen.shows(picker, "南宁市"));
        ((EditText) picker.findViewById(R.id.etAddress)).setText(detail);
        picker.findViewById(R.id.ibAddressSearch).performClick();
        Screen.waitUntil("the address to be confirmed", () -> {
            picker.findViewById(R.id.btn_sure).performClick();
            return picker.isFinishing();
        });
        answer(screen, opened, picker);
    }

    /** The list rows (children of a RecyclerView) that show the text. */
    public static List<View> rows(Activity screen, String text) {
        List<View> titles = new ArrayList<>();
        withText(screen.getWindow().getDecorView(), text, titles);
        List<View> rows = new ArrayList<>();
        for (View v : titles) {
            while (v != null && !(v.getParent() instanceof RecyclerView)) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            if (v != null) {
                rows.add(v);
            }
        }
        return rows;
    }

    /** The first list row that shows the text, or null. */
    public static View row(Activity screen, String text) {
        List<View> rows = rows(screen, text);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Taps the button with the given text in a list row that shows the title. */
    public static void tapInRow(Activity screen, String title, String button) {
        for (View row : rows(screen, title)) {
            View v = Screen.withText(row, button);
            if (v != null) {
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row \"" + title + "\" with \"" + button + "\": " + Screen.texts(screen));
    }

    /** Confirms the shown two-button dialog. */
    public static void confirm() {
        Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void withText(View v, String text, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                withText(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
