/*
 * Maps PactTable objects to and from the SQLite table PACT_TABLE through greenDAO's AbstractDao,
 * keyed by the String uuid rather than by the numeric ID column. The Properties ordinals set one
 * column order that everything shares: createTable lists the columns in it, both bindValues
 * overloads bind parameter ordinal + 1, and readKey and both readEntity methods read cursor column
 * offset + ordinal. createTable has to run before any read or write. An entity needs a non-null
 * uuid before insert, because UUID is declared TEXT PRIMARY KEY NOT NULL. Object-typed fields may
 * be SQL NULL, while primitive fields map to NOT NULL columns and are bound unconditionally.
 */
package com.sylatia.revenue.databaseEntity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PACT_TABLE".
*/
public class PactTableDao extends AbstractDao<PactTable, String> {

    /**
     * The bare table name; the DDL and DROP statements below spell the same name in double quotes.
     */
    public static final String TABLENAME = "PACT_TABLE";

    /**
     * Each Property's first argument is its ordinal. That ordinal is both the cursor offset read
     * in readEntity and one less than the 1-based bind index used in bindValues. The fourth
     * argument marks the primary key, and Uuid is the only Property where it is true.
     */
    public static class Properties {
        /**
         * Despite its name, Id is not the key: its key flag is false and its column is a plain
         * nullable INTEGER, so it is bound only when non-null.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property CompanyID = new Property(1, long.class, "companyID", false, "COMPANY_ID");
        public final static Property CustomerID = new Property(2, long.class, "customerID", false, "CUSTOMER_ID");
        public final static Property SalesID = new Property(3, long.class, "salesID", false, "SALES_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property SerialNumber = new Property(5, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property DealTime = new Property(6, String.class, "dealTime", false, "DEAL_TIME");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Fee = new Property(8, double.class, "fee", false, "FEE");
        public final static Property FeeExpend = new Property(9, double.class, "feeExpend", false, "FEE_EXPEND");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        public final static Property CategoryUUID = new Property(11, String.class, "categoryUUID", false, "CATEGORY_UUID");
        public final static Property LastModifyTime = new Property(12, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property AuthCode = new Property(13, String.class, "authCode", false, "AUTH_CODE");
        public final static Property CustomerUUID = new Property(14, String.class, "customerUUID", false, "CUSTOMER_UUID");
        /**
         * Ordinal 15, so readKey reads offset + 15 and bindValues binds parameter 16.
         */
        public final static Property Uuid = new Property(15, String.class, "uuid", true, "UUID");
        public final static Property SalesUUID = new Property(16, String.class, "salesUUID", false, "SALES_UUID");
        public final static Property Expendd = new Property(17, String.class, "expendd", false, "EXPENDD");
        public final static Property FeeUnexpendd = new Property(18, double.class, "feeUnexpendd", false, "FEE_UNEXPENDD");
        public final static Property PactType = new Property(19, int.class, "pactType", false, "PACT_TYPE");
        public final static Property EndTime = new Property(20, String.class, "endTime", false, "END_TIME");
        public final static Property RemindExpire = new Property(21, int.class, "remindExpire", false, "REMIND_EXPIRE");
        public final static Property Remark = new Property(22, String.class, "remark", false, "REMARK");
        public final static Property Prepay = new Property(23, double.class, "prepay", false, "PREPAY");
        public final static Property Prepaytime = new Property(24, String.class, "prepaytime", false, "PREPAYTIME");
        public final static Property RemindCheck = new Property(25, int.class, "remindCheck", false, "REMIND_CHECK");
        public final static Property RemindBeginTime = new Property(26, String.class, "remindBeginTime", false, "REMIND_BEGIN_TIME");
        public final static Property RemindDate = new Property(27, int.class, "remindDate", false, "REMIND_DATE");
        public final static Property RemindCheckType = new Property(28, int.class, "remindCheckType", false, "REMIND_CHECK_TYPE");
        public final static Property OpUserID = new Property(29, int.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(30, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(31, long.class, "isValid", false, "IS_VALID");
    }

    /**
     * Builds the DAO from table metadata alone; the overload below also takes the DaoSession that
     * the base class is linked to.
     */
    public PactTableDao(DaoConfig config) {
        super(config);
    }

    public PactTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates PACT_TABLE with columns in Properties order. With ifNotExists true the SQL starts
     * "CREATE TABLE IF NOT EXISTS", so running it again on an existing table does nothing. With
     * false, SQLite fails if PACT_TABLE already exists. Primitive fields get NOT NULL columns and
     * object fields get nullable ones.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared as a plain INTEGER, not INTEGER PRIMARY KEY, so it is not SQLite's rowid
        // alias; only UUID carries the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"PACT_TABLE\" (" + //
                "\"ID\" INTEGER," +
                "\"COMPANY_ID\" INTEGER NOT NULL ," +
                "\"CUSTOMER_ID\" INTEGER NOT NULL ," +
                "\"SALES_ID\" INTEGER NOT NULL ," +
                "\"NAME\" TEXT," +
                "\"SERIAL_NUMBER\" TEXT," +
                "\"DEAL_TIME\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"FEE\" REAL NOT NULL ," +
                "\"FEE_EXPEND\" REAL NOT NULL ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"CATEGORY_UUID\" TEXT," +
                "\"LAST_MODIFY_TIME\" TEXT," +
                "\"AUTH_CODE\" TEXT," +
                "\"CUSTOMER_UUID\" TEXT," +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"SALES_UUID\" TEXT," +
                "\"EXPENDD\" TEXT," +
                "\"FEE_UNEXPENDD\" REAL NOT NULL ," +
                "\"PACT_TYPE\" INTEGER NOT NULL ," +
                "\"END_TIME\" TEXT," +
                "\"REMIND_EXPIRE\" INTEGER NOT NULL ," +
                "\"REMARK\" TEXT," +
                "\"PREPAY\" REAL NOT NULL ," +
                "\"PREPAYTIME\" TEXT," +
                "\"REMIND_CHECK\" INTEGER NOT NULL ," +
                "\"REMIND_BEGIN_TIME\" TEXT," +
                "\"REMIND_DATE\" INTEGER NOT NULL ," +
                "\"REMIND_CHECK_TYPE\" INTEGER NOT NULL ," +
                "\"OP_USER_ID\" INTEGER NOT NULL ," +
                "\"SUBVERSION\" INTEGER NOT NULL ," +
                "\"IS_VALID\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a table that does not exist makes SQLite throw; in either case
     * every stored row is lost.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACT_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity's 32 fields into the parameters of a greenDAO DatabaseStatement. The index
     * is always ordinal + 1 because SQLite parameters are 1-based: for example, CompanyID has
     * ordinal 1 and binds at 2. The SQLiteStatement overload below must bind exactly the same way,
     * so a row is written identically whichever statement type is used.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PactTable entity) {
        // A statement can be reused for several entities, and clearing resets every parameter to
        // NULL first. Without this, a null field skipped below would keep the previous entity's
        // value.
        stmt.clearBindings();

        // A null id is skipped and leaves parameter 1 NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so these values go straight into their NOT NULL
        // columns.
        stmt.bindLong(2, entity.getCompanyID());
        stmt.bindLong(3, entity.getCustomerID());
        stmt.bindLong(4, entity.getSalesID());

        // Each String field follows the same pattern: bind when non-null, otherwise leave the
        // cleared NULL in place.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(6, serialNumber);
        }

        String dealTime = entity.getDealTime();
        if (dealTime != null) {
            stmt.bindString(7, dealTime);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
        // Fee and FeeExpend are doubles written as REAL at parameters 9 and 10 (ordinals 8 and 9).
        stmt.bindDouble(9, entity.getFee());
        stmt.bindDouble(10, entity.getFeeExpend());
        // The int status widens to long for bindLong; the column is INTEGER NOT NULL.
        stmt.bindLong(11, entity.getStatus());

        String categoryUUID = entity.getCategoryUUID();
        if (categoryUUID != null) {
            stmt.bindString(12, categoryUUID);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(13, lastModifyTime);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(14, authCode);
        }

        String customerUUID = entity.getCustomerUUID();
        if (customerUUID != null) {
            stmt.bindString(15, customerUUID);
        }

        // A null uuid leaves parameter 16 NULL, which the UUID column's NOT NULL primary key makes
        // SQLite reject on insert.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(16, uuid);
        }

        String salesUUID = entity.getSalesUUID();
        if (salesUUID != null) {
            stmt.bindString(17, salesUUID);
        }

        String expendd = entity.getExpendd();
        if (expendd != null) {
            stmt.bindString(18, expendd);
        }
        // FeeUnexpendd has ordinal 18, so it binds at 19.
        stmt.bindDouble(19, entity.getFeeUnexpendd());
        stmt.bindLong(20, entity.getPactType());

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(21, endTime);
        }
        stmt.bindLong(22, entity.getRemindExpire());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(23, remark);
        }
        stmt.bindDouble(24, entity.getPrepay());

        String prepaytime = entity.getPrepaytime();
        if (prepaytime != null) {
            stmt.bindString(25, prepaytime);
        }
        stmt.bindLong(26, entity.getRemindCheck());

        String remindBeginTime = entity.getRemindBeginTime();
        if (remindBeginTime != null) {
            stmt.bindString(27, remindBeginTime);
        }
        stmt.bindLong(28, entity.getRemindDate());
        stmt.bindLong(29, entity.getRemindCheckType());
        stmt.bindLong(30, entity.getOpUserID());
        stmt.bindLong(31, entity.getSubversion());
        // IsValid has the last ordinal, 31, so the highest index is 32, matching the 32 columns in
        // createTable.
        stmt.bindLong(32, entity.getIsValid());
    }

    /**
     * Performs the same mapping onto the Android framework's SQLiteStatement. When a column is
     * added, moved or removed, both overloads and the Properties ordinals have to change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PactTable entity) {
        // Clearing first keeps null fields NULL instead of carrying over values bound for an
        // earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompanyID());
        stmt.bindLong(3, entity.getCustomerID());
        stmt.bindLong(4, entity.getSalesID());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(6, serialNumber);
        }

        String dealTime = entity.getDealTime();
        if (dealTime != null) {
            stmt.bindString(7, dealTime);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
        stmt.bindDouble(9, entity.getFee());
        stmt.bindDouble(10, entity.getFeeExpend());
        stmt.bindLong(11, entity.getStatus());

        String categoryUUID = entity.getCategoryUUID();
        if (categoryUUID != null) {
            stmt.bindString(12, categoryUUID);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(13, lastModifyTime);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(14, authCode);
        }

        String customerUUID = entity.getCustomerUUID();
        if (customerUUID != null) {
            stmt.bindString(15, customerUUID);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(16, uuid);
        }

        String salesUUID = entity.getSalesUUID();
        if (salesUUID != null) {
            stmt.bindString(17, salesUUID);
        }

        String expendd = entity.getExpendd();
        if (expendd != null) {
            stmt.bindString(18, expendd);
        }
        stmt.bindDouble(19, entity.getFeeUnexpendd());
        stmt.bindLong(20, entity.getPactType());

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(21, endTime);
        }
        stmt.bindLong(22, entity.getRemindExpire());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(23, remark);
        }
        stmt.bindDouble(24, entity.getPrepay());

        String prepaytime = entity.getPrepaytime();
        if (prepaytime != null) {
            stmt.bindString(25, prepaytime);
        }
        stmt.bindLong(26, entity.getRemindCheck());

        String remindBeginTime = entity.getRemindBeginTime();
        if (remindBeginTime != null) {
            stmt.bindString(27, remindBeginTime);
        }
        stmt.bindLong(28, entity.getRemindDate());
        stmt.bindLong(29, entity.getRemindCheckType());
        stmt.bindLong(30, entity.getOpUserID());
        stmt.bindLong(31, entity.getSubversion());
        // Index 32 again closes the list, keeping the count in step with the other overload.
        stmt.bindLong(32, entity.getIsValid());
    }

    /**
     * Reads only the key. UUID is ordinal 15, so with offset 0 it reads column 15; if this table's
     * columns start at 10 in a wider cursor, it reads column 25. A NULL column gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
    }

    /**
     * Builds a new PactTable from the 32 columns starting at offset. Object-typed columns are
     * checked with isNull so SQL NULL becomes Java null. Primitive columns are read directly,
     * since their NOT NULL constraint guarantees a value. Arguments are passed in ordinal order,
     * which has to match the PactTable constructor's parameter order.
     */
    @Override
    public PactTable readEntity(Cursor cursor, int offset) {
        PactTable entity = new PactTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.getLong(offset + 2),
            cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.getDouble(offset + 8),
            cursor.getDouble(offset + 9),
            cursor.getInt(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
            cursor.getDouble(offset + 18),
            cursor.getInt(offset + 19),
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
            cursor.getInt(offset + 21),
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
            cursor.getDouble(offset + 23),
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
            cursor.getInt(offset + 25),
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26),
            cursor.getInt(offset + 27),
            cursor.getInt(offset + 28),
            cursor.getInt(offset + 29),
            cursor.getLong(offset + 30),
            cursor.getLong(offset + 31)
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance from the same 32 columns, using the same
     * order and null handling as the constructor form above, through the entity's setters.
     */
    @Override
    public void readEntity(Cursor cursor, PactTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyID(cursor.getLong(offset + 1));
        entity.setCustomerID(cursor.getLong(offset + 2));
        entity.setSalesID(cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSerialNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDealTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFee(cursor.getDouble(offset + 8));
        entity.setFeeExpend(cursor.getDouble(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setCategoryUUID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLastModifyTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAuthCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCustomerUUID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // The key column is overwritten too, so filling the instance from a row with a different
        // UUID changes which row it stands for.
        entity.setUuid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSalesUUID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExpendd(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFeeUnexpendd(cursor.getDouble(offset + 18));
        entity.setPactType(cursor.getInt(offset + 19));
        entity.setEndTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRemindExpire(cursor.getInt(offset + 21));
        entity.setRemark(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPrepay(cursor.getDouble(offset + 23));
        entity.setPrepaytime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRemindCheck(cursor.getInt(offset + 25));
        entity.setRemindBeginTime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRemindDate(cursor.getInt(offset + 27));
        entity.setRemindCheckType(cursor.getInt(offset + 28));
        entity.setOpUserID(cursor.getInt(offset + 29));
        entity.setSubversion(cursor.getLong(offset + 30));
        entity.setIsValid(cursor.getLong(offset + 31));
     }

    /**
     * SQLite's rowId is ignored because the key is the TEXT uuid the entity already carries, not
     * the rowid.
     */
    @Override
    protected final String updateKeyAfterInsert(PactTable entity, long rowId) {
        return entity.getUuid();
    }

    /**
     * A null entity yields a null key instead of throwing.
     */
    @Override
    public String getKey(PactTable entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so the caller must pass a non-null one. The result
     * is true only when uuid is set, which the UUID NOT NULL constraint requires for an insert to
     * succeed.
     */
    @Override
    public boolean hasKey(PactTable entity) {
        return entity.getUuid() != null;
    }

    /**
     * Returning true tells the base class that instances can be changed in place, which the
     * setter-based readEntity overload relies on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
