/*
 * Reads and writes ReceivablesTable entities in the RECEIVABLES_TABLE SQLite table through
 * greenDAO's AbstractDao, keyed by the text UUID column in second position. createTable defines
 * fourteen columns, including FEE as a REAL. The bindValues overloads write them to parameters 1
 * to 14, and readEntity reads them from cursor columns offset to offset + 13. The Properties
 * ordinals, parameter numbers, offsets and schema all share that order, so changing one means
 * changing the rest.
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
 * DAO for table "RECEIVABLES_TABLE".
*/
public class ReceivablesTableDao extends AbstractDao<ReceivablesTable, String> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "RECEIVABLES_TABLE";

    /**
     * Query metadata, one Property per column. Uuid, ordinal 1, is the only one flagged as the
     * primary key. Fee is declared with double.class to match the REAL column, and each ordinal is
     * the column's zero-based position in a row.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property Fee = new Property(2, double.class, "fee", false, "FEE");
        public final static Property ToreceiveTime = new Property(3, String.class, "toreceiveTime", false, "TORECEIVE_TIME");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property AuthCode = new Property(5, String.class, "authCode", false, "AUTH_CODE");
        public final static Property ContractUUID = new Property(6, String.class, "contractUUID", false, "CONTRACT_UUID");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(8, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property UserID = new Property(9, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(10, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property BusinessTime = new Property(11, String.class, "businessTime", false, "BUSINESS_TIME");
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(13, long.class, "isValid", false, "IS_VALID");
    }

    public ReceivablesTableDao(DaoConfig config) {
        super(config);
    }

    public ReceivablesTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement gains IF NOT EXISTS and leaves an existing table
     * untouched. FEE is REAL NOT NULL because the Java field is a primitive double. ID is a
     * nullable INTEGER that is not the primary key, so SQLite does not fill it in.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECEIVABLES_TABLE\" (" + //
                "\"ID\" INTEGER," +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"FEE\" REAL NOT NULL ," +
                "\"TORECEIVE_TIME\" TEXT," +
                "\"REMARK\" TEXT," +
                "\"AUTH_CODE\" TEXT," +
                "\"CONTRACT_UUID\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"LAST_MODIFY_TIME\" TEXT," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"OP_USER_ID\" INTEGER NOT NULL ," +
                "\"BUSINESS_TIME\" TEXT," +
                "\"SUBVERSION\" INTEGER NOT NULL ," +
                "\"IS_VALID\" INTEGER NOT NULL );");
    }

    /**
     * Drops RECEIVABLES_TABLE and its rows; with ifExists false a missing table makes SQLite
     * report an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECEIVABLES_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReceivablesTable entity) {
        // Resets every parameter to NULL first, so a nullable field skipped below is stored as
        // NULL rather than a value bound for a previous entity.
        stmt.clearBindings();

        // Parameters are one-based and follow createTable: ID is 1, UUID 2, FEE 3, and so on
        // through IS_VALID at 14.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // If the UUID is null, parameter 2 stays NULL and the NOT NULL primary key rejects the
        // row.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        // The fee is bound with bindDouble into the REAL column; being a primitive double it is
        // always bound.
        stmt.bindDouble(3, entity.getFee());

        String toreceiveTime = entity.getToreceiveTime();
        if (toreceiveTime != null) {
            stmt.bindString(4, toreceiveTime);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(6, authCode);
        }

        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(7, contractUUID);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(9, lastModifyTime);
        }
        // USER_ID and OP_USER_ID are primitives, always bound to their NOT NULL columns.
        stmt.bindLong(10, entity.getUserID());
        stmt.bindLong(11, entity.getOpUserID());

        // BUSINESS_TIME sits between the user IDs and SUBVERSION, so it is parameter 12 here and
        // cursor offset + 11 when reading.
        String businessTime = entity.getBusinessTime();
        if (businessTime != null) {
            stmt.bindString(12, businessTime);
        }
        // SUBVERSION and IS_VALID close the row as parameters 13 and 14.
        stmt.bindLong(13, entity.getSubversion());
        stmt.bindLong(14, entity.getIsValid());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; both
     * must remain identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReceivablesTable entity) {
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

        String toreceiveTime = entity.getToreceiveTime();
        if (toreceiveTime != null) {
            stmt.bindString(4, toreceiveTime);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(6, authCode);
        }

        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(7, contractUUID);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(9, lastModifyTime);
        }
        stmt.bindLong(10, entity.getUserID());
        stmt.bindLong(11, entity.getOpUserID());

        String businessTime = entity.getBusinessTime();
        if (businessTime != null) {
            stmt.bindString(12, businessTime);
        }
        stmt.bindLong(13, entity.getSubversion());
        stmt.bindLong(14, entity.getIsValid());
    }

    /**
     * Reads the key from offset + 1, the UUID column after ID; a NULL there yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * Builds a new entity from fourteen consecutive columns starting at offset, passed
     * positionally to the full constructor. Nullable columns go through isNull to become null. FEE
     * is read with getDouble, and the NOT NULL long columns are read directly. For example, at
     * offset 0 the fee comes from column 2 and BUSINESS_TIME from column 11.
     */
    @Override
    public ReceivablesTable readEntity(Cursor cursor, int offset) {
        ReceivablesTable entity = new ReceivablesTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getDouble(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.getLong(offset + 9),
            cursor.getLong(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.getLong(offset + 12),
            cursor.getLong(offset + 13)
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the same fourteen columns, so an object
     * already held elsewhere can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, ReceivablesTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFee(cursor.getDouble(offset + 2));
        entity.setToreceiveTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContractUUID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastModifyTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserID(cursor.getLong(offset + 9));
        entity.setOpUserID(cursor.getLong(offset + 10));
        entity.setBusinessTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        entity.setIsValid(cursor.getLong(offset + 13));
     }

    /**
     * The SQLite rowId is not this table's key, so it is ignored and the entity's UUID is returned
     * as the key after insert.
     */
    @Override
    protected final String updateKeyAfterInsert(ReceivablesTable entity, long rowId) {
        return entity.getUuid();
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(ReceivablesTable entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * True when the UUID is non-null; unlike getKey, the entity must not be null here.
     */
    @Override
    public boolean hasKey(ReceivablesTable entity) {
        return entity.getUuid() != null;
    }

    /**
     * Returns true; the entity has setters, which the in-place readEntity overload writes through.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
