/*
 * Dagger module that keeps the PayUnitContract.View passed to its constructor and exposes it,
 * together with PayUnitPresenter bound as PayUnitContract.Presenter, under ActivityScope.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayUnitContract;
import com.sylatia.revenue.contract.presenter.PayUnitPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class PayUnitModule {

    /**
     * Set only by the constructor. provideView returns whatever was passed, including null.
     */
    private PayUnitContract.View view;

    public PayUnitModule(PayUnitContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PayUnitContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    PayUnitContract.Presenter providePresenter(PayUnitPresenter presenter) {
        return presenter;
    }
}
