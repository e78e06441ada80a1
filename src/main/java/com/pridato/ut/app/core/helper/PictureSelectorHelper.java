/*
 * Opens the PictureSelector album for images only, through two entry points that differ in select
 * mode and selection limit. Both forward every other argument unchanged to openPhoto. openPhoto
 * copies them into a fresh FunctionConfig, installs it with PictureConfig.init and then opens the
 * album, passing the result callback through. Because the configuration is installed through a
 * static call, every opening supplies a complete new config, and no earlier settings carry over.
 */
package com.pridato.ut.app.core.helper;

import android.app.Activity;

import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

/**
 * 打开相册选择图片（PictureSelector）：单选或多选，可按比例裁剪、按尺寸压缩，结果交给回调
 */
public class PictureSelectorHelper {

    /**
     * 只选图片
     */
    private static final int TYPE_IMAGE = 1;
    /**
     * Select-mode codes as passed to FunctionConfig.setSelectMode: multiple is 1 and single is 2.
     */
    private static final int MODE_MULTIPLE = 1;
    private static final int MODE_SINGLE = 2;

    /**
     * 单选一张图片
     *
     * @param copyMode    裁剪比例（0 自由，11 为 1:1，169 为 16:9 ...）
     * @param isCompress  是否压缩
     * @param enableCrop  是否裁剪
     * @param cropW       裁剪宽度，0 为不限
     * @param cropH       裁剪高度，0 为不限
     * @param compressW   压缩后的最大宽度
     * @param compressH   压缩后的最大高度
     * @param selectMedia 已选图片
     */
    public static void singleChoosePicture(Activity activity, int copyMode, boolean isCompress, boolean enableCrop,
                                           int cropW, int cropH, int compressW, int compressH,
                                           List<LocalMedia> selectMedia, PictureConfig.OnSelectResultCallback callback) {
        // Single mode always uses a limit of 1, whatever the caller wants.
        openPhoto(activity, MODE_SINGLE, 1, copyMode, isCompress, enableCrop, cropW, cropH, compressW, compressH,
                selectMedia, callback);
    }

    /**
     * 多选图片
     *
     * @param maxSelectNum 最多可选张数
     */
    public static void multiChoosePicture(Activity activity, int copyMode, boolean isCompress, int maxSelectNum,
                                          boolean enableCrop, int cropW, int cropH, int compressW, int compressH,
                                          List<LocalMedia> selectMedia, PictureConfig.OnSelectResultCallback callback) {
        // The caller's maxSelectNum is passed through unchanged as the limit.
        openPhoto(activity, MODE_MULTIPLE, maxSelectNum, copyMode, isCompress, enableCrop, cropW, cropH,
                compressW, compressH, selectMedia, callback);
    }

    private static void openPhoto(Activity activity, int selectMode, int maxSelectNum, int copyMode,
                                  boolean isCompress, boolean enableCrop, int cropW, int cropH,
                                  int compressW, int compressH, List<LocalMedia> selectMedia,
                                  PictureConfig.OnSelectResultCallback callback) {
        // Every field is set explicitly on a new object, so no value leaks from a previous call.
        FunctionConfig config = new FunctionConfig();
        config.setType(TYPE_IMAGE);
        config.setSelectMode(selectMode);
        config.setMaxSelectNum(maxSelectNum);
        config.setCopyMode(copyMode);
        config.setCompress(isCompress);
        config.setEnableCrop(enableCrop);
        config.setCropW(cropW);
        config.setCropH(cropH);
        config.setCompressW(compressW);
        config.setCompressH(compressH);
        // The caller's current selection is handed over so the album can show those items as
        // chosen.
        config.setSelectMedia(selectMedia);
        // 先初始化参数配置，再启动相册
        PictureConfig.init(config);
        // The chosen media come back only through the callback; nothing is returned here.
        PictureConfig.getPictureConfig().openPhoto(activity, callback);
    }
}
