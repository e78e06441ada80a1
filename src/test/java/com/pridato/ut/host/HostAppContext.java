package com.pridato.ut.host;

import android.content.pm.PackageManager;

import com.facebook.soloader.SoLoader;
import com.pridato.ut.app.AppContext;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Shadows;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Dispatcher;

/**
 * The host's part: the app's Application as Robolectric runs it. Fresco's native loader has no
 * Android libraries here, so it is put in test mode before the app sets Fresco up; the user has
 * granted the permissions that the manifest asks for; and each test meets the server stand-in as
 * just started, with its seed data only.
 */
public class HostAppContext extends AppContext {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            Shadows.shadowOf(this).grantPermissions(getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        resetServer();
        super.onCreate();
    }

    /**
     * Robolectric ends each test here. The app's requests still in flight answer before it clears
     * the main looper, so their callbacks don't run in the next test.
     */
    @Override
    public void onTerminate() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        super.onTerminate();
    }

    private static void resetServer() {
        try {
            HttpURLConnection reset = (HttpURLConnection) new URL("http://api.app.example/__reset").openConnection();
            reset.setRequestMethod("POST");
            if (reset.getResponseCode() != 204) {
                throw new IllegalStateException("server stand-in reset: " + reset.getResponseCode());
            }
            reset.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in not reachable", e);
        }
    }
}
