package com.sylatia.revenue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoConfig;
import com.sylatia.HaoConnect.HaoOkHttpHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stubserver.StubServer;

/** Plays the user in Robolectric: starts the stub server, follows started screens, taps, types and reads what shows. */
public final class Ui {
    private static String host;
    private static List<Field> singletons;
    private static final List<ActivityController<?>> controllers = new ArrayList<>();
    /** The app's Rx io work runs here, where idle() can see whether any is still running. */
    private static final ThreadPoolExecutor ioThreads = (ThreadPoolExecutor) Executors.newCachedThreadPool();
    private static final Scheduler io = Schedulers.from(ioThreads);

    private Ui() {
    }

    /** Points the app at the stub server (started once per sandbox) and forgets the singletons of an earlier test's app. */
    public static void setUp() throws Exception {
        if (host == null) {
            host = "127.0.0.1:" + StubServer.start(0, null).getAddress().getPort();
        }
        HaoConfig.setApiHost(host);
        controllers.clear();
        // FileProvider keeps the roots it read in a static cache: a fresh app has none of an earlier test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // Frames wait for the clock, so an endless animation (the sync spinner) cannot keep idle() busy forever.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Nulls every static field that holds an instance of its own class (but the Application, made
     * anew for each test), so each test's app builds fresh singletons.
     */
    public static void resetSingletons() throws Exception {
        if (singletons == null) {
            singletons = new ArrayList<>();
            Path root = Paths.get("target/classes");
            try (Stream<Path> files = Files.walk(root.resolve("com/sylatia"))) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    String name = root.relativize(p).toString();
                    if (!name.endsWith(".class")) continue;
                    Class<?> c = Class.forName(name.replace('/', '.').replace(".class", ""), false, Ui.class.getClassLoader());
                    for (Field f : c.getDeclaredFields()) {
                        if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == c
                                && !android.app.Application.class.isAssignableFrom(c)) {
                            f.setAccessible(true);
                            singletons.add(f);
                        }
                    }
                }
            }
        }
        for (Field f : singletons) {
            f.set(null, null);
        }
    }

    /**
     * Runs what is due and one frame (layout, drawing, animation step), then waits while the app's
     * background work (Rx tasks, HTTP calls) is still running and hands its results to the screen,
     * as a person waits for a screen to settle.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        long end = System.currentTimeMillis() + 10000;
        while (busy()) {
            if (System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean busy() {
        try {
            Field client = HaoOkHttpHelper.class.getDeclaredField("client");
            client.setAccessible(true);
            OkHttpClient app = (OkHttpClient) client.get(null);
            OkHttpClient utils = OkHttpUtils.getInstance().getOkHttpClient();
            return ioThreads.getActiveCount() > 0 || (app != null && app.dispatcher().runningCallsCount() > 0)
                    || utils.dispatcher().runningCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets time pass frame by frame, as a screen shows it. */
    public static void idleFor(long millis) {
        for (long t = 0; t < millis; t += 17) {
            idle();
        }
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** Starts the screen the app asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen was started");
        return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Intent peekNext() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        v.performClick();
        idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle();
    }

    /** Taps the visible view that shows this text (or its nearest clickable parent), in the latest dialog if one shows. */
    public static void clickText(Activity a, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
        View v = find(root, text);
        if (v == null && root != a.getWindow().getDecorView()) v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("nothing shows \"" + text + "\" in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts a person sees, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0) t = ((TextView) v).getHint();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the screen into a PNG (Robolectric's native graphics). */
    public static File shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Registers a new account with a company through RegisterActivity and returns the MainActivity the app then opens. */
    public static Activity register(String phone, String password, String company) throws Exception {
        return register(start(com.sylatia.revenue.ui.user.RegisterActivity.class, null), phone, password, company);
    }

    public static Activity register(Activity register, String phone, String password, String company) throws Exception {
        type(register, R.id.et_phone, phone);
        click(register, R.id.btn_send_code);
        waitUntil("the SMS code", () -> {
            try {
                return smsCode(phone) != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        type(register, R.id.et_code, smsCode(phone));
        type(register, R.id.et_pwd, password);
        type(register, R.id.et_company, company);
        click(register, R.id.et_com_reg_time);
        clickText(register, "确定");
        click(register, R.id.btn_tour);
        waitUntil("the main screen", () -> peekNext() != null);
        Activity main = next();
        idleFor(1000);
        return main;
    }

    /** Runs the services the app asked Android to start, as Android would. */
    @SuppressWarnings("unchecked")
    public static void runServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<android.app.Service> cls = (Class<android.app.Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            idle();
        }
    }

    /** The SMS code the stub server "sent" to this phone, as the user reads it off the phone. */
    public static String smsCode(String telephone) throws Exception {
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonObject sms = ((JsonObject) db.get(null)).getAsJsonObject("sms");
        return sms == null || !sms.has(telephone) ? null : sms.get(telephone).getAsString();
    }

    /** Brings a started screen back to the front (pause, then resume), as when the user returns to it. */
    public static void resume(Activity a) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == a) {
                c.pause().resume();
                idle();
                return;
            }
        }
        throw new AssertionError("not started here: " + a);
    }

    /** Hands a finished screen's result back to the screen that started it for a result, as Android would. */
    public static void result(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Stores a customer in the app's local database, where the contract editor's customer list reads it. */
    public static com.sylatia.revenue.entity.Customer customer(String name) {
        com.sylatia.revenue.entity.Customer customer = new com.sylatia.revenue.entity.Customer();
        customer.setName(name);
        customer.setContactType(com.sylatia.revenue.entity.Customer.ContactType.Customer);
        new com.sylatia.revenue.data.local.db.dbhelper.CustomerDbHelper(RuntimeEnvironment.getApplication()).insert(customer);
        return customer;
    }

    /** Stores a customer and a contract of theirs as the contract and plan editors do; each plan is "yyyy-MM-dd=fee". */
    public static com.sylatia.revenue.entity.Contract contract(String customerName, String name, double fee, String dealTime, String... plans) {
        return contract(0, customerName, name, fee, dealTime, plans);
    }

    /** The same for a contract of the given type (0 stages, 1 cycle, 2 frame: fee is then its prepay). */
    public static com.sylatia.revenue.entity.Contract contract(int type, String customerName, String name, double fee, String dealTime, String... plans) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        com.sylatia.revenue.entity.Customer customer = customer(customerName);
        com.sylatia.revenue.entity.Contract contract = new com.sylatia.revenue.entity.Contract();
        contract.setName(name);
        contract.setCustomer(customer);
        contract.setContractType(type);
        contract.setFee(fee);
        contract.setPrepay(type == 2 ? fee : 0);
        contract.setDealTime(dealTime);
        contract.setEndTime(type == 0 ? "" : (Integer.parseInt(dealTime.substring(0, 4)) + 1) + dealTime.substring(4));
        com.sylatia.revenue.data.local.ContractDataSource.getInstance().saveBean(contract);
        java.util.LinkedList<com.sylatia.revenue.entity.ReceiverPlanBean> list = new java.util.LinkedList<>();
        for (String plan : plans) {
            com.sylatia.revenue.entity.ReceiverPlanBean bean = new com.sylatia.revenue.entity.ReceiverPlanBean();
            bean.setDate(plan.split("=")[0]);
            bean.setMoney(Double.parseDouble(plan.split("=")[1]));
            list.add(bean);
        }
        if (!list.isEmpty()) {
            com.sylatia.revenue.data.local.ReceiverPlanDataSource.getInstance(app).saveEntity(contract.getGuid(), list);
            com.sylatia.revenue.data.local.ReceiverDataSource.getInstance(app).resetPlan(contract.getGuid());
        }
        return contract;
    }

    /** Stores a receipt of the contract as the receipt editor does. */
    public static void receipt(com.sylatia.revenue.entity.Contract contract, double fee, String day) {
        com.sylatia.revenue.entity.Receiver receiver = new com.sylatia.revenue.entity.Receiver();
        receiver.setContract(com.sylatia.revenue.data.local.ContractDataSource.getInstance().loadOnlyDetail(contract.getGuid()));
        receiver.setFee(fee);
        receiver.setReceiveTime(day);
        receiver.setReceiveWay(com.sylatia.revenue.entity.ReceiveWays.BANKTRANSFER);
        com.sylatia.revenue.data.local.ReceiverDataSource.getInstance(RuntimeEnvironment.getApplication()).saveReceiverWithPlan(receiver);
    }
}
