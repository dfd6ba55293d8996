/*
 * Lists the stages of a sync run, each with the status text to show and a numeric code, and maps a
 * code back to its stage.
 */
package com.sylatia.revenue.entity;

public enum SyncProgress {

    PROGRESS_NONE("立即同步", 2000),
    PROGRESS_VALIDATE_USER("校验用户身份中...",2001),
    PROGRESS_VALIDATE_SERVER_CUSTOMER("正在下载客户信息...",2002),
    PROGRESS_VALIDATE_LOCAL_CUSTOMER_UPLOAD("正在上传客户信息...",2003),
    PROGRESS_VALIDATE_SERVER_CONTRACT("正在下载合同信息...",2004),
    PROGRESS_VALIDATE_LOCAL_CONTRACT_UPLOAD("正在上传合同信息...", 2005),
    /**
     * Codes are not consecutive: the pay-bill stages use 20041 and 20051. Look stages up through
     * getSyncProgress rather than doing arithmetic on codes.
     */
    PROGRESS_VALIDATE_SERVER_CONTRACT_PAYS("正在下载应付单信息...",20041),
    PROGRESS_VALIDATE_LOCAL_CONTRACT_UPLOAD_PAYS("正在上传应付单信息...", 20051),
    PROGRESS_VALIDATE_LOCAL_IMAGE_UPLOAD("正在上传图片...",2006),
    PROGRESS_VALIDATE_SERVER_IMAGE_DOWNLOAD("正在下载图片...",2007),

    PROGRESS_FINISH("旧版同步完成",2008);

    private String name;

    private int value;

    private SyncProgress(String name, int val) {
        this.name = name;
        this.value = val;
    }

    public static SyncProgress getSyncProgress(int val){
        for (SyncProgress syncProgress : values()){
            if (syncProgress.getValue() == val)
                return syncProgress;
        }

        // Unknown codes fall back to the finished stage rather than null, e.g.
        // getSyncProgress(9999) returns PROGRESS_FINISH.
        return SyncProgress.PROGRESS_FINISH;
    }

    public String toString() {
        // Produces "code_name", e.g. "2001_校验用户身份中...".
        return value + "_" + name;
    }

    public String getName() {
        return name;
    }

    /**
     * Each enum constant has one instance per process, so this setter changes the name that every
     * user of the constant sees.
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
