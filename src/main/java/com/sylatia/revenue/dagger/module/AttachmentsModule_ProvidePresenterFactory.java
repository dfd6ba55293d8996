/*
 * Factory for AttachmentsContract.Presenter: get fetches an AttachmentsPresenter from the held
 * provider, feeds it to the module's providePresenter, and checks the returned value is non-null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.AttachmentsContract;
import com.sylatia.revenue.contract.presenter.AttachmentsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttachmentsModule_ProvidePresenterFactory implements Factory<AttachmentsContract.Presenter> {
  private final AttachmentsModule module;

  private final Provider<AttachmentsPresenter> presenterProvider;

  public AttachmentsModule_ProvidePresenterFactory(AttachmentsModule module, Provider<AttachmentsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * No caching happens here; every call goes back to the provider, so one presenter per activity
   * depends on scoping applied outside this class.
   */
  @Override
  public AttachmentsContract.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static AttachmentsModule_ProvidePresenterFactory create(AttachmentsModule module, Provider<AttachmentsPresenter> presenterProvider) {
    return new AttachmentsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /**
   * Static helper that applies the module binding to a given presenter; a null result throws
   * NullPointerException.
   */
  public static AttachmentsContract.Presenter providePresenter(AttachmentsModule instance, AttachmentsPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
