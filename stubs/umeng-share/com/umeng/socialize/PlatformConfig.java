// Stand-in for Umeng's PlatformConfig: takes the WeChat and QQ app keys, which no platform here uses.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}
