/*
 * Static helpers for byte streams: closing any number of Closeables while printing and swallowing
 * their IOExceptions, and copying one file to another through buffered streams. copyFile relies on
 * close in its finally so both streams are released on success and on IOException.
 */
package com.sylatia.revenue.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * IO 流处理工具类
 * 提供文件复制、流关闭等通用操作
 */
public final class StreamUtil {

    /**
     * 关闭多个流对象，忽略异常
     * @param closeables 可关闭的流对象数组
     */
    public static void close(Closeable... closeables) {
        // A null array or a call with no arguments returns at once; null entries inside the array
        // are skipped.
        if (closeables == null || closeables.length == 0) {
            return;
        }

        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 复制文件
     * @param source 源文件
     * @param target 目标文件
     * @return 复制成功返回 true，失败返回 false
     */
    public static boolean copyFile(File source, File target) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        try {
            File parentDir = target.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                // Missing parent directories are created first; if that fails, false is returned
                // before any stream is opened.
                if (!parentDir.mkdirs()) {
                    return false;
                }
            }

            bis = new BufferedInputStream(new FileInputStream(source));
            // An existing target is truncated and overwritten.
            bos = new BufferedOutputStream(new FileOutputStream(target));

            byte[] buffer = new byte[4096];
            int bytesRead;

            // The copy runs in 4096-byte chunks: a 10,000-byte file reads 4096, 4096 and 1808
            // bytes, then -1 ends the loop.
            while ((bytesRead = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }

            // Flushing inside the try lets a write error here return false, instead of surfacing
            // only in the close, which swallows it.
            bos.flush();
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(bis, bos);
        }
    }
}
