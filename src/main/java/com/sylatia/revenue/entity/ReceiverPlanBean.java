/*
 * Represents one planned collection under a contract: the planned amount, the amount received so
 * far, the due date and a status, plus flags that list rows use while deleting. parseData builds
 * instances from server results and sets a finished status that has nothing received back to
 * normal. getOutDateFee and isOutOfDate compute their answers on read when the stored values are
 * unset, using money minus feeReceived and the due date. The static generate methods return
 * single-item lists.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

public class ReceiverPlanBean extends BaseEntity {
    //1:状态正常 2:已完成
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ABORT = 98;

    public static final int NOTY_TYPE_CURRENT_DAY = 1;
    public static final int NOTY_TYPE_PREVIOUS_DAY = 2;
    public static final int NOTY_TYPE_PREVIOUS_THREE_DAY = 3;
    public static final int NOTY_TYPE_CURRENT_SEVEN_DAY = 4;

    /**
     * Values for the type field.
     */
    public static final int TYPE_HAS_RECEIVED = 10;//已收款
    public static final int TYPE_NOT_USED = 9;//未用
    public static final int TYPE_OTHER_ALL = 11;//还没收的都归为这一项

    private int notyType;
    private int type;//收款计划类型：未用(9) 已收款(10)
    private String date;
    private double money;//计划收款金额,
    private double outdatefee;//过期未收
    private double feeReceived;//实收金额,
    private String contractId;
    private Contract contract;
    private int status;
    private boolean isOutOfDate;
    private String statuStr;

    private boolean deleteVisible;//item显示删除控件
    private boolean deleting;//正在删除状态

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatuStr() {
        return statuStr;
    }

    public void setStatuStr(String statuStr) {
        this.statuStr = statuStr;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public boolean isDeleteVisible() {
        return deleteVisible;
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    /**
     * A stored outdatefee of exactly 0 counts as unset, and the remainder is computed instead. For
     * example, money 1000 and feeReceived 400 returns 600; a fully paid plan returns 0 and an
     * overpaid one returns a negative value.
     */
    public double getOutDateFee() {
        if (outdatefee == 0)
            return getMoney() - getFeeReceived();
        return outdatefee;
    }

    public void setOutdatefee(double outdatefee) {
        this.outdatefee = outdatefee;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Expiry is derived only while the stored flag is false and status equals ReceiverPlanEnum's
     * unfinished value. In that case, a date that CalendarUtils reports as not within validity
     * makes this return true, and the flag is not written back.
     */
    public boolean isOutOfDate() {
        if (!isOutOfDate && getStatus() == ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()) {
            if (!CalendarUtils.checkDateAtExpiration(this.getDate()))//没在有效期内
                return true;
        }
        return isOutOfDate;
    }

    public void setOutOfDate(boolean outOfDate) {
        isOutOfDate = outOfDate;
    }

    public double getFeeReceived() {
        return feeReceived;
    }

    public void setFeeReceived(double feeReceived) {
        this.feeReceived = feeReceived;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNotyType() {
        return notyType;
    }

    public void setNotyType(int notyType) {
        this.notyType = notyType;
    }

    public boolean isDeleting() {
        return deleting;
    }

    /**
     * Setting deleting to true also sets isValid to 0. Setting it back to false does not restore
     * isValid.
     */
    public void setDeleting(boolean deleting) {
        this.deleting = deleting;
        if (deleting)
            setIsValid(0l);
    }

    /**
     * Null or empty input gives an empty list. Any element that fails to cast or convert is logged
     * and skipped.
     */
    public static List<ReceiverPlanBean> parseData(ArrayList receivablePlans) {
        List<ReceiverPlanBean> mData = new ArrayList<>();
        if (receivablePlans == null || receivablePlans.size() <= 0) {
            return mData;
        }
        for (int i = 0; i < receivablePlans.size(); i++) {
            try {
                ReceiverPlanBean model = new ReceiverPlanBean();
                HaoResult vo = (HaoResult) receivablePlans.get(i);
                model.setGuid(StringUtils.toString(vo.find("uuid")));
                model.setDate(StringUtils.toString(vo.find("receiveTime")));
                model.setMoney(StringUtils.toDouble(vo.find("fee")));
                model.setRemark(StringUtils.toString(vo.find("extra")));

                model.setFeeReceived(StringUtils.toDouble(vo.find("feeReceived")));
                model.setStatus(StringUtils.toInt(vo.find("status")));
                model.setContractId(StringUtils.toString(vo.find("contractUUID")));

                model.setAuthCode(StringUtils.toString(vo.find("authCode")));
                model.setCreatedTime(StringUtils.toString(vo.find("createTime")));
                model.setModifyTime(StringUtils.toString(vo.find("lastModifyTime")));
                model.setUserId(vo.findAsInt("userID") + "");
                model.setOpUserID(vo.findAsInt("opUserID") + "");

                // A plan marked finished with nothing received is reset: status 2 with feeReceived
                // 0 becomes status 1, so it is treated as still open.
                if (model.getStatus() == STATUS_FINISH && model.getFeeReceived() == 0)
                    model.setStatus(STATUS_NORMAL);

                mData.add(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mData;
    }

    /**
     * Returns a list holding one default bean, with money 0 and no date.
     */
    public static List<ReceiverPlanBean> generateEmptyData() {
        List<ReceiverPlanBean> list = new ArrayList<>();
        list.add(new ReceiverPlanBean());
        return list;
    }

    /**
     * Returns a single bean prefilled with the given amount and date, and with the remark set to a
     * fixed text meaning system-created.
     */
    public static List<ReceiverPlanBean> generateEmptyData(double fee, String time) {
        List<ReceiverPlanBean> list = new ArrayList<>();
        ReceiverPlanBean bean = new ReceiverPlanBean();
        bean.setMoney(fee);
        bean.setDate(time);
        bean.setRemark("系统创建");
        list.add(bean);
        return list;
    }

    public static List<ReceiverPlanBean> generateDataByCycle(ContractCycle cycle) {
        List<ReceiverPlanBean> list = new ArrayList<>();
        //模拟生成收款计划 信息
        list.add(new ReceiverPlanBean());
        return list;
    }

}
