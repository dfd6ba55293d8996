/*
 * Backup form of received-payment records, produced from Receiver objects by parseDatas.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.entity.Receiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 实收记录备份
 */
public class BackupReceiver extends BackupBaseEntity {
    private String uuid;
    private String contractUUID;
    private String fee;
    private String currency;
    private String receiveTime;
    private String receiveWay;
    private String receiveNumber;
    private String extra;
    private String authCode;
    private int status;

    /**
     * A null input yields an empty list; otherwise there is one backup per receiver, in order. No
     * item is caught or skipped, so a null element throws.
     */
    public static List<BackupReceiver> parseDatas(List<Receiver> list) {
        List<BackupReceiver> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (Receiver data : list) {
            BackupReceiver bd = new BackupReceiver();
            bd.uuid = data.getGuid();
            // A linked Contract's guid takes priority over the stored contractUUID.
            bd.contractUUID = data.getContract() != null ? data.getContract().getGuid() : data.getContractUUID();
            bd.fee = StringUtils.toFloat2String(data.getFee());
            bd.currency = data.getCurrency() + "";
            bd.receiveTime = data.getReceiveTime();
            // Likewise, the receive-way object's value wins over the raw receivedWay code; either
            // one is then turned into a string.
            bd.receiveWay = (data.getReceiveWay() != null ? data.getReceiveWay().getValue() : data.getReceivedWay()) + "";
            bd.receiveNumber = data.getReceiveNumber();
            // The receiver's remark is stored as extra.
            bd.extra = data.getRemark();
            bd.authCode = data.getAuthCode();
            bd.status = data.getStatus();
            bd.setCreateTime(data.getCreatedTime());
            bd.setLastModifyTime(data.getModifyTime());
            bd.setUserID(data.getUserId());
            bd.setOpUserID(data.getOpUserID());
            result.add(bd);
        }
        return result;
    }
}
