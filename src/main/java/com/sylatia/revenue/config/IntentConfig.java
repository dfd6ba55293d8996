/*
 * Holds only shared constants and no logic. Int codes are grouped by range (0–3, 1000s, 3000,
 * 4000s, 5000s, 6000s, 8000s, 9000s, 10000s, 11000s) for a message's what field. A few MSG_OBJ
 * texts pair with some of those codes. String keys mostly repeat the constant's own name, ACTION_*
 * strings name screens or operations, and small ints serve as request and result codes. Every
 * member is a public static final compile-time constant, so Java copies its value into any class
 * that uses it. Changing a value therefore changes what senders and receivers match, and both ends
 * should use the constant rather than a literal.
 */
package com.sylatia.revenue.config;

public class IntentConfig {

    public static final int MSG_WHAT_NONE = 0;// 无任何特殊数据传递
    public static final int MSG_WHAT_RELOAD_DATA = 1;// 数据库重新读取数据
    public static final int MSG_WHAT_UPLOAD_SUCCESS = 2;// 数据上传成功
    public static final int MSG_WHAT_SYNC_ALL_FINISHED = 3;// 所有的数据传输完毕

    /**
     * Sync codes start at 1000 so they stay clear of 0–3. The values 1000 and 1001 are also used
     * by REQUEST_CODE_PROJECT_RELATE and REQUEST_CODE_SELECT_PICTURE, so a handler that mixes
     * message codes with request codes cannot tell them apart by value.
     */
    public static final int MSG_WHAT_SYNC_BEGIN = 1000;// 开始上传
    public static final int MSG_WHAT_SYNC_ALL_EXCEPT_FILE_FINISHED = 1001;// 除文件外的数据传输完毕
    public static final int MSG_WHAT_CHANGE_VIEW_STATUS = 3000;// 改变页面状态

    public static final int MSG_WHAT_RECEIVER_UPDATE = 4000;// 收款人刷新
    public static final int MSG_WHAT_RECEIVER_DELETE = 4001;// 收款人删除
    public static final int MSG_WHAT_SHOW_AGREEMENTS = 4002;// 展示协议
    public static final int MSG_WHAT_NEW_ADD = 5000;// 添加新的数据
    public static final int MSG_WHAT_NO_NEW = 5001;// 没有新的数据
    public static final int MSG_WHAT_UPDATE_DEVICE_CID = 6000;// 更新CID
    /**
     * The 6000 group is declared out of numeric order (6003, 6004, 6002, 6001); a switch matches
     * on the value, so declaration order has no effect.
     */
    public static final int MSG_WHAT_INVITE_CERTIFICATION = 6003;// 邀请认证
    public static final int MSG_WHAT_MODIFY_CERTIFICATION = 6004;// 修改认证
    public static final int MSG_WHAT_ALERT_AND_TEAM_AUDIT = 6002;// 弹出团队审核的提醒
    public static final int MSG_WHAT_ALERT_AND_RELOGIN = 6001;// 弹出重新登录的提醒

    public static final int MSG_WHAT_EXPEND_PLAN_FINISHED = 8000;// 支出计划完成
    public static final int MSG_WHAT_EXPEND_REVOKE = 8001;// 支出计划撤销，

    /**
     * Payment outcomes use 9000–9002, with 9999 for an unknown state. MSG_WHAT_SYS_ERROR at 99999
     * is above every other int code here, so it cannot collide with any of them.
     */
    public static final int MSG_WHAT_PAY_SUCCESS = 9000;// 支付成功
    public static final int MSG_WHAT_PAY_FAIL = 9001;//支付失败
    public static final int MSG_WHAT_PAY_CANCEL = 9002;//支付取消
    public static final int MSG_WHAT_PAY_UNKNOWN = 9999;// 未知状态
    public static final int MSG_WHAT_SYS_ERROR = 99999;// 系统错误

    public static final int MSG_WHAT_DECOUPLE_PROJECT = 10000;// 解绑项目
    /**
     * These two sit in the 10000 block beside MSG_WHAT_DECOUPLE_PROJECT but carry the REQ_ prefix;
     * no constant in this class uses 10002.
     */
    public static final int REQ_ADD_CONTACT = 10001;// 添加联系人
    public static final int REQ_ADD_PAIEDORDER = 10003;//  添加已支付订单

    // 联系人
    public static final int MSG_WHAT_CONTACT_ADD_SUCCESS = 11000;
    /**
     * Add, update and delete results take 11000–11002, while the single failure code 11999 has no
     * per-operation variant.
     */
    public static final int MSG_WHAT_CONTACT_UPDATE_SUCCESS = 11001;
    public static final int MSG_WHAT_CONTACT_DELETE_SUCCESS = 11002;
    public static final int MSG_WHAT_CONTACT_FAILURE = 11999;

    // 其他
    public static final String MSG_OBJ_ALERT_AND_TEAM_AUDIT = "团队审核";
    /**
     * This text and its neighbours share their suffixes with the MSG_WHAT codes 6001–6004. Unlike
     * the keys below, they hold Chinese display text rather than the constant's own name.
     */
    public static final String MSG_OBJ_ALERT_AND_RELOGIN = "重新登录";
    public static final String MSG_OBJ_INVITE_CERTIFICATION = "邀请认证";
    public static final String MSG_OBJ_MODIFY_CERTIFICATION = "修改认证";


    /**
     * From here, key strings mostly equal their constant names. FIRST_USE_DAY,
     * CASH_FLOW_IS_FIRST_USE, KEY_TIP, TARGET_ACCOUNT_USE and the two SYNCDATA keys use different
     * text, so search for uses by constant, not by value.
     */
    public static final String DATA_CUSTOMER = "DATA_CUSTOMER";
    public static final String DATA_CUSTOMER_ID = "DATA_CUSTOMER_ID";
    public static final String DATA_RECEIVER = "DATA_RECEIVER";
    public static final String DATA_TYPE = "DATA_TYPE";
    public static final String DATA_TITLE = "DATA_TITLE";
    public static final String DATA_ID = "DATA_ID";
    public static final String DATA_ENTITY = "DATA_ENTITY";
    public static final String DATA_TEXT = "DATA_TEXT";
    public static final String DATA_BOOLEAN = "DATA_BOOLEAN";
    public static final String DATA_CALL_BACK = "DATA_CALL_BACK";
    public static final String DATA_TO_DAY = "DATA_TO_DAY";
    public static final String TRANS_HAS_DOWN_DATA = "TRANS_HAS_DOWN_DATA";// 已经下载过数据
    public static final String DATA_ARRAY = "DATA_ARRAY";
    public static final String CONTRACT_ID = "CONTRACT_ID";
    public static final String PROJECT_ID = "PROJECT_ID";
    public static final String INVOICES_ID = "INVOICES_ID";
    public static final String TO_RECEIVEDID = "TO_RECEIVEDID";

    public static final int CASH_FLOW_NULL = -99;
    public static final String TRANS_HAS_SHOWN = "TRANS_HAS_SHOWN";
    public static final String UNION_TYPE = "UNION_TYPE";
    public static final String LAST_SYNC_TIME = "LAST_SYNC_TIME";
    public static final String LAST_CATEGORY_LAST_TIME = "LAST_CATEGORY_LAST_TIME";
    public static final String LAST_RECEIVER_LAST_TIME = "LAST_RECEIVER_LAST_TIME";
    public static final String LAST_REVISEPAY_LAST_TIME = "LAST_REVISEPAY_LAST_TIME";

    /**
     * Both values carry a _DATA suffix that their names lack, so a lookup written with the bare
     * name as a literal would not match them.
     */
    public static final String SYNCDATA_WIFI_AUTO = "SYNCDATA_WIFI_AUTO_DATA";// wifi情况下上传
    public static final String SYNCDATA_WIFI_AUTO_GPRS = "SYNCDATA_WIFI_AUTO_GPRS_DATA";// wifi和流量情况下上传
    public static final String USER_ROLE_ACTION_MODUAL = "USER_ROLE_ACTION_MODUAL";
    public static final String USER_IS_CUSTOMER_SHARE = "USER_IS_CUSTOMER_SHARE";

    public static final String DEVICE_PHONE_NUMBER = "DEVICE_PHONE_NUMBER";
    public static final String TRANS_HAS_SHOWN_RECE = "TRANS_HAS_SHOWN_RECE";// 已进行了收款选关联合同项目

    // 默认的我的页面参数
    public final static String STATISTICS_ACTION_HAS_FINISHED = "STATISTICS_ACTION_HAS_FINISHED";
    public final static String STATISTICS_ACTION_UNFINISHED = "STATISTICS_ACTION_UNFINISHED";
    public final static String STATISTICS_ACTION_NOT_RECEIVED = "STATISTICS_ACTION_NOT_RECEIVED";
    // 当月统计
    public final static String STATISTICS_ACTION_CURRENTMONTH_RECEIVED = "STATISTICS_ACTION_CURRENTMONTH_RECEIVED";
    public final static String STATISTICS_ACTION_CURRENTMONTH_ADDED = "STATISTICS_ACTION_CURRENTMONTH_ADDED";
    public final static String STATISTICS_ACTION_CURRENTMONTH_OUT_DATE_CONTRACT = "STATISTICS_ACTION_CURRENTMONTH_OUT_DATE_CONTRACT";
    public static final String FIRST_USE_DAY = "firstuseday";// 用户第一次使用日期
    public static final String CASH_FLOW_TIME_SERVER = "CASH_FLOW_TIME_SERVER";
    public static final String CASH_FLOW_SERVER = "CASH_FLOW_SERVER";
    public static final String CASH_FLOW_IS_FIRST_USE = "isfirstuse";
    public final static String STATISTICS_ACTION_CURRENTMONTH_RECEIVED_FACT = "STATISTICS_ACTION_CURRENTMONTH_RECEIVED_FACT";

    public static final String PAY_TYPE_METHOD = "PAY_TYPE_METHOD";

    public static final String USE_PERCENT = "USE_PERCENT";// 显示比例
    public static final String DATE_FEE = "DATE_FEE";// 使用费用
    public static final String DATE_DAY = "DATE_DAY";// 周期天数
    public static final String HAS_SELECTED_PAY_TYPE = "HAS_SELECTED_PAY_TYPE";
    /**
     * A double equals this constant only when it holds exactly the same value; a result computed
     * near it will not compare equal.
     */
    public static final double FEE_NO = -999999999.123450;
    public static final String PAY_METHOD = "PAY_METHOD";
    /**
     * Only 1 (year) and 2 (month) are defined; any other int matches neither pay type.
     */
    public static final int PAY_TYPE_YEAR = 1;
    public static final int PAY_TYPE_MONTH = 2;
    public static final String TARGET_OFFLINE_USE = "TARGET_OFFLINE_USE";
    /**
     * The value TARGET_FREE_UES differs from the constant's name, so code that matches by literal
     * must use that exact text.
     */
    public static final String TARGET_ACCOUNT_USE = "TARGET_FREE_UES";
    public static final String KEY_TIP = "key_tip";
    public static final String TARGET_DEMO_USE = "TARGET_DEMO_USE";
    public static final String USER_ISCREATORCANCHECK = "USER_ISCREATORCANCHECK";// 创建人审核中

    public static final String USER_IS_FINANCE_CANCHECK = "USER_IS_FINANCE_CANCHECK";// 财务人审核中
    /**
     * The result codes 100 and 200 are distinct from the request codes 1000–1002 further down.
     */
    public static final int RESULT_IMAGE = 100;
    public static final int RESULT_CAMERA = 200;

    /**
     * These two constants hold each other's names as their values. ACTION_PROJECT_LIST is the
     * string ACTION_INDEX_FRAGMENT and ACTION_INDEX_FRAGMENT is ACTION_PROJECT_LIST, so sender and
     * receiver must reference the same constant.
     */
    public final static String ACTION_PROJECT_LIST = "ACTION_INDEX_FRAGMENT";
    public final static String ACTION_INDEX_FRAGMENT = "ACTION_PROJECT_LIST";
    public final static String ACTION_MINE = "ACTION_MINE";

    public final static String ACTION_TO_OUT = "ACTION_TO_OUT";
    // 跳过绑定手机逻辑
    public final static String ACTION_SKIP_PHONE_BIND = "ACTION_SKIP_PHONE_BIND";

    public final static String ACTION_PROJECT_LIST_FINISHED = "ACTION_PROJECT_LIST_FINISHED";
    public final static String ACTION_PROJECT_DETAIL = "ACTION_PROJECT_DETAIL";

    public final static String ACTION_ADD = "ACTION_ADD";
    public final static String ACTION_ADD_CUSTOMER = "ACTION_ADD_CUSTOMER";
    public final static String ACTION_ADD_SUPPLIER = "ACTION_ADD_SUPPLIER";
    public final static String ACTION_ADD_FROM_SELECT = "ACTION_ADD_FROM_SELECT";
    public final static String ACTION_ADD_PAY_FINISH = "ACTION_ADD_PAY_FINISH";// 增加已支付
    public final static String ACTION_EDIT_PAY_TYPE = "ACTION_EDIT_PAY_TYPE";// 编辑支付类型
    public final static String ACTION_ADD_FROMDETAIL = "ACTION_ADD_FROMDETAIL";// 查看合同再添加合同
    /**
     * This constant and ACTION_PROJECT_ADD_CONTRACT carry the same description but different
     * strings, so any equality check treats them as separate actions.
     */
    public final static String ACTION_PROJECT_ADD_PACT = "ACTION_PROJECT_ADD_PACT";// 在项目中添加合同
    public final static String ACTION_PROJECT_ADD_CONTRACT = "ACTION_PROJECT_ADD_CONTRACT";// 在项目中添加合同
    public final static String ACTION_WATCH_CASH_FLOW = "ACTION_WATCH_CASH_FLOW";// 查看收入支出趋势

    public final static String ACTION_DO = "ACTION_DO";
    public final static String ACTION_DO_FROM_LIST = "ACTION_DO_FROM_LIST";
    public final static String ACTION_DO_FROM_CUSTOMER = "ACTION_DO_FROM_CUSTOMER";
    public final static String ACTION_EDIT = "ACTION_EDIT";
    public final static String ACTION_DETAIL = "ACTION_DETAIL";
    public final static String ACTION_DETAIL_PREVIEW = "ACTION_DETAIL_PREVIEW";
    public static final String USER_HAS_SHOW_AGREEMENT = "USER_HAS_SHOW_AGREEMENT";
    public final static String  ACTION_RECORD_RECEIVABLE = "ACTION_RECORD_RECEIVABLE";
    public final static String ACTION_TARGET = "ACTION_TARGET";
    public final static String  ACTION_TO_RECEIVABLE = "ACTION_TO_RECEIVABLE";
    public final static String  ACTION_TO_RECEIVE = "ACTION_TO_RECEIVE";
    public final static String  ACTION_IN_ACCOUNT = "ACTION_IN_ACCOUNT";
    public static final int  REQUEST_CODE_PROJECT_RELATE=1000;
    public final static String ACTION_SEARCH_CUSTOMERS_DATA = "ACTION_SEARCH_CUSTOMERS_DATA";
    public final static String ACTION_SEARCH_CUSTOMERS_DATA_OWN = "ACTION_SEARCH_CUSTOMERS_DATA_OWN";
    public final static String ACTION_FROM_MINEFRAGMENT_BACKUP = "ACTION_FROM_MINEFRAGMENT_BACKUP";
    public final static String ACTION_SYNC_DATA_PROGRESS = "ACTION_SYNC_DATA_PROGRESS";//数据同步进度广播使用
    public final static String ACTION_SYNC_CUSTOMER_RESULT = "ACTION_SYNC_CUSTOMER_RESULT";//客户数据同步时广播使用
    public final static String ACTION_SYNC_CONTRACT_RESULT = "ACTION_SYNC_CONTRACT_RESULT";//合同数据同步时广播使用
    public final static String ACTION_SYNC_IMG_RESULT = "ACTION_SYNC_IMG_RESULT";//图片同步时广播使用
    public final static String ACTION_ABORT_CONTRACTS = "ACTION_ABORT_CONTRACTS";//终止合同
    public final static String  ACTION_ADD_PAY_CURRENT_MONTH = "ACTION_ADD_PAY_CURRENT_MONTH";
    /**
     * 1001 and 1002 follow REQUEST_CODE_PROJECT_RELATE at 1000 and overlap the sync message codes
     * 1000 and 1001 in value.
     */
    public static final int REQUEST_CODE_SELECT_PICTURE = 1001;
    public static final int REQUEST_CODE_FINISH_TOGETHER = 1002;
}
