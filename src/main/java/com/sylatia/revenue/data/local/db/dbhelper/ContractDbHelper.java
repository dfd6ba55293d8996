/*
 * Keeps contract records in a local greenDAO table for an Android app and converts them between
 * ContractsTable rows and Contract entities through buildTable and buildEntity. Local writes set
 * subversion to 0, which marks a row as waiting for upload: queryNoUpdate collects those rows,
 * updateInfoSubversion stamps them with the server's version afterwards, and updateInfos merges
 * server rows without replacing rows that are still waiting. Most reads start from the base
 * class's getMyQueryBuilder, and several also add getMyPartCondition, which limits employee and
 * purchasing users to contracts of their own customers. Received amounts come from
 * ReceiverDbHelper, and checkUpdateContractStatus uses them to recompute received, unreceived and
 * status. Two queries bypass greenDAO and read raw SQL results through a Cursor.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;
import android.database.Cursor;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.databaseEntity.ContractsTableDao;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.CustomersTableDao;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Typed on ContractsTable, so the base helper's generic methods work on contract rows; getTableDao
 * and getValidProperty give it the DAO and the validity column to use.
 */
public class ContractDbHelper extends BaseDbHelper<ContractsTable> {

    /**
     * Taken from the app-wide DAO session when the helper is constructed. Every greenDAO query and
     * write in this class goes through this field; only the two raw-SQL methods use other handles.
     */
    ContractsTableDao contractsTableDao = AppContext.getInstance().getDaoSession()
            .getContractsTableDao();

    public ContractDbHelper(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao getTableDao() {
        // Gives the base class the contract DAO so its shared queries run against this table.
        return contractsTableDao;
    }

    @Override
    protected String getMyPartCondition() {
        // Returns a raw SQL fragment that callers wrap in a WhereCondition.StringCondition and AND
        // with their other filters.
        User user = AppContext.getInstance().getLoginUser();
        int aid = user.getAdminUserId();
        int uid = user.getId();
        // An admin account is one whose id equals its own admin user id, for example aid 7 and uid
        // 7. It gets the always-true fragment " 2 > 1 ", so nothing is filtered.
        if (aid == uid) {
            return " 2 > 1 ";
        }
        // Roles other than EMPLOYEE and PURCHASING keep this always-true fragment and see every
        // contract.
        String temp = " 2 > 1 ";
        switch (AppContext.getInstance().getUserRole()) {
            case EMPLOYEE:
            case PURCHASING:
                // Builds a customer filter from the login user's id and contact type Customer,
                // then asks CustomerDbHelper for the rows at offset 0 with Config.PAGE_SIZE as the
                // count.
                CustomerDbHelper dbHelper = new CustomerDbHelper(AppContext.getInstance());
                Customer customer = new Customer();
                customer.setUserId(StringUtils.toString(user.getId()));
                customer.setContactType(Customer.ContactType.Customer);
                // StringUtils.getContractCondition turns the returned customers into a condition
                // on the CUSTOMER_UUID column, so these users only see contracts that belong to
                // their customers.
                temp = StringUtils.getContractCondition("CUSTOMER_UUID", dbHelper.query(0, Config.PAGE_SIZE, customer));
                break;
            default:
                break;
        }
        return temp;
    }

    @Override
    public long querySubversion() {
        // Sorting by subversion descending, with id breaking ties, and keeping one row gives the
        // highest version stored locally. For rows with subversions 0, 5 and 12 the result is 12.
        QueryBuilder<ContractsTable> queryBuilder = contractsTableDao.queryBuilder();
        queryBuilder.orderDesc(ContractsTableDao.Properties.Subversion, ContractsTableDao.Properties.Id);
        List<ContractsTable> list = queryBuilder.limit(1).list();
        if (list.size() > 0) {
            return list.get(0).getSubversion();
        }

        // An empty table reports version 0, the same value used to mark rows that have not been
        // uploaded.
        return 0;
    }

    @Override
    public List<ContractsTable> queryNoUpdate() {
        QueryBuilder<ContractsTable> queryBuilder = contractsTableDao.queryBuilder();
        // Subversion 0 marks a row that was written locally and not yet uploaded. The auth code
        // filter keeps the result to the current account's rows.
        queryBuilder.where(ContractsTableDao.Properties.Subversion.eq(0),
                ContractsTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return queryBuilder.list();
    }

    @Override
    public void deleteInvalid() {
        QueryBuilder<ContractsTable> tableQueryBuilder = contractsTableDao.queryBuilder();
        // IsValid 0 is the value delete() writes, so this physically removes rows that were
        // soft-deleted. Any such row that is still waiting for upload is removed with it, so
        // running this before the upload leaves the deletion out of the upload.
        List<ContractsTable> contractsTables = tableQueryBuilder
                .where(ContractsTableDao.Properties.IsValid.eq(0)).list();
        for (ContractsTable table : contractsTables) {
            this.contractsTableDao.delete(table);
        }
    }

    public String getMyContractCondition() {
        List<Contract> contracts = queryMyAll();
        // The leading literal lets every later guid be appended with a comma in front. Guids g1
        // and g2 give "CONTRACT_UUID in ('NONSENSE', 'g1' , 'g2' )".
        String temp = "'NONSENSE'";
        if (contracts.isEmpty()) {
            // With no contracts the result is "CONTRACT_UUID in ()", not the placeholder list
            // built below.
            return String.format("CONTRACT_UUID in (%s)", "");
        }
        for (Contract contract : contracts) {
            temp += String.format(", '%s' ", contract.getGuid());
        }
        return String.format("CONTRACT_UUID in (%s)", temp);
    }

    public void insert(Contract contract) {
        // The new-record path runs when the guid is empty or no stored row has that guid. In both
        // cases the contract gets a fresh random UUID, even if the caller supplied a guid.
        if (StringUtils.isEmpty(contract.getGuid()) || queryByUuid(contract.getGuid()) == null) {
            // For a new contract, nothing has been received yet: unreceived starts equal to fee,
            // received is 0, status is SIGNEDNOW, and subversion 0 queues the row for upload.
            contract.setGuid(UUID.randomUUID().toString());
            contract.setAuthCode(AppContext.getInstance().getAuthCode());
            contract.setCreatedTime(CalendarUtils.getTime());
            contract.setModifyTime(CalendarUtils.getTime());
            contract.setUserId(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
            contract.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
            contract.setSubversion(0);
            contract.setUnreceived(contract.getFee());
            contract.setReceivedFee(0);
            contract.setStatus(ContractStatus.SIGNEDNOW.getValue());
            contract.setAutoResign(contract.getAutoResign());
        }
        // A contract whose guid already exists skips the defaults above and is inserted with the
        // fields it carries.
        contractsTableDao.insert(buildTable(contract));
    }

    public void update(Contract contract) {
        // Each edit moves the modify time, resets subversion to 0 so the row is uploaded again,
        // and records the current user as the last operator.
        contract.setModifyTime(CalendarUtils.getTime());
        contract.setSubversion(0);
        contract.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        // greenDAO's update writes by entity key, so the id that buildTable copies from
        // contract.getId() must match the stored row.
        contractsTableDao.update(buildTable(contract));
    }

    public void updateByAddToReceived(String uuid, double addFee) {
        // Sets fee to the row's prepay plus addFee for every row with this uuid. For example,
        // prepay 200 with addFee 50 gives fee 250. The row is then marked as waiting for upload.
        QueryBuilder<ContractsTable> builder = contractsTableDao.queryBuilder().where(ContractsTableDao.Properties.Uuid.eq(uuid));
        List<ContractsTable> list = builder.list();
        for (ContractsTable table : list) {
            table.setFee(StringUtils.toDouble(table.getPrepay()) + StringUtils.toDouble(addFee));
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setSubversion(0);
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            contractsTableDao.update(table);
        }
    }

    public boolean updateContractUnreceived(String contractUuid) {
        // Scoped through getMyQueryBuilder, so contracts outside the current user's view are left
        // alone.
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder().where(ContractsTableDao.Properties.Uuid.eq(contractUuid));
        List<ContractsTable> tables = builder.list();
        for (ContractsTable t : tables) {
            t.setSubversion(0);
            t.setLastModifyTime(CalendarUtils.getTime());
            // Unreceived is recomputed from the stored fee and received amounts: fee 1000 with 400
            // received gives 600.
            t.setFeeUnreceived(t.getFee() - t.getFeeReceived());
            t.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            t.setLastModifyTime(CalendarUtils.getTime());
            contractsTableDao.update(t);
        }
        // Returns true even when no row matched the uuid.
        return true;
    }

    public void updateStatus(Contract contract) {
        // Status changes go through the full update, so every field of the passed Contract is
        // written, not only its status.
        update(contract);
    }

    @Override
    public void updateInfos(List<ContractsTable> list) {
        // Only the first item's auth code is checked. If it belongs to another account the whole
        // batch is skipped. An empty list passes this check and the loop does nothing.
        if (!list.isEmpty() && !AppContext.getInstance().getAuthCode().equals(list.get(0).getAuthCode())) {
            return;
        }
        for (ContractsTable item : list) {
            QueryBuilder<ContractsTable> builder = contractsTableDao.queryBuilder()
                    .where(ContractsTableDao.Properties.Uuid.eq(item.getUuid()))
                    .limit(1);
            // Looks the row up by uuid across all rows, including invalid ones, so a soft-deleted
            // local copy is also found.
            List<ContractsTable> items = builder.build().list();
            if (items.isEmpty()) {
                // A contract the device has never stored is inserted exactly as the server sent
                // it.
                contractsTableDao.insert(item);
            } else {
                ContractsTable ctable = items.get(0);
                if (ctable.getSubversion() == 0) {
                    // 本地待上传的数据不覆盖
                    continue;
                }
                // A local row that is not waiting for upload is replaced by the server's copy.
                contractsTableDao.update(item);
            }
        }
    }

    @Override
    public void updateInfoSubversion(int version) {
        // Stamps the given version on the pending rows of the current auth code, the ones
        // queryNoUpdate returned for upload.
        List<ContractsTable> list = contractsTableDao.queryBuilder().where(ContractsTableDao.Properties.Subversion.eq(0),
                ContractsTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
        // The query runs again when this method is called, so a row edited after queryNoUpdate but
        // before this call also gets the version, even though it was not part of that upload.
        for (ContractsTable table : list) {
            table.setSubversion(version);
            contractsTableDao.update(table);
        }
    }

    public boolean saveTableList(List<ContractsTable> list, boolean clear) {
        // With clear set, every local contract is removed first, including rows still waiting for
        // upload.
        if (clear) {
            contractsTableDao.deleteAll();
        }
        try {
            for (ContractsTable item : list) {
                // Upserts by uuid: an existing uuid becomes an update and a new one an insert.
                if (queryByUuid(item.getUuid()) != null) {
                    contractsTableDao.update(item);
                } else {
                    contractsTableDao.insert(item);
                }
            }

            return true;
        } catch (Exception e) {
            // This method opens no transaction, so rows written before the exception stay written
            // even though the method returns false.
            return false;
        }
    }

    public long countByStatusWithDate(int status, String date) {
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder();
        // Only valid rows are counted, whichever status branch applies below.
        builder.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        switch (ContractStatus.getContractStatus(status)) {
            // UN_FINISHED is a group status here: it counts SIGNEDNOW, HASCHECKEDIN and rows
            // stored as UN_FINISHED.
            case UN_FINISHED:
                builder.where(
                        ContractsTableDao.Properties.Status.in(
                                ContractStatus.SIGNEDNOW.getValue(),
                                ContractStatus.HASCHECKEDIN.getValue(),
                                ContractStatus.UN_FINISHED.getValue()));
                break;
            // The finished count includes aborted contracts.
            case HASFINISHED:
                builder.where(
                        ContractsTableDao.Properties.Status.in(
                                ContractStatus.HASFINISHED.getValue(),
                                ContractStatus.ABORT.getValue()
                        ));
                break;
            case CURRENT_MONTH_ADD:
                // Compares only year and month: date goes through SQLite's date(), so it must be a
                // string SQLite can parse, and the day in it has no effect.
                WhereCondition whereCondition = new WhereCondition.StringCondition(
                        "strftime('%Y-%m', " + ContractsTableDao.Properties.DealTime.columnName
                                + ")" + "=strftime('%Y-%m', date('" + date + "'))");
                builder.where(whereCondition);
                break;
            // Same month match as above, but on end time, giving contracts that expire in that
            // month.
            case CURRENT_MONTH_END:
                WhereCondition expireWhereCondition = new WhereCondition.StringCondition(
                        "strftime('%Y-%m', " + ContractsTableDao.Properties.EndTime.columnName
                                + ")" + "=strftime('%Y-%m', date('" + date + "'))");
                builder.where(expireWhereCondition);
                break;
            default:
                // Any other status value is matched exactly.
                builder.where(ContractsTableDao.Properties.Status.eq(status));
                break;
        }
        return builder.count();
    }

    public int queryAbortContractsCount() {
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder();
        builder.where(ContractsTableDao.Properties.Status.eq(ContractStatus.ABORT.getValue()));
        // Loads the matching rows and counts them in memory instead of using a SQL count.
        List<ContractsTable> list = builder.build().list();
        return list.size();
    }

    public List<Contract> queryToNotifiy() {
        Date now = new Date();
        // Target days are computed from the device clock at call time, 3 and 30 days ahead.
        Calendar cal_now = Calendar.getInstance();
        cal_now.setTime(now);
        cal_now.add(Calendar.DATE, 3);
        Date three_later = cal_now.getTime();
        // Resets the calendar to now before adding 30 days. Without the reset the second target
        // would be 33 days ahead.
        cal_now.setTime(now);
        cal_now.add(Calendar.DATE, 30);
        Date thirty_later = cal_now.getTime();

        List<Contract> list = new ArrayList<>();
        // Each fragment excludes finished contracts, appends the base class's getNotDeleted
        // fragment, and matches END_TIME to the target day by year, month and day.
        String conditionThreeDays = " and status<>" + ContractStatus.HASFINISHED.getValue() + getNotDeleted()
                + " and strftime('%Y-%m-%d', END_TIME)=strftime('%Y-%m-%d',date('"
                + CalendarUtils.getDayStr(three_later, "yyyy-MM-dd") + "'))";
        String conditionThirthDays = " and status<>" + ContractStatus.HASFINISHED.getValue() + getNotDeleted()
                + " and strftime('%Y-%m-%d', END_TIME)=strftime('%Y-%m-%d',date('"
                + CalendarUtils.getDayStr(thirty_later, "yyyy-MM-dd") + "'))";
        for (String condition : new String[]{conditionThreeDays, conditionThirthDays}) {
            // The " 2 > 1" prefix gives the fragments, which start with " and", a left operand so
            // they form a valid expression.
            for (ContractsTable table : getMyQueryBuilder().where(new WhereCondition.StringCondition(" 2 > 1" + condition)).list()) {
                Contract contract = buildEntity(table);
                // Comparing references is enough because the loop iterates these exact two String
                // objects. Rows from the first query get notice type 3 and rows from the second
                // get 30.
                contract.setNotyType(condition == conditionThreeDays ? 3 : 30);
                list.add(contract);
            }
        }
        return list;
    }

    public ContractsTable queryByUuid(String uuid) {
        List<ContractsTable> contractsTables;
        ContractsTable contractsTable = null;

        // Returns null for an empty uuid without querying.
        if (StringUtils.isEmpty(uuid)) {
            return null;
        }

        // Unscoped: this matches any user's row and also invalid rows, which is what the upsert
        // paths above rely on.
        QueryBuilder<ContractsTable> qb = contractsTableDao.queryBuilder()
                .where(ContractsTableDao.Properties.Uuid.eq(uuid))
                .limit(1);
        contractsTables = qb.build().list();
        if (!contractsTables.isEmpty()) {
            contractsTable = contractsTables.get(0);
        }
        return contractsTable;
    }

    public Contract findContract(String id) {
        // A null id shows a toast and returns null. An unknown id returns null with no toast.
        if (id == null) {
            ToastUtils.toast("数据异常，请检查!");
            return null;
        }
        Contract contract;
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder();
        builder.where(ContractsTableDao.Properties.Uuid.eq(id));
        List<ContractsTable> tables = builder.limit(1).build().list();
        if (tables.isEmpty()) {
            return null;
        }

        ContractsTable table = tables.get(0);
        // Attaches the customer row so buildEntity can fill in the contract's customer. If no
        // customer row is found, nothing is attached.
        QueryBuilder<CustomersTable> qb = AppContext.getInstance().getDaoSession().getCustomersTableDao()
                .queryBuilder()
                .where(CustomersTableDao.Properties.Uuid.eq(table.getCustomerUUID()))
                .limit(1);
        List<CustomersTable> lst = qb.build().list();
        if (!lst.isEmpty()) {
            CustomersTable ct = lst.get(0);
            table.setCustomerTb(ct);
        }
        // Sets overTime to the receive time of the last receipt that ReceiverDbHelper finds for
        // this contract.
        table.setOverTime(new ReceiverDbHelper(mContext).findLastReceiver(table.getUuid()).getReceiveTime());
        contract = buildEntity(table);

        return contract;
    }

    public boolean insertBatch(List<Contract> list, boolean deleteAll) {
        int size = list.size();
        // Each contract goes through insert(), so new ones get the same defaults and UUIDs as
        // single inserts. Any exception stops the loop and propagates.
        for (int i = 0; i < size; i++) {
            Contract contract = list.get(i);
            insert(contract);
        }
        return true;
    }

    public void updateSubversion(Contract contract) {
        // Only marks the row as waiting for upload and records the operator; no other field
        // changes.
        QueryBuilder<ContractsTable> builder = contractsTableDao.queryBuilder();
        builder.where(ContractsTableDao.Properties.Uuid.eq(contract.getGuid()));
        List<ContractsTable> list = builder.list();
        for (ContractsTable table : list) {
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            table.setSubversion(0);
            contractsTableDao.update(table);
        }
    }

    public void updateSubversionToNull(String contractId) {
        // Same as updateSubversion but keyed by a uuid string; despite the name, subversion is set
        // to 0, not null.
        QueryBuilder<ContractsTable> builder = contractsTableDao.queryBuilder();
        builder.where(ContractsTableDao.Properties.Uuid.eq(contractId));
        List<ContractsTable> list = builder.list();
        for (ContractsTable table : list) {
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            table.setSubversion(0);
            contractsTableDao.update(table);
        }
    }

    public int queryAllToUploadCount() {
        // Counts pending rows of every account, because no auth code filter is applied, unlike
        // queryNoUpdate.
        QueryBuilder<ContractsTable> builder = contractsTableDao.queryBuilder();
        builder.where(ContractsTableDao.Properties.Subversion.eq(0));
        return (int) builder.count();
    }

    public List<Contract> queryAllToUpload(Contract condition) {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> builder = contractsTableDao.queryBuilder();
        // When condition is null or its subversion is 0, no filter is added and every row in the
        // table is returned. A nonzero subversion limits the result to rows whose subversion is
        // NULL.
        if (condition != null) {
            if (condition.getSubversion() != 0) {
                builder.where(ContractsTableDao.Properties.Subversion.isNull());
            }
        }
        List<ContractsTable> tables = builder.build().list();
        for (ContractsTable table : tables) {
            list.add(buildEntity(table));
        }
        return list;
    }

    public List<Contract> queryAll() {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> builder = contractsTableDao.queryBuilder();
        // Unscoped list of all valid, non-deleted contracts, for any user.
        builder.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        builder.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        List<ContractsTable> tables = builder.build().list();
        for (ContractsTable table : tables) {
            list.add(buildEntity(table));
        }
        return list;
    }

    public List<Contract> queryMyAll() {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> builder = contractsTableDao.queryBuilder();
        builder.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        builder.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        // Same filters as queryAll plus the role-based customer restriction from
        // getMyPartCondition.
        String condition = getMyPartCondition();
        WhereCondition whereCondition = new WhereCondition.StringCondition(condition);
        builder.where(whereCondition);
        List<ContractsTable> tables = builder.build().list();
        for (ContractsTable table : tables) {
            list.add(buildEntity(table));
        }
        return list;
    }

    public int findCount(String serialNum) {
        QueryBuilder<ContractsTable> qb = contractsTableDao.queryBuilder();
        qb.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        // An empty serial number counts every valid, non-deleted contract, for any user. A given
        // one counts its duplicates.
        if (StringUtils.isNotEmpty(serialNum)) {
            qb.where(ContractsTableDao.Properties.SerialNumber.eq(serialNum));
        }
        qb.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        return (int) qb.count();
    }

    public int findCount(String customerId, String name) {
        // Scoped count. The customer and name filters are each optional and are combined with AND
        // when both are given.
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder();
        if (StringUtils.isNotEmpty(customerId)) {
            builder.where(ContractsTableDao.Properties.CustomerUUID.eq(customerId));
        }

        if (StringUtils.isNotEmpty(name)) {
            builder.where(ContractsTableDao.Properties.Name.eq(name));
        }
        builder.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));

        return (int) builder.count();
    }

    public double queryNewAddCurrMonth(String date, String customerId) {
        double total = 0;
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder();
        builder.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        builder.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        // StringUtils.getTimeCondition builds the deal-time fragment for date. The fees of
        // matching rows are summed in Java.
        String condition = StringUtils.getTimeCondition(ContractsTableDao.Properties.DealTime.columnName, date);
        WhereCondition whereCondition = new WhereCondition.StringCondition(condition);
        builder.where(whereCondition);
        // getMyPartCondition is added on top of getMyQueryBuilder's own scoping.
        String condition2 = getMyPartCondition();
        WhereCondition whereCondition2 = new WhereCondition.StringCondition(condition2);
        builder.where(whereCondition2);
        if (StringUtils.isNotEmpty(customerId)) {
            builder.where(ContractsTableDao.Properties.CustomerUUID.eq(customerId));
        }
        List<ContractsTable> tables = builder.build().list();
        for (ContractsTable table : tables) {
            total += table.getFee();
        }
        return total;
    }

    public long queryReceivableContractCount() {
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder();
        // Receivable contracts are those not deleted, aborted or finished.
        builder.where(ContractsTableDao.Properties.Status.notIn(
                ContractStatus.DELETED.getValue(),
                ContractStatus.ABORT.getValue(),
                ContractStatus.HASFINISHED.getValue()));
        return builder.count();
    }

    public double queryContractCount(String condition) {
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder();
        // The count excludes deleted and finished contracts, and the result is returned as a
        // double.
        builder.where(ContractsTableDao.Properties.Status.notIn(ContractStatus.DELETED.getValue(), ContractStatus.HASFINISHED.getValue()));
        if (StringUtils.isNotEmpty(condition)) {
            // The month string is a bound parameter, so SQLite's strftime('%Y-%m', ?) reads it as
            // a date value and compares its year and month with the end time.
            builder.where(new WhereCondition.StringCondition("strftime('%Y-%m', "
                    + ContractsTableDao.Properties.EndTime.columnName + ")=strftime('%Y-%m', ?)", condition));
        }
        return builder.count();
    }

    public long queryNewAddedContractCount(String date) {
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder();
        builder.where(ContractsTableDao.Properties.Status.notIn(ContractStatus.DELETED.getValue()));
        // Counts non-deleted contracts whose deal time matches the fragment
        // StringUtils.getTimeCondition builds for date.
        WhereCondition whereCondition = new WhereCondition.StringCondition(StringUtils.getTimeCondition(
                ContractsTableDao.Properties.DealTime.columnName, date));
        builder.where(whereCondition);
        return builder.count();
    }

    public int queryContractCount() {
        // An empty condition skips the end-month filter, so this counts every scoped, non-deleted,
        // unfinished contract.
        return (int) queryContractCount("");
    }

    /******************
     * 根据收款总额重新计算合同的已收、待收金额和状态
     *
     * @param contractId
     ******************/
    public ContractsTable checkUpdateContractStatus(String contractId) {
        // Returns null for an empty id. It also returns null when no valid row has this id, and in
        // that case nothing is written.
        if (StringUtils.isEmpty(contractId)) {
            return null;
        }
        QueryBuilder<ContractsTable> builder = contractsTableDao.queryBuilder();
        builder.where(ContractsTableDao.Properties.Uuid.eq(contractId));
        builder.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        List<ContractsTable> tables = builder.limit(1).build().list();
        ContractsTable table = null;
        if (!tables.isEmpty()) {
            table = tables.get(0);
        }
        if (table != null) {
            //计算收款
            double feeReceived = new ReceiverDbHelper(AppContext.getInstance()).queryReceivedTotal(contractId);
            // Outstanding is fee minus the total receipts recorded for this contract.
            double feeUnreceived = table.getFee() - feeReceived;
            // Clamped at zero, so fee 100 with 120 received stores 0 unreceived, not -20.
            feeUnreceived = Math.max(0, feeUnreceived);
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            //更新需要一并更新版本号
            table.setSubversion(0);
            table.setFeeReceived(StringUtils.toDouble(feeReceived));
            table.setFeeUnreceived(StringUtils.toDouble(feeUnreceived));
            //更新状态
            ContractStatus status;
            // SIGNEDNOW is the fallback. If received equals Config.MIN_MONEY exactly and is not
            // within MIN_MONEY of the fee, none of the branches below match and this value stays.
            status = ContractStatus.SIGNEDNOW;
            // Config.MIN_MONEY acts as a tolerance: below it counts as nothing received, and a
            // total within it of the fee counts as fully paid.
            if (feeReceived < Config.MIN_MONEY) {
                status = ContractStatus.SIGNEDNOW;
            } else if (feeReceived > Config.MIN_MONEY && feeReceived + Config.MIN_MONEY < table.getFee()) {
                status = ContractStatus.HASCHECKEDIN;
            } else if (feeReceived + Config.MIN_MONEY >= table.getFee()) {
                status = ContractStatus.HASFINISHED;
                // 类型为2的合同未到结束日期时, 状态仍为HASCHECKEDIN
                if (table.getContractType() == 2) {
                    // CalendarUtils.getDay turns the stored end time into a Date for the
                    // comparison with the current time.
                    if (Calendar.getInstance().getTime().before(CalendarUtils.getDay(table.getEndTime()))) {
                        status = ContractStatus.HASCHECKEDIN;
                    }
                }
            }
            table.setStatus(status.getValue());
            // Writes the recomputed amounts and status and queues the row for upload. The updated
            // row is also returned to the caller.
            contractsTableDao.update(table);
        }
        return table;
    }

    public void updateMoney(String uuid, int status, double feeTotal, double feeReceived, double feeUnreceived) {
        // Writes the caller's figures as given, without checking them against receipts; the fee
        // fields are also unscoped by user.
        List<ContractsTable> contractList = contractsTableDao.queryBuilder().where(ContractsTableDao.Properties.Uuid.eq(uuid)).list();
        for (ContractsTable table : contractList) {
            table.setFeeUnreceived(StringUtils.toDouble(feeUnreceived));
            table.setFee(StringUtils.toDouble(feeTotal));
            table.setFeeReceived(StringUtils.toDouble(feeReceived));
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setSubversion(0);// 需要一并更新版本号
            table.setStatus(status);
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            contractsTableDao.update(table);
        }
    }

    /**
     * Soft delete: the row stays, marked invalid and DELETED, and is queued for upload so the
     * server learns of the deletion. deleteInvalid removes it physically later.
     */
    public void delete(String uuid) {
        QueryBuilder<ContractsTable> builder = contractsTableDao.queryBuilder().where(ContractsTableDao.Properties.Uuid.eq(uuid));
        List<ContractsTable> tables = builder.list();
        for (ContractsTable table : tables) {
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setSubversion(0); //需要一并更新版本号
            table.setIsValid(0L);
            table.setStatus(ContractStatus.DELETED.getValue());
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            contractsTableDao.update(table);
        }
    }

    public List<Contract> queryContracts(int page, Contract condition) {
        List<Contract> list = new ArrayList<>();
        List<ContractsTable> tables = new ArrayList<>();
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder();
        // Deleted contracts are excluded before any status branch applies.
        builder.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        switch (ContractStatus.getContractStatus(condition.getStatus())) {
            case UN_FINISHED:
                // whereOr builds one OR group that is ANDed with the other conditions. Unlike
                // countByStatusWithDate, this list leaves out rows stored as UN_FINISHED.
                builder.whereOr(
                        ContractsTableDao.Properties.Status.eq(ContractStatus.SIGNEDNOW.getValue()),
                        ContractsTableDao.Properties.Status.eq(ContractStatus.HASCHECKEDIN.getValue()));
                break;
            // Finished listings include aborted contracts, the same grouping the counts use.
            case HASFINISHED:
                builder.where(
                        ContractsTableDao.Properties.Status.in(
                                ContractStatus.HASFINISHED.getValue(),
                                ContractStatus.ABORT.getValue()
                        ));
                break;
            case CURRENT_MONTH_ADD:
                builder.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
                // Lists contracts whose deal month matches getSelectDate, compared through
                // SQLite's date(), so day and time have no effect.
                WhereCondition whereCondition = new WhereCondition.StringCondition(
                        "strftime('%Y-%m', " + ContractsTableDao.Properties.DealTime.columnName + ")" +
                                "=strftime('%Y-%m', date('" + condition.getSelectDate() + "'))");
                builder.where(whereCondition);
                break;
            case CURRENT_MONTH_END:
                builder.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
                // Lists contracts whose end month matches getSelectDate.
                WhereCondition whereExpiredCondition = new WhereCondition.StringCondition(
                        "strftime('%Y-%m', " + ContractsTableDao.Properties.EndTime.columnName + ")" +
                                "=strftime('%Y-%m', date('" + condition.getSelectDate() + "'))");
                builder.where(whereExpiredCondition);
                break;
            case ABORT:
                builder.where(ContractsTableDao.Properties.Status.eq(ContractStatus.ABORT.getValue()));
                break;
            default:
                break;
        }
        // A customer filter uses the attached Customer's guid, not the contract's customerUUID
        // field.
        if (condition.getCustomer() != null) {
            builder.where(ContractsTableDao.Properties.CustomerUUID.eq(condition.getCustomer().getGuid()));
        }
        if (StringUtils.isNotEmpty(condition.getName())) {
            // The name keyword is a substring match, and a row qualifies if name, serial number or
            // remark contains it.
            String queryKey = "%" + condition.getName() + "%";
            builder.whereOr(
                    ContractsTableDao.Properties.Name.like(queryKey),
                    ContractsTableDao.Properties.SerialNumber.like(queryKey),
                    ContractsTableDao.Properties.Remark.like(queryKey));
        }
        // Newest deal time first, with id breaking ties between equal deal times.
        builder.orderDesc(ContractsTableDao.Properties.DealTime, ContractsTableDao.Properties.Id);

        tables = builder.build().list();
        for (ContractsTable t : tables) {
            // Each row triggers three more helper queries, for last receipt time, cycle type and
            // cycle count, before conversion.
            t.setOverTime(new ReceiverDbHelper(mContext).findLastReceiver(t.getUuid()).getReceiveTime());
            t.setCycleType(new CycleDbHelper(AppContext.getInstance()).queryCycleType(t.getUuid()));
            t.setCycleCount(new ReceiverPlanDbHelper(AppContext.getInstance()).queryCycleCount(t.getUuid()));
            list.add(buildEntity(t));
        }
        return list;
    }

    /**********************
     * Description: 需要收款的合同(未删除、未完成), 可按合同uuid列表筛选
     * <p>
     * Output:List
     **********************/
    public List<Contract> queryToReceive(List<String> ids) {
        List<Contract> list = new ArrayList<>();
        // Reads contracts joined with the customer name, plus two subqueries: the sum of receipts
        // as receiverSumFee and the receive time of the most recently created receipt as overtime.
        StringBuffer sql = new StringBuffer("select a.*, b.name as customerName, (select sum(fee) from receivers where contracId=a.uuid)"
                + " as receiverSumFee,(select receiveTime from receivers c where c.contracId=a.uuid order by date(createdTime) desc limit 1)"
                + " as overtime from contracts as a left join customers as b on a.customerId=b.uuid where 1=1 ");
        sql.append(" and a.status<>" + ContractStatus.DELETED.getValue());
        sql.append(" and a.status <> ");
        sql.append(ContractStatus.HASFINISHED.getValue());
        StringBuffer strBuffer = new StringBuffer();
        // Ids are quoted and comma-joined, so a and b give " and a.uuid in('a','b')". A null or
        // empty list adds no uuid filter.
        if (ids != null && ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                strBuffer.append("'" + ids.get(i) + "'");
                if (i < ids.size() - 1) {
                    strBuffer.append(",");
                }
            }
            String idstr = strBuffer.toString();
            if (StringUtils.isNotEmpty(idstr)) {
                sql.append(" and a.uuid in(" + idstr + ")");
            }
        }
        sql.append(" order by date(a.dealTime) desc,_id desc");
        Cursor c = null;
        try {
            // Uses the base class's databaseManager rather than the DAO session, so greenDAO's row
            // mapping is bypassed and getContract reads the columns by name.
            c = databaseManager.openDatabase().rawQuery(sql.toString(), null);
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    Contract obj = getContract(c, true);
                    obj.setOverTime(c.getString(c.getColumnIndex("overtime")));
                    list.add(obj);
                }
            }
        } catch (Exception e) {
            // An exception is only logged: the rows read before it are returned and the cursor is
            // still closed below.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }
        return list;
    }

    public List<Contract> queryByDate(String date) {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> builder = contractsTableDao.queryBuilder();
        builder.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        WhereCondition condition = new WhereCondition.StringCondition(
                StringUtils.getStrictTimeCondition(ContractsTableDao.Properties.DealTime.columnName, date));
        builder.where(condition);
        String condition2 = getMyPartCondition();
        WhereCondition whereCondition2 = new WhereCondition.StringCondition(condition2);
        builder.where(whereCondition2);
        builder.orderDesc(ContractsTableDao.Properties.DealTime, ContractsTableDao.Properties.Id);
        List<ContractsTable> tables = builder.build().list();
        for (ContractsTable table : tables) {
            list.add(buildEntity(table));
        }
        return list;
    }

    public Contract queryBySerialNum(String serialNum) {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> builder = contractsTableDao.queryBuilder();
        // Matches any serial number that contains the text, across all users and including invalid
        // rows. Descending order then picks the highest matching serial number; null if none
        // match.
        builder.where(ContractsTableDao.Properties.SerialNumber.like("%" + serialNum + "%"));
        builder.orderDesc(ContractsTableDao.Properties.SerialNumber);
        List<ContractsTable> tables = builder.build().list();
        for (ContractsTable table : tables) {
            list.add(buildEntity(table));
        }
        return list.size() > 0 ? list.get(0) : null;
    }

    public List<Contract> queryByMonth(String date) {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> builder = contractsTableDao.queryBuilder();
        builder.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        // Filters valid rows by the deal-time fragment for date and by the role restriction,
        // newest first. Unlike queryMyAll, deleted-status rows are not excluded here.
        String condition = StringUtils.getTimeCondition(ContractsTableDao.Properties.DealTime.columnName, date);
        WhereCondition whereCondition = new WhereCondition.StringCondition(condition);
        builder.where(whereCondition);
        String condition2 = getMyPartCondition();
        WhereCondition whereCondition2 = new WhereCondition.StringCondition(condition2);
        builder.where(whereCondition2);
        builder.orderDesc(ContractsTableDao.Properties.DealTime, ContractsTableDao.Properties.Id);
        List<ContractsTable> tables = builder.build().list();
        for (ContractsTable table : tables) {
            list.add(buildEntity(table));
        }
        return list;
    }

    public List<Contract> queryByCustomer(String customerId) {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder();
        builder.where(ContractsTableDao.Properties.CustomerUUID.eq(customerId));
        // Adds getMyPartCondition on top of the builder's own scoping and the customer filter.
        String condition2 = getMyPartCondition();
        WhereCondition whereCondition2 = new WhereCondition.StringCondition(condition2);
        builder.where(whereCondition2);
        List<ContractsTable> tables = builder.build().list();
        for (ContractsTable table : tables) {
            list.add(buildEntity(table));
        }
        return list;
    }

    public List<Contract> queryByMonth(int year, int month, int type) {
        List<Contract> list = new ArrayList<>();
        QueryBuilder<ContractsTable> builder = contractsTableDao.queryBuilder();
        builder.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        // The year, month and type are turned into a deal-time fragment by
        // StringUtils.getTimeCondition; the rest matches queryByMonth(String).
        String condition = StringUtils.getTimeCondition(ContractsTableDao.Properties.DealTime.columnName, year, month, type);
        WhereCondition whereCondition = new WhereCondition.StringCondition(condition);
        builder.where(whereCondition);
        String condition2 = getMyPartCondition();
        WhereCondition whereCondition2 = new WhereCondition.StringCondition(condition2);
        builder.where(whereCondition2);
        builder.orderDesc(ContractsTableDao.Properties.DealTime, ContractsTableDao.Properties.Id);
        List<ContractsTable> tables = builder.build().list();
        for (ContractsTable table : tables) {
            list.add(buildEntity(table));
        }
        return list;
    }

    public List<Contract> queryUnFinished(int page, String queryKey) {
        // Same as the three-argument form without a customer filter.
        return queryUnFinished(page, queryKey, null);
    }

    public List<Contract> queryUnFinished(int page, String queryKey, Customer customer) {
        // Each status is fetched separately with page 1 and Config.PAGE_SIZE, so the result can
        // hold up to twice the page size. It is grouped by status rather than sorted by date
        // across the groups.
        List<Contract> list = queryAll(queryKey, ContractStatus.SIGNEDNOW, customer, 1, Config.PAGE_SIZE);
        list.addAll(queryAll(queryKey, ContractStatus.HASCHECKEDIN, customer, 1, Config.PAGE_SIZE));
        return list;
    }

    public List<Contract> queryFinished(int page, String queryKey, Customer customer) {
        // Finished and aborted contracts are concatenated in that order, each limited to one page.
        List<Contract> list = queryAll(queryKey, ContractStatus.HASFINISHED, customer, 1, Config.PAGE_SIZE);
        list.addAll(queryAll(queryKey, ContractStatus.ABORT, customer, 1, Config.PAGE_SIZE));
        return list;
    }


    private List<Contract> queryAll(String queryKey, ContractStatus overStatus, Customer customer, int page, int pageSize) {
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder();
        // Besides the builder's scoping, only rows of the current auth code are returned.
        builder.where(ContractsTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        builder.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        if (StringUtils.isNotEmpty(queryKey)) {
            // The keyword matches name or remark as a substring; unlike queryContracts, serial
            // number is not searched.
            builder.whereOr(
                    ContractsTableDao.Properties.Name.like("%" + queryKey + "%"),
                    ContractsTableDao.Properties.Remark.like("%" + queryKey + "%"));
        }
        if (overStatus != null) {
            builder.where(ContractsTableDao.Properties.Status.eq(overStatus.getValue()));
        }
        if (customer != null) {
            builder.where(ContractsTableDao.Properties.CustomerUUID.eq(customer.getGuid()));
        }
        builder.orderDesc(ContractsTableDao.Properties.DealTime, ContractsTableDao.Properties.Id);
        // The offset is page minus one rows, not a page-sized step: page 1 gives offset 0.
        builder.offset(page - 1).limit(pageSize);
        List<ContractsTable> tables = builder.list();
        return buildEntities(tables);
    }

    public Contract findLatest() {
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder();
        // Picks the single row with the greatest create time in the column's sort order.
        builder.orderDesc(ContractsTableDao.Properties.CreateTime);
        List<ContractsTable> tables = builder.limit(1).build().list();
        if (tables.isEmpty()) {
            return null;
        }
        ContractsTable table = tables.get(0);
        ReceiverDbHelper dbh = new ReceiverDbHelper(AppContext.getInstance());
        // Attaches the receipt total as a string so buildEntity carries it over.
        table.setReceived(StringUtils.toString(dbh.queryReceivedTotal(table.getUuid())));
        return buildEntity(table);
    }

    public String[] queryMinAndMaxDate() {
        String[] result = new String[2];
        StringBuffer strBuffer = new StringBuffer();
        // Raw aggregate over every contract row, for any user and including invalid rows. min and
        // max compare date() values of deal time.
        strBuffer.append("select min(date(" + ContractsTableDao.Properties.DealTime.columnName + ")) as minDate,")
                .append(" max(date(" + ContractsTableDao.Properties.DealTime.columnName + ")) as maxDate")
                .append(" from CONTRACTS_TABLE");
        Cursor c = AppContext.getInstance().getDaoSession().getDatabase().rawQuery(strBuffer.toString(), null);
        // The aggregate yields one row even for an empty table, so both entries then come back
        // null from SQL's NULL results.
        if (c.getCount() > 0) {
            c.moveToFirst();
            result[0] = c.getString(c.getColumnIndex("minDate"));
            result[1] = c.getString(c.getColumnIndex("maxDate"));
        }
        c.close();
        return result;
    }

    public double queryAllContractTotal() {
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder();
        // Sums the full fee of each scoped, non-deleted contract, not the outstanding part.
        builder.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        double sum = 0;
        List<ContractsTable> list = builder.build().list();
        for (ContractsTable table : list) {
            sum += table.getFee();
        }
        return sum;
    }

    public double queryAbortTotal() {
        // The outstanding balance of aborted contracts.
        return queryContractTotalByStatus(ContractStatus.ABORT);
    }

    /**
     * 未完成合同总额
     *
     * @return
     */
    public double queryUnfinishedContractTotal() {
        // Adds the two outstanding sums because queryContractTotalByStatus matches a single stored
        // status value.
        return queryContractTotalByStatus(ContractStatus.SIGNEDNOW) + queryContractTotalByStatus(ContractStatus.HASCHECKEDIN);
    }


    /**
     * Sums what is still outstanding (fee minus received), not the fee. Fee 100 with 30 received
     * adds 70. Only rows whose status equals the given value are counted, so UN_FINISHED does not
     * include SIGNEDNOW or HASCHECKEDIN rows; queryUnfinishedContractTotal sums those two itself.
     */
    public double queryContractTotalByStatus(ContractStatus status) {
        QueryBuilder<ContractsTable> builder = getMyQueryBuilder();
        builder.where(ContractsTableDao.Properties.Status.eq(status.getValue()));
        double result = 0;
        List<ContractsTable> list = builder.build().list();
        for (ContractsTable table : list) {
            result += table.getFee() - table.getFeeReceived();
        }
        return result;
    }

    public ContractsTable buildTable(Contract contract) {
        ContractsTable table = new ContractsTable();
        // A contract without a guid gets a random UUID on the table row only; the passed Contract
        // keeps its empty guid.
        String uuid = StringUtils.isNotEmpty(contract.getGuid()) ? contract.getGuid() : UUID.randomUUID().toString();
        table.setId(StringUtils.toLong(contract.getId()));
        table.setUuid(StringUtils.toString(uuid));
        table.setSalesID(StringUtils.toLong(contract.getUserId()));
        table.setCustomerUUID(StringUtils.toString(contract.getCustomerUUID()));
        table.setSalesID(StringUtils.toLong(contract.getUserId()));
        table.setName(StringUtils.toString(contract.getName()));
        table.setSerialNumber(StringUtils.toString(contract.getSerialNumber())); //合同号
        table.setFee(StringUtils.toDouble(contract.getFee()));
        table.setFeeReceived(StringUtils.toDouble(contract.getReceivedFee()));
        table.setDealTime(StringUtils.toString(contract.getDealTime()));
        table.setCreateTime(StringUtils.toString(contract.getCreatedTime()));
        table.setStatus(StringUtils.toInt(contract.getStatus()));
        table.setLastModifyTime(StringUtils.toString(contract.getModifyTime()));
        table.setAuthCode(StringUtils.toString(contract.getAuthCode()));
        // An attached Customer wins: its guid replaces the customerUUID set earlier in this
        // method.
        if (contract.getCustomer() != null) {
            table.setCustomerUUID(StringUtils.toString(contract.getCustomer().getGuid()));
        } else {
            table.setCustomerUUID(StringUtils.toString(contract.getCustomerUUID()));
        }
        table.setFeeUnreceived(StringUtils.toDouble(contract.getUnreceived())); //待收
        table.setContractType(StringUtils.toInt(contract.getContractType()));
        table.setEndTime(StringUtils.toString(contract.getEndTime()));
        table.setRemindExpire(StringUtils.toInt(contract.getRemindExpire()));
        table.setRemark(StringUtils.toString(contract.getRemark()));
        // Subversion is copied from the entity, so callers decide whether the row counts as
        // waiting for upload.
        table.setSubversion(StringUtils.toInt(contract.getSubversion()));
        table.setPrepay(StringUtils.toDouble(contract.getPrepay()));
        table.setPrepaytime(StringUtils.toString(contract.getPrepaytime()));
        table.setRemindCheck(StringUtils.toInt(contract.getRemindCheck()));
        table.setRemindBeginTime(StringUtils.toString(contract.getRemindBeginTime()));
        table.setRemindDate(StringUtils.toInt(contract.getRemindDate()));
        table.setRemindCheckType(StringUtils.toInt(contract.getRemindCheckType()));
        table.setOpUserID(StringUtils.toInt(contract.getOpUserID()));
        table.setIsValid(StringUtils.toInt(contract.getIsValid()));
        table.setOverTime(StringUtils.toString(contract.getOverTime()));
        table.setCycleType(StringUtils.toInt(contract.getCycleType()));
        table.setCycleCount(StringUtils.toInt(contract.getCycleCount()));
        table.setAutoResign(contract.getAutoResign());
        return table;
    }

    @Override
    public Contract buildEntity(ContractsTable table) {
        Contract contract = new Contract();
        // A null row gives an empty Contract, not null, so callers can map lookups without a null
        // check.
        if (table == null) {
            return contract;
        }
        // An empty uuid gets a random one, so the entity then carries a guid that matches no
        // stored row.
        String uuid = StringUtils.isNotEmpty(table.getUuid()) ? table.getUuid() : UUID.randomUUID().toString();
        contract.setId(StringUtils.toInt(table.getId()));
        contract.setGuid(StringUtils.toString(uuid));
        contract.setUserId(StringUtils.toString(table.getSalesID()));
        contract.setName(StringUtils.toString(table.getName()));
        contract.setSerialNumber(StringUtils.toString(table.getSerialNumber())); //合同号
        contract.setFee(StringUtils.toDouble(table.getFee()));
        contract.setReceivedFee(StringUtils.toDouble(table.getFeeReceived()));
        contract.setDealTime(StringUtils.toString(table.getDealTime()));
        contract.setCreatedTime(StringUtils.toString(table.getCreateTime()));
        contract.setStatus(StringUtils.toInt(table.getStatus()));
        contract.setModifyTime(StringUtils.toString(table.getLastModifyTime()));
        contract.setAuthCode(StringUtils.toString(table.getAuthCode()));
        contract.setCustomerUUID(StringUtils.toString(table.getCustomerUUID()));
        contract.setUnreceived(StringUtils.toDouble(table.getFeeUnreceived())); //待收
        contract.setContractType(StringUtils.toInt(table.getContractType()));
        contract.setEndTime(StringUtils.toString(table.getEndTime()));
        contract.setRemindExpire(StringUtils.toInt(table.getRemindExpire()));
        contract.setRemark(StringUtils.toString(table.getRemark()));
        contract.setSubversion(StringUtils.toInt(table.getSubversion()));
        contract.setPrepay(StringUtils.toDouble(table.getPrepay()));
        contract.setPrepaytime(StringUtils.toString(table.getPrepaytime()));
        contract.setRemindCheck(StringUtils.toInt(table.getRemindCheck()));
        contract.setRemindBeginTime(StringUtils.toString(table.getRemindBeginTime()));
        contract.setRemindDate(StringUtils.toString(table.getRemindDate()));
        contract.setRemindCheckType(StringUtils.toInt(table.getRemindCheckType()));
        contract.setOpUserID(StringUtils.toString(table.getOpUserID()));
        contract.setIsValid(StringUtils.toInt(table.getIsValid()));
        // The customer comes from the row's attached customer table, which findContract sets. Rows
        // loaded without it pass that empty value to CustomerDbHelper.buildEntity.
        contract.setCustomer(new CustomerDbHelper(AppContext.getInstance()).buildEntity(table.getCustomerTb()));
        contract.setOverTime(StringUtils.toString(table.getOverTime()));
        contract.setCycleType(StringUtils.toInt(table.getCycleType()));
        contract.setCycleCount(StringUtils.toInt(table.getCycleCount()));
        contract.setAutoResign(table.getAutoResign());
        return contract;
    }

    /**
     * Maps a raw cursor row by column name. hasCustomerName says whether the query selected the
     * joined customerName column.
     */
    private Contract getContract(Cursor c, boolean hasCustomerName) {
        Contract contract = new Contract();
        contract.setGuid(c.getString(c.getColumnIndex("uuid")));
        contract.setUserId(c.getString(c.getColumnIndex("uid")));
        contract.setOpUserID(c.getString(c.getColumnIndex("lastmodifyuid")));
        Customer customer = new Customer();
        // Only the customer's guid and, when requested, its name are filled in; the full customer
        // row is not loaded.
        customer.setGuid(c.getString(c.getColumnIndex("customerId")));
        contract.setName(c.getString(c.getColumnIndex("name")));
        // Money columns are rounded to two decimals as they are read.
        contract.setFee(ArithUtil.round(c.getDouble(c.getColumnIndex("fee")), 2));
        contract.setReceivedFee(ArithUtil.round(c.getDouble(c.getColumnIndex("receivedFee")), 2));
        contract.setDealTime(c.getString(c.getColumnIndex("dealTime")));
        contract.setStatus(c.getInt(c.getColumnIndex("status")));
        contract.setUnreceived(ArithUtil.round(c.getDouble(c.getColumnIndex("unReceivedFee")), 2)); //待收
        //计算待收
        double toReceivedFee = ArithUtil.sub(contract.getFee(),
                new ReceiverDbHelper(mContext).queryReceivedTotal(contract.getGuid()));
        contract.setToReceivedFee(toReceivedFee < 0 ? 0 : toReceivedFee);
        // When the query selected receiverSumFee, as queryToReceive does, that sum replaces the
        // stored received fee.
        if (c.getColumnIndex("receiverSumFee") != -1) {
            contract.setReceivedFee(ArithUtil.round(c.getDouble(c.getColumnIndex("receiverSumFee")), 2));
        }
        contract.setCreatedTime(c.getString(c.getColumnIndex("createdTime")));
        contract.setModifyTime(c.getString(c.getColumnIndex("lastModifyTime")));

        if (hasCustomerName) {
            customer.setName(c.getString(c.getColumnIndex("customerName")));
        }
        contract.setAuthCode(c.getString(c.getColumnIndex("companyId")));
        contract.setId(StringUtils.toInt(c.getString(c.getColumnIndex("_id"))));
        contract.setContractType(StringUtils.toInt(c.getInt(c.getColumnIndex("contractType"))));
        contract.setRemindExpire(StringUtils.toInt(c.getInt(c.getColumnIndex("remindExpire"))));
        contract.setEndTime(StringUtils.toString(c.getString(c.getColumnIndex("endTime"))));
        contract.setRemark(StringUtils.toString(c.getString(c.getColumnIndex("remark"))));
        contract.setSubversion(c.getInt(c.getColumnIndex("subversion")));
        contract.setPrepay(ArithUtil.round(c.getDouble(c.getColumnIndex("prepay")), 2));
        // Cleans the prepay time: a "00:00:00" time part is removed, otherwise a "0000-00-00" part
        // is removed, and the remainder is trimmed. "X 00:00:00" becomes "X".
        String prepaytime = StringUtils.toString(c.getString(c.getColumnIndex("prepaytime")));
        if (StringUtils.isNotEmpty(prepaytime)) {
            if (prepaytime.contains("00:00:00")) {
                prepaytime = prepaytime.replace("00:00:00", "");
            } else if (prepaytime.contains("0000-00-00")) {
                prepaytime = prepaytime.replace("0000-00-00", "");
            }

        }
        contract.setPrepaytime(prepaytime.trim());
        contract.setRemindCheck(c.getInt(c.getColumnIndex("remindCheck")));
        contract.setRemindCheckType(c.getInt(c.getColumnIndex("remindCheckType")));
        contract.setRemindBeginTime(StringUtils.toString(c.getString(c.getColumnIndex("remindBeginTime"))));
        contract.setRemindDate(StringUtils.toString(c.getString(c.getColumnIndex("remindDate"))));
        // The customer is attached last, after its guid and optional name are set.
        contract.setCustomer(customer);
        contract.setSerialNumber(StringUtils.toString(c.getString(c.getColumnIndex("serialNumber"))));
        contract.setAutoResign(c.getInt(c.getColumnIndex("autoResign")));
        return contract;
    }

    @Override
    protected Property getValidProperty() {
        // Tells the base class which column marks a row as valid.
        return ContractsTableDao.Properties.IsValid;
    }
}
