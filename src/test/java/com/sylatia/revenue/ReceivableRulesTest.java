/*
 * Checks ReceiverPlanBean.isOutOfDate with day strings from CalendarUtils.getDayStr: a normal plan
 * three days past is overdue, one dated today is not, and a finished plan three days past is not.
 */
package com.sylatia.revenue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.utils.CalendarUtils;

import org.junit.Test;

import java.util.Calendar;

/** The date rule that marks a collection plan overdue. */
public class ReceivableRulesTest {

    @Test
    public void aPlanIsOverdueOnlyAfterItsDayWhileUnfinished() {
        Calendar c = Calendar.getInstance();
        String today = CalendarUtils.getDayStr(c.getTime());
        c.add(Calendar.DATE, -3);
        String past = CalendarUtils.getDayStr(c.getTime());
        ReceiverPlanBean plan = new ReceiverPlanBean();
        plan.setStatus(ReceiverPlanBean.STATUS_NORMAL);
        plan.setDate(past);
        assertTrue(plan.isOutOfDate());
        // Today is not yet overdue, so a plan becomes overdue only after its day has passed.
        plan.setDate(today);
        assertFalse(plan.isOutOfDate());
        plan.setDate(past);
        plan.setStatus(ReceiverPlanBean.STATUS_FINISH);
        assertFalse(plan.isOutOfDate());
    }
}
