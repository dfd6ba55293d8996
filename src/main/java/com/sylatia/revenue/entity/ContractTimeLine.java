/*
 * Represents one entry on a contract's timeline: a deal-time string, a type code taken from the
 * TYPE_ constants, and the record that produced the entry. compareTo sorts entries newest deal
 * time first. When two entries share a deal time, the higher type code comes first, so sorting a
 * list of these gives a newest-first display.
 */
package com.sylatia.revenue.entity;

import com.sylatia.revenue.utils.CalendarUtils;

import java.io.Serializable;
import java.util.Date;

public class ContractTimeLine implements Comparable<Object>, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Type codes stored in timelineType. On equal deal times, compareTo places larger codes first,
     * so a received entry (4) precedes a contract entry (1).
     */
    public static final int TYPE_CONTRACT = 1;
    public static final int TYPE_TORECEIVED = 2;
    public static final int TYPE_INVOICES = 3;
    public static final int TYPE_RECEIVED = 4;
    public static final int TYPE_HUIKUANPLAN = 5;

    public ContractTimeLine(){}

    private String dealTime;
    /**
     * Holds one of the TYPE_ constants, which run from 1 to 5. It is used only as the tie-breaker
     * in compareTo.
     */
    private int timelineType;//1:合同签定，2:待收款，3：已发票。
    private Receiver receiver;

    public Contract contract;
    private Receivable receivable;
    private ReceiverPlanBean receiverPlanBean;
    private Invoices invoices;

    //getter setter
    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public int getTimelineType() {
        return timelineType;
    }

    public void setTimelineType(int timelineType) {
        this.timelineType = timelineType;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public Receivable getReceivable() {
        return receivable;
    }

    public void setReceivable(Receivable receivable) {
        this.receivable = receivable;
    }

    public ReceiverPlanBean getReceiverPlanBean() {
        return receiverPlanBean;
    }

    public void setReceiverPlanBean(ReceiverPlanBean receiverPlanBean) {
        this.receiverPlanBean = receiverPlanBean;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public Invoices getInvoices() {
        return invoices;
    }

    public void setInvoices(Invoices invoices) {
        this.invoices = invoices;
    }

    @Override
    public int compareTo(Object another) {
        // The cast runs before any other check. A null argument passes the cast and reaches the
        // branch returning -1, while an object of another class throws ClassCastException here.
        ContractTimeLine anotherTimeLine = (ContractTimeLine) another;
        // Comparing an entry with itself compares its type with the same type, so this branch
        // yields 0.
        if(this == another){//比较对象自己
            if(anotherTimeLine.getTimelineType() < this.getTimelineType()){
                return -1;
            }else if(anotherTimeLine.getTimelineType() == this.getTimelineType()){
                return 0;
            }else {
                return 1;
            }
        }else if(another == null || !(another instanceof ContractTimeLine)){
            return -1;
        }else {
            // Both deal-time strings are turned into Dates by CalendarUtils.getDay, and the dates
            // are then compared by their millisecond values.
            Date anotherDate = CalendarUtils.getDay(anotherTimeLine.getDealTime());
            Date date = CalendarUtils.getDay(getDealTime());
            // A later date on this entry returns -1, which puts it ahead of the other. For
            // example, an entry on the 10th sorts before one on the 3rd.
            if(anotherDate.getTime() < date.getTime()){  // 最新的数据
                return -1;
            }else if(anotherDate.getTime() == date.getTime()){
                // On equal dates, a higher type comes first. Equal types return 0, so such
                // entries are treated as equal in order.
                if(anotherTimeLine.getTimelineType() < this.getTimelineType()){
                    return -1;
                }else if(anotherTimeLine.getTimelineType() == this.getTimelineType()){
                    return 0;
                }else {
                    return 1;
                }
            }else{
                return 1;
            }
        }
    }
}
