package com.prilania.note.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SDCardUtil {

    /**
     * The file behind a file Uri; a content Uri is first copied into the cache folder.
     */
    public static String getFilePathFromUri(Context context, Uri uri) throws IOException {
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = File.createTempFile("pick_", null, context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }

    /**
     * Deletes the file; false when there was none or it stays.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
