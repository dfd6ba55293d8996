/*
 * Holds app-wide constants: external-platform identifiers in JYS and JHT pairs, request codes,
 * sync paging limits and error codes, string identifiers for saved values and intent extras, login
 * type codes, and numeric settings. The only cached state is the edit-photo folder, created
 * lazily. Several public static fields have no final, so any class can reassign them. Two static
 * helpers return folders, one under external storage and one from the app's internal files
 * directory.
 */
package com.sylatia.revenue.config;

import android.os.Environment;

import com.sylatia.revenue.AppContext;

import java.io.File;

public class Config {
    /**
     * A static final String or int initialised with a literal is a compile-time constant and is
     * inlined into the classes that use it, so changing a value here takes effect there only after
     * they are recompiled.
     */
    public final static String UUID = "revenueuuid_user";
    //上线正式
    public static final String JYS_APP_ID_BUGLY = "YOUR_JYS_BUGLY_APP_ID";
    public static final String JHT_APP_ID_BUGLY = "YOUR_JHT_BUGLY_APP_ID";
    //应用在QQ平台上的appid 正式
    public static final String JYS_APP_ID_QQ = "YOUR_JYS_QQ_APP_ID";
    public static final String JHT_APP_ID_QQ = "YOUR_JHT_QQ_APP_ID";
    //应用在QQ平台上的KEY
    public static final String JYS_SECRET_QQ = "YOUR_JYS_QQ_SECRET";
    public static final String JHT_SECRET_QQ = "YOUR_JHT_QQ_SECRET";
    //应用在微信平台上的appid
    public static final String JYS_APP_ID_WECHAT = "YOUR_JYS_WECHAT_APP_ID";//正式
    public static final String JHT_APP_ID_WECHAT = "YOUR_JHT_WECHAT_APP_ID";
    public static final String JYS_SECERT_WECHAT = "YOUR_JYS_WECHAT_SECRET";
    public static final String JHT_SECERT_WECHAT = "YOUR_JHT_WECHAT_SECRET";
    public static final String JYS_UM_VERIFY_APPKEY = "YOUR_JYS_UM_VERIFY_APPKEY";
    public static final String JHT_UM_VERIFY_APPKEY = "YOUR_JHT_UM_VERIFY_APPKEY";


    //request code
    public static final int REQUEST_CODE_RESTART = 10000;

    public static final int REQUEST_CODE_EDIT_INVOICE = 1;

    public static final int REQUEST_CODE_PAYABLE_CATEGORY = 111;


    //tablesync的最大增量限制
    public static final int TABLE_SYNC_MAX_COUNT = 22;
    /**
     * UserTask sends PAGE_SIZE_PER as the request size and also treats any page shorter than it as
     * the last. Changing it therefore changes both the page size and the end-of-data test.
     */
    public static final int PAGE_SIZE = 10000;
    public static final int PAGE_SIZE_PER = 30;

    public static final int ERROR_CODE_SYNC_DATABASE_ERROR = 1;
    public static final int ERROR_CODE_SYNC_FORBIDDEN = 1501;
    public static final int ERROR_CODE_SYNC_NON_COMPANY = 1526;
    public static final int ERROR_CODE_SYNC_SYSTEM_ERROR = -1;


    public static final String LOGINED_COMPANY_ID = "logined_company_id";
    public static final String LOGINED_COMPANY_NAME = "logined_user_name";

    /**
     * Each _TEST constant pairs with the one above it, and its value carries an extra "_test"
     * suffix.
     */
    public static final String LOGINED_USER_ID = "logined_user_id";
    public static final String LOGINED_USER_ID_TEST = "logined_user_id_test";
    public static final String LOGINED_USER_NAME = "logined_user_name_user";
    public static final String LOGINED_USER_NAME_TEST = "logined_user_name_test";
    public static final String LOGINED_USER_PHONE = "logined_user_phone";
    public static final String LOGINED_USER_PHONE_TEST = "logined_user_phone_test";
    public static final String LOGINED_USER_EMAIL = "logined_user_email";
    public static final String LOGINED_USER_EMAIL_TEST = "logined_user_email_test";
    public static final String LOGINED_USER_AUTH_CODE = "logined_user_auth_code";
    public static final String LOGINED_USER_AUTH_CODE_TEST = "logined_user_auth_code_test";
    public static final String LOGIN_USER_ROLE_ID = "logined_user_role_id";
    public static final String LOGIN_ADMIN_USER_ID = "logined_user_admin_userid";
    public static final String LOGGED_USER_MY_MODE = "LOGGED_USER_MY_MODE";

    public static final String LOGIN_USER_ROLE_LOCAL = "logined_user_role_local";

    public static final String LOGIN_CHECKCODE = "logined_user_checkcode";
    public static final String LOGIN_TIME = "logined_user_time";
    public static final String LOGIN_COMPANY_IS_AUTH = "logined_user_is_auth";
    public static final String LOGIN_COMPANY_IS_VIP = "LOGIN_COMPANY_IS_VIP";//登录获取的Vip
    public static final String LOGIN_COMPANY_VIP_LEVEL = "LOGIN_COMPANY_VIP_LEVEL";//登录获取的Vip的等级
    public static final String LOGIN_COMPANY_VIP_TIME = "LOGIN_COMPANY_VIP_TIME";//登录获取的时间

    public static final String LOGIN_COMPANY_CAN_SYNC = "LOGIN_COMPANY_CAN_SYNC";


    public static final String HAS_CHECK_BIND_THIRD_ACCOUNT = "HAS_CHECK_BIND_THIRD_ACCOUNT";


    public static final String LAST_LOGIN_ACCOUNT = "LAST_LOGIN_ACCOUNT";
    public static final String LAST_LOGIN_WAY = "LAST_LOGIN_WAY";
    public static final String LAST_SIZE = "LAST_SIZE";
    public static final String MAX_SIZE = "MAX_SIZE";

    /**
     * These codes are Strings, so they must be compared by string equality with values such as
     * "4", not as ints.
     */
    public static final String ULOGIN_UNIONTYPE_NONE = "0";
    public static final String ULOGIN_UNIONTYPE_TELPHONE = "1";
    public static final String ULOGIN_UNIONTYPE_QQ = "2";
    public static final String ULOGIN_UNIONTYPE_SINA = "3";
    public static final String ULOGIN_UNIONTYPE_WECHAT = "4";
    public static final String ULOGIN_UNIONTYPE_DINGDING = "5";
    public static final String ULOGIN_UNIONTYPE_MP = "7";//微信公众号登录
    public static final String ULOGIN_UNIONTYPE_UNIONID_ONLY = "8";
    public static final String ULOGIN_UVERIFY_TELEPHONE = "9";//流水号手机登陆

    public static final String HTTP_PROTOCOL = "http://";

    public static final String NEEDEDCAMERA = "NEEDEDCAMERA";
    public static final String NEEDCOMPRESS = "NEEDCOMPRESS";
    public static final String CANPREVIEW = "CANPREVIEW";
    public static final String BACKDIRECT = "BACKDIRECT";


    public final static String CACHE_PATH = "jiyingshoufiles";
    public static final String SELECTED_IMAGE_PATH = "SELECTED_IMAGE_PATH";
    public static final String SELECTED_IMAGE_PATHS = "SELECTED_IMAGE_PATHS";
    public static final String IMAGE_PATHS = "IMAGE_PATHS";
    /**
     * 0x110, 0x111 and 0x112 are 272, 273 and 274 in decimal, so they cannot clash with the codes
     * 1, 101 to 103, 111 and 10000 declared here.
     */
    public static final int MSG_SCANNED_IMAGE = 0x111;
    public static final int REQ_SELECT_IMAGE = 0x110;
    public static final int REQ_PREVIEW_WITHEDIT = 0x112;
    public static final String COLUMN_COUNT = "COLUMN_COUNT";

    public static final String CLIENT_ID = "Client_ID";

    /**
     * Without final these are not compile-time constants: callers read the current value at run
     * time, and any class may overwrite it.
     */
    public static String ACTION_TYPE_SINGLE_CHOOSE = "SINGLE_CHOOSE";
    public static String ACTION_TYPE_MULTI_ADD = "MULTI_ADD";
    public static String ACTION_TYPE_MULTI_EDIT = "MULTI_EDIT";
    public static String ACTION_TYPE_MULTI_EDIT_ADD = "MULTI_EDIT_ADD";


    /**
     * Consecutive codes 101 to 103, distinct from the other request codes here.
     */
    public static final int REQ_READ_IMAGE = 101;
    public static final int REQ_GET_LOCATION = 102;
    public static final int REQ_CAMERA = 103;

    // 是否已经保存过
    public static final String IS_SAVED= "IS_SAVED";


    public static final String KEY_SHOW_EMPTY = "KEY_SHOW_EMPTY";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TOTAL = "total";
    public static final String KEY_WEB_VIEW_URL = "KEY_WEB_VIEW_URL";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTRACT_UUID = "KEY_CONTRACT_UUID";
    public static final String KEY_CATEGORY_UUID = "KEY_CATEGORY_UUID";
    public static final String KEY_UUID = "KEY_UUID";
    public static final String KEY_PACT_UUID = "KEY_PACT_UUID";
    public static final String KEY_INVOICE_UUID = "KEY_INVOICE_UUID";

    public static final String KEY_DATE = "KEY_DATE";
    public static final String KEY_NEXT_TYPE = "KEY_NEXT_TYPE";
    public static final String KEY_MIGRATED_CODE = "KEY_MIGRATED_CODE";//是否已经迁徙
    public static final String KEY_DB_SUFFIX = "KEY_DB_SUFFIX";

    public static final String KEY_IMAGE_PAGE_TYPE = "KEY_IMAGE_PAGE_TYPE";//图片类型：照片还是证件图片

    public static final String KEY_INTENT_BACK = "KEY_INTENT_BACK";

    /**
     * DEFAULT is 0, so an int field left at its zero default reads as the default page type.
     */
    public static final int IMAGE_PAGE_TYPE_COM_CERT_EXAMPLE = 1;
    public static final int IMAGE_PAGE_TYPE_DEFAULT = 0;

    public static final int NONE_SELECT_VIEW = -9999;
    public static final String CURRENT_VIEW_USED = "CURRENT_VIEW_USED";
    public static final String SHOW_GUIDE_PROCESS = "SHOW_GUIDE_PROCESS";
    public static final String HAS_SELECT_FINALLY_DATA = "HAS_SELECT_FINALLY_DATA";

    public static final String HAS_CHANGED_VIEW = "HAS_CHANGED_VIEW";

    public static final int MIN_YEAR = 1990;
    public static final int MAX_YEAR_STEP = 10;

    /**
     * The values are -1, 1 and 2; 0 matches none of them, so a zero int means no mode at all.
     */
    public static final int PURCHASING_ONLY = -1;
    public static final int RECEIVE_ONLY = 1;
    public static final int RECEIVE_AND_PAY = 2;

    public static final String HAS_CHANGED_MODULE = "has_changed_module";


    public static final int ERROR_WRONG_PARAMETER = -1;

    public static final int VCODE_SECONDS = 60;

    public static final String API_IS_TEST = "api_is_test_key";
    public static final String API_IS_PRODUCT_VALUE = "api_product_value";
    public static final String API_IS_TEST_VALUE = "api_test_value";

    public static final String HAS_NEW_ADD = "has_new_add";


    /**
     * Callers see the string value, not the constant name, so MAX_DATA_VERSION_PAYABLES stands for
     * "MAX_DATA_VERSION_PAYS".
     */
    public static final String MAX_DATA_VERSION = "MAX_DATA_VERSION";
    public static final String MAX_DATA_VERSION_PAYABLES = "MAX_DATA_VERSION_PAYS";
    public static final String MAX_DATA_VERSION_PAYABLESNEW = "MAX_DATA_VERSION_PAYS_NEW";
    public static final String MAX_CUSTOMER_VERSION = "MAX_CUSTOMER_VERSION";

    public static final String PACKAGE_NAME_CONTRACT = "com.sylatia.jihetong";
    public static final String PACKAGE_NAME_JI_YING_SHOU = "com.sylatia.revenue";



    /**
     * Not final, so it can be reassigned at run time like the other non-final fields here.
     */
    public static String NOTIFICATION_CHANNEL_ID = "JYS_CHANNEL_ID";


    // 类型有:1,应付提醒;2,收款提醒
    public static final int NOTICE_TYPE_PAYABLE = 1;
    public static final int NOTICE_TYPE_DUNNING = 2;


    /**
     * Push type codes 3, 13 and 14; they are separate from the notice types 1 and 2 above.
     */
    public static final int PUSH_MAIN_ACTIVITY = 3;

    public static final int PUSH_COMPANY_CERTIFICATION = 13;
    public static final int PUSH_INVITE_CERTIFICATION = 14;

    /**
     * A double, so any comparison against it is subject to the binary rounding of the amount being
     * compared.
     */
    public static final double MIN_MONEY = 0.0001;
    /**
     * POLLING_SECONDE and SECONDS_SYNCDATA are both 300, which is five minutes if read as seconds.
     */
    public static final int POLLING_SECONDE = 300;


    public static final int SECONDS_SYNCDATA = 300;
    /**
     * Not final, unlike its neighbours, so its value can change at run time.
     */
    public static int ARRIVAL_RECORD_REMARK_MAX_LENGTH = 70;
    public static final int CONCURRENT_SYNC_FILE_MAX = 3;


    /**
     * Return targets 0 to 4, where 0 is the default type.
     */
    public static final int INTENT_BACK_MAIN_ACTIVITY = 1;
    public static final int INTENT_BACK_TYPE_DEFAULT = 0;
    public static final int INTENT_BACK_TYPE_PACT_LIST = 2;
    public static final int INTENT_BACK_PACT_DETAIL = 3;
    public static final int INTENT_BACK_PAY_INDEX = 4;

    /**
     * DEFAULT is -1 and NONE is 0, so code that falls back to a zero int gets NONE, not DEFAULT.
     */
    public static final int NEXT_TYPE_DEFAULT = -1;
    public static final int NEXT_TYPE_NONE = 0;
    public static final int NEXT_TYPE_RELOAD_DETAIL = 1;
    public static final int NEXT_TYPE_RELOAD_LIST = 2;
    public static final int NEXT_TYPE_FINISH = 3;


    public static final int CONTRACT_TYPE_CONTRACT = 1;
    public static final int CONTRACT_TYPE_PACT = 2;

    public static final String KYE_MAIN_FRAGMENT_INDEX = "KYE_MAIN_FRAGMENT_INDEX";

    /**
     * A key and a -1 sentinel for a rate with no valid value; both are non-final static fields.
     */
    public static String SAVED_TAX_RATE = "SAVED_TAX_RATE";
    public static int INVALID_TAX_RATE = -1;

    /**
     * Non-final size settings of 7 and 8.
     */
    public static int DEFAULT_PAYABLE_CATEGORY_SIZE = 7;

    public static int RECEIVER_STATICS_DATA_SIZE = 8;


    public static final int PLAN_MAX_COUNT = 100;

    /**
     * Null until the first call to getEditPhotoCacheFolder, after which that call's File is
     * reused.
     */
    private static File editPhotoCacheFolder;

    /**
     * Builds the File once from the external storage root plus a fixed relative path. On every
     * call it creates the directories again if they are missing, and it always returns the same
     * instance.
     */
    public static File getEditPhotoCacheFolder(){
        if (editPhotoCacheFolder == null)
            editPhotoCacheFolder = new File(Environment.getExternalStorageDirectory() + "/jiyingshou/edittemp/");
        if (!editPhotoCacheFolder.exists())
            editPhotoCacheFolder.mkdirs();
        return editPhotoCacheFolder;
    }

    /**
     * Not cached; each call asks AppContext.getInstance() for its files directory again.
     */
    public static File getFileRootFolder() {
        return AppContext.getInstance().getFilesDir();
    }
}
