/*
 * Supplies an ActivityScope component with the contract detail screen's View passed to the
 * constructor. It also binds the ContractsDetailContract.Presenter interface to
 * ContractsDetailPresenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ContractsDetailContract;
import com.sylatia.revenue.contract.presenter.ContractsDetailPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ContractDetailModule {
    private ContractsDetailContract.View view;

    /**
     * provideView returns only this argument, so the view must be set and not null before the
     * component is built.
     */
    public ContractDetailModule(ContractsDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ContractsDetailContract.View provideView(){
        return view;
    }

    @ActivityScope
    @Provides
    ContractsDetailContract.Presenter providePresenter(ContractsDetailPresenter presenter){
        return presenter;
    }
}
