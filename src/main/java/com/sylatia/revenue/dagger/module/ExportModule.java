/*
 * Binds the export screen's view and presenter contracts. The view is the one passed to the
 * constructor. The presenter interface is bound to the graph's ExportPresenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ExportContract;
import com.sylatia.revenue.contract.presenter.ExportPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ExportModule {
    private ExportContract.View view;

    public ExportModule(ExportContract.View view) {
        this.view = view;
    }

    /**
     * The view cannot be created by the graph, so it must be supplied through this module's
     * constructor before the component is built.
     */
    @Provides
    @ActivityScope
    ExportContract.View provideView() {
        return view;
    }

    @Provides
    @ActivityScope
    ExportContract.Presenter providePresenter(ExportPresenter presenter) {
        return presenter;
    }
}
