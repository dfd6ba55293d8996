/*
 * Pairs a view showing a Receivable and an Invoices overview with a presenter that loads the
 * receivable by its id and the overview by a pact id, two separate String keys.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.Receivable;

/**
 * @program: revenue
 * @description: 应收详情
 **/
public interface ReceivableDetailPV {
    interface View extends IView<Presenter>{
        void showDetail(Receivable receivable);

        void showInvoiceOverview(Invoices invoices);
    }

    interface Presenter extends IPresenter{
        void loadDetail(String id);

        void loadInvoiceOverview(String pactId);
    }
}
