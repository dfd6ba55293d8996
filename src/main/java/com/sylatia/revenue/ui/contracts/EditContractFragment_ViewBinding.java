/*
 * Binds the views of the contract-editing fragment's layout to the fragment's fields with
 * ButterKnife, and routes clicks on many of them to the fragment's handler methods. The
 * constructor looks up each view by resource id under the given root and casts it to the field's
 * declared type. For each clickable view it installs a debouncing listener that calls back into
 * the fragment. Every view that got a listener is also kept in a private field of this binding so
 * that unbind can later detach it. The fragment calls unbind once, after construction, to clear
 * both its view fields and those listeners; a second call throws.
 */
package com.sylatia.revenue.ui.contracts;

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
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and call unbind when its
 * view is torn down.
 */
public class EditContractFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set in the constructor and nulled by unbind, and that null is
   * how a repeated unbind is detected.
   */
  private EditContractFragment target;

  /**
   * Each of these fields holds a view that had a click listener installed. They are kept only so
   * unbind can remove those listeners, and nothing else in this class reads them.
   */
  private View tvSerialNumView;
  private View etSerialNumView;
  private View tvTimeView;
  private View tvEndTimeView;
  private View btnSubmitView;
  private View llFeeView;
  private View rdoCustomView;
  private View rdoCycleView;
  private View rdoFrameView;
  private View tvCycleTypeView;
  private View tvCycleBeginTimeView;
  private View llPrepayTimeView;
  private View llRemindTypeView;
  private View llRemindTimeView;
  private View llSerialNumView;
  private View llContractNameView;
  private View llRemarkView;
  private View ivbtnQuestionPeriodView;
  private View ivbtnQuestionCycleView;
  private View ivbtnQuestionFrameView;

  /**
   * The source view is the root of the fragment's inflated layout, and every id below must exist
   * under it. findRequiredView throws IllegalStateException naming the quoted field or method when
   * an id is absent, so a layout missing any of these views fails here instead of leaving a null
   * field.
   */
  public EditContractFragment_ViewBinding(final EditContractFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and then casts it. A view of another class makes the
    // cast throw IllegalStateException, and the quoted text is used in that message.
    target.ivbtn_left = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'ivbtn_left'", Button.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    // This variable is reused for each view that needs both a field and a listener. Each such view
    // is found once, cast into the fragment's field, stored in this binding's listener field, and
    // then given its click handler.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_serial_num, "field 'tv_serial_num' and method 'clickSerialNumber'");
    target.tv_serial_num = Utils.castView(view, R.id.tv_serial_num, "field 'tv_serial_num'", TextView.class);
    tvSerialNumView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks until it re-enables itself on a later
    // main-thread pass, and that state is shared by all such listeners. So two quick taps, even on
    // different bound views, run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so while it stays attached the view keeps the
        // fragment reachable. That is why unbind detaches it.
        target.clickSerialNumber();
      }
    });
    // The editable serial-number field routes to the same clickSerialNumber handler as the text
    // view above. ll_serial_num further down does too, so three views share one action.
    view = Utils.findRequiredView(source, R.id.et_serial_num, "field 'et_serial_num' and method 'clickSerialNumber'");
    target.et_serial_num = Utils.castView(view, R.id.et_serial_num, "field 'et_serial_num'", EditText.class);
    etSerialNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSerialNumber();
      }
    });
    // The contract-name edit and text views get no listener of their own; clicks on their row go
    // through ll_contract_name below.
    target.et_contract_name = Utils.findRequiredViewAsType(source, R.id.et_contract_name, "field 'et_contract_name'", EditText.class);
    target.tv_contract_name = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tv_contract_name'", TextView.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    // Start and end dates use separate handlers, clickBeginTime and clickEndTime, each bound to
    // its own text view.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'clickBeginTime'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBeginTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'clickEndTime'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEndTime();
      }
    });
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    // et_money, et_cycle_fee and et_prepay are typed as the app's SecretEditText rather than a
    // platform EditText. The layout must use that widget class for these ids, or the cast throws.
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", SecretEditText.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The submit button is both a field and a click target. Because of the debounce, a rapid
    // double tap calls doSubmit only once.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'doSubmit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.chk_switch = Utils.findRequiredViewAsType(source, R.id.chk_switch, "field 'chk_switch'", CheckBox.class);
    // The whole ll_fee row is the click target for clickFee, not a child text view.
    view = Utils.findRequiredView(source, R.id.ll_fee, "field 'll_fee' and method 'clickFee'");
    target.ll_fee = Utils.castView(view, R.id.ll_fee, "field 'll_fee'", LinearLayout.class);
    llFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFee();
      }
    });
    target.ll_deal_time = Utils.findRequiredViewAsType(source, R.id.ll_deal_time, "field 'll_deal_time'", LinearLayout.class);
    target.tv_dealtime = Utils.findRequiredViewAsType(source, R.id.tv_dealtime, "field 'tv_dealtime'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // Each of the three radio buttons gets its own handler. Because this is a plain click
    // listener, the handler runs on every tap, even when that button is already checked.
    view = Utils.findRequiredView(source, R.id.rdo_custom, "field 'rdo_custom' and method 'clickRDOCustom'");
    target.rdo_custom = Utils.castView(view, R.id.rdo_custom, "field 'rdo_custom'", RadioButton.class);
    rdoCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRDOCustom();
      }
    });
    view = Utils.findRequiredView(source, R.id.rdo_cycle, "field 'rdo_cycle' and method 'clickRDOCycle'");
    target.rdo_cycle = Utils.castView(view, R.id.rdo_cycle, "field 'rdo_cycle'", RadioButton.class);
    rdoCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRDOCycle();
      }
    });
    view = Utils.findRequiredView(source, R.id.rdo_frame, "field 'rdo_frame' and method 'clickRDOFrame'");
    target.rdo_frame = Utils.castView(view, R.id.rdo_frame, "field 'rdo_frame'", RadioButton.class);
    rdoFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRDOFrame();
      }
    });
    // These containers are bound without listeners, so showing, hiding or filling them is left to
    // the fragment.
    target.ll_not_period = Utils.findRequiredViewAsType(source, R.id.ll_not_period, "field 'll_not_period'", LinearLayout.class);
    target.image_guide_2 = Utils.findRequiredViewAsType(source, R.id.image_guide_2, "field 'image_guide_2'", ImageView.class);
    target.ll_cycle = Utils.findRequiredViewAsType(source, R.id.ll_cycle, "field 'll_cycle'", LinearLayout.class);
    target.ll_frame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'll_frame'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cycle_type, "field 'tv_cycle_type' and method 'cycleTypeClick'");
    target.tv_cycle_type = Utils.castView(view, R.id.tv_cycle_type, "field 'tv_cycle_type'", TextView.class);
    tvCycleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cycleTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cycle_begintime, "field 'tv_cycle_begintime' and method 'cycleBeginTimClick'");
    target.tv_cycle_begintime = Utils.castView(view, R.id.tv_cycle_begintime, "field 'tv_cycle_begintime'", TextView.class);
    tvCycleBeginTimeView = view;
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
    // iv_1 through iv_4 are four separate ImageView fields, bound one-to-one to the ids of the
    // same names.
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    target.tv_cycletype_str = Utils.findRequiredViewAsType(source, R.id.tv_cycletype_str, "field 'tv_cycletype_str'", TextView.class);
    target.tv_limit_str = Utils.findRequiredViewAsType(source, R.id.tv_limit_str, "field 'tv_limit_str'", TextView.class);
    target.tv_cycle_type_str = Utils.findRequiredViewAsType(source, R.id.tv_cycle_type_str, "field 'tv_cycle_type_str'", TextView.class);
    target.tv_cycle_begintime_str = Utils.findRequiredViewAsType(source, R.id.tv_cycle_begintime_str, "field 'tv_cycle_begintime_str'", TextView.class);
    target.tv_cycle_fee_str = Utils.findRequiredViewAsType(source, R.id.tv_cycle_fee_str, "field 'tv_cycle_fee_str'", TextView.class);
    // mGridView is typed as the app's MGridView, so the layout must declare that class at this id.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", MGridView.class);
    // v_gone is bound with findRequiredView alone and no cast, so any view class at this id is
    // accepted and the field only needs to be a View.
    target.v_gone = Utils.findRequiredView(source, R.id.v_gone, "field 'v_gone'");
    target.et_contract_total_fee = Utils.findRequiredViewAsType(source, R.id.et_contract_total_fee, "field 'et_contract_total_fee'", EditText.class);
    target.rl_resign_top = Utils.findRequiredViewAsType(source, R.id.rl_resign_top, "field 'rl_resign_top'", RelativeLayout.class);
    target.chk_resign = Utils.findRequiredViewAsType(source, R.id.chk_resign, "field 'chk_resign'", CheckBox.class);
    target.tv_autoresgin_desc = Utils.findRequiredViewAsType(source, R.id.tv_autoresgin_desc, "field 'tv_autoresgin_desc'", TextView.class);
    target.tv_pre_pay = Utils.findRequiredViewAsType(source, R.id.tv_pre_pay, "field 'tv_pre_pay'", TextView.class);
    target.et_prepay = Utils.findRequiredViewAsType(source, R.id.et_prepay, "field 'et_prepay'", SecretEditText.class);
    // The prepay-time row, like the two remind rows below, is clickable as a whole container
    // rather than through its text view.
    view = Utils.findRequiredView(source, R.id.ll_prepay_time, "field 'll_prepay_time' and method 'prepayTimeClick'");
    target.ll_prepay_time = Utils.castView(view, R.id.ll_prepay_time, "field 'll_prepay_time'", LinearLayout.class);
    llPrepayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prepayTimeClick();
      }
    });
    target.tv_prepay_time = Utils.findRequiredViewAsType(source, R.id.tv_prepay_time, "field 'tv_prepay_time'", TextView.class);
    target.chk_switch_remind_check = Utils.findRequiredViewAsType(source, R.id.chk_switch_remind_check, "field 'chk_switch_remind_check'", CheckBox.class);
    target.tv_remind_check_type = Utils.findRequiredViewAsType(source, R.id.tv_remind_check_type, "field 'tv_remind_check_type'", TextView.class);
    target.tv_remind_check_begintime = Utils.findRequiredViewAsType(source, R.id.tv_remind_check_begintime, "field 'tv_remind_check_begintime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_remind_type, "field 'll_remind_type' and method 'remindCheckTypeClick'");
    target.ll_remind_type = Utils.castView(view, R.id.ll_remind_type, "field 'll_remind_type'", LinearLayout.class);
    llRemindTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remindCheckTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remind_time, "field 'll_remind_time' and method 'remindCheckBeginTimeClick'");
    target.ll_remind_time = Utils.castView(view, R.id.ll_remind_time, "field 'll_remind_time'", LinearLayout.class);
    llRemindTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remindCheckBeginTimeClick();
      }
    });
    // The field name llCustomerName differs from the id ll_customer_name. The quoted text uses the
    // field name because that is what the error message reports.
    target.llCustomerName = Utils.findRequiredViewAsType(source, R.id.ll_customer_name, "field 'llCustomerName'", LinearLayout.class);
    // From here on the views have no field in the fragment. The description names only the method,
    // and the view is kept solely in this binding's listener field.
    view = Utils.findRequiredView(source, R.id.ll_serial_num, "method 'clickSerialNumber'");
    llSerialNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSerialNumber();
      }
    });
    // The contract-name row opens onEditContractName for both the edit and text views inside it.
    view = Utils.findRequiredView(source, R.id.ll_contract_name, "method 'onEditContractName'");
    llContractNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditContractName();
      }
    });
    // The remark row is the only click target for editRemark; et_remark itself has no listener.
    view = Utils.findRequiredView(source, R.id.ll_remark, "method 'editRemark'");
    llRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editRemark();
      }
    });
    // The three question buttons pass the clicked view to their handlers, which take an
    // ImageButton parameter.
    view = Utils.findRequiredView(source, R.id.ivbtn_question_period, "method 'doPeriodQuestionDialog'");
    ivbtnQuestionPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // castParam casts the clicked view to ImageButton. If the view is another class it throws
        // IllegalStateException, naming doClick and the target method.
        target.doPeriodQuestionDialog(
          Utils.<ImageButton>castParam(p0, "doClick", 0, "doPeriodQuestionDialog", 0, ImageButton.class)
        );
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_question_cycle, "method 'doCycleQuestionDialog'");
    ivbtnQuestionCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doCycleQuestionDialog(
          Utils.<ImageButton>castParam(p0, "doClick", 0, "doCycleQuestionDialog", 0, ImageButton.class)
        );
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_question_frame, "method 'doFrameQuestionDialog'");
    ivbtnQuestionFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doFrameQuestionDialog(
          Utils.<ImageButton>castParam(p0, "doClick", 0, "doFrameQuestionDialog", 0, ImageButton.class)
        );
      }
    });
  }

  /**
   * Clears every binding the constructor made. It is meant to run when the fragment's view is
   * destroyed, and only once.
   */
  @Override
  public void unbind() {
    EditContractFragment target = this.target;
    // A second unbind fails here with a clear message instead of dereferencing the listener
    // fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy. Any
    // fragment code that reads these fields after unbind sees null.
    target.ivbtn_left = null;
    target.btn_right = null;
    target.tv_serial_num = null;
    target.et_serial_num = null;
    target.et_contract_name = null;
    target.tv_contract_name = null;
    target.tv_customer_name = null;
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
    target.image_guide_2 = null;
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
    target.rl_resign_top = null;
    target.chk_resign = null;
    target.tv_autoresgin_desc = null;
    target.tv_pre_pay = null;
    target.et_prepay = null;
    target.ll_prepay_time = null;
    target.tv_prepay_time = null;
    target.chk_switch_remind_check = null;
    target.tv_remind_check_type = null;
    target.tv_remind_check_begintime = null;
    target.ll_remind_type = null;
    target.ll_remind_time = null;
    target.llCustomerName = null;

    // Each view's listener is removed first, so the view stops holding the anonymous listener that
    // references the fragment. Then the binding drops its own reference to the view.
    tvSerialNumView.setOnClickListener(null);
    tvSerialNumView = null;
    etSerialNumView.setOnClickListener(null);
    etSerialNumView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llFeeView.setOnClickListener(null);
    llFeeView = null;
    rdoCustomView.setOnClickListener(null);
    rdoCustomView = null;
    rdoCycleView.setOnClickListener(null);
    rdoCycleView = null;
    rdoFrameView.setOnClickListener(null);
    rdoFrameView = null;
    tvCycleTypeView.setOnClickListener(null);
    tvCycleTypeView = null;
    tvCycleBeginTimeView.setOnClickListener(null);
    tvCycleBeginTimeView = null;
    llPrepayTimeView.setOnClickListener(null);
    llPrepayTimeView = null;
    llRemindTypeView.setOnClickListener(null);
    llRemindTypeView = null;
    llRemindTimeView.setOnClickListener(null);
    llRemindTimeView = null;
    // The field-less views (the serial row, contract-name row, remark row and question buttons)
    // are detached the same way as those with fields.
    llSerialNumView.setOnClickListener(null);
    llSerialNumView = null;
    llContractNameView.setOnClickListener(null);
    llContractNameView = null;
    llRemarkView.setOnClickListener(null);
    llRemarkView = null;
    ivbtnQuestionPeriodView.setOnClickListener(null);
    ivbtnQuestionPeriodView = null;
    ivbtnQuestionCycleView.setOnClickListener(null);
    ivbtnQuestionCycleView = null;
    ivbtnQuestionFrameView.setOnClickListener(null);
    ivbtnQuestionFrameView = null;
  }
}
