/*
 * Produces the EditInvoiceContract.Presenter binding from a concrete EditInvoicePresenter. get()
 * pulls a presenter from the injected provider and hands it to EditInvoiceModule.providePresenter,
 * which returns it unchanged. It then checks the result for null. No instance is stored, so
 * repeated get() calls repeat the whole path.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.EditInvoiceContract;
import com.sylatia.revenue.contract.presenter.EditInvoicePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditInvoiceModule_ProvidePresenterFactory implements Factory<EditInvoiceContract.Presenter> {
    private final EditInvoiceModule module;
    private final Provider<EditInvoicePresenter> presenterProvider;

    public EditInvoiceModule_ProvidePresenterFactory(EditInvoiceModule module, Provider<EditInvoicePresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EditInvoiceContract.Presenter get() {
        // The provider must yield a value before the module method can be called, so the
        // provider's own scoping decides whether instances repeat.
        return providePresenter(module, presenterProvider.get());
    }

    public static EditInvoiceModule_ProvidePresenterFactory create(
            EditInvoiceModule module, Provider<EditInvoicePresenter> presenterProvider) {
        return new EditInvoiceModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static EditInvoiceContract.Presenter providePresenter(
            EditInvoiceModule module, EditInvoicePresenter presenter) {
        // A null from the module method surfaces as NullPointerException at injection time rather
        // than as a null field later.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }
}
