/*
 * Binds ToReceivedEditContract under ActivityScope. The View is whatever the constructor received,
 * and the Presenter is the injected ToReceivedEditPresenter returned unchanged. The view must be
 * non-null, because its factory rejects null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToReceivedEditContract;
import com.sylatia.revenue.contract.presenter.ToReceivedEditPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ToReceivedEditModule {

    private ToReceivedEditContract.View view;

    public ToReceivedEditModule(ToReceivedEditContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ToReceivedEditContract.View provideView() {
        return view;
    }

    /**
     * The graph builds the concrete presenter; this method only exposes it as the contract type.
     */
    @ActivityScope
    @Provides
    ToReceivedEditContract.Presenter providePresenter(ToReceivedEditPresenter presenter){
        return presenter;
    }
}
