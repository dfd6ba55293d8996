/*
 * Holds one revised expense record as plain fields with getters and setters, and converts a list
 * of HaoResult items into such records. parseJson reads each item's keys into a fresh object and
 * adds it to the result list. Numeric keys are read as ints. Time and UUID keys are read as
 * strings, and the times are kept unparsed.
 */
package com.sylatia.revenue.entity.newpays;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable bean with no validation, so every setter accepts any value, including null strings.
 */
public class ReviseExpend {
    private int id;
    /**
     * Integer IDs and UUID strings sit side by side here (companyID/companyUUID, pactID/pactUUID);
     * parseJson fills only the UUID forms of these two pairs, so companyID and pactID stay 0 on
     * parsed objects.
     */
    private int companyID;
    private int fee;
    /**
     * Not read by parseJson, so parsed objects keep currency at 0 and expendNumber (below) at
     * null.
     */
    private int currency;
    private String expendTime;
    private String createTime;
    private int expendWay;
    private String expendNumber;
    private String customerUUID;
    private String categoryUUID;
    private String lastModifyTime;
    private int status;
    private String extra;
    private String authCode;
    private String pactUUID;
    private String companyUUID;
    private String uuid;
    private int userID;
    private int opUserID;
    private String modelType;
    private int pactID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public int getPactID() {
        return pactID;
    }

    public void setPactID(int pactID) {
        this.pactID = pactID;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getExpendTime() {
        return expendTime;
    }

    public void setExpendTime(String expendTime) {
        this.expendTime = expendTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getExpendWay() {
        return expendWay;
    }

    public void setExpendWay(int expendWay) {
        this.expendWay = expendWay;
    }

    public String getExpendNumber() {
        return expendNumber;
    }

    public void setExpendNumber(String expendNumber) {
        this.expendNumber = expendNumber;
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

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getPactUUID() {
        return pactUUID;
    }

    public void setPactUUID(String pactUUID) {
        this.pactUUID = pactUUID;
    }

    public String getCompanyUUID() {
        return companyUUID;
    }

    public void setCompanyUUID(String companyUUID) {
        this.companyUUID = companyUUID;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getOpUserID() {
        return opUserID;
    }

    public void setOpUserID(int opUserID) {
        this.opUserID = opUserID;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    /**
     * Builds a list of ReviseExpend from a list of HaoResult items; items that fail to parse are skipped.
     */
    public static List<ReviseExpend> parseJson(ArrayList mData) {
        List<ReviseExpend> reviseExpendList = new ArrayList<>();
        // A null or empty input yields an empty list, never null.
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                // The try wraps one item, so a failure drops only that record and the loop moves
                // on; a record is either fully read up to the failing key and discarded, or added
                // whole.
                try {
                    ReviseExpend reviseExpend = new ReviseExpend();
                    // An element that is not a HaoResult throws ClassCastException here, which is
                    // caught below and skips the item.
                    HaoResult mHaoResult = (HaoResult) mData.get(i);
                    reviseExpend.setId(mHaoResult.findAsInt("id"));
                    reviseExpend.setFee(mHaoResult.findAsInt("fee"));
                    reviseExpend.setExpendTime(StringUtils.toString(mHaoResult.find("expendTime")));
                    reviseExpend.setCreateTime(StringUtils.toString(mHaoResult.find("createTime")));
                    reviseExpend.setExpendWay(mHaoResult.findAsInt("expendWay"));
                    reviseExpend.setCustomerUUID(mHaoResult.findAsString("customerUUID"));
                    reviseExpend.setCategoryUUID(mHaoResult.findAsString("categoryUUID"));
                    reviseExpend.setLastModifyTime(StringUtils.toString(mHaoResult.find("lastModifyTime")));
                    reviseExpend.setStatus(mHaoResult.findAsInt("status"));
                    reviseExpend.setExtra(mHaoResult.findAsString("extra"));
                    reviseExpend.setAuthCode(StringUtils.toString(mHaoResult.find("authCode")));
                    reviseExpend.setPactUUID(StringUtils.toString(mHaoResult.find("pactUUID")));
                    reviseExpend.setCompanyUUID(StringUtils.toString(mHaoResult.find("companyUUID")));
                    reviseExpend.setCompanyUUID(StringUtils.toString(mHaoResult.find("companyUUID")));
                    reviseExpend.setUuid(StringUtils.toString(mHaoResult.find("uuid")));
                    reviseExpend.setUserID(mHaoResult.findAsInt("userID"));
                    reviseExpend.setOpUserID(mHaoResult.findAsInt("opUserID"));
                    reviseExpend.setModelType(StringUtils.toString(mHaoResult.find("modelType")));
                    // Added only after every key above was read without throwing, so the list
                    // never holds a half-parsed record.
                    reviseExpendList.add(reviseExpend);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Order matches the input order minus any skipped items, e.g. items 0,1,2 with item 1
        // failing gives two records from items 0 and 2.
        return reviseExpendList;
    }
}
