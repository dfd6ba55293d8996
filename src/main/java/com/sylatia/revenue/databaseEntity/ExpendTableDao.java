/*
 * Maps ExpendTable objects to rows of the SQLite table EXPEND_TABLE through greenDAO's
 * AbstractDao, keyed by the text UUID column rather than the numeric ID column. Four pieces
 * describe the same 22 columns and must change together: the Property ordinals, the column order
 * in createTable, the 1-based slots in bindValues and the cursor offsets in both readEntity
 * methods. On insert or update the base class fills a prepared statement through bindValues. On
 * load it reads a cursor row through readKey and readEntity. getKey, hasKey and
 * updateKeyAfterInsert let it track entities by uuid.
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
 * DAO for table "EXPEND_TABLE".
*/
public class ExpendTableDao extends AbstractDao<ExpendTable, String> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "EXPEND_TABLE";

    /**
     * Properties of entity ExpendTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is the column's position in a result row, the same n used
         * as offset + n in readEntity. The fourth argument marks the primary key. Id is a nullable
         * Long and is not the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * Properties typed with a primitive class (long, double, int) correspond to NOT NULL
         * columns in createTable. Boxed and String properties correspond to nullable columns.
         */
        public final static Property CompanyID = new Property(1, long.class, "companyID", false, "COMPANY_ID");
        public final static Property PactID = new Property(2, long.class, "pactID", false, "PACT_ID");
        public final static Property Fee = new Property(3, double.class, "fee", false, "FEE");
        public final static Property Currency = new Property(4, int.class, "currency", false, "CURRENCY");
        public final static Property ExpendTime = new Property(5, String.class, "expendTime", false, "EXPEND_TIME");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ExpendWay = new Property(7, int.class, "expendWay", false, "EXPEND_WAY");
        public final static Property ExpendNumber = new Property(8, String.class, "expendNumber", false, "EXPEND_NUMBER");
        public final static Property CustomerUUID = new Property(9, String.class, "customerUUID", false, "CUSTOMER_UUID");
        public final static Property CategoryUUID = new Property(10, String.class, "categoryUUID", false, "CATEGORY_UUID");
        public final static Property LastModifyTime = new Property(11, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property Extra = new Property(13, String.class, "extra", false, "EXTRA");
        public final static Property AuthCode = new Property(14, String.class, "authCode", false, "AUTH_CODE");
        public final static Property PactUUID = new Property(15, String.class, "pactUUID", false, "PACT_UUID");
        public final static Property CompanyUUID = new Property(16, String.class, "companyUUID", false, "COMPANY_UUID");
        /**
         * The only Property with the primary-key flag set, which is why the DAO's key type
         * parameter is String.
         */
        public final static Property Uuid = new Property(17, String.class, "uuid", true, "UUID");
        public final static Property UserID = new Property(18, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(19, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(20, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(21, long.class, "isValid", false, "IS_VALID");
    }


    public ExpendTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant takes the DaoSession that owns this DAO and passes it on to the base class.
     */
    public ExpendTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name. With ifNotExists
        // true, calling this on an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared as a plain INTEGER without PRIMARY KEY, so it is not tied to SQLite's
        // rowid and may stay NULL. UUID carries the key and cannot be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPEND_TABLE\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 1: companyID
                "\"PACT_ID\" INTEGER NOT NULL ," + // 2: pactID
                "\"FEE\" REAL NOT NULL ," + // 3: fee
                "\"CURRENCY\" INTEGER NOT NULL ," + // 4: currency
                "\"EXPEND_TIME\" TEXT," + // 5: expendTime
                "\"CREATE_TIME\" TEXT," + // 6: createTime
                "\"EXPEND_WAY\" INTEGER NOT NULL ," + // 7: expendWay
                "\"EXPEND_NUMBER\" TEXT," + // 8: expendNumber
                "\"CUSTOMER_UUID\" TEXT," + // 9: customerUUID
                "\"CATEGORY_UUID\" TEXT," + // 10: categoryUUID
                "\"LAST_MODIFY_TIME\" TEXT," + // 11: lastModifyTime
                "\"STATUS\" INTEGER NOT NULL ," + // 12: status
                "\"EXTRA\" TEXT," + // 13: extra
                "\"AUTH_CODE\" TEXT," + // 14: authCode
                "\"PACT_UUID\" TEXT," + // 15: pactUUID
                "\"COMPANY_UUID\" TEXT," + // 16: companyUUID
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 17: uuid
                "\"USER_ID\" INTEGER NOT NULL ," + // 18: userID
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 19: opUserID
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 20: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 21: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPEND_TABLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpendTable entity) {
        // A prepared statement is reused across entities. Nullable fields below are skipped when
        // null, so clearing first makes those slots bind as NULL instead of keeping the previous
        // entity's values.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so each slot is the column index plus one. For example,
        // id at column 0 goes to slot 1 and uuid at column 17 goes to slot 18.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so these are bound unconditionally. They fill the
        // NOT NULL columns.
        stmt.bindLong(2, entity.getCompanyID());
        stmt.bindLong(3, entity.getPactID());
        stmt.bindDouble(4, entity.getFee());
        stmt.bindLong(5, entity.getCurrency());
 
        String expendTime = entity.getExpendTime();
        if (expendTime != null) {
            stmt.bindString(6, expendTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
        stmt.bindLong(8, entity.getExpendWay());
 
        String expendNumber = entity.getExpendNumber();
        if (expendNumber != null) {
            stmt.bindString(9, expendNumber);
        }
 
        String customerUUID = entity.getCustomerUUID();
        if (customerUUID != null) {
            stmt.bindString(10, customerUUID);
        }
 
        String categoryUUID = entity.getCategoryUUID();
        if (categoryUUID != null) {
            stmt.bindString(11, categoryUUID);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(12, lastModifyTime);
        }
        stmt.bindLong(13, entity.getStatus());
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(14, extra);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(15, authCode);
        }
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(16, pactUUID);
        }
 
        String companyUUID = entity.getCompanyUUID();
        if (companyUUID != null) {
            stmt.bindString(17, companyUUID);
        }
 
        // If uuid is null, slot 18 stays NULL, and the NOT NULL primary key on UUID makes SQLite
        // reject the row.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(18, uuid);
        }
        // Slots 19 to 22 carry columns 18 to 21, all of them NOT NULL integers.
        stmt.bindLong(19, entity.getUserID());
        stmt.bindLong(20, entity.getOpUserID());
        stmt.bindLong(21, entity.getSubversion());
        stmt.bindLong(22, entity.getIsValid());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpendTable entity) {
        // Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement.
        // Both overloads must keep identical slot numbers and null checks.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompanyID());
        stmt.bindLong(3, entity.getPactID());
        stmt.bindDouble(4, entity.getFee());
        stmt.bindLong(5, entity.getCurrency());
 
        String expendTime = entity.getExpendTime();
        if (expendTime != null) {
            stmt.bindString(6, expendTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
        stmt.bindLong(8, entity.getExpendWay());
 
        String expendNumber = entity.getExpendNumber();
        if (expendNumber != null) {
            stmt.bindString(9, expendNumber);
        }
 
        String customerUUID = entity.getCustomerUUID();
        if (customerUUID != null) {
            stmt.bindString(10, customerUUID);
        }
 
        String categoryUUID = entity.getCategoryUUID();
        if (categoryUUID != null) {
            stmt.bindString(11, categoryUUID);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(12, lastModifyTime);
        }
        stmt.bindLong(13, entity.getStatus());
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(14, extra);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(15, authCode);
        }
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(16, pactUUID);
        }
 
        String companyUUID = entity.getCompanyUUID();
        if (companyUUID != null) {
            stmt.bindString(17, companyUUID);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(18, uuid);
        }
        stmt.bindLong(19, entity.getUserID());
        stmt.bindLong(20, entity.getOpUserID());
        stmt.bindLong(21, entity.getSubversion());
        stmt.bindLong(22, entity.getIsValid());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, and it is nonzero when
        // other columns come first in the row. The key sits 17 columns in, so with offset 5 the
        // uuid is read from cursor column 22.
        return cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
    }    

    /** @inheritdoc */
    @Override
    public ExpendTable readEntity(Cursor cursor, int offset) {
        // Arguments must follow the order of ExpendTable's constructor parameters. Nullable
        // columns go through isNull so that SQL NULL becomes Java null rather than a getter's
        // default value. NOT NULL columns are read directly into primitives.
        ExpendTable entity = new ExpendTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // companyID
            cursor.getLong(offset + 2), // pactID
            cursor.getDouble(offset + 3), // fee
            cursor.getInt(offset + 4), // currency
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // expendTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
            cursor.getInt(offset + 7), // expendWay
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // expendNumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // customerUUID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // categoryUUID
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastModifyTime
            cursor.getInt(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // extra
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // authCode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pactUUID
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // companyUUID
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // uuid
            cursor.getLong(offset + 18), // userID
            cursor.getLong(offset + 19), // opUserID
            cursor.getLong(offset + 20), // subversion
            cursor.getLong(offset + 21) // isValid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExpendTable entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets as
        // the constructing readEntity. A change to one of the two methods must be mirrored in the
        // other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyID(cursor.getLong(offset + 1));
        entity.setPactID(cursor.getLong(offset + 2));
        entity.setFee(cursor.getDouble(offset + 3));
        entity.setCurrency(cursor.getInt(offset + 4));
        entity.setExpendTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExpendWay(cursor.getInt(offset + 7));
        entity.setExpendNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCustomerUUID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategoryUUID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastModifyTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setExtra(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAuthCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPactUUID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCompanyUUID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUuid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserID(cursor.getLong(offset + 18));
        entity.setOpUserID(cursor.getLong(offset + 19));
        entity.setSubversion(cursor.getLong(offset + 20));
        entity.setIsValid(cursor.getLong(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ExpendTable entity, long rowId) {
        // The key is the text uuid, which the caller supplies before insert, so rowId is ignored
        // and is not copied into id.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ExpendTable entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ExpendTable entity) {
        // Unlike getKey, this method reads the uuid directly, so entity must be non-null. It
        // returns true once a uuid is set.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class's update operations for this entity type.
        return true;
    }
    

}
