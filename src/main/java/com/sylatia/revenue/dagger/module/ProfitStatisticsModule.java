/*
 * Dagger module that keeps a ProfitStatisticsIPV.View from its constructor and provides it, plus
 * ProfitStatisticsPresenter exposed as ProfitStatisticsIPV.Presenter, with both marked
 * ActivityScope.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ProfitStatisticsIPV;
import com.sylatia.revenue.contract.presenter.ProfitStatisticsPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ProfitStatisticsModule {

    private ProfitStatisticsIPV.View view;

    public ProfitStatisticsModule(ProfitStatisticsIPV.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ProfitStatisticsIPV.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    ProfitStatisticsIPV.Presenter providePresenter(ProfitStatisticsPresenter presenter) {
        return presenter;
    }
}
