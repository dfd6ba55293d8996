/*
 * Drives the Mine tab and each screen reachable from it through Robolectric, checking both what
 * the UI shows and what the server's tables (read through CompanyJobsTest.table) end up holding.
 * Most tests start with mine, which logs a user in and switches to the Mine tab; they then act
 * through the Ui helpers and read outcomes from the latest toast, the latest dialog, the next
 * queued intent or a server row found by rowBy. dialog and started always look at the most recent
 * dialog or the next queued intent, so a test dismisses or drains older ones before relying on
 * them. overFreeLimit and direct edits to the company row put the company into the sync-refused
 * and VIP states.
 */
package com.sylatia.revenue;

import static com.sylatia.revenue.CompanyJobsTest.main;
import static com.sylatia.revenue.CompanyJobsTest.open;
import static com.sylatia.revenue.CompanyJobsTest.table;
import static com.sylatia.revenue.CompanyJobsTest.tap;
import static com.sylatia.revenue.CompanyJobsTest.toast;
import static com.sylatia.revenue.CompanyJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.service.CrazyService;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.GuideActivity;
import com.sylatia.revenue.ui.SuggestActivity;
import com.sylatia.revenue.ui.company.MyVIPActivity;
import com.sylatia.revenue.ui.company.VIPActivity;
import com.sylatia.revenue.ui.team.TeamManageActivity;
import com.sylatia.revenue.ui.user.AccountSafeActivity;
import com.sylatia.revenue.ui.user.BindPhoneActivity;
import com.sylatia.revenue.ui.user.ExportListActivity;
import com.sylatia.revenue.ui.user.ForgetPwdActivity;
import com.sylatia.revenue.ui.user.ScanLoginInfoActivity;
import com.sylatia.revenue.ui.user.SettingActivity;
import com.sylatia.revenue.ui.user.UserInfoActivity;
import com.sylatia.revenue.ui.user.WebviewAcitivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Storage;
import com.tencent.upgrade.core.UpgradeManager;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

/** The Mine tab and the screens it opens. */
public class MineJobsTest extends AppTest {

    /**
     * Robolectric's most recently created dialog, which may already be dismissed or left over from
     * an earlier step, so callers check isShowing themselves.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * True only when the latest dialog exists, is showing, and one of the strings Ui.texts
     * collects from its window's decor view equals this text exactly.
     */
    static boolean dialogShows(String text) {
        return dialog() != null && dialog().isShowing() && Ui.texts(dialog().getWindow().getDecorView()).contains(text);
    }

    /**
     * Takes the next queued intent and returns its target class name, or null when none is queued;
     * since the intent is consumed, a second call sees the one after it.
     */
    static String started() {
        Intent next = Ui.nextIntent();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Puts the company past the free version's limit on the server (10 pacts), where sync needs VIP. */
    static void overFreeLimit(Activity main) throws Exception {
        // Each row's uuid is also its key in the pact table, e.g. i = 3 gives key authCode-pact-3
        // with id 900003, so calling this twice in one test overwrites the same ten rows rather
        // than adding ten more.
        String authCode = AppContext.getInstance().getAuthCode();
        for (int i = 0; i < 10; i++) {
            JsonObject pact = new JsonObject();
            pact.addProperty("id", 900000 + i);
            pact.addProperty("uuid", authCode + "-pact-" + i);
            pact.addProperty("authCode", authCode);
            pact.addProperty("isValid", 1);
            table("pact").add(authCode + "-pact-" + i, pact);
        }
        // Resuming the main activity makes it re-check the company's state; the wait then blocks
        // until checkCompanyCanSync turns false.
        Ui.resume(main);
        Ui.waitUntil("the sync refusal", () -> !AppContext.getInstance().checkCompanyCanSync());
    }

    /** The server's row of this table that the user made, or null. */
    static JsonObject rowBy(String table, String phone) throws Exception {
        // Scans every row and keeps the last whose userID equals that user's server id, so with
        // several matches the last key in iteration order wins; returns null when none match.
        JsonObject found = null;
        for (String key : table(table).keySet()) {
            JsonObject row = table(table).getAsJsonObject(key);
            if (row.get("userID").equals(user(phone).get("id"))) found = row;
        }
        return found;
    }

    /**
     * Logs the user in with a company of the given name, then selects the Mine radio button and
     * returns the main activity showing that tab.
     */
    static Activity mine(String phone) throws Exception {
        Activity main = main(phone, "我的公司");
        Ui.click(main, R.id.rdo_mine);
        return main;
    }

    /**
     * Clicks the item at this position in the grid of the latest popup window, which must already
     * be showing; the view argument is null, so the listener gets only the position and id.
     */
    static void popupItem(int position) {
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        ((GridView) share.getContentView().findViewById(R.id.mGridView)).performItemClick(null, position, position);
    }

    /**
     * Checks the profile header, then the sync button's three outcomes: starting a sync, offering
     * to stop a running one, and asking for VIP once the company is over the free limit.
     */
    @Test
    public void mineTabShowsProfileAndGatesSync() throws Exception {
        Activity main = mine("13960003801");
        // The phone is shown grouped 3-4-4 after its label, and an uncertified user is marked as
        // such.
        assertTrue(Ui.texts(main).contains("电话：139-6000-3801"));
        assertTrue(Ui.texts(main).contains("未认证"));
        assertTrue(Ui.texts(main).contains("01"));
        Ui.runServices();
        // The first sync must finish and the company must be allowed to sync before a click on the
        // button starts a new one; the short idle lets the UI settle after the wait.
        Ui.waitUntil("the first sync", () -> SyncStatusController.isSyncFinished(true) && AppContext.getInstance().checkCompanyCanSync());
        Ui.idleFor(200);
        Ui.clickText(main, "立即同步");
        assertEquals("开始同步...", toast());
        // A second click while the sync runs asks whether to stop it; confirming stops it and
        // restores the button's label.
        Ui.clickText(main, "立即同步");
        assertTrue(dialogShows("正在同步，是否需要停止？"));
        Ui.clickText(main, "确定");
        assertTrue(Ui.texts(main).contains("立即同步"));

        overFreeLimit(main);
        // overFreeLimit's resume may itself leave a dialog showing; it is dismissed and remembered
        // so the next assertion proves the click created a new dialog.
        if (dialog().isShowing()) dialog().dismiss();
        Dialog before = dialog();
        // Drains every queued intent so that started() below sees only the one the purchase button
        // launches.
        while (Ui.nextIntent() != null) {
        }
        Ui.clickText(main, "立即同步");
        assertNotSame(before, dialog());
        assertTrue(dialogShows("请购买VIP服务"));
        Ui.clickText(main, "立即购买");
        assertEquals(VIPActivity.class.getName(), started());
    }

    @Test
    public void userInfoRenamesUserAndCompany() throws Exception {
        // Renames both the user and the company from UserInfoActivity and checks that the server
        // and the Mine tab pick up the new names.
        Activity main = mine("13960003901");
        Activity info = tap(main, "编辑资料");
        assertTrue(info instanceof UserInfoActivity);
        // Waits for the profile screen's data to load before reading or typing into it.
        CompanyJobsTest.loaded();
        assertTrue(Ui.texts(info).contains("13960003901"));
        Ui.type(info, R.id.et_name, "张小明");
        Ui.type(info, R.id.et_company_name, "明日贸易");
        Ui.click(info, R.id.btn_right);
        Ui.waitUntil("the save", info::isFinishing);
        // The two saves are asynchronous, so the server rows are polled; the checked exception
        // from user() is rethrown unchecked because the lambda cannot throw it.
        Ui.waitUntil("both saves", () -> {
            try {
                return "张小明".equals(user("13960003901").get("username").getAsString())
                        && "明日贸易".equals(CompanyJobsTest.company().get("name").getAsString());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The first resume makes the app reload the login user; the second, once AppContext holds
        // the new name, redraws the tab with it.
        Ui.resume(main);
        Ui.waitUntil("the reloaded user", () -> "张小明".equals(AppContext.getInstance().getLoginUser().getUserName()));
        Ui.resume(main);
        assertTrue(Ui.texts(main).contains("张小明"));
        // The header also shows a shorter form of the new name, its last two characters.
        assertTrue(Ui.texts(main).contains("小明"));
    }

    @Test
    public void accountSafety() throws Exception {
        // Walks account safety: failing third-party binding, password and phone changes confirmed
        // by SMS code, the VIP-only data clear, and account deletion.
        Activity main = mine("13960004001");
        Activity settings = tap(main, "设置");
        Activity safe = open(settings, R.id.rl_account_safe);
        assertTrue(safe instanceof AccountSafeActivity);
        assertTrue(Ui.texts(safe).contains("13960004001"));
        Ui.click(safe, R.id.rl_wechat);
        // Both social bindings fail with the same message, and the WeChat row still offers binding
        // afterwards.
        assertEquals("绑定出错：第三方登录不可用，请重试！", toast());
        Ui.click(safe, R.id.rl_qq);
        assertEquals("绑定出错：第三方登录不可用，请重试！", toast());
        assertTrue(Ui.texts(safe).contains("绑定后可微信一键登录"));

        Ui.click(safe, R.id.rl_modify_pwd);
        // The password change reuses ForgetPwdActivity with the ACTION_EDIT action; the test
        // starts the activity from the recorded intent, since Robolectric only records
        // startActivity calls.
        Intent pwd = Ui.nextIntent();
        assertEquals(ForgetPwdActivity.class.getName(), pwd.getComponent().getClassName());
        assertEquals("ACTION_EDIT", pwd.getAction());
        Activity modify = Ui.start(ForgetPwdActivity.class, pwd);
        Ui.click(modify, R.id.btn_send_code);
        // A code must have been issued for this phone by the send-code click just above before it
        // can be read and typed.
        Ui.type(modify, R.id.et_code, AccountJobsTest.code("13960004001"));
        Ui.type(modify, R.id.et_pwd, "secret2");
        Ui.click(modify, R.id.btn_submit);
        Ui.waitUntil("the change", () -> dialogShows("密码修改成功"));
        Ui.clickText(modify, "确定");
        // The session stays valid after the change: a second change, of the phone, checks the new password.
        Ui.click(safe, R.id.rl_change_phone);
        // The phone change reuses BindPhoneActivity with the action change, and the code is
        // requested for the new number.
        Intent phone = Ui.nextIntent();
        assertEquals(BindPhoneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("change", phone.getAction());
        Activity change = Ui.start(BindPhoneActivity.class, phone);
        Ui.type(change, R.id.et_phone, "13960004002");
        Ui.click(change, R.id.btn_send_code);
        Ui.type(change, R.id.et_code, AccountJobsTest.code("13960004002"));
        Ui.type(change, R.id.et_pwd, "secret2");
        Ui.click(change, R.id.btn_submit);
        Ui.waitUntil("the phone change", change::isFinishing);
        assertEquals("手机号修改成功", toast());

        Ui.click(safe, R.id.rl_clear_data);
        // Without VIP the clear only asks to upgrade, and confirming opens VIPActivity instead of
        // clearing anything.
        assertTrue(dialogShows("抱歉，此为VIP专属功能，是否现在升级？"));
        Ui.clickText(safe, "确定");
        assertEquals(VIPActivity.class.getName(), started());
        // Marked VIP in the server's store (the shop is never paid): 清除除客户外所有数据 keeps the customers, clears the rest.
        CompanyJobsTest.company().addProperty("vipLevel", 2);
        CompanyJobsTest.company().addProperty("vipTime", LocalDate.now().plusYears(1).toString());
        // A customer and a contract are made locally and synced, so the contract's server row
        // exists before the clean; the contracts object is the live table, re-read by each wait
        // below.
        Customer customer = CustomerJobsTest.addCustomer("老客户", Customer.ContactType.Customer);
        String contract = CustomerJobsTest.addContract(customer, 500, LocalDate.now().toString()).getGuid();
        JsonObject contracts = table("contract");
        AppContext.getInstance().startSync();
        CustomerJobsTest.syncUntil("the contract stored", () -> contracts.has(contract));
        Ui.resume(main);
        // The app must see the VIP state before the clear is offered rather than refused.
        Ui.waitUntil("the VIP state", () -> AppContext.getInstance().checkCompanyIsVip());
        Ui.click(safe, R.id.rl_clear_data);
        Ui.clickText(safe, "清除除客户外所有数据");
        Ui.clickText(safe, "确认清除");
        // Cleaning marks rows invalid with isValid 0 instead of removing them, so the contract row
        // is still readable while the customer row keeps isValid 1.
        Ui.waitUntil("the clean", () -> contracts.getAsJsonObject(contract).get("isValid").getAsInt() == 0);
        assertEquals(1, table("customer").getAsJsonObject(customer.getGuid()).get("isValid").getAsInt());
        assertTrue(dialogShows("数据已清除，请重新登录"));
        dialog().dismiss();

        // Deletion sets the user's status to 2 on the server; the user is looked up by the second
        // phone because the number was changed above, and the app then logs out and returns to the
        // guide.
        Ui.click(safe, R.id.rl_delete_account);
        Ui.clickText(safe, "确认注销");
        Ui.waitUntil("the ban", () -> {
            try {
                return user("13960004002").get("status").getAsInt() == 2;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(GuideActivity.class.getName(), started());
        assertFalse(AppContext.getInstance().isAlreadyLogin());
    }

    @Test
    public void settingsSwitchesCacheNotesUpdateAndLogout() throws Exception {
        // A returning user, who accepted the agreement on an earlier run: the app's start has set up the upgrade SDK.
        UpgradeManager.getInstance().init(RuntimeEnvironment.getApplication(), null);
        Activity main = mine("13960004101");
        Activity settings = tap(main, "设置");
        assertTrue(settings instanceof SettingActivity);
        // chk_switch toggles Wi-Fi-only sync: turning it on offers a choice, and picking the Wi-Fi
        // option writes false under the key; turning it off writes true without a dialog.
        CheckBox wifiOnly = settings.findViewById(R.id.chk_switch);
        Ui.click(settings, R.id.chk_switch);
        Ui.clickText(settings, "仅WiFi下同步");
        // Each getBoolean default is the opposite of the expected value, so the assertion fails if
        // the key was never written.
        assertFalse(Storage.getBoolean("SYNCDATA_WIFI_AUTO_GPRS_DATA", true));
        assertTrue(wifiOnly.isChecked());
        Ui.click(settings, R.id.chk_switch);
        assertTrue(Storage.getBoolean("SYNCDATA_WIFI_AUTO_GPRS_DATA", false));
        assertFalse(wifiOnly.isChecked());
        // A finger on the stop-self-start box checks it once.
        CheckBox selfStart = settings.findViewById(R.id.chk_stop_self_start);
        InvoiceJobsTest.tap(selfStart);
        assertTrue(selfStart.isChecked());
        // Checking the box stops CrazyService, which the application shadow records as the next
        // stopped service.
        assertEquals(CrazyService.class.getName(), shadowOf(settings.getApplication()).getNextStoppedService().getComponent().getClassName());

        Ui.click(settings, R.id.rl_clear_cache);
        Ui.clickText(settings, "确定");
        assertEquals("清除成功", toast());

        // The release-notes link ends with the app's version; the page is then fetched over HTTP
        // to check that it is HTML naming that same version.
        Ui.click(settings, R.id.rl_version_intro);
        Intent notes = Ui.nextIntent();
        assertEquals(WebviewAcitivity.class.getName(), notes.getComponent().getClassName());
        assertTrue(notes.getStringExtra("DATA_TEXT").endsWith("/releases/?device=android&v=1.06.0704"));
        HttpURLConnection page = (HttpURLConnection) new URL(notes.getStringExtra("DATA_TEXT")).openConnection();
        assertTrue(page.getContentType().startsWith("text/html"));
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("版本 1.06.0704"));

        Ui.click(settings, R.id.rl_version);
        // With the upgrade SDK set up, the version check reports that the app is already current.
        assertEquals("当前已是最新版本", toast());

        Ui.click(settings, R.id.btn_exit);
        // Logging out needs confirmation, after which the guide opens and AppContext no longer
        // holds a login.
        assertTrue(dialogShows("确定要退出登录吗？"));
        Ui.clickText(settings, "确定");
        assertEquals(GuideActivity.class.getName(), started());
        assertFalse(AppContext.getInstance().isAlreadyLogin());

        // Back on the guide the user accepts the agreement and logs in: the next start brings up one-tap login, push and upgrades.
        Activity guide = Ui.start(GuideActivity.class, null);
        ((CheckBox) guide.findViewById(R.id.chk_agreements)).setChecked(true);
        SyncJobsTest.login("13960004101", "secret1");
        AppContext.getInstance().initThirdSDK();
        assertNotNull(AppContext.getInstance().getUMVerifyHelper());
    }

    @Test
    public void feedbackIsStoredByTheServer() throws Exception {
        // An empty submission is refused with a toast; the filled one closes the screen, and the
        // server row keeps the content with the phone that was prefilled on the screen.
        Activity main = mine("13960004201");
        Activity suggest = tap(main, "意见反馈");
        assertTrue(suggest instanceof SuggestActivity);
        assertTrue(Ui.texts(suggest).contains("13960004201"));
        Ui.click(suggest, R.id.btn_save);
        assertEquals("请填写您的宝贵意见", toast());
        Ui.type(suggest, R.id.et_content, "希望增加按客户导出");
        Ui.click(suggest, R.id.btn_save);
        Ui.waitUntil("the feedback", suggest::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject feedback = rowBy("feedback", "13960004201");
        assertEquals("希望增加按客户导出", feedback.get("content").getAsString());
        assertEquals("13960004201", feedback.get("telephone").getAsString());
    }

    @Test
    public void scanLoginConfirmsTheWebLogin() throws Exception {
        // A cancelled capture leaves the login button hidden and writes no row; a result carrying
        // the scene token shows the button, and confirming stores that token with status 1.
        Activity main = mine("13960004301");
        Activity scan = tap(main, "扫码登录");
        assertTrue(scan instanceof ScanLoginInfoActivity);
        Ui.click(scan, R.id.btn_to_scan);
        Intent capture = Ui.nextIntent();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // receiveResult delivers the result to the scan screen as if CaptureActivity had returned
        // it.
        shadowOf(scan).receiveResult(capture, Activity.RESULT_CANCELED, null);
        Ui.idle();
        assertEquals(View.GONE, scan.findViewById(R.id.btn_login).getVisibility());
        assertEquals(null, rowBy("scan_login", "13960004301"));

        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", "web-scene-token-1"));
        Ui.waitUntil("the login button", () -> scan.findViewById(R.id.btn_login).getVisibility() == View.VISIBLE);
        Ui.click(scan, R.id.btn_login);
        Ui.waitUntil("the confirmation", scan::isFinishing);
        assertEquals("登录成功", toast());
        JsonObject row = rowBy("scan_login", "13960004301");
        assertEquals("web-scene-token-1", row.get("sceneToken").getAsString());
        assertEquals(1, row.get("status").getAsInt());
    }

    @Test
    public void exportIsListedSharedAndDeleted() throws Exception {
        // Validation runs in order: empty email, malformed email, missing time range, then an end
        // date before the range's start; only after these does the export go through.
        Activity main = mine("13960004401");
        Activity export = tap(main, "导出数据");
        Ui.click(export, R.id.btn_submit);
        assertEquals("请输入正确的邮箱地址", toast());
        Ui.type(export, R.id.et_email, "boss@example");
        Ui.click(export, R.id.btn_submit);
        assertEquals("请填写正确的邮箱格式", toast());
        Ui.type(export, R.id.et_email, "boss@example.com");
        Ui.click(export, R.id.btn_submit);
        assertEquals("请选择数据时间", toast());
        Ui.clickText(export, "最近30天");
        TextView end = export.findViewById(R.id.tv_end_time);
        assertEquals(CalendarUtils.getTime("yyyy.MM.dd"), end.getText().toString());
        // The 30-day range sets the end to today; forcing it back to an earlier day leaves the end
        // before the start.
        end.setText("2020.01.01");
        Ui.click(export, R.id.btn_submit);
        assertEquals("请选择正确的数据时间", toast());
        Ui.clickText(export, "最近30天");
        Ui.clickText(export, "全部数据");
        // 全部数据 opens a dialog with a number picker; value 1 selects the kind whose label then
        // shows, and the server row records exportType 2 for it.
        StatisticsJobsTest.find(dialog().getWindow().getDecorView(), NumberPicker.class).setValue(1);
        Ui.clickText(export, "确定");
        assertTrue(Ui.texts(export).contains("应付数据"));
        Ui.click(export, R.id.btn_submit);
        Ui.waitUntil("the export", export::isFinishing);
        assertEquals("导出成功", toast());
        JsonObject row = rowBy("contract_export", "13960004401");
        assertEquals("boss@example.com", row.get("email").getAsString());
        assertEquals("2", row.get("exportType").getAsString());

        // After a successful export the export list is started.
        Activity list = Ui.next();
        assertTrue(list instanceof ExportListActivity);
        Ui.waitUntil("the export row", () -> Ui.texts(list).contains("分享"));
        Ui.clickText(list, "分享");
        // Item 3 of the share popup copies the export's link, which is then read back from the
        // clipboard.
        popupItem(3);
        assertEquals(row.get("url").getAsString(), CompanyJobsTest.clip());

        Ui.click(list, R.id.btn_right);
        // The unchecked-box character is the row's selection mark in edit mode; clicking it
        // selects the row for deletion.
        Ui.clickText(list, "☐");
        Ui.click(list, R.id.btn_delete);
        Ui.clickText(list, "确定");
        Ui.waitUntil("the deletion", () -> "删除成功".equals(toast()));
        // row was fetched before the deletion, yet its status now reads 0, so the server changes
        // that same JsonObject in place.
        assertEquals(0, row.get("status").getAsInt());
        Ui.waitUntil("the empty list", () -> !Ui.texts(list).contains("分享"));
    }

    @Test
    public void vipIsListedButNeverPaid() throws Exception {
        // Buying needs a level; picking VIP and two years shows the prices, and the payment ends
        // cancelled, leaving a trade row with status 1 and vipSet 2 while the company stays
        // non-VIP.
        Activity main = mine("13960004801");
        Activity vip = tap(main, "我的VIP");
        assertTrue(vip instanceof VIPActivity);
        Ui.waitUntil("the levels", () -> Ui.texts(vip).contains("VIP会员"));
        Ui.click(vip, R.id.btn_buy);
        assertEquals("请先选择会员级别", toast());
        Ui.clickText(vip, "VIP会员");
        assertTrue(Ui.texts(vip).contains("2年"));
        Ui.clickText(vip, "2年");
        // The two prices are joined with three spaces in the collected text, so the whole list is
        // turned into one string to match them.
        assertTrue(Ui.texts(vip).toString().contains("596   796"));
        Ui.click(vip, R.id.btn_buy);
        Ui.waitUntil("the payment's end", () -> dialogShows("支付被取消"));
        Ui.clickText(vip, "继续支付");
        assertFalse(dialogShows("支付被取消"));
        JsonObject trade = rowBy("vip_trade", "13960004801");
        assertEquals(1, trade.get("tradeStatus").getAsInt());
        assertEquals("2", trade.get("vipSet").getAsString());
        Ui.resume(main);
        Ui.idleFor(500);
        assertFalse(AppContext.getInstance().checkCompanyIsVip());

        // Over the free limit, backing out of VIPActivity asks the user to log in again instead of
        // closing; queued intents are drained so started() sees the guide that follows.
        overFreeLimit(main);
        Activity locked = Ui.start(VIPActivity.class, null);
        locked.onBackPressed();
        assertTrue(dialogShows("确定要重新登录吗？"));
        while (Ui.nextIntent() != null) {
        }
        Ui.clickText(locked, "重新登录");
        assertEquals(GuideActivity.class.getName(), started());
    }

    @Test
    public void vipCompanyOpensMyVipAndProjects() throws Exception {
        Activity main = mine("13960004802");
        // The shop is never paid: the test marks the company VIP in the server's store, as a paid order would.
        String until = LocalDate.now().plusYears(1).toString();
        CompanyJobsTest.company().addProperty("vipLevel", 2);
        CompanyJobsTest.company().addProperty("vipTime", until);
        Ui.resume(main);
        Ui.waitUntil("the VIP state", () -> AppContext.getInstance().checkCompanyIsVip());
        Activity vip = tap(main, "我的VIP");
        assertTrue(vip instanceof MyVIPActivity);
        // Waits until the current level's card shows its expiry date and the renew label.
        Ui.waitUntil("the current level", () -> Ui.texts(vip).containsAll(List.of("到期时间：" + until, "续费")));
        // Each of the five cards (a spacer follows them) shows its art, and its second line (到期时间 on
        // the current level's) fits whole inside it.
        Ui.idle();
        ViewGroup head = vip.findViewById(R.id.ll_head);
        for (int i = 0; i < 5; i++) {
            ViewGroup card = (ViewGroup) head.getChildAt(i);
            TextView line = card.findViewById(R.id.tv_level_description);
            assertNotNull(card.getBackground());
            assertNotNull(((ImageView) card.findViewById(R.id.img_level_icon)).getDrawable());
            // The line's top plus its laid-out text height must not pass the card's inner bottom
            // edge, i.e. the text is not clipped.
            assertTrue(line.getTop() + line.getLayout().getHeight() <= card.getHeight() - card.getPaddingBottom());
        }

        // From the operation tab the project list opens ContainerViewActivity with
        // ACTION_INDEX_FRAGMENT.
        Ui.click(main, R.id.rdo_operation);
        Ui.click(main, R.id.tv_xmlb);
        Intent projects = Ui.nextIntent();
        assertEquals(ContainerViewActivity.class.getName(), projects.getComponent().getClassName());
        assertEquals("ACTION_INDEX_FRAGMENT", projects.getAction());
    }

    @Test
    public void shareFailsAndPraiseAsksAfterTwentyOpens() throws Exception {
        // SettingActivity is created and destroyed 19 times without the praise dialog; the 20th
        // creation is kept and shows it, and refusing sets usePercent to 0.
        for (int open = 1; open <= 20; open++) {
            ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
            Ui.idle();
            if (open < 20) {
                // Allows no dialog, a hidden one, or a showing one without the refuse button, so
                // only the praise dialog fails the check.
                assertTrue(dialog() == null || !dialog().isShowing() || dialog().findViewById(R.id.btn_refuse) == null);
                c.pause().stop().destroy();
            }
        }
        assertTrue(dialog().isShowing());
        assertTrue(dialog().findViewById(R.id.btn_prase_bad).isShown());
        dialog().findViewById(R.id.btn_refuse).performClick();
        assertEquals(0, AppContext.getInstance().getUsePercent());

        Activity main = mine("13960004901");
        Ui.clickText(main, "分享给朋友");
        popupItem(0);
        // Share item 0 fails with a toast.
        assertEquals("分享失败", toast());
    }

    @Test
    public void newEmployeeSeesTheHomeContractsAndMineFigures() throws Exception {
        // The employee first gets a company of their own, then joins the boss's team through an
        // invite link and an approval, and on logging in again sees zero figures on home,
        // contracts and Mine.
        main("13960005001", "员工原公司");
        Activity boss = main("13960005002", "员工团队");
        // The boss must be certified, as AppContext reports, before the invite is made.
        CompanyJobsTest.certify(boss);
        Ui.resume(boss);
        Ui.waitUntil("the certified user", () -> AppContext.getInstance().isAuth());
        CompanyJobsTest.invite(boss);
        // The employee applies with the invite link the boss's invite left on the clipboard.
        CompanyJobsTest.apply(CompanyJobsTest.clip(), "13960005001");
        Activity team = Ui.start(TeamManageActivity.class, null);
        Ui.waitUntil("the request", () -> Ui.texts(team).contains("待审批"));
        Activity treat = tap(team, "待审批");
        Ui.clickText(treat, "员工");
        Ui.click(treat, R.id.btn_agree);
        Ui.waitUntil("the approval", treat::isFinishing);
        Activity main = SyncJobsTest.login("13960005001", "secret1");
        Ui.click(main, R.id.rdo_receive);
        // Runs of whitespace are collapsed to single spaces, so line breaks and padding between
        // the figures do not matter.
        Ui.waitUntil("the home's figures", () -> Ui.texts(main).stream().anyMatch(t -> t.replaceAll("\\s+", " ").startsWith("合同 0 待收 0")));
        Ui.click(main, R.id.rdo_contract);
        Ui.waitUntil("the empty contract list", () -> Ui.texts(main).containsAll(List.of("应收单(0)", "立即添加合同")));
        Ui.click(main, R.id.rdo_mine);
        Ui.waitUntil("the Mine figures", () -> Ui.texts(main).containsAll(List.of("员工", "0个合同", "0笔回款计划")));
    }
}
