// Stand-in for the app's modified okhttputils' JsonFileCache: JSON response bodies kept as files, one per url.
package com.zhy.http.okhttp.callback;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JsonFileCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String DIR_NAME = "json_cache";

    private static File dir(Context context) {
        return new File(context.getCacheDir(), DIR_NAME);
    }

    private static File file(Context context, String key) {
        return new File(dir(context), md5(key) + ".json");
    }

    /**
     * The body stored for this key, or null when there is none or it can't be read.
     */
    public static synchronized String get(Context context, String key) {
        File f = file(context, key);
        if (!f.isFile()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(f);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                return new String(out.toByteArray(), UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static synchronized void put(Context context, String key, String body) throws IOException {
        File d = dir(context);
        if (!d.isDirectory() && !d.mkdirs()) {
            throw new IOException("cannot create " + d);
        }
        FileOutputStream out = new FileOutputStream(file(context, key));
        try {
            out.write(body.getBytes(UTF_8));
        } finally {
            out.close();
        }
    }

    /**
     * Deletes every stored body.
     */
    public static synchronized void clearAll(Context context) throws IOException {
        File[] files = dir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (!f.delete() && f.exists()) {
                throw new IOException("cannot delete " + f);
            }
        }
    }

    private static String md5(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }
}
