/*
 * Records a new payment receipt against a contract, or edits or deletes an existing one, using a
 * form with amount, date, receive method, bill number, remark and an optional photo. The
 * "ACTION_DO" argument picks the mode: "ACTION_EDIT" fills the form from a serialized Receiver and
 * adds a delete button, "ACTION_ADD" takes the date from the arguments, and any other value
 * prefills the contract named by "KEY_CONTRACT_UUID". On submit, checkBeforeSubmit validates the
 * form and builds the receiver, doSubmit attaches the photo and copies the fields, and the
 * presenter saves, answering through saveSuccess, saveFail, saveNotLimitFee or deleteSuccess.
 * Shared state includes the contract and contractUUID, toReceivedMoney as the amount still open,
 * the contract name's tag holding the selected guid and the method view's tag holding an index
 * into receiveWayses.
 */
package com.sylatia.revenue.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylatia.haoxilib.ui.MPopView;
import com.sylatia.haoxilib.ui.pickerview.OptionsPickerView;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.ContractEvent;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.ReceiverDetailEvent;
import com.sylatia.revenue.contract.ipv.RecordInAccountContract;
import com.sylatia.revenue.contract.presenter.RecordInAccountPresenter;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ReceiverPlanDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.interfaces.OnTextChangeListener;
import com.sylatia.revenue.ui.base.AppBaseFragment;
import com.sylatia.revenue.ui.contracts.ContractActivity;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.MultiClickUtils;
import com.sylatia.revenue.utils.PermissionUtil;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.MaterialDialog3;
import com.sylatia.revenue.widget.keyboard.SecretEditText;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the View half of RecordInAccountContract; initView creates the matching presenter and
 * onDestroyView destroys it.
 */
public class EditReceiverFragment extends AppBaseFragment implements RecordInAccountContract.View {
    /**
     * Request code for picking a contract in ContractActivity; onActivityResult reads the chosen
     * id, name and day from the returned intent.
     */
    public static final int REQ_SELECT_CONTRACT = 101;

    /**
     * Guid of the current contract; it is set from the arguments, the receiver being edited, a
     * contract pick, and again from the contract name's tag in checkBeforeSubmit.
     */
    private String contractUUID;
    private double totalMoney;
    /**
     * Amount still to be received on the contract, set by showToReceived or setEditData; it caps
     * the plan hint and the fee of a new record, and stays 0 until one of them runs.
     */
    private double toReceivedMoney;

    /**
     * Day passed in as "DATA_TO_DAY" for ACTION_ADD; it is forwarded to the contract picker as
     * "DATE_DAY".
     */
    private String operateTime;
    /**
     * Contract deal day as text; showDatePicker derives the earliest selectable date from it.
     */
    private String dealTime;
    private String endTime;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.ivbtn_left)
    View ivbtn_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.ll_contract_name)
    LinearLayout llContractName;
    @BindView(R.id.tv_contract_name)
    TextView tv_contract_name;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;

    @BindView(R.id.ll_received_fee)
    LinearLayout llReceivedFee;
    @BindView(R.id.et_receivedFee)
    SecretEditText et_receivedFee;
    @BindView(R.id.tv_receivedFee)
    TextView tv_receivedFee;
    @BindView(R.id.ll_receive_time)
    LinearLayout getLlReceivedTime;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_receive_method)
    LinearLayout llReceiveMethod;
    @BindView(R.id.tv_method)
    TextView tv_method;
    @BindView(R.id.ll_bill_number)
    LinearLayout llBillNumber;
    @BindView(R.id.et_billNumber)
    EditText et_billNumber;
    @BindView(R.id.tv_billNumber)
    TextView tv_billNumber;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_toreceived)
    TextView tv_toreceived;
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.ivbtn_remove_empty)
    ImageButton btnRemove;
    /**
     * Receive methods offered in the picker; the method view's tag holds an index into this list,
     * with -1 meaning none chosen.
     */
    private List<ReceiveWays> receiveWayses = new ArrayList<>();
    private Unbinder unbinder;
    private RecordInAccountContract.Presenter mPresenter;

    /**
     * Mode string from the arguments, turned into "" when absent; "ACTION_EDIT" changes the title,
     * the fee limit, the confirmation step and what happens after a save.
     */
    private String actionDo;
    private Contract contract;
    /**
     * Record being edited, or, for a new record, the one checkBeforeSubmit creates on the first
     * submit and reuses on later ones.
     */
    private Receiver receiver;
    /**
     * Date preselected in the date picker, updated by each pick and by setEditData.
     */
    private Date selectedDate = new Date();
    private Date minDate = null;
    private MPopView mPopView;
    /**
     * Photo file picked from the album or camera; when it is non-null, updateFileEntity attaches
     * it on submit.
     */
    private File afterCroppedFile;

    /**
     * Checks only that a file was picked, not that it exists on disk; the crop result is the one
     * that rejects an empty file.
     */
    private boolean isFileExist() {
        return afterCroppedFile != null;
    }


    /**
     * Each row click moves focus to its field, so tapping anywhere on the row acts like tapping
     * the field; the text rows also put the caret at the end, so typing appends.
     */
    @OnClick(R.id.ll_receive_time)
    public void doTimeSelect() {
        tv_time.requestFocusFromTouch();
        showDatePicker();
    }

    @OnClick(R.id.ll_receive_method)
    public void doMethodSelect() {
        tv_method.requestFocusFromTouch();
        showMethodPicker();

    }

    @OnClick(R.id.ll_received_fee)
    public void doSetFee() {
        et_receivedFee.requestFocus();
        et_receivedFee.setSelection(et_receivedFee.getText().length());
    }

    @OnClick(R.id.ll_bill_number)
    public void doSetBillNumber() {
        et_billNumber.requestFocus();
        et_billNumber.setSelection(et_billNumber.getText().length());
    }

    @OnClick(R.id.ll_remark)
    public void doEditRemark() {
        et_remark.requestFocus();
        et_remark.setSelection(et_remark.getText().length());
    }

    /**
     * Shows a popup that suggests the amount left on the contract's first payment plan. For
     * example, plan money 1000 with 400 received gives 600; if only 500 is still open on the
     * contract, 500 is suggested instead. Tapping the popup fills the fee field and moves on to
     * the next field. No popup is shown when there is no plan or nothing is left on it.
     */
    private void showInfomInput() {
        // Closes any earlier popup first, so repeated keyboard shows never stack popups.
        if (mPopView != null) {
            mPopView.dismiss();
        }
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.layout_input_inform, null);
        TextView tvInform = (TextView) view.findViewById(R.id.tv_inform);
        double moneyPlan = 0;
        ReceiverPlanBean planBean = ReceiverPlanDataSource.getInstance(getActivity()).findFirst(contractUUID);


        //该合同有计划
        if (planBean != null) {
            double money = planBean.getMoney();
            double receivedMoney = planBean.getFeeReceived();
            moneyPlan = ArithUtil.sub(money, receivedMoney);
        }
        if (moneyPlan > 0) {
            if (moneyPlan > toReceivedMoney) {
                moneyPlan = toReceivedMoney;
            }
            tvInform.setText(StringUtils.insertComma("" + moneyPlan, 2));
            mPopView = new MPopView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopView.setAnimationStyle(R.style.anim_popup_info);
            mPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    UIHelper.removeWindowAlpha(getActivity());
                }
            });
            // Anchors the popup to the fee field, shifted right by the screen width minus 200dp
            // and up by 78dp so that it overlaps the field's right side.
            mPopView.showAsDropDown(et_receivedFee, AppContext.screenWidth - DisplayUtil.dip2px(getActivity(), 200), -DisplayUtil.dip2px(getActivity(), 78));
            // Copies the value into a local that is never reassigned, because moneyPlan is
            // reassigned above and so cannot be captured by the listener.
            double finalMoneyPlan = moneyPlan;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopView.dismiss();
                    // After filling the suggested amount, the flow continues just as the
                    // keyboard's finish does: with no mode it opens the date picker, otherwise it
                    // opens the method picker only if no method is set.
                    et_receivedFee.setText(StringUtils.toDecimal2String(finalMoneyPlan));
                    et_receivedFee.clearFocus();
                    tv_time.requestFocusFromTouch();
                    try {
                        if (StringUtils.isEmpty(actionDo)) {
                            showDatePicker();
                        } else {
                            if (StringUtils.isEmpty(tv_method.getText().toString())) {
                                doMethodSelect();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Binds the views, creates the presenter, sets defaults and then applies the arguments.
     * addEvent runs last, so text set while prefilling never reaches the fee, remark or keyboard
     * listeners.
     */
    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        mPresenter = new RecordInAccountPresenter(this);
        tv_title.setText(R.string.title_inaccount);
        // An empty tag means no contract is selected yet; checkBeforeSubmit rejects that.
        tv_contract_name.setTag("");
        // Tag -1 marks no receive method; checkBeforeSubmit rejects it until the user picks one.
        tv_method.setTag(-1);

        receiveWayses.clear();
        receiveWayses.addAll(ReceiveWays.generateReceiveWays());


        ivbtn_left.setVisibility(View.GONE);
        ivbtn_left.setOnClickListener(v -> {
            hideSoftInput();
            getActivity().finish();
        });


        fake_status_bar.setVisibility(View.GONE);
        tv_time.setText(CalendarUtils.getTime("yyyy-MM-dd"));

        // Preselects the method saved under "PAY_METHOD" by the last successful check; if that
        // value matches no entry, the tag stays -1 and the text stays empty.
        int method = Storage.getInt("PAY_METHOD");
        for (int i = 0; i < receiveWayses.size(); i++) {
            if (receiveWayses.get(i).getValue() == method) {
                tv_method.setTag(i);
                tv_method.setText(receiveWayses.get(i).getName());
                break;
            }
        }
        mProgressBar.setVisibility(View.GONE);

        // Without arguments the back button stays hidden and no contract is loaded, so the user
        // has to pick one.
        if (getArguments() != null) {
            actionDo = getArguments().getString("ACTION_DO");
            if (StringUtils.isNotEmpty(actionDo)) {
                fake_status_bar.setVisibility(View.GONE);
            }
            Bundle bundle = getArguments();
            if (bundle != null) {
                contractUUID = bundle.getString("KEY_CONTRACT_UUID");
                contract = ContractDataSource.getInstance().loadDetail(contractUUID);
            }

            ivbtn_left.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(actionDo)) {
                actionDo = "";
            }
            // An absent mode has become "" above, so it falls to the default branch along with any
            // unknown value.
            switch (actionDo) {
                case "ACTION_ADD":
                    operateTime = getArguments().getString("DATA_TO_DAY");
                    tv_time.setText(operateTime);
                    break;
                case "ACTION_EDIT":
                    tv_title.setText("到帐编辑");
                    btn_submit.setText(getResources().getString(R.string.btn_save));
                    // In edit mode the contract comes from the receiver's own contract guid rather
                    // than from the bundle; missing data only shows a toast and does not stop the
                    // flow.
                    receiver = (Receiver) (getArguments().getSerializable("DATA_RECEIVER"));
                    contractUUID = receiver.getContractUUID();
                    if (StringUtils.isEmpty(contractUUID)) {
                        ToastUtils.toast(getString(R.string.data_exception));
                    }
                    contract = ContractDataSource.getInstance().loadDetail(contractUUID);
                    if (StringUtils.isEmpty(contract.getGuid())) {
                        ToastUtils.toast(getString(R.string.data_exception));
                    }
                    receiver.setContract(contract);
                    setEditData();
                    break;
                default:
                    // The default mode fills in the contract from the bundle, asks the presenter
                    // for the open amount (it arrives through showToReceived), and locks the name
                    // once a guid is known.
                    rl_info.setVisibility(View.VISIBLE);
                    if (contract != null) {
                        contractUUID = contract.getGuid();
                        dealTime = contract.getDealTime();
                        endTime = contract.getEndTime();
                        tv_contract_name.setText(contract.getName());
                        tv_contract_name.setTag(contract.getGuid());
                        mPresenter.getToReceived(contractUUID);
                        if (StringUtils.isNotEmpty(contract.getGuid())) {
                            tv_contract_name.setEnabled(false);
                        }
                    }

            }
        }
        addEvent();
    }

    /**
     * Fills the form from the receiver being edited. The open amount is computed here from the
     * contract instead of through the presenter: a fee of 10000 with 6000 received shows 4000 and
     * caps the plan hint at 4000.
     */
    private void setEditData() {
        if (receiver == null) {
            return;
        }

        // Hides the text views that OnTextChangeListener pairs with the edit fields, since the
        // fields are filled directly here.
        tv_receivedFee.setVisibility(View.GONE);
        tv_billNumber.setVisibility(View.GONE);
        tv_remark.setVisibility(View.GONE);
        if (contract != null) {
            rl_info.setVisibility(View.VISIBLE);
            dealTime = contract.getDealTime();
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setText("删除");
            // Both branches confirm and then call presenter.delete; a contract whose status is
            // HASFINISHED gets a stronger warning first, and the result comes back in
            // deleteSuccess.
            btn_right.setOnClickListener(v -> {
                if (receiver != null && contract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                    UIHelper.showConfirm(getActivity(), "该合同已经现金收讫，请谨慎删除该到账记录", () -> mPresenter.delete(receiver.getGuid(), contract.getGuid()));
                } else {
                    UIHelper.showConfirm(getActivity(), "是否确定删除？", () -> mPresenter.delete(receiver.getGuid(), contract.getGuid()));
                }
            });
            if ("ACTION_EDIT".equals(actionDo)) {
                llContractName.setEnabled(false);
                tv_contract_name.setTextColor(this.getColor(R.color.text_gray));
                iv_select.setVisibility(View.GONE);
            } else {
                tv_contract_name.setTextColor(this.getColor(R.color.text_color));
            }
            tv_contract_name.setText(contract.getName());
            tv_contract_name.setTag(contract.getGuid());
            tv_contract_name.setEnabled(false);
            tv_total.setText("合同总额：" + StringUtils.insertComma(contract.getFee() + "", 2));
            double toReceived = 0;
            if (contract != null) {
                toReceived = ArithUtil.sub(contract.getFee(), contract.getReceivedFee());
                toReceivedMoney = toReceived;
            }
            tv_toreceived.setText("当前待收款：" + StringUtils.insertComma(toReceived + "", 2));

        }
        // Strips any commas from the formatted fee and lets StringUtils.addComma reformat it, then
        // puts the caret at the end.
        this.et_receivedFee.setText(StringUtils.addComma(StringUtils.toFloat2String(receiver.getFee()).trim().replaceAll(",", ""), this.et_receivedFee));
        this.et_receivedFee.setSelection(et_receivedFee.getText().toString().length());
        this.selectedDate = CalendarUtils.getDay(receiver.getReceiveTime());
        this.tv_time.setText(receiver.getReceiveTime());
        tv_method.setText(receiver.getReceiveWay().getName());
        // Maps the stored receive way to its list index by value, so the method picker opens on
        // it; if no value matches, the tag keeps its earlier value.
        for (int i = 0; i < receiveWayses.size(); i++) {
            ReceiveWays value = receiveWayses.get(i);
            if (value.getValue() == receiver.getReceiveWay().getValue()) {
                tv_method.setTag(i);
                break;
            }
        }
        et_billNumber.setText(receiver.getReceiveNumber());
        et_remark.setText(receiver.getExtra());
        // An existing photo is shown only when the receiver has a file entity with a non-empty
        // path.
        if (receiver.getFileEntity() == null){
            return;
        }
        FileEntity entity = receiver.getFileEntity();
        if (StringUtils.isNotEmpty(entity.getFilePath())) {
            showPhoto(entity.getFilePath());
        }
    }

    /**
     * Loads the image with a progress bar and swaps the add icon for the remove button; an empty
     * path leaves the view unchanged.
     */
    private void showPhoto(String path) {
        if (StringUtils.isEmpty(path)) return;
        ImageUtil.showPicture(getMActivity(), path, iv_photo, mProgressBar);
        btnRemove.setVisibility(View.VISIBLE);
        iv_select.setVisibility(View.GONE);
        iv_photo.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the form listeners: comma and decimal formatting of the fee, the plan hint that
     * follows the keyboard, the remark length warning, and the contract picker.
     */
    private void addEvent() {
        OnTextChangeListener.addTextChangedListener(new EditText[]{et_receivedFee, et_billNumber, et_remark},
                new TextView[]{tv_receivedFee, tv_billNumber, tv_remark});
        et_receivedFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the fee closes the plan hint, since the suggestion no longer
                // applies.
                if (mPopView != null) {
                    mPopView.dismiss();
                }
                String fee = s.toString();
                // Allows at most two decimals: for "12.345" the index is 2, the tail ".345" has
                // length 4, so the text becomes "12.34". The setText calls here fire this watcher
                // again with the shorter text.
                if (fee.contains(".")) {
                    int index = fee.indexOf(".");
                    String lastStr = fee.substring(index);
                    if (lastStr.length() > 3) {
                        et_receivedFee.setText(fee.substring(0, index + 3));
                        et_receivedFee.setSelection(start);
                    }
                } else if (fee.indexOf("0") == 0 && fee.length() > 1) {
                    String secondFirst = fee.charAt(1) + "";
                    if (secondFirst.equals("0")) {
                        et_receivedFee.setText(fee.substring(0, 1));
                    }
                }
                // Reformats with commas only when the comma-free text differs from
                // StringUtils.lastInputWithoutComma, a shared static value. Because setText fires
                // this watcher again, this comparison is what lets a pass end without another
                // setText.
                String touzi_edString = et_receivedFee.getText().toString().trim().replaceAll(",", "");
                if (!StringUtils.lastInputWithoutComma.equals(touzi_edString)) {
                    et_receivedFee.setText(StringUtils.addComma(et_receivedFee.getText().toString().trim().replaceAll(",", ""), et_receivedFee));
                    et_receivedFee.setSelection(StringUtils.addComma(et_receivedFee.getText().toString().trim().replaceAll(",", ""), et_receivedFee).length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard drives the plan hint: showing it opens the popup, hiding it closes the
        // popup, and finishing moves on to the date picker (no mode) or to the method picker (if
        // no method is set).
        et_receivedFee.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onShow(int height) {
                showInfomInput();
            }

            @Override
            public void onHide() {
                if (mPopView != null) {
                    mPopView.dismiss();
                }
            }

            @Override
            public void onFinish() {
                try {
                    if (StringUtils.isEmpty(actionDo)) {
                        showDatePicker();
                    } else {
                        if (StringUtils.isEmpty(tv_method.getText().toString())) {
                            doMethodSelect();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Only warns while typing; submitData is what refuses a remark over
        // Config.ARRIVAL_RECORD_REMARK_MAX_LENGTH.
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.length() > Config.ARRIVAL_RECORD_REMARK_MAX_LENGTH) {
                    toastOverLength();
                }
            }
        });

        // Clears focus and the keyboard before opening the picker; a user who is not logged in
        // sees the login window first, and its callback then opens the picker.
        llContractName.setOnClickListener(v -> {
            et_receivedFee.clearFocus();
            tv_contract_name.requestFocusFromTouch();
            hideSoftInput();
            if (!AppContext.getInstance().isAlreadyLogin()) {
                AppContext.getInstance().showLoginWindow(getActivity(), v1 -> starContractSelect());
                return;
            }
            starContractSelect();

        });


    }

    /**
     * Opens the contract list with the current day and the selected guid from the name's tag; the
     * choice comes back under REQ_SELECT_CONTRACT.
     */
    private void starContractSelect() {
        Intent intent = new Intent(getActivity(), ContractActivity.class);
        intent.setAction("ACTION_ADD");
        intent.putExtra("DATE_DAY", operateTime);
        intent.putExtra("DATA_ID", StringUtils.toString(tv_contract_name.getTag()));
        startActivityForResult(intent, REQ_SELECT_CONTRACT);
    }


    /**
     * 日期选择器
     */
    private void showDatePicker() {
        // Limits the pick to dates from minDate through today. For contracts of type 1, minDate
        // moves back one payment cycle from the deal time: one month for monthly, three for
        // quarterly, six for half-yearly and one year for yearly, so a quarterly contract can
        // record receipts up to three months before its deal time.
        hideSoftInput();
        DateSelectPicker dateSelectPicker = new DateSelectPicker(getActivity());
        dateSelectPicker.setSelectedDate(selectedDate);
        if (contract != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(CalendarUtils.getDay(dealTime));
            calendar.add(Calendar.MONTH, -1);
            minDate = calendar.getTime();
        } else {
            minDate = CalendarUtils.getDay(dealTime);
        }

        minDate = CalendarUtils.getDay(dealTime);

        Logger.e("minDate", "---" + minDate);
        Logger.e("maxDate", "---" + new Date());
        if (contract != null && contract.getContractType() == 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(CalendarUtils.getDay(dealTime));
            int cycType = contract.getCycleType();
            if (cycType == CycyeType.CYCLETYPE_MONTHLY.getValue()) {   //月付
                calendar.add(Calendar.MONTH, -1);
                Logger.e("minDate", "月付" + minDate);
            } else if (cycType == CycyeType.CYCLETYPE_QUARTER.getValue()) {  //季付
                calendar.add(Calendar.MONTH, -3);
                Logger.e("minDate", "季付" + minDate);

            } else if (cycType == CycyeType.CYCLETYPE_HALFYEAR.getValue()) {//半年付
                calendar.add(Calendar.MONTH, -6);
                Logger.e("minDate", "半年付" + minDate);
            } else if (cycType == CycyeType.CYCLETYPE_YEAR.getValue()) {//年付
                calendar.add(Calendar.YEAR, -1);
                Logger.e("minDate", "年付" + minDate);
            }
            minDate = calendar.getTime();
            Logger.e("minDate", "怎么付的" + minDate);
        }
        // Stores the pick, shows it as yyyy-MM-dd, and opens the method picker if none is set,
        // continuing the fee, date, method order.
        dateSelectPicker.show((date, v) -> {
            selectedDate = date;

            tv_time.setText(CalendarUtils.getDayStr(date, "yyyy-MM-dd"));
            if (StringUtils.isEmpty(tv_method.getText().toString())) {
                doMethodSelect();
            }
        }, minDate, new Date(), "请选择收款时间");
    }

    /**
     * 收款方式选择器
     */
    private void showMethodPicker() {
        // Builds the option labels from each method's toString, preselects the index in the tag
        // (falling back to 0 when the tag is -1 or out of range), and saves the chosen index back
        // into the tag.
        hideSoftInput();
        if (receiveWayses == null || receiveWayses.isEmpty()) {
            ToastUtils.toast("收款方式数据未加载，请稍后重试");
            return;
        }
        ArrayList<String> datas = new ArrayList<>();
        for (int i = 0; i < receiveWayses.size(); i++) {
            datas.add(receiveWayses.get(i).toString());
        }
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // The bounds check keeps an unexpected index from the picker from landing in the
                // tag.
                if (option1 >= 0 && option1 < datas.size()) {
                    tv_method.setText(datas.get(option1));
                    tv_method.setTag(option1);
                } else {
                    ToastUtils.toast("选择数据异常，请重新选择");
                }
            }
        }).setTitleText("请选择收款方式").build();

        int defaultIndex = 0;
        int index = StringUtils.toInt(tv_method.getTag());
        if (index >= 0 && index < datas.size()) {
            defaultIndex = index;
        }
        optionsPickerView.setSelectOptions(defaultIndex);
        optionsPickerView.setPicker(datas);
        optionsPickerView.show();
    }

    /**
     * Validates the form in a fixed order (login, contract, fee present and non-zero, fee within
     * the limit, date not after today, method) and stops at the first failure with a toast. For a
     * new record it also creates the receiver before the fee checks, so it exists even when a
     * later check fails. It returns true only after saving the chosen method to "PAY_METHOD".
     */
    public boolean checkBeforeSubmit() {

        if (!AppContext.getInstance().isAlreadyLogin()) {
            AppContext.getInstance().showLoginWindow(getActivity(), null);
            return false;
        }

        // Reads the contract from the name's tag rather than the field, so the latest pick from
        // the contract list wins.
        contractUUID = StringUtils.toString(tv_contract_name.getTag());


        if (StringUtils.isEmpty(tv_contract_name.getText()) || StringUtils.isEmpty(contractUUID)) {
            ToastUtils.toast(R.string.tip_select_contract);
            return false;
        }
        if (contract == null) {
            ToastUtils.toast(R.string.data_is_empty);
            return false;
        }
        // A new receiver is created only while none exists, stamped with the logged-in user's id
        // as owner and operator and with the current time; repeated submits reuse it.
        if (!"ACTION_EDIT".equals(actionDo) && receiver == null) {
            receiver = new Receiver();
            receiver.setContract(contract);
            receiver.setUserID(AppContext.getInstance().getLoginUser().getLoginUserId());
            receiver.setOpUserID(AppContext.getInstance().getLoginUser().getLoginUserId());
            receiver.setCreateTime(CalendarUtils.getTime());
            receiver.setLastModifyTime(CalendarUtils.getTime());
        }
        if (!"ACTION_EDIT".equals(actionDo)) {
            receiver.setContract(contract);
        }
        double receivedFee;
        if (StringUtils.isEmpty(et_receivedFee.getText())) {
            et_receivedFee.requestFocus();
            ToastUtils.toast(R.string.tip_input_receivedFee);
            return false;
        }
        // Removes the commas before parsing, so "1,234.50" becomes 1234.5; a value of 0 is
        // refused.
        receivedFee = StringUtils.toDouble(et_receivedFee.getText().toString().trim().replaceAll(",", ""));
        if (receivedFee == 0) {
            ToastUtils.toast(R.string.tip_input_receivedFee_illegal);
            et_receivedFee.setSelection(et_receivedFee.getText().toString().length());
            return false;
        }
        // When editing, the record's current fee counts toward the limit: a contract fee of 10000
        // with 7000 received and an old record fee of 2000 allows up to 5000.
        if ("ACTION_EDIT".equals(actionDo)) {
            double feeReceived = receiver.getFee();
            if (receivedFee > contract.getFee() - contract.getReceivedFee() + feeReceived) {
                ToastUtils.toast(getResources().getString(R.string.tip_input_received_error));
                et_receivedFee.requestFocus();
                return false;
            }
        } else {
            // New records are capped at toReceivedMoney; if showToReceived never ran, that value
            // is 0 and any positive fee is refused.
            if (receivedFee > toReceivedMoney) {
                ToastUtils.toast(getResources().getString(R.string.tip_input_received_error));
                et_receivedFee.requestFocus();
                return false;
            }
        }

        if (StringUtils.isEmpty(tv_time.getText())) {
            ToastUtils.toast(R.string.tip_select_receivedTime);
            return false;
        }
        // Compares year, then month, then day of month in local time, so any time today passes and
        // any later day fails.
        Date receiverDay = CalendarUtils.getDay(tv_time.getText().toString());
        Date currentDay = new Date();
        if ((receiverDay.getYear() > currentDay.getYear()) || (receiverDay.getYear() == currentDay.getYear() && receiverDay.getMonth() > currentDay.getMonth()) || (receiverDay.getYear() == currentDay.getYear() && receiverDay.getMonth() == currentDay.getMonth() && receiverDay.getDate() > currentDay.getDate())) {
            ToastUtils.toast("收款时间不能超过今天，请重新选择");
            return false;
        }
        // Refuses an empty method or tag -1; an index outside the list is refused below as well.
        int index = StringUtils.toInt(tv_method.getTag());
        if (StringUtils.isEmpty(tv_method.getText()) || index == -1) {
            ToastUtils.toast(R.string.tip_select_receivedMethod);
            return false;
        }
        if (index >= 0 && index < receiveWayses.size()) {
            Storage.saveInt("PAY_METHOD", receiveWayses.get(index).getValue());
            return true;
        }
        ToastUtils.toast("收款方式数据异常，请重新选择");
        return false;
    }

    /**
     * Adds the photo only when one was picked in this session, setting the file name and absolute
     * path on both a new FileEntity and the receiver; otherwise the receiver's existing file data
     * stays as it is.
     */
    private void updateFileEntity(Receiver receiver) {
        if (receiver == null) {
            return;
        }

        if (isFileExist()) {
            FileEntity entity = new FileEntity();
            String name = afterCroppedFile.getName();
            String path = afterCroppedFile.getAbsolutePath();


            entity.setFileName(name);
            entity.setFilePath(path);
            receiver.setFileEntity(entity);
            receiver.setFileName(name);
            receiver.setPhotoPath(path);
        }
    }

    private void toastOverLength() {
        ToastUtils.toast("记到账备注不能超过" + Config.ARRIVAL_RECORD_REMARK_MAX_LENGTH + "个字");
    }

    /**
     * Copies the form into the receiver and hands it to presenter.saveData. An over-long remark
     * stops the save with a toast, and an empty remark leaves the receiver's remark unchanged. The
     * fee is stored with commas removed.
     */
    private void submitData(Receiver receiver) {
        rl_info.setVisibility(View.VISIBLE);
        String remark = et_remark.getText().toString();
        if (StringUtils.isNotEmpty(remark)) {
            if (remark.length() > Config.ARRIVAL_RECORD_REMARK_MAX_LENGTH) {
                toastOverLength();
                return;
            } else {
                receiver.setRemark(remark);
            }

        }
        String fee = StringUtils.removeComma(et_receivedFee.getText());
        int index = StringUtils.toInt(tv_method.getTag());
        if (index >= 0 && index < receiveWayses.size()) {
            receiver.setReceiveWay(receiveWayses.get(index));
            receiver.setFee(StringUtils.toDouble(fee));
            receiver.setReceiveTime(tv_time.getText().toString());
            receiver.setReceiveNumber(et_billNumber.getText().toString());

            mPresenter.saveData(receiver);
            return;
        }
        ToastUtils.toast("收款方式数据异常，请重新选择收款方式");
    }

    /**
     * Resets the form after a save, including the contract tag, so checkBeforeSubmit would again
     * require a contract.
     */
    private void clearInfo() {
        rl_info.setVisibility(View.GONE);
        tv_contract_name.setText("");
        tv_contract_name.setTag("");
        et_receivedFee.setText("");
        tv_time.setText("");
        tv_method.setText("");
        et_billNumber.setText("");
        et_remark.setText("");
        tv_total.setText("");
        tv_toreceived.setText("");
        btnRemove.setVisibility(View.GONE);}

    @Override
    public void showFail(String msg) {}

    /**
     * After a save: starts a sync, signals that data changed, clears the form, then reloads the
     * contract from storage to see whether this receipt finished it. A finished contract gets a
     * dialog, and closing it leads to the detail page; otherwise a toast is shown and the screen
     * closes. Listeners of ReceiverDetailEvent are then sent MSG_WHAT_RECEIVER_UPDATE with the
     * receiver.
     */
    @Override
    public void saveSuccess() {
        //同步数据
        AppContext.getInstance().startSync();
        GlobalEventBus.sendHasModifyData();
        clearInfo();
        if ("ACTION_EDIT".equals(actionDo)) {
            if (receiver != null && contract != null) {
                contractUUID = contract.getGuid();
            }
        } else {
            if (contract != null) {
                contractUUID = contract.getGuid();
            }
        }
        // Loads the contract again, because the contract in memory still holds its status from
        // before the save.
        Contract reloadedContract = ContractDataSource.getInstance(getActivity()).loadDetail(contractUUID);
        if (reloadedContract != null && reloadedContract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
            MaterialDialog3 materialDialog = new MaterialDialog3(getActivity());
            materialDialog.setCanceledOnTouchOutside(true);
            materialDialog.setType(1);
            materialDialog.show();
            materialDialog.setOnDismissListener(dialog -> {
                dialog.dismiss();
                if ("ACTION_EDIT".equals(actionDo)) {
                    GlobalEventBus.sendMessage(1, ContractEvent.class.getName());
                    startDetail(contractUUID);
                    getActivity().finish();
                } else {
                    successSavedResult(true);
                }
            });
        } else {
            ToastUtils.toast(getResources().getString(R.string.tip_success));
            if ("ACTION_EDIT".equals(actionDo)) {
                GlobalEventBus.sendMessage(1, ContractEvent.class.getName());
                getActivity().finish();
            } else {
                successSavedResult(false);
            }
        }
        Message msg = new Message();
        msg.what = IntentConfig.MSG_WHAT_RECEIVER_UPDATE;
        msg.obj = receiver;
        GlobalEventBus.sendMessage(msg, ReceiverDetailEvent.class.getName());

    }

    /**
     * status tells whether the contract is now finished. With a known contract it sends
     * ContractEvent code 3 with the guid, opens the detail page and closes. Without one it sends
     * code 1 to refresh the list, clears the form, opens the detail page only when finished, and
     * closes only when a mode was given.
     */
    private void successSavedResult(boolean status) {

        if (contract == null || StringUtils.isEmpty(contractUUID)) {

            //1页面刷新合同列表
            GlobalEventBus.sendMessage(1, ContractEvent.class.getName());
            //2清空数据
            clearInfo();
            if (status) {
                startDetail(contractUUID);
            }
            //返回
            if (StringUtils.isNotEmpty(actionDo)) {
                getActivity().finish();
            }
        } else {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = contractUUID;
            GlobalEventBus.sendMessage(msg, ContractEvent.class.getName());
            startDetail(contractUUID);
            getActivity().finish();
        }
    }

    /**
     * Opens the contract detail page and also finishes the host activity.
     */
    private void startDetail(String uuid) {
        HaoUiUtil.goContractDetail(getMActivity(), uuid);
        getActivity().finish();
    }

    @Override
    public void saveFail() {
        ToastUtils.toast(R.string.tip_fail);
    }

    @Override
    public void saveNoContract() {
        ToastUtils.toast("合同数据为空，不能保存");
    }

    /**
     * Called when the presenter refuses the fee as over the limit; focus returns to the fee field
     * so it can be corrected.
     */
    @Override
    public void saveNotLimitFee() {
        ToastUtils.toast(R.string.tip_input_received_error);
        et_receivedFee.requestFocus();
    }

    @Override
    public void setPresenter(RecordInAccountContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Stores the totals from the presenter for the limit checks and displays them; when a
     * per-installment amount is positive, it is added after the open amount with the "/期" suffix.
     */
    @Override
    public void showToReceived(double totalFee, double toReceived, double moneyPlan) {
        this.toReceivedMoney = toReceived;
        this.totalMoney = totalFee;
        tv_total.setText("合同总额：" + StringUtils.insertComma(totalFee + "", 2));
        tv_toreceived.setText("当前待收款：" + StringUtils.insertComma(toReceived + "", 2));
        if (moneyPlan > 0) {
            tv_toreceived.setText(tv_toreceived.getText().toString() + " （" + StringUtils.insertComma(moneyPlan + "", 2) + "/期）");
        }

    }

    /**
     * A crop error shows its message and stops. Other non-OK results still go through the switch,
     * so a cancelled contract pick relies on its null data check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == UCrop.RESULT_ERROR) {

                Throwable cropError = UCrop.getError(data);
                Logger.e(cropError.toString());
                ToastUtils.toast(cropError.toString());
                return;
            }
        }

        switch (requestCode) {
            // 裁剪返回
            case UCrop.REQUEST_CROP:
                // The crop result relies on afterCroppedFile being set earlier by the album or
                // camera case. A missing or zero-length file is rejected and forgotten.
                if (afterCroppedFile == null || afterCroppedFile.length() == 0) {
                    afterCroppedFile = null;
                    ToastUtils.toast(getString(R.string.FAIL_EDIT_PICTURE));
                    return;
                }
                String afterCroppedPath = afterCroppedFile.getAbsolutePath();
                showPhoto(afterCroppedPath);
                hideSoftInput();

                // 保存图片到数据库
                ImageUtil.updateFilesDb(afterCroppedPath);

                break;
            // Album and camera results only store the file; it is shown later, when the crop
            // result confirms it is non-empty.
            case ImageUtil.REQUEST_CODE_ALBUM:
                afterCroppedFile = ImageUtil.handleAlbumResult(getMActivity(), data);
                break;
            case ImageUtil.REQUEST_CODE_CAMERA:
                afterCroppedFile = ImageUtil.handleCameraResult(getMActivity(), data);

                break;
            // Takes the picked contract's id, name and day from the extras, loads the contract,
            // shows the info block and asks the presenter for the open amount.
            case REQ_SELECT_CONTRACT:
                if (data == null) return;
                contractUUID = data.getStringExtra("DATA_ID");
                tv_contract_name.setTag(contractUUID);
                tv_contract_name.setText(data.getStringExtra("DATA_TEXT"));
                dealTime = data.getStringExtra("DATE_DAY");
                contract = ContractDataSource.getInstance(getActivity()).loadOnlyDetail(contractUUID);
                rl_info.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(contractUUID)) {
                    mPresenter.getToReceived(contractUUID);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_in_account;
    }

    /**
     * Progress goes to the host activity's dialog; the message arguments are ignored.
     */
    @Override
    public void startProgress(String... msg) {
        getMyActivity().showProgress();
    }

    @Override
    public void stopProgress() {
        getMyActivity().dismissProgress();
    }

    /**
     * After a delete: starts a sync, tells ContractEvent listeners code -1 with the contract guid
     * (or code 1 when the receiver or contract is missing), sends MSG_WHAT_RECEIVER_DELETE with
     * the receiver guid, and closes the screen.
     */
    @Override
    public void deleteSuccess() {
        //同步数据
        AppContext.getInstance().startSync();
        Message msg = new Message();
        msg.what = 1;
        if (receiver != null && contract != null) {
            msg.what = -1;
            msg.obj = contract.getGuid();
        }
        GlobalEventBus.sendMessage(msg, ContractEvent.class.getName());
        ToastUtils.toast("删除成功");
        msg.what = IntentConfig.MSG_WHAT_RECEIVER_DELETE;
        msg.obj = receiver.getGuid();
        GlobalEventBus.sendMessage(msg, ReceiverDetailEvent.class.getName());
        getActivity().finish();
    }

    /**
     * Unbinds the views and destroys the presenter together with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mPresenter.destroy();
    }


    /**
     * Opens the album or camera choice; the results arrive in onActivityResult under ImageUtil's
     * request codes.
     */
    @OnClick(R.id.rl_add)
    public void doAddPhoto() {
        ImageUtil.generatePictureActionSheetDialog(getMActivity());
    }

    /**
     * Passes permission results on to PermissionUtil with the host activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.handlePermissionsResult(getMActivity(), requestCode, grantResults);
    }


    /**
     * After confirmation, hides the photo and forgets the picked file, and also clears the
     * receiver's photo path, file entity, file name and relationships, so a later save drops the
     * attachment.
     */
    @OnClick(R.id.ivbtn_remove_empty)
    public void onRemoveClicked() {
        UIHelper.showConfirm(getActivity(), getString(R.string.DELETE_CONFIRM), () -> {
            iv_photo.setVisibility(View.GONE);
            iv_photo.setImageResource(0);
            iv_select.setVisibility(View.VISIBLE);
            btnRemove.setVisibility(View.GONE);
            afterCroppedFile = null;
            if (receiver != null) {
                receiver.setPhotoPath(null);
                receiver.setFileEntity(null);
                receiver.setFileName(null);
                receiver.setFileRelationships(null);
            }

        });
    }

    /**
     * The photo is attached before submitData so that saveData receives it; focus then moves to
     * the button, away from the form fields.
     */
    private void doSubmit() {
        updateFileEntity(receiver);
        submitData(receiver);
        btn_submit.requestFocusFromTouch();
    }

    /**
     * Ignores rapid repeat taps and invalid forms; edits need a confirmation before saving, new
     * records save at once.
     */
    @OnClick(R.id.btn_submit)
    public void onSubmitClicked() {
        if (MultiClickUtils.isFastClick()) {
            return;
        }
        if (!checkBeforeSubmit()) {
            return;
        }
        if ("ACTION_EDIT".equals(actionDo)) {
            UIHelper.showConfirm(getActivity(), "是否确认修改该到账记录？", () -> doSubmit());
        } else {
            doSubmit();
        }
    }


}
