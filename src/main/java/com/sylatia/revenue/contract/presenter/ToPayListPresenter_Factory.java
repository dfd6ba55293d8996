/*
 * Supplies ToPayListPresenter objects for injection. get makes a new presenter and then sets its
 * view from the provider, so each call returns a new object holding the view the provider gives at
 * that moment.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ToPayListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToPayListPresenter_Factory implements Factory<ToPayListPresenter> {
  private final Provider<ToPayListContract.View> mViewProvider;

  public ToPayListPresenter_Factory(Provider<ToPayListContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ToPayListPresenter get() {
    ToPayListPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static ToPayListPresenter_Factory create(Provider<ToPayListContract.View> mViewProvider) {
    return new ToPayListPresenter_Factory(mViewProvider);
  }

  /**
   * The presenter returned here has no view yet, and every load method reads mView. A caller must
   * therefore run injectMView before using it.
   */
  public static ToPayListPresenter newInstance() {
    return new ToPayListPresenter();
  }
}
