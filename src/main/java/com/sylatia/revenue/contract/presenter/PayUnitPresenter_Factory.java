/*
 * Dagger Factory for PayUnitPresenter. get() builds a bare presenter through newInstance(), then
 * injects its view from the held provider through BasePresenter_MembersInjector before returning
 * it.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.PayUnitContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link Factory} 相对单位统计
 *
 */
public final class PayUnitPresenter_Factory implements Factory<PayUnitPresenter> {

    private final Provider<PayUnitContract.View> mViewProvider;

    public PayUnitPresenter_Factory(Provider<PayUnitContract.View> mViewProvider) {
        this.mViewProvider = mViewProvider;
    }

    @Override
    public PayUnitPresenter get() {
        PayUnitPresenter instance = newInstance();
        // The view is set only after construction, so the no-argument constructor must not rely on
        // mView.
        BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
        return instance;
    }

    public static PayUnitPresenter_Factory create(Provider<PayUnitContract.View> mViewProvider) {
        return new PayUnitPresenter_Factory(mViewProvider);
    }

    public static PayUnitPresenter newInstance() {
        return new PayUnitPresenter();
    }
}
