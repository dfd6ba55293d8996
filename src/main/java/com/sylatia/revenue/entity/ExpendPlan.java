/*
 * Holds one planned expenditure against a contract, built either from server results by parseData
 * or as a one-item placeholder list by the generate methods, then given display flags by callers.
 * Contract and customer rows are loaded lazily from the local database: getCustomerTb(true) first
 * reloads the contract through getPactTb(true), then queries by that row's customer UUID, so both
 * caches are refreshed together. The expend-time and fee accessors share toPayTime and toPayFee
 * with setToPayTime and setToPayFee, which are separate from the date and money fields that
 * parseData fills.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.CustomerDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.ArrayList;
import java.util.List;

public class ExpendPlan extends BaseEntity {
    /**
     * Planned amount, read from the server field fee; it is not what getFee returns, since getFee
     * reads toPayFee.
     */
    private double money;
    /**
     * Amount actually spent; parseData uses a zero here to move a finished status back to normal.
     */
    private double feeExpend;

    private int status;
    private String date;
    private String statuStr;
    /**
     * UUID of the owning contract, and the key getPactTb(true) queries the local contract table
     * by.
     */
    private String contractId;
    private String sysRemark;

    private boolean isOutOfDate;
    private double outdatefee;
    private Pact contract;

    /**
     * Status codes compared in parseData; any other integer from the server is stored unchanged.
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_FINISH = 2;
    private boolean deleteVisible;
    private int type;
    private int notyType;
    private boolean deleting;
    private List<Expend> receiverPayses;
    /**
     * Cache filled only by setPactTb or getPactTb(true); the no-argument getPactTb never queries
     * the database.
     */
    private PactTable pactTb;
    private CustomersTable customerTb;
    public static final int NOTY_TYPE_CURRENT_DAY = 1;
    public static final int NOTY_TYPE_PREVIOUS_DAY = 2;
    public static final int NOTY_TYPE_PREVIOUS_THREE_DAY = 3;
    public static final int NOTY_TYPE_CURRENT_SEVEN_DAY = 4;
    private boolean showDoFinish;
    private String toPayTime;
    private double toPayFee;
    private ReceiveWays receiveWay;

    /**
     * Converts each HaoResult in the list into an ExpendPlan. A null or empty list gives a new
     * empty list, and an element that throws while being read, such as one that is not a
     * HaoResult, is logged and left out while the rest continue, so the result can be shorter than
     * the input.
     */
    public static List<ExpendPlan> parseData(ArrayList data) {
        List<ExpendPlan> infos = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                try {
                    HaoResult object = (HaoResult) data.get(i);
                    ExpendPlan info = new ExpendPlan();
                    info.setGuid(StringUtils.toString(object.find("uuid")));
                    info.setDate(StringUtils.toString(object.find("expendTime")));
                    info.setMoney(StringUtils.toDouble(object.find("fee")));
                    info.setRemark(StringUtils.toString(object.find("extra")));
                    info.setFeeExpend(StringUtils.toDouble(object.find("feeExpend")));
                    info.setStatus(StringUtils.toInt(object.find("status")));
                    info.setContractId(StringUtils.toString(object.find("pactUUID")));
                    info.setAuthCode(StringUtils.toString(object.find("authCode")));
                    info.setCreatedTime(StringUtils.toString(object.find("createTime")));
                    info.setModifyTime(StringUtils.toString(object.find("lastModifyTime")));
                    // The integer from findAsInt is turned into its decimal text, so an ID of 42
                    // is stored as "42".
                    info.setUserId(object.findAsInt("userID") + "");
                    info.setOpUserID(object.findAsInt("opUserID") + "");
                    // A plan marked finished with nothing spent is treated as still open: status 2
                    // with feeExpend 0 becomes 1, while status 2 with feeExpend 150 stays 2.
                    if (info.getStatus() == STATUS_FINISH && info.getFeeExpend() == 0) {
                        info.setStatus(STATUS_NORMAL);
                    }
                    infos.add(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return infos;
    }

    /**
     * Returns a list holding one ExpendPlan with every field at its default: zero money, status 0
     * and a null date.
     */
    public static List<ExpendPlan> generateEmptyData() {
        List<ExpendPlan> infos = new ArrayList<>();
        ExpendPlan info;
        info = new ExpendPlan();
        infos.add(info);
        return infos;
    }

    /**
     * One-item list carrying the given money and date, with a fixed system-created text placed in
     * the remark field itself.
     */
    public static List<ExpendPlan> generateEmptyData(double money, String date) {
        List<ExpendPlan> infos = new ArrayList<>();
        ExpendPlan info;
        info = new ExpendPlan();
        info.setMoney(money);
        info.setDate(date);
        info.setRemark("\u7cfb\u7edf\u521b\u5efa");
        infos.add(info);
        return infos;
    }

    /**
     * Same as the two-argument generateEmptyData, except that remark is set to an empty string and
     * the fixed text goes into sysRemark, so the remark and the system marker are kept in separate
     * fields.
     */
    public static List<ExpendPlan> generateEmptyDataSysRemark(double money, String date) {
        List<ExpendPlan> infos = new ArrayList<>();
        ExpendPlan info;
        info = new ExpendPlan();
        info.setMoney(money);
        info.setDate(date);
        info.setRemark("");
        info.setSysRemark("\u7cfb\u7edf\u521b\u5efa");
        infos.add(info);
        return infos;
    }

    public static List<ExpendPlan> generateDataByCycle(ContractCycle cycle) {
        List<ExpendPlan> infos = new ArrayList<>();
        ExpendPlan info;
        info = new ExpendPlan();
        infos.add(info);
        return infos;
    }

    public String getSysRemark() {
        return sysRemark;
    }

    public void setSysRemark(String sysRemark) {
        this.sysRemark = sysRemark;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatuStr() {
        return statuStr;
    }

    public void setStatuStr(String statuStr) {
        this.statuStr = statuStr;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public boolean isDeleteVisible() {
        return deleteVisible;
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public Pact getContract() {
        return contract;
    }

    public void setContract(Pact contract) {
        this.contract = contract;
    }

    public double getOutdatefee() {
        return outdatefee;
    }

    public void setOutdatefee(double outdatefee) {
        this.outdatefee = outdatefee;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOutOfDate() {
        return isOutOfDate;
    }

    public void setOutOfDate(boolean outOfDate) {
        isOutOfDate = outOfDate;
    }

    public double getFeeExpend() {
        return feeExpend;
    }

    public void setFeeExpend(double feeExpend) {
        this.feeExpend = feeExpend;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNotyType(int notyType) {
        this.notyType = notyType;
    }

    public boolean isDeleting() {
        return deleting;
    }

    public void setDeleting(boolean deleting) {
        this.deleting = deleting;
    }

    public List<Expend> getReceiverPayses() {
        return receiverPayses;
    }

    public void setReceiverPayses(List<Expend> receiverPayses) {
        this.receiverPayses = receiverPayses;
    }

    public boolean isShowDoFinish() {
        return showDoFinish;
    }

    public void setShowDoFinish(boolean showDoFinish) {
        this.showDoFinish = showDoFinish;
    }

    /**
     * setToPayTime and setExpendTime write the same field, so whichever runs last decides what
     * getExpendTime returns.
     */
    public void setToPayTime(String toPayTime) {
        this.toPayTime = toPayTime;
    }

    public void setToPayFee(double toPayFee) {
        this.toPayFee = toPayFee;
    }

    public String getExpendTime() {
        return toPayTime;
    }

    public void setExpendTime(String toPayTime) {
        this.toPayTime = toPayTime;
    }

    /**
     * Returns toPayFee, set by setFee or setToPayFee, not the money field that parseData fills
     * from fee.
     */
    public double getFee() {
        return toPayFee;
    }

    public void setFee(double toPayFee) {
        this.toPayFee = toPayFee;
    }

    /**
     * With getFromDb true, replaces the cached row with a fresh query on contractId, so the cache
     * holds whatever that query returns; callers below check it for null. With false, returns the
     * cached row as it is.
     */
    public PactTable getPactTb(boolean getFromDb) {
        if (getFromDb) {
            pactTb = new PactDbHelper(AppContext.getInstance()).queryByUuid(getContractId());
        }
        return pactTb;
    }

    public PactTable getPactTb() {
        return pactTb;
    }

    public void setPactTb(PactTable pactTb) {
        this.pactTb = pactTb;
    }

    /**
     * Yields a name only when getFromDb is true and both the contract and customer rows are found;
     * in every other case it returns an empty string and does not read the cached customerTb.
     */
    public String getCustomerName(boolean getFromDb) {
        if (getFromDb) {
            CustomersTable tb = getCustomerTb(true);
            if (tb != null) {
                return tb.getName();
            }
        }
        return "";
    }

    /**
     * Chains two lookups: the contract row by contractId, then the customer by that row's customer
     * UUID. If the contract row is missing, customerTb keeps its previous value and that value is
     * returned.
     */
    public CustomersTable getCustomerTb(boolean getFromDb) {
        if (getFromDb) {
            PactTable tb = getPactTb(true);
            if (tb != null) {
                customerTb = new CustomerDbHelper(AppContext.getInstance()).queryByUuid(tb.getCustomerUUID());
            }
        }
        return customerTb;
    }

    public CustomersTable getCustomerTb() {
        return customerTb;
    }

    public void setCustomerTb(CustomersTable customerTb) {
        this.customerTb = customerTb;
    }

    public ReceiveWays getReceiveWay() {
        return receiveWay;
    }

    public void setReceiveWay(ReceiveWays receiveWay) {
        this.receiveWay = receiveWay;
    }
}
