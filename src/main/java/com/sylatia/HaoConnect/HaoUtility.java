/*
 * Computes MD5 digests as lowercase hex, of strings or of file contents, and writes debug lines
 * under the "HaoConnect" log tag. Any failure gives "" rather than an exception.
 */
package com.sylatia.HaoConnect;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * md5 helpers (lowercase hex) and the layer's log.
 */
public class HaoUtility {

    /**
     * b & 0xff stops sign extension, so byte -1 becomes "ff" rather than a negative number; a
     * 16-byte MD5 gives 32 characters.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String encodeMD5String(String str) {
        try {
            // String.valueOf turns null into the text "null", so a null input hashes those four
            // characters; an exception gives "".
            return toHex(MessageDigest.getInstance("MD5").digest(String.valueOf(str).getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The md5 of the file's content, or "" when it cannot be read.
     */
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The file is read in 8 KB chunks, so a large file is never held in memory at once.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }

    public static void print(String msg) {
        Log.d("HaoConnect", String.valueOf(msg));
    }
}
