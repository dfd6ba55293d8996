/*
 * Lists the payment methods a receipt can use, each pairing a display label with a numeric code.
 * generateReceiveWays builds the selectable list in declaration order without INVALID and
 * CASHFLOW. Every lookup helper searches that filtered list, so codes -1 and 11 never resolve
 * through them.
 */
package com.sylatia.revenue.entity;

import java.util.ArrayList;
import java.util.List;

public enum ReceiveWays {
    INVALID("未知支付方式",-1),
    BANKTRANSFER("银行转账",1),
    ALIPAY("支付宝",2),
    WEIXIN("微信",3),
    CASH("现金交易",4),
    CARD("刷卡",5),
    ACCEPTANCE_ELECTRONIC("电子承兑",6),
    ACCEPTANCE_BILL("承兑汇票",7),
    CHECK("支票",8),
    OTHERS("其它",98),
    CASHFLOW("现金流校正",11),
    ;


    private String name;
    /**
     * Codes are not contiguous (OTHERS is 98, CASHFLOW is 11), so lookups compare codes rather
     * than ordinals.
     */
    private int value;
    private ReceiveWays(String name,int value){
        this.name = name;
        this.value = value;
    }
    @Override
    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }

    /**
     * These setters change the shared enum constant itself, so a change is seen by every user of
     * that constant.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static List<ReceiveWays> generateReceiveWays(){
        List<ReceiveWays> waysList = new ArrayList<>();
        for (ReceiveWays value : ReceiveWays.values()) {
            switch (value){
                case INVALID:
                case CASHFLOW:
                    //这2个值不放入列表
                    continue;
                default:
                    waysList.add(value);
                    break;
            }
        }
        return waysList;
    }

    /**
     * An unknown code returns an empty string, including -1 and 11.
     */
    public static String getPayMethodName(int source){
        List<ReceiveWays> ways = ReceiveWays.generateReceiveWays();
        for (ReceiveWays r : ways) {
            if(r.getValue() == source) return r.getName();
        }
        return "";
    }

    /**
     * Maps a position in the filtered list to its code. Index 0 gives 1 (BANKTRANSFER) and index 8
     * gives 98 (OTHERS); any index outside 0..8 gives 0.
     */
    public static int getPayValueByIndex(int index) {
        List<ReceiveWays> ways = ReceiveWays.generateReceiveWays();
        int size = ways.size();

        for (int i = 0; i < size; i++) {
            if(i==index) return ways.get(i).getValue();
        }
        return 0;
    }

    /**
     * Returns null for any code not in the filtered list.
     */
    public static ReceiveWays getEntityByValue(int value) {
        List<ReceiveWays> ways = ReceiveWays.generateReceiveWays();
        for (ReceiveWays r : ways) {
            if(r.getValue() == value) return r;
        }
        return null;
    }
}
