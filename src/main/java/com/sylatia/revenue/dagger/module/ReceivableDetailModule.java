/*
 * Dagger module that carries the ReceivableDetailPV.View handed to its constructor. It provides
 * that view and binds ReceivableDetailPresenter as ReceivableDetailPV.Presenter, each under
 * ActivityScope.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ReceivableDetailPV;
import com.sylatia.revenue.contract.presenter.ReceivableDetailPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ReceivableDetailModule {
    private ReceivableDetailPV.View view;

    public ReceivableDetailModule(ReceivableDetailPV.View view) {
        this.view = view;
    }

    /**
     * Returns the stored field, so every lookup of the view sees the object passed at
     * construction.
     */
    @ActivityScope
    @Provides
    ReceivableDetailPV.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    ReceivableDetailPV.Presenter providePresenter(ReceivableDetailPresenter presenter) {
        return presenter;
    }
}
