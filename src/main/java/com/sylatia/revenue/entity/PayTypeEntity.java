/*
 * Wraps a titled, uuid-identified pay type for a list that groups its items by suspension tag,
 * with flags for the empty, editing and selected display states. Each entry's tag is the name text
 * of its PayTypeBase, so entries that share a base report the same tag, and every entry asks for
 * its tag to be shown.
 */
package com.sylatia.revenue.entity;

import com.sylatia.haoxilib.ui.pinyinsort.suspension.ISuspensionInterface;

public class PayTypeEntity implements ISuspensionInterface {

    private String title;
    private PayTypeBase payTypeBase;
    private String uuid;
    private boolean isEmpty;
    private boolean isInEditing;
    private boolean isSelected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPayTypeBase(PayTypeBase payTypeBase) {
        this.payTypeBase = payTypeBase;
    }

    public PayTypeBase getPayTypeBase() {
        return payTypeBase;
    }

    @Override
    public String getSuspensionTag() {
        // Dereferences payTypeBase, so an entity built with a null base throws
        // NullPointerException here.
        return payTypeBase.getName();
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * isEmpty, isInEditing and isSelected all start false and change only through their setters.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public boolean isInEditing() {
        return isInEditing;
    }

    public void setInEditing(boolean inEditing) {
        isInEditing = inEditing;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public PayTypeEntity(String title, String uuid, PayTypeBase payTypeBase) {
        this.title = title;
        this.uuid = uuid;
        this.payTypeBase = payTypeBase;
    }


    /**
     * 所属类型基类
     */
    public enum PayTypeBase {
        /**
         * SYSTEM_TYPE carries code 1 and CUSTOM_TYPE carries code 2; toString joins code and name,
         * e.g. "2_" followed by the custom name text.
         */
        SYSTEM_TYPE("首次使用应付，需进行类别设置", 1),
        CUSTOM_TYPE("自定义（可直接修改）", 2);
        private int value;
        private String name;

        PayTypeBase(String name, int value) {
            this.name = name;
            this.value = value;
        }


        @Override
        public String toString() {
            return value + "_" + name;
        }


        public String getName() {
            return name;
        }

        /**
         * Mutates the shared constant, which also changes the suspension tag of every
         * PayTypeEntity that uses this base.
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
    }

}
