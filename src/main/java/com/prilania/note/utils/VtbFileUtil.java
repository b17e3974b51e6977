package com.prilania.note.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class VtbFileUtil {

    /**
     * Saves the bitmap as a new JPEG in the app's picture folder dirName and returns its path;
     * with recycle the bitmap is freed afterwards.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap, String dirName, boolean recycle)
            throws IOException {
        File dir = context.getExternalFilesDir(dirName);
        File file = File.createTempFile("note_", ".jpg", dir);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return file.getPath();
    }
}
