/*
 * Serializable company backup holding only a name and authCode, both write-only; no code here
 * reads them back.
 */
package com.sylatia.revenue.entity.backup;

import java.io.Serializable;

/**
 * 公司备份
 */
public class BackupCompany implements Serializable {
    private String name;
    private String authCode;

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
