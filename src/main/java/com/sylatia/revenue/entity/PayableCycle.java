/*
 * Describes a periodic payment plan: its date range, cycle mode, monthly pay day, first pay date,
 * remaining amount and cycle count. parseJson turns a list of server results into instances by
 * reading each field by key and converting it through StringUtils. The metadata inherited from
 * BaseEntity (guid, created and modified times, authCode and subversion) is filled in the same
 * pass.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PayableCycle extends BaseEntity {

	/**
	 * 周期单据起始时间
	 */
	private String beginTime;

	/**
	 * 周期单据结束时间
	 */
	private String endTime;

	/**
	 * 周期性计划支出模式
	 * <p><code>0-按年付款,1-按半年付款，2-按季度付款，3-按月付款</code></p>
	 */
	private int cycleType;

	/**
	 * 按月收款日
	 */
	private int monthPayDay;
	/**
	 * 周期单据中待支付的总金额
	 */
	private double toPayFee;


	/**
	 * 最小收款日
	 */
	private String cyclePayBeginTime;
	/**
	 * 周期数
	 */
	private int cycleCount;

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getCycleType() {
		return cycleType;
	}

	public void setCycleType(int cycleType) {
		this.cycleType = cycleType;
	}

	public int getMonthPayDay() {
		return monthPayDay;
	}

	public void setMonthPayDay(int monthPayDay) {
		this.monthPayDay = monthPayDay;
	}

	public double getToPayFee() {
		return toPayFee;
	}

	public void setToPayFee(double toPayFee) {
		this.toPayFee = toPayFee;
	}

	public String getCyclePayBeginTime() {
		return cyclePayBeginTime;
	}

	public void setCyclePayBeginTime(String cyclePayBeginTime) {
		this.cyclePayBeginTime = cyclePayBeginTime;
	}

	public int getCycleCount() {
		return cycleCount;
	}

	public void setCycleCount(int cycleCount) {
		this.cycleCount = cycleCount;
	}

	/**
	 * Returns an empty list, never null, for a null or empty input. Each element is parsed inside
	 * its own try, so an element that throws is logged and skipped while the rest still parse. The
	 * result can therefore be shorter than the input.
	 */
	public static List<PayableCycle> parseJson(
			List<HaoResult> result) {
		List<PayableCycle> list = new ArrayList<>();
		if (result == null || result.size() <= 0) {
			return list;
		}
		HaoResult res;
		PayableCycle cycle;
		for (int i = 0; i < result.size(); i++) {
			try {
				cycle = new PayableCycle();
				res = result.get(i);
				// Only uuid, createTime, authCode and subversion are read with findAsString. The
				// other keys use find and rely on StringUtils to convert whatever object comes
				// back.
				cycle.setGuid(StringUtils.toString(res.findAsString("uuid")));
				cycle.setBeginTime(StringUtils.toString(res
						.find("beginTime")));
				cycle.setEndTime(StringUtils.toString(res.find("endTime")));
				cycle.setCycleType(StringUtils.toInt(res.find("cycleType")));
				cycle.setMonthPayDay(StringUtils.toInt(res.find("monthPayDay")));
				cycle.setCyclePayBeginTime(StringUtils.toString(res
						.find("cyclePayBeginTime")));
				cycle.setToPayFee(StringUtils.toDouble(res.find("toPayFee")));

				cycle.setCreatedTime(StringUtils.toString(res
						.findAsString("createTime")));
				cycle.setModifyTime(StringUtils.toString(res
						.find("lastModifyTime")));
				cycle.setAuthCode(StringUtils.toString(res
						.findAsString("authCode")));
				cycle.setSubversion(StringUtils
						.toInt(res.findAsString("subversion")));
				// cycleCount is never read from the result, so every parsed cycle keeps the
				// default count of 0.
				list.add(cycle);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

}
