/*
 * Supplies the invoice-editing screen's view contract by reading the view held in
 * EditInvoiceModule, checking it for null on every get().
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.EditInvoiceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditInvoiceModule_ProvideViewFactory implements Factory<EditInvoiceContract.View> {
    private final EditInvoiceModule module;

    public EditInvoiceModule_ProvideViewFactory(EditInvoiceModule module) {
        this.module = module;
    }

    @Override
    public EditInvoiceContract.View get() {
        return provideView(module);
    }

    public static EditInvoiceModule_ProvideViewFactory create(EditInvoiceModule module) {
        return new EditInvoiceModule_ProvideViewFactory(module);
    }

    public static EditInvoiceContract.View provideView(EditInvoiceModule module) {
        // If the module was constructed with a null view, this throws NullPointerException when
        // the view is first requested.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }
}
