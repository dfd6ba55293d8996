/*
 * Represents one payment record against a payable: its amount, pay day, source way, category, and
 * the ids of its owning payable, cycle and customer. parseJson converts server results into
 * records and returns an empty list for null or empty input. Each element gets its own try, so a
 * bad element is logged and skipped. Fields that parseJson does not read (cycleUUID, customerUUID,
 * categoryName, payMethod and selectedEntity) stay null until set through their setters.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应付详情
 */
@SuppressWarnings("serial")
public class PaysEntity extends BaseEntity {

	/**
	 * 支出金额
	 */
	private double fee;
	/**
	 * 支付时间
	 */
	private String payDay;

	/**
	 * Filled from the extra key as a string; the class does not interpret its content.
	 */
	private String extra;
	/**
	 * 反向的指向应付单据
	 */
	private String payableUUID;

	/**
	 * 类别UUID
	 */
	private String categoryUUID;
	/**
	 * 类别名字
	 */
	private String categoryName;

	/**
	 * Links back to a PayableEntity object in memory, separately from payableUUID; setting one
	 * does not update the other.
	 */
	private PayableEntity selectedEntity;

	/**
	 * 临时变量,记录来源
	 */
	private int payWay;

	/**
	 * 所属周期单据UUID
	 */
	private String cycleUUID;

	/**
	 * 所属客户UUID
	 */
	private String customerUUID;

	/**
	 * 周期单据UUID
	 */
	public String getCycleUUID() {
		return cycleUUID;
	}

	public void setCycleUUID(String cycleUUID) {
		this.cycleUUID = cycleUUID;
	}

	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public String getPayDay() {
		return payDay;
	}

	public void setPayDay(String payDay) {
		this.payDay = payDay;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getPayableUUID() {
		return payableUUID;
	}

	public void setPayableUUID(String payableUUID) {
		this.payableUUID = payableUUID;
	}

	public String getCategoryUUID() {
		return categoryUUID;
	}

	public void setCategoryUUID(String categoryUUID) {
		this.categoryUUID = categoryUUID;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public PayableEntity getSelectedEntity() {
		return selectedEntity;
	}

	public void setSelectedEntity(PayableEntity selectedEntity) {
		this.selectedEntity = selectedEntity;
	}

	public int getPayWay() {
		return payWay;
	}

	public void setPayWay(int payWay) {
		this.payWay = payWay;
	}

	public String getCustomerUUID() {
		return customerUUID;
	}

	public void setCustomerUUID(String customerUUID) {
		this.customerUUID = customerUUID;
	}

	private String payMethod;

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public static List<PaysEntity> parseJson(
			List<HaoResult> result) {
		List<PaysEntity> list = new ArrayList<>();
		if (result == null || result.size() <= 0) {
			return list;
		}
		HaoResult res;
		PaysEntity entity;
		// Each element is read inside its own try. An element that is not a HaoResult, or whose
		// keys fail to convert, throws there, has its stack trace printed and is left out, so the
		// output can be shorter than the input.
		for (int i = 0; i < result.size(); i++) {
			try {
				entity = new PaysEntity();
				res = result.get(i);
				entity.setGuid(StringUtils.toString(res.findAsString("uuid")));
				entity.setFee(StringUtils.toDouble(res.find("fee")));
				// Keys mix two lookups: uuid, createTime, authCode, extra and subversion use
				// findAsString. fee, payWay, payDay, payableUUID, categoryUUID and lastModifyTime
				// go through find and then StringUtils conversion.
				entity.setPayWay(StringUtils.toInt(res.find("payWay")));
				entity.setPayDay(StringUtils.toString(res.find("payDay")));
				entity.setPayableUUID(StringUtils.toString(res.find("payableUUID")));
				entity.setCategoryUUID(StringUtils.toString(res.find("categoryUUID")));
				entity.setCreatedTime(StringUtils.toString(res.findAsString("createTime")));
				entity.setModifyTime(StringUtils.toString(res.find("lastModifyTime")));
				entity.setAuthCode(StringUtils.toString(res.findAsString("authCode")));
				entity.setExtra(StringUtils.toString(res.findAsString("extra")));
				entity.setSubversion(StringUtils.toInt(res.findAsString("subversion")));
				list.add(entity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
