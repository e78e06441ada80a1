// Stand-in for PictureSelector 1.x's FunctionConfig: how the next openPhoto picks (mode, count, compression).
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {

    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    int type = 1;
    int selectMode = MODE_MULTIPLE;
    int maxSelectNum = 9;
    boolean compress;
    int compressW;
    int compressH;
    List<LocalMedia> selectMedia = new ArrayList<>();

    public void setType(int type) {
        this.type = type;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /** Crop ratios need the library's crop screen, which the stand-in has not. */
    public void setCopyMode(int copyMode) {
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setEnableCrop(boolean enableCrop) {
    }

    public void setCropW(int cropW) {
    }

    public void setCropH(int cropH) {
    }

    public void setCompressW(int compressW) {
        this.compressW = compressW;
    }

    public void setCompressH(int compressH) {
        this.compressH = compressH;
    }

    public void setSelectMedia(List<LocalMedia> selectMedia) {
        this.selectMedia = selectMedia == null ? new ArrayList<LocalMedia>() : selectMedia;
    }
}
