/*
 * Keeps expense records in a local greenDAO table, converting between the screen-side Expendable
 * entity and the ExpendablesTable row through buildTable and buildEntity. Local saves stamp a
 * random guid, the current auth code, the logged-in user and timestamps, while the contract-level
 * soft delete marks rows invalid and resets their subversion to 0. Rows at subversion 0 under the
 * current auth code are what queryNoUpdate returns, and updateInfoSubversion later stamps them
 * with a version. Incoming rows passed to updateInfos are matched by uuid and never overwrite a
 * local row still at subversion 0. The remaining queries filter on validity and contract uuid,
 * sort by the expend time, or total the fees.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;
import android.database.Cursor;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ExpendablesTable;
import com.sylatia.revenue.databaseEntity.ExpendablesTableDao;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class ExpendableDbHelper extends BaseDbHelper<ExpendablesTable> {

    /**
     * Set once in the constructor from the app-wide DaoSession; every query and write in this
     * helper goes through it.
     */
    ExpendablesTableDao expendablesTableDao;

    public ExpendableDbHelper(Context context) {
        super(context);
        // AppContext must already hold an open DaoSession when this helper is constructed, or this
        // line fails.
        expendablesTableDao = AppContext.getInstance().getDaoSession().getExpendablesTableDao();
    }

    @Override
    protected Property getValidProperty() {
        // Hook for the base helper: the column that marks a row valid or soft-deleted.
        return ExpendablesTableDao.Properties.IsValid;
    }

    @Override
    protected AbstractDao getTableDao() {
        return expendablesTableDao;
    }

    /**
     * Copies every mapped field of the entity into a new row, including id, so update() and
     * saveEntity() write all columns, not just changed ones; the entity's toreceiveTime and
     * contractUUID land in ToexpendTime and PactUUID.
     */
    private ExpendablesTable buildTable(Expendable expendable) {
        ExpendablesTable expendablesTable = new ExpendablesTable();
        expendablesTable.setId(StringUtils.toLong(expendable.getId()));
        expendablesTable.setUuid(StringUtils.toString(expendable.getGuid()));
        expendablesTable.setFee(StringUtils.toDouble(expendable.getFee()));
        expendablesTable.setToexpendTime(StringUtils.toString(expendable.getToreceiveTime()));
        expendablesTable.setRemark(StringUtils.toString(expendable.getRemark()));
        expendablesTable.setAuthCode(StringUtils.toString(expendable.getAuthCode()));
        expendablesTable.setPactUUID(StringUtils.toString(expendable.getContractUUID()));
        expendablesTable.setCreateTime(StringUtils.toString(expendable.getCreatedTime()));
        expendablesTable.setLastModifyTime(StringUtils.toString(expendable.getModifyTime()));
        expendablesTable.setUserID(StringUtils.toLong(expendable.getUserId()));
        expendablesTable.setOpUserID(StringUtils.toLong(expendable.getOpUserID()));
        expendablesTable.setBusinessTime(StringUtils.toString(expendable.getBusinessTime()));
        expendablesTable.setIsValid(StringUtils.toInt(expendable.getIsValid()));
        expendablesTable.setSubversion(StringUtils.toLong(expendable.getSubversion()));
        return expendablesTable;
    }

    @Override
    protected Expendable buildEntity(ExpendablesTable expendablesTable) {
        Expendable expendable = new Expendable();
        expendable.setId(StringUtils.toInt(expendablesTable.getId()));
        expendable.setGuid(StringUtils.toString(expendablesTable.getUuid()));
        expendable.setFee(StringUtils.toDouble(expendablesTable.getFee()));
        expendable.setToreceiveTime(StringUtils.toString(expendablesTable.getToexpendTime()));
        expendable.setRemark(StringUtils.toString(expendablesTable.getRemark()));
        expendable.setAuthCode(StringUtils.toString(expendablesTable.getAuthCode()));
        expendable.setContractUUID(StringUtils.toString(expendablesTable.getPactUUID()));
        expendable.setCreatedTime(StringUtils.toString(expendablesTable.getCreateTime()));
        expendable.setModifyTime(StringUtils.toString(expendablesTable.getLastModifyTime()));
        expendable.setUserId(StringUtils.toString(expendablesTable.getUserID()));
        expendable.setOpUserID(StringUtils.toString(expendablesTable.getOpUserID()));
        expendable.setBusinessTime(StringUtils.toString(expendablesTable.getBusinessTime()));
        expendable.setIsValid(StringUtils.toInt(expendablesTable.getIsValid()));
        expendable.setSubversion(StringUtils.toInt(expendablesTable.getSubversion()));
        return expendable;
    }


    @Override
    public long querySubversion() {
        // Returns the highest subversion in the whole table, with no auth-code or validity filter;
        // with rows at 0, 5 and 12 it returns 12, and an empty table gives 0.
        List<ExpendablesTable> result = expendablesTableDao.queryBuilder().orderDesc(ExpendablesTableDao.Properties.Subversion).limit(1).list();
        if (result.size() > 0)
            return result.get(0).getSubversion();
        return 0;
    }

    @Override
    public void updateInfos(List<ExpendablesTable> expendablesTableList) {
        ExpendablesTable dbEntity;
        // Each incoming row is looked up by uuid: missing rows are inserted, existing rows are
        // replaced only when their local subversion is non-zero.
        for (ExpendablesTable item : expendablesTableList) {
            List<ExpendablesTable> queryResult = expendablesTableDao.queryBuilder()
                    .where(ExpendablesTableDao.Properties.Uuid.eq(item.getUuid()))
                    .limit(1).build().list();

            if (!queryResult.isEmpty()) {
                dbEntity = queryResult.get(0);
                // A stored subversion of 0 marks a local change not yet stamped by
                // updateInfoSubversion, so the incoming copy is skipped to keep that change.
                if (dbEntity.getSubversion() != 0) {
                    expendablesTableDao.update(item);
                }
            } else {
                expendablesTableDao.insert(item);
            }
        }
    }

    /**
     * Stamps the current authCode's rows still at subversion 0 with the given version, so they
     * drop out of queryNoUpdate and are no longer protected in updateInfos.
     */
    @Override
    public void updateInfoSubversion(int version) {
        List<ExpendablesTable> expendablesTableList = expendablesTableDao.queryBuilder()
                .where(ExpendablesTableDao.Properties.Subversion.eq(0))
                .where(ExpendablesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()))
                .list();
        for (ExpendablesTable expendablesTable : expendablesTableList) {
            expendablesTable.setSubversion(version);
            expendablesTableDao.update(expendablesTable);
        }
    }

    @Override
    public List<ExpendablesTable> queryNoUpdate() {
        // Same filter as updateInfoSubversion, so the rows returned here are exactly the ones that
        // call will stamp next.
        List<ExpendablesTable> expendablesTableList = expendablesTableDao.queryBuilder()
                .where(ExpendablesTableDao.Properties.Subversion.eq(0))
                .where(ExpendablesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()))
                .list();
        return expendablesTableList;
    }

    @Override
    public void deleteInvalid() {
        // Collects every row whose IsValid is 0, across all auth codes, and removes each one by
        // its uuid.
        List<ExpendablesTable> queryResult = expendablesTableDao.queryBuilder()
                .where(ExpendablesTableDao.Properties.IsValid.eq(0))
                .list();
        for (ExpendablesTable item : queryResult) {
            expendablesTableDao.deleteByKey(item.getUuid());
        }
    }

    public boolean saveTableList(List<ExpendablesTable> tableList, boolean deleteAll) {
        // deleteAll runs outside the try, so a failure there propagates instead of returning
        // false.
        if (deleteAll) {
            expendablesTableDao.deleteAll();
        }
        try {
            // Items written before an exception stay written, since the loop is not wrapped in a
            // transaction; the method then returns false.
            for (ExpendablesTable item : tableList) {
                ExpendablesTable existedEntity = queryByUuid(item.getUuid());
                if (existedEntity != null)
                    expendablesTableDao.update(item);
                else
                    expendablesTableDao.insert(item);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public ExpendablesTable queryByUuid(String uuid) {
        // A null or empty uuid returns null without querying, which saveEntity treats as a new
        // record.
        if (StringUtils.isEmpty(uuid))
            return null;
        List<ExpendablesTable> expendablesTableList = expendablesTableDao.queryBuilder().where(ExpendablesTableDao.Properties.Uuid.eq(uuid)).limit(1).build().list();
        if (!expendablesTableList.isEmpty())
            return expendablesTableList.get(0);
        return null;
    }

    public List<ExpendablesTable> queryExpendableTableListByPactUuid(String contractUuid) {
        QueryBuilder<ExpendablesTable> queryBuilder = expendablesTableDao.queryBuilder();
        // Only valid rows of the given contract, ordered by expend time ascending and then by Id
        // to break ties between rows with the same time.
        queryBuilder.where(ExpendablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(ExpendablesTableDao.Properties.PactUUID.eq(contractUuid));
        queryBuilder.orderAsc(ExpendablesTableDao.Properties.ToexpendTime, ExpendablesTableDao.Properties.Id);
        return queryBuilder.build().list();
    }

    /**
     * 批量插入
     */
    public boolean insertBatch(List<Expendable> eList) {
        // Each entity gets a fresh random guid and the current user, auth code and timestamps
        // before insertion; any guid it already had is replaced.
        for (Expendable expendable : eList) {
            expendable.setGuid(UUID.randomUUID().toString());
            expendable.setUserId(AppContext.getInstance().getLoginUser().getUserId());
            expendable.setAuthCode(AppContext.getInstance().getAuthCode());
            expendable.setCreatedTime(CalendarUtils.getTime());
            expendable.setModifyTime(CalendarUtils.getTime());
            expendable.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
            expendablesTableDao.insert(buildTable(expendable));
        }
        // Always returns true; an insert failure surfaces as an exception from the DAO instead.
        return true;
    }

    /**
     * 新增1条
     */
    public boolean insert(Expendable expendable) {
        // Same stamping as insertBatch for a single entity, and likewise any existing guid is
        // overwritten.
        expendable.setGuid(UUID.randomUUID().toString());
        expendable.setUserId(AppContext.getInstance().getLoginUser().getUserId());
        expendable.setAuthCode(AppContext.getInstance().getAuthCode());
        expendable.setCreatedTime(CalendarUtils.getTime());
        expendable.setModifyTime(CalendarUtils.getTime());
        expendable.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        expendablesTableDao.insert(buildTable(expendable));
        return true;
    }

    /**
     * 查询所有
     */
    public List<Expendable> queryAll(String contractUUID, boolean orderByReceive) {
        QueryBuilder<ExpendablesTable> queryBuilder = expendablesTableDao.queryBuilder();
        queryBuilder.where(ExpendablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        // An empty contract uuid drops the contract filter, returning valid expenses of every
        // contract.
        if (StringUtils.isNotEmpty(contractUUID))
            queryBuilder.where(ExpendablesTableDao.Properties.PactUUID.eq(contractUUID));
        // Without orderByReceive no ordering is applied, so rows come back in whatever order the
        // database yields.
        if (orderByReceive)
            queryBuilder.orderDesc(ExpendablesTableDao.Properties.ToexpendTime, ExpendablesTableDao.Properties.Id);

        List<ExpendablesTable> expendablesTableList = queryBuilder.build().list();
        List<Expendable> result = new ArrayList<>();
        for (ExpendablesTable expendablesTable : expendablesTableList) {
            result.add(buildEntity(expendablesTable));
        }
        return result;
    }

    /**
     * 根据合同UUID查询支出的总数
     */
    public double findSum(String contractUUID) {
        // Plain double summation, so decimal fees can carry rounding error; fees of 0.1 and 0.2
        // total 0.30000000000000004.
        double result = 0;
        QueryBuilder<ExpendablesTable> queryBuilder = expendablesTableDao.queryBuilder();
        queryBuilder.where(ExpendablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(ExpendablesTableDao.Properties.PactUUID.eq(contractUUID));
        List<ExpendablesTable> queryResult = queryBuilder.build().list();
        for (ExpendablesTable item : queryResult) {
            result += item.getFee();
        }
        return result;
    }

    public double findSumExceptMe(String contractUUID, String me) {
        double result = 0;
        // getMyQueryBuilder already restricts to valid rows, so this totals the other valid
        // expenses of the contract, excluding the row whose uuid is me.
        QueryBuilder<ExpendablesTable> queryBuilder = getMyQueryBuilder();
        queryBuilder.where(ExpendablesTableDao.Properties.PactUUID.eq(contractUUID));
        queryBuilder.where(ExpendablesTableDao.Properties.Uuid.notEq(me));
        List<ExpendablesTable> queryResult = queryBuilder.build().list();
        for (ExpendablesTable item : queryResult) {
            result += item.getFee();
        }
        return result;
    }

    public Expendable findSingle(String uuid) {
        // No validity filter here, so a soft-deleted row is still returned; with duplicate uuids
        // the first row found wins.
        List<ExpendablesTable> expendablesTableList = expendablesTableDao.queryBuilder()
                .where(ExpendablesTableDao.Properties.Uuid.eq(uuid))
                .list();
        if (expendablesTableList.size() > 0) {
            ExpendablesTable expendablesTable = expendablesTableList.get(0);
            return buildEntity(expendablesTable);
        }
        return null;
    }

    public String findLatestBusinessTime() {
        // Picks the row with the greatest CreateTime over all rows, valid or not; CreateTime is
        // stored as text, so the ordering is a string comparison. An empty table yields an empty
        // string.
        List<ExpendablesTable> queryResult = expendablesTableDao.queryBuilder().orderDesc(ExpendablesTableDao.Properties.CreateTime).limit(1).list();
        if (queryResult.isEmpty()) {
            return "";
        }
        ExpendablesTable dbEntity = queryResult.get(0);
        return dbEntity.getBusinessTime();
    }

    public String findLatestToReceiveTime() {
        // Same selection as findLatestBusinessTime but returns the expend time of that newest row.
        List<ExpendablesTable> queryResult = expendablesTableDao.queryBuilder().orderDesc(ExpendablesTableDao.Properties.CreateTime).limit(1).list();
        if (queryResult.isEmpty()) {
            return "";
        }
        ExpendablesTable dbEntity = queryResult.get(0);
        return dbEntity.getToexpendTime();
    }

    public void update(Expendable expendable) {
        // Writes all columns from the entity as converted by buildTable, so fields left unset on
        // the entity are written too.
        ExpendablesTable expendablesTable = buildTable(expendable);
        expendablesTableDao.update(expendablesTable);
    }

    public void delete(String uuid) {
        // Hard delete by the uuid passed as the key, unlike deleteByContractUUID, which only marks
        // rows invalid.
        expendablesTableDao.deleteByKey(uuid);
    }


    /**
     * 保存,库中没有该uuid的记录就是新增,否则就是修改操作
     */
    public ExpendablesTable saveEntity(Expendable expendable) {
        ExpendablesTable table = null;
        // New versus existing is decided by the uuid lookup; an entity with a blank guid always
        // counts as new and receives a random one below.
        boolean isNew = queryByUuid(expendable.getGuid()) == null;
        if (isNew) {
            if (StringUtils.isEmpty(expendable.getGuid()))
                expendable.setGuid(UUID.randomUUID().toString());
            // Creation time, auth code and owner are stamped only on first save, so editing an
            // existing record keeps its original values.
            expendable.setCreatedTime(CalendarUtils.getTime());
            expendable.setAuthCode(AppContext.getInstance().getAuthCode());
            expendable.setUserId(AppContext.getInstance().getLoginUser().getUserId());
        }
        // Modification time and operator are refreshed on every save, new or existing.
        expendable.setModifyTime(CalendarUtils.getTime());
        expendable.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));

        table = buildTable(expendable);
        if (isNew)
            expendablesTableDao.insert(table);
        else
            expendablesTableDao.update(table);
        return table;
    }

    /**
     * 根据合同的uuid将该合同下面的所有支出标记为无效
     */
    public void deleteByContractUUID(String contractUUID) {
        // Matches every row of the contract regardless of current validity or auth code.
        List<ExpendablesTable> expendablesTables = expendablesTableDao.queryBuilder()
                .where(ExpendablesTableDao.Properties.PactUUID.eq(contractUUID)).build().list();
        for (ExpendablesTable expendablesTable : expendablesTables) {
            // Resetting subversion to 0 puts each soft-deleted row back into queryNoUpdate and
            // shields it from incoming overwrites in updateInfos.
            expendablesTable.setSubversion(0);
            expendablesTable.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());

            expendablesTable.setLastModifyTime(CalendarUtils.getTime());
            expendablesTable.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            expendablesTableDao.update(expendablesTable);
        }
    }

    /**
     * 通过游标获取实体
     */
    public Expendable getEntity(Cursor cursor) {
        Expendable expendable = new Expendable();
        // The first six columns use getColumnIndexOrThrow, so a cursor lacking one of them throws
        // IllegalArgumentException; the later ones use getColumnIndex, which returns -1 for a
        // missing column.
        expendable.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        expendable.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
        expendable.setContractUUID(cursor.getString(cursor.getColumnIndexOrThrow("contractUUID")));
        expendable.setToreceiveTime(cursor.getString(cursor.getColumnIndexOrThrow("toreceiveTime")));
        // The fee is rounded to two decimals through ArithUtil.round before it is stored on the
        // entity.
        expendable.setFee(ArithUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("fee")), 2));
        expendable.setRemark(cursor.getString(cursor.getColumnIndexOrThrow("remark")));
        expendable.setBusinessTime(cursor.getString(cursor.getColumnIndex("businessTime")));
        expendable.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        expendable.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        expendable.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));
        expendable.setUserId(cursor.getString(cursor.getColumnIndex("uid")));
        expendable.setOpUserID(cursor.getString(cursor.getColumnIndex("lastmodifyuid")));
        return expendable;
    }

    @Override
    protected QueryBuilder<ExpendablesTable> getMyQueryBuilder() {
        QueryBuilder<ExpendablesTable> builder = super.getMyQueryBuilder();
        builder.where(ExpendablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        return builder;
    }
}
