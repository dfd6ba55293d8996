/*
 * Builds the app's local SQLite schema and empties it again. createTable joins the type and
 * separator constants into one CREATE TABLE IF NOT EXISTS statement per table and runs them in a
 * fixed order on the database it is given. clearTable runs a DELETE against the business tables
 * but does not drop them. Every table starts with an _id INTEGER primary key autoincrement column,
 * and most tables carry uuid, uid, companyId, createdTime, lastmodifyuid and lastModifyTime as
 * text columns. The raw SQL in BaseDbHelper uses uuid, syncStatus, status, receiveWay, payWay and
 * uid by the names written here, so renaming a column here means changing those fragments too.
 */
package com.sylatia.revenue.data.local.db;

import android.database.sqlite.SQLiteDatabase;

import com.sylatia.revenue.utils.Logger;

/**
 * All members are static, so callers reach it through the class name and pass in a database they
 * have already opened.
 */
public class TableCreateHelper {
    /**
     * The leading space lets the constant follow a column name directly, so "uuid" + TEXT_TYPE +
     * COMMA_SEP becomes "uuid TEXT,". A TEXT column has text affinity, so SQLite turns any number
     * written into it into text before storing it.
     */
    private static final String TEXT_TYPE = " TEXT";
    /**
     * SQLite gives the declared type double REAL affinity because the name contains DOUB. Fee
     * values such as fee, receivedFee and toReceiveFee are therefore stored as floating point
     * numbers, and numeric-looking text written to them is converted to a number.
     */
    private static final String DOUBLE_TYPE = " double";
    /**
     * An INTEGER column has integer affinity. Flags and codes such as status, syncStatus,
     * contractType and isSelected use it, which is why BaseDbHelper's WHERE fragments compare
     * these columns against bare numbers and not quoted strings.
     */
    private static final String INT_TYPE = " INTEGER";
    /**
     * This is appended right after "_id INTEGER", giving "_id INTEGER primary key autoincrement".
     * That makes _id an alias of the rowid. AUTOINCREMENT keeps a counter for each table in
     * sqlite_sequence, so ids are not reused: if the highest _id ever issued is 40, the next
     * insert gets 41, even after every row has been deleted.
     */
    private static final String PRIMARY_KEY_AUTO_INCRE = " primary key autoincrement";
    /**
     * No space follows the comma, and SQLite needs none, so the generated definitions read like
     * "uuid TEXT,serialNumber TEXT".
     */
    private static final String COMMA_SEP = ",";
    /**
     * IF NOT EXISTS turns a statement into a no-op when its table already exists, so repeated
     * calls do not fail. The catch is that a table created earlier keeps its old column list even
     * if a column is later added to its statement below. The doubled space before IF is ignored by
     * the SQL parser.
     */
    private static final String CREATE_TABLE_STR = "CREATE TABLE  IF NOT EXISTS ";

    /**
     * Runs 25 CREATE statements in source order inside one try block. The first statement that
     * throws ends the method, and the tables after it are not created. Tables created by earlier
     * statements remain, because this method opens no transaction of its own; they go away only if
     * an enclosing transaction of the caller rolls back.
     */
    public static void createTable(SQLiteDatabase sqLiteDatabase) {
        // A null database makes the call a silent no-op: nothing is created and nothing is logged.
        if (sqLiteDatabase == null)
            return;
        // Only payableCategory and expend declare a syncStatus column. insertBatchCust deletes
        // with "syncStatus<>1", so for a row with a uuid it works only against those two tables.
        // Several tables, such as files, pays and invoices, have no status column, so
        // getNotDeleted cannot be appended to queries on them. receiverplan and expendPlan use
        // literal commas and padded names such as " contractUUID ", but SQLite ignores the spaces,
        // so their columns get the plain names.
        try {
            //合同表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "contracts (_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP+
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "serialNumber" + TEXT_TYPE + COMMA_SEP+
                    "customerId" + TEXT_TYPE + COMMA_SEP+
                    "name" + TEXT_TYPE + COMMA_SEP+
                    "fee" + DOUBLE_TYPE + COMMA_SEP+
                    "receivedFee" + DOUBLE_TYPE + COMMA_SEP+
                    "unReceivedFee" + DOUBLE_TYPE + COMMA_SEP+
                    "dealTime" + TEXT_TYPE + COMMA_SEP+
                    "status" + INT_TYPE + COMMA_SEP+
                    "contractType" + INT_TYPE + COMMA_SEP+
                    "endTime" + TEXT_TYPE + COMMA_SEP+
                    "remindExpire" + INT_TYPE + COMMA_SEP+
                    "remark" + TEXT_TYPE + COMMA_SEP+
                    "prepay" + TEXT_TYPE + COMMA_SEP+
                    "prepaytime" + TEXT_TYPE + COMMA_SEP +
                    "remindCheck" + INT_TYPE + COMMA_SEP +
                    "remindCheckType" + INT_TYPE + COMMA_SEP +
                    "remindBeginTime" + TEXT_TYPE + COMMA_SEP +
                    "remindDate" + TEXT_TYPE + COMMA_SEP+
                    "subversion" + INT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");
            //客户表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "customers (_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP +
                    "uuid" + TEXT_TYPE + COMMA_SEP +
                    "name" + TEXT_TYPE + COMMA_SEP +
                    "addTime" + TEXT_TYPE + COMMA_SEP +
                    "uid" + TEXT_TYPE + COMMA_SEP +
                    "companyId" + TEXT_TYPE + COMMA_SEP +
                    "createdTime" + TEXT_TYPE + COMMA_SEP +
                    "lastModifyTime" + TEXT_TYPE + COMMA_SEP +
                    "status" + INT_TYPE + COMMA_SEP +
                    "subversion" + INT_TYPE + COMMA_SEP +
                    "contact" + TEXT_TYPE + COMMA_SEP +
                    "phone" + TEXT_TYPE + COMMA_SEP +
                    "address" + TEXT_TYPE + COMMA_SEP +
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP +
                    "remark" + " TEXT" +" )");
            //收款明细表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "receivers (_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP +
                    "uuid" + TEXT_TYPE + COMMA_SEP +
                    "contracId" + TEXT_TYPE + COMMA_SEP +
                    "fee" + DOUBLE_TYPE + COMMA_SEP +
                    "currency" + INT_TYPE + COMMA_SEP +
                    "receiveTime" + TEXT_TYPE + COMMA_SEP +
                    "receiveWay" + INT_TYPE + COMMA_SEP +
                    "receiveNumber" + TEXT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "remark" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "status" + INT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+" )");

            //用户表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "users(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP+
                    "name" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "status" + INT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");


            //收款计划
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "receiverplan(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE +
                    "," + "uuid" + TEXT_TYPE +
                    "," + " contractUUID " + " TEXT" +
                    "," + " status " + " INTEGER" +
                    "," + " extra " + " TEXT" +
                    "," + " fee " + " double" +
                    "," + " feeReceived " + " double" +
                    "," + " receiveTime " + " TEXT"+COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");
            //收款周期表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "contractCycles(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP+
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "cycleType" + INT_TYPE + COMMA_SEP+
                    "beginTime" + TEXT_TYPE + COMMA_SEP +
                    "monthReceiveDay" + TEXT_TYPE + COMMA_SEP +
                    "toReceiveFee" + DOUBLE_TYPE + COMMA_SEP +
                    "cycleCount" + INT_TYPE + COMMA_SEP +
                    "contractUUID" + TEXT_TYPE + COMMA_SEP +
                    "endTime" + TEXT_TYPE + COMMA_SEP+
                    "status" + INT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");
            //文件表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "files(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP +
                    "uuid" + TEXT_TYPE + COMMA_SEP +
                    "filePath" + TEXT_TYPE + COMMA_SEP +
                    "fileUrl" + TEXT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");
            //文件 合同对应表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "fileRelationships(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP +
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "fileType" + INT_TYPE + COMMA_SEP+
                    "foreignUUID" + TEXT_TYPE + COMMA_SEP +
                    "fileName" + TEXT_TYPE + COMMA_SEP +
                    "contractUUID" + TEXT_TYPE + COMMA_SEP+
                    "status" + INT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");
            //发票表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "invoices(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP +
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "invoiceRate" + INT_TYPE + COMMA_SEP+
                    "invoiceType" + INT_TYPE + COMMA_SEP +
                    "contractUUID" + TEXT_TYPE + COMMA_SEP +
                    "toReceivedUUID" + TEXT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");
            //应收提醒表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "remindCheckAccount(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP+
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "remindTime" + TEXT_TYPE + COMMA_SEP+
                    "contractUUID" + TEXT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");

            //应收款明细表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "receivables(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP+
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "fee" + DOUBLE_TYPE + COMMA_SEP+
                    "toreceiveTime" + TEXT_TYPE + COMMA_SEP +
                    "remark" + TEXT_TYPE + COMMA_SEP +
                    "contractUUID" + TEXT_TYPE + COMMA_SEP+
                    "businessTime" + TEXT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");
            //发票明细表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "invoicesItems(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP +
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "invoiceDate" + TEXT_TYPE + COMMA_SEP +
                    "invoiceFee" + DOUBLE_TYPE + COMMA_SEP+
                    "invoiceNumber" + TEXT_TYPE + COMMA_SEP+
                    "invoicesUUID" + TEXT_TYPE +COMMA_SEP+
                    "contractUUID" + TEXT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");
            //公司表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "companies(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP +
                    "uuid" + TEXT_TYPE + COMMA_SEP +
                    "cashFlow" + TEXT_TYPE + COMMA_SEP +
                    "companyName" + TEXT_TYPE + COMMA_SEP +
                    "authCode" + TEXT_TYPE +COMMA_SEP +
                    "cashTime" + TEXT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");


            //应付分类表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "payableCategory(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP +
                    "uuid" + TEXT_TYPE + COMMA_SEP +
                    "name" + TEXT_TYPE + COMMA_SEP +
                    "isSelected" + INT_TYPE + COMMA_SEP +
                    "isLocked" + INT_TYPE + COMMA_SEP +
                    "status" + INT_TYPE + COMMA_SEP +
                    "companyId" + TEXT_TYPE +COMMA_SEP +
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "syncStatus" + INT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");


            // payableCycles is the only table here without a label comment. Its monthPayDay is
            // INTEGER, while contractCycles and pactCycles keep monthReceiveDay as TEXT.
            // cyclePayBeginTime is declared with DOUBLE_TYPE, so numeric-looking values in it are
            // stored as numbers. Several payment-side tables copy a receive-side column list:
            // pactCycles matches contractCycles, expendables matches receivables, expendPlan
            // matches receiverplan, and invoicesPact and invoicesItemsPact match invoices and
            // invoicesItems. pact is contracts plus categoryUUID. A column change on one side is
            // not carried over to the other.
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "payableCycles(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP +
                    "uuid" + TEXT_TYPE + COMMA_SEP +
                    "beginTime" + TEXT_TYPE + COMMA_SEP +
                    "endTime" + TEXT_TYPE + COMMA_SEP +
                    "cycleType" + INT_TYPE + COMMA_SEP +
                    "monthPayDay" + INT_TYPE + COMMA_SEP +
                    "cyclePayBeginTime" + DOUBLE_TYPE + COMMA_SEP +
                    "toPayFee" + DOUBLE_TYPE+COMMA_SEP +
                    "companyId" + TEXT_TYPE+COMMA_SEP +
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");
            //应付表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "payables(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP +
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "fee" + DOUBLE_TYPE + COMMA_SEP+
                    "feePayed" + DOUBLE_TYPE + COMMA_SEP+
                    "topayTime" + TEXT_TYPE + COMMA_SEP +
                    "payType" + INT_TYPE + COMMA_SEP +
                    "cycleUUID" + TEXT_TYPE + COMMA_SEP+
                    "categoryUUID" + TEXT_TYPE +COMMA_SEP+
                    "remark" + TEXT_TYPE + COMMA_SEP+
                    "status" + INT_TYPE + COMMA_SEP+
                    "subversion" + INT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE +COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");


            //明细表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "pays(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP +
                    "uuid" + TEXT_TYPE + COMMA_SEP +
                    "fee" + DOUBLE_TYPE + COMMA_SEP +
                    "payWay" + INT_TYPE + COMMA_SEP +
                    "payDay" + TEXT_TYPE + COMMA_SEP +
                    "extra" + TEXT_TYPE + COMMA_SEP +
                    "payableUUID" + TEXT_TYPE + COMMA_SEP +
                    "categoryUUID" + TEXT_TYPE +COMMA_SEP +
                    "companyId" + TEXT_TYPE +COMMA_SEP +
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");

            //合同周期
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "pactCycles(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP+
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "cycleType" + INT_TYPE + COMMA_SEP+
                    "beginTime" + TEXT_TYPE + COMMA_SEP +
                    "monthReceiveDay" + TEXT_TYPE + COMMA_SEP +
                    "toReceiveFee" + DOUBLE_TYPE + COMMA_SEP +
                    "cycleCount" + INT_TYPE + COMMA_SEP +
                    "contractUUID" + TEXT_TYPE + COMMA_SEP +
                    "endTime" + TEXT_TYPE + COMMA_SEP+
                    "status" + INT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");
            //支出
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "expend (_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP+
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "contracId" + TEXT_TYPE + COMMA_SEP+
                    "fee" + DOUBLE_TYPE + COMMA_SEP+
                    "currency" + INT_TYPE + COMMA_SEP+
                    "expendTime" + TEXT_TYPE + COMMA_SEP +
                    "receiveWay" + INT_TYPE + COMMA_SEP +
                    "receiveNumber" + TEXT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "remark" + TEXT_TYPE + COMMA_SEP+
                    "customerUUID" + TEXT_TYPE + COMMA_SEP+
                    "categoryUUID" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "status" + INT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "syncStatus" + INT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+" )");
            //合同表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "pact (_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP+
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "serialNumber" + TEXT_TYPE + COMMA_SEP+
                    "customerId" + TEXT_TYPE + COMMA_SEP+
                    "name" + TEXT_TYPE + COMMA_SEP+
                    "fee" + DOUBLE_TYPE + COMMA_SEP+
                    "receivedFee" + DOUBLE_TYPE + COMMA_SEP+
                    "unReceivedFee" + DOUBLE_TYPE + COMMA_SEP+
                    "dealTime" + TEXT_TYPE + COMMA_SEP+
                    "status" + INT_TYPE + COMMA_SEP+
                    "contractType" + INT_TYPE + COMMA_SEP+
                    "endTime" + TEXT_TYPE + COMMA_SEP+
                    "remindExpire" + INT_TYPE + COMMA_SEP+
                    "remark" + TEXT_TYPE + COMMA_SEP+
                    "prepay" + TEXT_TYPE + COMMA_SEP+
                    "prepaytime" + TEXT_TYPE + COMMA_SEP +
                    "remindCheck" + INT_TYPE + COMMA_SEP +
                    "remindCheckType" + INT_TYPE + COMMA_SEP +
                    "remindBeginTime" + TEXT_TYPE + COMMA_SEP +
                    "remindDate" + TEXT_TYPE + COMMA_SEP +
                    "categoryUUID" + TEXT_TYPE + COMMA_SEP +
                    "subversion" + INT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");

            //剩余支出
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "expendPlan(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE +
                    "," + "uuid" + TEXT_TYPE +
                    "," + " contractUUID " + " TEXT" +
                    "," + " status " + " INTEGER" +
                    "," + " extra " + " TEXT" +
                    "," + " fee " + " double" +
                    "," + " feeReceived " + " double" +
                    "," + " receiveTime " + " TEXT"+COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");

            //付款提醒表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "remindCheckPact(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP+
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "remindTime" + TEXT_TYPE + COMMA_SEP+
                    "contractUUID" + TEXT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");

            //待付表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "expendables(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP+
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "fee" + DOUBLE_TYPE + COMMA_SEP+
                    "toreceiveTime" + TEXT_TYPE + COMMA_SEP +
                    "remark" + TEXT_TYPE + COMMA_SEP +
                    "contractUUID" + TEXT_TYPE + COMMA_SEP+
                    "businessTime" + TEXT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");

            //付款发票表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "invoicesPact(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP +
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "invoiceRate" + INT_TYPE + COMMA_SEP+
                    "invoiceType" + INT_TYPE + COMMA_SEP +
                    "contractUUID" + TEXT_TYPE + COMMA_SEP +
                    "toReceivedUUID" + TEXT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");

            //付款发票明细表
            sqLiteDatabase.execSQL(CREATE_TABLE_STR + "invoicesItemsPact(_id INTEGER" +
                    PRIMARY_KEY_AUTO_INCRE + COMMA_SEP +
                    "uuid" + TEXT_TYPE + COMMA_SEP+
                    "invoiceDate" + TEXT_TYPE + COMMA_SEP +
                    "invoiceFee" + DOUBLE_TYPE + COMMA_SEP+
                    "invoiceNumber" + TEXT_TYPE + COMMA_SEP+
                    "invoicesUUID" + TEXT_TYPE +COMMA_SEP+
                    "contractUUID" + TEXT_TYPE + COMMA_SEP+
                    "uid" + TEXT_TYPE + COMMA_SEP+
                    "companyId" + TEXT_TYPE + COMMA_SEP+
                    "createdTime" + TEXT_TYPE + COMMA_SEP+
                    "lastmodifyuid" + TEXT_TYPE + COMMA_SEP+
                    "lastModifyTime" + TEXT_TYPE+")");

        } catch (Exception e) {
            // The catch covers the android.database.SQLException that execSQL throws. It prints
            // the stack trace and returns normally, so the caller gets no signal of which
            // statements ran.
            e.printStackTrace();
        }
    }

    //清空表数据
    public static void clearTable(SQLiteDatabase db){
        // Like createTable, it returns on a null database before anything is logged. users is the
        // only table that createTable makes and that this method leaves out, so user rows survive
        // a clear.
        if(db==null)
            return;
        // The log line is written before any delete, so it appears even when the very first delete
        // fails.
        Logger.d("执行删除数据操作....");
        // The deletes run one at a time, with no try block and no transaction of their own. If a
        // table is missing, for example because createTable stopped early, execSQL throws and the
        // tables further down keep their rows. Tables already emptied stay empty unless the
        // caller's transaction rolls back. A DELETE without WHERE keeps the table and its
        // sqlite_sequence counter, so new _id values carry on from the old highest value.
        db.execSQL( "delete from contracts");
        db.execSQL("delete from customers");
        db.execSQL("delete from receivers");
        db.execSQL("delete from receiverplan");
        db.execSQL("delete from contractCycles");

        // The schema declares no foreign keys, so nothing forces an order on these deletes;
        // fileRelationships before files is simply the sequence used here.
        db.execSQL("delete from fileRelationships");
        db.execSQL("delete from files");
        db.execSQL("delete from invoices");
        db.execSQL("delete from remindCheckAccount");
        db.execSQL("delete from receivables");
        db.execSQL("delete from invoicesItems");
        // companies is emptied along with the business data, so the cashFlow, companyName and
        // authCode values stored locally are gone after a clear.
        db.execSQL("delete from companies");
        db.execSQL("delete from payableCycles");
        db.execSQL("delete from pays");
        db.execSQL("delete from payables");
        // payableCategory rows are deleted whatever their isSelected or isLocked flags say.
        db.execSQL("delete from payableCategory");
        db.execSQL("delete from pact");
        db.execSQL("delete from expend");
        db.execSQL("delete from expendPlan");
        db.execSQL("delete from pactCycles");
        db.execSQL("delete from invoicesPact");
        db.execSQL("delete from invoicesItemsPact");
        db.execSQL("delete from expendables");
        // remindCheckPact is cleared last, so a failure in any earlier delete leaves its rows in
        // place.
        db.execSQL("delete from remindCheckPact");
    }


}
