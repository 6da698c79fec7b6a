// Stand-in for PictureSelector 2.x (com.luck.picture.lib): opens the system gallery or camera for a
// result and turns the returned data into picture files the app can read and upload.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /**
     * The last request started with forResult; its result is read by obtainMultipleResult.
     */
    private static PictureSelectionModel sLastRequest;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * Picks from the system gallery.
     *
     * @param mimeType PictureMimeType.ofImage()
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /**
     * Takes a photo with the system camera.
     *
     * @param mimeType PictureMimeType.ofImage()
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    Activity getActivity() {
        return mActivity;
    }

    static void setLastRequest(PictureSelectionModel request) {
        sLastRequest = request;
    }

    /**
     * The pictures returned to onActivityResult for the last forResult request, each copied to a
     * file in the app's cache. Empty when nothing was picked or the photo was not taken.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = sLastRequest;
        if (request == null) {
            return result;
        }
        sLastRequest = null;
        Context context = request.getContext();
        File dir = new File(context.getCacheDir(), "PictureSelector");
        dir.mkdirs();
        if (request.isCameraRequest()) {
            Uri output = request.getCameraOutput();
            File file = null;
            if (output != null) {
                file = copy(context, output, dir);
                // A cancelled capture leaves an empty entry behind.
                if (file == null) {
                    context.getContentResolver().delete(output, null, null);
                }
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                // Without an output Uri the camera app returns only a small bitmap.
                file = save((Bitmap) data.getExtras().get("data"), dir);
            }
            if (file != null) {
                result.add(new LocalMedia(file.getAbsolutePath()));
            }
            return result;
        }
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            File file = copy(context, uri, dir);
            if (file != null) {
                result.add(new LocalMedia(file.getAbsolutePath()));
            }
        }
        return result;
    }

    /**
     * Copies the content behind the Uri into a new file in dir; null when it cannot be read or is
     * empty.
     */
    private static File copy(Context context, Uri uri, File dir) {
        ContentResolver resolver = context.getContentResolver();
        String extension = null;
        String type = resolver.getType(uri);
        if (type != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        File file = newFile(dir, extension == null ? "jpg" : extension);
        long size = 0;
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                file.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                size += read;
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        if (size == 0) {
            file.delete();
            return null;
        }
        return file;
    }

    private static File save(Bitmap bitmap, File dir) {
        File file = newFile(dir, "jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return file;
    }

    private static File newFile(File dir, String extension) {
        File file;
        long time = System.currentTimeMillis();
        int index = 0;
        do {
            file = new File(dir, "IMG_" + time + "_" + index++ + "." + extension);
        } while (file.exists());
        return file;
    }
}
