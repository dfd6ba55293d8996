/*
 * Robolectric tests that drive the receivables screens the way a registered user would. Each test
 * registers a fresh account and seeds customers, contracts, collection plans and receipts through
 * the Ui helpers or the data sources. It then opens screens by intent or by clicking, and checks
 * visible texts, started intents, toasts, dialogs and stored rows. The private helpers serve every
 * test: day builds date strings relative to today, open and inDialog reach screens and dialog
 * views, and waitFor and after read what a screen shows. started and drain read the queue of
 * intents that clicks started, and tests drain that queue before a click whose intent they check.
 */
package com.sylatia.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ReceiverDataSource;
import com.sylatia.revenue.data.local.ReceiverPlanDataSource;
import com.sylatia.revenue.data.local.ToReceivableDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.ui.contracts.NoticeActivity;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;
import com.sylatia.revenue.ui.huikuan.ExpectReceivedActivity;
import com.sylatia.revenue.ui.huikuan.HuiKuanOutofDateActivity;
import com.sylatia.revenue.ui.huikuan.HuiKuanPlanActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.widget.calendarview.CalendarDataView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReceivableJobsTest extends AppTest {

    /**
     * Gives today moved by offset days, formatted by CalendarUtils.getDayStr, so day(-3) is three
     * days ago; Calendar.add rolls over month and year ends, and the tests use the first eight
     * characters of the result as the current month's prefix.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return CalendarUtils.getDayStr(c.getTime());
    }

    /**
     * Starts cls with the given action, which may be null, and string extras passed as key, value
     * pairs, so open(X, "A", "k", "v") puts k=v; an odd count of extras makes extras[i + 1] read
     * past the end and throw.
     */
    private static Activity open(Class<? extends Activity> cls, String action, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).setAction(action);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Ui.start(cls, intent);
    }

    private static void waitFor(Activity a, String... texts) {
        try {
            // Polls until every given text is on screen, using the joined texts as the wait's
            // label.
            Ui.waitUntil(String.join(",", texts), () -> Ui.texts(a).containsAll(List.of(texts)));
        } catch (AssertionError e) {
            // Rethrows a timeout with the screen's current texts appended, so a failure shows what
            // was on screen instead.
            throw new AssertionError(e.getMessage() + " in " + Ui.texts(a));
        }
    }

    /** The text shown right after the label. */
    private static String after(Activity a, String label) {
        List<String> texts = Ui.texts(a);
        // Only the first occurrence of the label counts; a missing label gives null, and a label
        // that is the last text makes get throw IndexOutOfBoundsException.
        return texts.indexOf(label) < 0 ? null : texts.get(texts.indexOf(label) + 1);
    }

    private static String started() {
        // Takes the next queued started intent; with none queued, i is null and the next line
        // throws NullPointerException.
        Intent i = Ui.nextIntent();
        // A missing action or ACTION_DO extra prints as null, as in
        // ".ui.contracts.InvoicesListActivity null null".
        return i.getComponent().getShortClassName() + " " + i.getAction() + " " + i.getStringExtra("ACTION_DO");
    }

    /**
     * Empties the started-intent queue by taking intents until Ui.nextIntent returns null, so a
     * later started() or peekNext sees only intents from clicks made after it.
     */
    private static void drain() {
        while (Ui.nextIntent() != null) ;
    }

    /**
     * Boss account: five bottom tabs are visible and the contract tab is gone; each operation
     * shortcut either opens a screen whose texts are checked or queues an intent whose class,
     * action and ACTION_DO extra are checked.
     */
    @Test
    public void mainShowsBossTabsAndOperationShortcutsOpenTheirScreens() throws Exception {
        Activity main = Ui.register("13920000001", "secret1", "星河贸易");
        for (int id : new int[]{R.id.rdo_receive, R.id.rdo_pay, R.id.rdo_operation, R.id.rdo_customer, R.id.rdo_mine}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, main.findViewById(R.id.rdo_contract).getVisibility());
        Ui.click(main, R.id.rdo_operation);
        // Exactly one 操作台 and no receive-home text show that only the operation page is on screen
        // after the switch.
        assertEquals(1, java.util.Collections.frequency(Ui.texts(main), "操作台"));
        assertFalse(Ui.texts(main).contains("当月待收"));
        // Clears intents queued by registration and tab switching, so the first Ui.next() below is
        // the screen opened by tv_ysd.
        drain();
        Ui.click(main, R.id.tv_ysd);
        waitFor(Ui.next(), "本月待收", "已完成");
        Ui.click(main, R.id.tv_yqkx);
        waitFor(Ui.next(), "逾期待收款");
        Ui.click(main, R.id.tv_xjht);
        assertEquals(".ui.contracts.EditContractActivity ACTION_DO null", started());
        Ui.click(main, R.id.tv_jdz);
        assertEquals(".ui.ContainerViewActivity ACTION_IN_ACCOUNT ACTION_ADD", started());
        Ui.click(main, R.id.tv_kphz);
        assertEquals(".ui.contracts.InvoicesListActivity null null", started());
        Ui.click(main, R.id.tv_hkjh);
        assertEquals(".ui.huikuan.HuiKuanPlanActivity ACTION_TO_RECEIVE null", started());
    }

    @Test
    public void receiveHomeShowsPlansOnTheirDaysAndTheStatsLine() throws Exception {
        Activity main = Ui.register("13920000002", "secret1", "星河贸易");
        // Plans: 2,000 forty days ago (overdue), 3,000 today and 4,000 in forty days; a 40-day
        // offset always lands in another month, so only the 3,000 plan falls in the current month.
        Ui.contract("乙公司", "物业合同", 9000, day(-60), day(-40) + "=2000", day(0) + "=3000", day(40) + "=4000");
        Ui.click(main, R.id.rdo_receive);
        // Whitespace runs are folded to single spaces so the stats line matches however the layout
        // splits it; 待收 9,000 counts every plan, and 2,000 of it is overdue.
        Ui.waitUntil("stats", () -> Ui.texts(main).stream().anyMatch(t -> t.replaceAll("\\s+", " ").equals("合同 9,000 待收 9,000(含逾期 2,000) 开票 0 实收 0")));
        waitFor(main, "物业合同", "预计回款3,000");
        // 当月待收 is the current month's sum, which is only today's 3,000 plan.
        Ui.waitUntil("the month grid", () -> "3,000".equals(after(main, "当月待收")));
        ViewGroup pager = main.findViewById(R.id.mCalendarDateView);
        List<String> marked = new ArrayList<>();
        // The pager holds pages for several months; only the page whose year-month prefix matches
        // today's is read, and each of its day cells with a visible point is collected by its day
        // label.
        for (int i = 0; i < pager.getChildCount(); i++) {
            CalendarDataView page = (CalendarDataView) pager.getChildAt(i);
            if (!page.getAdapter().getYearAndMonth().toString().startsWith(day(0).substring(0, 8))) continue;
            for (int j = 0; j < page.getChildCount(); j++) {
                if (page.getChildAt(j).findViewById(R.id.tv_point).getVisibility() == View.VISIBLE) {
                    marked.add(((TextView) page.getChildAt(j).findViewById(R.id.tv_day)).getText().toString());
                }
            }
        }
        // Exactly one day is marked, today's day number, since the other two plans fall in other
        // months.
        assertEquals(List.of(String.valueOf(Calendar.getInstance().get(Calendar.DATE))), marked);
        drain();
        Ui.click(main, R.id.ll_running_tips);
        Activity stats = Ui.next();
        waitFor(stats, "应收统计", "1个合同");
        // 合计 9,000 splits into 2,000 overdue and 7,000 not yet due with a plan (3,000 + 4,000).
        assertEquals("9,000 2,000 7,000", after(stats, "合计") + " " + after(stats, "已逾期") + " " + after(stats, "未逾期有计划"));
        // The next month's page counts the contracts that end in that month.
        Calendar deal = Calendar.getInstance();
        // Day 15 keeps the month step from clamping: from the 31st, adding a month would fall back
        // to the next month's last day, while the 15th exists in every month.
        deal.set(Calendar.DAY_OF_MONTH, 15);
        deal.add(Calendar.MONTH, 1);
        deal.add(Calendar.YEAR, -1);
        // The deal day is a year before the 15th of next month, and the test expects this contract
        // to end next month and be counted as 1（份）.
        Ui.contract(2, "丙公司", "年度合同", 0, CalendarUtils.getDayStr(deal.getTime()));
        ViewPager months = main.findViewById(R.id.mCalendarDateView);
        // Paging forward one item shows the next month's grid.
        months.setCurrentItem(months.getCurrentItem() + 1);
        Ui.waitUntil("the next month's grid", () -> "1（份）".equals(after(main, "当月到期合同")));
    }

    /**
     * Lists chosen by the ACTION_DO extra: the empty not-received list's add button, the
     * to-collect and finished lists, search, row order, and the free-limit block on adding.
     */
    @Test
    public void contractListsSearchAndShowFinishedOnes() throws Exception {
        Activity main = Ui.register("13920000003", "secret1", "星河贸易");
        Activity empty = open(ContainerViewActivity.class, "ACTION_RECORD_RECEIVABLE", "ACTION_DO", "STATISTICS_ACTION_NOT_RECEIVED");
        Ui.clickText(empty, "立即添加合同");
        // The editor is started with the list's ACTION_DO value as its action.
        assertEquals(".ui.contracts.EditContractActivity STATISTICS_ACTION_NOT_RECEIVED null", started());
        // While under the free limit, no blocking dialog shows.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Seeds 物业合同 with one future 9,000 plan, 保洁合同 with no plan, and 装修合同, whose 5,000 plan is
        // fully received the day before.
        Ui.contract("乙公司", "物业合同", 9000, day(-10), day(5) + "=9000");
        Ui.contract("乙公司", "保洁合同", 2000, day(-10));
        Contract done = Ui.contract("丙公司", "装修合同", 5000, day(-10), day(-5) + "=5000");
        Ui.receipt(done, 5000, day(-1));
        Activity toCollect = open(ContainerViewActivity.class, "ACTION_RECORD_RECEIVABLE", "ACTION_DO", "STATISTICS_ACTION_UNFINISHED");
        // One plan of 9,000 gives 待收款：9,000 (1笔); 装修合同 is left out because it is fully received.
        waitFor(toCollect, "物业合同", "待收款：9,000 (1笔)");
        assertFalse(Ui.texts(toCollect).contains("装修合同"));
        Ui.click(toCollect, R.id.btn_right);
        Activity finished = Ui.next();
        // The finished list shows the day of the last receipt as the completion day.
        waitFor(finished, "已完成(1)", "装修合同", "回款完成：" + day(-1));
        assertFalse(Ui.texts(finished).contains("物业合同"));
        Activity open = open(ContainerViewActivity.class, "ACTION_RECORD_RECEIVABLE", "ACTION_DO", "STATISTICS_ACTION_NOT_RECEIVED");
        // Two contracts are not yet received, 物业合同 and the planless 保洁合同, so a contract with no
        // plan still counts.
        waitFor(open, "待收款(2)", "物业合同");
        Ui.type(open, R.id.et_input, "保洁");
        Ui.waitUntil("search", () -> Ui.texts(open).contains("保洁合同") && !Ui.texts(open).contains("物业合同"));
        // The to-collect list goes by deal day, latest first, then by the latest made, not by plan day (a tall screen shows the rows).
        Ui.contract("丁公司", "外包合同", 3000, day(-2), day(1) + "=3000");
        Thread.sleep(1000); // made in a later second than 物业合同: creation times go by the second
        Ui.contract("戊公司", "维修合同", 1000, day(-10), day(2) + "=1000");
        RuntimeEnvironment.setQualifiers("+h1200dp");
        Activity toCollectAgain = open(ContainerViewActivity.class, "ACTION_RECORD_RECEIVABLE", "ACTION_DO", "STATISTICS_ACTION_UNFINISHED");
        waitFor(toCollectAgain, "外包合同", "维修合同", "物业合同");
        List<String> rows = Ui.texts(toCollectAgain);
        // Expected order: 外包合同 (deal day −2), then 维修合同 (−10, made later), then 物业合同 (−10).
        assertTrue(rows.indexOf("外包合同") < rows.indexOf("维修合同") && rows.indexOf("维修合同") < rows.indexOf("物业合同"));
        // Its search box filters it by the typed name.
        Ui.type(toCollectAgain, R.id.et_input, "外包");
        Ui.waitUntil("to-collect search", () -> Ui.texts(toCollectAgain).contains("外包合同") && !Ui.texts(toCollectAgain).contains("物业合同"));
        // Past the free limit, adding a contract shows the VIP prompt and opens no editor.
        MineJobsTest.overFreeLimit(main);
        Activity none = open(ContainerViewActivity.class, "ACTION_ABORT_CONTRACTS", "ACTION_DO", "ACTION_ABORT_CONTRACTS");
        // Clears the intents queued so far, so the peekNext check below sees only what the click
        // started.
        drain();
        Ui.clickText(none, "立即添加合同");
        assertTrue(MineJobsTest.dialogShows("请购买VIP服务"));
        // The click queued no intent, so no editor was started.
        assertEquals(null, Ui.peekNext());
    }

    /**
     * Adding through the operation shortcut: a customer picked on its own screen is returned to
     * the editor, submitting without a deal day is refused with a toast, and a saved contract
     * leads to its plan editor.
     */
    @Test
    public void addContractPicksCustomerStoresItAndAsksForItsPlan() throws Exception {
        Activity main = Ui.register("13920000004", "secret1", "星河贸易");
        Ui.customer("甲公司");
        Ui.click(main, R.id.rdo_operation);
        drain();
        Ui.click(main, R.id.tv_xjht);
        Activity edit = Ui.next();
        Ui.type(edit, R.id.et_contract_name, "装修合同");
        Ui.click(edit, R.id.ll_customer_name);
        Activity customers = Ui.next();
        waitFor(customers, "甲公司");
        Ui.clickText(customers, "甲公司");
        // Hands the picker's result back to the editor, which fills in the customer.
        Ui.result(edit, customers);
        Ui.type(edit, R.id.et_money, "10000");
        Ui.click(edit, R.id.btn_submit);
        assertEquals("请选择合同生效日期", ShadowToast.getTextOfLatestToast());
        Ui.click(edit, R.id.tv_dealtime);
        // Accepts the date picker's preselected day, which is stored as today according to the
        // dealTime check below.
        Ui.clickText(edit, "确定");
        Ui.click(edit, R.id.btn_submit);
        // The plan screen opens only after the save completes, so the test waits for a queued
        // activity.
        Ui.waitUntil("the plan screen", () -> Ui.peekNext() != null);
        Activity plan = Ui.next();
        assertTrue(plan instanceof EditHuikuanPlanActivity);
        Contract saved = ContractDataSource.getInstance().loadAllList("装修合同").get(0);
        assertEquals("装修合同", saved.getName());
        assertEquals(10000, saved.getFee(), 0);
        assertEquals(day(0), saved.getDealTime());
        assertEquals("甲公司", ContractDataSource.getInstance().loadDetail(saved.getGuid()).getCustomer().getName());
        // A new contract starts at subversion 0.
        assertEquals(0, saved.getSubversion());
        // The plan editor starts with all 10,000 still to plan.
        waitFor(plan, "合同总额:10,000", "待收款:10,000");
        assertFalse(ShadowToast.showedToast("文件存储异常，请重试"));
    }

    /**
     * Contract detail after receipts: deleting a receipt lowers the received fee, the menu builds
     * a dunning notice link, 修改 opens the editor for this contract, and marking bad debt sets the
     * contract and all its plans to ABORT.
     */
    @Test
    public void contractDetailShowsTimelineMarksBadDebtAndSharesNotice() throws Exception {
        Ui.register("13920000005", "secret1", "星河贸易");
        Contract k = Ui.contract("乙公司", "物业合同", 9000, day(-30), day(-20) + "=4000", day(10) + "=5000");
        // A mistyped receipt is deleted before the right one is recorded.
        Ui.receipt(k, 600, day(-2));
        ReceiverDataSource receipts = ReceiverDataSource.getInstance(RuntimeEnvironment.getApplication());
        // Deletes the only receipt so far, found through the contract's receipt list.
        receipts.delete(receipts.loadList(k.getGuid()).get(0).getGuid(), k.getGuid());
        Ui.receipt(k, 1000, day(-2));
        // 1,000 rather than 1,600 shows that the deleted 600 receipt no longer counts.
        assertEquals(1000, ContractDataSource.getInstance().loadOnlyDetail(k.getGuid()).getReceivedFee(), 0);
        Activity detail = open(ContractDetailActivity.class, null, "DATA_ID", k.getGuid());
        // 9,000 total, 1,000 received, 8,000 left, and both plans still counted.
        waitFor(detail, "物业合同", "9,000", "1,000", "8,000", "当前有2笔回款计划");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pie).getVisibility());
        Ui.click(detail, R.id.tv_right);
        // The menu is a popup window; its dunning item queues the notice intent read next.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.ll_notice_dunning).performClick();
        Intent notice = Ui.nextIntent();
        assertEquals("物业合同 - 催款通知", notice.getStringExtra("title"));
        // The notice link ends with the reminder path followed by this contract's guid.
        assertTrue(notice.getStringExtra("KEY_WEB_VIEW_URL").endsWith("/notification/reminder.php?uuid=" + k.getGuid()));
        assertTrue(Ui.texts(Ui.start(NoticeActivity.class, notice)).contains("物业合同 - 催款通知"));
        Ui.click(detail, R.id.btn_modify);
        Intent edit = Ui.nextIntent();
        assertEquals(EditContractActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(k.getGuid(), edit.getStringExtra("DATA_ID"));
        Ui.click(detail, R.id.btn_abort);
        ArrayList<View> found = new ArrayList<>();
        // Collects every view in the dialog that shows 标为坏账 and clicks the last one found.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "标为坏账", View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        // The abort button turns disabled once the contract is marked.
        Ui.waitUntil("bad debt", () -> !detail.findViewById(R.id.btn_abort).isEnabled());
        assertEquals(ContractStatus.ABORT.getValue(), ContractDataSource.getInstance().loadOnlyDetail(k.getGuid()).getStatus());
        // Loads the contract's plans with false as the second argument and expects each one to
        // carry the ABORT value as well.
        for (ReceiverPlanBean plan : ReceiverPlanDataSource.getInstance(detail).loadList(k.getGuid(), false)) {
            assertEquals(ContractStatus.ABORT.getValue(), plan.getStatus());
        }
        // A finished contract shown, after a search, in the bad debt's row can still be edited.
        Contract done = Ui.contract("丙公司", "装修合同", 5000, day(-40), day(-35) + "=5000");
        Ui.receipt(done, 5000, day(-1));
        RuntimeEnvironment.setQualifiers("+h1200dp");
        // The has-finished list holds both the bad-debt 物业合同 and the fully received 装修合同.
        Activity finished = open(ContainerViewActivity.class, "ACTION_RECORD_RECEIVABLE", "ACTION_DO", "STATISTICS_ACTION_HAS_FINISHED");
        waitFor(finished, "物业合同", "装修合同");
        Ui.type(finished, R.id.et_input, "装修");
        Ui.waitUntil("search", () -> !Ui.texts(finished).contains("物业合同"));
        // findViewById returns the first matching button, which after the search belongs to the
        // only row left, 装修合同.
        assertTrue("修改 is enabled", finished.findViewById(R.id.ivbtn_modify).isEnabled());
    }

    /** The view with this id in the latest shown dialog that holds one. */
    private static <T extends View> T inDialog(int id) {
        // Walks the shown dialogs newest first and returns the first view with this id from a
        // dialog still showing; the cast is unchecked, so a wrong T fails only where the caller
        // uses the view.
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).getWindow().getDecorView().findViewById(id);
            if (v != null && dialogs.get(i).isShowing()) return (T) v;
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /**
     * A 10,000 contract with no plans gets two: 4,000 on the preselected date, which is the deal
     * day, and the rest ten work days after the deal day.
     */
    @Test
    public void collectionPlanSplitsTheFeeOverDatesCountedInWorkDays() throws Exception {
        Ui.register("13920000006", "secret1", "星河贸易");
        Contract k = Ui.contract("乙公司", "设计合同", 10000, day(-3));
        Activity detail = open(ContractDetailActivity.class, null, "DATA_ID", k.getGuid());
        waitFor(detail, "设计合同");
        Ui.click(detail, R.id.rl_add_huikuan);
        Activity plan = Ui.next();
        waitFor(plan, "合同总额:10,000", "待收款:10,000");
        Ui.click(plan, R.id.tv_select_time);
        Ui.clickText(plan, "确定");
        ((TextView) inDialog(R.id.et_money)).setText("4000");
        Ui.clickText(plan, "完成");
        Ui.click(plan, R.id.tv_add_huikuan);
        ((TextView) inDialog(R.id.et_input_day)).setText("10");
        // Lets the typed day count be processed before confirming.
        Ui.idle();
        Ui.clickText(plan, "确定");
        // The second plan may take at most 10,000 − 4,000 = 6,000.
        assertEquals("当前最大可输入金额：6,000", ((TextView) inDialog(R.id.tv_total)).getText().toString());
        Ui.clickText(plan, "完成");
        assertTrue(Ui.texts(plan).contains("回款计划合计:10,000"));
        Ui.click(plan, R.id.btn_save);
        // Saving closes the plan screen.
        Ui.waitUntil("saved", plan::isFinishing);
        List<ReceiverPlanBean> plans = ReceiverPlanDataSource.getInstance(plan).loadList(k.getGuid(), false);
        assertEquals(2, plans.size());
        // Plans come back in entry order, the first one on the deal day, day(-3).
        assertEquals(day(-3) + "=4000.0", plans.get(0).getDate() + "=" + plans.get(0).getMoney());
        // The expected date comes from the same work-day routine applied to the deal day, so the
        // 10 typed in counts work days.
        String tenWorkDays = CalendarUtils.getDayStr(CalendarUtils.addDateByWorkDay(CalendarUtils.getInstance(CalendarUtils.getDay(day(-3))), 10));
        assertEquals(tenWorkDays + "=6000.0", plans.get(1).getDate() + "=" + plans.get(1).getMoney());
    }

    /**
     * A frame contract starts at fee 0; adding a 3,000 receivable with a photo raises its fee to
     * 3,000, its timeline entry opens a preview, and saving again from 编辑 without a new photo
     * keeps the stored file name.
     */
    @Test
    public void receivableEntryOfAFrameContractIsStoredAndPreviewed() throws Exception {
        Ui.register("13920000007", "secret1", "星河贸易");
        Contract k = Ui.contract(2, "乙公司", "外包合同", 0, day(-3));
        Activity detail = open(ContractDetailActivity.class, null, "DATA_ID", k.getGuid());
        waitFor(detail, "外包合同");
        Ui.click(detail, R.id.rl_add_toreceive);
        Activity entry = Ui.next();
        Ui.type(entry, R.id.et_fee, "3000");
        // takePhoto and pickPhoto are the photo helpers shared with the invoice tests, called
        // around the add-photo click.
        InvoiceJobsTest.takePhoto();
        Ui.click(entry, R.id.rl_add);
        InvoiceJobsTest.pickPhoto(entry);
        Ui.click(entry, R.id.btn_submit);
        Ui.waitUntil("saved", entry::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The contract fee now equals its one receivable.
        assertEquals(3000, ContractDataSource.getInstance().loadOnlyDetail(k.getGuid()).getFee(), 0);
        Activity again = open(ContractDetailActivity.class, null, "DATA_ID", k.getGuid());
        waitFor(again, "3,000");
        Ui.clickText(again, "增加应收款");
        Activity preview = Ui.next();
        waitFor(preview, "外包合同", "3,000");
        // 编辑, then 保存 with no new photo: the entry keeps its photo.
        Receivable stored = ToReceivableDataSource.getInstance(preview).query(k.getGuid()).get(0);
        // The file name stored for the entry before editing, compared again after the save.
        String photo = stored.getFileRelationshipTb(true).getFileName();
        Ui.clickText(preview, "编辑");
        Activity edit = Ui.next();
        waitFor(edit, "3,000");
        Ui.click(edit, R.id.btn_submit);
        Ui.waitUntil("saved", edit::isFinishing);
        assertEquals(photo, stored.getFileRelationshipTb(true).getFileName());
    }

    /**
     * Records a 4,000 receipt from the receive home against three 3,000 plans (−40, 0 and +40
     * days), then checks it in the detail, the receipt view, the home stats, the month grid, the
     * received list and the statistics screen.
     */
    @Test
    public void recordedCollectionShowsInListsCalendarAndStatistics() throws Exception {
        Activity main = Ui.register("13920000008", "secret1", "星河贸易");
        Contract k = Ui.contract("乙公司", "物业合同", 9000, day(-60), day(-40) + "=3000", day(0) + "=3000", day(40) + "=3000");
        Ui.click(main, R.id.rdo_receive);
        drain();
        Ui.click(main, R.id.btn_add_receiver);
        Activity in = Ui.next();
        Ui.click(in, R.id.ll_contract_name);
        Activity pick = Ui.next();
        waitFor(pick, "物业合同");
        Ui.clickText(pick, "物业合同");
        Ui.result(in, pick);
        // Picking the contract shows all 9,000 as still to collect.
        waitFor(in, "当前待收款：9,000");
        InvoiceJobsTest.takePhoto();
        Ui.click(in, R.id.rl_add);
        InvoiceJobsTest.pickPhoto(in);
        Ui.type(in, R.id.et_receivedFee, "4000");
        Ui.click(in, R.id.ll_receive_method);
        // Accepts the preselected receipt method, which later shows as 银行转账.
        Ui.clickText(in, "确定");
        Ui.click(in, R.id.btn_submit);
        Ui.waitUntil("saved", in::isFinishing);
        Activity detail = Ui.next();
        // 4,000 received and 9,000 − 4,000 = 5,000 left.
        waitFor(detail, "物业合同", "4,000", "5,000");
        Ui.clickText(detail, "到账一笔应收款");
        Activity receipt = Ui.next();
        waitFor(receipt, "物业合同", "4,000", day(0), "银行转账");
        // Switching tabs away and back reloads the receive home with the new receipt.
        Ui.click(main, R.id.rdo_operation);
        Ui.click(main, R.id.rdo_receive);
        // 待收 drops to 5,000 and overdue to 0, so the 4,000 clears the 3,000 overdue plan and the
        // remaining 1,000 comes off today's plan.
        Ui.waitUntil("stats", () -> Ui.texts(main).stream().anyMatch(t -> t.replaceAll("\\s+", " ").equals("合同 9,000 待收 5,000(含逾期 0) 开票 0 实收 4,000")));
        waitFor(main, "到账4,000");
        Ui.waitUntil("the month grid", () -> "4,000".equals(after(main, "当月实收")));
        GridView grid = main.findViewById(R.id.gridview);
        // Position 2 of the month grid opens this month's received list.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Activity received = Ui.next();
        waitFor(received, "本月已到账", "物业合同", "收款金额：4,000元");
        Ui.click(main, R.id.ll_running_tips);
        Activity stats = Ui.next();
        waitFor(stats, "应收统计", "1个合同");
        // 已到账 4,000, 应收总额 5,000 still owed, and nothing overdue.
        assertEquals("4,000 5,000 0", after(stats, "已到账") + " " + after(stats, "应收总额") + " " + after(stats, "已逾期"));
        // The receipt keeps its photo when a later receipt has none.
        Ui.receipt(k, 1000, day(1));
        // After a second receipt with no photo, checks the file type of the entry at index 1 in
        // the detail list.
        assertEquals(3, ContractDataSource.getInstance().loadDetail(k.getGuid()).getList().get(1).getFileRelationships().getFileType());
    }

    /**
     * A receipt of 0 is refused with a toast and the screen stays open; after switching to another
     * contract, 1,000 is stored there and the first contract's receipts stay unchanged.
     */
    @Test
    public void receiptOfZeroIsRefusedAndNotStored() throws Exception {
        Ui.register("13920000009", "secret1", "星河贸易");
        Contract k = Ui.contract("乙公司", "物业合同", 9000, day(-10), day(0) + "=9000");
        // Leaves 9,000 − 6,000 = 3,000 to collect, as the screen shows.
        Ui.receipt(k, 6000, day(-1));
        Contract other = Ui.contract("乙公司", "维修合同", 5000, day(-10), day(0) + "=5000");
        // KEY_CONTRACT_UUID preselects the contract on the receipt screen.
        Activity in = open(ContainerViewActivity.class, "ACTION_IN_ACCOUNT", "KEY_CONTRACT_UUID", k.getGuid());
        waitFor(in, "当前待收款：3,000");
        Ui.click(in, R.id.ll_receive_method);
        Ui.clickText(in, "确定");
        Ui.type(in, R.id.et_receivedFee, "0");
        Ui.click(in, R.id.btn_submit);
        assertEquals(in.getString(R.string.tip_input_receivedFee_illegal), ShadowToast.getTextOfLatestToast());
        // Idles for a second so that a delayed close or save would have run before the checks.
        Ui.idleFor(1000);
        assertFalse(in.isFinishing());
        // Only the earlier 6,000 receipt is stored.
        assertEquals(1, ReceiverDataSource.getInstance(in).loadList(k.getGuid()).size());
        // Another contract picked after the refusal takes the receipt.
        Ui.click(in, R.id.ll_contract_name);
        Activity pick = Ui.next();
        waitFor(pick, "维修合同");
        Ui.clickText(pick, "维修合同");
        Ui.result(in, pick);
        waitFor(in, "当前待收款：5,000");
        Ui.type(in, R.id.et_receivedFee, "1000");
        Thread.sleep(1000); // 保存 takes no second tap within a second of the first
        Ui.click(in, R.id.btn_submit);
        Ui.waitUntil("saved", in::isFinishing);
        // The new receipt went to 维修合同 only.
        assertEquals(1, ReceiverDataSource.getInstance(in).loadList(k.getGuid()).size());
        assertEquals(1, ReceiverDataSource.getInstance(in).loadList(other.getGuid()).size());
    }

    /**
     * Overdue, expected and to-collect screens sum the plans: today's 3,000 plan from the grid,
     * the overdue 2,000 less the 500 received, a frame contract's receivables, the all-overdue
     * filter, the next-7-days range after a refresh, and a frame contract's status after a covered
     * receivable is deleted.
     */
    @Test
    public void toCollectOverdueAndExpectedScreensSumThePlans() throws Exception {
        Activity main = Ui.register("13920000010", "secret1", "星河贸易");
        Contract k = Ui.contract("乙公司", "物业合同", 9000, day(-60), day(-40) + "=2000", day(0) + "=3000", day(40) + "=4000");
        Ui.receipt(k, 500, day(0));
        Ui.click(main, R.id.rdo_receive);
        waitFor(main, "当月待收");
        drain();
        GridView grid = main.findViewById(R.id.gridview);
        // Position 0 of the month grid opens the plan list that holds today's plan.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity toCollect = Ui.next();
        assertTrue(toCollect instanceof HuiKuanPlanActivity);
        waitFor(toCollect, "物业合同", day(0), "3,000");
        // Each receivable of a frame contract replans it: its former plans are deleted, not overdue.
        Contract frame = Ui.contract(2, "乙公司", "外包合同", 0, day(-60));
        // Inserts two receivables dated 30 days ago straight through the data source, 700 and then
        // 800.
        for (double fee : new double[]{700, 800}) {
            Receivable receivable = new Receivable();
            receivable.setContractUUID(frame.getGuid());
            receivable.setFee(fee);
            receivable.setToreceiveTime(day(-30));
            ToReceivableDataSource.getInstance(main).insert(receivable);
        }
        Activity overdue = open(HuiKuanOutofDateActivity.class, null);
        // The 2,000 plan from 40 days ago shows as 1,500 overdue, which is 2,000 less the 500
        // received.
        waitFor(overdue, "物业合同", day(-40), "1,500", "逾期40天", "外包合同", "700", "800");
        // 700 appears exactly once.
        assertEquals(1, java.util.Collections.frequency(Ui.texts(overdue), "700"));
        Activity expected = open(ExpectReceivedActivity.class, null);
        // This month's to-collect stays at today's 3,000 plan while the 500 shows as received.
        assertEquals("3,000", after(expected, "本月待收"));
        assertEquals("500", after(expected, "本月已到账"));
        // The all-overdue list shows the overdue plans, not this month's.
        Activity allOverdue = Ui.start(HuiKuanPlanActivity.class, new Intent(RuntimeEnvironment.getApplication(), HuiKuanPlanActivity.class)
                .putExtra("type", ReceiverPlanEnum.FILTER_TYPE_ALL_OVER_DUE.getValue()));
        // The ReceiverPlanEnum type extra selects all overdue plans, so the 40-day-old plan is
        // listed.
        waitFor(allOverdue, "物业合同", day(-40));
        // After 未来7天 a pull to refresh still lists the next 7 days, not a plan elsewhere in that month.
        LocalDate week = LocalDate.now().plusDays(7);
        // A date in the same month as today + 7 but outside the next seven days: that month's last
        // day, or its 1st when today + 7 is itself the last day; for example, today + 7 on the
        // 20th of a 30-day month gives the 30th.
        String outside = (week.getDayOfMonth() < week.lengthOfMonth() ? week.withDayOfMonth(week.lengthOfMonth()) : week.withDayOfMonth(1)).toString();
        // One plan falls inside the range (day 3) and one outside it.
        Ui.contract("丙公司", "保洁合同", 3000, day(-1), day(3) + "=1000", outside + "=2000");
        Activity plans = open(HuiKuanPlanActivity.class, "ACTION_TO_RECEIVE");
        Ui.click(plans, R.id.rl_select_date_range);
        // Sets the range picker in the dialog to value 1, which this test expects to give the next
        // 7 days.
        StatisticsJobsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(1);
        Ui.clickText(plans, "确定");
        Ui.waitUntil("the next 7 days", () -> Ui.texts(plans).contains(day(3)) && !Ui.texts(plans).contains(outside));
        View list = StatisticsJobsTest.find(plans.getWindow().getDecorView(), XRecyclerView.class);
        // Feeds the list a 600-pixel downward drag (y from 100 to 700 at x 100) as down, move and
        // up events, which the list takes as a pull to refresh.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
        }
        // Lets the refresh finish before the list is checked.
        Ui.idle();
        waitFor(plans, day(3));
        assertFalse(Ui.texts(plans).contains(outside));
        // Deleting a receivable the receipts now cover leaves the frame contract open until its end date.
        Ui.receipt(frame, 700, day(0));
        ToReceivableDataSource receivables = ToReceivableDataSource.getInstance(main);
        // Deletes the 800 receivable and leaves the 700 one, which the receipt covers.
        for (Receivable receivable : receivables.query(frame.getGuid())) {
            if (receivable.getFee() == 800) receivables.delete(receivable.getGuid(), frame.getGuid());
        }
        assertEquals(ContractStatus.HASCHECKEDIN.getValue(), ContractDataSource.getInstance().loadOnlyDetail(frame.getGuid()).getStatus());
    }

    /**
     * A cycle contract of 1,000 per month over 12 periods stores a 12,000 fee and 12 plans on the
     * 1st, and raising the period amount to 2,000 rewrites the fee; a frame contract with a 2,000
     * prepay stores one prepay plan; a cycle contract made with no cycle terms stores no plans.
     */
    @Test
    public void cycleContractPlansEachPeriodAndFrameContractPlansItsPrepay() throws Exception {
        Ui.register("13920000011", "secret1", "星河贸易");
        // The editor receives the customer directly, so no customer picker is needed; the same
        // intent is reused later for the frame contract.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditContractActivity.class).setAction("ACTION_DO")
                .putExtra("DATA_CUSTOMER", Ui.customer("甲公司"));
        Activity cycle = Ui.start(EditContractActivity.class, intent);
        Ui.type(cycle, R.id.et_contract_name, "租赁合同");
        Ui.click(cycle, R.id.rdo_cycle);
        Ui.click(cycle, R.id.tv_time);
        Ui.clickText(cycle, "确定");
        Ui.click(cycle, R.id.tv_cycle_type);
        // The two confirmations accept the preselected cycle type and day, which show as 每月 and
        // 每月1号.
        Ui.clickText(cycle, "确定");
        Ui.clickText(cycle, "确定");
        Ui.type(cycle, R.id.et_cycle_fee, "1000");
        waitFor(cycle, "每月", "每月1号", "回款期数：12");
        Ui.click(cycle, R.id.btn_submit);
        Ui.waitUntil("saved", () -> !ContractDataSource.getInstance().loadAllList("租赁合同").isEmpty());
        Contract k = ContractDataSource.getInstance().loadAllList("租赁合同").get(0);
        // 12 periods × 1,000 = 12,000.
        assertEquals(12000, k.getFee(), 0);
        List<ReceiverPlanBean> plans = ReceiverPlanDataSource.getInstance(cycle).loadList(k.getGuid(), false);
        assertEquals(12, plans.size());
        for (ReceiverPlanBean plan : plans) {
            assertEquals(1000, plan.getMoney(), 0);
            assertTrue(plan.getDate(), plan.getDate().endsWith("-01"));
        }
        // A changed period amount replaces the old cycle terms, and the edit screen shows the new ones.
        Activity edit = open(EditContractActivity.class, "ACTION_EDIT", "DATA_ID", k.getGuid());
        waitFor(edit, "租赁合同", "1,000");
        Ui.type(edit, R.id.et_cycle_fee, "2000");
        Ui.click(edit, R.id.btn_submit);
        // Confirms the dialog that the changed cycle terms bring up.
        Ui.clickText(edit, "确定");
        // 12 periods × 2,000 = 24,000.
        Ui.waitUntil("updated", () -> ContractDataSource.getInstance().loadAllList("租赁合同").get(0).getFee() == 24000);
        waitFor(open(EditContractActivity.class, "ACTION_EDIT", "DATA_ID", k.getGuid()), "租赁合同", "2,000");
        Activity frame = Ui.start(EditContractActivity.class, intent);
        Ui.type(frame, R.id.et_contract_name, "外包合同");
        Ui.click(frame, R.id.rdo_frame);
        Ui.click(frame, R.id.tv_time);
        Ui.clickText(frame, "确定");
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        end.add(Calendar.DATE, -1);
        // The preselected term runs from today to one year later less one day, so a term starting
        // on the 10th ends on the 9th of the same month the next year.
        waitFor(frame, "合同期限", day(0), CalendarUtils.getDayStr(end.getTime()));
        Ui.type(frame, R.id.et_prepay, "2000");
        Ui.click(frame, R.id.ll_prepay_time);
        Ui.clickText(frame, "确定");
        Ui.click(frame, R.id.btn_submit);
        Ui.waitUntil("saved", () -> !ContractDataSource.getInstance().loadAllList("外包合同").isEmpty());
        Contract f = ContractDataSource.getInstance().loadAllList("外包合同").get(0);
        assertEquals(2000, f.getFee(), 0);
        plans = ReceiverPlanDataSource.getInstance(frame).loadList(f.getGuid(), false);
        assertEquals(1, plans.size());
        // The prepay plan is dated on the preselected prepay day, today, for the full 2,000, with
        // the remark 合同预收款.
        assertEquals(day(0) + " 2000.0 合同预收款", plans.get(0).getDate() + " " + plans.get(0).getMoney() + " " + plans.get(0).getRemark());
        // A cycle contract with no cycle terms is stored without plans.
        Contract bare = Ui.contract(1, "乙公司", "租赁合同二", 0, day(0));
        assertEquals("租赁合同二", ContractDataSource.getInstance().loadOnlyDetail(bare.getGuid()).getName());
        assertTrue(ReceiverPlanDataSource.getInstance(frame).loadList(bare.getGuid(), false).isEmpty());
    }
}
