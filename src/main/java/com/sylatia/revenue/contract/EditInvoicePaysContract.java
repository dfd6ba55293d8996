/*
 * Pay-side counterpart of the invoice form, built on InvoicePact and Pact: load an invoice, the
 * latest number or the pact, save an invoice, or delete.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;

public interface EditInvoicePaysContract {
    interface View extends IView<Presenter> {
        void showInvoices(InvoicePact model);
        void showLatestInvoiceNum(String num);
        void showContract(Pact contract);
        void showAddSuccess();
        void deleteSuccess();
        void deleteByInvoiceSuccess();
    }

    interface Presenter extends IPresenter {
        void doShowInvoices(String id);
        void loadLatestInvoiceNum();
        void loadContract(String id);
        void doAddInvoice(InvoicePact invoices);
        /**
         * The two deletes differ only in which id they take, and each has its own success
         * callback.
         */
        void delete(String id);
        void deleteByInvoiceId(String id);
    }
}
