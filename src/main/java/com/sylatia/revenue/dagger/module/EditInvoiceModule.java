/*
 * Binds the invoice-editing screen's view and presenter contracts. The view is the object handed
 * to the constructor. The presenter contract is met by whatever EditInvoicePresenter the graph can
 * supply.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.EditInvoiceContract;
import com.sylatia.revenue.contract.presenter.EditInvoicePresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class EditInvoiceModule {
    private EditInvoiceContract.View view;

    public EditInvoiceModule(EditInvoiceContract.View view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    EditInvoiceContract.View provideView() {
        return view;
    }

    @Provides
    @ActivityScope
    EditInvoiceContract.Presenter providePresenter(EditInvoicePresenter presenter) {
        return presenter;
    }
}
