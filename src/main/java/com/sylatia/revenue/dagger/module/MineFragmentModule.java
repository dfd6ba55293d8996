/*
 * Dagger module that binds the backup-data contract: it returns the BackUpDataContract.View it was
 * built with and binds the injected BackUpDataPresenter to BackUpDataContract.Presenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.BackUpDataContract;
import com.sylatia.revenue.contract.presenter.BackUpDataPresenter;
import com.sylatia.revenue.dagger.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class MineFragmentModule {
    /**
     * The view is stored once and never replaced; provideView returns this same reference.
     */
    private BackUpDataContract.View view;

    public MineFragmentModule(BackUpDataContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    BackUpDataContract.View provideView(){
        return view;
    }

    @FragmentScope
    @Provides
    BackUpDataContract.Presenter providePresenter(BackUpDataPresenter presenter){
        return presenter;
    }
}
