/*
 * Stores invoice header rows through greenDAO, converting them to and from InvoicePact entities,
 * and runs raw SQL through databaseManager against both the invoicesPact and invoicesItemsPact
 * tables. Sync follows the item helper's scheme: Subversion 0 marks a pending row of the current
 * auth code, updateInfoSubversion stamps such rows, and updateInfos or saveTableList merge
 * incoming rows by Uuid. queryAll and findByToReceiveId keep only valid rows, updateToInvalid
 * marks a row invalid, and deleteInvalid removes rows whose IsValid is 0. The raw SQL methods
 * print and swallow exceptions, returning an empty string or doing nothing on failure.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.InvoicesPactTable;
import com.sylatia.revenue.databaseEntity.InvoicesPactTableDao;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class InvoicePactDbHelper extends BaseDbHelper<InvoicesPactTable> {

    /**
     * The DAO comes from the application-wide session when the helper is constructed and backs all
     * non-raw queries here.
     */
    InvoicesPactTableDao invoicesPactTableDao = AppContext.getInstance().getDaoSession().getInvoicesPactTableDao();


    public InvoicePactDbHelper(Context context) {
        super(context);
    }

    /**
     * Gives the base class this table's DAO.
     */
    @Override
    protected AbstractDao getTableDao() {
        return invoicesPactTableDao;
    }

    /**
     * Gives the base class the column that separates valid rows from invalid ones.
     */
    @Override
    protected Property getValidProperty() {
        return InvoicesPactTableDao.Properties.IsValid;
    }

    @Override
    public long querySubversion() {
        // Returns the highest Subversion in the table, and 0 when the table is
        // empty.
        List<InvoicesPactTable> invoicesPactTables = invoicesPactTableDao.queryBuilder().orderDesc(InvoicesPactTableDao.Properties.Subversion).limit(1).list();
        if (!invoicesPactTables.isEmpty()) {
            return invoicesPactTables.get(0).getSubversion();
        }
        return 0;
    }

    /**
     * Upsert by Uuid: unknown Uuids are inserted, and a stored row is overwritten only when its
     * Subversion is not 0, so rows still pending locally keep their values.
     */
    @Override
    public void updateInfos(List<InvoicesPactTable> list) {
        for (InvoicesPactTable invoicesPactTable : list) {
            List<InvoicesPactTable> invoicesPactTables = invoicesPactTableDao.
                    queryBuilder().where(InvoicesPactTableDao.Properties.Uuid.eq(invoicesPactTable.getUuid()))
                    .limit(1).build().list();
            if (!invoicesPactTables.isEmpty()) {
                if (invoicesPactTables.get(0).getSubversion() != 0) {
                    invoicesPactTableDao.update(invoicesPactTable);
                }
            } else invoicesPactTableDao.insert(invoicesPactTable);
        }
    }

    @Override
    public void updateInfoSubversion(int subVersion) {
        // Stamps pending rows of the current auth code only.
        List<InvoicesPactTable> list = invoicesPactTableDao.queryBuilder().where(InvoicesPactTableDao.Properties.Subversion.eq(0),
                InvoicesPactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
        for (InvoicesPactTable invoicesPactTable : list) {
            invoicesPactTable.setSubversion(subVersion);
            invoicesPactTableDao.update(invoicesPactTable);
        }

    }

    /**
     * Pending rows are those at Subversion 0 with the AuthCode AppContext holds now, the set
     * updateInfoSubversion stamps. The raw List return type hands callers InvoicesPactTable
     * elements without a generic type.
     */
    @Override
    public List queryNoUpdate() {
        QueryBuilder<InvoicesPactTable> builder = invoicesPactTableDao.queryBuilder();
        builder.where(InvoicesPactTableDao.Properties.Subversion.eq(0),
                InvoicesPactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return builder.list();
    }

    /**
     * Deletes each row whose IsValid is 0, one delete call per row.
     */
    @Override
    public void deleteInvalid() {
        List<InvoicesPactTable> invoicesPactTables = invoicesPactTableDao.queryBuilder().where(InvoicesPactTableDao.Properties.IsValid.eq(0)).list();
        for (InvoicesPactTable invoicesPactTable : invoicesPactTables) {
            invoicesPactTableDao.delete(invoicesPactTable);
        }
    }

    /**
     * Same upsert as the item helper's saveTableList. isAll empties the table first, outside the
     * try, so a failure there propagates. Each row is then updated if its Uuid is stored and
     * inserted otherwise, and any exception in the loop returns false and leaves earlier rows
     * written.
     */
    public boolean saveTableList(List<InvoicesPactTable> list, boolean isAll) {
        if (isAll) {
            invoicesPactTableDao.deleteAll();
        }
        try {
            for (InvoicesPactTable table : list) {
                InvoicesPactTable invoicesPactTable = queryTableByUuid(table.getUuid());
                if (invoicesPactTable != null) {
                    invoicesPactTableDao.update(table);
                } else {
                    invoicesPactTableDao.insert(table);
                }
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 通过uuid查询合同订单费用信息
     *
     * @param uuid 发票uuid
     * @return InvoicesPactTable 发票表记录
     */
    private InvoicesPactTable queryTableByUuid(String uuid) {
        // An empty uuid returns null without querying.
        if (StringUtils.isEmpty(uuid)) {
            return null;
        }
        List<InvoicesPactTable> invoicesPactList = invoicesPactTableDao.queryBuilder().where(InvoicesPactTableDao.Properties.Uuid.eq(uuid)).limit(1).build().list();
        return invoicesPactList.isEmpty() ? null : invoicesPactList.get(0);
    }

    /**
     * 通过uuid查询合同订单费用
     *
     * @param uuid 发票uuid
     * @return InvoicePact 发票实体
     */

    public InvoicePact queryByUUID(String uuid) {
        // Unlike queryAll, no IsValid filter applies here, so an invalidated row is still
        // returned.
        InvoicesPactTable table = queryTableByUuid(uuid);
        if (table == null) {
            return null;
        }
        return buildEntity(table);
    }

    /**
     * 批量插入数据
     */
    public void insertBatch(List<InvoicePact> pacts) {
        // Each pact is inserted separately; unlike saveTableList, nothing checks whether its Uuid
        // is already stored.
        for (InvoicePact pact : pacts) {
            insert(pact);
        }
    }

    /**
     * 插入表记录
     */
    public void insert(InvoicePact invoicePact) {
        InvoicesPactTable table = this.buildTable(invoicePact);
        invoicesPactTableDao.insert(table);
    }

    /**
     * 查询所有有效发票信息
     */
    public List<InvoicePact> queryAll(String contractUUID) {
        // Valid rows of one contract, latest InvoiceDate first and rows with equal dates by
        // descending Id.
        List<InvoicePact> list = new ArrayList<InvoicePact>();
        QueryBuilder<InvoicesPactTable> builder = invoicesPactTableDao.queryBuilder();
        builder.where(InvoicesPactTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        builder.where(InvoicesPactTableDao.Properties.PactUUID.eq(contractUUID));
        builder.orderDesc(InvoicesPactTableDao.Properties.InvoiceDate, InvoicesPactTableDao.Properties.Id);
        List<InvoicesPactTable> tables = builder.build().list();
        for (InvoicesPactTable table : tables) {
            list.add(this.buildEntity(table));
        }
        return list;
    }

    /**
     * 查询发票项列表中最早的发票日期
     */
    public String findMinDate(String invoicesUUID) {
        // Reads from the item table, not invoicesPact. An empty invoicesUUID drops the filter and
        // searches all item rows, and args stays null so rawQuery gets no bindings. Rows sort
        // ascending by SQLite's date() of invoiceDate; values date() cannot parse become NULL,
        // which sorts first. Returns "" when no row matches or the query throws.
        String minDateString = "";
        StringBuffer sb = new StringBuffer("select invoiceDate from invoicesItemsPact where 1=1");
        String[] args = null;
        if (StringUtils.isNotEmpty(invoicesUUID)) {
            sb.append(" and invoicesUUID =?");
            args = new String[]{invoicesUUID};
        }
        sb.append(" order by date(invoiceDate) limit 1");
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sb.toString(), args);
            // Only the first row is read before the break; with limit 1 there is at most one.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    minDateString = cursor.getString(0);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return minDateString;
    }

    /**
     * 查询最大的发票编号
     *
     * @return 发票编号最大值
     */
    public String findLatest() {
        // Takes the greatest invoiceNumber across all item rows, valid or not, by ordering
        // descending with limit 1, so the result follows how SQLite compares the stored values.
        // Returns "" when the table is empty or the query fails.
        Cursor cursor = null;
        String maxInvoiced = "";
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery("select invoiceNumber from invoicesItemsPact order by invoiceNumber desc limit 1", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    maxInvoiced = cursor.getString(cursor.getColumnIndex("invoiceNumber"));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxInvoiced;
    }

    /**
     * 根据应收费用uuid获取对应的发票
     *
     * @param toReceiveId 应收费用uuid
     */
    public InvoicePact findByToReceiveId(String toReceiveId) {
        // toReceiveId is matched against ToExpendUUID, the column buildTable fills from the
        // entity's ToReceivedUUID. The first valid match is built into an entity, and null is
        // returned when none exists.
        InvoicePact pact = null;
        QueryBuilder<InvoicesPactTable> builder = invoicesPactTableDao.queryBuilder();
        builder.where(InvoicesPactTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        builder.where(InvoicesPactTableDao.Properties.ToExpendUUID.eq(toReceiveId));
        List<InvoicesPactTable> tables = builder.limit(1).build().list();
        if (!tables.isEmpty()) {
            pact = this.buildEntity(tables.get(0));
        }
        return pact;
    }

    /**
     * 更新发票概览表中的InvoiceDate
     */
    public void updateInvoiceDate(String invoiceDate, String invoicesUUID) {
        // Writes the date and the login user's id, made a string by concatenation, straight into
        // invoicesPact without the DAO. Subversion is not touched, so this call does not make the
        // row pending. Errors are printed and swallowed.
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            db.execSQL("update invoicesPact set lastmodifyuid=?,invoiceDate=? where uuid=?", new String[]{
                    AppContext.getInstance().getLoginUser().getId() + "", invoiceDate, invoicesUUID});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据合同UUID删除所有和合同相关的发票，UUID为空时删除全部
     */
    public void deleteByContractUUID(String contractUuid) {
        // An empty contractUuid leaves the where clause off and deletes every invoice row;
        // otherwise only rows whose contractUUID matches are deleted. args is set only together
        // with the where clause, so each execSQL branch gets SQL text that matches its arguments.
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            String sql = "delete from invoicesPact";
            String[] args = null;
            if (StringUtils.isNotEmpty(contractUuid)) {
                sql += " where contractUUID=?";
                args = new String[]{contractUuid};
            }
            if (args != null && args.length > 0) {
                db.execSQL(sql, args);
            } else {
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据表记录
     *
     * @param pact Pact实体
     */
    public void update(InvoicePact pact) {
        // All columns come from buildTable, so the stored row takes every converted value of the
        // entity, including ones left unset.
        InvoicesPactTable entity = this.buildTable(pact);
        invoicesPactTableDao.update(entity);
    }


    /**
     * 更新为无效状态
     */
    public void updateToInvalid(String uuid) {
        InvoicesPactTable invoicesPactTable = queryTableByUuid(uuid);
        if (invoicesPactTable == null) {
            return;
        }
        // Resetting Subversion to 0 makes the row pending: queryNoUpdate returns it while its
        // AuthCode is current, and updateInfos will not overwrite it. A uuid with no stored row is
        // ignored.
        invoicesPactTable.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
        invoicesPactTable.setSubversion(0);
        invoicesPactTableDao.update(invoicesPactTable);
    }

    /**
     * 根据合同UUID删除所有和合同相关的发票子项
     */
    public void deleteSubByContractUUID(String contractUuid) {
        // Unlike deleteByContractUUID, an empty contractUuid deletes nothing here.
        if (StringUtils.isEmpty(contractUuid)) {
            return;
        }
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            db.execSQL("delete from invoicesItemsPact where contractUUID=?", new String[]{
                    contractUuid});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据Uuid删除子记录，Uuid为空时删除全部
     */
    public void deleteSubItem(String uuid) {
        // An empty uuid deletes every row of invoicesItemsPact; otherwise only the item with that
        // uuid is deleted.
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            String sql = "delete from invoicesItemsPact";
            String[] args = null;
            if (StringUtils.isNotEmpty(uuid)) {
                sql += " where uuid=?";
                args = new String[]{uuid};
            }
            if (args != null && args.length > 0) {
                db.execSQL(sql, args);
            } else {
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 传入Entity 生成Table对象
     */
    public InvoicesPactTable buildTable(InvoicePact pact) {
        // Maps the entity's Guid to Uuid, ContractUUID to PactUUID and ToReceivedUUID to
        // ToExpendUUID. Subversion is stored as a long, while buildEntity reads it back as an int.
        InvoicesPactTable table = new InvoicesPactTable();
        table.setId(StringUtils.toLong(pact.getId()));                  //序号
        table.setUuid(StringUtils.toString(pact.getGuid()));            //主键uuid
        table.setInvoiceRate(StringUtils.toInt(pact.getInvoiceRate())); //开票税率
        table.setInvoiceType(StringUtils.toInt(pact.getInvoiceType()));  //开票类型
        table.setAuthCode(StringUtils.toString(pact.getAuthCode()));    //认证
        table.setPactUUID(StringUtils.toString(pact.getContractUUID()));//对应合同uuid
        table.setToExpendUUID(StringUtils.toString(pact.getToReceivedUUID())); //对应的应收费用UUID
        table.setInvoiceDate(StringUtils.toString(pact.getInvoiceDate())); //开票日期
        table.setCreateTime(StringUtils.toString(pact.getCreatedTime()));  //创建时间
        table.setLastModifyTime(StringUtils.toString(pact.getModifyTime())); //最近修改时间
        table.setSubversion(StringUtils.toLong(pact.getSubversion()));     //子版本号
        table.setIsValid(StringUtils.toInt(pact.getIsValid()));            //是否有效
        return table;
    }

    /**
     * 构造发票实体对象
     *
     * @return Entity
     */
    @Override
    public InvoicePact buildEntity(InvoicesPactTable table) {
        // Reverse of buildTable; Id and Subversion narrow to int.
        InvoicePact pact = new InvoicePact();
        pact.setId(StringUtils.toInt(table.getId()));
        pact.setGuid(StringUtils.toString(table.getUuid()));
        pact.setInvoiceRate(StringUtils.toInt(table.getInvoiceRate()));
        pact.setInvoiceType(StringUtils.toInt(table.getInvoiceType()));
        pact.setAuthCode(StringUtils.toString(table.getAuthCode()));
        pact.setContractUUID(StringUtils.toString(table.getPactUUID()));
        pact.setToReceivedUUID(StringUtils.toString(table.getToExpendUUID()));
        pact.setInvoiceDate(StringUtils.toString(table.getInvoiceDate()));
        pact.setCreatedTime(StringUtils.toString(table.getCreateTime()));
        pact.setModifyTime(StringUtils.toString(table.getLastModifyTime()));
        pact.setSubversion(StringUtils.toInt(table.getSubversion()));
        pact.setIsValid(StringUtils.toInt(table.getIsValid()));
        return pact;
    }
}
