/*
 * Builds a newest-first list of monthly profit items and reads the overall profit.
 * getProfitMonthList steps back one month at a time from the current month to the month of the
 * first pact date, using the company registration time when no date is given. For each month it
 * turns receiver rows into type 1 day items and expend rows into type 2 day items, takes received
 * as the sum of the receiver fees and expend from a separate monthly total query, and sets profit
 * to received minus expend.
 */
package com.sylatia.revenue.data.ds;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.MainDataSource;
import com.sylatia.revenue.data.local.db.dbhelper.CompanyDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverDbHelper;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.common.ProfitStatisticsDayItem;
import com.sylatia.revenue.entity.common.ProfitStatisticsMonthItem;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProfitStatisticsDataSource {

    /**
     * One lazily created instance holding the two helpers used for every month.
     */
    private static ProfitStatisticsDataSource instance;
    private ExpendDbHelper expendDbHelper = new ExpendDbHelper(AppContext.getInstance());
    private ReceiverDbHelper receiverDbHelper = new ReceiverDbHelper(AppContext.getInstance());

    public static ProfitStatisticsDataSource getInstance(){

        if(instance == null){
            instance = new ProfitStatisticsDataSource();
        }

        return instance;
    }

    /**
     * 估算累计利润
     * @return
     */
    public double getProfitTotal(){
        // Delegates to MainDataSource with today's date formatted yyyy-MM-dd.
        return MainDataSource.getInstance(AppContext.getInstance()).getCurrentProfit(CalendarUtils.getTime("yyyy-MM-dd"));
    }

    /**
     * 获取利润表项目
     * @return
     */
    public List<ProfitStatisticsMonthItem> getProfitMonthList(String firstPactDate){

        List<ProfitStatisticsMonthItem> monthStatistics = new ArrayList<>();

        int year = CalendarUtils.getYear(Calendar.getInstance());
        // The month from CalendarUtils.getMonth is raised by one so months run 1 to 12, matching
        // the reset to 12 below.
        int month = CalendarUtils.getMonth(Calendar.getInstance()) + 1;
        // Lower month bound for the year being walked; it stays 1 except in the first pact year.
        int endMonth = 1;

        int endYear;

        // An empty date falls back to the company registration time; either value is then parsed
        // by CalendarUtils.getDay.
        if (StringUtils.isEmpty(firstPactDate)) {
            CompanyDbHelper companyDbHelper = new CompanyDbHelper(AppContext.getInstance());
            firstPactDate = companyDbHelper.queryCurrentRegTime();
        }

        Calendar cal = CalendarUtils.getInstance(CalendarUtils.getDay(firstPactDate));

        endYear = CalendarUtils.getYear(cal);
        int firstPactMonth = CalendarUtils.getMonth(cal) + 1;
        // When the first pact falls in the current year the bound is set at once, so only months
        // from the current one back to the first pact month are produced.
        if (year == endYear) {
            endMonth = firstPactMonth;
        }

        //从当前年月逆向推到起始年份。
        while(year >= endYear){

            // Example: now month 3, first pact in month 10 of the previous year. This year yields
            // 3, 2, 1; the bound then becomes 10 and the previous year yields 12, 11, 10 before
            // the outer loop ends. Years in between yield all twelve months.
            while (month >= endMonth) {
                ProfitStatisticsMonthItem statisticsItem = new ProfitStatisticsMonthItem();
                statisticsItem.setYear(year);
                statisticsItem.setMonth(month);

                String yearStr = String.valueOf(year);
                String monthStr = String.valueOf(month);

                // Year and month go to the queries as plain numbers in text, so month 3 is passed
                // as 3, not 03.
                List<Receiver> receiverList = receiverDbHelper.queryAllWithContractName(yearStr, monthStr);

                List<ProfitStatisticsDayItem> profitDayItemList = new ArrayList<>();
                statisticsItem.setDayItemList(profitDayItemList);

                double receivedTotal = 0d;

                    /*收款明细*/
                for (Receiver receiver : receiverList) {
                    receivedTotal += receiver.getFee();
                    ProfitStatisticsDayItem dayItem = getProfitStatisticsDayItem(receiver);
                    profitDayItemList.add(dayItem);
                }
                statisticsItem.setReceived(receivedTotal);

                    /*支出明细*/
                List<Expend> expendList = expendDbHelper.queryTotalByMonth(yearStr, monthStr);
                for (Expend expend : expendList) {
                    profitDayItemList.add(getProfitStatisticsDayItem(expend));
                }
                // The expend total comes from its own query rather than from summing expendList,
                // unlike the received total above.
                double expendTotal = expendDbHelper.queryTotal(yearStr, monthStr);
                statisticsItem.setExpend(expendTotal);

                double profit = statisticsItem.getReceived() - statisticsItem.getExpend();
                statisticsItem.setProfit(profit);
                monthStatistics.add(statisticsItem);
                month--;
            }

            //起始年份只统计到起始月份
            if(year == endYear+1){
                // The bound is raised only when leaving the year just after the first pact year,
                // so that year alone stops at the first pact month.
                endMonth = firstPactMonth;
            }
            year--;
            month = 12;
        }
        return monthStatistics;
    }

    /**
     * Receiver day items carry type 1 and take their title from the contract name.
     */
    public ProfitStatisticsDayItem getProfitStatisticsDayItem(Receiver bean){

        ProfitStatisticsDayItem to = new ProfitStatisticsDayItem();

        to.setDate(bean.getReceiveTime());
        to.setFee(bean.getFee());
        to.setTitle(bean.getContractName());
        to.setType(1);
        to.setUuid(bean.getGuid());

        return to;
    }

    /**
     * Expend day items carry type 2; the title is the pact name, or the category name when the
     * pact name is empty.
     */
    public ProfitStatisticsDayItem getProfitStatisticsDayItem(Expend bean){

        ProfitStatisticsDayItem to = new ProfitStatisticsDayItem();

        to.setDate(bean.getReceiveTime());
        to.setFee(bean.getFee());
        String pactName = bean.getPactName(true);
        to.setTitle(StringUtils.isEmpty(pactName)?bean.getCategoryName(true):pactName);
        to.setType(2);
        to.setUuid(bean.getGuid());

        return to;
    }
}
