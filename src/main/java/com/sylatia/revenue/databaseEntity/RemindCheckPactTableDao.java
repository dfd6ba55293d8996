/*
 * Maps RemindCheckPactTable objects to the nine-column REMIND_CHECK_PACT_TABLE through greenDAO's
 * AbstractDao, using the text UUID as primary key. One column order is shared by Properties,
 * createTable, bindValues and readEntity, so ordinal n is bound at parameter n+1 and read from
 * cursor column offset+n. Rows go in through bindValues and come back through readKey and
 * readEntity, and the key methods answer with the uuid, so it must be set before an insert.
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
 * DAO for table "REMIND_CHECK_PACT_TABLE".
*/
public class RemindCheckPactTableDao extends AbstractDao<RemindCheckPactTable, String> {

    public static final String TABLENAME = "REMIND_CHECK_PACT_TABLE";

    /**
     * Only Uuid carries the primary-key flag; Id is described as a plain nullable Long column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property RemindTime = new Property(2, String.class, "remindTime", false, "REMIND_TIME");
        public final static Property AuthCode = new Property(3, String.class, "authCode", false, "AUTH_CODE");
        public final static Property PactUUID = new Property(4, String.class, "pactUUID", false, "PACT_UUID");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(6, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        /**
         * Subversion and IsValid are primitive long properties backed by NOT NULL columns, so they
         * are always written and read without null checks.
         */
        public final static Property Subversion = new Property(7, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(8, long.class, "isValid", false, "IS_VALID");
    }

    public RemindCheckPactTableDao(DaoConfig config) {
        super(config);
    }

    public RemindCheckPactTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * When ifNotExists is false, creating an existing table raises an SQLite error; keep this
     * column list in the order used by the bind and read methods.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND_CHECK_PACT_TABLE\" (" + //
                "\"ID\" INTEGER," +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"REMIND_TIME\" TEXT," +
                "\"AUTH_CODE\" TEXT," +
                "\"PACT_UUID\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"LAST_MODIFY_TIME\" TEXT," +
                "\"SUBVERSION\" INTEGER NOT NULL ," +
                "\"IS_VALID\" INTEGER NOT NULL );");
    }

    /**
     * When ifExists is false, dropping a missing table raises an SQLite error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMIND_CHECK_PACT_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a statement through greenDAO's Database layer; the SQLiteStatement
     * overload below is its twin and must change together with it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RemindCheckPactTable entity) {
        // Clearing first turns every parameter back to NULL, so values from a previous use of the
        // statement cannot leak into this row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindString(3, remindTime);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(4, authCode);
        }

        // A null pactUUID is skipped and PACT_UUID is stored as NULL.
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(5, pactUUID);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(7, lastModifyTime);
        }
        // Ordinals 7 and 8 go to parameters 8 and 9, the last two; as primitive longs they are
        // always bound, with no null branch.
        stmt.bindLong(8, entity.getSubversion());
        stmt.bindLong(9, entity.getIsValid());
    }

    /**
     * Same bindings as above, on a plain Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RemindCheckPactTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindString(3, remindTime);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(4, authCode);
        }

        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(5, pactUUID);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(7, lastModifyTime);
        }
        stmt.bindLong(8, entity.getSubversion());
        stmt.bindLong(9, entity.getIsValid());
    }

    /**
     * The key lives in cursor column offset+1; with offset 0 that is the second column, UUID.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * Text columns and ID become null for NULL cells, and the last two columns are read as long
     * directly because the schema forbids NULL there.
     */
    @Override
    public RemindCheckPactTable readEntity(Cursor cursor, int offset) {
        RemindCheckPactTable entity = new RemindCheckPactTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.getLong(offset + 7),
            cursor.getLong(offset + 8)
        );
        return entity;
    }

    /**
     * Refreshes an existing object in place with the same column-to-field mapping as the other
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, RemindCheckPactTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemindTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPactUUID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastModifyTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubversion(cursor.getLong(offset + 7));
        entity.setIsValid(cursor.getLong(offset + 8));
     }

    /**
     * Returns the existing uuid unchanged; the SQLite row id is not part of this table's key.
     */
    @Override
    protected final String updateKeyAfterInsert(RemindCheckPactTable entity, long rowId) {
        return entity.getUuid();
    }

    /**
     * A null argument gives null rather than an exception.
     */
    @Override
    public String getKey(RemindCheckPactTable entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Dereferences the entity directly, so a null argument throws; a null uuid gives false.
     */
    @Override
    public boolean hasKey(RemindCheckPactTable entity) {
        return entity.getUuid() != null;
    }

    /**
     * Marks these entities as modifiable in place for the base class.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
