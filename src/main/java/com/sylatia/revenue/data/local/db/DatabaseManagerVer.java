/*
 * Variant of the database manager that runs the column migration on every open. openDatabase uses
 * the demo file when the stored action target equals the demo marker, the registered helper's
 * writable database for the real API, and a test file otherwise. It then creates tables and adds
 * missing columns before returning the handle. A handle already open on the same file is reused
 * through an exact path comparison. All state sits in static fields, so every caller shares one
 * handle and one helper.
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
public class DatabaseManagerVer implements Closeable {
    private static String DB_PATH = "/data/data/com.sylatia.revenue/databases/";
    private static SQLiteDatabase mDatabase;
    private static DatabaseHelper mDatabaseHelper;

    private static final int newDemoVersion = 6;

    private static DatabaseManagerVer instance;

    /**
     * Replaces the shared helper on every call, even when the singleton already exists.
     */
    public static DatabaseManagerVer getInstance(DatabaseHelper helper) {
        mDatabaseHelper = helper;
        return getInstance();
    }

    public static synchronized DatabaseManagerVer getInstance() {
        if (instance == null) {
            synchronized (DatabaseManagerVer.class) {
                if (instance == null) {
                    instance = new DatabaseManagerVer();
                }
            }
        }
        return instance;
    }


    //打开数据库，重新打开或者新建
    public synchronized SQLiteDatabase openDatabase() {
        try {
            if ("TARGET_DEMO_USE".equals(Storage.getString("ACTION_TARGET"))) {
                mDatabase = openOrCreateDemoDb();
            } else if (AppContext.getInstance().isRealApi()){
                // If no helper was registered, this call throws; the exception is printed and
                // mDatabase keeps its previous value.
                mDatabase = mDatabaseHelper.getWritableDatabase();
            } else {
                mDatabase = openOrCreateTestApiDb();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when opening failed; alterTable itself returns early on a null handle.
        alterTable();
        return mDatabase;
    }

    public synchronized SQLiteDatabase openDatabaseDemo() {
        mDatabase = openOrCreateDemoDb();
        //更新数据库表
        alterTable();
        return mDatabase;
    }

    //修改表，主要是添加列，表升级后用
    private void alterTable() {
        if (mDatabase == null) {
            return;
        }
        try {
            //新建表
            TableCreateHelper.createTable(mDatabase);

            AlterTableHelper alterTableHelper = new AlterTableHelper();

            // alterTablesNew swallows a failure on this single entry, so the alterTables call
            // below still runs.
            alterTableHelper.alterTablesNew(mDatabase, new String[]{
                    "contractCycles",}, new String[]{
                    "uuid"
            }, new String[]{
                    "text"});

            // Thirteen parallel entries. For example, entry 6 adds contact as TEXT to customers.
            alterTableHelper.alterTables(mDatabase, new String[]{"contracts",
                    "contracts", "contracts","contracts", "contracts","contracts",
                    "customers", "customers","customers",
                    "customers", "customers","customers",  "receivers",}, new String[]{
                    "unReceivedFee","contractType","endTime","remindExpire","remark","subversion",
                    "contact","phone","remark","status","subversion","address","status"
            }, new String[]{
                    "double","INTEGER","TEXT","INTEGER","TEXT","INTEGER",
                    "TEXT", "TEXT", "TEXT", "INTEGER", "INTEGER","TEXT", "INTEGER"
            });

        } catch (Exception e) {
            // Only printed; columns added before the failure remain.
            e.printStackTrace();
        }
    }

    /**
     * 清除数据，退出系统同步清除数据
     */
    public synchronized void clearData() {
        mDatabase = openDatabase();
        if (mDatabase != null) {
            //清除数据库
            TableCreateHelper.clearTable(mDatabase);
        }
    }

    //演示账号用的数据库
    private SQLiteDatabase openOrCreateDemoDb() {
        // Stays null if opening fails, and openDatabase then stores that null.
        SQLiteDatabase testDatabaseDemo = null;
        try {
            testDatabaseDemo = reuseIfOpen("jiyingshou_demo.db");
            if (testDatabaseDemo == null) {
                testDatabaseDemo = AppContext.getInstance().getApplicationContext().openOrCreateDatabase(
                        "jiyingshou_demo.db", Context.MODE_PRIVATE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return testDatabaseDemo;
    }

    //测试环境下用的数据库，避免影响生产数据，和演示账号数据
    private SQLiteDatabase openOrCreateTestApiDb() {
        // Same pattern as the demo database: null is returned when opening throws.
        SQLiteDatabase testDatabaseApi = null;
        try {
            testDatabaseApi = reuseIfOpen("jiyingshou_app_test.db");
            if (testDatabaseApi == null) {
                testDatabaseApi = AppContext.getInstance().getApplicationContext().openOrCreateDatabase(
                        "jiyingshou_app_test.db", Context.MODE_PRIVATE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return testDatabaseApi;
    }

    //当前已打开的同名数据库直接复用
    private SQLiteDatabase reuseIfOpen(String name) {
        Context context = AppContext.getInstance().getApplicationContext();
        // Compares the full path from getDatabasePath with the open handle's path, so only the
        // same file matches. A closed handle or a different file yields null, and the caller opens
        // the file anew.
        if (mDatabase != null && mDatabase.isOpen()
                && context.getDatabasePath(name).getPath().equals(mDatabase.getPath())) {
            return mDatabase;
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        if (mDatabase != null) {
            // The reference is kept; reuseIfOpen then rejects it because it is no longer open.
            mDatabase.close();
        }
    }

    //退出程序时调用此函数，释放数据库资源
    public void closeDataExit() {
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
        // The next getInstance creates a new manager, but the static helper is kept.
        instance = null;
    }
}
