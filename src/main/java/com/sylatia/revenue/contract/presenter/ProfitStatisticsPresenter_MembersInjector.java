/*
 * Dagger MembersInjector for ProfitStatisticsPresenter. It stores the ProfitStatisticsIPV view
 * provider, and injectMembers hands the view it supplies to
 * BasePresenter_MembersInjector.injectMView for the given presenter.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ProfitStatisticsIPV;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfitStatisticsPresenter_MembersInjector implements
        MembersInjector<ProfitStatisticsPresenter> {

    private final Provider<ProfitStatisticsIPV.View> mViewProvider;

    public ProfitStatisticsPresenter_MembersInjector(
            Provider<ProfitStatisticsIPV.View> mViewProvider) {
        this.mViewProvider = mViewProvider;
    }

    public static MembersInjector<ProfitStatisticsPresenter> create(
            Provider<ProfitStatisticsIPV.View> mViewProvider) {
        return new ProfitStatisticsPresenter_MembersInjector(mViewProvider);
    }

    @Override
    public void injectMembers(ProfitStatisticsPresenter instance) {
        // The provider is queried on every call, not once at construction.
        BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    }
}
