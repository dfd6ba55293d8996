/*
 * Models a revenue contract that is filled either from server results or through setters, and that
 * reaches into the local database for related rows on demand. parseJson turns each ContractResult
 * into a Contract, copying scalar keys and parsing nested lists only when their key holds real
 * data. The getters for invoices, invoice items, the user row and the customer row load through DB
 * helpers keyed by getGuid, getUserId or getCustomerUUID and keep what they load. The total and
 * count getters either query on every call or only when asked to refresh. Those ids must be set
 * before the loading getters are used.
 */
package com.sylatia.revenue.entity;

import com.google.gson.JsonNull;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.results.ContractResult;
import com.sylatia.HaoConnect.results.ReceiverResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.CustomerDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesItemsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceivableDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverPlanDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.UserDbHelper;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.ReceivablesTable;
import com.sylatia.revenue.databaseEntity.UserTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Guid, created and modified times, auth code, remark, subversion and the user ids used here come
 * through BaseEntity's setters and getters.
 */
public class Contract extends BaseEntity {
    private String name;
    private Customer customer;
    private double fee;
    private double receivedFee;
    private String dealTime;
    private int status;
    private int position;
    private String overTime;
    private List<Receiver> list;
    private double toReceivedFee;
    private String salesUUID;
    /*默认手动签约*/
    public static final int AUTO_SIGN_DEFAULT = 0;
    /*自动续约 - 选中点击*/
    public static final int AUTO_SIGN_CHECKED = 1;
    /*自动续约 - 自动生成*/
    public static final int AUTO_SIGN_GENERATED = 2;
    /**
     * Holds one of the three AUTO_SIGN_ codes; a new contract starts as manual signing (0).
     */
    private int autoResign = AUTO_SIGN_DEFAULT;
    private List<ReceiverPlanBean> receiverPlanBeanList;
    private int contractType;

    private String endTime;
    private int remindExpire;
    private ContractCycle contractCycle;

    public int getAutoResign() {
        return autoResign;
    }

    /**
     * True only for AUTO_SIGN_CHECKED (1); an automatically generated renewal (2) and the default
     * (0) both give false, so use getAutoResign to tell those two apart.
     */
    public boolean isAutoResign() {
        return autoResign == AUTO_SIGN_CHECKED;
    }

    public void setAutoResign(int autoResign) {
        this.autoResign = autoResign;
    }

    /**
     * Equals the int default of contractType, so a Contract whose type is never set reads as this
     * custom type.
     */
    public static final int CONTRACT_TYPE_CUSTOM = 0;

    //周期合约
    public static final int CONTRACT_TYPE_CYCLE = 1;

    //框架合约
    public static final int CONTRACT_TYPE_FRAME = 2;

    public static final int NOTY_TYPE_THREE_DAY = 3;

    public static final int NOTY_TYPE_THIRTY_DAY = 30;

    private int notyType;

    private int cycleType;

    private int cycleCount;

    private int receiverCount;

    private List<ReceiverPlanBean> receiverPlanBeanListPie;

    private int filesCount;

    private List<FileRelationships> fileRelationshipses;

    private double unreceived;

    private double prepay;

    private String prepaytime;

    /*是否开启催款提醒*/
    private int remindCheck;
    private int remindCheckType;
    private String remindBeginTime;
    private int remindCount;
    private String remindDate;
    private List<Receivable> receivableList;

    /**
     * These lists start empty rather than null, so the lazy getters for invoices and invoice items
     * take their database branch on the first call. getRemindCheckAccount does not return null
     * unless a caller sets null.
     */
    private List<Invoices> invoices = new ArrayList<>();
    private List<InvoicesItems> invoicesItemses = new ArrayList<>();
    private List<RemindCheckAccount> remindCheckAccount = new ArrayList<>();

    private double toReceivedFeeExceptMe;


    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getReceivedFee() {
        return receivedFee;
    }

    public void setReceivedFee(double receivedFee) {
        this.receivedFee = receivedFee;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Receiver> getList() {
        return list;
    }

    public void setList(List<Receiver> list) {
        this.list = list;
    }

    /**
     * Returns the fixed text "无" in place of a null or empty end time, so display code always gets
     * something to show; the stored field stays as it was set.
     */
    public String getOverTime() {

        return StringUtils.isEmpty(overTime) ? "无" : overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getToReceivedFee() {
        return toReceivedFee;
    }

    public void setToReceivedFee(double toReceivedFee) {
        this.toReceivedFee = toReceivedFee;
    }

    public List<ReceiverPlanBean> getReceiverPlanBeanList() {
        return receiverPlanBeanList;
    }

    public void setReceiverPlanBeanList(List<ReceiverPlanBean> receiverPlanBeanList) {
        this.receiverPlanBeanList = receiverPlanBeanList;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getRemindExpire() {
        return remindExpire;
    }

    public void setRemindExpire(int remindExpire) {
        this.remindExpire = remindExpire;
    }

    public ContractCycle getContractCycle() {
        return contractCycle;
    }

    public void setContractCycle(ContractCycle contractCycle) {
        this.contractCycle = contractCycle;
    }

    public int getNotyType() {
        return notyType;
    }

    public void setNotyType(int notyType) {
        this.notyType = notyType;
    }

    public int getCycleType() {
        return cycleType;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public int getCycleCount() {
        return cycleCount;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public int getReceiverCount() {
        return receiverCount;
    }

    public void setReceiverCount(int receiverCount) {
        this.receiverCount = receiverCount;
    }

    public List<ReceiverPlanBean> getReceiverPlanBeanListPie() {
        return receiverPlanBeanListPie;
    }

    public void setReceiverPlanBeanListPie(List<ReceiverPlanBean> receiverPlanBeanListPie) {
        this.receiverPlanBeanListPie = receiverPlanBeanListPie;
    }

    public int getFilesCount() {
        return filesCount;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

    public List<FileRelationships> getFileRelationshipses() {
        return fileRelationshipses;
    }

    public void setFileRelationshipses(List<FileRelationships> fileRelationshipses) {
        this.fileRelationshipses = fileRelationshipses;
    }

    public double getUnreceived() {
        return unreceived;
    }

    public void setUnreceived(double unreceived) {
        this.unreceived = unreceived;
    }

    public double getPrepay() {
        return prepay;
    }

    public void setPrepay(double prepay) {
        this.prepay = prepay;
    }

    public String getPrepaytime() {
        return prepaytime;
    }

    public void setPrepaytime(String prepaytime) {
        this.prepaytime = prepaytime;
    }

    public int getRemindCheck() {
        return remindCheck;
    }

    public void setRemindCheck(int remindCheck) {
        this.remindCheck = remindCheck;
    }

    public int getRemindCheckType() {
        return remindCheckType;
    }

    public void setRemindCheckType(int remindCheckType) {
        this.remindCheckType = remindCheckType;
    }

    public String getRemindBeginTime() {
        return remindBeginTime;
    }

    public void setRemindBeginTime(String remindBeginTime) {
        this.remindBeginTime = remindBeginTime;
    }

    public String getRemindDate() {
        return remindDate;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }

    public List<Receivable> getReceivableList() {
        return receivableList;
    }

    public void setReceivableList(List<Receivable> receivableList) {
        this.receivableList = receivableList;
    }

    public List<Invoices> getInvoices() {
        // Loads the contract's invoices by guid whenever the list is null or empty and keeps the
        // result. An empty list counts as not loaded, so a contract with no invoices queries again
        // on each call, and setting an empty list does not stop that.
        if (invoices == null || invoices.size() == 0) {
            InvoicesDbHelper invoicesDbHelper = new InvoicesDbHelper(AppContext.getInstance());
            invoices = invoicesDbHelper.queryAll(getGuid());
        }
        return invoices;
    }

    public void setInvoices(List<Invoices> invoices) {
        this.invoices = invoices;
    }

    public List<InvoicesItems> getInvoicesItemses() {
        // Same lazy rule as getInvoices, but the items come from a query by contract UUID through
        // the invoice item helper.
        if (invoicesItemses == null || invoicesItemses.size() == 0) {
            InvoicesItemsDbHelper invoicesItemsDbHelper = new InvoicesItemsDbHelper(AppContext.getInstance());
            invoicesItemses = invoicesItemsDbHelper.queryItemsByContractUUID(getGuid());
        }
        return invoicesItemses;
    }

    public void setInvoicesItemses(List<InvoicesItems> invoicesItemses) {
        this.invoicesItemses = invoicesItemses;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public List<RemindCheckAccount> getRemindCheckAccount() {
        return remindCheckAccount;
    }

    public void setRemindCheckAccount(List<RemindCheckAccount> remindCheckAccount) {
        this.remindCheckAccount = remindCheckAccount;
    }

    public double getToReceivedFeeExceptMe() {
        return toReceivedFeeExceptMe;
    }

    public void setToReceivedFeeExceptMe(double toReceivedFeeExceptMe) {
        this.toReceivedFeeExceptMe = toReceivedFeeExceptMe;
    }

    /**
     * Builds one Contract per result in input order; null or empty input yields an empty list.
     * Each result is parsed inside its own try, so an exception from any key or nested parse skips
     * only that contract after printing its stack trace. The output can then be shorter than the
     * input, with later entries shifted.
     */
    public static List<Contract> parseJson(List<ContractResult> resultList) {
        List<Contract> list = new ArrayList<>();
        if (resultList != null && resultList.size() > 0) {
            for (int i = 0; i < resultList.size(); i++) {
                try {
                    Contract mContract = new Contract();
                    ContractResult result = resultList.get(i);
                    mContract.setGuid(StringUtils.toString(result.findAsString("uuid")));
                    mContract.setSerialNumber(StringUtils.toString(result.findAsString("serialNumber")));
                    // The customer object carries only its guid here. This method does not set the
                    // Contract's customerUUID field, and getCustomersTb reads that field, not this
                    // object.
                    Customer customer = new Customer();
                    customer.setGuid(StringUtils.toString(result.findAsString("customerUUID")));
                    mContract.setCustomer(customer);
                    mContract.setName(StringUtils.toString(result.findName()));
                    mContract.setFee(StringUtils.toDouble(result.findFee()));
                    mContract.setDealTime(StringUtils.toString(result.findDealTime()));
                    mContract.setCreatedTime(StringUtils.toString(result.findAsString("createTime")));
                    mContract.setModifyTime(StringUtils.toString(result.findLastModifyTime()));
                    mContract.setReceivedFee(StringUtils.toDouble(result.findFeeReceived()));
                    mContract.setAuthCode(StringUtils.toString(result.findAsString("authCode")));
                    mContract.setStatus(StringUtils.toInt(result.find("status")));
                    mContract.setContractType(StringUtils.toInt(result.findAsString("contractType")));
                    mContract.setEndTime(StringUtils.toString(result.findAsString("endTime")));
                    mContract.setRemindExpire(StringUtils.toInt(result.findAsString("remindExpire")));
                    mContract.setRemark(StringUtils.toString(result.findAsString("remark")));
                    mContract.setUnreceived(StringUtils.toDouble(result.findAsString("feeUnreceived")));
                    mContract.setSubversion(StringUtils.toInt(result.findAsString("subversion")));
                    mContract.setPrepay(StringUtils.toDouble(result.findAsString("prepay")));
                    mContract.setPrepaytime(StringUtils.toString(result.findAsString("prepaytime")));
                    mContract.setRemindCheck(StringUtils.toInt(result.findAsString("remindCheck")));
                    mContract.setRemindCheckType(StringUtils.toInt(result.findAsString("remindCheckType")));
                    mContract.setRemindBeginTime(StringUtils.toString(result.findAsString("remindBeginTime")));
                    mContract.setRemindDate(StringUtils.toString(result.findAsString("remindDate")));
                    // salesID and opUserID are read as ints and stored as strings; getUserTb later
                    // looks the user up by this userId.
                    mContract.setUserId(StringUtils.toString(result.findAsInt("salesID")));
                    mContract.setOpUserID(StringUtils.toString(result.findAsInt("opUserID")));
                    // Each nested block uses the same guard: the key counts as absent when find
                    // gives null, JSON null or an empty string. The setter is then skipped,
                    // leaving the field at its default: null, or an empty list for invoices,
                    // invoice items and remind accounts.
                    Object received = result.find("received");
                    if (received != null && !(received instanceof JsonNull) && !"".equals(received)) {
                        // The cast from the raw ArrayList only relabels the element type. A
                        // mismatched element fails later, inside Receiver.parseJson, and the catch
                        // below drops the whole contract.
                        mContract.setList(Receiver.parseJson((ArrayList<ReceiverResult>) result.findAsList("received>")));
                    }
                    // Receive plans fill receiverPlanBeanList only; receiverPlanBeanListPie is not
                    // filled by this method.
                    Object receivePlanObj = result.find("receivePlan");
                    if (receivePlanObj != null && !(receivePlanObj instanceof JsonNull) && !"".equals(receivePlanObj)) {
                        mContract.setReceiverPlanBeanList(ReceiverPlanBean.parseData(result.findAsList("receivePlan>")));
                    }
                    Object contractCyclesObj = result.find("contractCycles");
                    if (contractCyclesObj != null && !(contractCyclesObj instanceof JsonNull) && !"".equals(contractCyclesObj)) {
                        // contractCycles is treated as a single object, not a list. The value is
                        // cast to HaoResult, so any other type throws ClassCastException and the
                        // catch drops the whole contract.
                        HaoResult hr = (HaoResult) result.find("contractCycles");
                        ContractCycle cycle = new ContractCycle(hr);
                        mContract.setContractCycle(cycle);
                    }

                    Object fileRelationshipsObj = result.find("fileRelationships");
                    if (fileRelationshipsObj != null && !(fileRelationshipsObj instanceof JsonNull) && !"".equals(fileRelationshipsObj)) {
                        mContract.setFileRelationshipses(FileRelationships.parseJson(result.findAsList("fileRelationships")));
                    }

                    Object receivablesObj = result.find("receivables");
                    if (receivablesObj != null && !(receivablesObj instanceof JsonNull) && !"".equals(receivablesObj)) {
                        mContract.setReceivableList(Receivable.parseJson(result.findAsList("receivables")));
                    }

                    Object remindCheckAccountObj = result.find("remindCheckAccount");
                    if (remindCheckAccountObj != null && !(remindCheckAccountObj instanceof JsonNull) && !"".equals(remindCheckAccountObj)) {
                        mContract.setRemindCheckAccount(RemindCheckAccount.parseJson(result.findAsList("remindCheckAccount")));
                    }
                    // Parsed invoices and invoice items pre-fill the lists, so getInvoices and
                    // getInvoicesItemses skip the database as long as the parsed list is
                    // non-empty.
                    Object invoiceObj = result.find("invoices");
                    if (invoiceObj != null && !(invoiceObj instanceof JsonNull) && !"".equals(invoiceObj)) {
                        mContract.setInvoices(Invoices.parseJson(result.findAsList("invoices")));
                    }
                    Object invoiceItemsObj = result.find("invoicesItems");
                    if (invoiceItemsObj != null && !(invoiceItemsObj instanceof JsonNull) && !"".equals(invoiceItemsObj)) {
                        mContract.setInvoicesItemses(InvoicesItems.parseJson(result.findAsList("invoicesItems")));
                    }

                    // Reached only when every field and nested parse above succeeded.
                    list.add(mContract);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return list;
    }


    /**
     * Counts the fee as fully received when receivedFee plus 0.0001 exceeds fee, which absorbs
     * double rounding. Fee 100 with received 99.99995 gives 100.00005 > 100, true; received
     * 99.9998 gives 99.9999, false. A zero fee with nothing received also counts as finished,
     * since 0.0001 > 0.
     */
    public boolean feeHasFinished() {
        return getReceivedFee() + 0.0001 > getFee();
    }

    private String customerUUID;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    private String serialNumber;

    public String getCustomerUUID() {
        return customerUUID;
    }

    public void setCustomerUUID(String customerUUID) {
        this.customerUUID = customerUUID;
    }

    /**
     * Queries the user row by userId only while nothing is cached and the id is non-empty. A found
     * row is kept, but a null result leaves the cache empty, so the next call queries again.
     */
    public UserTable getUserTb() {
        if (null == userTb && StringUtils.isNotEmpty(getUserId())) {
            UserDbHelper userDbHelper = new UserDbHelper(AppContext.getInstance());
            userTb = userDbHelper.queryById(getUserId());
        }
        return userTb;
    }

    public void setUserTb(UserTable userTb) {
        this.userTb = userTb;
    }

    private UserTable userTb;

    public String getSalesUUID() {
        return salesUUID;
    }

    public void setSalesUUID(String salesUUID) {
        this.salesUUID = salesUUID;
    }

    private CustomersTable customersTb;

    /**
     * Same caching as getUserTb, keyed by the customerUUID field, not by the guid of the Customer
     * object set in parseJson.
     */
    public CustomersTable getCustomersTb() {
        if (null == customersTb && StringUtils.isNotEmpty(getCustomerUUID())) {
            CustomerDbHelper customerDbHelper = new CustomerDbHelper(AppContext.getInstance());
            customersTb = customerDbHelper.queryByUuid(getCustomerUUID());
        }
        return customersTb;
    }

    public void setCustomersTb(CustomersTable customersTb) {
        this.customersTb = customersTb;
    }

    private double invoiceTotal;

    /**
     * Returns the cached total without touching the database; it is 0 until setInvoiceTotal or
     * getInvoiceTotal(true) fills it.
     */
    public double getInvoiceTotal() {
        return invoiceTotal;
    }

    /**
     * With refresh true, re-sums the invoice item fees for this contract's guid and caches the
     * sum; with false it behaves like getInvoiceTotal().
     */
    public double getInvoiceTotal(boolean refresh) {
        if (refresh) {
            InvoicesItemsDbHelper invoicesItemsDbHelper = new InvoicesItemsDbHelper(AppContext.getInstance());
            invoiceTotal = invoicesItemsDbHelper.queryTotalFee(getGuid());
        }
        return invoiceTotal;
    }

    /**
     * Counts this contract's invoices with a fresh query on every call; nothing is cached.
     */
    public long getInvoiceCount() {
        InvoicesDbHelper invoicesDbHelper = new InvoicesDbHelper(AppContext.getInstance());
        return invoicesDbHelper.queryContractInvoiceCount(getGuid());
    }

    public void setInvoiceTotal(double invoiceTotal) {
        this.invoiceTotal = invoiceTotal;
    }

    private long receivableCount;

    public long getReceivableCount() {
        // an unset count is queried each time, not cached
        if (receivableCount == 0) {
            ReceiverPlanDbHelper receiverPlanDbHelper = new ReceiverPlanDbHelper(AppContext.getInstance());
            // The query result is returned but not stored, and it comes from the receiver plan
            // helper, not from ReceivableDbHelper.
            return receiverPlanDbHelper.queryReceivableCountByContractUuid(getGuid());
        }
        return receivableCount;
    }

    /**
     * A non-zero value set here is returned as is by getReceivableCount; setting 0 puts it back on
     * the query path.
     */
    public void setReceivableCount(long receivableCount) {
        this.receivableCount = receivableCount;
    }

    private String selectDate;

    public String getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    private double receiverTotal;

    /**
     * Cached received total; 0 until set or refreshed through getReceiverTotal(true).
     */
    public double getReceiverTotal() {
        return receiverTotal;
    }

    /**
     * With refresh true, re-queries the received total for this guid and caches it.
     */
    public double getReceiverTotal(boolean refresh) {
        if (refresh) {
            ReceiverDbHelper receiverDbHelper = new ReceiverDbHelper(AppContext.getInstance());
            receiverTotal = receiverDbHelper.queryReceivedTotal(getGuid());
        }
        return receiverTotal;
    }

    public void setReceiverTotal(double receiverTotal) {
        this.receiverTotal = receiverTotal;
    }

    /**
     * Sums this contract's receivables with a fresh query on every call.
     */
    public double getReceivableTotal() {
        ReceivableDbHelper receivableDbHelper = new ReceivableDbHelper(AppContext.getInstance());
        return receivableDbHelper.queryTotalByContractUuid(getGuid());
    }

    /**
     * Subtracts the prepay stored in the contract's database row, not this object's prepay field,
     * from the receivable total and floors the result at 0. A total of 500 with prepay 200 gives
     * 300, and with prepay 600 gives 0. A missing row counts as no prepay.
     */
    public double getReceivableTotalExceptPrePayment() {
        double total = getReceivableTotal();
        ContractDbHelper contractDbHelper = new ContractDbHelper(AppContext.getInstance());
        ContractsTable contractsTable = contractDbHelper.queryByUuid(getGuid());
        double prePayTotal = contractsTable == null ? 0 : contractsTable.getPrepay();
        double remaining = total - prePayTotal;
        return remaining >= 0 ? remaining : 0;
    }

    /**
     * Removes one receivable's fee from the total and adds this object's prepay field, floored at
     * 0. A total of 500, receivable fee 120 and prepay 50 give 430. An unknown uuid subtracts
     * nothing. Because the test is !(second < 0), a NaN result is returned rather than replaced by
     * 0.
     */
    public double getReceivableTotalExceptReceivableUuid(String receivableUuid) {
        double receivableTotal = getReceivableTotal();
        ReceivableDbHelper receivableDbHelper = new ReceivableDbHelper(AppContext.getInstance());
        ReceivablesTable receivablesTable = receivableDbHelper.queryByUuid(receivableUuid);
        double first = receivableTotal - (receivablesTable == null ? 0 : receivablesTable.getFee());
        double second = first + getPrepay();
        return !(second < 0) ? second : 0;
    }
}
