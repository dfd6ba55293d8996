/*
 * Binds the view and presenter contracts for the invoice payments screen. The view comes from the
 * constructor argument. The presenter interface is bound to the concrete EditInvoicePaysPresenter,
 * which the graph must be able to build.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.EditInvoicePaysContract;
import com.sylatia.revenue.contract.presenter.EditInvoicePaysPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class EditInvoicePaysModule {
    private EditInvoicePaysContract.View view;

    public EditInvoicePaysModule(EditInvoicePaysContract.View view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    EditInvoicePaysContract.View provideView() {
        return view;
    }

    /**
     * The parameter type must itself be obtainable from the graph, otherwise the component that
     * includes this module cannot be built.
     */
    @Provides
    @ActivityScope
    EditInvoicePaysContract.Presenter providePresenter(EditInvoicePaysPresenter presenter) {
        return presenter;
    }
}
