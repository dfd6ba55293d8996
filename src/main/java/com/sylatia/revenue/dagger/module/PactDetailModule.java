/*
 * Dagger module for the pact detail screen: it returns the PactDetailPV.View given at construction
 * and binds the injected PactDetailPresenter to PactDetailPV.Presenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PactDetailPV;
import com.sylatia.revenue.contract.presenter.PactDetailPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class PactDetailModule {
    /**
     * Stored once by the constructor; null is accepted here and only rejected by the view factory.
     */
    private PactDetailPV.View view;

    public PactDetailModule(PactDetailPV.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PactDetailPV.View provideView(){
        return this.view;
    }

    /**
     * Unlike provideView, this method is public, so code outside the package can call it directly.
     */
    @ActivityScope
    @Provides
    public PactDetailPV.Presenter providePresenter(PactDetailPresenter presenter){
        return presenter;
    }
}
