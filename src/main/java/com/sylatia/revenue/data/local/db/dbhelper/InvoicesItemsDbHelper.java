/*
 * Keeps invoice item rows in a local greenDAO table and converts them to and from InvoicesItems
 * entities with buildTable and buildEntity. Local writes stamp the current login user and auth
 * code and reset subversion to 0. queryNoUpdate collects those pending rows, and
 * updateInfoSubversion later stamps them with a real subversion. Incoming rows arrive through
 * saveTableList or updateInfos, which insert or update by uuid. Deletion only sets isValid to 0
 * until deleteInvalid removes such rows for good, while the fee totals and month lists read the
 * same table.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.InvoicesItemsTable;
import com.sylatia.revenue.databaseEntity.InvoicesItemsTableDao;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 数据库帮助类
 */
public class InvoicesItemsDbHelper extends BaseDbHelper<InvoicesItemsTable> {
    /**
     * The DAO is taken from the application's shared session when the helper is constructed, and
     * every query and write in this class goes through it.
     */
    InvoicesItemsTableDao invoicesItemsTableDao = AppContext.getInstance().getDaoSession().getInvoicesItemsTableDao();

    public InvoicesItemsDbHelper(Context context) {
        super(context);
    }


    /**
     * When deleteAllOld is true the table is emptied first, so each incoming row then takes the
     * insert path; otherwise a row whose uuid already exists is updated and any other row is
     * inserted. deleteAll sits outside the try, so a failure there is thrown rather than returned
     * as false. A failure inside the loop returns false, and rows written before it are not undone
     * here.
     */
    public boolean saveTableList(List<InvoicesItemsTable> tableList, boolean deleteAllOld) {
        if (deleteAllOld) {
            invoicesItemsTableDao.deleteAll();
        }
        try {
            for (InvoicesItemsTable table : tableList) {
                InvoicesItemsTable fromDB = findByUuid(table.getUuid());
                if (fromDB != null) {
                    invoicesItemsTableDao.update(table);
                } else {
                    invoicesItemsTableDao.insert(table);
                }
            }
            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * An empty uuid returns null without querying. limit(1) means that if several rows share a
     * uuid, only the first one the query returns is used.
     */
    private InvoicesItemsTable findByUuid(String uuid) {
        if (StringUtils.isEmpty(uuid)) {
            return null;
        }
        List<InvoicesItemsTable> temp = invoicesItemsTableDao
                .queryBuilder()
                .where(InvoicesItemsTableDao.Properties.Uuid.eq(uuid))
                .limit(1)
                .build()
                .list();
        return (temp.isEmpty()) ? null : temp.get(0);
    }

    public InvoicesItems queryByUUID(String uuid) {

        InvoicesItemsTable table = findByUuid(uuid);
        return table == null ? null : buildEntity(table);

    }

    /**
     * Starts from getMyQueryBuilder rather than the raw DAO builder, so the base class's own
     * conditions apply before the invoice filter is added.
     */
    public List<InvoicesItems> queryItemsByInvoiceUUID(String uuid) {
        QueryBuilder<InvoicesItemsTable> builder = getMyQueryBuilder();
        builder.where(InvoicesItemsTableDao.Properties.InvoicesUUID.eq(uuid));
        return buildEntities(builder.list());
    }

    /**
     * Same shape as queryItemsByInvoiceUUID, filtering on the contract uuid column instead.
     */
    public List<InvoicesItems> queryItemsByContractUUID(String uuid) {
        QueryBuilder<InvoicesItemsTable> builder = getMyQueryBuilder();
        builder.where(InvoicesItemsTableDao.Properties.ContractUUID.eq(uuid));
        return buildEntities(builder.list());
    }

    /**
     * 添加
     */
    public void insert(InvoicesItems invoices) {
        // A fresh random guid replaces any guid already on the entity. Subversion 0 marks the row
        // as not yet uploaded, so queryNoUpdate will pick it up.
        invoices.setGuid(UUID.randomUUID().toString());
        invoices.setCreatedTime(CalendarUtils.getTime());
        invoices.setModifyTime(CalendarUtils.getTime());
        invoices.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        invoices.setUserId(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        invoices.setAuthCode(AppContext.getInstance().getAuthCode());
        invoices.setSubversion(0);
        invoices.setIsValid(1L);
        invoicesItemsTableDao.insert(buildTable(invoices));
    }

    /**
     * Does the same stamping and insert as insert, but returns the mutated entity so the caller
     * can read the generated guid and timestamps.
     */
    public InvoicesItems insertEntity(InvoicesItems invoices) {
        invoices.setGuid(UUID.randomUUID().toString());
        invoices.setCreatedTime(CalendarUtils.getTime());
        invoices.setModifyTime(CalendarUtils.getTime());
        invoices.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        invoices.setUserId(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        invoices.setAuthCode(AppContext.getInstance().getAuthCode());
        invoices.setSubversion(0);
        invoices.setIsValid(1L);
        invoicesItemsTableDao.insert(buildTable(invoices));
        return invoices;
    }

    /**
     * Each item is tied to invoiceUUID before it is inserted. The returned list holds the same
     * objects that were passed in, now stamped, and an empty input gives an empty list.
     */
    public List<InvoicesItems> insertItems(List<InvoicesItems> items, String invoiceUUID) {
        List<InvoicesItems> invoicesItemses = new ArrayList<>();
        for (InvoicesItems invoicesItems : items) {
            invoicesItems.setInvoicesUUID(invoiceUUID);
            invoicesItemses.add(insertEntity(invoicesItems));
        }
        return invoicesItemses;
    }

    /**
     * 更新
     */
    public void update(InvoicesItems invoices) {
        // Resetting subversion to 0 puts the edited row back into queryNoUpdate. Created time and
        // userId stay as they are on the entity, and greenDAO's update matches the row by the id
        // that buildTable copies over.
        invoices.setSubversion(0);
        invoices.setModifyTime(CalendarUtils.getTime());
        invoices.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        invoices.setAuthCode(AppContext.getInstance().getAuthCode());
        invoices.setIsValid(1L);
        invoicesItemsTableDao.update(buildTable(invoices));
    }

    /**
     * 删除
     */
    public void delete(InvoicesItems invoices) {
        // This is a soft delete: isValid becomes 0 and subversion 0, so the deletion is uploaded
        // like any other change. The row stays in the table until deleteInvalid runs.
        invoices.setSubversion(0);
        invoices.setModifyTime(CalendarUtils.getTime());
        invoices.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        invoices.setAuthCode(AppContext.getInstance().getAuthCode());
        invoices.setIsValid(0L);
        invoicesItemsTableDao.update(buildTable(invoices));
    }

    /**
     * An empty contract id returns without changing anything. Only rows that are still valid are
     * touched, and they are edited as fetched table objects, so their auth code and other columns
     * are kept as stored.
     */
    public void deleteByContractUuid(String contractId) {
        if (StringUtils.isEmpty(contractId)) {
            return;
        }
        QueryBuilder<InvoicesItemsTable> builder = invoicesItemsTableDao.queryBuilder();

        builder.where(InvoicesItemsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        builder.where(InvoicesItemsTableDao.Properties.ContractUUID.eq(contractId));


        List<InvoicesItemsTable> temp = builder.build().list();
        for (InvoicesItemsTable table : temp) {
            table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            table.setSubversion(0L);
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));
            invoicesItemsTableDao.update(table);
        }
    }

    /**
     * Sums invoiceFee over valid rows. An empty contractUUID drops the contract filter and totals
     * every contract. For example, fees of 100.5 and 49.5 give 150.0, and no matching rows give
     * 0.0.
     */
    public double queryTotalFee(String contractUUID) {
        QueryBuilder<InvoicesItemsTable> builder = invoicesItemsTableDao.queryBuilder();
        builder.where(InvoicesItemsTableDao.Properties.IsValid.eq(1));
        if (StringUtils.isNotEmpty(contractUUID)) {
            builder.where(InvoicesItemsTableDao.Properties.ContractUUID.eq(contractUUID));
        }

        double total = 0.0;

        for (InvoicesItemsTable table : builder.build().list()) {
            total += table.getInvoiceFee();
        }
        return total;

    }

    /**
     * The month filter is a raw SQL fragment on the InvoiceDate column name, built by
     * StringUtils.getTimeCondition and added as a StringCondition.
     */
    public double queryTotalFeeByMonth(String month) {
        QueryBuilder<InvoicesItemsTable> builder = getMyQueryBuilder();
        String timeString = StringUtils.getTimeCondition(InvoicesItemsTableDao.Properties.InvoiceDate.columnName, month);

        builder.where(new WhereCondition.StringCondition(timeString));
        double total = 0.0;
        for (InvoicesItemsTable table : builder.build().list()) {
            total += table.getInvoiceFee();
        }
        return total;
    }

    /**
     * Uses the same month condition as queryTotalFeeByMonth, with the newest invoice date first.
     */
    public List<InvoicesItems> queryListByMonth(String month) {
        QueryBuilder<InvoicesItemsTable> builder = getMyQueryBuilder();
        String timeString = StringUtils.getTimeCondition(InvoicesItemsTableDao.Properties.InvoiceDate.columnName, month);

        builder.where(new WhereCondition.StringCondition(timeString));

        builder.orderDesc(InvoicesItemsTableDao.Properties.InvoiceDate);
        return buildEntities(builder.build().list());
    }

    /**
     * Field names differ between the two sides: guid maps to uuid, createdTime to createTime and
     * modifyTime to lastModifyTime. The id and both user ids are converted to long for the table.
     */
    public InvoicesItemsTable buildTable(InvoicesItems fromEntity) {
        InvoicesItemsTable table = new InvoicesItemsTable();

        table.setId(StringUtils.toLong(fromEntity.getId()));
        table.setUuid(StringUtils.toString(fromEntity.getGuid()));
        table.setInvoiceDate(StringUtils.toString(fromEntity.getInvoiceDate()));                    //开票日期
        table.setInvoiceFee(StringUtils.toDouble(fromEntity.getInvoiceFee()));                    //开票金额
        table.setInvoiceNumber(StringUtils.toString(fromEntity.getInvoiceNumber()));                    //发票编号
        table.setAuthCode(StringUtils.toString(fromEntity.getAuthCode()));
        table.setInvoicesUUID(StringUtils.toString(fromEntity.getInvoicesUUID()));
        table.setContractUUID(StringUtils.toString(fromEntity.getContractUUID()));
        table.setCreateTime(StringUtils.toString(fromEntity.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toString(fromEntity.getModifyTime()));

        table.setUserID(StringUtils.toLong(fromEntity.getUserId()));
        //操作人
        table.setOpUserID(StringUtils.toLong(fromEntity.getOpUserID()));

        table.setSubversion(StringUtils.toInt(fromEntity.getSubversion()));

        table.setIsValid(StringUtils.toInt(fromEntity.getIsValid()));

        return table;
    }

    @Override
    public InvoicesItems buildEntity(InvoicesItemsTable fromTable) {
        InvoicesItems entity = new InvoicesItems();
        entity.setId(StringUtils.toInt(fromTable.getId()));
        entity.setGuid(StringUtils.toString(fromTable.getUuid()));
        entity.setInvoiceDate(StringUtils.toString(fromTable.getInvoiceDate()));                    //开票日期
        entity.setInvoiceFee(StringUtils.toDouble(fromTable.getInvoiceFee()));                    //开票金额
        entity.setInvoiceNumber(StringUtils.toString(fromTable.getInvoiceNumber()));                    //发票编号
        entity.setAuthCode(StringUtils.toString(fromTable.getAuthCode()));
        entity.setInvoicesUUID(StringUtils.toString(fromTable.getInvoicesUUID()));
        entity.setContractUUID(StringUtils.toString(fromTable.getContractUUID()));
        entity.setCreatedTime(StringUtils.toString(fromTable.getCreateTime()));
        entity.setModifyTime(StringUtils.toString(fromTable.getLastModifyTime()));
        entity.setUserId(StringUtils.toString(fromTable.getUserID()));

        //操作人
        entity.setOpUserID(StringUtils.toString(fromTable.getOpUserID()));

        entity.setSubversion(StringUtils.toInt(fromTable.getSubversion()));

        entity.setIsValid(StringUtils.toInt(fromTable.getIsValid()));

        return entity;
    }

    @Override
    protected String getMyPartCondition() {
        if (checkPrivilege()) {
            return super.getMyPartCondition();
        } else {
            return new ContractDbHelper(AppContext.getInstance()).getMyContractCondition();
        }

    }

    @Override
    protected Property getValidProperty() {
        return InvoicesItemsTableDao.Properties.IsValid;
    }

    @Override
    protected AbstractDao getTableDao() {
        return invoicesItemsTableDao;
    }

    @Override
    public long querySubversion() {
        List<InvoicesItemsTable> tempList = invoicesItemsTableDao
                .queryBuilder()
                .orderDesc(InvoicesItemsTableDao.Properties.Subversion)
                .limit(1)
                .build()
                .list();
        if (!tempList.isEmpty()) {
            return tempList.get(0).getSubversion();
        }
        return 0L;
    }

    @Override
    public void updateInfos(List<InvoicesItemsTable> list) {
        if (!list.isEmpty() && !AppContext.getInstance().getAuthCode().equals(list.get(0).getAuthCode())) {
            return;
        }
        for (InvoicesItemsTable table : list) {
            List<InvoicesItemsTable> caches = invoicesItemsTableDao
                    .queryBuilder()
                    .where(InvoicesItemsTableDao.Properties.Uuid.eq(table.getUuid()))
                    .limit(1)
                    .build()
                    .list();
            if (!caches.isEmpty()) {
                if (caches.get(0).getSubversion() != 0L) {
                    invoicesItemsTableDao.update(table);
                }
            } else {
                invoicesItemsTableDao.insert(table);
            }
        }
    }

    /**
     * Stamps the current auth code's pending rows (subversion 0) with the given subversion, which
     * takes them out of queryNoUpdate.
     */
    @Override
    public void updateInfoSubversion(int subversion) {
        // Both conditions must match. Rows that have already been stamped no longer have
        // subversion 0, so calling this again leaves them alone.
        List<InvoicesItemsTable> list = invoicesItemsTableDao
                .queryBuilder()
                .where(InvoicesItemsTableDao.Properties.Subversion.eq(0),
                        InvoicesItemsTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()))
                .list();
        for (InvoicesItemsTable table : list) {
            table.setSubversion(subversion);
            invoicesItemsTableDao.update(table);
        }

    }

    @Override
    public List<InvoicesItemsTable> queryNoUpdate() {
        QueryBuilder<InvoicesItemsTable> builder = invoicesItemsTableDao.queryBuilder();
        builder.where(InvoicesItemsTableDao.Properties.Subversion.eq(0),
                InvoicesItemsTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return builder.list();
    }

    @Override
    public void deleteInvalid() {
        // There is no auth code or subversion check here, so soft-deleted rows that are still at
        // subversion 0 are removed too.
        List<InvoicesItemsTable> list = invoicesItemsTableDao
                .queryBuilder()
                .where(InvoicesItemsTableDao.Properties.IsValid.eq(0))
                .list();
        for (InvoicesItemsTable table : list) {
            invoicesItemsTableDao.delete(table);
        }
    }
}
