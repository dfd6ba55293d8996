/*
 * Maps ReceiversTable objects to and from rows of the SQLite table RECEIVERS_TABLE by extending
 * greenDAO's AbstractDao, with the text UUID column as the key. The static createTable and
 * dropTable build and remove the schema. The bindValues overloads copy an entity's twenty fields
 * into an insert or update statement, and the readEntity overloads build or refill an entity from
 * a cursor row. One column order ties these together: the property with ordinal n is read at
 * cursor position offset + n and bound at statement index n + 1, so the schema, Properties,
 * binding and reading must change in step.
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
 * DAO for table "RECEIVERS_TABLE".
*/
public class ReceiversTableDao extends AbstractDao<ReceiversTable, String> {

    /**
     * The same name is also written, quoted, inside the SQL strings of createTable and dropTable,
     * so renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "RECEIVERS_TABLE";

    /**
     * Properties of entity ReceiversTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the ID column, flagged false as not the primary key; it is a plain INTEGER
         * rather than INTEGER PRIMARY KEY, so SQLite does not assign it and whatever the entity
         * holds, or NULL, is stored.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The true flag makes uuid the primary key, and readKey, getKey, hasKey and
         * updateKeyAfterInsert all work from this column.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property CompanyID = new Property(3, String.class, "companyID", false, "COMPANY_ID");
        public final static Property ContractID = new Property(4, String.class, "contractID", false, "CONTRACT_ID");
        /**
         * Fee is a primitive double stored as REAL NOT NULL, so it is bound and read without a
         * null check; the other int and long properties follow the same rule.
         */
        public final static Property Fee = new Property(5, double.class, "fee", false, "FEE");
        public final static Property Currency = new Property(6, int.class, "currency", false, "CURRENCY");
        public final static Property ReceiveTime = new Property(7, String.class, "receiveTime", false, "RECEIVE_TIME");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ReceiveWay = new Property(9, int.class, "receiveWay", false, "RECEIVE_WAY");
        public final static Property ReceiveNumber = new Property(10, String.class, "receiveNumber", false, "RECEIVE_NUMBER");
        public final static Property LastModifyTime = new Property(11, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property Extra = new Property(13, String.class, "extra", false, "EXTRA");
        public final static Property ContractUUID = new Property(14, String.class, "contractUUID", false, "CONTRACT_UUID");
        public final static Property CompanyUUID = new Property(15, String.class, "companyUUID", false, "COMPANY_UUID");
        public final static Property UserID = new Property(16, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(17, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(18, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(19, long.class, "isValid", false, "IS_VALID");
    }


    /**
     * Builds the DAO from its config alone; the second constructor also hands a DaoSession to
     * AbstractDao.
     */
    public ReceiversTableDao(DaoConfig config) {
        super(config);
    }
    
    public ReceiversTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "RECEIVERS_TABLE"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order 0 to 19; nullable TEXT and ID columns map to
        // object fields, and the NOT NULL numeric columns map to primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"RECEIVERS_TABLE\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"COMPANY_ID\" TEXT," + // 3: companyID
                "\"CONTRACT_ID\" TEXT," + // 4: contractID
                "\"FEE\" REAL NOT NULL ," + // 5: fee
                "\"CURRENCY\" INTEGER NOT NULL ," + // 6: currency
                "\"RECEIVE_TIME\" TEXT," + // 7: receiveTime
                "\"CREATE_TIME\" TEXT," + // 8: createTime
                "\"RECEIVE_WAY\" INTEGER NOT NULL ," + // 9: receiveWay
                "\"RECEIVE_NUMBER\" TEXT," + // 10: receiveNumber
                "\"LAST_MODIFY_TIME\" TEXT," + // 11: lastModifyTime
                "\"STATUS\" INTEGER NOT NULL ," + // 12: status
                "\"EXTRA\" TEXT," + // 13: extra
                "\"CONTRACT_UUID\" TEXT," + // 14: contractUUID
                "\"COMPANY_UUID\" TEXT," + // 15: companyUUID
                "\"USER_ID\" INTEGER NOT NULL ," + // 16: userID
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 17: opUserID
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 18: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 19: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) runs DROP TABLE IF EXISTS "RECEIVERS_TABLE", which
        // succeeds even when the table is missing; with false, SQLite reports an error for a
        // missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECEIVERS_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement from greenDAO's Database wrapper; the SQLiteStatement overload below must
     * stay identical, because each path writes the same columns.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReceiversTable entity) {
        // Clearing first means a null field, which is skipped below, stores NULL rather than a
        // value left from an earlier use of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so ordinal 0 goes to index 1 and every later column is
            // its ordinal plus one.
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // A null uuid is left unbound, so the row would carry NULL in the NOT NULL key column
            // and SQLite rejects it.
            stmt.bindString(2, uuid);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(3, authCode);
        }
 
        String companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindString(4, companyID);
        }
 
        String contractID = entity.getContractID();
        if (contractID != null) {
            stmt.bindString(5, contractID);
        }
        // Fee, ordinal 5, goes to index 6; primitives are bound unconditionally because their
        // columns are NOT NULL.
        stmt.bindDouble(6, entity.getFee());
        // The int currency is widened to long for binding, and readEntity narrows it back with
        // getInt.
        stmt.bindLong(7, entity.getCurrency());
 
        String receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindString(8, receiveTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
        stmt.bindLong(10, entity.getReceiveWay());
 
        String receiveNumber = entity.getReceiveNumber();
        if (receiveNumber != null) {
            stmt.bindString(11, receiveNumber);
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
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(15, contractUUID);
        }
 
        String companyUUID = entity.getCompanyUUID();
        if (companyUUID != null) {
            stmt.bindString(16, companyUUID);
        }
        // The last four long fields fill indexes 17 to 20, matching ordinals 16 to 19 and the
        // final four columns of createTable.
        stmt.bindLong(17, entity.getUserID());
        stmt.bindLong(18, entity.getOpUserID());
        stmt.bindLong(19, entity.getSubversion());
        stmt.bindLong(20, entity.getIsValid());
    }

    /**
     * Raw Android SQLiteStatement version of the binding above, with the same indexes and null
     * rules; any column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReceiversTable entity) {
        // As in the other overload, skipped null fields must end up NULL rather than keeping a
        // prior binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(3, authCode);
        }
 
        String companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindString(4, companyID);
        }
 
        String contractID = entity.getContractID();
        if (contractID != null) {
            stmt.bindString(5, contractID);
        }
        stmt.bindDouble(6, entity.getFee());
        stmt.bindLong(7, entity.getCurrency());
 
        String receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindString(8, receiveTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
        stmt.bindLong(10, entity.getReceiveWay());
 
        String receiveNumber = entity.getReceiveNumber();
        if (receiveNumber != null) {
            stmt.bindString(11, receiveNumber);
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
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(15, contractUUID);
        }
 
        String companyUUID = entity.getCompanyUUID();
        if (companyUUID != null) {
            stmt.bindString(16, companyUUID);
        }
        stmt.bindLong(17, entity.getUserID());
        stmt.bindLong(18, entity.getOpUserID());
        stmt.bindLong(19, entity.getSubversion());
        stmt.bindLong(20, entity.getIsValid());
    }

    /**
     * Reads only the primary key, at offset + 1 because UUID is the second column; offset lets a
     * query place this table's columns after others, so an offset of 20 reads the key from cursor
     * column 21.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public ReceiversTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the twenty columns starting at offset, in the constructor's
        // argument order; nullable columns are checked with isNull so a Long or String field
        // becomes null, while NOT NULL columns go straight into primitives.
        ReceiversTable entity = new ReceiversTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contractID
            cursor.getDouble(offset + 5), // fee
            cursor.getInt(offset + 6), // currency
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // receiveTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.getInt(offset + 9), // receiveWay
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // receiveNumber
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastModifyTime
            cursor.getInt(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // extra
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // contractUUID
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // companyUUID
            cursor.getLong(offset + 16), // userID
            cursor.getLong(offset + 17), // opUserID
            cursor.getLong(offset + 18), // subversion
            cursor.getLong(offset + 19) // isValid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReceiversTable entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based readEntity above, so the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContractID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Read with getDouble and no null check, relying on the column's NOT NULL constraint.
        entity.setFee(cursor.getDouble(offset + 5));
        entity.setCurrency(cursor.getInt(offset + 6));
        entity.setReceiveTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReceiveWay(cursor.getInt(offset + 9));
        entity.setReceiveNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastModifyTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setExtra(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setContractUUID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCompanyUUID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // The four longs come from cursor positions offset + 16 to offset + 19, the same columns
        // bindValues writes at indexes 17 to 20.
        entity.setUserID(cursor.getLong(offset + 16));
        entity.setOpUserID(cursor.getLong(offset + 17));
        entity.setSubversion(cursor.getLong(offset + 18));
        entity.setIsValid(cursor.getLong(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ReceiversTable entity, long rowId) {
        // The row id SQLite returns is ignored and the uuid already on the entity is returned as
        // the key, because UUID is the primary key; the entity's id field is left unchanged.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ReceiversTable entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ReceiversTable entity) {
        // An entity counts as keyed only when uuid is set; having an ID alone is not enough.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports to AbstractDao that entities of this type may be updated after
        // they are stored.
        return true;
    }
    
}
