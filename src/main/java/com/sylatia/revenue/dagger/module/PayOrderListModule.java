/*
 * Dagger module for the pay order list screen: it returns the PayOrderListContract.View passed in
 * at construction and binds the injected PayOrderListPresenter to PayOrderListContract.Presenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayOrderListContract;
import com.sylatia.revenue.contract.presenter.PayOrderListPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class PayOrderListModule {
    /**
     * Stored once by the constructor and returned as-is by provideView.
     */
    private PayOrderListContract.View view;

    public PayOrderListModule(PayOrderListContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PayOrderListContract.View provideView(){
        return this.view;
    }

    /**
     * The presenter is built by Dagger and handed in; this method only returns it under the
     * contract type.
     */
    @ActivityScope
    @Provides
    PayOrderListContract.Presenter providePresenter(PayOrderListPresenter presenter){
        return presenter;
    }
}
