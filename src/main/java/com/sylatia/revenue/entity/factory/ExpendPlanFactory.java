/*
 * Resolves an ExpendPlan by uuid through a fresh ExpendPlanDbHelper. A found row is turned into an
 * entity by the helper; otherwise a new ExpendPlan whose guid is the given uuid is returned.
 * getInstance builds the single factory lazily on first call.
 */
package com.sylatia.revenue.entity.factory;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendPlanDbHelper;
import com.sylatia.revenue.databaseEntity.ExpendPlanTable;
import com.sylatia.revenue.entity.ExpendPlan;

public class ExpendPlanFactory {
    private static ExpendPlanFactory instance;

    public static ExpendPlanFactory getInstance() {
        if (instance == null) {
            instance = new ExpendPlanFactory();
        }
        return instance;
    }

    public ExpendPlan getEntity(String uuid) {
        ExpendPlanDbHelper dbHelper = new ExpendPlanDbHelper(AppContext.getInstance());
        ExpendPlanTable dbEntity = dbHelper.queryByUuid(uuid);
        if (dbEntity != null) {
            return dbHelper.buildEntity(dbEntity);
        }
        ExpendPlan expendPlan = new ExpendPlan();
        expendPlan.setGuid(uuid);
        return expendPlan;
    }
}
