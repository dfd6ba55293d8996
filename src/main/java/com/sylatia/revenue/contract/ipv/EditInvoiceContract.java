/*
 * Pairs a presenter and a view for entering an invoice against a Contract. The presenter loads
 * existing invoices, the contract, the latest invoice number and the contract's invoice total, and
 * it can prefill fields by OCR. The View has separate success calls for delete and
 * deleteByInvoiceId, and showAddSuccess takes a plain Object.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;

public interface EditInvoiceContract {

    interface Presenter extends IPresenter{

        void doShowInvoices(String contractId);

        void doAddInvoice(Invoices invoices);

        void delete(String id);

        void deleteByInvoiceId(String id);

        void loadContract(String id);

        void loadLatestInvoiceNum();

        void loadInvoiceTotal(String contractId);

        /**
         * Both OCR methods take a file path String, and the View receives an InvoicesItems through
         * fillOCRResult.
         */
        void doOCRInvoicePdf(String imgPath);

        void doOCRInvoicePicture(String imgPath);
    }

    interface View extends IView<Presenter>{

        void showInvoices(Invoices invoices);

        void showContract(Contract contract);

        void showAddSuccess(Object o);

        void showLatestInvoiceNum(String latestNum);

        void showInvoiceTotal(double invoicesTotal);

        void fillOCRResult(InvoicesItems invoicesItems);

        void deleteByInvoiceSuccess();

        void deleteSuccess();
    }

}
