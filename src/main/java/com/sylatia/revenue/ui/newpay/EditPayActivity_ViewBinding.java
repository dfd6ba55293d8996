/*
 * Connects an EditPayActivity to its layout: the constructor looks up each required view by
 * resource id, stores it in a field of the activity, and attaches click listeners that call the
 * activity's handler methods. Each view that gets a listener is also kept in one of this binding's
 * private fields, so unbind can later remove that listener. unbind clears the target first, then
 * nulls every view field on the activity, then detaches the listeners. A second unbind throws
 * instead of running again.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.MGridView;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

/**
 * Holds the bound activity until unbind, plus one reference for each view that received a click
 * listener here.
 */
public class EditPayActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled as the first step of unbind; the null check on it is what
     * makes a repeated unbind fail.
     */
    private EditPayActivity target;
    /**
     * Holds the submit button so unbind can remove its listener; each view7f field below plays the
     * same role for another clickable view.
     */
    private View view7f0800cf;
    private View view7f080520;
    private View view7f08051a;
    private View view7f0802c6;
    private View view7f0805bb;
    private View view7f0805ba;
    private View view7f0802c5;
    private View view7f08024d;
    private View view7f08024b;
    private View view7f08024c;
    private View view7f0802c2;

    /**
     * Looks views up from the window's decor view, so the activity's content view must already be
     * set; otherwise each required lookup fails with an IllegalStateException naming the missing
     * field.
     */
    public EditPayActivity_ViewBinding(EditPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required, so a layout missing any listed id, or holding a view of the
     * wrong class, makes construction throw, and later bindings are never reached. The quoted
     * description text only feeds that error message.
     */
    public EditPayActivity_ViewBinding(final EditPayActivity target, View source) {
        this.target = target;

        // Reused scratch reference for each view that needs both a field and a listener.
        View view;
        target.ivbtn_left = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'ivbtn_left'", Button.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        target.tv_serial_num = Utils.findRequiredViewAsType(source, R.id.tv_serial_num, "field 'tv_serial_num'", TextView.class);
        target.et_serial_num = Utils.findRequiredViewAsType(source, R.id.et_serial_num, "field 'et_serial_num'", EditText.class);
        target.et_contract_name = Utils.findRequiredViewAsType(source, R.id.et_contract_name, "field 'et_contract_name'", EditText.class);
        target.tv_contract_name = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tv_contract_name'", TextView.class);
        // Bound as a TextView, so the layout may supply any TextView subclass under this id.
        target.et_customer_name = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'et_customer_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", SecretEditText.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        // A field that also receives a click handler is looked up as a plain View first, then
        // cast; the same reference is stored for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onSubmitClicked'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        view7f0800cf = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so a fast double tap reaches onSubmitClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the final constructor parameter, not this.target, so the handler still
                // reaches the activity after unbind has cleared the field, until the listener
                // itself is removed.
                target.onSubmitClicked();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.chk_switch = Utils.findRequiredViewAsType(source, R.id.chk_switch, "field 'chk_switch'", CheckBox.class);
        target.ll_fee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'll_fee'", LinearLayout.class);
        target.ll_deal_time = Utils.findRequiredViewAsType(source, R.id.ll_deal_time, "field 'll_deal_time'", LinearLayout.class);
        target.tv_dealtime = Utils.findRequiredViewAsType(source, R.id.tv_dealtime, "field 'tv_dealtime'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.rdo_custom = Utils.findRequiredViewAsType(source, R.id.rdo_custom, "field 'rdo_custom'", RadioButton.class);
        target.rdo_cycle = Utils.findRequiredViewAsType(source, R.id.rdo_cycle, "field 'rdo_cycle'", RadioButton.class);
        target.rdo_frame = Utils.findRequiredViewAsType(source, R.id.rdo_frame, "field 'rdo_frame'", RadioButton.class);
        target.ll_not_period = Utils.findRequiredViewAsType(source, R.id.ll_not_period, "field 'll_not_period'", LinearLayout.class);
        target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
        target.ll_cycle = Utils.findRequiredViewAsType(source, R.id.ll_cycle, "field 'll_cycle'", LinearLayout.class);
        target.ll_frame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'll_frame'", LinearLayout.class);
        // The cycle-type text view is both displayed content and a tap target that calls
        // cycleTypeClick.
        view = Utils.findRequiredView(source, R.id.tv_cycle_type, "field 'tv_cycle_type' and method 'cycleTypeClick'");
        target.tv_cycle_type = Utils.castView(view, R.id.tv_cycle_type, "field 'tv_cycle_type'", TextView.class);
        view7f080520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cycleTypeClick();
            }
        });
        // Tapping the cycle begin-time text calls cycleBeginTimClick on the activity.
        view = Utils.findRequiredView(source, R.id.tv_cycle_begintime, "field 'tv_cycle_begintime' and method 'cycleBeginTimClick'");
        target.tv_cycle_begintime = Utils.castView(view, R.id.tv_cycle_begintime, "field 'tv_cycle_begintime'", TextView.class);
        view7f08051a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cycleBeginTimClick();
            }
        });
        target.et_cycle_fee = Utils.findRequiredViewAsType(source, R.id.et_cycle_fee, "field 'et_cycle_fee'", SecretEditText.class);
        target.tv_cycle_fee = Utils.findRequiredViewAsType(source, R.id.tv_cycle_fee, "field 'tv_cycle_fee'", TextView.class);
        target.tv_cycle_count = Utils.findRequiredViewAsType(source, R.id.tv_cycle_count, "field 'tv_cycle_count'", TextView.class);
        target.tv_contract_fee = Utils.findRequiredViewAsType(source, R.id.tv_contract_fee, "field 'tv_contract_fee'", TextView.class);
        target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
        target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
        target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
        target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
        target.tv_cycletype_str = Utils.findRequiredViewAsType(source, R.id.tv_cycletype_str, "field 'tv_cycletype_str'", TextView.class);
        target.tv_limit_str = Utils.findRequiredViewAsType(source, R.id.tv_limit_str, "field 'tv_limit_str'", TextView.class);
        target.tv_cycle_type_str = Utils.findRequiredViewAsType(source, R.id.tv_cycle_type_str, "field 'tv_cycle_type_str'", TextView.class);
        target.tv_cycle_begintime_str = Utils.findRequiredViewAsType(source, R.id.tv_cycle_begintime_str, "field 'tv_cycle_begintime_str'", TextView.class);
        target.tv_cycle_fee_str = Utils.findRequiredViewAsType(source, R.id.tv_cycle_fee_str, "field 'tv_cycle_fee_str'", TextView.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", MGridView.class);
        // Bound as a plain View with no cast, so any view class under this id is accepted.
        target.v_gone = Utils.findRequiredView(source, R.id.v_gone, "field 'v_gone'");
        target.et_contract_total_fee = Utils.findRequiredViewAsType(source, R.id.et_contract_total_fee, "field 'et_contract_total_fee'", EditText.class);
        target.tv_pre_pay = Utils.findRequiredViewAsType(source, R.id.tv_pre_pay, "field 'tv_pre_pay'", TextView.class);
        target.et_prepay = Utils.findRequiredViewAsType(source, R.id.et_prepay, "field 'et_prepay'", SecretEditText.class);
        // The whole prepay-time row is the tap target, not only the tv_prepay_time text inside it.
        view = Utils.findRequiredView(source, R.id.ll_prepay_time, "field 'll_prepay_time' and method 'prepayTimeClick'");
        target.ll_prepay_time = Utils.castView(view, R.id.ll_prepay_time, "field 'll_prepay_time'", LinearLayout.class);
        view7f0802c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.prepayTimeClick();
            }
        });
        target.tv_prepay_time = Utils.findRequiredViewAsType(source, R.id.tv_prepay_time, "field 'tv_prepay_time'", TextView.class);
        target.chk_switch_remind_check = Utils.findRequiredViewAsType(source, R.id.chk_switch_remind_check, "field 'chk_switch_remind_check'", CheckBox.class);
        // The remind-check type text opens its handler on tap; its companion CheckBox bound just
        // above gets no listener here.
        view = Utils.findRequiredView(source, R.id.tv_remind_check_type, "field 'tv_remind_check_type' and method 'remindCheckTypeClick'");
        target.tv_remind_check_type = Utils.castView(view, R.id.tv_remind_check_type, "field 'tv_remind_check_type'", TextView.class);
        view7f0805bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remindCheckTypeClick();
            }
        });
        // Tapping the remind begin-time text calls remindCheckBeginTimeClick.
        view = Utils.findRequiredView(source, R.id.tv_remind_check_begintime, "field 'tv_remind_check_begintime' and method 'remindCheckBeginTimeClick'");
        target.tv_remind_check_begintime = Utils.castView(view, R.id.tv_remind_check_begintime, "field 'tv_remind_check_begintime'", TextView.class);
        view7f0805ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remindCheckBeginTimeClick();
            }
        });
        target.ll_remind_type = Utils.findRequiredViewAsType(source, R.id.ll_remind_type, "field 'll_remind_type'", LinearLayout.class);
        target.ll_remind_time = Utils.findRequiredViewAsType(source, R.id.ll_remind_time, "field 'll_remind_time'", LinearLayout.class);
        // From here the activity's camel-case field names differ from the snake-case ids, which is
        // why the description text uses the field name.
        target.llSerialNum = Utils.findRequiredViewAsType(source, R.id.ll_serial_num, "field 'llSerialNum'", LinearLayout.class);
        target.llContractName = Utils.findRequiredViewAsType(source, R.id.ll_contract_name, "field 'llContractName'", LinearLayout.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        target.llCustomerName = Utils.findRequiredViewAsType(source, R.id.ll_customer_name, "field 'llCustomerName'", LinearLayout.class);
        // The prepay row is stored as llPrePay and also receives the prepayClick handler.
        view = Utils.findRequiredView(source, R.id.ll_pre_pay, "field 'llPrePay' and method 'prepayClick'");
        target.llPrePay = Utils.castView(view, R.id.ll_pre_pay, "field 'llPrePay'", LinearLayout.class);
        view7f0802c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.prepayClick();
            }
        });
        // Bound for its click only: the activity gets no field for this button, so the private
        // field is the sole reference used by unbind.
        view = Utils.findRequiredView(source, R.id.ivbtn_question_period, "method 'doPeriodQuestionDialog'");
        view7f08024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam converts the clicked view to ImageButton before passing it on; if the
                // view under this id is another class, the cast fails when clicked, not at bind
                // time.
                target.doPeriodQuestionDialog(Utils.castParam(p0, "doClick", 0, "doPeriodQuestionDialog", 0, ImageButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.ivbtn_question_cycle, "method 'doCycleQuestionDialog'");
        view7f08024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCycleQuestionDialog(Utils.castParam(p0, "doClick", 0, "doCycleQuestionDialog", 0, ImageButton.class));
            }
        });
        // Same pattern as the two question buttons above, routed to doFrameQuestionDialog.
        view = Utils.findRequiredView(source, R.id.ivbtn_question_frame, "method 'doFrameQuestionDialog'");
        view7f08024c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doFrameQuestionDialog(Utils.castParam(p0, "doClick", 0, "doFrameQuestionDialog", 0, ImageButton.class));
            }
        });
        // The pay-type row opens doShowTypes; its handler takes no argument, so no castParam is
        // needed.
        view = Utils.findRequiredView(source, R.id.ll_pay_type, "method 'doShowTypes'");
        view7f0802c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doShowTypes();
            }
        });
    }

    /**
     * Releases the activity's view references and this binding's listeners; intended to run once,
     * typically when the activity is destroyed.
     */
    @Override
    public void unbind() {
        EditPayActivity target = this.target;
        // Reading into a local and clearing the field before any other step means a second call
        // always hits this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from keeping the view hierarchy reachable after
        // unbind.
        target.ivbtn_left = null;
        target.btn_right = null;
        target.tv_serial_num = null;
        target.et_serial_num = null;
        target.et_contract_name = null;
        target.tv_contract_name = null;
        target.et_customer_name = null;
        target.tv_time = null;
        target.tv_end_time = null;
        target.tv_unit = null;
        target.et_money = null;
        target.tv_money = null;
        target.btn_submit = null;
        target.mScrollView = null;
        target.rl_content = null;
        target.chk_switch = null;
        target.ll_fee = null;
        target.ll_deal_time = null;
        target.tv_dealtime = null;
        target.et_remark = null;
        target.rdo_custom = null;
        target.rdo_cycle = null;
        target.rdo_frame = null;
        target.ll_not_period = null;
        target.tv_pay_type = null;
        target.ll_cycle = null;
        target.ll_frame = null;
        target.tv_cycle_type = null;
        target.tv_cycle_begintime = null;
        target.et_cycle_fee = null;
        target.tv_cycle_fee = null;
        target.tv_cycle_count = null;
        target.tv_contract_fee = null;
        target.iv_1 = null;
        target.iv_2 = null;
        target.iv_3 = null;
        target.iv_4 = null;
        target.tv_cycletype_str = null;
        target.tv_limit_str = null;
        target.tv_cycle_type_str = null;
        target.tv_cycle_begintime_str = null;
        target.tv_cycle_fee_str = null;
        target.mGridView = null;
        target.v_gone = null;
        target.et_contract_total_fee = null;
        target.tv_pre_pay = null;
        target.et_prepay = null;
        target.ll_prepay_time = null;
        target.tv_prepay_time = null;
        target.chk_switch_remind_check = null;
        target.tv_remind_check_type = null;
        target.tv_remind_check_begintime = null;
        target.ll_remind_type = null;
        target.ll_remind_time = null;
        target.llSerialNum = null;
        target.llContractName = null;
        target.llRemark = null;
        target.llCustomerName = null;
        target.llPrePay = null;

        // Each listener captures the activity through the constructor's final parameter, so
        // setting it to null drops that link from the view; the view reference is then released
        // too.
        view7f0800cf.setOnClickListener(null);
        view7f0800cf = null;
        view7f080520.setOnClickListener(null);
        view7f080520 = null;
        view7f08051a.setOnClickListener(null);
        view7f08051a = null;
        view7f0802c6.setOnClickListener(null);
        view7f0802c6 = null;
        view7f0805bb.setOnClickListener(null);
        view7f0805bb = null;
        view7f0805ba.setOnClickListener(null);
        view7f0805ba = null;
        view7f0802c5.setOnClickListener(null);
        view7f0802c5 = null;
        view7f08024d.setOnClickListener(null);
        view7f08024d = null;
        view7f08024b.setOnClickListener(null);
        view7f08024b = null;
        view7f08024c.setOnClickListener(null);
        view7f08024c = null;
        view7f0802c2.setOnClickListener(null);
        view7f0802c2 = null;
    }
}
