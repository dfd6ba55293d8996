/*
 * Fills in the presenter of a CompanyCertificateActivity: the provider given at construction is
 * held, and each injectMembers call takes one presenter from it and passes it to the base
 * activity's injector.
 */
package com.sylatia.revenue.ui.company;

import com.sylatia.revenue.contract.ipv.CompanyCertificateContract;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyCertificateActivity_MembersInjector implements MembersInjector<CompanyCertificateActivity> {
  private final Provider<CompanyCertificateContract.Presenter> mPresenterProvider;

  public CompanyCertificateActivity_MembersInjector(
      Provider<CompanyCertificateContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory typed as the MembersInjector interface; it only wraps the constructor.
   */
  public static MembersInjector<CompanyCertificateActivity> create(
      Provider<CompanyCertificateContract.Presenter> mPresenterProvider) {
    return new CompanyCertificateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyCertificateActivity instance) {
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
