/*
 * Sets the inherited mView on a PactDetailPresenter created elsewhere; the view is its only
 * injected member.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.PactDetailPV;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PactDetailPresenter_MembersInjector implements MembersInjector<PactDetailPresenter> {
    private final Provider<PactDetailPV.View> mViewProvider;

    public PactDetailPresenter_MembersInjector(Provider<PactDetailPV.View> mViewProvider) {
        this.mViewProvider = mViewProvider;
    }

    public static MembersInjector<PactDetailPresenter> create(Provider<PactDetailPV.View> mViewProvider) {
        return new PactDetailPresenter_MembersInjector(mViewProvider);
    }

    @Override
    public void injectMembers(PactDetailPresenter instance) {
        // Must happen before loadDetail or any edit action. Each reports to mView, and deletePact
        // and strikePact also take its activity.
        BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    }

}
