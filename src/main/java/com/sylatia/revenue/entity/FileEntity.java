/*
 * An attachment bean holding a display name, a local file path, the address after upload and a
 * FileRelationships link. Fields are stored as set, and nothing checks that the path and the URL
 * agree.
 */
package com.sylatia.revenue.entity;

import com.sylatia.haoxilib.entity.BaseEntity;

/**
 * 附件文件：本地路径与上传后的地址
 */
public class FileEntity extends BaseEntity {
    private String fileName;
    private String filePath;
    private String fileUrl;
    /**
     * Null until setFileRelationships is called.
     */
    private FileRelationships fileRelationships;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public FileRelationships getFileRelationships() {
        return fileRelationships;
    }

    public void setFileRelationships(FileRelationships fileRelationships) {
        this.fileRelationships = fileRelationships;
    }
}
