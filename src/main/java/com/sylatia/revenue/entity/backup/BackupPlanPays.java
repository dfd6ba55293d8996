package com.sylatia.revenue.entity.backup;

/**
 * 付款计划备份: the same fields as a collection plan's backup.
 */
public class BackupPlanPays extends BackupPlan {
}
