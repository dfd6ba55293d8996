package com.sylatia.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ReceiverDataSource;
import com.sylatia.revenue.data.local.ReceiverPlanDataSource;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.ui.GuideActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.utils.CalendarUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import stubserver.StubServer;

public class SyncJobsTest extends AppTest {
    static JsonObject row(String table, String uuid) throws Exception {
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonObject all = (JsonObject) db.get(null);
        return all.has(table) && all.getAsJsonObject(table).has(uuid) ? all.getAsJsonObject(table).getAsJsonObject(uuid) : null;
    }

    static void syncDone() throws Exception {
        Ui.runServices();
        Ui.waitUntil("the sync", () -> SyncStatusController.isSyncFinished(true));
        Ui.idleFor(500);
    }

    /** The red dot on the tab bar (the calendar's days hold views of the same id). */
    static int dot(Activity main) {
        return main.findViewById(R.id.frame_tab).findViewById(R.id.tv_point).getVisibility();
    }

    static Activity login(String phone, String password) throws Exception {
        Activity login = Ui.start(LoginActivity.class, null);
        Ui.type(login, R.id.et_phone, phone);
        Ui.type(login, R.id.et_pwd, password);
        Ui.click(login, R.id.btn_login);
        Ui.clickText(login, "确认");
        Ui.waitUntil("the main screen", () -> Ui.peekNext() != null && Ui.peekNext().getComponent().getClassName().endsWith("MainActivity"));
        Activity main = Ui.next();
        Ui.idleFor(1000);
        return main;
    }

    /** A contract of 1000 with one plan and a receipt of 300, as the editors store them. */
    static Contract contract(Activity a, String name) {
        Contract c = new Contract();
        c.setName(name);
        c.setFee(1000);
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
        Ui.waitUntil("the red dot", () -> dot(main) == View.VISIBLE);
        Ui.click(main, R.id.ll_backup);
        syncDone();
        ContractDbHelper contracts = new ContractDbHelper(main);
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
        assertEquals(GuideActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
        assertNull(new ContractDbHelper(main).queryByUuid(c.getGuid()));

        Activity main2 = login("13970000001", "secret1");
        syncDone();
        Ui.click(main2, R.id.rdo_receive);
        Ui.idleFor(1000);
        assertTrue(Ui.texts(main2).toString().contains("当月新增, 1,000, 当月实收, 300"));

        ContractDataSource.getInstance(main2).delete(c.getGuid());
        AppContext.getInstance().startSync();
        syncDone();
        assertEquals(0, row("contract", c.getGuid()).get("isValid").getAsInt());
        assertNull(new ContractDbHelper(main2).queryByUuid(c.getGuid()));
    }

    static Object value(Class<?> type, int n) {
        return type == String.class ? String.format("2024-05-%02d", n) : type == double.class ? n + 0.5
                : type == long.class || type == Long.class ? (Object) (long) n : (Object) n;
    }

    static Field field(Object row, String name) throws Exception {
        Field f = row.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Each column of the uploaded tables, filled in on one device, comes back on a fresh login under its own name. */
    @Test
    @SuppressWarnings("unchecked")
    public void everySyncedColumnComesBack() throws Exception {
        Activity main = Ui.register("13970000002", "secret1", "字段公司");
        syncDone();
        Map<AbstractDao<Object, String>, Object> sent = new LinkedHashMap<>();
        for (AbstractDao<?, ?> dao : AppContext.getInstance().getDaoSession().getAllDaos()) {
            if (dao.getPkProperty() == null || !dao.getPkProperty().name.equals("uuid") || dao.getProperties().length < 5) continue;
            Object row = ((Class<?>) ((ParameterizedType) dao.getClass().getGenericSuperclass()).getActualTypeArguments()[0]).newInstance();
            for (Property p : dao.getProperties()) field(row, p.name).set(row, value(p.type, p.ordinal + 1));
            field(row, "uuid").set(row, UUID.randomUUID().toString());
            field(row, "authCode").set(row, AppContext.getInstance().getAuthCode());
            field(row, "subversion").set(row, value(field(row, "subversion").getType(), 0));
            field(row, "isValid").set(row, value(field(row, "isValid").getType(), 1));
            ((AbstractDao<Object, String>) dao).insert(row);
            sent.put((AbstractDao<Object, String>) dao, row);
        }
        assertEquals(21, sent.size());
        AppContext.getInstance().startSync();
        syncDone();
        for (Map.Entry<AbstractDao<Object, String>, Object> e : sent.entrySet()) {
            String uuid = (String) field(e.getValue(), "uuid").get(e.getValue());
            Ui.waitUntil("the upload", () -> !"0".equals(String.valueOf(field2(e.getKey().load(uuid), "subversion"))));
        }
        AppContext.getInstance().logout(main);
        login("13970000002", "secret1");
        syncDone();
        List<String> lost = new ArrayList<>();
        for (Map.Entry<AbstractDao<Object, String>, Object> e : sent.entrySet()) {
            Object back = e.getKey().load((String) field(e.getValue(), "uuid").get(e.getValue()));
            for (Property p : e.getKey().getProperties()) {
                if (!p.name.equals("id") && !p.name.equals("subversion") && (back == null || !Objects.equals(field(back, p.name).get(back), field(e.getValue(), p.name).get(e.getValue())))) {
                    lost.add(e.getKey().getTablename() + "." + p.name + (back == null ? "" : "=" + field(back, p.name).get(back)));
                }
            }
        }
        assertEquals("[]", lost.toString());
    }

    static Object field2(Object row, String name) {
        try {
            return field(row, name).get(row);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
