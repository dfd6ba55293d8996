/*
 * Dagger module that holds the View given at construction and binds PayTypeManagePresenter as the
 * PayTypeManageContract.Presenter, with both bindings under FragmentScope.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayTypeManageContract;
import com.sylatia.revenue.contract.presenter.PayTypeManagePresenter;
import com.sylatia.revenue.dagger.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class PayTypeModule {
    private PayTypeManageContract.View view;

    public PayTypeModule(PayTypeManageContract.View view) {
        this.view = view;
    }
    @FragmentScope
    @Provides
    PayTypeManageContract.View provideView() {
        return view;
    }
    @FragmentScope
    @Provides
    PayTypeManageContract.Presenter providePresenter(PayTypeManagePresenter presenter) {
        return presenter;
    }
}
