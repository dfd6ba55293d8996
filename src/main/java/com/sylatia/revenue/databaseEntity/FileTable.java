/*
 * Holds one row of FILE_TABLE: an optional numeric id that serves as the SQLite row key, plus four
 * nullable text fields. FileTableDao reads and writes it.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class FileTable {
    /**
     * A Long, so it can be null before insert; SQLite then assigns the key and FileTableDao copies
     * it back here.
     */
    @Id
    private Long id;
    private String fileName;
    private String fileUrl;
    private String filePath;
    private String modifyTime;

    /**
     * Arguments follow the column order that FileTableDao.readEntity passes positionally.
     */
    public FileTable(Long id, String fileName, String fileUrl, String filePath, String modifyTime) {
        this.id = id;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.filePath = filePath;
        this.modifyTime = modifyTime;
    }

    public FileTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getModifyTime() {
        return this.modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }
}
