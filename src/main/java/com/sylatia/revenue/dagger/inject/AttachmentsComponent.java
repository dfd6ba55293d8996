/*
 * Activity-scoped component that requires an AppComponent dependency and uses AttachmentsModule to
 * inject members into an AttachmentsActivity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.AttachmentsModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.contracts.AttachmentsActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AttachmentsModule.class)
public interface AttachmentsComponent {
    void inject(AttachmentsActivity view);
}
