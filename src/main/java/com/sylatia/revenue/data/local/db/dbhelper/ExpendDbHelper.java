/*
 * Stores, queries and sums expense records in the local database, mostly through the greenDAO
 * ExpendTable DAO and partly through raw SQL on the legacy expend, receivers, pact and customers
 * tables. Local edits made through saveTable, insert, update, delete and deleteByContractId set
 * subversion to 0. queryNoUpdate then lists the current auth code's subversion-0 rows,
 * updateInfoSubversion stamps them with a version, querySubversion reports the newest version
 * held, and updateInfos merges downloaded rows. delete and deleteByContractId only mark rows
 * invalid, and deleteInvalid later removes invalid rows physically. buildEntity and buildTable
 * convert between table rows and Expend objects, while getReceivers and getBackupExpend map raw
 * cursors, and insert, update and delete(expendId, pactUuid) end by asking PactDbHelper to
 * re-check the pact's status.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ExpendTable;
import com.sylatia.revenue.databaseEntity.ExpendTableDao;
import com.sylatia.revenue.databaseEntity.PactCyclesTable;
import com.sylatia.revenue.databaseEntity.PactCyclesTableDao;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.databaseEntity.PactTableDao;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.backup.BackupReceiverPays;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.entity.newpays.ReviseExpend;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Supplies BaseDbHelper with the expense DAO and the isValid property; several queries start from
 * getMyQueryBuilder, inherited from the base class, and add their own conditions to it.
 */
public class ExpendDbHelper extends BaseDbHelper<ExpendTable> {


    public ExpendDbHelper(Context context) {
        super(context);
    }

    /**
     * Initialised per instance from the application's DAO session. Java runs field initialisers
     * only after super(context) returns, so getTableDao returns null if it is called before the
     * base constructor has finished.
     */
    ExpendTableDao expendTableDao = AppContext.getInstance().getDaoSession().getExpendTableDao();

    @Override
    protected AbstractDao getTableDao() {
        return expendTableDao;
    }

    @Override
    protected Property getValidProperty() {
        return ExpendTableDao.Properties.IsValid;
    }

    @Override
    public long querySubversion() {
        // Sorted by subversion and then lastModifyTime, both descending, and cut to one row, so
        // the result is the highest subversion held locally; with rows at 3, 7 and 7 it returns 7.
        // An empty table yields 0, the same value that marks rows not yet stamped by
        // updateInfoSubversion.
        List<ExpendTable> list = expendTableDao.queryBuilder().orderDesc(ExpendTableDao.Properties.Subversion, ExpendTableDao.Properties.LastModifyTime).limit(1).list();
        if (!list.isEmpty()) {
            return list.get(0).getSubversion();
        }
        return 0;
    }

    @Override
    public void updateInfos(List<ExpendTable> pageList) {
        // Merges a page of downloaded rows by uuid. A matching local row with a non-zero
        // subversion is overwritten by the incoming one; a local row still at subversion 0 has
        // unsent edits, so the incoming copy is skipped and the local change survives. A uuid with
        // no local row is inserted. greenDAO's update matches on the entity's primary key, so the
        // incoming row's id decides which stored row is written.
        for (ExpendTable temp : pageList) {
            List<ExpendTable> list = expendTableDao.queryBuilder().where(ExpendTableDao.Properties.Uuid.eq(temp.getUuid())).limit(1).build().list();
            if (!list.isEmpty()) {
                if (list.get(0).getSubversion() != 0) {
                    expendTableDao.update(temp);
                }
            } else {
                expendTableDao.insert(temp);
            }
        }
    }

    @Override
    public void updateInfoSubversion(int subversion) {
        // Stamps the current auth code's pending rows (subversion 0) with the given version, which
        // takes them out of queryNoUpdate.
        List<ExpendTable> update = expendTableDao.queryBuilder().where(ExpendTableDao.Properties.Subversion.eq(0), ExpendTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
        for (ExpendTable temp : update) {
            temp.setSubversion(subversion);
            expendTableDao.update(temp);
        }
    }

    @Override
    public List<ExpendTable> queryNoUpdate() {
        // Rows at subversion 0 for the current auth code are the ones still waiting for a version
        // stamp. isValid is not filtered, so soft-deleted rows are returned as well.
        QueryBuilder<ExpendTable> expendTableQueryBuilder = expendTableDao.queryBuilder();
        expendTableQueryBuilder.where(ExpendTableDao.Properties.Subversion.eq(0));
        expendTableQueryBuilder.where(ExpendTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return expendTableQueryBuilder.list();
    }

    @Override
    public void deleteInvalid() {
        // Physically removes every row whose isValid is 0, one delete call per row, whatever its
        // subversion or auth code.
        List<ExpendTable> invalid = expendTableDao.queryBuilder().where(ExpendTableDao.Properties.IsValid.eq(0)).list();
        for (ExpendTable item : invalid) {
            expendTableDao.delete(item);
        }
    }

    /**
     * Upserts by uuid, after wiping the table when clearFirst is true. Any exception ends the loop
     * and returns false; nothing here rolls back, so rows written before the failure, and the
     * earlier deleteAll, stay in effect.
     */
    public boolean saveTableList(List<ExpendTable> infos, boolean clearFirst) {
        boolean result = false;
        try {
            if (clearFirst) {
                expendTableDao.deleteAll();
            }
            for (ExpendTable expendTable : infos) {
                if (queryByUuid(expendTable.getUuid()) != null) {
                    expendTableDao.update(expendTable);
                } else {
                    expendTableDao.insert(expendTable);
                }
            }
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public ExpendTable queryByUuid(String uuid) {
        // A null or empty uuid returns null without querying, which also sends saveTable's rows
        // with an empty uuid down its insert path.
        if (StringUtils.isEmpty(uuid)) {
            return null;
        }
        List<ExpendTable> list = expendTableDao.queryBuilder().where(ExpendTableDao.Properties.Uuid.eq(uuid)).limit(1).build().list();

        return list.isEmpty() ? null : list.get(0);
    }


    /**
     * Valid rows, newest expendTime first and then newest lastModifyTime. When expendTime is
     * given, only rows in the same calendar year and month as that date are kept.
     */
    public List<ExpendTable> queryTableList(String expendTime) {
        QueryBuilder<ExpendTable> where = expendTableDao.queryBuilder();
        where.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.isNotEmpty(expendTime)) {
            // Both sides go through strftime('%Y-%m', ...), so any day of the wanted month matches
            // every row in that month. If the argument is not a date SQLite can parse, date(?)
            // yields NULL, the comparison is never true, and the result is empty.
            String case1 = "strftime('%Y-%m', " + ExpendTableDao.Properties.ExpendTime.columnName + ")=strftime('%Y-%m', date(?))";
            where.where(new WhereCondition.StringCondition(case1, expendTime));
        }
        where.orderDesc(ExpendTableDao.Properties.ExpendTime, ExpendTableDao.Properties.LastModifyTime);
        return where.build().list();
    }


    /**
     * Counts valid rows for one customer as a long; the uuid is matched literally, with no check
     * for an empty value.
     */
    public long queryCountByCustomerUuid(String customerUuid) {
        QueryBuilder<ExpendTable> where = expendTableDao.queryBuilder();
        where.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        where.where(ExpendTableDao.Properties.CustomerUUID.eq(customerUuid));
        return where.count();
    }

    /**
     * Writes each Expend with insertOrReplace, so a row whose primary key already exists is
     * replaced rather than rejected. The pact uuid is taken from the attached contract when there
     * is one, lastModifyTime is overwritten with the current time, and the method returns true
     * whenever no exception escapes.
     */
    public boolean insertBatch(List<Expend> list, boolean isClean) {
        for (int i = 0; i < list.size(); i++) {
            Expend expend = list.get(i);
            ExpendTable value = buildTable(expend);
            // The pact comes from the attached contract; without one the row keeps the
            // expense's own contractUUID.
            if (expend.getContract() != null)
                value.setPactUUID(expend.getContract().getGuid());
            value.setLastModifyTime(CalendarUtils.getTime("yyyy-MM-dd HH:mm:ss"));
            expendTableDao.insertOrReplace(value);
        }
        return true;
    }


    /**
     * Converts revised expenses to ContentValues keyed by the legacy expend table's column names
     * and hands them to the base class's insertBatch for table expend. Every row gets syncStatus
     * 2, which is exactly the set deleteWithOldSyncStatus later removes. Returns false, after
     * printing the stack trace, if the batch insert throws.
     */
    public boolean insertBatch(List<ReviseExpend> list) {
        ContentValues[] values = new ContentValues[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ReviseExpend payTable = list.get(i);
            ContentValues value = new ContentValues();
            if (payTable.getUuid() != null || StringUtils.isEmpty(payTable.getUuid())) {
                value.put("uuid", payTable.getUuid());
            }

            if (payTable.getPactUUID() != null || StringUtils.isEmpty(payTable.getPactUUID())) {
                value.put("contracId", payTable.getPactUUID());
            }

            value.put("status", payTable.getStatus());
            value.put("syncStatus", 2); //是否需要上传

            value.put("fee", StringUtils.toFloat2String(payTable.getFee()));
            value.put("currency", payTable.getCurrency()); //货币种类
            value.put("expendTime", payTable.getExpendTime());
            if (payTable.getExpendWay() != 0) {
                value.put("receiveWay", payTable.getExpendWay());
            } else {
                value.put("receiveWay", ReceiveWays.BANKTRANSFER.getValue()); //自动转为 收款方式为银行转账
            }
            value.put("receiveNumber", payTable.getExpendNumber()); //收款号
            value.put("companyId", payTable.getAuthCode());
            value.put("createdTime", StringUtils.toString(payTable.getCreateTime()));
            value.put("lastModifyTime", StringUtils.toString(payTable.getLastModifyTime()));
            // The revision's extra text is stored in the remark column, which getReceivers reads
            // back as remark and getBackupExpend as extra.
            value.put("remark", payTable.getExtra());
            value.put("customerUUID", payTable.getCustomerUUID()); //客户id
            value.put("categoryUUID", payTable.getCategoryUUID()); //分类id

            value.put("uid", payTable.getUserID()); //创建者
            value.put("lastmodifyuid", payTable.getOpUserID()); //最后修改人

            values[i] = value;
        }
        boolean result = false;
        try {
            insertBatch("expend", values);//批量插入数据库
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Counts valid rows tied to one pact; builder.count() returns a long, which is narrowed to int
     * through StringUtils.toInt.
     */
    public int findCount(String contractId) {
        QueryBuilder<ExpendTable> builder = expendTableDao.queryBuilder();
        builder.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        builder.where(ExpendTableDao.Properties.PactUUID.eq(contractId));
        return StringUtils.toInt(builder.count());
    }

    /**
     * 查找最新修改时间
     */
    public String findMaxLastMotifyTime() {
        // Latest lastModifyTime among expend rows with no contract, further narrowed by the base
        // class's getNotDeleted2 and getNotFlowCash fragments, appended to the SQL as they are.
        String maxLastLastModifyTime = "";
        StringBuffer sql = new StringBuffer("select max(lastModifyTime) from expend where (contracId is null or contracId='')").append(getNotDeleted2()).append(getNotFlowCash());
        Cursor cursor = null;
        try {
            cursor = databaseManager.openDatabase().rawQuery(sql.toString(), null);
            // max() without GROUP BY always returns one row, so with no matching rows the value
            // read is NULL and null is returned; the empty string comes back only when the query
            // throws.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    maxLastLastModifyTime = cursor.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxLastLastModifyTime;
    }


    /**
     * 查询付款时间在某个月的总额
     */
    public double queryExpendFeeByMonth(String customerUuid, String expendTime) {
        // Sums fee in Java over the matching rows. The month filter comes from
        // StringUtils.getStrictTimeCondition and is skipped for an empty expendTime; the customer
        // filter is skipped for an empty uuid, so two empty arguments sum every row the base
        // builder returns.
        QueryBuilder<ExpendTable> myQueryBuilder = getMyQueryBuilder();

        if (StringUtils.isNotEmpty(expendTime)) {
            //按月对传入的时间解析
            String strictEndTimeCondition = StringUtils.getStrictTimeCondition(ExpendTableDao.Properties.ExpendTime.columnName, expendTime);
            myQueryBuilder.where(new WhereCondition.StringCondition(strictEndTimeCondition));
        }

        if (StringUtils.isNotEmpty(customerUuid)) {
            myQueryBuilder.where(ExpendTableDao.Properties.CustomerUUID.eq(customerUuid));
        }

        double sum = 0.0;
        List<ExpendTable> list = myQueryBuilder.build().list();
        for (ExpendTable entity : list) {
            sum += entity.getFee();
        }
        return sum;
    }


    /**
     * 计算截至某时间的支出总额
     */
    public double queryCurrentExpend(String expendTime) {
        // Sums fee over valid rows straight from the greenDAO table EXPEND_TABLE, optionally up to
        // expendTime. The bound is a plain text comparison, so it follows string order: with a
        // bound of a bare date D, a row stamped "D 10:00:00" is longer, sorts after D and is left
        // out.
        double result = 0;
        Cursor cursor = null;
        // Only valid rows are summed; soft-deleted ones wait for deleteInvalid and must not count.
        String sql = String.format("select sum(%s) from %s where %s = ? ", ExpendTableDao.Properties.Fee.columnName, "EXPEND_TABLE", ExpendTableDao.Properties.IsValid.columnName);
        String valid = String.valueOf(CommonEnum.IS_VALID_VALID.getValue());
        String[] params = new String[]{valid};
        if (StringUtils.isNotEmpty(expendTime)) {
            sql += String.format(" and %s <= ? ", ExpendTableDao.Properties.ExpendTime.columnName);
            params = new String[]{valid, expendTime};
        }
        cursor = AppContext.getInstance().getDaoSession().getDatabase().rawQuery(sql, params);
        // An aggregate with no GROUP BY always yields one row, so this branch runs even when no
        // row matches, and the sum read is then NULL.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = ArithUtil.round(cursor.getDouble(0), 2);
        }
        cursor.close();
        return result;
    }

    /**
     * 查找最早收款时间
     */
    public String finMinReceiveTime() {
        String receiveTime = "";
        // date() drops any time part, so the result is a plain date string, the earliest among
        // rows passing getNotDeleted2. No matching rows gives NULL, and the empty string is
        // returned only when the query fails.
        StringBuffer buffer = new StringBuffer("select min(date(expendTime)) from expend where 1=1").append(getNotDeleted2());
        Cursor cursor = null;
        try {
            cursor = databaseManager.openDatabase().rawQuery(buffer.toString(), null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                receiveTime = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return receiveTime;
    }

    /**
     * 查询某段日子里的总交款
     */
    public double queryReceivedBetweenDay(String lastTime, String presentTime) {
        // Sums fee over valid rows whose expendTime date falls in the half-open range from
        // lastTime up to but excluding presentTime; either bound is dropped when empty. Passing
        // the first days of two consecutive months therefore covers exactly the first month, and
        // equal bounds match nothing.
        QueryBuilder<ExpendTable> where = expendTableDao.queryBuilder();
        where.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.isNotEmpty(lastTime)) {
            String case1 = "date(" + ExpendTableDao.Properties.ExpendTime.columnName + ")>=date(?)";
            where.where(new WhereCondition.StringCondition(case1, lastTime));
        }

        if (StringUtils.isNotEmpty(presentTime)) {
            String case1 = "date(" + ExpendTableDao.Properties.ExpendTime.columnName + ")<date(?)";
            where.where(new WhereCondition.StringCondition(case1, presentTime));
        }

        List<ExpendTable> list = where.build().list();
        double sum = 0;
        for (ExpendTable t : list) {
            sum += t.getFee();
        }
        return sum;
    }


    /**
     * 查询某段日子里的交款 没有送款的
     *
     * @param lastTime    某日期
     * @param presentTime 另一日期
     */
    public double queryReceivedCashFloBetweenDay(String lastTime, String presentTime) {
        // Raw SQL against the receivers table rather than expend: sums fee for rows passing
        // getNotDeleted2 whose receiveWay is the cash-flow way and whose receiveTime date lies
        // from lastTime up to but excluding presentTime. Both bounds are always passed as
        // parameters through generateParams. Returns 0 if the query throws.
        StringBuffer sql = new StringBuffer("select sum(fee) from receivers where 1=1").append(getNotDeleted2()).append(" and date(receiveTime)>=date(?)").append(" and date(receiveTime)<date(?)");
        List<String> p = new ArrayList<>();
        p.add(lastTime);
        p.add(presentTime);
        sql.append(" and receiveWay=" + ReceiveWays.CASHFLOW.getValue());
        double result = 0;
        Cursor cursor = null;
        try {
            cursor = databaseManager.openDatabase().rawQuery(sql.toString(), generateParams(p));
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = ArithUtil.round(cursor.getDouble(0), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 查询历史的交款
     */
    public double queryHistoryReceived(String expendTime) {
        // Sums fee from receivers joined to pact and customers, keeping only rows whose pact is
        // not in the deleted status, that pass getNotFlowCash, and whose own status is NULL or not
        // 0. A non-empty expendTime limits the sum to that calendar month of receiveTime.
        StringBuffer sql = new StringBuffer("select sum(fee) from receivers a, pact b  ,customers c where a.contracId=b.uuid and b.customerId=c.uuid");
        sql.append(" and b.status<>" + ContractStatus.DELETED.getValue());
        String[] params = null;
        if (StringUtils.isNotEmpty(expendTime)) {
            sql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', receiveTime)");
            params = new String[]{expendTime};
        }
        sql.append(getNotFlowCash()).append(" and (a.status is null or a.status<>0)");
        double result = 0;
        Cursor cursor = null;
        try {
            cursor = databaseManager.openDatabase().rawQuery(sql.toString(), params);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = ArithUtil.round(cursor.getDouble(0), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }


    /**
     * Inserts the converted row exactly as built, without the uuid, time, user, auth-code or
     * subversion stamps that insert adds and without the pact status check; it returns 1 whenever
     * insert does not throw.
     */
    public int insertOnlyReceiver(Expend expend) {
        ExpendTable entity = buildTable(expend);
        expendTableDao.insert(entity);
        return 1;
    }

    /**
     * 查询本月付款
     */
    public double queryCurrentMonthPaid(String currentMonthFirstDay) {
        // Sums non-cash-flow payments in one month: rows from the base builder in the same year
        // and month as currentMonthFirstDay, with expendWay not equal to the cash-flow way. Any
        // day of the month works as the argument, since only year and month are compared.
        QueryBuilder<ExpendTable> myQueryBuilder = getMyQueryBuilder();

        if (StringUtils.isNotEmpty(currentMonthFirstDay)) {
            String caseSentence = "strftime('%Y-%m'," + ExpendTableDao.Properties.ExpendTime.columnName + ")=strftime('%Y-%m', date(?))";
            myQueryBuilder.where(new WhereCondition.StringCondition(caseSentence, currentMonthFirstDay));
        }
        myQueryBuilder.where(ExpendTableDao.Properties.ExpendWay.notEq(ReceiveWays.CASHFLOW.getValue()));
        double sum = 0.0;
        List<ExpendTable> list = myQueryBuilder.build().list();
        for (ExpendTable entity : list) {
            sum += entity.getFee();
        }
        return sum;
    }

    /**
     * Upserts a table row edited locally. Creator and modifier are both set to the current login
     * user, on update as well, and subversion 0 puts the row back into queryNoUpdate. Only a new
     * row gets createTime, plus a random uuid when it has none.
     */
    public ExpendTable saveTable(ExpendTable expendTable) {
        long uid = StringUtils.toLong(AppContext.getInstance().getLoginUser().getId());
        String time = CalendarUtils.getTime();

        expendTable.setUserID(uid);
        expendTable.setOpUserID(uid);
        expendTable.setLastModifyTime(time);
        expendTable.setSubversion(0);

        // queryByUuid returns null for an empty uuid, so such a row always takes this insert
        // branch and receives a fresh uuid before it is inserted.
        if (queryByUuid(expendTable.getUuid()) == null) {
            if (StringUtils.isEmpty(expendTable.getUuid())) {
                expendTable.setUuid(UUID.randomUUID().toString());
            }
            expendTable.setCreateTime(time);
            expendTableDao.insert(expendTable);
        } else {
            expendTableDao.update(expendTable);
        }
        return expendTable;
    }

    /**
     * 仅仅添加一条收款记录
     */
    public void insert(Expend expend) {
        // Adds one new expense, stamping a uuid if missing, the valid flag, subversion 0, status
        // 1, creation and modification times, the current auth code, and creator and modifier ids.
        // The login user id goes through Long.parseLong, which throws NumberFormatException for a
        // non-numeric id before anything is written.
        ExpendTable entity = buildTable(expend);
        if (StringUtils.isEmpty(entity.getUuid())) {
            entity.setUuid(UUID.randomUUID().toString());
        }
        entity.setIsValid(1l);
        entity.setSubversion(0);
        entity.setStatus(1); //有效状态
        entity.setCreateTime(CalendarUtils.getTime());
        entity.setLastModifyTime(CalendarUtils.getTime());
        entity.setAuthCode(AppContext.getInstance().getAuthCode());
        entity.setUserID(Long.parseLong(AppContext.getInstance().getLoginUser().getLoginUserId()));
        entity.setOpUserID(Long.parseLong(AppContext.getInstance().getLoginUser().getLoginUserId()));
        expendTableDao.insert(entity);

        //检查更新合同是否付款中
        PactDbHelper pactDbHelper = new PactDbHelper(AppContext.getInstance());
        // The pact check runs only after the insert, so whatever it reads already includes the new
        // expense.
        pactDbHelper.checkUpdatePactStatus(expend.getContractUUID());
    }


    /**
     * Replaces a stored expense with every field from expend, forcing status 1, subversion 0, a
     * fresh lastModifyTime and the current user as modifier. greenDAO's update matches on the
     * primary key, so expend must carry the id of an existing row; uuid, createTime and isValid
     * are taken from expend as they are.
     */
    public void update(Expend expend) {
        ExpendTable entity = buildTable(expend);
        entity.setLastModifyTime(CalendarUtils.getTime());
        entity.setStatus(1); //有效状态
        entity.setSubversion(0);
        entity.setOpUserID(AppContext.getInstance().getLoginUser().getId());
        expendTableDao.update(entity);

        //检查更新合同是否付款中
        PactDbHelper pactDbHelper = new PactDbHelper(AppContext.getInstance());
        pactDbHelper.checkUpdatePactStatus(expend.getContractUUID());
    }

    /**
     * 查询整个合同的付款
     *
     * @param pactUUID 合同的Guid
     */
    public double queryExpendTotalByPactUUID(String pactUUID) {
        // Sums fee over every valid row for one pact, cash-flow rows included, unlike the paid
        // total in getReceived.
        QueryBuilder<ExpendTable> where = expendTableDao.queryBuilder();
        where.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        where.where(ExpendTableDao.Properties.PactUUID.eq(pactUUID));
        double sum = 0.0;
        List<ExpendTable> list = where.build().list();
        for (ExpendTable t : list) {
            sum += t.getFee();
        }
        return sum;
    }

    /**
     * Sums fee over the list from queryTotalByMonth, so both apply the same month and customer
     * filtering.
     */
    public double queryTotal(String month, String customerUuid) {
        double sum = 0.0;
        List<Expend> list = queryTotalByMonth(month, customerUuid);
        for (Expend entity : list) {
            sum += entity.getFee();
        }
        return sum;
    }


    /**
     * 查询某个月的总收款 如果month为空字符串 则查询总收款
     */
    public List<Expend> queryTotalByMonth(String month, String customerUuid) {
        // The whole filter is one SQL fragment from StringUtils.getTimeCondition, built from the
        // column name, the month and the customer uuid together.
        QueryBuilder<ExpendTable> myQueryBuilder = getMyQueryBuilder();
        String expendMonthCondition = StringUtils.getTimeCondition(ExpendTableDao.Properties.ExpendTime.columnName, month, customerUuid);
        myQueryBuilder.where(new WhereCondition.StringCondition(expendMonthCondition));
        List<ExpendTable> list = myQueryBuilder.build().list();
        return buildEntities(list);
    }

    /**
     * 查询某个合同全部的交款
     */
    public List<ExpendTable> queryExpendTableListByPactUuid(String contractUUID) {
        // Oldest first: ascending expendTime, then ascending id for rows sharing the same time,
        // the reverse of the other list queries here.
        QueryBuilder<ExpendTable> where = expendTableDao.queryBuilder();
        where.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        where.where(ExpendTableDao.Properties.PactUUID.eq(contractUUID));
        where.orderAsc(ExpendTableDao.Properties.ExpendTime, ExpendTableDao.Properties.Id);
        return where.build().list();
    }

    /**
     * 传入categoryUUID、年份、月份 来查询某年或某月某类别的总支出
     */
    public double queryTotalByCategoryUuid(String categoryUUID, String year, String month) {
        // Sums fee over rows from the base builder, each filter applied only when its argument is
        // non-empty. year and month are compared directly with strftime output rather than passed
        // through date(), so year must be a four-digit year and month a four-digit year, a dash
        // and a two-digit month; a full date in either matches nothing. Giving both keeps only
        // rows that satisfy both.
        QueryBuilder<ExpendTable> myQueryBuilder = getMyQueryBuilder();
        if (StringUtils.isNotEmpty(categoryUUID)) {
            myQueryBuilder.where(ExpendTableDao.Properties.CategoryUUID.eq(categoryUUID));
        }

        if (StringUtils.isNotEmpty(year)) {
            String yearCaseSentence = "strftime('%Y', " + ExpendTableDao.Properties.ExpendTime.columnName + ")=?";
            myQueryBuilder.where(new WhereCondition.StringCondition(yearCaseSentence, year));
        }

        if (StringUtils.isNotEmpty(month)) {
            String receiveTimeCaseSentence = "strftime('%Y-%m', " + ExpendTableDao.Properties.ExpendTime.columnName + ")=?";
            myQueryBuilder.where(new WhereCondition.StringCondition(receiveTimeCaseSentence, month));
        }

        double sum = 0.0;
        List<ExpendTable> list = myQueryBuilder.build().list();
        for (ExpendTable entity : list) {
            sum += entity.getFee();
        }
        return sum;
    }

    /**
     * 统计类别下支出的数量
     */
    public long queryCountByCategoryUuid(String categoryUUID) {
        // Counts valid rows in one category as a long; the uuid is matched literally.
        QueryBuilder<ExpendTable> builder = expendTableDao.queryBuilder();
        builder.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        builder.where(ExpendTableDao.Properties.CategoryUUID.eq(categoryUUID));
        return builder.count();
    }

    /**
     * 删除关联该合同的交款
     */
    public void deleteByContractId(String contractUUID) {
        // Soft-deletes every row tied to the pact, including rows that are already invalid, which
        // also get a new lastModifyTime and modifier. Subversion 0 puts them back into
        // queryNoUpdate. No pact status check follows here, unlike delete(expendId, pactUuid).
        QueryBuilder<ExpendTable> builder = expendTableDao.queryBuilder();
        builder.where(ExpendTableDao.Properties.PactUUID.eq(contractUUID));
        List<ExpendTable> list = builder.build().list();
        for (ExpendTable temp : list) {
            temp.setSubversion(0);
            temp.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            temp.setLastModifyTime(CalendarUtils.getTime());
            temp.setOpUserID(StringUtils.toLong(AppContext.getInstance().getLoginUser().getId()));
            expendTableDao.update(temp);
        }
    }

    /**
     * 根据expenid删除交款
     */
    public void delete(String expendId, String pactUuid) {
        // The soft delete runs first, so the pact status check that follows already sees the
        // expense as invalid.
        delete(expendId);
        //检查更新合同是否付款中
        PactDbHelper pactDbHelper = new PactDbHelper(AppContext.getInstance());
        pactDbHelper.checkUpdatePactStatus(pactUuid);
    }

    /**
     * 根据expendId删除交款
     */
    public void delete(String expendId) {
        // Soft-deletes rows with this uuid, limited to what the base builder returns, and sets
        // them back to subversion 0; an unknown uuid changes nothing.
        QueryBuilder<ExpendTable> where = getMyQueryBuilder();
        where.where(ExpendTableDao.Properties.Uuid.eq(expendId));
        List<ExpendTable> list = where.build().list();
        for (ExpendTable temp : list) {
            temp.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            temp.setSubversion(0);
            temp.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            temp.setLastModifyTime(CalendarUtils.getTime());
            expendTableDao.update(temp);
        }
    }


    /**
     * Sums fee over rows from the base builder that satisfy the time condition
     * StringUtils.getTimeCondition builds from the column name, year, offset and interval.
     */
    public double queryTotalPaid(int year, int offset, int interval) {
        Double sum = 0.0;
        QueryBuilder<ExpendTable> myQueryBuilder = getMyQueryBuilder();

        String caseSentence = StringUtils.getTimeCondition(ExpendTableDao.Properties.ExpendTime.columnName, year, offset, interval);
        myQueryBuilder.where(new WhereCondition.StringCondition(caseSentence));

        List<ExpendTable> list = myQueryBuilder.build().list();
        for (ExpendTable entity : list) {
            sum += entity.getFee();
        }
        return sum;
    }

    /**
     * 分页 查询有关联合同的收款
     *
     * @param page    页码
     * @param receive 查询参数
     */
    public List<Expend> query(int page, Expend receive) {
        // Reads expenses joined to a contract and customer with raw SQL over the receivers,
        // contracts and customers tables. Rows are dropped by the flow-cash fragment, for
        // contracts whose status is 100, and for customers or receivers whose status is 0. Every
        // filter value from receive is bound as a parameter.
        List<Expend> result = new ArrayList<Expend>();
        Cursor cursor = null;
        StringBuffer sql = new StringBuffer();
        sql.append("select a.*" + ",b.name as contractName" + ",b.status" + ",c.name as customerName" + " from receivers a, contracts b" + ",customers c" + " where 1=1 " + " and a.contracId=b.uuid and b.customerId=c.uuid");

        sql.append(getNotFlowCash());
        sql.append(" and (b.status is null or b.status<>100) and (c.status is null or c.status<>0)");
        sql.append(" and (a.status is null or a.status<>0)");

        List<String> params = new ArrayList<>();
        if (StringUtils.isNotEmpty(receive.getReceiveTime())) {
            sql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', a.receiveTime)");
            params.add(receive.getReceiveTime());
        }

        if (StringUtils.isNotEmpty(receive.getSearchInfo())) {
            sql.append(" and (upper(b.name) like ? or upper(c.name) like ? )");
            // The search text and both names are upper-cased, which makes the substring match
            // case-insensitive; the same pattern is bound twice, once for each placeholder.
            params.add("%" + receive.getSearchInfo().toUpperCase() + "%");
            params.add("%" + receive.getSearchInfo().toUpperCase() + "%");
        }
        // Newest receive date first, ties broken by highest _id. The limit that follows uses a
        // page size of 10000 with pages starting at 1: page 1 reads from offset 0 and page 3 from
        // offset 20000.
        sql.append(" order by date(a.receiveTime) desc ,_id desc");
        //分页
        sql.append(" limit " + 10000 + " offset " + (page - 1) * 10000);

        try {
            cursor = databaseManager.openDatabase().rawQuery(sql.toString(), params.isEmpty() ? null : params.toArray(new String[0]));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // getReceivers already created a Pact holding only the contract uuid; the
                    // joined names, status and customer are added to that same object.
                    Expend receivers = getReceivers(cursor);
                    Customer customer = new Customer();
                    customer.setName(cursor.getString(cursor.getColumnIndexOrThrow("customerName")));
                    Pact contract = receivers.getContract();
                    contract.setName(cursor.getString(cursor.getColumnIndexOrThrow("contractName")));
                    contract.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                    contract.setCustomer(customer);
                    receivers.setContract(contract);
                    result.add(receivers);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 获取没有合同的交款
     */
    public List<Expend> queryPureExpend() {
        // Only rows whose pact uuid is exactly the empty string count as having no pact; in SQL a
        // NULL pact uuid does not equal '' and is left out.
        List<Expend> list = new ArrayList<>();
        QueryBuilder<ExpendTable> myQueryBuilder = getMyQueryBuilder();
        myQueryBuilder.where(ExpendTableDao.Properties.PactUUID.eq(""));
        List<ExpendTable> infos = myQueryBuilder.list();

        return buildEntities(infos);
    }


    /**
     * 根据时间查询费用
     *
     * @param searchInfo       搜索参数
     * @param queryTimeType    querytime 1到年 其他到月
     * @param queryTime        查询时间
     * @param categoryQueryKey 类别的uuid
     */
    public List<Expend> queryFactPay(String searchInfo, int queryTimeType, String queryTime, String categoryQueryKey) {
        // Loads rows from the base builder, filtered in SQL by year or month and by category and
        // ordered newest first, then applies searchInfo in Java.
        List<Expend> expends = new ArrayList<>();

        QueryBuilder<ExpendTable> myQueryBuilder = getMyQueryBuilder();

        if (StringUtils.isNotEmpty(queryTime)) {
            // queryTimeType 1 compares only the year of queryTime; any other value compares year
            // and month.
            if (queryTimeType == 1) {
                String receiveTimeCaseSentence = "strftime('%Y', " + ExpendTableDao.Properties.ExpendTime.columnName + ")=strftime('%Y', date(?))";
                myQueryBuilder.where(new WhereCondition.StringCondition(receiveTimeCaseSentence, queryTime));
            } else {
                String receiveTimeCaseSentence = "strftime('%Y-%m', " + ExpendTableDao.Properties.ExpendTime.columnName + ")=strftime('%Y-%m', date(?))";
                myQueryBuilder.where(new WhereCondition.StringCondition(receiveTimeCaseSentence, queryTime));
            }
        }

        if (StringUtils.isNotEmpty(categoryQueryKey)) {
            myQueryBuilder.where(ExpendTableDao.Properties.CategoryUUID.eq(categoryQueryKey));
        }

        //按交款时间降序，最后修改时间降序
        myQueryBuilder.orderDesc(ExpendTableDao.Properties.ExpendTime, ExpendTableDao.Properties.LastModifyTime);
        List<ExpendTable> list = myQueryBuilder.build().list();

        for (ExpendTable expendTable : list) {
            Expend expend = buildEntity(expendTable);
            // The search is a case-sensitive String.contains, tried first on the linked pact's
            // name when getPactTb returns one, then on the remark; a row is added once even if
            // both match.
            if (StringUtils.isNotEmpty(searchInfo)) {
                PactTable pactTb = expend.getPactTb(true);
                if (pactTb != null && pactTb.getName().contains(searchInfo)) {
                    expends.add(expend);
                } else if (expend.getRemark().contains(searchInfo)) {
                    expends.add(expend);
                }
            } else {
                expends.add(expend);
            }
        }
        return expends;
    }


    /**
     * 分别查询合同的合同额、已付、欠款、待付，最后一项固定为0
     */
    public double[] getReceived(String uuid) {
        // Returns five numbers for one pact: [0] the pact's fee, [1] the sum of its expenses from
        // the base builder excluding the cash-flow way, [2] the pact's unexpended fee, [3]
        // toExpendFee from one valid cycle row, and [4] always 0. The first four are filled only
        // when a pact with this uuid exists and is not in the deleted status; otherwise every
        // entry stays 0.
        double[] result = new double[5];
        // 合同的合同额和欠款
        List<PactTable> pact = AppContext.getInstance().getDaoSession().getPactTableDao().queryBuilder().where(PactTableDao.Properties.Uuid.eq(uuid), PactTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue())).limit(1).build().list();
        if (!pact.isEmpty()) {
            PactTable table = pact.get(0);
            result[0] = ArithUtil.round(table.getFee(), 2);
            result[2] = ArithUtil.round(table.getFeeUnexpendd(), 2);
            QueryBuilder<ExpendTable> myQueryBuilder1 = getMyQueryBuilder();
            myQueryBuilder1.where(ExpendTableDao.Properties.PactUUID.eq(uuid));
            myQueryBuilder1.where(ExpendTableDao.Properties.ExpendWay.notEq(ReceiveWays.CASHFLOW.getValue()));
            for (ExpendTable expendTable : myQueryBuilder1.build().list()) {
                result[1] += expendTable.getFee();
            }
            result[1] = ArithUtil.round(result[1], 2);

            // 合同的待计费
            List<PactCyclesTable> list = AppContext.getInstance().getDaoSession().getPactCyclesTableDao().queryBuilder().where(PactCyclesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue())).where(PactCyclesTableDao.Properties.PactUUID.eq(uuid)).limit(1).build().list();
            if (!list.isEmpty()) {
                PactCyclesTable temp = list.get(0);
                result[3] = ArithUtil.round(temp.getToExpendFee(), 2);
            }
        }

        result[4] = 0;
        return result;
    }

    /**
     * 查询合同的全部交款
     */
    public List<Expend> query(String contrtacId, boolean isDraft) {
        // Valid rows, newest expendTime and then lastModifyTime first; an empty contrtacId drops
        // the pact filter and returns every valid row.
        List<Expend> list = new ArrayList<>();
        QueryBuilder<ExpendTable> where = expendTableDao.queryBuilder();
        where.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.isNotEmpty(contrtacId)) {
            where.where(ExpendTableDao.Properties.PactUUID.eq(contrtacId));
        }
        where.orderDesc(ExpendTableDao.Properties.ExpendTime, ExpendTableDao.Properties.LastModifyTime);
        List<ExpendTable> expendTables = where.build().list();
        for (ExpendTable temp : expendTables) {
            list.add(buildEntity(temp));
        }
        return list;
    }

    /**
     * 查询合同最后一次交款时间
     */
    public String queryLastExpendTimeByPactUuid(String contractUUId) {
        // An empty uuid and a pact with no valid rows both give the empty string; otherwise the
        // expendTime of the newest row, ties on expendTime broken by the latest lastModifyTime.
        if (StringUtils.isEmpty(contractUUId)) {
            return "";
        }
        QueryBuilder<ExpendTable> where = expendTableDao.queryBuilder();
        where.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        where.where(ExpendTableDao.Properties.PactUUID.eq(contractUUId));
        where.orderDesc(ExpendTableDao.Properties.ExpendTime, ExpendTableDao.Properties.LastModifyTime);
        List<ExpendTable> expendTables = where.limit(1).build().list();
        return expendTables.isEmpty() ? "" : expendTables.get(0).getExpendTime();
    }


    /**
     * 查询没有关联合同的交款
     */
    public List<BackupReceiverPays> queryToUpload() {
        // Reads every row of the legacy expend table with no contract, valid or not, mapped for
        // backup through getBackupExpend. A query failure is printed and yields whatever rows were
        // collected before it.
        Logger.e("sync", "查询纯支出");
        List<BackupReceiverPays> list = new ArrayList<>();
        Cursor cursor = null;
        StringBuffer sql = new StringBuffer("select * from expend where 1=1 and (contracId='' or contracId is null)");
        try {
            cursor = databaseManager.openDatabase().rawQuery(sql.toString(), null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(getBackupExpend(cursor));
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
     * 查询某个合同下的交款
     */
    public List<Expend> queryToUpload(String contractGuid) {
        // Rows passing getNotFlowCash, optionally for one contract, newest by date(expendTime) and
        // then by highest _id; each is mapped through getReceivers, so it carries a Pact holding
        // only its uuid.
        List<Expend> list = new ArrayList<>();
        Cursor cursor = null;
        StringBuffer sql = new StringBuffer("select * from expend where 1=1 ");
        sql.append(getNotFlowCash());
        String[] params = null;
        if (StringUtils.isNotEmpty(contractGuid)) {
            sql.append(" and contracId= ?");
            params = new String[]{
                    contractGuid
            };
        }
        sql.append(" order by date(expendTime) desc,_id desc");
        try {
            cursor = databaseManager.openDatabase().rawQuery(sql.toString(), params);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(getReceivers(cursor));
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
     * 查找最后一条收款guid
     */
    public String findLast(String contracId) {
        // Uses the same ordering as findLastReceiver, so both pick the same row: the latest
        // expense date, and among rows on that day the highest _id. Returns the empty string when
        // nothing matches or the query fails.
        String lastReceiverGuid = "";
        StringBuffer sql = new StringBuffer("select uuid from expend where 1=1 ").append(getNotFlowCash()
        ).append(getNotDeleted2()).
                append(" and contracId=? order by date(expendTime) desc,_id desc limit 1 ");

        String[] params = new String[]{contracId};

        Cursor cursor = null;
        try {
            cursor = databaseManager.openDatabase().rawQuery(sql.toString(), params);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                lastReceiverGuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lastReceiverGuid;
    }

    /**
     * 查询最后一次收款
     */
    public Expend findLastReceiver(String contractGuid) {
        // Returns the full newest expense for the contract, mapped through getReceivers, or null
        // when nothing matches or the query throws.
        Expend expend = null;
        StringBuffer sql = new StringBuffer("select * from expend where 1=1 ").append(getNotFlowCash()
        ).append(getNotDeleted2()).
                append(" and contracId=? order by date(expendTime) desc,_id desc limit 1 ");

        String[] params = new String[]{contractGuid};

        Cursor cursor = null;
        try {
            cursor = databaseManager.openDatabase().rawQuery(sql.toString(), params);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                expend = getReceivers(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return expend;
    }

    /**
     * 查询 单个交款记录
     */
    public Expend findSingle(String guid) {
        // isValid is not filtered, so a soft-deleted expense is still found; if the uuid occurs
        // more than once, the row with the highest id wins. Null when nothing matches.
        QueryBuilder<ExpendTable> expendTableQueryBuilder = expendTableDao.queryBuilder();
        expendTableQueryBuilder.where(ExpendTableDao.Properties.Uuid.eq(guid));
        expendTableQueryBuilder.orderDesc(ExpendTableDao.Properties.Id);
        List<ExpendTable> list = expendTableQueryBuilder.limit(1).build().list();
        return list.isEmpty() ? null : buildEntity(list.get(0));
    }

    /**
     * 查询最新修改时间
     */
    public String findLatest() {
        String receiveTime = "";
        StringBuffer sql = new StringBuffer();
        // Takes the latest lastModifyTime across expend and five other tables: each inner select
        // yields its table's maximum, union combines them, and the outer max picks the largest.
        // datetime() turns parsable stored text into one layout so values compare as times, and
        // max ignores NULLs from empty tables; if every one is NULL, null is returned.
        sql.append("select max(datetime(lastModifyTime)) from")
                .append("(select max(datetime(lastModifyTime)) as lastModifyTime from expend where 1=1")
                .append(getNotFlowCash()).append(getNotDeleted2())

                .append(" union select max(datetime(lastModifyTime)) as lastModifyTime from pact")
                .append(" union select max(datetime(lastModifyTime)) as lastModifyTime from customers")
                .append(" union select max(datetime(lastModifyTime)) as lastModifyTime from receiverplan")
                .append(" union select max(datetime(lastModifyTime)) as lastModifyTime from pactCycles")
                .append(" union select max(datetime(lastModifyTime)) as lastModifyTime from fileRelationships) ");

        Cursor cursor = null;
        try {
            cursor = databaseManager.openDatabase().rawQuery(sql.toString(), null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                receiveTime = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return receiveTime;
    }

    /**
     * 查询交款流水
     */
    public List<Expend> queryByDay(String day) {
        // Lists valid rows, newest first, for one calendar day when day is given, further limited
        // by getMyPartCondition, so users without the privilege see only their own rows.
        List<Expend> list = new ArrayList<>();
        QueryBuilder<ExpendTable> myQueryBuilder = expendTableDao.queryBuilder();
        myQueryBuilder.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.isNotEmpty(day)) {
            // This matches a single day: year, month and day must all agree.
            String case1 = "strftime('%Y-%m-%d', " + ExpendTableDao.Properties.ExpendTime.columnName + ")=strftime('%Y-%m-%d',date(?))";
            myQueryBuilder.where(new WhereCondition.StringCondition(case1, day));
        }

        String condition = getMyPartCondition();
        myQueryBuilder.where(new WhereCondition.StringCondition(condition));
        myQueryBuilder.orderDesc(ExpendTableDao.Properties.ExpendTime, ExpendTableDao.Properties.LastModifyTime);
        List<ExpendTable> tables = myQueryBuilder.build().list();
        for (ExpendTable expend : tables) {
            list.add(buildEntity(expend));
        }
        return list;
    }

    /**
     * 删除所有老的同步状态的数据
     */
    public void deleteWithOldSyncStatus() {
        // Physically deletes every row with syncStatus 2, the value
        // insertBatch(List<ReviseExpend>) writes; a failure is only printed.
        try {
            databaseManager.openDatabase().execSQL("delete from expend where syncStatus=2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新收付款记录的同步状态
     *
     * @param syncStatus 同步状态
     */
    public void updateSyncStatus(List<BackupReceiverPays> list, int syncStatus) {
        // Each item is updated by uuid in its own statement, setting modifier, syncStatus and
        // lastModifyTime; the first exception stops the loop, so earlier items stay updated and
        // later ones are not touched. An empty list does nothing.
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            for (BackupReceiverPays item : list) {
                String sql = "update " + "expend set lastmodifyuid=?,syncStatus=?," + "lastModifyTime=?";

                String where = " where uuid=?";

                String[] params = new String[]{
                        AppContext.getInstance().getLoginUser().getId() + "",
                        syncStatus + "",
                        CalendarUtils.getTime(),
                        item.getUuid()
                };
                db.execSQL(sql + where, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将表数据转换为实体
     */
    @Override
    public Expend buildEntity(ExpendTable entity) {
        // A null row yields an empty Expend instead of null, so the result is never null. Field
        // names differ between the two sides: expendTime becomes receiveTime, expendWay
        // receivedWay, extra remark, pactUUID contractUUID and uuid guid.
        Expend expend = new Expend();
        if (entity == null) {
            return expend;
        }

        expend.setId(StringUtils.toInt(entity.getId()));
        expend.setFee(StringUtils.toDouble(entity.getFee()));
        expend.setCurrency(StringUtils.toInt(entity.getCurrency()));
        expend.setReceiveTime(StringUtils.toString(entity.getExpendTime()));
        expend.setCreatedTime(StringUtils.toString(entity.getCreateTime()));
        expend.setReceivedWay(StringUtils.toInt(entity.getExpendWay()));
        expend.setReceiveNumber(StringUtils.toString(entity.getExpendNumber()));
        expend.setCustomerUUID(StringUtils.toString(entity.getCustomerUUID()));
        expend.setCategoryUUID(StringUtils.toString(entity.getCategoryUUID()));
        expend.setModifyTime(StringUtils.toString(entity.getLastModifyTime()));
        expend.setStatus(StringUtils.toInt(entity.getStatus()));
        expend.setRemark(StringUtils.toString(entity.getExtra()));
        expend.setAuthCode(StringUtils.toString(entity.getAuthCode()));
        expend.setContractUUID(StringUtils.toString(entity.getPactUUID()));
        expend.setCompanyUuid(StringUtils.toString(entity.getCompanyUUID()));
        expend.setGuid(StringUtils.toString(entity.getUuid()));
        expend.setUserId(StringUtils.toString(entity.getUserID()));
        expend.setOpUserID(StringUtils.toString(entity.getOpUserID()));
        expend.setSubversion(StringUtils.toInt(entity.getSubversion()));
        expend.setIsValid(StringUtils.toInt(entity.getIsValid()));
        return expend;
    }


    /**
     * Maps each Expend field back under the same pairing buildEntity uses. Unlike buildEntity it
     * does not check for null, so a null argument throws NullPointerException.
     */
    public ExpendTable buildTable(Expend entity) {
        ExpendTable expendTable = new ExpendTable();

        expendTable.setId(StringUtils.toLong(entity.getId()));
        expendTable.setFee(StringUtils.toDouble(entity.getFee()));
        expendTable.setCurrency(StringUtils.toInt(entity.getCurrency()));
        expendTable.setExpendTime(StringUtils.toString(entity.getReceiveTime()));
        expendTable.setCreateTime(StringUtils.toString(entity.getCreatedTime()));
        expendTable.setExpendWay(StringUtils.toInt(entity.getReceivedWay()));
        expendTable.setExpendNumber(StringUtils.toString(entity.getReceiveNumber()));
        expendTable.setCustomerUUID(StringUtils.toString(entity.getCustomerUUID()));
        expendTable.setCategoryUUID(StringUtils.toString(entity.getCategoryUUID()));
        expendTable.setLastModifyTime(StringUtils.toString(entity.getModifyTime()));
        expendTable.setStatus(StringUtils.toInt(entity.getStatus()));
        expendTable.setExtra(StringUtils.toString(entity.getRemark()));
        expendTable.setAuthCode(StringUtils.toString(entity.getAuthCode()));
        expendTable.setPactUUID(StringUtils.toString(entity.getContractUUID()));
        expendTable.setCompanyUUID(StringUtils.toString(entity.getCompanyUuid()));
        expendTable.setUuid(StringUtils.toString(entity.getGuid()));
        expendTable.setUserID(StringUtils.toLong(entity.getUserId()));
        expendTable.setOpUserID(StringUtils.toLong(entity.getOpUserID()));
        expendTable.setSubversion(StringUtils.toInt(entity.getSubversion()));
        expendTable.setIsValid(StringUtils.toInt(entity.getIsValid()));
        return expendTable;
    }


    /**
     * Maps one row of a raw query on the legacy columns to an Expend. Columns fetched with
     * getColumnIndexOrThrow must be present or IllegalArgumentException is thrown, which every
     * caller here catches; categoryUUID, customerUUID, uid, lastmodifyuid and status use
     * getColumnIndex, which returns -1 for a missing column.
     */
    private Expend getReceivers(Cursor cursor) {
        Expend expend = new Expend();
        int fieldIndex = 0;
        fieldIndex = cursor.getColumnIndexOrThrow("uuid");
        expend.setGuid(cursor.getString(fieldIndex));

        // The contract is a new Pact carrying only the uuid from contracId; query(int, Expend)
        // fills in its name, status and customer afterwards.
        Pact contract = new Pact();
        fieldIndex = cursor.getColumnIndexOrThrow("contracId");
        contract.setGuid(cursor.getString(fieldIndex));
        expend.setContractUUID(contract.getGuid());
        expend.setContract(contract);

        fieldIndex = cursor.getColumnIndexOrThrow("fee");
        expend.setFee(cursor.getDouble(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("currency");
        expend.setCurrency(cursor.getInt(fieldIndex));

        fieldIndex = cursor.getColumnIndex("categoryUUID");
        expend.setCategoryUUID(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndex("customerUUID");
        expend.setCustomerUUID(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("expendTime");
        expend.setReceiveTime(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("receiveWay");
        int receiveWay = cursor.getInt(fieldIndex);
        // The stored code is matched against the ReceiveWays constants by value; a code with no
        // matching constant leaves the receive way unset.
        for (ReceiveWays tmp : ReceiveWays.values()) {
            if (tmp.getValue() == receiveWay) {
                expend.setReceiveWay(tmp);
                break;
            }
        }

        fieldIndex = cursor.getColumnIndexOrThrow("receiveNumber");
        expend.setReceiveNumber(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("createdTime");
        expend.setCreatedTime(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("lastModifyTime");
        expend.setModifyTime(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("remark");
        expend.setRemark(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("companyId");
        expend.setAuthCode(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("_id");
        int id = StringUtils.toInt(cursor.getString(fieldIndex));
        expend.setId(id);

        fieldIndex = cursor.getColumnIndex("uid");
        expend.setUserId(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndex("lastmodifyuid");
        expend.setOpUserID(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndex("status");
        int status = cursor.getInt(fieldIndex);
        expend.setStatus(status);

        return expend;
    }


    /**
     * Builds the backup form of a raw expend row: fee, currency and receiveWay are kept as
     * strings, and unlike getReceivers it reads neither _id nor contracId. The same split between
     * getColumnIndexOrThrow and getColumnIndex applies.
     */
    private BackupReceiverPays getBackupExpend(Cursor cursor) {
        BackupReceiverPays receivers = new BackupReceiverPays();
        int fieldIndex = 0;
        fieldIndex = cursor.getColumnIndexOrThrow("uuid");
        receivers.setUuid(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("fee");
        receivers.setFee(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("currency");
        receivers.setCurrency(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndex("categoryUUID");
        receivers.setCategoryUUID(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndex("customerUUID");
        receivers.setCustomerUUID(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("expendTime");
        receivers.setReceiveTime(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("receiveWay");
        receivers.setReceiveWay(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("receiveNumber");
        receivers.setReceiveNumber(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("createdTime");
        receivers.setCreateTime(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("lastModifyTime");
        receivers.setLastModifyTime(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("remark");
        receivers.setExtra(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndexOrThrow("companyId");
        receivers.setAuthCode(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndex("uid");
        receivers.setUserID(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndex("lastmodifyuid");
        receivers.setOpUserID(cursor.getString(fieldIndex));

        fieldIndex = cursor.getColumnIndex("status");
        int status = cursor.getInt(fieldIndex);
        receivers.setStatus(status);

        return receivers;
    }


    @Override
    protected String getMyPartCondition() {
        // Users who pass checkPrivilege get the base class's condition; everyone else is limited
        // to rows whose USER_ID equals the login user's id.
        if (checkPrivilege()) {
            return super.getMyPartCondition();
        } else {
            return String.format(" USER_ID = %d ", AppContext.getInstance().getLoginUser().getId());
        }
    }
}
