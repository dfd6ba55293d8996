/*
 * Dagger module for the invoices list screen: it returns the view passed to its constructor and
 * binds the injected InvoicesListPresenter to the contract's Presenter type.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.InvoicesListContract;
import com.sylatia.revenue.contract.presenter.InvoicesListPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class InvoicesListModule {
    /**
     * Set once by the constructor; a null here is not rejected until the view factory checks it.
     */
    private InvoicesListContract.View view;

    public InvoicesListModule(InvoicesListContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    InvoicesListContract.View provideView(){
        return this.view;
    }

    /**
     * Dagger builds and passes in the presenter; this method only changes its declared type.
     */
    @ActivityScope
    @Provides
    InvoicesListContract.Presenter providePresenter(InvoicesListPresenter presenter){
        return presenter;
    }

}
