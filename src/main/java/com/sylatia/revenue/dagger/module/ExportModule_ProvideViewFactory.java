/*
 * Supplies the export screen's view contract by returning the view stored in ExportModule. The
 * value is checked for null on each get().
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ExportContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExportModule_ProvideViewFactory implements Factory<ExportContract.View> {
    private final ExportModule module;

    public ExportModule_ProvideViewFactory(ExportModule module) {
        this.module = module;
    }

    @Override
    public ExportContract.View get() {
        return provideView(module);
    }

    public static ExportModule_ProvideViewFactory create(ExportModule module) {
        return new ExportModule_ProvideViewFactory(module);
    }

    public static ExportContract.View provideView(ExportModule module) {
        // Throws NullPointerException if the module was built with a null view.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }
}
