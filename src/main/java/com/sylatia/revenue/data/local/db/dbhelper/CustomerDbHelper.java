/*
 * Maps between Customer models and local CUSTOMERS_TABLE rows, and runs a raw customer list query
 * that adds contract counts and fee totals per customer. Rows move through a subversion number.
 * update, delete and updateStatus set it to 0; queryNoUpdate and queryToUpload collect such rows;
 * updateInfoSubversion and updateSubversion stamp them; updateInfos skips incoming copies of rows
 * still at 0. delete only flags rows, while deleteInvalid and reset remove them. buildTable and
 * buildEntity convert between the model and the table row.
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
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class CustomerDbHelper extends BaseDbHelper<CustomersTable> {

    /**
     * Set through setCustomersTableDao from the constructor. getTableDao returns it to
     * BaseDbHelper, and queryWithContractCount takes its database handle for the raw query.
     */
    CustomersTableDao customersTableDao;
    /**
     * Created in an instance initializer, which runs before the constructor body. Its
     * getMyPartCondition is used only to scope the contract-count subqueries.
     */
    ContractDbHelper contractDbHelper;

    {
        contractDbHelper = new ContractDbHelper(AppContext.getInstance());
    }

    @Override
    protected AbstractDao getTableDao() {
        return customersTableDao;
    }

    public CustomerDbHelper(Context context) {
        super(context);
        setCustomersTableDao(AppContext.getInstance().getDaoSession().getCustomersTableDao());
        // Clearing the session drops greenDAO's cached entities, so later loads read rows from the
        // database instead of returning instances cached earlier.
        AppContext.getInstance().getDaoSession().clear();
    }

    public void setCustomersTableDao(CustomersTableDao customersTableDao) {
        this.customersTableDao = customersTableDao;
    }

    @Override
    public long querySubversion() {
        // Highest subversion across all rows of any auth code; 0 when the table is empty.
        List<CustomersTable> tables = (List<CustomersTable>) getTableDao().queryBuilder().orderDesc(CustomersTableDao.Properties.Subversion).limit(1).list();
        if (tables.size() > 0) {
            return tables.get(0).getSubversion();
        }
        return 0;
    }

    @Override
    public void updateInfos(List<CustomersTable> its) {

        for (CustomersTable it : its) {

            // The auth code is checked per row: a row is skipped when the current auth code is
            // empty or differs from its own, so a mixed batch is applied in part.
            if(!its.isEmpty() && (StringUtils.isEmpty(AppContext.getInstance().getAuthCode()) || !AppContext.getInstance().getAuthCode().equals(it.getAuthCode()))){
                continue;
            }

            // Rows are matched by Uuid. A matching local row still at subversion 0 holds unstamped
            // changes and is kept; otherwise the incoming row replaces it, and an unmatched row is
            // inserted.
            List<CustomersTable> list_table = getTableDao().queryBuilder().where(CustomersTableDao.Properties.Uuid.eq(it.getUuid())).limit(1).build().list();
            if (!list_table.isEmpty()) {
                if (list_table.get(0).getSubversion() == 0) {
                    continue;
                }
                getTableDao().update(it);
                continue;
            }
            getTableDao().insert(it);
        }
    }

    @Override
    public void updateInfoSubversion(int subversion) {

        List<CustomersTable> tables = (List<CustomersTable>) getTableDao().queryBuilder().where(CustomersTableDao.Properties.Subversion.eq(0), CustomersTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();

        for (CustomersTable table : tables) {
            table.setSubversion(subversion);
            getTableDao().update(table);
        }
    }

    @Override
    public List<CustomersTable> queryNoUpdate() {
        QueryBuilder<CustomersTable> builder = getTableDao().queryBuilder();
        // The two where calls are joined with AND, giving pending rows of the current auth code.
        builder.where(CustomersTableDao.Properties.Subversion.eq(0));
        builder.where(CustomersTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return builder.list();
    }

    @Override
    public void deleteInvalid() {
        List<CustomersTable> tables = (List<CustomersTable>) getTableDao().queryBuilder().where(CustomersTableDao.Properties.IsValid.eq(0)).list();
        for (CustomersTable table : tables) {
            // deleteByKey receives the row's Uuid, not its Id.
            getTableDao().deleteByKey(table.getUuid());
        }
    }

    /**
     * With isFirst the table is emptied first. Existence is checked through queryByUuid, which
     * uses getMyQueryBuilder. The first exception ends the loop and returns false, and the
     * remaining tables are not written.
     */
    public boolean saveTableList(List<CustomersTable> tables, boolean isFirst) {
        if(isFirst) {
            customersTableDao.deleteAll();
        }

        try {
            for(CustomersTable table : tables) {
                if(queryByUuid(table.getUuid()) != null) {
                    customersTableDao.update(table);
                }else {
                    customersTableDao.insert(table);
                }
            }
        }catch (Exception e){
            return false;
        }
        return true;
    }

    public CustomersTable queryByUuid(String uuid) {
        // An empty or null uuid returns null without querying.
        if (StringUtils.isEmpty(uuid)) {
            return null;
        }

        QueryBuilder<CustomersTable> builder = getMyQueryBuilder().where(CustomersTableDao.Properties.Uuid.eq(uuid)).limit(1);
        List<CustomersTable> tables = builder.build().list();
        return tables.isEmpty() ? null : tables.get(0);
    }

    /**
     * Inserts without looking for existing rows, and returns true whenever no exception escapes.
     */
    public boolean insertTableList(List<CustomersTable> list, boolean isFirst) {
        if(isFirst) {
            getTableDao().deleteAll();
        }
        for(CustomersTable table:list){
            getTableDao().insert(table);
        }
        return true;
    }

    public int queryAllToUploadCount() {
        // Counts rows at subversion 0 of any auth code or user. Rows with a NULL subversion are
        // not counted, whereas queryToUpload includes them.
        return (int)getTableDao().queryBuilder().where(CustomersTableDao.Properties.Subversion.eq(0)).count();
    }

    public boolean insertBatch(List<Customer> models, boolean isFirst) {
        // Each model goes through buildTable, so a model without a guid is stored under a new
        // random UUID.
        for(Customer model:models){
            CustomersTable table = buildTable(model);
            getTableDao().insert(table);
        }
        return true;
    }

    public List<Customer> queryToUpload(){
        List<Customer> models = new ArrayList<>();
        // A NULL subversion is treated like 0. No auth code or validity filter applies, so
        // flagged-invalid rows are included.
        List<CustomersTable> tables = (List<CustomersTable>) getTableDao().queryBuilder().whereOr(CustomersTableDao.Properties.Subversion.isNull(),
                CustomersTableDao.Properties.Subversion.eq(0)).list();
        for(CustomersTable table:tables){
            models.add(buildEntity(table));
        }
        return models;
    }

    public List<Customer> queryAll(){
        List<Customer> customers = new ArrayList<>();
        List<CustomersTable> infos = getMyQueryBuilder().where(CustomersTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue())).list();
        for (CustomersTable info : infos) {
            customers.add(buildEntity(info));
        }
        return customers;
    }

    public List<Customer> queryAllToUpload(){
        List<Customer> customers = new ArrayList<>();
        // No subversion filter applies: every row whose UserID equals the logged-in user's id is
        // returned, valid or not. A logged-in user is required.
        List<CustomersTable> infos = (List<CustomersTable>) getTableDao().queryBuilder().where(CustomersTableDao.Properties.UserID.eq(AppContext.getInstance().getLoginUser().getId())).list();
        for (CustomersTable info : infos) {
            customers.add(buildEntity(info));
        }
        return customers;
    }

    public void insert(Customer customer) {
        // Any guid already on the model is replaced by a new random UUID. The model is filled in
        // place, so the caller sees the stored guid, times, status 1 and the login user as owner
        // and operator.
        customer.setGuid(UUID.randomUUID().toString());
        customer.setIsValid(1L);
        customer.setCreatedTime(CalendarUtils.getTime());
        customer.setModifyTime(CalendarUtils.getTime());
        customer.setStatus(1);
        customer.setAddTime(CalendarUtils.getTime());
        customer.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        customer.setUserId(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        customer.setAuthCode(AppContext.getInstance().getAuthCode());
        CustomersTable table = buildTable(customer);
        getTableDao().insert(table);
    }

    public void reset() {
        getTableDao().deleteAll();
    }

    public void delete(String guid) {
        // Each row with this Uuid stays in the table with status 0 and IsValid 0. Its subversion
        // returns to 0, so queryNoUpdate and queryToUpload pick it up again.
        List<CustomersTable> infos = (List<CustomersTable>) getTableDao().queryBuilder().where(CustomersTableDao.Properties.Uuid.eq(guid)).list();
        for (CustomersTable info : infos) {
            info.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            info.setStatus(0);
            info.setIsValid(0L);
            info.setLastModifyTime(CalendarUtils.getTime());
            info.setSubversion(0L);
            getTableDao().update(info);
        }
    }

    public void update(Customer customer) {
        CustomersTable table = buildTable(customer);
        // Resetting subversion to 0 marks the edited row pending; without it queryNoUpdate would
        // not return the change.
        table.setSubversion(0L);
        getTableDao().update(table);
    }

    private String getContractCountSql(boolean isFinished){
        // A correlated subquery: m is the alias queryWithContractCount gives CUSTOMERS_TABLE, so
        // only the current customer's contracts are counted.
        String finishedCountSql = "select count(1) from CONTRACTS_TABLE where customer_uuid=m.uuid ";

        String condition = String.format(" and IS_VALID = %d AND STATUS <> %d ",CommonEnum.IS_VALID_VALID.getValue(),
                ContractStatus.DELETED.getValue());

        if(isFinished){
            // The finished count includes aborted contracts as well as finished ones. The total
            // count keeps every valid, non-deleted status.
            condition += String.format(" and status in (%d, %d)", ContractStatus.HASFINISHED.getValue(), ContractStatus.ABORT.getValue());
        }

        // The contract helper's own part condition scopes these counts, separately from the
        // customer condition on the outer query.
        condition += " and " + contractDbHelper.getMyPartCondition() + " ";

        finishedCountSql += condition;
        return finishedCountSql;
    }

    private String getUnReceivedFeeSql(){
        // Correlated like the count subqueries, but with no validity, status or user condition, so
        // every contract row of the customer adds to the sum.
        String sql = "select sum(FEE - FEE_RECEIVED) as unReceivedFee from CONTRACTS_TABLE where CUSTOMER_UUID = m.uuid";
        return sql;
    }


    private String getUnExpendFeeSql(){
        // Same shape over PACT_TABLE, summing FEE minus FEE_EXPEND per customer.
        String sql = "select sum(FEE - FEE_EXPEND) as unExpendFee from PACT_TABLE where CUSTOMER_UUID = m.uuid";

        return sql;
    }

    /**
     * Indexes follow the select list in queryWithContractCount, so changing that select order
     * shifts every field here. Column 4 is read only where column 3 is empty;
     * columns 5 and 9 are selected but not read.
     */
    public Customer transferCursorToTable(Cursor cursor){
        Customer customer = new Customer();
        customer.setId(cursor.getInt(0));
        customer.setName(cursor.getString(1));
        customer.setAddTime(cursor.getString(2));
        customer.setPhone(cursor.getString(3));
        // The mobile column stands in only where no telephone is stored.
        if (StringUtils.isEmpty(customer.getPhone())) {
            customer.setPhone(cursor.getString(4));
        }
        customer.setStatus(cursor.getInt(6));
        customer.setAuthCode(cursor.getString(7));
        customer.setGuid(cursor.getString(8));
        customer.setContact(cursor.getString(10));
        customer.setRemark(cursor.getString(11));
        customer.setSubversion(cursor.getInt(12));
        customer.setAddress(cursor.getString(13));
        customer.setUserId(cursor.getString(14));
        customer.setOpUserID(cursor.getString(15));
        customer.setIsValid(cursor.getLong(16));
        // finishedCount is selected before contractCount, matching the order of the first two
        // arguments formatted into the query.
        customer.setContractFinishedCount(cursor.getInt(17));
        customer.setContractCount(cursor.getInt(18));
        customer.setUnReceivedFee(cursor.getDouble(19));
        customer.setUnExpendFee(cursor.getDouble(20));
        customer.setContact2(cursor.getString(21));
        customer.setPhone2(cursor.getString(22));
        customer.setTaxAccountNum(cursor.getString(23));
        customer.setAccountNum(cursor.getString(24));
        customer.setBank(cursor.getString(25));
        // TYPE, the last selected column, becomes the contact type.
        customer.setContactType(Customer.ContactType.getContacType(cursor.getInt(26)));
        return customer;
    }

    public List<Customer> queryWithContractCount(String filter, int pageSize, Customer param,Customer.ContactType contactType){

        List<Customer> customers = new ArrayList<>();

        final String countSqlFormat_All = getContractCountSql(false);

        final String countSqlFormat_finished = getContractCountSql(true);

        final String sum_unReceivedFee = getUnReceivedFeeSql();

        final String sum_unExpendFee = getUnExpendFeeSql();

        // The two %d placeholders are filled by the format call below. The part condition is
        // appended into this format string, so it must hold no percent signs of its own.
        String querySql = "(IS_VALID = %d) AND (STATUS <> %d) and " + this.getMyPartCondition();

        switch (contactType){
            case FinishedCustomers:
                // contractCount and finishedCount are result-column aliases, which SQLite lets
                // WHERE refer to. A customer with no counted contracts gives 0 = 0, so it lands
                // among finished customers and never among unfinished ones.
                querySql += String.format(" and (contractCount = finishedCount) and (type in (%d, %d)) ",
                        Customer.ContactType.Customer.value,
                        Customer.ContactType.Customer_Supplier.value);
                break;

            case unFinishedCustomers:
                querySql += String.format(" and (contractCount > finishedCount) and (type in (%d, %d)) ",
                        Customer.ContactType.Customer.value,
                        Customer.ContactType.Customer_Supplier.value);
                break;

            case Supplier:
                querySql += String.format(" and (type in (%d,%d)) ",
                        Customer.ContactType.Supplier.value,
                        Customer.ContactType.Customer_Supplier.value);
                break;

            // Any other contact type, such as plain Customer, adds no type or count filter.
            default:
                break;
        }
        // Fills in the valid value and excludes status 0. This has to happen before querySql
        // becomes an argument of the final format, because arguments are not formatted again.
        querySql = String.format(querySql, CommonEnum.IS_VALID_VALID.getValue(), 0);

        String SQL = "select ID,NAME,ADD_TIME,TELEPHONE,MOBILE,LAST_MODIFY_TIME,"
                + "STATUS,AUTH_CODE,UUID,COMPANY_ID,CONTACT,REMARK,SUBVERSION,ADDRESS,"
                + "USER_ID,OP_USER_ID,IS_VALID, (%s) as finishedCount, (%s) as contractCount, "
                + "(%s) as unReceivedFee, (%s) as unExpendFee, CONTACT2, TELEPHONE2, "
                + "ACCOUNT_KEY, ACCOUNT_NUMBER, BANK_NAME, TYPE from %s m where %s %s";

        // the name filter is passed as a bound argument
        String[] selectionArgs = null;
        if(StringUtils.isNotEmpty(filter)){
            // The pattern goes into selectionArgs, so the user's text reaches SQLite as a bound
            // value and never passes through String.format.
            querySql += String.format(" and %s like ? ", CustomersTableDao.Properties.Name.columnName);
            selectionArgs = new String[]{"%" + filter + "%"};
        }
        // The arguments fill finishedCount, contractCount, unReceivedFee and unExpendFee in turn.
        // The outer table gets the alias m that the subqueries rely on, and results are ordered by
        // name.
        SQL = String.format(SQL, countSqlFormat_finished, countSqlFormat_All, sum_unReceivedFee,
                sum_unExpendFee, "CUSTOMERS_TABLE", querySql, String.format("order by %s", CustomersTableDao.Properties.Name.columnName));

        Cursor cursor = customersTableDao.getDatabase().rawQuery(SQL, selectionArgs);
        // A null or empty cursor yields an empty list, and an existing cursor is closed first.
        if(cursor == null || cursor.getCount() == 0){
            if(cursor != null){
                cursor.close();
            }
            return customers;
        }

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Customer customer = transferCursorToTable(cursor);
            customers.add(customer);
            cursor.moveToNext();
        }
        cursor.close();

        return customers;
    }

    public List<Customer> query(int page, int pageSize, Customer param) {
        QueryBuilder<CustomersTable> builder = getMyQueryBuilder();
        // A null param adds no filter, returning every row from getMyQueryBuilder.
        if(param != null && StringUtils.isNotEmpty(param.getName())) {
            builder.where(CustomersTableDao.Properties.Name.like("%" + param.getName() + "%"));
        }

        if (param != null) {
            // When param is given, its contact type must be set, since switching on null throws.
            // Finished and unfinished reduce to the customer types here, with no contract counts
            // compared.
            switch (param.getContactType()){
                case FinishedCustomers:
                case unFinishedCustomers:
                case Customer:
                    builder.where(CustomersTableDao.Properties.Type.in(
                            Customer.ContactType.Customer.value,
                            Customer.ContactType.Customer_Supplier.value
                    ));
                    break;

                case Supplier:
                    builder.where(CustomersTableDao.Properties.Type.in(
                            Customer.ContactType.Supplier.value,
                            Customer.ContactType.Customer_Supplier.value
                    ));
                    break;

                default:
                    break;
            }
        }

        List<CustomersTable> infos = builder.build().list();
        return buildEntities(infos);
    }

    public int findCount(String name, String guid) {
        QueryBuilder<CustomersTable> builder = getMyQueryBuilder();
        // Empty arguments add no condition, so passing both empty counts every row of the scoped
        // builder.
        if (StringUtils.isNotEmpty(name)) {
            builder.where(CustomersTableDao.Properties.Name.eq(name));
        }
        if (StringUtils.isNotEmpty(guid)) {
            builder.where(CustomersTableDao.Properties.Uuid.eq(guid));
        }
        return (int) builder.count();
    }

    public int queryCountByCustomerUUID(String uuid){
        // Uses the contracts DAO directly, so unlike the subqueries in queryWithContractCount no
        // part condition scopes this count.
        QueryBuilder<ContractsTable> builder = AppContext.getInstance().getDaoSession().getContractsTableDao().queryBuilder();
        builder.where(ContractsTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        builder.where(ContractsTableDao.Properties.CustomerUUID.eq(uuid));
        builder.where(ContractsTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()));
        return StringUtils.toInt(builder.count());
    }

    public Customer findSingle(String guid) {
        QueryBuilder<CustomersTable> builder = getMyQueryBuilder();
        builder.where(CustomersTableDao.Properties.Uuid.eq(guid));
        List<CustomersTable> list = builder.limit(1).list();
        return list.size() > 0 ? buildEntity(list.get(0)) : null;
    }

    @Override
    protected String getMyPartCondition() {

        // The base condition is used when customer sharing is on or checkPrivilege passes.
        // Otherwise queryWithContractCount is limited to rows whose USER_ID is the logged-in
        // user's id.
        if(AppContext.getInstance().isCustomerShare()){
            return super.getMyPartCondition();
        }

        if(checkPrivilege()){
           return super.getMyPartCondition();
        }

        return String.format(" USER_ID = %d ", AppContext.getInstance().getLoginUser().getId());
    }

    public Customer querySingleCustomerByName(String name) {
        QueryBuilder<CustomersTable> builder = getMyQueryBuilder();
        builder.where(CustomersTableDao.Properties.Name.eq(name));
        List<CustomersTable> list = builder.limit(1).list();
        return list.size() > 0 ? buildEntity(list.get(0)) : null;
    }

    public Customer findLatest() {
        // Newest by AddTime, with the higher Id breaking ties between equal add times.
        List<CustomersTable> tables = getMyQueryBuilder().orderDesc(CustomersTableDao.Properties.AddTime, CustomersTableDao.Properties.Id).limit(1).list();
        return tables.size() > 0 ? buildEntity(tables.get(0)) : null;
    }

    public void updateSubversion(Customer info) {

        // Every row sharing the model's guid receives its subversion and operator. The operator id
        // must be a numeric string, or Integer.parseInt throws.
        List<CustomersTable> tables = (List<CustomersTable>) getTableDao().queryBuilder().where(CustomersTableDao.Properties.Uuid.eq(info.getGuid())).orderDesc(CustomersTableDao.Properties.Id).list();

        for (CustomersTable table : tables) {
            table.setSubversion((long) info.getSubversion());
            table.setOpUserID(Integer.parseInt(info.getOpUserID()));
            getTableDao().update(table);
        }
    }

    public void updateStatus() {
        // Rows with no status get status 1 and subversion 0, which marks them pending. A logged-in
        // user is needed for the operator id.
        List<CustomersTable> tables = (List<CustomersTable>) getTableDao().queryBuilder().where(CustomersTableDao.Properties.Status.isNull()).list();

        for (CustomersTable table : tables) {
            table.setSubversion(0L);
            table.setStatus(1);
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            getTableDao().update(table);
        }
    }

    public CustomersTable buildTable(Customer info){

        CustomersTable table = new CustomersTable();
        // A model without a guid gets a new UUID here, and it is not written back to the model.
        table.setUuid(StringUtils.isNotEmpty(info.getGuid()) ? info.getGuid() : UUID.randomUUID().toString());
        table.setName(StringUtils.toString(info.getName()));
        table.setAddTime(StringUtils.toString(info.getAddTime()));
        table.setLastModifyTime(StringUtils.toString(info.getModifyTime()));
        table.setAuthCode(StringUtils.toString(info.getAuthCode()));
        // When the model has no created time, the last modify time copied above is overwritten
        // with the current time.
        if (StringUtils.isEmpty(info.getCreatedTime())) {
            table.setLastModifyTime(CalendarUtils.getTime());
        }
        table.setIsValid(StringUtils.toInt(info.getIsValid()));
        table.setContact(StringUtils.toString(info.getContact()));
        table.setTelephone(StringUtils.toString(info.getPhone()));
        table.setRemark(StringUtils.toString(info.getRemark()));
        table.setSubversion(StringUtils.toLong(info.getSubversion()));
        table.setAddress(StringUtils.toString(info.getAddress()));
        table.setStatus(StringUtils.toInt(info.getStatus()));
        table.setUserID(StringUtils.toLong(info.getUserId()));
        table.setOpUserID(StringUtils.toLong(info.getOpUserID()));

        // These fields are copied without conversion. The contact type must be non-null for its
        // value to be read.
        table.setContact2(info.getContact2());
        table.setTelephone2(info.getPhone2());
        table.setAccountNumber(info.getAccountNum());
        table.setAccountKey(info.getTaxAccountNum());
        table.setType(info.getContactType().value);
        table.setBankName(info.getBank());

        return table;
    }

    @Override
    public Customer buildEntity(CustomersTable table){
        Customer entity = new Customer();
        // A null row gives an empty Customer rather than null.
        if(table == null){
            return entity;
        }
        String guid = table.getUuid();
        // A row with no Uuid gets a random guid on each conversion, so repeated reads of it return
        // different guids.
        entity.setGuid(StringUtils.isEmpty(guid) ? UUID.randomUUID().toString() : guid);
        entity.setId(StringUtils.toInt(table.getId()));
        entity.setName(table.getName());
        entity.setAddTime(table.getAddTime());
        entity.setAuthCode(table.getAuthCode());
        // Created time is taken from the add time column.
        entity.setCreatedTime(table.getAddTime());
        entity.setContact(table.getContact());
        entity.setPhone(table.getTelephone());
        entity.setRemark(table.getRemark());
        entity.setSubversion(StringUtils.toInt(table.getSubversion()));
        entity.setAddress(table.getAddress());
        entity.setStatus(StringUtils.toInt(table.getStatus()));
        entity.setIsValid(StringUtils.toInt(table.getIsValid()));
        entity.setUserId(StringUtils.toString(table.getUserID()));
        entity.setOpUserID(StringUtils.toString(table.getOpUserID()));
        // Counts come from the row's stored columns, not from the live subqueries of
        // queryWithContractCount.
        entity.setContractCount(StringUtils.toInt(table.getContractAllCount()));
        entity.setContractFinishedCount(StringUtils.toInt(table.getContractFinishedCount()));
        entity.setContact2(table.getContact2());
        entity.setPhone2(table.getTelephone2());
        entity.setAccountNum(table.getAccountNumber());
        entity.setBank(table.getBankName());
        entity.setTaxAccountNum(table.getAccountKey());
        entity.setContactType(Customer.ContactType.getContacType(table.getType()));

        return entity;
    }

    @Override
    protected Property getValidProperty() {
        return CustomersTableDao.Properties.IsValid;
    }
}
