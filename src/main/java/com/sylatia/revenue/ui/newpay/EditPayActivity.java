/*
 * Screen for creating or editing a payable record (Pact) in one of three modes picked by the radio
 * buttons. Mode 0 is a one-off amount with an effective date, mode 1 is a periodic schedule over a
 * date range, and mode 2 is a prepayment with check reminders. initView binds the views, reads
 * intent extras and, when an id is passed, asks the presenter to load the record, which arrives in
 * showDetail and fills the form. addEvent wires the listeners, which use views bound in initView
 * and keep shared fields (beginDate, endDate, months, cycleCount, the photo list) in step.
 * Submitting runs validateInput, then generatePact, then the presenter's add or update, then
 * doSaveFiles, and ends in doAllSuccess or doAllUpdateSuccess.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.ui.MPopView;
import com.sylatia.haoxilib.ui.pickerview.OptionsPickerView;
import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.AddPhotoGridAdapter;
import com.sylatia.revenue.config.BaseEventClass;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.PactDetailEvent;
import com.sylatia.revenue.config.PayCategoryEvent;
import com.sylatia.revenue.contract.ipv.AddEditPayContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerAddEditPayComponent;
import com.sylatia.revenue.dagger.module.AddEditPayModule;
import com.sylatia.revenue.data.local.HuiKuanPaysPlanDataSource;
import com.sylatia.revenue.data.local.ProjectDataSource;
import com.sylatia.revenue.data.local.ReceiverPaysDataSource;
import com.sylatia.revenue.data.local.ToPaysDataSource;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.GridImage;
import com.sylatia.revenue.entity.PactCycle;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.SingleItems;
import com.sylatia.revenue.entity.factory.PactFactory;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.interfaces.OnTextChangeListener;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.customer.CustomerActivity;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.PermissionUtil;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.MGridView;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加/修改 合同 界面
 */
public class EditPayActivity extends MvpAppBaseActivity<AddEditPayContract.Presenter>
        implements AddEditPayContract.View, AddPhotoGridAdapter.OnRemoveClickListener {
    /**
     * A TextView despite its prefix. Its tag holds the chosen counterparty's guid and its text
     * holds the name; validateInput rejects the form unless both are non-empty.
     */
    @BindView(R.id.et_customer_name)
    TextView et_customer_name;

    /**
     * Name input. OnTextChangeListener in addEvent pairs it with tv_contract_name, the label at
     * the same array index.
     */
    @BindView(R.id.et_contract_name)
    EditText et_contract_name;
    /**
     * Hidden when a name arrives through the intent or a record is being edited.
     */
    @BindView(R.id.tv_contract_name)
    TextView tv_contract_name;
    /**
     * Amount for mode 0. Its watcher keeps at most two decimals and re-inserts thousands commas,
     * so every reader strips commas before parsing.
     */
    @BindView(R.id.et_money)
    SecretEditText et_money;
    /**
     * Per-period amount in mode 1. It is linked both ways with et_contract_total_fee through
     * cycleCount and the two focus flags.
     */
    @BindView(R.id.et_cycle_fee)
    SecretEditText et_cycle_fee;
    /**
     * Total for mode 1, derived as per-period fee times cycleCount whenever the per-period field
     * is the one being edited.
     */
    @BindView(R.id.et_contract_total_fee)
    EditText et_contract_total_fee;

    /**
     * The three radios act as one group by hand: each click handler checks one and clears the
     * other two, and generatePact maps custom, cycle and frame to contract types 0, 1 and 2.
     */
    @BindView(R.id.rdo_custom)
    RadioButton rdo_custom;
    @BindView(R.id.rdo_cycle)
    RadioButton rdo_cycle;
    @BindView(R.id.rdo_frame)
    RadioButton rdo_frame;


    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * Block shown only in mode 0; it starts visible because new records default to that mode.
     */
    @BindView(R.id.ll_fee)
    LinearLayout ll_fee;

    /**
     * Shows the label "回款期数：" followed by cycleCount after every recount.
     */
    @BindView(R.id.tv_cycle_count)
    TextView tv_cycle_count;

    /**
     * Focus sink. Requesting focus here pulls focus, and so the custom keyboard, away from the
     * amount fields.
     */
    @BindView(R.id.v_gone)
    View v_gone;

    /**
     * Effective date used only in mode 0; modes 1 and 2 take their start date from tv_time
     * instead.
     */
    @BindView(R.id.tv_dealtime)
    TextView tv_dealtime;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_cycle_fee)
    TextView tv_cycle_fee;
    @BindView(R.id.tv_contract_fee)
    TextView tv_contract_fee;
    @BindView(R.id.tv_pre_pay)
    TextView tv_pre_pay;
    @BindView(R.id.tv_prepay_time)
    TextView tv_prepay_time;
    /**
     * Prepayment for mode 2. A non-zero value reveals the prepay-date row, and zero hides it and
     * forgets prepayTime.
     */
    @BindView(R.id.et_prepay)
    SecretEditText et_prepay;
    /**
     * Expiry reminder flag, saved as remindExpire 1 or 0. Choosing mode 1 switches it on.
     */
    @BindView(R.id.chk_switch)
    CheckBox chk_switch;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Turned into the delete button by setEditData.
     */
    @BindView(R.id.btn_right)
    Button btn_right;
    /**
     * Shown when the screen is opened with an action, a preset date or a preset customer.
     */
    @BindView(R.id.ivbtn_left)
    Button ivbtn_left;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * Photo grid whose tiles come from mGridImages through addPhotoGridAdapter.
     */
    @BindView(R.id.mGridView)
    MGridView mGridView;
    /**
     * Text holds the category name. The tag holds the picker index into mCategoryTypes and starts
     * at 0.
     */
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_serial_num)
    TextView tv_serial_num;
    @BindView(R.id.et_serial_num)
    EditText et_serial_num;
    @BindView(R.id.ll_serial_num)
    LinearLayout llSerialNum;


    @BindView(R.id.ll_contract_name)
    LinearLayout llContractName;
    @BindView(R.id.ll_customer_name)
    LinearLayout llCustomerName;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_pre_pay)
    LinearLayout llPrePay;


    /**
     * Scrolled by half the keyboard height when the per-period fee keyboard opens.
     */
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    /**
     * Container for the date-range blocks used by modes 1 and 2; ll_cycle is shown inside it only
     * for mode 1 and ll_frame only for mode 2.
     */
    @BindView(R.id.ll_not_period)
    LinearLayout ll_not_period;
    @BindView(R.id.ll_cycle)
    LinearLayout ll_cycle;

    @BindView(R.id.ll_remind_type)
    LinearLayout ll_remind_type;
    @BindView(R.id.ll_remind_time)
    LinearLayout ll_remind_time;
    /**
     * Check-reminder switch; its listener shows or hides the reminder type and reminder time rows.
     */
    @BindView(R.id.chk_switch_remind_check)
    CheckBox chk_switch_remind_check;
    @BindView(R.id.ll_prepay_time)
    LinearLayout ll_prepay_time;
    /**
     * Labels for the periodic block, greyed out by setPeriodViewAndData when the loaded record has
     * an over time.
     */
    @BindView(R.id.tv_limit_str)
    TextView tv_limit_str;
    @BindView(R.id.tv_cycletype_str)
    TextView tv_cycletype_str;
    @BindView(R.id.tv_cycle_type_str)
    TextView tv_cycle_type_str;
    @BindView(R.id.tv_cycle_begintime_str)
    TextView tv_cycle_begintime_str;
    @BindView(R.id.tv_cycle_fee_str)
    TextView tv_cycle_fee_str;


    /**
     * Markers on required fields, swapped for the disabled icon on a record that has an over time.
     */
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;

    @BindView(R.id.ll_frame)
    LinearLayout ll_frame;

    /**
     * Holds one CycyeType name or is empty. generateFactMonths reads it to set months, and
     * validateContractDayLimit clears it when the name is no longer allowed.
     */
    @BindView(R.id.tv_cycle_type)
    TextView tv_cycle_type;
    /**
     * In monthly mode it holds one datasDay entry; in the other modes it holds a yyyy-MM-dd date.
     */
    @BindView(R.id.tv_cycle_begintime)
    TextView tv_cycle_begintime;
    /**
     * In reminder type 1 the tag holds an index into datasDay, which generatePact turns back into
     * a day number.
     */
    @BindView(R.id.tv_remind_check_begintime)
    TextView tv_remind_check_begintime;
    /**
     * Text is the reminder type name and the tag is its SingleItems value; types 1, 2, 3, 6 and 12
     * are handled.
     */
    @BindView(R.id.tv_remind_check_type)
    TextView tv_remind_check_type;
    /**
     * Enlarged while the per-period fee keyboard is showing and reset to 120dp when it hides.
     */
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    /**
     * Effective-date row, visible only in mode 0.
     */
    @BindView(R.id.ll_deal_time)
    LinearLayout ll_deal_time;


    /**
     * Help bubble for mode 0.
     */
    @OnClick(R.id.ib_panel_cycle)
    public void doPeriodQuestionDialog(ImageButton imageButton) {
        doAlertQuestionDialog(imageButton, 1);
    }

    /**
     * Help bubble for mode 1.
     */
    @OnClick(R.id.ib_cycle_cycle)
    public void doCycleQuestionDialog(final ImageButton imageButton) {
        doAlertQuestionDialog(imageButton, 2);
    }

    /**
     * Help bubble for mode 2. It anchors to the button's right edge because this button sits at
     * the right of the row.
     */
    @OnClick(R.id.ib_frame_cycle)
    public void doFrameQuestionDialog(ImageButton imageButton) {
        doAlertQuestionDialog(imageButton, 3);
    }

    /**
     * Builds a wrap-content popup above the tapped button. Types 1 and 2 place its left edge 3dp
     * left of the button; type 3 right-aligns it, with x = buttonX − popupWidth + 15dp. In every
     * case y = buttonY − popupHeight + 14dp. Example, where 1dp is 2px, the button is at (600,
     * 900) and the popup is 400×200px: type 3 shows at (600−400+30, 900−200+28) = (230, 728). Any
     * other type shows nothing.
     */
    private void doAlertQuestionDialog(ImageButton imageButton, int type) {
        View contentView = getMActivity().getLayoutInflater().inflate(R.layout.layout_dialog_question, null);
        TextView msgTv = contentView.findViewById(R.id.tv_info);
        MPopView dialog = new MPopView(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        int[] location = new int[2];
        switch (type) {
            case 1:
                msgTv.setText("按项目阶段进行付款的应付单\n，如装修应付单、项目外包等\n业务。");
                contentView.setBackgroundResource(R.drawable.left_dialog);
                // A zero measure spec is UNSPECIFIED, so this gives the popup's natural size,
                // which is needed before computing its offset because the popup has not been laid
                // out yet.
                contentView.measure(0, 0);
                imageButton.getLocationOnScreen(location);
                dialog.showAtLocation(imageButton, Gravity.NO_GRAVITY, location[0] - DisplayUtil.dip2px(getMActivity(), 3), location[1] - contentView.getMeasuredHeight() + DisplayUtil.dip2px(getMActivity(), 14));
                break;
            case 2:
                msgTv.setText("按固定周期进行付款的合\n同，适用于房租、物业、\n代理记账等业务。");
                contentView.setBackgroundResource(R.drawable.left_dialog);
                contentView.measure(0, 0);
                imageButton.getLocationOnScreen(location);
                dialog.showAtLocation(imageButton, Gravity.NO_GRAVITY, location[0] - DisplayUtil.dip2px(getMActivity(), 3), location[1] - contentView.getMeasuredHeight() + DisplayUtil.dip2px(getMActivity(), 14));
                break;
            case 3:
                msgTv.setText("初期不明确费用，后续进\n行结算的应付单，适用于人\n力外包、派遣等业务。");
                contentView.setBackgroundResource(R.drawable.right_dialog);
                contentView.measure(0, 0);
                imageButton.getLocationOnScreen(location);
                dialog.showAtLocation(imageButton, Gravity.NO_GRAVITY, location[0] - contentView.getMeasuredWidth() + DisplayUtil.dip2px(getMActivity(), 15), location[1] - contentView.getMeasuredHeight() + DisplayUtil.dip2px(getMActivity(), 14));
                break;
        }
    }

    /**
     * 预付款输入框获取焦点
     */
    @OnClick(R.id.ll_pre_pay)
    public void prepayClick() {
        // Puts the caret after the trimmed text so typing continues at the end of the amount.
        et_prepay.requestFocus();
        et_prepay.setSelection(et_prepay.getText().toString().trim().length());
    }

    /**
     * 选择预计付款日期
     */
    @OnClick(R.id.ll_prepay_time)
    public void prepayTimeClick() {
        // Dropping focus and the keyboard first keeps the amount keyboard from covering the date
        // picker.
        et_prepay.clearFocus();
        hideSoftInput();
        Date min = null;
        Date max = null;
        // The picker range runs from one month before to three months after beginDate; for
        // example, a start on day D of month M allows day D of M−1 through day D of M+3. The
        // shared calendar is reset from beginDate before each add because add mutates it. A null
        // beginDate passes null bounds.
        if (beginDate != null) {
            calendar.setTime(beginDate);
            calendar.add(Calendar.MONTH, -1);
            min = calendar.getTime();
            calendar.setTime(beginDate);
            calendar.add(Calendar.MONTH, 3);
            max = calendar.getTime();
        }
        // The chosen date replaces prepayTime and is shown as yyyy-MM-dd; validateFrameContract
        // later checks this text.
        showDatePicker(prepayTime, min, max, "请选择预计付款时间", new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                prepayTime = date;
                tv_prepay_time.setText(CalendarUtils.getDayStr(prepayTime, "yyyy-MM-dd"));
            }
        });
    }

    @OnClick(R.id.ll_remind_time)
    public void remindCheckBeginTimeClick() {
        // The reminder type stored in the tag picks the picker: a day-of-month list for type 1 and
        // a date picker for types 2, 3, 6 and 12. Other values open nothing.
        int remindType = StringUtils.toInt(tv_remind_check_type.getTag());
        switch (remindType) {
            case 1:
                showMonthlyPicker(tv_remind_check_begintime, "请选择提醒开始时间", new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The index is kept in the tag because generatePact turns it back into a
                        // day number as index + 1.
                        tv_remind_check_begintime.setText(datasDay.get(options1));
                        tv_remind_check_begintime.setTag(options1);
                        generateRemindCount();
                    }
                });
                break;
            case 2:
            case 3:
            case 6:
            case 12:
                // The reminder start is bounded by the record's own start and end dates.
                showDatePicker(remindBeginDate, beginDate, endDate, "请选择周期提醒开始时间", new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        remindBeginDate = date;
                        tv_remind_check_begintime.setText(CalendarUtils.getDayStr(remindBeginDate, "yyyy-MM-dd"));
                        generateRemindCount();
                    }
                });
                break;
        }
    }

    /**
     * Set by validateContractDayLimit: −1 when there is no end date, 1 when the range is shorter
     * than a month, and 2 otherwise. cycleTypeClick refuses the first two.
     */
    private int rangeType;
    /**
     * Cycle names allowed for the current date range, rebuilt by validateContractDayLimit and
     * offered by cycleTypeClick.
     */
    private String[] contractTypes;
    /**
     * Category picker built in showTypes, kept so its cancel button can close it.
     */
    private OptionsPickerView pickerView;

    @OnClick(R.id.ll_remind_type)
    public void remindCheckTypeClick() {
        // The picker lists remindCheckTypesData by display text and preselects the entry whose
        // value equals the current tag, or the first entry.
        List<String> remindTypeNames = new ArrayList<>();
        for (SingleItems items : remindCheckTypesData) {
            remindTypeNames.add(items.getPickerViewText());
        }
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(getMActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A new type makes the old start time meaningless, so the start time and
                // remindBeginDate are cleared and remindCount is recomputed before the start-time
                // view is clicked.
                tv_remind_check_type.setText(remindCheckTypesData.get(options1).getName());
                tv_remind_check_type.setTag(remindCheckTypesData.get(options1).getValue());
                tv_remind_check_begintime.setText("");
                tv_remind_check_begintime.setTag("");
                remindBeginDate = null;
                generateRemindCount();
                tv_remind_check_begintime.performClick();
            }
        })
                .setTitleText("请选择提醒周期").build();
        int position = 0;
        int remindType = StringUtils.toInt(tv_remind_check_type.getTag());
        for (int i = 0; i < remindCheckTypesData.size(); i++) {
            if (remindCheckTypesData.get(i).getValue() == remindType) {
                position = i;
                break;
            }
        }
        optionsPickerView.setSelectOptions(position);//设置选中项
        optionsPickerView.setPicker(remindTypeNames);
        optionsPickerView.show();
        hasPick = true;
    }


    /**
     * remindCount = whole 30-day months from the start to endDate, divided by the reminder period
     * in months. Type 1 starts at beginDate and the other types start at remindBeginDate. Example:
     * a 200-day span with type 3 gives 200/30 = 6, then 6/3 = 2 reminders. When the span is 0 or
     * the type is 0, remindCount keeps its previous value. endDate must be non-null because
     * Calendar.setTime dereferences it.
     */
    private void generateRemindCount() {
        int remindType = StringUtils.toInt(tv_remind_check_type.getTag());
        Calendar calendarMax = Calendar.getInstance();
        Calendar calendarMin = Calendar.getInstance();
        calendarMax.setTime(endDate);
        long max = 0;
        if (remindType == 1) {
            if (beginDate == null) {
                max = 0;
            } else {
                calendarMin.setTime(beginDate);
                max = calendarMax.getTimeInMillis() - calendarMin.getTimeInMillis();
            }
        } else {
            if (remindBeginDate == null) {
                max = 0;
            } else {
                calendarMin.setTime(remindBeginDate);
                max = calendarMax.getTimeInMillis() - calendarMin.getTimeInMillis();
            }
        }
        if (max != 0 && remindType != 0) {
            // Integer division truncates at each step, so partial months and partial periods are
            // dropped.
            max = max / 1000 / 60 / 60 / 24 / 30;
            max = max / remindType;
            remindCount = (int) max;
        }
    }


    /**
     * 选择周期回款类型
     */
    @OnClick(R.id.ll_cycle_type)
    public void cycleTypeClick() {
        // Focus moves off the amount fields and the keyboard hides before a picker opens.
        et_money.clearFocus();
        et_cycle_fee.clearFocus();

        tv_cycle_type.requestFocus();
        tv_cycle_type.requestFocusFromTouch();
        hideSoftInput();
        // Both guards rely on rangeType from the last validateContractDayLimit run, which addEvent
        // performs before any picker can be opened.
        if (rangeType == -1) {
            ToastUtils.toast("请完善应付单期限");
            return;
        }
        if (rangeType == 1) {
            ToastUtils.toast("应付单期限不能少于一个月");
            return;
        }
        if (contractTypes == null || contractTypes.length == 0) {
            ToastUtils.toast("周期选项数据异常，请重新尝试");
            return;
        }
        final List<String> datas = new ArrayList<>();
        String select = tv_cycle_type.getText().toString();
        int position = 0;
        // Preselects the entry equal to the current text, the last match if more than one; an
        // empty or unknown text starts at index 0.
        for (int i = 0; i < contractTypes.length; i++) {
            if (contractTypes[i].equals(select)) {
                position = i;
            }
            datas.add(contractTypes[i]);
        }

        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(getMActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A new cycle type invalidates the first payment date and the period count, so
                // both are reset and recomputed (which refreshes the total) before the start-date
                // picker opens.
                tv_cycle_type.setText(datas.get(options1));
                tv_cycle_begintime.setText("");
                cycleBeginDate = null;
                cycleCount = 0;
                generateCycleCount();
                generateContractTotalFee();
                cycleBeginTimClick();
            }
        })
                .setTitleText("请选择付款周期").build();
        optionsPickerView.setSelectOptions(position);//设置选中项
        optionsPickerView.setPicker(datas);
        optionsPickerView.show();
        hasPick = true;

    }

    @OnClick(R.id.ll_cycle_begin_time)
    public void cycleBeginTimClick() {
        // Both ends of the range and a cycle type are required because the count and the picker
        // bounds derive from them.
        if (beginDate == null || endDate == null) {
            ToastUtils.toast("请先完善应付单期限");
            return;
        }
        if (StringUtils.isEmpty(tv_cycle_type.getText().toString())) {
            ToastUtils.toast("请先选择付款周期");
            return;
        }
        et_cycle_fee.clearFocus();
        et_money.clearFocus();

        tv_cycle_begintime.requestFocus();
        tv_cycle_begintime.requestFocusFromTouch();
        String cycleType = tv_cycle_type.getText().toString();
        // Monthly cycles pick a day of the month; the other cycles pick a concrete first payment
        // date.
        if (CycyeType.CYCLETYPE_MONTHLY.getName().equals(cycleType)) {
            showMonthlyPicker(tv_cycle_begintime, "请选择首次付款日期", new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tv_cycle_begintime.setText(datasDay.get(options1));
                    et_cycle_fee.requestFocus();
                }
            });
        } else {
            Date min = null;
            Date max = null;
            // Bounds use months from the last generateFactMonths call. Example for a quarterly
            // cycle (months = 3) starting on day 20 of month M: min is day 1 of M−3 and max is day
            // 20 of M+3. This local calendar shadows the shared field.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(beginDate);
            calendar.add(Calendar.MONTH, -months);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            min = calendar.getTime();

            calendar.setTime(beginDate);
            calendar.add(Calendar.MONTH, months);
            max = calendar.getTime();
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            // Re-parses the shown date so the picker opens on the current choice.
            cycleBeginDate = CalendarUtils.getDay(tv_cycle_begintime.getText().toString());
            showDatePicker(cycleBeginDate, min, max, "请选择周期付款开始时间", new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    cycleBeginDate = date;
                    tv_cycle_begintime.setText(CalendarUtils.getDayStr(cycleBeginDate, "yyyy-MM-dd"));
                    et_cycle_fee.requestFocus();
                }
            });
        }
        hasPick = true;
    }

    /**
     * Shared by the monthly payment-day and reminder-day pickers. It preselects the datasDay entry
     * equal to the view's trimmed text and falls back to index 0.
     */
    private void showMonthlyPicker(final TextView tv, String title, OptionsPickerView.OnOptionsSelectListener listener) {
        hideSoftInput();
        OptionsPickerView datePicker = new OptionsPickerView.Builder(getMActivity(), listener).setTitleText(title).build();
        datePicker.setPicker(datasDay);
        int position = 0;
        if (datasDay != null && datasDay.size() > 0) {
            for (int i = 0; i < datasDay.size(); i++) {
                if (datasDay.get(i).equals(tv.getText().toString().trim())) {
                    position = i;
                    break;
                }
            }
        }
        datePicker.setSelectOptions(position);
        datePicker.show();
        hasPick = true;
    }

    /**
     * Maps the cycle name to its length in months (1, 3, 6 or 12); an empty or unknown name gives
     * 0, which makes generateCycleCount leave the count at 0.
     */
    private void generateFactMonths() {
        months = 0;
        String payCycle = tv_cycle_type.getText().toString();
        if (CycyeType.CYCLETYPE_MONTHLY.getName().equals(payCycle)) {
            months = 1;
        } else if (CycyeType.CYCLETYPE_QUARTER.getName().equals(payCycle)) {
            months = 3;
        } else if (CycyeType.CYCLETYPE_HALFYEAR.getName().equals(payCycle)) {
            months = 6;
        } else if (CycyeType.CYCLETYPE_YEAR.getName().equals(payCycle)) {
            months = 12;
        }
    }


    /**
     * 计算周期期数
     */
    private void generateCycleCount() {
        // cycleCount = whole 30-day months between beginDate and endDate, divided by months.
        // Example: the default range is one year minus a day, 364 or 365 days, so 364/30 = 12
        // gives 12 monthly, 4 quarterly, 2 half-yearly or 1 yearly period. Both dates must be
        // non-null.
        generateFactMonths();
        cycleCount = 0;
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTime(beginDate);
        Calendar calendarE = Calendar.getInstance();
        calendarE.setTime(endDate);
        long betweenMiliSc = calendarE.getTimeInMillis() - calendarB.getTimeInMillis();
        if (months != 0) {
            betweenMiliSc = betweenMiliSc / 1000 / 60 / 60 / 24 / 30;
            betweenMiliSc = betweenMiliSc / months;
            cycleCount = (int) betweenMiliSc;
        }
        tv_cycle_count.setText("回款期数：" + cycleCount);
        // The total is refreshed here so it always matches the new period count.
        generateContractTotalFee();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from a module that wraps this view and from the app component, then
        // injects into this activity.
        DaggerAddEditPayComponent.builder()
                .addEditPayModule(new AddEditPayModule(this))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        // The layout must be set and bound before super.initView and before any view field below
        // is touched.
        setContentView(R.layout.activity_edit_pay);
        ButterKnife.bind(this);
        super.initView();
        initHeader(R.string.title_record_to_pay);

        // datasDay holds 31 entries: "每月1号" to "每月30号" at indices 0 to 29 and "每月月底" at index 30.
        // Saves store index + 1 with 31 rewritten as 32, and loads map 32 back to 31, so day 32
        // means month end. Examples: "每月5号" is stored as 5 and "每月月底" is stored as 32.
        datasDay.clear();
        for (int i = minDay; i <= maxDay; i++) {
            datasDay.add("每月" + i + "号");
        }
        datasDay.add("每月月底");

        remindCheckTypesData.clear();
        remindCheckTypesData.addAll(SingleItems.generateRemindTypes());


        this.ll_fee.setVisibility(View.VISIBLE);
        this.ll_not_period.setVisibility(View.GONE);
        ll_frame.setVisibility(View.GONE);

        // The default end date is one year from today minus one day, so a range starting today
        // covers exactly one year.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        endDate = calendar.getTime();

        // Empty tags make validation see no customer and no reminder choice. Tag 0 on the category
        // makes showTypes and generatePact default to the first category.
        this.et_customer_name.setTag("");
        this.tv_dealtime.setText(CalendarUtils.getTime("yyyy-MM-dd"));
        this.tv_time.setText(CalendarUtils.getTime("yyyy-MM-dd"));
        this.tv_end_time.setText(CalendarUtils.getDayStr(endDate, "yyyy-MM-dd"));
        this.tv_remind_check_type.setTag("");
        this.tv_remind_check_begintime.setTag("");
        this.tv_pay_type.setTag(Integer.valueOf(0));


        if (getIntent() != null) {
            // Extras: the action string, DATA_ID (the record to edit), DATA_TEXT (a preset name),
            // DATE_DAY (a preset date) and DATA_CUSTOMER (a preset counterparty).
            mAction = getIntent().getAction();
            contractId = getIntent().getStringExtra("DATA_ID");
            String payName = getIntent().getStringExtra("DATA_TEXT");
            date_of_day = getIntent().getStringExtra("DATE_DAY");
            customer = (Customer) getIntent().getSerializableExtra("DATA_CUSTOMER");

            if (StringUtils.isNotEmpty(mAction)) {
                ivbtn_left.setVisibility(View.VISIBLE);
            }
            // A preset date sets both the effective date and the range start. An unparsable value
            // falls back to today, and the end date moves to one year minus a day after it.
            if (StringUtils.isNotEmpty(date_of_day)) {
                tv_dealtime.setText(date_of_day);
                dealDate = CalendarUtils.getDay(date_of_day);
                tv_time.setText(date_of_day);
                if (dealDate == null) {
                    dealDate = new Date();
                }
                beginDate = dealDate;
                calendar.setTime(beginDate);
                calendar.add(Calendar.YEAR, 1);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                endDate = calendar.getTime();
                tv_end_time.setText(CalendarUtils.getDayStr(endDate, "yyyy-MM-dd"));
                ivbtn_left.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isNotEmpty(payName)) {
                tv_contract_name.setVisibility(View.GONE);
                et_contract_name.setText(payName);
            }
            if (customer != null) {
                et_customer_name.setText(customer.getName());
                et_customer_name.setTag(customer.getGuid());

                ivbtn_left.setVisibility(View.VISIBLE);
            }
            // With an id the screen edits. Back asks for confirmation once any picker or photo
            // action has set hasPick, and the presenter loads the record, which returns through
            // showDetail.
            if (StringUtils.isNotEmpty(contractId)) {
                btn_submit.setText("保存");
                //编辑合同
                initHeader(R.string.title_edit_pact, v -> {
                    if (hasPick) {
                        UIHelper.showConfirm(getMActivity(), "是否放弃修改？", () -> {
                            finish();
                        });
                    } else {
                        finish();
                    }
                });
                //获取详情
                if (mPresenter != null) {
                    mPresenter.loadDetail(contractId);
                }
            } else {

                // New records start in mode 0.
                rdo_custom.setChecked(true);
                rdo_cycle.setChecked(false);
                rdo_frame.setChecked(false);
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Photo tiles. A tile whose resourceId is non-zero is the "add" button, kept last, and
     * addAddBtn drops it once maxImageCount real photos are present.
     */
    private List<GridImage> mGridImages = new ArrayList<>();
    private AddPhotoGridAdapter addPhotoGridAdapter;

    @Override
    public void setPresenter(AddEditPayContract.Presenter presenter) {
    }


    private Pact mContract;

    @Override
    public void showDetail(Pact entity) {
        // The loaded record is kept because generatePact and onSubmitClicked compare the edited
        // values against it.
        mContract = entity;
        showFiles(entity.getFileRelationshipses());
        setEditData(mContract);
    }

    /**
     * Turns each stored file link into a tile with its local path and URL. A link without a file
     * entity gets one whose URL is the link's file name. addPhotoGridAdapter must already exist,
     * which initPhotos in addEvent ensures.
     */
    private void showFiles(List<FileRelationships> fileRelationshipses) {
        mGridImages.clear();
        if (fileRelationshipses != null && fileRelationshipses.size() > 0) {
            for (FileRelationships fileRelationships : fileRelationshipses) {
                FileEntity fileEntity = fileRelationships.getFileEntity();
                if (fileEntity == null) {
                    fileEntity = new FileEntity();
                    fileEntity.setFileUrl(fileRelationships.getFileName());
                }
                if (fileEntity != null) {
                    GridImage gridImage = new GridImage();
                    gridImage.setLocalFile(fileEntity.getFilePath());
                    gridImage.setImgurl(fileEntity.getFileUrl());
                    mGridImages.add(gridImage);
                }
            }
        }
        // Loading replaces the whole list, so the add tile has to be restored before refreshing
        // the adapter.
        addAddBtn();
        addPhotoGridAdapter.setDatas(mGridImages);
    }

    /**
     * Fills the fields common to all modes and locks the mode radios so an existing record cannot
     * change type. It then dispatches on contract type 0, 1 or 2 and parks focus on v_gone.
     */
    private void setEditData(final Pact entity) {
        tv_money.setVisibility(View.GONE);
        tv_contract_name.setVisibility(View.GONE);
        rdo_custom.setEnabled(false);
        rdo_cycle.setEnabled(false);
        rdo_frame.setEnabled(false);
        et_serial_num.setText(entity.getSerialNumber());
        et_contract_name.setText(entity.getName());
        et_customer_name.setTag(entity.getCustomerUuid());
        et_customer_name.setText(entity.getCustomerName(true));
        tv_pay_type.setText(entity.getCategoryName(true));
        categoryUUIDSelected = entity.getCategoryUUID();
        this.et_remark.setText(StringUtils.toString(entity.getRemark()));
        beginDate = CalendarUtils.getDay(entity.getDealTime());
        chk_switch.setChecked(false);
        switch (entity.getContractType()) {
            case 0:
                setCustomViewAndData(entity);
                break;
            case 1:
                setPeriodViewAndData(entity);
                break;
            case 2:
                setFrameViewAndData(entity);
                break;
        }
        this.et_money.clearFocus();
        v_gone.setFocusable(true);
        v_gone.requestFocus();
        v_gone.requestFocusFromTouch();
        btn_right.setText("删除");
        btn_right.setVisibility(View.VISIBLE);
        // Deletion is blocked while payment records exist for this guid, where only an alert is
        // shown. Otherwise a confirmation calls the presenter, and success returns through
        // deleteSuccess.
        btn_right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ReceiverPaysDataSource.getInstance(getMActivity()).findCount(entity.getGuid()) > 0) {
                    UIHelper.showAlert(getMActivity(), "该应付单下已有付款记录，如需删除此应付单，请先删除该应付单下的付款记录。", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                        }
                    });
                } else {
                    UIHelper.showConfirm(getMActivity(), "是否确定删除应付单？", new UIHelper.onSureClickListener() {
                        public void onSureClick() {
                            mPresenter.delete(entity.getGuid());
                        }
                    });
                }
            }
        });
        // Recomputes months from the loaded cycle type so the start-date picker bounds are right
        // on first open.
        generateFactMonths();
    }

    /**
     * Mode 1 view: hides the effective date, shows the periodic block and fills it from the stored
     * cycle. A non-empty over time disables the date, cycle and fee fields and greys their labels.
     */
    private void setPeriodViewAndData(Pact entity) {
        this.ll_deal_time.setVisibility(View.GONE);
        rdo_frame.setEnabled(false);
        rdo_cycle.setEnabled(false);
        rdo_custom.setEnabled(false);
        this.rdo_cycle.setChecked(true);
        this.rdo_custom.setChecked(false);
        this.rdo_frame.setChecked(false);
        this.tv_cycle_fee.setVisibility(View.GONE);
        this.rdo_cycle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_disabled, 0, 0, 0);

        this.tv_time.setText(entity.getDealTime());
        this.tv_end_time.setText(entity.getEndTime());

        this.beginDate = CalendarUtils.getDay(entity.getDealTime());
        this.endDate = CalendarUtils.getDay(entity.getEndTime());
        if (entity.getRemindExpire() == 1) {
            chk_switch.setChecked(true);
        } else {
            chk_switch.setChecked(false);
        }
        if (StringUtils.isNotEmpty(entity.getOverTime())) {
            //已过期
            this.tv_time.setEnabled(false);
            this.tv_end_time.setEnabled(false);
            this.tv_cycle_begintime.setEnabled(false);
            this.tv_cycle_type.setEnabled(false);

            this.et_contract_total_fee.setEnabled(false);
            this.tv_cycle_count.setEnabled(false);
            this.tv_contract_fee.setEnabled(false);

            this.et_cycle_fee.setEnabled(false);
            this.et_cycle_fee.setTextColor(Color.parseColor("#999999"));
            iv_1.setImageResource(R.mipmap.must_disabled);
            iv_2.setImageResource(R.mipmap.must_disabled);
            iv_3.setImageResource(R.mipmap.must_disabled);
            iv_4.setImageResource(R.mipmap.must_disabled);
            int textDisableColor = getColor(com.sylatia.haoxilib.R.color.hint_color);
            this.tv_cycletype_str.setTextColor(textDisableColor);
            this.tv_limit_str.setTextColor(textDisableColor);
            this.tv_cycle_type_str.setTextColor(textDisableColor);
            this.tv_cycle_begintime_str.setTextColor(textDisableColor);
            this.tv_cycle_fee_str.setTextColor(textDisableColor);
        }
        // 周期性
        if (entity.getContractCycle() != null) {
            PactCycle cycle = entity.getContractCycle();
            // The stored period count is used as is, so it holds until the user changes the dates
            // or the cycle type.
            cycleCount = cycle.getCycleCount();
            if (cycle.getCycleType() == CycyeType.CYCLETYPE_MONTHLY.getValue()) {
                //月付
                this.tv_cycle_type.setText(CycyeType.CYCLETYPE_MONTHLY.getName());
                // Monthly day decoding: stored 32 becomes 31 and then index 30, "每月月底"; stored 15
                // becomes index 14, "每月15号". Zero or an out-of-range day leaves the field
                // unchanged.
                int day = StringUtils.toInt(cycle.getMonthReceiveDay());
                if (day == 32) {
                    day = 31;
                }
                if (day > 0 && datasDay.size() >= day) {
                    tv_cycle_begintime.setText(datasDay.get(day - 1));
                }
            } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_QUARTER.getValue()) {
                //季度付
                this.tv_cycle_type.setText(CycyeType.CYCLETYPE_QUARTER.getName());
                tv_cycle_begintime.setText(cycle.getBeginTime());
            } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_HALFYEAR.getValue()) {
                //半年付
                this.tv_cycle_type.setText(CycyeType.CYCLETYPE_HALFYEAR.getName());
                tv_cycle_begintime.setText(cycle.getBeginTime());
            } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_YEAR.getValue()) {
                //年付
                this.tv_cycle_type.setText(CycyeType.CYCLETYPE_YEAR.getName());
                tv_cycle_begintime.setText(cycle.getBeginTime());
            }
            this.et_cycle_fee.setText(StringUtils.insertComma(cycle.getToReceiveFee() + "", 2));
            this.et_contract_total_fee.setText(StringUtils.insertComma(entity.getFee() + "", 2));
            this.tv_cycle_count.setText("回款期数：" + cycle.getCycleCount());
            // The total label is rebuilt as per-period fee times count rather than read from the
            // record's fee.
            this.tv_contract_fee.setText("应付单总额：" + StringUtils.insertComma(cycle.getToReceiveFee() * cycle.getCycleCount() + "", 2));
        }

        this.ll_not_period.setVisibility(View.VISIBLE);
        this.ll_fee.setVisibility(View.GONE);
    }

    /**
     * Mode 0 view. The fee is formatted to text, its commas are stripped and then re-added through
     * addComma, and the caret is moved to the end.
     */
    private void setCustomViewAndData(Pact entity) {
        this.tv_dealtime.setText(entity.getDealTime());

        this.ll_deal_time.setVisibility(View.VISIBLE);
        this.rdo_cycle.setEnabled(false);
        this.rdo_custom.setEnabled(false);
        rdo_frame.setEnabled(false);
        this.rdo_frame.setChecked(false);
        this.rdo_cycle.setChecked(false);
        this.rdo_custom.setChecked(true);
        this.rdo_custom.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_disabled, 0, 0, 0);

        this.ll_not_period.setVisibility(View.GONE);
        this.ll_fee.setVisibility(View.VISIBLE);
        this.ll_frame.setVisibility(View.GONE);
        this.et_money.setText(StringUtils.addComma(StringUtils.toFloat2String(entity.getFee()).trim().replaceAll(",", ""), et_money));
        et_money.setSelection(et_money.getText().toString().length());
    }

    /**
     * Mode 2 view: dates, prepay date, both reminder switches and the reminder type matched by its
     * value.
     */
    private void setFrameViewAndData(Pact entity) {
        this.tv_time.setText(entity.getDealTime());
        this.tv_end_time.setText(entity.getEndTime());
        this.beginDate = CalendarUtils.getDay(entity.getDealTime());
        this.endDate = CalendarUtils.getDay(entity.getEndTime());

        this.tv_prepay_time.setText(entity.getPrepaytime());
        this.prepayTime = CalendarUtils.getDay(entity.getPrepaytime());

        this.rdo_cycle.setEnabled(false);
        this.rdo_custom.setEnabled(false);
        this.rdo_frame.setEnabled(false);
        this.rdo_frame.setChecked(true);
        this.rdo_cycle.setChecked(false);
        this.rdo_custom.setChecked(false);
        this.rdo_frame.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_disabled, 0, 0, 0);

        this.ll_not_period.setVisibility(View.VISIBLE);
        this.ll_cycle.setVisibility(View.GONE);
        this.ll_frame.setVisibility(View.VISIBLE);
        this.ll_deal_time.setVisibility(View.GONE);
        this.ll_fee.setVisibility(View.GONE);
        this.chk_switch.setChecked(entity.getRemindExpire() == 1);
        this.chk_switch_remind_check.setChecked(entity.getRemindCheck() == 1);
        for (SingleItems one : remindCheckTypesData) {
            if (entity.getRemindCheckType() == one.getValue()) {
                this.tv_remind_check_type.setText(one.getName());
                this.tv_remind_check_type.setTag(one.getValue());
                break;
            }
        }
        // A monthly reminder day is decoded like the payment day (32 becomes 31, then index day −
        // 1), and the index goes into the tag for generatePact to reverse.
        if (entity.getRemindCheckType() == 1) {
            int day = StringUtils.toInt(entity.getRemindDate());
            if (day == 32) {
                day = 31;
            }
            this.tv_remind_check_begintime.setText("");
            this.tv_remind_check_begintime.setTag("");
            if (day > 0 && datasDay.size() >= day) {
                tv_remind_check_begintime.setText(datasDay.get(day - 1));
                tv_remind_check_begintime.setTag(day - 1);
            }
        } else {
            this.tv_remind_check_begintime.setText(entity.getRemindBeginTime());
        }

        // The prepay-date row is shown only for a non-zero prepay, the same rule the prepay
        // watcher applies.
        if (entity.getPrepay() != 0) {
            this.ll_prepay_time.setVisibility(View.VISIBLE);
        } else {
            this.ll_prepay_time.setVisibility(View.GONE);
        }
        et_prepay.setText(StringUtils.addComma(StringUtils.toFloat2String(entity.getPrepay()).trim().replaceAll(",", ""), et_prepay));
        et_prepay.setSelection(et_prepay.getText().toString().length());
        // Recomputes the reminder count from the loaded dates so a save without changes keeps a
        // consistent value.
        generateRemindCount();
    }

    @Override
    protected void addEvent() {
        // Runs first so rangeType and contractTypes exist before any picker. Its total-fee update
        // happens before the fee watchers below are attached, so it triggers none of them.
        validateContractDayLimit();
        tv_cycle_count.setText("回款期数：" + cycleCount);
        // Created here because showDatePicker needs it and is reachable only through listeners
        // registered in this method.
        dateSelectPicker = new DateSelectPicker(getMActivity());
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps two decimals: "12.345" has its dot at index 2, the tail ".345" is longer
                // than 3, so the text becomes "12.34". A leading "00" collapses to "0".
                String str = charSequence.toString();
                if (str.contains(".")) {
                    int posDot = str.indexOf(".");
                    String steps_fixed2 = str.substring(posDot);
                    if (steps_fixed2.length() > 3) {
                        et_money.setText(str.substring(0, posDot + 3));
                        et_money.setSelection(i);
                    }
                } else if (str.indexOf("0") == 0 && str.length() > 1 && ("" + str.charAt(1)).equals("0")) {
                    et_money.setText(str.substring(0, 1));
                }
                // setText inside onTextChanged re-enters this watcher, so the comparison with
                // StringUtils.lastInputWithoutComma is the only check here that can end the
                // repeated reformatting.
                if (!StringUtils.lastInputWithoutComma.equals(et_money.getText().toString().trim().replaceAll(",", ""))) {
                    et_money.setText(StringUtils.addComma(et_money.getText().toString().trim().replaceAll(",", ""), et_money));
                    et_money.setSelection(StringUtils.addComma(et_money.getText().toString().trim().replaceAll(",", ""), et_money).length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Each edit at an index is paired with the label at the same index in the second array.
        OnTextChangeListener.addTextChangedListener(new EditText[]{et_contract_name, et_money, et_cycle_fee, et_serial_num}, new TextView[]{tv_contract_name, tv_money, tv_cycle_fee, tv_serial_num});
        // Opens the counterparty list with the current guid and the supplier contact type; the
        // choice comes back through onActivityResult under REQ_SEL_CUSTOMER.
        llCustomerName.setOnClickListener(view -> {
            et_contract_name.clearFocus();
            et_money.clearFocus();
            et_customer_name.requestFocus();
            et_customer_name.requestFocusFromTouch();
            hideSoftInput();
            Intent intent = new Intent(activity, CustomerActivity.class);
            intent.putExtra("DATA_ID", StringUtils.toString(et_customer_name.getTag()));
            intent.putExtra("DATA_TYPE", Customer.ContactType.Supplier.value);
            startActivityForResult(intent, EditPayActivity.REQ_SEL_CUSTOMER);
            hasPick = true;
        });
        // The start date can be at most one month ahead of today. Until the user picks an end
        // date, the end follows the start at one year minus a day. In mode 1 the count and the
        // allowed cycle types are recomputed.
        tv_time.setOnClickListener(view -> {
            tv_time.requestFocusFromTouch();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 1);
            hasPick = true;
            showDatePicker(beginDate, null, calendar.getTime(), "请选择应付单开始日期", new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    beginDate = date;
                    tv_time.setText(CalendarUtils.getDayStr(beginDate, "yyyy-MM-dd"));
                    if (!hasSelectedEndTime) {
                        Calendar ca = Calendar.getInstance();
                        ca.setTime(beginDate);
                        ca.add(Calendar.YEAR, 1);
                        ca.add(Calendar.DAY_OF_MONTH, -1);
                        endDate = ca.getTime();
                        tv_end_time.setText(CalendarUtils.getDayStr(endDate, "yyyy-MM-dd"));
                    }
                    if (rdo_cycle.isChecked()) {
                        generateCycleCount();
                        validateContractDayLimit();
                    }
                }
            });
        });
        // The effective date has no bounds.
        ll_deal_time.setOnClickListener(view -> {
            tv_dealtime.requestFocusFromTouch();
            showDatePicker(dealDate, null, null, "请选择应付单生效日期", (date, v) -> {
                dealDate = date;
                tv_dealtime.setText(CalendarUtils.getDayStr(dealDate, "yyyy-MM-dd"));
            });
        });
        // The end date lies between the start date and ten years from today. Picking it sets
        // hasSelectedEndTime, so later start changes no longer move it.
        tv_end_time.setOnClickListener(view -> {
            tv_end_time.requestFocusFromTouch();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.YEAR, 10);
            showDatePicker(endDate, beginDate, calendar.getTime(), "请选择应付单结束日期", (date, v) -> {
                hasSelectedEndTime = true;
                endDate = date;
                tv_end_time.setText(CalendarUtils.getDayStr(endDate, "yyyy-MM-dd"));
                if (rdo_cycle.isChecked()) {
                    generateCycleCount();
                    validateContractDayLimit();
                }
            });
        });
        // A new mode 0 record shows "保存，下一步" because doAllSuccess moves on to the payment-plan
        // screen for this mode.
        rdo_custom.setOnClickListener(view -> {
            hideSoftInput();
            rdo_custom.setChecked(true);
            rdo_cycle.setChecked(false);
            rdo_frame.setChecked(false);
            this.ll_not_period.setVisibility(View.GONE);
            this.ll_fee.setVisibility(View.VISIBLE);
            this.ll_deal_time.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(contractId)) {
                btn_submit.setText("保存");
            } else {
                btn_submit.setText("保存，下一步");
            }
            if (StringUtils.isNotEmpty(et_customer_name.getText().toString())) {
                et_money.requestFocus();
            }
        });
        // Mode 1 turns the expiry reminder on and recomputes the total from the current fee and
        // count.
        rdo_cycle.setOnClickListener(view -> {
            hideSoftInput();
            rdo_custom.setChecked(false);
            rdo_cycle.setChecked(true);
            rdo_frame.setChecked(false);
            chk_switch.setChecked(true);
            btn_submit.setText("提交");

            this.ll_not_period.setVisibility(View.VISIBLE);
            this.ll_cycle.setVisibility(View.VISIBLE);
            this.ll_frame.setVisibility(View.GONE);
            this.ll_deal_time.setVisibility(View.GONE);
            this.ll_fee.setVisibility(View.GONE);
            generateContractTotalFee();
        });
        // Clearing the prepay fires the prepay watcher, which also hides the date row and forgets
        // prepayTime.
        rdo_frame.setOnClickListener(view -> {
            hideSoftInput();
            rdo_custom.setChecked(false);
            rdo_cycle.setChecked(false);
            rdo_frame.setChecked(true);
            btn_submit.setText("提交");
            this.ll_not_period.setVisibility(View.VISIBLE);
            this.ll_cycle.setVisibility(View.GONE);
            this.ll_frame.setVisibility(View.VISIBLE);
            this.ll_deal_time.setVisibility(View.GONE);
            this.ll_fee.setVisibility(View.GONE);
            et_prepay.setText("");
            this.ll_prepay_time.setVisibility(View.GONE);
        });
        et_prepay.setOnFocusChangeListener((view, hasfocus) -> {
            if (hasfocus) {
                // Posting defers the caret move until after the focus change has finished, which
                // would otherwise place the caret itself.
                et_prepay.post(() -> {
                    et_prepay.setSelection(et_prepay.getText().toString().trim().length());
                });
            }
        });
        // Both prepay watchers run in the order they were added, this visibility one first. Commas
        // are stripped before parsing so "1,000" counts as non-zero.
        et_prepay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (StringUtils.isNotEmpty(et_prepay.getText().toString())) {
                    tv_pre_pay.setVisibility(View.GONE);
                } else {
                    tv_pre_pay.setVisibility(View.VISIBLE);
                }
                if (StringUtils.toDouble(et_prepay.getText().toString().replace(",", "")) != 0) {
                    ll_prepay_time.setVisibility(View.VISIBLE);
                } else {
                    ll_prepay_time.setVisibility(View.GONE);
                    prepayTime = null;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same two-decimal, leading-zero and comma handling as the amount field.
        et_cycle_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str = charSequence.toString();
                if (str.contains(".")) {
                    int posDot = str.indexOf(".");
                    String steps_fixed2 = str.substring(posDot);
                    if (steps_fixed2.length() > 3) {
                        et_cycle_fee.setText(str.substring(0, posDot + 3));
                        et_cycle_fee.setSelection(i);
                    }
                } else if (str.indexOf("0") == 0 && str.length() > 1 && ("" + str.charAt(1)).equals("0")) {
                    et_cycle_fee.setText(str.substring(0, 1));
                }
                if (!StringUtils.lastInputWithoutComma.equals(et_cycle_fee.getText().toString().trim().replaceAll(",", ""))) {
                    et_cycle_fee.setText(StringUtils.addComma(et_cycle_fee.getText().toString().trim().replaceAll(",", ""), et_cycle_fee));
                    et_cycle_fee.setSelection(StringUtils.addComma(et_cycle_fee.getText().toString().trim().replaceAll(",", ""), et_cycle_fee).length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same formatting rules for the prepayment.
        et_prepay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str = charSequence.toString();
                if (str.contains(".")) {
                    int posDot = str.indexOf(".");
                    String steps_fixed2 = str.substring(posDot);
                    if (steps_fixed2.length() > 3) {
                        et_prepay.setText(str.substring(0, posDot + 3));
                        et_prepay.setSelection(i);
                    }
                } else if (str.indexOf("0") == 0 && str.length() > 1 && ("" + str.charAt(1)).equals("0")) {
                    et_prepay.setText(str.substring(0, 1));
                }
                if (!StringUtils.lastInputWithoutComma.equals(et_prepay.getText().toString().trim().replaceAll(",", ""))) {
                    et_prepay.setText(StringUtils.addComma(et_prepay.getText().toString().trim().replaceAll(",", ""), et_prepay));
                    et_prepay.setSelection(StringUtils.addComma(et_prepay.getText().toString().trim().replaceAll(",", ""), et_prepay).length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        et_prepay.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onFinish() {
                try {
                    // On a new record, finishing the prepay entry clicks the prepay date text; an
                    // edited record stays put.
                    if (StringUtils.isNotEmpty(et_prepay.getText().toString()) && StringUtils.isEmpty(contractId)) {
                        tv_prepay_time.performClick();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onShow(int dialgoHeight) {

            }

            @Override
            public void onHide() {

            }
        });
        et_money.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onFinish() {
                try {
                    // On a new record, finishing the amount clicks the effective-date text.
                    if (StringUtils.isNotEmpty(et_money.getText().toString()) && StringUtils.isEmpty(contractId)) {
                        tv_dealtime.performClick();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onShow(int dialgoHeight) {

            }

            @Override
            public void onHide() {

            }
        });
        et_cycle_fee.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onFinish() {
                // Cleared so the next keyboard opening resizes the layout again.
                hasShow = false;
            }

            @Override
            public void onShow(final int dialogHeight) {
                synchronized (this) {
                    // Runs once per keyboard opening. The content height becomes measured height −
                    // 115dp + keyboard height (300 when not positive) + 60dp when an action was
                    // passed. Example with 2px per dp: 1000 − 230 + 600 = 1370px, plus 120 with an
                    // action.
                    if (hasShow == false) {
                        hasPick = true;
                        rl_content.measure(0, 0);
                        contentHeight = rl_content.getMeasuredHeight();
                        contentHeight = contentHeight - DisplayUtil.dip2px(getMActivity(), 115);
                        EditPayActivity.this.dialogHeight = dialogHeight;
                        if (EditPayActivity.this.dialogHeight <= 0) {
                            EditPayActivity.this.dialogHeight = 300;
                        }
                        int emptyView = 0;
                        if (StringUtils.isNotEmpty(mAction)) {
                            emptyView = DisplayUtil.dip2px(getMActivity(), 60);
                        }
                        //重设高度
                        int realHeight = contentHeight + EditPayActivity.this.dialogHeight + emptyView;
                        LinearLayout.LayoutParams linerLayoutParams = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
                        linerLayoutParams.height = realHeight;
                        rl_content.setLayoutParams(linerLayoutParams);

                        // The 90ms delay lets the new height lay out before scrolling. The scroll
                        // uses the callback's own height converted from dp: a keyboard of 600
                        // scrolls dip2px(300).
                        mScrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mScrollView.scrollBy(0, DisplayUtil.dip2px(getMActivity(), dialogHeight / 2));
                            }
                        }, 90);


                        hasShow = true;
                    }
                }
            }

            @Override
            public void onHide() {
                hasShow = false;
                // Restores a fixed 120dp height for the content area.
                LinearLayout.LayoutParams linerLayoutParams = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getMActivity(), 120));
                rl_content.setLayoutParams(linerLayoutParams);
            }
        });
        // The focus flags record which of the two linked fields the user is editing, so each
        // watcher updates only the other one and a programmatic setText does not bounce back.
        et_cycle_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hasFocusEtCycleFee = hasFocus;
            }
        });
        et_contract_total_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hasFocusEtTotalFee = hasFocus;
            }
        });

        et_cycle_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int startPos, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int startPos, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example with cycleCount 12: typing 1,000 as the per-period fee sets the total to
                // 12,000. Editing the total to 6000 sets the per-period fee to 500. Nothing is
                // written when the values already agree.
                double fee = calTotalFeeByCycle();
                if (getInTotalFee() != fee && hasFocusEtCycleFee) {
                    generateContractTotalFee();
                }
            }
        });

        et_contract_total_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                double fee = calCycleFeeByTotal();
                if (getInCycleFee() != fee && hasFocusEtTotalFee) {
                    generateCycleFee();
                }

            }
        });

        // Must precede the grid listener and any showFiles call, because both use the adapter and
        // list created here.
        initPhotos();
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            hasPick = true;
            hideSoftInput();
            et_money.clearFocus();
            et_cycle_fee.clearFocus();
            v_gone.requestFocus();
            v_gone.requestFocusFromTouch();
            // The add tile opens the camera or album sheet unless the limit is reached; any other
            // tile opens the image viewer.
            if (mGridImages.get(position).getResourceId() != 0) {
                if (mGridImages.size() == maxImageCount + 1) {
                    ToastUtils.toast("最多上传" + maxImageCount + "张图片");
                } else {
                    ImageUtil.generatePictureActionSheetDialog(getMActivity(), false);
                }
            } else {
                seeLargeImage(position);
            }
        });

        chk_switch_remind_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The reminder type and time rows follow the switch.
                if (isChecked) {
                    ll_remind_type.setVisibility(View.VISIBLE);
                    ll_remind_time.setVisibility(View.VISIBLE);
                } else {
                    ll_remind_type.setVisibility(View.GONE);
                    ll_remind_time.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Guards the keyboard layout adjustment so it runs once per keyboard opening.
     */
    private boolean hasShow;

    @OnClick(R.id.btn_submit)
    public void onSubmitClicked() {
        // Taking focus on the button ends any pending edit before validation reads the fields.
        btn_submit.requestFocusFromTouch();
        if (validateInput()) {
            final Pact contract = generatePact();
            hideSoftInput();
            // A null record means generatePact already reported a problem.
            if (contract != null) {
                // Only the ACTION_EDIT action updates; other actions and none add a new record. A
                // finished record gets a stronger confirmation message.
                if ("ACTION_EDIT".equals(mAction)) {
                    contract.setGuid(contractId);
                    String message = "是否确定修改应付单？";
                    if (mContract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                        message = "该应付单已完成，是否需要进行修改？";
                    }
                    UIHelper.showConfirm(getMActivity(), message, new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            mPresenter.updatePact(contract);
                        }
                    });
                } else {
                    mPresenter.addPact(contract);
                }
            }
        }
    }

    /**
     * The list starts with just the add tile; the adapter caps the grid at maxImageCount real
     * photos.
     */
    private void initPhotos() {
        mGridImages.add(new GridImage("", R.mipmap.btn_add));
        addPhotoGridAdapter = new AddPhotoGridAdapter(getMActivity(), 3, 10, 5);
        addPhotoGridAdapter.setMaxSize(maxImageCount);
        addPhotoGridAdapter.setRemoveVisibility(true);
        mGridView.setAdapter(addPhotoGridAdapter);
        addPhotoGridAdapter.setDatas(mGridImages);
        addPhotoGridAdapter.setOnRemoveClickListener(EditPayActivity.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on to PermissionUtil after the default handling.
        PermissionUtil.handlePermissionsResult(getMActivity(), requestCode, grantResults);
    }

    private void seeLargeImage(int position) {
        ArrayList<String> urls = new ArrayList<>();
        for (int j = 0; j < mGridImages.size(); j++) {
            GridImage grid = mGridImages.get(j);
            if (grid.getResourceId() == 0) {
                if (StringUtils.isNotEmpty(grid.getLocalFile())) {
                    urls.add("file://" + grid.getLocalFile());
                } else if (StringUtils.isNotEmpty(grid.getImgurl())) {
                    urls.add(grid.getImgurl());
                }
            }
        }
        ImageUtil.openImagePagerActivity(getMActivity(), urls, position);
    }


    /**
     * Keeps the add-tile rule. Example: 8 photos plus the add tile is 9 tiles; a crop inserts a
     * ninth photo, making 10, so size − 1 equals 9 and the add tile, which is last, is removed.
     * After a removal brings the count to 8 photos without an add tile, count is 0 and the tile is
     * appended.
     */
    private void addAddBtn() {
        if (mGridImages == null) {
            return;
        }
        if (mGridImages.size() > 0) {
            // 统计“添加”按钮的个数
            int count = 0;
            for (int i = 0; i < mGridImages.size(); i++) {
                GridImage gridImage = mGridImages.get(i);
                if (gridImage.getResourceId() != 0) {
                    count++;
                }
            }
            if (count == 0) {
                mGridImages.add(new GridImage("", R.mipmap.btn_add));
            } else {
                if ((mGridImages.size() - 1) == maxImageCount) {
                    mGridImages.remove(mGridImages.size() - 1);
                }
            }
        } else {
            mGridImages.add(new GridImage("", R.mipmap.btn_add));
        }
    }


    /**
     * 计算合同金额
     */
    private void generateContractTotalFee() {
        // Writes per-period fee × cycleCount as comma text with two decimals.
        double fee = calTotalFeeByCycle();
        this.et_contract_total_fee.setText(StringUtils.insertComma(fee + "", 2));
    }

    /**
     * 周期回款金额计算总额
     */
    private double calTotalFeeByCycle() {
        // With cycleCount 0 the total is 0 whatever the fee.
        return getInCycleFee() * cycleCount;
    }

    /**
     * Commas are stripped before parsing so the formatted text reads as a number.
     */
    private double getInCycleFee() {
        return StringUtils.toDouble(et_cycle_fee.getText().toString().trim().replaceAll(",", ""));
    }

    private double getInTotalFee() {
        return StringUtils.toDouble(et_contract_total_fee.getText().toString().trim().replaceAll(",", ""));
    }

    /**
     * 合同金额计算周期回款金额
     */
    private double calCycleFeeByTotal() {
        // Inverse of calTotalFeeByCycle, used when the total is the field being edited.
        return getInTotalFee() / cycleCount;
    }

    /**
     * 计算周期回款金额
     */
    private void generateCycleFee() {
        double fee = calCycleFeeByTotal();
        this.et_cycle_fee.setText(StringUtils.insertComma(fee + "", 2));
    }

    /**
     * Shared by every date picker. It clears the amount fields' focus, hides the keyboard and
     * preselects the given date, passes the bounds on unchanged and marks the form as touched.
     */
    private void showDatePicker(Date selectedDate, Date startDate, Date endDate, String title, TimePickerView.OnTimeSelectListener timeSelectListener) {
        et_cycle_fee.clearFocus();
        et_money.clearFocus();
        hideSoftInput();
        dateSelectPicker.setSelectedDate(selectedDate);
        dateSelectPicker.show(timeSelectListener, startDate, endDate, title);
        hasPick = true;
    }

    /**
     * 校验应付单期限并生成可选的付款周期
     */
    private void validateContractDayLimit() {
        // A round trip through yyyy-MM-dd text drops the time of day, so the comparisons below are
        // by calendar day.
        beginDate = CalendarUtils.getDay(CalendarUtils.getDayStr(beginDate, "yyyy-MM-dd"), "yyyy-MM-dd");
        endDate = CalendarUtils.getDay(CalendarUtils.getDayStr(endDate, "yyyy-MM-dd"), "yyyy-MM-dd");
        Calendar beginCal = Calendar.getInstance();
        beginCal.setTime(beginDate);
        if (endDate == null) {
            rangeType = -1;
            tv_cycle_type.setText("");
            tv_cycle_begintime.setText("");
            et_cycle_fee.setText("");
            return;
        }
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        // Ranges shorter than one month minus a day allow no cycle. Below three months minus a day
        // only monthly is allowed, below six months quarterly is added, below a year half-yearly
        // is added, and otherwise yearly too. Example: the default one year minus a day ends
        // before start + one year, so it offers monthly, quarterly and half-yearly.
        beginCal.add(Calendar.MONTH, 1);
        beginCal.add(Calendar.DAY_OF_MONTH, -1);
        if (beginCal.getTimeInMillis() > endCal.getTimeInMillis()) {
            //单期限不超过一个月
            rangeType = 1;
            tv_cycle_type.setText("");
            tv_cycle_begintime.setText("");
        } else {
            rangeType = 2;
            beginCal.setTime(beginDate);
            beginCal.add(Calendar.MONTH, 3);
            beginCal.add(Calendar.DAY_OF_MONTH, -1);
            if (beginCal.getTimeInMillis() > endCal.getTimeInMillis()) {
                contractTypes = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName()};
                tv_cycle_type.setText("");
                tv_cycle_begintime.setText("");
            } else {
                beginCal.setTime(beginDate);
                beginCal.add(Calendar.MONTH, 6);
                if (beginCal.getTimeInMillis() > endCal.getTimeInMillis()) {
                    contractTypes = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName(), CycyeType.CYCLETYPE_QUARTER.getName()};
                } else {
                    beginCal.setTime(beginDate);
                    beginCal.add(Calendar.YEAR, 1);
                    if (beginCal.getTimeInMillis() > endCal.getTimeInMillis()) {
                        contractTypes = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName(), CycyeType.CYCLETYPE_QUARTER.getName(), CycyeType.CYCLETYPE_HALFYEAR.getName()};
                    } else {
                        contractTypes = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName(), CycyeType.CYCLETYPE_QUARTER.getName(), CycyeType.CYCLETYPE_HALFYEAR.getName(), CycyeType.CYCLETYPE_YEAR.getName()};
                    }
                }
            }
        }
        // A cycle type that is no longer allowed is cleared, and the total is recomputed for the
        // new range.
        int matchCount = 0;
        for (String cycleType : contractTypes) {
            if (cycleType.equals(tv_cycle_type.getText().toString())) {
                matchCount++;
            }
        }
        if (matchCount == 0) {
            tv_cycle_type.setText("");
        }

        generateContractTotalFee();
    }

    /**
     * 验证基本信息
     */
    private boolean validateInput() {
        // Checks run in order: name, counterparty text and tag, category, then the active mode's
        // rules. If no mode is checked the form passes.
        if (StringUtils.isEmpty(et_contract_name.getText().toString())) {
            ToastUtils.toast("请填写应付单名称");
            et_contract_name.requestFocus();
            return false;
        }
        if (StringUtils.isEmpty(et_customer_name.getText().toString()) || StringUtils.isEmpty(StringUtils.toString(et_customer_name.getTag()))) {
            {
                ToastUtils.toast("请选择收款方");
                return false;
            }
        }
        if (StringUtils.isEmpty(tv_pay_type.getText().toString())) {
            {
                ToastUtils.toast("请选择应付类别");
                return false;
            }
        }
        if (rdo_custom.isChecked()) {
            return validatePeriodContract();
        } else if (rdo_cycle.isChecked()) {
            return validateCycleContract();
        } else if (rdo_frame.isChecked()) {
            return validateFrameContract();
        }
        return true;
    }

    /*非周期性合同验证*/
    private boolean validatePeriodContract() {
        if (StringUtils.isEmpty(et_money.getText().toString())) {
            ToastUtils.toast("请填写付款金额");
            et_money.requestFocus();
            return false;
        } else if (StringUtils.toDouble(et_money.getText().toString().trim().replaceAll(",", "")) == 0) {
            hideSoftInput();
            ToastUtils.toast("付款金额不能为0");
            et_money.setSelection(et_money.getText().toString().length());
            return false;
        }
        if (StringUtils.isEmpty(tv_dealtime.getText().toString())) {
            ToastUtils.toast("请选择应付单生效日期");
            return false;
        }
        return true;
    }

    /*周期性合同验证*/
    private boolean validateCycleContract() {
        if (StringUtils.isEmpty(tv_time.getText().toString()) || StringUtils.isEmpty(tv_end_time.getText().toString())) {
            ToastUtils.toast("请完善应付单期限");
            return false;
        }
        if (StringUtils.isEmpty(tv_cycle_type.getText().toString())) {
            {
                ToastUtils.toast("请选择付款周期");
                return false;
            }
        }
        if (StringUtils.isEmpty(tv_cycle_begintime.getText().toString())) {
            {
                ToastUtils.toast("请选择首次付款日期");
                return false;
            }
        }

        if (StringUtils.isEmpty(et_cycle_fee.getText().toString().trim())) {
            {
                ToastUtils.toast("请填写每次付款金额");
                et_cycle_fee.requestFocus();
                return false;
            }
        }
        return true;
    }

    /*框架合同付款验证*/
    private boolean validateFrameContract() {
        double fee = StringUtils.toDouble(et_prepay.getText().toString());
        if (StringUtils.isNotEmpty(et_prepay.getText().toString()) && fee > 0 && StringUtils.isEmpty(tv_prepay_time.getText().toString())) {
            ToastUtils.toast("请选择预计付款时间");
            return false;
        }

        if (ll_prepay_time.getVisibility() == View.VISIBLE && StringUtils.isNotEmpty(tv_prepay_time.getText().toString()) && StringUtils.isEmpty(et_prepay.getText().toString())) {
            ToastUtils.toast("请输入预付款");
            et_prepay.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 根据输入生成应付单，校验金额不通过时返回null
     */
    private Pact generatePact() {
        // Copies the common fields. The category comes from categoryUUIDSelected or, when that is
        // empty, from the tag index into mCategoryTypes, which showTypes fills.
        Pact pact = PactFactory.getInstance().getEntity(contractId);
        pact.setSerialNumber(et_serial_num.getText().toString().trim());
        pact.setName(et_contract_name.getText().toString().trim());
        Customer customer = new Customer();
        customer.setGuid(StringUtils.toString(et_customer_name.getTag()));
        customer.setName(et_customer_name.getText().toString());
        pact.setCustomer(customer);
        pact.setRemark(et_remark.getText().toString().trim());
        pact.setRemindExpire(chk_switch.isChecked() ? 1 : 0);

        if (StringUtils.isNotEmpty(categoryUUIDSelected)) {
            pact.setCategoryUUID(categoryUUIDSelected);
        } else {
            int selectedPosition = StringUtils.toInt(tv_pay_type.getTag().toString());
            PayableCategory selectedType = mCategoryTypes.get(selectedPosition);
            categoryUUIDSelected = selectedType.getGuid();
            pact.setCategoryUUID(categoryUUIDSelected);
        }

        if (rdo_custom.isChecked()) {
            pact.setContractType(0);
            pact.setContractCycle(null);
            pact.setDealTime(tv_dealtime.getText().toString());
            pact.setFee(StringUtils.toDouble(et_money.getText().toString().trim().replaceAll(",", "")));
            pact.setEndTime("");
        } else if (rdo_cycle.isChecked()) {
            pact.setContractType(1);
            double cycleFee = StringUtils.toDouble(et_cycle_fee.getText().toString().trim().replaceAll(",", ""));
            // A range too short for one period yields no record, which also stops the submit.
            if (cycleCount == 0) {
                ToastUtils.toast("周期数不能小于1");
                return null;
            }
            // The stored total is per-period fee × count, for example 500 × 12 = 6000.
            pact.setFee(cycleFee * cycleCount);
            pact.setDealTime(tv_time.getText().toString());
            pact.setEndTime(tv_end_time.getText().toString());
            pact.setContractCycle(generateCycle());
        } else if (rdo_frame.isChecked()) {
            pact.setContractType(2);
            pact.setDealTime(tv_time.getText().toString());
            pact.setEndTime(tv_end_time.getText().toString());
            pact.setPrepay(StringUtils.toDouble(et_prepay.getText().toString().trim().replaceAll(",", "")));
            pact.setRemindCount(remindCount);
            pact.setPrepaytime(ll_prepay_time.getVisibility() == View.VISIBLE ? StringUtils.toString(tv_prepay_time.getText().toString()) : "");
            // A monthly reminder day is stored as tag index + 1 with 31 rewritten as 32, so "每月月底"
            // (index 30) is saved as 32. The other handled types save the start date text instead.
            pact.setRemindCheck(StringUtils.toInt(chk_switch_remind_check.isChecked() ? 1 : 0));
            pact.setRemindCheckType(StringUtils.toInt(tv_remind_check_type.getTag()));
            String remindBeginTime = StringUtils.toString(tv_remind_check_begintime.getText().toString());
            if (pact.getRemindCheckType() == 1) {
                int date = StringUtils.toInt(tv_remind_check_begintime.getTag()) + 1;
                if (date == 31) {
                    date = 32;
                }
                pact.setRemindBeginTime("");
                pact.setRemindDate(date + "");
            } else if (pact.getRemindCheckType() == 2 || pact.getRemindCheckType() == 3 || pact.getRemindCheckType() == 6 || pact.getRemindCheckType() == 12) {
                pact.setRemindBeginTime(remindBeginTime);
                pact.setRemindDate("");
            }
        }
        // In edit mode, mode 0 checks the loaded record's fee against its received fee and against
        // the sum of its payment plans. Mode 2 requires the new prepay plus the amounts already
        // recorded to reach the received fee. The received fee is then carried over unchanged.
        if ("ACTION_EDIT".equals(mAction)) {
            if (rdo_custom.isChecked()) {
                if (mContract.getFee() < mContract.getReceivedFee()) {
                    et_money.setText(StringUtils.addComma(StringUtils.toFloat2String(mContract.getFee()).trim().replaceAll(",", ""), et_money));
                    hideSoftInput();
                    ToastUtils.toast("应付单总额不能小于已付款金额");
                    return null;
                }
                if (HuiKuanPaysPlanDataSource.getInstance(getMActivity()).findCount(mContract.getGuid()) > 0) {
                    double totalPlan = HuiKuanPaysPlanDataSource.getInstance(getMActivity()).querySum(mContract.getGuid());
                    if (mContract.getFee() < totalPlan) {
                        hideSoftInput();
                        ToastUtils.toast("应付单总额不能小于付款计划总额");
                        return null;
                    }
                }
            } else if (rdo_frame.isChecked()) {
                double totalPaied = ToPaysDataSource.getInstance(getMActivity()).findSum(mContract.getGuid());
                totalPaied = ArithUtil.add(pact.getPrepay(), totalPaied);
                if (totalPaied < mContract.getReceivedFee()) {
                    hideSoftInput();
                    ToastUtils.toast("已付款金额必须大于应付单总额，请修改付款金额再保存!");
                    et_prepay.requestFocus();
                    return null;
                }
            }
            pact.setReceivedFee(mContract.getReceivedFee());
        }

        return pact;
    }


    /**
     * 生成付款周期
     */
    private PactCycle generateCycle() {
        // A monthly cycle stores the day number (index + 1, with month end saved as 32) and empty
        // begin and end times. The other cycles store the first payment date. Fee and count go on
        // every cycle.
        PactCycle cycle = new PactCycle();
        String cycleType = tv_cycle_type.getText().toString().trim();
        String cycleBeginTime = tv_cycle_begintime.getText().toString().trim();
        if (CycyeType.CYCLETYPE_MONTHLY.getName().equals(cycleType)) {
            //月付
            cycle.setCycleType(CycyeType.CYCLETYPE_MONTHLY.getValue());
            int day = 0;
            for (int i = 0; i < datasDay.size(); i++) {
                if (datasDay.get(i).equals(cycleBeginTime)) {
                    day = i + 1;
                    break;
                }
            }
            if (day == 31) {
                day = 32;
            }
            cycle.setMonthReceiveDay(day + "");
            cycle.setBeginTime("");
            cycle.setEndTime("");
        } else if (CycyeType.CYCLETYPE_QUARTER.getName().equals(cycleType)) {
            //季度付
            cycle.setCycleType(CycyeType.CYCLETYPE_QUARTER.getValue());
            cycle.setBeginTime(tv_cycle_begintime.getText().toString());
        } else if (CycyeType.CYCLETYPE_HALFYEAR.getName().equals(cycleType)) {
            //半年付
            cycle.setCycleType(CycyeType.CYCLETYPE_HALFYEAR.getValue());
            cycle.setBeginTime(tv_cycle_begintime.getText().toString());
        } else if (CycyeType.CYCLETYPE_YEAR.getName().equals(cycleType)) {
            //年付
            cycle.setCycleType(CycyeType.CYCLETYPE_YEAR.getValue());
            cycle.setBeginTime(tv_cycle_begintime.getText().toString());
        }
        cycle.setToReceiveFee(StringUtils.toDouble(et_cycle_fee.getText().toString().trim().replaceAll(",", "")));
        cycle.setCycleCount(cycleCount);
        return cycle;
    }


    @Override
    public void showHasExistsContract() {
        // Presenter callback for a duplicate record; focus returns to the name field.
        ToastUtils.toast(R.string.tip_exists_contract);
        et_contract_name.requestFocus();
    }

    @Override
    public void showHasExistsSerialNum() {
        // Presenter callback for a duplicate serial number; the caret moves to the end of that
        // field.
        ToastUtils.toast("应付单编号已存在，不能重复添加");
        et_serial_num.requestFocus();
        et_serial_num.setSelection(et_serial_num.getText().length());
    }

    @Override
    public void updateHasExistContract() {
        ToastUtils.toast("已存在该客户的应付单，请重新填写其它应付单名");
        et_contract_name.requestFocus();
    }

    @Override
    public void saveSuccess(Pact pact) {
        // Adding succeeded, so the photos are saved next, with isSave true.
        doSaveFiles(pact, true);
    }

    /**
     * Only tiles with a local path are new photos that need saving; remote ones are skipped.
     * Whenever the grid holds any tile, the presenter path is taken even if no new photo exists,
     * and it answers through localSaveFilesSuccess or localSaveFilesFail.
     */
    private void doSaveFiles(final Pact pact, final boolean isSave) {
        if (mGridImages == null || mGridImages.size() <= 0) {
            if (isSave) {
                doAllSuccess(pact);
            } else {
                doAllUpdateSuccess(pact);
            }
        } else {
            List<FileEntity> entities = new ArrayList<>();
            if (!mGridImages.isEmpty()) {
                for (GridImage image : mGridImages) {
                    if (StringUtils.isEmpty(image.getLocalFile())) {
                        continue;
                    }
                    String path = image.getLocalFile();
                    FileEntity entity = getFileEntity(pact, new File(path));
                    entities.add(entity);
                }
                mPresenter.saveFiles(pact, entities, isSave);
            }

        }
    }

    /**
     * Links the file to the record's guid as both the foreign and the contract UUID, with file
     * type 11.
     */
    private static FileEntity getFileEntity(Pact contract, File file) {
        if (file == null) {
            return null;
        }
        FileEntity entity = new FileEntity();
        entity.setFileName(file.getName());
        entity.setFilePath(file.getAbsolutePath());
        FileRelationships relationships = new FileRelationships();
        relationships.setForeignUUID(contract.getGuid());
        relationships.setContractUUID(contract.getGuid());
        relationships.setFileType(11);
        relationships.setFileName(file.getName());
        entity.setFileRelationships(relationships);
        return entity;
    }

    /**
     * Success and failure of the file save finish the same way, so a failed photo save does not
     * block completion.
     */
    @Override
    public void localSaveFilesSuccess(Pact pact, boolean isSave) {
        if (isSave) {
            doAllSuccess(pact);
        } else {
            doAllUpdateSuccess(pact);
        }
    }

    @Override
    public void localSaveFilesFail(Pact pact, boolean isSave) {
        if (isSave) {
            doAllSuccess(pact);
        } else {
            doAllUpdateSuccess(pact);
        }
    }

    /**
     * For mode 0 this opens the payment-plan screen with the new guid and deal date, then
     * finishes. The lines after finish still run, switching this instance to edit mode and
     * reloading the detail. Other modes just finish.
     */
    private void goEditPayHuiKuanPlan(Pact pact) {
        if (rdo_custom.isChecked()) {//非周期合同进入添加计划页面
            Intent intent = new Intent(activity, EditPayHuikuanPlanActivity.class);
            intent.putExtra("DATA_ID", pact.getGuid());
            intent.putExtra("DATE_DAY", pact.getDealTime());
            intent.setAction("ACTION_ADD");
            startActivity(intent);
            finish();
            mAction = "ACTION_EDIT";
            contractId = pact.getGuid();
            btn_submit.setText("保存");
            if (mPresenter != null) {
                mPresenter.loadDetail(contractId);
            }
        } else {
            finish();
        }
    }

    /**
     * Stops the progress indicator, starts a sync, broadcasts the change and confirms with a
     * toast. A null record stops there; otherwise the action decides where to go next.
     */
    private void doAllSuccess(Pact pact) {
        stopProgress();
        AppContext.getInstance().startSync();
        GlobalEventBus.sendHasModifyData();
        ToastUtils.toast(getResources().getString(R.string.tip_success));
        if (pact == null) {
            return;
        }

        if (StringUtils.isEmpty(mAction)) {
            goEditPayHuiKuanPlan(pact);
        } else {
            switch (mAction) {
                // The project case links the record to the project from the PROJECT_ID extra and
                // then falls through, so it also returns the record as the result and finishes.
                case "ACTION_PROJECT_ADD_PACT":
                    // 关联项目
                    String projectId = getMActivity().getIntent().getStringExtra("PROJECT_ID");
                    ProjectDataSource.getInstance(getMActivity()).relateData(projectId, pact.getGuid(), 11);
                case "ACTION_ADD_FROM_SELECT":
                    Intent intent = new Intent();
                    intent.putExtra("DATA_ENTITY", pact);
                    setResult(RESULT_OK, intent);
                    if (StringUtils.isNotEmpty(mAction)) {
                        finish();
                    }
                    break;
                default:
                    goEditPayHuiKuanPlan(pact);
                    break;
            }

        }
    }

    @Override
    public void updateSuccess(Pact contract) {
        doSaveFiles(contract, false);
    }

    /**
     * After an update the screen always closes.
     */
    public void doAllUpdateSuccess(Pact contract) {
        stopProgress();
        AppContext.getInstance().startSync();
        GlobalEventBus.sendHasModifyData();
        ToastUtils.toast(getResources().getString(R.string.tip_success));
        finish();
    }

    @Override
    public void saveFail() {
        ToastUtils.toast(R.string.tip_fail);
    }

    @Override
    public void cannotUpdateContract(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * Tells open detail screens to close through a kill message, then closes itself.
     */
    @Override
    public void deleteSuccess() {
        AppContext.getInstance().startSync();
        sendMessage(BaseEventClass.MessageType.MSG_KILL_YOURSELF, PactDetailEvent.class);
        finish();
    }

    @Override
    public void startProgress(String... msg) {
        // Shows the first message when one is given, otherwise the default progress indicator.
        if (msg != null && msg.length > 0) {
            showProgress(msg[0]);
        } else {
            showProgress();
        }
    }

    @Override
    public void stopProgress() {
        dismissProgress();
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * Presenter rejections of the amount put the caret back at the end of the amount field.
     */
    @Override
    public void showFeeNotLimit() {
        showFail("应付单总额不能小于付款计划总额");
        et_money.requestFocus();
        et_money.setSelection(et_money.getText().toString().length());
    }

    @Override
    public void showFeeSmallerThanPaied() {
        showFail("应付单总额不能小于已支出总额");
        et_money.requestFocus();
        et_money.setSelection(et_money.getText().toString().length());
    }


    /**
     * Category updates arrive on the main thread. Only what == 1 with a PayableCategory payload is
     * applied; the guid is set but not the tag, and the guid takes priority in showTypes and
     * generatePact.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEven(PayCategoryEvent event) {
        if (event.getMessage() != null && event.getMessage().what == 1 && event.getMessage().obj != null) {
            PayableCategory type = (PayableCategory) event.getMessage().obj;
            if (type != null) {
                tv_pay_type.setText(type.getName());
                categoryUUIDSelected = type.getGuid();
            }
        }
    }

    private File afterCroppedFile;
    private static final int REQ_SEL_CUSTOMER = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ImageUtil.REQUEST_CODE_CAMERA:
                // 拍照
                afterCroppedFile = ImageUtil.handleCameraResult(getMActivity(), data);
                break;
            case ImageUtil.REQUEST_CODE_ALBUM:
                // 相册
                afterCroppedFile = ImageUtil.handleAlbumResult(getMActivity(), data);
                break;
            case ImageUtil.REQUEST_CODE_CROP:
                // 裁剪完成
                if (afterCroppedFile == null || afterCroppedFile.length() == 0) {
                    ToastUtils.toast(getString(R.string.FAIL_EDIT_PICTURE));
                } else {
                    String path = afterCroppedFile.getAbsolutePath();
                    if (!mSelectedNotUpload.contains(path)) {
                        mSelectedNotUpload.add(path);
                        GridImage gridImage = new GridImage();
                        gridImage.setLocalFile(path);
                        mGridImages.add(mGridImages.size() - 1, gridImage);
                        addAddBtn();
                        addPhotoGridAdapter.setDatas(mGridImages);
                    }
                }
                break;
            case REQ_SEL_CUSTOMER:
                if (data != null) {
                    hideSoftInput();
                    et_customer_name.requestFocusFromTouch();
                    // The chosen counterparty replaces both the guid tag and the name.
                    Customer customer = (Customer) data.getSerializableExtra("DATA_ENTITY");
                    if (customer != null) {
                        et_customer_name.setTag(customer.getGuid());
                        et_customer_name.setText(customer.getName());
                    }
                }
                break;
        }
    }

    @Override
    public void onRemoved(int position) {
        // Removing a tile also drops it from the uploaded and pending lists, then restores the add
        // tile if the grid had been full.
        String url = mGridImages.get(position).getImgurl();
        String localPath = mGridImages.get(position).getLocalFile();
        if (StringUtils.isNotEmpty(url) && mUpload.contains(url)) {
            Logger.d("移除已经上传文件：" + url);
            mUpload.remove(url);
        }
        if (StringUtils.isNotEmpty(localPath) && mSelectedNotUpload.contains(localPath)) {
            Logger.d("移除本地已选文件：" + localPath);
            mSelectedNotUpload.remove(localPath);
        }
        mGridImages.remove(position);
        addAddBtn();
        addPhotoGridAdapter.setDatas(mGridImages);
    }


    @OnClick(R.id.ll_pre_pay_type_img)
    public void doShowTypes() {
        hideSoftInput();
        et_contract_name.clearFocus();

        tv_pay_type.requestFocusFromTouch();
        // The presenter loads the categories and returns them through showTypes.
        mPresenter.doLoadTypes();
    }

    private List<PayableCategory> mCategoryTypes = new ArrayList<>();

    @Override
    public void showTypes(List<PayableCategory> types) {
        // The list is kept so a picked index can be mapped back to its category guid.
        mCategoryTypes.clear();
        mCategoryTypes.addAll(types);
        final List<String> datas = new ArrayList<>();
        // Preselects by the tag index, overridden by the entry whose guid equals
        // categoryUUIDSelected.
        int position = StringUtils.toInt(tv_pay_type.getTag());
        for (int i = 0; i < types.size(); i++) {
            PayableCategory one = types.get(i);
            if (StringUtils.isNotEmpty(categoryUUIDSelected)) {
                if (one.getGuid().equals(categoryUUIDSelected)) {
                    position = i;
                }
            }
            datas.add(one.getName());
        }

        pickerView = new OptionsPickerView.Builder(getMActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_pay_type.setText(datas.get(options1));
                // The index goes into the tag and the guid into categoryUUIDSelected; in mode 0
                // focus then moves to the amount.
                tv_pay_type.setTag(options1);
                categoryUUIDSelected = mCategoryTypes.get(options1).getGuid();
                if (rdo_custom.isChecked()) {
                    et_money.requestFocusFromTouch();
                }
            }
        })
                .setCancelText("编辑类别")
                .setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cancel button is relabelled "编辑类别": it closes this picker and opens
                        // the category screen.
                        dismissPickerView();
                        HaoUiUtil.openPayTypeActivityForResult(EditPayActivity.this);
                    }
                })
                .setTitleText("请选择应付类别").build();

        pickerView.setSelectOptions(position);//设置选中项
        pickerView.setPicker(datas);
        pickerView.show();
    }


    /**
     * Only reachable from the picker's own cancel button, so pickerView is always built by then.
     */
    private void dismissPickerView() {
        pickerView.dismissImmediately();
    }


    /**
     * Default effective and start dates are now; endDate is set in initView.
     */
    private Date dealDate = new Date();
    private Date beginDate = new Date();
    private Date endDate = null;
    /**
     * Scratch calendar used by prepayTimeClick; other methods use local calendars.
     */
    private Calendar calendar = Calendar.getInstance();
    private String date_of_day;
    private Date cycleBeginDate;
    /**
     * Set by pickers, photo actions and counterparty selection; in edit mode it makes back ask
     * before discarding.
     */
    private boolean hasPick;
    /**
     * Intent action. ACTION_EDIT turns on the edit checks, and doAllSuccess routes on the other
     * values.
     */
    private String mAction;
    private String contractId;
    private DateSelectPicker dateSelectPicker;

    private Customer customer;
    /**
     * Number of periods in mode 1, from generateCycleCount or from the loaded cycle.
     */
    private int cycleCount;
    private ArrayList<SingleItems> remindCheckTypesData = new ArrayList<>();
    /**
     * Bounds of the numbered day entries in datasDay, which also gets a month-end entry.
     */
    private int minDay = 1;
    private int maxDay = 30;
    private ArrayList<String> datasDay = new ArrayList<>();
    /**
     * Sizes used by the per-period fee keyboard layout adjustment.
     */
    private int contentHeight;
    private int dialogHeight;


    private boolean hasFocusEtCycleFee = false;
    private boolean hasFocusEtTotalFee = false;

    /**
     * Guid of the chosen category, preferred over the tag index when building the record.
     */
    private String categoryUUIDSelected;//选中类别
    /**
     * Cycle length in months from generateFactMonths; 0 means no cycle type is chosen.
     */
    private int months = 0;

    /**
     * Once true, start-date changes no longer move the end date.
     */
    private boolean hasSelectedEndTime;
    /**
     * Reminder count saved with mode 2 records, recomputed by generateRemindCount.
     */
    private int remindCount = 0;
    private Uri cropUri;
    /**
     * Chosen prepay date; cleared whenever the prepay becomes zero.
     */
    private Date prepayTime;
    private Date remindBeginDate;

    //图片最多上传数量
    private int maxImageCount = 9;
    private ArrayList<String> tempFile = new ArrayList<>();
    /**
     * Uploaded URLs and pending local paths. Pending paths also prevent adding the same cropped
     * file twice.
     */
    private ArrayList<String> mUpload = new ArrayList<>();
    private ArrayList<String> mSelectedNotUpload = new ArrayList<>();


    @Override
    public void onDestroy() {
        // Releases the presenter and leaves the event bus after the default teardown.
        super.onDestroy();
        mPresenter.destroy();
        EventBus.getDefault().unregister(this);
    }
}
