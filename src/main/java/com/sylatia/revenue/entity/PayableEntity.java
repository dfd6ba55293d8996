/*
 * Models a payable: amount due and paid, due time, pay type (normal or cyclic), category, status,
 * several display flags, and nested pay records and cycle data. parseJson builds entities from
 * server results. As a side effect, it writes each entity's nested pay records and payable cycles
 * straight into the local store through the PayablesDataSource singleton instead of attaching them
 * to the entity. compareTo orders entities by due date, latest first. Most display-related fields
 * are left for callers to fill through setters.
 */
package com.sylatia.revenue.entity;

import android.content.Context;

import com.google.gson.JsonNull;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.data.local.PayablesDataSource;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 应付类
 */
@SuppressWarnings({"serial", "unchecked", "rawtypes"})
public class PayableEntity extends BaseEntity implements Comparable<Object> {
    // Values for payType. parseJson copies the server's payType key in without checking that it is
    // one of these two.
    public static final int PAY_TYPE_NORMAL = 0; // 一般支出
    public static final int PAY_TYPE_CYCLE = 1; // 周期性支出
    /**
     * 支出已支付金额
     */
    private double feePayed;

    // parseJson does not fill this field; cycles parsed from a result go to the local store
    // instead.
    private PayableCycle payableCycle;
    /**
     * 应支付金额
     */
    private double fee;
    /**
     * 要求的支出时间
     */
    private String topayTime;
    /**
     * 支出类型
     * <p>
     * PAY_TYPE_NORMAL=0 一般支出；PAY_TYPE_CYCLE=1周期性支出
     * </p>
     */
    private int payType;

    /**
     * 周期单据支出UUID
     */
    private String cycleUUID;
    /**
     * 类别UUID
     */
    private String categoryUUID;
    /**
     * 支出详情
     */
    private List<PaysEntity> pays;
    /**
     * 支付记录笔数
     */
    private int cycleCount;
    /**
     * 已支付金额
     */
    private double sumPayiedFee;

    /**
     * 是否显示取消按钮
     */
    private boolean showCancel;
    /**
     * 是否显示终止按钮
     */
    private boolean showStop;
    /**
     * 是否显示已支付标记
     */
    private boolean showMark;
    /**
     * 实际到帐时间
     */
    private String factPayDay;

    // A single pay record kept alongside the payable; this class only stores it and never reads
    // it.
    private PaysEntity paysEntityOnlyPays;

    // Returns an empty list for null or empty input, and uses context only to reach the
    // PayablesDataSource instance. Each result is parsed in its own try. A failure anywhere in one
    // element, including a failed local insert, logs the exception and drops that entity, while
    // later elements continue.
    public static List<PayableEntity> parseJson(
            List<HaoResult> result, Context context) {
        List<PayableEntity> list = new ArrayList<PayableEntity>();
        if (result == null || result.size() <= 0) {
            return list;
        }
        PayableEntity entity;
        HaoResult res;
        for (int i = 0; i < result.size(); i++) {
            try {
                entity = new PayableEntity();
                res = result.get(i);
                entity.setGuid(StringUtils.toString(res.findAsString("uuid")));
                entity.setFee(StringUtils.toDouble(res.find("fee")));
                entity.setFeePayed(StringUtils.toDouble(res.find("feePayed")));
                entity.setCreatedTime(StringUtils.toString(res
                        .findAsString("createTime")));
                entity.setModifyTime(StringUtils.toString(res
                        .find("lastModifyTime")));
                entity.setTopayTime(StringUtils.toString(res
                        .findAsString("topayTime")));
                entity.setAuthCode(StringUtils.toString(res
                        .findAsString("authCode")));
                entity.setStatus(StringUtils.toInt(res.find("status")));
                entity.setRemark(StringUtils.toString(res.findAsString("remark")));
                entity.setSubversion(StringUtils
                        .toInt(res.findAsString("subversion")));
                entity.setPayType(StringUtils.toInt(res.find("payType")));
                entity.setCycleUUID(StringUtils.toString(res
                        .findAsString("cycleUUID")));
                entity.setCategoryUUID(StringUtils.toString(res
                        .findAsString("categoryUUID")));
                // "pays" is first checked as a raw object. A null, a JSON null or an empty string
                // skips the nested parse, so an entity whose result has no pay records is still
                // added.
                Object paysObj = res.find("pays");

                // 支付记录和周期单据直接写入本地库
                if (paysObj != null && !(paysObj instanceof JsonNull)
                        && !"".equals(paysObj)) {
                    // The list from the key path "pays>" is force-cast through a raw List. An
                    // element that is not a HaoResult fails the implicit cast inside
                    // PaysEntity.parseJson's per-item try and is skipped there.
                    List<PaysEntity> paysChild = PaysEntity.parseJson((List<HaoResult>) (List) res
                            .findAsList("pays>"));
                    // Only a non-empty parsed batch is written. The records are not stored on the
                    // entity, so getPays stays null after parsing.
                    if (null != paysChild && paysChild.size() > 0) {
                        PayablesDataSource.getInstance(context)
                                .insertBatchPays(paysChild);
                    }
                }

                // Same guard and path style as for pays. Because pays are inserted first, a
                // failure in the cycle insert leaves the pay records already stored while this
                // entity is dropped from the result.
                Object payableCycleObj = res.find("payableCycle");
                if (payableCycleObj != null
                        && !(payableCycleObj instanceof JsonNull)
                        && !"".equals(payableCycleObj)) {
                    List<PayableCycle> payableCycleChild = PayableCycle
                            .parseJson((List<HaoResult>) (List) res.findAsList("payableCycle>"));
                    if (null != payableCycleChild && payableCycleChild.size() > 0) {
                        PayablesDataSource.getInstance(context)
                                .insertBatchPayableCycle(payableCycleChild);
                    }
                }
                // Reached only after both nested inserts have succeeded or been skipped.
                list.add(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 状态：0-刚签定，1-已有到帐（已经开票），98-已经终止（无款可收）,99-已经完成（有款有票），100-已删除
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PayableCycle getPayableCycle() {
        return payableCycle;
    }

    public void setPayableCycle(PayableCycle payableCycle) {
        this.payableCycle = payableCycle;
    }

    /**
     * 类别名称
     */
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * 序号
     */
    private int rowNum;

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    // Stores the caller's list reference as given; later changes to that list show through
    // getOtherChilds.
    private List<PayableEntity> otherChilds;

    public List<PayableEntity> getOtherChilds() {
        return otherChilds;
    }

    public void setOtherChilds(List<PayableEntity> otherChilds) {
        this.otherChilds = otherChilds;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    // feePayed comes from the feePayed key in parseJson. sumPayiedFee is a separate field that
    // parseJson never sets.
    public double getFeePayed() {
        return feePayed;
    }

    public void setFeePayed(double feePayed) {
        this.feePayed = feePayed;
    }

    public String getTopayTime() {
        return topayTime;
    }

    public void setTopayTime(String topayTime) {
        this.topayTime = topayTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getCycleUUID() {
        return cycleUUID;
    }

    public void setCycleUUID(String cycleUUID) {
        this.cycleUUID = cycleUUID;
    }

    public String getCategoryUUID() {
        return categoryUUID;
    }

    public void setCategoryUUID(String categoryUUID) {
        this.categoryUUID = categoryUUID;
    }

    public double getSumPayiedFee() {
        return sumPayiedFee;
    }

    public void setSumPayiedFee(double sumPayiedFee) {
        this.sumPayiedFee = sumPayiedFee;
    }

    public List<PaysEntity> getPays() {
        return pays;
    }

    public void setPays(List<PaysEntity> pays) {
        this.pays = pays;
    }

    // Separate from PayableCycle's own cycleCount; parseJson sets neither of them.
    public int getCycleCount() {
        return cycleCount;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    /**
     * 最大到期日
     */
    private String maxPayDate;

    public String getMaxPayDate() {
        return maxPayDate;
    }

    public void setMaxPayDate(String maxPayDate) {
        this.maxPayDate = maxPayDate;
    }

    /**
     * 已经完成的个数
     */
    private int finishedCount;

    // finishedCount, stoppedCount and childCount are plain counters; nothing in this class derives
    // them from otherChilds.
    public int getFinishedCount() {
        return finishedCount;
    }

    public void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    /**
     * 已经终止的个数
     */
    private int stoppedCount;

    public int getStoppedCount() {
        return stoppedCount;
    }

    public void setStoppedCount(int stoppedCount) {
        this.stoppedCount = stoppedCount;
    }

    /**
     * 子项个数
     */
    private int childCount;

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    // The show flags start false and parseJson never sets them; they change only through their
    // setters.
    public boolean isShowCancel() {
        return showCancel;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public boolean isShowStop() {
        return showStop;
    }

    public void setShowStop(boolean showStop) {
        this.showStop = showStop;
    }

    public boolean isShowMark() {
        return showMark;
    }

    public void setShowMark(boolean showMark) {
        this.showMark = showMark;
    }

    public String getFactPayDay() {
        return factPayDay;
    }

    public void setFactPayDay(String factPayDay) {
        this.factPayDay = factPayDay;
    }

    public PaysEntity getPaysEntityOnlyPays() {
        return paysEntityOnlyPays;
    }

    public void setPaysEntityOnlyPays(PaysEntity paysEntityOnlyPays) {
        this.paysEntityOnlyPays = paysEntityOnlyPays;
    }

    // Orders by topayTime, latest first: returns -1 when this date is later than the other's and 1
    // otherwise. Equal dates give 0. The argument must be a PayableEntity, or the
    // cast throws ClassCastException.
    @Override
    public int compareTo(Object another) {
        Date anotherDate = CalendarUtils.getDay(((PayableEntity) another).getTopayTime());
        Date currentDate = CalendarUtils.getDay(getTopayTime());
        // A smaller time for the other entity means this one is later. E.g. other at 1000 ms and
        // this at 2000 ms gives -1, so an ascending sort puts later due times first.
        if (anotherDate.getTime() < currentDate.getTime()) {
            return -1;
        } else if (anotherDate.getTime() == currentDate.getTime()) {
            return 0;
        } else
            return 1;
    }
}
