/*
 * Backup form of a single payment, layered on BackupBaseEntity's user and time fields, with every
 * value except status held as text. The Receive* accessors read and write the expendTime,
 * expendWay and expendNumber fields, and the ContractUUID accessors read and write pactUUID. The
 * static parseDatas turns Expend objects into this form, one record per input. BackupDataPays
 * holds its payment list as a list of this type.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.entity.Expend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BackupReceiverPays extends BackupBaseEntity implements Serializable {
    /**
     * 付款uuid
     */
    private String uuid;

    /**
     * 合同uuid
     */
    private String pactUUID;

    /**
     * 客户uuid
     */
    private String customerUUID;

    /**
     * 款项uuid
     */
    private String categoryUUID;

    /**
     * 金额
     */
    private String fee;

    /**
     * 币种
     */
    private String currency;

    /**
     * 付款时间
     */
    private String expendTime;

    /**
     * 付款方式
     */
    private String expendWay;

    /**
     * 付款流水号
     */
    private String expendNumber;

    /**
     * 备注
     */
    private String extra;

    private String authCode;

    private int status;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getReceiveTime() {
        return expendTime;
    }

    public void setReceiveTime(String expendTime) {
        this.expendTime = expendTime;
    }

    public String getReceiveWay() {
        return expendWay;
    }

    public void setReceiveWay(String expendWay) {
        this.expendWay = expendWay;
    }

    public String getReceiveNumber() {
        return expendNumber;
    }

    public void setReceiveNumber(String expendNumber) {
        this.expendNumber = expendNumber;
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

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Maps to the pactUUID field. parseDatas fills it from the guid of the Expend's contract.
     */
    public String getContractUUID() {
        return pactUUID;
    }

    public void setContractUUID(String pactUUID) {
        this.pactUUID = pactUUID;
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

    /**
     * Returns a new list in input order; a null or empty input gives an empty list. There is no
     * try/catch here, unlike BackupFileRelationships.parseJson. An exception from any element
     * therefore ends the whole conversion and no list is returned.
     */
    public static List<BackupReceiverPays> parseDatas(List<Expend> list) {
        List<BackupReceiverPays> revisePaylist = new ArrayList<BackupReceiverPays>();
        if (list != null && list.size() > 0) {
            for (Expend data : list) {
                BackupReceiverPays bd = new BackupReceiverPays();

                // The fee goes through StringUtils.toFloat2String. Most other values are turned
                // into text by concatenating with an empty string, which gives a null reference
                // the text "null" rather than leaving the field null.
                bd.setFee(StringUtils.toFloat2String(data.getFee()));
                bd.setCurrency(data.getCurrency() + "");
                bd.setReceiveTime(data.getReceiveTime() + "");
                // getReceiveWay() is dereferenced without a null check. The stored text is its
                // getValue() result.
                bd.setReceiveWay(data.getReceiveWay().getValue() + "");
                bd.setReceiveNumber(data.getReceiveNumber() + "");
                bd.setCreateTime(data.getCreatedTime() + "");
                bd.setLastModifyTime(data.getModifyTime() + "");
                bd.setStatus(data.getStatus());
                bd.setExtra(data.getRemark() + "");
                // authCode, the user ids, and the category and customer uuids go to the setters as
                // returned, with no concatenation.
                bd.setAuthCode(data.getAuthCode());
                bd.setUuid(data.getGuid() + "");
                bd.setUserID(data.getUserId());
                bd.setOpUserID(data.getOpUserID());
                bd.setCategoryUUID(data.getCategoryUUID());
                bd.setCustomerUUID(data.getCustomerUUID());
                // The only null-guarded value: an Expend without a contract gets an empty contract
                // uuid instead of throwing.
                bd.setContractUUID(data.getContract() != null ? data.getContract().getGuid() : "");

                revisePaylist.add(bd);
            }
        }
        return revisePaylist;
    }
}
