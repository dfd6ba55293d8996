/*
 * Maps ExpandPactTable objects to a one-column SQLite table keyed by a text UUID, with greenDAO's
 * AbstractDao driving these methods. createTable and dropTable build the schema statements.
 * bindValues writes an entity's uuid into statement parameter 1, and readKey and both readEntity
 * methods read it back from cursor position offset. Because the key is the uuid string itself, no
 * value is taken from the SQLite row id.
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
 * DAO for table "EXPAND_PACT_TABLE".
*/
public class ExpandPactTableDao extends AbstractDao<ExpandPactTable, String> {

    public static final String TABLENAME = "EXPAND_PACT_TABLE";

    public static class Properties {
        /**
         * Ordinal 0 puts the column at cursor position offset+0 and statement parameter 1, and
         * true marks it as the primary key.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
    }

    public ExpandPactTableDao(DaoConfig config) {
        super(config);
    }

    public ExpandPactTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "EXPAND_PACT_TABLE"
        // (...), so a repeat call leaves an existing table alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EXPAND_PACT_TABLE\" (" + //
                "\"UUID\" TEXT PRIMARY KEY NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPAND_PACT_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpandPactTable entity) {
        // Clearing first means a null uuid leaves parameter 1 NULL rather than a value from an
        // earlier entity, and the NOT NULL primary key then rejects the row.
        stmt.clearBindings();

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpandPactTable entity) {
        stmt.clearBindings();

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ExpandPactTable readEntity(Cursor cursor, int offset) {
        ExpandPactTable entity = new ExpandPactTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExpandPactTable entity, int offset) {
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }

    @Override
    protected final String updateKeyAfterInsert(ExpandPactTable entity, long rowId) {
        return entity.getUuid();
    }

    @Override
    public String getKey(ExpandPactTable entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpandPactTable entity) {
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
