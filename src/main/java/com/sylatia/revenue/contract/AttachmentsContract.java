/*
 * Connects an attachments screen to its presenter. The presenter loads a contract or pact, its
 * invoices and its file relationships, or deletes invoices, and the view shows the data or an
 * empty state.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

public interface AttachmentsContract {
    interface View extends IView<Presenter> {

        void showEmpty();
        void showEmptyInvoices();

        void showContract(Contract model);
        void showPact(Pact model);

        void showInvoices(List<Invoices> invoices);
        void showInvoicesPays(List<InvoicePact> invoices);
        void showAttachments(List<FileRelationships> files);
        void deleteSuccess();
    }

    interface Presenter extends IPresenter {

        //enum invoice type;
        enum AttachmentType {
            /**
             * Each constant pairs a Chinese label with an int code, 1 or 2. Both fields are
             * private and have no accessor, so only code inside the enum can read them.
             */
            CONTRACT_INVOICE("应收发票", 1),
            PACT_INVOICE("应付发票", 2);


            private String name;
            private int value;
            private AttachmentType(String name, int value){
                this.name = name;
                this.value = value;
            }
        }

        /**
         * isReceive is passed as an int rather than a boolean, here and in loadContract.
         */
        void loadInvoices(String id , int isReceive);
        void loadContract(String id, int isReceive);
        void loadAttachments(String entityId);
        void deleteInvoices(String id, AttachmentType type);
    }
}
