// Stand-in for myimageloader's StorageUtils: the app's cache directory, from universal-image-loader's StorageUtils.
package com.nostra13.myimageloader.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    public static File getCacheDirectory(Context context) {
        return com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context);
    }
}
