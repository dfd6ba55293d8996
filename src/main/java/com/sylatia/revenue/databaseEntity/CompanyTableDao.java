/*
 * greenDAO data-access object that moves CompanyTable objects to and from the COMPANY_TABLE SQLite
 * table. Properties lists every column with an ordinal. That ordinal is the 0-based cursor
 * position readEntity uses, and ordinal plus 1 is the 1-based bind slot both bindValues overloads
 * use, so all four places must change together. createTable and dropTable manage the schema;
 * readKey, getKey, hasKey and updateKeyAfterInsert keep the Long id in step with SQLite's row id.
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
 * DAO for table "COMPANY_TABLE".
*/
public class CompanyTableDao extends AbstractDao<CompanyTable, Long> {

    /**
     * Table name, matched by the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "COMPANY_TABLE";

    /**
     * Each Property gives ordinal, Java type, field name, primary-key flag and column name, which
     * greenDAO uses when building queries against this table.
     */
    public static class Properties {
        /**
         * The only property with the primary-key flag set; its column is named _id, unlike the
         * upper-case names elsewhere.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * status and type are int columns, bound with bindLong and read back with getInt.
         */
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Telephone = new Property(3, String.class, "telephone", false, "TELEPHONE");
        public final static Property ContactPerson = new Property(4, String.class, "contactPerson", false, "CONTACT_PERSON");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        public final static Property AccountNumber = new Property(7, String.class, "accountNumber", false, "ACCOUNT_NUMBER");
        public final static Property BankName = new Property(8, String.class, "bankName", false, "BANK_NAME");
        public final static Property AccountTitle = new Property(9, String.class, "accountTitle", false, "ACCOUNT_TITLE");
        public final static Property AccountKey = new Property(10, String.class, "accountKey", false, "ACCOUNT_KEY");
        public final static Property Address = new Property(11, String.class, "address", false, "ADDRESS");
        public final static Property AuthCode = new Property(12, String.class, "authCode", false, "AUTH_CODE");
        public final static Property CreateTime = new Property(13, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(14, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        /**
         * Ordinal 15: read at cursor index offset+15 and bound to slot 16.
         */
        public final static Property CashFlow = new Property(15, double.class, "cashFlow", false, "CASH_FLOW");
        public final static Property CashTime = new Property(16, String.class, "cashTime", false, "CASH_TIME");
        public final static Property ClientType = new Property(17, String.class, "clientType", false, "CLIENT_TYPE");
        /**
         * userID and the later long fields map to INTEGER NOT NULL columns read with getLong.
         */
        public final static Property UserID = new Property(18, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(19, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property IsAuth = new Property(20, String.class, "isAuth", false, "IS_AUTH");
        public final static Property Subversion = new Property(21, long.class, "subversion", false, "SUBVERSION");
        /**
         * Last ordinal, 22, so a row spans 23 columns and bind slots run from 1 to 23.
         */
        public final static Property IsValid = new Property(22, long.class, "isValid", false, "IS_VALID");
    }

    /**
     * Config-only constructor, without a session.
     */
    public CompanyTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession to AbstractDao along with the config.
     */
    public CompanyTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Builds the schema string with columns in the same order as the Properties ordinals.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call does nothing; with false, a second call fails
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the column SQLite's row-id alias, so an insert with no id
        // bound gets the next row id, which updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"NAME\" TEXT," +
                "\"TELEPHONE\" TEXT," +
                "\"CONTACT_PERSON\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"AVATAR\" TEXT," +
                "\"ACCOUNT_NUMBER\" TEXT," +
                "\"BANK_NAME\" TEXT," +
                "\"ACCOUNT_TITLE\" TEXT," +
                "\"ACCOUNT_KEY\" TEXT," +
                "\"ADDRESS\" TEXT," +
                "\"AUTH_CODE\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"LAST_MODIFY_TIME\" TEXT," +
                "\"CASH_FLOW\" REAL NOT NULL ," +
                "\"CASH_TIME\" TEXT," +
                "\"CLIENT_TYPE\" TEXT," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"OP_USER_ID\" INTEGER NOT NULL ," +
                "\"IS_AUTH\" TEXT," +
                "\"SUBVERSION\" INTEGER NOT NULL ," +
                "\"IS_VALID\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists true, a missing table is tolerated; with false, dropping an absent table
     * raises an SQL error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity; slot n receives Property ordinal n-1,
     * e.g. telephone (ordinal 3) goes to slot 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyTable entity) {
        // Clearing first matters because statements are reused: a null string below is simply not
        // bound, and without this step the previous entity's value would stay in that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 unbound, i.e. NULL, so SQLite chooses the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // NOT NULL primitives are bound unconditionally, so a status that was never set stores 0.
        stmt.bindLong(2, entity.getStatus());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(4, telephone);
        }

        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(5, contactPerson);
        }
        stmt.bindLong(6, entity.getType());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }

        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(8, accountNumber);
        }

        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(9, bankName);
        }

        String accountTitle = entity.getAccountTitle();
        if (accountTitle != null) {
            stmt.bindString(10, accountTitle);
        }

        String accountKey = entity.getAccountKey();
        if (accountKey != null) {
            stmt.bindString(11, accountKey);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(13, authCode);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(14, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(15, lastModifyTime);
        }
        // Bound with bindDouble into the REAL CASH_FLOW column; there is no null branch because
        // the field is a primitive double.
        stmt.bindDouble(16, entity.getCashFlow());

        String cashTime = entity.getCashTime();
        if (cashTime != null) {
            stmt.bindString(17, cashTime);
        }

        String clientType = entity.getClientType();
        if (clientType != null) {
            stmt.bindString(18, clientType);
        }
        // Slots 19 and 20 take the two user ids; swapping these lines would silently exchange the
        // stored values, since both are long.
        stmt.bindLong(19, entity.getUserID());
        stmt.bindLong(20, entity.getOpUserID());

        String isAuth = entity.getIsAuth();
        if (isAuth != null) {
            stmt.bindString(21, isAuth);
        }
        stmt.bindLong(22, entity.getSubversion());
        // Slot 23, the last column; any new field must be appended here and in the other overload.
        stmt.bindLong(23, entity.getIsValid());
    }

    /**
     * Same binding as the overload above, but for the platform SQLiteStatement; the two bodies
     * must stay identical, or rows written through one path would differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyTable entity) {
        // Reset for the same reason as in the other overload: skipped null strings must end up
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStatus());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(4, telephone);
        }

        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(5, contactPerson);
        }
        stmt.bindLong(6, entity.getType());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }

        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(8, accountNumber);
        }

        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(9, bankName);
        }

        String accountTitle = entity.getAccountTitle();
        if (accountTitle != null) {
            stmt.bindString(10, accountTitle);
        }

        String accountKey = entity.getAccountKey();
        if (accountKey != null) {
            stmt.bindString(11, accountKey);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(13, authCode);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(14, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(15, lastModifyTime);
        }
        stmt.bindDouble(16, entity.getCashFlow());

        String cashTime = entity.getCashTime();
        if (cashTime != null) {
            stmt.bindString(17, cashTime);
        }

        String clientType = entity.getClientType();
        if (clientType != null) {
            stmt.bindString(18, clientType);
        }
        stmt.bindLong(19, entity.getUserID());
        stmt.bindLong(20, entity.getOpUserID());

        String isAuth = entity.getIsAuth();
        if (isAuth != null) {
            stmt.bindString(21, isAuth);
        }
        stmt.bindLong(22, entity.getSubversion());
        stmt.bindLong(23, entity.getIsValid());
    }

    /**
     * Reads only the id column at offset; a NULL id yields null instead of the 0 that getLong
     * would give.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row whose first entity column is at index offset; with offset
     * 4, for example, NAME is read from index 6 and IS_VALID from index 26.
     */
    @Override
    public CompanyTable readEntity(Cursor cursor, int offset) {
        // The id and String columns are checked with isNull, while the NOT NULL primitive columns
        // are read directly, so the argument order must mirror the CompanyTable constructor
        // exactly.
        CompanyTable entity = new CompanyTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.getDouble(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
            cursor.getLong(offset + 18),
            cursor.getLong(offset + 19),
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
            cursor.getLong(offset + 21),
            cursor.getLong(offset + 22)
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, using the same offsets as the
     * constructor form above; each field is replaced, and nullable ones can be set to null.
     */
    @Override
    public void readEntity(Cursor cursor, CompanyTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTelephone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContactPerson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAccountNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBankName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAccountTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAccountKey(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAuthCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLastModifyTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCashFlow(cursor.getDouble(offset + 15));
        entity.setCashTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setClientType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserID(cursor.getLong(offset + 18));
        entity.setOpUserID(cursor.getLong(offset + 19));
        entity.setIsAuth(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSubversion(cursor.getLong(offset + 21));
        entity.setIsValid(cursor.getLong(offset + 22));
     }

    /**
     * Copies SQLite's new row id into the entity so hasKey becomes true and later updates target
     * the right row; e.g. an insert returning 42 sets id to 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(CompanyTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives null instead of an exception.
     */
    @Override
    public Long getKey(CompanyTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is present, whether the caller set it or it was written back after insert.
     */
    @Override
    public boolean hasKey(CompanyTable entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO update this entity by its key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
