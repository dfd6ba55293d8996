/*
 * Dagger MembersInjector for PayUnitPresenter. It holds a PayUnitContract view provider and, on
 * each injectMembers call, sets the presenter's view through
 * BasePresenter_MembersInjector.injectMView.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.PayUnitContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * {@link MembersInjector} 相对单位统计
 *
 */
public final class PayUnitPresenter_MembersInjector implements MembersInjector<PayUnitPresenter> {
    private final Provider<PayUnitContract.View> mViewProvider;

    public PayUnitPresenter_MembersInjector(
            Provider<PayUnitContract.View> mViewProvider) {
        this.mViewProvider = mViewProvider;
    }

    public static MembersInjector<PayUnitPresenter> create(
            Provider<PayUnitContract.View> mViewProvider) {
        return new PayUnitPresenter_MembersInjector(mViewProvider);
    }

    @Override
    public void injectMembers(PayUnitPresenter instance) {
        // A new get() on each call, so the view is taken at injection time rather than at
        // construction.
        BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    }
}
