package com.pridato.ut.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pridato.ut.app.core.helper.TokenHelper;
import com.pridato.ut.host.Screen;
import com.pridato.ut.host.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Following the newer screens from one to the next, as their callers start them. */
public final class Flow {

    private Flow() {
    }

    /**
     * Signs the seed user in through the app's phone login, from a signed-out app (so that the
     * entry screen's sign-in with the previous user's saved token can't answer first).
     */
    public static void login(String phone) {
        TokenHelper.clearToken();
        Session.login(phone);
    }

    /** Starts the screen with the extras ("key", value, ...) its caller puts, and forgets older starts. */
    public static <T extends Activity> T start(Class<T> type, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int k = 0; k + 1 < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) {
                i.putExtra((String) extras[k], (Integer) extras[k + 1]);
            } else {
                i.putExtra((String) extras[k], (String) extras[k + 1]);
            }
        }
        T a = Robolectric.buildActivity(type, i).setup().get();
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    /** The Intent with which a tap started the screen. */
    public static Intent next(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** The screen that a tap started, built from the Intent it sent. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        return Screen.next(from, type);
    }

    /** Waits until a tap has started the next screen. */
    public static void waitForStart(Activity from) {
        Screen.waitUntil("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /** Taps a text shown in a dialog. */
    public static void tapIn(Dialog d, String text) {
        View v = Screen.withText(d.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog: " + Screen.texts(d.getWindow().getDecorView()));
        }
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
