/*
 * Keeps contract cycle rows in a greenDAO table and converts them to and from the ContractCycle
 * model. Server sync rests on the subversion column. The current account's local changes carry
 * subversion 0 and queryNoUpdate collects them for upload; updateInfoSubversion stamps them
 * afterwards, querySubversion reports the highest number held, and updateInfos merges server rows
 * without overwriting rows still at 0. Deletion is soft: delete marks rows invalid and resets
 * their subversion so the removal is uploaded, and deleteInvalid later removes invalid rows for
 * good.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ContractCyclesTable;
import com.sylatia.revenue.databaseEntity.ContractCyclesTableDao;
import com.sylatia.revenue.entity.ContractCycle;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class CycleDbHelper extends BaseDbHelper<ContractCyclesTable> {

    /**
     * DAO taken from the application's shared DaoSession when the helper is built; the greenDAO
     * reads and writes here go through it, while insertFromServer writes through the base helper's
     * databaseManager instead.
     */
    ContractCyclesTableDao contractCyclesTableDao ;

    public CycleDbHelper(Context context) {
        super(context);
        contractCyclesTableDao = AppContext.getInstance().getDaoSession().getContractCyclesTableDao();
    }

    @Override
    protected Property getValidProperty() {
        return ContractCyclesTableDao.Properties.IsValid;
    }

    /**
     * Hands the base helper this DAO, so its shared logic runs against the contract cycles table,
     * with IsValid above as its validity flag.
     */
    @Override
    protected AbstractDao getTableDao() {
        return contractCyclesTableDao;
    }

    @Override
    public long querySubversion() {
        // Rows are ordered by subversion, highest first, so this reads the highest subversion.
        // An empty table gives 0.
        List<ContractCyclesTable> list = contractCyclesTableDao.queryBuilder().orderDesc(ContractCyclesTableDao.Properties.Subversion).limit(1).list();
        if (!list.isEmpty()) {
            ContractCyclesTable contractCyclesTable = list.get(0);
            return contractCyclesTable.getSubversion();
        }
        return 0L;
    }

    /**
     * Merges rows received from the server by uuid. The whole batch is skipped when its first row
     * belongs to an account other than the logged-in one, and later rows are not checked. An empty
     * list does nothing.
     */
    @Override
    public void updateInfos(List<ContractCyclesTable> list) {
        if (!list.isEmpty() && !AppContext.getInstance().getAuthCode().equals(list.get(0).getAuthCode())) {
            return;
        }
        for (ContractCyclesTable item : list) {
            List<ContractCyclesTable> current = contractCyclesTableDao.queryBuilder().where(ContractCyclesTableDao.Properties.Uuid.eq(item.getUuid())).limit(1).build().list();
            if (!current.isEmpty()) {
                ContractCyclesTable currentInfo = current.get(0);
                // A stored row at subversion 0 holds local edits not yet uploaded, so the server
                // copy is dropped for it. For example, a stored subversion of 0 keeps the local
                // row, while 15 lets the incoming row replace it.
                if (currentInfo.getSubversion() != 0) {
                    contractCyclesTableDao.update(item);
                }
            } else {
                contractCyclesTableDao.insert(item);
            }
        }
    }

    @Override
    public void updateInfoSubversion(int subversion) {
        // This stamps the current account's unsynced rows with the given server subversion, so
        // queryNoUpdate stops returning them.
        List<ContractCyclesTable> list = contractCyclesTableDao.queryBuilder().where(ContractCyclesTableDao.Properties.Subversion.eq(0), ContractCyclesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
        for (ContractCyclesTable item : list) {
            item.setSubversion((long) subversion);
            contractCyclesTableDao.update(item);
        }
    }

    /**
     * Lists the current account's rows still at subversion 0, the ones to upload. Validity is not
     * filtered, so rows soft-deleted by delete are included and their removal reaches the server
     * too.
     */
    @Override
    public List queryNoUpdate() {
        QueryBuilder<ContractCyclesTable> queryBuilder = contractCyclesTableDao.queryBuilder();
        queryBuilder.where(ContractCyclesTableDao.Properties.Subversion.eq(0), ContractCyclesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return queryBuilder.list();
    }

    /**
     * Physically removes every row whose isValid is 0, for all accounts. Soft-deleted rows still
     * at subversion 0 go with them, so running this before queryNoUpdate loses those deletions for
     * upload.
     */
    @Override
    public void deleteInvalid() {
        List<ContractCyclesTable> contractCycles = contractCyclesTableDao.queryBuilder().where(ContractCyclesTableDao.Properties.IsValid.eq(0)).list();
        for (ContractCyclesTable contractCycle : contractCycles) {
            contractCyclesTableDao.delete(contractCycle);
        }
    }

    /**
     * 查询账期类型
     */
    public int queryCycleType(String contractUUID) {
        // Returns the cycle type of one valid row for the contract. An empty contractUUID drops
        // the contract filter, so any valid row answers, and no match gives 0. With limit 1 and no
        // ordering, which matching row is read is left to SQLite.
        QueryBuilder<ContractCyclesTable> queryBuilder = contractCyclesTableDao.queryBuilder();
        queryBuilder.where(ContractCyclesTableDao.Properties.IsValid.eq(1));
        if (StringUtils.isNotEmpty(contractUUID)) {
            queryBuilder.where(ContractCyclesTableDao.Properties.ContractUUID.eq(contractUUID));
        }
        List<ContractCyclesTable> tmpCycles = queryBuilder.limit(1).build().list();
        if (!tmpCycles.isEmpty()) {
            ContractCyclesTable cyclesTable = tmpCycles.get(0);
            return cyclesTable.getCycleType();
        }
        return 0;
    }

    /**
     * Writes each row as an update when its uuid is already stored and as an insert otherwise.
     * With isCleanOld the whole table is cleared first, for every account, so every row then takes
     * the insert branch; an exception from that deleteAll is not caught here. The first exception
     * in the loop returns false and keeps the rows written before it.
     */
    public boolean saveTableList(List<ContractCyclesTable> contractCycles, boolean isCleanOld) {
        if (isCleanOld) {
            contractCyclesTableDao.deleteAll();
        }
        ContractCyclesTable tmp;
        try {
            for (ContractCyclesTable contractCycle : contractCycles) {
                // The uuid lookup only chooses the branch. greenDAO's update matches by the
                // entity's own key, so the incoming row needs the stored row's id for the update
                // to reach it.
                tmp = queryByUuid(contractCycle.getUuid());
                if (tmp != null) {
                    contractCyclesTableDao.update(contractCycle);
                } else {
                    contractCyclesTableDao.insert(contractCycle);
                }
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * 根据uuid查询账期信息
     */
    public ContractCyclesTable queryByUuid(String uuid) {
        // Uuids that StringUtils.isEmpty rejects return null without a query, which saveTableList
        // reads as a new row.
        if (StringUtils.isEmpty(uuid)) {
            return null;
        }
        QueryBuilder<ContractCyclesTable> queryBuilder = contractCyclesTableDao.queryBuilder();
        queryBuilder.where(ContractCyclesTableDao.Properties.Uuid.eq(uuid));
        List<ContractCyclesTable> tmpCycles = queryBuilder.limit(1).build().list();
        if (!tmpCycles.isEmpty()) {
            return tmpCycles.get(0);
        }
        return null;
    }

    /**
     * Inserts every row without checking for stored uuids, after clearing the whole table when
     * isCleanOld is set. The first exception returns false and keeps the rows inserted before it.
     */
    public boolean insertTableList(List<ContractCyclesTable> contractCycles, boolean isCleanOld) {
        if (isCleanOld) {
            contractCyclesTableDao.deleteAll();
        }
        try {
            for (ContractCyclesTable contractCycle : contractCycles) {
                contractCyclesTableDao.insert(contractCycle);
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Creates a new local row from the model. The id is cleared so greenDAO assigns the key, and a
     * fresh random uuid replaces the model's guid. Subversion 0 makes queryNoUpdate pick the row
     * up. Validity, both timestamps, account code and user uuid come from this call and the
     * current session, not from the model.
     */
    public void insert(ContractCycle cycle) {
            ContractCyclesTable table = buildTable(cycle);
            table.setId(null);
            table.setUuid(UUID.randomUUID().toString());
            table.setSubversion((long) 0);
            table.setIsValid((long) 1);
            table.setCreateTime(CalendarUtils.getTime());
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setAuthCode(AppContext.getInstance().getAuthCode());
            table.setUserUUID(AppContext.getInstance().getLoginUser().getUserUUID());
            contractCyclesTableDao.insert(table);

    }


    public void insertFromServer(ContractCycle model) {
        try {
            // Writes a server record straight through SQLite, bypassing the DAO. Every exception
            // is printed and swallowed, so a caller cannot tell whether the row was stored.
            SQLiteDatabase db = null;

            db = databaseManager.openDatabase();
            ContentValues cv = new ContentValues();

            // Column names are literal strings that must match the contractCycles table; the fee
            // is stored as the string StringUtils.toFloat2String produces.
            cv.put("uuid", model.getGuid());
            cv.put("cycleType", model.getCycleType());
            cv.put("beginTime", model.getBeginTime());
            cv.put("monthReceiveDay", model.getMonthReceiveDay());
            cv.put("toReceiveFee", StringUtils.toFloat2String(model.getToReceiveFee()));
            cv.put("cycleCount", model.getCycleCount());
            cv.put("contractUUID", model.getContractUUID());
            cv.put("endTime", model.getEndTime());
            cv.put("companyId", model.getAuthCode());
            cv.put("createdTime", model.getCreatedTime());
            cv.put("lastModifyTime", model.getModifyTime());
            cv.put("uid", model.getUserId());
            cv.put("lastmodifyuid", model.getOpUserID());

            // SQLiteDatabase.insert returns -1 on failure instead of throwing, which the check
            // below relies on.
            long rowId = db.insert("contractCycles", null, cv);

            // Rows already stored for this contract are soft-deleted only once the new row is
            // inserted.
            if (rowId != -1) {
                delete(model.getContractUUID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据合同uuid获取账期信息详情
     *
     * @param contractUuid 合同唯一识别码
     * @return 账期信息
     */
    public ContractCycle loadDetail(String contractUuid) {
        ContractCycle cycle = new ContractCycle();
        QueryBuilder<ContractCyclesTable> queryBuilder = contractCyclesTableDao.queryBuilder();
        queryBuilder.where(ContractCyclesTableDao.Properties.ContractUUID.eq(contractUuid), ContractCyclesTableDao.Properties.IsValid.eq(1));
        List<ContractCyclesTable> cycles = queryBuilder.limit(1).build().list();
        // Returns an empty ContractCycle rather than null when nothing matches. Only valid rows
        // are considered, so a soft-deleted row is not returned.
        if (cycles.isEmpty()) {
            return cycle;
        }
        cycle = buildEntity(cycles.get(0));
        return cycle;
    }

    /**
     * <pre>
     *      删除账期信息
     * </pre>
     */
    public void delete(String contractUuid) {
        // Soft-deletes every row for the contract, whether valid or already invalid and from any
        // account. Resetting subversion to 0 puts each row back into queryNoUpdate so the deletion
        // is uploaded, and deleteInvalid removes it physically later.
        List<ContractCyclesTable> cycles = AppContext.getInstance().getDaoSession().getContractCyclesTableDao().queryBuilder().where(ContractCyclesTableDao.Properties.ContractUUID.eq(contractUuid)).build().list();
        for (ContractCyclesTable table : cycles) {
            table.setIsValid((long) 0);
            table.setSubversion((long) 0);
            table.setLastModifyTime(CalendarUtils.getTime());
            contractCyclesTableDao.update(table);
        }
    }

    /**
     * Maps one raw cursor row to the model by column name, with the fee rounded to two decimal
     * places by ArithUtil.round.
     */
    private ContractCycle getCycle(Cursor cursor) {
        ContractCycle cycle = new ContractCycle();
        cycle.setGuid(cursor.getString(cursor.getColumnIndex("uuid")));
        cycle.setCycleType(cursor.getInt(cursor.getColumnIndex("cycleType")));
        cycle.setBeginTime(cursor.getString(cursor.getColumnIndex("beginTime")));
        cycle.setMonthReceiveDay(cursor.getString(cursor.getColumnIndex("monthReceiveDay")));
        cycle.setToReceiveFee(ArithUtil.round(cursor.getDouble(cursor.getColumnIndex("toReceiveFee")), 2));
        cycle.setCycleCount(cursor.getInt(cursor.getColumnIndex("cycleCount")));
        cycle.setContractUUID(cursor.getString(cursor.getColumnIndex("contractUUID")));
        cycle.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
        cycle.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        cycle.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        cycle.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));
        cycle.setUserId(StringUtils.toString(cursor.getString(cursor.getColumnIndex("uid"))));
        return cycle;
    }

    /**
     * Converts the model into a table row field by field through StringUtils conversions, keeping
     * the model's id, uuid, subversion and validity as given. The model's string monthReceiveDay
     * becomes an int column; endTime and userId are not copied.
     */
    public ContractCyclesTable buildTable(ContractCycle cycle) {
        ContractCyclesTable table = new ContractCyclesTable();
        table.setId(StringUtils.toLong(cycle.getId()));
        table.setUuid(StringUtils.toString(cycle.getGuid()));
        table.setAuthCode(StringUtils.toString(cycle.getAuthCode()));
        table.setUserUUID(StringUtils.toString(cycle.getUserUUID()));
        table.setContractUUID(StringUtils.toString(cycle.getContractUUID()));
        table.setCycleType(StringUtils.toInt(cycle.getCycleType()));
        table.setMonthReceiveDay(StringUtils.toInt(cycle.getMonthReceiveDay()));
        table.setToReceiveFee(StringUtils.toDouble(cycle.getToReceiveFee()));
        table.setCycleCount(StringUtils.toInt(cycle.getCycleCount()));
        table.setBeginTime(StringUtils.toString(cycle.getBeginTime()));
        table.setCreateTime(StringUtils.toString(cycle.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toString(cycle.getModifyTime()));
        table.setIsValid(StringUtils.toInt(cycle.getIsValid()));
        table.setSubversion(StringUtils.toInt(cycle.getSubversion()));
        return table;
    }

    /**
     * Reverse of buildTable: the stored int monthReceiveDay becomes a string, and fields
     * buildTable does not write stay at the model's defaults.
     */
    @Override
    public ContractCycle buildEntity(ContractCyclesTable table) {
        ContractCycle model = new ContractCycle();
        model.setId(StringUtils.toInt(table.getId()));
        model.setGuid(StringUtils.toString(table.getUuid()));
        model.setAuthCode(StringUtils.toString(table.getAuthCode()));
        model.setUserUUID(StringUtils.toString(table.getUserUUID()));
        model.setContractUUID(StringUtils.toString(table.getContractUUID()));
        model.setCycleType(StringUtils.toInt(table.getCycleType()));
        model.setMonthReceiveDay(StringUtils.toString(table.getMonthReceiveDay()));
        model.setToReceiveFee(StringUtils.toDouble(table.getToReceiveFee()));
        model.setCycleCount(StringUtils.toInt(table.getCycleCount()));
        model.setBeginTime(StringUtils.toString(table.getBeginTime()));
        model.setCreatedTime(StringUtils.toString(table.getCreateTime()));
        model.setModifyTime(StringUtils.toString(table.getLastModifyTime()));
        model.setIsValid(StringUtils.toInt(table.getIsValid()));
        model.setSubversion(StringUtils.toInt(table.getSubversion()));
        return model;
    }

}
