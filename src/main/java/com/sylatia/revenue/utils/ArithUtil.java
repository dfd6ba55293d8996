/*
 * Does double arithmetic through BigDecimal and converts each result back to double.
 */
package com.sylatia.revenue.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点数运算
 */
public class ArithUtil {
    private static final int DEF_DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        return decimal(v1).add(decimal(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return decimal(v1).multiply(decimal(v2)).doubleValue();
    }

    public static double div(double v1, double v2) {
        // Quotients keep ten decimal places, rounded half up, so div(1, 3) gives 0.3333333333; a
        // zero divisor throws ArithmeticException.
        return decimal(v1).divide(decimal(v2), DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    public static double round(double v, int scale) {
        return decimal(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    private static BigDecimal decimal(double v) {
        // Going through Double.toString keeps the short decimal form, so add(0.1, 0.2) gives 0.3
        // rather than 0.30000000000000004.
        return new BigDecimal(Double.toString(v));
    }
}
