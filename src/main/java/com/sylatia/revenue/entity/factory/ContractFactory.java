/*
 * Looks up a Contract by uuid through a ContractDbHelper created on each call. A matching row is
 * turned into an entity by the helper; when none matches, a new Contract carrying the uuid as its
 * guid is returned. getInstance creates the shared factory on first use.
 */
package com.sylatia.revenue.entity.factory;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.entity.Contract;

public class ContractFactory {
    private static ContractFactory instance;

    public static ContractFactory getInstance() {
        if (instance == null) {
            instance = new ContractFactory();
        }
        return instance;
    }

    public Contract getEntity(String uuid) {
        ContractDbHelper dbHelper = new ContractDbHelper(AppContext.getInstance());
        ContractsTable contractsTable = dbHelper.queryByUuid(uuid);
        if (contractsTable != null) {
            return dbHelper.buildEntity(contractsTable);
        }
        Contract contract = new Contract();
        contract.setGuid(uuid);
        return contract;
    }
}
