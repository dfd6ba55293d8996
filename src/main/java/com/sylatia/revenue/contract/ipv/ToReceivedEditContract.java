/*
 * Declares the view and presenter for editing a Receivable. The presenter loads the entry, its
 * invoices, its Contract and a single invoice, and adds or deletes entries. The view has both a
 * show callback and an empty callback for the detail and for the invoices.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.Receivable;

public interface ToReceivedEditContract {

    interface View extends IView<Presenter>{

        void showDetail(Receivable receivable);

        void showEmptyDetail();

        void showInvoices(Invoices invoices);

        void showEmptyInvoices();

        void deleteSuccess();

        void addSuccess();

        void showContract(Contract contract);

        /**
         * invoice is a plain Object, unlike the Invoices type taken by showInvoices.
         */
        void showInvoice(Object invoice);
    }

    interface Presenter extends IPresenter{

        void loadDetail(String id);

        void loadInvoices(String id);

        /**
         * Three Strings in order toReceivedUUID, invoiceUUID, contractUUID; any reordering still
         * compiles.
         */
        void delete(String toReceivedUUID,String invoiceUUID,String contractUUID);

        void doAdd(Receivable receivable);

        void loadContract(String contractUUID,String uuid);

        void loadInvoice(String id);
    }

}
