// Stand-in for PictureSelector 1.x's LocalMedia: one picked picture or video (type 1 image, 2 video).
package com.yalantis.ucrop.entity;

import java.io.Serializable;

/**
 * Keeps only path, type and compression fields; PictureSelector's LocalMedia also carries duration
 * and more.
 */
public class LocalMedia implements Serializable {

    private String path;
    private int type;
    private boolean compressed;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
