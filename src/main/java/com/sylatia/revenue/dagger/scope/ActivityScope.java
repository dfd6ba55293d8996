/*
 * Declares a javax.inject scope annotation, kept at runtime, so each component carrying this scope
 * holds one instance per scoped binding.
 */
package com.sylatia.revenue.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
