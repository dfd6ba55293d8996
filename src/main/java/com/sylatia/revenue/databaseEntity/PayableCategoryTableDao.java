/*
 * Maps PayableCategoryTable objects to and from the SQLite table PAYABLE_CATEGORY_TABLE through
 * greenDAO's AbstractDao, using the String uuid at ordinal 1 as the key. Each Property's ordinal
 * is its position in the CREATE TABLE list, its cursor offset from the start of this table's
 * columns, and one less than its bind index. Nullable id and String fields are bound only when
 * non-null, on top of a statement cleared to NULL. The int and long fields are bound
 * unconditionally into NOT NULL columns.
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
 * DAO for table "PAYABLE_CATEGORY_TABLE".
*/
public class PayableCategoryTableDao extends AbstractDao<PayableCategoryTable, String> {

    public static final String TABLENAME = "PAYABLE_CATEGORY_TABLE";

    /**
     * Uuid is the only Property whose key flag is true; the rest are plain columns, including Id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property IsSelected = new Property(3, int.class, "isSelected", false, "IS_SELECTED");
        public final static Property IsLocked = new Property(4, int.class, "isLocked", false, "IS_LOCKED");
        public final static Property AuthCode = new Property(5, String.class, "authCode", false, "AUTH_CODE");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(7, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property IsValid = new Property(9, long.class, "isValid", false, "IS_VALID");
        public final static Property Subversion = new Property(10, long.class, "subversion", false, "SUBVERSION");
    }

    public PayableCategoryTableDao(DaoConfig config) {
        super(config);
    }

    public PayableCategoryTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table with columns in ordinal order. ifNotExists true adds "IF NOT EXISTS " so
     * an existing table is left as is; false makes SQLite fail when the table is already present.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is the second column and the TEXT primary key, while ID is a plain nullable INTEGER
        // and not the rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"PAYABLE_CATEGORY_TABLE\" (" + //
                "\"ID\" INTEGER," +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"NAME\" TEXT," +
                "\"IS_SELECTED\" INTEGER NOT NULL ," +
                "\"IS_LOCKED\" INTEGER NOT NULL ," +
                "\"AUTH_CODE\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"LAST_MODIFY_TIME\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"IS_VALID\" INTEGER NOT NULL ," +
                "\"SUBVERSION\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, SQLite throws if the table is missing; otherwise the table and all its
     * rows are removed.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYABLE_CATEGORY_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Writes the 11 fields into parameters 1 to 11, each at ordinal + 1; for example, IsLocked has
     * ordinal 4 and binds at 5. This must stay identical to the SQLiteStatement overload.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PayableCategoryTable entity) {
        // Resetting every parameter to NULL means skipped null fields cannot inherit values from
        // an entity bound earlier on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null uuid leaves parameter 2 NULL, so the NOT NULL primary key on UUID makes the
        // insert fail.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // isSelected and isLocked are ints widened to long; they cannot be null, so they are never
        // skipped.
        stmt.bindLong(4, entity.getIsSelected());
        stmt.bindLong(5, entity.getIsLocked());

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(6, authCode);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(8, lastModifyTime);
        }
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getIsValid());
        // Subversion has the last ordinal, 10, so its index is 11, matching the 11 columns in
        // createTable.
        stmt.bindLong(11, entity.getSubversion());
    }

    /**
     * Repeats the mapping for the Android SQLiteStatement; a column change has to be made here, in
     * the overload above, in Properties and in createTable together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PayableCategoryTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getIsSelected());
        stmt.bindLong(5, entity.getIsLocked());

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(6, authCode);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(8, lastModifyTime);
        }
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getIsValid());
        stmt.bindLong(11, entity.getSubversion());
    }

    /**
     * UUID sits at ordinal 1, so the key comes from offset + 1; a NULL column gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * Builds a new entity from 11 columns starting at offset, in the constructor's parameter
     * order. String and Long columns are checked with isNull first; int and long columns are read
     * directly.
     */
    @Override
    public PayableCategoryTable readEntity(Cursor cursor, int offset) {
        PayableCategoryTable entity = new PayableCategoryTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.getInt(offset + 8),
            cursor.getLong(offset + 9),
            cursor.getLong(offset + 10)
        );
        return entity;
    }

    /**
     * Overwrites all 11 fields of an existing instance, including uuid, using the same offsets and
     * null handling as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, PayableCategoryTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsSelected(cursor.getInt(offset + 3));
        entity.setIsLocked(cursor.getInt(offset + 4));
        entity.setAuthCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastModifyTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setIsValid(cursor.getLong(offset + 9));
        entity.setSubversion(cursor.getLong(offset + 10));
     }

    /**
     * rowId is not used; the key is the uuid already on the entity, because UUID is a TEXT primary
     * key and not the rowid.
     */
    @Override
    protected final String updateKeyAfterInsert(PayableCategoryTable entity, long rowId) {
        return entity.getUuid();
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(PayableCategoryTable entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so it must be non-null. It reports true only when uuid is set.
     */
    @Override
    public boolean hasKey(PayableCategoryTable entity) {
        return entity.getUuid() != null;
    }

    /**
     * True lets the base class change instances in place, as the setter-based readEntity does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
