/*
 * Declares an empty Dagger singleton component with no modules.
 */
package com.sylatia.revenue.data.local;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {})
@Singleton
public interface ContractDataSourceComponent {

}
