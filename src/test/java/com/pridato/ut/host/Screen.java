package com.pridato.ut.host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The host's part: runs the main looper while the app talks to the server stand-in, and reads
 * what a screen shows.
 */
public final class Screen {

    private Screen() {
    }

    /**
     * Runs the main looper until the condition holds; fails after the timeout. The looper's clock
     * moves on with the wait, so delayed work (a list's next layout, a posted retry) runs too.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Puts the interceptor in front of the app's requests (OkHttpUtils' client) for the rest of the test. */
    public static void intercept(Interceptor interceptor) {
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(interceptor).build());
    }

    /** Waits until the client's requests in flight have answered, then runs their callbacks. */
    public static void waitForAnswers(OkHttpClient client) {
        Dispatcher calls = client.dispatcher();
        waitUntil("the answers", () -> calls.runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** The texts of every shown TextView under the root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The first shown TextView under the root whose text is the given one. */
    public static TextView withText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text, as a person would: the click lands on its nearest clickable parent. */
    public static void tap(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + texts(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The last verification code the server stand-in made for the phone (it logs
     * "VERIFY_CODE phone code" to target/server.log, as there is no SMS); null if none.
     */
    public static String verifyCode(String phone) {
        String code = null;
        try {
            for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("target/server.log"))) {
                String[] parts = line.trim().split(" ");
                if (parts.length == 3 && parts[0].equals("VERIFY_CODE") && parts[1].equals(phone)) {
                    code = parts[2];
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return code;
    }

    /** Builds and starts the next activity the app started (the oldest not yet taken); fails if it is another one. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " to be started, got " + intent);
        }
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }
}
