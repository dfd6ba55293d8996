/*
 * Lets the user build and edit the list of payment plan rows (date, amount, remark) for one
 * contract, kept in `datas` and drawn as row views in `ll_content`. `initView` reads the intent
 * action, contract id and deal date. `initData` asks the presenter for contract detail, header
 * fees and existing plans, which come back through `showContractDetail`, `showHeadFee` and
 * `showHuiKuanData` or `showEmptyHuiKuanData`. Rows are flagged as deleting rather than removed,
 * so the list index each row listener captured stays valid across rebuilds. The amount dialog
 * keeps the shared `percent` and the typed amount in step, and `doSave` sends the non-deleted rows
 * to the presenter. The add, amount and save paths read `mContract`'s fee, so they need the
 * contract to have loaded first.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.EditPayHuiKuanContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerEditPaysHuikuanPlanComponent;
import com.sylatia.revenue.dagger.module.EditPaysHuikuanPlanModule;
import com.sylatia.revenue.data.local.ReceiverPaysDataSource;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.net.RxUtils;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class EditPayHuikuanPlanActivity extends MvpAppBaseActivity<EditPayHuiKuanContract.Presenter> implements EditPayHuiKuanContract.View {

    /**
     * Share of the contract fee, from 0 to 100, shown in the amount dialog. It is written by
     * `setInputWindowData`, by the minus and plus buttons, by the percent editor and by the amount
     * watcher.
     */
    private double percent;
    @BindView(R.id.tv_contract_totalfee)
    TextView tv_contract_totalfee;
    @BindView(R.id.tv_to_receive_fee)
    TextView tv_to_receive_fee;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_add_huikuan)
    TextView tv_add_huikuan;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.tv_huikuan_total)
    TextView tv_huikuan_total;
    /**
     * Row model for the screen. A row's position in this list is the index its listeners captured,
     * so deletions only set the deleting flag and never shift later rows.
     */
    private List<ExpendPlan> datas = ExpendPlan.generateEmptyData();
    /**
     * Kept in step with the row views added to `ll_content`, and cleared on every rebuild.
     */
    private List<View> contentViews = new ArrayList<>();


    /**
     * Set when the user opens a row's remark, date or amount, or deletes a row. When it is set,
     * `doBack` asks for confirmation before leaving.
     */
    private boolean isDataChanged;
    /**
     * Intent action. "ACTION_EDIT", "ACTION_ADD_FROMDETAIL" and any other value differ in the
     * title, in whether the skip button shows, and in whether finishing opens the contract detail
     * screen (only "ACTION_ADD" does).
     */
    private String mAction;
    private String contractId;
    /**
     * Contract total taken from `showHeadFee`. `doSave` compares the plan sum against it to warn
     * when part of the contract has no plan.
     */
    private double totalFee = 0f;
    /**
     * Upper bound for every date picker and for the interval dialog. `initView` sets it to five
     * years after the moment the activity was created.
     */
    private Calendar calendarMax = Calendar.getInstance();
    /**
     * Scratch calendars shared by the date handlers and `setDayToShow`. Each handler calls
     * `setTime` on them before reading them, except `showPeriodTimeDialog`, which skips that step
     * for `calendar` when the start date does not parse.
     */
    private Calendar calendar = Calendar.getInstance();
    private Calendar selectedCalendar = Calendar.getInstance();
    /**
     * Stops the dialog margin from being applied again when the keyboard reports "shown" more than
     * once. It is cleared when the keyboard hides or finishes.
     */
    private boolean hasShow;
    private DateSelectPicker dateSelectPicker;
    private Pact mContract;
    private List<Expend> expendList;
    /**
     * Deal date as text from the intent. `contractDealDate` is parsed from it and later replaced
     * by the pact's own deal time in `showContractDetail`.
     */
    private String contractDealTime;
    private Date contractDealDate;
    /**
     * True while amount changes come from the percent controls. The amount watcher then leaves
     * `percent` alone instead of recomputing it from the rounded amount. The keyboard's `onShow`
     * resets it to false, so typed amounts drive the percent again.
     */
    private boolean isChangePercent;
    /**
     * Amount dialog currently open. The keyboard listener and `okInputMoney` read this field when
     * they run, not when they are created, so they reach the dialog assigned later in
     * `doShowMoneyInput`.
     */
    MaterialDialog materialDialog;


    /**
     * Binds the layout, sets `calendarMax`, then reads the action, id and deal date from the
     * intent to choose the title and whether the skip button shows.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_pay_huikuan_plan);
        ButterKnife.bind(this);
        calendarMax.add(Calendar.YEAR,5);
        if (getIntent()!=null){
            mAction = getIntent().getAction();
            contractId = getIntent().getStringExtra("DATA_ID");
            contractDealTime = getIntent().getStringExtra("DATE_DAY");
            // Until the contract detail arrives, this parsed date is the earliest date the picker
            // allows and the reference for the working-day titles.
            contractDealDate = CalendarUtils.getDay(contractDealTime);
            int titleId = 0;
            // Edit mode hides skip and uses the edit title. "ACTION_ADD_FROMDETAIL" hides skip but
            // keeps the add title. Any other action keeps skip visible.
            if ("ACTION_EDIT".equals(mAction)){
                tv_skip.setVisibility(View.GONE);
                titleId = R.string.title_edit_pay_huikuanplane;
            }else{
                if("ACTION_ADD_FROMDETAIL".equals(mAction)){
                    tv_skip.setVisibility(View.GONE);
                }
                titleId = R.string.title_add_pay_huikuanplane;
            }
            // Both branches above assign a title, so the header and its back handler are set
            // whenever an intent is present.
            if (titleId != 0){
                initHeader(titleId, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       doBack();
                    }
                });
            }
        }

    }

    /**
     * In edit mode, unsaved changes trigger a confirm dialog, then `goFinished`. In the other
     * modes the activity also closes `EditPayActivity` through `AppManager`. This path never goes
     * through `goFinished`, so backing out does not open the contract detail screen.
     */
    private void doBack() {
        if ("ACTION_EDIT".equals(mAction)){
            if (isDataChanged) {
                UIHelper.showConfirm(activity, "是否确认返回?", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        goFinished();
                    }
                });
            } else {
                goFinished();
            }
        }else{
            if (isDataChanged) {
                UIHelper.showConfirm(activity, "是否确认返回?", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        AppManager.getInstance().finishActivity(EditPayActivity.class);
                        finish();
                    }
                });
                // Returns while the confirm dialog is open, so the activity only closes after the
                // user agrees.
                return;
            }
            AppManager.getInstance().finishActivity(EditPayActivity.class);
            finish();
        }

    }

    /**
     * Wires the save, add-row and skip controls. Adding a row is gated on every existing row being
     * complete and on the plan sum still being below the contract fee.
     */
    @Override
    protected void addEvent() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSave();
            }
        });
        tv_add_huikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every non-deleted row must have a date and a non-zero amount before a new one
                // can be added. `validatePlan` shows the toast otherwise.
                if(!validatePlan()){
                    return;
                }
                // Reads `mContract`, so the contract must have loaded. Example: with a fee of
                // 10000 and rows of 6000 and 4000, the sum equals the fee, so the toast shows and
                // no row is added.
                if(getPlanFee(false) < mContract.getFee()){
                    ExpendPlan plan = new ExpendPlan();
                    datas.add(plan);
                    // Passing the new row's index makes the rebuild click that row's date field,
                    // so the picker opens straight away.
                    addHuikuanPalneView(datas.size()-1);
                    btn_save.setEnabled(true);
                }else{
                    ToastUtils.toast("付款计划总额已经满额，不能再继续添加付款计划");
                }
            }
        });
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping confirms first. Through `goFinished`, "ACTION_ADD" then opens the
                // contract detail screen.
                UIHelper.showConfirm(activity, "是否确认跳过付款计划？", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        goFinished();
                    }
                });

            }
        });

    }

    /**
     * Only "ACTION_ADD" opens `PactDetailActivity` with the same contract id before finishing.
     * Every other action just finishes.
     */
    private void goFinished() {
        if ("ACTION_ADD".equals(mAction)){
            Intent intent = new Intent(activity, PactDetailActivity.class);
            intent.putExtra("DATA_ID", contractId);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Creates the date picker, then fires the three presenter requests. Their results arrive
     * through the view callbacks below, in whatever order the presenter delivers them.
     */
    @Override
    protected void initData() {
        dateSelectPicker = new DateSelectPicker(this);
        // Without an injected presenter or a contract id, nothing is requested and the screen
        // keeps the initial empty rows.
        if (mPresenter != null && StringUtils.isNotEmpty(contractId)){
            mPresenter.loadContractDetail(contractId);
            mPresenter.doShowHeadFee(contractId);
            mPresenter.doLoadHuiKuan(contractId);
        }
    }

    /**
     * Installs the delete handler for one row. After confirmation the row at `index` is flagged
     * deleting, the rows are rebuilt without opening a picker (-1), and the add button is
     * refreshed for the new sum.
     */
    private void doDelete(ImageButton ivbtn_delete, ExpendPlan expendPlan ,final int index) {
        ivbtn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showConfirm(activity, "是否确认删除？", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        datas.get(index).setDeleting(true);
                        addHuikuanPalneView(-1);
                        initAddPlanTextView();
                        isDataChanged = true;
                    }
                });
            }
        });
    }

    /**
     * Rebuilds every row view from `datas`. `plusEvent` is the index of a row whose date picker
     * should open during the rebuild, or -1 for none. Deleted rows are skipped, but `index` is
     * still the position in `datas`, so every listener reads and writes the same plan object.
     */
    private void addHuikuanPalneView(final int plusEvent) {
        ll_content.removeAllViews();
        contentViews.clear();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                final int index = i;
                final ExpendPlan expendPlan = datas.get(i);
                if(expendPlan.isDeleting()){
                    continue;
                }
                View contentView = getLayoutInflater().inflate(R.layout.item_huikuan_plane, null);
                final TextView tv_select_time = (TextView) contentView.findViewById(R.id.tv_select_time);
                final TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
                final TextView tv_remark = (TextView) contentView.findViewById(R.id.tv_remark);
                final EditText et_remark = (EditText) contentView.findViewById(R.id.et_remark);
                ImageButton ivbtn_delete = (ImageButton) contentView.findViewById(R.id.ivbtn_delete);
                // status 2: completed plans are read-only
                if(expendPlan.getStatus() == 2){
                    tv_select_time.setEnabled(false);
                    tv_money.setEnabled(false);
                    tv_remark.setEnabled(false);
                }else{
                    tv_select_time.setEnabled(true);
                    tv_money.setEnabled(true);
                    tv_remark.setEnabled(true);
                }
                tv_select_time.setText(StringUtils.toString(expendPlan.getDate()));
                // A zero amount shows as empty text. `doShowMoneyInput` and `setInputWindowData`
                // treat empty text as a row with no amount yet.
                if (expendPlan.getMoney() > 0){
                    tv_money.setText(StringUtils.insertComma("" + expendPlan.getMoney(), 2));
                }else{
                    tv_money.setText("");
                }
                tv_remark.setText(StringUtils.toString(expendPlan.getRemark()));
                // The editor is prefilled with the label text, so switching to it shows the
                // current remark.
                et_remark.setText(tv_remark.getText().toString());
                doDelete(ivbtn_delete, expendPlan ,index);

                // Tapping the remark label swaps it for the editor and opens the keyboard.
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
                        // Each keystroke is mirrored into the label and the plan, so closing the
                        // editor needs no separate save step.
                        tv_remark.setText(et_remark.getText().toString());
                        datas.get(index).setRemark(et_remark.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                et_remark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The IME "done" action or Enter closes the editor. Returning true
                        // consumes the event.
                        if (actionId == EditorInfo.IME_ACTION_DONE ||
                                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                            et_remark.setVisibility(View.GONE);
                            tv_remark.setVisibility(View.VISIBLE);
                            hideSoftInput();
                            return true;
                        }
                        return false;
                    }
                });

                // Losing focus also swaps the editor back to the label, covering taps elsewhere.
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
                        // For contract type 0, any row after the first uses the interval dialog
                        // measured from the previous row's date. If the previous row is deleted,
                        // the code falls through to the plain picker.
                        if (mContract != null && mContract.getContractType() == 0 && index > 0){
                            ExpendPlan plan = datas.get(index - 1);
                            if(plan == null || !plan.isDeleting()) {
                                showPeriodTimeDialog( datas.get(index - 1).getDate(), tv_select_time, index, new View.OnClickListener() {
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
                        // The plain picker's title is the working-day distance from the deal date
                        // to the row's current date, or to the deal date itself when the row has
                        // none, which gives 0.
                        calendar.setTime(contractDealDate);
                        if (StringUtils.isEmpty(tv_select_time.getText().toString())) {
                            selectedCalendar.setTime(contractDealDate);
                        } else {
                            final Date timeValues = CalendarUtils.getDay(tv_select_time.getText().toString());
                            selectedCalendar.setTime(timeValues);
                        }
                        int diffWorkDay = CalendarUtils.getDayDiffWorkDay(calendar, selectedCalendar);
                        SpannableString spannableString = getSpannFirst(""+diffWorkDay,"工作日");
                        // Picking a date writes it to the row, and the callback then opens the
                        // amount dialog. Choosing a date therefore leads directly to entering its
                        // amount.
                        doSelecteDate(tv_select_time,CalendarUtils.getDayStr(selectedCalendar.getTime(), "yyyy-MM-dd"), index, spannableString ,null ,new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtils.isNotEmpty(tv_select_time.getText().toString())) {
                                    doShowMoneyInput(tv_money, index);
                                }
                            }
                        },new WheelTime.OnDateChangedListener(){

                            @Override
                            public void onDateChangeListener(TextView textView,String date) {
                                // When the wheel moves, the title is recomputed from the
                                // contract's deal time. This dereferences `mContract`.
                                calendar.setTime(CalendarUtils.getDay(mContract.getDealTime()));
                                Date dateTime = CalendarUtils.getDay(date);
                                selectedCalendar.setTime(dateTime);
                                int diffWorkDay = CalendarUtils.getDayDiffWorkDay(calendar, selectedCalendar);
                                textView.setText(getSpannFirst(""+diffWorkDay,"工作日"));
                            }
                        });
                    }
                });



                tv_money.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isDataChanged = true;
                        doShowMoneyInput(tv_money, index);
                    }
                });

                // Only the row whose `datas` index matches `plusEvent` fires its date handler.
                // This runs before the view is attached, because `performClick` calls the listener
                // synchronously.
                if (plusEvent != -1 && plusEvent == index) {
                    tv_select_time.performClick();
                }
                ll_content.addView(contentView);
                contentViews.add(contentView);
            }
        }

        // The total label sums only non-deleted rows.
        tv_huikuan_total.setText("付款计划合计:" +
                StringUtils.insertComma(getPlanFee(false) + "", 2));
    }

    /**
     * Shows the picker between `contractDealDate` and `calendarMax`, preselecting `timeValues`. On
     * confirm it writes the yyyy-MM-dd string to the label and to `datas[index]`, then calls
     * `onClickListener`. `limitDate` and the date-change listener are passed through to the
     * picker.
     */
    private void doSelecteDate(final TextView tv_select_time, String timeValues, final int index, SpannableString spannableString, Date limitDate, final View.OnClickListener onClickListener,WheelTime.OnDateChangedListener onDateChangedListener) {
        hideSoftInput();
        Date date = CalendarUtils.getDay(timeValues);
        dateSelectPicker.setSelectedDate(date);
        Calendar selectedDay = Calendar.getInstance();
        selectedDay.setTime(date);
        dateSelectPicker.showWithTitle(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dayStr = CalendarUtils.getDayStr(date, "yyyy-MM-dd");
                tv_select_time.setText(dayStr);
                datas.get(index).setDate(dayStr);
                onClickListener.onClick(tv_select_time);
            }
        }, contractDealDate, calendarMax.getTime(), spannableString ,limitDate,onDateChangedListener);
    }

    /**
     * Sums row amounts. With Java precedence, the test reads `(excludeComplete && status == 2) ||
     * deleting`, so deleted rows are always skipped and completed ones only when the flag is true.
     * Example: rows of 3000 (status 2), 2000 and 1000 (deleting) give 5000 for false and 2000 for
     * true.
     */
    private double getPlanFee(boolean excludeComplete) {
        double planFee = 0;
        for (int i = 0; i < datas.size(); i++) {
            ExpendPlan data = datas.get(i);
            if (excludeComplete && data.getStatus() == 2 || data.isDeleting()) {
                continue;
            }
            planFee += data.getMoney();
        }
        return planFee;
    }


    /**
     * Builds and shows the amount dialog for one row. The amount field and the percent control
     * update each other through `percent` and `isChangePercent`, and confirming goes through
     * `okInputMoney` with the limit computed here.
     */
    private void doShowMoneyInput(TextView tv_money, final int index) {
        hideSoftInput();
        View inflate = getLayoutInflater().inflate(R.layout.layout_money, null);
        TextView tv_total = (TextView) inflate.findViewById(R.id.tv_total);
        // 获取金额上限
        double lastFee = getLastFee(tv_money.getText().toString());
        tv_total.setText("当前最大可输入金额：" + lastFee);

        final SecretEditText et_money = (SecretEditText) inflate.findViewById(R.id.et_money);
        final EditText et_percent = (EditText) inflate.findViewById(R.id.et_percent);
        final TextView tv_percent = (TextView) inflate.findViewById(R.id.tv_percent);
        et_percent.setVisibility(View.GONE);
        tv_percent.setVisibility(View.VISIBLE);
        ImageButton ivbtn_minus = (ImageButton) inflate.findViewById(R.id.ivbtn_minus);
        ImageButton ivbtn_plus = (ImageButton) inflate.findViewById(R.id.ivbtn_plus);

        // This is called before the amount watcher is attached, so filling the field here does not
        // recompute `percent`.
        setInputWindowData(tv_money, et_money, et_percent, tv_percent,index);

        // Minus and plus move the percent by 5 points. `isChangePercent` is set first so the
        // resulting amount change does not feed back into `percent`.
        ivbtn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChangePercent = true;
                percent -= 5;
                et_percent.setVisibility(View.GONE);
                tv_percent.setVisibility(View.VISIBLE);
                et_percent.clearFocus();
                tv_percent.requestFocusFromTouch();
                setPercentEtMoney(tv_percent, et_money);
            }
        });

        ivbtn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChangePercent = true;
                percent += 5;
                et_percent.setVisibility(View.GONE);
                tv_percent.setVisibility(View.VISIBLE);
                et_percent.clearFocus();
                tv_percent.requestFocusFromTouch();
                setPercentEtMoney(tv_percent, et_money);
            }
        });

        addPercentEditEvent(et_percent, tv_percent, et_money);

        addEditMoneyTextWatcher(et_money, tv_percent);

        final TextView finalTv_money = tv_money;
        // When the keyboard shows, the dialog is raised by 100dp once. When it hides, the margin
        // goes back to 0. The keyboard's finish action confirms the amount exactly as the positive
        // button does.
        et_money.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onShow(int keyboardHeight) {
                isChangePercent = false;
                synchronized (this) {
                    //解决重复弹出的问题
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
                okInputMoney(et_money, finalTv_money,index,lastFee);
            }
        });

        materialDialog = UIHelper.showMaterialDialog(this, "金额", inflate);
        // If the amount exceeds `lastFee`, `okInputMoney` returns before dismissing, so the dialog
        // stays open for correction.
        materialDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(et_percent);
                okInputMoney(et_money, finalTv_money,index,lastFee);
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
     * Parses the row's shown amount, subtracts it from the plan sum to get the other rows' total,
     * and returns the contract fee minus that total. Example: fee 10000, plan sum 7000, this row
     * 3000; the other rows come to 4000, so the result is 6000. This reads `mContract`.
     */
    private double getLastFee(String planFee) {
        double fee = StringUtils.toDouble(planFee);
        double totalPlanFee = getPlanFee(false);
        double remainFee = ArithUtil.sub(totalPlanFee, fee);
        return ArithUtil.sub(mContract.getFee(), remainFee);
    }

    /**
     * The starting value is the row's stored amount when its label has text. Otherwise it is
     * `getLastFee("")`, the remaining room. The percent is that value over the fee, clamped to
     * 0–100 and rounded for display. Example: fee 8000 and value 2000 give "25 %".
     */
    private void setInputWindowData(TextView tv_money, EditText et_money, EditText et_percent, TextView tv_percent,int index) {
        double hasPlanFee = getLastFee("");
        if (StringUtils.isNotEmpty(tv_money.getText().toString())) {
            hasPlanFee = datas.get(index).getMoney();
        }
        percent = ArithUtil.div(hasPlanFee, mContract.getFee()) * 100;
        et_money.setText(StringUtils.addComma(StringUtils.toFloat2String(hasPlanFee), et_money));
        percent = Math.max(0f,Math.min(percent,100f));
        tv_percent.setText(Math.round(percent) + " " + "%");

    }

    /**
     * Normalises typed amounts and, unless the percent controls caused the change, derives
     * `percent` from the amount.
     */
    private void addEditMoneyTextWatcher(final EditText et_money, final TextView tv_percent) {
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = s.toString();
                // Keeps at most two decimals. Example: "12.345" becomes "12.34".
                if (trim.contains(".")) {
                    int index = trim.indexOf(".");
                    String substring = trim.substring(index);
                    if (substring.length() > 3) {
                        String substring1 = trim.substring(0, index + 3);
                        et_money.setText(substring1);
                        et_money.setSelection(start);
                    }
                }else if(trim.indexOf("0") == 0 && trim.length() > 1 && ("" + trim.charAt(1)).equals("0")){
                    String substring = trim.substring(0, 1);
                    et_money.setText(substring);
                }

                // Unless the bare digits equal StringUtils.lastInputWithoutComma, the text is
                // regrouped with commas and the cursor is moved to the end.
                if (!StringUtils.lastInputWithoutComma.equals(et_money.getText().toString().trim().replaceAll(",", ""))) {
                    et_money.setText(StringUtils.addComma(et_money.getText().toString().trim().replaceAll(",", ""), et_money));
                    et_money.setSelection(StringUtils.addComma(et_money.getText().toString().trim().replaceAll(",", ""), et_money).length());
                }

                // Example: fee 8000 and typed "2,000" give 2000 / 8000 × 100 = 25, shown as "25
                // %". Results are clamped to 0–100, and an empty field gives 0.
                if (!isChangePercent) {
                    String valuesEdit = et_money.getText().toString().trim().replaceAll(",", "");
                    if (StringUtils.isNotEmpty(et_money.getText().toString())) {
                        double part = StringUtils.toDouble(valuesEdit);
                        double total = ArithUtil.div(part, mContract.getFee());
                        percent = total * 100;
                        if (percent > 100) {
                            percent = 100;
                        } else if (percent < 0) {
                            percent = 0;
                        }
                    } else {
                        percent = 0;
                    }
                    tv_percent.setText(Math.round(percent) + " " + "%");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Lets the user type a percent. Tapping the label opens an editor holding the number without
     * "%". "Done", Enter or losing focus swaps back to the label.
     */
    private void addPercentEditEvent(final EditText et_percent, final TextView tv_percent, final EditText et_money) {
        tv_percent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_percent.setText(tv_percent.getText().toString().replace("%", "").trim());
                tv_percent.setVisibility(View.GONE);
                et_percent.setVisibility(View.VISIBLE);
                et_percent.requestFocusFromTouch();
                showSoftInput(et_percent);
            }
        });
        et_percent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    et_percent.clearFocus();
                    tv_percent.requestFocusFromTouch();
                    et_percent.setVisibility(View.GONE);
                    tv_percent.setVisibility(View.VISIBLE);
                    hideSoftInput(et_percent);
                    return true;
                }
                return false;
            }
        });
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
            // Holds the value before each edit, so `afterTextChanged` can tell whether the percent
            // went down. If it did, the add-row button is enabled again.
            double first = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                first = StringUtils.toDouble(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke parses an integer, clamps it to 0–100 and sets the amount to fee
                // × percent / 100. Example: fee 8000 and "30" give 2400.00. Setting
                // `isChangePercent` keeps the amount watcher from overwriting `percent`.
                isChangePercent = true;
                String valuesEd = StringUtils.toString(et_percent.getText().toString().trim());
                percent = StringUtils.toInt(valuesEd);
                if (percent >= 100) {
                    percent = 100;
                } else if (percent < 0) {
                    percent = 0;
                }
                tv_percent.setText(Math.round(percent) + " " + "%");
                double part = ArithUtil.mul(mContract.getFee(), percent);
                double result = part / 100;
                et_money.setText(StringUtils.addComma(StringUtils.toFloat2String(result), et_money));
            }

            @Override
            public void afterTextChanged(Editable s) {
                double editValues = StringUtils.toDouble(s);
                if (editValues < first) {
                    tv_add_huikuan.setEnabled(true);
                }
            }
        });
    }


    /**
     * Applied after a ±5 step. It clamps `percent`, takes focus off the amount field and writes
     * both the label and the amount. Example: 100 + 5 = 105 clamps to 100, giving the full fee.
     */
    private void setPercentEtMoney(TextView tv_percent, EditText et_money) {
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        et_money.clearFocus();
        tv_percent.requestFocusFromTouch();
        tv_percent.setText(Math.round(percent) + " " + "%");
        double part = ArithUtil.mul(mContract.getFee(), percent);
        double result = part / 100;
        et_money.setText(StringUtils.addComma(StringUtils.toFloat2String(result), et_money));
    }


    /**
     * Rejects an amount above the limit computed when the dialog opened, with a toast and the
     * dialog left open. Otherwise it stores the amount in the row, updates the row label and the
     * total, closes the dialog, and refreshes the add button for the new sum.
     */
    private void okInputMoney(EditText et_money, TextView tv_money, int index, double lastFee) {
        double inputFee = StringUtils.toDouble(et_money.getText().toString().replace(",", ""));
        if (inputFee > lastFee) {
            ToastUtils.toast("设置的金额不能大于最大可输入金额");
            return;
        }
        hideSoftInput();

        String valuesEditGet = et_money.getText().toString().trim().replaceAll(",", "");
        tv_money.setText(StringUtils.insertComma(valuesEditGet, 2));
        datas.get(index).setMoney(StringUtils.toDouble(valuesEditGet));
        tv_huikuan_total.setText("付款计划合计:" +
                StringUtils.insertComma(getPlanFee(false) + "", 2));

        materialDialog.dismiss();
        initAddPlanTextView();

    }

    /**
     * Counts non-deleted rows. `doSave` treats 0 as nothing to save.
     */
    private int validatePlanCount(){
        int count = 0;
        for (int i = 0; i < datas.size(); i++){
            ExpendPlan plan = datas.get(i);
            if(!plan.isDeleting()){
                count ++;
            }
        }
        return count;
    }

    /**
     * Stops at the first non-deleted row that lacks a date or has an amount of exactly 0, showing
     * one toast.
     */
    private boolean validatePlan() {
        for (int i = 0; i < datas.size(); i++) {
            ExpendPlan plan = datas.get(i);
            if(plan.isDeleting()){
                continue;
            }
            if (StringUtils.isEmpty(plan.getDate()) || plan.getMoney() == 0) {
                ToastUtils.toast("请完善付款计划");
                return false;
            }
        }
        return true;
    }

    /**
     * Checks in order: at least one row, every row complete, and a sum no larger than the contract
     * fee. It then sends only the non-deleted rows to the presenter.
     */
    private void doSave() {
        hideSoftInput();
        if (datas == null || validatePlanCount() == 0) {
            ToastUtils.toast("请添加付款计划");
            return;
        }
        if(!validatePlan()){
            return;
        }
        double planFee = getPlanFee(false);
        if(planFee > mContract.getFee() ){
            ToastUtils.toast("付款计划总额不能大于合同总额");
            return;
        }
        final List<ExpendPlan> newDatas = new LinkedList<>();
        for (ExpendPlan data:datas) {
            if(data.isDeleting()){
                continue;
            }
            newDatas.add(data);
        }

        // Compares against the header total from `showHeadFee`. Example: a total of 10000 with
        // plans summing to 8000 asks for confirmation before sending.
        if (planFee < totalFee) {
            UIHelper.showConfirm(this, "当前还有款项未建付款计划，\n确定提交吗？", new UIHelper.onSureClickListener() {
                @Override
                public void onSureClick() {
                    // Sends a fresh copy of the filtered rows.
                    mPresenter.doEditHuiKuan(contractId, new LinkedList<>(newDatas));
                }
            });
        } else {
            mPresenter.doEditHuiKuan(contractId, new LinkedList<>(newDatas));
        }
    }


    /***
     * *************************mvp**********************************************
     */
    @Override
    public void startProgress(String... title) {
        // The titles passed in are not used; the base progress indicator is shown.
        showProgress();
    }

    @Override
    public void stopProgress() {
        dismissProgress();
    }

    @Override
    public void showFail(String err) {
        ToastUtils.toast(err);
    }

    @Override
    public void showHeadFee(double contractFee, double toReceiveFee) {
        // Stores the contract total for `doSave` and shows both header amounts with thousands
        // separators.
        this.totalFee = contractFee;
        tv_contract_totalfee.setText("合同总额: " + StringUtils.insertComma(contractFee + "", 2));
        tv_to_receive_fee.setText("待付款: " + StringUtils.insertComma(toReceiveFee + "", 2));
    }

    @Override
    public void showEditSuccess() {
        // After a save, starts the app-wide sync, then leaves through `goFinished`, so
        // "ACTION_ADD" lands on the contract detail screen.
        AppContext.getInstance().startSync();
        ToastUtils.toast("保存成功");
        goFinished();
    }

    /**
     * Enables the add button with the blue style while the plan sum is below the contract fee.
     * Otherwise it disables it with the grey style. It does nothing until both `datas` and
     * `mContract` exist.
     */
    public void initAddPlanTextView(){
        if (datas == null || mContract == null) {
            return;
        }
        double planFee = getPlanFee(false);
        if(planFee < mContract.getFee()){
            tv_add_huikuan.setEnabled(true);
            tv_add_huikuan.setTextColor(getColor(R.color.app_blue));
            UIHelper.setTextViewLeftIcon(getApplicationContext(),tv_add_huikuan,R.mipmap.add_huikuan);
        }else{
            tv_add_huikuan.setEnabled(false);
            tv_add_huikuan.setTextColor(getColor(R.color.grayColor));
            UIHelper.setTextViewLeftIcon(getApplicationContext(),tv_add_huikuan,R.mipmap.addition_grey);
        }
    }

    /**
     * Replaces the contents of the existing list rather than the reference, then rebuilds the rows
     * and the add button state.
     */
    @Override
    public void showHuiKuanData(List<ExpendPlan> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        addHuikuanPalneView(-1);
        initAddPlanTextView();
    }


    /**
     * When the contract has no plans, local payment records are loaded off the main thread. If any
     * exist, the rows are seeded from their fee total and the last record's receive time;
     * otherwise the presenter's `emptyDatas` are used. On failure the list stays empty.
     */
    @Override
    public void showEmptyHuiKuanData(final List<ExpendPlan> emptyDatas) {
        datas.clear();
        RxUtils.getInstance().requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ReceiverPaysDataSource.getInstance(EditPayHuikuanPlanActivity.this.getCurrentActivity()).loadList(contractId);
            }

            @Override
            public void onSuccess(Object result) {
                expendList = (List<Expend>) result;
                if (expendList != null && expendList.size() > 0) {
                    double totalExpendFee = 0;
                    for (Expend data : expendList) {
                        totalExpendFee = ArithUtil.add(totalExpendFee,data.getFee());
                    }
                    EditPayHuikuanPlanActivity.this.datas.addAll(ExpendPlan.generateEmptyData(totalExpendFee,expendList.get(expendList.size() - 1).getReceiveTime()));
                } else {
                    EditPayHuikuanPlanActivity.this.datas.addAll(emptyDatas);
                }
                addHuikuanPalneView(-1);
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    @Override
    public void setPresenter(EditPayHuiKuanContract.Presenter presenter) {

    }

    @Override
    public void deleteSuccess(int planId) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component around a module that wraps this view, and injects this
        // activity.
        DaggerEditPaysHuikuanPlanComponent.builder().appComponent(appComponent).
                editPaysHuikuanPlanModule(new EditPaysHuikuanPlanModule(this))
                .build()
                .inject(this);
    }

    /**
     * A null pact only shows a toast and leaves `mContract` unset. Otherwise the contract is
     * stored and its deal time replaces the intent's date as the picker minimum.
     */
    @Override
    public void showContractDetail(Pact pact) {
        if(pact == null){
            ToastUtils.toast("合同信息校验失败");
            return;
        }
        this.mContract = pact;
        this.contractDealDate = CalendarUtils.getDay(pact.getDealTime());
    }


    /**
     * Interval dialog for the rows after the first. The user enters a day count after `beginTime`,
     * in working or natural days, or opens the picker. Confirming writes the date to the row and
     * calls `onClickListener`.
     */
    private void showPeriodTimeDialog(String beginTime, final TextView tv_select_plan_time, final int index, final View.OnClickListener onClickListener) {
        final View inflate = getLayoutInflater().inflate(R.layout.layout_plan_period_dialog, null);
        final EditText et_input_day = (EditText) inflate.findViewById(R.id.et_input_day);
        final TextView tv_select = (TextView) inflate.findViewById(R.id.tv_select);
        final TextView tv_date = (TextView) inflate.findViewById(R.id.tv_date);
        final TextView tv_pre_plan_date = (TextView) inflate.findViewById(R.id.tv_pre_plan_date);
        TextView tv_select_tip = (TextView) inflate.findViewById(R.id.tv_select_tip);
        int max;
        // Whole days from the previous date to `calendarMax`, by integer division of milliseconds.
        // `setDayToShow` caps input at this value.
        max = (int) ((calendarMax.getTimeInMillis() - CalendarUtils.getDay(beginTime).getTime()) / 1000 / 60 / 60 / 24);

        final String startDate = beginTime;
        Date stDate = CalendarUtils.getDay(startDate);
        if (stDate != null) {
            calendar.setTime(stDate);
        }
        // If the row already has a date, the field is prefilled with its day distance from the
        // previous date.
        String todayStr = tv_select_plan_time.getText().toString();
        Date toDayDate = CalendarUtils.getDay(todayStr);
        if (StringUtils.isNotEmpty(todayStr) && toDayDate != null) {
            selectedCalendar.setTime(CalendarUtils.getDay(todayStr));
            int diffDay = CalendarUtils.getDayDiff(calendar, selectedCalendar);
            et_input_day.setText(diffDay + "");

        }
        tv_pre_plan_date.setText("上次付款日期是：" + startDate);


        tv_select.setText("工作日");
        // Tag 1 means working days and tag 2 natural days. `setDayToShow` and the date handler
        // below branch on this tag.
        tv_select.setTag(1);
        tv_date.setText(tv_select_plan_time.getText().toString());
        final int finalMax = max;
        // Every change to the day count recomputes the shown date.
        et_input_day.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setDayToShow(tv_date,et_input_day, tv_select, startDate, finalMax);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        View topSelectView = getLayoutInflater().inflate(R.layout.dialog_top_select_workd_day, null);
        final MPopView myPop = new MPopView(topSelectView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_work_day = (TextView) topSelectView.findViewById(R.id.tv_work_day);
        final TextView tv_nature_day = (TextView) topSelectView.findViewById(R.id.tv_nature_day);
        tv_work_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPop.dismiss();
                tv_select.setText(((TextView) v).getText().toString());
                tv_select.setTag(1);
                setDayToShow(tv_date,et_input_day, tv_select, startDate, finalMax);
            }
        });
        tv_nature_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPop.dismiss();
                tv_select.setText(((TextView) v).getText().toString());
                tv_select.setTag(2);
                setDayToShow(tv_date,et_input_day, tv_select, startDate, finalMax);
            }
        });

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(et_input_day);
                myPop.showAsDropDown(tv_select, -DisplayUtil.dip2px(activity, 22), -DisplayUtil.dip2px(activity, 12));
            }
        });

        final MaterialDialog materialDialog = UIHelper.showMaterialDialog(getMActivity(), "时间", inflate);
        materialDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(et_input_day);
                // The dialog needs either a day count or a date before it can be confirmed.
                if (StringUtils.isEmpty(et_input_day.getText().toString()) && StringUtils.isEmpty(tv_date.getText().toString())) {
                    ToastUtils.toast("请输入时间间隔或者选择日期");
                    return;
                }
                materialDialog.dismiss();
                String plantDateTime = tv_date.getText().toString();
                tv_select_plan_time.setText(plantDateTime);
                // The confirmed date goes to both the row label and the plan. `onClickListener`
                // then opens the amount dialog when the date is not empty.
                datas.get(index).setDate(plantDateTime);
                onClickListener.onClick(tv_select_plan_time);
            }
        });
        materialDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                hideSoftInput(et_input_day);
            }
        });
        // Switches from this dialog to the picker. Its title describes the distance in the chosen
        // unit and is recomputed as the wheel moves.
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(et_input_day);
                materialDialog.dismiss();
                int tag = StringUtils.toInt(tv_select.getTag());
                String data = "工作日";
                if (tag == 1) {
                    data = "工作日";
                } else {
                    data = "自然日";
                }
                SpannableString spannableString = getSpann(et_input_day.getText().toString(), data);
                final String finalData = data;
                doSelecteDate(tv_select_plan_time, tv_date.getText().toString(),index ,spannableString,stDate,onClickListener, new WheelTime.OnDateChangedListener() {
                    @Override
                    public void onDateChangeListener(TextView textView, String date) {
                        calendar.setTime(stDate);
                        Date dateTime = CalendarUtils.getDay(date);
                        selectedCalendar.setTime(dateTime);
                        int diffDay;
                        // Tag 1 uses `CalendarUtils.getDayDiff`. Otherwise the distance is the
                        // millisecond gap divided into whole days, so a date nine days after the
                        // start gives 9.
                        if (tag == 1) {
                            diffDay = CalendarUtils.getDayDiff(calendar, selectedCalendar);
                        } else {
                            long selectMillis = dateTime.getTime();
                            long preMillis = stDate.getTime();
                            long diff = selectMillis - preMillis;
                            long dayDiff = diff / 1000 / 60 / 60 / 24;
                            diffDay = (int) dayDiff;
                        }
                        textView.setText(getSpann(diffDay + "", finalData));
                    }
                });
            }
        });


        materialDialog.show();
    }

    /**
     * Builds the "since previous plan" title and colours only the count. The prefix is 7
     * characters and "个" plus the three-character unit is 4, so for count "12" the span runs from
     * 7 to 9.
     */
    private SpannableString getSpann(String count, String unit) {
        String val = "距上个付款计划" + count + "个" + unit;
        SpannableString spann = new SpannableString(val);
        spann.setSpan(new ForegroundColorSpan(getColor(R.color.app_blue)), 7, val.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spann;
    }


    /**
     * Same layout for the "since contract start" title. The five-character prefix puts the count
     * between 5 and `length - 4`.
     */
    private SpannableString getSpannFirst(String count, String unit) {
        String val = "距合同开始"+count+"个"+unit;
        SpannableString spann = new SpannableString(val);
        spann.setSpan(new ForegroundColorSpan(getColor(R.color.app_blue)),5,val.length() - 4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spann;
    }

    /**
     * Turns the typed day count into a date after `startDate`. Input above `max` is rewritten to
     * `max` and used; otherwise the input itself is used. A negative count writes nothing. Working
     * days go through `addDateByWorkDay`; natural days are added to the calendar, so 10 means ten
     * calendar days later. The result is capped at `calendarMax`.
     */
    private void setDayToShow(TextView tv_date, EditText et_input_day, TextView tv_select, String startDate, int max) {
        calendar.setTime(CalendarUtils.getDay(startDate));
        int inputDays = StringUtils.toInt(et_input_day.getText().toString().trim());
        if (inputDays > max) {
            et_input_day.setText("" + max);
            et_input_day.setSelection(et_input_day.getText().toString().trim().length());
        }else{
            max = inputDays;
        }
        if (max >= 0) {

            Date slectdte = null;
            if (StringUtils.toInt(tv_select.getTag()) == 1) {
                slectdte = CalendarUtils.addDateByWorkDay(calendar, max);
            } else {
                calendar.add(Calendar.DATE, max);
                slectdte = calendar.getTime();
            }
            if (slectdte != null) {
                slectdte = slectdte.getTime() > calendarMax.getTimeInMillis() ? calendarMax.getTime() : slectdte;
                tv_date.setText(CalendarUtils.getDayStr(slectdte, "yyyy-MM-dd"));
            }
        }
    }

    /**
     * The back key is routed to `doBack` and never reaches `super`, so the activity closes only
     * through `doBack`'s paths.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base teardown.
        mPresenter.destroy();
    }
}
