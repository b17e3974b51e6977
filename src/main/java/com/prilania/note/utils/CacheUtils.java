/*
 * Measures and empties the app's internal and external cache folders. Size walks each tree and
 * adds file lengths, and the total is formatted with one decimal in KB, MB or GB. Clearing deletes
 * depth-first, so the folders themselves remain.
 */
package com.prilania.note.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The app's cache folders, internal and external.
 */
public class CacheUtils {

    /**
     * Their size, such as 0KB, 12.5KB or 1.2MB; under 1KB counts as 0KB.
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null, which size counts as 0. For example, 12,800 bytes
        // gives 12.5 KB, returned as "12.5KB".
        double kb = (size(context.getCacheDir()) + size(context.getExternalCacheDir())) / 1024.0;
        if (kb < 1) {
            return "0KB";
        }
        if (kb < 1024) {
            return format(kb) + "KB";
        }
        // Each unit covers values below 1024 of itself: 1,536 KB becomes 1.5 and is returned as
        // "1.5MB".
        if (kb < 1024 * 1024) {
            return format(kb / 1024) + "MB";
        }
        return format(kb / 1024 / 1024) + "GB";
    }

    /**
     * Empties both folders.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long size(File file) {
        // listFiles returns null for a plain file, so a file contributes its own length and a
        // directory the sum of its children.
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first because File.delete fails on a directory that is not empty.
            deleteContents(child);
            child.delete();
        }
    }

    private static String format(double value) {
        // Rounds to one decimal half-up, then drops a trailing zero: 1.25 gives "1.3", and 2.0
        // gives "2".
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
