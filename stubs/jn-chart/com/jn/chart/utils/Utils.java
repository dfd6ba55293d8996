// Stand-in for com.jn.chart's Utils: dp to pixel conversion.
package com.jn.chart.utils;

import android.content.res.Resources;

public class Utils {
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
