/*
 * Reads and writes expense-plan records in the local SQLite database, partly through the greenDAO
 * ExpendPlanTableDao and partly through raw SQL on the tables expendPlan and receiverplan, often
 * joined with contracts and customers. Sync rests on the subversion column. The DAO edits in
 * updatePlanStatusByPactUUID, delete, deleteByContractId and savePlans set it to 0, and
 * queryNoUpdate collects such rows for the current auth code. updateInfoSubversion stamps them
 * with a given version, and updateInfos applies incoming rows without overwriting rows still at 0.
 * delete, deleteByContractId and savePlans only flip isValid, while deleteInvalid, reset and
 * saveTableList remove rows physically. buildEntity, buildTable and the cursor mapper
 * getHuikuanPaysBean convert between stored rows and ExpendPlan objects, and most totals work on
 * fee minus the amount already paid.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ExpendPlanTable;
import com.sylatia.revenue.databaseEntity.ExpendPlanTableDao;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.enumerate.ExpendPlanEnum;
import com.sylatia.revenue.entity.newpays.Pact;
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
 * Typed on ExpendPlanTable; the two overrides below give BaseDbHelper the DAO and the validity
 * column, and the raw SQL methods go through databaseManager and rawQuery, which are not declared
 * in this class.
 */
public class ExpendPlanDbHelper extends BaseDbHelper<ExpendPlanTable> {
    /**
     * Taken from the application's shared DAO session when the helper is constructed; every
     * DAO-based method here reads and writes through this one instance.
     */
    ExpendPlanTableDao expendPlanTableDao = AppContext.getInstance().getDaoSession().getExpendPlanTableDao();


    public ExpendPlanDbHelper(Context context) {
        super(context);
    }


    /**
     * Supplies the ExpendPlanTable DAO for the base helper's use.
     */
    @Override
    protected AbstractDao getTableDao() {
        return expendPlanTableDao;
    }

    /**
     * Names IsValid as the column holding a row's validity flag for the base helper.
     */
    @Override
    protected Property getValidProperty()
    {
        return ExpendPlanTableDao.Properties.IsValid;
    }


    /**
     * Orders by Subversion and then Id, both descending, and reads one row, so the result is the
     * highest stored subversion; an empty table yields 0. Example: rows at 0, 5 and 3 give 5.
     */
    @Override
    public long querySubversion() {
        List<ExpendPlanTable> infoList = expendPlanTableDao.queryBuilder().orderDesc(ExpendPlanTableDao.Properties.Subversion,ExpendPlanTableDao.Properties.Id).limit(1).list();
        if (!infoList.isEmpty()) {
            return infoList.get(0).getSubversion();
        }
        return 0;
    }

    /**
     * Applies rows received for sync one at a time, matched by uuid. Unknown uuids are inserted.
     * Known ones are overwritten only when the stored copy has a nonzero subversion, so a local
     * row still at 0 keeps its pending changes and the incoming row is dropped.
     */
    @Override
    public void updateInfos(List<ExpendPlanTable> infos) {
        for (ExpendPlanTable info : infos) {

            List<ExpendPlanTable> bList = expendPlanTableDao.queryBuilder().where(ExpendPlanTableDao.Properties.Uuid.eq(info.getUuid())).limit(1).build().list();
            if (!bList.isEmpty()) {
                //判断子版本号，不为0才入库
                if (bList.get(0).getSubversion() != 0) {
                    expendPlanTableDao.update(info);
                }
            } else {
                expendPlanTableDao.insert(info);
            }
        }
    }

    /**
     * Stamps the rows still at 0 for the current authCode, the same rows queryNoUpdate returns.
     */
    @Override
    public void updateInfoSubversion(int subVersion) {
        List<ExpendPlanTable> bList = expendPlanTableDao.queryBuilder().where(ExpendPlanTableDao.Properties.Subversion.eq(0), ExpendPlanTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();

        for (ExpendPlanTable bBean : bList) {
            bBean.setSubversion(subVersion);
            expendPlanTableDao.update(bBean);
        }
    }

    /**
     * Returns the same set that updateInfoSubversion stamps: rows at subversion 0 under the
     * current auth code, which includes every row touched by the DAO edits that reset subversion.
     */
    @Override
    public List<ExpendPlanTable> queryNoUpdate() {
        QueryBuilder qb = expendPlanTableDao.queryBuilder();
        qb.where(ExpendPlanTableDao.Properties.Subversion.eq(0), ExpendPlanTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return qb.list();
    }

    /**
     * Physically removes every row whose IsValid equals 0, one DAO delete per row, with no auth
     * code or pact filter.
     */
    @Override
    public void deleteInvalid() {
        List<ExpendPlanTable> bList = expendPlanTableDao.queryBuilder()
                .where(ExpendPlanTableDao.Properties.IsValid.eq(0)).list();

        for (ExpendPlanTable bBean : bList) {
            expendPlanTableDao.delete(bBean);
        }
    }



    /**
     * With deleteAllFirst the whole table is emptied first; then each row updates the stored row
     * with the same uuid or is inserted. Any exception ends the loop and returns false, and rows
     * already written stay, since no transaction is opened here.
     */
    public boolean saveTableList(List<ExpendPlanTable> tableList, boolean deleteAllFirst)
    {
        try {
            if (deleteAllFirst)
            {
                expendPlanTableDao.deleteAll();
            }


            for (ExpendPlanTable table: tableList)
            {
                ExpendPlanTable localTable = queryByUuid(table.getUuid());
                if (localTable != null)
                {
                    expendPlanTableDao.update(table);
                }
                else
                {
                    expendPlanTableDao.insert(table);
                }

            }

            return true;
        }catch (Exception e)
        {
            return false;
        }
    }


    /**
     * Keeps valid plans of one pact, ordered by ExpendTime and then Id, both ascending; with
     * includeFinished false only rows whose Status is 1 remain.
     */
    public List<ExpendPlanTable> queryTableListByPactUuid(String pactUuid, boolean includeFinished)
    {
        QueryBuilder queryBuilder = expendPlanTableDao.queryBuilder();
        queryBuilder.where(ExpendPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(ExpendPlanTableDao.Properties.PactUUID.eq(pactUuid));
        if (!includeFinished)
        {
            queryBuilder.where(ExpendPlanTableDao.Properties.Status.eq(1));
        }

        queryBuilder.orderAsc(ExpendPlanTableDao.Properties.ExpendTime, ExpendPlanTableDao.Properties.Id);

        return queryBuilder.build().list();
    }


    /**
     * Each status-1 plan of the pact takes the pact status value and subversion 0, so
     * queryNoUpdate picks it up; the return value is how many rows changed, 0 when none were
     * unfinished.
     */
    public int updatePlanStatusByPactUUID(String pactUUID, PactStatus pactStatus)
    {
        List<ExpendPlanTable> unFinishedPlanList = queryUnfinishedTableListByPactUuid(pactUUID);

        for (ExpendPlanTable planTable:unFinishedPlanList) {
            planTable.setStatus(pactStatus.getValue());

            planTable.setSubversion(0); // to be update

            expendPlanTableDao.update(planTable);
        }

        return unFinishedPlanList.size();
    }

    /**
     * Shorthand for queryTableListByPactUuid with includeFinished false, so only valid plans with
     * Status 1 come back.
     */
    public List<ExpendPlanTable> queryUnfinishedTableListByPactUuid(String pactUuid)
    {
        return queryTableListByPactUuid(pactUuid, false);
    }


    /**
     * An empty or null uuid returns null without querying; otherwise the first row with that uuid,
     * or null. saveTable and saveTableList rely on this null to choose between insert and update.
     */
    public ExpendPlanTable queryByUuid(String uuid)
    {
        if (StringUtils.isEmpty(uuid))
        {
            return null;
        }
        List<ExpendPlanTable> plans = expendPlanTableDao.queryBuilder().where(ExpendPlanTableDao.Properties.Uuid.eq(uuid)).limit(1).build().list();
        if (!plans.isEmpty()) {
            return plans.get(0);
        }
        return null;
    }


    /**
     * Sums fee minus feeExpend over the rows from getMyQueryBuilder, limited to the month of date
     * when date is non-empty. Negative differences count too, unlike queryToReceiveBetweenDay: fee
     * 100 with 30 paid and fee 50 with 60 paid give 70 + (-10) = 60.
     */
    public double queryPayableTotal(String date) {
        double total = 0;
        QueryBuilder qb = getMyQueryBuilder();
        if (StringUtils.isNotEmpty(date)) {
            // strftime('%Y-%m') on both sides compares only year and month, so any day inside a
            // month selects the whole month; date is bound through the placeholder.
            qb.where(new WhereCondition.StringCondition("strftime('%Y-%m', " + ExpendPlanTableDao.Properties.ExpendTime.columnName + ")=strftime('%Y-%m', date(?))", date));
        }

        List<ExpendPlanTable> list = qb.build().list();
        for (ExpendPlanTable pays : list) {
            total += pays.getFee() - pays.getFeeExpend();
        }

        return total;
    }

    /**
     * Same month filter as queryPayableTotal, but only Status 1 rows, newest ExpendTime first with
     * Id descending breaking ties.
     */
    public List<ExpendPlanTable> queryTableList(String date)
    {
        QueryBuilder queryBuilder = getMyQueryBuilder();
        if (StringUtils.isNotEmpty(date))
        {
            queryBuilder.where(new WhereCondition.StringCondition("strftime('%Y-%m', " + ExpendPlanTableDao.Properties.ExpendTime.columnName + ")=strftime('%Y-%m', date(?))", date));
        }

        queryBuilder.where(ExpendPlanTableDao.Properties.Status.eq(1));
        queryBuilder.orderDesc(ExpendPlanTableDao.Properties.ExpendTime, ExpendPlanTableDao.Properties.Id);

        return queryBuilder.build().list();
    }

    /**
     * Reads the expendPlan row of the contract whose status is null or not 2. The loop body
     * returns on its first pass, so at most one row is mapped; no match or an exception yields
     * null.
     */
    public ExpendPlan findFirst(String contractId) {
        ExpendPlan expendPlan = null;
        String sql = "select * from expendPlan where 1=1 and contractUUID=? and (status is null or status<>2) limit 1";
        Cursor cursor = null;
        String[] args = {contractId};

        try {
            cursor = rawQuery(databaseManager.openDatabase(), sql, args);
            if (cursor.getCount() > 0) {
                while (cursor.moveToFirst()) {
                    expendPlan = getHuikuanPaysBean(cursor, false);
                    return expendPlan;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return expendPlan;
    }


    /**
     * Builds reminders from receiverplan with four selects joined by UNION. Each select joins
     * contracts and customers, excludes status-2 plans and deleted contracts, and tags its rows
     * with a notytype: 1 for plans due today, 2 tomorrow, 3 in three days, 4 in seven days.
     */
    public List<ExpendPlan> queryToNotifiy() {
        List<ExpendPlan> list = new ArrayList<ExpendPlan>();
        Date now = new Date();
        Date nextDay;
        Calendar calendar = Calendar.getInstance();
        // getInstance starts at the current time, so one added day is tomorrow. The later offsets
        // reset the calendar to now before adding; without that they would accumulate, putting the
        // three-day date four days out.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        nextDay = calendar.getTime();

        Date thirdDay;
        calendar.setTime(now);
        calendar.add(Calendar.DAY_OF_MONTH, 3);
        thirdDay = calendar.getTime();

        Date sevenDay;
        calendar.setTime(now);
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        sevenDay = calendar.getTime();

        StringBuffer sql11 = new StringBuffer("select a.*, b.name as contractname,c.name as customername, 1 as notytype from receiverplan a ,contracts b ,customers c where a.contractUUID=b.uuid and b.customerId=c.uuid and (a.status is null or a.status<>2)");
        // The day is written into the SQL text as a yyyy-MM-dd literal, and strftime('%Y-%m-%d')
        // on both sides makes the match day-exact.
        sql11.append(" and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('" + CalendarUtils.getTime("yyyy-MM-dd") + "'))");
        sql11.append(" and b.status<>" + ContractStatus.DELETED.getValue());

        // append returns the same StringBuffer, so sql11 to sql14 are one buffer, and sql14 ends
        // up holding all four selects.
        StringBuffer sql12 =
            sql11.append(" union select a.*, b.name as contractname,c.name as customername, 2 as notytype from receiverplan a ,contracts b ,customers c where a.contractUUID=b.uuid and b.customerId=c.uuid and (a.status is null or a.status<>2)");
        sql12.append(" and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('" + CalendarUtils.getDayStr(nextDay, "yyyy-MM-dd") + "'))");
        sql12.append(" and b.status<>" + ContractStatus.DELETED.getValue());

        StringBuffer sql13 =
            sql12.append(" union select a.*, b.name as contractname,c.name as customername, 3 as notytype from receiverplan a ,contracts b ,customers c where a.contractUUID=b.uuid and b.customerId=c.uuid and (a.status is null or a.status<>2)");
        sql13.append(" and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('" + CalendarUtils.getDayStr(thirdDay, "yyyy-MM-dd") + "'))");
        sql13.append(" and b.status<>" + ContractStatus.DELETED.getValue());

        StringBuffer sql14 =
            sql13.append(" union select a.*, b.name as contractname,c.name as customername, 4 as notytype from receiverplan a ,contracts b ,customers c where a.contractUUID=b.uuid and b.customerId=c.uuid and (a.status is null or a.status<>2)");
        sql14.append(" and strftime('%Y-%m-%d', a.receiveTime)=strftime('%Y-%m-%d',date('" + CalendarUtils.getDayStr(sevenDay, "yyyy-MM-dd") + "'))");
        sql14.append(" and b.status<>" + ContractStatus.DELETED.getValue());

        Cursor cursor = null;

        try {
            cursor = rawQuery(databaseManager.openDatabase(), sql14.toString(), null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ExpendPlan payable = getHuikuanPaysBean(cursor, true);
                    // notytype is the alias column each select adds; it tells the caller which of
                    // the four windows the row matched.
                    payable.setNotyType(cursor.getInt(cursor.getColumnIndexOrThrow("notytype")));
                    list.add(payable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 指定合同的所有收款计划
     *
     * @param pactUuid
     */
    public List<ExpendPlan> queryAll(String pactUuid, boolean desc) {
        List<ExpendPlan> list = new ArrayList<>();

        QueryBuilder qb = getMyQueryBuilder();
        if (StringUtils.isNotEmpty(pactUuid)) {
            qb.where(ExpendPlanTableDao.Properties.PactUUID.eq(pactUuid));
        }
        if (desc) {
            qb.orderDesc(ExpendPlanTableDao.Properties.ExpendTime, ExpendPlanTableDao.Properties.Id);
        }

        List<ExpendPlanTable> resultList = qb.build().list();
        for (ExpendPlanTable t : resultList)
        {
            list.add(buildEntity(t));
        }
        return list;
    }


    /**
     * 指定合同的所有收款计划
     *
     * @param pactUuid
     */
    public List<ExpendPlan> queryAllToUpload(String pactUuid, boolean desc) {
        // Lists expendPlan rows owned by the logged-in user's id, optionally for one contract,
        // ordered by date(receiveTime) ascending, or descending when desc is set.
        List<ExpendPlan> list = new ArrayList<>();
        StringBuffer sql = new StringBuffer("select * from expendPlan where 1=1");
        String[] args = null;
        if (StringUtils.isNotEmpty(pactUuid)) {
            sql.append(" and contractUUID=?");
            args = new String[] { pactUuid };
        }

        sql.append(" and uid=" + AppContext.getInstance().getLoginUser().getId());
        sql.append(" order by date(receiveTime)");
        if (desc) {
            sql.append(" desc");
        }

        Cursor cursor = null;

        try {
            cursor = rawQuery(databaseManager.openDatabase(), sql.toString(), args);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ExpendPlan p = getHuikuanPaysBean(cursor, false);
                    // A status-2 plan with nothing paid (feeExpend 0) is turned back to status 1,
                    // both in the returned object and in the database through updateStatus;
                    // status-2 plans with a payment are returned unchanged.
                    if (p.getStatus() == 2 && p.getFeeExpend() == 0){
                        p.setStatus(1);
                        updateStatus(p);
                    }
                    list.add(p);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Lists receiverplan rows with contract and customer names. It skips deleted contracts,
     * customers at status 0 and plans at status 2, newest day first with _id descending. With
     * include false, plans due before today are dropped.
     */
    public List<ExpendPlan> queryAllJoinContract(String contractId, String date, boolean include, boolean quaterAll) {
        List<ExpendPlan> list = new ArrayList<ExpendPlan>();
        StringBuffer sql = new StringBuffer("select a.*, b.name as contractname,c.name as customername from receiverplan a ,contracts b ,customers c where a.contractUUID=b.uuid and b.customerId=c.uuid");
        sql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        sql.append(" and (c.status is null or c.status<>0) and (a.status is null or a.status<>2)");
        if (!include) {
            sql.append(" and strftime('%Y-%m-%d', a.receiveTime)>=strftime('%Y-%m-%d',date('" + CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd") + "'))");
        }
        String[] args = null;
        if (StringUtils.isNotEmpty(contractId)) {
            // When contractId is non-empty its value fills a date(?) placeholder. With quaterAll
            // false, receiveTime must share that value's year and month; with quaterAll true,
            // receiveTime must fall between today and that day, both inclusive.
            if (!quaterAll) {
                sql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', a.receiveTime)");
            }
            else {
                sql.append(" and (strftime('%Y-%m-%d', a.receiveTime) >=strftime('%Y-%m-%d',date('" + CalendarUtils.getTime("yyyy-MM-dd") + "'))");
                sql.append(" and strftime('%Y-%m-%d', a.receiveTime)<=strftime('%Y-%m-%d',date(?)))");
            }
            args = new String[] { contractId };
        }
        if (StringUtils.isNotEmpty(date)) {
            sql.append(" and strftime('%Y-%m-%d',date(?))=strftime('%Y-%m-%d', a.receiveTime)");

            // Arguments follow placeholder order: with both strings given the array is
            // {contractId, date}, with only date it is {date}.
            args = args == null ? new String[] { date } : new String[] { args[0], date };
        }
        sql.append(" order by strftime('%Y-%m-%d', a.receiveTime) desc,_id desc");
        Cursor cursor = null;

        try {
            cursor = rawQuery(databaseManager.openDatabase(), sql.toString(), args);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(getHuikuanPaysBean(cursor, true));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Same join and exclusions as queryAllJoinContract, limited to plans whose receiveTime day is
     * before today, newest first.
     */
    public List<ExpendPlan> queryAllJoinContractOutDate() {
        List<ExpendPlan> list = new ArrayList<ExpendPlan>();
        StringBuffer sql = new StringBuffer("select a.*, b.name as contractname,c.name as customername from receiverplan a ,contracts b ,customers c where a.contractUUID=b.uuid and b.customerId=c.uuid");
        sql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        sql.append(" and (c.status is null or c.status<>0) and (a.status is null or a.status<>2)");
        sql.append(" and strftime('%Y-%m-%d', a.receiveTime)<strftime('%Y-%m-%d',date('" + CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd") + "'))");

        sql.append(" order by strftime('%Y-%m-%d', a.receiveTime) desc,_id desc");
        Cursor cursor = null;

        try {
            cursor = rawQuery(databaseManager.openDatabase(), sql.toString(), null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(getHuikuanPaysBean(cursor, true));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Like queryAllJoinContract without the today cutoff. It excludes plan status 2, contract
     * status 100 and customer status 0 (nulls are kept) and optionally matches one exact day,
     * newest first.
     */
    public List<ExpendPlan> queryAllJoinContractAll(String date) {
        List<ExpendPlan> list = new ArrayList<ExpendPlan>();
        StringBuffer sql = new StringBuffer(
            "select a.*, b.name as contractname,c.name as customername from receiverplan a ,contracts b ,customers c where a.contractUUID=b.uuid and b.customerId=c.uuid and (a.status is null or a.status<>2) and (b.status is null or b.status<>100) and (c.status is null or c.status<>0)");
        String[] args = null;
        if (StringUtils.isNotEmpty(date)) {
            sql.append(" and strftime('%Y-%m-%d',date(?))=strftime('%Y-%m-%d', a.receiveTime)");
            args = new String[] { date };
        }
        sql.append(" order by date(a.receiveTime) desc, _id desc");
        Cursor cursor = null;

        try {
            cursor = rawQuery(databaseManager.openDatabase(), sql.toString(), args);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(getHuikuanPaysBean(cursor, true));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Rows from getMyQueryBuilder go through buildEntity. With isDate the date must match the
     * exact day of ExpendTime, otherwise only year and month; include false keeps Status 1 only.
     * Results are ordered newest first.
     */
    public List<ExpendPlan> queryToPay(String contractId, String date, boolean isDate, boolean include) {
        List<ExpendPlan> list = new ArrayList<>();

        QueryBuilder qb = getMyQueryBuilder();
        if (StringUtils.isNotEmpty(date)) {
            if (isDate) {
                qb.where(new WhereCondition.StringCondition("strftime('%Y-%m-%d', " + ExpendPlanTableDao.Properties.ExpendTime.columnName + ")=strftime('%Y-%m-%d', date(?))", date));
            } else {
                qb.where(new WhereCondition.StringCondition("strftime('%Y-%m', " + ExpendPlanTableDao.Properties.ExpendTime.columnName + ")=strftime('%Y-%m', date(?))", date));
            }
        }


        if (!include)
        {
            qb.where(ExpendPlanTableDao.Properties.Status.eq(1));
        }

        qb.orderDesc(ExpendPlanTableDao.Properties.ExpendTime, ExpendPlanTableDao.Properties.Id);

        List<ExpendPlanTable> resultList = qb.build().list();
        for (ExpendPlanTable t : resultList)
        {
            list.add(buildEntity(t));
        }
        return list;
    }

    /**
     * 全部过期款
     */
    public double queryOverdueTotal() {
        // Adds fee minus feeExpend for rows whose ExpendTime is below the current
        // CalendarUtils.getTime() value and whose Status is not 2; negative differences lower the
        // total.
        double total = 0;
        List<ExpendPlan> list = new ArrayList<ExpendPlan>();

        QueryBuilder qb = getMyQueryBuilder();
        qb.where(ExpendPlanTableDao.Properties.ExpendTime.lt(CalendarUtils.getTime()));
        qb.where(ExpendPlanTableDao.Properties.Status.notEq(2));

        List<ExpendPlanTable> resultList = qb.build().list();

        for (ExpendPlanTable pays : resultList) {
            total += pays.getFee() - pays.getFeeExpend();
        }
        return total;
    }


    /**
     * Counts the rows matching queryOverdueTotal's filter by loading them and taking the list
     * size.
     */
    public long queryOverdueCount() {
        QueryBuilder qb = getMyQueryBuilder();
        qb.where(ExpendPlanTableDao.Properties.ExpendTime.lt(CalendarUtils.getTime()));
        qb.where(ExpendPlanTableDao.Properties.Status.notEq(2));

        List<ExpendPlanTable> list = qb.build().list();
        return list.size();
    }


    /**
     * 指定客户过期款
     */
    public double queryOverdueTotal(String customerId) {
        // Remaining overdue amount for one customer, or for all when customerId is empty. It takes
        // the sum of fee minus the sum of feeReceived, with null counted as 0, over expendPlan
        // rows of non-deleted contracts due before today; the result goes through ArithUtil.round
        // with 2, and 0 stays on failure.
        double overdue = 0.0;

        StringBuffer sql = new StringBuffer("select sum(a.fee)-sum(case when a.feeReceived is null then 0 else a.feeReceived end) from expendPlan as a, contracts as b  where a.contractUUID=b.uuid");
        sql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        if (StringUtils.isNotEmpty(customerId)) {
            sql.append(" and b.customerId=?");
        }
        sql.append(" and strftime('%Y-%m-%d', a.receiveTime)<strftime('%Y-%m-%d',date(?))");
        String today = CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd");
        // The customer placeholder comes before the date placeholder, so the array is {customerId,
        // today}, or just {today}.
        String[] args = StringUtils.isNotEmpty(customerId) ? new String[] { customerId, today } : new String[] { today };

        Cursor cursor = null;

        try {
            cursor = rawQuery(databaseManager.openDatabase(), sql.toString(), args);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                overdue = ArithUtil.round(cursor.getDouble(0), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return overdue;
    }

    /**
     * Lists receiverplan plans with contract and customer names for non-deleted contracts, newest
     * first. With flag 1 they are those due before today; with any other flag, those due before
     * the first day of the current month.
     */
    public List<ExpendPlan> queryAllJoinContractOutofDate(int flag) {
        List<ExpendPlan> list = new ArrayList<ExpendPlan>();
        StringBuffer sql = new StringBuffer("select a.*, b.name as contractname,c.name as customername from receiverplan a ,contracts b ,customers c where a.contractUUID=b.uuid and b.customerId=c.uuid");
        if (flag == 1) {
            sql.append(" and strftime('%Y-%m-%d', a.receiveTime)<strftime('%Y-%m-%d',date(?))");
        }
        else {
            // '%Y-%m-01' turns today into the first of its month, so plans due on earlier days of
            // the current month are left out.
            sql.append(" and strftime('%Y-%m-%d', a.receiveTime)<strftime('%Y-%m-01',date(?))");
        }
        sql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        sql.append(" order by strftime('%Y-%m-%d', a.receiveTime) desc,_id desc");
        String[] args = { CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd") };
        Cursor cursor = null;

        try {
            cursor = rawQuery(databaseManager.openDatabase(), sql.toString(), args);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ExpendPlan p = getHuikuanPaysBean(cursor, true);
                    // As in queryAllToUpload, an unpaid status-2 plan is reset to status 1 and
                    // saved; a status-2 plan with a payment is skipped and not returned.
                    if (p.getStatus() == 2 && p.getFeeExpend() == 0) {
                        p.setStatus(1);
                        updateStatus(p);
                    }
                    else if (p.getStatus() == 2 && p.getFeeExpend() != 0) {
                        continue;
                    }

                    list.add(p);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 按月查询待收
     *
     * @param date
     */
    public double queryToReceive(String date) {

        // Remaining amount (fee minus received, with nulls as 0) over expendPlan rows of
        // non-deleted contracts and customers not at status 0, with plans not at status 2,
        // optionally for the year and month of date.
        double toReceive = 0;
        StringBuffer sql = new StringBuffer("select sum(a.fee)-sum(case when a.feeReceived is null then 0 else a.feeReceived end) from expendPlan a, contracts b  ,customers c where a.contractUUID=b.uuid and b.customerId=c.uuid");
        sql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        sql.append(" and (a.status is null or a.status<>2) and (c.status is null or c.status<>0)");
        String[] args = null;
        if (StringUtils.isNotEmpty(date)) {
            sql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', a.receiveTime)");
            args = new String[] { date };
        }

        Cursor cursor = null;

        try {
            cursor = rawQuery(databaseManager.openDatabase(), sql.toString(), args);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                toReceive = ArithUtil.round(cursor.getDouble(0), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return toReceive;
    }

    /**
     * Sums only positive remainders of rows not at Status 2 whose ExpendTime day is on or after
     * startDate and before endDate; an empty bound is not applied. Example: fee 100 with 30 paid
     * adds 70, fee 50 with 60 paid adds nothing.
     */
    public double queryToReceiveBetweenDay(String startDate, String endDate) {
        double toReceive = 0, toReceive2 = 0;
        QueryBuilder qb = getMyQueryBuilder();
        qb.where(ExpendPlanTableDao.Properties.Status.notEq(2));
        if (StringUtils.isNotEmpty(startDate)) {
            qb.where(new WhereCondition.StringCondition("date(" + ExpendPlanTableDao.Properties.ExpendTime.columnName + ")" + ">=date(?)", startDate));
        }
        if (StringUtils.isNotEmpty(endDate)) {
            qb.where(new WhereCondition.StringCondition("date(" + ExpendPlanTableDao.Properties.ExpendTime.columnName + ")" + "<date(?)", endDate));
        }

        List<ExpendPlanTable> list = qb.build().list();
        for (ExpendPlanTable pays : list) {
                toReceive2 = pays.getFee() - pays.getFeeExpend();

                if (toReceive2 > 0) {
                    toReceive += toReceive2;
                }
        }
        return toReceive;
    }


    /**
     * 查询过期款
     *
     * @return[0]记录数,[1]总金额
     */
    public double[] queryToReceiveOutDate(String date) {
        // Both entries stay 0 if the query fails. With date empty no due cutoff is added;
        // otherwise the raw receiveTime value is compared with date(?), not the day-truncated form
        // the other methods use.
        double[] arr = new double[2];
        StringBuffer sql = new StringBuffer("select count(1),sum(a.fee)-sum(case when a.feeReceived is null then 0 else a.feeReceived end) from expendPlan a, contracts b  ,customers c where a.contractUUID=b.uuid and b.customerId=c.uuid");
        sql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        sql.append(" and (a.status is null or a.status<>2) and (c.status is null or c.status<>0)");
        String[] args = null;
        if (StringUtils.isNotEmpty(date)) {
            sql.append(" and a.receiveTime < date(?)");
            args = new String[] { date };
        }

        Cursor cursor = null;
        try {
            cursor = rawQuery(databaseManager.openDatabase(), sql.toString(), args);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                arr[0] = cursor.getInt(0);
                arr[1] = ArithUtil.round(cursor.getDouble(1), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return arr;
    }

    /**
     * Sums the full fee of expendPlan rows of non-deleted contracts, optionally for the month of
     * date, without subtracting payments.
     */
    public double queryFeetotal(String date)
    {
        double total = 0;
        StringBuffer sql = new StringBuffer("select sum(a.fee) from expendPlan a, contracts b  where a.contractUUID=b.uuid");
        sql.append(" and b.status<>" + ContractStatus.DELETED.getValue());

        String[] args = null;
        if (StringUtils.isNotEmpty(date))
        {
            sql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', receiveTime)");
            args = new String[] { date };
        }


        Cursor cursor = null;

        try {
            cursor = rawQuery(databaseManager.openDatabase(), sql.toString(), args);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                total = ArithUtil.round(cursor.getDouble(0), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return total;
    }

    /**
     * Each plan is converted, given contractId as its pact and its date as expend time, and stored
     * through saveTable. The result is always true, because exceptions are not caught here and
     * propagate instead.
     */
    public boolean insert(String contractId, LinkedList<ExpendPlan> list) {
        for (ExpendPlan t:list)
        {
            ExpendPlanTable expendPlanTable = buildTable(t);
            // set expendtime
            expendPlanTable.setPactUUID(contractId);
            expendPlanTable.setExpendTime(t.getDate());
            saveTable(expendPlanTable);
        }
        return true;
    }

    /**
     * Chooses insert or update by looking the uuid up. A new row gets a random uuid if it has
     * none, plus the current auth code, the valid flag and a creation time; every save refreshes
     * lastModifyTime. The object passed in is returned.
     */
    public ExpendPlanTable saveTable(ExpendPlanTable expendPlan)
    {
        boolean isNew = false;

        ExpendPlanTable localExpendPlan = queryByUuid(expendPlan.getUuid());
        if (localExpendPlan == null)
        {
            isNew = true;
            if (StringUtils.isEmpty(expendPlan.getUuid()))
            {
                expendPlan.setUuid(UUID.randomUUID().toString());
            }

            expendPlan.setAuthCode(AppContext.getInstance().getAuthCode());

            expendPlan.setIsValid(CommonEnum.IS_VALID_VALID.getValue());

            expendPlan.setCreateTime(CalendarUtils.getTime());
        }

        expendPlan.setLastModifyTime(CalendarUtils.getTime());


        if (isNew)
        {
            expendPlanTableDao.insert(expendPlan);
        }
        else
        {
            expendPlanTableDao.update(expendPlan);
        }

        return expendPlan;
    }


    /**
     * Single-plan form of insert: the plan is converted, given contractId and its date as expend
     * time, and saved through saveTable.
     */
    public boolean insert(String contractId, ExpendPlan t) {
        ExpendPlanTable expendPlanTable = buildTable(t);
        // set expendtime
        expendPlanTable.setPactUUID(contractId);
        expendPlanTable.setExpendTime(t.getDate());
        saveTable(expendPlanTable);
        return true;
    }


    /**
     * Inserts plans straight into expendPlan through ContentValues, stamping company id, uid and
     * lastmodifyuid from the logged-in user. An exception stops the loop and returns false; rows
     * inserted before it remain.
     */
    public boolean insertBatch(List<ExpendPlan> list) {

        SQLiteDatabase db = null;
        try {
            db = databaseManager.openDatabase();
            User user = AppContext.getInstance().getLoginUser();
            for (int i = 0; i < list.size(); i++) {
                ExpendPlan t = list.get(i);

                ContentValues values = new ContentValues();

                values.put("uuid", t.getGuid());
                values.put("contractUUID", t.getContractId());
                values.put("receiveTime", t.getDate());
                // fee and feeReceived are stored as their string form.
                values.put("fee", "" + t.getMoney());
                values.put("feeReceived", "" + t.getFeeExpend());
                values.put("extra", StringUtils.toString(t.getRemark()));
                values.put("status", t.getStatus());

                // createdTime is the current time parsed back and moved 20000 ms (20 seconds)
                // ahead; lastModifyTime stays the unshifted current time.
                Date cdate = CalendarUtils.getDay(CalendarUtils.getTime(), "yyyy-MM-dd HH:mm:ss");
                cdate.setTime(cdate.getTime() + 20000l);
                values.put("createdTime", CalendarUtils.getDayStr(cdate, "yyyy-MM-dd HH:mm:ss"));
                values.put("lastModifyTime", CalendarUtils.getTime());

                values.put("companyId", user.getAuthCode());
                values.put("uid", user.getId());
                values.put("lastmodifyuid", user.getId());

                db.insert("expendPlan", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Each plan is converted by buildTable and written with insertOrReplace, which replaces a
     * stored row with the same primary key instead of failing.
     */
    public boolean insertBatchFromServer(List<ExpendPlan> list) {
        for (int i = 0; i < list.size(); i++) {
            ExpendPlan t = list.get(i);
            expendPlanTableDao.insertOrReplace(buildTable(t));
        }
        return true;
    }

    /**
     * Writes status, feeReceived, modifier and modify time for the row with the plan's uuid
     * through raw SQL, leaving subversion as it is; any exception returns false.
     */
    public boolean update(ExpendPlan expendPlan) {
        try {
            User user = AppContext.getInstance().getLoginUser();
            SQLiteDatabase db = databaseManager.openDatabase();
            String sql = "update expendPlan set lastmodifyuid=?, status=?,feeReceived=?,lastModifyTime=? where uuid=?";
            String[] args = { "" + user.getId(), "" + expendPlan.getStatus(), "" + expendPlan.getFeeExpend(), CalendarUtils.getTime(), expendPlan.getGuid() };
            db.execSQL(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Narrower form of update that writes only status and modifier; the queries that reset unpaid
     * status-2 plans call it.
     */
    public boolean updateStatus(ExpendPlan expendPlan) {
        try {
            User user = AppContext.getInstance().getLoginUser();
            SQLiteDatabase db = databaseManager.openDatabase();
            String sql = "update expendPlan set lastmodifyuid=?, status=? where uuid=?";
            String[] args = { "" + user.getId(), "" + expendPlan.getStatus(), expendPlan.getGuid() };
            db.execSQL(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 重置收款计划
     *
     * @param guid
     */

    public void reset(String guid) {
        // Physically deletes the plans of contract guid. With guid empty or null the statement has
        // no where clause and removes every row in the table. Exceptions are printed and
        // swallowed.
        try {

            SQLiteDatabase db = databaseManager.openDatabase();
            String sql = "delete from expendPlan";
            String[] args = null;
            if (StringUtils.isNotEmpty(guid)) {
                sql += " where contractUUID=?";
                args = new String[] { guid };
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

    // marks the plan with this uuid invalid
    public void delete(String uuid) {

        // Every row with the uuid gets subversion 0, which puts it back in queryNoUpdate's set,
        // together with a fresh modify time and the current user as operator; the row itself stays
        // stored.
        QueryBuilder queryBuilder = expendPlanTableDao.queryBuilder();
        queryBuilder.where(ExpendPlanTableDao.Properties.Uuid.eq(uuid));

        List<ExpendPlanTable> resultList = queryBuilder.build().list();

        for (ExpendPlanTable table:resultList) {
            table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setSubversion(0);
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            expendPlanTableDao.update(table);
        }
    }


    /**
     * Marks every valid plan of the pact invalid the same way delete does; rows already invalid
     * are not touched again.
     */
    public void deleteByContractId(String pactUUID) {
        QueryBuilder queryBuilder = expendPlanTableDao.queryBuilder();
        queryBuilder.where(ExpendPlanTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(ExpendPlanTableDao.Properties.PactUUID.eq(pactUUID));

        List<ExpendPlanTable> resultList = queryBuilder.build().list();

        for (ExpendPlanTable table : resultList) {
            table.setSubversion(0);
            table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            expendPlanTableDao.update(table);
        }
    }


    /**
     * Counts expendPlan rows of the contract, or of the whole table when guid is empty, regardless
     * of status or validity; 0 on failure.
     */
    public int findCount(String guid) {
        int count = 0;
        String sql = "select count(1) from expendPlan";
        String[] args = null;
        if (StringUtils.isNotEmpty(guid)) {
            sql += " where contractUUID = ?";
            args = new String[] { guid };
        }

        Cursor cursor = null;
        try {
            cursor = databaseManager.openDatabase().rawQuery(sql, args);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Adds up the full fee, not the remainder, of the rows from getMyQueryBuilder for the pact.
     */
    public double findSum(String guid) {
        double sum = 0;

        QueryBuilder qb = getMyQueryBuilder();
        qb.where(ExpendPlanTableDao.Properties.PactUUID.eq(guid));

        List<ExpendPlanTable> resultList = qb.build().list();
        for (ExpendPlanTable pays : resultList) {
            sum += pays.getFee();
        }

        return sum;
    }


    /**
     * Money and fee both take the stored fee, and date and expendTime both take the stored
     * ExpendTime. In getHuikuanPaysBean, by contrast, fee is money minus the paid amount.
     */
    @Override
    public ExpendPlan buildEntity(ExpendPlanTable table)
    {
        ExpendPlan entity = new ExpendPlan();
        entity.setId(StringUtils.toInt(table.getId()));
        entity.setMoney(StringUtils.toDouble(table.getFee()));
        entity.setFee(StringUtils.toDouble(table.getFee()));
        entity.setFeeExpend(StringUtils.toDouble(table.getFeeExpend()));
        entity.setDate(StringUtils.toString(table.getExpendTime()));
        entity.setExpendTime(StringUtils.toString(table.getExpendTime()));

        entity.setStatus(StringUtils.toInt(table.getStatus()));
        entity.setRemark(StringUtils.toString(table.getExtra()));
        entity.setGuid(StringUtils.toString(table.getUuid()));

        entity.setAuthCode(StringUtils.toString(table.getAuthCode()));
        entity.setContractId(StringUtils.toString(table.getPactUUID()));
        entity.setCreatedTime(StringUtils.toString(table.getCreateTime()));
        entity.setModifyTime(StringUtils.toString(table.getLastModifyTime()));

        entity.setUserId(StringUtils.toString(table.getUserID()));
        entity.setOpUserID(StringUtils.toString(table.getOpUserID()));
        entity.setSubversion(StringUtils.toInt(table.getSubversion()));
        entity.setIsValid(StringUtils.toInt(table.getIsValid()));

        return entity;
    }

    /**
     * The stored fee comes from money, not fee, so a plan made by buildEntity converts back with
     * the same amount; id, uuid, subversion and isValid are copied as they are.
     */
    public ExpendPlanTable buildTable(ExpendPlan entity)
    {
        ExpendPlanTable table = new ExpendPlanTable();
        table.setId(StringUtils.toLong(entity.getId()));
        table.setFee(StringUtils.toDouble(entity.getMoney()));
        table.setFeeExpend(StringUtils.toDouble(entity.getFeeExpend()));
        table.setExpendTime(StringUtils.toString(entity.getDate()));
        table.setStatus(StringUtils.toInt(entity.getStatus()));
        table.setExtra(StringUtils.toString(entity.getRemark()));
        table.setUuid(StringUtils.toString(entity.getGuid()));

        table.setAuthCode(StringUtils.toString(entity.getAuthCode()));
        table.setPactUUID(StringUtils.toString(entity.getContractId()));
        table.setCreateTime(StringUtils.toString(entity.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toString(entity.getModifyTime()));

        table.setUserID(StringUtils.toLong(entity.getUserId()));
        table.setOpUserID(StringUtils.toLong(entity.getOpUserID()));
        table.setSubversion(StringUtils.toInt(entity.getSubversion()));
        table.setIsValid(StringUtils.toInt(entity.getIsValid()));

        return table;
    }


    /**
     * Converts the plans with buildTable and passes them to savePlans for the pact.
     */
    public void savePlansOfEntityList(List<ExpendPlan> expendPlanList, String pactUuid)
    {
        List<ExpendPlanTable> expendPlanTableList = new ArrayList<>();
        for (ExpendPlan expendPlan : expendPlanList)
        {
            ExpendPlanTable expendPlanTable = buildTable(expendPlan);
            expendPlanTableList.add(expendPlanTable);
        }

        savePlans(expendPlanTableList, pactUuid);
    }


    public void savePlans(List<ExpendPlanTable> expendPlanTableList, String pactUuid)
    {
        // plans without uuid reuse the uuids of the already synced plans of this pact;
        // surplus new plans are inserted, surplus old plans are marked invalid
        if (expendPlanTableList.size() == 0 )
        {
            // An empty list returns at once, so passing no plans never marks the pact's existing
            // plans invalid.
            return;
        }


        List<ExpendPlanTable> newPlanList = new ArrayList<>();
        // Uuid-less plans are collected as new unless they are marked invalid, in which case they
        // are dropped. Plans with a uuid are rewritten in place with subversion 0 and the current
        // user, auth code and pact.
        for (ExpendPlanTable table:expendPlanTableList) {

            if (StringUtils.isEmpty(table.getUuid()))
            {
                if (table.getIsValid() != CommonEnum.IS_VALID_INVALID.getValue())
                {
                    newPlanList.add(table);
                }
                continue;
            }
            table.setSubversion(0);

            table.setIsValid(table.getIsValid());
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));
            table.setUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));

            table.setAuthCode(AppContext.getInstance().getAuthCode());

            // STATUS_NOT_EXIST is replaced by STATUS_UN_FINISHED before the write; the same rule
            // is repeated below for reused and inserted plans.
            if (table.getStatus() == ExpendPlanEnum.STATUS_NOT_EXIST.getValue())
            {
                table.setStatus(ExpendPlanEnum.STATUS_UN_FINISHED.getValue());
            }


            if (StringUtils.isNotEmpty(pactUuid))
            {
                table.setPactUUID(pactUuid);
            }


            expendPlanTableDao.update(table);
        }


        List<ExpendPlanTable> oldPlanList = new ArrayList<>();
        // Runs after the in-place updates, which set subversion 0, so those rows are not picked up
        // again; only rows of the pact with a nonzero subversion are offered for reuse.
        List<ExpendPlanTable> tempOldList = expendPlanTableDao.queryBuilder().where(ExpendPlanTableDao.Properties.PactUUID.eq(pactUuid)).where(ExpendPlanTableDao.Properties.Subversion.notEq(0)).list();
        // Example: three new plans and two such rows give two overwritten rows and one insert; one
        // new plan and three rows give one overwrite and two rows marked invalid.
        for (ExpendPlanTable table:tempOldList) {
            if (newPlanList.size() > 0) {
                ExpendPlanTable table0 = newPlanList.get(0);

                // The new plan takes the old row's uuid and id, so the DAO update rewrites that
                // stored row instead of adding one.
                table0.setUuid(table.getUuid());
                table0.setId(table.getId());

                table0.setSubversion(0);

                // The reused plan takes the old row's isValid value.
                table0.setIsValid(table.getIsValid());
                table0.setLastModifyTime(CalendarUtils.getTime());
                table0.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));
                table0.setUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));

                table0.setAuthCode(AppContext.getInstance().getAuthCode());

                if (table0.getStatus() == ExpendPlanEnum.STATUS_NOT_EXIST.getValue())
                {
                    table0.setStatus(ExpendPlanEnum.STATUS_UN_FINISHED.getValue());
                }


                if (StringUtils.isNotEmpty(pactUuid))
                {
                    table0.setPactUUID(pactUuid);
                }

                expendPlanTableDao.update(table0);

                newPlanList.remove(0);
            } else {
                oldPlanList.add(table);
            }

        }
        // Plans left after every stored row was reused are inserted with fresh uuids and a
        // creation time.
        if (newPlanList.size() > 0) {
            for (ExpendPlanTable table : newPlanList) {
                table.setUuid(UUID.randomUUID().toString());


                table.setSubversion(0);

                table.setIsValid(table.getIsValid());
                table.setAuthCode(AppContext.getInstance().getAuthCode());

                table.setCreateTime(CalendarUtils.getTime());
                table.setLastModifyTime(CalendarUtils.getTime());
                table.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));
                table.setUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));

                if (table.getStatus() == ExpendPlanEnum.STATUS_NOT_EXIST.getValue())
                {
                    table.setStatus(ExpendPlanEnum.STATUS_UN_FINISHED.getValue());
                }

                if (StringUtils.isNotEmpty(pactUuid)) {
                    table.setPactUUID(pactUuid);
                }
                expendPlanTableDao.insert(table);
            }
        }
        // Rows left without a new plan are marked invalid with subversion 0.
        if (oldPlanList.size() > 0) {
            for (ExpendPlanTable table : oldPlanList) {
                table.setSubversion(0);
                table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());

                table.setLastModifyTime(CalendarUtils.getTime());
                table.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));

                expendPlanTableDao.update(table);
            }
        }

    }



    /**
     * Maps one raw cursor row to ExpendPlan. Required columns use getColumnIndexOrThrow, which
     * throws IllegalArgumentException when a column is missing; every caller catches the exception
     * and returns what it collected so far.
     */
    private ExpendPlan getHuikuanPaysBean(Cursor cursor, boolean isJoinContract) {
        ExpendPlan p = new ExpendPlan();
        p.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        p.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
        p.setContractId(cursor.getString(cursor.getColumnIndexOrThrow("contractUUID")));
        p.setDate(cursor.getString(cursor.getColumnIndexOrThrow("receiveTime")));
        p.setMoney(ArithUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("fee")), 2));
        p.setFeeExpend(ArithUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("feeReceived")), 2));
        // Here fee is the remaining amount, money minus feeExpend through ArithUtil.sub: 100 with
        // 40 paid gives 60.
        p.setFee(ArithUtil.sub(p.getMoney(), p.getFeeExpend()));
        p.setRemark(cursor.getString(cursor.getColumnIndexOrThrow("extra")));
        p.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        p.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        p.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        p.setOutOfDate(false);
        // Both dates are parsed at day level. A plan due before today that is not at status 2 is
        // marked out of date, with outdatefee money minus paid; due yesterday, 100 with 40 paid
        // gives 60.
        Date d1 = CalendarUtils.getDay(p.getDate());
        Date d2 = CalendarUtils.getDay(CalendarUtils.getTime("yyyy-MM-dd"));
        if (d1.getTime() < d2.getTime() && p.getStatus() != 2) {
            p.setOutOfDate(true);
            p.setOutdatefee(p.getMoney() - p.getFeeExpend());
        }
        // Pass true only for queries that select the contractname and customername aliases;
        // otherwise getColumnIndexOrThrow throws.
        if (isJoinContract) {
            Pact contract = new Pact();
            contract.setName(cursor.getString(cursor.getColumnIndexOrThrow("contractname")));
            Customer customerBean = new Customer();
            customerBean.setName(cursor.getString(cursor.getColumnIndexOrThrow("customername")));
            contract.setCustomer(customerBean);
            p.setContract(contract);
        }
        p.setUserId(cursor.getString(cursor.getColumnIndex("uid")));
        p.setOpUserID(cursor.getString(cursor.getColumnIndex("lastmodifyuid")));
        return p;
    }



    /**
     * When checkPrivilege is true the base condition is used; otherwise the condition limits rows
     * to the logged-in user, so id 7 gives " USER_ID = 7 ".
     */
    @Override
    protected String getMyPartCondition() {
        if (checkPrivilege()) {
            return super.getMyPartCondition();
        }
        else {
            return String.format(" USER_ID = %d ", AppContext.getInstance().getLoginUser().getId());
        }

    }
}
