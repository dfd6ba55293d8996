package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.CompanyCertificateContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds company certificate presenters. Each get() call makes a new instance and sets its view
 * before returning it.
 */
public final class CompanyCertificatePresenter_Factory implements Factory<CompanyCertificatePresenter> {
  private final Provider<CompanyCertificateContract.View> mViewProvider;

  public CompanyCertificatePresenter_Factory(Provider<CompanyCertificateContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public CompanyCertificatePresenter get() {
    // The view is injected only after construction, so the constructor and field initialisers must
    // not use mView.
    CompanyCertificatePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static CompanyCertificatePresenter_Factory create(
      Provider<CompanyCertificateContract.View> mViewProvider) {
    return new CompanyCertificatePresenter_Factory(mViewProvider);
  }

  public static CompanyCertificatePresenter newInstance() {
    return new CompanyCertificatePresenter();
  }
}
