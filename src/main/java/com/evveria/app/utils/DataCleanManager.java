/*
 * Walks a folder recursively to total its file sizes or delete its contents, and turns byte counts
 * into short text.
 */
package com.evveria.app.utils;

import java.io.File;
import java.util.Locale;

/**
 * Size and removal of a cache folder.
 */
public class DataCleanManager {

    /**
     * Total size of the files under dir, e.g. "0.0B", "12.5KB", "3.2MB".
     */
    public static String getCacheSize(File dir) {
        return getFormatSize(getFolderSize(dir));
    }

    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches GB, so 1536 becomes
        // 1.5 and "1.5KB", and 0 stays "0.0B".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    /**
     * Deletes everything inside dir; the folder itself stays.
     */
    public static void clearCache(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Contents go first, because File.delete() fails on a folder that is not empty.
                clearCache(file);
            }
            file.delete();
        }
    }

    public static long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles() is null for a plain file or an unreadable path; a file counts its length
            // and anything else counts 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }
}
