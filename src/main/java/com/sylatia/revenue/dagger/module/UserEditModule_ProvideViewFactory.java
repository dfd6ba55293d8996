/*
 * Hands Dagger the UserEditContract.View that UserEditModule provides: get() routes through the
 * static provideView, which calls the module's provideView and passes the result through
 * Preconditions.checkNotNullFromProvides, so a null view fails at injection time. The constructor
 * and create() only keep the module.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.UserEditContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserEditModule_ProvideViewFactory
        implements Factory<UserEditContract.View> {
    private final UserEditModule module;

    public UserEditModule_ProvideViewFactory(UserEditModule module) {
        this.module = module;
    }

    @Override
    public UserEditContract.View get() {
        return provideView(module);
    }

    public static UserEditModule_ProvideViewFactory create(UserEditModule module) {
        return new UserEditModule_ProvideViewFactory(module);
    }

    public static UserEditContract.View provideView(UserEditModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
