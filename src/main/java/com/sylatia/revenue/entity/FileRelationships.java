/*
 * Links a stored file, by its name, to another record through foreignUUID, with fileType telling
 * what kind of link it is; parseJson builds these from server results. The type constants fall
 * into two groups, 1 to 4 and 11 to 13, and Expendable uses TYPE_RECEIVER_RECEIVABLE as its lookup
 * key.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FileRelationships extends BaseEntity {
    /**
     * Expected to hold one of the TYPE_ constants below, but parseJson stores whatever integer the
     * server sends without checking it.
     */
    private int fileType;
    public static final int TYPE_ATTACH_IMAGE = 1;
    public static final int TYPE_INVOICE_IMAGE = 2;
    public static final int TYPE_RECEIVE_IMAGE = 3;
    public static final int TYPE_RECEIVER_RECEIVABLE = 4;
    public static final int TYPE_PAY_ATTACH_IMAGE = 11;
    public static final int TYPE_PAY_INVOICES_IMAGE = 12;
    public static final int TYPE_FACT_PAY_IMAGE = 13;
    private String contractUUID;
    /**
     * UUID of the record the file is attached to, such as an Expendable's guid when fileType is 4.
     */
    private String foreignUUID;
    private String fileName;
    /**
     * Never filled by parseJson, so it stays null until setFileEntity is called.
     */
    private FileEntity fileEntity;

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

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    /**
     * Converts each HaoResult into a FileRelationships. Null or empty input gives an empty list,
     * and an element that throws is logged and left out, so the result can be shorter than the
     * input.
     */
    public static List<FileRelationships> parseJson(ArrayList data) {
        List<FileRelationships> infos = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                try {
                    HaoResult object = (HaoResult) data.get(i);
                    FileRelationships info = new FileRelationships();
                    info.setGuid(StringUtils.toString(object.find("uuid")));
                    info.setFileType(StringUtils.toInt(object.find("fileType")));
                    info.setForeignUUID(StringUtils.toString(object.find("foreignUUID")));
                    info.setFileName(StringUtils.toString(object.find("fileName")));
                    info.setCreatedTime(StringUtils.toString(object.find("createTime")));
                    info.setModifyTime(StringUtils.toString(object.find("lastModifyTime")));
                    info.setAuthCode(StringUtils.toString(object.find("authCode")));
                    // contractUUID is read with findAsString before StringUtils.toString, while
                    // the other string fields pass the result of find directly.
                    info.setContractUUID(StringUtils.toString(object.findAsString("contractUUID")));
                    info.setUserId(object.findAsInt("userID") + "");
                    info.setOpUserID(object.findAsInt("opUserID") + "");
                    infos.add(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return infos;
    }

}
