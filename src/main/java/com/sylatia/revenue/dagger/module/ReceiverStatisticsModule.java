/*
 * Dagger module that stores a ReceiverStatisticsPV.View from its constructor and provides it, and
 * binds ReceiverStatisticsPresenter to ReceiverStatisticsPV.Presenter. Both bindings carry
 * ActivityScope.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ReceiverStatisticsPV;
import com.sylatia.revenue.contract.presenter.ReceiverStatisticsPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ReceiverStatisticsModule {
    /**
     * Package-private and not final, so code in this package can replace the view, and provideView
     * returns whatever the field holds at that moment.
     */
    ReceiverStatisticsPV.View view;

    public ReceiverStatisticsModule(ReceiverStatisticsPV.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ReceiverStatisticsPV.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    ReceiverStatisticsPV.Presenter providePresenter(ReceiverStatisticsPresenter presenter) {
        return presenter;
    }
}
