/*
 * Singleton root component over AppModule that exposes the Application to components depending on
 * it.
 */
package com.sylatia.revenue.dagger;

import android.app.Application;

import com.sylatia.revenue.dagger.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Application application();
}
