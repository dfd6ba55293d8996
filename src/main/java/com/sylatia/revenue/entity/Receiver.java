/*
 * Models one actual receipt of money against a contract, filled either through setters or by
 * parseJson from server results. parseJson attaches a new Contract that carries only a guid, so
 * getContractName has no name to show until a loaded Contract or an explicit contract name is set.
 * The payment method is held twice: receivedWay is the int code that parseJson fills, and
 * receiveWay is a ReceiveWays value that this class never derives from that code. The remark
 * inherited from BaseEntity is routed into the extra field.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.results.ReceiverResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Receiver extends BaseEntity {

    private String companyUUID;
    private String contractUUID;
    private String companyID;//公司id,
    private String contractID;//合同id,
    private String createTime;//创建时间
    private String lastModifyTime;//最后修改时间
    private int status;
    private String searchInfo;//搜索信息
    private String extra;//备注
    /**
     * Holds the numeric code that matches ReceiveWays.getValue(). It is independent of the
     * receiveWay enum field further down.
     */
    private int receivedWay;//收款方式

    /**
     * After parseJson only this contract's guid is set.
     */
    private Contract contract;

    /**
     * Null or empty input gives an empty list. An element whose parsing throws is logged and
     * skipped, and the remaining elements are still parsed.
     */
    public static List<Receiver> parseJson(ArrayList<ReceiverResult> incomes) {
        List<Receiver> mData = new ArrayList<>();
        if (incomes == null || incomes.size() <= 0) {
            return mData;
        }
        for (int i = 0; i < incomes.size(); i++) {
            try {
                Receiver model = new Receiver();
                ReceiverResult vo = incomes.get(i);
                model.setGuid(StringUtils.toString(vo.find("uuid")));
                Contract contract = new Contract();
                // The contract UUID goes only into the nested Contract's guid; this object's own
                // contractUUID field is not set here.
                contract.setGuid(StringUtils.toString(vo.find("contractUUID")));
                model.setContract(contract);
                model.setFee(StringUtils.toDouble(vo.findFee()));
                model.setCurrency(StringUtils.toInt(vo.findCurrency()));
                model.setReceiveTime(StringUtils.toString(vo.findReceiveTime()));
                model.setReceivedWay(StringUtils.toInt(vo.findReceiveWay()));
                model.setReceiveNumber(StringUtils.toString(vo.findReceiveNumber()));
                model.setModifyTime(StringUtils.toString(vo.findLastModifyTime()));
                // The server's extra value goes in through setRemark, which this class stores in
                // the extra field.
                model.setRemark(StringUtils.toString(vo.find("extra")));
                model.setAuthCode(StringUtils.toString(vo.find("authCode")));
                model.setCreatedTime(StringUtils.toString(vo.find("createTime")));
                // setUserId is the inherited method and is different from setUserID below, which
                // is the only setter of this class's userID field.
                model.setUserId(vo.findAsInt("userID") + "");
                model.setOpUserID(vo.findAsInt("opUserID") + "");
                mData.add(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mData;
    }

    private String contractName;
    private String receiveTime;//实收时间
    private double fee;//金额
    private int currency;//币种
    private ReceiveWays receiveWay;//收款方式
    private String userID;//用户ID,
    private String receiveNumber;//收款号码
    private boolean showIcon; //是否显示图标

    private String photoPath;//照片路径
    private String fileName;

    private FileRelationships fileRelationships;
    private FileEntity fileEntity;

    public static final int CURRENCY_RMB = 1;//人民币

    /**
     * Returns an explicitly set name first. Otherwise it copies the contract's name into
     * contractName on first success. If neither exists it returns a fixed message asking the user
     * to sync and retry, and that message is not cached, so a contract loaded later can still
     * supply the name.
     */
    public String getContractName() {
        if (StringUtils.isNotEmpty(contractName)) {
            return contractName;
        }
        if (contract != null && StringUtils.isNotEmpty(contract.getName())) {
            contractName = contract.getName();
            return contract.getName();
        }
        return "合同名称异常，请同步后重试";
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getContractID() {
        return contractID;
    }

    public void setContractID(String contractID) {
        this.contractID = contractID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * getRemark/setRemark and getExtra/setExtra read and write the same extra field.
     */
    @Override
    public String getRemark() {
        return extra;
    }

    @Override
    public void setRemark(String remark) {
        this.extra = remark;
    }

    public String getCompanyUUID() {
        return companyUUID;
    }

    public void setCompanyUUID(String companyUUID) {
        this.companyUUID = companyUUID;
    }

    /**
     * This uuid is separate from the inherited guid that parseJson sets, so it stays null after
     * parsing.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    private String uuid;//主键值
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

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

    public void setReceiveTime(String received_time) {
        this.receiveTime = received_time;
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

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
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
}
