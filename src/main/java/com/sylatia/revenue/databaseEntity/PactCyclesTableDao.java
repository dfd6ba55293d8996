/*
 * Translates PactCyclesTable objects to and from rows of PACT_CYCLES_TABLE for greenDAO's
 * AbstractDao, which runs the generic insert, query, update and delete logic and calls back into
 * this class. createTable and dropTable manage the schema. bindValues writes the entity's 14
 * fields into a prepared statement at positions 1 to 14, and readEntity and readKey read them back
 * from a cursor at offset to offset + 13. Property ordinals, schema column order, bind positions
 * and cursor offsets all follow one numbering, so adding or moving a field means changing all four
 * together. The key is the uuid string, not the ID column.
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
 * The String type argument is the key type, matching uuid.
 */
public class PactCyclesTableDao extends AbstractDao<PactCyclesTable, String> {

    /**
     * The SQL in createTable and dropTable spells this name as a literal instead of using the
     * constant, so a rename must change those strings too.
     */
    public static final String TABLENAME = "PACT_CYCLES_TABLE";

    /**
     * Properties of entity PactCyclesTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's position in createTable and its cursor offset in
         * readEntity, and the bind position is one higher; for example, ToExpendFee has ordinal 7,
         * is read at offset + 7 and is bound at position 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * Only Uuid passes true for the primary-key flag, so key lookups go through the UUID
         * column rather than ID.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property UserUUID = new Property(3, String.class, "userUUID", false, "USER_UUID");
        public final static Property PactUUID = new Property(4, String.class, "pactUUID", false, "PACT_UUID");
        public final static Property CycleType = new Property(5, int.class, "cycleType", false, "CYCLE_TYPE");
        public final static Property MonthExpendDay = new Property(6, int.class, "monthExpendDay", false, "MONTH_EXPEND_DAY");
        public final static Property ToExpendFee = new Property(7, double.class, "toExpendFee", false, "TO_EXPEND_FEE");
        public final static Property CycleCount = new Property(8, int.class, "cycleCount", false, "CYCLE_COUNT");
        public final static Property BeginTime = new Property(9, String.class, "beginTime", false, "BEGIN_TIME");
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(11, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(13, long.class, "isValid", false, "IS_VALID");
    }


    /**
     * Both constructors defer to AbstractDao; the one that takes a DaoSession also passes that
     * session to the superclass.
     */
    public PactCyclesTableDao(DaoConfig config) {
        super(config);
    }

    public PactCyclesTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared INTEGER without PRIMARY KEY, so SQLite treats it as an ordinary nullable
        // column, not an alias of the row id. UUID TEXT PRIMARY KEY NOT NULL is the key, every
        // primitive field gets NOT NULL, and the other text columns stay nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"PACT_CYCLES_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"USER_UUID\" TEXT," + // 3: userUUID
                "\"PACT_UUID\" TEXT," + // 4: pactUUID
                "\"CYCLE_TYPE\" INTEGER NOT NULL ," + // 5: cycleType
                "\"MONTH_EXPEND_DAY\" INTEGER NOT NULL ," + // 6: monthExpendDay
                "\"TO_EXPEND_FEE\" REAL NOT NULL ," + // 7: toExpendFee
                "\"CYCLE_COUNT\" INTEGER NOT NULL ," + // 8: cycleCount
                "\"BEGIN_TIME\" TEXT," + // 9: beginTime
                "\"CREATE_TIME\" TEXT," + // 10: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 11: lastModifyTime
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 12: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 13: isValid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent succeeds without error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACT_CYCLES_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Bind positions are the property ordinal plus one, because statement parameters start at 1
     * while ordinals start at 0.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PactCyclesTable entity) {
        // Clearing first matters because null fields are skipped rather than bound. Without it, a
        // reused statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        // Bound only when set; otherwise position 1 stays NULL after clearBindings.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null uuid leaves position 2 NULL, which the NOT NULL primary key on UUID rejects, so
        // that write fails.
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
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(5, pactUUID);
        }
        // Primitive fields are always bound: the int values widen to long for bindLong, and a 0 is
        // written as 0, not NULL.
        stmt.bindLong(6, entity.getCycleType());
        stmt.bindLong(7, entity.getMonthExpendDay());
        stmt.bindDouble(8, entity.getToExpendFee());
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
        // subversion and isValid take the last positions, 13 and 14, matching ordinals 12 and 13.
        stmt.bindLong(13, entity.getSubversion());
        stmt.bindLong(14, entity.getIsValid());
    }

    /**
     * Repeats the DatabaseStatement overload for Android's SQLiteStatement; the two bodies must
     * stay identical, or rows written through one path would differ from rows written through the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PactCyclesTable entity) {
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
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(5, pactUUID);
        }
        stmt.bindLong(6, entity.getCycleType());
        stmt.bindLong(7, entity.getMonthExpendDay());
        stmt.bindDouble(8, entity.getToExpendFee());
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
        // Reads the key from offset + 1, the UUID column, not from ID at offset + 0. offset is
        // where this entity's columns begin in the cursor row, so with offset 3 the key comes from
        // column 4.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public PactCyclesTable readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order. Nullable columns are tested with
        // isNull so that a SQL NULL becomes a Java null, while primitive columns are read
        // directly, relying on their NOT NULL constraints.
        PactCyclesTable entity = new PactCyclesTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userUUID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pactUUID
            cursor.getInt(offset + 5), // cycleType
            cursor.getInt(offset + 6), // monthExpendDay
            cursor.getDouble(offset + 7), // toExpendFee
            cursor.getInt(offset + 8), // cycleCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // beginTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastModifyTime
            cursor.getLong(offset + 12), // subversion
            cursor.getLong(offset + 13) // isValid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PactCyclesTable entity, int offset) {
        // Overwrites every field of an existing instance using the same offsets as the other
        // readEntity, so both methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserUUID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPactUUID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCycleType(cursor.getInt(offset + 5));
        entity.setMonthExpendDay(cursor.getInt(offset + 6));
        entity.setToExpendFee(cursor.getDouble(offset + 7));
        entity.setCycleCount(cursor.getInt(offset + 8));
        entity.setBeginTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastModifyTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        entity.setIsValid(cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PactCyclesTable entity, long rowId) {
        // rowId is ignored because the key is the uuid the entity already holds; as a result, id
        // is not filled in from the new row after insert.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PactCyclesTable entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PactCyclesTable entity) {
        // Unlike getKey, this dereferences the entity, so it expects a non-null argument; it
        // returns true once uuid has been assigned.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao accept update and refresh calls for this entity type.
        return true;
    }
}
