/*
 * Adds missing columns to existing SQLite tables. Callers pass three parallel arrays. For each
 * index the helper reads the table's column names with an empty SELECT, and it runs ALTER TABLE
 * ... ADD only when that column is absent, so rerunning the same list adds nothing twice.
 * alterTables lets the first SQL error escape to the caller, while alterTablesNew swallows it; in
 * both, entries before the failure stay applied and later entries are skipped. The BaseDbHelper
 * overrides do nothing and return null or 0, so the class is used only for its column-adding
 * methods.
 */
package com.sylatia.revenue.data.local.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.revenue.data.local.db.dbhelper.BaseDbHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class AlterTableHelper extends BaseDbHelper {
    /**
     * No-argument constructor, used by the database managers, which create this helper without a
     * Context.
     */
    public AlterTableHelper() {
    }

    public AlterTableHelper(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao getTableDao() {
        return null;
    }
    @Override
    public long querySubversion() {
        return 0;
    }
    @Override
    public void updateInfos(List info) {}
    @Override
    public void updateInfoSubversion(int subversion) {}
    @Override
    public List queryNoUpdate() {
        return null;
    }
    @Override
    public void deleteInvalid() {}

    /**
     * 如果已经存在该字段，返回true
     */
    private static boolean checkColumnExistLegacy(SQLiteDatabase db, String tableName,
                                                  String columnName) {
        Cursor c = null;
        boolean result = false;
        try {
            c = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            result = c != null && (c.getColumnIndex(columnName) != -1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Entry i adds column columnName[i] of type columnType[i] to table tableNames[i]. Any
     * exception from the check-and-alter loop propagates, and entries already altered are not
     * rolled back.
     */
    public  void alterTables(SQLiteDatabase db, String tableNames[],
            String columnName[], String columnType[]) {
        // A null db or an empty tableNames array does nothing. columnName and columnType must be
        // at least as long as tableNames, or the loop throws ArrayIndexOutOfBoundsException
        // partway through.
        if (db != null && tableNames.length > 0) {
            for (int i = 0; i < tableNames.length; i++) {
                if (!checkColumnExists(db, tableNames[i], columnName[i])) {
                    // For example, ("contracts", "remark", "TEXT") builds "alter table contracts
                    // add remark TEXT". The type string goes into the SQL as given.
                    db.execSQL("alter table " + tableNames[i] + " add " + columnName[i] + " "
                            + columnType[i]);
                }
            }
        }
    }

    /**
     * Same as alterTables, but it catches any exception. The first failing entry ends the
     * loop and the exception does not reach the caller.
     */
    public void alterTablesNew(SQLiteDatabase db, String tableNames[],
            String columnName[], String columnType[]) {
        try {
            if (db != null && tableNames.length > 0) {
                for (int i = 0; i < tableNames.length; i++) {
                    // A missing table makes the check return false, so the ALTER below runs,
                    // throws, and silently ends the loop.
                    if (!checkColumnExistNew(db, tableNames[i], columnName[i])) {
                        db.execSQL("alter table " + tableNames[i] + " add " + columnName[i] + " "
                                + columnType[i]);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 如果已经存在该字段，返回true
     */
    private static boolean checkColumnExists(SQLiteDatabase db, String tableName,
                                             String columnName) {
        // Errors are printed and reported as false, which leads the caller to attempt the ALTER.
        Cursor c = null;
        boolean result = false;
        try {
            // True when the table has a column with exactly this name. A missing table makes the
            // query fail and so gives false.
            c = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            result = c != null && (c.getColumnIndex(columnName) != -1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when getColumnIndex throws.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Same check as checkColumnExists but without logging, and it is an instance method.
     */
    private boolean checkColumnExistNew(SQLiteDatabase db, String tableName,
                                        String columnName) {
        Cursor c = null;
        boolean result = false;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names for
            // getColumnIndex.
            c = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            result = c != null && (c.getColumnIndex(columnName) != -1);
        } catch (Exception e) {
            // 查询失败时视为字段不存在
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return result;
    }
}
