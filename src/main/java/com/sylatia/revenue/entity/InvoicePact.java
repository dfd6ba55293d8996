/*
 * Holds one invoice record tied to a pact. parseJson builds it from server results, and BaseEntity
 * supplies the shared guid, time, auth-code and user fields. The item list is read lazily from the
 * local database the first time it is asked for, looked up by this record's guid. So the guid must
 * be set, as parseJson does first, before anyone reads the items.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.InvoiceItemPactDbHelper;

import java.util.ArrayList;
import java.util.List;

public class InvoicePact extends BaseEntity {
/**
 * Named values for invoiceType; parseJson stores whatever integer the server sends without
 * checking it against these.
 */
public static final int TYPE_CONTRACT=1;//按合同收票
public static final int TYPE_TORECEIVE=2;//按应收收票
private int invoiceRate;//百分之
private int invoiceType;//处理方式
private String pactUUID;
private String toExpendUUID;
private List<InvoiceItemPact> invoicesItemsList;
private String invoiceDate;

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
    return pactUUID;
}

public void setContractUUID(String pactUUID) {
    this.pactUUID = pactUUID;
}

public String getToReceivedUUID() {
    return toExpendUUID;
}

public void setToReceivedUUID(String toExpendUUID) {
    this.toExpendUUID = toExpendUUID;
}

public List<InvoiceItemPact> getInvoicesItemsList() {
    if (invoicesItemsList == null) {
        // Queried only while the field is null, so the first result is cached. A null result from
        // the query leads to a fresh query on the next call, and setInvoicesItemsList(null) forces
        // a reload.
        invoicesItemsList = new InvoiceItemPactDbHelper(AppContext.getInstance()).queryEntityListByInvoiceUuid(getGuid(), false);
    }
    return invoicesItemsList;
}

public void setInvoicesItemsList(List<InvoiceItemPact> invoicesItemsList) {
    this.invoicesItemsList = invoicesItemsList;
}

public String getInvoiceDate() {
    return invoiceDate;
}

public void setInvoiceDate(String invoiceDate) {
    this.invoiceDate = invoiceDate;
}


/**
 * Null or empty input yields an empty list. An element that is not a HaoResult, or whose parsing
 * throws, is logged and skipped, so the result can be shorter than the input.
 */
public static List<InvoicePact> parseJson(ArrayList models) {
    List<InvoicePact> list = new ArrayList<>();
    if (models != null && models.size() > 0) {
        for (int i = 0; i < models.size(); i++) {
            try {
                InvoicePact invoice = new InvoicePact();
                HaoResult model = (HaoResult) models.get(i);
                invoice.setGuid(StringUtils.toString(model.find("uuid")));

                invoice.setInvoiceRate(model.findAsInt("invoiceRate"));
                invoice.setInvoiceType(model.findAsInt("invoiceType"));
                // The contract id is read from the server key pactUUID, whereas Invoices.parseJson
                // reads contractUUID for the same setter.
                invoice.setContractUUID(StringUtils.toString(model.findAsString("pactUUID")));
                invoice.setToReceivedUUID(StringUtils.toString(model.findAsString("toReceivedUUID")));
                invoice.setCreatedTime(StringUtils.toString(model.find("createTime")));
                invoice.setModifyTime(StringUtils.toString(model.find("lastModifyTime")));
                invoice.setAuthCode(StringUtils.toString(model.find("authCode")));
                invoice.setInvoiceDate(StringUtils.toString(model.findAsString("invoiceDate")));
                // The int from findAsInt is turned into its decimal text for the String setter;
                // for example 42 becomes "42".
                invoice.setUserId(model.findAsInt("userID")+"");
                invoice.setOpUserID(model.findAsInt("opUserID")+"");

                list.add(invoice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    return list;
}


}
