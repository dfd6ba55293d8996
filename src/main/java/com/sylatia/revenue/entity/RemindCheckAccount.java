/*
 * A reminder to reconcile the account of one contract, parsed from server results. The contract
 * and customer names are not in the parsed data and must be filled in afterwards with their
 * setters.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同对账提醒
 */
public class RemindCheckAccount extends BaseEntity {
    private String contractUUID;
    private String remindTime;
    /**
     * contractName and customerName stay null after parseJson.
     */
    private String contractName;
    private String customerName;

    /**
     * Returns a new list in input order; a null input yields an empty list.
     */
    public static List<RemindCheckAccount> parseJson(ArrayList list) {
        List<RemindCheckAccount> infos = new ArrayList<>();
        if (list == null) {
            return infos;
        }
        for (Object item : list) {
            try {
                // An item that is not a HaoResult, or whose lookup fails, has its stack trace
                // printed, and only that item is skipped.
                HaoResult object = (HaoResult) item;
                RemindCheckAccount info = new RemindCheckAccount();
                // "uuid" fills guid, and "lastModifyTime" fills modifyTime.
                info.setGuid(StringUtils.toString(object.find("uuid")));
                info.setContractUUID(StringUtils.toString(object.find("contractUUID")));
                info.setRemindTime(StringUtils.toString(object.find("remindTime")));
                info.setAuthCode(StringUtils.toString(object.find("authCode")));
                info.setCreatedTime(StringUtils.toString(object.find("createTime")));
                info.setModifyTime(StringUtils.toString(object.find("lastModifyTime")));
                // Appending "" turns the int from findAsInt into its decimal text, e.g. 42 becomes
                // "42", since these setters take strings.
                info.setUserId(object.findAsInt("userID") + "");
                info.setOpUserID(object.findAsInt("opUserID") + "");
                infos.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return infos;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
