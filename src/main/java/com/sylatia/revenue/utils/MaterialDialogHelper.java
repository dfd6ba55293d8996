/*
 * Builds and shows the app's dialogs. These are an initial cash-flow setup dialog, a month-fee
 * correction dialog, a server switch prompt, a login prompt, a demo info dialog and a mark-as-paid
 * flow. The cash-flow dialog runs two background loads in sequence before it wires its buttons,
 * and it shares the static progress dialog across calls. Its save path calls the remote data
 * source first, then writes Storage keys and broadcasts a reload message. The paid flow goes from
 * showSetFinishDialog to showFinalPayDate, which hands the chosen date and pay-way value back by
 * tagging the clicked view. Both money dialogs use addEditMoneyTextWatcher to cap decimals and
 * insert thousands separators.
 */
package com.sylatia.revenue.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.ui.pickerview.OptionsPickerView;
import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.MainFragmentEvent;
import com.sylatia.revenue.data.local.CompanyDataSource;
import com.sylatia.revenue.data.local.MainDataSource;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.net.RxUtils;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.ui.user.RegisterActivity;
import com.sylatia.revenue.widget.MAlertView;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All members are static and take the hosting Activity, which is used to inflate layouts and own
 * the dialogs.
 */
public class MaterialDialogHelper {


    /**
     * Shared across calls to showInitCashDataDialog: each call dismisses the previous instance and
     * replaces it, so the save click and its onComplete act on whichever instance was created
     * last.
     */
    private static MyProgressDialog myProgressDialog;

    /**
     * force skips the stored-flag check, and cancalable decides whether an outside touch closes
     * the dialog. The flow is: load the earliest business date, inflate and show the dialog, load
     * the last cash value, then attach the click listeners.
     */
    public static void showInitCashDataDialog(final AppCompatActivity activity, final boolean force, final boolean cancalable) {
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
        }

        int shouldInitCashflow = Storage.getInt("CASH_FLOW_SERVER");
        // Without force the dialog only opens while CASH_FLOW_SERVER holds -99; a successful save
        // writes 0, so a later call with force false and a stored 0 returns here.
        if (!force && shouldInitCashflow != -99) {
            return;
        }


        // Built from the support FragmentManager, which is why this method needs an
        // AppCompatActivity rather than a plain Activity.
        myProgressDialog = new MyProgressDialog(activity.getSupportFragmentManager());
        RxUtils.getInstance().requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The earliest business date, read as a string; when it is empty, both the tip
                // text and the picker's upper limit fall back to their no-business variants below.
                return MainDataSource.getInstance(activity).getMinDate();
            }

            @Override
            public void onSuccess(Object newObject) {
                final String minTime = StringUtils.toString(newObject);
                Logger.d("minTime--->" + minTime);
                String tipStr;
                if (StringUtils.isNotEmpty(minTime)) {
                    tipStr = "初始运营时间不能晚于业务最早时间：" + minTime;
                } else {
                    tipStr = "公司开始运营日期即公司业务正式开始日期";
                }

                final MAlertView alertView = new MAlertView(activity);
                final View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_init_cash_data, null);
                alertView.initViews(dialogView);
                alertView.setOutSideCancelable(cancalable);
                alertView.show();
                ((TextView)dialogView.findViewById(R.id.tv_tip)).setText(tipStr);

                final TextView tv_date = (TextView) dialogView.findViewById(R.id.tv_date);
                final SecretEditText et_money = (SecretEditText) dialogView.findViewById(R.id.et_money);
                // Prefills the date saved by an earlier successful save under
                // CASH_FLOW_TIME_SERVER.
                String firstUseDay = Storage.getString("CASH_FLOW_TIME_SERVER");
                tv_date.setText(firstUseDay);
                // The buttons are wired only inside this task's onSuccess, so if it fails, the
                // positive button and date field get no click handlers.
                RxUtils.getInstance().requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
                    @Override
                    public Object doInBackground() {
                        return CompanyDataSource.getInstance(activity).findLast();
                    }

                    @Override
                    public void onSuccess(Object newObject) {
                        // The result's text is parsed as a number; only a positive amount is
                        // prefilled, formatted with two decimals, otherwise the field stays empty.
                        double money = Double.parseDouble(newObject.toString());
                        if (money > 0) {
                            et_money.setText(StringUtils.toDecimal2String(money));
                        }

                        // Added after the prefill, so the setText above does not pass through the
                        // comma formatting.
                        addEditMoneyTextWatcher(et_money);

                        Button mPositiveButton = dialogView.findViewById(R.id.mPositiveButton);
                        SecretEditText finalEt_money = et_money;
                        TextView finalTv_date1 = tv_date;
                        AppCompatActivity finalActivity = activity;
                        mPositiveButton.setOnClickListener(view -> {

                            // Clearing focus first ends any editing of the amount before the
                            // fields are validated: the date is checked before the amount.
                            et_money.clearFocus();

                            if (StringUtils.isEmpty(finalTv_date1.getText().toString())) {
                                ToastUtils.toast("请选择公司开始运营日期");
                                return;
                            }

                            if (StringUtils.isEmpty(finalEt_money.getText().toString())) {
                                ToastUtils.toast("请输入公司运营初始现金流");
                                return;
                            }
                            // Strips the separators the watcher inserted before parsing, e.g.
                            // "12,345.60" becomes 12345.6.
                            double money1 = StringUtils.toDouble(finalEt_money.getText().toString().replace(",", ""));

                            // Shown before the remote call and dismissed in onComplete, which runs
                            // for both success and failure.
                            myProgressDialog.show();
                            String cashflowTimeStr1 = finalTv_date1.getText().toString();
                            // Local storage is written only in onSuccess, so a failed remote
                            // update leaves the -99 flag and the saved date unchanged.
                            CompanyDataSource.getInstance(finalActivity).updateRemoteCashFlow(money1, cashflowTimeStr1 , new NetRequestCallBack() {
                                @Override
                                public void onSuccess(HaoResult result) {
                                    alertView.dismiss();
                                    //记录首次使用日期
                                    Storage.saveString("firstuseday", CalendarUtils.getTime("yyyy-MM-dd"));
                                    Storage.saveString("CASH_FLOW_TIME_SERVER", finalTv_date1.getText().toString());
                                    CompanyDataSource.getInstance(finalActivity).setCashFlow(money1);

                                    // Replacing the -99 value makes later non-forced calls return
                                    // early.
                                    Storage.saveInt("CASH_FLOW_SERVER", 0);
                                    ToastUtils.toast("设置成功");
                                    // Tells the MainFragmentEvent listener to reload its data with
                                    // the new cash flow.
                                    GlobalEventBus.sendMessage(IntentConfig.MSG_WHAT_RELOAD_DATA, MainFragmentEvent.class.getName());
                                }

                                @Override
                                public void onFail(ErrorBean error) {
                                    ToastUtils.toast(error.getMessage());
                                }

                                @Override
                                public void onComplete() {
                                    myProgressDialog.dismiss();

                                }
                            });
                        });
                        TextView finalTv_date = tv_date;
                        SecretEditText finalEt_money1 = et_money;
                        AppCompatActivity finalActivity1 = activity;
                        tv_date.setOnClickListener(view -> {
                            // Moves focus from the amount field to the date field before the
                            // picker opens.
                            finalEt_money1.clearFocus();
                            finalTv_date.requestFocusFromTouch();

                            DateSelectPicker dateSelectPicker = new DateSelectPicker(finalActivity1);

                            // 最晚可选日期为业务最早时间，没有业务时为今天
                            Date maxTime = StringUtils.isNotEmpty(minTime) ? CalendarUtils.getDay(minTime) : new Date();

                            // Starts the picker at the date currently shown; no lower bound is
                            // passed, and the chosen date is written back as yyyy-MM-dd.
                            dateSelectPicker.setSelectedDate(CalendarUtils.getDay(finalTv_date1.getText().toString()));//初始化所选日期
                            dateSelectPicker.show(null ,maxTime, "请选择现金流统计开始日期", (date, v) -> finalTv_date1.setText(CalendarUtils.getDayStr(date, "yyyy-MM-dd")));

                        });
                    }

                    // A failed last-value load is ignored, leaving the dialog open with no button
                    // handlers.
                    @Override
                    public void onFail(String message) {
                    }
                });
            }

            // If the earliest-date load fails, no dialog is shown at all.
            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Shared by both money dialogs; the watcher calls setText on the same field, which re-enters
     * onTextChanged before the outer call finishes.
     */
    private static void addEditMoneyTextWatcher(final EditText et_money) {
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, final int start, int before, int count) {
                String text = s.toString();
                // Keeps at most two digits after the first dot: for "12.345", substring(dotIndex)
                // is ".345" with length 4 > 3, so the text becomes "12.34".
                if (text.contains(".")) {
                    int dotIndex = text.indexOf(".");
                    if (text.substring(dotIndex).length() > 3) {
                        et_money.setText(text.substring(0, dotIndex + 3));
                        et_money.setSelection(start);
                    }
                } else {
                    // Without a dot, a leading "00" collapses to "0" (e.g. "005" becomes "0"),
                    // while "05" is left as is because its second character is not '0'.
                    if (text.indexOf("0") == 0 && text.length() > 1 && (text.charAt(1) + "").equals("0")) {
                        et_money.setText(text.substring(0, 1));
                    }
                }
                // setText inside onTextChanged fires this watcher again. Reformatting happens only
                // while the comma-stripped text differs from StringUtils.lastInputWithoutComma.
                if (!StringUtils.lastInputWithoutComma.equals(et_money.getText().toString().trim().replaceAll(",", ""))){
                    // addComma receives the comma-stripped text together with the field.
                    et_money.setText(StringUtils.addComma(et_money.getText().toString().trim().replaceAll(",", ""), et_money));
                    // addComma is called a second time only to get the formatted length, so the
                    // cursor lands at the end of the reformatted text.
                    et_money.setSelection(StringUtils.addComma(et_money.getText().toString().trim().replaceAll(",", ""), et_money).length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * On confirm with a non-empty amount, it dismisses the dialog and passes the EditText itself
     * to onSureClickListener as the clicked view, so the caller reads the amount (commas included)
     * from it.
     */
    public static void showInitMonthFeeDialog(Activity activity, String title, String currentMonthDate, double moneyValue, final View.OnClickListener onSureClickListener) {
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_month_fee, null);
        final EditText et_money = (EditText) dialogView.findViewById(R.id.et_money);
        TextView tv_date = (TextView) dialogView.findViewById(R.id.tv_date);

        tv_date.setText(currentMonthDate);
        // Prefilled before the watcher is attached, so this initial value is not comma-formatted.
        et_money.setText(StringUtils.toDecimal2String(moneyValue));
        addEditMoneyTextWatcher(et_money);
        MaterialDialog dialog = UIHelper.showMaterialDialog(activity, title, dialogView);
        dialog.setTitleColor(activity.getColor(R.color.app_blue));
        dialog.setNegativeButton(v -> dialog.dismiss());
        // An empty amount keeps the dialog open with a toast.
        dialog.setPositiveButton("确定", v -> {

            if (StringUtils.isEmpty(et_money.getText().toString())) {
                ToastUtils.toast("请输入校正现金流金额");
                return;
            }

            dialog.dismiss();

            onSureClickListener.onClick(et_money);

        });
        dialog.show();
    }


    /**
     * The title shows the current server from isRealApi. Each button dismisses the dialog, clears
     * the API data, saves its key and then asks for a restart.
     */
    public static void showChangeApiDialog(final Activity activity) {
        String currentApi = "当前是：";
        if (AppContext.getInstance().isRealApi()) {
            currentApi += "正式服务器";
        } else {
            currentApi += "测试服务器";
        }
        final MaterialDialog dialog = UIHelper.showAlertDialog(activity, "切换服务器\n" + currentApi);
        dialog.setNegativeButton("测试服务器", v -> {
            dialog.dismiss();
            // clearApiData runs before saveApi on both buttons, so the saved key is not affected
            // by the clearing step.
            AppContext.getInstance().clearApiData();
            AppContext.getInstance().saveApi("api_test_value");
            MaterialDialogHelper.changeApi(activity);
        });
        dialog.setPositiveButton("正式服务器", v -> {
            dialog.dismiss();
            AppContext.getInstance().clearApiData();
            AppContext.getInstance().saveApi("api_product_value");
            MaterialDialogHelper.changeApi(activity);
        });
        dialog.show();
    }

    /**
     * The app restarts only when the user confirms this alert.
     */
    public static void changeApi(Activity activity) {
        UIHelper.showAlert(activity, "确定", "切换成功，将重新启动app", () -> AppContext.getInstance().restartApp());
    }

    /**
     * An outside touch cannot close it, and the buttons start the login or register screen without
     * dismissing it; it is returned so the caller can dismiss it later.
     */
    public static MaterialDialog showOfflineUserMustLoginDialog(Activity context) {
        MaterialDialog materialDialog = UIHelper.showAlertDialog(context, "亲爱的用户，为更好保存您的数据，请您登录后再使用吧！");
        materialDialog.setPositiveButton("登录", v -> UIHelper.startActivity(context, LoginActivity.class));
        materialDialog.setNegativeButton("注册", v -> UIHelper.startActivity(context, RegisterActivity.class));
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.show();
        return materialDialog;
    }

    /**
     * The window is dimmed after show and restored in onDismiss, which covers both the button and
     * outside-touch dismissals.
     */
    public static void demoUseAlert(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_info_demo, null);
        MaterialDialog2 mMaterialDialog = new MaterialDialog2(activity);
        mMaterialDialog.setTitle(null).setCanceledOnTouchOutside(true).setContentView(view)
                .setPositiveButton("我知道了", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UIHelper.removeWindowAlpha(activity);
            }
        });
        mMaterialDialog.show();

        UIHelper.setWindowAlpha(activity);
    }

    public static void showSetFinishDialog(Activity activity, String payTime, View.OnClickListener finishListener) {

        String today = CalendarUtils.getTime("yyyy-MM-dd");
        Date payDate = CalendarUtils.getDay(payTime);
        int type = Storage.getInt("PAY_TYPE_METHOD");

        // 如果支出时间为空或者年月日小于8，就让其可以选择日期
        if (null == payTime || payTime.length() < 8) {
            showFinalPayDate(activity, payTime, false, finishListener);
        } else {
            //预计支出日期晚于今天时，先确认是否提前支付

            if (CalendarUtils.isBiggerThanToday(payDate)) {
                // For an expected date after today, the dialog opens only once the user confirms
                // paying early, and it opens with the expected-date option disabled.
                UIHelper.showConfirm(activity, "该笔应付单是预计" + CalendarUtils.getDayStr(payDate, "yyyy年MM月dd日") + "支付，是否提前支付？", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        showFinalPayDate(activity, payTime, false, finishListener);
                    }
                });
            } else {
                // An expected date of today or earlier opens the dialog with the expected-date
                // option enabled.
                showFinalPayDate(activity, payTime, true, finishListener);
            }

        }

    }

    /**
     * On confirm, it passes the positive button to finishListener with tag_date holding a
     * yyyy-MM-dd string or payTime, and tag_pay_way holding the pay value, not the picker index.
     */
    private static void showFinalPayDate(Activity activity, String payTime, boolean isToday, View.OnClickListener finishListener) {

        String today = CalendarUtils.getTime("yyyy-MM-dd");
        Date payDate = CalendarUtils.getDay(payTime);
        MAlertView dialog = new MAlertView(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.layout_mark_finished, null);
        dialog.initViews(view);
        dialog.setOutSideCancelable(false);
        dialog.show();
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        final RadioGroup rgp_day = (RadioGroup) view.findViewById(R.id.rgp_day);
        final RadioButton rdo_expect_day = (RadioButton) view.findViewById(R.id.rdo_expect_day);
        final RadioButton tv_today = (RadioButton) view.findViewById(R.id.tv_today);
        final RadioButton tv_other_day = (RadioButton) view.findViewById(R.id.tv_other_day);
        final TextView tv_pay_way = (TextView) view.findViewById(R.id.tv_pay_way);
        // Today starts selected, and the custom date field stays hidden until the other-day option
        // is checked.
        rgp_day.check(R.id.tv_today);
        Button mNegativeButton = (Button) view.findViewById(R.id.mNegativeButton);
        Button mPositiveButton = (Button) view.findViewById(R.id.mPositiveButton);
        tv_date.setVisibility(View.GONE);
        // This list's order defines the picker indexes stored in tv_pay_way's tag.
        final List<ReceiveWays> receiveWayses = new ArrayList<>();
        receiveWayses.clear();
        receiveWayses.addAll(ReceiveWays.generateReceiveWays());

        int type = Storage.getInt("PAY_TYPE_METHOD");
        Logger.e("" + type);
        // Show the pay way stored as last used; its tag is its index, as the picker sets it.
        for (ReceiveWays bean : ReceiveWays.generateReceiveWays()) {
            // When no entry matches the stored value, the pay way text stays empty, so confirming
            // asks the user to pick one first.
            if (bean.getValue() == type) {
                // 显示上次使用的支付方式
                tv_pay_way.setText(bean.getName());
                tv_pay_way.setTag(receiveWayses.indexOf(bean));
                Logger.e(bean.getName());
                break;
            }
        }


        rdo_expect_day.setText("预期时间(" + payTime + ")");
        tv_today.setText("今天");

        // isToday true keeps the expected-date option selectable; false relabels it as having no
        // date and disables it.
        if (isToday) {
            tv_today.setChecked(true);
            rdo_expect_day.setEnabled(true);
            rdo_expect_day.setTextColor(Color.parseColor("#2C84F2"));
        } else {
            rdo_expect_day.setText("预期时间 (无)");
            rdo_expect_day.setEnabled(false);
            rdo_expect_day.setTextColor(Color.parseColor("#989b9f"));
        }
        // The custom date field is visible only while the other-day option is checked.
        rgp_day.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.tv_other_day) {
                    tv_date.setVisibility(View.VISIBLE);
                } else {
                    tv_date.setVisibility(View.GONE);
                }
            }
        });

        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View.OnClickListener finishListener1;
        mPositiveButton.setOnClickListener(finishListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String finalDate = "";
                int payWay;
                // The date comes from the checked option: the expected time, today, or the picked
                // text; choosing other day without picking a date leaves it empty.
                if (rgp_day.getCheckedRadioButtonId() == rdo_expect_day.getId()) {
                    finalDate = payTime;
                } else if (rgp_day.getCheckedRadioButtonId() == tv_today.getId()) {
                    finalDate = today;
                } else if (rgp_day.getCheckedRadioButtonId() == tv_other_day.getId()) {
                    finalDate = tv_date.getText().toString();
                }

                if (StringUtils.isEmpty(finalDate)) {
                    ToastUtils.toast("请选择支出时间");
                    return;
                }

                if (StringUtils.isEmpty(tv_pay_way.getText().toString())) {
                    ToastUtils.toast("请选择支付方式");
                    return;
                }

                // The tag holds a picker index, and getPayValueByIndex turns it into the pay value
                // that is stored and returned.
                payWay = StringUtils.toInt(tv_pay_way.getTag());
                Logger.e("payWay--" + payWay);

                dialog.dismiss();
                Logger.e("finalDate--" + finalDate);
                Logger.e("gettag----" + StringUtils.toInt(tv_pay_way.getTag()));

                int payValueByIndex = ReceiveWays.getPayValueByIndex(payWay);

                //保存为最新的支出方式
                Storage.saveInt("PAY_TYPE_METHOD", payValueByIndex);

                // The view here is the positive button that was clicked; the caller reads both
                // tags from it.
                view.setTag(R.id.tag_date, finalDate);
                view.setTag(R.id.tag_pay_way, payValueByIndex);
                finishListener.onClick(view);
            }
        });

        // The earliest business date is read off the main thread, and the date and pay-way
        // handlers are attached only after posting back, so taps before that do nothing.
        new Thread() {
            @Override
            public void run() {
                super.run();
                final String minTime = MainDataSource.getInstance(activity).getMinDate();
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        tv_date.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // With an expected date after today, the lower bound is the
                                // earliest business date; otherwise it is the expected date
                                // itself. The upper bound is today in both cases.
                                Date minTime1 = CalendarUtils.isBiggerThanToday(payDate) ? CalendarUtils.getDay(minTime) : payDate;

                                tv_date.requestFocusFromTouch();
                                DateSelectPicker dateSelectPicker = new DateSelectPicker(activity);
                                Date maxTime = new Date();
                                // The picker starts at the date already chosen, or at the expected
                                // date if none has been chosen.
                                Date showTime = StringUtils.isNotEmpty(tv_date.getText().toString()) ? CalendarUtils.getDay(tv_date.getText().toString()) : payDate;
                                dateSelectPicker.setSelectedDate(showTime);
                                dateSelectPicker.show(minTime1 ,maxTime, "请确认应付单的支出时间", new TimePickerView.OnTimeSelectListener() {
                                    @Override
                                    public void onTimeSelect(Date date, View v) {

                                        tv_date.setText(CalendarUtils.getDayStr(date, "yyyy-MM-dd"));


                                    }
                                });
                            }

                        });
                        tv_pay_way.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_pay_way.requestFocusFromTouch();
                                final ArrayList<String> datas = new ArrayList<>();

                                // Labels follow receiveWayses order, so option1 from the picker is
                                // also an index into that list.
                                for (int i = 0; i < receiveWayses.size(); i++) {
                                    datas.add(receiveWayses.get(i).toString());
                                }
                                OptionsPickerView pickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                                        tv_pay_way.setText(datas.get(option1));
                                        // Stores the index that the confirm handler later maps to
                                        // a pay value.
                                        tv_pay_way.setTag(option1);

                                    }
                                })
                                        .setTitleText("请选择付款方式")
                                        .build();
                                Logger.e("gettag" + StringUtils.toInt(tv_pay_way.getTag()));
                                // Preselects the option whose index is in the tag, so a reopened
                                // picker starts on the current choice.
                                pickerView.setSelectOptions(StringUtils.toInt(tv_pay_way.getTag()));
                                pickerView.setPicker(datas);
                                pickerView.show();
                            }
                        });
                    }
                });
            }
        }.start();
        return;
    }
}
