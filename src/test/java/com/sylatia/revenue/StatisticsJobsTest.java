/*
 * Drives the statistics screens end to end. Each test registers a company through Ui and writes
 * contracts, collection plans, receipts and expenses straight through the local data sources, in
 * the same way the editing screens do. It then opens a screen from the operation tab and reads its
 * texts in on-screen order. Values are looked up by the text that follows a label, or by the last
 * texts on the screen. The assertions therefore rest on the order of the screen's texts rather
 * than on view ids. Amounts are expected with thousands separators, as in 17,000.
 */
package com.sylatia.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.PayableCategoryDataSource;
import com.sylatia.revenue.data.local.ReceiverDataSource;
import com.sylatia.revenue.data.local.ReceiverPaysDataSource;
import com.sylatia.revenue.data.local.ReceiverPlanDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.ui.newpay.PayListActivity;
import com.sylatia.revenue.ui.statistics.CyclicReportActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class StatisticsJobsTest extends AppTest {

    /** The text shown right after a label. */
    static String after(Activity a, String label) {
        // Ui.texts gives the screen's texts in order; indexOf matches the first occurrence, so a
        // label shown twice resolves to its first place.
        List<String> texts = Ui.texts(a);
        int i = texts.indexOf(label);
        // Null when the label is absent or is the last text, so a poll inside waitUntil sees a
        // mismatch instead of an exception.
        return i < 0 || i + 1 >= texts.size() ? null : texts.get(i + 1);
    }

    /**
     * The last count texts in screen order, as a view of the list Ui.texts returned; a count above
     * the number of texts makes subList throw.
     */
    static List<String> last(Activity a, int count) {
        List<String> texts = Ui.texts(a);
        return texts.subList(texts.size() - count, texts.size());
    }

    /**
     * Depth-first, parent before children, so the first match in layout order wins; null when the
     * tree holds none. Used to reach the NumberPicker inside the report type dialog.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String day(int fromToday) {
        // LocalDate.toString gives yyyy-MM-dd, so day(-10) is the ISO date ten days back and
        // day(0) is today.
        return LocalDate.now().plusDays(fromToday).toString();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A collection plan, as EditHuiKuanPresenter saves it. */
    static void plan(Contract c, double fee, String day) {
        ReceiverPlanBean plan = new ReceiverPlanBean();
        plan.setMoney(fee);
        plan.setDate(day);
        plan.setContractId(c.getGuid());
        ReceiverPlanDataSource.getInstance(app()).saveEntity(c.getGuid(), new LinkedList<>(Arrays.asList(plan)));
        // Saves a one-element plan list under the contract's guid, then calls resetPlan for that
        // same contract.
        ReceiverDataSource.getInstance(app()).resetPlan(c.getGuid());
    }

    /** A receipt, as RecordInAccountPresenter saves it. */
    static void receive(Contract c, double fee, String day) {
        Receiver r = new Receiver();
        // The receipt carries the contract as freshly loaded from storage, not the object passed
        // in.
        r.setContract(ContractDataSource.getInstance().loadOnlyDetail(c.getGuid()));
        r.setFee(fee);
        r.setReceiveTime(day);
        r.setReceiveWay(ReceiveWays.BANKTRANSFER);
        ReceiverDataSource.getInstance(app()).saveReceiverWithPlan(r);
    }

    /** A travel expense outside any payable contract, as RecordExpendPresenter saves it. */
    static Expend spend(double fee, String day) {
        // Default data is set up first so the category query below finds the built-in categories;
        // when no category has that name, the expense keeps no category.
        AppContext.getInstance().initDefaultData();
        Expend e = new Expend();
        for (PayableCategory category : PayableCategoryDataSource.getInstance(app()).query()) {
            if ("差旅费用".equals(category.getName())) e.setCategoryUUID(category.getGuid());
        }
        e.setFee(fee);
        e.setReceiveTime(day);
        e.setReceivedWay(ReceiveWays.CASH.getValue());
        ReceiverPaysDataSource.getInstance(app()).saveEntityWithPlan(e);
        // Returned so a caller can delete it by guid, as profitAndCyclicReports does.
        return e;
    }

    /**
     * Three contracts: 10000 with plans of 4000 (overdue) and 6000 and 3000 received; 5000 with a
     * plan of 2000 due today; 2000 with 500 received, then marked bad debt.
     */
    static void receivables() throws Exception {
        Customer customer = CustomerJobsTest.addCustomer("华东电力", Customer.ContactType.Customer);
        Contract planned = CustomerJobsTest.addContract(customer, 10000, day(-60));
        plan(planned, 4000, day(-10));
        plan(planned, 6000, day(30));
        receive(planned, 3000, day(-5));
        plan(CustomerJobsTest.addContract(customer, 5000, day(-30)), 2000, day(0));
        Contract bad = CustomerJobsTest.addContract(customer, 2000, day(-90));
        receive(bad, 500, day(-80));
        // Aborted after its receipt, so in the expected sums 500 counts as received and the
        // remaining 1,500 as bad debt.
        ContractDataSource.getInstance().doAbort(ContractDataSource.getInstance().loadDetail(bad.getGuid()));
    }

    @Test
    public void receivableStatisticsSumTheContracts() throws Exception {
        Activity main = Ui.register("13950001001", "secret1", "青禾商贸");
        receivables();

        Ui.click(main, R.id.rdo_operation);
        Ui.click(main, R.id.tv_ystj);
        Activity stats = Ui.next();
        // Expected sums from receivables(): 合计 17,000 = 10000 + 5000 + 2000; 已到账 3,500 = 3000 +
        // 500; 坏账 1,500 = 2000 - 500; 应收总额 12,000 = 17000 - 3500 - 1500.
        Ui.waitUntil("the sums", () -> "17,000".equals(after(stats, "合计")));
        assertEquals("2个合同", after(stats, "17,000"));
        assertEquals("3,500", after(stats, "已到账"));
        assertEquals("12,000", after(stats, "应收总额"));
        // The 12,000 splits three ways: 8,000 of plans not yet overdue (6000 in 30 days plus 2000
        // due today), 3,000 of the 5000 contract that no plan covers, and 1,000 left of the
        // overdue 4000 plan after the 3000 receipt.
        assertEquals("8,000", after(stats, "未逾期有计划"));
        assertEquals("3,000", after(stats, "未逾期无计划"));
        assertEquals("1,000", after(stats, "已逾期"));
        assertEquals("1,500", after(stats, "坏账"));
    }

    @Test
    public void profitAndCyclicReports() throws Exception {
        Activity main = Ui.register("13950001002", "secret1", "青禾商贸");
        Customer customer = CustomerJobsTest.addCustomer("华东电力", Customer.ContactType.Customer);
        // Half the records fall a year back, so the all-time total can be told apart from the
        // monthly, daily and yearly ones.
        String lastYear = LocalDate.now().minusYears(1).toString();
        Contract now = CustomerJobsTest.addContract(customer, 8000, day(0));
        Contract old = CustomerJobsTest.addContract(customer, 3000, lastYear);
        receive(now, 2000, day(0));
        receive(old, 1000, lastYear);
        spend(600, day(0));
        spend(400, lastYear);
        // Deleted as RecordExpendPresenter does: it must not count in the profit.
        ReceiverPaysDataSource.getInstance(app()).delete(spend(300, day(0)).getGuid());

        Ui.click(main, R.id.rdo_operation);
        Ui.click(main, R.id.tv_szls);
        Activity profit = Ui.next();
        // The total profit spans both years: (2000 + 1000) - (600 + 400) = 2,000; the deleted 300
        // must not lower it.
        Ui.waitUntil("the profit", () -> "2,000".equals(after(profit, "总利润")));
        String month = LocalDate.now().getMonthValue() + "月";
        // The current month's row sits at texts 6 to 9: 1,400 = 2000 - 600, only this month's
        // receipt and the expense that was not deleted.
        assertEquals(Arrays.asList(month, "1,400", "收入: 2,000", "支出: 600"), Ui.texts(profit).subList(6, 10));
        // The months start at the one the company started in, so none before it this year.
        assertFalse(Ui.texts(profit).contains(LocalDate.now().minusMonths(1).getMonthValue() + "月"));

        Ui.click(profit, R.id.btn_right);
        Activity report = Ui.next();
        // The report opens on the month view: the 8000 contract, 2000 received and 600 paid this
        // month; last year's records do not appear.
        assertEquals(Arrays.asList("新增", "8,000", "已到账", "2,000", "已付款", "600"), last(report, 6));
        Ui.click(report, R.id.ib_type_select);
        NumberPicker wheel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // Wheel positions, judging by the labels asserted after each choice: 0 daily, 1 monthly
        // (the default), 2 yearly.
        assertEquals(1, wheel.getValue());
        wheel.setValue(0);
        Ui.clickText(report, "确定");
        assertTrue(Ui.texts(report).contains(day(0)));
        assertEquals(Arrays.asList("日报", "新增", "8,000", "已到账", "2,000", "已付款", "600"), last(report, 7));
        // A day of this month other than today, so every total is 0; on the 1st, the 2nd is picked
        // instead.
        Ui.clickText(report, LocalDate.now().getDayOfMonth() == 1 ? "2" : "1");
        assertEquals(Arrays.asList("新增", "0", "已到账", "0", "已付款", "0"), last(report, 6));
        Ui.click(report, R.id.ib_type_select);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(2);
        Ui.clickText(report, "确定");
        // The yearly view counts only this year's records, so its totals match the monthly ones.
        assertEquals(Arrays.asList(String.valueOf(LocalDate.now().getYear()), "年报", "新增", "8,000", "已到账", "2,000", "已付款", "600"), last(report, 8));
    }

    @Test
    public void dashboardShowsProfitAndReceivables() throws Exception {
        Activity main = Ui.register("13950001003", "secret1", "青禾商贸");
        receivables();
        spend(600, day(0));
        Ui.click(main, R.id.rdo_operation);
        Ui.click(main, R.id.tv_zhzl);
        Activity index = Ui.next();
        Ui.waitUntil("the dashboard", () -> "12,000".equals(after(index, "待收总额")));
        // Profit 2,900 = the 3,500 received (3000 + 500) minus the 600 expense; 待收总额 shows the
        // same 12,000 as the statistics screen.
        assertEquals("2,900", after(index, "利润"));
        assertEquals("3,500", after(index, "总收入"));
        assertEquals("600", after(index, "总支出"));
        // Drains the screens started so far, so the next intent is the one the click opens.
        while (Ui.nextIntent() != null) {
        }
        Ui.click(index, R.id.tv_expended_total);
        assertEquals(PayListActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
        assertEquals("2个合同", after(index, "12,000"));
        assertEquals("1,000", after(index, "逾期总额"));
        // The 1,000 overdue comes from a single plan, the 4000 one due ten days ago.
        assertEquals("1笔回款计划", after(index, "1,000"));
        // The chart is waited for before the report link is clicked.
        Ui.waitUntil("the month chart", () -> index.findViewById(R.id.mCombinedChart).getVisibility() == View.VISIBLE);
        Ui.clickText(index, "周期报表");
        assertEquals(CyclicReportActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
    }
}
