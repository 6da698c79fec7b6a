// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config): the media type to open the gallery
// or camera with.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
