package com.sylatia.haoxilib.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    public static boolean checkFileExists(String path) {
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }

    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        if (dir.isFile()) return dir.length();
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getDirSize(file);
            }
        }
        return size;
    }

    /**
     * For example 1536 gives "1.50KB" and 500 gives "500B".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) return size + "B";
        if (size < 1048576) return df.format(size / 1024.0) + "KB";
        if (size < 1073741824) return df.format(size / 1048576.0) + "MB";
        return df.format(size / 1073741824.0) + "GB";
    }

    /**
     * Size of the file in whole KB, 0 when it does not exist.
     */
    public static long getFileSize(String path) {
        return StringUtils.isEmpty(path) ? 0 : new File(path).length() / 1024;
    }

    public static String getFileSizeKb(String path) {
        return getFileSize(path) + "KB";
    }

    /**
     * The extension after the last dot in lower case, "" when there is none.
     */
    public static String getFileFormat(String path) {
        if (StringUtils.isEmpty(path)) return "";
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) return "";
        return path.substring(dot + 1).toLowerCase();
    }

    /**
     * Absolute paths and URIs are returned as they are; a relative path is placed under the app's
     * files directory.
     */
    public static String getFilePath(Context context, String path) {
        if (StringUtils.isEmpty(path)) return "";
        if (path.startsWith("/") || path.contains("://")) return path;
        return new File(context.getFilesDir(), path).getAbsolutePath();
    }

    /**
     * The file for the path, with its parent directories created.
     */
    public static File getFileByPath(Context context, String path) {
        File file = new File(getFilePath(context, path));
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
