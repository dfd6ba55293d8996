/*
 * Supplies the password-reset screen's view contract by reading the view held in ForgetPwdModule.
 * The value is checked for null on each get().
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ForgetPwdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetPwdModule_ProvideViewFactory implements Factory<ForgetPwdContract.View> {
    private final ForgetPwdModule module;

    public ForgetPwdModule_ProvideViewFactory(ForgetPwdModule module) {
        this.module = module;
    }

    @Override
    public ForgetPwdContract.View get() {
        return provideView(module);
    }

    public static ForgetPwdModule_ProvideViewFactory create(ForgetPwdModule module) {
        return new ForgetPwdModule_ProvideViewFactory(module);
    }

    public static ForgetPwdContract.View provideView(ForgetPwdModule module) {
        // A null view given to the module's constructor fails here, as NullPointerException at
        // injection time.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }
}
