/*
 * Pairs a presenter and a view for entering an invoice against a Pact, using InvoicePact and
 * InvoiceItemPact. Compared with the Contract invoice screen, it has only the PDF OCR method and
 * no invoice total. Its showAddSuccess takes no argument.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;

public interface EditInvoicePaysContract {

    interface Presenter extends IPresenter{

        void doShowInvoices(String contractId);

        void doAddInvoice(InvoicePact invoices);

        void delete(String id);

        void deleteByInvoiceId(String id);

        void loadContract(String id);

        void loadLatestInvoiceNum();

        /**
         * The View receives an InvoiceItemPact for this path through fillOCRResult.
         */
        void doOCRInvoicePdf(String imgPath);
    }

    interface View extends IView<Presenter>{

        void showInvoices(InvoicePact invoices);

        void showContract(Pact contract);

        void showAddSuccess();

        void showLatestInvoiceNum(String latestNum);

        void fillOCRResult(InvoiceItemPact invoicesItems);

        void deleteByInvoiceSuccess();

        void deleteSuccess();
    }

}
