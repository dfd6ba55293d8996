/*
 * Dagger module exposing the Application handed to its constructor as two singleton bindings, one
 * typed as Application and one as AppContext.
 */
package com.sylatia.revenue.dagger.module;

import android.app.Application;

import com.sylatia.revenue.AppContext;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    private Application appContext;

    public AppModule(Application appContext) {
        this.appContext = appContext;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return appContext;
    }
    /**
     * The cast throws ClassCastException unless the Application given to the constructor is an
     * AppContext.
     */
    @Provides
    @Singleton
    public AppContext provideAppContext() {
        return (AppContext) appContext;
    }
}
