/*
 * Pairs an integer value with a display name so that fixed lists of choices can be fed to a picker
 * view, which shows whatever getPickerViewText returns. Two static factories build those lists:
 * reminder intervals with literal values and labels, and pay cycles whose values and labels are
 * copied from CycyeType.
 */
package com.sylatia.revenue.entity;

import com.sylatia.haoxilib.ui.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class SingleItems implements IPickerViewData {

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public SingleItems(int value, String name){
        this.value = value;
        this.name = name;
    }

    /**
     * 需要在getPickerViewText方法中对需要展示的文字做处理（千万记住），PickerView直接调用这个方法获取需要展示的文字进行展示了
     * 返回的字符是什么，就显示的是什么
     * @return
     */
    @Override
    public String getPickerViewText() {
        // The picker shows this text verbatim, so changing name changes what the user sees.
        return this.name;
    }

    /**
     * Each call returns a new mutable list in this fixed order, and each value matches the month
     * count in its label, e.g. 6 for the half-year entry and 12 for the yearly one.
     */
    public static List<SingleItems> generateRemindTypes(){
        List<SingleItems> list = new ArrayList<>();
        list.add(new SingleItems(1, "每月"));
        list.add(new SingleItems(2, "每2个月"));
        list.add(new SingleItems(3, "每季度"));
        list.add(new SingleItems(6, "每半年"));
        list.add(new SingleItems(12, "每年"));

        return list;
    }

    /**
     * Values and labels come from CycyeType rather than literals, so these entries change with
     * that enum's constants.
     */
    public static List<SingleItems> generatePayCycleTypes(){
        List<SingleItems> list = new ArrayList<>();
        list.add(new SingleItems(CycyeType.CYCLETYPE_MONTHLY.getValue(), CycyeType.CYCLETYPE_MONTHLY.getName()));
        list.add(new SingleItems(CycyeType.CYCLETYPE_QUARTER.getValue(), CycyeType.CYCLETYPE_QUARTER.getName()));
        list.add(new SingleItems(CycyeType.CYCLETYPE_HALFYEAR.getValue(), CycyeType.CYCLETYPE_HALFYEAR.getName()));
        list.add(new SingleItems(CycyeType.CYCLETYPE_YEAR.getValue(), CycyeType.CYCLETYPE_YEAR.getName()));

        return list;
    }

    @Override
    public String toString() {
        // Returns the same text as getPickerViewText, so adapters that rely on toString show the
        // same label.
        return name;
    }
}
