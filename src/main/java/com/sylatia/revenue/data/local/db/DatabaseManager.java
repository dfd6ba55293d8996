/*
 * Keeps one process-wide SQLite handle in a static field and picks the database file behind it: a
 * separate demo file in demo use, the registered helper's writable database for the real API, and
 * a separate test file otherwise. Callers register a DatabaseHelper through getInstance(helper)
 * and then call openDatabase. alterTable brings whatever database is currently open up to date by
 * creating tables and adding columns, and clearData reopens and empties it. closeDataExit closes
 * the handle and drops the singleton, so the next getInstance builds a fresh manager.
 */
package com.sylatia.revenue.data.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.utils.Storage;

import java.io.Closeable;
import java.io.IOException;

/**
 * Description: 数据库管理
 */
public class DatabaseManager implements Closeable {
    //数据库
    private static SQLiteDatabase mDatabase;
    /**
     * Static, so the registered helper is shared by every caller and survives closeDataExit.
     */
    private static DatabaseHelper mDatabaseHelper;

    private static DatabaseManager instance;

    /**
     * Replaces the helper on every call, even when the instance already exists; passing null
     * disables the real-API branch of openDatabase.
     */
    public static DatabaseManager getInstance(DatabaseHelper helper) {
        mDatabaseHelper = helper;
        return getInstance();
    }

    /**
     * The method is synchronized on the class, so concurrent first calls still create only one
     * manager.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    //打开数据库，重新打开或者新建
    public synchronized SQLiteDatabase openDatabase() {
        // Any exception is printed and the previous mDatabase is returned, which may be null or
        // closed.
        try {
            Storage.getString("ACTION_TARGET");
            // Demo use is checked before the real API, so a demo session always gets the demo
            // file.
            if (AppContext.getInstance().isDemoUsed()) {
                mDatabase = openOrCreateDemoDb();
            } else if (AppContext.getInstance().isRealApi()){
                // With no helper registered, this branch leaves mDatabase as it was.
                if (mDatabaseHelper != null) {
                    mDatabase = mDatabaseHelper.getWritableDatabase();
                }
            } else {
                mDatabase = openOrCreateTestApiDb();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDatabase;
    }

    public synchronized SQLiteDatabase openDatabaseDemo() {
        mDatabase = openOrCreateDemoDb();
        return mDatabase;
    }

    /**
     * 修改表，主要是添加列，表升级后用
     */
    public void alterTable() {
        // Nothing happens until openDatabase or openDatabaseDemo has set mDatabase.
        if (mDatabase == null) {
            return;
        }
        // TableCreateHelper.createTable runs before the columns are added. If a listed table is
        // still absent, its column check returns false and its ALTER throws.
        try {
            //新建表
            TableCreateHelper.createTable(mDatabase);

            AlterTableHelper alterTableHelper = new AlterTableHelper();

            // The three arrays are matched by index, 24 entries each. Entry 0 adds unReceivedFee
            // as double to contracts, and entry 23 adds payWay as INTEGER to pays.
            alterTableHelper.alterTables(mDatabase, new String[]{"contracts",
                    "contracts", "contracts","contracts", "contracts","contracts", "contracts", "contracts",
                    "contracts", "contracts","contracts", "contracts","customers", "customers","customers",
                    "customers", "customers","customers",  "receivers",
                    "fileRelationships", "remindCheckAccount", "invoices", "contracts", "pays"}, new String[]{
                    "unReceivedFee","contractType","endTime","remindExpire","remark","subversion", "prepay",
                    "prepaytime", "remindCheck", "remindCheckType", "remindBeginTime", "remindDate",
                    "contact","phone","remark","status","subversion","address","status",
                    "contractUUID", "contractUUID", "invoiceDate", "serialNumber", "payWay"
            }, new String[]{
                    "double","INTEGER","TEXT","INTEGER","TEXT","INTEGER", "TEXT",
                    "TEXT", "INTEGER", "INTEGER", "TEXT", "TEXT",
                    "TEXT", "TEXT", "TEXT", "INTEGER", "INTEGER","TEXT", "INTEGER",
                    "TEXT", "TEXT", "TEXT", "TEXT", "INTEGER",
            });

            // Nineteen entries, mostly lastmodifyuid as TEXT. This call runs only if the first one
            // did not throw, because both share one try.
            alterTableHelper.alterTables(mDatabase, new String[]{
                    "contracts","contractCycles","customers","fileRelationships","files",
                    "invoices","invoicesItems","payables","payableCategory","payableCycles",
                    "pays","receiverplan", "receivers",  "remindCheckAccount","receivables",
                    "users", "receivables", "expend", "payableCategory"}, new String[]{
                    "lastmodifyuid","lastmodifyuid","lastmodifyuid","lastmodifyuid","lastmodifyuid",
                    "lastmodifyuid", "lastmodifyuid", "lastmodifyuid", "lastmodifyuid", "lastmodifyuid",
                    "lastmodifyuid", "lastmodifyuid", "lastmodifyuid","lastmodifyuid","lastmodifyuid",
                    "lastmodifyuid","businessTime", "syncStatus", "syncStatus"
            }, new String[]{
                    "TEXT","TEXT","TEXT","TEXT","TEXT","TEXT", "TEXT",
                    "TEXT", "TEXT", "TEXT", "TEXT", "TEXT",
                    "TEXT","TEXT","TEXT","TEXT","TEXT", "INTEGER", "INTEGER" });
                } catch (Exception e) {
            // The failure is only printed; columns added before it stay in the schema.
            e.printStackTrace();
        }

    }

    /**
     * 清除数据，退出系统同步清除数据
     */
    public synchronized void clearData() {
        // Going through openDatabase clears whichever database the current mode selects, not just
        // the last handle.
        mDatabase = openDatabase();
        if (mDatabase != null) {
            //清除数据库
            TableCreateHelper.clearTable(mDatabase);
        }
    }

    //演示账号用的数据库
    private SQLiteDatabase openOrCreateDemoDb() {
        // The current handle is reused only when it is open and its path contains the demo file
        // name. Otherwise the demo file is opened or created.
        try {
            if (mDatabase == null || !mDatabase.isOpen()) {
                return AppContext.getInstance().getApplicationContext().openOrCreateDatabase(
                        "jiyingshou_demo.db", Context.MODE_PRIVATE, null);
            }
            if (!mDatabase.getPath().contains("jiyingshou_demo.db")) {
                return AppContext.getInstance().getApplicationContext().openOrCreateDatabase(
                        "jiyingshou_demo.db", Context.MODE_PRIVATE, null);
            } else {
                return mDatabase;
            }
        }catch (Exception e){
            // After any error it tries to open once more; an error there reaches openDatabase's
            // catch.
            e.printStackTrace();
            return AppContext.getInstance().getApplicationContext().openOrCreateDatabase(
                    "jiyingshou_demo.db", Context.MODE_PRIVATE, null);
        }
    }

    //测试环境下用的数据库，避免影响生产数据，和演示账号数据
    private static synchronized SQLiteDatabase openOrCreateTestApiDb() {
        // Same reuse rule with the test file name. For example, an open demo handle fails the path
        // check, so the test database is opened instead.
        try {
            if (mDatabase == null || !mDatabase.isOpen()) {
                return AppContext.getInstance().getApplicationContext().openOrCreateDatabase(
                        "jiyingshou_app_test.db", Context.MODE_PRIVATE, null);
            }
            if (!mDatabase.getPath().contains("jiyingshou_app_test.db")) {
                return AppContext.getInstance().getApplicationContext().openOrCreateDatabase(
                        "jiyingshou_app_test.db", Context.MODE_PRIVATE, null);
            } else {
                return mDatabase;
            }
        }catch (Exception e){
            e.printStackTrace();
            return AppContext.getInstance().getApplicationContext().openOrCreateDatabase(
                    "jiyingshou_app_test.db", Context.MODE_PRIVATE, null);
        }
    }

    @Override
    public void close() throws IOException {
        // The reference stays set after closing. The reuse checks then see it as not open and open
        // the file again.
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    //退出程序时调用此函数，释放数据库资源
    public void closeDataExit() {
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
        // Clearing instance together with the nulled handle makes the next getInstance and
        // openDatabase start fresh; the static helper is kept.
        instance = null;
    }
}
