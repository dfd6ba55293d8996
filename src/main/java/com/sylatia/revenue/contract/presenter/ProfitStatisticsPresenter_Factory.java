/*
 * Dagger Factory for ProfitStatisticsPresenter. get() creates the presenter with its empty
 * constructor through newInstance(), then sets its view from the held provider through
 * BasePresenter_MembersInjector, so each call returns a new, view-bound instance.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ProfitStatisticsIPV;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfitStatisticsPresenter_Factory implements Factory<ProfitStatisticsPresenter> {

    private final Provider<ProfitStatisticsIPV.View> mViewProvider;

    public ProfitStatisticsPresenter_Factory(
            Provider<ProfitStatisticsIPV.View> mViewProvider) {
        this.mViewProvider = mViewProvider;
    }

    @Override
    public ProfitStatisticsPresenter get() {
        ProfitStatisticsPresenter instance = newInstance();
        // Injection follows construction, so the presenter's view is not yet set while its
        // constructor runs.
        BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
        return instance;
    }

    public static ProfitStatisticsPresenter_Factory create(
            Provider<ProfitStatisticsIPV.View> mViewProvider) {
        return new ProfitStatisticsPresenter_Factory(mViewProvider);
    }

    public static ProfitStatisticsPresenter newInstance() {
        return new ProfitStatisticsPresenter();
    }
}
