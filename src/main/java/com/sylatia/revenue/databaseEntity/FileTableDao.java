/*
 * Maps FileTable objects to and from FILE_TABLE for greenDAO's AbstractDao, keyed by the numeric
 * _id column. That key is SQLite's rowid alias, so an insert with a null id gets a key from
 * SQLite, and updateKeyAfterInsert writes it back into the entity. All five fields are nullable.
 * bindValues skips nulls after clearing bindings, and readEntity turns NULL columns back into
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
 * DAO for table "FILE_TABLE".
*/
public class FileTableDao extends AbstractDao<FileTable, Long> {

    public static final String TABLENAME = "FILE_TABLE";

    /**
     * Id is the key, mapped to the _id column. Ordinals 0 to 4 equal the cursor offsets, and bind
     * positions are each one higher.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileUrl = new Property(2, String.class, "fileUrl", false, "FILE_URL");
        public final static Property FilePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        public final static Property ModifyTime = new Property(4, String.class, "modifyTime", false, "MODIFY_TIME");
    }

    public FileTableDao(DaoConfig config) {
        super(config);
    }

    public FileTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * _id INTEGER PRIMARY KEY makes the column an alias for the SQLite rowid. That is what lets
     * updateKeyAfterInsert use the returned row id as the key.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"FILE_NAME\" TEXT," +
                "\"FILE_URL\" TEXT," +
                "\"FILE_PATH\" TEXT," +
                "\"MODIFY_TIME\" TEXT);");
    }

    /**
     * With ifExists false, SQLite raises an error when FILE_TABLE is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileTable entity) {
        // Clearing first leaves unbound positions NULL. With a null id, position 1 stays NULL and
        // SQLite picks the next rowid on insert.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(3, fileUrl);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }

        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(5, modifyTime);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform SQLiteStatement; both must keep the
     * same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FileTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(3, fileUrl);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }

        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(5, modifyTime);
        }
    }

    /**
     * The key is the first column of this entity's block, so it is read at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * All five columns use nullable reads, so a row whose FILE_URL is NULL yields an entity with
     * fileUrl null.
     */
    @Override
    public FileTable readEntity(Cursor cursor, int offset) {
        FileTable entity = new FileTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)
        );
        return entity;
    }

    /**
     * Refills an existing entity in place, overwriting id as well.
     */
    @Override
    public void readEntity(Cursor cursor, FileTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModifyTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /**
     * SQLite returns the new row's rowid, which here is the _id key itself. Setting it on the
     * entity lets later updates and deletes find the row by getKey.
     */
    @Override
    protected final Long updateKeyAfterInsert(FileTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key.
     */
    @Override
    public Long getKey(FileTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * False for an entity with a null id, such as one not yet inserted. Expects a non-null entity.
     */
    @Override
    public boolean hasKey(FileTable entity) {
        return entity.getId() != null;
    }

    /**
     * True, so the three-argument readEntity may refresh objects in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
