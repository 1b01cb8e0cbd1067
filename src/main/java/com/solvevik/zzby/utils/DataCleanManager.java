/*
 * Measures and empties the internal and external cache folders, walking each one recursively. A
 * missing folder counts as zero bytes and is skipped when clearing.
 */
package com.solvevik.zzby.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class DataCleanManager {
    public static String getTotalCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Example: 1536 bytes gives "1.50KB", and 3145728 bytes gives "3.00MB".
        if (size < 1024) return size + "B";
        return size < 1024 * 1024 ? String.format(Locale.US, "%.2fKB", size / 1024.0)
                : String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) size += size(f);
        }
        return size;
    }

    /** Deletes what the folder holds, keeping the folder. */
    private static void delete(File dir) {
        // A plain file lists no children, which ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            delete(f);
            // Children are emptied first, so a folder is already empty when its own delete runs.
            f.delete();
        }
    }
}
