/*
 * Represents an amount due on a contract, parsed from server results by parseJson, with lazily
 * loaded local rows for its contract and its attached file. getFileTb(true) first refreshes the
 * file relationship through getFileRelationshipTb(true), which searches by this record's own guid
 * with type TYPE_RECEIVER_RECEIVABLE, and then loads the file by that relationship's file name.
 * The no-argument getters only return what a setter or an earlier lookup cached.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.FileDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.databaseEntity.PactTable;

import java.util.ArrayList;
import java.util.List;

public class Expendable extends BaseEntity {
    /**
     * Contract UUID, exposed as getContractUUID and used as the key by getPactTb(true).
     */
    private String pactUUID;
    private String businessTime;
    /**
     * Due time, exposed through getToreceiveTime and setToreceiveTime and filled from the server
     * field toreceiveTime.
     */
    private String toexpendTime;
    private double fee;
    private PactTable pactTb;
    private FileRelationshipTable fileRelationshipTb;
    private FileTable fileTb;

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getToreceiveTime() {
        return toexpendTime;
    }

    public void setToreceiveTime(String toexpendTime) {
        this.toexpendTime = toexpendTime;
    }

    public String getContractUUID() {
        return pactUUID;
    }

    public void setContractUUID(String pactUUID) {
        this.pactUUID = pactUUID;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    /**
     * With isFrom true, re-queries the contract by pactUUID and caches the result; with false,
     * returns the cache unchanged.
     */
    public PactTable getPactTb(boolean isFrom) {
        if (isFrom) {
            pactTb = new PactDbHelper(AppContext.getInstance()).queryByUuid(getContractUUID());
        }
        return pactTb;
    }

    public PactTable getPactTb() {
        return pactTb;
    }

    public void setPactTb(PactTable pactTb) {
        this.pactTb = pactTb;
    }

    /**
     * Searches by this record's own guid rather than by the contract UUID, so a match depends on
     * guid having been set, as parseJson does.
     */
    public FileRelationshipTable getFileRelationshipTb(boolean isFrom) {
        if (isFrom) {
            fileRelationshipTb = new FileRelationshipsDbHelper(AppContext.getInstance()).queryByForeignUuidAndType(getGuid(), FileRelationships.TYPE_RECEIVER_RECEIVABLE);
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
     * If the relationship row is not found, fileTb is not queried again and keeps its previous
     * value, which is what gets returned.
     */
    public FileTable getFileTb(boolean isFrom) {
        if (isFrom) {
            FileRelationshipTable tb = getFileRelationshipTb(true);
            if (tb != null) {
                fileTb = new FileDbHelper(AppContext.getInstance()).query(tb.getFileName());
            }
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
     * Builds one Expendable per HaoResult; null or empty input yields an empty list, and an
     * element that throws is logged and skipped. Unlike ExpendPlan.parseData, it also reads
     * subversion and isValid, and fee is fetched with findAsString before conversion to a double.
     */
    public static List<Expendable> parseJson(ArrayList data) {
        List<Expendable> infos = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                try {
                    HaoResult object = (HaoResult) data.get(i);
                    Expendable info = new Expendable();
                    info.setGuid(StringUtils.toString(object.find("uuid")));
                    info.setFee(StringUtils.toDouble((object.findAsString("fee"))));
                    info.setToreceiveTime(StringUtils.toString(object.find("toreceiveTime")));
                    info.setRemark(StringUtils.toString(object.find("remark")));
                    info.setContractUUID(StringUtils.toString(object.find("contractUUID")));
                    info.setCreatedTime(StringUtils.toString(object.find("createTime")));
                    info.setModifyTime(StringUtils.toString(object.find("lastModifyTime")));
                    info.setAuthCode((StringUtils.toString(object.find("authCode"))));
                    info.setUserId(object.findAsInt("userID") + "");
                    info.setOpUserID(object.findAsInt("opUserID") + "");
                    info.setSubversion(StringUtils.toInt(object.find("subversion")));
                    info.setIsValid(StringUtils.toInt(object.find("isValid")));
                    infos.add(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return infos;
    }

}
