/*
 * Builds PayListPresenter instances for injection. get creates a fresh presenter with the
 * no-argument constructor, then fetches a view from the provider and sets it through the
 * BasePresenter injector, so the returned presenter is ready to use. create and newInstance are
 * static entry points for the factory itself and for a bare presenter with no view.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.PayListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayListPresenter_Factory implements Factory<PayListPresenter> {
  private final Provider<PayListContract.View> mViewProvider;

  public PayListPresenter_Factory(Provider<PayListContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public PayListPresenter get() {
    PayListPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static PayListPresenter_Factory create(Provider<PayListContract.View> mViewProvider) {
    return new PayListPresenter_Factory(mViewProvider);
  }

  public static PayListPresenter newInstance() {
    return new PayListPresenter();
  }
}
