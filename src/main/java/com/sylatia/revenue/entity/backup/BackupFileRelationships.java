/*
 * Record of one file attached to a backup: its type, foreign key, name, uuid, auth code and
 * contract uuid, plus the user and time fields inherited from BackupBaseEntity. The static
 * parseJson builds a list of these from a raw list of HaoResult objects, passing each key's value
 * to the matching setter. parseJson is the only code here that does more than plain get and set.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BackupFileRelationships extends BackupBaseEntity {
    //文件类型
    private int fileType;
    /**
     * 外键
     */
    private String foreignUUID;
    /**
     * 文件名
     */
    private String fileName;
    /**
     * uuid
     */
    private String uuid;
    /**
     * 验证码
     */
    private String authCode;

    private String contractUUID;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getForeignUUID() {
        return foreignUUID;
    }

    public void setForeignUUID(String foreignUUID) {
        this.foreignUUID = foreignUUID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    /**
     * Returns a new list in input order and never returns null; a null or empty input gives an
     * empty list. Each element must be a HaoResult. If the cast or any read throws, the stack
     * trace is printed, that element is left out and the loop goes on, so one bad entry out of
     * three yields a list of two.
     */
    public static List<BackupFileRelationships> parseJson(ArrayList list) {
        List<BackupFileRelationships> reviseFileRelationshipslist = new ArrayList<BackupFileRelationships>();
        if (list != null && list.size() > 0) {
            for (int i = 0, len = list.size(); i < len; i++) {
                try {
                    BackupFileRelationships data = new BackupFileRelationships();
                    HaoResult result = (HaoResult) list.get(i);
                    data.setUuid(StringUtils.toString(result.find("uuid")));
                    data.setFileType(StringUtils.toInt(result.find("fileType")));
                    data.setForeignUUID(StringUtils.toString(result.find("foreignUUID")));
                    data.setFileName(StringUtils.toString(result.find("fileName")));
                    data.setAuthCode(StringUtils.toString(result.find("authCode")));
                    // Reads contractUUID through findAsString, while the other text keys are read
                    // with find and then passed to StringUtils.toString.
                    data.setContractUUID(StringUtils.toString(result.findAsString("contractUUID")));

                    // The user ids are stored as text: the found value is concatenated with an
                    // empty string, so 42 becomes "42".
                    data.setUserID(result.findAsInt("userID") + "");
                    data.setOpUserID(result.findAsInt("opUserID") + "");
                    data.setCreateTime(StringUtils.toString(result.find("createTime")));
                    data.setLastModifyTime(StringUtils.toString(result.find("lastModifyTime")));
                    // The record is added only after every field is set, so a failure part-way
                    // never leaves a half-filled record in the result.
                    reviseFileRelationshipslist.add(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return reviseFileRelationshipslist;
    }
}
