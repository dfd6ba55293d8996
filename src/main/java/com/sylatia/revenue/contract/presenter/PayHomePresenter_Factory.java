/*
 * Dagger factory for PayHomePresenter. Each get() builds a fresh presenter and injects its mView
 * from the stored provider.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.PayHomeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayHomePresenter_Factory implements Factory<PayHomePresenter> {
    private final Provider<PayHomeContract.View> mViewProvider;

    public PayHomePresenter_Factory(Provider<PayHomeContract.View> mViewProvider) {
        this.mViewProvider = mViewProvider;
    }

    @Override
    public PayHomePresenter get() {
        // Construction comes before mView injection because the presenter's methods read mView.
        // newInstance by itself leaves mView unset.
        PayHomePresenter instance = newInstance();
        BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
        return instance;
    }

    public static PayHomePresenter_Factory create(Provider<PayHomeContract.View> mViewProvider) {
        return new PayHomePresenter_Factory(mViewProvider);
    }

    public static PayHomePresenter newInstance() {
        return new PayHomePresenter();
    }

}
