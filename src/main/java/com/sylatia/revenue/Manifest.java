package com.sylatia.revenue;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * The permission name embeds the application id, so it must change with the package name.
     */
    public static final String revenue = "getui.permission.GetuiService.com.sylatia.revenue";
  }
}
