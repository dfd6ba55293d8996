/*
 * Serves the View stored in a CompanyCertificateModule as a Factory. get calls the module's
 * provideView and passes the result through a null check, so a module built with a null view fails
 * here.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.CompanyCertificateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyCertificateModule_ProvideViewFactory
    implements Factory<CompanyCertificateContract.View> {
  private final CompanyCertificateModule module;

  public CompanyCertificateModule_ProvideViewFactory(CompanyCertificateModule module) {
    this.module = module;
  }

  @Override
  public CompanyCertificateContract.View get() {
    // There is no caching here; the module's field is read on each call and returned unchanged.
    return provideView(module);
  }

  public static CompanyCertificateModule_ProvideViewFactory create(
      CompanyCertificateModule module) {
    return new CompanyCertificateModule_ProvideViewFactory(module);
  }

  public static CompanyCertificateContract.View provideView(CompanyCertificateModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
