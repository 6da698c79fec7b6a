// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config): request codes, selection modes and
// media types.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /**
     * Media type: images.
     */
    public static final int TYPE_IMAGE = 1;

    /**
     * Selection mode: one item.
     */
    public static final int SINGLE = 1;

    /**
     * Selection mode: several items.
     */
    public static final int MULTIPLE = 2;

    /**
     * Request code for picking from the gallery.
     */
    public static final int CHOOSE_REQUEST = 188;

    /**
     * Request code for taking a photo.
     */
    public static final int REQUEST_CAMERA = 909;

    private PictureConfig() {
    }
}
