/*
 * A snapshot of a Customer under backup field names, filled in one pass by the constructor.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.revenue.entity.Customer;

/**
 * 客户备份
 */
public class BackupCustomer extends BackupBaseEntity {
    private String uuid;
    private String name;
    private String contact;
    private String telephone;
    private String contact2;
    private String telephone2;
    private String address;
    private String remark;
    private String accountNumber;
    private String bankName;
    private String accountKey;
    private int type;
    private int status;
    private String addTime;
    private String authCode;

    /**
     * The customer and its contact type must be non-null, since contactType.value is read
     * directly.
     */
    public BackupCustomer(Customer customer) {
        uuid = customer.getGuid();
        name = customer.getName();
        contact = customer.getContact();
        // phone becomes telephone here, and below, taxAccountNum becomes accountKey.
        telephone = customer.getPhone();
        contact2 = customer.getContact2();
        telephone2 = customer.getPhone2();
        address = customer.getAddress();
        remark = customer.getRemark();
        accountNumber = customer.getAccountNum();
        bankName = customer.getBank();
        accountKey = customer.getTaxAccountNum();
        // Stores the numeric code; for example, Supplier becomes 2.
        type = customer.getContactType().value;
        status = customer.getStatus();
        addTime = customer.getAddTime();
        setCreateTime(customer.getCreatedTime());
        setLastModifyTime(customer.getModifyTime());
        setUserID(customer.getUserId());
        setOpUserID(customer.getOpUserID());
    }

    /**
     * The constructor does not copy authCode, so it must be set here.
     */
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
