/*
 * Finds a Pact by uuid with a new PactDbHelper on each call. The helper builds the entity from a
 * matching row; when no row matches, a new Pact carrying that uuid as its guid is returned.
 * getInstance creates the factory on first use.
 */
package com.sylatia.revenue.entity.factory;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.newpays.Pact;

public class PactFactory {
    private static PactFactory instance;

    public static PactFactory getInstance() {
        if (instance == null) {
            instance = new PactFactory();
        }
        return instance;
    }

    public Pact getEntity(String uuid) {
        PactDbHelper dbHelper = new PactDbHelper(AppContext.getInstance());
        PactTable contractsTable = dbHelper.queryByUuid(uuid);

        if (contractsTable != null) {
            return dbHelper.buildEntity(contractsTable);
        }
        Pact contract = new Pact();
        contract.setGuid(uuid);
        return contract;
    }
}
