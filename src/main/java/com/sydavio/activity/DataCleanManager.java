/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. getTotalCacheSize adds up the file lengths and formats the total, and clearAllCache
 * deletes children depth-first.
 */
package com.sydavio.activity;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存（内部与外部缓存目录）的大小与清理
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts a null folder as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /** Deletes everything inside the cache folders; the folders stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // A directory adds only the lengths of the files beneath it, not a size for its own entry.
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            // A child directory is emptied before it is deleted, because File.delete fails on a
            // non-empty directory.
            deleteContents(child);
            child.delete();
        }
    }

    /** One decimal in the largest unit that keeps it at 1 or more: 0.0Byte, 12.5KB, 1.2MB. */
    private static String getFormatSize(double size) {
        String[] units = {"Byte", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Example: 1,310,720 bytes is divided twice, to 1.25, and prints as 1.3MB. The unit stops
        // at TB however large the size is.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(1, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
