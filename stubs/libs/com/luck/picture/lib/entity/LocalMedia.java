// Stand-in for PictureSelector 2.x (not served at a usable version): one picked image, held as a file in the picker's cache.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    /** The picked image is copied into the picker's cache, and that copy is the one to upload. */
    public String getCompressPath() {
        return path;
    }
}
