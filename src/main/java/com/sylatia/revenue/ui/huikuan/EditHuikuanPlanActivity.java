/*
 * Edits the payment-collection plans for one contract, where each plan row holds a date, an amount
 * and a remark, stored in datas and drawn by addHuikuanPalneView, which rebuilds the whole list
 * after each add or delete. initData asks the presenter to load the contract, the header totals
 * and the existing plans, and the presenter answers through the View callbacks, which fill
 * mContract, totalFee and datas. Tapping a row's date opens a date picker, or an interval dialog
 * relative to the previous plan for custom contracts. A chosen date then leads into the amount
 * dialog, where money and percent of the contract fee are kept in step through the shared percent
 * field. doSave validates the rows and passes them to the presenter, and its success callback
 * leaves the screen.
 */
package com.sylatia.revenue.ui.huikuan;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.haoxilib.ui.MPopView;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.ui.pickerview.view.WheelTime;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.contract.ipv.EditHuiKuanContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerEditHuikuanPlanComponent;
import com.sylatia.revenue.dagger.module.EditHuikuanPlanModule;
import com.sylatia.revenue.data.local.ReceiverDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * mPresenter is filled by the Dagger component in setupActivityComponent. mContract stays null
 * until showContractDetail runs, and the add, save and amount handlers read its fee, so they rely
 * on that callback having arrived first.
 */
public class EditHuikuanPlanActivity extends MvpAppBaseActivity<EditHuiKuanContract.Presenter> implements EditHuiKuanContract.View {
    private String contractId;
    /**
     * The intent action sets the title, whether Skip is shown and where leaving goes. It is
     * compared against ACTION_EDIT, ACTION_ADD and ACTION_ADD_FROMDETAIL.
     */
    private String mAction;
    private String contractDealTime;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.tv_to_receive_fee)
    TextView tv_to_receive_fee;
    @BindView(R.id.tv_contract_totalfee)
    TextView tv_contract_totalfee;
    @BindView(R.id.tv_add_huikuan)
    TextView tv_add_huikuan;
    @BindView(R.id.image_guide_5)
    ImageButton image_guide_5;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_huikuan_total)
    TextView tv_huikuan_total;
    @BindView(R.id.btn_save)
    Button btn_save;
    /**
     * Set while the amount dialog is lifted for the money keyboard, so repeated onShow calls apply
     * the bottom margin only once per show.
     */
    private boolean hasShow;
    /**
     * The amount dialog that is open right now. okInputMoney and the keyboard listener dismiss or
     * move it through this field, while the interval dialog keeps its own local dialog.
     */
    MaterialDialog materialDialog;

    private DateSelectPicker dateSelectPicker;
    /**
     * Plan rows in display order. Deleted rows stay in the list, flagged as deleting, so a row's
     * index here stays stable and matches the index captured by that row's listeners.
     */
    private List<ReceiverPlanBean> datas = ReceiverPlanBean.generateEmptyData();
    private Date contractDealDate;
    /**
     * Rows currently attached to ll_content; it is cleared and refilled together with the layout.
     */
    private List<View> contentViews = new ArrayList<>();
    /**
     * Contract total reported by showHeadFee; doSave compares it with the planned sum to decide
     * whether to ask for confirmation.
     */
    private double totalFee = 0;
    private Contract mContract;
    /**
     * True while the amount is being driven by the percent controls. The money TextWatcher then
     * skips recomputing percent, so the two values don't overwrite each other.
     */
    private boolean isChangePercent;
    private List<Receiver> receiverList;

    private Calendar calendarMax = Calendar.getInstance();//最长有效附近范围
    /**
     * Scratch calendars shared by the date labels, the interval dialog and setDayToShow. Each path
     * sets them before reading them, because an earlier path may have moved them.
     */
    private Calendar calendar = Calendar.getInstance();
    private Calendar selectedCalendar = Calendar.getInstance();
    /**
     * Percent of the contract fee shown in the amount dialog. Every writer that displays it first
     * clamps it to the range 0 to 100.
     */
    private double percent;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_huikuan_plan);
        ButterKnife.bind(this);
        // Upper bound for any plan date: five years after now. The date picker uses it, and it
        // also caps the interval dialog.
        calendarMax.add(Calendar.YEAR, 5);
        if (getIntent() != null) {
            mAction = getIntent().getAction();
            contractId = getIntent().getStringExtra("DATA_ID");
            contractDealTime = getIntent().getStringExtra("DATE_DAY");
            // Initial lower bound for dates, taken from the intent; showContractDetail later
            // replaces it with the contract's own deal time.
            contractDealDate = CalendarUtils.getDay(contractDealTime);
            int headId = R.string.title_add_huikuanplane;
            // Edit mode uses the edit title. Both edit and add-from-detail hide Skip, so only the
            // plain add flow offers it.
            if ("ACTION_EDIT".equals(mAction)) {
                tv_skip.setVisibility(View.GONE);
                headId = R.string.title_edit_huikuanplane;
            } else if ("ACTION_ADD_FROMDETAIL".equals(mAction)) {
                tv_skip.setVisibility(View.GONE);
            }
            initHeader(headId, v -> doBack());
        }
    }

    /**
     * Asks for confirmation only when isDataChanged is set. In edit mode a confirmed exit goes
     * through goContractDetailAndFinishedSelf, which for that action just finishes; the other
     * modes finish directly.
     */
    private void doBack() {
        if ("ACTION_EDIT".equals(mAction)) {
            if (isDataChanged) {
                UIHelper.showConfirm(activity, "是否确认返回?", () -> {
                    goContractDetailAndFinishedSelf();
                });
            } else {
                finish();
            }
        } else {
            if (isDataChanged) {
                UIHelper.showConfirm(activity, "是否确认返回?", () -> {
                    finish();
                });
            } else {
                finish();
            }
        }

    }

    /**
     * True while the sum of the non-deleted plan amounts is below the contract fee, meaning
     * another plan still has room. It needs mContract to be loaded.
     */
    private boolean checkCanAddPlan() {
        return getPlanFee(false) < mContract.getFee();
    }

    /**
     * Enables or disables the given view, in practice the add button, from checkCanAddPlan; a null
     * view is ignored.
     */
    private void checkSettingByFee(View view) {
        if (view == null) {
            return;
        }
        if (checkCanAddPlan()) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
        }
    }

    @Override
    protected void addEvent() {
        btn_save.setOnClickListener(v -> {
            doSave();
        });

        // Adding needs every current row to be complete, the planned sum to be below the fee and
        // the non-deleted count to be below Config.PLAN_MAX_COUNT. Each failed check shows a toast
        // instead of adding.
        tv_add_huikuan.setOnClickListener(v -> {
            if (!validatePlan()) {
                return;
            }
            if (getPlanFee(false) < mContract.getFee()) {
                if (validatePlanCount() >= Config.PLAN_MAX_COUNT) {
                    ToastUtils.toast("回款计划最多只能添加100个");
                    return;
                }
                ReceiverPlanBean bean = new ReceiverPlanBean();
                // The new empty row goes last, and passing its index to the rebuild makes its date
                // picker open at once.
                datas.add(bean);
                addHuikuanPalneView(datas.size() - 1);
                checkSettingByFee(tv_add_huikuan);
                // There is now at least one row to save, so saving is enabled; the add button was
                // re-checked just above against the fee.
                btn_save.setEnabled(true);
            } else {
                ToastUtils.toast("回款计划总额已经满额，不能再继续添加回款计划");
            }
        });
        tv_skip.setOnClickListener(v -> {
            // Skipping leaves without saving, through the same exit used after a successful save.
            UIHelper.showConfirm(activity, "是否确认跳过回款计划？", () -> {
                goContractDetailAndFinishedSelf();
            });
        });
    }

    private void goContractDetailAndFinishedSelf() {
        // Only the plain add flow opens the contract detail and reports RESULT_OK to the caller;
        // every mode then finishes this screen.
        if ("ACTION_ADD".equals(mAction)) {
            HaoUiUtil.goContractDetail(activity, contractId);
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void initData() {
        // The picker is created before the loads start, so date taps can use it.
        dateSelectPicker = new DateSelectPicker(this);
        if (mPresenter != null) {
            // The results come back through showContractDetail, showHeadFee, and either
            // showHuiKuanData or showEmptyHuiKuanData.
            mPresenter.loadContractDetail(contractId);
            mPresenter.doShowHeadFee(contractId);
            mPresenter.doLoadHuiKuan(contractId);
        }
    }

    private void addDeleteBtnEvent(ImageButton ivbtn_delete, ReceiverPlanBean item, int position) {
        // Deleting marks the row as deleting instead of removing it, which keeps the indices
        // captured by the other rows' listeners valid. The rebuild then skips the row, and doSave
        // decides whether to send it.
        ivbtn_delete.setOnClickListener(v -> {
            UIHelper.showConfirm(activity, "是否确认删除？", () -> {
                datas.get(position).setDeleting(true);
                // -1 means no row's date picker opens after the rebuild.
                addHuikuanPalneView(-1);
                checkSettingByFee(tv_add_huikuan);
                isDataChanged=true;
            });
        });
    }

    /**
     * 添加回款计划列表
     *
     * @param position 新添加的回款计划
     */
    private void addHuikuanPalneView(int position) {
        // Rebuilds every row from datas on each call, so row views never hold state that datas
        // lacks. position is the datas index whose date picker should open at once, or -1 for
        // none.
        ll_content.removeAllViews();
        contentViews.clear();
        // i counts every datas entry, deleted ones included, so index is the true datas position
        // used by the row's listeners.
        int i = 0;
        double planFee = 0d;
        for (ReceiverPlanBean item : datas) {
            final int index = i++;
            if (item.isDeleting()){
                continue;
            }
            // planFee is a running sum up to and including this row; it is used below to lock
            // delete buttons.
            planFee += item.getMoney();
            View rowView = getLayoutInflater().inflate(R.layout.item_huikuan_plane, null);
            TextView tv_select_time = rowView.findViewById(R.id.tv_select_time);
            TextView tv_money = rowView.findViewById(R.id.tv_money);
            TextView tv_remark = rowView.findViewById(R.id.tv_remark);
            EditText et_remark = rowView.findViewById(R.id.et_remark);
            ImageButton ivbtn_delete = rowView.findViewById(R.id.ivbtn_delete);
            // Rows already collected lock their date, amount and remark fields; all other rows
            // stay editable.
            if (item.getStatus() == ReceiverPlanBean.STATUS_FINISH) {//已收款
                tv_select_time.setEnabled(false);
                tv_money.setEnabled(false);
                tv_remark.setEnabled(false);
            } else {
                tv_select_time.setEnabled(true);
                tv_money.setEnabled(true);
                tv_remark.setEnabled(true);
            }
            tv_select_time.setText(StringUtils.toString(item.getDate()));
            // A zero amount shows as blank, which the date and amount handlers treat as not yet
            // set.
            if (item.getMoney() > 0) {
                tv_money.setText(StringUtils.insertComma(item.getMoney() + "", 2));
            } else {
                tv_money.setText("");
            }
            tv_remark.setText(StringUtils.toString(item.getRemark()));
            // The remark is shown read-only in tv_remark and edited in et_remark. Tapping swaps
            // the two, and the editor writes each change back into datas.
            et_remark.setText(tv_remark.getText().toString());
            addDeleteBtnEvent(ivbtn_delete, item, index);
            tv_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isDataChanged = true;
                    tv_remark.setVisibility(View.GONE);
                    et_remark.setVisibility(View.VISIBLE);
                    et_remark.requestFocusFromTouch();
                    showSoftInput(et_remark);
                }
            });

            et_remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tv_remark.setText(et_remark.getText().toString());
                    // Writes straight into the row's bean, so remarks need no separate commit
                    // step.
                    datas.get(index).setRemark(et_remark.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            et_remark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The IME done action or the Enter key switches back to the read-only remark.
                    if ((actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                        et_remark.setVisibility(View.GONE);
                        tv_remark.setVisibility(View.VISIBLE);
                        hideSoftInput();
                        return true;
                    } else {
                        return false;
                    }
                }
            });

            // Losing focus also returns to the read-only view, so tapping elsewhere ends editing.
            et_remark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        et_remark.setVisibility(View.GONE);
                        tv_remark.setVisibility(View.VISIBLE);
                        hideSoftInput();
                    }
                }
            });

            tv_select_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isDataChanged = true;
                    // For custom contracts, any row after the first picks its date as an interval
                    // from the previous datas entry. If that entry is marked deleting, the plain
                    // picker below is used instead.
                    if (mContract != null && mContract.getContractType() == Contract.CONTRACT_TYPE_CUSTOM && index > 0) {
                        ReceiverPlanBean previousPlan = datas.get(index - 1);
                        if (previousPlan == null || !previousPlan.isDeleting()) {
                            String preDateStr = previousPlan.getDate();
                            showPeriodTimeDialog(preDateStr, tv_select_time, index, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (StringUtils.isNotEmpty(tv_select_time.getText().toString())) {
                                        doShowMoneyInput(tv_money, index);
                                    }
                                }
                            });
                            return;
                        }
                    }

                    // Plain path: the picker starts at this row's current date, or at the contract
                    // start when it is blank, and its label counts work days from the contract
                    // start.
                    calendar.setTime(contractDealDate);
                    if (StringUtils.isEmpty(tv_select_time.getText().toString())) {
                        selectedCalendar.setTime(contractDealDate);
                    } else {
                        selectedCalendar.setTime(CalendarUtils.getDay(tv_select_time.getText().toString()));
                    }
                    int dayDiff = CalendarUtils.getDayDiffWorkDay(calendar, selectedCalendar);
                    SpannableString spann = getSpannFirst(dayDiff + "", "工作日");
                    // After a date is picked, the amount dialog opens only when a date was
                    // actually set.
                    doSelecteDate(tv_select_time, CalendarUtils.getDayStr(selectedCalendar.getTime(), "yyyy-MM-dd"), index, spann, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isNotEmpty(tv_select_time.getText().toString())) {
                                doShowMoneyInput(tv_money, index);
                            }
                        }
                    }, new WheelTime.OnDateChangedListener() {

                        @Override
                        public void onDateChangeListener(TextView textView, String date) {
                            // Recomputes the label as the wheel moves, from the contract's deal
                            // time to the date under the wheel.
                            calendar.setTime(CalendarUtils.getDay(mContract.getDealTime()));
                            Date select = CalendarUtils.getDay(date);
                            selectedCalendar.setTime(select);
                            int dayDiff = CalendarUtils.getDayDiffWorkDay(calendar, selectedCalendar);
                            textView.setText(getSpannFirst(dayDiff + "", "工作日"));
                        }
                    });
                }
            });

            tv_money.setOnClickListener((View v) -> {
                // Any tap on the amount counts as a change for the back confirmation, even when
                // the dialog is then cancelled.
                isDataChanged = true;
                doShowMoneyInput(tv_money, index);
            });
            // Opens the date picker of a row that was just added.
            if (position != -1 && position == index) {
                tv_select_time.performClick();
            }
            // Delete stays enabled only once the running sum reaches the received fee. For
            // example, a received fee of 3000 with rows of 2000 and 2000 locks the first row's
            // delete (2000 < 3000) but not the second's (4000).
            if (mContract != null && mContract.getReceivedFee() > planFee) {
                ivbtn_delete.setEnabled(false);
            }
            ll_content.addView(rowView);
            contentViews.add(rowView);
        }
        // The total counts every non-deleted row, not only the rows drawn so far.
        tv_huikuan_total.setText("回款计划合计:" + StringUtils.insertComma(getPlanFee(false) + "", 2));
    }

    private void doSelecteDate(TextView tv_select_time, String dateDisp, int index, SpannableString spann,
                               Date preDate, View.OnClickListener moneyClickListener, WheelTime.OnDateChangedListener onDateChangedListener) {
        // Opens the shared picker at dateDisp, bounded from the contract start to calendarMax,
        // with the label and preDate passed through. On confirm, the yyyy-MM-dd date goes into the
        // row view and its bean, and then moneyClickListener runs; the callers use it to open the
        // amount dialog.
        hideSoftInput();
        Date date = CalendarUtils.getDay(dateDisp);
        dateSelectPicker.setSelectedDate(date);
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(date);
        dateSelectPicker.showWithTitle(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = CalendarUtils.getDayStr(date, "yyyy-MM-dd");
                tv_select_time.setText(dateStr);
                datas.get(index).setDate(dateStr);
                moneyClickListener.onClick(tv_select_time);
            }
        }, contractDealDate, calendarMax.getTime(), spann, preDate, onDateChangedListener);
    }

    private double getPlanFee(boolean isNotEndReceive) {
        // Sums the amounts of rows not flagged as deleting. With isNotEndReceive true it also
        // skips collected rows, since && binds before ||. Every call in this class passes false.
        double planFee = 0;
        for (ReceiverPlanBean item : datas) {
            if (isNotEndReceive && item.getStatus() == ReceiverPlanBean.STATUS_FINISH || item.isDeleting()) {
                continue;
            }
            planFee += item.getMoney();
        }
        return planFee;
    }

    private double getLastFee(String moneyStr) {
        // Largest amount the row may take: the contract fee minus every other row's planned
        // amount. Example: fee 10000 and rows summing 7000, with this row at 2000, gives 10000 -
        // (7000 - 2000) = 5000. An empty string counts this row as zero.
        double currentMoney = StringUtils.toDouble(moneyStr);
        double noCurPlanFee = ArithUtil.sub(getPlanFee(false), currentMoney);
        return ArithUtil.sub(mContract.getFee(), noCurPlanFee);
    }

    /**
     * 弹出金额输入框
     *
     * @param tv_money
     */
    private void doShowMoneyInput(TextView tv_money, int index) {
        // lastFee is computed once when the dialog opens, and both the keyboard finish and the
        // positive button use it as the cap.
        hideSoftInput();
        View rowView = getLayoutInflater().inflate(R.layout.layout_money, null);
        TextView tv_total = rowView.findViewById(R.id.tv_total);
        double lastFee = getLastFee(tv_money.getText().toString());
        tv_total.setText("当前最大可输入金额：" + StringUtils.insertComma(lastFee + "", 2));
        SecretEditText et_money = rowView.findViewById(R.id.et_money);
        EditText et_percent = rowView.findViewById(R.id.et_percent); //百分比输入框
        TextView tv_percent = rowView.findViewById(R.id.tv_percent); //百分比显示
        // The percent starts as a label; tapping it swaps in the editable field.
        et_percent.setVisibility(View.GONE);
        tv_percent.setVisibility(View.VISIBLE);
        ImageButton ivbtn_minus = rowView.findViewById(R.id.ivbtn_minus);
        ImageButton ivbtn_plus = rowView.findViewById(R.id.ivbtn_plus);


        // Fills money and percent before the listeners are attached, so this first setText does
        // not trigger them.
        setInputWindowData(tv_money, et_money, et_percent, tv_percent, index);

        // Minus and plus step the percent by 5 points and recompute the money from it.
        // isChangePercent stops the money watcher from turning the rounded amount back into a
        // percent.
        ivbtn_minus.setOnClickListener(v -> {
            isChangePercent = true;
            percent -= 5;
            et_percent.setVisibility(View.GONE);
            tv_percent.setVisibility(View.VISIBLE);
            et_percent.clearFocus();
            tv_percent.requestFocusFromTouch();
            setPercentEtMoney(tv_percent, et_money);
        });

        ivbtn_plus.setOnClickListener(v -> {
            isChangePercent = true;
            percent += 5;
            et_percent.setVisibility(View.GONE);
            tv_percent.setVisibility(View.VISIBLE);
            et_percent.clearFocus();
            tv_percent.requestFocusFromTouch();
            setPercentEtMoney(tv_percent, et_money);
        });

        //百分比输入框事件
        addPercentEditEvent(et_percent, tv_percent, et_money);


        addEditMoneyTextWatcher(et_money, tv_percent);

        // Opening the money keyboard hands control back to the money field, so typed amounts
        // update the percent again. While the keyboard is up, the dialog gets a 100dp bottom
        // margin.
        et_money.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onShow(int keyboardHeight) {
                isChangePercent = false;
                synchronized (this) {
                    if (!hasShow) {
                        materialDialog.setMarginBottom(DisplayUtil.dip2px(activity, 100));
                        hasShow = true;
                    }
                }
            }

            @Override
            public void onHide() {
                hasShow = false;
                materialDialog.setMarginBottom(DisplayUtil.dip2px(activity, 0));
            }

            @Override
            public void onFinish() {
                hasShow = false;
                // Finishing on the keyboard confirms the amount in the same way as the positive
                // button.
                okInputMoney(et_money, tv_money, index, lastFee);
            }
        });

        // Assigned to the field so that the listeners above, created earlier, reach this dialog
        // when they run.
        materialDialog = UIHelper.showMaterialDialog(this, "金额", rowView);
        materialDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(et_percent);
                okInputMoney(et_money, tv_money, index, lastFee);
            }
        });
        materialDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(et_percent);
                materialDialog.dismiss();
            }
        });
        materialDialog.show();
    }

    /**
     * 设置金额输入框需要显示的数据
     *
     * @param tv_money
     * @param et_money
     * @param et_percent
     * @param tv_percent
     * @param position
     */
    private void setInputWindowData(TextView tv_money, EditText et_money, EditText et_percent, TextView tv_percent, int position) {
        // Preloads the dialog: an empty row offers all remaining room, and a filled row offers its
        // stored amount. Percent is that amount over the contract fee, clamped to 0 to 100 and
        // rounded for display; for example, 2500 of 10000 shows 25 %.
        percent = 0;
        double needShowMonry = getLastFee("");
        if (StringUtils.isNotEmpty(tv_money.getText().toString())) {
            needShowMonry = datas.get(position).getMoney();
        }
        percent = (ArithUtil.div(needShowMonry, mContract.getFee()) * 100);
        String moneyStr = StringUtils.toFloat2String(needShowMonry);
        et_money.setText(StringUtils.addComma(moneyStr, et_money));
        percent = Math.max(0, Math.min(percent, 100));
        tv_percent.setText(Math.round(percent) + " %");
    }


    /**
     * 实际金额输入框TextWatcher事件
     *
     * @param et_money
     * @param tv_percent
     */
    private void addEditMoneyTextWatcher(EditText et_money, TextView tv_percent) {
        // Normalizes typed money and keeps the percent label in step with it.
        et_money.addTextChangedListener(new TextWatcher() {

            double originalFee = 0d;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Value before the edit, compared in afterTextChanged to detect a decrease.
                originalFee = StringUtils.toDouble(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String txt = s.toString();
                // More than two digits after the point are cut back to two, so 12.345 becomes
                // 12.34. The setText here runs this watcher again with the shortened text.
                if (txt.contains(".")) {
                    int index = txt.indexOf(".");
                    if (txt.substring(index).length() > 3) {// 小数点后位数
                        et_money.setText(txt.substring(0, index + 3));
                        et_money.setSelection(start);
                    }
                } else {
                    // Without a point, a leading 00 collapses to a single 0.
                    if (txt.indexOf("0") == 0 && txt.length() > 1) {
                        String next = "" + txt.charAt(1);
                        if (next.equals("0")) {
                            et_money.setText(txt.substring(0, 1));
                        }
                    }
                }
                // Re-inserts thousand separators when the comma-free text differs from
                // StringUtils.lastInputWithoutComma, then moves the cursor to the end.
                if (!StringUtils.lastInputWithoutComma.equals(et_money.getText().toString().trim().replaceAll(",", ""))) {
                    et_money.setText(StringUtils.addComma(et_money.getText().toString().trim().replaceAll(",", ""), et_money));
                    et_money.setSelection(StringUtils.addComma(et_money.getText().toString().trim().replaceAll(",", ""), et_money).length());
                }
                // Only when money drives the dialog: percent = money / fee * 100, clamped to 0 to
                // 100, with blank meaning 0. Example: 3000 of 8000 gives 37.5, shown as 38 %.
                if (!isChangePercent) {
                    String moneyStr = et_money.getText().toString().trim().replaceAll(",", "");
                    if (StringUtils.isNotEmpty(et_money.getText().toString())) {
                        double money = StringUtils.toDouble(moneyStr);
                        percent = ArithUtil.div(money, mContract.getFee()) * 100;
                        if (percent > 100) {
                            percent = 100;
                        } else if (percent < 0) {
                            percent = 0;
                        }
                    } else {
                        percent = 0;
                    }
                    tv_percent.setText(Math.round(percent) + " %");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lowered amount re-enables the add button, since the change may have freed room
                // for another plan.
                double fee = StringUtils.toDouble(s);
                if (fee < originalFee) {
                    tv_add_huikuan.setEnabled(true);
                }
            }
        });
    }

    /**
     * 百分比所在输入框事件
     *
     * @param et_percent
     * @param tv_percent
     * @param et_money
     */
    private void addPercentEditEvent(EditText et_percent, TextView tv_percent, EditText et_money) {
        // Tapping the label swaps in the editor, prefilled with the number and fully selected, so
        // typing replaces it.
        tv_percent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*把原来有的百分比数字加载到输入框*/
                et_percent.setText(tv_percent.getText().toString().replace("%", "").trim());
                tv_percent.setVisibility(View.GONE);
                et_percent.setVisibility(View.VISIBLE);
                et_percent.requestFocusFromTouch();
                et_percent.selectAll();//全选
                showSoftInput(et_percent);
            }
        });

        // Done or Enter swaps back to the label and hides the keyboard.
        et_percent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    et_percent.clearFocus();
                    tv_percent.requestFocusFromTouch();
                    et_percent.setVisibility(View.GONE);
                    tv_percent.setVisibility(View.VISIBLE);
                    hideSoftInput(et_percent);
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Losing focus also swaps back to the label, so leaving the field ends percent editing.
        et_percent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    et_percent.setVisibility(View.GONE);
                    tv_percent.setVisibility(View.VISIBLE);
                    et_percent.clearFocus();
                    tv_percent.requestFocusFromTouch();
                    hideSoftInput(et_percent);
                }
            }
        });

        et_percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A typed percent drives the money: it is parsed as an integer, clamped to 0 to
                // 100, and money = fee * percent / 100. Example: 40 on a 10000 fee gives 4000.
                isChangePercent = true;
                String percentStr = StringUtils.toString(et_percent.getText().toString().trim());
                percent = StringUtils.toInt(percentStr);
                if (percent >= 100) {
                    percent = 100;
                } else if (percent < 0) {
                    percent = 0;
                }
                tv_percent.setText(Math.round(percent) + " %");
                double money = ArithUtil.mul(mContract.getFee(), percent) / 100;
                et_money.setText(StringUtils.addComma(StringUtils.toFloat2String(money), et_money));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据百分比设置金额
     *
     * @param tv_percent
     * @param et_money
     */
    private void setPercentEtMoney(TextView tv_percent, EditText et_money) {
        // Clamps percent before use, because the 5-point steps can pass the bounds; 100 plus 5
        // stays 100. Focus leaves the money field before the money is set.
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        et_money.clearFocus();
        tv_percent.requestFocusFromTouch();
        tv_percent.setText(Math.round(percent) + " %");
        double money = ArithUtil.mul(mContract.getFee(), percent) / 100;

        String moneyStr = StringUtils.toFloat2String(money);
        et_money.setText(StringUtils.addComma(moneyStr, et_money));
    }


    private void okInputMoney(EditText et_money, TextView tv_money, int index, double lastFee) {
        // Rejects an amount above the cap computed when the dialog opened, and leaves the dialog
        // open. Otherwise it stores the comma-free amount in the bean, redraws the row's amount
        // and the total, and closes the dialog.
        String currentFeeStr = et_money.getText().toString().replace(",", "");
        double currentFee = StringUtils.toDouble(currentFeeStr);
        if (currentFee > lastFee) {
            ToastUtils.toast("设置的金额不能大于最大可输入金额");
        } else {
            hideSoftInput();
            String moneyStr = et_money.getText().toString().trim().replaceAll(",", "");
            tv_money.setText(StringUtils.insertComma(moneyStr, 2));
            datas.get(index).setMoney(StringUtils.toDouble(moneyStr));
            tv_huikuan_total.setText("回款计划合计:" + StringUtils.insertComma(getPlanFee(false) + "", 2));
            materialDialog.dismiss();
        }
    }

    /**
     * Set by any tap on a row's date, amount or remark, and by deletions; doBack asks for
     * confirmation while it is true.
     */
    private boolean isDataChanged;

    private int validatePlanCount() {
        // Counts only rows not flagged as deleting, so deleted rows don't use up the plan limit.
        int count = 0;
        for (int i = 0; i < datas.size(); i++) {
            ReceiverPlanBean item = datas.get(i);
            if (item.isDeleting()){
                continue;
            }
            count++;
        }
        return count;
    }

    /**
     * 验证回款计划是否有日期和金额
     *
     * @return
     */
    private boolean validatePlan() {
        // A non-deleted row fails when it lacks a date or its amount is exactly zero. The first
        // failure shows a toast and stops the check.
        for (int i = 0; i < datas.size(); i++) {
            ReceiverPlanBean item = datas.get(i);
            if (item.isDeleting()){
                continue;
            }
            if (StringUtils.isEmpty(item.getDate()) || item.getMoney() == 0) {
                ToastUtils.toast("请完善回款计划");
                return false;
            }
        }
        return true;
    }

    /**
     * 保存回款计划
     */
    private void doSave() {
        // The checks run in order: no rows, too many non-deleted rows, incomplete rows, then a
        // planned sum above the contract fee. Each failure shows a toast and stops.
        hideSoftInput();
        if (datas == null || datas.size() == 0) {
            ToastUtils.toast("请添加回款计划");
            return;
        }
        if (validatePlanCount()>Config.PLAN_MAX_COUNT){
            ToastUtils.toast("回款计划最多只能添加100个");
            return;
        }
        if (!validatePlan()){
            return;
        }
        double planFee = getPlanFee(false);
        if (planFee > mContract.getFee()) {
            ToastUtils.toast("回款计划总额不能大于合同总额");
            return;
        }
        // Rows marked deleting that have no guid are dropped, since they were never stored.
        // Deleting rows that have a guid stay in the list passed to the presenter.
        final List<ReceiverPlanBean> datas = new LinkedList<>();
        for (ReceiverPlanBean item : this.datas) {
            if (item.isDeleting() && StringUtils.isEmpty(item.getGuid())) {//添加过来，从新添加
                continue;
            }
            datas.add(item);
        }
        // A remainder above 0.0001 asks for confirmation before saving; the small margin absorbs
        // double rounding. Example: a total of 10000 with 9999.99 planned leaves 0.01, so the
        // prompt shows.
        if (this.totalFee - planFee > 0.0001) {
            UIHelper.showConfirm(this, "当前还有款项未建回款计划，\n确定提交吗？", new UIHelper.onSureClickListener() {
                @Override
                public void onSureClick() {
                    mPresenter.doEditHuiKuan(contractId, new LinkedList<>(datas));
                }
            });
        } else {
            mPresenter.doEditHuiKuan(contractId, new LinkedList<>(datas));
        }
    }

    @Override
    public void startProgress(String... msg) {
        showProgress();
    }

    @Override
    public void stopProgress() {
        dismissProgress();
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void setPresenter(EditHuiKuanContract.Presenter presenter) {

    }

    @Override
    public void showHeadFee(double totalFee, double receivedFee) {
        this.totalFee = totalFee;
        tv_contract_totalfee.setText("合同总额:" + StringUtils.insertComma(totalFee + "", 2));
        tv_to_receive_fee.setText("待收款:" + StringUtils.insertComma(receivedFee + "", 2));
    }

    @Override
    public void showEditSuccess() {
        // Starts an app-wide sync before leaving the screen.
        AppContext.getInstance().startSync();
        ToastUtils.toast("保存成功");
        goContractDetailAndFinishedSelf();
    }

    @Override
    public void showHuiKuanData(List<ReceiverPlanBean> datas) {
        // Replaces the rows with the loaded plans and rebuilds them without opening a picker.
        this.datas.clear();
        this.datas.addAll(datas);
        addHuikuanPalneView(-1);
        // checkSettingByFee reads mContract, which is still null if the contract has not arrived
        // yet; the resulting exception is logged rather than thrown.
        try {
            checkSettingByFee(tv_add_huikuan);
        } catch (Exception e) {
            Log.e("edit receiver plan", e.toString());
        }
    }

    @Override
    public void showEmptyHuiKuanData(List<ReceiverPlanBean> datas) {
        // When the presenter has no plans, rows come from locally stored receipts if there are
        // any. Their fees are summed and passed to generateEmptyData together with the last
        // receipt's time; otherwise the presenter's rows are used as given.
        this.datas.clear();

        receiverList = ReceiverDataSource.getInstance(getCurrentActivity()).loadList(contractId);
        /*判断是否有数据就做处理，已添加回款计划*/
        if (receiverList != null && receiverList.size() > 0) {
            /*把已经添加渲染回款计划的数据遍历出来，并显示-- 总金额*/
            double alreadyAddTotalFee = 0.00d;
            for (Receiver item : receiverList) {
                alreadyAddTotalFee = ArithUtil.add(alreadyAddTotalFee, item.getFee());
            }
            this.datas.addAll(ReceiverPlanBean.generateEmptyData(alreadyAddTotalFee, receiverList.get(receiverList.size() - 1).getReceiveTime()));

        } else {
            this.datas.addAll(datas);
        }
        addHuikuanPalneView(-1);
    }

    @Override
    public void deleteSuccess(int index) {
        // Removes the row at that position, then reloads every plan from the presenter.
        this.datas.remove(index);
        ToastUtils.toast("删除成功");
        mPresenter.doLoadHuiKuan(contractId);
    }

    @Override
    public void showContractDetail(Contract item) {
        // A null contract keeps whatever mContract already held.
        if (item == null) {
            ToastUtils.toast("合同信息校验失败");
            return;
        }
        this.mContract = item;
        // The contract's own deal time replaces the intent's as the earliest date the picker
        // allows.
        contractDealDate = CalendarUtils.getDay(item.getDealTime());
    }

    /**
     * 上次回款计划的周期时间
     *
     * @param lastPlanDate
     * @param tv_select_time
     * @param index
     */
    private void showPeriodTimeDialog(final String lastPlanDate,
                                      final TextView tv_select_time,
                                      final int index,
                                      final View.OnClickListener onBtnOkClickListener) {
        // Sets a row's date as an interval from the previous plan, counted in work or natural
        // days, or through the full picker. maxDay is the whole number of days from the previous
        // plan to calendarMax, truncated by integer division, and it caps the interval field.
        View rowView = getLayoutInflater().inflate(R.layout.layout_plan_period_dialog, null);
        EditText et_input_day = rowView.findViewById(R.id.et_input_day);
        TextView tv_select = rowView.findViewById(R.id.tv_select);
        TextView tv_date = rowView.findViewById(R.id.tv_date);
        TextView tv_pre_plan_date = rowView.findViewById(R.id.tv_pre_plan_date);
        TextView tv_select_tip = rowView.findViewById(R.id.tv_select_tip);

        /* 上次回款日期到最大可选日期的天数差 */
        int maxDay = (int) ((calendarMax.getTimeInMillis() - CalendarUtils.getDay(lastPlanDate).getTime()) / 1000 / 60 / 60 / 24);

        // calendar holds the previous plan date for the prefill below.
        Date preDate = CalendarUtils.getDay(lastPlanDate);
        if (preDate != null) {
            calendar.setTime(preDate);
        }
        String selectedDateStr = tv_select_time.getText().toString();
        Date selectedDate = CalendarUtils.getDay(selectedDateStr);
        // A row that already has a date prefills the interval as CalendarUtils.getDayDiff from the
        // previous plan.
        if (StringUtils.isNotEmpty(selectedDateStr) && selectedDate != null) {
            selectedCalendar.setTime(CalendarUtils.getDay(selectedDateStr));
            et_input_day.setText(CalendarUtils.getDayDiff(calendar, selectedCalendar) + "");
        }
        tv_pre_plan_date.setText("上次回款日期是：" + lastPlanDate);

        /*设置默认选择的是工作日*/
        tv_select.setText("工作日");
        // The tag on tv_select records the unit, 1 for work days and 2 for natural days;
        // setDayToShow and the picker label branch on it.
        tv_select.setTag(1);
        tv_date.setText(tv_select_time.getText().toString());
        // 间隔天数编辑事件
        et_input_day.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setDayToShow(tv_date, et_input_day, tv_select, lastPlanDate, maxDay);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Popup that switches the unit; each choice recomputes the shown date from the current
        // interval.
        final View popContentView = getLayoutInflater().inflate(R.layout.dialog_top_select_workd_day, null);
        final MPopView myPop = new MPopView(popContentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        TextView tv_work_day = popContentView.findViewById(R.id.tv_work_day);
        TextView tv_nature_day = popContentView.findViewById(R.id.tv_nature_day);
        tv_work_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPop.dismiss();
                tv_select.setText(tv_work_day.getText().toString());
                tv_select.setTag(1);
                setDayToShow(tv_date, et_input_day, tv_select, lastPlanDate, maxDay);
            }
        });

        tv_nature_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPop.dismiss();
                tv_select.setText(tv_nature_day.getText().toString());
                tv_select.setTag(2);
                setDayToShow(tv_date, et_input_day, tv_select, lastPlanDate, maxDay);
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(et_input_day);
                myPop.showAsDropDown(tv_select, -DisplayUtil.dip2px(activity, 22), -DisplayUtil.dip2px(activity, 12));
            }
        });

        MaterialDialog materialDialog = UIHelper.showMaterialDialog(getMActivity(), "时间", rowView);
        // Accepts when either the interval or the date holds text, then writes the date into the
        // row and its bean and goes on to the amount dialog.
        materialDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(et_input_day);
                if (StringUtils.isEmpty(et_input_day.getText().toString()) && StringUtils.isEmpty(tv_date.getText().toString())) {
                    ToastUtils.toast("请输入时间间隔或者选择日期");
                    return;
                }
                materialDialog.dismiss();
                String txtDate = tv_date.getText().toString();
                tv_select_time.setText(txtDate);
                datas.get(index).setDate(txtDate);
                onBtnOkClickListener.onClick(tv_select_time);
            }
        });
        materialDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                hideSoftInput(et_input_day);
            }
        });
        // Closes this dialog and opens the full picker at the shown date, with preDate passed
        // through. The label counts from the previous plan in the unit chosen at that moment.
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(et_input_day);
                materialDialog.dismiss();
                int isSelectByWork = StringUtils.toInt(tv_select.getTag());
                String tagStr = isSelectByWork == 1 ? "工作日" : "自然日";
                SpannableString spann = getSpann(et_input_day.getText().toString(), tagStr);

                doSelecteDate(tv_select_time, tv_date.getText().toString(), index, spann, preDate, onBtnOkClickListener, new WheelTime.OnDateChangedListener() {
                    @Override
                    public void onDateChangeListener(TextView textView, String date) {
                        calendar.setTime(preDate);
                        Date select = CalendarUtils.getDay(date);
                        selectedCalendar.setTime(select);
                        int dayDiff;
                        if (isSelectByWork == 1) {
                            dayDiff = CalendarUtils.getDayDiff(calendar, selectedCalendar);
                        } else {
                            // Natural days come from the millisecond difference, truncated to
                            // whole days.
                            dayDiff = (int) ((select.getTime() - preDate.getTime()) / 1000 / 60 / 60 / 24);
                        }
                        textView.setText(getSpann(dayDiff + "", tagStr));
                    }
                });
            }
        });
        materialDialog.show();
    }

    private SpannableString getSpann(String day, String type) {
        // The prefix is 7 characters and the tail, one counter character plus a 3-character unit,
        // is 4, so only the day count is coloured. Example: day 12 gives a 13-character text with
        // the span over positions 7 to 9.
        String str = "距上个回款计划" + day + "个" + type;
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.app_blue)), 7, str.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString getSpannFirst(String day, String type) {
        // Same layout with a 5-character prefix: day 3 gives a 10-character text with the span
        // over positions 5 to 6.
        String str = "距合同开始" + day + "个" + type;
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.app_blue)), 5, str.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置输入天数/工作日对应的日期
     *
     * @param tv_date
     * @param et_input_day
     * @param tv_select       工作日/自然日 标识
     * @param lastPlanDate
     * @param maxDistanceDays 最大相隔天数
     */
    private void setDayToShow(TextView tv_date, EditText et_input_day, TextView tv_select, String lastPlanDate, int maxDistanceDays) {
        // calendar is reset to the previous plan date on every call, because the natural-day
        // branch adds to it in place.
        calendar.setTime(CalendarUtils.getDay(lastPlanDate));
        int inputDay = StringUtils.toInt(et_input_day.getText().toString().trim());
        // An input above maxDistanceDays is rewritten to that maximum and the cursor is moved to
        // the end; that setText runs the interval watcher again with the capped value.
        if (inputDay > maxDistanceDays) {
            et_input_day.setText(maxDistanceDays + "");
            inputDay = maxDistanceDays;
            et_input_day.setSelection(et_input_day.getText().toString().trim().length());
        }
        // A negative or unparsed interval leaves the shown date unchanged.
        if (inputDay >= 0) {
            Date selectedDate = null;
            if (StringUtils.toInt(tv_select.getTag()) == 1) {
                selectedDate = CalendarUtils.addDateByWorkDay(calendar, inputDay);
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, inputDay);
                selectedDate = calendar.getTime();
            }
            if (selectedDate != null) {
                // Work-day counting can pass calendarMax even within maxDay, so the result is
                // capped there too.
                if (selectedDate.getTime() > calendarMax.getTimeInMillis()) {
                    selectedDate = calendarMax.getTime();
                }
                String dayStr = CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd");
                tv_date.setText(dayStr);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through doBack so that unsaved changes are confirmed, instead of being handled
        // by the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module that wraps this view, and injects mPresenter into the
        // activity.
        DaggerEditHuikuanPlanComponent
                .builder()
                .appComponent(appComponent)
                .editHuikuanPlanModule(new EditHuikuanPlanModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released after the base class has torn down the activity.
        super.onDestroy();
        mPresenter.destroy();
    }
}
