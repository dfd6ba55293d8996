/*
 * Provides the cyclic report screen's View from the constructor to an ActivityScope component. It
 * binds the CyclicReportIPV.Presenter interface to the CyclicReportPresenter instance the graph
 * supplies.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.CyclicReportIPV;
import com.sylatia.revenue.contract.presenter.CyclicReportPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CyclicReportModule {
    private CyclicReportIPV.View view;

    /**
     * provideView returns this argument unchanged, so a null view causes a NullPointerException
     * when it is requested.
     */
    public CyclicReportModule(CyclicReportIPV.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CyclicReportIPV.View provideView(){
        return view;
    }

    @ActivityScope
    @Provides
    CyclicReportIPV.Presenter providePresenter(CyclicReportPresenter presenter){
        return presenter;
    }


}
