/*
 * Maps FileRelationshipTable objects to and from the FILE_RELATIONSHIP_TABLE SQLite table for
 * greenDAO's AbstractDao, keyed by the uuid string. createTable and dropTable run the DDL. The
 * bindValues pair copies an entity's fields into statement positions 1 to 14, and the readEntity
 * pair copies cursor columns back in the same order. Property ordinals, cursor offsets and
 * constructor arguments share one column order, with bind positions one higher, so a change to any
 * of them must be mirrored in the rest. Nullable fields are skipped when null and read back as
 * null.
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
 * DAO for table "FILE_RELATIONSHIP_TABLE".
*/
public class FileRelationshipTableDao extends AbstractDao<FileRelationshipTable, String> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "FILE_RELATIONSHIP_TABLE";

    /**
     * Column metadata for queries: ordinal, Java type, field name, key flag and column name. Only
     * Uuid has the key flag; Id maps to the plain ID column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property UserUUID = new Property(3, String.class, "userUUID", false, "USER_UUID");
        /**
         * Ordinal 4 is bound at statement position 5 and read at cursor offset + 4.
         */
        public final static Property FileType = new Property(4, int.class, "fileType", false, "FILE_TYPE");
        public final static Property ForeignUUID = new Property(5, String.class, "foreignUUID", false, "FOREIGN_UUID");
        public final static Property FileName = new Property(6, String.class, "fileName", false, "FILE_NAME");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(8, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property ContractUUID = new Property(9, String.class, "contractUUID", false, "CONTRACT_UUID");
        public final static Property UserID = new Property(10, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(11, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(13, long.class, "isValid", false, "IS_VALID");
    }

    public FileRelationshipTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * Like the one-argument constructor, but also hands the DaoSession to AbstractDao.
     */
    public FileRelationshipTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_RELATIONSHIP_TABLE\" (" + //
                "\"ID\" INTEGER," +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"AUTH_CODE\" TEXT," +
                "\"USER_UUID\" TEXT," +
                "\"FILE_TYPE\" INTEGER NOT NULL ," +
                "\"FOREIGN_UUID\" TEXT," +
                "\"FILE_NAME\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"LAST_MODIFY_TIME\" TEXT," +
                "\"CONTRACT_UUID\" TEXT," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"OP_USER_ID\" INTEGER NOT NULL ," +
                "\"SUBVERSION\" INTEGER NOT NULL ," +
                "\"IS_VALID\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists true this succeeds on a missing table; with false, SQLite raises an error in
     * that case.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_RELATIONSHIP_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileRelationshipTable entity) {
        // Resets every parameter to NULL first. A null field skipped below is then stored as NULL
        // rather than a value left from an earlier binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null uuid leaves position 2 NULL, which the NOT NULL primary key column rejects.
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
        // Primitive fields are bound unconditionally, so a fileType that was never set stores 0.
        stmt.bindLong(5, entity.getFileType());

        String foreignUUID = entity.getForeignUUID();
        if (foreignUUID != null) {
            stmt.bindString(6, foreignUUID);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(7, fileName);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(9, lastModifyTime);
        }

        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(10, contractUUID);
        }
        // Positions 11 to 14 carry ordinals 10 to 13, each one higher because statement parameters
        // start at 1.
        stmt.bindLong(11, entity.getUserID());
        stmt.bindLong(12, entity.getOpUserID());
        stmt.bindLong(13, entity.getSubversion());
        stmt.bindLong(14, entity.getIsValid());
    }

    /**
     * Same binding for the platform SQLiteStatement type. Both overloads must stay in step with
     * the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FileRelationshipTable entity) {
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
        stmt.bindLong(5, entity.getFileType());

        String foreignUUID = entity.getForeignUUID();
        if (foreignUUID != null) {
            stmt.bindString(6, foreignUUID);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(7, fileName);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(9, lastModifyTime);
        }

        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(10, contractUUID);
        }
        stmt.bindLong(11, entity.getUserID());
        stmt.bindLong(12, entity.getOpUserID());
        stmt.bindLong(13, entity.getSubversion());
        stmt.bindLong(14, entity.getIsValid());
    }

    /**
     * The key is the UUID column, one past this entity's first column. With offset 0 it reads
     * cursor column 1; with offset 14 it reads column 15.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * Builds a new entity from the 14 columns starting at offset, so this table's columns can
     * follow others in the cursor. isNull guards each nullable column. The NOT NULL columns at
     * offset + 4 and + 10 to + 13 are read directly.
     */
    @Override
    public FileRelationshipTable readEntity(Cursor cursor, int offset) {
        FileRelationshipTable entity = new FileRelationshipTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.getLong(offset + 10),
            cursor.getLong(offset + 11),
            cursor.getLong(offset + 12),
            cursor.getLong(offset + 13)
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity in the same order, including uuid, so the
     * object takes on the row's key.
     */
    @Override
    public void readEntity(Cursor cursor, FileRelationshipTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserUUID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileType(cursor.getInt(offset + 4));
        entity.setForeignUUID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastModifyTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContractUUID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserID(cursor.getLong(offset + 10));
        entity.setOpUserID(cursor.getLong(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        entity.setIsValid(cursor.getLong(offset + 13));
     }

    /**
     * Returns the entity's existing uuid and ignores rowId. The key is a text column, so the rowid
     * SQLite assigns goes into neither uuid nor id.
     */
    @Override
    protected final String updateKeyAfterInsert(FileRelationshipTable entity, long rowId) {
        return entity.getUuid();
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(FileRelationshipTable entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Reports whether uuid is set. Unlike getKey, it dereferences entity without a null check, so
     * callers must pass an object.
     */
    @Override
    public boolean hasKey(FileRelationshipTable entity) {
        return entity.getUuid() != null;
    }

    /**
     * Returns true, telling AbstractDao that existing objects can be filled in place, as the
     * three-argument readEntity does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
