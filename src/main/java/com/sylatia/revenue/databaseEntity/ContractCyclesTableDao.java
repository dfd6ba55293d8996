/*
 * Maps ContractCyclesTable objects to rows of CONTRACT_CYCLES_TABLE for greenDAO, keyed by the
 * uuid string rather than the numeric id. Properties lists 14 column descriptors. Their ordinals 0
 * to 13 match the column order in createTable, the cursor offsets used by readEntity, and the
 * 1-based bind slots used by bindValues (ordinal plus 1). greenDAO fills insert and update
 * statements through bindValues, rebuilds objects from query rows through readEntity, and finds
 * rows through readKey, getKey and hasKey, all of which use uuid. Adding or moving a column means
 * changing the descriptors, the CREATE statement, both bindValues overloads and both readEntity
 * methods together.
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
 * DAO for table "CONTRACT_CYCLES_TABLE".
*/
public class ContractCyclesTableDao extends AbstractDao<ContractCyclesTable, String> {

    /**
     * Same quoted name as used in createTable and dropTable.
     */
    public static final String TABLENAME = "CONTRACT_CYCLES_TABLE";

    /**
     * Properties of entity ContractCyclesTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument is false, so id is not the primary key even though it is named like
         * one.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The only descriptor marked as primary key; its String type matches the key type declared
         * on AbstractDao.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property UserUUID = new Property(3, String.class, "userUUID", false, "USER_UUID");
        public final static Property ContractUUID = new Property(4, String.class, "contractUUID", false, "CONTRACT_UUID");
        /**
         * Descriptors for primitive types map to NOT NULL columns in createTable.
         */
        public final static Property CycleType = new Property(5, int.class, "cycleType", false, "CYCLE_TYPE");
        public final static Property MonthReceiveDay = new Property(6, int.class, "monthReceiveDay", false, "MONTH_RECEIVE_DAY");
        public final static Property ToReceiveFee = new Property(7, double.class, "toReceiveFee", false, "TO_RECEIVE_FEE");
        public final static Property CycleCount = new Property(8, int.class, "cycleCount", false, "CYCLE_COUNT");
        public final static Property BeginTime = new Property(9, String.class, "beginTime", false, "BEGIN_TIME");
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(11, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        /**
         * Ordinal 13 is the last column; bindValues binds it at slot 14 and readEntity reads it at
         * offset plus 13.
         */
        public final static Property IsValid = new Property(13, long.class, "isValid", false, "IS_VALID");
    }


    public ContractCyclesTableDao(DaoConfig config) {
        super(config);
    }
    
    public ContractCyclesTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing; with false, SQLite raises an error
        // if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is the only TEXT PRIMARY KEY and is NOT NULL; ID is a plain INTEGER with no key or
        // autoincrement, so SQLite never fills it in.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTRACT_CYCLES_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"USER_UUID\" TEXT," + // 3: userUUID
                "\"CONTRACT_UUID\" TEXT," + // 4: contractUUID
                "\"CYCLE_TYPE\" INTEGER NOT NULL ," + // 5: cycleType
                "\"MONTH_RECEIVE_DAY\" INTEGER NOT NULL ," + // 6: monthReceiveDay
                "\"TO_RECEIVE_FEE\" REAL NOT NULL ," + // 7: toReceiveFee
                "\"CYCLE_COUNT\" INTEGER NOT NULL ," + // 8: cycleCount
                "\"BEGIN_TIME\" TEXT," + // 9: beginTime
                "\"CREATE_TIME\" TEXT," + // 10: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 11: lastModifyTime
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 12: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 13: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "CONTRACT_CYCLES_TABLE", which
        // does not fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTRACT_CYCLES_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContractCyclesTable entity) {
        // Clears earlier bindings so a null field leaves its slot unbound, and SQLite writes NULL
        // instead of the previous entity's value when the statement is reused.
        stmt.clearBindings();
 
        // Slots are 1-based: id (ordinal 0) goes to slot 1, uuid to slot 2, and isValid (ordinal
        // 13) to slot 14.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        // A null uuid stays unbound and becomes NULL, which the NOT NULL primary key rejects on
        // insert.
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(3, authCode);
        }
 
        String userUUID = entity.getUserUUID();
        if (userUUID != null) {
            stmt.bindString(4, userUUID);
        }
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(5, contractUUID);
        }
        // Primitive getters are bound without null checks; a field that was never set is written
        // as 0.
        stmt.bindLong(6, entity.getCycleType());
        stmt.bindLong(7, entity.getMonthReceiveDay());
        stmt.bindDouble(8, entity.getToReceiveFee());
        stmt.bindLong(9, entity.getCycleCount());
 
        // From here the nullable text columns again need null checks, because they use reference
        // types.
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(10, beginTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(12, lastModifyTime);
        }
        // subversion and isValid fill the last two slots, 13 and 14.
        stmt.bindLong(13, entity.getSubversion());
        stmt.bindLong(14, entity.getIsValid());
    }

    /**
     * Same binding as the overload above, but for Android's SQLiteStatement; keep both in step,
     * because greenDAO may use either one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContractCyclesTable entity) {
        // Cleared for the same reason as in the first overload.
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
 
        String userUUID = entity.getUserUUID();
        if (userUUID != null) {
            stmt.bindString(4, userUUID);
        }
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(5, contractUUID);
        }
        // Slots 6 to 9 hold the NOT NULL numeric columns, as in the first overload.
        stmt.bindLong(6, entity.getCycleType());
        stmt.bindLong(7, entity.getMonthReceiveDay());
        stmt.bindDouble(8, entity.getToReceiveFee());
        stmt.bindLong(9, entity.getCycleCount());
 
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(10, beginTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(12, lastModifyTime);
        }
        stmt.bindLong(13, entity.getSubversion());
        stmt.bindLong(14, entity.getIsValid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the UUID column at offset plus 1, not from ID at offset plus 0;
        // with offset 0, the key comes from column 1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public ContractCyclesTable readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so a NULL becomes Java null. NOT NULL numeric
        // columns are read directly, and a NULL there would come back as 0 from the cursor.
        ContractCyclesTable entity = new ContractCyclesTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userUUID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contractUUID
            cursor.getInt(offset + 5), // cycleType
            cursor.getInt(offset + 6), // monthReceiveDay
            cursor.getDouble(offset + 7), // toReceiveFee
            cursor.getInt(offset + 8), // cycleCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // beginTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastModifyTime
            cursor.getLong(offset + 12), // subversion
            cursor.getLong(offset + 13) // isValid
        );
        // A new object is returned for each row read.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContractCyclesTable entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserUUID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContractUUID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCycleType(cursor.getInt(offset + 5));
        entity.setMonthReceiveDay(cursor.getInt(offset + 6));
        entity.setToReceiveFee(cursor.getDouble(offset + 7));
        entity.setCycleCount(cursor.getInt(offset + 8));
        entity.setBeginTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastModifyTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        // isValid is read as a long, matching the field type rather than a boolean.
        entity.setIsValid(cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ContractCyclesTable entity, long rowId) {
        // The key is the uuid the entity already holds; the SQLite rowId is ignored, and the id
        // field is not updated from it.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ContractCyclesTable entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ContractCyclesTable entity) {
        // No null check here, unlike getKey, so a null entity is not allowed; a null uuid counts
        // as having no key.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated after they are loaded.
        return true;
    }
    
}
