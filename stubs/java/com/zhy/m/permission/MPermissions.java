// Stand-in for MPermissions: asks Android for permissions and hands the answer to the class's generated $$PermissionProxy.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MPermissions {

    private static final String TAG = "MPermissions";
    private static final String SUFFIX = "$$PermissionProxy";

    /**
     * object is an Activity or a support Fragment. Permissions already held, or any below API 23,
     * go straight to grant; otherwise Android is asked, and its answer reaches
     * onRequestPermissionsResult through the object's own override.
     */
    public static void requestPermissions(Object object, int requestCode, String... permissions) {
        Context context = contextOf(object);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            grant(object, requestCode);
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            grant(object, requestCode);
            return;
        }
        String[] asked = missing.toArray(new String[missing.size()]);
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, asked, requestCode);
        } else {
            ((Fragment) object).requestPermissions(asked, requestCode);
        }
    }

    /**
     * Calls grant when every permission was granted, denied otherwise.
     */
    public static void onRequestPermissionsResult(Object object, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            grant(object, requestCode);
        } else {
            denied(object, requestCode);
        }
    }

    private static Context contextOf(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        }
        if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        throw new IllegalArgumentException(object.getClass().getName() + " is not an Activity or a Fragment");
    }

    private static void grant(Object object, int requestCode) {
        PermissionProxy<Object> proxy = proxyOf(object);
        if (proxy != null) {
            proxy.grant(object, requestCode);
        }
    }

    private static void denied(Object object, int requestCode) {
        PermissionProxy<Object> proxy = proxyOf(object);
        if (proxy != null) {
            proxy.denied(object, requestCode);
        }
    }

    /**
     * The proxy generated for the object's class; a class with no proxy has no annotated methods,
     * so there is nothing to call.
     */
    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> proxyOf(Object object) {
        String name = object.getClass().getName() + SUFFIX;
        try {
            return (PermissionProxy<Object>) Class.forName(name).newInstance();
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no " + name);
            return null;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("cannot create " + name, e);
        }
    }
}
