/*
 * Holds one row of a mixed record list. A row can carry a receipt plan, expense plan, expense,
 * contract or receiver, is tagged by dataType and type, and has title text. generateEmptyData
 * works out how many blank rows would bring a list up to two entries. The list it returns holds
 * only those new blanks, not the original rows.
 */
package com.sylatia.revenue.entity;

import java.util.LinkedList;

public class RecordData {
    private int dataType;
    /**
     * Set true only on the blanks made when the input list is empty. Padding added to a list that
     * already has one row leaves it false.
     */
    private boolean isEmptyData;
    private int id;
    private ReceiverPlanBean receiverPlanBean;
    private ExpendPlan expendPlan;
    private Expend expend;
    private String remark;

    private Contract contract;
    private Receiver receiver;

    private String type;
    private String title;
    private String subTitle;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dateType) {
        this.dataType = dateType;
    }

    public boolean isEmptyData() {
        return isEmptyData;
    }

    public void setEmptyData(boolean emptyData) {
        isEmptyData = emptyData;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ReceiverPlanBean getReceiverPlanBean() {
        return receiverPlanBean;
    }

    public void setReceiverPlanBean(ReceiverPlanBean receiverPlanBean) {
        this.receiverPlanBean = receiverPlanBean;
    }

    public ExpendPlan getExpendPlan() {
        return expendPlan;
    }

    public void setExpendPlan(ExpendPlan expendPlan) {
        this.expendPlan = expendPlan;
    }

    public Expend getExpend() {
        return expend;
    }

    public void setExpend(Expend expend) {
        this.expend = expend;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Reads no instance state. Size 0 gives two blanks with ids 0 and 1, flagged empty. Size 1
     * gives one blank with id -1 that is not flagged. Size 2 or more gives an empty list, and a
     * null argument throws NullPointerException.
     */
    public LinkedList<RecordData> generateEmptyData(LinkedList<RecordData> recordDatas) {
        LinkedList<RecordData> emptyRds = new LinkedList<>();
        int emptyCount = 2;
        if (recordDatas.size() == 0) { //没有数据
            for (int i = 0; i < emptyCount; i++) {
                RecordData emptyData = new RecordData();
                emptyData.setId(i);
                emptyData.setEmptyData(true);
                emptyRds.add(emptyData);
            }
        } else {
            // need is 2 minus the size, so only a one-row list gets padding on this branch.
            int need = emptyCount - recordDatas.size();
            if (need > 0) {
                for (int i = 0; i < need; i++) {
                    RecordData emptyData = new RecordData();
                    emptyData.setId(-1);
                    emptyRds.add(emptyData);
                }
            }
        }
        return emptyRds;
    }

}
