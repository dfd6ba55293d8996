/*
 * Reads and writes ProjectTable entities in the PROJECT_TABLE SQLite table through greenDAO's
 * AbstractDao, keyed by the text UUID column. Unlike the other two tables here, UUID is the eighth
 * column, so the key is bound at parameter 8 and read at cursor offset + 7. createTable defines
 * fourteen columns. bindValues, both readEntity overloads and the Properties ordinals all walk
 * them in that same order, so any schema change must touch each of them.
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
 * DAO for table "PROJECT_TABLE".
*/
public class ProjectTableDao extends AbstractDao<ProjectTable, String> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "PROJECT_TABLE";

    /**
     * Query metadata, one Property per column: Uuid, ordinal 7, is the only property flagged as
     * the primary key, and each ordinal is the column's zero-based position within a row.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property CompanyID = new Property(1, long.class, "companyID", false, "COMPANY_ID");
        public final static Property SalesID = new Property(2, long.class, "salesID", false, "SALES_ID");
        public final static Property OpUserID = new Property(3, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property SerialNumber = new Property(5, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
        public final static Property Uuid = new Property(7, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(8, String.class, "authCode", false, "AUTH_CODE");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property Subversion = new Property(10, long.class, "subversion", false, "SUBVERSION");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(12, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property IsValid = new Property(13, long.class, "isValid", false, "IS_VALID");
    }

    public ProjectTableDao(DaoConfig config) {
        super(config);
    }

    public ProjectTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Passing ifNotExists true adds IF NOT EXISTS, so the call is harmless on an existing table.
     * Columns for Java primitives and the UUID key are NOT NULL. ID is a nullable INTEGER that
     * SQLite does not auto-assign because it is not the primary key.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_TABLE\" (" + //
                "\"ID\" INTEGER," +
                "\"COMPANY_ID\" INTEGER NOT NULL ," +
                "\"SALES_ID\" INTEGER NOT NULL ," +
                "\"OP_USER_ID\" INTEGER NOT NULL ," +
                "\"NAME\" TEXT," +
                "\"SERIAL_NUMBER\" TEXT," +
                "\"DESCRIPTION\" TEXT," +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"AUTH_CODE\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"SUBVERSION\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" TEXT," +
                "\"LAST_MODIFY_TIME\" TEXT," +
                "\"IS_VALID\" INTEGER NOT NULL );");
    }

    /**
     * Drops PROJECT_TABLE together with its rows; ifExists true avoids an error when the table is
     * absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjectTable entity) {
        // Resets all fourteen parameters to NULL so any nullable field skipped below is written as
        // NULL instead of a value left over from an earlier bind.
        stmt.clearBindings();

        // Parameters are one-based and follow createTable: ID is 1, COMPANY_ID 2, and so on
        // through IS_VALID at 14.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The three ID fields are primitives, so they are always bound and satisfy their NOT NULL
        // columns.
        stmt.bindLong(2, entity.getCompanyID());
        stmt.bindLong(3, entity.getSalesID());
        stmt.bindLong(4, entity.getOpUserID());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(6, serialNumber);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }

        // The key goes to parameter 8; if it is null, the parameter stays NULL and the NOT NULL
        // primary key rejects the row.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(8, uuid);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(9, authCode);
        }
        // The int status is widened to long for bindLong; status and subversion are always bound.
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getSubversion());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(13, lastModifyTime);
        }
        // IS_VALID is the last column, parameter 14; a column added after it would need parameter
        // 15 here and offset + 14 in readEntity.
        stmt.bindLong(14, entity.getIsValid());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjectTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompanyID());
        stmt.bindLong(3, entity.getSalesID());
        stmt.bindLong(4, entity.getOpUserID());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(6, serialNumber);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(8, uuid);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(9, authCode);
        }
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getSubversion());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(13, lastModifyTime);
        }
        stmt.bindLong(14, entity.getIsValid());
    }

    /**
     * Reads the key from offset + 7, the UUID column; for a row read at offset 0 that is column
     * index 7, and a NULL there gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
    }

    /**
     * Creates a ProjectTable from fourteen consecutive columns starting at offset, passed
     * positionally to the full constructor. Nullable text columns and ID go through isNull to
     * become null. NOT NULL columns are read directly, with STATUS read as int and SUBVERSION as
     * long.
     */
    @Override
    public ProjectTable readEntity(Cursor cursor, int offset) {
        ProjectTable entity = new ProjectTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.getLong(offset + 2),
            cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.getInt(offset + 9),
            cursor.getLong(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.getLong(offset + 13)
        );
        return entity;
    }

    /**
     * Overwrites every field of the given entity from the same fourteen columns, so an existing
     * object can be refreshed in place rather than replaced.
     */
    @Override
    public void readEntity(Cursor cursor, ProjectTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyID(cursor.getLong(offset + 1));
        entity.setSalesID(cursor.getLong(offset + 2));
        entity.setOpUserID(cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSerialNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUuid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuthCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setSubversion(cursor.getLong(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLastModifyTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsValid(cursor.getLong(offset + 13));
     }

    /**
     * The SQLite rowId is not this table's key, so it is ignored and the entity's UUID is returned
     * as the key after insert.
     */
    @Override
    protected final String updateKeyAfterInsert(ProjectTable entity, long rowId) {
        return entity.getUuid();
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(ProjectTable entity) {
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
    public boolean hasKey(ProjectTable entity) {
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
