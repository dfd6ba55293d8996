/*
 * Maps InvoicesItemsTable objects to and from the INVOICES_ITEMS_TABLE SQLite table for greenDAO,
 * keyed by the uuid string. createTable and dropTable manage the schema. The two bindValues
 * methods copy an entity into a statement's parameters, and the two readEntity methods copy a
 * cursor row back into an object. All of them depend on one shared column order, the ordinals in
 * Properties, so any column change must be made in the schema string, both bindValues and both
 * readEntity together.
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
 * DAO for table "INVOICES_ITEMS_TABLE".
*/
public class InvoicesItemsTableDao extends AbstractDao<InvoicesItemsTable, String> {

    public static final String TABLENAME = "INVOICES_ITEMS_TABLE";

    /**
     * Each ordinal is a column's zero-based position. That column is bound at index ordinal + 1
     * and read at cursor column offset + ordinal. For example, Uuid has ordinal 1, so it binds at
     * index 2 and is read at offset + 1. Only Uuid has its primary-key flag set to true.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property InvoiceDate = new Property(2, String.class, "invoiceDate", false, "INVOICE_DATE");
        public final static Property InvoiceFee = new Property(3, double.class, "invoiceFee", false, "INVOICE_FEE");
        public final static Property InvoiceNumber = new Property(4, String.class, "invoiceNumber", false, "INVOICE_NUMBER");
        public final static Property AuthCode = new Property(5, String.class, "authCode", false, "AUTH_CODE");
        public final static Property InvoicesUUID = new Property(6, String.class, "invoicesUUID", false, "INVOICES_UUID");
        public final static Property ContractUUID = new Property(7, String.class, "contractUUID", false, "CONTRACT_UUID");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(9, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property UserID = new Property(10, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(11, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(13, long.class, "isValid", false, "IS_VALID");
    }

    public InvoicesItemsTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is handed to the base class along with the config; only the base class uses it.
     */
    public InvoicesItemsTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * When ifNotExists is true, the statement begins CREATE TABLE IF NOT EXISTS
     * "INVOICES_ITEMS_TABLE", and an existing table is left as it is. When it is false, an
     * existing table makes execSQL fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL marks here match the primitive fields. They are the reason readEntity reads
        // those columns without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"INVOICES_ITEMS_TABLE\" (" + //
                "\"ID\" INTEGER," +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"INVOICE_DATE\" TEXT," +
                "\"INVOICE_FEE\" REAL NOT NULL ," +
                "\"INVOICE_NUMBER\" TEXT," +
                "\"AUTH_CODE\" TEXT," +
                "\"INVOICES_UUID\" TEXT," +
                "\"CONTRACT_UUID\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"LAST_MODIFY_TIME\" TEXT," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"OP_USER_ID\" INTEGER NOT NULL ," +
                "\"SUBVERSION\" INTEGER NOT NULL ," +
                "\"IS_VALID\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a table that does not exist makes SQLite raise an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVOICES_ITEMS_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InvoicesItemsTable entity) {
        // Bindings stay on a statement until they are cleared. Without this call, a field skipped
        // below because it is null would keep the value bound for an earlier entity instead of
        // becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null field is not bound at all, so its parameter stays NULL after the clear above. The
        // same pattern applies to every nullable column below.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Skipping a null uuid binds NULL into the NOT NULL primary key, so SQLite rejects the
        // insert rather than storing a keyless row.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String invoiceDate = entity.getInvoiceDate();
        if (invoiceDate != null) {
            stmt.bindString(3, invoiceDate);
        }
        // Primitive fields cannot be null and are bound with no check; an unset fee goes in as
        // 0.0.
        stmt.bindDouble(4, entity.getInvoiceFee());

        String invoiceNumber = entity.getInvoiceNumber();
        if (invoiceNumber != null) {
            stmt.bindString(5, invoiceNumber);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(6, authCode);
        }

        String invoicesUUID = entity.getInvoicesUUID();
        if (invoicesUUID != null) {
            stmt.bindString(7, invoicesUUID);
        }

        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(8, contractUUID);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(10, lastModifyTime);
        }
        // Indices 11 to 14 follow the Properties ordinals 10 to 13, each plus one.
        stmt.bindLong(11, entity.getUserID());
        stmt.bindLong(12, entity.getOpUserID());
        stmt.bindLong(13, entity.getSubversion());
        stmt.bindLong(14, entity.getIsValid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InvoicesItemsTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String invoiceDate = entity.getInvoiceDate();
        if (invoiceDate != null) {
            stmt.bindString(3, invoiceDate);
        }
        stmt.bindDouble(4, entity.getInvoiceFee());

        String invoiceNumber = entity.getInvoiceNumber();
        if (invoiceNumber != null) {
            stmt.bindString(5, invoiceNumber);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(6, authCode);
        }

        String invoicesUUID = entity.getInvoicesUUID();
        if (invoicesUUID != null) {
            stmt.bindString(7, invoicesUUID);
        }

        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(8, contractUUID);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(10, lastModifyTime);
        }
        stmt.bindLong(11, entity.getUserID());
        stmt.bindLong(12, entity.getOpUserID());
        stmt.bindLong(13, entity.getSubversion());
        stmt.bindLong(14, entity.getIsValid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the uuid key at offset + 1, without building the entity. A NULL cell gives a
        // null key.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public InvoicesItemsTable readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor order. Nullable columns are null-checked; the
        // primitive ones are read directly because the schema declares them NOT NULL.
        InvoicesItemsTable entity = new InvoicesItemsTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getDouble(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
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

    @Override
    public void readEntity(Cursor cursor, InvoicesItemsTable entity, int offset) {
        // Refreshes an existing object in place, overwriting every field including uuid, with the
        // same column offsets as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInvoiceDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInvoiceFee(cursor.getDouble(offset + 3));
        entity.setInvoiceNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInvoicesUUID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContractUUID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastModifyTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserID(cursor.getLong(offset + 10));
        entity.setOpUserID(cursor.getLong(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        entity.setIsValid(cursor.getLong(offset + 13));
     }

    @Override
    protected final String updateKeyAfterInsert(InvoicesItemsTable entity, long rowId) {
        // The key is the uuid the caller already set, so the SQLite rowId is not used. The entity
        // is returned as it was.
        return entity.getUuid();
    }

    @Override
    public String getKey(InvoicesItemsTable entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InvoicesItemsTable entity) {
        // Returns true once a uuid has been set on the entity.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update rows of this table as well as insert them.
        return true;
    }

}
