package com.sylatia.revenue;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.sylatia.revenue";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_360_";
  public static final int VERSION_CODE = 2188;
  public static final String VERSION_NAME = "1.06.0704";
  public static final String EVN_TYPE = "dev";
}
