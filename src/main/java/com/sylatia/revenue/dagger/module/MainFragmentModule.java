/*
 * Dagger module for the main fragment: it hands back the view it was built with and exposes the
 * injected MainFragmentPresenter as MainFragmentContract.Presenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.MainFragmentContract;
import com.sylatia.revenue.contract.presenter.MainFragmentPresenter;
import com.sylatia.revenue.dagger.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class MainFragmentModule {
    /**
     * Supplied by the caller that builds the module; provideView returns this same reference each
     * time.
     */
    private MainFragmentContract.View view;

    public MainFragmentModule(MainFragmentContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MainFragmentContract.View provideView(){
        return view;
    }

    /**
     * The presenter arrives already built by Dagger; the module only returns it under the contract
     * type.
     */
    @FragmentScope
    @Provides
    MainFragmentContract.Presenter providePresenter(MainFragmentPresenter presenter){
        return presenter;
    }
}
