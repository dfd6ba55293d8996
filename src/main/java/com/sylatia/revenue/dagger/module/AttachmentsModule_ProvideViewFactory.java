/*
 * Factory that returns the AttachmentsContract view stored in the module via provideView,
 * enforcing that provided values are non-null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.AttachmentsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttachmentsModule_ProvideViewFactory implements Factory<AttachmentsContract.View> {
  private final AttachmentsModule module;

  public AttachmentsModule_ProvideViewFactory(AttachmentsModule module) {
    this.module = module;
  }

  @Override
  public AttachmentsContract.View get() {
    return provideView(module);
  }

  public static AttachmentsModule_ProvideViewFactory create(AttachmentsModule module) {
    return new AttachmentsModule_ProvideViewFactory(module);
  }

  /**
   * A module constructed with a null view makes this throw NullPointerException instead of
   * returning null.
   */
  public static AttachmentsContract.View provideView(AttachmentsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
