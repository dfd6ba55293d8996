/*
 * Records a new expense, or edits or deletes an existing one, optionally tied to a payable
 * contract (Pact). initView reads the intent extras and action, then asks the presenter for the
 * expense (edit mode only), the pact and the categories; the presenter answers through showDetail,
 * showPactDetail, showToReceived and showTypes, which fill the form and the fields pact, expend,
 * toReceivedMoney and selectedCategoryUUID. submitClick validates the form against that state,
 * getExpendToSave and saveData build the Expend, and the presenter reports back through
 * saveSuccess, saveFail or saveNotLimitFee. Child screens for the contract, customer, photo and
 * category return through onActivityResult. After a save or delete the screen starts a sync,
 * notifies the screen named by KEY_INTENT_BACK and finishes.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.ui.MPopView;
import com.sylatia.haoxilib.ui.pickerview.OptionsPickerView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.BaseEventClass;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.MainFragmentEvent;
import com.sylatia.revenue.config.PactDetailEvent;
import com.sylatia.revenue.config.PayCategoryEvent;
import com.sylatia.revenue.config.PaysDetailEvent;
import com.sylatia.revenue.contract.ipv.RecordExpendContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerRecordExpendComponent;
import com.sylatia.revenue.dagger.module.RecordExpendModule;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.ReceiveWays;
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
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.MaterialDialog3;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记录支出
 */
public class RecordExpendActivity extends MvpAppBaseActivity<RecordExpendContract.Presenter> implements RecordExpendContract.View {
    /**
     * Request code for ChoosePayListActivity; onActivityResult reads the chosen Pact from the
     * "DATA_ENTITY" extra and applies it with doAddExpendByPact.
     */
    public static final int REQ_SELECT_CONTRACT = 101;
    /**
     * Request code for CustomerActivity; onActivityResult reads a Customer from "DATA_ENTITY" and
     * puts its GUID in the customer label's tag and its name in the text.
     */
    private static final int REQ_SEL_CUSTOMER = 102;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.et_fee)
    SecretEditText et_fee;
    @BindView(R.id.tv_dealtime)
    TextView tv_dealtime;
    @BindView(R.id.tv_pay_method)
    TextView tv_pay_method;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_topay)
    TextView tv_topay;
    @BindView(R.id.tv_customername)
    TextView tv_customername;
    @BindView(R.id.btn_choose_order)
    ImageButton btn_choose_order;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.ivbtn_remove_empty)
    ImageButton btnRemove;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_customername)
    LinearLayout llCustomerName;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    /**
     * 当前支出信息
     */
    private Expend expend;
    /**
     * Contract the expense belongs to, set by showPactDetail or the contract chooser; null when
     * none is linked, and then the fee limits in submitClick are skipped.
     */
    private Pact pact;
    /**
     * Amount still unpaid on the pact, from showToReceived or computed in setEditData as fee minus
     * received fee; a new expense above it is rejected.
     */
    private double toReceivedMoney;
    private double totalMoney;
    /**
     * 传入的合同ID
     */
    private String pactUuid;
    /**
     * 支出ID
     */
    private String uuid;
    /**
     * 操作类型值
     */
    private String actionDo;
    /**
     * 选择的合同ID
     */
    private String selectedId;
    /**
     * 合同的dealTime
     */
    private String dealTime;
    /**
     * 传入的日期
     */
    private String operateTime;
    /**
     * Picture from the album or camera step; doSave attaches its name and absolute path only if
     * the file still exists.
     */
    private File afterCroppedFile;
    /**
     * 选择的日期
     */
    private Date selectedDate;

    /**
     * Payment methods offered in the picker; tv_pay_method's tag holds an index into this list,
     * and -1 means none chosen.
     */
    private List<ReceiveWays> receiveWays = new ArrayList<>();
    private MPopView mPopView = null;

    /**
     * Categories from the last showTypes call, whether or not the picker was opened.
     */
    private List<PayableCategory> mCategoryTypes = new ArrayList<>();
    /**
     * Kept as a field so the picker's "编辑类别" button can dismiss it before opening the category
     * editor.
     */
    private OptionsPickerView pickerView;
    /**
     * GUID of the chosen category, taken from the picker, the pact, the edited expense or a
     * PayCategoryEvent; getExpendToSave saves it as the category UUID.
     */
    private String selectedCategoryUUID;

    public RecordExpendActivity() {
        // Defaults to now so the date picker first opens on today.
        selectedDate = new Date();
    }

    @OnClick(R.id.btn_choose_order)
    public void doSelectPayOrder() {
        Intent intent = new Intent(activity, ChoosePayListActivity.class);
        // Passes the current contract id so the chooser can mark it.
        intent.putExtra("selectedId", selectedId);
        startActivityForResult(intent, REQ_SELECT_CONTRACT);
    }

    @OnClick(R.id.tv_type)
    public void doSelectPayType() {
        hideSoftInput();
        tv_type.requestFocusFromTouch();
        // With show set to true the presenter calls showTypes, which opens the category picker.
        mPresenter.doLoadTypes(true);
    }

    @OnClick(R.id.iv_photo_select)
    public void doAddPhoto() {
        // The chosen image comes back to onActivityResult under REQUEST_CODE_ALBUM or
        // REQUEST_CODE_CAMERA.
        ImageUtil.generatePictureActionSheetDialog(getMActivity(),false);
    }

    @OnClick(R.id.rl_dealtime)
    public void doTimeSelect() {
        tv_dealtime.requestFocusFromTouch();
        showDatePicker();
    }

    @OnClick(R.id.rl_pay_method)
    public void doMethodSelect() {
        tv_pay_method.requestFocusFromTouch();
        showMethodPicker();
    }

    @OnClick(R.id.ll_customername)
    public void doSelectCustomer() {
        // Focus moves off the fee field and the keyboard is hidden before leaving for the customer
        // list.
        et_fee.clearFocus();
        tv_customername.requestFocus();
        tv_customername.requestFocusFromTouch();
        hideSoftInput();
        Intent intent = new Intent(activity, CustomerActivity.class);
        // Sends the current customer GUID held in the tag and limits the list to supplier
        // contacts.
        intent.putExtra("DATA_ID", StringUtils.toString(tv_customername.getTag()));
        intent.putExtra("DATA_TYPE", Customer.ContactType.Supplier.value);
        startActivityForResult(intent, REQ_SEL_CUSTOMER);
    }

    @OnClick(R.id.ivbtn_remove_empty)
    public void onViewClicked() {
        // The photo is removed only after the user confirms.
        UIHelper.showConfirm(getCurrentActivity(), "是否确认删除？", new UIHelper.IConfirmListener() {
            @Override
            public void OnOk() {
                iv_photo.setVisibility(View.GONE);
                iv_photo.setImageResource(0);
                btnRemove.setVisibility(View.GONE);
                // Neither the picked file nor the stored photo is saved with the expense.
                afterCroppedFile = null;
                if (expend != null) expend.setFileRelationships(null);
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void submitClick() {
        // Method and category are checked before the button is disabled; each check re-enables the
        // button itself when it fails.
        if (!checkPayMethodValid()) return;
        if (!checkCatetoryValid()) return;
        // Disabling and greying the button blocks a second submit; each early return below calls
        // changeBtnEnable to undo it.
        btn_submit.setEnabled(false);
        btn_submit.setBackgroundColor(getColor(R.color.text_gray));
        if (!AppContext.getInstance().isAlreadyLogin()) {
            AppContext.getInstance().showLoginWindow(getMActivity(), null);
            changeBtnEnable();
            return;
        }
        if (StringUtils.isEmpty(et_fee.getText())) {
            ToastUtils.toast("请输入金额或选择应付单");
            changeBtnEnable();
            return;
        }
        // Commas are removed because the fee field shows grouped digits; "1,200.50" parses as
        // 1200.5, and a zero result is rejected.
        if (StringUtils.toDouble(et_fee.getText().toString().trim().replaceAll(",", "")) == 0) {
            ToastUtils.toast("支出费用不能为0");
            et_fee.setSelection(et_fee.getText().toString().length());
            changeBtnEnable();
            return;
        }

        Pact p = pact;
        // Without a loaded pact a new Pact is built that carries only pactUuid and the checked-in
        // status, so the saved expense still refers to the passed contract id, which may be null.
        if (pact == null) {
            p = new Pact();
            p.setGuid(pactUuid);
            p.setStatus(ContractStatus.HASCHECKEDIN.getValue());
        }
        if ("ACTION_EDIT".equals(actionDo)) {
            // When editing, the limit is the pact's unpaid balance plus this expense's old fee,
            // since that fee is already counted as received; fee 1000, received 600 and old fee
            // 200 give 400 + 200 = 600, so 650 is refused.
            double orgfee = expend.getFee();
            // With no pact the limit stays 0 and the upper-bound check below is skipped.
            double p_fee = 0;
            if (pact != null) {
                p_fee = ArithUtil.add(ArithUtil.sub(pact.getFee(), pact.getReceivedFee()), orgfee);
            }
            if (pact != null && StringUtils.isNotEmpty(pact.getGuid())) {
                if (StringUtils.toDouble(et_fee.getText().toString().trim().replaceAll(",", "")) > p_fee) {
                    ToastUtils.toast("付款金额不能大于待付款金额");
                    et_fee.requestFocus();
                    changeBtnEnable();
                    return;
                }
            }
            // Paying exactly the limit closes the pact: for contract type 2 with an end time it
            // becomes finished only if today is on or after the end date, and checked in
            // otherwise; any other type becomes finished. Here p is the loaded pact itself, so its
            // status is changed in place.
            if (StringUtils.toDouble(et_fee.getText().toString().trim().replaceAll(",", "")) == p_fee && pact != null) {
                if (pact.getContractType() == 2) {
                    if (StringUtils.isNotEmpty(pact.getEndTime())) {
                        Date endDate = CalendarUtils.getDay(pact.getEndTime());
                        Date today = CalendarUtils.getDay(CalendarUtils.getTime("yyyy-MM-dd"));
                        long todayTime = today.getTime();
                        if (todayTime >= endDate.getTime()) {
                            p.setStatus(ContractStatus.HASFINISHED.getValue());
                        } else {
                            p.setStatus(ContractStatus.HASCHECKEDIN.getValue());
                        }
                    } else {
                        p.setStatus(ContractStatus.HASCHECKEDIN.getValue());
                    }
                } else {
                    p.setStatus(ContractStatus.HASFINISHED.getValue());
                }
            }
        } else if (pact != null && StringUtils.toDouble(et_fee.getText().toString().trim().replaceAll(",", "")) > toReceivedMoney) {
            ToastUtils.toast("付款金额不能大于待付款金额");
            et_fee.requestFocus();
            changeBtnEnable();
            return;
        }
        if (StringUtils.isEmpty(tv_dealtime.getText())) {
            ToastUtils.toast("请选择付款时间");
            changeBtnEnable();
            return;
        }
        // Year, month and day are compared in that order so the time of day is ignored; a date
        // tomorrow is rejected, while today is accepted at any hour.
        Date inputTime = CalendarUtils.getDay(tv_dealtime.getText().toString());
        Date currentTime = new Date();
        if (inputTime.getYear()>currentTime.getYear()||(inputTime.getYear()==currentTime.getYear()&&inputTime.getMonth()>currentTime.getMonth())||(inputTime.getYear()==currentTime.getYear()&& inputTime.getMonth()==currentTime.getMonth()&& inputTime.getDate()>currentTime.getDate())){
            ToastUtils.toast("付款时间不能超过今天，请重新选择");
            changeBtnEnable();
            return;
        }
        // Built for both modes; in edit mode the loaded expense's GUID is set again so the save
        // updates that record.
        Expend data = getExpendToSave(p);
        if ("ACTION_EDIT".equals(actionDo)) {
            data.setGuid(expend.getGuid());
            // The button is re-enabled while the confirm dialog is open so cancelling leaves it
            // usable; OnOk disables it again before saving.
            changeBtnEnable();
            UIHelper.showConfirm(getMActivity(), "是否确认修改该支出记录？", new UIHelper.IConfirmListener() {
                @Override
                public void OnOk() {
                    btn_submit.setEnabled(false);
                    btn_submit.setBackgroundColor(getColor(R.color.text_gray));
                    doSave(data);
                }
            });
        } else {
            doSave(data);
        }

    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Dagger injects mPresenter through a module bound to this view; the presenter calls in
        // initView depend on it.
        DaggerRecordExpendComponent.builder().appComponent(appComponent).recordExpendModule(new RecordExpendModule(this)).build().inject(this);
    }

    @Override
    public void showDetail(Expend expend) {
        // A null result is ignored and the form keeps what it had.
        if (expend == null) return;
        this.expend = expend;
        setEditData();
    }

    @Override
    public void showPactDetail(Pact pact) {
        // Stores the pact and fills the form from it.
        this.pact = pact;
        doAddExpendByPact();
    }

    @Override
    public void showTypes(List<PayableCategory> datas, boolean show) {
        // The cache is refreshed on every call, so the silent load in initView (show false) also
        // fills it.
        mCategoryTypes.clear();
        mCategoryTypes.addAll(datas);
        if (show) {
            final List<String> types = new ArrayList<>();
            // The default position comes from tv_type's tag and is overridden by the item whose
            // GUID matches selectedCategoryUUID; if the selected category is the third item,
            // defIndex becomes 2.
            int defIndex = StringUtils.toInt(tv_type.getTag());
            for (int i = 0; i < datas.size(); i++) {
                types.add(StringUtils.isEmpty(datas.get(i).getName()) ? "" : datas.get(i).getName());
                if (StringUtils.isNotEmpty(selectedCategoryUUID) && selectedCategoryUUID.equals(datas.get(i).getGuid())) {
                    defIndex = i;
                }
            }

            pickerView = new OptionsPickerView.Builder(getMActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tv_type.setText(types.get(options1));
                    // The tag stores the picker position; the picked category is what is saved.
                    tv_type.setTag(options1);
                    selectedCategoryUUID = datas.get(options1).getGuid();
                }
            })
                    .setCancelText("编辑类别")
                    .setOnCancelClickListener(v -> {
                        tv_type.clearFocus();
                        dismissPickerView();
                        Logger.e("点击编辑");
                        HaoUiUtil.openPayTypeActivityForResult(activity);
                    })
                    .setTitleText("请选择支出类别")
                    .build();
            pickerView.setSelectOptions(defIndex);
            pickerView.setPicker(types);
            pickerView.show();
        }
    }

    private void dismissPickerView() {
        pickerView.dismissImmediately();
    }

    private void showPickerView() {
        SystemClock.sleep(200);
    }

    @Override
    public void deleteSuccess() {
        // Starts a sync, tells the expense detail screen to close itself, then refreshes the
        // starting screen and finishes.
        AppContext.getInstance().startSync();
        ToastUtils.toast("删除成功");
        sendMessage(BaseEventClass.MessageType.MSG_KILL_YOURSELF, PaysDetailEvent.class);
        sendMessageToStarterAndFinishSelf();
    }


    @Override
    public void saveSuccess() {
        AppContext.getInstance().startSync();
        GlobalEventBus.sendHasModifyData();
        // The form is emptied before choosing where to go next.
        clearInfo();
        if (pact != null) {
            if ("ACTION_EDIT".equals(actionDo)) {
                if (expend != null && pact != null) {
                    selectedId = pact.getGuid();
                }
            } else {
                if (pact != null) {
                    selectedId = pact.getGuid();
                }
            }
            // The pact is read again from the local data source, so the status the save just wrote
            // decides whether the finished dialog is shown.
            Pact p = ContractPaysDataSource.getInstance(getMActivity()).loadDetail(selectedId);
            if (p != null && p.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                MaterialDialog3 dialog = new MaterialDialog3(getMActivity());
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                dialog.setType(0);
                // For a finished pact, navigation waits until the dialog is dismissed.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                        if ("ACTION_EDIT".equals(actionDo)) {
                            GlobalEventBus.sendMessage(1, PactDetailEvent.class.getName());
                            sendMessageToStarterAndFinishSelf();
                            if (StringUtils.isNotEmpty(actionDo)) {
                                finish();
                            }
                        } else {
                            successSavedResult(true);
                        }
                    }
                });

            } else {
                ToastUtils.toast(getResources().getString(R.string.tip_success));
                if ("ACTION_EDIT".equals(actionDo)) {
                    GlobalEventBus.sendMessage(1, PactDetailEvent.class.getName());
                    sendMessageToStarterAndFinishSelf();
                } else {
                    successSavedResult(false);
                }

            }
        } else {
            ToastUtils.toast(getResources().getString(R.string.tip_success));
            sendMessageToStarterAndFinishSelf();
        }

    }

    private void successSavedResult(boolean isFinish) {
        // With a pact GUID, a message with what 3 carrying that GUID goes to the pact detail
        // screen and the activity finishes; otherwise a plain message 1 is sent and finishing
        // depends on isFinish and actionDo.
        if (pact != null && StringUtils.isNotEmpty(pact.getGuid())) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = pact.getGuid();
            GlobalEventBus.sendMessage(msg, PactDetailEvent.class.getName());
            sendMessageToStarterAndFinishSelf();
        } else {
            GlobalEventBus.sendMessage(1, PactDetailEvent.class.getName());
            clearInfo();
            if (isFinish) {
                sendMessageToStarterAndFinishSelf();
            }
            if (StringUtils.isNotEmpty(actionDo)) {
                finish();
            }
        }
    }

    private void sendMessageToStarterAndFinishSelf() {
        hideSoftInput();
        Bundle params = getIntent().getExtras();
        // KEY_INTENT_BACK selects which screen gets a refresh message, and missing extras are read
        // as 0; the activity finishes in every case.
        int back = params == null ? 0 : params.getInt("KEY_INTENT_BACK");
        switch (back) {
            case Config.INTENT_BACK_MAIN_ACTIVITY:
                sendMessage(BaseEventClass.MessageType.MSG_REFRESH_DATA, MainFragmentEvent.class);
                break;
            case Config.INTENT_BACK_PACT_DETAIL:
                sendMessage(BaseEventClass.MessageType.MSG_REFRESH_DATA, PactDetailEvent.class);
                break;
        }
        finish();
    }

    @Override
    public void saveFail() {
        // Only the button is restored, so the user can change the form and submit again.
        ToastUtils.toast(R.string.tip_fail);
        changeBtnEnable();
    }

    @Override
    public void saveNotLimitFee() {
        // The presenter refused the fee because it exceeds the unpaid amount.
        ToastUtils.toast("付款金额不能大于待付款金额");
        et_fee.requestFocus();
        changeBtnEnable();
    }

    @Override
    public void showToReceived(double total, double received, double fee, int period) {
        // The received argument is the amount still unpaid and becomes the new-expense limit; with
        // period above 0 the total line also shows the period count and the fee per period.
        this.toReceivedMoney = received;
        this.totalMoney = total;
        if (period > 0) {
            tv_total.setText("合同额：" + StringUtils.insertComma(total + "", 2) + "（" + period + "期/每期" + StringUtils.toDecimal2String(fee) + "）");
        } else {
            tv_total.setText("合同额：" + StringUtils.toDecimal2String(total));
        }
        tv_topay.setText("待付：" + StringUtils.toDecimal2String(received));
    }

    @Override
    public void returnDatas(PayableCategory category) {
        // A null category leaves the current choice unchanged.
        if (category != null) {
            tv_type.setText(category.getName());
            selectedCategoryUUID = category.getGuid();
        }
    }


    /**
     * Progress callbacks from the presenter show nothing on this screen.
     */
    @Override
    public void startProgress(String... msgs) {
    }

    @Override
    public void stopProgress() {
    }

    private void doAddExpendByPact() {
        // The pact's GUID becomes the selected id, so the chooser marks it when reopened.
        selectedId = pact.getGuid();
        CustomersTable customerTb;
        // The fee is prefilled with the next amount due only for a new expense (no uuid), so an
        // edit keeps the loaded fee.
        if (StringUtils.isEmpty(uuid)) {
            et_fee.setText(StringUtils.toDecimal2String(pact.getNextToPayFee()));
        }
        tv_fee.setVisibility(View.GONE);
        tv_type.setText(pact.getCategoryName(true));
        // Category and customer are locked to the pact's values; the category text turns grey only
        // when the pact has a category UUID.
        UIHelper.disableViewClick(tv_type);
        UIHelper.disableViewClick(llType);
        int disabledColor = getColor(com.sylatia.haoxilib.R.color.hint_color);
        selectedCategoryUUID = pact.getCategoryUUID();
        if (StringUtils.isNotEmpty(selectedCategoryUUID)) {
            tv_type.setTextColor(disabledColor);
        }
        if ((customerTb = pact.getCustomerTb(true)) != null) {
            tv_customername.setText(customerTb.getName());
            tv_customername.setTag(customerTb.getUuid());
            UIHelper.disableViewClick(tv_customername);
            UIHelper.disableViewClick(llCustomerName);
            tv_customername.setTextColor(disabledColor);
        }
        rl_info.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(selectedId)) {
            // Requests the pact's totals and unpaid amount; the answer comes back through
            // showToReceived.
            mPresenter.getToReceived(selectedId);
        }
    }

    @Override
    public void showFail(String error) {
        ToastUtils.toast(error);
    }

    @Override
    protected void initData() {
    }

    private void initPayMethodView() {
        // A tag of -1 means no method chosen, which checkPayMethodValid rejects; the method last
        // saved under "PAY_TYPE_METHOD" is preselected if it is in the list.
        tv_pay_method.setTag(-1);
        receiveWays.clear();
        receiveWays.addAll(ReceiveWays.generateReceiveWays());
        rl_info.setVisibility(View.GONE);
        tv_dealtime.setText(CalendarUtils.getTime("yyyy-MM-dd"));
        int method = Storage.getInt("PAY_TYPE_METHOD");
        tv_pay_method.setText(ReceiveWays.getPayMethodName(method));
        for (int i = 0; i < receiveWays.size(); i++) {
            if (receiveWays.get(i).getValue() == method) {
                tv_pay_method.setTag(i);
                tv_pay_method.setText(receiveWays.get(i).getName());
                break;
            }
        }
    }

    private void initHeadForEdit() {
        tv_title.setText("支出编辑");
        btn_submit.setText(getResources().getString(R.string.btn_save));
        // The presenter answers through showDetail, which fills the form with setEditData.
        mPresenter.loadDetail(uuid);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("删除");
        // The delete button is shown only in edit mode.
        btnRight.setOnClickListener(v -> doDeletePayOrder());
    }

    private void initHeadForNew() {
        btnRight.setVisibility(View.GONE);
        // A date passed in KEY_DATE replaces today's date as the prefilled deal time.
        if (StringUtils.isNotEmpty(operateTime)) {
            tv_dealtime.setText(operateTime);
        }
        rl_info.setVisibility(View.GONE);
        // When opened for a given pact, choosing another contract is disabled and the icon is
        // tinted grey.
        if (StringUtils.isNotEmpty(pactUuid)) {
            btn_choose_order.setEnabled(false);
            btn_choose_order.getDrawable().setColorFilter(Color.parseColor("#a6a6a6"), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    protected void initView() {
        // The layout is set and views are bound before anything below uses them.
        setContentView(R.layout.activity_record_expend);
        ButterKnife.bind(this);
        super.initView();
        initHeader(R.string.btn_record_pay);

        Bundle params = getIntent().getExtras();
        if (params != null) {
            uuid = params.getString("KEY_UUID");
            uuid = params.getString("KEY_UUID");
            pactUuid = params.getString("KEY_PACT_UUID");
            operateTime = params.getString("KEY_DATE");
            // The selected contract starts as the pact passed in, if any.
            selectedId = pactUuid;
        }
        initPayMethodView();
        // Loads categories without opening the picker, so the cache is ready before the first tap.
        mPresenter.doLoadTypes(false);

        // The chooser starts enabled and untinted; initHeadForNew disables it again when a pact id
        // was passed.
        btn_choose_order.setEnabled(true);
        btn_choose_order.getDrawable().clearColorFilter();

        if (iv_photo.getDrawable() == null) {
            btnRemove.setVisibility(View.GONE);
        } else {
            btnRemove.setVisibility(View.VISIBLE);
        }
        mProgressBar.setVisibility(View.GONE);


        if (getIntent() != null) {
            // The intent action picks edit or new mode; the pact detail is requested in both
            // modes, and the result arrives in showPactDetail.
            actionDo = getIntent().getAction();
            rl_info.setVisibility(View.VISIBLE);
            if ("ACTION_EDIT".equals(actionDo)) {
                initHeadForEdit();
            } else {
                initHeadForNew();
            }
            mPresenter.loadPactDetail(pactUuid);
        }
    }

    // 删除支付单
    private void doDeletePayOrder() {
        UIHelper.showConfirm(getMActivity(), "是否确定删除该支出？", new UIHelper.IConfirmListener() {
            @Override
            public void OnOk() {
                // An expense without a pact is deleted with an empty pact id.
                if (pact == null)
                    mPresenter.delete(expend.getGuid(), "");
                else
                    mPresenter.delete(expend.getGuid(), pact.getGuid());
            }
        });
    }

    @Override
    protected void addEvent() {
        // Pairs the fee and remark fields with their labels through OnTextChangeListener.
        OnTextChangeListener.addTextChangedListener(new EditText[]{et_fee, et_remark},
                new TextView[]{tv_fee, tv_remark});

        et_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any popup shown over the fee field is closed as soon as the text changes.
                if (mPopView != null) {
                    mPopView.dismiss();
                }
                String string = s.toString();
                if (string.contains(".")) {
                    int posDot = string.indexOf(".");
                    // More than two decimals are cut off: for "12.345" the part from the dot is
                    // ".345", length 4 > 3, so the text becomes "12.34".
                    if (string.substring(posDot).length() > 3) {
                        et_fee.setText(string.substring(0, posDot + 3));
                        et_fee.setSelection(start);
                    }
                } else {
                    // A leading double zero collapses to one zero: "005" becomes "0".
                    if (string.indexOf("0") == 0 && string.length() > 1 && ("" + string.charAt(1)).equals("0")) {
                        et_fee.setText(string.substring(0, 1));
                    }
                }
                // Commas are reapplied only when the comma-free text differs from
                // StringUtils.lastInputWithoutComma; the onTextChanged call that setText triggers
                // passes through the same check.
                if (!StringUtils.lastInputWithoutComma.equals(et_fee.getText().toString().trim().replaceAll(",", ""))) {
                    et_fee.setText(StringUtils.addComma(et_fee.getText().toString().trim().replaceAll(",", ""), et_fee));
                    et_fee.setSelection(StringUtils.addComma(et_fee.getText().toString().trim().replaceAll(",", ""), et_fee).length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void showDatePicker() {
        hideSoftInput();
        DateSelectPicker timePickerDialog = new DateSelectPicker(getMActivity());
        // The last chosen date is kept in selectedDate, so reopening the picker starts there.
        timePickerDialog.setSelectedDate(selectedDate);
        timePickerDialog.show((date, view) -> {
            selectedDate = date;
            tv_dealtime.setText(CalendarUtils.getDayStr(date, "yyyy-MM-dd"));
            // If the date text ends up empty, the payment method picker is opened.
            if (StringUtils.isEmpty(tv_dealtime.getText().toString())) {
                doMethodSelect();
            }
        }, null, new Date(), "请选择付款时间");
    }

    private void showMethodPicker() {
        hideSoftInput();
        final List<String> itemTitle = new ArrayList<>();
        for (int i = 0; i < receiveWays.size(); i++) {
            itemTitle.add(receiveWays.get(i).toString());
        }

        OptionsPickerView pickerView = new OptionsPickerView.Builder(getMActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_pay_method.setText(itemTitle.get(options1));
                // The tag stores the chosen list position, which getPayWay and checkPayMethodValid
                // read.
                tv_pay_method.setTag(options1);
            }
        }).setTitleText("请选择付款方式").build();
        pickerView.setSelectOptions(StringUtils.toInt(tv_pay_method.getTag()));
        pickerView.setPicker(itemTitle);
        pickerView.show();
    }

    public void changeBtnEnable() {
        btn_submit.setEnabled(true);
        btn_submit.setBackgroundColor(getColor(com.sylatia.haoxilib.R.color.header_color));
    }


    private ReceiveWays getPayWay() {
        int index = StringUtils.toInt(tv_pay_method.getTag());
        // A tag of -1 maps to ReceiveWays.INVALID; any other tag is used as an index into
        // receiveWays.
        if (index == -1) {
            return ReceiveWays.INVALID;
        } else {
            return receiveWays.get(index);
        }
    }

    private Boolean checkPayMethodValid() {
        // Both the visible text and the index tag must be set.
        if (StringUtils.isEmpty(tv_pay_method.getText()) || StringUtils.toInt(tv_pay_method.getTag()) == -1) {
            ToastUtils.toast("请选择付款方式");
            changeBtnEnable();
            return false;
        }
        return true;
    }

    private Boolean checkCatetoryValid() {
        // The text must be set and the tag must not be -1; clearInfo resets the tag to 0.
        if (StringUtils.isEmpty(tv_type.getText()) || StringUtils.toInt(tv_type.getTag()) == -1) {
            ToastUtils.toast("请选择支出类别");
            changeBtnEnable();
            return false;
        }
        return true;
    }

    /**
     * 获取需要保存的支出信息
     */
    private Expend getExpendToSave(Pact p) {
        // The chosen method is remembered as the default that initPayMethodView preselects next
        // time.
        Storage.saveInt("PAY_TYPE_METHOD", getPayWay().getValue());

        Expend data = new Expend();
        data.setContract(p);
        // The contract UUID is set only when the pact has a GUID.
        if (p != null && StringUtils.isNotEmpty(p.getGuid())) {
            data.setContractUUID(p.getGuid());
        }
        data.setStatus(1);
        data.setReceiveWay(getPayWay());
        data.setReceivedWay(getPayWay().getValue());
        // The customer GUID comes from the tag set by the customer picker, the pact or the edit
        // data.
        data.setCustomerUUID(tv_customername.getTag() + "");
        data.setCustomerName(tv_customername.getText().toString());
        data.setAuthCode(AppContext.getInstance().getAuthCode());
        data.setCategoryName(tv_type.getText().toString());
        // The category picked, or the one carried over from the pact or the edited expense.
        data.setCategoryUUID(selectedCategoryUUID);
        data.setSyncStatus(1);

        // When editing, the loaded expense's GUID keeps the save on the same record.
        if (this.expend != null) {
            data.setGuid(this.expend.getGuid());
        }
        return data;
    }

    /**
     * 保存
     */
    private void doSave(Expend expend) {
        // The picked photo's name and path are attached only if the file exists on disk.
        if (afterCroppedFile != null && afterCroppedFile.exists()) {
            expend.setFileName(afterCroppedFile.getName());
            expend.setPhotoPath(afterCroppedFile.getAbsolutePath());
        }
        saveData(expend);
    }

    private void saveData(Expend data) {
        rl_info.setVisibility(View.VISIBLE);
        // Fee, date and remark are read from the form at save time, with commas removed from the
        // fee.
        data.setFee(StringUtils.toDouble(et_fee.getText().toString().trim().replaceAll(",", "")));
        data.setReceiveTime(tv_dealtime.getText().toString());
        data.setRemark(et_remark.getText().toString());
        // The stored photo an edit loaded, unless removed; a save without one drops it.
        data.setFileRelationships(expend == null ? null : expend.getFileRelationships());
        mPresenter.saveData(data);
    }

    private void clearInfo() {
        // Empties the form; the category tag goes back to 0, so the category check then relies on
        // the text alone.
        rl_info.setVisibility(View.GONE);
        et_fee.setText("");
        tv_dealtime.setText("");
        tv_pay_method.setText("");
        et_remark.setText("");
        tv_total.setText("");
        tv_topay.setText("");
        tv_customername.setText("");
        tv_customername.setTag("");
        tv_type.setText("");
        tv_type.setTag(0);
        btnRemove.setVisibility(View.GONE);
    }

    /**
     * 设置编辑显示数据
     */
    private void setEditData() {
        // Copies the loaded expense into the form fields.
        if (expend == null) return;
        tv_fee.setVisibility(View.GONE);
        tv_remark.setVisibility(View.GONE);
        selectedId = expend.getContractUUID();
        this.et_fee.setText(StringUtils.addComma(
                StringUtils.toFloat2String(expend.getFee()).trim().replaceAll(",", ""), et_fee));
        et_fee.setSelection(et_fee.getText().toString().length());
        tv_customername.setText(expend.getCustomerName(true));
        tv_customername.setTag(expend.getCustomerUUID());
        tv_type.setText(expend.getCategoryName(true));
        selectedCategoryUUID = expend.getCategoryUUID();
        // The saved receive time is parsed so the date picker opens on it.
        selectedDate = CalendarUtils.getDay(expend.getReceiveTime());
        tv_dealtime.setText(expend.getReceiveTime());
        tv_pay_method.setText(ReceiveWays.getPayMethodName(expend.getReceivedWay()));
        // The method tag is set to the list position whose value matches the stored method; with
        // no match the tag keeps the value set in initPayMethodView.
        for (int i = 0; i < receiveWays.size(); i++) {
            if (receiveWays.get(i).getValue() == expend.getReceivedWay()) {
                tv_pay_method.setTag(i);
                break;
            }
        }

        et_remark.setText(expend.getRemark());
        showPhoto();
        // An expense tied to a contract has its customer and category disabled and shows the
        // contract totals when the pact is loaded.
        if (StringUtils.isNotEmpty(expend.getContractUUID())) {
            tv_customername.setEnabled(false);
            tv_customername.setTextColor(getColor(com.sylatia.haoxilib.R.color.hint_color));
            tv_type.setEnabled(false);
            tv_type.setTextColor(getColor(com.sylatia.haoxilib.R.color.hint_color));
            rl_info.setVisibility(View.VISIBLE);
            if (pact != null) {
                this.dealTime = pact.getDealTime();
                tv_total.setText("合同总额：" + StringUtils.insertComma(pact.getFee() + "", 2));
                // Unpaid amount is fee minus received fee; fee 1000 and received 600 show 400.
                toReceivedMoney = ArithUtil.sub(pact.getFee(), pact.getReceivedFee());
                tv_topay.setText("待付：" + StringUtils.toDecimal2String(toReceivedMoney));
            }
        } else {
            rl_info.setVisibility(View.GONE);
        }
    }

    /**
     * 显示附件
     */
    private void showPhoto() {
        String photoUrl;
        // The file entity's name is used when present, otherwise the expense's own file name; with
        // neither, no photo is shown.
        FileEntity file = this.expend.getFileEntity();
        if (file == null) {
            photoUrl = this.expend.getFileName();
        } else {
            photoUrl = file.getFileName();
        }

        if (StringUtils.isEmpty(photoUrl))
            return;
        ImageUtil.showPicture(getMActivity(), photoUrl, iv_photo, mProgressBar);
        btnRemove.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on to PermissionUtil.
        PermissionUtil.handlePermissionsResult(getMActivity(), requestCode, grantResults);
    }

    @Override
    public void setPresenter(RecordExpendContract.Presenter presenter) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ImageUtil.REQUEST_CODE_ALBUM:
                afterCroppedFile = ImageUtil.handleAlbumResult(getMActivity(), data);
                break;
            case ImageUtil.REQUEST_CODE_CAMERA:
                afterCroppedFile = ImageUtil.handleCameraResult(getMActivity(), data);
                break;
            case ImageUtil.REQUEST_CODE_CROP:
                // The crop step uses the file from the album or camera step; a missing or empty
                // file shows an error and nothing is displayed.
                if (afterCroppedFile == null || afterCroppedFile.length() == 0) {
                    ToastUtils.toast(getString(R.string.FAIL_EDIT_PICTURE));
                    return;
                }
                String imgPath = afterCroppedFile.getAbsolutePath();
                ImageUtil.showPicture(getMActivity(), imgPath, iv_photo);
                btnRemove.setVisibility(View.VISIBLE);
                hideSoftInput();
                ImageUtil.updateFilesDb(imgPath);
                break;
            case REQ_SELECT_CONTRACT:
                if (data == null) return;
                // The chosen contract replaces the current pact and refills the form.
                pact = (Pact) data.getSerializableExtra("DATA_ENTITY");
                doAddExpendByPact();
                break;
            case REQ_SEL_CUSTOMER:
                if (data == null) return;
                hideSoftInput();
                tv_customername.requestFocusFromTouch();
                Customer c = (Customer) data.getSerializableExtra("DATA_ENTITY");
                if (c != null) {
                    tv_customername.setTag(c.getGuid());
                    tv_customername.setText(c.getName());
                }
                break;
            case Config.REQUEST_CODE_PAYABLE_CATEGORY:
                if (data == null) return;
                String value = data.getStringExtra("categoryName");
                // A returned category name makes the presenter show the category again; an empty
                // name changes nothing.
                if (StringUtils.isEmpty(value)) return;
                mPresenter.doShowCategory();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter and unregisters from the default EventBus.
        mPresenter.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because returnDatas updates tv_type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onDataEven(PayCategoryEvent message) {
        // Messages with what 1 carry a PayableCategory in obj, the one just added.
        if (message.getMessage() != null && message.getMessage().what == 1) {
            if (message.getMessage().obj != null) {
                PayableCategory category = (PayableCategory) message.getMessage().obj;
                if (category != null) {
                    returnDatas(category);
                }
            }
        }
    }
}
