/*
 * Holds one payment invoice record tied to a pact, parsed from server results by parseJson and
 * mirroring InvoicePact field for field. Unlike InvoicePact, its item list is never loaded from
 * the database. getInvoicesItemsList returns null until setInvoicesItemsList is called, because
 * parseJson does not set it.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoicesPays extends BaseEntity {
/**
 * Named values for invoiceType; parseJson stores the server's integer unchanged without checking
 * it against these.
 */
public static final int TYPE_CONTRACT=1;//按合同付票
public static final int TYPE_TORECEIVE=2;//按应付付票
private int invoiceRate;//百分之
private int invoiceType;//处理方式
private String pactUUID;
private String toExpendUUID;
private List<InvoicesItemsPays> invoicesItemsList;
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

public List<InvoicesItemsPays> getInvoicesItemsList() {
    return invoicesItemsList;
}

public void setInvoicesItemsList(List<InvoicesItemsPays> invoicesItemsList) {
    this.invoicesItemsList = invoicesItemsList;
}

public String getInvoiceDate() {
    return invoiceDate;
}

public void setInvoiceDate(String invoiceDate) {
    this.invoiceDate = invoiceDate;
}


/**
 * Null or empty input gives an empty list. Each element is cast to HaoResult, and one that fails
 * to cast or parse is logged and skipped, so the output can be shorter than the input.
 */
public static List<InvoicesPays> parseJson(ArrayList models) {
    List<InvoicesPays> list = new ArrayList<>();
    if (models != null && models.size() > 0) {
        for (int i = 0; i < models.size(); i++) {
            try {
                InvoicesPays invoice = new InvoicesPays();
                HaoResult model = (HaoResult) models.get(i);
                invoice.setGuid(StringUtils.toString(model.find("uuid")));

                invoice.setInvoiceRate(model.findAsInt("invoiceRate"));
                invoice.setInvoiceType(model.findAsInt("invoiceType"));
                invoice.setContractUUID(StringUtils.toString(model.findAsString("pactUUID")));
                // The value from server key toReceivedUUID is stored in the toExpendUUID field
                // through setToReceivedUUID.
                invoice.setToReceivedUUID(StringUtils.toString(model.findAsString("toReceivedUUID")));
                invoice.setCreatedTime(StringUtils.toString(model.find("createTime")));
                invoice.setModifyTime(StringUtils.toString(model.find("lastModifyTime")));
                invoice.setAuthCode(StringUtils.toString(model.find("authCode")));
                invoice.setInvoiceDate(StringUtils.toString(model.findAsString("invoiceDate")));
                // The user ids become decimal text, for example 7 becomes "7".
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
