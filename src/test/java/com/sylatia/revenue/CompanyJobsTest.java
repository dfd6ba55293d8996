/*
 * Drives the app under Robolectric through company certification, the company's bank-account card
 * and team management, then checks the results in the stub server's store as well as on screen.
 * Before tapping anything that starts a screen, the helpers call Ui.nextIntent until it gives
 * null, so the screen taken afterwards cannot be one queued by an earlier step. The table, user
 * and company helpers read the server's private static db by reflection, so assertions see what
 * the backend stored. Team tests call certify first and then resume the main screen, because
 * inviting members is refused for a company that is not certified.
 */
package com.sylatia.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;


import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoOkHttpHelper;
import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.revenue.ui.album.HuImage;
import com.sylatia.revenue.ui.GuideActivity;
import com.sylatia.revenue.ui.company.CompanyAccountEditActivity;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;
import com.sylatia.revenue.ui.team.InviteScanCodeActivity;
import com.sylatia.revenue.ui.team.InviteTeameActivity;
import com.sylatia.revenue.ui.team.TeamManageActivity;
import com.sylatia.revenue.ui.team.TeamManageRefusedActivity;
import com.sylatia.revenue.ui.team.TeamManageTreatmentActivity;
import com.sylatia.revenue.ui.team.TeamMoreSettingActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.StubServer;

/** Company certification, the company's bank-account card, and the team. */
public class CompanyJobsTest extends AppTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Only the latest toast is read, so a check right after a tap sees that tap's message only if
     * nothing later has shown one.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A table of the stub server's store, as the backend keeps it. */
    static JsonObject table(String name) throws Exception {
        // The store is a static field, so get(null) reads it without an instance; a table the
        // store lacks yields an empty object, so lookups in it find nothing instead of throwing.
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonObject all = (JsonObject) db.get(null);
        return all.has(name) ? all.getAsJsonObject(name) : new JsonObject();
    }

    static JsonObject user(String phone) throws Exception {
        // Scans every user record by its id key and compares the telephone field exactly; returns
        // the first match in key order, or null when no user has that phone.
        for (String id : table("user").keySet()) {
            if (phone.equals(table("user").getAsJsonObject(id).get("telephone").getAsString())) return table("user").getAsJsonObject(id);
        }
        return null;
    }

    static JsonObject company() throws Exception {
        // The company record is keyed by the logged-in user's auth code, so this needs a login and
        // gives null when no company is stored under that code.
        return table("company").getAsJsonObject(AppContext.getInstance().getLoginUser().getAuthCode());
    }

    /** Registers a new user with a company and returns the main screen, with nothing else waiting to start. */
    static Activity main(String phone, String company) throws Exception {
        Activity main = Ui.register(phone, "secret1", company);
        // The empty loop repeats until nextIntent gives null, leaving nothing queued from
        // registration for later open or tap calls to pick up.
        while (Ui.nextIntent() != null) {
        }
        return main;
    }

    /** Waits until the app's requests have been answered and their answers shown, as a screen that has finished loading. */
    static void loaded() throws Exception {
        // The OkHttp client is a static field of HaoOkHttpHelper; its dispatcher counts calls
        // still in flight, and a count of zero means every request has been answered.
        Field client = HaoOkHttpHelper.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
        Ui.waitUntil("the answers", () -> calls.runningCallsCount() == 0);
        Ui.idleFor(100);
    }

    /** Taps a view and returns the screen it starts. */
    static Activity open(Activity a, int id) throws Exception {
        while (Ui.nextIntent() != null) {
        }
        Ui.click(a, id);
        return Ui.next();
    }

    /** Taps the text the user sees and returns the screen it starts. */
    static Activity tap(Activity a, String text) throws Exception {
        while (Ui.nextIntent() != null) {
        }
        Ui.clickText(a, text);
        return Ui.next();
    }

    static String clip() {
        // Reads the first item of the primary clip, so it is only called after a copy step such as
        // the invite link or the card share.
        return ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Fills the certification form as the user does (picker, date, licence photo through the album and crop screens) and submits it. */
    static void certify(Activity main) throws Exception {
        Ui.click(main, R.id.rdo_mine);
        // An uncertified company shows 未认证 on the Mine tab, and tapping that text opens the
        // certification form.
        Activity cert = tap(main, "未认证");
        // The form counts as loaded once it shows the logged-in user's company name.
        Ui.waitUntil("the company info", () -> Ui.texts(cert).contains(AppContext.getInstance().getLoginUser().getCompanyName()));
        Ui.click(cert, R.id.ll_register_time);
        // 确定 accepts the date picker as it opens.
        Ui.clickText(cert, "确定");
        Ui.type(cert, R.id.et_num, "91310000123456789X");
        Ui.click(cert, R.id.ll_city);
        Ui.waitUntil("the area picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Accepting the area picker as it opens must fill the area text with 北京市 东城区, which the
        // next line checks.
        Ui.clickText(cert, "确定");
        assertTrue(Ui.texts(cert).contains("北京市 东城区"));
        Ui.type(cert, R.id.et_address, "北京市 东城区 长安街1号");
        Ui.click(cert, R.id.btn_submit);
        // Everything except the licence photo is filled, so the refusal with the upload prompt
        // shows the photo is required.
        assertEquals("请上传营业执照", toast());

        // Both storage permissions and a mounted external storage are set before the photo button
        // is tapped, so the album choice can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Ui.click(cert, R.id.btn_photo);
        Ui.clickText(cert, "从相册选择");
        // The album screen is not run: its intent is taken and answered by hand with a one-item
        // list of HuImage under DATA_ARRAY.
        Intent album = Ui.nextIntent();
        HuImage picked = new HuImage();
        picked.setUri("file:///sdcard/DCIM/licence.png");
        ArrayList<HuImage> chosen = new ArrayList<>();
        chosen.add(picked);
        shadowOf(cert).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("DATA_ARRAY", chosen));
        Intent crop = Ui.nextIntent();
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The answered album result makes the form start the UCrop screen; a 40x30 PNG is written
        // under the last path segment of its output URI in the app's files directory, and then the
        // crop is reported done.
        try (OutputStream o = new FileOutputStream(new File(app().getFilesDir(), out.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(cert).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Ui.click(cert, R.id.btn_submit);
        // The form finishes only after the server accepts the submission.
        Ui.waitUntil("the submission", cert::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void certificationMakesTheCompanyCertified() throws Exception {
        Activity main = main("13960003501", "认证前公司");
        certify(main);
        JsonObject c = company();
        // isAuth of 1, the typed address and a licence path ending in .png show the form's data
        // reached the backend.
        assertEquals(1, c.get("isAuth").getAsInt());
        assertEquals("北京市 东城区 长安街1号", c.getAsJsonObject("auth").get("address").getAsString());
        assertTrue(c.getAsJsonObject("auth").get("businessLicense").getAsString().endsWith(".png"));
        Ui.resume(main);
        Ui.waitUntil("the certified mark", () -> Ui.texts(main).contains("已认证") && AppContext.getInstance().isAuth());

        // Reopened, the form shows what was stored and is submitted again as it stands.
        Activity again = tap(main, "已认证");
        // Reopened through 已认证, the form is loaded from the stored data, shown by the stored area
        // text.
        Ui.waitUntil("the stored area", () -> Ui.texts(again).contains("北京市 东城区"));
        Ui.click(again, R.id.btn_submit);
        Ui.waitUntil("the resubmission", again::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void bankAccountCardIsEditedAndShared() throws Exception {
        Activity main = main("13960003601", "账户公司");
        Ui.click(main, R.id.rdo_mine);
        Activity card = tap(main, "公司账户");
        Ui.waitUntil("the card", () -> Ui.texts(card).contains("账户公司收款账号"));
        // A new company's card shows 待完善, and sharing it is refused with 请先完善资料 until the account
        // is filled in.
        assertTrue(Ui.texts(card).contains("待完善"));
        Ui.click(card, R.id.btn_save);
        assertEquals("请先完善资料", toast());

        Activity edit = open(card, R.id.btn_right);
        assertTrue(edit instanceof CompanyAccountEditActivity);
        loaded();
        Ui.click(edit, R.id.btn_save);
        // Saving the empty form stops at the first missing field, the account name.
        assertEquals("请填写户名", toast());
        Ui.type(edit, R.id.et_account_name, "账户公司");
        Ui.type(edit, R.id.et_bank, "招商银行上海分行");
        Ui.type(edit, R.id.et_account, "6225 8800 1234 5678");
        Ui.type(edit, R.id.et_phone, "02188886666");
        Ui.click(edit, R.id.btn_save);
        Ui.waitUntil("the save", edit::isFinishing);
        // The account number was typed with spaces, and the store must hold it without them: 6225
        // 8800 1234 5678 becomes 6225880012345678.
        assertEquals("6225880012345678", company().get("accountNumber").getAsString());
        assertEquals("招商银行上海分行", company().get("bankName").getAsString());

        Ui.resume(card);
        Ui.waitUntil("the filled card", () -> Ui.texts(card).contains("招商银行上海分行"));
        Ui.click(card, R.id.btn_save);
        // The share goes through MineJobsTest.popupItem(3); the copied text must be the card link
        // ending in the company's auth code.
        MineJobsTest.popupItem(3);
        assertTrue(clip().endsWith("/card/?authcode=" + AppContext.getInstance().getAuthCode()));
    }

    @Test
    public void teamNeedsCertification() throws Exception {
        Activity main = main("13960003701", "未认证团队");
        Ui.click(main, R.id.rdo_operation);
        Ui.click(main, R.id.tv_cygl);
        // For an uncertified company the team entry asks whether to certify, and answering 是 must
        // target CompanyCertificateActivity.
        Ui.clickText(main, "是");
        assertEquals(CompanyCertificateActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
        Ui.click(main, R.id.rdo_mine);
        Ui.clickText(main, "邀请成员");
        // The Mine tab's 邀请成员 gives a dialog instead, saying colleagues can only be invited after
        // the company is certified.
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("为避免重复创建公司，邀请同事需先认证企业功能，是否现在认证？"));
    }

    /** The invited colleague files a join request on the invite link's page with the account's phone and password. */
    static void apply(String link, String phone) throws Exception {
        // The join request is a GET on the invite link with the phone and the MD5 hex of the
        // shared password appended; the link already has a query string, so the extra fields start
        // with &.
        HttpURLConnection c = (HttpURLConnection) new URL(link + "&telephone=" + phone + "&password=" + HaoUtility.encodeMD5String("secret1")).openConnection();
        // Only a 200 status counts; the body is closed unread.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** Opens the invite screen from the Mine tab and copies its link, as the user does once it has loaded. */
    static Activity invite(Activity main) throws Exception {
        Ui.click(main, R.id.rdo_mine);
        Activity invite = tap(main, "邀请成员");
        assertTrue(invite instanceof InviteTeameActivity);
        // copied taps the copy row on every poll, and the wait ends on the first poll whose toast
        // reads 链接已复制.
        Ui.waitUntil("the link", () -> copied(invite));
        return invite;
    }

    static boolean copied(Activity invite) {
        Ui.click(invite, R.id.rl_copy_link);
        return "链接已复制".equals(toast());
    }

    @Test
    public void teamInvitesApprovesAndRemoves() throws Exception {
        main("13960003702", "同事甲");
        main("13960003707", "同事丁");
        // The colleagues are registered first so their accounts can apply; the last registration
        // is the account the rest of the test acts as.
        Activity main = main("13960003703", "认证团队");
        certify(main);
        Ui.resume(main);
        Ui.waitUntil("the certified user", () -> AppContext.getInstance().isAuth());

        Activity invite = invite(main);
        String link = clip();
        // The copied link targets the company_apply/add page for this company's auth code.
        assertTrue(link.contains("company_apply/add?authcode=" + AppContext.getInstance().getAuthCode()));
        Activity qr = open(invite, R.id.rl_scan);
        assertTrue(qr instanceof InviteScanCodeActivity);
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_code)).getDrawable()).getBitmap());
        Ui.click(qr, R.id.btn_save);
        Ui.waitUntil("the saved code", () -> "二维码已保存到相册，请查看".equals(toast()));
        // The first path reported to the media scanner must name a non-empty file, the saved QR
        // picture.
        assertTrue("the album gets the code's picture", new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next()).length() > 0);

        apply(link, "13960003702");
        Activity team = Ui.start(TeamManageActivity.class, null);
        Ui.waitUntil("the request", () -> Ui.texts(team).contains("待审批"));
        while (Ui.nextIntent() != null) {
        }
        Ui.clickText(team, "待审批");
        Activity treat = Ui.next();
        assertTrue(treat instanceof TeamManageTreatmentActivity);
        // Choosing 财务 before agreeing must give the member the company's auth code and a stored
        // userRole of 11.
        Ui.clickText(treat, "财务");
        Ui.click(treat, R.id.btn_agree);
        Ui.waitUntil("the approval", treat::isFinishing);
        JsonObject member = user("13960003702");
        assertEquals(AppContext.getInstance().getAuthCode(), member.get("authCode").getAsString());
        assertEquals(11, member.get("userRole").getAsInt());

        Ui.resume(team);
        // Once approved, the colleague is listed by phone and no 待审批 entry is left.
        Ui.waitUntil("the member", () -> Ui.texts(team).contains("电话：13960003702") && !Ui.texts(team).contains("待审批"));
        Ui.clickText(team, "电话：13960003702");
        Ui.waitUntil("the role choices", () -> Ui.texts(team).contains("经理"));
        Ui.clickText(team, "经理");
        Ui.clickText(team, "确定");
        // member is the store's own record object, so each poll reads userRole as the server has
        // set it after 经理 is confirmed.
        Ui.waitUntil("the role change", () -> member.get("userRole").getAsInt() == 21);
        Ui.waitUntil("the remove button", () -> Ui.texts(team).contains("移出团队"));
        // With a new request listed first, the member is searched for by phone and removed.
        apply(link, "13960003707");
        Ui.resume(team);
        Ui.waitUntil("the new request", () -> Ui.texts(team).contains("电话：13960003707"));
        // The search by phone keeps the member findable while the new request is listed first.
        Ui.type(team, R.id.et_input, "13960003702");
        Ui.clickText(team, "移出团队");
        Ui.clickText(team, "确定");
        Ui.waitUntil("the removal", () -> "踢出成功".equals(toast()));
        // Removal empties the member's authCode, while the admin's record keeps the company code.
        assertEquals("", member.get("authCode").getAsString());
        assertEquals(AppContext.getInstance().getAuthCode(), user("13960003703").get("authCode").getAsString());
    }

    @Test
    public void teamRefusesAndTransfersAdmin() throws Exception {
        main("13960003704", "同事乙");
        main("13960003705", "同事丙");
        Activity main = main("13960003706", "转让团队");
        certify(main);
        Ui.resume(main);
        Ui.waitUntil("the certified user", () -> AppContext.getInstance().isAuth());
        invite(main);
        String link = clip();
        apply(link, "13960003704");
        apply(link, "13960003705");

        Activity team = Ui.start(TeamManageActivity.class, null);
        // Waiting for the second phone ensures both requests are listed.
        Ui.waitUntil("the requests", () -> Ui.texts(team).contains("电话：13960003705"));
        while (Ui.nextIntent() != null) {
        }
        Ui.clickText(team, "电话：13960003704");
        Activity treat = Ui.next();
        // Refusing needs a confirmation, after which the treatment screen closes.
        Ui.click(treat, R.id.btn_refuse);
        Ui.clickText(treat, "确定");
        Ui.waitUntil("the refusal", treat::isFinishing);
        Activity refused = Ui.start(TeamManageRefusedActivity.class, null);
        Ui.waitUntil("the refused list", () -> Ui.texts(refused).contains("电话：13960003704"));
        Ui.click(refused, R.id.btnDel);
        Ui.clickText(refused, "确定");
        // Deleting from the refused list needs 确定 and must both toast 删除成功 and drop the row.
        Ui.waitUntil("the deleted request", () -> "删除成功".equals(toast()) && !Ui.texts(refused).contains("电话：13960003704"));
        // team was never finished, so the remaining request can still be tapped on it.
        Ui.clickText(team, "电话：13960003705");
        Activity accept = Ui.next();
        Ui.click(accept, R.id.btn_agree);
        Ui.waitUntil("the approval", accept::isFinishing);

        Activity settings = Ui.start(TeamMoreSettingActivity.class, null);
        loaded();
        Ui.click(settings, R.id.cb_team_share_customer);
        Ui.click(settings, R.id.btn_right);
        Ui.waitUntil("the saved mode", settings::isFinishing);
        // Ticking the share box and saving must set isCustomerShare to 1 on the company.
        assertEquals(1, company().get("isCustomerShare").getAsInt());

        // A fresh settings screen is started because the previous one finished on save.
        Activity transfer = Ui.start(TeamMoreSettingActivity.class, null);
        // The auth code is kept now because the transfer ends in a logout, after which it cannot
        // be read from the login.
        String authCode = AppContext.getInstance().getAuthCode();
        Ui.click(transfer, R.id.tv_transfer_manager);
        Ui.waitUntil("the member list", () -> ShadowDialog.getLatestDialog() != null && Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("13960003705"));
        // The transfer list offers the member 13960003705 but not the admin's own phone
        // 13960003706.
        assertFalse(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("13960003706"));
        Ui.clickText(transfer, "13960003705");
        Ui.clickText(transfer, "确认");
        Ui.clickText(transfer, "确定");
        // After both confirmations the next queued intent must target GuideActivity, which is how
        // the logout shows.
        Ui.waitUntil("the logout", () -> Ui.peekNext() != null && GuideActivity.class.getName().equals(Ui.peekNext().getComponent().getClassName()));
        // The company record, looked up by the saved code, must name the approved colleague's user
        // id as its userID.
        assertEquals(user("13960003705").get("id"), table("company").getAsJsonObject(authCode).get("userID"));
    }
}
