/*
 * Creates a fresh EditPayPresenter on each get call. The constructor runs first, then a View taken
 * from mViewProvider is stored through BasePresenter_MembersInjector.injectMView, so the presenter
 * returned already has mView set.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.AddEditPayContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPayPresenter_Factory implements Factory<EditPayPresenter> {
  private final Provider<AddEditPayContract.View> mViewProvider;

  public EditPayPresenter_Factory(Provider<AddEditPayContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  /**
   * Asks the provider again on every call, so each presenter receives whatever View the provider
   * hands out at that moment.
   */
  @Override
  public EditPayPresenter get() {
    EditPayPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static EditPayPresenter_Factory create(Provider<AddEditPayContract.View> mViewProvider) {
    return new EditPayPresenter_Factory(mViewProvider);
  }

  public static EditPayPresenter newInstance() {
    return new EditPayPresenter();
  }
}
