/*
 * Describes one expense record, built from server results by two static parse methods that read
 * keys such as expendTime, expendWay and expendNumber into the receive-named fields. Parsing fills
 * only UUIDs and raw values. Customer, category and pact names are resolved afterwards by the
 * fromDb getters, which each call a fresh database helper on AppContext and look up the row by
 * UUID. The cached table fields are separate and change only through their setters.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.results.ReceiverResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.CustomerDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PayableCategoryDbHelper;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.databaseEntity.PayableCategoryTable;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * setGuid, setModifyTime, setRemark and the other setters that parsing calls without declaring
 * them here are inherited from BaseEntity.
 */
public class Expend extends BaseEntity {

    public static final int CURRENCY_RMB = 1;
    /**
     * After parsing, this Pact carries only a guid, taken from the pactUUID key.
     */
    private Pact contract;
    private int currency;
    private double fee;
    private String receiveTime;
    /**
     * Integer way code filled by parsing from expendWay. The ReceiveWays object in receiveWay is a
     * separate field that parsing leaves null.
     */
    private int receivedWay;
    private String receiveNumber;
    private FileEntity fileEntity;
    private FileRelationships fileRelationships;
    private String contractName;
    private boolean showCancel;
    private String customerName;
    private String fileName;
    private String photoPath;
    private String photo;
    private String searchInfo;
    private int status;
    private boolean showIcon;
    private String contractUUID;
    private String customerUUID;
    private String categoryUUID;
    private String companyUuid;
    private String categoryName;

    private ReceiveWays receiveWay;

    /**
     * Cached rows that only their setters assign. The fromDb getters query afresh and never store
     * what they find in these fields.
     */
    private CustomersTable customerTb;
    private PactTable pactTb;
    private PayableCategoryTable payableCategoryTb;

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public ReceiveWays getReceiveWay() {
        return receiveWay;
    }

    public void setReceiveWay(ReceiveWays receiveWay) {
        this.receiveWay = receiveWay;
    }

    public String getReceiveNumber() {
        return receiveNumber;
    }

    public void setReceiveNumber(String receiveNumber) {
        this.receiveNumber = receiveNumber;
    }

    public Pact getContract() {
        return contract;
    }

    public void setContract(Pact contract) {
        this.contract = contract;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public int getReceivedWay() {
        return receivedWay;
    }

    public void setReceivedWay(int receivedWay) {
        this.receivedWay = receivedWay;
    }

    public String getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(String searchInfo) {
        this.searchInfo = searchInfo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public FileRelationships getFileRelationships() {
        return fileRelationships;
    }

    public void setFileRelationships(FileRelationships fileRelationships) {
        this.fileRelationships = fileRelationships;
    }

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public String getCustomerUUID() {
        return customerUUID;
    }

    public void setCustomerUUID(String customerUUID) {
        this.customerUUID = customerUUID;
    }

    public String getCategoryUUID() {
        return categoryUUID;
    }

    public void setCategoryUUID(String categoryUUID) {
        this.categoryUUID = categoryUUID;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    /**
     * With fromDb true, looks the customer up by customerUUID and returns that row's name. When no
     * row comes back, or fromDb is false, it returns the stored customerName.
     */
    public String getCustomerName(boolean fromDb) {
        if(fromDb){
            CustomersTable customersTable = getCustomerTb(true);
            if(customersTable != null){
                return customersTable.getName();
            }
        }
        return customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getCategoryName(boolean fromDb) {
        if(fromDb){
            PayableCategoryTable payableCategorys = getPayableCategoryTb(true);
            if(payableCategorys != null){
                return payableCategorys.getName();
            }
        }
        return categoryName;
    }

    /**
     * Lazily fills categoryName from the database when StringUtils.isEmpty reports it empty. If
     * the lookup finds no row, getCategoryName(true) returns the same current value, so nothing
     * changes and the query runs again on the next call.
     */
    public String getCategoryName() {

        if(StringUtils.isEmpty(categoryName)){
            categoryName = getCategoryName(true);
        }
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCompanyUuid() {
        return companyUuid;
    }

    public void setCompanyUuid(String companyUuid) {
        this.companyUuid = companyUuid;
    }

    /**
     * Each call with fromDb true builds a new CustomerDbHelper and queries by customerUUID. The
     * result is returned but not stored in customerTb.
     */
    public CustomersTable getCustomerTb(boolean fromDb) {
        if(fromDb){
            CustomerDbHelper customerDbHelper = new CustomerDbHelper(AppContext.getInstance());
            return customerDbHelper.queryByUuid(getCustomerUUID());
        }
        return customerTb;
    }

    public CustomersTable getCustomerTb() {
        return customerTb;
    }

    public void setCustomerTb(CustomersTable customerTb) {
        this.customerTb = customerTb;
    }



    /**
     * Returns the pact row's name only when fromDb is true and a row is found. Otherwise it
     * returns an empty string, and it never reads pactTb or contractName.
     */
    public String getPactName(boolean fromDb) {
        if(fromDb){
            PactTable pactTb = getPactTb(true);
            if(pactTb != null){
                return pactTb.getName();
            }
        }
        return "";
    }

    /**
     * The lookup key is contractUUID, which the parse methods do not set; they put pactUUID on the
     * contract Pact instead. The key is therefore whatever setContractUUID last stored.
     */
    public PactTable getPactTb(boolean fromDb) {
        if(fromDb){
            PactDbHelper pactDbHelper = new PactDbHelper(AppContext.getInstance());
            return pactDbHelper.queryByUuid(getContractUUID());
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
     * Queries by categoryUUID, which both parse methods do set from the categoryUUID key.
     */
    public PayableCategoryTable getPayableCategoryTb(boolean fromDb) {
        if(fromDb){
            PayableCategoryDbHelper payableCategoryDbHelper = new PayableCategoryDbHelper(AppContext.getInstance());
            return payableCategoryDbHelper.queryByUuid(getCategoryUUID());
        }
        return payableCategoryTb;
    }

    public PayableCategoryTable getPayableCategoryTb() {
        return payableCategoryTb;
    }

    public void setPayableCategoryTb(PayableCategoryTable payableCategoryTb) {
        this.payableCategoryTb = payableCategoryTb;
    }

    /**
     * Null or empty input yields an empty list, never null. Each element is parsed inside its own
     * try, so one bad element is logged and skipped while the rest are still returned. Three bad
     * entries out of ten give a list of seven.
     */
    public static List<Expend> parseJson(ArrayList<ReceiverResult> list) {
        List<Expend> listReceiver = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    Expend receiver = new Expend();
                    ReceiverResult result = list.get(i);
                    // The record's own id comes from the uuid key, and the contract's id comes
                    // separately from pactUUID.
                    receiver.setGuid(StringUtils.toString(result.find("uuid")));//uuid
                    Pact pact = new Pact();
                    pact.setGuid(StringUtils.toString(result.find("pactUUID")));
                    receiver.setContract(pact);
                    // This variant reads fee, currency, last-modify time and status through
                    // ReceiverResult's typed find methods. parseJsonNew reads the same fields
                    // through keyed find calls instead.
                    receiver.setFee(StringUtils.toDouble(result.findFee()));
                    receiver.setCurrency(StringUtils.toInt(result.findCurrency()));
                    receiver.setReceiveTime(StringUtils.toString(result.findAsString("expendTime")));
                    receiver.setReceivedWay(StringUtils.toInt(result.find("expendWay")));
                    receiver.setReceiveNumber(StringUtils.toString(result.findAsString("expendNumber")));
                    receiver.setModifyTime(StringUtils.toString(result.findLastModifyTime()));
                    receiver.setRemark(StringUtils.toString(result.find("extra")));
                    receiver.setAuthCode(StringUtils.toString(result.find("authCode")));
                    receiver.setCreatedTime(StringUtils.toString(result.find("createTime")));
                    // Both ids go through findAsInt and string concatenation, so the stored id is
                    // the decimal text of that int.
                    receiver.setUserId(""+result.findAsInt("userID"));
                    receiver.setOpUserID(""+result.findAsInt("opUserID"));
                    receiver.setStatus(StringUtils.toInt(result.findStatus()));
                    receiver.setCustomerUUID(StringUtils.toString(result.findAsString("customerUUID")));
                    receiver.setCategoryUUID(StringUtils.toString(result.findAsString("categoryUUID")));
                    listReceiver.add(receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("Result" + e.toString());
                }
            }
        }
        return listReceiver;
    }


    /**
     * Builds the same mapping as parseJson from generic HaoResult items, with the same empty-list
     * and skip-on-exception behaviour. Fee, currency and lastModifyTime are read by key name here.
     */
    public static List<Expend> parseJsonNew(ArrayList<HaoResult> list) {
        List<Expend> listReceiver = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    Expend receiver = new Expend();
                    HaoResult result = list.get(i);
                    receiver.setGuid(StringUtils.toString(result.find("uuid")));//uuid
                    Pact pact = new Pact();
                    pact.setGuid(StringUtils.toString(result.find("pactUUID")));
                    receiver.setContract(pact);
                    receiver.setFee(StringUtils.toDouble(result.find("fee")));
                    receiver.setCurrency(StringUtils.toInt(result.find("currency")));
                    receiver.setReceiveTime(StringUtils.toString(result.findAsString("expendTime")));
                    receiver.setReceivedWay(StringUtils.toInt(result.find("expendWay")));
                    receiver.setReceiveNumber(StringUtils.toString(result.findAsString("expendNumber")));
                    receiver.setModifyTime(StringUtils.toString(result.find("lastModifyTime")));
                    receiver.setRemark(StringUtils.toString(result.find("extra")));
                    receiver.setAuthCode(StringUtils.toString(result.find("authCode")));
                    receiver.setCreatedTime(StringUtils.toString(result.find("createTime")));
                    receiver.setUserId(""+result.findAsInt("userID"));
                    receiver.setOpUserID(""+result.findAsInt("opUserID"));
                    // Status is taken straight from findAsInt here, whereas parseJson passes
                    // findStatus through StringUtils.toInt.
                    receiver.setStatus(result.findAsInt("status"));
                    receiver.setCustomerUUID(StringUtils.toString(result.findAsString("customerUUID")));
                    receiver.setCategoryUUID(StringUtils.toString(result.findAsString("categoryUUID")));
                    listReceiver.add(receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("Result" + e.toString());
                }
            }
        }
        return listReceiver;
    }
}
