/*
 * Stores UserTable objects in the fourteen-column USER_TABLE through greenDAO's AbstractDao, keyed
 * by the Long id held in the _id column. Property ordinal n is bound at parameter n+1 and read
 * from cursor column offset+n, so Properties, createTable, bindValues and readEntity must keep one
 * column order. Because _id is INTEGER PRIMARY KEY, SQLite assigns it on insert when id is null,
 * and updateKeyAfterInsert copies that value back so getKey and hasKey then see it. Here uuid is
 * an ordinary nullable column with no part in the key.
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
 * DAO for table "USER_TABLE".
*/
public class UserTableDao extends AbstractDao<UserTable, Long> {

    public static final String TABLENAME = "USER_TABLE";

    /**
     * Only Id is flagged as primary key, and it maps to the column name _id rather than ID.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Status is the only int-typed property; the other numeric properties are long.
         */
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
        public final static Property CompanyID = new Property(2, long.class, "companyID", false, "COMPANY_ID");
        public final static Property Telephone = new Property(3, String.class, "telephone", false, "TELEPHONE");
        public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
        public final static Property Level = new Property(5, long.class, "level", false, "LEVEL");
        public final static Property LastLoginTime = new Property(6, String.class, "lastLoginTime", false, "LAST_LOGIN_TIME");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Avatar = new Property(8, String.class, "avatar", false, "AVATAR");
        public final static Property LastModifyTime = new Property(9, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property AuthCode = new Property(10, String.class, "authCode", false, "AUTH_CODE");
        public final static Property Uuid = new Property(11, String.class, "uuid", false, "UUID");
        public final static Property CompanyName = new Property(12, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property UserRole = new Property(13, long.class, "userRole", false, "USER_ROLE");
    }

    public UserTableDao(DaoConfig config) {
        super(config);
    }

    public UserTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false this fails if USER_TABLE already exists; the column order must match
     * the bind and read indices.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"COMPANY_ID\" INTEGER NOT NULL ," +
                "\"TELEPHONE\" TEXT," +
                "\"USERNAME\" TEXT," +
                "\"LEVEL\" INTEGER NOT NULL ," +
                "\"LAST_LOGIN_TIME\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"LAST_MODIFY_TIME\" TEXT," +
                "\"AUTH_CODE\" TEXT," +
                "\"UUID\" TEXT," +
                "\"COMPANY_NAME\" TEXT," +
                "\"USER_ROLE\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false this fails when the table is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Writes one user into a greenDAO statement; the SQLiteStatement overload below must bind the
     * same values at the same indices.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserTable entity) {
        // Bindings outlive an execution of a prepared statement, so clearing them first keeps a
        // null field from carrying over the last entity's value.
        stmt.clearBindings();

        // For a new user with id null, parameter 1 stays NULL and SQLite picks the row id; a set
        // id, for example 5, writes or updates row 5.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int status is widened to long for binding; status, companyID, level and userRole are
        // primitives and so are always bound.
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getCompanyID());

        // Each nullable text field is bound only when set and otherwise stays NULL.
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(4, telephone);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
        stmt.bindLong(6, entity.getLevel());

        String lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindString(7, lastLoginTime);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(9, avatar);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(10, lastModifyTime);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(11, authCode);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(12, uuid);
        }

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(13, companyName);
        }
        stmt.bindLong(14, entity.getUserRole());
    }

    /**
     * Mirror of the overload above for android.database.sqlite.SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getCompanyID());

        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(4, telephone);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
        stmt.bindLong(6, entity.getLevel());

        String lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindString(7, lastLoginTime);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(9, avatar);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(10, lastModifyTime);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(11, authCode);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(12, uuid);
        }

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(13, companyName);
        }
        stmt.bindLong(14, entity.getUserRole());
    }

    /**
     * The key is the first of this table's columns, read from offset+0 and null when the cell is
     * NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Status is read with getInt to match the int field; the other NOT NULL columns are read as
     * long without a null check.
     */
    @Override
    public UserTable readEntity(Cursor cursor, int offset) {
        UserTable entity = new UserTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.getLong(offset + 13)
        );
        return entity;
    }

    /**
     * Refreshes every field of an existing object from the row, with the same offsets as the
     * constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, UserTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setCompanyID(cursor.getLong(offset + 2));
        entity.setTelephone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevel(cursor.getLong(offset + 5));
        entity.setLastLoginTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastModifyTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAuthCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUuid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCompanyName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserRole(cursor.getLong(offset + 13));
     }

    /**
     * The row id SQLite returned becomes the key; for example, inserting a user with a null id
     * that lands in row 7 sets its id to 7 and returns 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for a user that has not been stored yet.
     */
    @Override
    public Long getKey(UserTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The argument must not be null; false means the user has no id yet.
     */
    @Override
    public boolean hasKey(UserTable entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class treat users as modifiable, which updateKeyAfterInsert
     * depends on when it calls setId.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
