/*
 * Backs an invoice form tied to a Contract. The presenter loads an invoice, the latest invoice
 * number, the contract and a total, saves an invoice, and deletes by id or by invoice id.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;

public interface EditInvoiceContract {
    interface View extends IView<Presenter> {
        void showInvoices(Invoices model);
        void showLatestInvoiceNum(String num);
        void showContract(Contract contract);
        /**
         * Passes back an untyped Object, unlike the pay-side form, whose success callback takes no
         * argument.
         */
        void showAddSuccess(Object t);
        void deleteSuccess();
        void deleteByInvoiceSuccess();
        void showInvoiceTotal(double t);
    }

    interface Presenter extends IPresenter {
        void loadInvoiceTotal(String id);
        void doShowInvoices(String id);
        void loadLatestInvoiceNum();
        void loadContract(String id);
        void doAddInvoice(Invoices invoices);
        void delete(String id);
        void deleteByInvoiceId(String id);
    }
}
