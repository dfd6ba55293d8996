/*
 * Lists contract states, each pairing a display label with an integer code. getContractStatus maps
 * a stored code back to its constant.
 */
package com.sylatia.revenue.entity;

/**<p>
 * 合同状态：
 * </p>
 */
public enum  ContractStatus {

	CURRENT_MONTH_ADD("当月新增", -10),
	CURRENT_MONTH_END("当月到期",-9),
	UN_FINISHED("未完成", -1),
	SIGNEDNOW("刚签定", 0),
    HASCHECKEDIN("已有到帐",1),
	ABORT("坏账",98),
    HASFINISHED("已结束", 99),
	DELETED("已删除", 100);

	private String name;
	private int value;

	ContractStatus(String name, int value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * Matches literal codes rather than each constant's value field. Any code outside the eight
	 * listed, such as 5, falls through to DELETED instead of failing.
	 */
	public static ContractStatus getContractStatus(int status){
        switch (status){
            case 100:
                return DELETED;
            case 99:
                return HASFINISHED;
            case 98:
                return ABORT;
            case 1:
                return HASCHECKEDIN;
            case 0:
                return SIGNEDNOW;
            case -1:
                return UN_FINISHED;
            case -9:
                return CURRENT_MONTH_END;
            case -10:
                return CURRENT_MONTH_ADD;
        }
        return DELETED;
    }

	@Override
	public String toString() {
		// Joins code and label with an underscore, so ABORT prints as "98_" followed by its label.
		return value + "_" + name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Enum constants are shared across the whole program, so this setter and setValue change the
	 * constant for every user. getContractStatus still switches on the original literal codes.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public final int getValue() {
		return this.value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
