/*
 * Maps ExpendablesTable objects to rows of the SQLite table EXPENDABLES_TABLE through greenDAO's
 * AbstractDao, keyed by the text uuid. The 14 columns appear four times: as Property ordinals, in
 * the column order of createTable, as 1-based slots in bindValues and as cursor offsets in both
 * readEntity methods. All four must stay aligned. The base class writes entities through
 * bindValues and loads them through readKey and readEntity. It identifies them through getKey,
 * hasKey and updateKeyAfterInsert.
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
 * DAO for table "EXPENDABLES_TABLE".
*/
public class ExpendablesTableDao extends AbstractDao<ExpendablesTable, String> {

    /**
     * Must equal the quoted name used in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "EXPENDABLES_TABLE";

    /**
     * Properties of entity ExpendablesTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument of each Property is its position in a result row, matching offset + n
         * in readEntity. Id is a nullable Long and is not the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * Uuid has the primary-key flag and sits at column 1, so key reads use offset + 1 here,
         * not offset + 17 as in the other table.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        /**
         * Primitive-typed properties (double, long) map to NOT NULL columns. String and Long
         * properties map to nullable ones.
         */
        public final static Property Fee = new Property(2, double.class, "fee", false, "FEE");
        public final static Property ToexpendTime = new Property(3, String.class, "toexpendTime", false, "TOEXPEND_TIME");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property AuthCode = new Property(5, String.class, "authCode", false, "AUTH_CODE");
        public final static Property PactUUID = new Property(6, String.class, "pactUUID", false, "PACT_UUID");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(8, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property BusinessTime = new Property(9, String.class, "businessTime", false, "BUSINESS_TIME");
        public final static Property UserID = new Property(10, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(11, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(13, long.class, "isValid", false, "IS_VALID");
    }


    public ExpendablesTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to the base class along with the config.
     */
    public ExpendablesTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space separates the keyword from the quoted table name. With ifNotExists
        // true, repeated creation does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is the primary key and NOT NULL. ID is a plain INTEGER and is not tied to the
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPENDABLES_TABLE\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"FEE\" REAL NOT NULL ," + // 2: fee
                "\"TOEXPEND_TIME\" TEXT," + // 3: toexpendTime
                "\"REMARK\" TEXT," + // 4: remark
                "\"AUTH_CODE\" TEXT," + // 5: authCode
                "\"PACT_UUID\" TEXT," + // 6: pactUUID
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 8: lastModifyTime
                "\"BUSINESS_TIME\" TEXT," + // 9: businessTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 10: userID
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 11: opUserID
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 12: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 13: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPENDABLES_TABLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpendablesTable entity) {
        // Clearing first means nullable fields skipped below bind as NULL instead of reusing
        // whatever the previous entity left in those slots.
        stmt.clearBindings();
 
        // Slot numbers are column index plus one, because SQLite parameters start at 1. For
        // example, id at column 0 is slot 1 and uuid at column 1 is slot 2.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null uuid leaves slot 2 as NULL, which the NOT NULL primary key refuses on insert.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        // fee is a primitive double, so it is always bound. It fills the NOT NULL FEE column at
        // slot 3.
        stmt.bindDouble(3, entity.getFee());
 
        String toexpendTime = entity.getToexpendTime();
        if (toexpendTime != null) {
            stmt.bindString(4, toexpendTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(6, authCode);
        }
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(7, pactUUID);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(9, lastModifyTime);
        }
 
        String businessTime = entity.getBusinessTime();
        if (businessTime != null) {
            stmt.bindString(10, businessTime);
        }
        // Slots 11 to 14 hold columns 10 to 13, all primitives for NOT NULL integer columns.
        stmt.bindLong(11, entity.getUserID());
        stmt.bindLong(12, entity.getOpUserID());
        stmt.bindLong(13, entity.getSubversion());
        stmt.bindLong(14, entity.getIsValid());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpendablesTable entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Slot numbers and
        // null checks must match exactly.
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
 
        String toexpendTime = entity.getToexpendTime();
        if (toexpendTime != null) {
            stmt.bindString(4, toexpendTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(6, authCode);
        }
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(7, pactUUID);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(9, lastModifyTime);
        }
 
        String businessTime = entity.getBusinessTime();
        if (businessTime != null) {
            stmt.bindString(10, businessTime);
        }
        stmt.bindLong(11, entity.getUserID());
        stmt.bindLong(12, entity.getOpUserID());
        stmt.bindLong(13, entity.getSubversion());
        stmt.bindLong(14, entity.getIsValid());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row. For example, with
        // offset 3 the uuid is read from column 4.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public ExpendablesTable readEntity(Cursor cursor, int offset) {
        // Argument order must match ExpendablesTable's constructor. isNull checks turn SQL NULL
        // into Java null for nullable columns. Primitive fields are read directly because their
        // columns are NOT NULL.
        ExpendablesTable entity = new ExpendablesTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.getDouble(offset + 2), // fee
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toexpendTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remark
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // authCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pactUUID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastModifyTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // businessTime
            cursor.getLong(offset + 10), // userID
            cursor.getLong(offset + 11), // opUserID
            cursor.getLong(offset + 12), // subversion
            cursor.getLong(offset + 13) // isValid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExpendablesTable entity, int offset) {
        // Refills an existing instance from the row with the same offsets as the constructing
        // readEntity. Keep the two methods in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFee(cursor.getDouble(offset + 2));
        entity.setToexpendTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPactUUID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastModifyTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBusinessTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserID(cursor.getLong(offset + 10));
        entity.setOpUserID(cursor.getLong(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        entity.setIsValid(cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ExpendablesTable entity, long rowId) {
        // The key is the uuid that the caller set, not the SQLite row id, so rowId goes unused and
        // id is left as it was.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ExpendablesTable entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ExpendablesTable entity) {
        // Reads the uuid without a null check on entity, so callers must pass a non-null entity.
        // True means a uuid is present.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class perform updates on this entity type.
        return true;
    }
    

}
