/*
 * Keeps a contract's expenditure cycle rows in a greenDAO table and converts them to and from the
 * PactCycle model. The model's contract, day and fee fields map to the table's pactUUID,
 * monthExpendDay and toExpendFee columns. Server sync follows the subversion column: the current
 * account's rows at subversion 0 are pending upload, updateInfoSubversion stamps them once sent,
 * and updateInfos merges server rows without overwriting pending ones. Local writes go through
 * saveTable, which fills defaults for uuids not yet stored; delete marks rows invalid for upload
 * and deleteInvalid removes them physically.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.PactCyclesTable;
import com.sylatia.revenue.databaseEntity.PactCyclesTableDao;
import com.sylatia.revenue.entity.PactCycle;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * <pre>
 *      合同账期信息数据库操作类
 * </pre>
 */
public class CyclePaysDbHelper extends BaseDbHelper<PactCyclesTable> {

    /**
     * DAO taken from the application's shared DaoSession at construction; every read and write
     * except insertFromServer uses it.
     */
    PactCyclesTableDao pactCyclesTableDao;

    public CyclePaysDbHelper(Context context) {
        super(context);
        pactCyclesTableDao = AppContext.getInstance().getDaoSession().getPactCyclesTableDao();
    }

    /**
     * Gives the base helper this DAO so its shared queries run against the pact cycles table.
     */
    @Override
    protected AbstractDao getTableDao() {
        return pactCyclesTableDao;
    }

    /**
     * Names the column the base helper treats as the validity flag.
     */
    @Override
    protected Property getValidProperty() {
        return PactCyclesTableDao.Properties.IsValid;
    }

    @Override
    public long querySubversion() {
        // Rows are ordered by subversion, highest first, so this reads the greatest subversion. An
        // empty table gives 0.
        List<PactCyclesTable> list = pactCyclesTableDao.queryBuilder().orderDesc(PactCyclesTableDao.Properties.Subversion).limit(1).list();
        if (!list.isEmpty()) {
            PactCyclesTable item = list.get(0);
            return item.getSubversion();
        }
        return 0L;
    }

    /**
     * Merges server rows by uuid, with no account check on the batch. A stored row at subversion 0
     * has local edits not yet uploaded and is left as is. For example, stored subversion 0 keeps
     * the local row, while 8 lets the incoming row replace it. Unknown uuids are inserted.
     */
    @Override
    public void updateInfos(List<PactCyclesTable> list) {
        for (PactCyclesTable item : list) {
            List<PactCyclesTable> current = pactCyclesTableDao.queryBuilder().where(PactCyclesTableDao.Properties.Uuid.eq(item.getUuid())).limit(1).build().list();
            if (!current.isEmpty()) {
                PactCyclesTable currentInfo = current.get(0);
                if (currentInfo.getSubversion() != 0) {
                    pactCyclesTableDao.update(item);
                }
            } else {
                pactCyclesTableDao.insert(item);
            }
        }
    }

    @Override
    public void updateInfoSubversion(int subversion) {
        // This stamps the current account's unsynced rows with the server subversion, taking them
        // out of queryNoUpdate.
        List<PactCyclesTable> list = pactCyclesTableDao.queryBuilder().where(PactCyclesTableDao.Properties.Subversion.eq(0), PactCyclesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
        for (PactCyclesTable item : list) {
            item.setSubversion((long) subversion);
            pactCyclesTableDao.update(item);
        }
    }

    /**
     * Lists the current account's rows at subversion 0 for upload. Soft-deleted rows are not
     * filtered out, so deletions are sent too.
     */
    @Override
    public List queryNoUpdate() {
        QueryBuilder<PactCyclesTable> queryBuilder = pactCyclesTableDao.queryBuilder();
        queryBuilder.where(PactCyclesTableDao.Properties.Subversion.eq(0), PactCyclesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return queryBuilder.list();
    }

    /**
     * Physically removes every invalid row for all accounts. Called before queryNoUpdate, it would
     * discard soft-deletions not yet uploaded.
     */
    @Override
    public void deleteInvalid() {
        List<PactCyclesTable> contractCycles = pactCyclesTableDao.queryBuilder().where(PactCyclesTableDao.Properties.IsValid.eq(0)).list();
        for (PactCyclesTable contractCycle : contractCycles) {
            pactCyclesTableDao.delete(contractCycle);
        }
    }

    /**
     * 根据uuid查询账期信息
     */
    public PactCyclesTable queryByUuid(String uuid) {
        // Uuids that StringUtils.isEmpty rejects return null without a query, which saveTable
        // takes as a new row.
        if (StringUtils.isEmpty(uuid)) {
            return null;
        }
        QueryBuilder<PactCyclesTable> queryBuilder = pactCyclesTableDao.queryBuilder();
        queryBuilder.where(PactCyclesTableDao.Properties.Uuid.eq(uuid));
        List<PactCyclesTable> tmpCycles = queryBuilder.limit(1).build().list();
        if (!tmpCycles.isEmpty()) {
            return tmpCycles.get(0);
        }
        return null;
    }

    /**
     * 根据合同uuid查询合同的支出账期信息
     */
    public PactCyclesTable queryByPactUuid(String pactUUID) {
        if (StringUtils.isEmpty(pactUUID)) {
            return null;
        }
        // Starts from the base helper's getMyQueryBuilder rather than a bare DAO query. It returns
        // the pact's row with the greatest lastModifyTime, or null for an empty uuid or no match.
        QueryBuilder<PactCyclesTable> queryBuilder = getMyQueryBuilder();
        queryBuilder.where(PactCyclesTableDao.Properties.PactUUID.eq(pactUUID));
        queryBuilder.orderDesc(PactCyclesTableDao.Properties.LastModifyTime);
        List<PactCyclesTable> tmpCycles = queryBuilder.limit(1).build().list();
        if (!tmpCycles.isEmpty()) {
            return tmpCycles.get(0);
        }
        return null;
    }

    /**
     * Upserts one row keyed by uuid and returns the same object. A row whose uuid is not stored
     * gets the current account code, the valid flag and a creation time; a stored row keeps
     * whatever the caller put in those fields. lastModifyTime is refreshed in both cases, and
     * subversion is left as the caller set it.
     */
    public PactCyclesTable saveTable(PactCyclesTable table) {

        boolean add = false;
        PactCyclesTable tmp = queryByUuid(table.getUuid());
        if (tmp == null) {
            add = true;
            // A non-empty uuid that is not stored yet is kept, so a caller-chosen uuid survives;
            // only an empty one is replaced with a random uuid.
            if (StringUtils.isEmpty(table.getUuid())) {
                table.setUuid(UUID.randomUUID().toString());
            }
            table.setAuthCode(AppContext.getInstance().getAuthCode());
            table.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
            table.setCreateTime(CalendarUtils.getTime());
        }
        table.setLastModifyTime(CalendarUtils.getTime());
        if (add) {
            // greenDAO's update matches by the entity's key, so an existing row is reached only
            // when the table object carries that row's id.
            pactCyclesTableDao.insert(table);
        } else {
            pactCyclesTableDao.update(table);
        }

        return table;
    }

    /**
     * Converts the model and saves it through saveTable, so the model's own id and subversion
     * carry into the row unchanged.
     */
    public void insert(PactCycle model) {
            PactCyclesTable table = buildTable(model);
            saveTable(table);

    }


    /**
     * 将合同账期信息插入数据库中
     *
     * @param model
     */
    public void insertFromServer(PactCycle model) {
        // Writes a server record straight through SQLite into pactCycles, bypassing the DAO. The
        // column names are literals that must match that table, and the fee is stored as the
        // string StringUtils.toFloat2String produces. Any exception is printed and swallowed.
        try {
            SQLiteDatabase db = null;

            db = databaseManager.openDatabase();
            ContentValues cv = new ContentValues();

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

            // SQLiteDatabase.insert returns -1 rather than throwing on failure, which gates the
            // delete below.
            long rowId = db.insert("pactCycles", null, cv);

            // Rows stored for this contract are soft-deleted only once the new row is inserted.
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
    public PactCycle loadDetail(String contractUuid) {
        // Unlike the contract-cycle helper, this returns null, not an empty model, when
        // queryByPactUuid finds no row for the pact.
        PactCyclesTable cyclesTable = queryByPactUuid(contractUuid);
        if (cyclesTable == null) {
            return null;
        }
        return buildEntity(cyclesTable);
    }

    /**
     * <pre>
     *      删除账期信息
     * </pre>
     */
    public void delete(String contractUuid) {

        // Soft-deletes only the pact's currently valid rows, for any account. Each row gets
        // subversion 0 so queryNoUpdate reports the deletion, and the invalid flag so
        // deleteInvalid can remove it later.
        QueryBuilder<PactCyclesTable> queryBuilder = pactCyclesTableDao.queryBuilder();
        queryBuilder.where(PactCyclesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(PactCyclesTableDao.Properties.PactUUID.eq(contractUuid));
        List<PactCyclesTable> list = queryBuilder.build().list();
        for (PactCyclesTable payCycle : list) {
            payCycle.setSubversion((long) 0);
            payCycle.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            payCycle.setLastModifyTime(CalendarUtils.getTime());
            pactCyclesTableDao.update(payCycle);
        }
    }

    /**
     * Copies the row into the model field by field, mapping pactUUID, monthExpendDay and
     * toExpendFee onto the model's contract, day and fee fields; the int day becomes a string.
     */
    @Override
    public PactCycle buildEntity(PactCyclesTable table) {
        PactCycle model = new PactCycle();
        model.setId(StringUtils.toInt(table.getId()));
        model.setGuid(StringUtils.toString(table.getUuid()));
        model.setAuthCode(StringUtils.toString(table.getAuthCode()));
        model.setUserUUID(StringUtils.toString(table.getUserUUID()));
        model.setContractUUID(StringUtils.toString(table.getPactUUID()));
        model.setCycleType(StringUtils.toInt(table.getCycleType()));
        model.setMonthReceiveDay(StringUtils.toString(table.getMonthExpendDay()));
        model.setToReceiveFee(StringUtils.toDouble(table.getToExpendFee()));
        model.setCycleCount(StringUtils.toInt(table.getCycleCount()));
        model.setBeginTime(StringUtils.toString(table.getBeginTime()));
        model.setCreatedTime(StringUtils.toString(table.getCreateTime()));
        model.setModifyTime(StringUtils.toString(table.getLastModifyTime()));
        model.setSubversion(StringUtils.toInt(table.getSubversion()));
        model.setIsValid(StringUtils.toInt(table.getIsValid()));
        return model;
    }

    /**
     * Reverse of buildEntity: the model's day string is converted to the int monthExpendDay, and
     * id, uuid, subversion and validity are taken from the model as given.
     */
    public PactCyclesTable buildTable(PactCycle entity) {

        PactCyclesTable table = new PactCyclesTable();
        table.setId(StringUtils.toLong(entity.getId()));
        table.setUuid(StringUtils.toString(entity.getGuid()));
        table.setAuthCode(StringUtils.toString(entity.getAuthCode()));
        table.setUserUUID(StringUtils.toString(entity.getUserUUID()));
        table.setPactUUID(StringUtils.toString(entity.getContractUUID()));
        table.setCycleType(StringUtils.toInt(entity.getCycleType()));
        table.setMonthExpendDay(StringUtils.toInt(entity.getMonthReceiveDay()));
        table.setToExpendFee(StringUtils.toDouble(entity.getToReceiveFee()));
        table.setCycleCount(StringUtils.toInt(entity.getCycleCount()));
        table.setBeginTime(StringUtils.toString(entity.getBeginTime()));
        table.setCreateTime(StringUtils.toString(entity.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toString(entity.getModifyTime()));
        table.setSubversion(StringUtils.toLong(entity.getSubversion()));
        table.setIsValid(StringUtils.toInt(entity.getIsValid()));
        return table;
    }

    /**
     * Maps a raw cursor row by column name, rounding the fee to two decimal places with
     * ArithUtil.round and also reading the last modifying user's id.
     */
    private PactCycle getCycle(Cursor cursor) {
        PactCycle cycle = new PactCycle();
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
        cycle.setOpUserID(StringUtils.toString(cursor.getString(cursor.getColumnIndex("lastmodifyuid"))));
        return cycle;
    }

}
