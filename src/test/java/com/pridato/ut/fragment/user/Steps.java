package com.pridato.ut.fragment.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pridato.ut.host.Screen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The user centre's steps: open a screen as its caller does, follow what it starts, answer dialogs. */
public final class Steps {

    private Steps() {
    }

    /** Starts the host activity on fragment_index, with the caller's other extras (may be null). */
    public static <T extends Activity> T open(Class<T> host, int index, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), host);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("fragment_index", index);
        return Robolectric.buildActivity(host, intent).setup().get();
    }

    /** Follows an intent the app started: builds its activity. */
    public static <T extends Activity> T follow(Class<T> host, Intent intent) {
        return Robolectric.buildActivity(host, intent).setup().get();
    }

    /** The next activity of that class the screen starts (waits for it). */
    public static Intent started(Activity from, Class<?> cls) {
        final Intent[] found = new Intent[1];
        Screen.waitUntil("the start of " + cls.getSimpleName(), () -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && found[0] == null;
                    i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The list row (the child of a RecyclerView) that shows the text. */
    public static View row(Activity a, String text) {
        View view = Screen.withText(a.getWindow().getDecorView(), text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no row shows \"" + text + "\": " + Screen.texts(a));
        }
        return view;
    }

    /** Taps the shown text under the root (a dialog's or a popup's view) on its nearest clickable parent. */
    public static void tapIn(View root, String text) {
        View view = Screen.withText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Screen.texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the button of the latest dialog, once it shows the message. */
    public static void answer(String message, String button) {
        Screen.waitUntil("the dialog \"" + message + "\"", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && Screen.withText(d.getWindow().getDecorView(), message) != null;
        });
        tapIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }
}
