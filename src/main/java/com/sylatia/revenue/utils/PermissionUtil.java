/*
 * Checks and requests Android runtime permissions under three fixed request codes, and turns a
 * refusal reported for those codes into a toast. Requests go through ActivityCompat, whose answer
 * arrives in the activity's onRequestPermissionsResult. Passing that code and its results to
 * handlePermissionsResult produces the message.
 */
package com.sylatia.revenue.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限的检查与申请
 */
public class PermissionUtil {
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_CONTACT = 1000;
    public static final int REQUEST_STORAGE = 1003;

    /**
     * All listed permissions must be granted: one refusal returns false, and an empty list returns
     * true.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestCameraPermission(Activity activity) {
        // The camera request also asks for write storage, both under REQUEST_CAMERA.
        requestPermission(activity, REQUEST_CAMERA, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestContactPermission(Activity activity) {
        requestPermission(activity, REQUEST_CONTACT, Manifest.permission.READ_CONTACTS);
    }

    public static void requestStoragePermission(Activity activity) {
        requestPermission(activity, REQUEST_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Tells the user when a permission asked for here was refused; the action can be tried again.
     */
    public static void handlePermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_CONTACT && requestCode != REQUEST_STORAGE) {
            return;
        }
        // Shows one toast at the first refused entry; an empty result array, as when the request
        // is interrupted, shows nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.toast("权限被拒绝，请在设置中开启后重试");
                return;
            }
        }
    }
}
