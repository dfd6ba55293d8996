/*
 * Maps InvoicesTable objects to and from the INVOICES_TABLE SQLite table for greenDAO, keyed by
 * the uuid string instead of the numeric id. createTable and dropTable handle the schema.
 * bindValues moves getter values into statement parameters 1 to 12, and readEntity moves cursor
 * columns offset through offset + 11 into an entity. These share the column order fixed by the
 * Properties ordinals, so a change to one column has to reach all of them at once.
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
 * DAO for table "INVOICES_TABLE".
*/
public class InvoicesTableDao extends AbstractDao<InvoicesTable, String> {

    public static final String TABLENAME = "INVOICES_TABLE";

    /**
     * A column's bind index is its ordinal plus one, and its cursor column is offset plus the
     * ordinal. For example, ToReceivedUUID has ordinal 6, so it binds at index 7 and is read at
     * offset + 6. Only Uuid is marked as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        /**
         * These two ints map to INTEGER NOT NULL columns and are written as longs.
         */
        public final static Property InvoiceRate = new Property(3, int.class, "invoiceRate", false, "INVOICE_RATE");
        public final static Property InvoiceType = new Property(4, int.class, "invoiceType", false, "INVOICE_TYPE");
        public final static Property ContractUUID = new Property(5, String.class, "contractUUID", false, "CONTRACT_UUID");
        public final static Property ToReceivedUUID = new Property(6, String.class, "toReceivedUUID", false, "TO_RECEIVED_UUID");
        public final static Property InvoiceDate = new Property(7, String.class, "invoiceDate", false, "INVOICE_DATE");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(9, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property Subversion = new Property(10, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(11, long.class, "isValid", false, "IS_VALID");
    }

    public InvoicesTableDao(DaoConfig config) {
        super(config);
    }

    public InvoicesTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the SQL reads CREATE TABLE IF NOT EXISTS "INVOICES_TABLE" (...), so
     * calling it on an existing database does nothing. With it false, an existing table makes
     * execSQL fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INVOICES_TABLE\" (" + //
                "\"ID\" INTEGER," +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"AUTH_CODE\" TEXT," +
                "\"INVOICE_RATE\" INTEGER NOT NULL ," +
                "\"INVOICE_TYPE\" INTEGER NOT NULL ," +
                "\"CONTRACT_UUID\" TEXT," +
                "\"TO_RECEIVED_UUID\" TEXT," +
                "\"INVOICE_DATE\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"LAST_MODIFY_TIME\" TEXT," +
                "\"SUBVERSION\" INTEGER NOT NULL ," +
                "\"IS_VALID\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, execSQL fails if the table is not there.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVOICES_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InvoicesTable entity) {
        // Statements can be reused, and bindings persist until cleared. This call makes each
        // skipped null field bind as NULL for this entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // If uuid is null nothing is bound, so the NOT NULL primary-key constraint rejects the
        // row.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(3, authCode);
        }
        // The int values widen to long here. readEntity reads them back with getInt.
        stmt.bindLong(4, entity.getInvoiceRate());
        stmt.bindLong(5, entity.getInvoiceType());

        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(6, contractUUID);
        }

        String toReceivedUUID = entity.getToReceivedUUID();
        if (toReceivedUUID != null) {
            stmt.bindString(7, toReceivedUUID);
        }

        String invoiceDate = entity.getInvoiceDate();
        if (invoiceDate != null) {
            stmt.bindString(8, invoiceDate);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(10, lastModifyTime);
        }
        // The last two primitives are always bound, with 0 when never set.
        stmt.bindLong(11, entity.getSubversion());
        stmt.bindLong(12, entity.getIsValid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InvoicesTable entity) {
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
        stmt.bindLong(4, entity.getInvoiceRate());
        stmt.bindLong(5, entity.getInvoiceType());

        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(6, contractUUID);
        }

        String toReceivedUUID = entity.getToReceivedUUID();
        if (toReceivedUUID != null) {
            stmt.bindString(7, toReceivedUUID);
        }

        String invoiceDate = entity.getInvoiceDate();
        if (invoiceDate != null) {
            stmt.bindString(8, invoiceDate);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(10, lastModifyTime);
        }
        stmt.bindLong(11, entity.getSubversion());
        stmt.bindLong(12, entity.getIsValid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the uuid from offset + 1; a NULL cell gives null.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public InvoicesTable readEntity(Cursor cursor, int offset) {
        // The constructor takes the columns in ordinal order. Only the nullable Long and String
        // columns are checked with isNull; the NOT NULL numeric columns are read directly.
        InvoicesTable entity = new InvoicesTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.getLong(offset + 10),
            cursor.getLong(offset + 11)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InvoicesTable entity, int offset) {
        // Fills an existing instance from the row, overwriting all twelve fields in the same order
        // as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInvoiceRate(cursor.getInt(offset + 3));
        entity.setInvoiceType(cursor.getInt(offset + 4));
        entity.setContractUUID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToReceivedUUID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInvoiceDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastModifyTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSubversion(cursor.getLong(offset + 10));
        entity.setIsValid(cursor.getLong(offset + 11));
     }

    @Override
    protected final String updateKeyAfterInsert(InvoicesTable entity, long rowId) {
        // The uuid is already the key, so the rowId that SQLite assigns plays no part here.
        return entity.getUuid();
    }

    @Override
    public String getKey(InvoicesTable entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InvoicesTable entity) {
        // Reports a key only when uuid is set.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates to existing rows of this table.
        return true;
    }

}
