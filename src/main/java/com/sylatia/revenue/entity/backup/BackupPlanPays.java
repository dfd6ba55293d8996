package com.sylatia.revenue.entity.backup;

/**
 * 付款计划备份
 */
public class BackupPlanPays extends BackupBaseEntity {
    private String uuid;
    private String contractUUID;
    private String fee;
    private String feeReceived;
    private String receiveTime;
    private String extra;
    private String status;
    private String authCode;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeReceived(String feeReceived) {
        this.feeReceived = feeReceived;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
