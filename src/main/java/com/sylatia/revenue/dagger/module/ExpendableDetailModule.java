/*
 * Binds the detail screen's ExpendableDetailPV view and presenter contracts. The view is the
 * constructor argument. The presenter contract is satisfied by the graph's
 * ExpendableDetailPresenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ExpendableDetailPV;
import com.sylatia.revenue.contract.presenter.ExpendableDetailPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ExpendableDetailModule {
    private ExpendableDetailPV.View view;

    public ExpendableDetailModule(ExpendableDetailPV.View view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    ExpendableDetailPV.View provideView() {
        return view;
    }

    /**
     * Returning the parameter unchanged means callers of the contract get exactly the instance the
     * graph built for ExpendableDetailPresenter.
     */
    @Provides
    @ActivityScope
    ExpendableDetailPV.Presenter providePresenter(ExpendableDetailPresenter presenter) {
        return presenter;
    }
}
