/*
 * Holds a fixed chart palette and produces random colours.
 */
package com.sylatia.revenue.utils;

import android.graphics.Color;

import java.util.Random;

/**
 * 图表配色
 */
public class ChartUtils {
    public static final int[] COLORS = {Color.parseColor("#448EF3"), Color.parseColor("#F5A623"), Color.parseColor("#7ED321"),
            Color.parseColor("#F25A5A"), Color.parseColor("#9B59B6"), Color.parseColor("#1ABC9C"), Color.parseColor("#E67E22")};
    private static final Random RANDOM = new Random();

    public static int pickColor() {
        // Each channel is drawn from 0 to 199, so no channel ever reaches full intensity.
        return Color.rgb(RANDOM.nextInt(200), RANDOM.nextInt(200), RANDOM.nextInt(200));
    }
}
