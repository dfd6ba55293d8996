/*
 * Holds one invoice line item: its fee, its number, and links to a parent invoice and a contract,
 * parsed from server results by parseJson. parseJson does not read filePath, fileEntity, fileName
 * or ocrTaxRate; they are left for other code to set. compareTo orders items by invoice number
 * from highest to lowest, so sorting a list with it puts the largest number first.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoicesItems extends BaseEntity implements Comparable<InvoicesItems> {

private String invoiceDate;
private double invoiceFee;
private String invoiceNumber;
private String invoicesUUID;
private String contractUUID;
private String filePath;
private FileEntity fileEntity;//附件


//用于补充关联信息
private String fileName;
private int ocrTaxRate;

public String getInvoiceDate() {
    return invoiceDate;
}

public void setInvoiceDate(String invoiceDate) {
    this.invoiceDate = invoiceDate;
}

public double getInvoiceFee() {
    return invoiceFee;
}

public void setInvoiceFee(double invoiceFee) {
    this.invoiceFee = invoiceFee;
}

public String getInvoiceNumber() {
    return invoiceNumber;
}

public void setInvoiceNumber(String invoiceNumber) {
    this.invoiceNumber = invoiceNumber;
}

public String getInvoicesUUID() {
    return invoicesUUID;
}

public void setInvoicesUUID(String invoicesUUID) {
    this.invoicesUUID = invoicesUUID;
}

public String getContractUUID() {
    return contractUUID;
}

public void setContractUUID(String contractUUID) {
    this.contractUUID = contractUUID;
}

public String getFilePath() {
    return filePath;
}

public void setFilePath(String filePath) {
    this.filePath = filePath;
}

public int getOcrTaxRate() {
    return ocrTaxRate;
}

public void setOcrTaxRate(int ocrTaxRate) {
    this.ocrTaxRate = ocrTaxRate;
}

public FileEntity getFileEntity() {
    return fileEntity;
}

public void setFileEntity(FileEntity fileEntity) {
    this.fileEntity = fileEntity;
}

public String getFileName() {
    return fileName;
}

public void setFileName(String fileName) {
    this.fileName = fileName;
}

/**
 * Returns an empty list for null or empty input. Any element that fails to cast or parse is logged
 * and dropped, and the rest are kept.
 */
public static List<InvoicesItems> parseJson(ArrayList models) {
    List<InvoicesItems> list = new ArrayList<>();
    if (models != null && models.size() > 0) {
        for (int i = 0; i < models.size(); i++) {
            try {
                InvoicesItems invoicesItems = new InvoicesItems();
                HaoResult model = (HaoResult) models.get(i);
                invoicesItems.setGuid(StringUtils.toString(model.find("uuid")));

                invoicesItems.setInvoiceDate(StringUtils.toString(model.find("invoiceDate")));
                invoicesItems.setInvoiceFee(StringUtils.toDouble(model.find("invoiceFee")));
                invoicesItems.setInvoiceNumber(StringUtils.toString(model.findAsString("invoiceNumber")));
                invoicesItems.setInvoicesUUID(StringUtils.toString(model.findAsString("invoicesUUID")));
                invoicesItems.setContractUUID(StringUtils.toString(model.findAsString("contractUUID")));
                invoicesItems.setCreatedTime(StringUtils.toString(model.find("createTime")));
                invoicesItems.setModifyTime(StringUtils.toString(model.find("lastModifyTime")));
                invoicesItems.setAuthCode(StringUtils.toString(model.find("authCode")));
                invoicesItems.setUserId(model.findAsInt("userID") + "");
                invoicesItems.setOpUserID(model.findAsInt("opUserID") + "");

                list.add(invoicesItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    return list;
}

/**
 * The comparison is reversed against natural order so sorting is descending. If StringUtils.toLong
 * gives 5 for this item and 9 for o, then 9 < 5 is false and the values differ, so 1 is returned
 * and this item sorts after o. Invoice numbers that convert to the same value compare as equal.
 */
@Override
public int compareTo(InvoicesItems o) {
    if (StringUtils.toLong(o.getInvoiceNumber()) < StringUtils.toLong(getInvoiceNumber())) {//逆序一下..
        return -1;
    } else if (StringUtils.toLong(o.getInvoiceNumber()) == StringUtils.toLong(getInvoiceNumber())) {
        return 0;
    } else {
        return 1;
    }
}


}
