package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;

/**
 * Each load has its own empty callback beside the normal one.
 */
public interface ToPayEditContract {

    interface View extends IView<Presenter>{

        void showDetail(Expendable expendable);

        void showEmptyDetail();

        void showInvoices(InvoicePact invoices);

        void showEmptyInvoices();

        void deleteSuccess();

        void addSuccess();

        void showContract(Pact pact);

    }

    interface Presenter extends IPresenter{

        void loadDetail(String id);

        void loadInvoices(String id);

        /**
         * Three Strings in order toReceivedUUID, invoiceUUID, contractUUID; any reordering still
         * compiles.
         */
        void delete(String toReceivedUUID,String invoiceUUID,String contractUUID);

        void doAdd(Expendable pay);

        /**
         * Takes the contract UUID first, then the uuid of the entry being edited.
         */
        void loadContract(String contractUUID,String uuid);

    }

}
