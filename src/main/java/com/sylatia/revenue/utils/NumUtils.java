package com.sylatia.revenue.utils;

public class NumUtils {

    /**
     * Folds the 64 bits into an int by XOR of the high and low halves. For 1.0 the bits are
     * 0x3FF0000000000000, giving 0x3FF00000.
     */
    public static int getLong(double s) {
        long bits = Double.doubleToLongBits(s);
        return (int) (bits ^ (bits >>> 32));
    }
    /**
    *@param wanted the amount being compared
    *@param value the amount to compare against
    */
    public static boolean moneyCompare(double wanted,double value){
        /**
         *防止精度丢失
         */
        return wanted > value+0.0001 ;

    }
}
