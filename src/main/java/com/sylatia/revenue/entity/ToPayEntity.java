/*
 * Wraps either an ExpendPlan or an Expend in one item type so both can sit in a single list, and
 * type tells which field is filled. The two static converters turn plans into TYPE_PLAN items and
 * expends into TYPE_EXPEND items, keeping the input order.
 */
package com.sylatia.revenue.entity;

import java.util.ArrayList;
import java.util.List;

public class ToPayEntity {

    /**
     * TYPE_PLAN means expendPlan is set; TYPE_EXPEND means expend is set. Each constructor fills
     * one field and leaves the other null.
     */
    public static final int TYPE_PLAN = 1;
    public static final int TYPE_EXPEND = 2;

    private ExpendPlan expendPlan;

    private Expend expend;

    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * type is stored as passed with no check against the argument. parseToPay pairs this
     * constructor with TYPE_PLAN.
     */
    public ToPayEntity(ExpendPlan expendPlan,int type){
        this.expendPlan = expendPlan;
        this.type = type;
    }

    public ToPayEntity(Expend expend, int type){
        this.expend = expend;
        this.type = type;
    }

    /**
     * 数据转换
     * @param toPays
     * @return
     */
    public static List<ToPayEntity> parseToPay(List<ExpendPlan> toPays){
        // Builds a new list with one item per plan. Empty input gives an empty list, and null
        // input throws NullPointerException at the loop.
        List<ToPayEntity> entities = new ArrayList<>();
        for (ExpendPlan plan : toPays){
            ToPayEntity toPayEntity = new ToPayEntity(plan, TYPE_PLAN);
            entities.add(toPayEntity);
        }

        return entities;
    }

    /**
     * 数据转换
     * @param factPays
     * @return
     */
    public static List<ToPayEntity> parseToPayFromFactPays(List<Expend> factPays){
        // Mirrors parseToPay for recorded expends, tagging each item TYPE_EXPEND so readers use
        // getExpend.
        List<ToPayEntity> entities = new ArrayList<>();
        for (Expend factPay : factPays){
            ToPayEntity toPayEntity = new ToPayEntity(factPay, TYPE_EXPEND);
            entities.add(toPayEntity);
        }

        return entities;
    }
}
