/*
 * Stores ExpendPlanTable objects in the fifteen-column EXPEND_PLAN_TABLE through greenDAO's
 * AbstractDao, keyed by the uuid text column. Every method shares one column order: property
 * ordinal n is statement parameter n+1 when writing and cursor position offset+n when reading. So
 * createTable, Properties, both bindValues overloads, readKey and both readEntity methods must
 * change together. Nullable object fields are bound only when set and read back through an isNull
 * check, while primitive fields are bound and read directly. The key comes from the entity's uuid,
 * not from the SQLite row id.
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
 * DAO for table "EXPEND_PLAN_TABLE".
*/
public class ExpendPlanTableDao extends AbstractDao<ExpendPlanTable, String> {

    public static final String TABLENAME = "EXPEND_PLAN_TABLE";

    public static class Properties {
        /**
         * The primary-key flag is false, so ID is a plain nullable INTEGER column despite its
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Fee = new Property(1, double.class, "fee", false, "FEE");
        public final static Property FeeExpend = new Property(2, double.class, "feeExpend", false, "FEE_EXPEND");
        public final static Property ExpendTime = new Property(3, String.class, "expendTime", false, "EXPEND_TIME");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Extra = new Property(5, String.class, "extra", false, "EXTRA");
        /**
         * Ordinal 6 makes uuid parameter 7 and cursor position offset+6, which is the position
         * readKey reads.
         */
        public final static Property Uuid = new Property(6, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(7, String.class, "authCode", false, "AUTH_CODE");
        public final static Property PactUUID = new Property(8, String.class, "pactUUID", false, "PACT_UUID");
        public final static Property CreateTime = new Property(9, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(10, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property UserID = new Property(11, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(12, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(13, long.class, "subversion", false, "SUBVERSION");
        /**
         * Ordinals 0 to 14 are contiguous and follow the column order in createTable.
         */
        public final static Property IsValid = new Property(14, long.class, "isValid", false, "IS_VALID");
    }

    public ExpendPlanTableDao(DaoConfig config) {
        super(config);
    }

    public ExpendPlanTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS "EXPEND_PLAN_TABLE" (...), which
        // leaves an existing table untouched; with false the statement fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive fields carry NOT NULL to match their @NotNull annotations, ID
        // stays nullable, and UUID alone is PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPEND_PLAN_TABLE\" (" + //
                "\"ID\" INTEGER," +
                "\"FEE\" REAL NOT NULL ," +
                "\"FEE_EXPEND\" REAL NOT NULL ," +
                "\"EXPEND_TIME\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"EXTRA\" TEXT," +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"AUTH_CODE\" TEXT," +
                "\"PACT_UUID\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"LAST_MODIFY_TIME\" TEXT," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"OP_USER_ID\" INTEGER NOT NULL ," +
                "\"SUBVERSION\" INTEGER NOT NULL ," +
                "\"IS_VALID\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPEND_PLAN_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpendPlanTable entity) {
        // Clearing bindings first lets each skipped null field reach SQLite as NULL, not as a
        // value left from the last entity bound to a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so ID is stored as NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The doubles are bound unconditionally because primitives cannot be null; parameters 2
        // and 3 carry fee and feeExpend.
        stmt.bindDouble(2, entity.getFee());
        stmt.bindDouble(3, entity.getFeeExpend());

        String expendTime = entity.getExpendTime();
        if (expendTime != null) {
            stmt.bindString(4, expendTime);
        }
        // The int status is widened to long for bindLong.
        stmt.bindLong(5, entity.getStatus());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }

        String uuid = entity.getUuid();
        // A null uuid leaves parameter 7 NULL, which the NOT NULL primary key rejects.
        if (uuid != null) {
            stmt.bindString(7, uuid);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(8, authCode);
        }

        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(9, pactUUID);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(11, lastModifyTime);
        }
        // Parameters 12 to 15 take the four long fields in the same order as columns USER_ID
        // through IS_VALID.
        stmt.bindLong(12, entity.getUserID());
        stmt.bindLong(13, entity.getOpUserID());
        stmt.bindLong(14, entity.getSubversion());
        stmt.bindLong(15, entity.getIsValid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpendPlanTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getFee());
        stmt.bindDouble(3, entity.getFeeExpend());

        String expendTime = entity.getExpendTime();
        if (expendTime != null) {
            stmt.bindString(4, expendTime);
        }
        stmt.bindLong(5, entity.getStatus());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(7, uuid);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(8, authCode);
        }

        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(9, pactUUID);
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
        return cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
    }

    @Override
    public ExpendPlanTable readEntity(Cursor cursor, int offset) {
        // Passes columns in constructor parameter order; with offset 0, for example, column 6
        // becomes uuid and column 1 becomes fee.
        ExpendPlanTable entity = new ExpendPlanTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getDouble(offset + 1),
            cursor.getDouble(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.getLong(offset + 11),
            cursor.getLong(offset + 12),
            cursor.getLong(offset + 13),
            cursor.getLong(offset + 14)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExpendPlanTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFee(cursor.getDouble(offset + 1));
        entity.setFeeExpend(cursor.getDouble(offset + 2));
        entity.setExpendTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setExtra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUuid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAuthCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPactUUID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastModifyTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserID(cursor.getLong(offset + 11));
        entity.setOpUserID(cursor.getLong(offset + 12));
        entity.setSubversion(cursor.getLong(offset + 13));
        entity.setIsValid(cursor.getLong(offset + 14));
     }

    @Override
    protected final String updateKeyAfterInsert(ExpendPlanTable entity, long rowId) {
        return entity.getUuid();
    }

    @Override
    public String getKey(ExpendPlanTable entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpendPlanTable entity) {
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
