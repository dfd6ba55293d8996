/*
 * Models one invoice item linked to an invoice and a contract, with its number, date, amount and
 * attached file. parseJson turns a list of HaoResult records into items, getFileName fills the
 * file name lazily from the local file-relationship table, and compareTo orders items by invoice
 * number from highest to lowest. guid, timestamps and user fields are set through setters
 * inherited from BaseEntity.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票项
 */
public class InvoiceItemPact extends BaseEntity implements Comparable<InvoiceItemPact> {

    // 发票项发票号
    private String invoiceNumber;
    // 发票ID
    private String invoicesUUID;

    // 发票开票日期
    private String invoiceDate;

    // 发票金额
    private double invoiceFee;


    // 合同ID
    private String pactUUID;

    // 发票项文件路径
    private String filePath;

    /**
     * Like filePath and fileEntity, this is never filled by parseJson and is set only through its
     * setter.
     */
    private int ocrTaxRate;

    private FileEntity fileEntity;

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

    /**
     * Exposes the pactUUID field under contract naming; parseJson fills it from the "pactUUID"
     * key.
     */
    public String getContractUUID() {
        return pactUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.pactUUID = contractUUID;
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


    /**
     * 文件名为空时从文件关联表中按本发票项的guid查询
     */
    public String getFileName() {
        // Lazy lookup: a null or empty name triggers a database query by this item's guid on the
        // calling thread, and the result is cached. If the stored name is also empty, or the item
        // has no picture, every call queries again.
        if (fileName == null || fileName.length() == 0) {
            // The helper is built from the application-wide AppContext instance, so the entity
            // needs no context passed in.
            FileRelationshipsDbHelper relationshipsDbHelper = new FileRelationshipsDbHelper(AppContext.getInstance());
            FileRelationships relationship = relationshipsDbHelper.queryByForeignUUID(getGuid());
            fileName = relationship == null ? null : relationship.getFileName();
        }
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Always returns a new mutable list, so null or empty input gives an empty list rather than
     * null.
     */
    public static List<InvoiceItemPact> parseJson(ArrayList refrences) {
        List<InvoiceItemPact> items = new ArrayList<>();
        if (refrences == null || refrences.size() <= 0) {
            return items;
        }

        for (int i = 0; i < refrences.size(); i++) {
            try {
                InvoiceItemPact item = new InvoiceItemPact();
                // Each element must be a HaoResult. A failed cast or read throws inside the try,
                // is printed and skips only that element, so the result can be shorter than the
                // input with no other signal.
                HaoResult model = (HaoResult) refrences.get(i);
                // The server's "uuid" becomes the guid that getFileName later uses as the foreign
                // key for its lookup.
                item.setGuid(StringUtils.toString(model.find("uuid")));
                item.setInvoiceDate(StringUtils.toString((model.find("invoiceDate"))));
                item.setInvoiceFee(StringUtils.toDouble(model.find("invoiceFee")));
                item.setInvoiceNumber(StringUtils.toString(model.findAsString("invoiceNumber")));
                item.setInvoicesUUID(StringUtils.toString(model.findAsString("invoicesUUID")));
                item.setContractUUID(StringUtils.toString(model.findAsString("pactUUID")));
                item.setCreatedTime(StringUtils.toString(model.find("createTime")));
                item.setModifyTime(StringUtils.toString(model.find("lastModifyTime")));
                item.setAuthCode(StringUtils.toString(model.find("authCode")));
                // The int from findAsInt is turned into a string, so 42 becomes "42".
                item.setUserId("" + model.findAsInt("userID"));
                item.setOpUserID("" + model.findAsInt("opUserID"));

                items.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return items;
    }


    // 按发票号降序
    @Override
    public int compareTo(InvoiceItemPact another) {
        // Sorts descending by numeric invoice number. For this "100" and another "200",
        // anotherNumber = 200 is not below thisNumber = 100, so 1 is returned and "200" sorts
        // first. Equal numbers return 0.
        long anotherNumber = StringUtils.toLong(another.getInvoiceNumber());
        long thisNumber = StringUtils.toLong(this.getInvoiceNumber());
        // Passing another first is what makes the order descending; swapping the arguments would
        // sort ascending.
        return Long.compare(anotherNumber, thisNumber);
    }
}
