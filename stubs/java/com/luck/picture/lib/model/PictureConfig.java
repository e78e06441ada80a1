// Stand-in for PictureSelector 1.x's PictureConfig: the singleton that picks pictures (a list of the images in the
// device's Pictures folder) and hands them to the callback, and the external preview.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureConfig {

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    private static PictureConfig sInstance;

    private FunctionConfig config = new FunctionConfig();

    private PictureConfig() {
    }

    public static synchronized PictureConfig getPictureConfig() {
        if (sInstance == null) {
            sInstance = new PictureConfig();
        }
        return sInstance;
    }

    public static void init(FunctionConfig config) {
        getPictureConfig().config = config;
    }

    /**
     * Lists the images in the device's Pictures folder; the checked ones (one in single mode, at most
     * maxSelectNum otherwise) go to the callback, compressed into the cache folder when asked.
     */
    public void openPhoto(final Activity activity, final OnSelectResultCallback callback) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] found = dir.listFiles((d, name) -> name.matches("(?i).+\\.(png|jpe?g|webp)"));
        final File[] files = found == null ? new File[0] : found;
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        final boolean[] checked = new boolean[files.length];
        final FunctionConfig c = config;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("选择图片");
        if (c.selectMode == FunctionConfig.MODE_SINGLE) {
            builder.setItems(names, (dialog, which) -> deliver(activity, c, Arrays.asList(files[which]), callback));
        } else {
            builder.setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton("确定", (dialog, which) -> {
                        List<File> picked = new ArrayList<>();
                        for (int i = 0; i < files.length && picked.size() < c.maxSelectNum; i++) {
                            if (checked[i]) {
                                picked.add(files[i]);
                            }
                        }
                        deliver(activity, c, picked, callback);
                    });
        }
        builder.setNegativeButton("取消", null).show();
    }

    private static void deliver(Activity activity, FunctionConfig c, List<File> picked,
                                OnSelectResultCallback callback) {
        List<LocalMedia> result = new ArrayList<>();
        for (File file : picked) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setType(c.type);
            if (c.compress) {
                File out = new File(activity.getCacheDir(), "compress_" + file.getName() + ".jpg");
                if (compress(file, out, c.compressW, c.compressH)) {
                    media.setCompressed(true);
                    media.setCompressPath(out.getAbsolutePath());
                }
            }
            result.add(media);
        }
        if (!result.isEmpty()) {
            callback.onSelectSuccess(result);
        }
    }

    private static boolean compress(File in, File out, int maxW, int maxH) {
        Bitmap bitmap = BitmapFactory.decodeFile(in.getAbsolutePath());
        if (bitmap == null) {
            return false;
        }
        float scale = 1f;
        if (maxW > 0 && bitmap.getWidth() > maxW) {
            scale = Math.min(scale, maxW / (float) bitmap.getWidth());
        }
        if (maxH > 0 && bitmap.getHeight() > maxH) {
            scale = Math.min(scale, maxH / (float) bitmap.getHeight());
        }
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Shows the picture at position with the device's viewer (a local path or an http url).
     */
    public void externalPicturePreview(Activity activity, int position, List<LocalMedia> medias) {
        if (position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        String path = media.getPath();
        Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, media.getType() == 2 ? "video/*" : "image/*");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("PictureConfig", "no viewer for " + uri);
        }
    }
}
