/*
 * Builds the database access objects for one session over a shared greenDAO Database, with one
 * data access object per entity table, 25 in all. The constructor takes a template DaoConfig for
 * each DAO class from the supplied map, clones it and gives the clone an identity scope of the
 * requested type. It then builds each DAO from its config and this session, and registers it under
 * its entity class with the base session. clear() empties every config's identity scope, and the
 * getters hand out the DAOs built once in the constructor. The constructor's order matters:
 * configs are scoped before the DAOs that read them are created, and DAOs exist before they are
 * registered.
 */
package com.sylatia.revenue.databaseEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one config and one DAO per table for the lifetime of the session, so every caller that
 * gets a DAO from the same session shares that DAO's identity cache; a new session built from the
 * same map gets its own clones and therefore its own caches.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-table configs owned by this session; each one carries the identity scope its DAO uses,
     * and clear() reaches every scope only through these fields, so each table's config must stay
     * listed here as well as in the constructor.
     */
    private final DaoConfig companyTableDaoConfig;
    private final DaoConfig contractCyclesTableDaoConfig;
    private final DaoConfig contractsTableDaoConfig;
    private final DaoConfig customersTableDaoConfig;
    private final DaoConfig expandPactTableDaoConfig;
    private final DaoConfig expendPlanTableDaoConfig;
    private final DaoConfig expendTableDaoConfig;
    private final DaoConfig expendablesTableDaoConfig;
    private final DaoConfig fileRelationshipTableDaoConfig;
    private final DaoConfig fileTableDaoConfig;
    private final DaoConfig invoicesItemsPactTableDaoConfig;
    private final DaoConfig invoicesItemsTableDaoConfig;
    private final DaoConfig invoicesPactTableDaoConfig;
    private final DaoConfig invoicesTableDaoConfig;
    private final DaoConfig pactCyclesTableDaoConfig;
    private final DaoConfig pactTableDaoConfig;
    private final DaoConfig payableCategoryTableDaoConfig;
    private final DaoConfig projectRelationTableDaoConfig;
    private final DaoConfig projectTableDaoConfig;
    private final DaoConfig receivablesTableDaoConfig;
    private final DaoConfig receiverPlanTableDaoConfig;
    private final DaoConfig receiversTableDaoConfig;
    private final DaoConfig remindCheckAccountTableDaoConfig;
    private final DaoConfig remindCheckPactTableDaoConfig;
    private final DaoConfig userTableDaoConfig;

    /**
     * DAOs are final and created exactly once in the constructor, so each getter returns the same
     * instance for the whole session.
     */
    private final CompanyTableDao companyTableDao;
    private final ContractCyclesTableDao contractCyclesTableDao;
    private final ContractsTableDao contractsTableDao;
    private final CustomersTableDao customersTableDao;
    private final ExpandPactTableDao expandPactTableDao;
    private final ExpendPlanTableDao expendPlanTableDao;
    private final ExpendTableDao expendTableDao;
    private final ExpendablesTableDao expendablesTableDao;
    private final FileRelationshipTableDao fileRelationshipTableDao;
    private final FileTableDao fileTableDao;
    private final InvoicesItemsPactTableDao invoicesItemsPactTableDao;
    private final InvoicesItemsTableDao invoicesItemsTableDao;
    private final InvoicesPactTableDao invoicesPactTableDao;
    private final InvoicesTableDao invoicesTableDao;
    private final PactCyclesTableDao pactCyclesTableDao;
    private final PactTableDao pactTableDao;
    private final PayableCategoryTableDao payableCategoryTableDao;
    private final ProjectRelationTableDao projectRelationTableDao;
    private final ProjectTableDao projectTableDao;
    private final ReceivablesTableDao receivablesTableDao;
    private final ReceiverPlanTableDao receiverPlanTableDao;
    private final ReceiversTableDao receiversTableDao;
    private final RemindCheckAccountTableDao remindCheckAccountTableDao;
    private final RemindCheckPactTableDao remindCheckPactTableDao;
    private final UserTableDao userTableDao;

    /**
     * Precondition: daoConfigMap must hold an entry for every one of the 25 DAO classes used
     * below; a missing entry makes get return null and the following clone() call throw
     * NullPointerException, aborting construction. The map itself is only read, never modified, so
     * it can be reused for further sessions.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the Database so the DAOs created below, which receive this
        // session, work against the same connection.
        super(db);

        // Cloning before initIdentityScope keeps the scope attached to this session's copy rather
        // than to the template in the shared map, which other sessions may clone too; initialising
        // the map entry directly would let sessions share one cache.
        companyTableDaoConfig = daoConfigMap.get(CompanyTableDao.class).clone();
        // The type picks the caching mode for every table alike; with IdentityScopeType.Session,
        // loading the same CompanyTable row twice returns one object, while IdentityScopeType.None
        // makes each load build a new entity.
        companyTableDaoConfig.initIdentityScope(type);

        contractCyclesTableDaoConfig = daoConfigMap.get(ContractCyclesTableDao.class).clone();
        contractCyclesTableDaoConfig.initIdentityScope(type);

        contractsTableDaoConfig = daoConfigMap.get(ContractsTableDao.class).clone();
        contractsTableDaoConfig.initIdentityScope(type);

        customersTableDaoConfig = daoConfigMap.get(CustomersTableDao.class).clone();
        customersTableDaoConfig.initIdentityScope(type);

        expandPactTableDaoConfig = daoConfigMap.get(ExpandPactTableDao.class).clone();
        expandPactTableDaoConfig.initIdentityScope(type);

        expendPlanTableDaoConfig = daoConfigMap.get(ExpendPlanTableDao.class).clone();
        expendPlanTableDaoConfig.initIdentityScope(type);

        expendTableDaoConfig = daoConfigMap.get(ExpendTableDao.class).clone();
        expendTableDaoConfig.initIdentityScope(type);

        expendablesTableDaoConfig = daoConfigMap.get(ExpendablesTableDao.class).clone();
        expendablesTableDaoConfig.initIdentityScope(type);

        fileRelationshipTableDaoConfig = daoConfigMap.get(FileRelationshipTableDao.class).clone();
        fileRelationshipTableDaoConfig.initIdentityScope(type);

        // Every remaining table repeats the same two steps, clone then scope, and neither may be
        // skipped, because a DAO built from an unscoped template would not share the session-level
        // caching the other tables use.
        fileTableDaoConfig = daoConfigMap.get(FileTableDao.class).clone();
        fileTableDaoConfig.initIdentityScope(type);

        invoicesItemsPactTableDaoConfig = daoConfigMap.get(InvoicesItemsPactTableDao.class).clone();
        invoicesItemsPactTableDaoConfig.initIdentityScope(type);

        invoicesItemsTableDaoConfig = daoConfigMap.get(InvoicesItemsTableDao.class).clone();
        invoicesItemsTableDaoConfig.initIdentityScope(type);

        invoicesPactTableDaoConfig = daoConfigMap.get(InvoicesPactTableDao.class).clone();
        invoicesPactTableDaoConfig.initIdentityScope(type);

        invoicesTableDaoConfig = daoConfigMap.get(InvoicesTableDao.class).clone();
        invoicesTableDaoConfig.initIdentityScope(type);

        pactCyclesTableDaoConfig = daoConfigMap.get(PactCyclesTableDao.class).clone();
        pactCyclesTableDaoConfig.initIdentityScope(type);

        pactTableDaoConfig = daoConfigMap.get(PactTableDao.class).clone();
        pactTableDaoConfig.initIdentityScope(type);

        payableCategoryTableDaoConfig = daoConfigMap.get(PayableCategoryTableDao.class).clone();
        payableCategoryTableDaoConfig.initIdentityScope(type);

        projectRelationTableDaoConfig = daoConfigMap.get(ProjectRelationTableDao.class).clone();
        projectRelationTableDaoConfig.initIdentityScope(type);

        projectTableDaoConfig = daoConfigMap.get(ProjectTableDao.class).clone();
        projectTableDaoConfig.initIdentityScope(type);

        receivablesTableDaoConfig = daoConfigMap.get(ReceivablesTableDao.class).clone();
        receivablesTableDaoConfig.initIdentityScope(type);

        receiverPlanTableDaoConfig = daoConfigMap.get(ReceiverPlanTableDao.class).clone();
        receiverPlanTableDaoConfig.initIdentityScope(type);

        receiversTableDaoConfig = daoConfigMap.get(ReceiversTableDao.class).clone();
        receiversTableDaoConfig.initIdentityScope(type);

        remindCheckAccountTableDaoConfig = daoConfigMap.get(RemindCheckAccountTableDao.class).clone();
        remindCheckAccountTableDaoConfig.initIdentityScope(type);

        remindCheckPactTableDaoConfig = daoConfigMap.get(RemindCheckPactTableDao.class).clone();
        remindCheckPactTableDaoConfig.initIdentityScope(type);

        userTableDaoConfig = daoConfigMap.get(UserTableDao.class).clone();
        userTableDaoConfig.initIdentityScope(type);

        // Construction comes only after every config is scoped, because each DAO takes its config,
        // scope included, at creation; passing this session lets a DAO reach the session and,
        // through it, other DAOs.
        companyTableDao = new CompanyTableDao(companyTableDaoConfig, this);
        contractCyclesTableDao = new ContractCyclesTableDao(contractCyclesTableDaoConfig, this);
        contractsTableDao = new ContractsTableDao(contractsTableDaoConfig, this);
        customersTableDao = new CustomersTableDao(customersTableDaoConfig, this);
        expandPactTableDao = new ExpandPactTableDao(expandPactTableDaoConfig, this);
        expendPlanTableDao = new ExpendPlanTableDao(expendPlanTableDaoConfig, this);
        expendTableDao = new ExpendTableDao(expendTableDaoConfig, this);
        expendablesTableDao = new ExpendablesTableDao(expendablesTableDaoConfig, this);
        fileRelationshipTableDao = new FileRelationshipTableDao(fileRelationshipTableDaoConfig, this);
        fileTableDao = new FileTableDao(fileTableDaoConfig, this);
        invoicesItemsPactTableDao = new InvoicesItemsPactTableDao(invoicesItemsPactTableDaoConfig, this);
        invoicesItemsTableDao = new InvoicesItemsTableDao(invoicesItemsTableDaoConfig, this);
        invoicesPactTableDao = new InvoicesPactTableDao(invoicesPactTableDaoConfig, this);
        invoicesTableDao = new InvoicesTableDao(invoicesTableDaoConfig, this);
        pactCyclesTableDao = new PactCyclesTableDao(pactCyclesTableDaoConfig, this);
        pactTableDao = new PactTableDao(pactTableDaoConfig, this);
        payableCategoryTableDao = new PayableCategoryTableDao(payableCategoryTableDaoConfig, this);
        projectRelationTableDao = new ProjectRelationTableDao(projectRelationTableDaoConfig, this);
        projectTableDao = new ProjectTableDao(projectTableDaoConfig, this);
        receivablesTableDao = new ReceivablesTableDao(receivablesTableDaoConfig, this);
        receiverPlanTableDao = new ReceiverPlanTableDao(receiverPlanTableDaoConfig, this);
        receiversTableDao = new ReceiversTableDao(receiversTableDaoConfig, this);
        remindCheckAccountTableDao = new RemindCheckAccountTableDao(remindCheckAccountTableDaoConfig, this);
        remindCheckPactTableDao = new RemindCheckPactTableDao(remindCheckPactTableDaoConfig, this);
        userTableDao = new UserTableDao(userTableDaoConfig, this);

        // Registration maps each entity class to its DAO so the base session's generic operations,
        // such as inserting or deleting an entity object without naming a DAO, can look the DAO up
        // by the object's class; a table left unregistered here would not be found by those calls
        // even though its getter still works.
        registerDao(CompanyTable.class, companyTableDao);
        registerDao(ContractCyclesTable.class, contractCyclesTableDao);
        registerDao(ContractsTable.class, contractsTableDao);
        registerDao(CustomersTable.class, customersTableDao);
        registerDao(ExpandPactTable.class, expandPactTableDao);
        registerDao(ExpendPlanTable.class, expendPlanTableDao);
        registerDao(ExpendTable.class, expendTableDao);
        registerDao(ExpendablesTable.class, expendablesTableDao);
        registerDao(FileRelationshipTable.class, fileRelationshipTableDao);
        registerDao(FileTable.class, fileTableDao);
        registerDao(InvoicesItemsPactTable.class, invoicesItemsPactTableDao);
        registerDao(InvoicesItemsTable.class, invoicesItemsTableDao);
        registerDao(InvoicesPactTable.class, invoicesPactTableDao);
        // Entity classes and DAOs must pair one to one; registering a DAO under the wrong entity
        // class would route generic calls for that entity to a DAO that expects another type.
        registerDao(InvoicesTable.class, invoicesTableDao);
        registerDao(PactCyclesTable.class, pactCyclesTableDao);
        registerDao(PactTable.class, pactTableDao);
        registerDao(PayableCategoryTable.class, payableCategoryTableDao);
        registerDao(ProjectRelationTable.class, projectRelationTableDao);
        registerDao(ProjectTable.class, projectTableDao);
        registerDao(ReceivablesTable.class, receivablesTableDao);
        registerDao(ReceiverPlanTable.class, receiverPlanTableDao);
        registerDao(ReceiversTable.class, receiversTableDao);
        registerDao(RemindCheckAccountTable.class, remindCheckAccountTableDao);
        registerDao(RemindCheckPactTable.class, remindCheckPactTableDao);
        registerDao(UserTable.class, userTableDao);
    }
    
    /**
     * Drops the cached entities of every table's identity scope, so later loads read rows from the
     * database again and build new objects; entity objects already handed out are not changed and
     * no longer match what later loads return. For example, after loading a UserTable row, clear()
     * followed by a second load yields a different object for that row.
     */
    public void clear() {
        companyTableDaoConfig.clearIdentityScope();
        contractCyclesTableDaoConfig.clearIdentityScope();
        contractsTableDaoConfig.clearIdentityScope();
        customersTableDaoConfig.clearIdentityScope();
        expandPactTableDaoConfig.clearIdentityScope();
        expendPlanTableDaoConfig.clearIdentityScope();
        expendTableDaoConfig.clearIdentityScope();
        expendablesTableDaoConfig.clearIdentityScope();
        fileRelationshipTableDaoConfig.clearIdentityScope();
        fileTableDaoConfig.clearIdentityScope();
        invoicesItemsPactTableDaoConfig.clearIdentityScope();
        invoicesItemsTableDaoConfig.clearIdentityScope();
        invoicesPactTableDaoConfig.clearIdentityScope();
        invoicesTableDaoConfig.clearIdentityScope();
        pactCyclesTableDaoConfig.clearIdentityScope();
        pactTableDaoConfig.clearIdentityScope();
        payableCategoryTableDaoConfig.clearIdentityScope();
        projectRelationTableDaoConfig.clearIdentityScope();
        projectTableDaoConfig.clearIdentityScope();
        receivablesTableDaoConfig.clearIdentityScope();
        receiverPlanTableDaoConfig.clearIdentityScope();
        receiversTableDaoConfig.clearIdentityScope();
        remindCheckAccountTableDaoConfig.clearIdentityScope();
        remindCheckPactTableDaoConfig.clearIdentityScope();
        // The list must cover every config field; a table left out here would keep serving cached,
        // possibly stale, entities after clear().
        userTableDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor, never a new DAO, so every caller works with
     * the identity scope set up for this session.
     */
    public CompanyTableDao getCompanyTableDao() {
        return companyTableDao;
    }

    public ContractCyclesTableDao getContractCyclesTableDao() {
        return contractCyclesTableDao;
    }

    public ContractsTableDao getContractsTableDao() {
        return contractsTableDao;
    }

    public CustomersTableDao getCustomersTableDao() {
        return customersTableDao;
    }

    public ExpandPactTableDao getExpandPactTableDao() {
        return expandPactTableDao;
    }

    public ExpendPlanTableDao getExpendPlanTableDao() {
        return expendPlanTableDao;
    }

    public ExpendTableDao getExpendTableDao() {
        return expendTableDao;
    }

    public ExpendablesTableDao getExpendablesTableDao() {
        return expendablesTableDao;
    }

    public FileRelationshipTableDao getFileRelationshipTableDao() {
        return fileRelationshipTableDao;
    }

    public FileTableDao getFileTableDao() {
        return fileTableDao;
    }

    /**
     * The getters that follow behave alike: no lookup, no lazy creation and no null result, since
     * every field is assigned in the constructor before it returns.
     */
    public InvoicesItemsPactTableDao getInvoicesItemsPactTableDao() {
        return invoicesItemsPactTableDao;
    }

    public InvoicesItemsTableDao getInvoicesItemsTableDao() {
        return invoicesItemsTableDao;
    }

    public InvoicesPactTableDao getInvoicesPactTableDao() {
        return invoicesPactTableDao;
    }

    public InvoicesTableDao getInvoicesTableDao() {
        return invoicesTableDao;
    }

    public PactCyclesTableDao getPactCyclesTableDao() {
        return pactCyclesTableDao;
    }

    public PactTableDao getPactTableDao() {
        return pactTableDao;
    }

    public PayableCategoryTableDao getPayableCategoryTableDao() {
        return payableCategoryTableDao;
    }

    public ProjectRelationTableDao getProjectRelationTableDao() {
        return projectRelationTableDao;
    }

    public ProjectTableDao getProjectTableDao() {
        return projectTableDao;
    }

    /**
     * Each getter's DAO is the same object registered under its entity class, so direct calls
     * through the getter and generic calls through the session act on the same cache.
     */
    public ReceivablesTableDao getReceivablesTableDao() {
        return receivablesTableDao;
    }

    public ReceiverPlanTableDao getReceiverPlanTableDao() {
        return receiverPlanTableDao;
    }

    public ReceiversTableDao getReceiversTableDao() {
        return receiversTableDao;
    }

    public RemindCheckAccountTableDao getRemindCheckAccountTableDao() {
        return remindCheckAccountTableDao;
    }

    public RemindCheckPactTableDao getRemindCheckPactTableDao() {
        return remindCheckPactTableDao;
    }

    /**
     * Adding a table to this session takes seven matching changes: a config field, a DAO field,
     * the clone and scope lines, the DAO construction, the registerDao call, the
     * clearIdentityScope call and a getter like this one, plus an entry for the new DAO class in
     * the map passed to the constructor.
     */
    public UserTableDao getUserTableDao() {
        return userTableDao;
    }

}
