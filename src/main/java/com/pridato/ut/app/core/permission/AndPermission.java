/*
 * Runs Android runtime permission requests and turns each answer into one success or failure
 * callback. A Request holds the code, the permissions and an optional rationale listener. send()
 * either answers at once through the screen's own onRequestPermissionsResult, hands the Request to
 * the rationale listener as a Rationale, or asks the system. On every path the answer reaches the
 * screen's onRequestPermissionsResult, which must forward it to the static method here. The dialog
 * helpers and hasAlwaysDeniedPermission handle what follows a denial.
 */
package com.pridato.ut.app.core.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类描述：运行时权限申请
 * AndPermission.with(activity or fragment).requestCode(..).permission(..).rationale(..).send();
 * the screen passes its onRequestPermissionsResult to
 * {@link #onRequestPermissionsResult(int, String[], int[], PermissionListener)}, which reports
 * onSucceed or onFailed. Permissions already granted are reported the same way at once.
 */
public class AndPermission {

    /**
     * Every listed permission must be granted, and the first missing one returns false at once. An
     * empty list returns true because the loop never runs.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request with(Activity activity) {
        return new Request(activity, null);
    }

    public static Request with(Fragment fragment) {
        return new Request(fragment.getActivity(), fragment);
    }

    /**
     * Splits the results index by index. A permission with no matching grantResults entry counts
     * as denied. Exactly one listener method is called. Example: permissions [CAMERA,
     * RECORD_AUDIO] with results [GRANTED, DENIED] give onFailed(code, [RECORD_AUDIO]), and the
     * granted list is dropped. requestCode is passed through unchecked, so the listener must tell
     * requests apart by it.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Success needs at least one permission. An empty permissions array, as the system sends
        // when a request is interrupted, reaches onFailed with an empty list.
        if (denied.isEmpty() && permissions.length > 0) {
            listener.onSucceed(requestCode, granted);
        } else {
            listener.onFailed(requestCode, denied);
        }
    }

    /**
     * @return true when one of the denied permissions was refused with "don't ask again", so only
     * the system settings can grant it
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        // shouldShowRequestPermissionRationale is also false for a permission never asked, so pass
        // only permissions already denied. For those, false marks a "don't ask again" refusal. An
        // empty list returns false.
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 说明申请理由的对话框：继续 resumes the request, 取消 cancels it
     */
    public static AlertDialog.Builder rationaleDialog(Context context, final Rationale rationale) {
        // Only a builder is returned, so the caller must call show(). Back and outside taps can't
        // dismiss it, so the user has to pick a button, and the request always either goes on or
        // ends.
        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("友好提醒")
                .setMessage("您已拒绝过我们申请的权限，没有这些权限该功能无法使用，请允许。")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.resume();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For a Request this reports every permission as denied through the
                        // screen's onRequestPermissionsResult.
                        rationale.cancel();
                    }
                });
    }

    /**
     * 引导到系统设置授权的对话框; the settings screen is started for requestCode
     */
    public static AlertDialog.Builder defaultSettingDialog(final Activity activity, final int requestCode) {
        // The return from the settings page arrives in onActivityResult under requestCode, not in
        // onRequestPermissionsResult, so the caller rechecks there with hasPermission.
        return settingDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivityForResult(settingIntent(activity), requestCode);
            }
        });
    }

    /**
     * Starting through the fragment sends the return to the fragment's own onActivityResult. The
     * dialog uses the fragment's activity as its context.
     */
    public static AlertDialog.Builder defaultSettingDialog(final Fragment fragment, final int requestCode) {
        return settingDialog(fragment.getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fragment.startActivityForResult(settingIntent(fragment.getActivity()), requestCode);
            }
        });
    }

    /**
     * The cancel button has no listener, so it only closes the dialog and nothing reaches any
     * PermissionListener.
     */
    private static AlertDialog.Builder settingDialog(Context context, DialogInterface.OnClickListener onSetting) {
        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请失败")
                .setMessage("我们需要的权限被您拒绝，请到设置页面手动授权，否则该功能无法使用。")
                .setPositiveButton("去设置", onSetting)
                .setNegativeButton("取消", null);
    }

    /**
     * A package-scheme URI with this app's package name opens the app's own details page, where
     * permissions can be switched on.
     */
    private static Intent settingIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    /**
     * 一次权限申请
     */
    public static class Request implements Rationale {

        /**
         * Set for fragment requests too, because hasPermission needs a Context. mFragment is null
         * for activity requests and decides where requests and answers go.
         */
        private final Activity mActivity;
        private final Fragment mFragment;
        private int mRequestCode;
        /**
         * Starts empty so send() works without permission(). An empty request then counts as fully
         * granted.
         */
        private String[] mPermissions = new String[0];
        /**
         * When null, send() never shows a rationale and asks the system directly.
         */
        private RationaleListener mRationaleListener;

        Request(Activity activity, Fragment fragment) {
            mActivity = activity;
            mFragment = fragment;
        }

        public Request requestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public Request rationale(RationaleListener listener) {
            mRationaleListener = listener;
            return this;
        }

        /**
         * The granted check comes first so that nothing is shown for permissions already held. A
         * listener that takes over gets this Request and must later call resume() or cancel(), or
         * the request never finishes. If only some permissions are missing, all of them are
         * requested again.
         */
        public void send() {
            if (hasPermission(mActivity, mPermissions)) {
                // This answer is given synchronously, before send() returns.
                deliver(PackageManager.PERMISSION_GRANTED);
                return;
            }
            if (mRationaleListener != null && shouldShowRationale()) {
                mRationaleListener.showRequestPermissionRationale(mRequestCode, this);
            } else {
                resume();
            }
        }

        @Override
        public void resume() {
            if (mFragment != null) {
                // Fragment.requestPermissions sends the system result to the fragment's
                // onRequestPermissionsResult, which matches where deliver() answers.
                mFragment.requestPermissions(mPermissions, mRequestCode);
            } else {
                ActivityCompat.requestPermissions(mActivity, mPermissions, mRequestCode);
            }
        }

        @Override
        public void cancel() {
            deliver(PackageManager.PERMISSION_DENIED);
        }

        /**
         * Returns true as soon as any one permission wants a rationale, and false for an empty
         * list.
         */
        private boolean shouldShowRationale() {
            for (String permission : mPermissions) {
                boolean show = mFragment != null
                        ? mFragment.shouldShowRequestPermissionRationale(permission)
                        : ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission);
                if (show) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Answers through the screen's own onRequestPermissionsResult, as the system would.
         */
        private void deliver(int result) {
            // Gives one identical result per permission. Two permissions with PERMISSION_GRANTED
            // give [GRANTED, GRANTED], so the forwarded static method lists both in onSucceed.
            // With PERMISSION_DENIED both land in onFailed.
            int[] results = new int[mPermissions.length];
            Arrays.fill(results, result);
            if (mFragment != null) {
                mFragment.onRequestPermissionsResult(mRequestCode, mPermissions, results);
            } else {
                mActivity.onRequestPermissionsResult(mRequestCode, mPermissions, results);
            }
        }
    }
}
