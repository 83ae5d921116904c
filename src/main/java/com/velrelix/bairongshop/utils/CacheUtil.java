/*
 * Measures and empties the app's cache directories. getTotalCacheSize sums file lengths under the
 * internal cache dir, plus the external one when storage is mounted. It then formats the byte
 * count in the largest unit that keeps it under 1024, rounded to one decimal. clearAllCache walks
 * the same dirs depth first and deletes what they hold.
 */
package com.velrelix.bairongshop.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache: the internal cache dir and, when external storage is
 * mounted, the external one.
 */
public class CacheUtil {

    /**
     * @return the size, formatted such as "0.0KB" or "1.2MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes the contents of the cache dirs; the dirs themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // The external dir can be null, and the recursion also reaches plain files, which have
        // nothing to empty.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first because File.delete fails on a directory that is not empty; a
            // failed delete is ignored.
            deleteContents(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 500 bytes gives 0.48828125 KB, shown as "0.5KB". 1,572,864 bytes gives 1536 KB, which is not
     * under 1024, so it becomes 1.5 MB, shown as "1.5MB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1024) {
            return format(kiloByte) + "KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return format(megaByte) + "MB";
        }
        double gigaByte = megaByte / 1024;
        return format(gigaByte) + "GB";
    }

    private static String format(double value) {
        // toPlainString keeps the result out of exponent notation; HALF_UP rounds 0.25 to "0.3".
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
