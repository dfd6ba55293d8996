/*
 * Maps ContractsTable objects to rows of the CONTRACTS_TABLE SQLite table and back, on top of
 * greenDAO's AbstractDao, which calls these methods when it inserts, updates, loads and refreshes
 * contracts. The text UUID column is the primary key, and ID is an ordinary nullable integer
 * column. Each field has one fixed position that every method here relies on: its Properties
 * ordinal, its place in the CREATE TABLE column list, its bind slot (ordinal plus one) and its
 * cursor column (offset plus ordinal). Fields of object type may be null and are written as SQL
 * NULL, while primitive fields map to NOT NULL columns.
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
 * DAO for table "CONTRACTS_TABLE".
*/
public class ContractsTableDao extends AbstractDao<ContractsTable, String> {

    /**
     * createTable and dropTable spell the table name out literally, so a rename has to change all
     * three places.
     */
    public static final String TABLENAME = "CONTRACTS_TABLE";

    /**
     * Column descriptors for building queries. Each Property takes (ordinal, Java type, field
     * name, primary-key flag, column name), and only Uuid has the key flag set. Ordinals 0 to 31
     * must stay in step with the column order in createTable and the indices used in bindValues
     * and readEntity.
     */
    public static class Properties {
        /**
         * Id is a boxed Long and is not the key, so it can be null; its column has no NOT NULL
         * constraint.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property CompanyID = new Property(2, long.class, "companyID", false, "COMPANY_ID");
        public final static Property CustomerID = new Property(3, long.class, "customerID", false, "CUSTOMER_ID");
        public final static Property SalesID = new Property(4, long.class, "salesID", false, "SALES_ID");
        public final static Property SalesUUID = new Property(5, String.class, "salesUUID", false, "SALES_UUID");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property SerialNumber = new Property(7, String.class, "serialNumber", false, "SERIAL_NUMBER");
        /**
         * Amounts are stored as REAL and held as double, so fractional values carry binary
         * floating-point rounding.
         */
        public final static Property Fee = new Property(8, double.class, "fee", false, "FEE");
        public final static Property FeeReceived = new Property(9, double.class, "feeReceived", false, "FEE_RECEIVED");
        public final static Property DealTime = new Property(10, String.class, "dealTime", false, "DEAL_TIME");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        /**
         * Status, the contract type and the remind fields are primitive ints here, so their
         * columns are NOT NULL and a value never set is stored as 0.
         */
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property LastModifyTime = new Property(13, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property AuthCode = new Property(14, String.class, "authCode", false, "AUTH_CODE");
        public final static Property CustomerUUID = new Property(15, String.class, "customerUUID", false, "CUSTOMER_UUID");
        public final static Property Received = new Property(16, String.class, "received", false, "RECEIVED");
        public final static Property FeeUnreceived = new Property(17, double.class, "feeUnreceived", false, "FEE_UNRECEIVED");
        public final static Property ContractType = new Property(18, int.class, "contractType", false, "CONTRACT_TYPE");
        public final static Property EndTime = new Property(19, String.class, "endTime", false, "END_TIME");
        public final static Property RemindExpire = new Property(20, int.class, "remindExpire", false, "REMIND_EXPIRE");
        public final static Property Remark = new Property(21, String.class, "remark", false, "REMARK");
        public final static Property Subversion = new Property(22, int.class, "subversion", false, "SUBVERSION");
        public final static Property Prepay = new Property(23, double.class, "prepay", false, "PREPAY");
        public final static Property Prepaytime = new Property(24, String.class, "prepaytime", false, "PREPAYTIME");
        public final static Property RemindCheck = new Property(25, int.class, "remindCheck", false, "REMIND_CHECK");
        public final static Property RemindBeginTime = new Property(26, String.class, "remindBeginTime", false, "REMIND_BEGIN_TIME");
        public final static Property RemindDate = new Property(27, int.class, "remindDate", false, "REMIND_DATE");
        public final static Property RemindCheckType = new Property(28, int.class, "remindCheckType", false, "REMIND_CHECK_TYPE");
        public final static Property OpUserID = new Property(29, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property IsValid = new Property(30, long.class, "isValid", false, "IS_VALID");
        public final static Property AutoResign = new Property(31, int.class, "autoResign", false, "AUTO_RESIGN");
    }

    /**
     * Builds the DAO without a session; the second constructor also links it to a DaoSession.
     */
    public ContractsTableDao(DaoConfig config) {
        super(config);
    }

    public ContractsTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the 32 columns in Properties ordinal order. When ifNotExists is true, IF NOT EXISTS
     * is added, so a call on an existing table does nothing; when it is false, SQLite raises an
     * error if the table is already there. Primitive Java fields get NOT NULL columns and object
     * fields get nullable ones.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTRACTS_TABLE\" (" + //
                "\"ID\" INTEGER," +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"COMPANY_ID\" INTEGER NOT NULL ," +
                "\"CUSTOMER_ID\" INTEGER NOT NULL ," +
                "\"SALES_ID\" INTEGER NOT NULL ," +
                "\"SALES_UUID\" TEXT," +
                "\"NAME\" TEXT," +
                "\"SERIAL_NUMBER\" TEXT," +
                "\"FEE\" REAL NOT NULL ," +
                "\"FEE_RECEIVED\" REAL NOT NULL ," +
                "\"DEAL_TIME\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"LAST_MODIFY_TIME\" TEXT," +
                "\"AUTH_CODE\" TEXT," +
                "\"CUSTOMER_UUID\" TEXT," +
                "\"RECEIVED\" TEXT," +
                "\"FEE_UNRECEIVED\" REAL NOT NULL ," +
                "\"CONTRACT_TYPE\" INTEGER NOT NULL ," +
                "\"END_TIME\" TEXT," +
                "\"REMIND_EXPIRE\" INTEGER NOT NULL ," +
                "\"REMARK\" TEXT," +
                "\"SUBVERSION\" INTEGER NOT NULL ," +
                "\"PREPAY\" REAL NOT NULL ," +
                "\"PREPAYTIME\" TEXT," +
                "\"REMIND_CHECK\" INTEGER NOT NULL ," +
                "\"REMIND_BEGIN_TIME\" TEXT," +
                "\"REMIND_DATE\" INTEGER NOT NULL ," +
                "\"REMIND_CHECK_TYPE\" INTEGER NOT NULL ," +
                "\"OP_USER_ID\" INTEGER NOT NULL ," +
                "\"IS_VALID\" INTEGER NOT NULL ," +
                "\"AUTO_RESIGN\" INTEGER NOT NULL );");
    }

    /**
     * Drops the table together with all its rows. When ifExists is false, SQLite raises an error
     * if the table is missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTRACTS_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Slot n holds the field with ordinal
     * n-1, so UUID goes to slot 2 and AUTO_RESIGN to slot 32. This overload takes greenDAO's
     * DatabaseStatement and the next one takes Android's SQLiteStatement; both must bind
     * identically.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContractsTable entity) {
        // A statement can be reused for several entities, and a null field is simply left unbound,
        // which SQLite reads as NULL. Clearing first stops the previous entity's value from
        // staying in a slot that is skipped.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        // A null uuid leaves the key slot unbound, i.e. NULL, which the NOT NULL primary key
        // column rejects. An entity therefore needs a uuid before it is written.
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        // Primitive fields are bound without a null check, and int values such as status are
        // widened to long by bindLong.
        stmt.bindLong(3, entity.getCompanyID());
        stmt.bindLong(4, entity.getCustomerID());
        stmt.bindLong(5, entity.getSalesID());

        String salesUUID = entity.getSalesUUID();
        if (salesUUID != null) {
            stmt.bindString(6, salesUUID);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(8, serialNumber);
        }
        // Values are bound exactly as held; for example, fee 1200.0 and feeReceived 200.0 go to
        // slots 9 and 10.
        stmt.bindDouble(9, entity.getFee());
        stmt.bindDouble(10, entity.getFeeReceived());

        String dealTime = entity.getDealTime();
        if (dealTime != null) {
            stmt.bindString(11, dealTime);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
        stmt.bindLong(13, entity.getStatus());

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(14, lastModifyTime);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(15, authCode);
        }

        String customerUUID = entity.getCustomerUUID();
        if (customerUUID != null) {
            stmt.bindString(16, customerUUID);
        }

        String received = entity.getReceived();
        if (received != null) {
            stmt.bindString(17, received);
        }
        // FEE_UNRECEIVED is stored as given and not derived from fee and feeReceived here, so any
        // relation between the three amounts is up to whoever sets them.
        stmt.bindDouble(18, entity.getFeeUnreceived());
        stmt.bindLong(19, entity.getContractType());

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(20, endTime);
        }
        stmt.bindLong(21, entity.getRemindExpire());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }
        stmt.bindLong(23, entity.getSubversion());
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
        stmt.bindLong(31, entity.getIsValid());
        stmt.bindLong(32, entity.getAutoResign());
    }

    /**
     * Same mapping as the DatabaseStatement overload, slot for slot; a change to one overload must
     * be mirrored in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContractsTable entity) {
        // Cleared for the same reason as in the other overload: an unbound slot reads as NULL,
        // whereas a stale one would keep the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        stmt.bindLong(3, entity.getCompanyID());
        stmt.bindLong(4, entity.getCustomerID());
        stmt.bindLong(5, entity.getSalesID());

        String salesUUID = entity.getSalesUUID();
        if (salesUUID != null) {
            stmt.bindString(6, salesUUID);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(8, serialNumber);
        }
        stmt.bindDouble(9, entity.getFee());
        stmt.bindDouble(10, entity.getFeeReceived());

        String dealTime = entity.getDealTime();
        if (dealTime != null) {
            stmt.bindString(11, dealTime);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
        stmt.bindLong(13, entity.getStatus());

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(14, lastModifyTime);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(15, authCode);
        }

        String customerUUID = entity.getCustomerUUID();
        if (customerUUID != null) {
            stmt.bindString(16, customerUUID);
        }

        String received = entity.getReceived();
        if (received != null) {
            stmt.bindString(17, received);
        }
        stmt.bindDouble(18, entity.getFeeUnreceived());
        stmt.bindLong(19, entity.getContractType());

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(20, endTime);
        }
        stmt.bindLong(21, entity.getRemindExpire());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }
        stmt.bindLong(23, entity.getSubversion());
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
        stmt.bindLong(31, entity.getIsValid());
        stmt.bindLong(32, entity.getAutoResign());
    }

    /**
     * Returns the primary key straight from the row without building an entity. UUID has ordinal
     * 1, so with offset 0 it is read from cursor column 1; if this table's columns start at offset
     * 32 in a wider row, it is read from column 33.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * Builds a new entity from one row, reading column offset+n for ordinal n, and passes the
     * values in the same order the constructor declares its parameters. Nullable columns are
     * checked with isNull first, so a NULL id comes back as null instead of 0. NOT NULL columns
     * are read directly into primitives.
     */
    @Override
    public ContractsTable readEntity(Cursor cursor, int offset) {
        ContractsTable entity = new ContractsTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2),
            cursor.getLong(offset + 3),
            cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.getDouble(offset + 8),
            cursor.getDouble(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.getInt(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
            cursor.getDouble(offset + 17),
            cursor.getInt(offset + 18),
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
            cursor.getInt(offset + 20),
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
            cursor.getInt(offset + 22),
            cursor.getDouble(offset + 23),
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
            cursor.getInt(offset + 25),
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26),
            cursor.getInt(offset + 27),
            cursor.getInt(offset + 28),
            cursor.getLong(offset + 29),
            cursor.getLong(offset + 30),
            cursor.getInt(offset + 31)
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, using the same column positions
     * and null handling as the constructor-based readEntity. This lets an instance be refilled
     * without allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, ContractsTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyID(cursor.getLong(offset + 2));
        entity.setCustomerID(cursor.getLong(offset + 3));
        entity.setSalesID(cursor.getLong(offset + 4));
        entity.setSalesUUID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSerialNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFee(cursor.getDouble(offset + 8));
        entity.setFeeReceived(cursor.getDouble(offset + 9));
        entity.setDealTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setLastModifyTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAuthCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCustomerUUID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReceived(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFeeUnreceived(cursor.getDouble(offset + 17));
        entity.setContractType(cursor.getInt(offset + 18));
        entity.setEndTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRemindExpire(cursor.getInt(offset + 20));
        entity.setRemark(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSubversion(cursor.getInt(offset + 22));
        entity.setPrepay(cursor.getDouble(offset + 23));
        entity.setPrepaytime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRemindCheck(cursor.getInt(offset + 25));
        entity.setRemindBeginTime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRemindDate(cursor.getInt(offset + 27));
        entity.setRemindCheckType(cursor.getInt(offset + 28));
        entity.setOpUserID(cursor.getLong(offset + 29));
        entity.setIsValid(cursor.getLong(offset + 30));
        entity.setAutoResign(cursor.getInt(offset + 31));
     }

    /**
     * The key is the entity's own uuid, so the SQLite rowId from the insert is ignored and nothing
     * is written back to the entity.
     */
    @Override
    protected final String updateKeyAfterInsert(ContractsTable entity, long rowId) {
        return entity.getUuid();
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public String getKey(ContractsTable entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Looks only at uuid, so an entity that has an id but a null uuid counts as having no key. The
     * entity passed in must not be null.
     */
    @Override
    public boolean hasKey(ContractsTable entity) {
        return entity.getUuid() != null;
    }

    /**
     * Reports entities as mutable, which matches the setter-based readEntity that refills an
     * existing instance.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
