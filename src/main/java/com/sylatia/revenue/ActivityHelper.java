package com.sylatia.revenue;

/**
 * Holds no members or behaviour.
 */
public class ActivityHelper {
}
