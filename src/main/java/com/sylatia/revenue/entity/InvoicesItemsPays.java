/*
 * Holds one payment invoice line item parsed from server results by parseJson. It has the same
 * shape as InvoicesItems, except that the contract link is kept in pactUUID, read from the server
 * key pactUUID, and there is no ocrTaxRate. parseJson does not fill the file-related fields.
 * compareTo sorts items by invoice number from highest to lowest.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoicesItemsPays extends BaseEntity implements Comparable<InvoicesItemsPays> {

private String invoiceDate;
private double invoiceFee;
private String invoiceNumber;
private String invoicesUUID;
private String pactUUID;
private String filePath;
private FileEntity fileEntity;//附件


//用于补充关联信息
private String fileName;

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
    return pactUUID;
}

public void setContractUUID(String pactUUID) {
    this.pactUUID = pactUUID;
}

public String getFilePath() {
    return filePath;
}

public void setFilePath(String filePath) {
    this.filePath = filePath;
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
 * Null or empty input gives an empty list. An element that is not a HaoResult, or whose parsing
 * throws, is logged and skipped while the loop continues.
 */
public static List<InvoicesItemsPays> parseJson(ArrayList models) {
    List<InvoicesItemsPays> list = new ArrayList<>();
    if (models != null && models.size() > 0) {
        for (int i = 0; i < models.size(); i++) {
            try {
                InvoicesItemsPays invoicesItems = new InvoicesItemsPays();
                HaoResult model = (HaoResult) models.get(i);
                invoicesItems.setGuid(StringUtils.toString(model.find("uuid")));

                invoicesItems.setInvoiceDate(StringUtils.toString(model.find("invoiceDate")));
                invoicesItems.setInvoiceFee(StringUtils.toDouble(model.find("invoiceFee")));
                invoicesItems.setInvoiceNumber(StringUtils.toString(model.findAsString("invoiceNumber")));
                invoicesItems.setInvoicesUUID(StringUtils.toString(model.findAsString("invoicesUUID")));
                // The server key here is pactUUID, unlike contractUUID in InvoicesItems.parseJson.
                invoicesItems.setContractUUID(StringUtils.toString(model.findAsString("pactUUID")));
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

@Override
public int compareTo(InvoicesItemsPays o) {
    // Long.compare with its arguments swapped gives descending order. With 9 for o and 5 for this,
    // it returns a positive number, so this item sorts after o. The ordering matches
    // InvoicesItems.compareTo.
    return Long.compare(StringUtils.toLong(o.getInvoiceNumber()), StringUtils.toLong(getInvoiceNumber()));//逆序一下..
}


}
