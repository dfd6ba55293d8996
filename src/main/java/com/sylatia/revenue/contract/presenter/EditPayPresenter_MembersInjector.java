/*
 * Sets the view on an EditPayPresenter that already exists. injectMembers takes a View from
 * mViewProvider and stores it with BasePresenter_MembersInjector.injectMView.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.AddEditPayContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPayPresenter_MembersInjector implements MembersInjector<EditPayPresenter> {
  private final Provider<AddEditPayContract.View> mViewProvider;

  public EditPayPresenter_MembersInjector(Provider<AddEditPayContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<EditPayPresenter> create(Provider<AddEditPayContract.View> mViewProvider) {
    return new EditPayPresenter_MembersInjector(mViewProvider);
  }

  /**
   * This must run before any presenter method that reaches mView.getMActivity(), which every
   * data-source call does.
   */
  @Override
  public void injectMembers(EditPayPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
