/*
 * Writes a view into BasePresenter's mView field, either from a provider in injectMembers or
 * directly through the static injectMView. The static form is the one each concrete presenter's
 * factory and injector calls, and it reaches the protected field through shared package access.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<V extends IView> implements MembersInjector<BasePresenter<V>> {
  private final Provider<V> mViewProvider;

  public BasePresenter_MembersInjector(Provider<V> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  public static <V extends IView> MembersInjector<BasePresenter<V>> create(Provider<V> mViewProvider) {
    return new BasePresenter_MembersInjector<V>(mViewProvider);
  }

  @Override
  public void injectMembers(BasePresenter<V> instance) {
    injectMView(instance, mViewProvider.get());
  }

  public static <V extends IView> void injectMView(BasePresenter<V> instance, V mView) {
    instance.mView = mView;
  }

}
