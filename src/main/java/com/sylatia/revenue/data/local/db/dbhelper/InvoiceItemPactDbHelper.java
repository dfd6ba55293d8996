/*
 * Stores invoice item rows through greenDAO and converts them to and from InvoiceItemPact entities
 * with buildTable and buildEntity. A row at Subversion 0 is a pending local change:
 * updateToInvalid sets it, queryNoUpdate lists such rows for the current auth code, and
 * updateInfoSubversion later replaces the 0 with a version number. Incoming rows are merged by
 * Uuid through updateInfos or saveTableList, and querySubversion reports the highest version
 * stored. The invoice and total queries keep only rows whose IsValid holds the valid value;
 * deleteInvalid removes rows whose IsValid is 0.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.InvoicesItemsPactTable;
import com.sylatia.revenue.databaseEntity.InvoicesItemsPactTableDao;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class InvoiceItemPactDbHelper extends BaseDbHelper<InvoicesItemsPactTable> {
    /**
     * The DAO comes from the application-wide session when the helper is constructed, and every
     * method here reads and writes through it.
     */
    InvoicesItemsPactTableDao invoicesItemsPactTableDao = AppContext.getInstance().getDaoSession().getInvoicesItemsPactTableDao();

    public InvoiceItemPactDbHelper(Context context) {
        super(context);
    }

    /**
     * Hands the base class the DAO it operates on; with getValidProperty this lets shared base
     * logic query this table.
     */
    @Override
    protected AbstractDao getTableDao() {
        return invoicesItemsPactTableDao;
    }

    /**
     * Names the column the base class uses to tell valid rows from invalid ones.
     */
    @Override
    protected Property getValidProperty() {
        return InvoicesItemsPactTableDao.Properties.IsValid;
    }

    /**
     * Reads the highest Subversion in the table, and 0 when the table is empty.
     */
    @Override
    public long querySubversion() {
        List<InvoicesItemsPactTable> invoicesItemsPactTables = invoicesItemsPactTableDao.queryBuilder()
                .orderDesc(InvoicesItemsPactTableDao.Properties.Subversion).limit(1).list();
        if (!invoicesItemsPactTables.isEmpty()) {
            return invoicesItemsPactTables.get(0).getSubversion();
        }
        return 0;
    }

    /**
     * Merges incoming rows by Uuid. A Uuid with no stored row is inserted, and a stored row is
     * overwritten only when its Subversion is not 0. A stored row still at Subversion 0 keeps its
     * local values, so an item invalidated here through updateToInvalid is not replaced by the
     * incoming copy before it is stamped.
     */
    @Override
    public void updateInfos(List<InvoicesItemsPactTable> list) {
        for (InvoicesItemsPactTable invoicesItemsPactTable : list) {
            //根据Uuid获取最新的Item记录，如果不存在，则新建数据记录，否则，根据Subversion判断是否更新该条记录
            List<InvoicesItemsPactTable> invoicesItemsPactTables = invoicesItemsPactTableDao
                    .queryBuilder().where(InvoicesItemsPactTableDao.Properties.Uuid.eq(invoicesItemsPactTable.getUuid()))
                    .limit(1).build().list();
            if (!invoicesItemsPactTables.isEmpty()) {
                if (invoicesItemsPactTables.get(0).getSubversion() != 0) {
                    invoicesItemsPactTableDao.update(invoicesItemsPactTable);
                }
            } else invoicesItemsPactTableDao.insert(invoicesItemsPactTable);
        }
    }

    /**
     * Stamps the Subversion-0 rows of the current auth code, the rows queryNoUpdate returns.
     */
    @Override
    public void updateInfoSubversion(int subVersion) {
        List<InvoicesItemsPactTable> list = invoicesItemsPactTableDao.queryBuilder()
                .where(InvoicesItemsPactTableDao.Properties.Subversion.eq(0),
                        InvoicesItemsPactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
        // Each row is updated on its own call; passing 0 as subVersion would leave the rows
        // pending.
        for (InvoicesItemsPactTable invoicesItemsPactTable : list) {
            invoicesItemsPactTable.setSubversion(subVersion);
            invoicesItemsPactTableDao.update(invoicesItemsPactTable);
        }
    }

    /**
     * Pending rows are those at Subversion 0 whose AuthCode equals the one AppContext holds at
     * call time, the same set updateInfoSubversion stamps.
     */
    @Override
    public List<InvoicesItemsPactTable> queryNoUpdate() {
        QueryBuilder<InvoicesItemsPactTable> builder = invoicesItemsPactTableDao.queryBuilder();
        builder.where(InvoicesItemsPactTableDao.Properties.Subversion.eq(0),
                InvoicesItemsPactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return builder.list();
    }

    /**
     * Deletes each row whose IsValid is 0, one delete call per row; with no such rows nothing is
     * written.
     */
    @Override
    public void deleteInvalid() {
        List<InvoicesItemsPactTable> invoicesItemsPactTables = invoicesItemsPactTableDao.queryBuilder().where(InvoicesItemsPactTableDao.Properties.IsValid.eq(0)).list();
        for (InvoicesItemsPactTable invoicesItemsPactTable : invoicesItemsPactTables) {
            invoicesItemsPactTableDao.delete(invoicesItemsPactTable);
        }
    }

    /**
     * 更新为无效状态
     */
    public void updateToInvalid(String uuid) {
        InvoicesItemsPactTable invoicesItemsPactTable = queryByUuid(uuid);
        if (invoicesItemsPactTable == null) {
            return;
        }
        // The row is kept, not deleted. Resetting Subversion to 0 puts it among the pending rows
        // queryNoUpdate returns while its AuthCode is current, and stops updateInfos from
        // overwriting it. A uuid with no stored row is ignored.
        invoicesItemsPactTable.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
        invoicesItemsPactTable.setSubversion(0);
        invoicesItemsPactTableDao.update(invoicesItemsPactTable);
    }

    /**
     * Upserts rows by Uuid and returns false if any lookup or write in the loop throws; rows
     * written before the failing one stay written. With isAll true the table is emptied first, so
     * every row is then inserted. deleteAll runs outside the try, so a failure there propagates
     * instead of returning false. A row with an empty Uuid never matches a stored row and is
     * always inserted.
     */
    public boolean saveTableList(List<InvoicesItemsPactTable> list, boolean isAll) {
        if (isAll) {
            invoicesItemsPactTableDao.deleteAll();
        }
        try {
            for (InvoicesItemsPactTable table : list) {
                InvoicesItemsPactTable invoicesItemsPactTable = queryByUuid(table.getUuid());
                if (invoicesItemsPactTable != null) {
                    invoicesItemsPactTableDao.update(table);
                } else {
                    invoicesItemsPactTableDao.insert(table);
                }
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 通过subItemUuid查询合同订单费用子项信息
     *
     * @param subItemUuid 合同订单费用子费用项uuid
     */
    public InvoicesItemsPactTable queryByUuid(String subItemUuid) {
        // An empty uuid returns null without querying; otherwise the first row with that Uuid is
        // returned, or null when none exists.
        if (StringUtils.isEmpty(subItemUuid)) {
            return null;
        }
        List<InvoicesItemsPactTable> invoicesItemsPactTables = invoicesItemsPactTableDao.queryBuilder().where(InvoicesItemsPactTableDao.Properties.Uuid.eq(subItemUuid)).limit(1).build().list();
        return invoicesItemsPactTables.isEmpty() ? null : invoicesItemsPactTables.get(0);
    }

    /**
     * 通过子费用项uuid查询实体对象
     */
    public InvoiceItemPact queryInvoicePactBySubitemUUID(String subUuid) {
        InvoicesItemsPactTable invoicesPactTable = this.queryByUuid(subUuid);
        if (invoicesPactTable == null) {
            return null;
        }
        return buildEntity(invoicesPactTable);
    }

    /**
     * 合同订单费用子费用项列表
     *
     * @param pactUuid 父费用项uuid
     */
    public List<InvoiceItemPact> queryItems(String pactUuid) {
        List<InvoiceItemPact> list = new ArrayList<InvoiceItemPact>();
        // Starts from the base class's query builder, so whatever that builder already carries
        // applies along with the PactUUID match; the rows are then converted into a new list.
        QueryBuilder<InvoicesItemsPactTable> builder = getMyQueryBuilder();
        builder.where(InvoicesItemsPactTableDao.Properties.PactUUID.eq(pactUuid));
        List<InvoicesItemsPactTable> tables = builder.list();

        list.addAll(buildEntities(tables));
        return list;
    }

    /**
     * 总发票额
     *
     * @param pactUuid 合同uuid
     * @return 合同对应的发票明细的发票额之和
     */
    public double queryTotalFee(String pactUuid) {
        // Sums InvoiceFee over valid rows, limited to one contract when pactUuid is not empty and
        // across all valid rows otherwise. Example: two valid rows with fees 120.5 and 80 give
        // 200.5; no matching rows give 0.0.
        QueryBuilder<InvoicesItemsPactTable> builder = invoicesItemsPactTableDao.queryBuilder();
        builder.where(InvoicesItemsPactTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.isNotEmpty(pactUuid)) {
            builder.where(InvoicesItemsPactTableDao.Properties.PactUUID.eq(pactUuid));
        }
        double total_money = 0.0d;

        List<InvoicesItemsPactTable> itemsTables = builder.build().list();

        for (InvoicesItemsPactTable item : itemsTables) {
            total_money += item.getInvoiceFee();
        }
        return total_money;
    }

    /**
     * Same rows and order as getTablesByInvoiceUUID, each converted with buildEntity.
     */
    public List<InvoiceItemPact> queryEntityListByInvoiceUuid(String invoiceUuid, boolean orderByDate) {
        List<InvoiceItemPact> list = new ArrayList<>();
        List<InvoicesItemsPactTable> invoiceItems = this.getTablesByInvoiceUUID(invoiceUuid, orderByDate);
        for (InvoicesItemsPactTable table : invoiceItems) {
            list.add(this.buildEntity(table));
        }
        return list;
    }

    /**
     * Valid rows of one invoice. With orderByDate the latest InvoiceDate comes first and rows
     * sharing a date follow by descending Id; otherwise the order is whatever the database
     * returns.
     */
    public List<InvoicesItemsPactTable> getTablesByInvoiceUUID(String invoiceUuid, boolean orderByDate) {
        QueryBuilder<InvoicesItemsPactTable> builder = invoicesItemsPactTableDao.queryBuilder();
        builder.where(InvoicesItemsPactTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        builder.where(InvoicesItemsPactTableDao.Properties.InvoicesUUID.eq(invoiceUuid));
        if (orderByDate) {
            builder.orderDesc(InvoicesItemsPactTableDao.Properties.InvoiceDate, InvoicesItemsPactTableDao.Properties.Id);
        }
        return builder.build().list();
    }

    /**
     * Copies every entity field into a new row through StringUtils conversions; the entity's Guid
     * becomes Uuid and its ContractUUID becomes PactUUID.
     */
    public InvoicesItemsPactTable buildTable(InvoiceItemPact pact) {
        InvoicesItemsPactTable table = new InvoicesItemsPactTable();
        table.setId(StringUtils.toLong(pact.getId()));                      //ID
        table.setUuid(StringUtils.toString(pact.getGuid()));                //uuid主键
        table.setInvoiceDate(StringUtils.toString(pact.getInvoiceDate()));   //发票日期
        table.setInvoiceFee(StringUtils.toDouble(pact.getInvoiceFee()));    //发票金额
        table.setInvoiceNumber(StringUtils.toString(pact.getInvoiceNumber())); //发票号码
        table.setAuthCode(StringUtils.toString(pact.getAuthCode()));        //认证
        table.setInvoicesUUID(StringUtils.toString(pact.getInvoicesUUID()));//填写发票uuid主键
        table.setPactUUID(StringUtils.toString(pact.getContractUUID()));  //合同子费用子Item对应的合同uuid
        table.setCreateTime(StringUtils.toString(pact.getCreatedTime()));   //创建时间
        table.setLastModifyTime(StringUtils.toString(pact.getModifyTime())); //最近修改时间
        table.setUserID(StringUtils.toLong(pact.getUserId()));              //用户ID
        table.setOpUserID(StringUtils.toLong(pact.getOpUserID()));          //操作人员ID
        table.setSubversion(StringUtils.toInt(pact.getSubversion()));       //子版本号
        table.setIsValid(StringUtils.toInt(pact.getIsValid()));             //是否有效
        return table;
    }

    /**
     * Reverse of buildTable: Id narrows to int, and UserID and OpUserID become strings.
     */
    @Override
    public InvoiceItemPact buildEntity(InvoicesItemsPactTable table) {
        InvoiceItemPact pact = new InvoiceItemPact();
        pact.setId(StringUtils.toInt(table.getId()));                        //ID
        pact.setGuid(StringUtils.toString(table.getUuid()));                //uuid主键
        pact.setInvoiceDate(StringUtils.toString(table.getInvoiceDate()));   //发票日期
        pact.setInvoiceFee(StringUtils.toDouble(table.getInvoiceFee()));    //发票金额
        pact.setInvoiceNumber(StringUtils.toString(table.getInvoiceNumber())); //发票号码
        pact.setAuthCode(StringUtils.toString(table.getAuthCode()));        //认证
        pact.setInvoicesUUID(StringUtils.toString(table.getInvoicesUUID()));//发票uuid
        pact.setContractUUID(StringUtils.toString(table.getPactUUID()));  //合同费用子项对应的合同uuid
        pact.setCreatedTime(StringUtils.toString(table.getCreateTime()));   //创建时间
        pact.setModifyTime(StringUtils.toString(table.getLastModifyTime())); //最近修改时间
        pact.setUserId(StringUtils.toString(table.getUserID()));              //用户ID
        pact.setOpUserID(StringUtils.toString(table.getOpUserID()));          //操作人员ID
        pact.setSubversion(StringUtils.toInt(table.getSubversion()));       //子版本号
        pact.setIsValid(StringUtils.toInt(table.getIsValid()));             //是否有效
        return pact;
    }

    /**
     * The invoicesUUID argument replaces whatever InvoicesUUID the pact carried, tying the item to
     * that invoice.
     */
    public void insert(InvoiceItemPact pact, String invoicesUUID) {
        InvoicesItemsPactTable entity = this.buildTable(pact);
        entity.setInvoicesUUID(invoicesUUID);
        invoicesItemsPactTableDao.insert(entity);
    }

    public void insert(InvoiceItemPact pact) {
        InvoicesItemsPactTable entity = this.buildTable(pact);
        invoicesItemsPactTableDao.insert(entity);
    }

    /**
     * Every column comes from buildTable, so fields unset on the entity overwrite stored values
     * with their converted form.
     */
    public void update(InvoiceItemPact pact) {
        InvoicesItemsPactTable entity = this.buildTable(pact);
        invoicesItemsPactTableDao.update(entity);
    }


    /**
     * Inserts each pact under the given invoice with one insert call per item; an empty list
     * writes nothing.
     */
    public void insertInvoicesItems(List<InvoiceItemPact> invoiceItemPacts, String invoicesUUID) {
        for (InvoiceItemPact pact : invoiceItemPacts) {
            this.insert(pact, invoicesUUID);
        }
    }

    public void insertInvoicesItems(List<InvoiceItemPact> invoiceItemPacts) {
        for (InvoiceItemPact pact : invoiceItemPacts) {
            this.insert(pact);
        }
    }
}
