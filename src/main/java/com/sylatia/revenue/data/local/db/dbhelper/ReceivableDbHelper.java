/*
 * Stores and reads receivable records through the greenDAO DAO for ReceivablesTable, converting
 * between the Receivable entity and its table row with buildTable and buildEntity. Local writes
 * (saveEntity, insert, update, delete) set subversion to 0 and stamp modify time and operator ID.
 * queryNoUpdate returns those zero-subversion rows for the current auth code, and
 * updateInfoSubversion later stamps them with a server subversion. updateInfos merges incoming
 * rows but leaves any local row still at subversion 0 untouched, so an edit not yet uploaded
 * survives. delete only flags rows invalid, and deleteInvalid removes flagged rows for good.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;
import android.database.Cursor;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ReceivablesTable;
import com.sylatia.revenue.databaseEntity.ReceivablesTableDao;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ReceivableDbHelper extends BaseDbHelper<ReceivablesTable> {

    /**
     * DAO taken from the app-wide DaoSession when the helper is built; every method here goes
     * through it, and the base class reaches it via getTableDao.
     */
    ReceivablesTableDao receivablesTableDao = AppContext.getInstance().getDaoSession().getReceivablesTableDao();

    public ReceivableDbHelper(Context context) {
        super(context);
    }


    @Override
    protected AbstractDao getTableDao() {
        return receivablesTableDao;
    }

    @Override
    protected Property getValidProperty() {
        return ReceivablesTableDao.Properties.IsValid;
    }


    /**
     * Highest stored subversion, found by sorting descending and taking one row, or 0 on an empty
     * table; rows of every auth code are considered.
     */
    @Override
    public long querySubversion() {
        List<ReceivablesTable> receivablesTables = receivablesTableDao.queryBuilder()
                .orderDesc(ReceivablesTableDao.Properties.Subversion)
                .limit(1).build().list();
        if (receivablesTables.size() > 0) {
            return receivablesTables.get(0).getSubversion();
        }
        return 0L;
    }

    /**
     * Merges rows received from sync, matching on uuid: a missing row is inserted, and an existing
     * one is replaced only when its local subversion is nonzero. For example, a local row at
     * subversion 0 (edited, not yet uploaded) keeps its edit, while one at 17 is overwritten. An
     * empty list does nothing.
     */
    @Override
    public void updateInfos(List<ReceivablesTable> t) {
        if (!t.isEmpty()) {
            // Only the first row's auth code is checked, and a mismatch drops the whole batch; the
            // isEmpty guard keeps get(0) from failing on an empty list.
            if (!AppContext.getInstance().getAuthCode().equals(t.get(0).getAuthCode())) {
                return;
            }
        }

        for (ReceivablesTable table : t) {
            List<ReceivablesTable> tList = receivablesTableDao.queryBuilder()
                    .where(ReceivablesTableDao.Properties.Uuid.eq(table.getUuid()))
                    .limit(1).build().list();
            if (!tList.isEmpty()) {
                if (tList.get(0).getSubversion() != 0L)
                    receivablesTableDao.update(table);
            } else {
                receivablesTableDao.insert(table);
            }
        }

    }

    /**
     * Gives every subversion-0 row of the current auth code the passed subversion, which takes
     * them out of queryNoUpdate and lets updateInfos overwrite them again. It uses the same filter
     * as queryNoUpdate, so calling it after uploading that result marks those rows plus any edited
     * in between.
     */
    @Override
    public void updateInfoSubversion(int subversion) {
        QueryBuilder<ReceivablesTable> builder = receivablesTableDao.queryBuilder();
        builder.where(ReceivablesTableDao.Properties.Subversion.eq(0))
                .where(ReceivablesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        List<ReceivablesTable> tables = builder.list();

        for (ReceivablesTable table : tables) {
            table.setSubversion(subversion);
            receivablesTableDao.update(table);
        }
    }

    /**
     * Rows with local changes not yet uploaded: subversion 0 and the current session's auth code.
     */
    @Override
    public List<ReceivablesTable> queryNoUpdate() {

        QueryBuilder<ReceivablesTable> queryBuilder = receivablesTableDao.queryBuilder();
        queryBuilder.where(ReceivablesTableDao.Properties.Subversion.eq(0))
                .where(ReceivablesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        List<ReceivablesTable> tables = queryBuilder.list();

        return tables;
    }

    /**
     * Physically removes soft-deleted rows (isValid 0), deleting each by its uuid key.
     */
    @Override
    public void deleteInvalid() {
        List<ReceivablesTable> invalidTables =
                receivablesTableDao.queryBuilder().where(ReceivablesTableDao.Properties.IsValid.eq(0)).list();

        for (ReceivablesTable table : invalidTables) {
            receivablesTableDao.deleteByKey(table.getUuid());
        }
    }


    /**
     * Upserts each row by uuid, optionally wiping the table first; unlike updateInfos it
     * overwrites rows even at subversion 0. An exception stops the loop and returns false, and
     * rows already written stay written. deleteAll runs outside the try, so a failure there is
     * thrown rather than returned as false.
     */
    public boolean saveTableList(List<ReceivablesTable> receivablesTables, boolean isClear) {

        if (isClear) {
            receivablesTableDao.deleteAll();
        }

        try {
            for (ReceivablesTable table : receivablesTables) {

                ReceivablesTable oldReceivablesTable = queryByUuid(table.getUuid());

                if (oldReceivablesTable != null) {

                    receivablesTableDao.update(table);
                } else {

                    receivablesTableDao.insert(table);
                }

            }
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Returns null for a null or empty uuid without querying; otherwise the first row with that
     * uuid, or null.
     */
    public ReceivablesTable queryByUuid(String uuid) {

        if (StringUtils.isEmpty(uuid))
            return null;


        List<ReceivablesTable> receivablesTables = receivablesTableDao.queryBuilder()
                .where(ReceivablesTableDao.Properties.Uuid.eq(uuid))
                .limit(1)
                .build().list();

        return !receivablesTables.isEmpty() ? receivablesTables.get(0) : null;
    }

    /**
     * Inserts without checking for existing rows, so a uuid already present makes its insert fail;
     * the method then returns false, keeping the rows inserted before it.
     */
    public boolean insertTableList(List<ReceivablesTable> receivablesTables, boolean isClear) {
        if (isClear) {
            receivablesTableDao.deleteAll();
        }

        try {
            for (ReceivablesTable table : receivablesTables) {
                receivablesTableDao.insert(table);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Chooses insert or update by whether a row with the entity's guid exists. The entity itself
     * is changed in place (guid, times, auth code, subversion, operator) before buildTable
     * converts it, and the written row is returned.
     */
    public ReceivablesTable saveEntity(Receivable entity) {

        boolean isNew;

        ReceivablesTable oldReceivable = queryByUuid(entity.getGuid());

        // Only new rows get a created time and auth code. An existing row keeps the ones carried
        // on the entity. Subversion is reset to 0 so queryNoUpdate picks up the change.
        if (oldReceivable == null) {
            isNew = true;

            // An empty guid always makes queryByUuid return null, so it is only checked in the
            // new-row branch.
            if (StringUtils.isEmpty(entity.getGuid())) {
                entity.setGuid(UUID.randomUUID().toString());
            }

            entity.setCreatedTime(CalendarUtils.getTime());
            entity.setAuthCode(AppContext.getInstance().getAuthCode());
        } else {
            isNew = false;
        }

        entity.setSubversion(0);
        entity.setModifyTime(CalendarUtils.getTime());
        // getLoginUser must return a user here, since its ID is read directly.
        entity.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));

        ReceivablesTable newReceivablesTable = buildTable(entity);

        if (isNew) {
            receivablesTableDao.insert(newReceivablesTable);
        } else {
            receivablesTableDao.update(newReceivablesTable);
        }

        return newReceivablesTable;
    }

    /**
     * Sums fee over valid rows of one contract, 0 when there are none; for example fees 100.5 and
     * 20 give 120.5, with no rounding.
     */
    public double queryTotalByContractUuid(String contractUuid) {

        QueryBuilder<ReceivablesTable> queryBuilder = receivablesTableDao.queryBuilder();
        queryBuilder.where(ReceivablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(ReceivablesTableDao.Properties.ContractUUID.eq(contractUuid));

        List<ReceivablesTable> receivablesTables = queryBuilder.build().list();
        double result = 0;
        for (ReceivablesTable tb : receivablesTables) {
            result = result + tb.getFee();
        }

        return result;
    }

    /**
     * Converts and inserts each entity exactly as given; no timestamps, subversion or validity are
     * set here. It always returns true, and an insert failure is thrown to the caller.
     */
    public boolean insertBatch(List<Receivable> receivables) {
        ReceivablesTable receivablesTable;
        for (Receivable entity : receivables) {
            receivablesTable = buildTable(entity);
            receivablesTableDao.insert(receivablesTable);
        }
        return true;
    }

    /**
     * Always creates a new row with a fresh random guid, replacing any guid the entity had, and
     * marks it valid and unsynced with both times set to now. The auth code comes from the login
     * user rather than from AppContext.getAuthCode as in saveEntity. Always returns true.
     */
    public boolean insert(Receivable receivable) {
        receivable.setSubversion(0);
        receivable.setIsValid(1L);
        receivable.setGuid(UUID.randomUUID().toString());
        receivable.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        receivable.setAuthCode(AppContext.getInstance().getLoginUser().getAuthCode());
        receivable.setModifyTime(CalendarUtils.getTime());
        receivable.setCreatedTime(CalendarUtils.getTime());

        ReceivablesTable newReceivablesTable = buildTable(receivable);
        receivablesTableDao.insert(newReceivablesTable);
        return true;
    }

    /**
     * Valid rows, narrowed to one contract only when contractUuid is non-empty; sorted by
     * to-receive time descending when desc is set, otherwise with no order clause.
     */
    public List<Receivable> queryAll(String contractUuid, boolean desc) {

        QueryBuilder<ReceivablesTable> queryBuilder = receivablesTableDao.queryBuilder();
        queryBuilder.where(ReceivablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));

        if (StringUtils.isNotEmpty(contractUuid))
            queryBuilder.where(ReceivablesTableDao.Properties.ContractUUID.eq(contractUuid));

        if (desc)
            queryBuilder.orderDesc(ReceivablesTableDao.Properties.ToreceiveTime);

        List<ReceivablesTable> tables = queryBuilder.build().list();

        return buildEntities(tables);
    }


    /**
     * Same total as queryTotalByContractUuid, using the literal 1 for the valid flag.
     */
    public double findSum(String contractUuid) {
        List<ReceivablesTable> listSource = receivablesTableDao.queryBuilder()
                .where(ReceivablesTableDao.Properties.ContractUUID.eq(contractUuid),
                        ReceivablesTableDao.Properties.IsValid.eq(1))
                .build().list();

        double result = 0;
        for (ReceivablesTable re : listSource) {
            result += re.getFee();
        }
        return result;
    }

    /**
     * Total fee of the contract's valid rows other than receivableUuid; for example fees 100, 50
     * and 30 with the 50 row excluded give 130.
     */
    public double findSumExceptMe(String contractUuid, String receivableUuid) {
        List<ReceivablesTable> listSource = receivablesTableDao.queryBuilder()
                .where(ReceivablesTableDao.Properties.ContractUUID.eq(contractUuid),
                        ReceivablesTableDao.Properties.IsValid.eq(1))
                .where(ReceivablesTableDao.Properties.Uuid.notEq(receivableUuid))
                .list();

        double result = 0;
        for (ReceivablesTable re : listSource) {
            result += re.getFee();
        }
        return result;
    }

    /**
     * First row with this uuid whether valid or not, converted to an entity, or null when none
     * exists.
     */
    public Receivable findSingle(String uuid) {
        List<ReceivablesTable> tables = receivablesTableDao.queryBuilder()
                .where(ReceivablesTableDao.Properties.Uuid.eq(uuid)).list();

        if (tables.size() > 0) {
            ReceivablesTable table = tables.get(0);
            return buildEntity(table);
        }

        return null;
    }

    /**
     * Business time of the row with the greatest CreateTime string, over all rows of any validity
     * or auth code; "" when the table is empty. The sort is on the stored text, so it follows
     * creation order only as far as the time format sorts that way.
     */
    public String findLatestBusinessTime() {
        List<ReceivablesTable> tables = receivablesTableDao.queryBuilder()
                .orderDesc(ReceivablesTableDao.Properties.CreateTime)
                .limit(1)
                .list();

        if (tables.isEmpty()) {
            return "";
        }

        return tables.get(0).getBusinessTime();
    }

    /**
     * Same lookup as findLatestBusinessTime but returns the to-receive time.
     */
    public String findLatestToReceiveTime() {
        List<ReceivablesTable> tables = receivablesTableDao.queryBuilder()
                .orderDesc(ReceivablesTableDao.Properties.CreateTime)
                .limit(1)
                .list();

        if (tables.isEmpty()) {
            return "";
        }

        return tables.get(0).getToreceiveTime();
    }


    /**
     * Replaces the row matching the entity's guid, forcing it valid and unsynced with a fresh
     * modify time and operator. Created time and auth code are written as the entity carries them,
     * so the caller must supply them.
     */
    public void update(Receivable entity) {
        entity.setIsValid(1L);
        entity.setSubversion(0);
        entity.setModifyTime(CalendarUtils.getTime());
        entity.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));

        ReceivablesTable table = buildTable(entity);
        receivablesTableDao.update(table);
    }

    /**
     * Soft delete: the row is flagged invalid with subversion 0, so queryNoUpdate uploads the
     * deletion and deleteInvalid later removes it.
     */
    public void delete(String uuid) {
        QueryBuilder<ReceivablesTable> queryBuilder = receivablesTableDao.queryBuilder();
        queryBuilder.where(ReceivablesTableDao.Properties.Uuid.eq(uuid));

        List<ReceivablesTable> list = queryBuilder.build().list();
        for (ReceivablesTable table : list) {
            table.setIsValid(0L);
            table.setSubversion(0L);
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            receivablesTableDao.update(table);
        }
    }

    /**
     * Hard-deletes every row of the contract, valid or not; nothing is left at subversion 0, so
     * queryNoUpdate does not report these deletions.
     */
    public void deleteByContractUUID(String contractUuid) {

        QueryBuilder<ReceivablesTable> queryBuilder = receivablesTableDao.queryBuilder();
        queryBuilder.where(ReceivablesTableDao.Properties.ContractUUID.eq(contractUuid));

        List<ReceivablesTable> tables = queryBuilder.list();
        for (ReceivablesTable table : tables) {
            receivablesTableDao.deleteByKey(table.getUuid());
        }
    }


    /**
     * Builds an entity from a raw cursor row by column name, rounding fee to 2 decimals. The first
     * five columns use getColumnIndexOrThrow and throw IllegalArgumentException when absent. The
     * auth code is read from the companyId column.
     */
    public Receivable getEntity(Cursor c) {
        Receivable entity = new Receivable();

        entity.setId(c.getInt(c.getColumnIndexOrThrow("_id")));
        entity.setGuid(c.getString(c.getColumnIndexOrThrow("uuid")));
        entity.setContractUUID(c.getString(c.getColumnIndexOrThrow("contractUUID")));
        entity.setToreceiveTime(c.getString(c.getColumnIndexOrThrow("toreceiveTime")));
        entity.setFee(ArithUtil.round(c.getDouble(c.getColumnIndexOrThrow("fee")), 2));
        entity.setRemark(c.getString(c.getColumnIndexOrThrow("remark")));
        entity.setBusinessTime(c.getString(c.getColumnIndex("businessTime")));
        entity.setCreatedTime(c.getString(c.getColumnIndex("createdTime")));
        entity.setModifyTime(c.getString(c.getColumnIndex("lastModifyTime")));
        entity.setAuthCode(c.getString(c.getColumnIndex("companyId")));

        return entity;
    }

    /**
     * Entity to row. A blank guid gets a fresh random UUID, and each field passes through a
     * StringUtils converter to the column's type: fee as double, user IDs and subversion as long,
     * isValid as int.
     */
    private ReceivablesTable buildTable(Receivable entity) {
        ReceivablesTable table = new ReceivablesTable();
        table.setUuid(StringUtils.isNotEmpty(entity.getGuid()) ? entity.getGuid() : UUID.randomUUID().toString());
        table.setFee(StringUtils.toDouble(entity.getFee()));
        table.setToreceiveTime(StringUtils.toString(entity.getToreceiveTime()));
        table.setRemark(StringUtils.toString(entity.getRemark()));
        table.setContractUUID(StringUtils.toString(entity.getContractUUID()));
        table.setBusinessTime(StringUtils.toString(entity.getBusinessTime()));
        table.setCreateTime(StringUtils.toString(entity.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toString(entity.getModifyTime()));
        table.setAuthCode(StringUtils.toString(entity.getAuthCode()));
        table.setUserID(StringUtils.toLong(entity.getUserId()));
        table.setIsValid(StringUtils.toInt(entity.getIsValid()));
        table.setSubversion(StringUtils.toLong(entity.getSubversion()));
        table.setOpUserID(StringUtils.toLong(entity.getOpUserID()));

        return table;
    }

    /**
     * Row to entity. A row with a blank uuid gets a new random guid on every call, so repeated
     * conversions of it do not agree. User IDs are turned into strings with String.valueOf.
     */
    @Override
    protected Receivable buildEntity(ReceivablesTable table) {
        Receivable entity = new Receivable();
        entity.setGuid(StringUtils.isNotEmpty(table.getUuid()) ? table.getUuid() : UUID.randomUUID().toString());
        entity.setFee(table.getFee());
        entity.setToreceiveTime(table.getToreceiveTime());
        entity.setRemark(table.getRemark());
        entity.setContractUUID(table.getContractUUID());
        entity.setBusinessTime(table.getBusinessTime());
        entity.setCreatedTime(table.getCreateTime());
        entity.setModifyTime(table.getLastModifyTime());
        entity.setAuthCode(table.getAuthCode());
        entity.setUserId(String.valueOf(table.getUserID()));
        entity.setOpUserID(String.valueOf(table.getOpUserID()));
        entity.setIsValid(StringUtils.toInt(table.getIsValid()));
        entity.setSubversion(StringUtils.toInt(table.getSubversion()));


        return entity;
    }

    /**
     * Valid rows whose to-receive time lies in the range written by StringUtils.getTimeCondition,
     * added as a raw SQL string condition; how the bounds behave is decided by that helper.
     */
    public List<Receivable> queryTotal(String beginTime, String endTime) {
        QueryBuilder<ReceivablesTable> queryBuilder = receivablesTableDao.queryBuilder();
        queryBuilder.where(ReceivablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        String condition = StringUtils.getTimeCondition(ReceivablesTableDao.Properties.ToreceiveTime.columnName, beginTime, endTime);
        queryBuilder.where(new WhereCondition.StringCondition(condition));

        List<ReceivablesTable> tables = queryBuilder.build().list();

        return buildEntities(tables);
    }
}
