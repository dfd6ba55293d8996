/*
 * A started Android service that, when started with ACTION while a user is logged in, reads
 * receivable plans, contracts, reconciliation reminders, an overdue total and payable pacts from
 * local data sources, and posts a system notification for each item whose reminder hour matches
 * the current clock. Static collections, shared by every instance, record which GUIDs (or, for
 * overdue, which date) have already been notified, so repeated starts within the same hour post
 * each item once. initNotificationManager empties those collections and cancels old notifications
 * on the first call of each new day. Both posting methods take an incrementing id from
 * getNewNotificationId. A server query for pending team applications then broadcasts its result on
 * the global event bus.
 */
package com.sylatia.revenue.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.MainEvent;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.ReceiverPlanDataSource;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.RemindCheckAccount;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.huikuan.HuiKuanOutofDateActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every field is static, so the dedup collections and the notification counter last for the life
 * of the process rather than one service instance.
 */
public class LocalPushService extends Service {
    /**
     * Action：此类运行后的启动类型
     */
    public static final String ACTION = "com.sylatia.hwt.service.LocalPushService";

    /**
     * Set lazily by getInstance; nothing else in this class reads it.
     */
    private static LocalPushService mService;
    /**
     * Fetched once from AppContext and reused by both posting methods.
     */
    private static NotificationManager mManager;
    /**
     * Starts at 0 and is never reset, so ids stay distinct within a process until the int wraps
     * past Integer.MAX_VALUE.
     */
    private static int mNotificationId = 0;
    /**
     * Date string (yyyy-MM-dd) of the last daily reset; it starts null, so the first
     * initNotificationManager call always counts as a new day.
     */
    private static String mClearDay;


    /**
     * 记录回款计划的通知状态
     */
    public static List<String> planIds = new ArrayList<>();
    /**
     * 记录合同的通知状态
     */
    public static List<String> contractIds = new ArrayList<>();

    /**
     * 记录对账提醒的通知状态
     */
    public static List<String> remindIds = new ArrayList<>();

    /**
     * 记录当天已发送的逾期提醒
     */
    public static Map<String, Double> outDateStr = new HashMap<>();


    /**
     * 合同付款计划
     */
    public static List<String> contractPaysIds = new ArrayList<>();


    /**
     * After this runs, any item whose reminder hour is still current can be posted again on the
     * next start, because the per-item checks only look at these collections.
     */
    public static void clear() {
        planIds.clear();
        contractIds.clear();
        remindIds.clear();
        outDateStr.clear();
        contractPaysIds.clear();
    }

    /**
     * Lazy and unsynchronized; nothing in this class calls it.
     */
    public static LocalPushService getInstance() {
        if (mService == null) {
            mService = new LocalPushService();
        }
        return mService;
    }

    /**
     * Initializing here creates the channel on Android O and later before anything is posted.
     */
    @Override
    public void onCreate() {
        // 初始化通知管理器
        initNotificationManager();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("正在进行定时通知任务查询操作");
        // 初始化通知管理器
        initNotificationManager();

        // 本地没有记录 Client_ID 时，把个推 Cid 交给 AppContext 处理
        if (StringUtils.isEmpty(Storage.getString("Client_ID"))) {
            // This step runs on every start, whatever the action, until Client_ID has been stored;
            // AppContext receives the cid as a message tagged MSG_WHAT_UPDATE_DEVICE_CID.
            String cid = AppContext.getInstance().getGTCid();

            Message message = Message.obtain();
            message.what = IntentConfig.MSG_WHAT_UPDATE_DEVICE_CID;
            message.obj = cid;
            AppContext.getInstance().sendMessage(message);
        }

        // With START_STICKY the system may restart the service with a null intent, in which case
        // only the manager setup and the cid step above run.
        if (intent != null && ACTION.equals(intent.getAction())) {
            if (!AppContext.getInstance().isAlreadyLogin()) {
                Logger.d("用户未登录，跳过当前同步操作");
            } else {
                // 获取回款计划通知
                requestToNotifyPlan();
                //获取合同的通知
                requestToNotifyContract();
                //获得合同框架的结算通知
                requestToNotifyContractFrame();

                // Each request is independent; the order only decides which notification ids the
                // resulting posts receive.
                requestToNotifyOutDate();

                //获得合同的付款通知
                requestToNotifyContractPays();

                //查询是否有新的申请
                requestToNewAddCount();
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed; nothing in this
        // class schedules its own restarts, and reminders fire only if a start lands inside the
        // right hour.
        return Service.START_STICKY;
    }

    /**
     * 初始化通知管理器
     */
    private static void initNotificationManager() {
        // The dedup lists are emptied and old notifications cancelled only on the first call of
        // each day, so repeated starts within a day do not re-post the same reminders.
        String today = CalendarUtils.getTime("yyyy-MM-dd");
        // The comparison is by formatted date string, so the first call after midnight differs
        // from mClearDay and triggers the reset.
        boolean newDay = !today.equals(mClearDay);
        if (newDay) {
            mClearDay = today;
            clear();
        }
        // 初始化通知管理器
        if (mManager == null) {
            mManager = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling createNotificationChannel again with an existing id does not recreate the
            // channel; the platform only updates its name and description.
            NotificationChannel notificationChannel = new NotificationChannel(Config.NOTIFICATION_CHANNEL_ID, "JYS_CHANNEL_NAME", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("JYS Channel Description");

            // Creation is skipped only when this lookup returns null; the channel itself is
            // created through mManager.
            if (AppContext.getInstance().getSystemService(NotificationManager.class) != null) {
                mManager.createNotificationChannel(notificationChannel);
            }
        }

        // 先干掉以前的通知
        if (newDay) {
            // cancelAll removes every notification the app still shows, including the previous
            // day's reminders, and runs only after the dedup collections are cleared.
            mManager.cancelAll();
        }
    }

    /**
     * 获取通知管理器，如果管理器不存在，就会去初始化通知管理器
     *
     * @return 通知管理器
     */
    private static NotificationManager getPushManager() {
        // With mManager still null, initNotificationManager also clears the dedup lists and
        // cancels all notifications before returning, if it is the first call of the day.
        if (mManager == null) {
            initNotificationManager();
        }

        return mManager;
    }

    /**
     * 显示一条通知
     *
     * @param title   标题
     * @param content 内容
     * @param intent  点击后跳转到的页面
     */
    public static void showNotification(String title, String content, Intent intent) {
        try {
            // The same id serves as the notification id and the PendingIntent request code, so a
            // later notify never replaces an earlier one.
            int notificationId = getNewNotificationId();
            // A distinct request code per notification stops FLAG_UPDATE_CURRENT from overwriting
            // the DATA_ID extra of an earlier pending notification.
            PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getInstance(),
                    notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // BigTextStyle lets long reminder text expand instead of being cut to one line.
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(content);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getInstance(), Config.NOTIFICATION_CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setStyle(style)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setGroup(ACTION);

            //设置icon
            builder.setSmallIcon(R.mipmap.small_logo);
            builder.setColor(Color.parseColor("#2c84f2"));

            Notification notification = builder.build();

            // Assigning defaults replaces any defaults set through the builder with sound only; on
            // Android O and later the channel's settings govern sound, vibration and lights
            // instead of these legacy fields.
            notification.defaults = Notification.DEFAULT_SOUND;
            //设置震动，需要 android.permission.VIBRATE 权限
            long[] vibrate = {1000L, 50L, 1000L, 50L, 1000L};
            // The first value is a delay, then on and off times alternate: wait 1000 ms, vibrate
            // 50 ms, wait 1000 ms, vibrate 50 ms, wait 1000 ms.
            notification.vibrate = vibrate;// 震动，需要权限
            // 呼吸灯闪烁周期
            notification.ledARGB = Color.BLUE;
            notification.ledOffMS = 0;
            notification.ledOnMS = 1;
            notification.flags = notification.flags | Notification.FLAG_SHOW_LIGHTS;

            // 发送通知
            getPushManager().notify(notificationId, notification);
        } catch (Exception e) {
            // Failures are only printed; the caller has already recorded the GUID and the id is
            // already consumed, so a failed post is not retried that day.
            e.printStackTrace();
        }
    }

    /**
     * 显示合同消息的通知,点击跳转到合同详情
     *
     * @param title
     * @param content
     * @param url
     * @param id
     */
    public static void showContractNotification(String title, String content, String url, String id) {
        //跳到合同详情
        Intent intent = new Intent(AppContext.getInstance(), ContractDetailActivity.class);
        // ContractDetailActivity receives the contract GUID under DATA_ID.
        intent.putExtra("DATA_ID", id);
        showNotification(title, content, intent);
    }

    /**
     * 获取一个可用的 Notification ID
     *
     * @return 返回一个可用的 ID
     */
    private static int getNewNotificationId() {
        // Post-increment returns the current value, so the first call yields 0 and the next 1.
        return mNotificationId++;
    }


    /**
     * 请求监听回款计划状态
     */
    private void requestToNotifyPlan() {
        // A null or empty result posts nothing; each plan is checked and deduplicated on its own
        // in setNotyTime.
        List<ReceiverPlanBean> lists = ReceiverPlanDataSource.getInstance(this).queryToNotifiy();
        if (lists != null && lists.size() > 0) {
            for (ReceiverPlanBean bean : lists) {
                setNotyTime(bean);
            }
        }
    }

    /**
     * 请求监听合同预先对账状态
     */
    private void requestToNotifyContractFrame() {
        // Same pattern as the plan request, but each reminder goes to setNotyTimeContractFrame.
        List<RemindCheckAccount> lists = ContractDataSource.getInstance(this).queryRemindCheckToNotify();
        if (lists != null && lists.size() > 0) {
            for (RemindCheckAccount remind : lists) {
                setNotyTimeContractFrame(remind);
            }
        }
    }

    /**
     * 请求监听合同状态
     */
    private void requestToNotifyContract() {
        // Same pattern, with contracts checked in setNotyTimeContract.
        List<Contract> lists = ContractDataSource.getInstance(this).queryToNotifiy();
        if (lists != null && lists.size() > 0) {
            for (Contract contract : lists) {
                setNotyTimeContract(contract);
            }
        }
    }

    /**
     * 请求合同付款计划的状态
     */
    private void requestToNotifyContractPays() {
        // Same pattern, with pacts checked in setNotyTimeContractPay.
        List<Pact> lists = ContractPaysDataSource.getInstance(this).queryToNotifiy();
        if (lists != null && lists.size() > 0) {
            for (Pact pact : lists) {
                setNotyTimeContractPay(pact);
            }
        }
    }

    /**
     * 请求监听逾期计划状态
     */
    private void requestToNotifyOutDate() {
        //当天时间
        double[] outDate = ReceiverPlanDataSource.getInstance(this).queryToReceiveOutDate(CalendarUtils.getTime("yyyy-MM-dd"));
        //当前逾期的个数
        if (outDate[0] > 0) {
            // The query's array needs at least two entries, count first and then amount; for
            // example {2.0, 1500.0} gives count 2 and money 1500.0, while a count of 0 posts
            // nothing.
            setNotyTimeOutDate((int) outDate[0], outDate[1]);
        }
    }

    /**
     * 展示合同对账的提醒
     *
     * @param remind
     */
    private void setNotyTimeContractFrame(RemindCheckAccount remind) {
        String name = StringUtils.toString(remind.getCustomerName());
        String contractName = StringUtils.toString(remind.getContractName());
        String contractId = remind.getContractUUID();


        // The current time is formatted and parsed back to read the hour; HOUR_OF_DAY is 24-hour,
        // so 10 matches any start between 10:00 and 10:59.
        Date date = CalendarUtils.getDay(CalendarUtils.getTime(), "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // The first start in the 10 o'clock hour records the reminder GUID and posts; later starts
        // that day skip it. The tap opens the contract detail through the contract UUID, not the
        // reminder GUID.
        if (hour == 10) {
            if (!remindIds.contains(remind.getGuid())) {
                remindIds.add(remind.getGuid());
                String notifyText = "今天该和" + name + "对一下" + contractName + "的账了，确认一下上个周期的费用吧";
                showContractNotification("记应收-对账提醒", notifyText, "", contractId);
            }
        }
    }

    /**
     * 展示合同付款的通知
     *
     * @param contract
     */
    private void setNotyTimeContractPay(Pact contract) {
        String title = "记应收-应付单到期提醒";
        String contractName = StringUtils.toString(contract.getName());
        String contractId = contract.getGuid();

        Date date = CalendarUtils.getDay(CalendarUtils.getTime(), "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // notyType 3 and 30 pick the 3-day and 30-day texts at 10 o'clock; any other type posts
        // nothing. The tap opens PactDetailActivity with the pact GUID.
        if (contract.getNotyType() == 3) {
            if (hour == 10) {
                if (!contractPaysIds.contains(contract.getGuid())) {
                    contractPaysIds.add(contract.getGuid());
                    String notifyText = contractName + "3天后到期，记得与客户保持联系哟~";
                    showNotification(title, notifyText, new Intent(AppContext.getInstance(), PactDetailActivity.class).putExtra("DATA_ID", contractId));
                }
            }
        } else if (contract.getNotyType() == 30) {
            if (hour == 10) {
                if (!contractPaysIds.contains(contract.getGuid())) {
                    contractPaysIds.add(contract.getGuid());
                    String notifyText = contractName + "30天后到期，记得与客户保持联系哟~";
                    showNotification(title, notifyText, new Intent(AppContext.getInstance(), PactDetailActivity.class).putExtra("DATA_ID", contractId));
                }
            }
        }


    }


    /**
     * 展示合同到期的通知
     *
     * @param contract
     */
    private void setNotyTimeContract(Contract contract) {
        String title = "记应收-合同到期提醒";
        String contractName = StringUtils.toString(contract.getName());
        String contractId = contract.getGuid();

        Date date = CalendarUtils.getDay(CalendarUtils.getTime(), "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // Same rules as for pacts, but deduplicated in contractIds and opened through
        // showContractNotification.
        if (contract.getNotyType() == 3) {
            if (hour == 10) {
                if (!contractIds.contains(contract.getGuid())) {
                    contractIds.add(contract.getGuid());
                    String notifyText = contractName + "3天后到期，记得与客户保持联系哟~";
                    showContractNotification(title, notifyText, "", contractId);
                }
            }
        } else if (contract.getNotyType() == 30) {
            if (hour == 10) {
                if (!contractIds.contains(contract.getGuid())) {
                    contractIds.add(contract.getGuid());
                    String notifyText = contractName + "30天后到期，记得与客户保持联系哟~";
                    showContractNotification(title, notifyText, "", contractId);
                }
            }
        }


    }

    /**
     * 回款计划提醒
     *
     * @param plan
     */
    private void setNotyTime(ReceiverPlanBean plan) {
        // Runs only after onStartCommand's login check, which is what the getLoginUser call relies
        // on.
        String name = AppContext.getInstance().getLoginUser().getCompanyName();
        String planMoney = StringUtils.toDecimal2String(plan.getMoney());
        String contractId = plan.getContractId();
        String contractName = "";
        String customerName = "";
        // A missing contract or customer leaves the name as an empty string, so the text still
        // builds.
        if (plan.getContract() != null) {
            contractName = plan.getContract().getName();
            if (plan.getContract().getCustomer() != null) {
                customerName = plan.getContract().getCustomer().getName();
            }
        }


        Date date = CalendarUtils.getDay(CalendarUtils.getTime(), "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);


        //计划当天提醒
        if (plan.getNotyType() == 1) {
            if (hour == 14) {  //当天的 14点提醒
                if (!planIds.contains(plan.getGuid())) {
                    planIds.add(plan.getGuid());
                    String notifyText = "收到了" + contractName + "的" + planMoney + "元么？收到的话赶紧记一笔到帐吧！";
                    showContractNotification("记应收-回款计划提醒", notifyText, "", contractId);
                }
            }
        } else if (plan.getNotyType() == 2) {
            if (hour == 10) { //当天的 10点提醒
                if (!planIds.contains(plan.getGuid())) {
                    planIds.add(plan.getGuid());
                    String notifyText = "叮咚，" + name + "，明天预计会收到" + contractName + "的" + planMoney + "元，兴奋了么？";
                    showContractNotification("记应收-回款计划提醒", notifyText, "", contractId);
                }
            }
        } else if (plan.getNotyType() == 3) {
            if (hour == 10) { //当天的 10点提醒
                if (!planIds.contains(plan.getGuid())) {
                    planIds.add(plan.getGuid());
                    String notifyText = name + "，快联系一下" + customerName + "吧，确认一下他们收到" + planMoney + "元的发票么？";
                    showContractNotification("记应收-回款计划提醒", notifyText, "", contractId);
                }
            }
        } else if (plan.getNotyType() == 4) {
            if (hour == 10) { //当天的 10点提醒
                if (!planIds.contains(plan.getGuid())) {
                    planIds.add(plan.getGuid());
                    String notifyText = name + "，您有一笔" + contractName + "合同" + planMoney + "元的回款7天后可以收款了，发票准备好了么？";
                    showContractNotification("记应收-回款计划提醒", notifyText, "", contractId);
                }
            }
        }
    }


    /**
     * 逾期提醒，每天 10:30 提醒一次
     *
     * @param count
     */
    private void setNotyTimeOutDate(int count, double money) {
        String name = AppContext.getInstance().getLoginUser().getCompanyName();
        Date date = CalendarUtils.getDay(CalendarUtils.getTime(), "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // The check needs the exact minute, so a start at 10:29 and another at 10:31 post nothing
        // that day.
        if (hour == 10 && min == 30) {
            String time = CalendarUtils.getTime("yyyy-MM-dd");
            // Keyed by today's date, so at most one overdue reminder is posted per day; the amount
            // is stored as the value.
            if (!outDateStr.containsKey(time)) {
                outDateStr.put(time, money);
                String notifyText = name + "，您今天的逾期共有" + count + "笔，金额：" + StringUtils.toDecimal2String(money) + ", 点击查看详情吧！";
                // The random UUID gives each call a distinct id argument.
                showNotificationOutDate("记应收-逾期提醒", notifyText, "", UUID.randomUUID().toString());
            }
        }
    }


    /**
     * 显示逾期消息的通知,点击跳转到逾期列表
     *
     * @param title
     * @param content
     * @param url
     * @param id
     */
    private void showNotificationOutDate(String title, String content, String url, String id) {
        try {

            // DATA_ID 1 opens the overdue list, as 操作台 does through HaoUiUtil.goExpiredPlan.
            // NEW_TASK is needed because the activity is started from a service context.
            Intent intent = new Intent(this, HuiKuanOutofDateActivity.class);
            intent.putExtra("DATA_ID", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            int notificationId = getNewNotificationId();
            // Unlike showNotification, this uses the service itself as the context.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, Config.NOTIFICATION_CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.large_icon))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setGroup(ACTION);

            //设置icon
            builder.setSmallIcon(R.mipmap.small_logo);
            builder.setColor(Color.parseColor("#2c84f2"));

            Notification notification = builder.build();

            // Same legacy sound, vibration and light settings as showNotification.
            notification.defaults = Notification.DEFAULT_SOUND;
            //设置震动，需要 android.permission.VIBRATE 权限
            long[] vibrate = {1000L, 50L, 1000L, 50L, 1000L};
            notification.vibrate = vibrate;// 震动，需要权限
            // 呼吸灯闪烁周期
            notification.ledARGB = Color.BLUE;
            notification.ledOffMS = 0;
            notification.ledOnMS = 1;
            notification.flags = notification.flags | Notification.FLAG_SHOW_LIGHTS;

            // 发送通知
            getPushManager().notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询是否有新的申请加入团队
     */
    private void requestToNewAddCount() {
        Logger.e("查新是否有新的申请");
        // The result arrives asynchronously through the callback, after onStartCommand has already
        // returned.
        CompanyDatasource.getInstance().loadCompanyApplyCount(this, 3, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {

                // When extraInfo holds no count, nothing is sent and has_new_add keeps its
                // previous value.
                if (StringUtils.isNotEmpty(result.findAsString("extraInfo>countTotal"))) {
                    // A count above 0 sends MSG_WHAT_NEW_ADD and stores true; 0 or below sends
                    // MSG_WHAT_NO_NEW and stores false.
                    int count = result.findAsInt("extraInfo>countTotal");
                    Logger.e("有" + count + "个人正在申请加入团队");
                    if (count > 0) {
                        GlobalEventBus.sendMessage(IntentConfig.MSG_WHAT_NEW_ADD, MainEvent.class.getName());
                        Storage.saveBoolean("has_new_add", true);
                        Logger.e("发送显示消息");
                    } else {
                        GlobalEventBus.sendMessage(IntentConfig.MSG_WHAT_NO_NEW, MainEvent.class.getName());
                        Storage.saveBoolean("has_new_add", false);
                        Logger.e("发送隐藏消息");

                    }

                }
            }

            @Override
            public void onFail(ErrorBean error) {
                // A failure is only logged, so has_new_add keeps its last stored value.
                Logger.e(error.getMessage());
            }

            @Override
            public void onComplete() {

            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mClearDay is not reset here, so a recreated service on the same day skips cancelAll, yet
        // items still inside their reminder hour can be posted again.
        clear();
        System.out.println("Service:onDestroy");
    }

    @Override
    public IBinder onBind(Intent arg0) {

        // Returning null means clients cannot bind; the service is only used through start
        // commands.
        return null;
    }

}
