/*
 * Maps CustomersTable objects to rows of CUSTOMERS_TABLE and back for greenDAO's AbstractDao,
 * which calls these methods when it writes, loads and refreshes customers. The primary key is the
 * text UUID column. It sits ninth (ordinal 8) rather than first, so key reads use cursor column
 * offset+8 and binding uses slot 9. Every field keeps one position across Properties, createTable,
 * both bindValues overloads and both readEntity methods. Boxed and String fields become nullable
 * columns, and primitive fields become NOT NULL ones.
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
 * DAO for table "CUSTOMERS_TABLE".
*/
public class CustomersTableDao extends AbstractDao<CustomersTable, String> {

    /**
     * createTable and dropTable repeat this table name literally.
     */
    public static final String TABLENAME = "CUSTOMERS_TABLE";

    /**
     * Column descriptors with ordinals 0 to 22, in table column order. Only Uuid is flagged as the
     * primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property AddTime = new Property(2, String.class, "addTime", false, "ADD_TIME");
        public final static Property Telephone = new Property(3, String.class, "telephone", false, "TELEPHONE");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property LastModifyTime = new Property(5, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        /**
         * Status is declared as Integer, so this column is nullable, unlike STATUS in the
         * contracts table.
         */
        public final static Property Status = new Property(6, Integer.class, "status", false, "STATUS");
        public final static Property AuthCode = new Property(7, String.class, "authCode", false, "AUTH_CODE");
        public final static Property Uuid = new Property(8, String.class, "uuid", true, "UUID");
        public final static Property CompanyID = new Property(9, long.class, "companyID", false, "COMPANY_ID");
        public final static Property Contact = new Property(10, String.class, "contact", false, "CONTACT");
        public final static Property Remark = new Property(11, String.class, "remark", false, "REMARK");
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        public final static Property Address = new Property(13, String.class, "address", false, "ADDRESS");
        public final static Property UserID = new Property(14, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(15, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property IsValid = new Property(16, long.class, "isValid", false, "IS_VALID");
        public final static Property BankName = new Property(17, String.class, "bankName", false, "BANK_NAME");
        public final static Property AccountKey = new Property(18, String.class, "accountKey", false, "ACCOUNT_KEY");
        public final static Property AccountNumber = new Property(19, String.class, "accountNumber", false, "ACCOUNT_NUMBER");
        public final static Property Contact2 = new Property(20, String.class, "contact2", false, "CONTACT2");
        public final static Property Telephone2 = new Property(21, String.class, "telephone2", false, "TELEPHONE2");
        public final static Property Type = new Property(22, int.class, "type", false, "TYPE");
    }

    public CustomersTableDao(DaoConfig config) {
        super(config);
    }

    public CustomersTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the 23 columns in ordinal order. When ifNotExists is true, IF NOT EXISTS makes a
     * repeated call on an existing table a no-op; when it is false, SQLite raises an error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMERS_TABLE\" (" + //
                "\"ID\" INTEGER," +
                "\"NAME\" TEXT," +
                "\"ADD_TIME\" TEXT," +
                "\"TELEPHONE\" TEXT," +
                "\"MOBILE\" TEXT," +
                "\"LAST_MODIFY_TIME\" TEXT," +
                "\"STATUS\" INTEGER," +
                "\"AUTH_CODE\" TEXT," +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"COMPANY_ID\" INTEGER NOT NULL ," +
                "\"CONTACT\" TEXT," +
                "\"REMARK\" TEXT," +
                "\"SUBVERSION\" INTEGER NOT NULL ," +
                "\"ADDRESS\" TEXT," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"OP_USER_ID\" INTEGER NOT NULL ," +
                "\"IS_VALID\" INTEGER NOT NULL ," +
                "\"BANK_NAME\" TEXT," +
                "\"ACCOUNT_KEY\" TEXT," +
                "\"ACCOUNT_NUMBER\" TEXT," +
                "\"CONTACT2\" TEXT," +
                "\"TELEPHONE2\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL );");
    }

    /**
     * Removes the table with all its rows. When ifExists is false, a missing table is an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMERS_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Fills slot n with the field of ordinal n-1, so uuid goes to slot 9 and type to slot 23. This
     * overload must match the SQLiteStatement overload exactly.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomersTable entity) {
        // The statement may be reused, so clearing it makes every null field skipped below bind as
        // NULL instead of keeping the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(3, addTime);
        }

        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(4, telephone);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(6, lastModifyTime);
        }

        // Status is bound only when present, so a null status leaves slot 7 unbound and is stored
        // as NULL. A non-null Integer is unboxed and widened to long.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(8, authCode);
        }

        // With a null uuid the key slot stays NULL, and the NOT NULL primary key makes the write
        // fail.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(9, uuid);
        }
        // Primitive fields are always bound, so a companyID that was never set is written as 0.
        stmt.bindLong(10, entity.getCompanyID());

        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(11, contact);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
        stmt.bindLong(13, entity.getSubversion());

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(14, address);
        }
        stmt.bindLong(15, entity.getUserID());
        stmt.bindLong(16, entity.getOpUserID());
        stmt.bindLong(17, entity.getIsValid());

        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(18, bankName);
        }

        String accountKey = entity.getAccountKey();
        if (accountKey != null) {
            stmt.bindString(19, accountKey);
        }

        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(20, accountNumber);
        }

        String contact2 = entity.getContact2();
        if (contact2 != null) {
            stmt.bindString(21, contact2);
        }

        String telephone2 = entity.getTelephone2();
        if (telephone2 != null) {
            stmt.bindString(22, telephone2);
        }
        stmt.bindLong(23, entity.getType());
    }

    /**
     * Mirrors the DatabaseStatement overload slot for slot; any change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomersTable entity) {
        // Cleared so that null fields bind as NULL rather than as the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(3, addTime);
        }

        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(4, telephone);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(6, lastModifyTime);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(8, authCode);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(9, uuid);
        }
        stmt.bindLong(10, entity.getCompanyID());

        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(11, contact);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
        stmt.bindLong(13, entity.getSubversion());

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(14, address);
        }
        stmt.bindLong(15, entity.getUserID());
        stmt.bindLong(16, entity.getOpUserID());
        stmt.bindLong(17, entity.getIsValid());

        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(18, bankName);
        }

        String accountKey = entity.getAccountKey();
        if (accountKey != null) {
            stmt.bindString(19, accountKey);
        }

        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(20, accountNumber);
        }

        String contact2 = entity.getContact2();
        if (contact2 != null) {
            stmt.bindString(21, contact2);
        }

        String telephone2 = entity.getTelephone2();
        if (telephone2 != null) {
            stmt.bindString(22, telephone2);
        }
        stmt.bindLong(23, entity.getType());
    }

    /**
     * Reads only the key, without building an entity. With offset 0 the uuid is cursor column 8;
     * if this table's columns start at offset 10 in a wider row, it is column 18.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    }

    /**
     * Builds a new entity by reading column offset+n for ordinal n, in the constructor's parameter
     * order. Status goes through isNull, so a NULL comes back as null rather than 0. The primitive
     * NOT NULL columns are read directly.
     */
    @Override
    public CustomersTable readEntity(Cursor cursor, int offset) {
        CustomersTable entity = new CustomersTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.getLong(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.getLong(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.getLong(offset + 14),
            cursor.getLong(offset + 15),
            cursor.getLong(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
            cursor.getInt(offset + 22)
        );
        return entity;
    }

    /**
     * Refills an existing instance field by field, using the same column positions and null rules
     * as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, CustomersTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTelephone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastModifyTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAuthCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUuid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompanyID(cursor.getLong(offset + 9));
        entity.setContact(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        entity.setAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserID(cursor.getLong(offset + 14));
        entity.setOpUserID(cursor.getLong(offset + 15));
        entity.setIsValid(cursor.getLong(offset + 16));
        entity.setBankName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAccountKey(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAccountNumber(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setContact2(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTelephone2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setType(cursor.getInt(offset + 22));
     }

    /**
     * The key is the entity's own uuid, so the SQLite rowId from the insert is ignored and the
     * entity is left unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(CustomersTable entity, long rowId) {
        return entity.getUuid();
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public String getKey(CustomersTable entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Looks only at uuid, so a customer that has an id but no uuid counts as having no key. The
     * entity passed in must not be null.
     */
    @Override
    public boolean hasKey(CustomersTable entity) {
        return entity.getUuid() != null;
    }

    /**
     * Reports entities as mutable, which matches the setter-based readEntity that refills an
     * existing instance.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
