/*
 * Holds one invoice record with its line items, parsed from server results by parseJson. It also
 * carries summary fields (total, item count, joined item numbers) that loadExtraInfo computes from
 * the local database. Items are read through InvoicesItemsDbHelper by this invoice's guid, both
 * lazily in getInvoicesItemsList and afresh in loadExtraInfo, so the guid must be set before
 * either runs. Until loadExtraInfo is called, the summary fields keep their defaults of 0, 0 and
 * null.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesItemsDbHelper;

import java.util.ArrayList;
import java.util.List;

public class Invoices extends BaseEntity {

public static final int TYPE_CONTRACT = 1;//按合同收票
public static final int TYPE_TORECEIVE = 2;//按应收收票
private int invoiceRate;//百分之
private int invoiceType;//处理方式

private String contractUUID;
private String toReceivedUUID;
private List<InvoicesItems> invoicesItemsList;
private String invoiceDate;

/**
 * Comma-joined invoice numbers of all items, written only through loadExtraInfo or the setter.
 */
private String subInvoiceNo;

//补充信息
private double total;
private long subInvoiceCount;

public int getInvoiceRate() {
    return invoiceRate;
}

public void setInvoiceRate(int invoiceRate) {
    this.invoiceRate = invoiceRate;
}

public int getInvoiceType() {
    return invoiceType;
}

public void setInvoiceType(int invoiceType) {
    this.invoiceType = invoiceType;
}

public String getContractUUID() {
    return contractUUID;
}

public void setContractUUID(String contractUUID) {
    this.contractUUID = contractUUID;
}

public String getToReceivedUUID() {
    return toReceivedUUID;
}

public void setToReceivedUUID(String toReceivedUUID) {
    this.toReceivedUUID = toReceivedUUID;
}

public List<InvoicesItems> getInvoicesItemsList() {
    if (invoicesItemsList == null) {
        // Queried only while the field is null and then cached; setInvoicesItemsList(null) forces
        // the next call to query again.
        invoicesItemsList = new InvoicesItemsDbHelper(AppContext.getInstance()).queryItemsByInvoiceUUID(getGuid());
    }
    return invoicesItemsList;
}

public void setInvoicesItemsList(List<InvoicesItems> invoicesItemsList) {
    this.invoicesItemsList = invoicesItemsList;
}

public String getInvoiceDate() {
    return invoiceDate;
}

public void setInvoiceDate(String invoiceDate) {
    this.invoiceDate = invoiceDate;
}


public String getSubInvoiceNo() {
    return subInvoiceNo;
}

public void setSubInvoiceNo(String subInvoiceNo) {
    this.subInvoiceNo = subInvoiceNo;
}

/**
 * Sums fees, counts items and joins their numbers from a fresh database query rather than the
 * cached list, and leaves that cache untouched. For example, two items with fees 100.0 and 50.5
 * and numbers 001 and 002 give total 150.5, count 2 and subInvoiceNo "001,002". No items gives 0,
 * 0 and "".
 */
public void loadExtraInfo() {
    List<InvoicesItems> items = new InvoicesItemsDbHelper(AppContext.getInstance()).queryItemsByInvoiceUUID(getGuid());
    double invoiceTotal = 0;
    long count = 0;
    String subInvoiceNo = "";
    for (InvoicesItems item : items) {
        invoiceTotal += item.getInvoiceFee();
        count++;
        // An empty first number leaves the text empty, so the next number is assigned without a
        // leading comma; a later empty number still appends a bare comma.
        if (StringUtils.isEmpty(subInvoiceNo)) {
            subInvoiceNo = item.getInvoiceNumber();
        } else {
            subInvoiceNo += "," + item.getInvoiceNumber();
        }
    }
    setSubInvoiceNo(subInvoiceNo);
    setTotal(invoiceTotal);
    setSubInvoiceCount(count);

}


/**
 * Same mapping and skip-on-exception behaviour as InvoicePact.parseJson, except that the contract
 * id comes from the key contractUUID. The summary fields are not set here.
 */
public static List<Invoices> parseJson(ArrayList models) {
    List<Invoices> list = new ArrayList<>();
    if (models != null && models.size() > 0) {
        for (int i = 0; i < models.size(); i++) {
            try {
                Invoices invoice = new Invoices();
                HaoResult model = (HaoResult) models.get(i);
                invoice.setGuid(StringUtils.toString(model.find("uuid")));

                invoice.setInvoiceRate(model.findAsInt("invoiceRate"));
                invoice.setInvoiceType(model.findAsInt("invoiceType"));
                invoice.setContractUUID(StringUtils.toString(model.findAsString("contractUUID")));
                invoice.setToReceivedUUID(StringUtils.toString(model.findAsString("toReceivedUUID")));
                invoice.setCreatedTime(StringUtils.toString(model.find("createTime")));
                invoice.setModifyTime(StringUtils.toString(model.find("lastModifyTime")));
                invoice.setAuthCode(StringUtils.toString(model.find("authCode")));
                invoice.setInvoiceDate(StringUtils.toString(model.findAsString("invoiceDate")));
                invoice.setUserId(model.findAsInt("userID") + "");
                invoice.setOpUserID(model.findAsInt("opUserID") + "");
                list.add(invoice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    return list;
}

public double getTotal() {
    return total;
}

public void setTotal(double total) {
    this.total = total;
}

public long getSubInvoiceCount() {
    return subInvoiceCount;
}

public void setSubInvoiceCount(long subInvoiceCount) {
    this.subInvoiceCount = subInvoiceCount;
}
}
