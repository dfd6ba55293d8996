/*
 * Gives an ActivityScope component the cash flow unit View passed to the constructor, and binds
 * the CashFlowUnitContract.Presenter interface to CashFlowUnitPresenter taken from the graph.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.CashFlowUnitContract;
import com.sylatia.revenue.contract.presenter.CashFlowUnitPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CashFlowModule {
    private CashFlowUnitContract.View view;

    /**
     * The view must not be null, because provideView hands it back unchanged and its factory then
     * throws.
     */
    public CashFlowModule(CashFlowUnitContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CashFlowUnitContract.View provideView(){
        return view;
    }

    @ActivityScope
    @Provides
    CashFlowUnitContract.Presenter providePresenter(CashFlowUnitPresenter presenter){
        return presenter;
    }
}
