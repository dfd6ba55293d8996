/*
 * A payable category with selected, locked and status flags. parseJson builds it from server
 * results, and its name is what shows wherever it is turned into text with toString.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应付款项分类
 */
public class PayableCategory extends BaseEntity {
    private String name;
    /**
     * isSelected and isLocked stay ints, as the server sends them, not booleans.
     */
    private int isSelected;
    private int isLocked;
    private int status;
    /**
     * Not filled by parseJson; starts false and changes only through setEmpty.
     */
    private boolean empty;

    /**
     * A null input gives an empty list; the output keeps the input order.
     */
    public static List<PayableCategory> parseJson(ArrayList list) {
        List<PayableCategory> infos = new ArrayList<>();
        if (list == null) {
            return infos;
        }
        for (Object item : list) {
            try {
                // An item that fails the cast or any lookup has its stack trace printed and is
                // skipped; the rest are kept.
                HaoResult object = (HaoResult) item;
                PayableCategory info = new PayableCategory();
                // The server's "uuid" goes to guid, and below, "lastModifyTime" goes to
                // modifyTime.
                info.setGuid(StringUtils.toString(object.find("uuid")));
                info.setName(StringUtils.toString(object.find("name")));
                info.setIsSelected(StringUtils.toInt(object.find("isSelected")));
                info.setIsLocked(StringUtils.toInt(object.find("isLocked")));
                info.setStatus(StringUtils.toInt(object.find("status")));
                info.setAuthCode(StringUtils.toString(object.find("authCode")));
                info.setCreatedTime(StringUtils.toString(object.find("createTime")));
                info.setModifyTime(StringUtils.toString(object.find("lastModifyTime")));
                info.setSubversion(StringUtils.toInt(object.find("subversion")));
                infos.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return infos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    @Override
    public String toString() {
        return name;
    }
}
