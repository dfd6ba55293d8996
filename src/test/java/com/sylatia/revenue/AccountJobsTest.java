/*
 * Runs the account flows end to end under Robolectric against StubServer. Each test drives screens
 * through the Ui helpers, then checks the next started activity, toasts, dialog texts, stored
 * values and the server's in-memory tables. The server is seeded and read by reflection on
 * StubServer's private db field and newUser method. demo() reads the demo company from the data
 * file the server serves, so the expected sums follow that file rather than fixed numbers. Many
 * steps finish asynchronously, so tests poll with Ui.waitUntil instead of asserting at once.
 */
package com.sylatia.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylatia.HaoConnect.HaoConfig;
import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.revenue.ui.FunctionChooseActivity;
import com.sylatia.revenue.ui.GuideActivity;
import com.sylatia.revenue.ui.LauncherActivity;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.WaitingForApprovalActivity;
import com.sylatia.revenue.ui.company.CompanyActivity;
import com.sylatia.revenue.ui.customer.CustomerActivity;
import com.sylatia.revenue.ui.user.BindPhoneActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.ui.user.OpenPayableActivity;
import com.sylatia.revenue.ui.user.RegisterActivity;
import com.sylatia.revenue.ui.user.SettingActivity;
import com.sylatia.revenue.ui.user.WebviewAcitivity;
import com.sylatia.revenue.utils.Storage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

/** The account jobs: launch, guide, logins, register, passwords, phone, company, approval, modes, web pages. */
public class AccountJobsTest extends AppTest {

    @Test
    public void launcherRoutesByTargetAndLogin() throws Exception {
        // A new user (no target stored) and demo without a company key go to the guide.
        assertEquals(GuideActivity.class, launch());
        Storage.saveString("ACTION_TARGET", "TARGET_DEMO_USE");
        assertEquals(GuideActivity.class, launch());

        // A server-only user has no company, so after login the launcher routes to company setup.
        // The wait makes sure the login has finished before the next launch.
        serverUser("13910000101", "pw0101");
        login(Ui.start(LoginActivity.class, null), "13910000101", "pw0101");
        Ui.waitUntil("the company screen", () -> Ui.peekNext() != null);
        assertEquals(CompanyActivity.class, launch());

        // A registered user with a company goes straight to the main screen.
        Ui.register("13910000102", "pw0102", "启航商贸");
        assertEquals(MainActivity.class, launch());
    }

    @Test
    public void guideAsksForAgreementBeforeLogin() throws Exception {
        Activity guide = Ui.start(GuideActivity.class, null);
        Ui.click(guide, R.id.btn_register);
        // The tests read the dialog's message at index 1 of its texts.
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", dialogTexts().get(1));
        Ui.clickText(guide, "取消");
        // Cancelling neither starts a screen nor ticks the agreement box.
        assertNull(Ui.peekNext());
        assertFalse(((CheckBox) guide.findViewById(R.id.chk_agreements)).isChecked());

        Ui.click(guide, R.id.btn_register);
        // Confirming records the agreement as shown and opens the login screen.
        Ui.clickText(guide, "确认");
        assertTrue(AppContext.getShowedAgreementStatus());
        assertEquals(LoginActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
    }

    @Test
    public void loginRemembersAccountAndRefusesWrongPassword() throws Exception {
        // After logging out from settings, the login screen opened with ACTION_ADD fills in the
        // last account's phone.
        Ui.register("13910000201", "pw0201", "远帆科技");
        Activity settings = Ui.start(SettingActivity.class, null);
        Ui.click(settings, R.id.btn_exit);
        Ui.clickText(settings, "确定");
        assertEquals(GuideActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());

        Activity login = Ui.start(LoginActivity.class, new Intent("ACTION_ADD"));
        assertEquals("13910000201", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
        login(login, "13910000201", "wrong");
        // A wrong password gives a toast and no navigation.
        Ui.waitUntil("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Ui.peekNext());

        login(login, "13910000201", "pw0201");
        Ui.waitUntil("the main screen", () -> Ui.peekNext() != null);
        assertEquals(MainActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
        // The logged-in user carries the company name given at registration.
        assertEquals("远帆科技", AppContext.getInstance().getLoginUser().getCompanyName());
    }

    @Test
    public void thirdPartyLoginGivesNoUser() throws Exception {
        Activity guide = Ui.start(GuideActivity.class, null);
        ((CheckBox) guide.findViewById(R.id.chk_agreements)).setChecked(true);
        // With the agreement ticked, the third-party buttons on both the guide and the login
        // screen give the same toast. No screen opens, nothing finishes and no login happens.
        Ui.click(guide, R.id.ivbtn_qq);
        assertEquals("绑定出错：第三方登录不可用，请重试！", ShadowToast.getTextOfLatestToast());
        Activity login = Ui.start(LoginActivity.class, new Intent("ACTION_ADD"));
        // Cleared so the next assertion sees the login screen's toast, not the one the guide left.
        ShadowToast.reset();
        ((CheckBox) login.findViewById(R.id.chk_agreements)).setChecked(true);
        Ui.click(login, R.id.ivbtn_wechat);
        assertEquals("绑定出错：第三方登录不可用，请重试！", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.peekNext());
        assertFalse(guide.isFinishing() || login.isFinishing() || AppContext.getInstance().isAlreadyLogin());
    }

    @Test
    public void oneTapLoginSwitchOpensPasswordLogin() throws Exception {
        // The agreement was accepted at an earlier launch, so this start brings up the one-tap SDK.
        Storage.saveBoolean("USER_HAS_SHOW_AGREEMENT", true);
        // The SDK is started after the flag is stored, as it would be at a launch where the
        // agreement was already accepted.
        AppContext.getInstance().initThirdSDK();
        Activity guide = Ui.start(GuideActivity.class, null);
        ((CheckBox) guide.findViewById(R.id.chk_agreements)).setChecked(true);
        Ui.click(guide, R.id.btn_register);
        // Lets the queued work run before checking that the password login screen comes next.
        Ui.idle();
        assertEquals(LoginActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
    }

    @Test
    public void registerStoresCompanyAndRefusesEmptyFieldsAndKnownPhone() throws Exception {
        Ui.register("13910000301", "pw0301", "青禾餐饮");
        JsonObject user = serverUserByPhone("13910000301");
        // The server keeps the MD5 of the password, not the password itself.
        assertEquals(HaoUtility.encodeMD5String("pw0301"), user.get("password").getAsString());
        // Registration creates a company keyed by the user's authCode, and the app keeps the same
        // code.
        assertEquals("青禾餐饮", server("company").getAsJsonObject(user.get("authCode").getAsString()).get("name").getAsString());
        assertEquals(user.get("authCode").getAsString(), AppContext.getInstance().getAuthCode());

        Activity register = Ui.start(RegisterActivity.class, new Intent("ACTION_ADD"));
        // Each tap on btn_tour reports the first missing or invalid field, in order: phone, phone
        // format, code.
        Ui.click(register, R.id.btn_tour);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        Ui.type(register, R.id.et_phone, "1391000");
        Ui.click(register, R.id.btn_tour);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        Ui.type(register, R.id.et_phone, "13910000301");
        Ui.click(register, R.id.btn_tour);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Asking for a code for a known phone opens a dialog that offers login instead. Its button
        // passes the phone to the login screen as the "phone" extra.
        Ui.click(register, R.id.btn_send_code);
        waitForDialog();
        assertEquals("该手机号已注册，请直接登录或找回密码", dialogTexts().get(1));
        Ui.clickText(register, "前往登录");
        Intent login = Ui.nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13910000301", login.getStringExtra("phone"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        Ui.register("13910000401", "pw0401", "北辰物流");
        Activity login = Ui.start(LoginActivity.class, new Intent("ACTION_ADD"));
        Ui.click(login, R.id.tv_forget_pwd);
        Activity forget = Ui.next();
        Ui.type(forget, R.id.et_phone, "13910000401");
        Ui.click(forget, R.id.btn_send_code);
        // code waits until the server has sent the SMS before it is typed.
        Ui.type(forget, R.id.et_code, code("13910000401"));
        Ui.type(forget, R.id.et_pwd, "new0401");
        Ui.click(forget, R.id.btn_submit);
        waitForDialog();
        // For this dialog, the success text is the first of its texts.
        assertEquals("密码重置成功", dialogTexts().get(0));

        // After the reset the old password is refused and the new one works.
        login(login, "13910000401", "pw0401");
        Ui.waitUntil("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login(login, "13910000401", "new0401");
        Ui.waitUntil("the main screen", () -> Ui.peekNext() != null);
        assertEquals(MainActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
    }

    @Test
    public void changePhoneTakesNumberFromOtherAccountAfterConfirm() throws Exception {
        Ui.register("13910000501", "pw0501", "东篱园艺");
        Ui.register("13910000502", "pw0502", "西岭建材");
        // The "change" action opens the number-change screen for the account registered last,
        // which is the logged-in one.
        Activity change = Ui.start(BindPhoneActivity.class, new Intent("change"));
        Ui.type(change, R.id.et_phone, "13910000501");
        Ui.click(change, R.id.btn_send_code);
        waitForDialog();
        // The number belongs to the first account, so a warning dialog has to be confirmed before
        // the code is used.
        assertTrue(dialogTexts().get(1).startsWith("该手机号已绑定其他账号"));
        Ui.clickText(change, "确定");
        Ui.type(change, R.id.et_code, code("13910000501"));
        Ui.type(change, R.id.et_pwd, "pw0502");
        Ui.click(change, R.id.btn_submit);
        Ui.waitUntil("the change", change::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // After the change, the server's user with this number holds the second account's company,
        // and the second account's old number is gone.
        assertEquals("西岭建材", server("company").getAsJsonObject(serverUserByPhone("13910000501").get("authCode").getAsString()).get("name").getAsString());
        assertNull(serverUserByPhone("13910000502"));
        assertEquals("13910000501", AppContext.getInstance().getLoginUser().getPhone());
    }

    @Test
    public void userWithoutCompanySetsItUp() throws Exception {
        // A server-only account has no company, so login routes to the company screen.
        serverUser("13910000601", "pw0601");
        login(Ui.start(LoginActivity.class, null), "13910000601", "pw0601");
        Ui.waitUntil("the company screen", () -> Ui.peekNext() != null);
        Activity company = Ui.next();
        // Saving checks the name first, then the registration date. Tapping 确定 in the date picker
        // accepts its default date.
        Ui.click(company, R.id.btn_save);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        Ui.type(company, R.id.et_name, "南山茶业");
        Ui.click(company, R.id.btn_save);
        assertEquals("请选择公司注册时间", ShadowToast.getTextOfLatestToast());
        Ui.click(company, R.id.et_com_reg_time);
        Ui.clickText(company, "确定");
        Ui.click(company, R.id.btn_save);
        Ui.waitUntil("the main screen", () -> Ui.peekNext() != null);
        assertEquals(MainActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
        JsonObject created = server("company").getAsJsonObject(AppContext.getInstance().getAuthCode());
        assertEquals("南山茶业", created.get("name").getAsString());
        // The new company is keyed by the app's authCode and belongs to the logged-in user's id.
        assertEquals(serverUserByPhone("13910000601").get("id").getAsLong(), created.get("userID").getAsLong());
    }

    @Test
    public void offlineCompanyIsAddedThenLoginIsAsked() throws Exception {
        // In offline mode the company is created without any user.
        Storage.saveString("ACTION_TARGET", "TARGET_OFFLINE_USE");
        Activity company = Ui.start(CompanyActivity.class, null);
        Ui.type(company, R.id.et_name, "单机工作室");
        Ui.click(company, R.id.et_com_reg_time);
        Ui.clickText(company, "确定");
        Ui.click(company, R.id.btn_save);
        Ui.waitUntil("the main screen", () -> Ui.peekNext() != null);
        JsonObject created = server("company").getAsJsonObject(Storage.getString("logined_user_auth_code"));
        assertEquals("单机工作室", created.get("name").getAsString());
        // A company created offline has userID 0.
        assertEquals(0, created.get("userID").getAsLong());
        // Opening the main screen in this mode shows a login prompt and sends the user to the
        // login screen.
        Ui.next();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
    }

    @Test
    public void demoUserGivesCompanyBeforeFirstRecord() throws Exception {
        Ui.click(Ui.start(GuideActivity.class, null), R.id.btn_tour);
        Ui.waitUntil("the main screen", () -> Ui.peekNext() != null);
        Ui.next();
        Activity customers = Ui.start(CustomerActivity.class, null);
        // The demo's first customer add asks for a company first, and that dialog refuses an empty
        // name.
        Ui.click(customers, R.id.btn_add);
        waitForDialog();
        Dialog window = ShadowDialog.getLatestDialog();
        Ui.clickText(customers, "确定");
        assertEquals("请输入公司或团队名称", ShadowToast.getTextOfLatestToast());
        ((EditText) window.findViewById(R.id.et_company)).setText("体验工坊");
        // Opens the date picker and accepts its default date before confirming.
        window.findViewById(R.id.tv_time).performClick();
        Ui.clickText(customers, "确定");
        // The positive button saves the company and closes the dialog.
        window.findViewById(R.id.mPositiveButton).performClick();
        assertFalse(window.isShowing());
        assertEquals("体验工坊", AppContext.getInstance().getLoginUser().getCompanyName());
        // The company started no later than the demo's first deal.
        String first = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The expected start is the earliest dealTime across the demo contracts and pacts, or
        // today if today is earlier. yyyy-MM-dd strings sort in date order, so they are compared
        // as strings.
        for (String table : new String[]{"contract", "pact"}) {
            for (JsonElement row : demo().getAsJsonArray(table)) {
                String day = row.getAsJsonObject().get("dealTime").getAsString();
                first = day.compareTo(first) < 0 ? day : first;
            }
        }
        assertEquals(first, Storage.getString("CASH_FLOW_TIME_SERVER"));
    }

    @Test
    public void joinRequestWaitsForApproval() throws Exception {
        Ui.register("13910000701", "pw0701", "金穗农场");
        String authCode = AppContext.getInstance().getAuthCode();
        serverUser("13910000702", "pw0702");
        // Files a request for the second account to join the first account's company directly on
        // the server, with the password as MD5.
        new URL("http://" + HaoConfig.getApiHost() + "/company_apply/add?authcode=" + authCode
                + "&telephone=13910000702&password=" + HaoUtility.encodeMD5String("pw0702")).openStream().close();

        Activity login = Ui.start(LoginActivity.class, new Intent("ACTION_ADD"));
        login(login, "13910000702", "pw0702");
        // A pending join request routes login to the waiting screen, which names the company.
        Ui.waitUntil("the waiting screen", () -> Ui.peekNext() != null);
        Activity waiting = Ui.next();
        assertTrue(waiting instanceof WaitingForApprovalActivity);
        assertTrue(Ui.texts(waiting).contains("加入【金穗农场】"));
        // Exiting from the waiting screen returns to login.
        Ui.click(waiting, R.id.tv_exit);
        assertEquals(LoginActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
    }

    @Test
    public void functionModeThenPayablesOpenedFromSuppliers() throws Exception {
        Ui.register("13910000801", "pw0801", "万象印务");
        String authCode = AppContext.getInstance().getAuthCode();
        Activity choose = Ui.start(FunctionChooseActivity.class, null);
        Ui.click(choose, R.id.btn_start);
        // Start refuses until a function is chosen. Choosing rl_yingshou stores clientType 1 on
        // the server.
        assertEquals("请选择功能", ShadowToast.getTextOfLatestToast());
        Ui.click(choose, R.id.rl_yingshou);
        Ui.click(choose, R.id.btn_start);
        Ui.waitUntil("the main screen", choose::isFinishing);
        assertEquals(1, server("company").getAsJsonObject(authCode).get("clientType").getAsInt());

        Activity main = Ui.next();
        // The app learns the mode asynchronously, so the test waits for it before opening
        // suppliers.
        Ui.waitUntil("the company mode", () -> AppContext.getInstance().getClientType() == 1);
        // The clicks are repeated inside the wait, because the offer to open payables appears only
        // after the mode has loaded.
        Ui.waitUntil("the offer to open payables", () -> {
            Ui.click(main, R.id.rdo_customer);
            Ui.clickText(main, "供应商");
            return dialogTexts().contains("确认开通");
        });
        Ui.clickText(main, "确认开通");
        Activity open = Ui.next();
        assertTrue(open instanceof OpenPayableActivity);
        Ui.click(open, R.id.tv_open_now);
        // Opening payables raises clientType to 2 on both the server and the app.
        Ui.waitUntil("the update", () -> server("company").getAsJsonObject(authCode).get("clientType").getAsInt() == 2);
        assertEquals(2, AppContext.getInstance().getClientType());
    }

    @Test
    public void demoOpensMainAndExitReturnsToGuide() throws Exception {
        Activity guide = Ui.start(GuideActivity.class, null);
        // Offline the demo data cannot load: the user is told so and stays on the guide.
        ConnectivityManager network = guide.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Ui.click(guide, R.id.btn_tour);
        assertEquals("体验数据加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.peekNext());
        // Restoring the saved network lets the second tap load the demo.
        shadowOf(network).setActiveNetworkInfo(online);
        Ui.click(guide, R.id.btn_tour);
        Ui.waitUntil("the main screen", () -> Ui.peekNext() != null);
        Activity main = Ui.next();
        assertTrue(AppContext.getInstance().isDemoUsed());
        // The demo company the stub server serves from its data file, as the tabs must sum it up.
        JsonObject demo = demo();
        // Expected header: the contract total and the amount still due (fee minus feeReceived),
        // with thousands separators. For example, fees of 1500 and 2500 with 1000 received give 合同
        // 4,000 待收 3,000(.
        double fee = 0, received = 0;
        for (JsonElement contract : demo.getAsJsonArray("contract")) {
            fee += contract.getAsJsonObject().get("fee").getAsDouble();
            received += contract.getAsJsonObject().get("feeReceived").getAsDouble();
        }
        String sums = String.format(Locale.US, "合同 %,.0f 待收 %,.0f(", fee, fee - received);
        // Runs the looper for a second before the tabs are switched.
        Ui.idleFor(1000);
        Ui.click(main, R.id.rdo_receive);
        // Runs of whitespace are collapsed, so line breaks inside the header still match.
        Ui.waitUntil("the demo contracts", () -> Ui.texts(main).stream().anyMatch(t -> t.replaceAll("\\s+", " ").startsWith(sums)));
        List<String> customers = new ArrayList<>();
        int suppliers = 0;
        // Type 1 counts as a customer. Every other type counts toward the supplier tab's count.
        for (JsonElement customer : demo.getAsJsonArray("customer")) {
            if (customer.getAsJsonObject().get("type").getAsInt() == 1) customers.add(customer.getAsJsonObject().get("name").getAsString());
            else suppliers++;
        }
        Ui.click(main, R.id.rdo_customer);
        Ui.waitUntil("the demo customers", () -> Ui.texts(main).containsAll(customers));
        assertTrue(Ui.texts(main).contains("供应商(" + suppliers + ")"));
        JsonObject pact = demo.getAsJsonArray("pact").get(0).getAsJsonObject();
        String name = pact.get("name").getAsString();
        // For the first pact, the test needs its total, the amount paid and the sum of its
        // expenses, as the pay tab and the pact list show them.
        double pactFee = pact.get("fee").getAsDouble(), paid = pact.get("feeExpend").getAsDouble(), spent = 0;
        for (JsonElement expense : pact.getAsJsonArray("expend")) spent += expense.getAsJsonObject().get("fee").getAsDouble();
        String spentText = String.format(Locale.US, "支出统计：%,.0f", spent);
        List<String> pactTexts = List.of(name, String.format(Locale.US, "合同总额：%,.0f", pactFee),
                String.format(Locale.US, "已付款：%,.0f", paid), String.format(Locale.US, "待付款：%,.0f", pactFee - paid));
        List<String> plans = new ArrayList<>();
        // Plans are numbered from 1 in data order, so the second plan reads 第2期.
        for (JsonElement plan : pact.getAsJsonArray("expendPlan")) {
            plans.add(String.format(Locale.US, "%s（第%d期）  金额: %,.0f", plan.getAsJsonObject().get("expendTime").getAsString(),
                    plans.size() + 1, plan.getAsJsonObject().get("fee").getAsDouble()));
        }
        Ui.click(main, R.id.rdo_pay);
        Ui.clickText(main, "确定");
        // The pay fragment is found by its tag, so only its own texts are searched.
        View pay = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("PayFragment").getView();
        Ui.waitUntil("the demo expense", () -> Ui.texts(pay).contains(spentText));
        pay.findViewById(R.id.btn_right).performClick();
        Activity pacts = Ui.next();
        Ui.waitUntil("the demo pact", () -> Ui.texts(pacts).containsAll(pactTexts));
        Ui.clickText(pacts, name);
        Activity detail = Ui.next();
        Ui.waitUntil("the demo payment plans", () -> Ui.texts(detail).containsAll(plans));
        Ui.click(main, R.id.rdo_mine);
        // The exit item and its confirmation have the same text, hence two taps.
        Ui.clickText(main, "退出体验");
        Ui.clickText(main, "退出体验");
        assertEquals(GuideActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
        // Exiting clears demo mode.
        assertFalse(AppContext.getInstance().isDemoUsed());
    }

    @Test
    public void webPagesShowTheirTitleAndAddress() throws Exception {
        Activity settings = Ui.start(SettingActivity.class, null);
        Ui.click(settings, R.id.rl_privacy);
        Activity privacy = Ui.next();
        assertTrue(privacy instanceof WebviewAcitivity);
        assertTrue(Ui.texts(privacy).contains("应收应付App隐私政策"));
        // Each web page shows its title and loads its address into web_view.
        assertEquals("https://www.app-site.example/privacy.php?appname=jys", shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());

        Activity guide = Ui.start(GuideActivity.class, null);
        Ui.click(guide, R.id.tv_useragreements);
        Activity agreements = Ui.next();
        assertTrue(Ui.texts(agreements).contains("应收应付App用户协议"));
        assertEquals("https://www.app-site.example/agreements.php", shadowOf((WebView) agreements.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The demo company in the stub server's data file. */
    private static JsonObject demo() {
        // Reads the file again on each call from StubServer's resources, as UTF-8.
        return JsonParser.parseReader(new InputStreamReader(StubServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("demo");
    }

    /** Starts the launcher and returns the screen it routes to. */
    private static Class<?> launch() throws Exception {
        while (Ui.nextIntent() != null) ;
        // The loop above drains intents left by earlier steps, so the next intent is the
        // launcher's route.
        Ui.start(LauncherActivity.class, null);
        // Runs the looper for two seconds so the launcher has started its route.
        Ui.idleFor(2000);
        return Class.forName(Ui.nextIntent().getComponent().getClassName());
    }

    /** Types the phone and password, ticks the agreement and taps 登录. */
    private static void login(Activity login, String phone, String password) {
        while (Ui.nextIntent() != null) ;
        // Earlier intents are drained first, so callers can treat the next intent as the result of
        // this login.
        Ui.type(login, R.id.et_phone, phone);
        Ui.type(login, R.id.et_pwd, password);
        ((CheckBox) login.findViewById(R.id.chk_agreements)).setChecked(true);
        Ui.click(login, R.id.btn_login);
    }

    /** The SMS code the server sent to this phone, once it has. */
    static String code(String phone) throws Exception {
        // Ui.smsCode throws checked exceptions, which the lambda has to wrap.
        Ui.waitUntil("the SMS code", () -> {
            try {
                return Ui.smsCode(phone) != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return Ui.smsCode(phone);
    }

    private static void waitForDialog() {
        // Waits until the latest dialog is showing with at least two texts, since tests read its
        // message at index 1.
        Ui.waitUntil("a dialog", () -> dialogTexts().size() > 1);
    }

    private static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A missing or closed dialog gives an empty list, so callers can poll it safely.
        return d == null || !d.isShowing() ? java.util.Collections.emptyList() : Ui.texts(d.getWindow().getDecorView());
    }

    /** An account made on the server side only (as a third-party login or a removed member leaves it): no company. */
    private static void serverUser(String phone, String password) throws Exception {
        // Reaches StubServer's private newUser through reflection. The password is stored as MD5,
        // the form the register test finds on the server.
        Method newUser = StubServer.class.getDeclaredMethod("newUser", String.class, String.class);
        newUser.setAccessible(true);
        newUser.invoke(null, phone, HaoUtility.encodeMD5String(password));
    }

    private static JsonObject server(String table) {
        try {
            // db is StubServer's private static store of JSON tables. Reflection failures are
            // rethrown unchecked, so callers need no throws clause.
            Field db = StubServer.class.getDeclaredField("db");
            db.setAccessible(true);
            return ((JsonObject) db.get(null)).getAsJsonObject(table);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static JsonObject serverUserByPhone(String phone) {
        // Scans the user table for a matching telephone and returns null when no user has it.
        for (String id : server("user").keySet()) {
            JsonObject u = server("user").getAsJsonObject(id);
            if (phone.equals(u.get("telephone").getAsString())) return u;
        }
        return null;
    }
}
