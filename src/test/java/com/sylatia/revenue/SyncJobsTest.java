/*
 * Tests backup and restore against StubServer, local reminders, push handling and automatic sync
 * under Robolectric. Each test registers its own account through Ui, writes rows through the local
 * data sources or DAOs, runs the queued services and waits for the sync flag. It then checks the
 * server side by reading StubServer's private static db object through reflection, or the device
 * side after a logout and a fresh login. Tests that break the stub db, change the time zone or go
 * offline restore that state in finally blocks. Alarms and notifications are read from
 * Robolectric's shadows and fired by hand.
 */
package com.sylatia.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.CompanyDataSource;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.CustomerDataSource;
import com.sylatia.revenue.data.local.ReceiverDataSource;
import com.sylatia.revenue.data.local.ReceiverPlanDataSource;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.service.AutoSyncDataService;
import com.sylatia.revenue.service.CrazyReceiver;
import com.sylatia.revenue.service.CrazyService;
import com.sylatia.revenue.service.LocalPushService;
import com.sylatia.revenue.service.PushIntentService;
import com.sylatia.revenue.ui.GuideActivity;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.team.TeamManageActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Storage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;

import stubserver.StubServer;

/** Sync (backup and restore, auto sync, CrazyReceiver), local reminders, push. */
public class SyncJobsTest extends AppTest {
    /** The stub server's stored row, or null. */
    static JsonObject row(String table, String uuid) {
        // Passing null reads the static field. A table holding no such uuid gives null, just as a
        // missing table does. The object returned is the stub's live one, so edits to it change
        // what the server answers.
        JsonObject all = (JsonObject) get(null, StubServer.class, "db");
        return all.has(table) && all.getAsJsonObject(table).has(uuid) ? all.getAsJsonObject(table).getAsJsonObject(uuid) : null;
    }

    static Field field(Class<?> cls, String name) {
        try {
            // getDeclaredField sees only fields declared on cls itself, not inherited ones; a
            // missing name is rethrown unchecked, so lambdas and helpers need not declare it.
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Object target, Class<?> cls, String name) {
        try {
            return field(cls, name).get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Looks the field up on the row's runtime class, so a field declared only in a superclass is
     * not found; set below works the same way.
     */
    static Object get(Object row, String name) {
        return get(row, row.getClass(), name);
    }

    static void set(Object row, String name, Object value) {
        try {
            field(row.getClass(), name).set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void syncDone() throws Exception {
        Ui.runServices();
        // Waits until the sync reports itself finished, then idles a further 500 ms before the
        // test carries on.
        Ui.waitUntil("the sync", () -> SyncStatusController.isSyncFinished(true));
        Ui.idleFor(500);
    }

    /** The red dot on the tab bar (the calendar's days hold views of the same id). */
    static int dot(Activity main) {
        // Searching under frame_tab first keeps findViewById from returning a calendar day's
        // tv_point, which may come earlier in the tree.
        return main.findViewById(R.id.frame_tab).findViewById(R.id.tv_point).getVisibility();
    }

    /** Forgets the screens started so far, so that the next one is the one a step starts. */
    static void forgetStartedScreens() {
        while (Ui.nextIntent() != null) {
            // Idles between reads so intents queued by pending work are drained too; the loop ends
            // at the first empty read.
            Ui.idle();
        }
    }

    static Activity login(String phone, String password) throws Exception {
        // Screens started earlier are dropped, so the wait below sees only what this login starts.
        forgetStartedScreens();
        Activity login = Ui.start(LoginActivity.class, null);
        Ui.type(login, R.id.et_phone, phone);
        Ui.type(login, R.id.et_pwd, password);
        Ui.click(login, R.id.btn_login);
        // Confirms the dialog that the login click raises before the main screen starts.
        Ui.clickText(login, "确认");
        Ui.waitUntil("the main screen", () -> Ui.peekNext() != null && Ui.peekNext().getComponent().getClassName().endsWith("MainActivity"));
        Activity main = Ui.next();
        // Idles a second so the main screen settles before the caller clicks on it.
        Ui.idleFor(1000);
        return main;
    }

    /** A contract of 1000 with one plan and a receipt of 300, as the editors store them. */
    static Contract contract(Activity a, String name) {
        Contract c = new Contract();
        c.setName(name);
        c.setFee(1000);
        // Deal date, end date, plan and receipt all fall today, so the restore test can read them
        // back as the month's 1,000 new and 300 received.
        String today = CalendarUtils.getTime("yyyy-MM-dd");
        c.setDealTime(today);
        c.setEndTime(today);
        ContractDataSource.getInstance(a).saveBean(c);
        ReceiverPlanBean plan = new ReceiverPlanBean();
        plan.setMoney(1000);
        plan.setDate(today);
        plan.setContractId(c.getGuid());
        LinkedList<ReceiverPlanBean> plans = new LinkedList<>();
        plans.add(plan);
        ReceiverPlanDataSource.getInstance(a).saveEntity(c.getGuid(), plans);
        Receiver r = new Receiver();
        // loadDetail reloads the contract saved above, so the receipt refers to the stored row.
        r.setContract(ContractDataSource.getInstance(a).loadDetail(c.getGuid()));
        r.setFee(300);
        r.setReceiveWay(ReceiveWays.CASH);
        r.setReceiveTime(today);
        ReceiverDataSource.getInstance(a).saveReceiverWithPlan(r);
        return c;
    }

    @Test
    public void backupAndRestoreOnASecondLogin() throws Exception {
        Activity main = Ui.register("13970000001", "secret1", "同步公司");
        syncDone();
        Contract c = contract(main, "同步合同");
        Ui.click(main, R.id.rdo_mine);
        // The dot shows once the contract is saved and is expected to go once the backup has
        // uploaded it.
        Ui.waitUntil("the red dot", () -> dot(main) == View.VISIBLE);
        Ui.click(main, R.id.ll_backup);
        syncDone();
        ContractDbHelper contracts = new ContractDbHelper(main);
        // Waits for the server to give the local row a non-zero subversion, which the server's
        // copy is then checked to match.
        Ui.waitUntil("the upload", () -> contracts.queryByUuid(c.getGuid()).getSubversion() != 0);
        Ui.click(main, R.id.rdo_mine);
        Ui.waitUntil("no red dot", () -> dot(main) == View.INVISIBLE);
        JsonObject sent = row("contract", c.getGuid());
        assertEquals("同步合同", sent.get("name").getAsString());
        assertEquals(sent.get("subversion").getAsInt(), contracts.queryByUuid(c.getGuid()).getSubversion());

        Ui.click(main, R.id.rl_setting);
        Activity settings = Ui.next();
        Ui.click(settings, R.id.btn_exit);
        Ui.clickText(settings, "确定");
        // Logging out opens the guide screen and clears the local rows, so the contract is gone
        // before the second login restores it.
        assertEquals(GuideActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
        assertNull(new ContractDbHelper(main).queryByUuid(c.getGuid()));

        Activity main2 = login("13970000001", "secret1");
        syncDone();
        Ui.click(main2, R.id.rdo_receive);
        // The month totals of 1,000 new and 300 received can only come from the restored contract,
        // plan and receipt.
        Ui.waitUntil("the restored month", () -> Ui.texts(main2).toString().contains("当月新增, 1,000, 当月实收, 300"));

        ContractDataSource.getInstance(main2).delete(c.getGuid());
        AppContext.getInstance().startSync();
        syncDone();
        // The delete reaches the server as isValid 0 on the row, not as its removal, while the
        // local row is gone.
        assertEquals(0, row("contract", c.getGuid()).get("isValid").getAsInt());
        assertNull(new ContractDbHelper(main2).queryByUuid(c.getGuid()));
    }

    /** A table the server fails to answer (error -1) ends only its own step: the tables queued after it still sync. */
    @Test
    public void aFailingTableLetsTheLaterTablesSync() throws Exception {
        Activity main = Ui.register("13970000006", "secret1", "故障公司");
        syncDone();
        // The stub's live db object, so the edits below change what it answers.
        JsonObject db = (JsonObject) get(null, StubServer.class, "db");
        JsonObject customers = db.getAsJsonObject("customer");
        try {
            // The customer table, synced before the contracts, now answers with a server error.
            db.add("customer", new JsonPrimitive("broken"));
            Contract c = contract(main, "后续合同");
            AppContext.getInstance().startSync();
            Ui.runServices();
            // The contract table is reached only if the customer failure did not end the whole
            // sync.
            Ui.waitUntil("the contract upload", () -> row("contract", c.getGuid()) != null);
        } finally {
            // Put back even when the wait fails, so later tests see a working customer table; an
            // absent table comes back as an empty one.
            db.add("customer", customers == null ? new JsonObject() : customers);
        }
    }

    /** A company change (the cash flow) whose upload the server fails is not reported as synced. */
    @Test
    public void aFailedCompanyUploadIsNotShownAsSynced() throws Exception {
        Activity main = Ui.register("13970000007", "secret1", "现金公司");
        syncDone();
        JsonObject db = (JsonObject) get(null, StubServer.class, "db");
        JsonElement seq = db.get("seq");
        try {
            // Every upload now ends in a server error; the lists still answer.
            db.addProperty("seq", "broken");
            CompanyDataSource.getInstance(main).setCashFlow(500);
            AppContext.getInstance().startSync();
            Ui.runServices();
            // The status flag of the last table shows the sync has walked every table; only then
            // is the overall finished flag checked.
            Ui.waitUntil("the last table", () -> Storage.getSharedPreferences().getBoolean(String.valueOf(SyncStatusController.SYNC_STATUS_TABLE_FILE), false));
            Ui.idleFor(500);
            // The cash-flow change failed to upload, so the overall finished flag must stay false.
            assertFalse(SyncStatusController.isSyncFinished(true));
        } finally {
            db.add("seq", seq);
        }
    }

    /** A refresh of the Mine tab (here after a sync tapped offline, which stops before it starts) keeps the last sync time. */
    @Test
    public void aRefreshKeepsTheLastSyncTime() throws Exception {
        Activity main = Ui.register("13970000008", "secret1", "时刻公司");
        syncDone();
        Ui.click(main, R.id.rdo_mine);
        // The time shown after the sync that just ran.
        String last = "最后同步时间：" + Storage.getString("LAST_SYNC_TIME");
        Ui.waitUntil("the last sync time", () -> Ui.texts(main).contains(last));
        // Sleeps past a second so that a time rewritten by the refresh would read differently from
        // last.
        Thread.sleep(1100);
        ConnectivityManager network = main.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the backup tap stops before syncing, yet the Mine tab still
        // refreshes.
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            Ui.click(main, R.id.ll_backup);
            Ui.runServices();
            Ui.idleFor(500);
            assertTrue(Ui.texts(main).toString(), Ui.texts(main).contains(last));
        } finally {
            // The saved network comes back even if the assertion fails.
            shadowOf(network).setActiveNetworkInfo(online);
        }
    }

    static Object value(Class<?> type, int n) {
        // Builds a value of the column's type from n. Strings get a date-like text with n as its
        // two-digit day, doubles get n + 0.5, long and Long get n as a long, and any other type
        // gets n boxed as an Integer. For example, n = 3 gives 3.5 for a double column.
        return type == String.class ? String.format("2024-05-%02d", n) : type == double.class ? n + 0.5
                : type == long.class || type == Long.class ? (Object) (long) n : (Object) n;
    }

    /** Each column of the uploaded tables, filled in on one device, comes back on a fresh login under its own name. */
    @Test
    @SuppressWarnings("unchecked")
    public void everySyncedColumnComesBack() throws Exception {
        Activity main = Ui.register("13970000002", "secret1", "字段公司");
        syncDone();
        // Keeps DAO order, so the lost list reports tables in that order.
        Map<AbstractDao<Object, String>, Object> sent = new LinkedHashMap<>();
        for (AbstractDao<?, ?> dao : AppContext.getInstance().getDaoSession().getAllDaos()) {
            // Only tables keyed by a uuid column with at least five columns are taken; the count
            // below pins them at 21.
            if (dao.getPkProperty() == null || !dao.getPkProperty().name.equals("uuid") || dao.getProperties().length < 5) continue;
            // The entity class is the first type argument of the DAO's generic superclass,
            // AbstractDao<T, K>, and is built through its no-argument constructor.
            Object row = ((Class<?>) ((ParameterizedType) dao.getClass().getGenericSuperclass()).getActualTypeArguments()[0]).newInstance();
            // Each column gets its ordinal + 1, so the columns of one row hold different values
            // and a value landing in the wrong column on restore is caught. After that, uuid is
            // made fresh, authCode is set to the account's, subversion is set to 0 so the row
            // counts as not uploaded, and isValid is set to 1.
            for (Property p : dao.getProperties()) {
                set(row, p.name, value(p.type, p.ordinal + 1));
            }
            set(row, "uuid", UUID.randomUUID().toString());
            set(row, "authCode", AppContext.getInstance().getAuthCode());
            set(row, "subversion", value(field(row.getClass(), "subversion").getType(), 0));
            set(row, "isValid", value(field(row.getClass(), "isValid").getType(), 1));
            ((AbstractDao<Object, String>) dao).insert(row);
            sent.put((AbstractDao<Object, String>) dao, row);
        }
        // A table added or dropped from the qualifying set changes this count.
        assertEquals(21, sent.size());
        AppContext.getInstance().startSync();
        syncDone();
        // String.valueOf lets int and long subversions both compare with "0"; the wait ends once
        // every reloaded row has a non-zero one.
        Ui.waitUntil("the uploads", () -> sent.entrySet().stream().noneMatch(
                e -> "0".equals(String.valueOf(get(e.getKey().load((String) get(e.getValue(), "uuid")), "subversion")))));
        AppContext.getInstance().logout(main);
        login("13970000002", "secret1");
        syncDone();
        List<String> lost = new ArrayList<>();
        for (Map.Entry<AbstractDao<Object, String>, Object> e : sent.entrySet()) {
            Object back = e.getKey().load((String) get(e.getValue(), "uuid"));
            for (Property p : e.getKey().getProperties()) {
                // id is local and subversion comes from the server, so both are skipped; a row
                // missing after the restore marks all its columns as lost.
                if (!p.name.equals("id") && !p.name.equals("subversion") && (back == null || !Objects.equals(get(back, p.name), get(e.getValue(), p.name)))) {
                    lost.add(e.getKey().getTablename() + "." + p.name);
                }
            }
        }
        // Compared as text, so a failure prints the lost table.column names.
        assertEquals("[]", lost.toString());
    }

    /** The company's clock shows 10:30 now (reminders go out at fixed hours). */
    static void clockAt1030() {
        // Milliseconds from the current UTC time of day to 10:30:05. For example, at 02:00:00 UTC
        // this is 37,805,000 - 7,200,000 = 30,605,000, about +8h30m.
        long offset = (10 * 3600 + 30 * 60 + 5) * 1000L - System.currentTimeMillis() % 86400000L;
        // Folded into ±12 h. For example, at 23:00 UTC the raw -44,995,000 becomes 41,405,000,
        // which lands on the next calendar day.
        offset = offset > 43200000L ? offset - 86400000L : offset < -43200000L ? offset + 86400000L : offset;
        // A custom zone with that raw offset makes default-zone clocks read 10:30:05 right now;
        // the caller restores the old zone afterwards.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "UTC+x"));
    }

    static String day(int days) {
        // Shifts now by whole days of 86,400,000 ms before formatting; negative values give past
        // days.
        return CalendarUtils.getDayStr(new Date(System.currentTimeMillis() + days * 86400000L), "yyyy-MM-dd");
    }

    @Test
    public void localRemindersOpenTheirScreens() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            clockAt1030();
            Activity main = Ui.register("13970000003", "secret1", "提醒公司");
            syncDone();
            Customer customer = new Customer();
            customer.setName("老客户");
            customer.setAccountNum("6222");
            customer.setContactType(Customer.ContactType.Customer);
            CustomerDataSource.getInstance(main).saveBean(customer);
            // Saving the customer starts a service; the test waits for it and then for the sync
            // before building the contract on that customer.
            Ui.waitUntil("the customer sent", () -> shadowOf(main.getApplication()).peekNextStartedService() != null);
            syncDone();
            Contract c = new Contract();
            c.setName("到期合同");
            c.setFee(1000);
            c.setDealTime(day(-30));
            c.setEndTime(day(3));
            // findLatest reads back the customer just saved, as stored.
            c.setCustomer(CustomerDataSource.getInstance(main).findLatest());
            ContractDataSource.getInstance(main).saveBean(c);
            LinkedList<ReceiverPlanBean> plans = new LinkedList<>();
            for (int i = 0; i < 2; i++) {
                ReceiverPlanBean plan = new ReceiverPlanBean();
                // i = 0 gives 400 due tomorrow and i = 1 gives 600 due yesterday: one plan for the
                // tomorrow reminder and one overdue plan.
                plan.setMoney(400 + 200 * i);
                plan.setDate(day(1 - 2 * i));
                plan.setContractId(c.getGuid());
                plans.add(plan);
            }
            ReceiverPlanDataSource.getInstance(main).saveEntity(c.getGuid(), plans);
            Pact pact = new Pact();
            pact.setName("供货合同");
            pact.setFee(500);
            pact.setDealTime(day(-1));
            pact.setEndTime(day(30));
            ContractPaysDataSource.getInstance(main).saveBean(pact);

            // Overwritten so that the check after the alarm proves the reminder run stored the
            // push client id again.
            Storage.saveString("Client_ID", "");
            // Set again because registration and the syncs took time; the reminders need the clock
            // at 10:30:05 when the alarm fires.
            clockAt1030();
            // Android restarts the sticky sync service, which schedules the reminders; the alarm goes off.
            Robolectric.buildService(CrazyService.class).create().startCommand(0, 1);
            // Fires the LocalPushService alarm that the service just scheduled, then runs it.
            fire(main, LocalPushService.class);
            assertEquals(PushManager.getInstance().getClientid(main), Storage.getString("Client_ID"));
            Map<String, Notification> shown = new HashMap<>();
            for (Notification n : shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications()) {
                // The sync service stays in the foreground under its own notification.
                if ((n.flags & Notification.FLAG_FOREGROUND_SERVICE) == 0) {
                    shown.put(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString(), n);
                }
            }
            // Four reminders: 400 due tomorrow, the contract ending in 3 days, the pact ending in
            // 30 days, and one overdue plan of 600.
            assertEquals(4, shown.size());
            assertEquals("记应收-回款计划提醒", shown.get("叮咚，提醒公司，明天预计会收到到期合同的400元，兴奋了么？").extras.getString(Notification.EXTRA_TITLE));
            assertEquals("记应收-应付单到期提醒", shown.get("供货合同30天后到期，记得与客户保持联系哟~").extras.getString(Notification.EXTRA_TITLE));
            // The alarm goes off again five minutes later: the reminders already shown are not posted again.
            List<Notification> posted = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications();
            fire(main, LocalPushService.class);
            // An unchanged list of notifications shows that nothing was reposted on the second
            // run.
            assertEquals("posted again", posted, shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications());
            // The contract notification's saved intent is started directly as the detail screen.
            Activity detail = Ui.start(ContractDetailActivity.class, shadowOf(shown.get("到期合同3天后到期，记得与客户保持联系哟~").contentIntent).getSavedIntent());
            Ui.waitUntil("the contract", () -> Ui.texts(detail).contains("到期合同"));
            Activity pactDetail = opened(shown.get("供货合同30天后到期，记得与客户保持联系哟~"));
            Ui.waitUntil("the pact", () -> Ui.texts(pactDetail).contains("供货合同"));
            Activity overdue = opened(shown.get("提醒公司，您今天的逾期共有1笔，金额：600, 点击查看详情吧！"));
            Ui.waitUntil("the overdue plan", () -> Ui.texts(overdue).containsAll(List.of("逾期待收款", "到期合同", "600")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A message of the push SDK as it hands it over: its fields by name, value after name. */
    static <T> T message(Class<T> cls, String... fields) throws Exception {
        // Needs a no-argument constructor, and fields are set on cls itself. Arguments come as
        // name, value pairs: byte[] fields get the value's UTF-8 bytes and others get the string.
        // An odd argument count makes the last read overrun the array.
        T m = cls.newInstance();
        for (int i = 0; i < fields.length; i += 2) {
            set(m, fields[i], field(cls, fields[i]).getType() == byte[].class ? fields[i + 1].getBytes(StandardCharsets.UTF_8) : fields[i + 1]);
        }
        return m;
    }

    @Test
    public void pushRegistersTheDeviceAndOpensWhatItNames() throws Exception {
        Activity main = Ui.register("13970000004", "secret1", "推送公司");
        String cid = PushManager.getInstance().getClientid(main);
        // Registration uploads this device under the push client id; the server row must carry the
        // account's auth code.
        Ui.waitUntil("the device", () -> row("device", cid) != null);
        assertEquals(AppContext.getInstance().getAuthCode(), row("device", cid).get("authCode").getAsString());

        forgetStartedScreens();
        PushIntentService push = Robolectric.buildService(PushIntentService.class).create().get();
        // Payload type 13 with an empty value opens the company certificate screen.
        GTTransmitMessage open = message(GTTransmitMessage.class, "messageId", "m1", "payload", "{\"t\":13,\"v\":\"\"}");
        push.onReceiveMessageData(main, open);
        assertEquals(CompanyCertificateActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
        // A repeat of the same messageId is ignored and opens nothing.
        push.onReceiveMessageData(main, open);
        assertNull(Ui.nextIntent());
        // A link that names no screen opens none.
        main.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jys://open?v=1")));
        Ui.resume(main);
        assertNull(Ui.nextIntent());

        // A team-review notification raises a dialog whose button opens team management.
        push.onNotificationMessageArrived(main, message(GTNotificationMessage.class, "messageId", "m2", "title", "团队审核", "content", "有新成员申请加入团队"));
        Ui.idle();
        Ui.clickText(main, "马上审核");
        assertEquals(TeamManageActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
        // The message about a login on another device raises a dialog; its button logs the account
        // out and opens the guide screen.
        push.onNotificationMessageArrived(main, message(GTNotificationMessage.class, "messageId", "m3", "content", "您的账号已在其他设备登录，请重新登录"));
        Ui.idle();
        Ui.clickText(main, "重新登录");
        assertEquals(GuideActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
        assertFalse(AppContext.getInstance().isAlreadyLogin());
    }

    static void network(Context context, int type) {
        // Reports a connected network of the given type, TYPE_MOBILE or TYPE_WIFI in these tests.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The polling alarm that starts this service, or null. */
    static ShadowAlarmManager.ScheduledAlarm alarm(Context context, Class<?> service) {
        // Returns the first scheduled alarm whose pending intent names the service, matched by
        // full class name.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(service.getName())) return a;
        }
        return null;
    }

    static void fire(Context context, Class<?> service) throws Exception {
        // Expects alarm to have found a scheduled alarm for the service; the services it starts
        // are then run.
        shadowOf(context.getSystemService(AlarmManager.class)).fireAlarm(alarm(context, service));
        Ui.runServices();
    }

    @Test
    public void autoSyncFollowsTheNetworkSettingsAndTheReceiver() throws Exception {
        Activity main = Ui.register("13970000005", "secret1", "自动公司");
        syncDone();
        Ui.click(main, R.id.rdo_mine);
        Ui.click(main, R.id.rl_setting);
        Activity settings = Ui.next();
        // Turns automatic sync on and picks the WiFi-only mode; the sync that follows runs on the
        // current network.
        Ui.click(settings, R.id.chk_switch);
        Ui.clickText(settings, "仅WiFi下同步");
        syncDone();
        // Mobile data only, so an automatic sync should hold back from now on.
        network(main, ConnectivityManager.TYPE_MOBILE);
        Contract c = contract(main, "自动合同");
        // The sync a saved change starts waits for WiFi too.
        AppContext.getInstance().startSync();
        // Starting the service schedules the auto-sync alarm that fire then looks up.
        Robolectric.buildService(CrazyService.class).create().startCommand(0, 1);
        fire(main, AutoSyncDataService.class);
        Ui.idleFor(1000);
        // Nothing was uploaded over mobile data.
        assertNull(row("contract", c.getGuid()));
        network(main, ConnectivityManager.TYPE_WIFI);
        fire(main, AutoSyncDataService.class);
        // On WiFi the same alarm now uploads the contract.
        Ui.waitUntil("the upload", () -> row("contract", c.getGuid()) != null);

        // The stop action cancels the auto-sync alarm but leaves the reminder alarm scheduled.
        new CrazyReceiver().onReceive(main, new Intent(CrazyReceiver.ACTION_STOP));
        assertNull(alarm(main, AutoSyncDataService.class));
        assertNotNull(alarm(main, LocalPushService.class));
        // Drains the queue of started services, so the next check sees only what the unlock
        // starts.
        while (shadowOf(main.getApplication()).getNextStartedService() != null) {
            // the syncs started so far
        }
        new CrazyReceiver().onReceive(main, new Intent(Intent.ACTION_USER_PRESENT));
        Ui.idleFor(100);
        // Unlocking the screen starts the service with ACTION_DO.
        assertEquals("ACTION_DO", shadowOf(main.getApplication()).getNextStartedService().getAction());

        // Restarting the service schedules both alarms again, so it is the logout that removes
        // them.
        Robolectric.buildService(CrazyService.class).create().startCommand(0, 1);
        AppContext.getInstance().logout(main);
        assertNull(alarm(main, AutoSyncDataService.class));
        assertNull(alarm(main, LocalPushService.class));
    }

    /** The screen a tap on the notification opens. */
    @SuppressWarnings("unchecked")
    static Activity opened(Notification n) throws Exception {
        // The notification's content intent names the activity class and is also the intent that
        // activity starts with.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        return Ui.start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }
}
