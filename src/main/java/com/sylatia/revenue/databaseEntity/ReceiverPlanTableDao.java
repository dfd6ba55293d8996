/*
 * Maps ReceiverPlanTable objects to the RECEIVER_PLAN_TABLE SQLite table through greenDAO, using
 * the text uuid as the primary key. The Properties ordinals, the column list in createTable, the
 * bind indexes (ordinal plus one) and the cursor offsets (ordinal) all describe the same fifteen
 * columns in the same order. A column added or moved must therefore change all four together.
 * greenDAO calls bindValues to fill insert and update statements, readEntity to turn cursor rows
 * into entities, and the key methods to track entities by uuid.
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
 * DAO for table "RECEIVER_PLAN_TABLE".
*/
public class ReceiverPlanTableDao extends AbstractDao<ReceiverPlanTable, String> {

    /**
     * Table name that must match the literal quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "RECEIVER_PLAN_TABLE";

    /**
     * Properties of entity ReceiverPlanTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, whether it is the primary key, and
         * column name; only Uuid is flagged as key, so Id is an ordinary nullable column.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property Fee = new Property(2, double.class, "fee", false, "FEE");
        public final static Property FeeReceived = new Property(3, double.class, "feeReceived", false, "FEE_RECEIVED");
        public final static Property ReceiveTime = new Property(4, String.class, "receiveTime", false, "RECEIVE_TIME");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property Extra = new Property(6, String.class, "extra", false, "EXTRA");
        public final static Property AuthCode = new Property(7, String.class, "authCode", false, "AUTH_CODE");
        public final static Property ContractUUID = new Property(8, String.class, "contractUUID", false, "CONTRACT_UUID");
        public final static Property CreateTime = new Property(9, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(10, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property UserID = new Property(11, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(12, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(13, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(14, long.class, "isValid", false, "IS_VALID");
    }


    public ReceiverPlanTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to greenDAO along with the table configuration.
     */
    public ReceiverPlanTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to NOT NULL columns and object fields to nullable ones, which is
        // why readEntity null-checks only the object columns.
        db.execSQL("CREATE TABLE " + constraint + "\"RECEIVER_PLAN_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"FEE\" REAL NOT NULL ," + // 2: fee
                "\"FEE_RECEIVED\" REAL NOT NULL ," + // 3: feeReceived
                "\"RECEIVE_TIME\" TEXT," + // 4: receiveTime
                "\"STATUS\" INTEGER NOT NULL ," + // 5: status
                "\"EXTRA\" TEXT," + // 6: extra
                "\"AUTH_CODE\" TEXT," + // 7: authCode
                "\"CONTRACT_UUID\" TEXT," + // 8: contractUUID
                "\"CREATE_TIME\" TEXT," + // 9: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 10: lastModifyTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 11: userID
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 12: opUserID
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 13: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 14: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true this yields DROP TABLE IF EXISTS on the quoted name; without it,
        // dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECEIVER_PLAN_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReceiverPlanTable entity) {
        // Clearing first matters because greenDAO reuses prepared statements: a null field is
        // simply skipped below, so without the clear it would keep the previous entity's value
        // instead of binding SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so column 0 (ID) binds at 1 and column 14 (IS_VALID) at
            // 15.
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        stmt.bindDouble(3, entity.getFee());
        stmt.bindDouble(4, entity.getFeeReceived());
 
        String receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindString(5, receiveTime);
        }
        // status is an int widened to long for binding; the long fields at 12 to 15 bind as they
        // are.
        stmt.bindLong(6, entity.getStatus());
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(7, extra);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(8, authCode);
        }
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(9, contractUUID);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(11, lastModifyTime);
        }
        stmt.bindLong(12, entity.getUserID());
        stmt.bindLong(13, entity.getOpUserID());
        stmt.bindLong(14, entity.getSubversion());
        stmt.bindLong(15, entity.getIsValid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReceiverPlanTable entity) {
        // Same bindings as the DatabaseStatement overload, for the Android SQLiteStatement; both
        // must change together or the two paths bind different values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        stmt.bindDouble(3, entity.getFee());
        stmt.bindDouble(4, entity.getFeeReceived());
 
        String receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindString(5, receiveTime);
        }
        stmt.bindLong(6, entity.getStatus());
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(7, extra);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(8, authCode);
        }
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(9, contractUUID);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(11, lastModifyTime);
        }
        stmt.bindLong(12, entity.getUserID());
        stmt.bindLong(13, entity.getOpUserID());
        stmt.bindLong(14, entity.getSubversion());
        stmt.bindLong(15, entity.getIsValid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the uuid in column 1, so this reads offset plus 1; offset is where this
        // table's columns start in the cursor row, nonzero when other columns come first.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public ReceiverPlanTable readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so SQL NULL becomes Java null rather than the
        // cursor's default for the type; NOT NULL columns are read directly.
        ReceiverPlanTable entity = new ReceiverPlanTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.getDouble(offset + 2), // fee
            cursor.getDouble(offset + 3), // feeReceived
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // receiveTime
            cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // extra
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // authCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contractUUID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lastModifyTime
            cursor.getLong(offset + 11), // userID
            cursor.getLong(offset + 12), // opUserID
            cursor.getLong(offset + 13), // subversion
            cursor.getLong(offset + 14) // isValid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReceiverPlanTable entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor
        // path; the cached contract object is not touched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFee(cursor.getDouble(offset + 2));
        entity.setFeeReceived(cursor.getDouble(offset + 3));
        entity.setReceiveTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setExtra(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAuthCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContractUUID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastModifyTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserID(cursor.getLong(offset + 11));
        entity.setOpUserID(cursor.getLong(offset + 12));
        entity.setSubversion(cursor.getLong(offset + 13));
        entity.setIsValid(cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ReceiverPlanTable entity, long rowId) {
        // The row id SQLite returns is ignored because the key is the uuid, which must already be
        // set before insert; the entity is left unchanged.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ReceiverPlanTable entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ReceiverPlanTable entity) {
        // An entity counts as keyed once its uuid is set; the numeric id plays no part.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO the entity may be written back to, as the in-place
        // readEntity does.
        return true;
    }
    
}
