/*
 * Dagger module for the pay order detail screen: it hands back the PayOrderDetailContract.View it
 * was built with and exposes the injected PayOrderDetailPresenter as
 * PayOrderDetailContract.Presenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayOrderDetailContract;
import com.sylatia.revenue.contract.presenter.PayOrderDetailPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class PayOrderDetailModule {
    /**
     * Assigned once by the constructor; provideView returns this reference unchanged.
     */
    private PayOrderDetailContract.View view;

    public PayOrderDetailModule(PayOrderDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PayOrderDetailContract.View provideView(){
        return this.view;
    }

    /**
     * Dagger supplies the built presenter; this method only widens it to the contract interface.
     */
    @ActivityScope
    @Provides
    PayOrderDetailContract.Presenter providePresenter(PayOrderDetailPresenter presenter){
        return presenter;
    }

}
