package com.pridato.ut.host;

import android.content.pm.PackageManager;

import com.facebook.soloader.SoLoader;
import com.pridato.ut.app.AppContext;

import org.robolectric.Shadows;

/**
 * The host's part: the app's Application as Robolectric runs it. Fresco's native loader has no
 * Android libraries here, so it is put in test mode before the app sets Fresco up; and the user
 * has granted the permissions that the manifest asks for.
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
        super.onCreate();
    }
}
