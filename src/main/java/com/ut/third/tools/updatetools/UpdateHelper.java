/*
 * Runs a two-stage network flow with OkHttp. check fetches the JSON from the update address and
 * posts the body to the main thread, where onChecked compares versions and may show the dialog.
 * The dialog's button starts download, which streams the file into the cache and posts
 * onDownloaded back to the main thread. Every UI step goes through mMainHandler because OkHttp
 * callbacks arrive on its own threads. Settings come from the Builder, and a null check URL makes
 * check do nothing.
 */
package com.ut.third.tools.updatetools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Checks the update address for a newer version and offers it. The address answers
 * {"ret":0,"msg":..,"data":{"version":..,"description":..,"download_uri":..}}; a version that
 * differs from this app's versionName is offered in a dialog, and on "立即更新" the package is
 * downloaded to the app's cache and, with isAutoInstall, handed to the installer through the
 * app's FileProvider.
 */
public class UpdateHelper {

    private final Context mContext;
    private final String mCheckUrl;
    private final boolean mAutoInstall;
    private final boolean mHintNewVersion;
    /**
     * One client per helper, shared by the check call and the download call.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Bound to the main looper so OkHttp's callback threads can hand toasts, dialogs and activity
     * starts to the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UpdateHelper(Builder builder) {
        mContext = builder.mContext;
        mCheckUrl = builder.mCheckUrl;
        mAutoInstall = builder.mAutoInstall;
        mHintNewVersion = builder.mHintNewVersion;
    }

    public void check() {
        if (mCheckUrl == null) {
            return;
        }
        mClient.newCall(new Request.Builder().url(mCheckUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed check is only logged; the user sees nothing, not even the up-to-date
                // hint.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread because string() blocks; a missing
                // body becomes an empty string, which the JSON parse then rejects.
                final String body = response.body() == null ? "" : response.body().string();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onChecked(body);
                    }
                });
            }
        });
    }

    private void onChecked(String body) {
        try {
            JSONObject json = new JSONObject(body);
            JSONObject data = json.optJSONObject("data");
            // A missing ret reads as -1, so only an explicit ret of 0 with a data object goes on;
            // e.g. {"ret":1} is dropped without any message.
            if (json.optInt("ret", -1) != 0 || data == null) {
                return;
            }
            String version = data.optString("version");
            // Plain string equality: e.g. remote 1.1.0 against local 1.2.0 is still offered, and
            // an empty or missing version counts as up to date.
            if (version.isEmpty() || version.equals(localVersion())) {
                if (mHintNewVersion) {
                    Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // optString gives an empty string when the key is missing, which download then
            // ignores.
            final String uri = data.optString("download_uri");
            // mContext must be able to host a dialog, such as an activity, for AlertDialog to
            // show.
            new AlertDialog.Builder(mContext)
                    .setTitle("发现新版本 " + version)
                    .setMessage(data.optString("description"))
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            download(uri);
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void download(String uri) {
        if (uri == null || uri.isEmpty()) {
            return;
        }
        Toast.makeText(mContext, "正在下载新版本...", Toast.LENGTH_SHORT).show();
        // Fixed path cache/update/update.apk, so each download overwrites the previous file;
        // mkdirs creates the folder on first use.
        final File apk = new File(new File(mContext.getCacheDir(), "update"), "update.apk");
        apk.getParentFile().mkdirs();
        mClient.newCall(new Request.Builder().url(uri).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status or a missing body is closed and sent through onFailure, so the
                // user gets the same failure toast.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The body streams straight to disk instead of being held in memory; finally
                // closes the file even if writeAll throws.
                BufferedSink sink = Okio.buffer(Okio.sink(apk));
                try {
                    sink.writeAll(response.body().source());
                } finally {
                    sink.close();
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the main thread because the next step either shows a toast or
                        // starts an activity.
                        onDownloaded(apk);
                    }
                });
            }
        });
    }

    private void onDownloaded(File apk) {
        if (!mAutoInstall) {
            Toast.makeText(mContext, "新版本已下载", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus .fileprovider, so the manifest must declare a
        // FileProvider with that authority whose paths cover the cache's update folder.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }

    private String localVersion() {
        try {
            // An unknown package yields an empty string, which never equals a non-empty remote
            // version, so the update is then offered.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static class Builder {
        private final Context mContext;
        private String mCheckUrl;
        private boolean mAutoInstall;
        /**
         * The hint is on by default; auto install is off by default, and the check URL starts as
         * null.
         */
        private boolean mHintNewVersion = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder checkUrl(String url) {
            mCheckUrl = url;
            return this;
        }

        /**
         * Whether the downloaded package goes to the installer at once.
         */
        public Builder isAutoInstall(boolean autoInstall) {
            mAutoInstall = autoInstall;
            return this;
        }

        /**
         * Whether "已是最新版本" is shown when there is nothing newer.
         */
        public Builder isHintNewVersion(boolean hint) {
            mHintNewVersion = hint;
            return this;
        }

        public UpdateHelper build() {
            return new UpdateHelper(this);
        }
    }
}
