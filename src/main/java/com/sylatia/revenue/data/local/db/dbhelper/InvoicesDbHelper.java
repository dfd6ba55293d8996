/*
 * Stores invoices and their line items in the local greenDAO database and tracks which rows still
 * need syncing. A row whose subversion is 0 is pending: local writes reset it to 0, queryNoUpdate
 * collects the current authCode's pending rows, and updateInfoSubversion stamps them once they
 * have been sent. Rows coming from the server go through updateInfos, which skips local rows that
 * are still pending. Deletes mostly set IsValid to 0 rather than removing rows, and deleteInvalid
 * later removes them physically. buildTable and buildEntity convert between the stored
 * InvoicesTable row and the Invoices model.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.databaseEntity.FileRelationshipTableDao;
import com.sylatia.revenue.databaseEntity.InvoicesItemsTable;
import com.sylatia.revenue.databaseEntity.InvoicesItemsTableDao;
import com.sylatia.revenue.databaseEntity.InvoicesTable;
import com.sylatia.revenue.databaseEntity.InvoicesTableDao;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class InvoicesDbHelper extends BaseDbHelper<InvoicesTable> {

    /**
     * Invoice table DAO taken from the app-wide DaoSession in the constructor; every invoice query
     * and write here goes through it, and getTableDao hands it to the base class.
     */
    InvoicesTableDao invoicesTableDao;


    /**
     * Resolves the invoice DAO once, so AppContext's DaoSession must already exist when this
     * helper is built.
     */
    public InvoicesDbHelper(Context context) {
        super(context);
        this.invoicesTableDao = AppContext.getInstance().getDaoSession().getInvoicesTableDao();
    }


    /**
     * Tells the base class which DAO to operate on.
     */
    @Override
    protected AbstractDao getTableDao() {
        return invoicesTableDao;
    }

    /**
     * Tells the base class which column marks a row as valid or soft-deleted.
     */
    @Override
    protected Property getValidProperty() {
        return InvoicesTableDao.Properties.IsValid;
    }



    /**
     * 发票记录最大版本号
     *
     * @return
     */
    @Override
    public long querySubversion() {
        // Sorts by Subversion descending and keeps one row, so the first result is the highest
        // version stored; an empty table yields 0.
        QueryBuilder<InvoicesTable> queryBuilder = invoicesTableDao.queryBuilder().orderDesc(InvoicesTableDao.Properties.Subversion).limit(1);
        List<InvoicesTable> entityList = queryBuilder.list();
        return entityList.size() > 0 ? entityList.get(0).getSubversion() : 0;
    }

    /**
     * 更新发票记录
     *
     * @param list
     */
    @Override
    public void updateInfos(List<InvoicesTable> list) {
        // Only the first row's authCode is compared with the current one; if it differs, the whole
        // batch is dropped, and an empty list skips the check and does nothing.
        if (!list.isEmpty()) {
            if (!AppContext.getInstance().getAuthCode().equals(list.get(0).getAuthCode())) {
                return;
            }
        }
        for (InvoicesTable entity : list) {
            List<InvoicesTable> subRecordList = invoicesTableDao.queryBuilder().where(InvoicesTableDao.Properties.Uuid.eq(entity.getUuid())).limit(1).build().list();
            if (!subRecordList.isEmpty()) {
                // A local copy with subversion 0 has unsynced edits, so the server copy is ignored
                // for that uuid; a synced local copy is overwritten by the server row.
                if (subRecordList.get(0).getSubversion() != 0) {
                    invoicesTableDao.update(entity);
                }
            } else {
                invoicesTableDao.insert(entity);
            }
        }
    }

    /**
     * 将未同步发票记录的版本号更新为实例版本号
     *
     * @param subversion
     */
    @Override
    public void updateInfoSubversion(int subversion) {
        // Stamps every pending row with the given version so it no longer shows up in
        // queryNoUpdate. Only the current authCode's rows are stamped.
        List<InvoicesTable> entityList = invoicesTableDao.queryBuilder().where(InvoicesTableDao.Properties.Subversion.eq(0), InvoicesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
        // Each row is updated on its own, so the number of writes equals the number of pending
        // rows.
        for (InvoicesTable entity : entityList) {
            entity.setSubversion(subversion);
            invoicesTableDao.update(entity);
        }
    }

    /**
     * 未同步发票记录
     */
    @Override
    public List queryNoUpdate() {
        // Pending rows are subversion 0 for the logged-in authCode; rows of other authCodes are
        // never returned.
        QueryBuilder queryBuilder = invoicesTableDao.queryBuilder();
        queryBuilder.where(InvoicesTableDao.Properties.Subversion.eq(0), InvoicesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return queryBuilder.list();
    }

    @Override
    public void deleteInvalid() {
        // Physically removes every soft-deleted invoice, whatever its authCode or sync state.
        List<InvoicesTable> tables = invoicesTableDao.queryBuilder().where(InvoicesTableDao.Properties.IsValid.eq(0)).list();
        for (InvoicesTable table : tables) {
            invoicesTableDao.delete(table);
        }
    }


    /**
     * Optionally clears the table first, then upserts each row by uuid. Any exception stops the
     * loop and returns false, and rows written before the failure are not rolled back here.
     */
    public boolean saveTableList(List<InvoicesTable> tmpList, boolean deleteAll) {
        if (deleteAll) {
            invoicesTableDao.deleteAll();
        }
        try {
            for (InvoicesTable temp : tmpList) {
                // The lookup ignores IsValid, so a soft-deleted row with the same uuid is updated
                // rather than inserted again.
                if (getTableByUUID(temp.getUuid()) != null) {
                    invoicesTableDao.update(temp);
                } else {
                    invoicesTableDao.insert(temp);
                }
            }
        } catch (Exception e) {

            return false;
        }
        return true;

    }


    public InvoicesTable saveEntity(Invoices entity) {
        InvoicesTable table = null;
        boolean isNew = false;
        // Matching by guid ignores IsValid, so saving over a soft-deleted invoice updates that
        // row.
        table = getTableByUUID(entity.getGuid());
        if (table == null) {
            isNew = true;
            // A caller-supplied guid is kept for a new row; one is generated only when it is
            // empty.
            if (StringUtils.isEmpty(entity.getGuid())) {

                entity.setGuid(UUID.randomUUID().toString());
            }
            entity.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
            entity.setCreatedTime(CalendarUtils.getTime());
            entity.setAuthCode(AppContext.getInstance().getAuthCode());
        }
        entity.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        // Every save marks the row pending, so the next sync picks it up.
        entity.setSubversion(0);
        entity.setModifyTime(CalendarUtils.getTime());

        // The row is rebuilt from the model, so an update writes the model's values for every
        // mapped column, including authCode and createdTime as the caller passed them.
        table = buildTable(entity);
        if (isNew) {
            invoicesTableDao.insert(table);
        } else {
            invoicesTableDao.update(table);
        }
        return table;
    }

    /**
     * Counts only valid invoices of the contract; a null or empty contractUUID is still applied as
     * a filter.
     */
    public long queryContractInvoiceCount(String contractUUID) {
        QueryBuilder<InvoicesTable> queryBuilder = invoicesTableDao.queryBuilder();
        queryBuilder.where(InvoicesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(InvoicesTableDao.Properties.ContractUUID.eq(contractUUID));
        return queryBuilder.count();
    }

    /**
     * 添加发票信息
     *
     * @param list
     */
    public void insertBatch(List<Invoices> list) {
        // Each invoice gets a fresh guid even if it already had one, so repeating the call inserts
        // duplicates rather than updating.
        for (Invoices invoices : list) {
            invoices.setGuid(UUID.randomUUID().toString());
            invoices.setIsValid(1L);
            invoices.setSubversion(0);
            invoices.setCreatedTime(CalendarUtils.getTime());
            invoices.setModifyTime(CalendarUtils.getTime());
            invoices.setAuthCode(AppContext.getInstance().getAuthCode());
            invoicesTableDao.insert(buildTable(invoices));
        }
    }

    /**
     * Same defaults as insertBatch for a single invoice: new guid, valid, pending, current
     * timestamps and authCode.
     */
    public void insert(Invoices entity) {
        entity.setGuid(UUID.randomUUID().toString());
        entity.setIsValid(1L);
        entity.setSubversion(0);
        entity.setCreatedTime(CalendarUtils.getTime());
        entity.setModifyTime(CalendarUtils.getTime());
        entity.setAuthCode(AppContext.getInstance().getAuthCode());
        invoicesTableDao.insert(this.buildTable(entity));
    }

    /**
     * 发票详情
     *
     * @param list
     * @param invoicesUUID
     */

    public void insertInvoicesItems(List<InvoicesItems> list, String invoicesUUID) {
        // Sets the parent invoice uuid on each item before delegating the insert to
        // InvoicesItemsDbHelper.
        InvoicesItemsDbHelper dbHelper = new InvoicesItemsDbHelper(AppContext.getInstance());
        for (InvoicesItems entity : list) {
            entity.setInvoicesUUID(invoicesUUID);
            dbHelper.insert(entity);
        }
    }

    /**
     * Items are inserted as given, so each one must already carry its InvoicesUUID.
     */
    public void insertInvoicesItems(List<InvoicesItems> list) {
        InvoicesItemsDbHelper dbHelper = new InvoicesItemsDbHelper(AppContext.getInstance());
        for (InvoicesItems entity : list) {
            dbHelper.insert(entity);
        }
    }


    /**
     * Returns the valid invoices of one contract, or all valid invoices when contractUUID is
     * empty.
     */
    public List<Invoices> queryAll(String contractUUID) {
        List<Invoices> infoList = new ArrayList<>();
        QueryBuilder<InvoicesTable> queryBuilder = invoicesTableDao.queryBuilder();
        queryBuilder.where(InvoicesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.isNotEmpty(contractUUID)) {
            queryBuilder.where(InvoicesTableDao.Properties.ContractUUID.eq(contractUUID));
        }

        List<InvoicesTable> tables = queryBuilder.list();

        Invoices info = null;
        for (InvoicesTable table : tables) {
            info = buildEntity(table);
            infoList.add(info);
        }
        return infoList;
    }


    /**
     * Finds the earliest InvoiceDate among valid items of one invoice, or among all valid items
     * when the uuid is empty, and returns "" when none match.
     */
    public String findMinDate(String invoicesUUID) {
        InvoicesItemsTableDao invoicesItemsTableDao = AppContext.getInstance().getDaoSession().getInvoicesItemsTableDao();
        QueryBuilder<InvoicesItemsTable> queryBuilder = invoicesItemsTableDao.queryBuilder();
        queryBuilder.where(InvoicesItemsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.isNotEmpty(invoicesUUID)) {
            queryBuilder.where(InvoicesItemsTableDao.Properties.InvoicesUUID.eq(invoicesUUID));
        }

        // InvoiceDate is compared as text, so the order is chronological only for a sortable
        // format such as 2020-01-05; Id breaks ties between equal dates.
        queryBuilder.orderAsc(InvoicesItemsTableDao.Properties.InvoiceDate, InvoicesItemsTableDao.Properties.Id);
        List<InvoicesItemsTable> tables = queryBuilder.limit(1).build().list();

        if (!tables.isEmpty()) {
            return tables.get(0).getInvoiceDate();
        }
        return "";
    }

    /**
     * With an empty uuid the filter is skipped and the first valid invoice of any kind is
     * returned; null means no match.
     */
    public Invoices queryByUUID(String uuid) {
        QueryBuilder<InvoicesTable> queryBuilder = invoicesTableDao.queryBuilder();
        queryBuilder.where(InvoicesTableDao.Properties.IsValid.eq(1));
        if (StringUtils.isNotEmpty(uuid)) {
            queryBuilder.where(InvoicesTableDao.Properties.Uuid.eq(uuid));
        }
        List<InvoicesTable> tables = queryBuilder.limit(1).build().list();
        if (!tables.isEmpty()) {
            return buildEntity(tables.get(0));
        }
        return null;
    }

    /**
     * Exact uuid lookup that includes soft-deleted rows; an empty uuid returns null without
     * querying.
     */
    private InvoicesTable getTableByUUID(String uuid) {
        if (StringUtils.isEmpty(uuid)) return null;
        List<InvoicesTable> tables = invoicesTableDao.queryBuilder().where(InvoicesTableDao.Properties.Uuid.eq(uuid)).limit(1).build().list();
        if (!tables.isEmpty()) {
            return tables.get(0);
        }
        return null;
    }

    /**
     * Picks the highest InvoiceNumber across all items, soft-deleted ones included. The comparison
     * is textual, so "9" ranks above "10". Returns "" on an empty table.
     */
    public String findLatest() {
        InvoicesItemsTableDao invoicesItemsTableDao = AppContext.getInstance().getDaoSession().getInvoicesItemsTableDao();
        QueryBuilder<InvoicesItemsTable> queryBuilder = invoicesItemsTableDao.queryBuilder();
        queryBuilder.orderDesc(InvoicesItemsTableDao.Properties.InvoiceNumber, InvoicesItemsTableDao.Properties.Id);
        List<InvoicesItemsTable> tables = queryBuilder.limit(1).build().list();
        if (!tables.isEmpty()) {
            return tables.get(0).getInvoiceNumber();
        }
        return "";
    }


    /**
     * Returns the first valid invoice linked to the given received-payment uuid, or null.
     */
    public Invoices findByToReceiveId(String toReceivedUUID) {
        QueryBuilder<InvoicesTable> queryBuilder = invoicesTableDao.queryBuilder();
        queryBuilder.where(InvoicesTableDao.Properties.ToReceivedUUID.eq(toReceivedUUID));
        queryBuilder.where(InvoicesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        List<InvoicesTable> tables = queryBuilder.limit(1).build().list();
        if (!tables.isEmpty()) {
            return buildEntity(tables.get(0));
        }
        return null;
    }


    /**
     * Updates every row with this uuid, soft-deleted ones included, and marks each pending so the
     * new date is synced.
     */
    public void updateInvoiceDate(String invoiceDate, String uuid) {
        List<InvoicesTable> tables = invoicesTableDao.queryBuilder().where(InvoicesTableDao.Properties.Uuid.eq(uuid)).build().list();

        for (InvoicesTable entity : tables) {
            entity.setSubversion(0L);
            entity.setLastModifyTime(CalendarUtils.getTime());
            entity.setInvoiceDate(StringUtils.toString(invoiceDate));
            invoicesTableDao.update(entity);
        }
    }


    /**
     * Soft-deletes the contract's valid invoices and marks them pending so the deletion is synced;
     * an empty contractUUID soft-deletes every valid invoice.
     */
    public void deleteByContractUUID(String contractUUID) {
        QueryBuilder<InvoicesTable> queryBuilder = invoicesTableDao.queryBuilder();
        queryBuilder.where(InvoicesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.isNotEmpty(contractUUID)) {
            queryBuilder.where(InvoicesTableDao.Properties.ContractUUID.eq(contractUUID));
        }
        List<InvoicesTable> tables = queryBuilder.build().list();
        for (InvoicesTable table : tables) {
            table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            table.setSubversion(0L);
            table.setLastModifyTime(CalendarUtils.getTime());
            invoicesTableDao.update(table);
        }
    }

    /**
     * With an empty uuid no filter is added, so every invoice row is soft-deleted and marked
     * pending.
     */
    public void delete(String uuid) {
        QueryBuilder<InvoicesTable> queryBuilder = invoicesTableDao.queryBuilder();
        if (StringUtils.isNotEmpty(uuid)) {
            queryBuilder.where(InvoicesTableDao.Properties.Uuid.eq(uuid));
        }
        List<InvoicesTable> list = queryBuilder.build().list();
        for (InvoicesTable table : list) {
            table.setSubversion(0L);
            table.setIsValid(0L);
            table.setLastModifyTime(CalendarUtils.getTime());
            invoicesTableDao.update(table);
        }
    }

    //删除从表数据
    public void deleteSubByContractUUID(String contractUUID) {
        // Unlike the other deletes, this removes item rows physically with raw SQL and marks
        // nothing pending; SQL errors are printed and swallowed.
        if (StringUtils.isEmpty(contractUUID)) return;
        try {
            databaseManager.openDatabase().execSQL("delete from invoicesItems" + " where " + "contractUUID" + "=?", new String[]{contractUUID});
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    //删除从表数据
    public void deleteSub(String invoicesUUID) {
        // Soft-deletes all items of an invoice and records the current user as operator; an empty
        // invoicesUUID affects every item row.
        InvoicesItemsTableDao invoicesItemsTableDao = AppContext.getInstance().getDaoSession().getInvoicesItemsTableDao();
        QueryBuilder<InvoicesItemsTable> queryBuilder = invoicesItemsTableDao.queryBuilder();
        if (StringUtils.isNotEmpty(invoicesUUID)) {
            queryBuilder.where(InvoicesItemsTableDao.Properties.InvoicesUUID.eq(invoicesUUID));
        }
        List<InvoicesItemsTable> list = queryBuilder.build().list();
        for (InvoicesItemsTable table : list) {
            table.setSubversion(0L);
            table.setIsValid(0L);
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));
            invoicesItemsTableDao.update(table);
        }
    }


    /**
     * Soft-deletes one item by uuid and marks it pending; an empty uuid leaves the query
     * unfiltered, so every item is affected.
     */
    public void deleteSubItem(String uuid) {
        InvoicesItemsTableDao invoicesItemsTableDao = AppContext.getInstance().getDaoSession().getInvoicesItemsTableDao();
        QueryBuilder<InvoicesItemsTable> queryBuilder = invoicesItemsTableDao.queryBuilder();
        if (StringUtils.isNotEmpty(uuid)) {
            queryBuilder.where(InvoicesItemsTableDao.Properties.Uuid.eq(uuid));
        }
        List<InvoicesItemsTable> list = queryBuilder.build().list();
        for (InvoicesItemsTable table : list) {
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setIsValid(0L);
            table.setSubversion(0L);
            invoicesItemsTableDao.update(table);
        }
    }

    /**
     * Lists the valid items of an invoice, or of all invoices when the uuid is empty, newest date
     * first when desc is set; otherwise no order is requested.
     */
    public List<InvoicesItems> queryItems(String invoicesUUID, boolean desc) {
        List<InvoicesItems> infoList = new ArrayList<>();
        InvoicesItemsTableDao invoicesItemsTableDao = AppContext.getInstance().getDaoSession().getInvoicesItemsTableDao();
        QueryBuilder<InvoicesItemsTable> queryBuilder = invoicesItemsTableDao.queryBuilder();
        queryBuilder.where(InvoicesItemsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.isNotEmpty(invoicesUUID)) {
            queryBuilder.where(InvoicesItemsTableDao.Properties.InvoicesUUID.eq(invoicesUUID));
        }
        if (desc) {
            queryBuilder.orderDesc(InvoicesItemsTableDao.Properties.InvoiceDate, InvoicesItemsTableDao.Properties.Id);
        }
        List<InvoicesItemsTable> tables = queryBuilder.build().list();


        InvoicesItems info = null;
        for (InvoicesItemsTable table : tables) {
            // A new InvoicesItemsDbHelper is built for each row only to convert it to the model.
            info = new InvoicesItemsDbHelper(AppContext.getInstance()).buildEntity(table);
            // One extra query per item attaches the file name of the first file relationship whose
            // ForeignUUID matches the item uuid; items without a file keep their default name.
            List<FileRelationshipTable> list = AppContext.getInstance().getDaoSession().getFileRelationshipTableDao().queryBuilder()
                    .where(FileRelationshipTableDao.Properties.ForeignUUID.eq(table.getUuid())).limit(1).build().list();
            if (!list.isEmpty()) {
                info.setFileName(list.get(0).getFileName());
            }
            infoList.add(info);
        }
        return infoList;
    }




    /**
     * Maps the model onto a new row field by field through StringUtils conversions; the model's
     * guid becomes the row's Uuid, and fields not listed here are left unset.
     */
    public InvoicesTable buildTable(Invoices entity) {
        InvoicesTable table = new InvoicesTable();
        // The primary key comes from the model's id, which the update calls in saveEntity use to
        // find the existing row.
        table.setId(StringUtils.toLong(entity.getId()));
        table.setUuid(StringUtils.toString(entity.getGuid()));
        table.setInvoiceRate(StringUtils.toInt(entity.getInvoiceRate()));
        table.setInvoiceType(StringUtils.toInt(entity.getInvoiceType()));
        table.setAuthCode(StringUtils.toString(entity.getAuthCode()));
        table.setContractUUID(StringUtils.toString(entity.getContractUUID()));
        table.setToReceivedUUID(StringUtils.toString(entity.getToReceivedUUID()));
        table.setInvoiceDate(StringUtils.toString(entity.getInvoiceDate()));
        table.setCreateTime(StringUtils.toString(entity.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toString(entity.getModifyTime()));
        table.setSubversion(StringUtils.toInt(entity.getSubversion()));
        table.setIsValid(StringUtils.toInt(entity.getIsValid()));

        return table;
    }

    @Override
    public Invoices buildEntity(InvoicesTable table) {
        Invoices entity = new Invoices();
        entity.setId(StringUtils.toInt(table.getId()));
        entity.setGuid(StringUtils.toString(table.getUuid()));
        entity.setInvoiceRate(StringUtils.toInt(table.getInvoiceRate()));
        entity.setInvoiceType(StringUtils.toInt(table.getInvoiceType()));
        entity.setAuthCode(StringUtils.toString(table.getAuthCode()));
        entity.setContractUUID(StringUtils.toString(table.getContractUUID()));
        entity.setToReceivedUUID(StringUtils.toString(table.getToReceivedUUID()));
        entity.setInvoiceDate(StringUtils.toString(table.getInvoiceDate()));
        entity.setCreatedTime(StringUtils.toString(table.getCreateTime()));
        entity.setModifyTime(StringUtils.toString(table.getLastModifyTime()));
        entity.setSubversion(StringUtils.toInt(table.getSubversion()));
        entity.setIsValid(StringUtils.toInt(table.getIsValid()));
        return entity;
    }



    /**
     * Users who pass checkPrivilege get the base class condition; the others get the
     * contract-based condition from ContractDbHelper.
     */
    @Override
    protected String getMyPartCondition() {
        if(checkPrivilege()) {
            return super.getMyPartCondition();
        }
        return new ContractDbHelper(AppContext.getInstance()).getMyContractCondition();
    }




}
