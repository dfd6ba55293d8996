/*
 * Holds one receivable contract together with its plan, expend, invoice, file and reminder lists.
 * Instances are filled either through setters or by parseJson, which maps each server HaoResult
 * onto a new Pact and reads nested sections only when they are present. Several getters go to
 * local database helpers keyed by the guid, customerUuid, categoryUUID or user id. The update-flag
 * variants query on every call, while getInvoices, getInvoicesItemses and the no-argument
 * getPactCycleTb query only when their cached value is empty and then keep the result. Those
 * lookups read getGuid(), so the guid should be set first.
 */
package com.sylatia.revenue.entity.newpays;

import com.google.gson.JsonNull;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.CustomerDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.CyclePaysDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoiceItemPactDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicePactDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PayableCategoryDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.UserDbHelper;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.PactCyclesTable;
import com.sylatia.revenue.databaseEntity.PayableCategoryTable;
import com.sylatia.revenue.databaseEntity.UserTable;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.PactCycle;
import com.sylatia.revenue.entity.RemindCheckAccountPact;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款合约
 */
public class Pact extends BaseEntity {

    /**
     * The three contract type codes stored in contractType, which parseJson fills from the
     * server's pactType key.
     */
    public static final int CONTRACT_TYPE_CUSTOM = 0;
    public static final int CONTRACT_TYPE_CYCLE = 1;
    public static final int CONTRACT_TYPE_FRAME = 2;
    /**
     * Reminder codes matching the notyType field's comment: 30 for the long-term reminder and 3
     * for the three-day one.
     */
    public static final int NOTY_TYPE_THIRTY_DAY = 30;
    public static final int NOTY_TYPE_THREE_DAY = 3;
    /**
     * parseJson sets this to a Customer holding only the customerUUID as its guid;
     * getCustomerTb(true) ignores it and queries by customerUuid instead, which parseJson leaves
     * unset.
     */
    private Customer customer;
    private String name;
    private String serialNumber;
    private double fee;
    private String dealTime;
    private String categoryUUID;
    private String categoryName;
    private int planCount;
    private int filesCount;
    private int remindCheck;
    private int remindCheckType;
    private String remindBeginTime;
    private String remindDate;
    /**
     * Amount already received; parseJson fills it from the feeExpend key, and feeHasFinished
     * compares it against fee.
     */
    private double receivedFee;
    private double unreceived;
    private double prepay;
    private String prepaytime;
    private double factToPayFee;
    private long companyId;
    private String customerUuid;
    private long customerId;
    private int remindCount;
    /*合约拥有的应收款**/
    private List<Expendable> toReceivedList;
    private int status;
    /**
     * Expend records parsed from the expend section; stays null when that section is absent or
     * empty.
     */
    private List<Expend> list;
    private String overTime;
    private int position;
    private double toReceivedFee;
    /**
     * Filled by parseJson from the expendPlan section through ExpendPlan.parseData; null when the
     * section is absent.
     */
    private List<ExpendPlan> huikuanBeanList;
    private int contractType;//合约类型
    private String endTime;//截止时间
    private int remindExpire;//到期提醒（天数）
    /**
     * Built by parseJson from the pactCycles object; separate from pactCycleTb, which holds the
     * local database row.
     */
    private PactCycle contractCycle;
    private int notyType;// 提醒类型 :3:3天 30：长期
    /*周期合约 start*/
    private int cycleType;//合约周期执行类型
    private int cycleCount;//总期数（次数）
    private double cycleFee;//每期费用
    /*周期合约 end*/
    /*收款基础*/
    private int receiverCount;//收款计划期数（次数）
    private List<ExpendPlan> huikuanBeanListPie;//计划 计算用的
    private List<FileRelationships> fileRelationshipses;//文件列表
    private List<InvoicePact> invoices;//合约发票
    private List<InvoiceItemPact> invoicesItemses;//合约发票具体细目
    private List<RemindCheckAccountPact> remindCheckAccount;//核查催款
    /*收款基础*/

    //应收：合约中所有回款阶段的费用和（不含已回款）
    private double toReceivedFeeExceptMe;
    /**
     * Cached database rows returned by the no-argument getters. Only getPactCycleTb stores what it
     * queries; the update variants of the customer, category and user getters return the fresh row
     * without keeping it, so these three fields change only through their setters.
     */
    private CustomersTable customerTb;
    private PactCyclesTable pactCycleTb;
    private PayableCategoryTable payableCategoryTb;
    private UserTable userTb;

    {
        // Starting these lists empty, not null, keeps getRemindCheckAccount non-null until a null
        // is set. It also means getInvoices and getInvoicesItemses query the database on their
        // first call unless a non-empty list was set beforehand.
        invoices = new ArrayList<>();
        invoicesItemses = new ArrayList<>();
        remindCheckAccount = new ArrayList<>();
    }

    public double getNextToPayFee() {
        return nextToPayFee;
    }

    public void setNextToPayFee(double nextToPayFee) {
        this.nextToPayFee = nextToPayFee;
    }

    //计划任务管理 下次待收款及日期 Fee
    private double nextToPayFee;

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

    public List<Expend> getList() {
        return list;
    }

    public void setList(List<Expend> list) {
        this.list = list;
    }

    public String getOverTime() {
        return overTime;
    }

    @Override
    public String getUserId() {
        // Falls back to the base user UUID when no user id was set. parseJson passes a non-null
        // string here, since concatenating with "" never yields null.
        if (super.getUserId() == null) {
            return getUserUUID();
        }
        return super.getUserId();
    }

    public String getOverTime(boolean update) {
        // With update set, re-reads the time of the latest expend for this guid and keeps it in
        // overTime; otherwise the stored value, possibly null, is returned.
        if (update) {
            ExpendDbHelper dbHelper = new ExpendDbHelper(AppContext.getInstance());
            overTime = dbHelper.queryLastExpendTimeByPactUuid(getGuid());
        }
        return overTime;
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

    /**
     * 应收
     */
    public double getToReceivedFee() {
        return toReceivedFee;
    }

    public void setToReceivedFee(double toReceivedFee) {
        this.toReceivedFee = toReceivedFee;
    }

    public List<ExpendPlan> getHuikuanBeanList() {
        return huikuanBeanList;
    }

    public void setHuikuanBeanList(List<ExpendPlan> huikuanBeanList) {
        this.huikuanBeanList = huikuanBeanList;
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

    public PactCycle getContractCycle() {
        return contractCycle;
    }

    public void setContractCycle(PactCycle contractCycle) {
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

    public double getCycleFee() {
        return cycleFee;
    }

    public void setCycleFee(double cycleFee) {
        this.cycleFee = cycleFee;
    }

    public int getReceiverCount() {
        return receiverCount;
    }

    public void setReceiverCount(int receiverCount) {
        this.receiverCount = receiverCount;
    }

    public List<ExpendPlan> getHuikuanBeanListPie() {
        return huikuanBeanListPie;
    }

    public void setHuikuanBeanListPie(List<ExpendPlan> huikuanBeanListPie) {
        this.huikuanBeanListPie = huikuanBeanListPie;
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

    public List<Expendable> getToReceivedList() {
        return toReceivedList;
    }

    public void setToReceivedList(List<Expendable> toReceivedList) {
        this.toReceivedList = toReceivedList;
    }

    public List<InvoicePact> getInvoices() {
        // Reloads whenever the list is null or empty and keeps the result, so a contract with no
        // invoices queries the database again on every call.
        if (invoices == null || invoices.size() == 0) {
            InvoicePactDbHelper dbHelper = new InvoicePactDbHelper(AppContext.getInstance());
            invoices = dbHelper.queryAll(getGuid());
        }
        return invoices;
    }

    public void setInvoices(List<InvoicePact> invoices) {
        this.invoices = invoices;
    }

    public List<InvoiceItemPact> getInvoicesItemses() {
        // Same load-on-empty rule as getInvoices, using the item helper's queryItems for this
        // guid.
        if (invoicesItemses == null || invoicesItemses.size() == 0) {
            InvoiceItemPactDbHelper dbHelper = new InvoiceItemPactDbHelper(AppContext.getInstance());
            invoicesItemses = dbHelper.queryItems(getGuid());
        }
        return invoicesItemses;
    }

    public void setInvoicesItemses(List<InvoiceItemPact> invoicesItemses) {
        this.invoicesItemses = invoicesItemses;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public List<RemindCheckAccountPact> getRemindCheckAccount() {
        return remindCheckAccount;
    }

    public void setRemindCheckAccount(List<RemindCheckAccountPact> remindCheckAccount) {
        this.remindCheckAccount = remindCheckAccount;
    }

    public double getToReceivedFeeExceptMe() {
        return toReceivedFeeExceptMe;
    }

    public void setToReceivedFeeExceptMe(double toReceivedFeeExceptMe) {
        this.toReceivedFeeExceptMe = toReceivedFeeExceptMe;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getCategoryUUID() {
        return categoryUUID;
    }

    public void setCategoryUUID(String categoryUUID) {
        this.categoryUUID = categoryUUID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getPlanCount() {
        return planCount;
    }

    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }

    public double getFactToPayFee() {
        return factToPayFee;
    }

    public void setFactToPayFee(double factToPayFee) {
        this.factToPayFee = factToPayFee;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public double getInvoiceTotal() {
        // An empty guid returns 0 without opening a helper; otherwise the helper's total for this
        // guid is read on every call, with no caching.
        if (StringUtils.isEmpty(getGuid())) {
            return 0;
        }
        InvoiceItemPactDbHelper dbHelper = new InvoiceItemPactDbHelper(AppContext.getInstance());
        return dbHelper.queryTotalFee(getGuid());
    }

    public String getCategoryName(boolean update) {
        // With update, the name comes from the category row looked up by categoryUUID; if that row
        // is missing or update is false, the stored categoryName is returned.
        if (update) {
            PayableCategoryTable dbEntity = getPayableCategoryTb(true);
            if (dbEntity != null) {
                return dbEntity.getName();
            }
        }
        return categoryName;
    }

    public String getCustomerName(boolean update) {
        // Only the update path yields a name. Without it, or when no customer row matches
        // customerUuid, the result is an empty string, never a value from the customer or
        // customerTb fields.
        if (update) {
            CustomersTable customerTable = getCustomerTb(true);
            if (customerTable != null) {
                return customerTable.getName();
            }
        }
        return "";
    }

    public CustomersTable getCustomerTb(boolean update) {
        // Each update call runs a fresh query by customerUuid and returns the row without storing
        // it in customerTb.
        if (update) {
            CustomerDbHelper dbHelper = new CustomerDbHelper(AppContext.getInstance());
            return dbHelper.queryByUuid(getCustomerUuid());
        }
        return customerTb;
    }

    public CustomersTable getCustomerTb() {
        return customerTb;
    }

    public void setCustomerTb(CustomersTable customerTb) {
        this.customerTb = customerTb;
    }

    public PayableCategoryTable getPayableCategoryTb(boolean update) {
        // Queries by categoryUUID each time and hands back the row without caching it in
        // payableCategoryTb.
        if (update) {
            PayableCategoryDbHelper dbHelper = new PayableCategoryDbHelper(AppContext.getInstance());
            return dbHelper.queryByUuid(getCategoryUUID());
        }
        return payableCategoryTb;
    }

    public PayableCategoryTable getPayableCategoryTb() {
        return payableCategoryTb;
    }

    public void setPayableCategoryTb(PayableCategoryTable payableCategoryTb) {
        this.payableCategoryTb = payableCategoryTb;
    }

    public UserTable getUserTb(boolean update) {
        if (update) {
            // An empty user id skips the query, so even with update the cached userTb is returned.
            // getUserId supplies the UUID fallback used here.
            if (StringUtils.isNotEmpty(getUserId())) {
                UserDbHelper dbHelper = new UserDbHelper(AppContext.getInstance());
                return dbHelper.queryById(getUserId());
            }
        }
        return userTb;
    }

    public UserTable getUserTb() {
        return userTb;
    }

    @Override
    public String getCreatorName() {
        // Queries the user table on each call through the update path; with no user id, no
        // matching row and no cached row, the creator name is empty.
        UserTable userTable = getUserTb(true);
        return userTable == null ? "" : userTable.getUsername();
    }

    public void setUserTb(UserTable userTb) {
        this.userTb = userTb;
    }

    public PactCyclesTable getPactCycleTb(boolean update) {
        if (update) {
            // Unlike the other update getters, this one overwrites the cached pactCycleTb, with
            // null when no cycle row matches the guid.
            CyclePaysDbHelper dbHelper = new CyclePaysDbHelper(AppContext.getInstance());
            pactCycleTb = dbHelper.queryByPactUuid(getGuid());
        }
        return pactCycleTb;
    }

    public PactCyclesTable getPactCycleTb() {
        // Loads lazily; a null query result leaves the cache null, so the query repeats on the
        // next call.
        if (pactCycleTb == null) {
            CyclePaysDbHelper dbHelper = new CyclePaysDbHelper(AppContext.getInstance());
            pactCycleTb = dbHelper.queryByPactUuid(getGuid());
        }
        return pactCycleTb;
    }

    public void setPactCycleTb(PactCyclesTable pactCycleTb) {
        this.pactCycleTb = pactCycleTb;
    }

    /**
     * Builds one Pact per HaoResult, in input order; a null or empty input gives an empty list.
     * Each record is parsed inside its own try, so any exception, such as a failed cast or a
     * failing nested parse, drops only that record after printing its stack trace.
     */
    public static List<Pact> parseJson(List<HaoResult> headlist) {
        List<Pact> newlist = new ArrayList<Pact>();
        if (headlist != null && headlist.size() > 0) {
            for (int i = 0; i < headlist.size(); i++) {
                try {
                    Pact entity = new Pact();
                    HaoResult hr = headlist.get(i);
                    // Scalar keys map onto fields with some renames: feeExpend becomes
                    // receivedFee, feeUnexpendd becomes unreceived, pactType becomes contractType,
                    // and createTime becomes the created time.
                    entity.setGuid(StringUtils.toString(hr.findAsString("uuid")));
                    entity.setSerialNumber(StringUtils.toString(hr.findAsString("serialNumber")));
                    Customer customer = new Customer();
                    customer.setGuid(StringUtils.toString(hr.findAsString("customerUUID")));
                    entity.setCustomer(customer);
                    entity.setName(StringUtils.toString(hr.find("name")));
                    entity.setFee(StringUtils.toDouble(hr.find("fee")));
                    entity.setDealTime(StringUtils.toString(hr.find("dealTime")));
                    entity.setCreatedTime(StringUtils.toString(hr.findAsString("createTime")));
                    entity.setModifyTime(StringUtils.toString(hr.find("lastModifyTime")));
                    entity.setReceivedFee(StringUtils.toDouble(hr.find("feeExpend")));
                    entity.setAuthCode(StringUtils.toString(hr.findAsString("authCode")));
                    entity.setStatus(StringUtils.toInt(hr.find("status")));
                    entity.setContractType(StringUtils.toInt(hr.findAsString("pactType")));
                    entity.setEndTime(StringUtils.toString(hr.findAsString("endTime")));
                    entity.setRemindExpire(StringUtils.toInt(hr.findAsString("remindExpire")));
                    entity.setRemark(StringUtils.toString(hr.findAsString("remark")));
                    entity.setUnreceived(StringUtils.toDouble(hr.findAsString("feeUnexpendd")));
                    entity.setSubversion(StringUtils.toInt(hr.findAsString("subversion")));
                    entity.setPrepay(StringUtils.toDouble(hr.findAsString("prepay")));
                    entity.setPrepaytime(StringUtils.toString(hr.findAsString("prepaytime")));
                    entity.setRemindCheck(StringUtils.toInt(hr.findAsString("remindCheck")));
                    entity.setRemindCheckType(StringUtils.toInt(hr.findAsString("remindCheckType")));
                    entity.setRemindBeginTime(StringUtils.toString(hr.findAsString("remindBeginTime")));
                    entity.setRemindDate(StringUtils.toString(hr.findAsString("remindDate")));
                    // The findAsInt results become strings through concatenation, so salesID fills
                    // the user id and opUserID the operator id as text.
                    entity.setUserId(hr.findAsInt("salesID") + "");
                    entity.setOpUserID(hr.findAsInt("opUserID") + "");
                    entity.setCategoryUUID(StringUtils.toString(hr.findAsString("categoryUUID")));
                    // Each nested section is parsed only when its value is present, not a JSON
                    // null and not an empty string. When a section is skipped, its field keeps its
                    // default; for example, invoices stays the initial empty list and getInvoices
                    // later loads it from the database.
                    Object expendObj = hr.find("expend");
                    if (expendObj != null && !(expendObj instanceof JsonNull) && !"".equals(expendObj)) {
                        // The cast from the raw ArrayList only relabels the element type; it
                        // checks no element.
                        entity.setList(Expend.parseJsonNew((ArrayList<HaoResult>) hr.findAsList("expend>")));
                    }
                    Object expendPlanObj = hr.find("expendPlan");
                    if (expendPlanObj != null && !(expendPlanObj instanceof JsonNull) && !"".equals(expendPlanObj)) {
                        entity.setHuikuanBeanList(ExpendPlan.parseData(hr.findAsList("expendPlan>")));
                    }
                    Object contractCycleObj = hr.find("pactCycles");
                    if (contractCycleObj != null && !(contractCycleObj instanceof JsonNull) && !"".equals(contractCycleObj)) {
                        // The section is cast directly to HaoResult; a value of any other type
                        // throws, and the outer catch drops the whole record.
                        HaoResult hrCycle = (HaoResult) hr.find("pactCycles");
                        PactCycle contractCycle = new PactCycle(hrCycle);
                        entity.setContractCycle(contractCycle);
                    }
                    Object fileRelationships = hr.find("fileRelationships");
                    if (fileRelationships != null && !(fileRelationships instanceof JsonNull) && !"".equals(fileRelationships)) {
                        entity.setFileRelationshipses(FileRelationships.parseJson(hr.findAsList("fileRelationships")));
                    }

                    Object expendablesObj = hr.find("expendables");
                    if (expendablesObj != null && !(expendablesObj instanceof JsonNull) && !"".equals(expendablesObj)) {
                        entity.setToReceivedList(Expendable.parseJson(hr.findAsList("expendables")));
                    }
                    Object remindCheckPactObj = hr.find("remindCheckPact");
                    if (remindCheckPactObj != null && !(remindCheckPactObj instanceof JsonNull) && !"".equals(remindCheckPactObj)) {
                        entity.setRemindCheckAccount(RemindCheckAccountPact.parseJson(hr.findAsList("remindCheckPact")));
                    }
                    Object invoicesPactObj = hr.find("invoicesPact");
                    if (invoicesPactObj != null && !(invoicesPactObj instanceof JsonNull) && !"".equals(invoicesPactObj)) {
                        entity.setInvoices(InvoicePact.parseJson(hr.findAsList("invoicesPact")));
                    }
                    Object InvoicesItemsesPactObj = hr.find("invoicesItemsPact");
                    if (InvoicesItemsesPactObj != null && !(InvoicesItemsesPactObj instanceof JsonNull) && !"".equals(InvoicesItemsesPactObj)) {
                        entity.setInvoicesItemses(InvoiceItemPact.parseJson(hr.findAsList("invoicesItemsPact")));
                    }

                    newlist.add(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return newlist;
    }

    public boolean feeHasFinished() {
        // The 0.0001 margin absorbs floating-point error. With fee 100, receiving 99.99995 gives
        // 100.00005 > 100, so the fee counts as finished, while receiving 99.9998 gives 99.9999
        // and does not. Any overpayment also counts as finished.
        return getReceivedFee() + 0.0001 > getFee();
    }

}
