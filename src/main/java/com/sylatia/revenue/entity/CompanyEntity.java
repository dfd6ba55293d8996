/*
 * Carries a company's registration details, region fields, certificate photo string and review
 * state as a plain bean extending BaseEntity. Every field is read and written only through its
 * getter and setter pair, with no checks or conversions. The review state is an int meant to be
 * compared against the class's status constants, and the audit opinion, admin user id and too-long
 * flag sit beside it.
 */
package com.sylatia.revenue.entity;

import com.sylatia.haoxilib.entity.BaseEntity;

public class CompanyEntity extends BaseEntity {

    /**
     * STATUS_DEFAULT is -100 rather than 0, while a new instance's status starts at 0, which
     * equals none of these four constants until setStatus is called.
     */
    public static final int STATUS_DEFAULT = -100;
    public static final int STATUS_APPROVED = 1;
    public static final int STATUS_REFUSED = 2;
    public static final int STATUS_CHECKING = 3;

	private String name;
	private String registerTime;
	private String registerNum;//营业执照号码
	private String areaLocal;
	private String address;
	private String certificatePhoto;
	/**
	 * Only this area field uses an underscore in its name, so its accessors are getArea_third and
	 * setArea_third.
	 */
	private String area_third;
	private String areaMain;
	private String areaSecond;

	private int status;//1，通过 2，拒绝 3，申请中
    /**
     * Exposed as isTimeTooLong and setTimeTooLong, so JavaBeans naming maps both to the property
     * timeTooLong.
     */
    private boolean isTimeTooLong;
    private int adminUserId;

    private String auditOpinion;//审核意见

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRegisterTime() {
		return registerTime;
	}
	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}
	public String getRegisterNum() {
		return registerNum;
	}
	public void setRegisterNum(String registerNum) {
		this.registerNum = registerNum;
	}
	public String getAreaLocal() {
		return areaLocal;
	}
	public void setAreaLocal(String areaLocal) {
		this.areaLocal = areaLocal;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCertificatePhoto() {
		return certificatePhoto;
	}
	public void setCertificatePhoto(String certificatePhoto) {
		this.certificatePhoto = certificatePhoto;
	}
	public String getArea_third() {
		return area_third;
	}
	public void setArea_third(String area_third) {
		this.area_third = area_third;
	}
	public String getAreaMain() {
		return areaMain;
	}
	public void setAreaMain(String areaMain) {
		this.areaMain = areaMain;
	}
	public String getAreaSecond() {
		return areaSecond;
	}
	public void setAreaSecond(String areaSecond) {
		this.areaSecond = areaSecond;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
    public boolean isTimeTooLong() {
        return isTimeTooLong;
    }
    public void setTimeTooLong(boolean timeTooLong) {
        isTimeTooLong = timeTooLong;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }
}
