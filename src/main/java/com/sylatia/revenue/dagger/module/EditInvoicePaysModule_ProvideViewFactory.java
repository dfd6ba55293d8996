/*
 * Supplies the invoice payments screen's view contract by returning the view stored in
 * EditInvoicePaysModule. Each get() call consults the module again.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.EditInvoicePaysContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditInvoicePaysModule_ProvideViewFactory implements Factory<EditInvoicePaysContract.View> {
    private final EditInvoicePaysModule module;

    public EditInvoicePaysModule_ProvideViewFactory(EditInvoicePaysModule module) {
        this.module = module;
    }

    @Override
    public EditInvoicePaysContract.View get() {
        return provideView(module);
    }

    public static EditInvoicePaysModule_ProvideViewFactory create(EditInvoicePaysModule module) {
        return new EditInvoicePaysModule_ProvideViewFactory(module);
    }

    public static EditInvoicePaysContract.View provideView(EditInvoicePaysModule module) {
        // A null view passed to the module's constructor is only caught here, as
        // NullPointerException when injection asks for the view.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }
}
