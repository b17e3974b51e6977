/*
 * Decodes image files scaled down to a requested size, and turns a file path into a file-scheme
 * Uri.
 */
package com.prilania.note.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

public class ImageUtils {

    /**
     * Decodes the picture scaled down by a power of two until it fits in reqWidth × reqHeight.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth and
        // outHeight. For an unreadable file these are -1, so sampleSize stays 1 and the final
        // decode returns null.
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // Example: a 4000×3000 image with a 1080×1920 limit tries 1, then 2 (2000 still exceeds
        // 1080), then 4 (1000×750 fits). The image is decoded at 1000×750.
        while (options.outWidth / sampleSize > reqWidth || options.outHeight / sampleSize > reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        // The flag must be cleared, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static Uri getUriFromPath(String path) {
        // Builds a file-scheme Uri from the path without checking that the file exists.
        return Uri.fromFile(new File(path));
    }
}
