/*
 * Dagger module for the pay home fragment: it hands back its PayHomeContract.View and binds the
 * injected PayHomePresenter to PayHomeContract.Presenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayHomeContract;
import com.sylatia.revenue.contract.presenter.PayHomePresenter;
import com.sylatia.revenue.dagger.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class PayFragmentModule {
    /**
     * Passed in by whoever builds the module; provideView returns this same instance each time.
     */
    private PayHomeContract.View view;

    public PayFragmentModule(PayHomeContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    PayHomeContract.View provideView(){
        return view;
    }

    @FragmentScope
    @Provides
    PayHomeContract.Presenter providePresenter(PayHomePresenter presenter){
        return presenter;
    }
}
