package com.sylatia.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

import org.junit.Test;

import java.util.Calendar;

/** The money and date rules that plans, receipts and their sums rest on. */
public class ReceivableRulesTest {

    private static Calendar day(String date) {
        return CalendarUtils.getInstance(CalendarUtils.getDay(date));
    }

    @Test
    public void moneyArithmeticIsExactToTheCent() {
        assertEquals(0.3, ArithUtil.add(0.1, 0.2), 0);
        assertEquals(0.7, ArithUtil.sub(1.0, 0.3), 0);
        assertEquals(1206.9, ArithUtil.mul(120.69, 10), 0);
        assertEquals(3.33, ArithUtil.round(ArithUtil.div(10, 3), 2), 0);
    }

    @Test
    public void workDaysSkipWeekendsBothWays() {
        assertEquals("2024-03-04", CalendarUtils.getDayStr(CalendarUtils.addDateByWorkDay(day("2024-03-01"), 1)));
        assertEquals("2024-03-15", CalendarUtils.getDayStr(CalendarUtils.addDateByWorkDay(day("2024-03-01"), 10)));
        assertEquals(1, CalendarUtils.getDayDiff(day("2024-03-01"), day("2024-03-04")));
        assertEquals(-1, CalendarUtils.getDayDiff(day("2024-03-04"), day("2024-03-01")));
        assertEquals(1, CalendarUtils.getDayDiffWork(day("2024-03-04"), day("2024-03-01")));
        assertEquals(0, CalendarUtils.getDayDiff(day("2024-03-02"), day("2024-03-03")));
    }

    @Test
    public void aPlanIsOverdueOnlyAfterItsDayWhileUnfinished() {
        Calendar c = Calendar.getInstance();
        String today = CalendarUtils.getDayStr(c.getTime());
        c.add(Calendar.DATE, -3);
        String past = CalendarUtils.getDayStr(c.getTime());
        assertTrue(CalendarUtils.checkDateAtExpiration(today));
        assertFalse(CalendarUtils.checkDateAtExpiration(past));
        assertEquals("逾期3天", CalendarUtils.getOutOfDate(past));
        assertEquals("", CalendarUtils.getOutOfDate(today));
        ReceiverPlanBean plan = new ReceiverPlanBean();
        plan.setStatus(ReceiverPlanBean.STATUS_NORMAL);
        plan.setDate(past);
        assertTrue(plan.isOutOfDate());
        plan.setDate(today);
        assertFalse(plan.isOutOfDate());
        plan.setDate(past);
        plan.setStatus(ReceiverPlanBean.STATUS_FINISH);
        assertFalse(plan.isOutOfDate());
    }
}
