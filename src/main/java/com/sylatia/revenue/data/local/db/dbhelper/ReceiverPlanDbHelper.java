/*
 * Stores, merges and queries plan rows holding a contract uuid, planned fee, received amount,
 * receive time and status, all through the greenDAO DaoSession held by AppContext. Local writes
 * set subversion to 0, and rows with subversion 0 are treated as pending. querySubversion,
 * updateInfos, queryNoUpdate and updateInfoSubversion use that marker to merge server rows without
 * overwriting pending local edits, and to stamp pending rows once they have been read. The list
 * queries combine greenDAO conditions with raw strftime SQL on receiveTime and narrow the rows
 * with getMyPartCondition. Most of them then look up a contract and customer for each plan before
 * building beans with buildEntity. The total methods add up fee minus feeReceived over the
 * selected rows, and they differ in whether they clamp negatives and round the result.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;
import android.database.Cursor;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.databaseEntity.ContractsTableDao;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.CustomersTableDao;
import com.sylatia.revenue.databaseEntity.ReceiverPlanTable;
import com.sylatia.revenue.databaseEntity.ReceiverPlanTableDao;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Typed BaseDbHelper for plan rows: the overrides hand the base class this DAO, the validity
 * column, the subversion sync hooks, the bean conversion and the visibility condition.
 */
public class ReceiverPlanDbHelper extends BaseDbHelper<ReceiverPlanTable> {

    /**
     * Fetched once in the constructor from the application DaoSession; every insert, update and
     * delete of plan rows in this helper goes through it.
     */
    ReceiverPlanTableDao receiverPlanTableDao;

    public ReceiverPlanDbHelper(Context context) {
        super(context);
        // The DAO comes from the AppContext singleton rather than from the passed Context, so that
        // singleton's DaoSession must already exist when a helper is built, or this line fails.
        receiverPlanTableDao = AppContext.getInstance().getDaoSession().getReceiverPlanTableDao();
    }

    @Override
    protected AbstractDao getTableDao() {
        // Gives the base class the plan DAO as a raw AbstractDao.
        return receiverPlanTableDao;
    }

    @Override
    protected Property getValidProperty() {
        // Tells the base class which column marks a plan row valid or invalid.
        return ReceiverPlanTableDao.Properties.IsValid;
    }

    @Override
    public long querySubversion() {
        // Starts at 0, so an empty table reports subversion 0, the same value that unsynced local
        // rows carry.
        long mSubversion = 0;
        // Sorting by Subversion descending and keeping one row yields the highest stored value;
        // rows holding 0, 5 and 12 give 12.
        List<ReceiverPlanTable> list = receiverPlanTableDao.queryBuilder()
                .orderDesc(ReceiverPlanTableDao.Properties.Subversion)
                .limit(1)
                .list();
        if (!list.isEmpty()) {
            mSubversion = list.get(0).getSubversion();
        }
        return mSubversion;
    }

    @Override
    public void updateInfos(List<ReceiverPlanTable> infos) {
        // Only the first row's auth code is compared with the current one, and a mismatch drops
        // the whole batch. An empty list skips the check and the loop below does nothing.
        if (!infos.isEmpty()) {
            if (!AppContext.getInstance().getAuthCode().equals(infos.get(0).getAuthCode())) {
                return;
            }
        }
        for (ReceiverPlanTable info : infos) {
            // Incoming rows are matched to local ones by uuid, not by primary key.
            List<ReceiverPlanTable> old = receiverPlanTableDao.queryBuilder().where(ReceiverPlanTableDao.Properties.Uuid.eq(info.getUuid())).limit(1).build().list();
            if (!old.isEmpty()) {
                // A local row with subversion 0 holds edits that updateInfoSubversion has not
                // stamped yet, so the incoming copy is skipped rather than overwriting them; any
                // other existing row is replaced by the incoming one.
                if (old.get(0).getSubversion() != 0) {
                    receiverPlanTableDao.update(info);
                }
            } else {
                // No local row has this uuid, so the incoming row is inserted as received.
                receiverPlanTableDao.insert(info);
            }
        }
    }

    /**
     * Gives the current auth code's pending rows (subversion 0) the given subversion. After this,
     * queryNoUpdate no longer returns those rows.
     */
    @Override
    public void updateInfoSubversion(int subversion) {
        // Selects the same rows that queryNoUpdate returns (subversion 0 and the current auth
        // code). Calling queryNoUpdate first and this method afterwards therefore stamps exactly
        // the rows that were read, as long as nothing is written in between.
        for (ReceiverPlanTable entity : receiverPlanTableDao.queryBuilder().where(ReceiverPlanTableDao.Properties.Subversion.eq(0),
                ReceiverPlanTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list()) {
            // Rows are written back one at a time; a nonzero subversion moves each row out of the
            // pending set.
            entity.setSubversion(subversion);
            receiverPlanTableDao.update(entity);
        }
    }

    @Override
    public List queryNoUpdate() {
        // Both conditions are ANDed, so pending rows that carry another auth code are not
        // returned.
        QueryBuilder builder = receiverPlanTableDao.queryBuilder();
        builder.where(ReceiverPlanTableDao.Properties.Subversion.eq(0), ReceiverPlanTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return builder.list();
    }

    @Override
    public void deleteInvalid() {
        // Physically removes rows whose IsValid is 0, unlike deleteByContractId, which only flags
        // rows and keeps them.
        List<ReceiverPlanTable> invalid = receiverPlanTableDao.queryBuilder()
                .where(ReceiverPlanTableDao.Properties.IsValid.eq(0))
                .list();
        for (ReceiverPlanTable table : invalid) {
            receiverPlanTableDao.delete(table);
        }
    }

    /**
     * 根据合同的uuid，查询该合同未完成的
     * 回款条数
     *
     * @param contractUUID
     * @return
     */
    public long queryReceivableCountByContractUuid(String contractUUID) {
        // A null or empty uuid returns 0 without running a query.
        if (StringUtils.isEmpty(contractUUID)) {
            return 0;
        }

        QueryBuilder qb = receiverPlanTableDao.queryBuilder();

        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractUUID));
        // The three where calls are ANDed in greenDAO, so only valid, unfinished plans of this one
        // contract are counted.
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));//状态

        return qb.count();
    }

    /**
     * 根据合同id，查询所有记录的条数
     *
     * @param contractUUID
     * @return
     */
    public int queryCycleCount(String contractUUID) {
        // The builder comes from the base class. With an empty uuid no contract filter is added,
        // so the count covers every row that builder selects.
        QueryBuilder qb = getMyQueryBuilder();
        if (StringUtils.isNotEmpty(contractUUID)) {
            qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractUUID));
        }

        // count() returns a long, which StringUtils.toInt narrows to int.
        return StringUtils.toInt(qb.count());
    }

    /**
     * 列表存入数据表
     *
     * @param tableList
     * @param isClearAll
     * @return
     */
    public boolean saveTableList(List<ReceiverPlanTable> tableList, boolean isClearAll) {
        //先将旧的删除掉
        if (isClearAll) {
            // Runs before the try block, so a failure here propagates to the caller instead of
            // returning false.
            receiverPlanTableDao.deleteAll();
        }

        try {
            for (ReceiverPlanTable receiverPlanTable : tableList) {
                // Each row is looked up by uuid first. A row with an empty uuid gets null back
                // from queryByUuid and is therefore inserted.
                if (queryByUuid(receiverPlanTable.getUuid()) != null) {
                    receiverPlanTableDao.update(receiverPlanTable);
                } else {
                    receiverPlanTableDao.insert(receiverPlanTable);
                }
            }

            return true;
        } catch (Exception e) {
            // Any exception stops the loop and returns false. Rows written before it stay written,
            // because no transaction is opened here.
            return false;
        }
    }

    /**
     * 根据uuid获取回款计划信息
     *
     * @param uuid
     * @return
     */
    public ReceiverPlanTable queryByUuid(String uuid) {
        // Null or empty uuid returns null without querying.
        if (StringUtils.isEmpty(uuid)) {
            return null;
        }

        // limit(1) keeps only the first match if the same uuid is stored more than once.
        List<ReceiverPlanTable> list = receiverPlanTableDao.queryBuilder().where(ReceiverPlanTableDao.Properties.Uuid.eq(uuid)).limit(1).build().list();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 查询最近一次，实际回款的记录
     *
     * @return
     */
    public ReceiverPlanBean findFirst(String contractUUID) {
        // Only null is rejected here. An empty string still runs the query and matches plans whose
        // contract uuid is empty.
        if (contractUUID == null) {
            return null;
        }

        ReceiverPlanBean lastRealRecord = null;//最近一次 实际回款
        QueryBuilder qb = receiverPlanTableDao.queryBuilder();

        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractUUID));
        // No order clause is set, so "first" below means the first row in whatever order the
        // database returns.
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));//状态
        List<ReceiverPlanTable> hasReceiveedPlanList = qb.build().list();

        // Prefers the first plan that already has money received; with feeReceived values 0, 50
        // and 20 in that order, the plan with 50 is returned.
        for (ReceiverPlanTable plan : hasReceiveedPlanList) {
            if (plan.getFeeReceived() > 0) {
                lastRealRecord = buildEntity(plan);
                break;
            }
        }

        // If no plan has any money received, the method falls back to the first plan. An empty
        // list leaves the result null.
        if (lastRealRecord == null && !hasReceiveedPlanList.isEmpty()) {
            lastRealRecord = buildEntity(hasReceiveedPlanList.get(0));
        }

        return lastRealRecord;
    }

    /**
     * 当天、明天、三天后、七天后到期的回款计划，notyType 依次为 1 到 4
     *
     * @return
     */
    public List<ReceiverPlanBean> queryToNotifiy() {

        // The start moment and the calendar both begin at the current time, and the three later
        // dates are offsets from it.
        Date startTodayDate = new Date();

        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.DATE, 1);//把日期向后推一天
        Date endNextDate = calendar.getTime();

        // Resetting to the start moment before each add keeps the offsets at 1, 3 and 7 days.
        // Without the reset they would pile up to 1, 4 and 11.
        calendar.setTime(startTodayDate);
        calendar.add(Calendar.DATE, 3);//把日期向后推三天
        Date endIn3DaysDate = calendar.getTime();

        calendar.setTime(startTodayDate);
        calendar.add(Calendar.DATE, 7);//把日期向后推七天
        Date endIn7DaysDate = calendar.getTime();

        String today = " and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('" + CalendarUtils.getTime("yyyy-MM-dd") + "'))";

        today += " and b.status<>" + ContractStatus.DELETED.getValue();

        String nextDay = " and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('" + CalendarUtils.getDayStr(endNextDate, "yyyy-MM-dd") + "'))";
        nextDay += " and b.status<>" + ContractStatus.DELETED.getValue();

        String nextDay3 = " and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('" + CalendarUtils.getDayStr(endIn3DaysDate, "yyyy-MM-dd") + "'))";
        nextDay3 += " and b.status<>" + ContractStatus.DELETED.getValue();

        String nextDay7 = " and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('" + CalendarUtils.getDayStr(endIn7DaysDate, "yyyy-MM-dd") + "'))";
        nextDay7 += " and b.status<>" + ContractStatus.DELETED.getValue();

        // The conditions above were written for a raw join that no longer exists; the plans are read through greenDAO.
        String[] days = {CalendarUtils.getTime("yyyy-MM-dd"), CalendarUtils.getDayStr(endNextDate, "yyyy-MM-dd"),
                CalendarUtils.getDayStr(endIn3DaysDate, "yyyy-MM-dd"), CalendarUtils.getDayStr(endIn7DaysDate, "yyyy-MM-dd")};
        // The four day strings are queried in order: offsets 0, 1, 3 and 7 days, tagged 1, 2, 3
        // and 4.
        ArrayList<ReceiverPlanBean> result = new ArrayList<>();
        // Each day is queried separately and its beans are tagged with the index plus one. The
        // result therefore lists today's plans first, then tomorrow's, then those three and seven
        // days ahead.
        for (int i = 0; i < days.length; i++) {
            // queryAllIncludeContractAndCustomer already drops plans with no live contract or no
            // valid customer, so only plans that have both get a notyType.
            for (ReceiverPlanBean bean : queryAllIncludeContractAndCustomer(days[i])) {
                bean.setNotyType(i + 1);
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * 回款计划，按回款时间降序排序
     *
     * @param filterType 全部、逾期或未逾期的回款计划
     * @return
     */
    public List<ReceiverPlanBean> queryList(int filterType) {
        List<ReceiverPlanBean> result = new ArrayList<>();

        QueryBuilder builder = receiverPlanTableDao.queryBuilder();
        builder.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));

        //逾期回款计划信息
        if (filterType == ReceiverPlanEnum.FILTER_TYPE_OVERDUE.getValue()) {
            // Overdue means unfinished with a receive day before today. Wrapping the column in
            // strftime drops its time part, so a plan due later today does not count as overdue.
            builder.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
            // Today's date is concatenated into the SQL text. Strings in YYYY-MM-DD form sort in
            // calendar order, so < and >= on them act as date comparisons.
            builder.where(new WhereCondition.StringCondition("strftime('%Y-%m-%d', "
                    + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")<" +
                    "strftime('%Y-%m-%d', date('" + CalendarUtils.getTime("yyyy-MM-dd") + "'))"));
        }

        //未逾期回款计划信息
        if (filterType == ReceiverPlanEnum.FILTER_TYPE_NOT_OVERDUE_PLAN.getValue()) {
            // Not overdue is the other half of the unfinished plans: due today or later. Any
            // filterType other than these two values adds no status or date filter, so every valid
            // plan is listed.
            builder.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
            builder.where(new WhereCondition.StringCondition("strftime('%Y-%m-%d', "
                    + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")>=" +
                    "strftime('%Y-%m-%d', date('" + CalendarUtils.getTime("yyyy-MM-dd") + "'))"));
        }

        // Narrows the rows to what getMyPartCondition at the end of this class allows; the string
        // is added as raw SQL.
        String myPartCondition = getMyPartCondition();
        builder.where(new WhereCondition.StringCondition(myPartCondition));
        // Newest receive time first; Id breaks ties between plans due at the same moment.
        builder.orderDesc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);

        List<ReceiverPlanTable> resultList = builder.list();
        for (ReceiverPlanTable receiverPlanTable : resultList) {
            // Each plan costs one query for its contract, skipping deleted ones, and possibly one
            // more for a valid customer. A list of n plans can therefore run up to 2n further
            // queries.
            List<ContractsTable> contractTables = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(receiverPlanTable.getContractUUID()))
                    .where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue())).limit(1).build().list();
            ContractsTable contractTable = null;
            if (!contractTables.isEmpty()) {
                contractTable = contractTables.get(0);
            }
            // A plan whose contract is missing or deleted is left out of the result.
            if (contractTable != null) {
                List<CustomersTable> customersTables = AppContext.getInstance().getDaoSession().getCustomersTableDao().queryBuilder()
                        .where(CustomersTableDao.Properties.Uuid.eq(contractTable.getCustomerUUID()))
                        .where(CustomersTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue())).limit(1).build().list();
                // Kept only when a valid customer also exists. The customer is attached to the
                // contract and the contract to the plan, so that buildEntity can carry both into
                // the bean.
                if (!customersTables.isEmpty()) {
                    contractTable.setCustomerTb(customersTables.get(0));
                    receiverPlanTable.setContractTb(contractTable);
                    result.add(buildEntity(receiverPlanTable));
                }
            }
        }

        return result;
    }

    /**
     * 根据合同id，查询所有的记录
     *
     * @param contractUUID
     * @return
     */
    public List<ReceiverPlanBean> queryAll(String contractUUID, boolean isOrderBy) {
        List<ReceiverPlanBean> result = new ArrayList<ReceiverPlanBean>();
        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        // An empty uuid skips the contract filter and returns valid plans of every contract.
        if (StringUtils.isNotEmpty(contractUUID)) {
            qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractUUID));
        }
        // true sorts newest first and false oldest first; Id breaks ties in both cases.
        if (isOrderBy) {
            qb.orderDesc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);
        } else {
            qb.orderAsc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);
        }

        List<ReceiverPlanTable> list = qb.list();
        for (ReceiverPlanTable table : list) {

            if (table.getStatus() == 2) {//没有实际回款金额时，改为未完成并更新到表中
                // Reading has a side effect: a row with status 2 and nothing received is rewritten
                // to status 1, with the current time and the logged-in operator, before its bean
                // is built.
                if (table.getFeeReceived() == 0) {
                    table.setStatus(1);
                    table.setLastModifyTime(CalendarUtils.getTime());
                    table.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));

                    // Written back at once, so later reads see status 1. Subversion is not touched
                    // here.
                    receiverPlanTableDao.update(table);
                }
            }

            // The bean is built from the row after the change, so callers see status 1 for such
            // rows.
            result.add(buildEntity(table));
        }

        return result;
    }

    /**
     * 获取需要上传到服务器的回款计划信息
     *
     * @param contractUUID
     * @param isOrderBy
     * @return
     */
    public List<ReceiverPlanBean> queryAllToUpload(String contractUUID, boolean isOrderBy) {
        List<ReceiverPlanBean> result = new ArrayList<ReceiverPlanBean>();
        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        // Only the auth code filters rows here; validity is not checked, so rows flagged invalid
        // are returned as well.
        qb.where(ReceiverPlanTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));

        if (StringUtils.isNotEmpty(contractUUID)) {
            qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractUUID));
        }
        // With isOrderBy false no order clause is set at all, whereas queryAll sorts ascending in
        // that case.
        if (isOrderBy) {
            qb.orderDesc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);
        }

        List<ReceiverPlanTable> list = qb.list();
        for (ReceiverPlanTable table : list) {

            if (table.getStatus() == 2) {//没有实际回款金额时，改为未完成并更新到表中
                if (table.getFeeReceived() == 0) {
                    table.setStatus(1);
                    // Goes through update(bean), which looks the row up by uuid and also resets
                    // subversion to 0, refreshes the modify time and operator, and copies isValid
                    // and feeReceived from the bean built from this same row.
                    update(buildEntity(table));
                }
            }

            // The in-memory row was already set to status 1, so the returned bean shows the
            // changed status.
            result.add(buildEntity(table));
        }

        return result;
    }

    /**
     * 所有回款计划及关联的合同信息记录
     *
     * @param beforeDate     按日期查询时为结束日期，否则为要查询的月份
     * @param exactTime      精确时间，要查看的那天
     * @param isFilterHuiKuu 为false时只查询今天及之后的回款计划
     * @param isBetweenDate  是否按照日期查询回款记录  默认false是按照月份查询
     * @return
     */
    public List<ReceiverPlanBean> queryAllJoinContract(String beforeDate, String exactTime, boolean isFilterHuiKuu, boolean isBetweenDate) {
        List<ReceiverPlanBean> result = new ArrayList<ReceiverPlanBean>();
        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        // When the flag is false, plans due before today are left out, with today taken from new
        // Date().
        if (!isFilterHuiKuu) {
            qb.where(new WhereCondition.StringCondition("strftime('%Y-%m-%d', "
                    + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")>=" +
                    "strftime('%Y-%m-%d', date('" + CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd") + "'))"));
        }

        //结束日期  查询回款计划结束范围,通过日期进行范围查询
        if (StringUtils.isNotEmpty(beforeDate)) {
            // Range mode keeps plans from today through beforeDate, both ends included, at day
            // precision. Otherwise beforeDate picks a month: strftime('%Y-%m') keeps plans in the
            // same year and month. In both cases beforeDate is bound as a parameter, not
            // concatenated.
            if (isBetweenDate) {
                qb.where(new WhereCondition.StringCondition("strftime('%Y-%m-%d', "
                        + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")>=" +
                        "strftime('%Y-%m-%d', date('" + CalendarUtils.getTime("yyyy-MM-dd") + "'))" +
                        " and strftime('%Y-%m-%d', "
                        + ReceiverPlanTableDao.Properties.ReceiveTime.columnName +
                        ")<=" +
                        "strftime('%Y-%m-%d', date(?))", beforeDate));
            } else {
                //通过月份进行范围查询
                qb.where(new WhereCondition.StringCondition("strftime('%Y-%m', "
                        + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")=" +
                        "strftime('%Y-%m', date(?))", beforeDate));
            }
        }

        //精确查询某一天的回款计划
        if (StringUtils.isNotEmpty(exactTime)) {
            // exactTime narrows the result to one day and is ANDed with the filters above.
            // Combined with a month that does not contain that day, it returns nothing.
            qb.where(new WhereCondition.StringCondition("strftime('%Y-%m-%d', date(?))=strftime('%Y-%m-%d', "
                    + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")", exactTime));
        }

        // Finished plans are excluded whatever the flags are.
        qb.where(ReceiverPlanTableDao.Properties.Status.notEq(ReceiverPlanEnum.STATUS_FINISHED.getValue()));

        String myPartCondition = getMyPartCondition();
        // Narrows the rows with the visibility condition, as in queryList.
        qb.where(new WhereCondition.StringCondition(myPartCondition));

        // Same ordering as queryList: receive time descending, then Id.
        qb.orderDesc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);

        List<ReceiverPlanTable> resultList = qb.build().list();
        for (ReceiverPlanTable receiverPlanTable : resultList) {
            List<ContractsTable> contractTables = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(receiverPlanTable.getContractUUID()))
                    .where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue())).limit(1).build().list();
            ContractsTable contractTable = null;
            if (!contractTables.isEmpty()) {
                contractTable = contractTables.get(0);
            }
            // Same join rule as queryList: plans with no live contract or no valid customer are
            // dropped.
            if (contractTable != null) {
                List<CustomersTable> customersTables = AppContext.getInstance().getDaoSession().getCustomersTableDao().queryBuilder()
                        .where(CustomersTableDao.Properties.Uuid.eq(contractTable.getCustomerUUID()))
                        .where(CustomersTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue())).limit(1).build().list();
                if (!customersTables.isEmpty()) {
                    contractTable.setCustomerTb(customersTables.get(0));
                    receiverPlanTable.setContractTb(contractTable);
                    result.add(buildEntity(receiverPlanTable));
                }
            }
        }

        return result;
    }

    /**
     * 在月份或者精确时间内的回款计划
     *
     * @param date
     * @return
     */
    public List<ReceiverPlanBean> queryReceiverPlanByMonth(String date) {
        List<ReceiverPlanBean> result = new ArrayList<>();
        // Starts from the base class's builder and keeps plans that are unfinished or aborted,
        // using a SQL IN over the two status values.
        QueryBuilder qb = getMyQueryBuilder();

        qb.where(ReceiverPlanTableDao.Properties.Status.in(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue(), ReceiverPlanEnum.STATUS_ABORT.getValue()));

        // The date condition text is produced by StringUtils.getTimeCondition from the column name
        // and the given date, and added as raw SQL.
        String monthCondition = StringUtils.getTimeCondition(ReceiverPlanTableDao.Properties.ReceiveTime.columnName, date);
        qb.where(new WhereCondition.StringCondition(monthCondition));

        String myPartCondition = getMyPartCondition();
        qb.where(new WhereCondition.StringCondition(myPartCondition));
        qb.orderDesc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);

        // Unlike the join methods, there is no contract or customer lookup. The beans come from
        // the base class's buildEntities, and the empty list created above is replaced by that
        // result.
        result = buildEntities(qb.build().list());
        return result;
    }


    /**
     * 获取逾期的回款计划信息
     *
     * @return
     */
    public List<ReceiverPlanBean> queryAllJoinContractOutDate() {
        List<ReceiverPlanBean> result = new ArrayList<ReceiverPlanBean>();
        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        // Overdue here means valid, due before today, and matching the status condition below; it
        // does not require the unfinished status that queryList uses.
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        //查询当前时间之前
        qb.where(new WhereCondition.StringCondition("strftime('%Y-%m-%d', "
                + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")<" +
                "strftime('%Y-%m-%d', date('" + CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd") + "'))"));
        // whereOr produces (status IS NULL OR status <> 2), ANDed with the other conditions. The
        // IS NULL branch is needed because <> never matches NULL in SQL.
        qb.whereOr(ReceiverPlanTableDao.Properties.Status.isNull(), ReceiverPlanTableDao.Properties.Status.notEq(2));

        String myPartCondition = getMyPartCondition();
        qb.where(new WhereCondition.StringCondition(myPartCondition));

        // Receive time descending, Id breaking ties.
        qb.orderDesc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);

        List<ReceiverPlanTable> resultList = qb.build().list();
        // Same contract and customer join as queryList; unmatched plans are dropped.
        for (ReceiverPlanTable receiverPlanTable : resultList) {
            List<ContractsTable> contractTables = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(receiverPlanTable.getContractUUID()))
                    .where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue())).limit(1).build().list();
            ContractsTable contractTable = null;
            if (!contractTables.isEmpty()) {
                contractTable = contractTables.get(0);
            }
            if (contractTable != null) {
                List<CustomersTable> customersTables = AppContext.getInstance().getDaoSession().getCustomersTableDao().queryBuilder()
                        .where(CustomersTableDao.Properties.Uuid.eq(contractTable.getCustomerUUID()))
                        .where(CustomersTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue())).limit(1).build().list();
                if (!customersTables.isEmpty()) {
                    contractTable.setCustomerTb(customersTables.get(0));
                    receiverPlanTable.setContractTb(contractTable);
                    result.add(buildEntity(receiverPlanTable));
                }
            }
        }


        return result;
    }


    /**
     * 获取指定某天回款的所有未完成的回款计划信息
     *
     * @param beforeDate
     * @return
     */
    public List<ReceiverPlanBean> queryAllIncludeContractAndCustomer(String beforeDate) {
        List<ReceiverPlanBean> result = new ArrayList<>();
        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        // beforeDate is bound as a parameter, and only plans whose receive day equals that day
        // match.
        qb.where(new WhereCondition.StringCondition("strftime('%Y-%m-%d', "
                + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")=" +
                "strftime('%Y-%m-%d', date(?))", beforeDate));
        // Same null-or-not-2 status rule as queryAllJoinContractOutDate.
        qb.whereOr(ReceiverPlanTableDao.Properties.Status.isNull(), ReceiverPlanTableDao.Properties.Status.notEq(2));

        String myPartCondition = getMyPartCondition();
        qb.where(new WhereCondition.StringCondition(myPartCondition));

        qb.orderDesc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);

        List<ReceiverPlanTable> resultList = qb.build().list();
        for (ReceiverPlanTable receiverPlanTable : resultList) {
            // The contract check here accepts a null status or any status other than 100, instead
            // of comparing with ContractStatus.DELETED as the other join methods do.
            List<ContractsTable> contractTables = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(receiverPlanTable.getContractUUID()))
                    .whereOr(ContractsTableDao.Properties.Status.isNull(), ContractsTableDao.Properties.Status.notEq(100)).limit(1).build().list();
            ContractsTable contractTable = null;
            if (!contractTables.isEmpty()) {
                contractTable = contractTables.get(0);
            }
            if (contractTable != null) {
                List<CustomersTable> customersTables = AppContext.getInstance().getDaoSession().getCustomersTableDao().queryBuilder()
                        .where(CustomersTableDao.Properties.Uuid.eq(contractTable.getCustomerUUID()))
                        .where(CustomersTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue())).limit(1).build().list();
                // Only plans whose contract has a valid customer reach the result, with the
                // customer attached.
                if (!customersTables.isEmpty()) {
                    contractTable.setCustomerTb(customersTables.get(0));
                    receiverPlanTable.setContractTb(contractTable);
                    result.add(buildEntity(receiverPlanTable));
                }
            }
        }


        return result;
    }

    /**
     * 获取本月之前未回款的总额
     *
     * @return
     */
    public double queryOutOfDateUnReceived() {
        double result = 0;

        // No status or validity filter is applied. The only condition is a receive day before the
        // first of the current month, which strftime('%Y-%m-01', ...) builds from today's date.
        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        //回款日期在本月之前
        qb.where(new WhereCondition.StringCondition("strftime('%Y-%m-%d', "
                + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")<" +
                "strftime('%Y-%m-01', date('" + CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd") + "'))"));

        List<ReceiverPlanTable> list = qb.list();
        for (ReceiverPlanTable receiverPlanTable : list) {
            // Each plan adds fee minus received, which is negative for overpaid plans; plans (100
            // fee, 30 received) and (50, 60) sum to 70 + (-10) = 60.
            result += StringUtils.toDouble(receiverPlanTable.getFee()) - StringUtils.toDouble(receiverPlanTable.getFeeReceived());
        }

        // Rounded to two decimals once, after the sum.
        return ArithUtil.round(result, 2);
    }

    /**
     * 查询总的逾期记录
     *
     * @return
     */
    public double queryOverdueTotal() {
        double totalOutofDateHuikuanAmount = 0;
        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        //状态是未回款的
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));

        // The receive-time condition below uses ReceiveTime.lt on the stored text against today's
        // bare yyyy-MM-dd string. A value on today's date with a time part sorts after that string
        // and is not counted.
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        //回款日期小于今天
        qb.where(ReceiverPlanTableDao.Properties.ReceiveTime.lt(CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd")));

        // Visibility restriction as in the list queries.
        String myPartCondition = getMyPartCondition();
        qb.where(new WhereCondition.StringCondition(myPartCondition));

        List<ReceiverPlanTable> outofDatePlanList = qb.build().list();

        double tempSurplusAmount;
        for (ReceiverPlanTable receiverPlanTable : outofDatePlanList) {
            tempSurplusAmount = StringUtils.toDouble(receiverPlanTable.getFee()) - StringUtils.toDouble(receiverPlanTable.getFeeReceived());
            // Overpaid plans count as 0 rather than lowering the total: (100, 30) and (50, 60)
            // give 70 + 0 = 70. The total is not rounded.
            if (tempSurplusAmount < 0) {
                tempSurplusAmount = 0;
            }
            totalOutofDateHuikuanAmount += tempSurplusAmount;
        }

        return totalOutofDateHuikuanAmount;

    }

    /**
     * 查询 未逾期的回款计划
     *
     * @return
     */
    public double queryNotOverduePlanTotal() {
        double totalNotOverdueAmount = 0;
        // Base builder, then unfinished status and a receive time from today onward.
        QueryBuilder qb = getMyQueryBuilder();
        //状态是未回款的
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
        //回款日期大于等于今天
        qb.where(ReceiverPlanTableDao.Properties.ReceiveTime.ge(CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd")));

        // Visibility restriction added on top of the base builder's own conditions.
        String myPartCondition = getMyPartCondition();
        qb.where(new WhereCondition.StringCondition(myPartCondition));


        List<ReceiverPlanTable> notOverduePlanList = qb.build().list();
        double tempSurplusAmount;
        for (ReceiverPlanTable receiverPlanTable : notOverduePlanList) {
            // No clamp here, unlike queryOverdueTotal, so an overpaid plan lowers the total: (100,
            // 30) and (50, 60) give 60. Not rounded.
            tempSurplusAmount = StringUtils.toDouble(receiverPlanTable.getFee()) - StringUtils.toDouble(receiverPlanTable.getFeeReceived());
            totalNotOverdueAmount += tempSurplusAmount;
        }

        return totalNotOverdueAmount;

    }


    /**
     * 获取未回款或逾期部分的总额
     *
     * @param isOutOfDate true,是获取逾期的金额，false是获取未逾期的金额
     * @return
     */
    public double queryPlanTotal(boolean isOutOfDate) {
        double result = 0;

        //查询回款计划
        QueryBuilder qb = getMyQueryBuilder();
        //回款状态是未回款的
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));

        //回款日期小于今天，则为逾期
        //回款日期大于等于当前时间，则为未逾期
        if (isOutOfDate) {
            // Overdue: receive text less than today's date string. The else branch keeps greater
            // or equal, so the two branches split the unfinished plans with no overlap.
            qb.where(ReceiverPlanTableDao.Properties.ReceiveTime.lt(CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd")));
        } else {
            qb.where(ReceiverPlanTableDao.Properties.ReceiveTime.ge(CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd")));
        }

        //查询满足条件的回款计划列表
        List<ReceiverPlanTable> receiverPlanTables = qb.build().list();

        //计算金额，应回款金额-实际回款金额
        double tempSurplusAmount;
        for (ReceiverPlanTable receiverPlanTable : receiverPlanTables) {
            // Math.max clamps each remainder at 0. No getMyPartCondition is added here, so only
            // what getMyQueryBuilder supplies narrows the rows.
            tempSurplusAmount = Math.max(0.0d, StringUtils.toDouble(receiverPlanTable.getFee()) - StringUtils.toDouble(receiverPlanTable.getFeeReceived()));
            result += tempSurplusAmount;
        }

        return result;
    }

    /**
     * 获取逾期回款计划的条数
     *
     * @return
     */
    public long queryOverduePlanCount() {

        // Same conditions as queryPlanTotal(true), so this counts exactly the plans whose
        // remainders that call adds up.
        QueryBuilder qb = getMyQueryBuilder();

        //回款状态是未回款的
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));

        //回款日期小于今天，则为逾期
        qb.where(ReceiverPlanTableDao.Properties.ReceiveTime.lt(CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd")));

        // count() runs a SELECT COUNT without loading rows.
        return qb.count();

    }


    /**
     * 获取逾期未回款的总额
     *
     * @param customerId 客户ID
     *                   为空，是默认返回整个系统逾期总额
     * @return
     */
    public double queryOutOfDateUnReceived(String customerId) {
        double result = 0;

        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        //状态是未回款的
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));

        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));

        // Compares the raw column with SQLite date() of today's text. date() yields YYYY-MM-DD, so
        // a receive time on today's date is not counted as earlier.
        qb.where(new WhereCondition.StringCondition(ReceiverPlanTableDao.Properties.ReceiveTime.columnName + "<date('" + CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd") + "')"));

        List<ReceiverPlanTable> receiverPlanTables = qb.build().list();

        double tempSurplusAmount;
        for (ReceiverPlanTable receiverPlanTable : receiverPlanTables) {
            tempSurplusAmount = 0;
            // An empty customer id counts every selected plan. Otherwise a plan counts only when
            // its contract's customer uuid equals the id, and every other plan adds 0.
            if (StringUtils.isEmpty(customerId)) {//查询整个系统的逾期金额
                tempSurplusAmount = StringUtils.toDouble(receiverPlanTable.getFee()) - StringUtils.toDouble(receiverPlanTable.getFeeReceived());
            } else {//判断与合同关联的客户id，是否为指定客户的id

                //获取合同信息
                ContractsTable contractsTable = receiverPlanTable.getContractTb(true);
                // A plan whose contract cannot be loaded adds nothing to the total.
                if (contractsTable != null && contractsTable.getCustomerUUID().equals(customerId)) {
                    tempSurplusAmount = StringUtils.toDouble(receiverPlanTable.getFee()) - StringUtils.toDouble(receiverPlanTable.getFeeReceived());
                }

            }

            // Remainders are not clamped, so an overpaid plan of the chosen customer lowers the
            // total.
            result += tempSurplusAmount;

        }

        //计算结果，保留两位小数
        result = ArithUtil.round(result, 2);

        return result;
    }

    /**
     * 按照回款计划逾期时间筛选回款计划
     *
     * @param filterType 1：回款日期在今天之前  其他：回款日期在本月之前
     * @return
     */
    public List<ReceiverPlanBean> queryAllJoinContractOutofDate(int filterType) {
        // Only valid plans are returned. The customer lookup here does not check the customer's
        // validity.
        List<ReceiverPlanBean> result = new ArrayList<ReceiverPlanBean>();
        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));

        // filterType 1 keeps plans due before today. Any other value keeps plans due before the
        // first day of the current month, which is the same set or a smaller one.
        if (filterType == 1) {
            qb.where(new WhereCondition.StringCondition("strftime('%Y-%m-%d', "
                    + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")<" +
                    "strftime('%Y-%m-%d', date('" + CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd") + "'))"));//查询当前时间之前
        } else {
            qb.where(new WhereCondition.StringCondition("strftime('%Y-%m-%d', "
                    + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")<" +
                    "strftime('%Y-%m-01', date('" + CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd") + "'))"));//查询当前时间的月份之前
        }

        // Visibility restriction as in the other list queries.
        String myPartCondition = getMyPartCondition();
        qb.where(new WhereCondition.StringCondition(myPartCondition));

        // Receive time descending, Id breaking ties.
        qb.orderDesc(ReceiverPlanTableDao.Properties.ReceiveTime, ReceiverPlanTableDao.Properties.Id);

        List<ReceiverPlanTable> resultList = qb.build().list();
        // Plans whose contract is missing or deleted are dropped, as are plans whose customer uuid
        // finds no row.
        for (ReceiverPlanTable receiverPlanTable : resultList) {
            List<ContractsTable> contractTables = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(receiverPlanTable.getContractUUID()))
                    .where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue())).limit(1).build().list();
            ContractsTable contractTable = null;
            if (!contractTables.isEmpty()) {
                contractTable = contractTables.get(0);
            }
            if (contractTable != null) {
                List<CustomersTable> customersTables = AppContext.getInstance().getDaoSession().getCustomersTableDao().queryBuilder()
                        .where(CustomersTableDao.Properties.Uuid.eq(contractTable.getCustomerUUID())).limit(1).build().list();
                if (!customersTables.isEmpty()) {
                    contractTable.setCustomerTb(customersTables.get(0));
                    receiverPlanTable.setContractTb(contractTable);
                    result.add(buildEntity(receiverPlanTable));
                }
            }
        }

        return result;
    }

    /**
     * 获取 未执行的回款计划金额之和
     *
     * @param time
     * @return
     */
    public double queryToReceive(String time) {
        double result = 0;
        QueryBuilder<ReceiverPlanTable> qb = getMyQueryBuilder();
        //查询出未回款的
        qb.whereOr(ReceiverPlanTableDao.Properties.Status.isNull(), ReceiverPlanTableDao.Properties.Status.in(1));
        // Status must be null or 1, as set by the whereOr above. The date text comes from
        // StringUtils.getTimeCondition, and both conditions are ANDed with the base builder's own.
        String condition = StringUtils.getTimeCondition(ReceiverPlanTableDao.Properties.ReceiveTime.columnName, time);
        qb.where(new WhereCondition.StringCondition(condition));

        List<ReceiverPlanTable> list = qb.build().list();
        for (ReceiverPlanTable receiverPlanTable : list) {

            // Remainders are not clamped; the sum is rounded to two decimals on return.
            result += StringUtils.toDouble(receiverPlanTable.getFee()) - StringUtils.toDouble(receiverPlanTable.getFeeReceived());

        }

        return ArithUtil.round(result, 2);

    }

    /**
     * 符合指定时间的回款计划的数量
     *
     * @param time
     * @return
     */
    public long queryToReceiveCount(String time) {

        // No status filter is applied, so finished and unfinished plans in the period are both
        // counted.
        QueryBuilder<ReceiverPlanTable> qb = getMyQueryBuilder();

        String condition = StringUtils.getTimeCondition(ReceiverPlanTableDao.Properties.ReceiveTime.columnName, time);
        qb.where(new WhereCondition.StringCondition(condition));

        List<ReceiverPlanTable> list = qb.list();

        // Every matching row is loaded just to take the list size.
        return list.size();
    }

    /**
     * 在指定日期范围内的要回款的回款计划的总金额
     *
     * @param formDate 开始日期
     * @param endDate  结束日期
     * @return
     */
    public double queryToReceiveBetweenDay(String formDate, String endDate) {
        double result = 0;

        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        // Valid and unfinished plans only, with no visibility condition and no contract check.
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ReceiverPlanTableDao.Properties.Status.eq(ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()));
        // Each bound is optional and inclusive, and date() on the column drops the time part. With
        // both bounds empty, every valid unfinished plan is summed.
        if (StringUtils.isNotEmpty(formDate)) {
            qb.where(new WhereCondition.StringCondition("date(" + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")>=date(?)", formDate));
        }
        if (StringUtils.isNotEmpty(endDate)) {
            qb.where(new WhereCondition.StringCondition("date(" + ReceiverPlanTableDao.Properties.ReceiveTime.columnName + ")<=date(?)", endDate));
        }

        List<ReceiverPlanTable> list = qb.build().list();
        for (ReceiverPlanTable receiverPlanTable : list) {

            // Only positive remainders add: fee 100 with 40 received adds 60, while fee 100 with
            // 120 received adds nothing. The sum is not rounded.
            double huiKuanAmount = receiverPlanTable.getFee() - receiverPlanTable.getFeeReceived();
            if (huiKuanAmount > 0) {
                result += huiKuanAmount;
            }
        }
        return result;
    }

    /**
     * 获取 启用的客户下的合同 未执行的
     * 回款计划
     *
     * @param time
     * @return
     */
    public double[] queryToReceiveOutDate(String time) {

        // Index 0 holds the count, stored as a double; index 1 holds the amount, rounded to two
        // decimals.
        double results[] = new double[2];  //下标0 ，数量 ;下标1，金额;

        long count = 0;
        double result = 0;

        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        // Null status or any status other than 2, ANDed with validity.
        qb.whereOr(ReceiverPlanTableDao.Properties.Status.isNull(), ReceiverPlanTableDao.Properties.Status.notEq(2));
        qb.where(ReceiverPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));

        // An empty time means no date bound. The raw column is compared with date(?), so a receive
        // time on that day that carries a time part is not before it.
        if (StringUtils.isNotEmpty(time)) {
            qb.where(new WhereCondition.StringCondition(ReceiverPlanTableDao.Properties.ReceiveTime.columnName + "<date(?)", time));
        }

        List<ReceiverPlanTable> list = qb.build().list();
        for (ReceiverPlanTable receiverPlanTable : list) {
            //合同有效
            List<ContractsTable> contractTables = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder().
                    where(ContractsTableDao.Properties.Uuid.eq(receiverPlanTable.getContractUUID())).
                    where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue())).limit(1).build().list();
            ContractsTable contractTable = null;
            if (!contractTables.isEmpty()) {
                contractTable = contractTables.get(0);
            }
            if (contractTable != null) {
                // Both customer conditions go into one where call, which ANDs them just like
                // chained where calls.
                List<CustomersTable> customersTables = AppContext.getInstance().getDaoSession().getCustomersTableDao().queryBuilder().where(
                        CustomersTableDao.Properties.Uuid.eq(contractTable.getCustomerUUID()),
                        CustomersTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue())).limit(1).build().list();
                // Counted only when the contract is not deleted and the customer is valid.
                // Remainders are not clamped.
                if (!customersTables.isEmpty()) {
                    double amount = StringUtils.toDouble(receiverPlanTable.getFee()) - StringUtils.toDouble(receiverPlanTable.getFeeReceived());
                    count++;
                    result += amount;
                }
            }  //合同
        }   //回款

        results[0] = count;
        results[1] = ArithUtil.round(result, 2);

        return results;
    }


    /**
     * 获取指定时间回款计划的金额
     *
     * @return
     */
    public double queryFeetotal(String time) {
        double result = 0;
        QueryBuilder<ReceiverPlanTable> qb = getMyQueryBuilder();

        // An empty time means every row from the base builder. Otherwise the condition text comes
        // from StringUtils.getStrictTimeCondition.
        if (StringUtils.isNotEmpty(time)) {
            String condition = StringUtils.getStrictTimeCondition(ReceiverPlanTableDao.Properties.ReceiveTime.columnName, time);
            qb.where(new WhereCondition.StringCondition(condition));
        }

        List<ReceiverPlanTable> list = qb.build().list();
        for (ReceiverPlanTable receiverPlanTable : list) {

            //合同有效
            List<ContractsTable> contractTables = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder().
                    where(ContractsTableDao.Properties.Uuid.eq(receiverPlanTable.getContractUUID())).
                    where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue())).list();
            // Adds the full planned fee, not the outstanding part, and only for plans whose
            // contract exists and is not deleted. The contract query has no limit, but only
            // whether it is empty matters.
            if (!contractTables.isEmpty()) {
                result += receiverPlanTable.getFee();
            }

        }

        //计算结果，保留2位小数
        result = ArithUtil.round(result, 2);
        return result;
    }


    /**
     * 批量更新更新,保存回款计划
     *
     * @param updatePlanList
     * @return
     */
    public boolean updateBatch(String contractID, LinkedList<ReceiverPlanBean> updatePlanList) {

        // Every bean is marked pending with subversion 0 and stamped with the current time and the
        // logged-in user before it is written.
        for (ReceiverPlanBean receiver : updatePlanList) {
            receiver.setSubversion(0);
            receiver.setModifyTime(CalendarUtils.getTime());
            receiver.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));

            // An empty guid is how a bean created on the device is recognised.
            if (StringUtils.isEmpty(receiver.getGuid())) {//本地新建的回款计划，没有guid
                receiver.setGuid(UUID.randomUUID().toString());
                // The current time string is parsed back with the full pattern and 20 000 ms are
                // added, so a time of 09:15:00 gives a created time of 09:15:20.
                Date time = CalendarUtils.getDay(CalendarUtils.getTime(), "yyyy-MM-dd HH:mm:ss");
                Date creatTime = new Date(time.getTime() + 20 * 1000);//新建回款计划的创建时间比实际时间要晚20s
                receiver.setCreatedTime(CalendarUtils.getDayStr(creatTime, "yyyy-MM-dd HH:mm:ss"));
                receiver.setContractId(contractID);
                receiver.setAuthCode(AppContext.getInstance().getAuthCode());
                receiver.setUserId(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));

                // contractID is applied only to new beans; beans that already have a guid keep
                // their own contract id.
                receiverPlanTableDao.insert(buildTable(receiver));

            } else {//更新原来的回款计划
                // Existing beans are converted with buildTable and written with update, so every
                // field of the row is replaced by the bean's values.
                receiverPlanTableDao.update(buildTable(receiver));
            }


        }
        // Always returns true; failures can only surface as exceptions.
        return true;
    }

    /**
     * 批量插入，新建回款计划
     *
     * @param addPlanList
     * @return
     */
    public boolean insert(String contractID, LinkedList<ReceiverPlanBean> addPlanList) {

        // Every bean gets a fresh guid and creation time even if it already had a guid, so each
        // call inserts new rows. Subversion, status and validity come from the bean as given.
        for (ReceiverPlanBean receiver : addPlanList) {

            Date time = CalendarUtils.getDay(CalendarUtils.getTime(), "yyyy-MM-dd HH:mm:ss");
            Date creatTime = new Date(time.getTime() + 20 * 1000);//新建回款计划的创建时间比实际时间要晚20s
            receiver.setCreatedTime(CalendarUtils.getDayStr(creatTime, "yyyy-MM-dd HH:mm:ss"));
            receiver.setModifyTime(CalendarUtils.getTime());
            receiver.setGuid(UUID.randomUUID().toString());
            receiver.setContractId(contractID);
            receiver.setAuthCode(AppContext.getInstance().getAuthCode());
            receiver.setUserId(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
            receiver.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));

            ReceiverPlanTable table = buildTable(receiver);
            receiverPlanTableDao.insert(table);
        }
        return true;
    }

    /**
     * 单个插入新建实际回款的回款计划
     *
     * @param contractId
     * @param receiver
     * @return
     */
    public boolean insert(String contractId, ReceiverPlanBean receiver) {

        Date time = CalendarUtils.getDay(CalendarUtils.getTime(), "yyyy-MM-dd HH:mm:ss");
        Date creatTime = new Date(time.getTime() + 20 * 1000);//新建回款计划的创建时间比实际时间要晚20s
        receiver.setCreatedTime(CalendarUtils.getDayStr(creatTime, "yyyy-MM-dd HH:mm:ss"));
        receiver.setModifyTime(CalendarUtils.getTime());
        receiver.setGuid(UUID.randomUUID().toString());
        receiver.setContractId(contractId);
        // Status is forced to 1 here, while the list version keeps each bean's own status.
        // Subversion still comes from the bean.
        receiver.setStatus(1);
        receiver.setAuthCode(AppContext.getInstance().getAuthCode());
        receiver.setUserId(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        receiver.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));

        // The row is built from the bean after all stamping, so the inserted row carries the new
        // guid and times.
        ReceiverPlanTable table = buildTable(receiver);
        receiverPlanTableDao.insert(table);
        return true;
    }

    /**
     * 批量插入回款计划
     *
     * @param addPlanList
     * @return
     */
    public boolean insertBatch(List<ReceiverPlanBean> addPlanList) {

        // Unlike insert, each bean keeps its own guid and contract id, while subversion 0 and
        // isValid 1 are forced.
        for (ReceiverPlanBean receiver : addPlanList) {
            Date time = CalendarUtils.getDay(CalendarUtils.getTime(), "yyyy-MM-dd HH:mm:ss");
            Date creatTime = new Date(time.getTime() + 20 * 1000);//新建回款计划的创建时间比实际时间要晚20s
            receiver.setCreatedTime(CalendarUtils.getDayStr(creatTime, "yyyy-MM-dd HH:mm:ss"));
            receiver.setSubversion(0);
            receiver.setIsValid(1L);
            receiver.setModifyTime(CalendarUtils.getTime());
            receiver.setAuthCode(AppContext.getInstance().getAuthCode());
            receiver.setUserId(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
            receiver.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
            ReceiverPlanTable table = buildTable(receiver);
            receiverPlanTableDao.insert(table);
        }
        return true;
    }

    /**
     * 批量插入从服务器获取的回款计划
     *
     * @param serverPlanList
     * @return
     */
    public boolean insertBatchFromServer(List<ReceiverPlanBean> serverPlanList) {

        // Beans are converted and inserted without any stamping, so subversion, auth code, times
        // and ids are exactly as received.
        for (ReceiverPlanBean receiver : serverPlanList) {
            ReceiverPlanTable table = buildTable(receiver);
            receiverPlanTableDao.insert(table);
        }
        return true;
    }


    /**
     * 更新
     *
     * @param body
     * @return
     */
    public boolean update(ReceiverPlanBean body) {
        // The row is found by uuid through the base builder, and only the first match is changed.
        // If nothing matches, nothing is written and true is still returned.
        QueryBuilder qb = getMyQueryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.Uuid.eq(body.getGuid()));

        List<ReceiverPlanTable> list = qb.limit(1).build().list();
        for (ReceiverPlanTable table : list) {
            table.setLastModifyTime(CalendarUtils.getTime());
            // Only status, validity and received amount come from the bean; fee, receive date and
            // remark stay as stored.
            table.setStatus(body.getStatus());
            table.setIsValid(body.getIsValid());
            table.setSubversion(0);
            table.setFeeReceived(body.getFeeReceived());
            table.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));
            receiverPlanTableDao.update(table);
        }

        return true;
    }

    /**
     * 根据回款计划的uuid,更新回款计划
     *
     * @param receiverPlanBean
     * @return
     */
    public boolean updateStatus(ReceiverPlanBean receiverPlanBean) {

        // Changes only the status, but applies to every row with this uuid and adds no base or
        // validity filter.
        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.Uuid.eq(receiverPlanBean.getGuid()));
        List<ReceiverPlanTable> list = qb.list();

        for (ReceiverPlanTable table : list) {
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setStatus(receiverPlanBean.getStatus());
            table.setSubversion(0);
            table.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));

            // Subversion 0 makes the change pending, so queryNoUpdate returns it if the row
            // carries the current auth code.
            receiverPlanTableDao.update(table);
        }
        return true;
    }

    /**
     * 删除
     */
    public void reset(String contractId) {

        // A hard delete. With an empty contract id no filter is added, so every plan row in the
        // table is deleted.
        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        if (StringUtils.isNotEmpty(contractId)) {
            qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractId));
        }

        List<ReceiverPlanTable> list = qb.build().list();
        for (ReceiverPlanTable table : list) {
            receiverPlanTableDao.delete(table);
        }

    }

    /**
     * 根据uuid删除回款计划信息
     *
     * @param uuid
     */
    public void delete(String uuid) {
        // A hard delete of the matching rows, leaving no pending row for sync, unlike
        // deleteByContractId.
        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        qb.where(ReceiverPlanTableDao.Properties.Uuid.eq(uuid));

        List<ReceiverPlanTable> list = qb.list();
        for (ReceiverPlanTable table : list) {
            receiverPlanTableDao.deleteByKey(table.getUuid());
        }
    }

    /**
     * 删除特定合同下的回款计划
     *
     * @param contractUUID
     */
    public void deleteByContractId(String contractUUID) {
        // A soft delete: rows stay, are flagged invalid and are marked pending with subversion 0,
        // so queryNoUpdate returns those that carry the current auth code. The query itself
        // filters on neither validity nor auth code.
        List<ReceiverPlanTable> receiverPlanList = receiverPlanTableDao.queryBuilder().
                where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractUUID)).
                build().list();
        for (ReceiverPlanTable table : receiverPlanList) {
            table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            table.setSubversion(0);
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));
            receiverPlanTableDao.update(table);
        }
    }


    /**
     * 获得回款计划的数量
     *
     * @param contractId
     * @return
     */
    public int findCount(String contractId) {

        //条件
        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        // No validity filter, so invalid rows are counted too. An empty id counts every row in the
        // table.
        if (StringUtils.isNotEmpty(contractId)) {
            qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractId));
        }

        return StringUtils.toInt(qb.count());
    }

    /**
     * 获得回款计划的总金额
     *
     * @param contractId
     * @return
     */
    public double findSum(String contractId) {
        double result = 0;
        //条件
        QueryBuilder qb = receiverPlanTableDao.queryBuilder();
        // Same filtering as findCount. Planned fees are added, including those of invalid rows,
        // and rounded to two decimals.
        if (StringUtils.isNotEmpty(contractId)) {
            qb.where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractId));
        }

        List<ReceiverPlanTable> list = qb.build().list();
        for (ReceiverPlanTable receiverPlanTable : list) {
            result += receiverPlanTable.getFee();
        }
        return ArithUtil.round(result, 2);
    }

    /**
     * 从游标读取回款计划记录
     * 需要时一并读取合同和客户的名称
     *
     * @param cursor
     * @param withContractName
     * @return
     */
    private ReceiverPlanBean getHuiKuanBean(Cursor cursor, boolean withContractName) {
        // Builds a bean from the current cursor row by column name, without moving the cursor.
        ReceiverPlanBean body = new ReceiverPlanBean();
        // getColumnIndexOrThrow fails at once when a required column is missing from the cursor's
        // projection.
        body.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        body.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
        body.setContractId(cursor.getString(cursor.getColumnIndexOrThrow("contractUUID")));
        body.setDate(cursor.getString(cursor.getColumnIndexOrThrow("receiveTime")));
        body.setMoney(ArithUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("fee")), 2));
        body.setFeeReceived(ArithUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("feeReceived")), 2));
        body.setRemark(cursor.getString(cursor.getColumnIndexOrThrow("extra")));
        // createdTime, lastModifyTime and status use getColumnIndex, which returns -1 for a
        // missing column instead of throwing.
        body.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        body.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        body.setStatus(cursor.getInt(cursor.getColumnIndex("status")));

        body.setOutOfDate(false);
        // Both dates go through CalendarUtils.getDay, and today comes from a yyyy-MM-dd string, so
        // the comparison below is against the start of today.
        Date huiKuanDte = CalendarUtils.getDay(body.getDate());
        Date todayDate = CalendarUtils.getDay(CalendarUtils.getTime("yyyy-MM-dd"));

        // Overdue when due before today and status is not 2: money 100 with 40 received gives
        // outdatefee 60. Other rows keep the flag false and no outdatefee is set.
        if (huiKuanDte.getTime() < todayDate.getTime() && body.getStatus() != 2) {//逾期记录
            body.setOutOfDate(true);
            double outofdateAmount = body.getMoney() - body.getFeeReceived();
            body.setOutdatefee(outofdateAmount);
        }

        // Only when requested, and the cursor must then carry contractname and customername
        // columns. Only the two names are filled into new Contract and Customer objects.
        if (withContractName) {
            Contract contract = new Contract();
            contract.setName(cursor.getString(cursor.getColumnIndexOrThrow("contractname")));

            Customer customer = new Customer();
            customer.setName(cursor.getString(cursor.getColumnIndexOrThrow("customername")));
            contract.setCustomer(customer);

            body.setContract(contract);
        }
        return body;

    }

    /**
     * Bean to row: guid becomes uuid, money becomes fee, date becomes receiveTime, remark becomes
     * extra, contractId becomes contractUUID and modifyTime becomes lastModifyTime. Each value
     * passes through a StringUtils conversion, and the bean's contract object is not copied.
     */
    public ReceiverPlanTable buildTable(ReceiverPlanBean receiverPlanBean) {
        ReceiverPlanTable table = new ReceiverPlanTable();
        // The id is copied too, so a bean built from a stored row maps back to that same row id.
        table.setId(StringUtils.toLong(receiverPlanBean.getId()));
        table.setFee(StringUtils.toDouble(receiverPlanBean.getMoney()));
        table.setFeeReceived(StringUtils.toDouble(receiverPlanBean.getFeeReceived()));
        table.setReceiveTime(StringUtils.toString(receiverPlanBean.getDate()));
        table.setStatus(StringUtils.toInt(receiverPlanBean.getStatus()));
        table.setExtra(StringUtils.toString(receiverPlanBean.getRemark()));
        table.setUuid(StringUtils.toString(receiverPlanBean.getGuid()));
        table.setAuthCode(StringUtils.toString(receiverPlanBean.getAuthCode()));
        table.setContractUUID(StringUtils.toString(receiverPlanBean.getContractId()));
        table.setCreateTime(StringUtils.toString(receiverPlanBean.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toString(receiverPlanBean.getModifyTime()));
        table.setUserID(StringUtils.toLong(receiverPlanBean.getUserId()));
        table.setOpUserID(StringUtils.toLong(receiverPlanBean.getOpUserID()));
        table.setSubversion(StringUtils.toLong(receiverPlanBean.getSubversion()));
        table.setIsValid(StringUtils.toLong(receiverPlanBean.getIsValid()));
        return table;
    }

    @Override
    public ReceiverPlanBean buildEntity(ReceiverPlanTable table) {
        // A null table yields an empty bean, never null.
        ReceiverPlanBean result = new ReceiverPlanBean();
        if (table == null) {
            return result;
        }

        // The reverse of buildTable, field for field, with numeric ids turned into strings for the
        // bean.
        result.setId(StringUtils.toInt(table.getId()));
        result.setMoney(table.getFee());
        result.setFeeReceived(table.getFeeReceived());
        result.setDate(table.getReceiveTime());
        result.setStatus(table.getStatus());
        result.setRemark(table.getExtra());
        result.setGuid(table.getUuid());
        result.setAuthCode(table.getAuthCode());
        result.setContractId(table.getContractUUID());
        result.setCreatedTime(table.getCreateTime());
        result.setModifyTime(table.getLastModifyTime());
        result.setUserId(StringUtils.toString(table.getUserID()));
        result.setOpUserID(StringUtils.toString(table.getOpUserID()));
        result.setSubversion(StringUtils.toInt(table.getSubversion()));
        result.setIsValid(StringUtils.toInt(table.getIsValid()));
        // A new ContractDbHelper is created on each call. The contract comes from getContractTb,
        // which the join methods set, with its customer, before calling this.
        result.setContract(new ContractDbHelper(AppContext.getInstance()).buildEntity(table.getContractTb()));
        return result;
    }

    /**
     * Converts the beans with buildTable and passes them to savePlans with the same contract uuid.
     */
    public void savePlansOfEntityList(List<ReceiverPlanBean> receiverPlanBeanList, String contractUUID) {
        List<ReceiverPlanTable> list = new ArrayList<>();
        for (ReceiverPlanBean receiverPlanBean : receiverPlanBeanList) {
            list.add(buildTable(receiverPlanBean));
        }
        savePlans(list, contractUUID);
    }

    /**
     * 保存新建或编辑的回款计划
     *
     * @param planList     所有保存的回款计划
     * @param contractUUID 此次保存所属的合同
     */
    public void savePlans(List<ReceiverPlanTable> planList, String contractUUID) {

        // An empty list returns at once, leaving every stored plan of the contract untouched,
        // including ones that would otherwise be flagged invalid below.
        if (planList.size() == 0) {
            return;
        }
        List<ReceiverPlanTable> upload = new ArrayList<>();//新建的回款计划
        for (ReceiverPlanTable huikuan : planList) {
            // An empty uuid marks a row created in this edit. Such rows already flagged invalid
            // are dropped, and the rest wait for a uuid below.
            if (StringUtils.isEmpty(huikuan.getUuid())) {//新建的回款计划
                if (huikuan.getIsValid() != CommonEnum.IS_VALID_INVALID.getValue()) {//新建后，没有删除
                    upload.add(huikuan);
                }
            } else {//原有的回款计划
                // Rows that already have a uuid are written straight away. Their new subversion 0
                // keeps them out of the synced-row query below.
                huikuan.setSubversion(0);
                huikuan.setIsValid(huikuan.getIsValid());
                huikuan.setLastModifyTime(CalendarUtils.getTime());
                huikuan.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));
                huikuan.setUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));
                huikuan.setAuthCode(AppContext.getInstance().getAuthCode());

                int status = huikuan.getStatus();
                // Status NOT_EXIST is turned into UN_FINISHED before saving; all three branches of
                // this method apply the same rule.
                if (status == ReceiverPlanEnum.STATUS_NOT_EXIST.getValue()) {
                    status = ReceiverPlanEnum.STATUS_UN_FINISHED.getValue();
                    huikuan.setStatus(status);
                }

                // A non-empty contractUUID overrides the row's own contract.
                if (StringUtils.isNotEmpty(contractUUID)) {
                    huikuan.setContractUUID(contractUUID);
                }

                receiverPlanTableDao.update(huikuan);
            }
        }


        //对原有的回款计划进行分离(数据库里面的和传入的)
        List<ReceiverPlanTable> dbPlanList = receiverPlanTableDao.queryBuilder().where(ReceiverPlanTableDao.Properties.ContractUUID.eq(contractUUID))
                .where(ReceiverPlanTableDao.Properties.Subversion.notEq(0)).list();

        // The query just above picks this contract's rows with a nonzero subversion: synced rows
        // not touched in this call. Rows updated above, and rows with other pending edits, are not
        // included.
        List<ReceiverPlanTable> delete = new ArrayList<>();//删除的回款计划,不删除数据库中，只更新
        // New rows reuse these synced rows in order. With two new rows and three synced rows, the
        // first two uuids are reused and the third row is flagged invalid. With three new rows and
        // one synced row, one uuid is reused and two rows are inserted.
        for (ReceiverPlanTable huikuan : dbPlanList) {
            if (upload.size() > 0) {
                ReceiverPlanTable newHuikuan = upload.get(0);
                // The new row takes over the old row's uuid and validity and is written with
                // update, not insert.
                newHuikuan.setUuid(huikuan.getUuid());//使用旧的uuid

                newHuikuan.setSubversion(0);
                newHuikuan.setIsValid(huikuan.getIsValid());//使用旧的有效状态
                newHuikuan.setLastModifyTime(CalendarUtils.getTime());
                newHuikuan.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));
                newHuikuan.setUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));
                newHuikuan.setAuthCode(AppContext.getInstance().getAuthCode());

                int status = newHuikuan.getStatus();
                if (status == ReceiverPlanEnum.STATUS_NOT_EXIST.getValue()) {
                    status = ReceiverPlanEnum.STATUS_UN_FINISHED.getValue();
                    newHuikuan.setStatus(status);
                }

                if (StringUtils.isNotEmpty(contractUUID)) {
                    newHuikuan.setContractUUID(contractUUID);
                }

                receiverPlanTableDao.update(newHuikuan);
                // Removing the head moves the next new row into place for the next synced row.
                upload.remove(0);

            } else {
                delete.add(huikuan);
            }
        }

        //剩余的新建回款计划直接插入
        if (upload.size() > 0) {//新增的回款计划

            for (ReceiverPlanTable huikuan : upload) {
                // New rows left over after reuse get a fresh uuid and creation time and are
                // inserted.
                huikuan.setUuid(UUID.randomUUID().toString());//使用新的uuid
                huikuan.setSubversion(0);
                huikuan.setIsValid(huikuan.getIsValid());
                huikuan.setAuthCode(AppContext.getInstance().getAuthCode());
                huikuan.setCreateTime(CalendarUtils.getTime());
                huikuan.setLastModifyTime(CalendarUtils.getTime());
                huikuan.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));
                huikuan.setUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));

                int status = huikuan.getStatus();
                if (status == ReceiverPlanEnum.STATUS_NOT_EXIST.getValue()) {
                    status = ReceiverPlanEnum.STATUS_UN_FINISHED.getValue();
                    huikuan.setStatus(status);
                }

                if (StringUtils.isNotEmpty(contractUUID)) {
                    huikuan.setContractUUID(contractUUID);
                }

                receiverPlanTableDao.insert(huikuan);
            }
        }


        if (delete.size() > 0) {//多余的旧回款计划，标记为无效
            for (ReceiverPlanTable receiverPlanTable : delete) {
                // Synced rows left without a replacement are kept but flagged invalid and marked
                // pending, so the change can be picked up as a pending row.
                receiverPlanTable.setSubversion(0);
                receiverPlanTable.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
                receiverPlanTable.setLastModifyTime(CalendarUtils.getTime());
                receiverPlanTable.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));

                receiverPlanTableDao.update(receiverPlanTable);
            }
        }

    }


    @Override
    protected String getMyPartCondition() {
        // With privilege, the base class's condition is used; otherwise the condition from
        // ContractDbHelper.getMyContractCondition. The list and total methods add the returned
        // string as raw SQL.
        if (checkPrivilege()) {
            return super.getMyPartCondition();
        } else {
            ContractDbHelper contractDbHelper = new ContractDbHelper(AppContext.getInstance());
            return contractDbHelper.getMyContractCondition();
        }
    }
}
