/*
 * Returns the app's external cache directory straight from the given context.
 */
package com.sylatia.haoxilib.utils;

import android.content.Context;

import java.io.File;

public class MethodsCompat {

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
