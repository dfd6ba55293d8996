/*
 * Maps ProjectRelationTable entities to rows of the PROJECT_RELATION_TABLE SQLite table through
 * greenDAO's AbstractDao, using the text UUID column as primary key rather than the numeric ID.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity's
 * twelve fields into statement parameters 1 to 12. readEntity reads them back from cursor columns
 * offset to offset + 11. Parameter numbers, cursor offsets, Properties ordinals and the column
 * order in createTable all follow one sequence, so adding or moving a column means changing all
 * four together.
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
 * DAO for table "PROJECT_RELATION_TABLE".
*/
public class ProjectRelationTableDao extends AbstractDao<ProjectRelationTable, String> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "PROJECT_RELATION_TABLE";

    /**
     * Column metadata for building queries: each Property gives its ordinal, Java type, field
     * name, primary-key flag and column name. Only Uuid is flagged as the key. Each ordinal is the
     * column's zero-based position in a row, the same number readEntity adds to its cursor offset.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property ProjectUUID = new Property(2, String.class, "projectUUID", false, "PROJECT_UUID");
        public final static Property UserID = new Property(3, long.class, "userID", false, "USER_ID");
        public final static Property RelationType = new Property(4, int.class, "relationType", false, "RELATION_TYPE");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ForeignUUID = new Property(6, String.class, "foreignUUID", false, "FOREIGN_UUID");
        public final static Property LastModifyTime = new Property(7, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property AuthCode = new Property(8, String.class, "authCode", false, "AUTH_CODE");
        public final static Property Subversion = new Property(9, int.class, "subversion", false, "SUBVERSION");
        public final static Property OpUserID = new Property(10, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property IsValid = new Property(11, long.class, "isValid", false, "IS_VALID");
    }

    public ProjectRelationTableDao(DaoConfig config) {
        super(config);
    }

    public ProjectRelationTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
     * "PROJECT_RELATION_TABLE", so running it against a database that already has the table does
     * nothing instead of failing. Columns backed by Java primitives are NOT NULL. ID is an
     * ordinary nullable INTEGER and not the key, so SQLite does not assign it automatically.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_RELATION_TABLE\" (" + //
                "\"ID\" INTEGER," +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"PROJECT_UUID\" TEXT," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"RELATION_TYPE\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" TEXT," +
                "\"FOREIGN_UUID\" TEXT," +
                "\"LAST_MODIFY_TIME\" TEXT," +
                "\"AUTH_CODE\" TEXT," +
                "\"SUBVERSION\" INTEGER NOT NULL ," +
                "\"OP_USER_ID\" INTEGER NOT NULL ," +
                "\"IS_VALID\" INTEGER NOT NULL );");
    }

    /**
     * Drops the table with all its rows; with ifExists false, dropping a table that is not there
     * makes SQLite report an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_RELATION_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjectRelationTable entity) {
        // Resets every parameter to NULL first, so a nullable field skipped below is stored as
        // NULL rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();

        // Parameter numbers are one-based and follow the createTable column order: ID is 1, UUID
        // is 2, and so on up to IS_VALID at 12.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // If the UUID is null, parameter 2 stays NULL from clearBindings and the NOT NULL primary
        // key rejects the row, so the key must be set before writing.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String projectUUID = entity.getProjectUUID();
        if (projectUUID != null) {
            stmt.bindString(3, projectUUID);
        }
        // Primitive fields are always bound, which satisfies their NOT NULL columns; the int
        // relation type is widened to long for bindLong.
        stmt.bindLong(4, entity.getUserID());
        stmt.bindLong(5, entity.getRelationType());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }

        String foreignUUID = entity.getForeignUUID();
        if (foreignUUID != null) {
            stmt.bindString(7, foreignUUID);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(8, lastModifyTime);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(9, authCode);
        }
        // The int subversion is widened to long just like the relation type; OP_USER_ID and
        // IS_VALID are already long.
        stmt.bindLong(10, entity.getSubversion());
        stmt.bindLong(11, entity.getOpUserID());
        stmt.bindLong(12, entity.getIsValid());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two must stay identical so rows written by either path match.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjectRelationTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String projectUUID = entity.getProjectUUID();
        if (projectUUID != null) {
            stmt.bindString(3, projectUUID);
        }
        stmt.bindLong(4, entity.getUserID());
        stmt.bindLong(5, entity.getRelationType());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }

        String foreignUUID = entity.getForeignUUID();
        if (foreignUUID != null) {
            stmt.bindString(7, foreignUUID);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(8, lastModifyTime);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(9, authCode);
        }
        stmt.bindLong(10, entity.getSubversion());
        stmt.bindLong(11, entity.getOpUserID());
        stmt.bindLong(12, entity.getIsValid());
    }

    /**
     * Reads the primary key from offset + 1, since ID occupies the first column; a NULL there
     * yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * Builds a new entity from twelve consecutive columns starting at offset, passed positionally
     * to the twelve-argument constructor. Nullable columns go through isNull so they become null.
     * NOT NULL columns are read straight into primitives, with RELATION_TYPE and SUBVERSION read
     * as int. For example, at offset 0 the UUID comes from column 1 and IS_VALID from column 11.
     */
    @Override
    public ProjectRelationTable readEntity(Cursor cursor, int offset) {
        ProjectRelationTable entity = new ProjectRelationTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getLong(offset + 3),
            cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.getInt(offset + 9),
            cursor.getLong(offset + 10),
            cursor.getLong(offset + 11)
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the same columns as the other overload, so
     * an object callers already hold can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, ProjectRelationTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProjectUUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserID(cursor.getLong(offset + 3));
        entity.setRelationType(cursor.getInt(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setForeignUUID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastModifyTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuthCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSubversion(cursor.getInt(offset + 9));
        entity.setOpUserID(cursor.getLong(offset + 10));
        entity.setIsValid(cursor.getLong(offset + 11));
     }

    /**
     * Ignores the SQLite rowId because the key is the text UUID, not the row number; the entity's
     * own UUID is returned as its key after insert.
     */
    @Override
    protected final String updateKeyAfterInsert(ProjectRelationTable entity, long rowId) {
        return entity.getUuid();
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(ProjectRelationTable entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as having a key when its UUID is non-null; unlike getKey, this dereferences
     * the entity, so it must not be null.
     */
    @Override
    public boolean hasKey(ProjectRelationTable entity) {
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
