package com.pridato.ut.host;

import com.facebook.soloader.SoLoader;
import com.pridato.ut.app.AppContext;

/**
 * The host's part: the app's Application as Robolectric runs it. Fresco's native loader has no
 * Android libraries here, so it is put in test mode before the app sets Fresco up.
 */
public class HostAppContext extends AppContext {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
