/*
 * Pairs a presenter and a view for an Expendable's detail page. The entry is loaded by id, and an
 * InvoicePact overview is loaded by a pact id.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoicePact;

public interface ExpendableDetailPV {
    interface Presenter extends IPresenter {
        void loadDetail(String id);
        void loadInvoiceOverview(String pactId);
    }

    interface View extends IView<Presenter> {
        void showDetail(Expendable any);
        void showInvoiceOverview(InvoicePact any);
    }

}
