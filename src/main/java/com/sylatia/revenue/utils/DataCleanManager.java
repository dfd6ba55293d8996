/*
 * Empties a directory tree depth-first, deleting the children of each directory before the
 * directory itself, while leaving the top directory in place.
 */
package com.sylatia.revenue.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManager {

    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    public static void cleanCustomCache(File dir) {
        deleteChildren(dir);
    }

    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        // A null argument, a plain file or an unreadable directory lists as null and ends the
        // recursion.
        if (files == null) return;
        for (File file : files) {
            deleteChildren(file);
            file.delete();
        }
    }
}
