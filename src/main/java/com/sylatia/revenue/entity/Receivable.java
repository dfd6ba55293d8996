/*
 * Holds one receivable, an amount expected under a contract, and builds lists of them from server
 * results. The plain getters return the in-memory fields. The overloads that take fromDB=true
 * instead read through the local database helpers, keyed by the entity's guid. The two file
 * lookups cache what they find in fileRelationshipTb and fileTb, and getFileTb(true) first reloads
 * the relationship record, then looks the file up by that record's file name. parseJson maps each
 * HaoResult to a new instance and drops any element whose conversion throws.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceivableDbHelper;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.databaseEntity.ReceivablesTable;

import java.util.ArrayList;
import java.util.List;

public class Receivable extends BaseEntity {
    private FileRelationshipTable fileRelationshipTb;
    private FileTable fileTb;
    /**
     * fee	金额
     * toreceiveTime	待收款时间
     * remark	备注信息
     * contractUUID	合同UUID
     */
    private double fee;//金额
    private String toreceiveTime;// 待收款时间
    private String contractUUID;//合同UUID
    private String businessTime;

    /**
     * With fromDB true it queries the stored row by getGuid() and returns that row's fee, or 0
     * when no row exists. The in-memory fee field is not updated either way.
     */
    public double getFee(boolean fromDB) {
        if (fromDB) {
            ReceivablesTable tb = new ReceivableDbHelper(AppContext.getInstance()).queryByUuid(getGuid());
            return tb == null ? 0 : tb.getFee();
        } else {
            return fee;
        }
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getToreceiveTime() {
        return toreceiveTime;
    }

    public void setToreceiveTime(String toreceiveTime) {
        this.toreceiveTime = toreceiveTime;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }


    /**
     * With fromDB true the cached relationship is overwritten by a lookup on guid plus the
     * receivable relationship type, and that lookup result may be null. With false it only returns
     * what is cached.
     */
    public FileRelationshipTable getFileRelationshipTb(boolean fromDB) {
        if (fromDB) {
            fileRelationshipTb = (new FileRelationshipsDbHelper(AppContext.getInstance())).queryByForeignUuidAndType(getGuid(), FileRelationships.TYPE_RECEIVER_RECEIVABLE);
        }
        return fileRelationshipTb;
    }

    public FileRelationshipTable getFileRelationshipTb() {
        return fileRelationshipTb;
    }

    public void setFileRelationshipTb(FileRelationshipTable fileRelationshipTb) {
        this.fileRelationshipTb = fileRelationshipTb;
    }

    /**
     * fileTb is refreshed only when a relationship record is found. If none exists, the previously
     * cached fileTb is returned as it was rather than cleared.
     */
    public FileTable getFileTb(boolean fromDB) {
        if (fromDB) {
            FileRelationshipTable fileRelationshipTable = getFileRelationshipTb(true);
            if (fileRelationshipTable != null)
                fileTb = (new FileDbHelper(AppContext.getInstance())).query(fileRelationshipTable.getFileName());
        }
        return fileTb;
    }

    public FileTable getFileTb() {
        return fileTb;
    }

    public void setFileTb(FileTable fileTb) {
        this.fileTb = fileTb;
    }

    /**
     * Nothing is cached here, so each call runs a fresh database query by contractUUID.
     */
    public ContractsTable getContractTb() {
        return new ContractDbHelper(AppContext.getInstance()).queryByUuid(getContractUUID());
    }

    /**
     * Each element is cast to HaoResult, so an element of another type throws and is lost through
     * the catch below. Null or empty input returns an empty, modifiable list.
     */
    public static List<Receivable> parseJson(ArrayList receivables) {
        List<Receivable> mData = new ArrayList<>();
        if (receivables == null || receivables.size() <= 0) {
            return mData;
        }
        for (int i = 0; i < receivables.size(); i++) {
            try {
                Receivable model = new Receivable();
                HaoResult vo = (HaoResult) receivables.get(i);
                model.setGuid(StringUtils.toString(vo.find("uuid")));
                // fee is read with findAsString and then converted to double, while the other text
                // fields go through find.
                model.setFee(StringUtils.toDouble(vo.findAsString("fee")));
                model.setToreceiveTime(StringUtils.toString(vo.find("toreceiveTime")));
                model.setRemark(StringUtils.toString(vo.find("remark")));
                model.setContractUUID(StringUtils.toString(vo.find("contractUUID")));
                model.setCreatedTime(StringUtils.toString(vo.find("createTime")));
                model.setModifyTime(StringUtils.toString(vo.find("lastModifyTime")));
                model.setAuthCode(StringUtils.toString(vo.find("authCode")));
                model.setUserId(vo.findAsInt("userID") + "");
                model.setOpUserID(vo.findAsInt("opUserID") + "");
                model.setSubversion(StringUtils.toInt(vo.find("subversion")));
                model.setIsValid(StringUtils.toInt(vo.find("isValid")));

                mData.add(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mData;
    }
}
