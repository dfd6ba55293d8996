/*
 * Pairs a presenter and a view for one contract's attachment screen. It loads either a Contract or
 * a Pact, its attached files and its invoices, and it can delete invoices. loadContract and
 * loadInvoices both take an int type. The View has separate calls for the Contract and Pact forms
 * of each result, and separate empty calls for attachments and invoices.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

public interface AttachmentsContract {
    interface Presenter extends IPresenter {

        /**
         * Passed to deleteInvoices alongside the id. Each constant stores a label String and an
         * int code, set once by the constructor: 1 for CONTRACT_INVOICE and 2 for PACT_INVOICE.
         */
        enum AttachmentType {
            CONTRACT_INVOICE("应收发票", 1),
            PACT_INVOICE("应付发票", 2);

            AttachmentType(String name, int value) {
                this.name = name;
                this.value = value;
            }

            private int value;
            private String name;
        }

        void loadContract(String id, int type);

        void loadAttachments(String id);

        void loadInvoices(String contract, int type);

        void deleteInvoices(String id, AttachmentType invoice);

    }

    interface View extends IView<Presenter> {

        void showContract(Contract contract);

        void showPact(Pact pact);

        void showAttachments(List<FileRelationships> list);

        void showInvoices(List<Invoices> invoicesList);

        void showInvoicesPays(List<InvoicePact> invoicesList);

        void showEmpty();

        void showEmptyInvoices();

        void deleteSuccess();
    }

}
