// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity): one picked or taken picture, as a
// file path. This stand-in neither crops nor compresses, so there is never a cut or compressed copy.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /**
     * Path of a readable copy of the picture in the app's cache.
     */
    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
