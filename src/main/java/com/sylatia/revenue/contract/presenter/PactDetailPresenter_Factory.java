/*
 * Dagger factory for PactDetailPresenter. get() constructs a new instance and sets its inherited
 * mView from the stored provider.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.PactDetailPV;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PactDetailPresenter_Factory implements Factory<PactDetailPresenter> {
    private final Provider<PactDetailPV.View> mViewProvider;

    public PactDetailPresenter_Factory(Provider<PactDetailPV.View> mViewProvider) {
        this.mViewProvider = mViewProvider;
    }

    @Override
    public PactDetailPresenter get() {
        // The presenter's methods call mView, so the injection below has to follow construction.
        // Callers of newInstance alone receive a presenter with no view.
        PactDetailPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
        return instance;
    }

    public static PactDetailPresenter_Factory create(Provider<PactDetailPV.View> mViewProvider) {
        return new PactDetailPresenter_Factory(mViewProvider);
    }

    public static PactDetailPresenter newInstance() {
        return new PactDetailPresenter();
    }

}
