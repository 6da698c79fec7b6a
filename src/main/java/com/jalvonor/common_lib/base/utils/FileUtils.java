package com.jalvonor.common_lib.base.utils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the file at path; returns false if there was no such file or it could not be
     * deleted. Directories are not touched.
     */
    public static boolean deleteSingleFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }
}
