/*
 * Wraps one of three record kinds, a Contract, a Pact or an Expend, behind a single selectable
 * item, with the integer type code deciding which field is filled. Each accessor switches on that
 * code to read from the matching record. The status field tracks selection separately from the
 * record itself.
 */
package com.sylatia.revenue.entity;

import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.entity.newpays.Pact;

import java.io.Serializable;

public class BridgeData implements Serializable {
    // 1: contract, 11: pact, 13: expend
    public int mDataType;
    private Contract mContract;
    private Pact mPact;
    private Expend mExpend;

    public static final int STATUS_UNSELECTED = 0;
    public static final int STATUS_SELECTED = 1;
    /**
     * isSelected is true only for STATUS_SELECTED, so an item set to 9999 reports false there; use
     * getStatus to tell it apart from an unselected item.
     */
    public static final int STATUS_SOLID_SELECTED = 9999;

    private int mStatus;

    /**
     * An unknown type code stores no record, after which getGuid and getName return an empty
     * string and getData returns null; a record whose class does not match the code throws
     * ClassCastException.
     */
    public BridgeData(BaseEntity dataObj, int type) {
        mDataType = type;
        switch (type) {
            case 1:
                mContract = (Contract) dataObj;
                break;
            case 11:
                mPact = (Pact) dataObj;
                break;
            case 13:
                mExpend = (Expend) dataObj;
                break;
        }
    }

    public int getDataType() {
        return mDataType;
    }

    public String getGuid() {
        switch (mDataType) {
            case 1:
                return mContract.getGuid();
            case 11:
                return mPact.getGuid();
            case 13:
                return mExpend.getGuid();
        }
        return "";
    }

    public boolean isSelected() {
        return mStatus == STATUS_SELECTED;
    }

    /**
     * Matches by guid against a BaseEntity, for example a plain Contract, rather than against
     * another BridgeData; anything that is not a BaseEntity gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BaseEntity)) {
            return false;
        } else {
            return getGuid().equals(((BaseEntity)o).getGuid());
        }
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public String getName() {
        switch (mDataType) {
            case 1:
                return mContract.getName();
            case 11:
                return mPact.getName();
            case 13:
                // Expense items are labelled by their category name followed by the fee, formatted
                // through StringUtils.formatAmount.
                return String.format("%s (费用: %s)",
                        mExpend.getCategoryName(),
                        StringUtils.formatAmount(((Expend)getData()).getFee()));
        }
        return "";
    }

    public BaseEntity getData() {
        switch (mDataType) {
            case 1:
                return mContract;
            case 11:
                return mPact;
            case 13:
                return mExpend;
        }
        return null;
    }
}
