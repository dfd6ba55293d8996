/*
 * A reminder to reconcile one pact. parseJson builds it from a server result list, copying the
 * pact link, the remind time and the audit fields.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应付合同对账提醒
 */
public class RemindCheckAccountPact extends BaseEntity {
    private String pactUUID;
    private String remindTime;

    /**
     * A null input gives an empty list; otherwise there is one entry per item that converts, in
     * input order.
     */
    public static List<RemindCheckAccountPact> parseJson(ArrayList list) {
        List<RemindCheckAccountPact> infos = new ArrayList<>();
        if (list == null) {
            return infos;
        }
        for (Object item : list) {
            try {
                // A failed cast or lookup prints the stack trace and drops only that item.
                HaoResult object = (HaoResult) item;
                RemindCheckAccountPact info = new RemindCheckAccountPact();
                // Unlike RemindCheckAccount, no userID or opUserID is read here, so those base
                // fields are not set by this parser.
                info.setGuid(StringUtils.toString(object.find("uuid")));
                info.setPactUUID(StringUtils.toString(object.find("pactUUID")));
                info.setRemindTime(StringUtils.toString(object.find("remindTime")));
                info.setAuthCode(StringUtils.toString(object.find("authCode")));
                info.setCreatedTime(StringUtils.toString(object.find("createTime")));
                info.setModifyTime(StringUtils.toString(object.find("lastModifyTime")));
                infos.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return infos;
    }

    public String getPactUUID() {
        return pactUUID;
    }

    public void setPactUUID(String pactUUID) {
        this.pactUUID = pactUUID;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }
}
