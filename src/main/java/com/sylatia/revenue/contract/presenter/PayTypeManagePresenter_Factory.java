/*
 * Builds PayTypeManagePresenter instances for injection. get calls newInstance, fetches one view
 * from the stored provider and injects it through the BasePresenter injector, so every category
 * operation on the returned presenter can reach mView and its activity. create and newInstance are
 * static entry points for the factory and for a bare presenter.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.PayTypeManageContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayTypeManagePresenter_Factory implements Factory<PayTypeManagePresenter> {
  private final Provider<PayTypeManageContract.View> mViewProvider;

  public PayTypeManagePresenter_Factory(Provider<PayTypeManageContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public PayTypeManagePresenter get() {
    PayTypeManagePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static PayTypeManagePresenter_Factory create(
      Provider<PayTypeManageContract.View> mViewProvider) {
    return new PayTypeManagePresenter_Factory(mViewProvider);
  }

  public static PayTypeManagePresenter newInstance() {
    return new PayTypeManagePresenter();
  }
}
