/*
 * Computes the monthly money figures for the main screen (opening balance, received, paid,
 * receivable, payable, profit and month-end cash flow) by adding and subtracting totals read from
 * several database helpers, all keyed by "yyyy-MM-dd" day strings. One shared instance holds the
 * helpers, all built from the Context given to the first getInstance call. Small getters feed
 * composite figures: the opening balance feeds the month-end and forecast balances, and each of
 * these feeds the chart builders. The chart builders walk month by month, using actual received
 * and paid amounts for past months and planned amounts for the current and later months. Two
 * correction methods compare a user-entered balance with the computed one and insert a balancing
 * receipt or payment.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendPlanDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesItemsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PayablesDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverPlanDbHelper;
import com.sylatia.revenue.databaseEntity.ExpendPlanTable;
import com.sylatia.revenue.entity.CombDataEntity;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.PaysEntity;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;
import com.jn.chart.data.BarEntry;
import com.jn.chart.data.Entry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 主页面数据dao
 */

public class MainDataSource {
    /**
     * Lazily created by getInstance and shared by every caller.
     */
    private static MainDataSource instance;
    /**
     * Context from the first getInstance call. getCombDataEntity casts it to AppCompatActivity, so
     * that method needs it to be an activity of that type.
     */
    private Context mContext;
    private ExpendPlanDbHelper expendPlanDbHelper;
    /**
     * Payables helper: it stores correction payments and supplies the paid amounts used for
     * opening balances and cash-flow payments.
     */
    private PayablesDbHelper dbHelper;
    private ContractDbHelper contractDbHelper;
    private ReceiverPlanDbHelper receiverPlanDbHelper;
    private ReceiverDbHelper receiverDbHelper;
    private ExpendDbHelper expendDbHelper;
    private InvoicesItemsDbHelper invoicesItemsDbHelper;

    /**
     * Every helper gets the same context, so all queries in this class go through helpers created
     * once here.
     */
    private MainDataSource(Context context) {
        mContext = context;
        PayablesDbHelper dbHelper = new PayablesDbHelper(context);
        ContractDbHelper contractDbHelper = new ContractDbHelper(context);
        ReceiverPlanDbHelper receiverPlanDbHelper = new ReceiverPlanDbHelper(context);
        ReceiverDbHelper receiverDbHelper = new ReceiverDbHelper(context);
        ExpendDbHelper expendDbHelper = new ExpendDbHelper(context);
        ExpendPlanDbHelper expendPlanDbHelper = new ExpendPlanDbHelper(context);
        InvoicesItemsDbHelper invoicesItemsDbHelper= new InvoicesItemsDbHelper(context);
        this.dbHelper = dbHelper;
        this.contractDbHelper = contractDbHelper;
        this.receiverPlanDbHelper = receiverPlanDbHelper;
        this.receiverDbHelper = receiverDbHelper;
        this.expendDbHelper = expendDbHelper;
        this.expendPlanDbHelper = expendPlanDbHelper;
        this.invoicesItemsDbHelper=invoicesItemsDbHelper;
    }


    /**
     * Synchronized so that concurrent first calls create only one instance. The context passed on
     * later calls is ignored.
     */
    public static synchronized MainDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new MainDataSource(context);
        }
        return instance;
    }

    /**
     * 当前利润
     * 已收-已付
     * @param calcDate
     * @return
     */
    public double getCurrentProfit(String calcDate) {
        // Received total comes from a query that takes no date, while the expense side is limited
        // by calcDate. Example: 9000 received and 3500 paid give a profit of 5500.
        double received = receiverDbHelper.getTotalReceived();
        double paied = expendDbHelper.queryCurrentExpend(calcDate);
        return ArithUtil.sub(received, paied);
    }

    /**
     * 更新自动计算的利润值
     * @param calcDate 当前日期
     * @param currentCashFlow 输入的现有现金流
     */
    public int updateCurrentCashFlow(String calcDate, double currentCashFlow) {
        // The entered balance is compared with the computed profit, and only the difference is
        // recorded. Example: with profit 800, entering 1000 inserts a receipt of 200; entering 600
        // inserts a payment of 200; entering 800 writes nothing and returns 1.
        double profit = getCurrentProfit(calcDate);
        if (currentCashFlow > profit) {
            Receiver receiver = new Receiver();
            receiver.setFee(currentCashFlow - profit);
            receiver.setReceiveWay(ReceiveWays.CASHFLOW);
            receiver.setRemark(ReceiveWays.CASHFLOW.getName());
            receiver.setReceiveTime(CalendarUtils.getTime("yyyy-MM-dd"));
            // Both branches stamp the same storage key with the current time whenever a correction
            // row is written.
            Storage.saveString("LAST_RECEIVER_LAST_TIME", CalendarUtils.getTime());
            // The receipt branch returns the helper's insert result, while the payment branch
            // below always returns 1.
            return receiverDbHelper.insertOnlyReceiver(receiver);
        } else if (currentCashFlow < profit) {
            PaysEntity item = new PaysEntity();
            item.setPayableUUID("");
            item.setCategoryUUID("");
            item.setExtra(ReceiveWays.CASHFLOW.getName());
            item.setPayWay(ReceiveWays.CASHFLOW.getValue());
            item.setPayDay(CalendarUtils.getTime("yyyy-MM-dd"));
            item.setFee(profit - currentCashFlow);
            Storage.saveString("LAST_RECEIVER_LAST_TIME", CalendarUtils.getTime());
            dbHelper.insertPays(item);
        }
        return 1;
    }

    /**
     * 更新修正进账
     *
     * @param calcDate
     * @param cashFlow
     * @return
     */
    public int updateCurrentMonthCashFlow(String calcDate, double cashFlow) {
        // Balances the opening cash flow of calcDate's month against the entered amount and dates
        // the correction one day before calcDate. When calcDate is the first of a month, the
        // record lands on the last day of the previous month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CalendarUtils.getDay(calcDate));
        // The opening balance is read for calcDate's month; the one-day step back that follows
        // changes only the record date.
        double qichu = getQiChuCashFlow(calcDate);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String end = CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd");
        // Example: with an opening balance of 5000, an entry of 5600 inserts a receipt of 600, and
        // an entry of 4700 inserts an expense of 300.
        if (cashFlow > qichu) {
            Receiver item = new Receiver();
            item.setFee(cashFlow - qichu);
            item.setReceiveWay(ReceiveWays.CASHFLOW);
            item.setReceiveTime(end);
            item.setRemark(ReceiveWays.CASHFLOW.getName());
            Storage.saveString("LAST_RECEIVER_LAST_TIME", CalendarUtils.getTime());
            return receiverDbHelper.insertOnlyReceiver(item);
        } else if (cashFlow < qichu) {
            Expend item = new Expend();
            item.setFee(qichu - cashFlow);
            item.setReceiveWay(ReceiveWays.CASHFLOW);
            item.setReceiveTime(end);
            item.setRemark(ReceiveWays.CASHFLOW.getName());
            // The expense branch stamps its own storage key and writes through a freshly built
            // ExpendDbHelper rather than the payables field.
            Storage.saveString("LAST_REVISEPAY_LAST_TIME", CalendarUtils.getTime());
            ExpendDbHelper dbHelper = new ExpendDbHelper(mContext);
            return dbHelper.insertOnlyReceiver(item);
        }
        return 1;
    }

    /**
     * 应付 ToPay
     */
    public double getToPay(String day) {
        // Planned payable amount for day's period, read straight from the payable plans.
        return expendPlanDbHelper.queryPayableTotal(day);
    }

    /**
     * 总应付 ToPayTotal = fact_pay + to_pay
     */
    public double getToPayTotal(String day) {
        // Actual payments of the month plus the still-planned payable. Example: 1200 paid and 800
        // planned give 2000.
        double toPay = getToPay(day);
        return ArithUtil.add(getFactPaid(day), toPay);
    }

    /**
     * 某个时间段内的应付
     * expectExpend + factPay
     *
     * @param start
     * @param end
     * @return
     */
    public double getToPayTotalBetweenDay(String start, String end) {
        // Sum of actual expenses in the range and planned payables in the range.
        return ArithUtil.add(expendDbHelper.queryReceivedBetweenDay(start, end), expendPlanDbHelper.queryToReceiveBetweenDay(start, end));
    }

    /**
     * 当月应付总额
     *
     * @param calcDate
     * @return
     */
    public double getToPayTotalBetweenDay(String calcDate) {
        // The window runs from the first of calcDate's month to the first of the next month.
        // Setting day 1 before adding a month keeps a date such as the 31st from being clamped
        // into the wrong month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CalendarUtils.getDay(calcDate));
        calendar.set(Calendar.DATE, 1);
        String start = CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd");
        calendar.add(Calendar.MONTH, 1);
        String end = CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd");
        double factPaid = expendDbHelper.queryReceivedBetweenDay(start, end);
        double expectExpend = expendPlanDbHelper.queryToReceiveBetweenDay(start, end);
        return ArithUtil.add(expectExpend, factPaid);
    }

    /**
     * 应收总额 ToReceiveTotal=toReceive + fact_received
     */
    public double getToReceiveTotal(String day) {
        // Actual receipts of day's month plus planned receivables for day. Example: 3000 received
        // and 2000 expected give 5000.
        double factReceived = receiverDbHelper.queryCurrentMonthReceived(day);
        double planReceive = receiverPlanDbHelper.queryToReceive(day);
        return ArithUtil.add(planReceive, factReceived);
    }

    /**
     * 月末现金流（期初 + FactReceived - FactPaid）
     */
    public double getCashFlowPreMonth(String day) {
        // Example: an opening balance of 5000, receipts of 3000 and payments of 1200 give 6800.
        double qichu = getQiChuCashFlow(day);
        double received = getFactReceived(day);
        double paid = getFactPaid(day);
        return ArithUtil.sub(ArithUtil.add(qichu, received), paid);
    }

    /**
     * 获取表格数据,当月统计
     */
    public double[] getGridDataCurrentPre(String day) {
        // Slots: 0 profit, 1 new contracts, 2 planned receivable, 3 actual received, 4 invoice
        // total, 5 actual paid. Slot 0 is a placeholder until the others exist.
        double[] data = new double[]{0.0, getNewContract(day), receiverPlanDbHelper.queryToReceive(day),
                getFactReceived(day), getInvoiceTotal(day), getFactPaid(day)};
        // Profit is actual received minus actual paid. Example: 3000 and 1200 give 1800.
        data[0] = ArithUtil.sub(data[3], data[5]);
        return data;
    }

    /**
     * 获取月初现金流
     * 公司首个现金流 + 该月月初之前的【实收-实付】
     */
    public double getQiChuCashFlow(String day) {
        // Any day in a month gives the same result, because the date is first moved to day 1 of
        // its month.
        Date date = CalendarUtils.getDay(day);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String start2 = CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd");

        String day1 = start2;
        // Starting company cash comes from CompanyDataSource.findLast and is added on top of the
        // earlier net.
        double companyCash = CompanyDataSource.getInstance(mContext).findLast();//公司首个现金流

        double factReceive = receiverDbHelper.queryPreMonthReceived(day1);
        // Earlier payments come from the payables helper, not the expense helper used for the
        // monthly paid figure.
        double factPay = dbHelper.queryPreMonthPaied(day1);

        // Example: company cash 10000, earlier receipts 4000 and earlier payments 2500 give an
        // opening balance of 11500.
        double qichu = ArithUtil.sub(factReceive, factPay);
        qichu = ArithUtil.add(companyCash, qichu);
        return qichu;
    }

    /**
     * 月末现金流
     * qichu+应收+实收现金流-应付-实付现金流
     */
    public double getToCashFlowEnd(String day) {
        // Month-end balance equals opening plus planned receivable total plus cash-flow receipts,
        // minus planned payable total and cash-flow payments. Example: 11500 + 5000 + 200 − 2000 −
        // 100 = 14600.
        double qichu = getQiChuCashFlow(day);
        double planReceive = getToReceiveTotal(day);
        double planPay = getToPayTotal(day);
        double factReceive = receiverDbHelper.queryCurrentMonthReceivedCashFlow(day);
        double factPay = dbHelper.queryCurrentMonthPaiedCashFlow(day);
        return ArithUtil.sub(ArithUtil.add(factReceive, ArithUtil.add(qichu, planReceive)), ArithUtil.add(planPay, factPay));
    }

    /**
     * 期望利润（目前只返回应付利润）
     */
    public double getExpectProfit(String day) {
        double received = receiverPlanDbHelper.queryFeetotal(day);//应收利润
        // The value returned is the fee total of the payable plans for day.
        double expend = expendPlanDbHelper.queryFeetotal(day);//应付利润
        return expend;
    }

    /**
     * 新签合同
     *
     * @return
     */
    public double getNewContract(String day1) {
        // Uses the contract helper's monthly new-contract query, with an empty second argument.
        return contractDbHelper.queryNewAddCurrMonth(day1, "");
    }

    /**
     * 发票总额
     *
     * @return
     */
    public double getInvoiceTotal(String day1) {
        // Invoice item fees totalled for day's month.
        return invoicesItemsDbHelper.queryTotalFeeByMonth(day1);
    }

    /**
     * 获取表格数据 当月预估
     *
     * @param day
     * @return
     */
    public double[] getGridDataCurrentMonth(String day) {
        // Same slot order as getGridDataCurrentPre, but slot 2 is the receivable total and slot 4
        // the payable total.
        double[] data = new double[]{0.0, getNewContract(day), getToReceiveTotal(day), getFactReceived(day),
                getToPayTotal(day), getFactPaid(day)};
        // Plain double subtraction here, unlike the ArithUtil calls elsewhere: receivable total
        // minus payable total. Example: 5000 − 2000 = 3000.
        data[0] = data[2] - data[4];
        return data;
    }

    /**
     * 应收总额
     *
     * @param start
     * @param end
     * @return
     */
    public double getToReceiveTotalBetweenDay(String start, String end) {
        // Sum of actual receipts and planned receivables in the range.
        double factReceived = receiverDbHelper.queryReceivedBetweenDay(start, end);
        double expectReceived = receiverPlanDbHelper.queryToReceiveBetweenDay(start, end);
        return ArithUtil.add(expectReceived, factReceived);
    }

    /**
     * 当月应收总额
     *
     * @param calcDate
     * @return
     */
    public double getToReceiveTotalBetweenDay(String calcDate) {
        // Same month window as the one-argument getToPayTotalBetweenDay, on the receiving side.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CalendarUtils.getDay(calcDate));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String start = CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd");
        calendar.add(Calendar.MONTH, 1);
        String end = CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd");
        double factPaid = receiverDbHelper.queryReceivedBetweenDay(start, end);
        double expectExpend = receiverPlanDbHelper.queryToReceiveBetweenDay(start, end);
        return ArithUtil.add(expectExpend, factPaid);
    }

    /**
     * 当前时间到未来某个时候月初的现金流
     *
     * @param futureDay 未来日子的月初, 天数可以不是1号
     * @return
     */
    public double getCashFlowBeginWill(String futureDay) {
        // Projects the balance from the start of the current month to the start of futureDay's
        // month. Only the month of futureDay counts, because its day is reset to 1.
        Calendar calendar = Calendar.getInstance();
        // The opening balance of the month containing today is the starting point.
        double qichu = getQiChuCashFlow(CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd"));//当前月初现金流
        calendar.set(Calendar.DATE, 1);
        String start = CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd");//当前时间.
        Date day = CalendarUtils.getDay(futureDay);
        Calendar begin_calendar = Calendar.getInstance();
        begin_calendar.setTime(day);
        begin_calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Upper bound of the range: the first day of futureDay's month.
        String Future_start = CalendarUtils.getDayStr(begin_calendar.getTime(), "yyyy-MM-dd");
        double planReceive = getToReceiveTotalBetweenDay(start, Future_start);//当前时间到下月 应收总额
        double planPay = getToPayTotalBetweenDay(start, Future_start);//当前时间到下月 应付总额
        double factReceive = receiverDbHelper.queryReceivedCashFloBetweenDay(start, Future_start);//当前时间到下月 实收总额
        double factPay = expendDbHelper.queryReceivedCashFloBetweenDay(start, Future_start);//当前时间到下月 实付总额
        // Same shape as getToCashFlowEnd, but with range sums. Example: 11500 + 8000 + 300 − 4000
        // − 150 = 15650.
        return ArithUtil.sub(ArithUtil.add(factReceive, ArithUtil.add(qichu, planReceive)), ArithUtil.add(planPay, factPay));
    }

    /**
     * 未来某天月末现金流
     * 月初现金流 + 实收 - 实付
     *
     * @param calcDate 月份日
     * @return
     */
    public double getToCashFlowEndWill(String calcDate) {
        // Month-end forecast for calcDate's month: the projected balance at the start of that
        // month, plus that month's planned and cash-flow amounts.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CalendarUtils.getDay(calcDate));
        calendar.set(Calendar.DATE, 1);
        String start = CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd");
        calendar.add(Calendar.MONTH, 1);
        String end = CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd");//forecast月初

        // Opening value projected from the current month up to the start of calcDate's month.
        double qichu = getCashFlowBeginWill(calcDate);//当前月初现金流
        double planReceive = getToReceiveTotalBetweenDay(start, end);//当前时间到下月 应收总额
        double planPay = getToPayTotalBetweenDay(start, end);//当前时间到下月 应付总额

        double factReceive = receiverDbHelper.queryReceivedCashFloBetweenDay(start, end);//当前时间到下月 实收总额
        // Cash-flow payments here come from the payables helper, while getCashFlowBeginWill takes
        // them from the expense helper.
        double factPay = dbHelper.queryPaiedCashFlowBetweenDay(start, end);//当前时间到下月 实付总额

        return ArithUtil.sub(ArithUtil.add(factReceive, ArithUtil.add(qichu, planReceive)), ArithUtil.add(planPay, factPay));
    }

    /**
     * 获取表格数据
     * 当月预测
     *
     * @param day
     * @return
     */
    public double[] getGridDataCurrentWill(String day) {
        // Slots: 1 contract count from a freshly built helper, 2 receivable total, 3 payable
        // total; slots 4 and 5 stay 0.0.
        double[] data = new double[]{0.0,
                new ContractDbHelper(mContext).queryContractCount(day),
                getToReceiveTotal(day),/*应收总额 = 按合同中的到款日期为实际应收总额*/
                getToPayTotal(day),/*应付总额 = 已付+应付*/
                0.0,
                0.0
        };
        // Forecast profit example: 5000 receivable and 2000 payable give 3000.
        data[0] = ArithUtil.sub(data[2], data[3]);/*预测利润 = 应收-应付*/
        return data;
    }

    /**
     * 应付计划总额
     *
     * @param day
     * @return
     */
    private double getExpectExpend(String day) {
        // Adds up the fee of each payable plan row for day; it yields 0.0 when there are no rows.
        double expectExpend = 0.0;
        for (ExpendPlanTable table : expendPlanDbHelper.queryTableList(day)) {
            expectExpend += table.getFee();
        }
        return expectExpend;
    }

    /**
     * 获取某个月的实收
     *
     * @param day
     * @return
     */
    public double getFactReceived(String day) {
        // Uses the receiver helper's monthly query with an empty second argument.
        return receiverDbHelper.queryCurrMonthReceived(day, "");
    }

    /**
     * 实付
     *
     * @param day
     * @return
     */
    public double getFactPaid(String day) {
        // Actual expenses recorded in day's month.
        return expendDbHelper.queryCurrentMonthPaid(day);
    }

    /**
     * 获取组合数据实体
     *
     * @param calcDate
     * @return
     */
    public CombDataEntity getCombDataEntity(String calcDate) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("yyyy.MM");
        CombDataEntity data = new CombDataEntity();
        Date date = CalendarUtils.getDay(calcDate);
        Calendar calendar = Calendar.getInstance();
        // A calcDate that cannot be parsed falls back to now.
        calendar.setTime(date == null ? new Date() : date);
        int startYear = calendar.get(Calendar.YEAR);
        int startMonth = calendar.get(Calendar.MONTH);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        ArrayList<String> xVals = new ArrayList<String>();/*月份*/
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        ArrayList<Entry> ysVals = new ArrayList<Entry>();
        ArrayList<BarEntry> yBarVals = new ArrayList<BarEntry>();
        /*算从公司创建之初算起*/
        Calendar instanceStart = Calendar.getInstance();
        // A stored start date, when present, sets the first charted month. Otherwise charting
        // starts at January 1 of Config.MIN_YEAR.
        String timeServer = Storage.getString("CASH_FLOW_TIME_SERVER");
        if (StringUtils.isEmpty(timeServer)) {
            instanceStart.set(Calendar.YEAR, Config.MIN_YEAR);
            instanceStart.set(Calendar.MONTH, Calendar.JANUARY);
            instanceStart.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            instanceStart.setTime(CalendarUtils.getDay(timeServer));
        }
        startYear = instanceStart.get(Calendar.YEAR);/*公司创建第一个月*/
        Calendar today = Calendar.getInstance();
        int nowMonth = today.get(Calendar.MONTH);
        int nowYear = today.get(Calendar.YEAR);
        DateSelectPicker dateSelectPicker = new DateSelectPicker((AppCompatActivity) mContext);
        // The latest date the date picker allows caps the chart; no month after it is drawn.
        Calendar maxDate = dateSelectPicker.getMaxDate();
        int timeLimitYear = maxDate.get(Calendar.YEAR);
        // Months from January of this year through December of the limit year. Example: a limit of
        // next year gives 24.
        int count = (timeLimitYear - nowYear + 1) * 12;

        int offset = 0;//偏移量
        // History pass: starting from the start month, it adds one solid actual point per month
        // until hisCal reaches January of the current year. Example: a start in October of last
        // year adds October, November and December, so offset is 3.
        if (startYear < nowYear) {//若起始年份小于当前年
            int j = 0;//起始偏移量为0
            Calendar hisCal = Calendar.getInstance();
            hisCal.set(Calendar.DAY_OF_MONTH, 1);
            hisCal.set(Calendar.YEAR, startYear);
            hisCal.set(Calendar.MONTH, instanceStart.get(Calendar.MONTH));
            while (startYear < nowYear) {
                String time = simpleDateFormat.format(hisCal.getTime());
                String month = simpleDateFormatMonth.format(hisCal.getTime());
                xVals.add(month);/*月份*/
                double qichu = getQiChuCashFlow(time);
                double received = getFactReceived(time);
                Entry vals = new Entry((float) received, j);
                double paid = getFactPaid(time);
                Entry ysvals = new Entry((float) paid, j);
                // Past-month bar equals actual received minus actual paid.
                double cashFlow = ArithUtil.sub(received, paid);
                BarEntry barVals = new BarEntry((float) cashFlow, j);
                barVals.setDrawDashLine(false);
                vals.setDrawDashLine(false);
                ysvals.setDrawDashLine(false);
                yBarVals.add(barVals);
                ysVals.add(ysvals);/*实付*/
                yVals.add(vals);/*实收*/
                j++;
                hisCal.add(Calendar.MONTH, 1);
                startYear = hisCal.get(Calendar.YEAR);
            }
            // offset shifts the x indexes of the main loop, so its points follow the history
            // points without a gap.
            offset = j;
        }
        /*有历史年份时从今年1月开始，否则从公司创建的月份开始*/
        if (offset > 0) {
            calendar.setTime(new Date());
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
        } else {
            calendar.setTime(instanceStart.getTime());
            count -= calendar.get(Calendar.MONTH);
        }
        boolean limitYear;
        // Every iteration adds one label and one entry to each series, keeping all four lists the
        // same length.
        for (int i = offset; i < count + offset; i++) {
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            // Stops once the loop passes the picker's maximum month.
            if (year > timeLimitYear) {
                break;
            }
            if (timeLimitYear == year) {
                limitYear = month > maxDate.get(Calendar.MONTH);
                if (limitYear) {
                    break;
                }
            }
            String time = simpleDateFormat.format(calendar.getTime());
            String month_1 = simpleDateFormatMonth.format(calendar.getTime());
            xVals.add(month_1);

            Entry vals = null;
            Entry ysvals = null;
            BarEntry barVals = null;

            // The two branches cover every month, so the entries are never null when added.
            // Current and later months use planned figures, and earlier months use actual ones.
            if (year > nowYear || (year == nowYear && month >= nowMonth)) {
                double planReceive = getToReceiveTotalBetweenDay(time);
                vals = new Entry((float) planReceive, i);/*月初应收*/
                double planPay = getToPayTotalBetweenDay(time);
                ysvals = new Entry((float) planPay, i);/*月初应付*/
                // Forecast bar: receivable total minus payable total for that month. Example: 5000
                // − 2000 = 3000.
                double cashFlow = getToReceiveTotal(time) - getToPayTotal(time);
                barVals = new BarEntry((float) cashFlow, i);/*现金流*/
                barVals.setDrawDashLine(true);
                // The current month keeps solid lines, while later months get dashed lines; the
                // bar is dashed for all of them.
                if (year == nowYear) {
                    if (month > nowMonth) {
                        vals.setDrawDashLine(true);
                        ysvals.setDrawDashLine(true);
                    } else {
                        vals.setDrawDashLine(false);
                        ysvals.setDrawDashLine(false);
                    }
                } else if (year > nowYear) {
                    vals.setDrawDashLine(true);
                    ysvals.setDrawDashLine(true);
                }
            } else if (year < nowYear || (year == nowYear && month < nowMonth)) {
                // Reached only for months of this year before the current month, when charting
                // began in this year.
                double qichu = getQiChuCashFlow(time);/*期初现金流*/
                double received = getFactReceived(time);/*实收*/
                vals = new Entry((float) received, i);
                double paid = getFactPaid(time);
                ysvals = new Entry((float) paid, i);/*实付*/
                double cashFlow = ArithUtil.sub(received, paid);
                barVals = new BarEntry((float) cashFlow, i);/*现金流*/
                barVals.setDrawDashLine(false);
                vals.setDrawDashLine(false);
                ysvals.setDrawDashLine(false);
            }
            yBarVals.add(barVals);
            ysVals.add(ysvals);/*实付*/
            yVals.add(vals);/*实收*/
            calendar.add(Calendar.MONTH, 1);
        }

        data.setxValues(xVals);
        // Line series hold planned amounts for current and future months and actual amounts for
        // past months.
        data.setyValuesLineIncome(yVals);/*应收*/
        data.setyValuesLineExpedient(ysVals);
        data.setyValuesBarCashFlow(yBarVals);
        return data;
    }

    /**
     * 未来某月的月末现金流（组合图用）
     * 月初现金流 + 实收现金流 + 应收 - 应付
     *
     * @param calcDate 由calcDate计算月初
     * @return
     */
    public double getToCashFlowEndWillCombData(String calcDate, double received, double paied) {
        // Month-end forecast for calcDate's month using the caller's planned amounts. Example:
        // projected opening 15650, cash-flow receipts 300, planned receipts 5000 and planned
        // payments 2000 give 18950.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CalendarUtils.getDay(calcDate));
        calendar.set(Calendar.DATE, 1);
        String start = CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd");
        calendar.add(Calendar.MONTH, 1);
        String end = CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd");
        double qichu = getCashFlowBeginWill(calcDate);//月初现金流
        double factReceive = receiverDbHelper.queryReceivedCashFloBetweenDay(start, end);//当月 实收现金流
        // No payment query is added on the paid side; only the caller's paied amount is
        // subtracted.
        return ArithUtil.sub(ArithUtil.add(factReceive, ArithUtil.add(qichu, received)), ArithUtil.add(paied, 0.0));
    }

    /**
     * 得到某个期初的期望结束日currentCashFlows现金流
     * 期初 + 应收 - 应付
     *
     * @param calcDate 由calcDate计算月初
     * @return
     */
    public double getToCashFlowEndCombData(String calcDate, double received, double paied) {
        // Same as getToCashFlowEnd, except that the planned receipt and payment amounts come from
        // the caller.
        double qichu = getQiChuCashFlow(calcDate);//当前月初现金流
        double factReceive = receiverDbHelper.queryCurrentMonthReceivedCashFlow(calcDate);//当前时间到下月 实收总额
        double factPay = dbHelper.queryCurrentMonthPaiedCashFlow(calcDate);//当前时间到下月 实付总额
        return ArithUtil.sub(ArithUtil.add(factReceive, ArithUtil.add(qichu, received)), ArithUtil.add(paied, factPay));
    }

    /**
     * 获取组合数据实体(第二种算法)
     *
     * @param calcDate
     * @return
     */
    public CombDataEntity getCombDataEntityMore(String calcDate) {
        // Always builds exactly 12 months, January to December of calcDate's year. Unlike
        // getCombDataEntity there is no fallback for a missing date, so calcDate must yield a
        // date.
        CombDataEntity data = new CombDataEntity();
        Date date = CalendarUtils.getDay(calcDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        ArrayList<String> xVals = new ArrayList<String>();/*月份*/
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        ArrayList<Entry> ysVals = new ArrayList<Entry>();
        ArrayList<BarEntry> yBarVals = new ArrayList<BarEntry>();
        Calendar today = Calendar.getInstance();
        int nowMonth = today.get(Calendar.MONTH);
        int nowYear = today.get(Calendar.YEAR);
        int j = 0;
        while (j < 12) {
            String time = CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd");
            xVals.add(CalendarUtils.getDayStr(calendar.getTime(), "yyyy.MM"));
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            Entry vals;
            Entry ysvals;
            BarEntry barVals;
            // Unlike getCombDataEntity, the current month is dashed here as well, and the bar
            // shows a month-end balance rather than a net amount.
            if (year > nowYear || (year == nowYear && month >= nowMonth)) {
                double planReceive = getToReceiveTotalBetweenDay(time);
                vals = new Entry((float) planReceive, j);/*月初应收*/
                double planPay = getToPayTotalBetweenDay(time);
                ysvals = new Entry((float) planPay, j);/*月初应付*/
                // The planned amounts just computed feed the forecast, so the line values and the
                // bar agree.
                double cashFlow = getToCashFlowEndWillCombData(time, planReceive, planPay);
                barVals = new BarEntry((float) cashFlow, j);/*现金流*/
                barVals.setDrawDashLine(true);
                vals.setDrawDashLine(true);
                ysvals.setDrawDashLine(true);
            } else {
                double received = getFactReceived(time);/*实收*/
                vals = new Entry((float) received, j);
                double paied = getFactPaid(time);
                ysvals = new Entry((float) paied, j);/*实付*/
                // Past months show the stored month-end balance from getToCashFlowEnd.
                double cashFlow = getToCashFlowEnd(time);
                barVals = new BarEntry((float) cashFlow, j);/*现金流*/
                barVals.setDrawDashLine(false);
                vals.setDrawDashLine(false);
                ysvals.setDrawDashLine(false);
            }
            yBarVals.add(barVals);
            ysVals.add(ysvals);/*实付*/
            yVals.add(vals);/*实收*/
            j++;
            calendar.add(Calendar.MONTH, 1);
        }
        data.setxValues(xVals);
        data.setyValuesLineIncome(yVals);
        data.setyValuesLineExpedient(ysVals);
        data.setyValuesBarCashFlow(yBarVals);
        return data;
    }

    /**
     * 查询最小日期（合同、收款、付款中较早的日期）
     */
    public String getMinDate() {
        // Earliest of four candidates: first contract date, first receipt, first contract payment
        // and first expense. A missing candidate compares as today.
        String[] contractData = ContractDataSource.getInstance(mContext).queryMinAndMaxDate();
        String receive = receiverDbHelper.finMinReceiveTime();
        String[] payableData = ContractPaysDataSource.getInstance(mContext).queryMinAndMaxDate();
        String expend = new ExpendDbHelper(mContext).finMinReceiveTime();
        String min1 = "";
        String min2 = "";
        if (contractData != null && contractData.length > 0)
            min1 = contractData[0];
        if (payableData != null && payableData.length > 0)
            min2 = payableData[0];
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(dayOrToday(min1));
        cal2.setTime(dayOrToday(receive));
        // Keeps the contract date unless it is strictly later than the receipt date. On a tie the
        // contract date wins.
        boolean bGTreceive = isValidateBigger(cal1, cal2);/*原始日期较大*/
        String minReceive = bGTreceive ? receive : min1;
        Calendar cal3 = Calendar.getInstance();
        Calendar cal4 = Calendar.getInstance();
        cal3.setTime(dayOrToday(min2));
        cal4.setTime(dayOrToday(expend));
        boolean bGTexpend = isValidateBigger(cal3, cal4);/*原始日期较大*/
        // Same pairing for the payment side: the expense date replaces the contract payment date
        // only if the latter is strictly later.
        String minPay = bGTexpend ? expend : min2;
        Calendar cal5 = Calendar.getInstance();
        Calendar cal6 = Calendar.getInstance();
        cal5.setTime(dayOrToday(minReceive));
        cal6.setTime(dayOrToday(minPay));
        boolean bGTpay = isValidateBigger(cal5, cal6);/*原始日期较大*/
        // minPay is returned only when minReceive is strictly later; otherwise minReceive is
        // returned, or an empty string when it is null.
        if (bGTpay) {
            Logger.e("return minPay" + minPay);
            return minPay;
        } else if (minReceive == null) {
            return "";
        } else {
            Logger.e("return minReceive" + minReceive);
            return minReceive;
        }
    }

    /** A missing date (no records yet) compares as today. */
    private static Date dayOrToday(String day) {
        Date date = CalendarUtils.getDay(day);
        return date == null ? new Date() : date;
    }

    private boolean isValidateBigger(Calendar cal1, Calendar cal2) {
        // Compares by calendar day only: year, then month, then day; time of day is ignored.
        // Because && binds tighter than ||, the three checks are alternatives. Example: two dates
        // in the same year, months 5 and 3, give true; identical days give false.
        return cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR) || cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) > cal2.get(Calendar.MONTH) || cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_MONTH) > cal2.get(Calendar.DAY_OF_MONTH);
    }

}
