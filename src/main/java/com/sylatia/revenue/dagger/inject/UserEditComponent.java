/*
 * Activity-scoped Dagger component that injects UserInfoActivity using UserEditModule together
 * with an AppComponent instance given to its builder.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.UserEditModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.user.UserInfoActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = UserEditModule.class)
public interface UserEditComponent {
    void inject(UserInfoActivity userInfoActivity);
}
