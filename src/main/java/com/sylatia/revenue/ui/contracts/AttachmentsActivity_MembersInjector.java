/*
 * Gives an AttachmentsActivity its attachments presenter by pulling one from the stored provider
 * and handing it to the base activity's static injector.
 */
package com.sylatia.revenue.ui.contracts;

import com.sylatia.revenue.contract.ipv.AttachmentsContract;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentsActivity_MembersInjector implements MembersInjector<AttachmentsActivity> {
  /**
   * The provider is only stored here; nothing is fetched from it until injectMembers runs.
   */
  private final Provider<AttachmentsContract.Presenter> mPresenterProvider;

  public AttachmentsActivity_MembersInjector(Provider<AttachmentsContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AttachmentsActivity> create(Provider<AttachmentsContract.Presenter> mPresenterProvider) {
    return new AttachmentsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AttachmentsActivity instance) {
    // The provider is queried first, then the base injector receives the activity together with
    // that presenter.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
