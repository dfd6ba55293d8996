package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.CompanyCertificateContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the view on an existing company certificate presenter. It never constructs one.
 */
public final class CompanyCertificatePresenter_MembersInjector implements MembersInjector<CompanyCertificatePresenter> {
  private final Provider<CompanyCertificateContract.View> mViewProvider;

  public CompanyCertificatePresenter_MembersInjector(Provider<CompanyCertificateContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<CompanyCertificatePresenter> create(
      Provider<CompanyCertificateContract.View> mViewProvider) {
    return new CompanyCertificatePresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(CompanyCertificatePresenter instance) {
    // The provider is asked on every call, so the view it supplies at that moment is used.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
