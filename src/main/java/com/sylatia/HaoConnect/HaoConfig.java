/*
 * Holds client settings as static state shared by the whole app and picks which API host requests
 * go to. A host given to setApiHost wins; otherwise an environment check chooses between a
 * production host and a test host.
 */
package com.sylatia.HaoConnect;

public class HaoConfig {
    
    private static String Clientversion="";
    /**
     * 返回客户端信息
     *
     * @return string
     */
    public static String getClientInfo()
    {
        return "android.jiyingshou";
    }
    
    public static void setClientVersion(String version){
        Clientversion = version;
    };
    
    public static String getClientVersion(){
        return  Clientversion;
    }
    /**
     * 返回密码
     *
     * @return string
     */
    public static String getSecretHax()
    {
        return "secret=YOUR_API_SECRET";
    }


    /**
     * A null or empty value means no override, and getApiHost then falls back to the
     * environment-based host.
     */
    private static String API_HOST ;

    public static void setApiHost(String host) {
        API_HOST = host;
    }

    /**
     * @return Is product env
     */
    public static boolean isProductEnv() {

        // Production is assumed unless this stored value exactly equals the test marker, so a
        // missing or empty value also counts as production.
        String has = HaoConnect.getString("api_is_test_key");
        if (has == null || has.length() == 0) {
            return true;
        }
        return !"api_test_value".equals(has);
    }

    /**
     * 输出小写域名
     *
     * @return string
     */
    public static String getApiHost()
    {
        if (API_HOST != null && API_HOST.length() > 0) {
            return API_HOST;
        }
        if (isProductEnv()) {
            return "api3.app.example";
        } else {
            return "api3-app.test.example";
        }
    }

    /**
     * Unlike getApiHost, this method ignores any host set through setApiHost and looks only at the
     * environment.
     */
    public static String getShareAipHost()
    {
        if (isProductEnv()) {
            return "mobile.app.example";
        } else {
            return "mobile-app.test.example";
        }
    }
}
