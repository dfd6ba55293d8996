/*
 * Drives the payables screens end to end under Robolectric: each test registers a fresh account
 * with its own phone number, opens the 应付 tab and works through pacts, their payment plans and
 * entries, expenses, categories and statistics. It clicks views and then checks the texts shown,
 * the toasts and the stored rows. Shared helpers cover the steps that recur: first-visit set-up,
 * building a pact with a new supplier, passing a finished screen's result back to the screen that
 * started it, and reaching views inside the dialogs and picker wheels the screens open. Screens
 * are taken in the order the clicks start them, so each helper leaves that order as the caller
 * expects.
 */
package com.sylatia.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.PayDataSource;
import com.sylatia.revenue.data.local.PayableCategoryDataSource;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.remote.UserDataSource;
import com.sylatia.revenue.databaseEntity.ExpendTableDao;
import com.sylatia.revenue.databaseEntity.PactTableDao;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.newpay.ChoosePayListActivity;
import com.sylatia.revenue.ui.newpay.EditPayHuikuanPlanActivity;
import com.sylatia.revenue.ui.newpay.ToPayDetailActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.Storage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Payables: the home tab, pacts with their plans and entries, expenses, categories and statistics. */
public class PayableJobsTest extends AppTest {

    /** Registers, opens the 应付 tab and confirms the category set-up the first visit asks for. */
    private static Activity payTab(String phone) throws Exception {
        // The 确定 click accepts the category set-up that the first visit to the tab shows.
        // payablesHomeFirstAsksForCategoriesThenShowsTheMonth checks that set-up itself.
        Activity main = Ui.register(phone, "secret1", "付款公司");
        Ui.click(main, R.id.rdo_pay);
        Ui.clickText(main, "确定");
        // Leaves the tab time to settle after the set-up closes, before callers read the
        // fragment's view.
        Ui.idleFor(300);
        return main;
    }

    private static View payHome(Activity main) {
        // findFragmentByTag returns null until the PayFragment is added, so this is only called
        // after the 应付 tab has been chosen.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("PayFragment").getView();
    }

    /** Hands a closed screen's result to the one that started it. */
    private static void result(Activity parent, Activity child, Intent started) {
        // Robolectric matches the result to the request by the starting intent, so the intent
        // passed must be the one captured when the child was started.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Ui.idle();
    }

    private static View dialogView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Dialogs are searched newest first, and closed ones are skipped. If two open dialogs both
        // hold the id, the later one's view is returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null) return v;
        }
        // Failing with the id, rather than returning null, makes a missing dialog show up at the
        // call instead of as a later NullPointerException.
        throw new AssertionError("no dialog shows " + id);
    }

    /** Taps the view showing this text in the topmost open dialog that has one. */
    private static void tapInDialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Searching the whole decor view lets the text match a title, a row label or a button
            // alike.
            View v = shown.get(i).isShowing() ? withText(shown.get(i).getWindow().getDecorView(), text) : null;
            // The match may be a label inside a clickable row, so the walk goes up the parents to
            // the nearest clickable view, and that view takes the click.
            if (v != null) {
                while (!v.isClickable()) v = (View) v.getParent();
                v.performClick();
                Ui.idle();
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    private static View withText(View v, String text) {
        // This is a depth-first search in child order that returns the first TextView whose
        // characters equal the text exactly. contentEquals compares the characters of any
        // CharSequence, so styled text still matches. A view that is not a ViewGroup skips the
        // loop and yields null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void waitForDialog(String text) {
        Ui.waitUntil(text, () -> {
            // Only the latest dialog is checked, so the wait ends when the dialog carrying the
            // text is the one most recently shown and is still open.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && Ui.texts(d.getWindow().getDecorView()).contains(text);
        });
    }

    /** Picks a supplier on the pact or expense screen, adding it first through the picker's 添加. */
    private static void addSupplier(Activity screen, int row, String name) throws Exception {
        // The pact or expense screen starts the supplier picker, and the picker starts the add
        // screen. Both starting intents are kept so that each result can be returned to its own
        // starter.
        Ui.click(screen, row);
        Intent pick = Ui.peekNext();
        Activity picker = Ui.next();
        Ui.click(picker, R.id.btn_add);
        Intent addIntent = Ui.peekNext();
        Activity add = Ui.next();
        Ui.type(add, R.id.et_name, name);
        Ui.click(add, R.id.btn_save);
        Ui.waitUntil("the supplier saved", () -> {
            try {
                // Any exception from running the services is rethrown unchecked, so the wait
                // condition fails instead of swallowing it. Each poll runs them again until the
                // add screen is finishing.
                Ui.runServices();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return add.isFinishing();
        });
        // Results are handed back innermost first, because the picker must hold the new supplier
        // before its own result carries it to the screen.
        result(picker, add, addIntent);
        result(screen, picker, pick);
    }

    /** Adds a non-cyclic pact of 办公场地 from the 应付 tab's 新建合同 and skips its plan; returns the edit screen. */
    private static Activity addPact(Activity main, String name, String fee) throws Exception {
        payHome(main).findViewById(R.id.btn_add_topay).performClick();
        Ui.idle();
        Activity edit = Ui.next();
        Ui.type(edit, R.id.et_contract_name, name);
        addSupplier(edit, R.id.ll_customer_name, "房东甲");
        Ui.click(edit, R.id.ll_pay_type);
        waitForDialog("请选择应付类别");
        // Index 1 on the category wheel is 办公场地 in the default order that
        // payablesHomeFirstAsksForCategoriesThenShowsTheMonth checks.
        pick(edit, 1);
        Ui.type(edit, R.id.et_money, fee);
        Ui.click(edit, R.id.btn_submit);
        Ui.waitUntil("the pact saved", edit::isFinishing);
        // Saving the pact starts the plan screen. That screen is never opened here, which is how
        // the plan is skipped.
        Ui.nextIntent();
        return edit;
    }

    /**
     * Builds a 12,000 pact, adds a new category from the picker's 编辑类别 and plans 5,000 of the fee.
     * It then checks the pact detail and the month's to-pay list, and that 标记完成 passes from the
     * paid plan to the unplanned rest.
     */
    @Test
    public void addPactWithCategoryAndPaymentPlan() throws Exception {
        Activity main = payTab("13941000001");
        payHome(main).findViewById(R.id.btn_add_topay).performClick();
        Ui.idle();
        Activity edit = Ui.next();
        Ui.type(edit, R.id.et_contract_name, "办公室租赁");
        addSupplier(edit, R.id.ll_customer_name, "房东甲");
        Ui.click(edit, R.id.ll_pay_type);
        waitForDialog("请选择应付类别");
        Ui.clickText(edit, "编辑类别");
        Intent categories = Ui.peekNext();
        // The category editor is started for a result with request code 111. The test starts that
        // intent itself, so the editor can be driven while the pact screen stays open.
        assertEquals(111, shadowOf(edit).getNextStartedActivityForResult().requestCode);
        Activity container = Ui.start(ContainerViewActivity.class, categories);
        ((EditText) container.findViewById(R.id.ll_content_custom).findViewById(R.id.et_title)).setText("装修费用");
        Ui.clickText(container, "新增");
        // Adding the category selects it on the pact screen at once, before the editor is closed.
        Ui.waitUntil("the category added", () -> "装修费用".contentEquals(((TextView) edit.findViewById(R.id.tv_pay_type)).getText()));
        container.finish();
        Ui.type(edit, R.id.et_money, "12000");
        Ui.click(edit, R.id.btn_submit);
        Ui.waitUntil("the pact saved", edit::isFinishing);
        Activity plan = Ui.next();
        assertTrue(plan instanceof EditPayHuikuanPlanActivity);
        Ui.idleFor(300);
        Ui.click(plan, R.id.tv_select_time);
        Ui.clickText(plan, "确定");
        EditText planFee = (EditText) dialogView(R.id.et_money);
        // 13,000 is more than the 12,000 pact fee, so the plan dialog refuses it with a toast and
        // stays open. The same field is then reused for 5,000.
        planFee.setText("13000");
        tapInDialog("确定");
        assertEquals("设置的金额不能大于最大可输入金额", ShadowToast.getTextOfLatestToast());
        planFee.setText("5000");
        tapInDialog("确定");
        Ui.click(plan, R.id.btn_save);
        Ui.clickText(plan, "确定");
        Ui.waitUntil("the plan saved", plan::isFinishing);
        Activity detail = Ui.next();
        assertTrue(detail instanceof PactDetailActivity);
        // 12,000 less the 5,000 plan leaves 7,000 with no plan, and the detail shows that amount
        // as its own row.
        Ui.waitUntil("the pact", () -> Ui.texts(detail).containsAll(List.of("装修费用", "房东甲", "待付款：12,000", "未建付款计划  金额: 7,000")));
        assertEquals(12000, ContractPaysDataSource.getInstance(main).findLatest().getFee(), 0);
        // Tile 0 of the home grid is clicked by position with no view, which runs the grid's item
        // listener. The screen it opens must list the month's 5,000 plan.
        Ui.resume(main);
        ((GridView) payHome(main).findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        Ui.idle();
        Activity toPay = Ui.next();
        Ui.waitUntil("the month's plan", () -> Ui.texts(toPay).containsAll(List.of("本月待付", "办公室租赁", "5,000", "待付款：5,000")));
        // Only the first open plan offers 标记完成; once it is paid, the rest of the pact does.
        Ui.resume(detail);
        Ui.waitUntil("the plans", () -> Ui.texts(detail).contains("未建付款计划  金额: 7,000"));
        // Before any payment, only the 5,000 plan row offers 标记完成.
        assertEquals(1, Collections.frequency(Ui.texts(detail), "标记完成"));
        markPlanPaid(detail);
        Ui.waitUntil("the plan paid", () -> Ui.texts(detail).containsAll(List.of("已完成", "已付款：5,000")));
        assertEquals(1, Collections.frequency(Ui.texts(detail), "标记完成"));
        // The row that showed the paid plan, bound again to the open rest, offers 标记完成.
        RecyclerView plans = detail.findViewById(R.id.rv_expend_plan_list);
        // Rebinding the first holder to position 1 tests the adapter's binding code rather than
        // the rows now on screen. A holder that last showed a paid plan must get back both the
        // 标记完成 label and its enabled state.
        RecyclerView.ViewHolder row = plans.findViewHolderForAdapterPosition(0);
        plans.getAdapter().bindViewHolder(row, 1);
        TextView mark = row.itemView.findViewById(R.id.chk_select);
        assertEquals("标记完成", mark.getText().toString());
        assertTrue(mark.isEnabled());
    }

    /** 标记完成 on the pact's open plan, paid the first way offered. */
    private static void markPlanPaid(Activity detail) {
        // The first 确定 closes the way picker on its first way. tapInDialog then confirms the
        // payment dialog itself.
        Ui.clickText(detail, "标记完成");
        View payWay = dialogView(R.id.tv_pay_way);
        // The pay-way view gets its click listener only after the ways have loaded, so clicking
        // earlier would do nothing.
        Ui.waitUntil("the pay ways", payWay::hasOnClickListeners);
        payWay.performClick();
        Ui.clickText(detail, "确定");
        tapInDialog("确定");
    }

    /**
     * Same lookup as payHome for any tag, so the fragment must already be added.
     */
    private static View fragmentView(Activity main, String tag) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Returns the class of the screen that a home tile starts, without opening it. The short class
     * name is relative to the app package, hence the leading dot in the expected values.
     */
    private static String openedBy(View grid, int tile) {
        ((GridView) grid.findViewById(R.id.gridview)).performItemClick(null, tile, tile);
        Ui.idle();
        return Ui.nextIntent().getComponent().getShortClassName();
    }

    /**
     * On the first visit the tab shows the category set-up with seven defaults in a fixed order.
     * After it is confirmed, the empty month view appears, three tiles open their list screens,
     * and tapping the tab again leaves the set-up fragment hidden.
     */
    @Test
    public void payablesHomeFirstAsksForCategoriesThenShowsTheMonth() throws Exception {
        Activity main = Ui.register("13941000002", "secret1", "付款公司");
        Ui.click(main, R.id.rdo_pay);
        View categories = fragmentView(main, "PayCategoryManageFragment");
        // Waiting for both 新增 and the last default, 法务费用, makes sure the list has filled before it
        // is read.
        Ui.waitUntil("the categories", () -> Ui.texts(categories).containsAll(List.of("新增", "法务费用")));
        List<String> seen = Ui.texts(categories);
        assertEquals("应付管理", seen.get(0));
        int first = seen.indexOf("商品成本");
        // The defaults are compared as a run starting at 商品成本, so texts around them do not matter.
        // Other tests pick by this order, with index 1 for 办公场地 and index 2 for 人力资源.
        assertEquals(List.of("商品成本", "办公场地", "人力资源", "行政费用", "差旅费用", "销售费用", "法务费用"), seen.subList(first, first + 7));
        Ui.clickText(main, "确定");
        View pay = payHome(main);
        Ui.waitUntil("the month", () -> Ui.texts(pay).containsAll(List.of("支出统计：0", "当月待付", "当月实付", "对比上月支出", "当月预计支出", "新建合同", "记支出")));
        assertEquals(".ui.newpay.PayOrderListActivity", openedBy(pay, 0));
        assertEquals(".ui.newpay.PayListActivity", openedBy(pay, 1));
        assertEquals(".ui.newpay.ToPayOrderListActivity", openedBy(pay, 3));
        Ui.click(main, R.id.rdo_pay);
        // The set-up fragment stays added but hidden, so findFragmentByTag still finds it.
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("PayCategoryManageFragment").isHidden());
    }

    /**
     * Records a 3,000 expense against a 12,000 pact. It then checks the expense in the day's list,
     * the month's paid sum, the expense detail and the paid list opened from tv_tip.
     */
    @Test
    public void recordedExpenseShowsInListsCalendarAndSums() throws Exception {
        Activity main = payTab("13941000003");
        addPact(main, "办公室租赁", "12000");
        Ui.resume(main);
        payHome(main).findViewById(R.id.btn_add_pay).performClick();
        Ui.idle();
        Activity rec = Ui.next();
        // The pact chooser returns its choice as a result, which fills the outstanding 12,000 on
        // the expense screen.
        Ui.click(rec, R.id.btn_choose_order);
        Intent choose = Ui.peekNext();
        Activity chooser = Ui.next();
        Ui.waitUntil("the pacts", () -> Ui.texts(chooser).contains("办公室租赁"));
        Ui.clickText(chooser, "办公室租赁");
        result(rec, chooser, choose);
        Ui.waitUntil("the pact's sums", () -> Ui.texts(rec).contains("待付：12,000"));
        Ui.type(rec, R.id.et_fee, "3000");
        Ui.click(rec, R.id.ll_pay_method);
        // 确定 accepts the pay-way picker on its first way, which the detail below shows as 银行转账.
        Ui.clickText(rec, "确定");
        Ui.click(rec, R.id.btn_submit);
        Ui.waitUntil("the expense saved", rec::isFinishing);
        Ui.resume(main);
        View pay = payHome(main);
        Ui.waitUntil("the day's expense", () -> Ui.texts(pay).containsAll(List.of("支出3,000", "支出统计：3,000")));
        List<String> seen = Ui.texts(pay);
        // The month's paid total is the text that follows the 当月实付 label. The list item clicked
        // next, at position 0, is the day's only expense.
        assertEquals("3,000", seen.get(seen.indexOf("当月实付") + 1));
        ((ListView) pay.findViewById(R.id.mListView)).performItemClick(null, 0, 0);
        Activity detail = Ui.next();
        Ui.waitUntil("the expense detail", () -> Ui.texts(detail).containsAll(List.of("房东甲", "办公室租赁", "办公场地", "3,000", "银行转账")));
        pay.findViewById(R.id.tv_tip).performClick();
        Ui.idle();
        Activity paid = Ui.next();
        Ui.waitUntil("the paid list", () -> Ui.texts(paid).containsAll(List.of("实付款", "办公室租赁", "3,000")));
    }

    /**
     * Opens an 8,000 pact from the pact list and checks that the attachments and expense screens
     * receive its uuid. It then pays the plan in full, after which 记支出 is refused because nothing
     * is left to pay.
     */
    @Test
    public void pactDetailMarksPlanPaidAndOpensAttachmentsAndExpense() throws Exception {
        Activity main = payTab("13941000004");
        addPact(main, "设备采购", "8000");
        Ui.resume(main);
        payHome(main).findViewById(R.id.btn_right).performClick();
        Ui.idle();
        Activity pacts = Ui.next();
        Ui.waitUntil("the pacts", () -> Ui.texts(pacts).containsAll(List.of("应付单(1)", "设备采购", "合同总额：8,000", "待付款：8,000")));
        Ui.clickText(pacts, "设备采购");
        Activity detail = Ui.next();
        Ui.waitUntil("the pact", () -> Ui.texts(detail).contains("未建付款计划  金额: 8,000"));
        // DATA_ID carries the pact's uuid. The attachments screen must get it under DATA_ID, and
        // the expense screen under KEY_PACT_UUID.
        String uuid = detail.getIntent().getStringExtra("DATA_ID");
        Ui.click(detail, R.id.tv_right);
        Intent attachments = Ui.nextIntent();
        assertEquals(".ui.contracts.AttachmentsActivity", attachments.getComponent().getShortClassName());
        // The attachments screen is started with DATA_TYPE 2 for a pact; 0 is only the default
        // this read falls back to.
        assertEquals(2, attachments.getIntExtra("DATA_TYPE", 0));
        assertEquals(uuid, attachments.getStringExtra("DATA_ID"));
        Ui.click(detail, R.id.btn_record);
        Activity expense = Ui.next();
        assertEquals(uuid, expense.getIntent().getStringExtra("KEY_PACT_UUID"));
        Ui.waitUntil("the pact's sums", () -> Ui.texts(expense).containsAll(List.of("房东甲", "待付：8,000", "办公场地")));
        // When started from a pact, the expense screen keeps ivbtn_remove_empty hidden.
        assertEquals(View.GONE, expense.findViewById(R.id.ivbtn_remove_empty).getVisibility());
        expense.finish();
        markPlanPaid(detail);
        Ui.waitUntil("the plan paid", () -> Ui.texts(detail).containsAll(List.of("已付款：8,000", "待付款：0", "已完成", "银行转账")));
        Ui.click(detail, R.id.btn_record);
        // With 待付款 at 0, btn_record answers with this toast.
        assertEquals("当前没有待付款的费用", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the to-pay detail straight from the saved pact's guid and marks its plan paid with the
     * second way. It checks that the single expense row stores that way and that ivbtn_left closes
     * the screen.
     */
    @Test
    public void toPayDetailOpensAndMarksPlanPaidWithChosenWay() throws Exception {
        Activity main = payTab("13941000011");
        addPact(main, "设备采购", "8000");
        // The detail is started directly with the latest pact's guid, not reached through a list.
        Activity detail = Ui.start(ToPayDetailActivity.class, new Intent().putExtra("DATA_ID", ContractPaysDataSource.getInstance(main).findLatest().getGuid()));
        Ui.waitUntil("the pact", () -> Ui.texts(detail).containsAll(List.of("设备采购", "待付款：8,000", "标记完成")));
        Ui.clickText(detail, "标记完成");
        TextView payWay = (TextView) dialogView(R.id.tv_pay_way);
        Ui.waitUntil("the pay ways", payWay::hasOnClickListeners);
        // As the picker leaves it for its second way, 支付宝.
        payWay.setText("支付宝");
        // The tag holds the way's index, and the text its label. Both are set because the stored
        // way is checked against ReceiveWays.ALIPAY below.
        payWay.setTag(1);
        tapInDialog("确定");
        ExpendTableDao expenses = AppContext.getInstance().getDaoSession().getExpendTableDao();
        // Confirming must write exactly one expense row, for the 8,000 plan.
        Ui.waitUntil("the expense", () -> expenses.count() == 1);
        assertEquals(ReceiveWays.ALIPAY.getValue(), expenses.loadAll().get(0).getExpendWay());
        Ui.click(detail, R.id.ivbtn_left);
        assertTrue(detail.isFinishing());
    }

    /**
     * Reads the selected categories from storage, not from the views, so the result reflects what
     * the screen has saved.
     */
    private static List<String> selectedCategories(Activity a) {
        List<String> names = new ArrayList<>();
        for (PayableCategory c : PayableCategoryDataSource.getInstance(a).querySelected()) {
            names.add(c.getName());
        }
        return names;
    }

    /**
     * Adds a custom category, has a duplicate of a system name refused, renames the added category
     * and deselects a system one. It checks the stored selection and the tick images.
     */
    @Test
    public void expenseCategoriesAddRenameAndSelect() throws Exception {
        Activity main = Ui.register("13941000005", "secret1", "付款公司");
        HaoUiUtil.goExpendCatetory(main);
        Activity screen = Ui.next();
        ViewGroup system = screen.findViewById(R.id.ll_content);
        ViewGroup custom = screen.findViewById(R.id.ll_content_custom);
        // Seven system rows, plus one blank custom row in which a new name is typed.
        Ui.waitUntil("the defaults", () -> system.getChildCount() == 7 && custom.getChildCount() == 1);
        assertTrue(Ui.texts(screen).containsAll(List.of("支付分类", "商品成本", "法务费用")));
        // The names of system rows cannot be edited.
        assertTrue(!system.getChildAt(0).findViewById(R.id.et_title).isEnabled());
        ((EditText) custom.getChildAt(0).findViewById(R.id.et_title)).setText("装修费用");
        custom.getChildAt(0).findViewById(R.id.tv_add).performClick();
        // After an add, the new category takes custom row 0 and a fresh blank row is added at
        // index 1.
        Ui.waitUntil("the category added", () -> custom.getChildCount() == 2);
        assertTrue(selectedCategories(screen).contains("装修费用"));
        EditText blank = custom.getChildAt(1).findViewById(R.id.et_title);
        blank.setText("差旅费用");
        custom.getChildAt(1).findViewById(R.id.tv_add).performClick();
        // A name equal to a system category, here 差旅费用, is refused with a toast and not stored.
        Ui.waitUntil("the refusal", () -> "不能添加重复类型".equals(ShadowToast.getTextOfLatestToast()));
        EditText added = custom.getChildAt(0).findViewById(R.id.et_title);
        // The added row is focused, as a user tapping into it would, before its new name is saved
        // with btn_ok.
        added.requestFocus();
        Ui.idle();
        added.setText("装修材料");
        custom.getChildAt(0).findViewById(R.id.btn_ok).performClick();
        Ui.waitUntil("the category renamed", () -> selectedCategories(screen).contains("装修材料"));
        assertTrue(!selectedCategories(screen).contains("装修费用"));
        // Row 4 is 差旅费用 in the default order, and tapping its tick deselects it.
        system.getChildAt(4).findViewById(R.id.iv_chk).performClick();
        Ui.waitUntil("the category unselected", () -> !selectedCategories(screen).contains("差旅费用"));
        // Seven defaults, plus 装修材料, minus 差旅费用, leave seven selected.
        assertEquals(7, selectedCategories(screen).size());
        // Row 0 must show the select_checked image and row 4 the select_normal image.
        assertTrue(tick(system, 0).sameAs(((BitmapDrawable) screen.getDrawable(R.mipmap.select_checked)).getBitmap()));
        assertTrue(tick(system, 4).sameAs(((BitmapDrawable) screen.getDrawable(R.mipmap.select_normal)).getBitmap()));
    }

    /** The picture the row's tick shows. */
    private static Bitmap tick(ViewGroup rows, int row) {
        // getCurrent resolves a state-list drawable to the image for the view's present state
        // before its bitmap is taken.
        return ((BitmapDrawable) ((ImageView) rows.getChildAt(row).findViewById(R.id.iv_chk)).getDrawable().getCurrent()).getBitmap();
    }

    /** Turns the wheel of the picker that shows, then confirms it. */
    private static void pick(Activity a, int index) {
        // The wheel is found by position in the latest dialog: the content view, its first child,
        // that view's third child, then its first child. The index counts from 0, so pick(a, 14)
        // selects the fifteenth entry, as in 每月15号.
        NumberPicker wheel = (NumberPicker) ((ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2)).getChildAt(0);
        // NumberPicker.setValue does not call the value-change listener, so the choice takes
        // effect only when 确定 reads the wheel.
        wheel.setValue(index);
        Ui.clickText(a, "确定");
    }

    /**
     * Records an 800 expense with a new category and a photo, then changes the amount to 900. It
     * checks that the photo survives the edit, a sync and the loss of its local copy, and that the
     * month and year statistics show 900 under the new category.
     */
    @Test
    public void expenseStatisticsByCategory() throws Exception {
        Activity main = payTab("13941000006");
        payHome(main).findViewById(R.id.btn_add_pay).performClick();
        Ui.idle();
        Activity rec = Ui.next();
        Ui.type(rec, R.id.et_fee, "800");
        Ui.click(rec, R.id.ll_type);
        waitForDialog("请选择支出类别");
        Ui.clickText(rec, "编辑类别");
        // The editor intent started from 编辑类别 is opened here directly, so the expense screen stays
        // open behind it.
        Activity categories = Ui.start(ContainerViewActivity.class, Ui.nextIntent());
        View blank = categories.findViewById(R.id.ll_content_custom);
        ((EditText) blank.findViewById(R.id.et_title)).setText("培训费用");
        Ui.clickText(categories, "新增");
        Ui.waitUntil("the category added", () -> "培训费用".contentEquals(((TextView) rec.findViewById(R.id.tv_type)).getText()));
        categories.finish();
        InvoiceJobsTest.takePhoto();
        Ui.click(rec, R.id.rl_add);
        InvoiceJobsTest.pickPhoto(rec);
        Ui.click(rec, R.id.ll_pay_method);
        pick(rec, 1);
        Ui.click(rec, R.id.btn_submit);
        Ui.waitUntil("the expense saved", rec::isFinishing);
        Ui.resume(main);
        View pay = payHome(main);
        Ui.waitUntil("the day's expense", () -> Ui.texts(pay).contains("支出800"));
        ((ListView) pay.findViewById(R.id.mListView)).performItemClick(null, 0, 0);
        Activity detail = Ui.next();
        Ui.waitUntil("the expense detail", () -> Ui.texts(detail).contains("培训费用"));
        Ui.click(detail, R.id.btn_right);
        Activity edit = Ui.next();
        Ui.waitUntil("the expense loaded", () -> Ui.texts(edit).contains("800"));
        Ui.type(edit, R.id.et_fee, "900");
        Ui.click(edit, R.id.btn_submit);
        Ui.clickText(edit, "确定");
        Ui.waitUntil("the expense saved", edit::isFinishing);
        // Only the amount changed: the photo stays, and still shows once synced.
        assertEquals("the photo stays valid", 1, new FileRelationshipsDbHelper(main).queryByForeignUUID(detail.getIntent().getStringExtra("DATA_ID")).getIsValid());
        AppContext.getInstance().startSync();
        SyncJobsTest.syncDone();
        Ui.resume(detail);
        Bitmap shown = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
        // Comparing against img_no_image shows that a real picture is displayed, not the
        // placeholder.
        assertTrue("付款详情 shows the photo", !shown.sameAs(((BitmapDrawable) detail.getDrawable(R.mipmap.img_no_image)).getBitmap()));
        // Without the local copy, as on another phone, 付款详情 downloads the photo and shows it.
        new File(PayDataSource.getInstance(main).getExpendByUUID(detail.getIntent().getStringExtra("DATA_ID")).getFileEntity().getFilePath()).delete();
        Ui.resume(detail);
        // The downloaded photo must give the same bitmap as the local one showed before the
        // delete.
        Ui.waitUntil("the downloaded photo", () -> shown.sameAs(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.iv_photo)).getDrawable()).getBitmap()));
        HaoUiUtil.goPayStatistic(main);
        Activity stats = Ui.next();
        Ui.waitUntil("the totals", () -> Ui.texts(stats).containsAll(List.of("当月支出：900", "培训费用")));
        List<String> seen = Ui.texts(stats);
        // Each category's total is the text that follows its name, and a category with no spending
        // shows --.
        assertEquals("900", seen.get(seen.indexOf("培训费用") + 1));
        assertEquals("--", seen.get(seen.indexOf("商品成本") + 1));
        // tv_year switches the statistics from the month to the year.
        Ui.click(stats, R.id.tv_year);
        Ui.waitUntil("the year's totals", () -> Ui.texts(stats).contains("当年累计支出：900"));
    }

    /**
     * Builds a frame pact with a monthly reminder on day 15 and adds a 2,000 payable entry through
     * 新增待付款. It checks the entry row and its preview, and that editing and saving the pact keeps
     * the reminder day.
     */
    @Test
    public void framePactTakesPayableEntries() throws Exception {
        Activity main = payTab("13941000007");
        payHome(main).findViewById(R.id.btn_add_topay).performClick();
        Ui.idle();
        Activity edit = Ui.next();
        Ui.click(edit, R.id.rdo_frame);
        Ui.type(edit, R.id.et_contract_name, "劳务外包");
        addSupplier(edit, R.id.ll_customer_name, "人力公司");
        Ui.click(edit, R.id.ll_pay_type);
        waitForDialog("请选择应付类别");
        // Index 2 on the category wheel is 人力资源.
        pick(edit, 2);
        Ui.click(edit, R.id.chk_switch_remind_check);
        Ui.click(edit, R.id.tv_remind_check_type);
        // The first wheel sets the period, with index 0 for 每月. The second sets the day, where
        // index 14 gives 每月15号, stored as "15".
        pick(edit, 0);
        pick(edit, 14);
        assertTrue(Ui.texts(edit).containsAll(List.of("每月", "每月15号")));
        Ui.click(edit, R.id.btn_submit);
        Ui.waitUntil("the pact saved", edit::isFinishing);
        assertEquals("15", ContractPaysDataSource.getInstance(main).findLatest().getRemindDate());
        Activity detail = Ui.start(PactDetailActivity.class, new Intent().putExtra("DATA_ID", ContractPaysDataSource.getInstance(main).findLatest().getGuid()));
        // A frame pact starts with nothing owed, so 待付款 is 0 until entries are added.
        Ui.waitUntil("the pact", () -> Ui.texts(detail).containsAll(List.of("新增待付款", "人力资源", "人力公司", "待付款：0")));
        Ui.click(detail, R.id.tv_add_plan);
        Activity entry = Ui.next();
        Ui.type(entry, R.id.et_fee, "2000");
        Ui.click(entry, R.id.tv_time);
        Ui.clickText(entry, "确定");
        Ui.type(entry, R.id.et_remark, "十二月人工");
        Ui.click(entry, R.id.btn_submit);
        Ui.waitUntil("the entry saved", entry::isFinishing);
        Ui.resume(detail);
        // Entry rows show the date, then （第1笔） for the first entry, then the grouped amount.
        String row = CalendarUtils.getTime("yyyy-MM-dd") + "（第1笔）  金额: 2,000";
        Ui.waitUntil("the entry", () -> Ui.texts(detail).containsAll(List.of(row, "待付款：2,000")));
        Ui.clickText(detail, row);
        Activity preview = Ui.next();
        Ui.waitUntil("the entry's detail", () -> Ui.texts(preview).containsAll(List.of("十二月人工", "劳务外包", "2,000")));
        // 编辑 and 保存 with the reminder left alone keep its day.
        Ui.click(detail, R.id.btn_modify);
        Activity again = Ui.next();
        Ui.waitUntil("the pact loaded", () -> Ui.texts(again).contains("每月15号"));
        Ui.click(again, R.id.btn_submit);
        Ui.clickText(again, "确定");
        Ui.waitUntil("the pact saved again", again::isFinishing);
        assertEquals("15", ContractPaysDataSource.getInstance(main).findLatest().getRemindDate());
    }

    /**
     * Saves ten pacts and syncs them until the server's status refuses more. Then both the home
     * tab's 新建合同 and the chooser's btn_add show the VIP prompt instead of starting a screen.
     */
    @Test
    public void tenthPactNeedsVip() throws Exception {
        Activity main = payTab("13941000008");
        addPact(main, "第一单", "100");
        Ui.resume(main);
        // The first pact's supplier is reused, so the nine pacts saved directly need no picker.
        String supplier = ContractPaysDataSource.getInstance(main).findLatest().getCustomerUuid();
        // Pacts 2 to 10 are saved through the data source, making ten in all with the first.
        for (int i = 2; i <= 10; i++) {
            Pact pact = new Pact();
            pact.setName("第" + i + "单");
            Customer customer = new Customer();
            customer.setGuid(supplier);
            pact.setCustomer(customer);
            pact.setDealTime(CalendarUtils.getTime("yyyy-MM-dd"));
            pact.setFee(100);
            ContractPaysDataSource.getInstance(main).saveBean(pact);
        }
        PactTableDao pacts = AppContext.getInstance().getDaoSession().getPactTableDao();
        // The wait ends when no pact row has Subversion 0. A new sync starts whenever the previous
        // one has finished, so rows saved during a sync are still sent.
        Ui.waitUntil("the pacts synced", () -> {
            try {
                if (SyncStatusController.isSyncFinished(true)) AppContext.getInstance().startSync();
                Ui.runServices();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return pacts.queryBuilder().where(PactTableDao.Properties.Subversion.eq(0)).count() == 0;
        });
        // The company status is reloaded until LOGIN_COMPANY_CAN_SYNC reads false, the state in
        // which the prompt below is expected.
        Ui.waitUntil("the server's answer", () -> {
            UserDataSource.getInstance().loadCompanySyncStatus();
            return !Storage.getBoolean("LOGIN_COMPANY_CAN_SYNC");
        });
        // Screens started earlier, which the user has left, are not the ones in question.
        while (Ui.nextIntent() != null) {
            Ui.idle();
        }
        payHome(main).findViewById(R.id.btn_add_topay).performClick();
        Ui.idle();
        // The click starts no screen, and the prompt shows in its place.
        assertEquals(null, Ui.peekNext());
        waitForDialog("请购买VIP服务");
        Activity chooser = Ui.start(ChoosePayListActivity.class, null);
        // Clearing the shown dialogs makes the next wait see only a prompt raised by the chooser,
        // not the one left from the home tab.
        ShadowDialog.reset();
        Ui.click(chooser, R.id.btn_add);
        waitForDialog("请购买VIP服务");
        assertEquals(null, Ui.peekNext());
    }

    /**
     * Against an 8,000 pact, it checks the refusals for too large and zero payments, for a fee
     * below what is paid and for deleting a paid pact. It also checks that a removed photo is not
     * stored and that 标记完成 offers the earlier way and pays the rest.
     */
    @Test
    public void pactPaymentRules() throws Exception {
        Activity main = payTab("13941000009");
        addPact(main, "仓库租赁", "8000");
        Pact saved = ContractPaysDataSource.getInstance(main).findLatest();
        Activity detail = Ui.start(PactDetailActivity.class, new Intent().putExtra("DATA_ID", saved.getGuid()));
        Ui.waitUntil("the pact", () -> Ui.texts(detail).contains("待付款：8,000"));
        Ui.click(detail, R.id.btn_record);
        Activity rec = Ui.next();
        Ui.waitUntil("the pact's sums", () -> Ui.texts(rec).contains("待付：8,000"));
        Ui.click(rec, R.id.ll_pay_method);
        // Index 1 on the way wheel is 支付宝, the way that 标记完成 shows later.
        pick(rec, 1);
        Ui.type(rec, R.id.et_fee, "9000");
        Ui.click(rec, R.id.btn_submit);
        // 9,000 is more than the 8,000 still owed, so the submit is refused and the screen stays
        // open.
        assertEquals("付款金额不能大于待付款金额", ShadowToast.getTextOfLatestToast());
        Ui.type(rec, R.id.et_fee, "0");
        Ui.click(rec, R.id.btn_submit);
        assertEquals("支出费用不能为0", ShadowToast.getTextOfLatestToast());
        InvoiceJobsTest.takePhoto();
        Ui.click(rec, R.id.rl_add);
        InvoiceJobsTest.pickPhoto(rec);
        // The photo is attached and then removed with confirmation, so the table of file links
        // must stay empty after the save.
        Ui.click(rec, R.id.ivbtn_remove_empty);
        Ui.clickText(rec, "确定");
        Ui.type(rec, R.id.et_fee, "3000");
        Ui.click(rec, R.id.btn_submit);
        Ui.waitUntil("the expense saved", rec::isFinishing);
        assertEquals("the removed photo is not stored", 0, AppContext.getInstance().getDaoSession().getFileRelationshipTableDao().count());
        Ui.resume(detail);
        Ui.waitUntil("the payment", () -> Ui.texts(detail).contains("已付款：3,000"));
        // With a payment recorded, the pact offers 终止 and no 删除.
        assertTrue(Ui.texts(detail).contains("终止") && !Ui.texts(detail).contains("删除"));

        Ui.click(detail, R.id.btn_modify);
        Activity edit = Ui.next();
        Ui.waitUntil("the pact loaded", () -> Ui.texts(edit).contains("8,000"));
        Ui.type(edit, R.id.et_money, "1000");
        Ui.click(edit, R.id.btn_submit);
        Ui.clickText(edit, "确定");
        // 1,000 is below the 3,000 already paid, so the change is refused and the stored fee stays
        // 8,000.
        Ui.waitUntil("the refusal", () -> "应付单总额不能小于已支出总额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8000, ContractPaysDataSource.getInstance(main).findLatest().getFee(), 0);
        Ui.click(edit, R.id.btn_right);
        // btn_right on the edit screen is refused while the pact has payments.
        waitForDialog("该应付单下已有付款记录，如需删除此应付单，请先删除该应付单下的付款记录。");
        Ui.clickText(edit, "确定");
        edit.finish();

        Ui.clickText(detail, "标记完成");
        View payWay = dialogView(R.id.tv_pay_way);
        // The way offered matches the 支付宝 of the 3,000 expense, not the first way.
        assertEquals("支付宝", ((TextView) payWay).getText().toString());
        tapInDialog("确定");
        // The plan covers the remaining 5,000, which brings 已付款 to 8,000 and completes the pact.
        Ui.waitUntil("the plan paid", () -> Ui.texts(detail).containsAll(List.of("已付款：8,000", "已完成")));
        // Both payments show 支付宝.
        assertEquals(2, Collections.frequency(Ui.texts(detail), "支付宝"));
        assertEquals("only the latest payment offers 撤销", 1, Collections.frequency(Ui.texts(detail), "撤销"));
    }

    /**
     * Builds a monthly cycle pact of twelve 1,000 periods due at each month end. It checks the
     * total, and the first two plan rows against the last day of this month and of the next.
     */
    @Test
    public void cyclePactPlansEveryMonthEnd() throws Exception {
        Activity main = payTab("13941000010");
        payHome(main).findViewById(R.id.btn_add_topay).performClick();
        Ui.idle();
        Activity edit = Ui.next();
        Ui.click(edit, R.id.rdo_cycle);
        Ui.type(edit, R.id.et_contract_name, "门店租金");
        addSupplier(edit, R.id.ll_customer_name, "物业公司");
        Ui.click(edit, R.id.ll_pay_type);
        waitForDialog("请选择应付类别");
        pick(edit, 1);
        Ui.click(edit, R.id.tv_cycle_type);
        // Period index 0 gives 每月, and day index 30 gives 每月月底, as the assertion below shows.
        pick(edit, 0);
        pick(edit, 30);
        Ui.type(edit, R.id.et_cycle_fee, "1000");
        // Twelve periods of 1,000 make up the 12,000 total checked on the detail.
        assertTrue(Ui.texts(edit).containsAll(List.of("每月", "每月月底", "回款期数：12")));
        Ui.click(edit, R.id.btn_submit);
        Ui.waitUntil("the pact saved", edit::isFinishing);
        Activity detail = Ui.start(PactDetailActivity.class, new Intent().putExtra("DATA_ID", ContractPaysDataSource.getInstance(main).findLatest().getGuid()));
        // The expected first due date is the last day of the current month, taken from
        // getActualMaximum.
        Calendar monthEnd = Calendar.getInstance();
        monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
        String first = CalendarUtils.getDayStr(monthEnd.getTime(), "yyyy-MM-dd") + "（第1期）  金额: 1,000";
        // The day is reset to 1 before a month is added, so the step does not depend on the end
        // day. The next month's own last day is then set, for example 30 after a 31-day month.
        monthEnd.set(Calendar.DAY_OF_MONTH, 1);
        monthEnd.add(Calendar.MONTH, 1);
        monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
        String second = CalendarUtils.getDayStr(monthEnd.getTime(), "yyyy-MM-dd") + "（第2期）  金额: 1,000";
        Ui.waitUntil("the plans", () -> Ui.texts(detail).containsAll(List.of("合同总额（12期/1,000）", "12,000", first, second)));
    }
}
