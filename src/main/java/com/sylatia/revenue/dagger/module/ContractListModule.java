/*
 * Supplies a FragmentScope component, not an ActivityScope one, with the contract list View from
 * the constructor. It binds ContractsListContract.Presenter to the ContractsListPresenter from the
 * graph.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ContractsListContract;
import com.sylatia.revenue.contract.presenter.ContractsListPresenter;
import com.sylatia.revenue.dagger.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ContractListModule {
    private ContractsListContract.View view;

    /**
     * The view given here is what provideView returns, so it must not be null.
     */
    public ContractListModule(ContractsListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ContractsListContract.View provideView(){
        return view;
    }

    @FragmentScope
    @Provides
    ContractsListContract.Presenter providePresenter(ContractsListPresenter presenter){
        return presenter;
    }
}
