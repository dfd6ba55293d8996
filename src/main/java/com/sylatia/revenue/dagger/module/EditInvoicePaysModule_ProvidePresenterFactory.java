/*
 * Produces the EditInvoicePaysContract.Presenter binding. get() obtains a concrete
 * EditInvoicePaysPresenter from the injected provider, routes it through
 * EditInvoicePaysModule.providePresenter, and then checks that the returned value is not null. The
 * factory keeps only the module and the provider, never a presenter, so sharing of instances is
 * decided outside this class.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.EditInvoicePaysContract;
import com.sylatia.revenue.contract.presenter.EditInvoicePaysPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditInvoicePaysModule_ProvidePresenterFactory implements Factory<EditInvoicePaysContract.Presenter> {
    private final EditInvoicePaysModule module;
    private final Provider<EditInvoicePaysPresenter> presenterProvider;

    public EditInvoicePaysModule_ProvidePresenterFactory(EditInvoicePaysModule module, Provider<EditInvoicePaysPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EditInvoicePaysContract.Presenter get() {
        return providePresenter(module, presenterProvider.get());
    }

    public static EditInvoicePaysModule_ProvidePresenterFactory create(
            EditInvoicePaysModule module, Provider<EditInvoicePaysPresenter> presenterProvider) {
        // create and the public constructor are interchangeable; both simply capture the two
        // arguments.
        return new EditInvoicePaysModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static EditInvoicePaysContract.Presenter providePresenter(
            EditInvoicePaysModule module, EditInvoicePaysPresenter presenter) {
        // Static so the binding logic can be called with a module and presenter directly, without
        // a factory instance; a null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }
}
