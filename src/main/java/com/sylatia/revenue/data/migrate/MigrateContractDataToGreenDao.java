/*
 * Copies contracts, customers, receivers and receiver plans from an older read-only SQLite file
 * into new tables through the db helper classes, once per migration code. startMigrate calls
 * initDb to open the file into the shared db field and compares the stored "KEY_MIGRATED_CODE"
 * with MIGRATE_CODE. It then runs the four copies, records the code and closes the database. Each
 * migrate method reads every row of one table, maps its columns onto an entity, turns isdeleted
 * into an isValid flag, builds a table row and saves the whole batch. The migrate methods read the
 * db field, so initDb must have opened it before any of them is called.
 */
package com.sylatia.revenue.data.migrate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.DatabaseManager;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.CustomerDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverPlanDbHelper;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.ReceiverPlanTable;
import com.sylatia.revenue.databaseEntity.ReceiversTable;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MigrateContractDataToGreenDao {

    /**
     * Name of the legacy database file, resolved through AppContext for both the existence check
     * and the path lookup.
     */
    private final String DB_FILE = "jihetong_app.db";

    /**
     * Code recorded after a pass; startMigrate skips the copy when the stored code is at least
     * this value, so raising it makes the copy run once more.
     */
    private final int MIGRATE_CODE = 9;
    /**
     * Stays empty when the canonical path lookup throws, and in that case no database is opened.
     */
    private String dbPath = "";

    /**
     * Read-only handle shared by all four migrate methods; null until initDb opens it.
     */
    private SQLiteDatabase db;

    private DatabaseManager dbManager = new DatabaseManager();

    public MigrateContractDataToGreenDao() {


    }

    /**
     * Returns null when the file is missing. Otherwise it resolves the canonical path and opens
     * the file read-only into db. If the path lookup throws, dbPath stays empty and whatever db
     * already holds is returned, which is null on a first call.
     */
    private SQLiteDatabase initDb() {
        boolean isExist = AppContext.getInstance()
                .checkDbFileExist(DB_FILE);
        if (!isExist) {
            Logger.d("migrate", "jihetong_app.db不存在");
            return null;
        }
        try {
            dbPath = AppContext.getInstance()
                    .getDatabasePath(DB_FILE)
                    .getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(dbPath)) {
            db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        }
        return db;
    }

    /**
     * Stops at once when there is no legacy file, so the stored code is left untouched and a later
     * call checks again.
     */
    public void startMigrate() {
        if (initDb() == null)
            return;

        int latestMigrateCode = StringUtils.toInt(HaoConnect.getString("KEY_MIGRATED_CODE"));
        // A stored code of at least MIGRATE_CODE means this pass already ran, so only the database
        // is closed.
        if (latestMigrateCode >= MIGRATE_CODE) {
            Logger.d("migrate", "migrateCode最新");
            closeDb(db);
            return;
        }

        // Query and row errors are caught inside each migrate method, so the later steps still run
        // and the code is recorded even when some rows were skipped.
        migrateContractData();
        migrateCustomerData();
        migrateReceiverData();
        migrateReceiverPlanData();

        //更新版本
        HaoConnect.putString("KEY_MIGRATED_CODE", StringUtils.toString(MIGRATE_CODE));
        // closeDb does not reset the db field, so the field still refers to the closed handle
        // afterwards.
        closeDb(db);
    }

    /**
     * Returns the table rows that were built and saved. The list is empty when the query fails or
     * the table has no rows.
     */
    public List<ContractsTable> migrateContractData() {
        List<ContractsTable> list = new ArrayList<>();
        ContractDbHelper dbHelper = new ContractDbHelper(AppContext.getInstance());
        Cursor cursor = null;
        try {
            int status;
            cursor = db.rawQuery("select * from contracts", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    try {
                        Contract bean = new Contract();
                        // isdeleted is read as an int and later inverted into isValid.
                        status = StringUtils.toInt(cursor.getInt(cursor.getColumnIndex("isdeleted")));
                        bean.setGuid(StringUtils.toString(cursor.getString(cursor.getColumnIndex("uuid"))));
                        bean.setCustomerUUID(StringUtils.toString(cursor.getString(cursor.getColumnIndex("customerId"))));
                        bean.setName(StringUtils.toString(cursor.getString(cursor.getColumnIndex("name"))));
                        // Amounts are stored as text in the legacy table and parsed into doubles
                        // here.
                        bean.setFee(StringUtils.toDouble(cursor.getString(cursor.getColumnIndex("fee"))));
                        bean.setReceivedFee(StringUtils.toDouble(cursor.getString(cursor.getColumnIndex("receivedFee"))));
                        bean.setDealTime(StringUtils.toString(cursor.getString(cursor.getColumnIndex("dealTime"))));
                        bean.setStatus(StringUtils.toInt(cursor.getString(cursor.getColumnIndex("status"))));
                        bean.setUserId(StringUtils.toString(cursor.getString(cursor.getColumnIndex("uid"))));
                        // The auth code comes from the running app, not from the legacy row, so
                        // every copied row carries the current one.
                        bean.setAuthCode(AppContext.getInstance().getAuthCode());
                        bean.setCreatedTime(StringUtils.toString(cursor.getString(cursor.getColumnIndex("createdTime"))));
                        bean.setModifyTime(StringUtils.toString(cursor.getString(cursor.getColumnIndex("lastModifyTime"))));
                        // For example, isdeleted 0 gives isValid 1, while isdeleted 1 or any other
                        // value gives isValid 0.
                        bean.setIsValid(status == 0 ? 1 : 0);
                        // Every migrated row starts at subversion 0.
                        bean.setSubversion(0);
                        list.add(dbHelper.buildTable(bean));
                    } catch (Exception e) {
                        // A row that cannot be read is logged and skipped; the rows after it
                        // are still copied.
                        Log.e("queryAllData:", e.toString());
                    }
                }
            }
        } catch (Exception e) {
            // A failure of the query itself lands here, leaving the list empty so nothing is
            // saved.
            Log.e("queryAllData:", e.toString());
        } finally {
            // The cursor is closed in the finally block even when the query or the loop throws.
            closeCursor(cursor);
        }
        // Rows are saved in one batch after the cursor is closed, and only when at least one row
        // was built.
        if (!list.isEmpty()) {
            dbHelper.saveTableList(list, false);
        }
        return list;
    }

    /**
     * Copies the customers table in the same way as migrateContractData, with no fee fields.
     */
    public List<CustomersTable> migrateCustomerData() {
        List<CustomersTable> list = new ArrayList<>();
        CustomerDbHelper dbHelper = new CustomerDbHelper(AppContext.getInstance());
        Cursor cursor = null;
        try {
            int status;
            cursor = db.rawQuery("select * from customers", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    try {
                        Customer bean = new Customer();
                        status = StringUtils.toInt(cursor.getInt(cursor.getColumnIndex("isdeleted")));
                        bean.setGuid(StringUtils.toString(cursor.getString(cursor.getColumnIndex("uuid"))));
                        bean.setName(StringUtils.toString(cursor.getString(cursor.getColumnIndex("name"))));
                        bean.setAddTime(StringUtils.toString(cursor.getString(cursor.getColumnIndex("addTime"))));
                        bean.setUserId(StringUtils.toString(cursor.getString(cursor.getColumnIndex("uid"))));
                        bean.setAuthCode(AppContext.getInstance().getAuthCode());
                        bean.setCreatedTime(StringUtils.toString(cursor.getString(cursor.getColumnIndex("createdTime"))));
                        bean.setModifyTime(StringUtils.toString(cursor.getString(cursor.getColumnIndex("lastModifyTime"))));
                        // Status is not read from the legacy row; every copied customer gets 1.
                        bean.setStatus(1);
                        bean.setIsValid(status == 0 ? 1 : 0);
                        bean.setSubversion(0);
                        list.add(dbHelper.buildTable(bean));
                    } catch (Exception e) {
                        // A row that cannot be read is logged and skipped; the rows after it
                        // are still copied.
                        Log.e("queryAllData:", e.toString());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("queryAllData:", e.toString());
        } finally {
            closeCursor(cursor);
        }
        if (!list.isEmpty()) {
            dbHelper.saveTableList(list, false);
        }
        return list;
    }

    /**
     * Copies the receiverplan table. contractUUID goes to contractId, extra goes to remark, fee
     * goes to money, and receiveTime goes to date.
     */
    public List<ReceiverPlanTable> migrateReceiverPlanData() {
        List<ReceiverPlanTable> list = new ArrayList<>();
        ReceiverPlanDbHelper dbHelper = new ReceiverPlanDbHelper(AppContext.getInstance());
        Cursor cursor = null;
        try {
            int status;
            cursor = db.rawQuery("select * from receiverplan", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    try {
                        ReceiverPlanBean bean = new ReceiverPlanBean();
                        // isdeleted drives isValid in the same way as in the contract copy.
                        status = StringUtils.toInt(cursor.getInt(cursor.getColumnIndex("isdeleted")));
                        bean.setGuid(StringUtils.toString(cursor.getString(cursor.getColumnIndex("uuid"))));
                        bean.setContractId(StringUtils.toString(cursor.getString(cursor.getColumnIndex("contractUUID"))));
                        bean.setStatus(StringUtils.toInt(cursor.getString(cursor.getColumnIndex("status"))));
                        bean.setRemark(StringUtils.toString(cursor.getString(cursor.getColumnIndex("extra"))));
                        bean.setMoney(StringUtils.toDouble(cursor.getString(cursor.getColumnIndex("fee"))));
                        // feeReceived is parsed from text just as fee is.
                        bean.setFeeReceived(StringUtils.toDouble(cursor.getString(cursor.getColumnIndex("feeReceived"))));
                        bean.setDate(StringUtils.toString(cursor.getString(cursor.getColumnIndex("receiveTime"))));
                        bean.setUserId(StringUtils.toString(cursor.getString(cursor.getColumnIndex("uid"))));
                        bean.setAuthCode(AppContext.getInstance().getAuthCode());
                        bean.setCreatedTime(StringUtils.toString(cursor.getString(cursor.getColumnIndex("createdTime"))));
                        bean.setModifyTime(StringUtils.toString(cursor.getString(cursor.getColumnIndex("lastModifyTime"))));
                        bean.setIsValid(status == 0 ? 1 : 0);
                        bean.setSubversion(0);
                        list.add(dbHelper.buildTable(bean));
                    } catch (Exception e) {
                        // A row that cannot be read is logged and skipped; the rows after it
                        // are still copied.
                        Log.e("queryAllData:", e.toString());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("queryAllData:", e.toString());
        } finally {
            closeCursor(cursor);
        }
        if (!list.isEmpty()) {
            dbHelper.saveTableList(list, false);
        }
        return list;
    }

    /**
     * Copies the receivers table. The contract link is read from the column spelled "contracId",
     * and receiveWay is parsed as an int into receivedWay.
     */
    public List<ReceiversTable> migrateReceiverData() {
        List<ReceiversTable> list = new ArrayList<>();
        ReceiverDbHelper dbHelper = new ReceiverDbHelper(AppContext.getInstance());
        Cursor cursor = null;
        try {
            int status;
            cursor = db.rawQuery("select * from receivers", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    try {
                        Receiver bean = new Receiver();
                        status = StringUtils.toInt(cursor.getInt(cursor.getColumnIndex("isdeleted")));
                        bean.setGuid(StringUtils.toString(cursor.getString(cursor.getColumnIndex("uuid"))));
                        // The column name must match the legacy schema exactly; if the name is not
                        // found, the read fails and the row is skipped by the catch below.
                        bean.setContractUUID(StringUtils.toString(cursor.getString(cursor.getColumnIndex("contracId"))));
                        bean.setFee(StringUtils.toDouble(cursor.getString(cursor.getColumnIndex("fee"))));
                        // Currency is stored as text and parsed into an int code.
                        bean.setCurrency(StringUtils.toInt(cursor.getString(cursor.getColumnIndex("currency"))));
                        bean.setReceiveTime(StringUtils.toString(cursor.getString(cursor.getColumnIndex("receiveTime"))));
                        bean.setReceivedWay(StringUtils.toInt(cursor.getString(cursor.getColumnIndex("receiveWay"))));
                        bean.setReceiveNumber(StringUtils.toString(cursor.getString(cursor.getColumnIndex("receiveNumber"))));
                        bean.setUserId(StringUtils.toString(cursor.getString(cursor.getColumnIndex("uid"))));
                        bean.setAuthCode(AppContext.getInstance().getAuthCode());
                        bean.setRemark(StringUtils.toString(cursor.getString(cursor.getColumnIndex("remark"))));
                        bean.setCreatedTime(StringUtils.toString(cursor.getString(cursor.getColumnIndex("createdTime"))));
                        bean.setLastModifyTime(StringUtils.toString(cursor.getString(cursor.getColumnIndex("lastModifyTime"))));
                        bean.setIsValid(status == 0 ? 1 : 0);
                        // As with customers, status is fixed at 1 instead of being copied.
                        bean.setStatus(1);
                        bean.setSubversion(0);
                        list.add(dbHelper.buildTable(bean));
                    } catch (Exception e) {
                        // A row that cannot be read is logged and skipped; the rows after it
                        // are still copied.
                        Log.e("queryAllData:", e.toString());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("queryAllData:", e.toString());
        } finally {
            closeCursor(cursor);
        }
        if (!list.isEmpty()) {
            // Only a non-empty batch is handed to the helper.
            dbHelper.saveTableList(list, false);
        }
        return list;
    }


    /**
     * Closes the database first and then the cursor; either argument may be null.
     */
    public void closeDbAndCursor(SQLiteDatabase db, Cursor cursor) {
        closeDb(db);
        closeCursor(cursor);
    }

    /**
     * A null handle is ignored, so this can run after initDb returned null.
     */
    public void closeDb(SQLiteDatabase db) {
        if (db != null) {
            db.close();
        }
    }

    /**
     * A null cursor is ignored, which covers the case where rawQuery threw before the cursor was
     * assigned.
     */
    public void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
