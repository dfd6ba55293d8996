/*
 * Implements Dagger's MembersInjector for PayTypeManagePresenter. It keeps a provider of the
 * PayTypeManageContract view. Each injectMembers call takes a view from that provider and passes
 * it, with the presenter, to BasePresenter_MembersInjector.injectMView.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.PayTypeManageContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * {@link MembersInjector} 支出类型管理
 *
 */
public final class PayTypeManagePresenter_MembersInjector
        implements MembersInjector<PayTypeManagePresenter> {

    private final Provider<PayTypeManageContract.View> mViewProvider;

    public PayTypeManagePresenter_MembersInjector(
            Provider<PayTypeManageContract.View> mViewProvider) {
        this.mViewProvider = mViewProvider;
    }

    public static MembersInjector<PayTypeManagePresenter> create(
            Provider<PayTypeManageContract.View> mViewProvider) {
        return new PayTypeManagePresenter_MembersInjector(mViewProvider);
    }

    @Override
    public void injectMembers(PayTypeManagePresenter instance) {
        // get() is called on every injection, so each presenter gets whatever view the provider
        // yields at that moment.
        BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    }
}
