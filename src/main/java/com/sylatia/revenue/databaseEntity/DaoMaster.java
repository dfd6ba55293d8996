/*
 * Creates, drops and registers the DAOs for the tables of the local SQLite database, and hands out
 * DaoSession objects built from the shared DAO configuration. The constructor records schema
 * version 17 with the base class and registers each DAO class, which builds the per-DAO
 * configuration map that newSession passes to every session. createAllTables and dropAllTables go
 * over the same DAOs in the same order. The nested helpers call them when the database file is
 * first created or, for DevOpenHelper, when its stored version is older than SCHEMA_VERSION.
 * newDevSession chains these steps: it opens a writable database through DevOpenHelper, wraps it
 * in a DaoMaster and starts a session.
 */
package com.sylatia.revenue.databaseEntity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 17): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Written into the database file by the open helpers. Raising this value sends existing
     * databases through onUpgrade, which under DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 17;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call passes ifNotExists through. With false, as onCreate uses, a table that already
        // exists makes its CREATE statement fail, and the exception stops the remaining tables
        // from being created.
        CompanyTableDao.createTable(db, ifNotExists);
        ContractCyclesTableDao.createTable(db, ifNotExists);
        ContractsTableDao.createTable(db, ifNotExists);
        CustomersTableDao.createTable(db, ifNotExists);
        ExpandPactTableDao.createTable(db, ifNotExists);
        ExpendPlanTableDao.createTable(db, ifNotExists);
        ExpendTableDao.createTable(db, ifNotExists);
        ExpendablesTableDao.createTable(db, ifNotExists);
        FileRelationshipTableDao.createTable(db, ifNotExists);
        FileTableDao.createTable(db, ifNotExists);
        InvoicesItemsPactTableDao.createTable(db, ifNotExists);
        InvoicesItemsTableDao.createTable(db, ifNotExists);
        InvoicesPactTableDao.createTable(db, ifNotExists);
        InvoicesTableDao.createTable(db, ifNotExists);
        PactCyclesTableDao.createTable(db, ifNotExists);
        PactTableDao.createTable(db, ifNotExists);
        PayableCategoryTableDao.createTable(db, ifNotExists);
        ProjectRelationTableDao.createTable(db, ifNotExists);
        ProjectTableDao.createTable(db, ifNotExists);
        ReceivablesTableDao.createTable(db, ifNotExists);
        ReceiverPlanTableDao.createTable(db, ifNotExists);
        ReceiversTableDao.createTable(db, ifNotExists);
        RemindCheckAccountTableDao.createTable(db, ifNotExists);
        RemindCheckPactTableDao.createTable(db, ifNotExists);
        UserTableDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, as DevOpenHelper uses, tables missing from an older schema are
        // skipped instead of raising an error, so the drop can run against any earlier version.
        CompanyTableDao.dropTable(db, ifExists);
        ContractCyclesTableDao.dropTable(db, ifExists);
        ContractsTableDao.dropTable(db, ifExists);
        CustomersTableDao.dropTable(db, ifExists);
        ExpandPactTableDao.dropTable(db, ifExists);
        ExpendPlanTableDao.dropTable(db, ifExists);
        ExpendTableDao.dropTable(db, ifExists);
        ExpendablesTableDao.dropTable(db, ifExists);
        FileRelationshipTableDao.dropTable(db, ifExists);
        FileTableDao.dropTable(db, ifExists);
        InvoicesItemsPactTableDao.dropTable(db, ifExists);
        InvoicesItemsTableDao.dropTable(db, ifExists);
        InvoicesPactTableDao.dropTable(db, ifExists);
        InvoicesTableDao.dropTable(db, ifExists);
        PactCyclesTableDao.dropTable(db, ifExists);
        PactTableDao.dropTable(db, ifExists);
        PayableCategoryTableDao.dropTable(db, ifExists);
        ProjectRelationTableDao.dropTable(db, ifExists);
        ProjectTableDao.dropTable(db, ifExists);
        ReceivablesTableDao.dropTable(db, ifExists);
        ReceiverPlanTableDao.dropTable(db, ifExists);
        ReceiversTableDao.dropTable(db, ifExists);
        RemindCheckAccountTableDao.dropTable(db, ifExists);
        RemindCheckPactTableDao.dropTable(db, ifExists);
        UserTableDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb runs onCreate or onUpgrade before returning when the file is new or older
        // than SCHEMA_VERSION, so an outdated database loses all of its rows at this step.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the raw Android SQLiteDatabase in a StandardDatabase so that both constructors share
     * one setup path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap; sessions receive only the configurations registered
        // here.
        registerDaoClass(CompanyTableDao.class);
        registerDaoClass(ContractCyclesTableDao.class);
        registerDaoClass(ContractsTableDao.class);
        registerDaoClass(CustomersTableDao.class);
        registerDaoClass(ExpandPactTableDao.class);
        registerDaoClass(ExpendPlanTableDao.class);
        registerDaoClass(ExpendTableDao.class);
        registerDaoClass(ExpendablesTableDao.class);
        registerDaoClass(FileRelationshipTableDao.class);
        registerDaoClass(FileTableDao.class);
        registerDaoClass(InvoicesItemsPactTableDao.class);
        registerDaoClass(InvoicesItemsTableDao.class);
        registerDaoClass(InvoicesPactTableDao.class);
        registerDaoClass(InvoicesTableDao.class);
        registerDaoClass(PactCyclesTableDao.class);
        registerDaoClass(PactTableDao.class);
        registerDaoClass(PayableCategoryTableDao.class);
        registerDaoClass(ProjectRelationTableDao.class);
        registerDaoClass(ProjectTableDao.class);
        registerDaoClass(ReceivablesTableDao.class);
        registerDaoClass(ReceiverPlanTableDao.class);
        registerDaoClass(ReceiversTableDao.class);
        registerDaoClass(RemindCheckAccountTableDao.class);
        registerDaoClass(RemindCheckPactTableDao.class);
        registerDaoClass(UserTableDao.class);
    }
    
    /**
     * The default session uses session-scoped identity caching, so loading the same row twice
     * within one session returns the same entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller choose the scope, for example IdentityScopeType.None to get a fresh entity
     * object on every load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs only when the database file is first created, and builds every table with the plain
         * CREATE form.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop has to come before onCreate, because onCreate creates tables without the
            // if-not-exists guard and would fail on tables that are still present. Every row is
            // lost whatever oldVersion was.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
