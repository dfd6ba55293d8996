/*
 * Stores, syncs and totals receipt records (fee, receive time, receive way, owning contract) in a
 * greenDAO table. Sync works through the subversion column. Local writes set it to 0,
 * queryNoUpdate hands out those rows, updateInfoSubversion stamps them after upload, and
 * updateInfos merges server rows without overwriting rows still at 0. Most reads start from
 * getMyQueryBuilder, which adds status 1 and a non-cash-flow receive way to whatever the base
 * builder supplies. The raw-SQL sum methods build their own filters and pass their one result row
 * to readSum. insert, update and delete also touch the owning contract, either by recomputing its
 * received fee or by asking ContractDbHelper to recheck its status.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;
import android.database.Cursor;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.databaseEntity.ContractCyclesTable;
import com.sylatia.revenue.databaseEntity.ContractCyclesTableDao;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.databaseEntity.ContractsTableDao;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.CustomersTableDao;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.databaseEntity.FileRelationshipTableDao;
import com.sylatia.revenue.databaseEntity.ReceiverPlanTable;
import com.sylatia.revenue.databaseEntity.ReceiverPlanTableDao;
import com.sylatia.revenue.databaseEntity.ReceiversTable;
import com.sylatia.revenue.databaseEntity.ReceiversTableDao;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * The base helper is driven through the overrides below: the dao, the IsValid property, the row
 * filter of getMyQueryBuilder and the privilege-dependent condition of getMyPartCondition.
 */
public class ReceiverDbHelper extends BaseDbHelper<ReceiversTable> {

    /**
     * The dao is taken once, when the helper is constructed, from the application-wide dao
     * session, so every query and write in this helper goes to the same session.
     */
    ReceiversTableDao receiversTableDao = AppContext.getInstance().getDaoSession().getReceiversTableDao();

    public ReceiverDbHelper(Context context) {
        super(context);
    }

    /**
     * Gives the base helper the column that marks a row valid or soft-deleted; delete and
     * deleteInvalid write and read the same flag directly.
     */
    @Override
    protected Property getValidProperty() {
        return ReceiversTableDao.Properties.IsValid;
    }

    @Override
    protected AbstractDao getTableDao() {
        return receiversTableDao;
    }

    /**
     * Returns the highest subversion stored, over all rows with no status or privilege filter, so
     * the caller can ask the server only for newer rows. An empty table gives 0, the same value
     * that marks unsent local rows.
     */
    @Override
    public long querySubversion() {
        List<ReceiversTable> items = receiversTableDao.queryBuilder().orderDesc(ReceiversTableDao.Properties.Subversion).limit(1).list();
        if (!items.isEmpty()) {
            return items.get(0).getSubversion();
        } else {
            return 0;
        }
    }

    /**
     * Only the first item's auth code is checked, and a mismatch drops the whole batch. An empty
     * list passes the check and the loop does nothing.
     */
    @Override
    public void updateInfos(List<ReceiversTable> items) {
        if (!items.isEmpty() && !AppContext.getInstance().getAuthCode().equals(items.get(0).getAuthCode())) {
            return;
        }

        for (ReceiversTable item : items) {
            QueryBuilder<ReceiversTable> qb = receiversTableDao.queryBuilder().where(ReceiversTableDao.Properties.Uuid.eq(item.getUuid())).limit(1);
            List<ReceiversTable> tables = qb.build().list();

            // A local row still at subversion 0 holds edits that have not been uploaded, so the
            // server copy is skipped rather than allowed to overwrite them. A uuid that is not yet
            // stored is inserted as is.
            if (!tables.isEmpty()) {
                if (tables.get(0).getSubversion() != 0) {
                    receiversTableDao.update(item);
                }
            } else {
                receiversTableDao.insert(item);
            }
        }
    }

    @Override
    public void updateInfoSubversion(int subversion) {
        // Stamps the current auth code's pending rows (subversion 0) with the given subversion, which
        // marks them uploaded for updateInfos and queryNoUpdate.
        QueryBuilder<ReceiversTable> qb = receiversTableDao.queryBuilder().where(ReceiversTableDao.Properties.Subversion.eq(0),
                ReceiversTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        List<ReceiversTable> items = qb.list();
        for (ReceiversTable item : items) {
            item.setSubversion(subversion);
            receiversTableDao.update(item);
        }
    }

    /**
     * Lists every row of the current auth code that is still pending upload, with no status,
     * validity or receive-way filter, so soft-deleted rows from delete go out too.
     */
    @Override
    public List<ReceiversTable> queryNoUpdate() {
        QueryBuilder qb = receiversTableDao.queryBuilder();
        qb.where(ReceiversTableDao.Properties.Subversion.eq(0), ReceiversTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return qb.list();
    }

    /**
     * Physically removes soft-deleted rows (IsValid 0) by their uuid key. It needs no auth code
     * check and ignores the subversion, so it runs over rows of every account.
     */
    @Override
    public void deleteInvalid() {
        List<ReceiversTable> tables = receiversTableDao.queryBuilder().where(ReceiversTableDao.Properties.IsValid.eq(0)).list();
        for (ReceiversTable table : tables) {
            receiversTableDao.deleteByKey(table.getUuid());
        }
    }

    /**
     * With deleteAllAtFirst the table is emptied before writing, so the list becomes the full
     * content. Without it, each row is upserted by uuid.
     */
    public boolean saveTableList(List<ReceiversTable> receiversTables,boolean deleteAllAtFirst){
        if(deleteAllAtFirst) {
            receiversTableDao.deleteAll();
        }
        try {
            for (ReceiversTable receiversTable : receiversTables) {
                // Existence is checked by key, so any stored row with the same uuid takes the
                // update path.
                ReceiversTable existTable = receiversTableDao.load(receiversTable.getUuid());
                if(existTable != null){
                    receiversTableDao.update(receiversTable);
                }else {
                    receiversTableDao.insert(receiversTable);
                }
            }
        }catch (Exception e){
            // Any exception stops the loop and reports false. Rows already written, and the table
            // cleared by deleteAll, are not restored here.
            return false;
        }
        return true;
    }

    /**
     * An empty uuid yields null without querying. The lookup goes through getMyQueryBuilder, so
     * rows with another status, cash-flow rows and rows outside the user's visible contracts also
     * give null.
     */
    private ReceiversTable queryTableByUuid(String uuid) {
        if (StringUtils.isEmpty(uuid)) {
            return null;
        }
        QueryBuilder<ReceiversTable> qb = getMyQueryBuilder();
        qb.where(ReceiversTableDao.Properties.Uuid.eq(uuid)).limit(1);

        return qb.build().list().isEmpty() ? null : qb.list().get(0);
    }

    /**
     * Returns null instead of an empty Receiver when the row is missing or filtered out, unlike
     * findLastReceiver.
     */
    public Receiver queryByUUID(String uuid){
        ReceiversTable result = queryTableByUuid(uuid);
        if(result == null){
            return null;
        }
        return buildEntity(result);
    }


    /**
     * Each receiver is converted through buildTable and inserted with no existence check, so a
     * guid already stored is not turned into an update as in saveTableList. The result is true
     * whenever the loop finishes.
     */
    public boolean insertBatch(List<Receiver> receivers,boolean isAllSuccess) {
        for (int i = 0,size = receivers.size(); i < size; i++) {
            ReceiversTable table = buildTable(receivers.get(i));

            receiversTableDao.insert(table);
        }
        return true;
    }

    /**
     * An empty contract uuid counts all visible rows. Otherwise only that contract's rows are
     * counted, after the filters of getMyQueryBuilder.
     */
    public int findCount(String contractUuid){
        QueryBuilder<ReceiversTable> qb = getMyQueryBuilder();

        if(StringUtils.isNotEmpty(contractUuid)){
            qb.where(ReceiversTableDao.Properties.ContractUUID.eq(contractUuid));
        }

        return (int) qb.count();
    }

    //本月进帐
    public double queryCurrMonthReceived(String date,String customerUUID){
        // Sums the visible rows matched by the time condition that StringUtils.getTimeCondition
        // builds from the date. When a customer uuid is given, a row counts only if its contract,
        // loaded through the to-one relation, belongs to that customer.
        QueryBuilder<ReceiversTable> qb = getMyQueryBuilder();

        String condition = StringUtils.getTimeCondition(ReceiverPlanTableDao.Properties.ReceiveTime.columnName,date);
        qb.where(new WhereCondition.StringCondition(condition));

        List<ReceiversTable> receiversTables = qb.build().list();
        double result = 0;
        for (ReceiversTable table : receiversTables) {
            if(StringUtils.isEmpty(customerUUID)){
                result += table.getFee();
                continue;
            }
            // For example, rows of 100 on a contract of customer A and 50 on a contract of
            // customer B give 100 for A and 150 with no customer. A row whose contract cannot be
            // loaded is skipped once a customer is given.
            ContractsTable contractsTable = table.getContractsTb(true);
            if(contractsTable!=null && contractsTable.getCustomerUUID().equals(customerUUID)){
                result += table.getFee();
            }

        }
        return result;
    }

    /**
     * Sums the fees of visible rows inside the period that StringUtils.getTimeCondition derives
     * from years, month and days. The loop adds raw doubles without rounding.
     */
    public double getTotalReceived(int years,int month,int days) {
        QueryBuilder<ReceiversTable> qb = getMyQueryBuilder();

        String condition = StringUtils.getTimeCondition(ReceiversTableDao.Properties.ReceiveTime.columnName,years,month,days);
        qb.where(new WhereCondition.StringCondition(condition));

        List<ReceiversTable> receiversTables = qb.build().list();
        double result = 0;
        for (ReceiversTable table : receiversTables) {
            result += table.getFee();
        }
        return result;
    }
    /**
     * Passes zeros for all three parts. The period they select depends only on how
     * getTimeCondition reads zeros.
     */
    public double getTotalReceived() {
        return getTotalReceived(0,0,0);
    }

    /**
     * Returns the receive time of one visible row whose stored value equals the earliest date()
     * over the table, or an empty string when none matches.
     */
    public String finMinReceiveTime(){
        QueryBuilder<ReceiversTable> qb = getMyQueryBuilder();
        // The inner select reads RECEIVERS_TABLE directly, so its minimum spans all rows, while
        // the outer row still has to pass the filters of getMyQueryBuilder.
        qb.where(new WhereCondition.StringCondition(ReceiversTableDao.Properties.ReceiveTime.columnName +
                "= (select min(date("+ ReceiversTableDao.Properties.ReceiveTime.columnName + ")) from RECEIVERS_TABLE)"));
        List<ReceiversTable> receiversTables = qb.limit(1).build().list();
        if (!receiversTables.isEmpty()) {
            return receiversTables.get(0).getReceiveTime();
        }
        return "";
    }

    /**
     * 计算指定日期之前的进帐
     */
    public double queryPreMonthReceived(String date){
        // Sums fees over the raw table with no validity, status or receive-way filter, so
        // soft-deleted and cash-flow rows are included. An empty date sums every row.
        StringBuffer sql = new StringBuffer();
        sql.append("select sum("+ReceiversTableDao.Properties.Fee.columnName+") from RECEIVERS_TABLE");
        // The always-true clause lets each optional condition be appended starting with "and",
        // whether or not an earlier one was added.
        sql.append(" where 1=1");
        String[] params = null;
        if(StringUtils.isNotEmpty(date)){
            sql.append(" and date(" + ReceiversTableDao.Properties.ReceiveTime.columnName+")<date(?)");
            params = new String[]{date};
        }


        Cursor cursor = AppContext.getInstance().getDaoSession().getDatabase().rawQuery(sql.toString(), params);

        return readSum(cursor);

    }

    /**
     * 每天的进帐
     */
    public double queryReceivedBetweenDay(String startTime,String endTime){
        // The range is half-open: a receive date equal to startTime counts and one equal to
        // endTime does not. A range from the start of one day to the next therefore covers exactly
        // that day. Rows with a null receive way are kept explicitly, because "<>" alone is not
        // true for null in SQL.
        StringBuffer sql = new StringBuffer();
        sql.append("select sum(" + ReceiversTableDao.Properties.Fee.columnName + ") from RECEIVERS_TABLE");
        sql.append(" where 1=1");
        sql.append(" and date("+ReceiversTableDao.Properties.ReceiveTime.columnName + ")>=date(?)" +
                " and date(" + ReceiversTableDao.Properties.ReceiveTime.columnName + ")<date(?)");
        sql.append(" and (" + ReceiversTableDao.Properties.ReceiveWay.columnName + " is null or " +
                ReceiversTableDao.Properties.ReceiveWay.columnName +"<>" + ReceiveWays.CASHFLOW.getValue() + ")");//排除现金流校正

        List<String> paramsList = new ArrayList<>();
        paramsList.add(startTime);
        paramsList.add(endTime);
        Cursor cursor = AppContext.getInstance().getDaoSession().getDatabase().rawQuery(sql.toString(), generateParams(paramsList));
        return readSum(cursor);

    }

    /**
     * An empty date sums all visible rows; otherwise rows are narrowed by the StringUtils time
     * condition before the fees are added without rounding.
     */
    public double queryCurrentMonthReceived(String date){
        QueryBuilder<ReceiversTable> qb = getMyQueryBuilder();
        if(StringUtils.isNotEmpty(date)){
            qb.where(new WhereCondition.StringCondition(StringUtils.getTimeCondition(ReceiversTableDao.Properties.ReceiveTime.columnName,date)));
        }
        // Rows with a null or non-cash-flow receive way are summed, as in the base builder.
        qb.whereOr(ReceiversTableDao.Properties.ReceiveWay.isNull(), ReceiversTableDao.Properties.ReceiveWay.notEq(ReceiveWays.CASHFLOW.getValue()));

        List<ReceiversTable> receiversTables = qb.list();
        double result = 0;
        for (ReceiversTable table : receiversTables) {
            result += table.getFee();
        }
        return result;
    }

    /**
     * The mirror of the non-cash sums: only cash-flow rows are added, over the raw table with no
     * validity or status filter. With a date, only rows whose receive time falls in the same year
     * and month as that date count.
     */
    public double queryCurrentMonthReceivedCashFlow(String date){
        StringBuffer sql = new StringBuffer();
        sql.append("select sum("+ReceiversTableDao.Properties.Fee.columnName+") from RECEIVERS_TABLE");
        sql.append(" where 1=1");
        String[] params = null;
        if(StringUtils.isNotEmpty(date)){
            sql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', " + ReceiversTableDao.Properties.ReceiveTime.columnName + ")");
            params = new String[]{date};
        }
        sql.append(" and " + ReceiversTableDao.Properties.ReceiveWay.columnName+"="+ ReceiveWays.CASHFLOW.getValue());


        Cursor cursor = AppContext.getInstance().getDaoSession().getDatabase().rawQuery(sql.toString(), params);

        return readSum(cursor);

    }

    /**
     * Same half-open day range as queryReceivedBetweenDay but restricted to cash-flow rows. The
     * cash-flow clause is appended after the parameters are collected, which is harmless because
     * it has no placeholder.
     */
    public double queryReceivedCashFloBetweenDay(String startTime,String endTime){
        StringBuffer sql = new StringBuffer();
        sql.append("select sum(" + ReceiversTableDao.Properties.Fee.columnName + ") from RECEIVERS_TABLE");
        sql.append(" where 1=1");
        sql.append(" and date(" + ReceiversTableDao.Properties.ReceiveTime.columnName + ")>=date(?)" +
                " and date(" + ReceiversTableDao.Properties.ReceiveTime.columnName + ")<date(?)");

        List<String> paramsList = new ArrayList<>();
        paramsList.add(startTime);
        paramsList.add(endTime);

        sql.append(" and " + ReceiversTableDao.Properties.ReceiveWay.columnName+"="+ ReceiveWays.CASHFLOW.getValue());
        Cursor cursor = AppContext.getInstance().getDaoSession().getDatabase().rawQuery(sql.toString(), generateParams(paramsList));

        return readSum(cursor);

    }

    public double queryHistoryReceived(String date){
        StringBuffer sql = new StringBuffer();
        sql.append("select sum("+ReceiversTableDao.Properties.Fee.columnName+") from RECEIVERS_TABLE");
        // The inner join drops receipts whose contract is missing or marked deleted, and those
        // whose contract has no customer row, so the total can be lower than the plain sums above.
        sql.append(" a, CONTRACTS_TABLE b  , CUSTOMERS_TABLE c");
        sql.append(" where a."+ReceiversTableDao.Properties.ContractUUID.columnName+"=b.");
        sql.append(ContractsTableDao.Properties.Uuid.columnName);
        sql.append(" and b." + ContractsTableDao.Properties.CustomerUUID.columnName);
        sql.append("=c."+ CustomersTableDao.Properties.Uuid.columnName);
        sql.append(" and b."+ContractsTableDao.Properties.Status.columnName + "<>"
                + ContractStatus.DELETED.getValue());
        String[] params = null;
        if(StringUtils.isNotEmpty(date)){
            sql.append(" and strftime('%Y-%m',date(?))=strftime('%Y-%m', " + ReceiversTableDao.Properties.ReceiveTime.columnName + ")");
            params = new String[]{date};
        }
        sql.append(" and (" + ReceiversTableDao.Properties.ReceiveWay.columnName + " is null or " +
                ReceiversTableDao.Properties.ReceiveWay.columnName +"<>" + ReceiveWays.CASHFLOW.getValue() + ")");

        Cursor cursor = AppContext.getInstance().getDaoSession().getDatabase().rawQuery(sql.toString(), params);

        return readSum(cursor);
    }

    /**
     * Stamps currency, receive-way code, times and operator, then inserts. Auth code, subversion,
     * validity and status are left as the caller set them. getReceiveWay() is dereferenced, so a
     * way must be set, and the result is always 1.
     */
    public int insertOnlyReceiver(Receiver receiver){

        receiver.setCurrency(1);
        receiver.setReceivedWay(receiver.getReceiveWay().getValue());
        receiver.setCreatedTime(CalendarUtils.getTime());
        receiver.setLastModifyTime(CalendarUtils.getTime());
        receiver.setModifyTime(CalendarUtils.getTime());
        receiver.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        ReceiversTable item = buildTable(receiver);

        receiversTableDao.insert(item);
        return 1;
    }

    /**
     * Without a contract nothing is written, because the contract's received total is recomputed
     * after the insert.
     */
    public void insert(Receiver receiver) {

        if (receiver.getContract() == null) {
            return;
        }

        if (StringUtils.isEmpty(receiver.getGuid())) {
            String uuid = UUID.randomUUID().toString();
            receiver.setGuid(uuid);
        }
        receiver.setCurrency(1);
        receiver.setCreatedTime(CalendarUtils.getTime());
        receiver.setModifyTime(CalendarUtils.getTime());
        receiver.setReceivedWay(receiver.getReceiveWay().getValue());
        receiver.setAuthCode(AppContext.getInstance().getAuthCode());
        receiver.setUserId(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        receiver.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        // Subversion 0 queues the row for upload through queryNoUpdate. Valid plus status 1 makes
        // it visible to getMyQueryBuilder.
        receiver.setSubversion(0);
        receiver.setIsValid(1);
        receiver.setStatus(1);
        ReceiversTable item = buildTable(receiver);

        // The row is inserted before the contract total is summed, so the new fee is part of that
        // sum.
        receiversTableDao.insert(item);

        List<ContractsTable> contractsTables = AppContext.getInstance().getDaoSession().getContractsTableDao()
                .queryBuilder().where(ContractsTableDao.Properties.Uuid.eq(receiver.getContract().getGuid())).limit(1).build().list();

        for (ContractsTable table : contractsTables) {

            //更新合同已收款
            double feeReceived = 0;
            // Sums valid rows with a null or non-cash-flow way through the raw dao, so
            // non-status-1 rows still count.
            QueryBuilder<ReceiversTable> qb = receiversTableDao.queryBuilder()
                    .where(ReceiversTableDao.Properties.ContractUUID.eq(table.getUuid()),
                            ReceiversTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()))
                    .whereOr(ReceiversTableDao.Properties.ReceiveWay.isNull(), ReceiversTableDao.Properties.ReceiveWay.notEq(ReceiveWays.CASHFLOW.getValue()));
            List<ReceiversTable> list = qb.list();
            for (ReceiversTable entity : list) {
                feeReceived += entity.getFee();
            }
            // For example, stored non-cash rows of 100 and 50 plus a new 20 give a contract fee
            // received of 170.0 after rounding to two places.
            table.setFeeReceived(StringUtils.toDouble(ArithUtil.round(feeReceived, 2)));

            //更新状态
            table.setStatus(receiver.getContract().getStatus());

            // Resetting the contract's subversion to 0 queues the changed contract for upload as
            // well.
            table.setSubversion(0);

            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());

            table.setLastModifyTime(CalendarUtils.getTime());
            AppContext.getInstance().getDaoSession().getContractsTableDao().update(table);
        }

    }

    /**
     * Marks the row pending again (subversion 0) and keeps an existing auth code, filling in the
     * current one only when it is empty. The write matches the stored row by key, and buildTable
     * sets the key from the guid.
     */
    public void update(Receiver receiver) {

        receiver.setCurrency(1);
        receiver.setModifyTime(CalendarUtils.getTime());
        receiver.setReceivedWay(receiver.getReceiveWay().getValue());
        receiver.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        receiver.setSubversion(0);
        if (StringUtils.isEmpty(receiver.getAuthCode())) {
            receiver.setAuthCode(AppContext.getInstance().getAuthCode());
        }

        ReceiversTable item = buildTable(receiver);

        receiversTableDao.update(item);

        // receiver.getContract() is dereferenced here, so update needs the contract object set
        // even though buildTable also accepts a bare contract uuid.
        new ContractDbHelper(AppContext.getInstance()).checkUpdateContractStatus(receiver.getContract().getGuid());

    }


    /**
     * A hard delete of every row of the contract, regardless of status or validity. No
     * soft-deleted row is left behind, so queryNoUpdate has nothing to upload for them.
     */
    public void deleteByContractId(String contractId) {
        QueryBuilder<ReceiversTable> builder = receiversTableDao.queryBuilder();
        builder.where(ReceiversTableDao.Properties.ContractUUID.eq(contractId));
        List<ReceiversTable> list = builder.build().list();
        for (ReceiversTable item : list) {
            receiversTableDao.delete(item);
        }
    }

    /**
     * A soft delete: the row is flagged invalid and set to subversion 0 so the deletion is
     * uploaded. deleteInvalid later removes it physically, and the contract status is rechecked
     * afterwards.
     */
    public void delete(String GUID,String contractId) {
        List<ReceiversTable> list = receiversTableDao.queryBuilder().where(ReceiversTableDao.Properties.Uuid.eq(GUID)).build().list();
        for (ReceiversTable item : list) {
            item.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            item.setLastModifyTime(CalendarUtils.getTime());
            item.setSubversion(0);
            item.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            receiversTableDao.update(item);
        }
        new ContractDbHelper(AppContext.getInstance()).checkUpdateContractStatus(contractId);
    }

    /**
     * Lists visible rows, newest receive time first and then by id, optionally limited to the year
     * and month of receiver.getReceiveTime().
     */
    public List<Receiver> query(int pageNum, Receiver receiver) {
        List<Receiver> items = new ArrayList<>();

        QueryBuilder<ReceiversTable> qb = getMyQueryBuilder();

        if (StringUtils.isNotEmpty(receiver.getReceiveTime())) {
            qb.where(new WhereCondition.StringCondition("strftime('%Y-%m'," +
                            " " + ReceiversTableDao.Properties.ReceiveTime.columnName + ")=strftime('%Y-%m', date(?))",
                            receiver.getReceiveTime()));
        }

        qb.orderDesc(ReceiversTableDao.Properties.ReceiveTime, ReceiversTableDao.Properties.Id);

        int offset =  pageNum - 1;
        List<ReceiversTable> list = qb.offset(offset).limit(Config.PAGE_SIZE).build().list();
        for (ReceiversTable table : list) {

            Receiver item = buildEntity(table);


            QueryBuilder<ContractsTable> consBuilder = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder();
            consBuilder.where(ContractsTableDao.Properties.Uuid.eq(table.getContractUUID()));

            // The search text filters on contract name after paging. A row whose contract does not
            // match, or has no customer row, is dropped, so a page can hold fewer than PAGE_SIZE
            // entries.
            if (StringUtils.isNotEmpty(receiver.getSearchInfo())) {
                consBuilder.where(ContractsTableDao.Properties.Name.like("%" + receiver.getSearchInfo() + "%"));
            }

            List<ContractsTable> consList = consBuilder.limit(1).build().list();
            ContractsTable consItem = null;
            Contract contract = null;
            if (!consList.isEmpty()) {
                consItem = consList.get(0);

                contract = new ContractDbHelper(AppContext.getInstance()).buildEntity(consItem);

            }
            if (consItem == null) {
                continue;
            }

            List<CustomersTable> customersTables = AppContext.getInstance().getDaoSession().getCustomersTableDao()
                    .queryBuilder().where(CustomersTableDao.Properties.Uuid.eq(consItem.getCustomerUUID())).limit(1).build().list();
            if (!customersTables.isEmpty()) {
                CustomersTable customersTable = customersTables.get(0);

                CustomerDbHelper customerDbHelper = new CustomerDbHelper(AppContext.getInstance());
                contract.setCustomer(customerDbHelper.buildEntity(customersTable));
            } else {
                continue;
            }
            item.setContract(contract);
            items.add(item);
        }

        return items;
    }

    /**
     * Sums the visible rows of one contract. Unlike getContractRelatedFees, the result is not
     * rounded.
     */
    public double queryReceivedTotal(String contractUuid) {

        QueryBuilder<ReceiversTable> qb = getMyQueryBuilder();
        qb.where(ReceiversTableDao.Properties.ContractUUID.eq(contractUuid));
        List<ReceiversTable> receiversTables = qb.build().list();
        double result = 0;
        for (ReceiversTable table : receiversTables) {
            result += table.getFee();
        }
        return result;
    }

    /**
     * @return double[] 0:合同总金额；1:进帐金额；2:应收未收金额；3：最近周期款
     */
    public double[] getContractRelatedFees(String contractUUID) {
        // All four slots stay 0 when the contract is missing or marked deleted, so callers always
        // get an array of four.
        double[] result = new double[4];

        //合同表
        List<ContractsTable> contractsTables = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder()
                .where(ContractsTableDao.Properties.Uuid.eq(contractUUID),ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()))
                .limit(1).build().list();
        if (!contractsTables.isEmpty()) {
            ContractsTable table = contractsTables.get(0);
            result[0] = ArithUtil.round(table.getFee(),2);
            result[2] = ArithUtil.round(table.getFeeUnreceived(),2);
            //进帐表

            QueryBuilder qb = getMyQueryBuilder();
            qb.where(ReceiversTableDao.Properties.ContractUUID.eq(contractUUID));
            List<ReceiversTable> receiversTables = qb.build().list();
            for (ReceiversTable table1 : receiversTables) {
                result[1] += table1.getFee();
            }
            result[1] = ArithUtil.round(result[1],2);

            //最近周期
            List<ContractCyclesTable> cyclesTables = AppContext.getInstance().getDaoSession().getContractCyclesTableDao().queryBuilder()
                    .where(ContractCyclesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()))
                    .where(ContractCyclesTableDao.Properties.ContractUUID.eq(contractUUID)).limit(1).build().list();
            // With no ordering in the cycle query, the cycle used is the first valid row the
            // database returns for the contract.
            if (!cyclesTables.isEmpty()) {
                result[3] = ArithUtil.round(cyclesTables.get(0).getToReceiveFee(),2);
            }
        }

        return result;
    }

    /**
     * Visible rows whose ContractID is empty or null. greenDAO ANDs this OR group with the
     * conditions the base builder already added.
     */
    public List<Receiver> queryNoOrder() {
        List<Receiver> items = new ArrayList<>();

        QueryBuilder qb = getMyQueryBuilder();
        qb.whereOr(ReceiversTableDao.Properties.ContractID.eq(""), ReceiversTableDao.Properties.ContractID.isNull());
        List<ReceiversTable> list = qb.list();
        for (ReceiversTable p : list) {

            Receiver item = buildEntity(p);
            items.add(item);
        }

        return items;
    }

    /**
     * An empty contract uuid lists every visible row, newest receive time first and then by id.
     */
    public List<Receiver> query(String contractUUID) {
        List<Receiver> items = new ArrayList<>();

        QueryBuilder qb = getMyQueryBuilder();
        if (StringUtils.isNotEmpty(contractUUID)) {
            qb.where(ReceiversTableDao.Properties.ContractUUID.eq(contractUUID));

        }

        qb.orderDesc(ReceiversTableDao.Properties.ReceiveTime, ReceiversTableDao.Properties.Id);

        List<ReceiversTable> list = qb.build().list();
        for (ReceiversTable p : list) {
            Receiver item = buildEntity(p);
            items.add(item);
        }

        return items;
    }

    /**
     * Uses the raw dao, so no status or privilege filter applies, and matches the ContractID
     * column rather than ContractUUID. Unlike most reads, it keeps rows whose receive way is null
     * or exactly cash flow.
     */
    public List<Receiver> queryToUpload(String guid) {
        List<Receiver> items = new ArrayList<Receiver>();

        QueryBuilder<ReceiversTable> qb = receiversTableDao.queryBuilder();
        if(StringUtils.isNotEmpty(guid)){
            qb.where(ReceiversTableDao.Properties.ContractID.eq(guid));
        }

        qb.whereOr(ReceiversTableDao.Properties.ReceiveWay.isNull(), ReceiversTableDao.Properties.ReceiveWay.eq(ReceiveWays.CASHFLOW.getValue()));

        qb.orderDesc(ReceiversTableDao.Properties.ReceiveTime, ReceiversTableDao.Properties.Id);

        List<ReceiversTable> list = qb.build().list();
        for (ReceiversTable p : list) {

            Receiver item = buildEntity(p);

            items.add(item);
        }

        return items;
    }

    /**
     * Gives the uuid of the newest visible row, or of the contract's newest when a guid is given,
     * ordered by receive time and then id. An empty string means no row.
     */
    public String findLast(String guid) {
        QueryBuilder qb = getMyQueryBuilder();

        if(StringUtils.isNotEmpty(guid)){
            qb.where(ReceiversTableDao.Properties.ContractUUID.eq(guid));
        }

        qb.orderDesc(ReceiversTableDao.Properties.ReceiveTime, ReceiversTableDao.Properties.Id);

        List<ReceiversTable> list = qb.limit(1).list();
        if (!list.isEmpty()) {
            return list.get(0).getUuid();
        } else {
            return "";
        }
    }

    /**
     * Like findLast but returns the whole entity, and returns a new empty Receiver instead of null
     * when nothing matches.
     */
    public Receiver findLastReceiver(String guid) {
        QueryBuilder qb = getMyQueryBuilder();

        if(StringUtils.isNotEmpty(guid)){
            qb.where(ReceiversTableDao.Properties.ContractUUID.eq(guid));
        }
        qb.whereOr(ReceiversTableDao.Properties.ReceiveWay.isNull(), ReceiversTableDao.Properties.ReceiveWay.notEq(ReceiveWays.CASHFLOW.getValue()));

        qb.orderDesc(ReceiversTableDao.Properties.ReceiveTime, ReceiversTableDao.Properties.Id);

        List<ReceiversTable> list = qb.limit(1).list();
        if (!list.isEmpty()) {
            return buildEntity(list.get(0));
        } else {
            return new Receiver();
        }
    }

    /**
     * Takes the newest LastModifyTime of each of six tables, each found by sorting the stored
     * text, and returns the greatest after parsing with StringUtils.getTimeFromDt.
     */
    public String findLatest() {
        List<ReceiversTable> list1 = receiversTableDao.queryBuilder().orderDesc(ReceiversTableDao.Properties.LastModifyTime,ReceiversTableDao.Properties.Id).limit(1).list();
        List<ContractsTable> list2 = AppContext.getInstance().getDaoSession().getContractsTableDao()
                .queryBuilder().orderDesc(ContractsTableDao.Properties.LastModifyTime,ContractsTableDao.Properties.Id).limit(1).list();

        List<CustomersTable> list3 = AppContext.getInstance().getDaoSession().getCustomersTableDao()
                .queryBuilder().orderDesc(CustomersTableDao.Properties.LastModifyTime,CustomersTableDao.Properties.Id).limit(1).list();

        List<ReceiverPlanTable> list4 = AppContext.getInstance().getDaoSession().getReceiverPlanTableDao()
                .queryBuilder().orderDesc(ReceiverPlanTableDao.Properties.LastModifyTime,ReceiverPlanTableDao.Properties.Id).limit(1).list();

        List<ContractCyclesTable> list5 = AppContext.getInstance().getDaoSession().getContractCyclesTableDao()
                .queryBuilder().orderDesc(ContractCyclesTableDao.Properties.LastModifyTime,ContractCyclesTableDao.Properties.Id).limit(1).list();

        List<FileRelationshipTable> list6 = AppContext.getInstance().getDaoSession().getFileRelationshipTableDao()
                .queryBuilder().orderDesc(FileRelationshipTableDao.Properties.LastModifyTime,FileRelationshipTableDao.Properties.Id).limit(1).list();

        String temp = "";

        if (!list1.isEmpty()) {
            temp = list1.get(0).getLastModifyTime();
        }
        if (!list2.isEmpty()) {
            String t2 = list2.get(0).getLastModifyTime();
            // Only a strictly later time replaces the current value, so on a tie the earlier table
            // in this sequence wins.
            if(StringUtils.getTimeFromDt(t2) > StringUtils.getTimeFromDt(temp)){
                temp = t2;
            }
        }
        if (!list3.isEmpty()) {
            String t3 = list3.get(0).getLastModifyTime();
            if(StringUtils.getTimeFromDt(t3) > StringUtils.getTimeFromDt(temp)){
                temp = t3;
            }
        }
        if (!list4.isEmpty()) {
            String t4 = list4.get(0).getLastModifyTime();
            if(StringUtils.getTimeFromDt(t4) > StringUtils.getTimeFromDt(temp)){
                temp = t4;
            }
        }
        if (!list5.isEmpty()) {
            String t5 = list5.get(0).getLastModifyTime();
            if(StringUtils.getTimeFromDt(t5) > StringUtils.getTimeFromDt(temp)){
                temp = t5;
            }
        }
        if (!list6.isEmpty()) {
            String t6 = list6.get(0).getLastModifyTime();
            if(StringUtils.getTimeFromDt(t6) > StringUtils.getTimeFromDt(temp)){
                temp = t6;
            }
        }
        return temp;

    }

    /**
     * Lists visible rows whose receive date equals the given day. Rows whose contract row is
     * missing are skipped.
     */
    public List<Receiver> queryByDay(String timeStr) {
        List<Receiver> items = new ArrayList<>();

        QueryBuilder<ReceiversTable> qb = getMyQueryBuilder();

        if (StringUtils.isNotEmpty(timeStr)) {
            qb.where(new WhereCondition.StringCondition("strftime('%Y-%m-%d'," +
                            ReceiversTableDao.Properties.ReceiveTime.columnName + ")=strftime('%Y-%m-%d', date(?))",
                            timeStr));
        }

        qb.orderDesc(ReceiversTableDao.Properties.ReceiveTime, ReceiversTableDao.Properties.Id);
        List<ReceiversTable> list = qb.list();
        for (ReceiversTable table : list) {

            List<ContractsTable> contractsTables = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(table.getContractUUID())).limit(1).build().list();
            if (contractsTables.isEmpty()) {
                continue;
            }
            ContractsTable contractsTable = contractsTables.get(0);
            // For a cash-flow row, the loaded contract is renamed and given status 1 in memory
            // only. It is attached through setContractsTb so buildEntity builds the receiver's
            // contract from this copy.
            if(table.getReceiveWay() == ReceiveWays.CASHFLOW.getValue()){
                contractsTable.setName("现金流校正");
                contractsTable.setStatus(1);
            }
            table.setContractsTb(contractsTable);

            items.add(buildEntity(table));
        }

        return items;
    }

    /**
     * Removes every row, including rows still pending upload.
     */
    public void reset() {
        receiversTableDao.deleteAll();
    }

    /**
     * Counts visible rows whose receive time is at or before the date that
     * StringUtils.getDateByMonth returns for the integer parsed from incomesTip.
     */
    public int validateIsBiggerThanSmallestIncome(String incomesTip) {
        QueryBuilder<ReceiversTable> qb = getMyQueryBuilder();

        qb.where(ReceiversTableDao.Properties.ReceiveTime.le(StringUtils.getDateByMonth(StringUtils.toInt(incomesTip))));

        return (int)qb.count();
    }

    /**
     * The receive-way code is kept both as a raw int and as a ReceiveWays constant. Both uuid and
     * guid are filled from the table's uuid.
     */
    @Override
    public Receiver buildEntity(ReceiversTable table) {


        Receiver item = new Receiver();
        item.setId(StringUtils.toInt(table.getId()));
        item.setCompanyID(StringUtils.toString(table.getCompanyID()));
        item.setContractID(StringUtils.toString(table.getContractID()));
        item.setFee(StringUtils.toDouble(table.getFee()));
        item.setCurrency(StringUtils.toInt(table.getCurrency()));
        item.setReceiveTime(StringUtils.toString(table.getReceiveTime()));
        item.setCreateTime(StringUtils.toString(table.getCreateTime()));
        item.setReceivedWay(StringUtils.toInt(table.getReceiveWay()));
        // A code that matches no constant leaves INVALID, so the field is never null.
        item.setReceiveWay(ReceiveWays.INVALID);
        for (ReceiveWays way : ReceiveWays.values()) {
            if (way.getValue() == table.getReceiveWay()) {
                item.setReceiveWay(way);
                break;
            }
        }
        item.setReceiveNumber(StringUtils.toString(table.getReceiveNumber()));


        item.setLastModifyTime(StringUtils.toString(table.getLastModifyTime()));
        item.setStatus(StringUtils.toInt(table.getStatus()));
        item.setExtra(StringUtils.toString(table.getExtra()));
        item.setAuthCode(StringUtils.toString(table.getAuthCode()));

        item.setContractUUID(StringUtils.toString(table.getContractUUID()));
        item.setCompanyUUID(StringUtils.toString(table.getCompanyUUID()));
        item.setUuid(StringUtils.toString(table.getUuid()));
        item.setGuid(StringUtils.toString(table.getUuid()));

        item.setUserID(StringUtils.toString(table.getUserID()));
        item.setOpUserID(StringUtils.toString(table.getOpUserID()));
        item.setSubversion(StringUtils.toInt(table.getSubversion()));
        item.setIsValid(StringUtils.toInt(table.getIsValid()));

        // The contract comes from the greenDAO to-one relation, which loads the contract row by
        // the stored contract uuid.
        item.setContract(new ContractDbHelper(AppContext.getInstance()).buildEntity(table.getContractsTb()));

        return item;
    }

    /**
     * Converts an entity to a row. Id, ContractID, CompanyID and CompanyUUID are not copied.
     */
    public ReceiversTable buildTable(Receiver item) {
        ReceiversTable table = new ReceiversTable();

        String guid = item.getGuid();
        // A missing guid gets a random uuid. It is not written back to the receiver, so the caller
        // cannot learn the key used.
        if (StringUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString();
        }

        table.setUuid(guid);

        // A contract object, when present, overrides the bare contract uuid.
        table.setContractUUID(item.getContractUUID());
        if (item.getContract() != null) {
            table.setContractUUID(item.getContract().getGuid());
        }

        table.setFee(StringUtils.toDouble(item.getFee()));
        table.setCurrency(StringUtils.toInt(item.getCurrency()));
        table.setReceiveTime(StringUtils.toString(item.getReceiveTime()));
        table.setReceiveWay(StringUtils.toInt(item.getReceivedWay()));
        table.setReceiveNumber(item.getReceiveNumber());


        table.setAuthCode(StringUtils.toString(item.getAuthCode()));
        table.setCreateTime(StringUtils.toString(item.getCreatedTime()));
        // The row's LAST_MODIFY_TIME comes from getModifyTime(), and EXTRA from getRemark(). This
        // is why insert and update stamp the modify time.
        table.setLastModifyTime(StringUtils.toString(item.getModifyTime()));
        table.setExtra(StringUtils.toString(item.getRemark()));
        table.setIsValid(StringUtils.toInt(item.getIsValid()));
        table.setStatus(StringUtils.toInt(item.getStatus()));

        table.setSubversion(StringUtils.toLong(item.getSubversion()));
        table.setUserID(StringUtils.toLong(item.getUserID()));
        table.setOpUserID(StringUtils.toLong(item.getOpUserID()));

        return table;
    }

    /**
     * Converts every visible row inside the StringUtils time condition for the range into an
     * entity.
     */
    public List<Receiver> queryTotal(String startTime, String endTime) {
        QueryBuilder qb = getMyQueryBuilder();

        String condition = StringUtils.getTimeCondition(ReceiversTableDao.Properties.ReceiveTime.columnName, startTime, endTime);
        qb.where(new WhereCondition.StringCondition(condition));

        List<ReceiversTable> tables = qb.build().list();

        List<Receiver> receivers = new ArrayList<>();
        for (ReceiversTable table : tables) {
            Receiver receiver = buildEntity(table);
            receivers.add(receiver);
        }
        return receivers;
    }

    /**
     * Reads only fee, receive time, uuid and the contract name, found by a correlated subquery, so
     * CONTRACT_NAME is null when no contract has that uuid. No status or privilege filter applies.
     */
    public List<Receiver> queryAllWithContractName(String startTime, String endTime) {
        String realSql = String.format("SELECT FEE, RECEIVE_TIME,UUID, %s FROM RECEIVERS_TABLE ",
                "(SELECT NAME FROM CONTRACTS_TABLE WHERE UUID=CONTRACT_UUID) AS CONTRACT_NAME ");

        String condtion = StringUtils.getTimeCondition(ReceiversTableDao.Properties.ReceiveTime.columnName, startTime, endTime);
        // Only valid non-cash-flow rows in the range are kept. String.format ignores the surplus
        // Id argument, so the order is by receive time alone.
        realSql = String.format("%s %s %s", realSql,
                String.format("Where is_valid = %d and %s ", CommonEnum.IS_VALID_VALID.getValue(), condtion)
                        + String.format("and (%1$s != %2$d or %1$s is null) ", ReceiversTableDao.Properties.ReceiveWay.columnName, ReceiveWays.CASHFLOW.getValue()),
                String.format("order by %s desc", ReceiversTableDao.Properties.ReceiveTime.columnName, ReceiversTableDao.Properties.Id.columnName));

        Cursor cursor = receiversTableDao.getDatabase().rawQuery(realSql, null);

        if (cursor == null) {
            return null;
        }
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();

        List<Receiver> receivers = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            Receiver receiver = new Receiver();
            receiver.setFee(cursor.getDouble(cursor.getColumnIndex("FEE")));
            receiver.setContractName(cursor.getString(cursor.getColumnIndex("CONTRACT_NAME")));
            receiver.setReceiveTime(cursor.getString(cursor.getColumnIndex("RECEIVE_TIME")));
            receiver.setGuid(cursor.getString(cursor.getColumnIndex("UUID")));
            receivers.add(receiver);
            cursor.moveToNext();
        }
        cursor.close();

        return receivers;
    }


    /**
     * Users who pass checkPrivilege get the base condition. Others are limited by
     * ContractDbHelper's condition for their own contracts.
     */
    @Override
    protected String getMyPartCondition() {
        if (checkPrivilege()) {
            return super.getMyPartCondition();
        } else {
            return new ContractDbHelper(AppContext.getInstance()).getMyContractCondition();
        }
    }

    /**
     * Every read built on this shows only rows with status 1 and a receive way that is null or not
     * cash flow. Methods that need other rows use the raw dao or SQL.
     */
    @Override
    protected QueryBuilder<ReceiversTable> getMyQueryBuilder() {
        QueryBuilder<ReceiversTable> queryBuilder = super.getMyQueryBuilder();
        queryBuilder.where(ReceiversTableDao.Properties.Status.eq(1));
        queryBuilder.whereOr(ReceiversTableDao.Properties.ReceiveWay.isNull(), ReceiversTableDao.Properties.ReceiveWay.notEq(ReceiveWays.CASHFLOW.getValue()));//排除现金流校正

        return queryBuilder;
    }

    /**
     * The single row of an aggregate query, rounded to cents; 0 when there is no row. The cursor
     * is closed.
     */
    private double readSum(Cursor cursor) {
        try {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                return ArithUtil.round(cursor.getDouble(0),2);
            }else{
                return 0;
            }
        } finally {
            cursor.close();
        }
    }
}
