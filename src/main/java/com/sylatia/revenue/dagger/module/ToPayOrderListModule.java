/*
 * Binds ToPayOrderListContract under ActivityScope. The View is the object given to the
 * constructor, and the Presenter is the injected ToPayOrderListPresenter passed straight through,
 * so both come from outside this class.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToPayOrderListContract;
import com.sylatia.revenue.contract.presenter.ToPayOrderListPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ToPayOrderListModule {

    private ToPayOrderListContract.View view;

    public ToPayOrderListModule(ToPayOrderListContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ToPayOrderListContract.View provideView(){
        return view;
    }

    /**
     * Exposes the concrete presenter under the contract's Presenter interface without wrapping it.
     */
    @ActivityScope
    @Provides
    ToPayOrderListContract.Presenter providePresenter(ToPayOrderListPresenter presenter){
        return presenter;
    }
}
