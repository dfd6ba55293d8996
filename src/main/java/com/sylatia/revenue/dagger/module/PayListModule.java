/*
 * Dagger module for the pay list screen: it returns the PayListContract.View given to its
 * constructor and binds the injected PayListPresenter to PayListContract.Presenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayListContract;
import com.sylatia.revenue.contract.presenter.PayListPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class PayListModule {
    /**
     * Set once in the constructor; a null is not caught until the view factory checks it.
     */
    private PayListContract.View view;

    public PayListModule(PayListContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PayListContract.View provideView(){
        return this.view;
    }

    @ActivityScope
    @Provides
    PayListContract.Presenter providePresenter(PayListPresenter presenter){
        return presenter;
    }

}
