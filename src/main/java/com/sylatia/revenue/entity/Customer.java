/*
 * A customer or supplier record with contact, bank and contract-total fields. It is grouped in a
 * letter-indexed list by the pinyin initial of its name. ContactType turns stored numeric type
 * codes into named values. getSuspensionTag works out the index letter, A–Z or "#", from the
 * current name on each call, so renaming moves the entry at once.
 */
package com.sylatia.revenue.entity;

import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.ui.pinyinsort.suspension.ISuspensionInterface;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 客户/供应商
 */
public class Customer extends BaseEntity implements ISuspensionInterface {

    /**
     * Each constant carries the int code that is read from storage or written to it;
     * BackupCustomer writes value back out.
     */
    public enum ContactType {
        UnDefined(-1),
        NONE(0),
        Customer(1),
        Supplier(2),
        Customer_Supplier(3),
        FinishedCustomers(4),
        unFinishedCustomers(5);

        public final int value;

        ContactType(int value) {
            this.value = value;
        }

        /**
         * Linear search over the constants. A code that is not listed, for example 7, returns
         * NONE, not UnDefined.
         */
        public static ContactType getContacType(int value) {
            for (ContactType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return NONE;
        }
    }

    private String name;
    private String addTime;
    private String contact;
    private String phone;
    private String contact2;
    private String phone2;
    private String address;
    private int status;
    private String accountNum;
    private String bank;
    private String taxAccountNum;
    private int contractCount;
    private int contractFinishedCount;
    private double unReceivedFee;
    private double unExpendFee;
    private double invoiceFee;
    /**
     * Starts as NONE, so getContactType returns null only if null was set explicitly.
     */
    private ContactType contactType = ContactType.NONE;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContact2() {
        return contact2;
    }

    public void setContact2(String contact2) {
        this.contact2 = contact2;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getTaxAccountNum() {
        return taxAccountNum;
    }

    public void setTaxAccountNum(String taxAccountNum) {
        this.taxAccountNum = taxAccountNum;
    }

    public int getContractCount() {
        return contractCount;
    }

    public void setContractCount(int contractCount) {
        this.contractCount = contractCount;
    }

    public int getContractFinishedCount() {
        return contractFinishedCount;
    }

    public void setContractFinishedCount(int contractFinishedCount) {
        this.contractFinishedCount = contractFinishedCount;
    }

    public double getUnReceivedFee() {
        return unReceivedFee;
    }

    public void setUnReceivedFee(double unReceivedFee) {
        this.unReceivedFee = unReceivedFee;
    }

    public double getUnExpendFee() {
        return unExpendFee;
    }

    public void setUnExpendFee(double unExpendFee) {
        this.unExpendFee = unExpendFee;
    }

    public double getInvoiceFee() {
        return invoiceFee;
    }

    public void setInvoiceFee(double invoiceFee) {
        this.invoiceFee = invoiceFee;
    }

    public ContactType getContactType() {
        return contactType;
    }

    public void setContactType(ContactType contactType) {
        this.contactType = contactType;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        // Null, empty and blank names all go under "#".
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        // Leading spaces are dropped before the first character is taken.
        char first = name.trim().charAt(0);
        // pinyin4j returns the readings of a Han character and null for anything else, such as a
        // Latin letter or a digit. A character with several readings uses only the first.
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(first);
        // With no reading, the character itself is used. Example: "apple" gives 'a', upper-cased
        // to 'A'; a Han name whose first reading starts with "z" gives 'Z'.
        char letter = Character.toUpperCase(pinyins != null && pinyins.length > 0 ? pinyins[0].charAt(0) : first);
        // Anything outside A–Z, such as '3' from "3M", falls into "#".
        return letter >= 'A' && letter <= 'Z' ? String.valueOf(letter) : "#";
    }
}
