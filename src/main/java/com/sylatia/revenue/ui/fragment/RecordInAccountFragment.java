/*
 * Runs a form that records one payment received against a contract: amount, date, payment method,
 * bill number, remark and an optional photo. initView reads the arguments and picks a mode from
 * ACTION_DO: editing an existing Receiver, adding one on a given day, or recording against a
 * contract passed in. The presenter reports the contract's total and amount still due through
 * showToReceived. submitClick validates the form and builds the Receiver, and the presenter
 * answers with saveSuccess, saveFail and the other callbacks. The photo goes from camera or album
 * into a crop screen, and the cropped file ends up in mPhoto. Fields such as contract, receiver,
 * actionDo and toReceivedMoney are shared by these steps.
 */
package com.sylatia.revenue.ui.fragment;

import android.Manifest;
import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.MPopView;
import com.sylatia.haoxilib.ui.pickerview.OptionsPickerView;
import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.FileUtils;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.ActivityHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.ContractEvent;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.contract.ipv.RecordInAccountContract;
import com.sylatia.revenue.contract.presenter.BasePresenter;
import com.sylatia.revenue.contract.presenter.RecordInAccountPresenter;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ReceiverPlanDataSource;
import com.sylatia.revenue.data.remote.FileDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.interfaces.OnTextChangeListener;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.net.RxUtils;
import com.sylatia.revenue.ui.album.HuImage;
import com.sylatia.revenue.ui.base.AppBaseFragment;
import com.sylatia.revenue.ui.contracts.ContractActivity;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.CompressImageUtil;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.MultiClickUtils;
import com.sylatia.revenue.utils.PermissionUtil;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.ActionSheetDialog;
import com.sylatia.revenue.widget.MaterialDialog3;
import com.sylatia.revenue.widget.keyboard.SecretEditText;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.soundcloud.android.crop.Crop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * The presenter is created in initView and released in onDestroyView; every presenter call in
 * between relies on it.
 */
public class RecordInAccountFragment extends AppBaseFragment
        implements RecordInAccountContract.View {

    /**
     * Request code for the contract picker; onActivityResult matches it to read the chosen
     * contract back.
     */
    public final static int REQ_SELECT_CONTRACT = 101;

    /**
     * Guid of the contract the record belongs to. submitClick overwrites it from
     * tv_contract_name's tag, so the tag is the real source of truth.
     */
    private String contractId;
    /**
     * Used as the base date for the earliest date the date picker allows.
     */
    private String dealTime;
    /**
     * Empty or null for the contract-passed-in mode, "ACTION_ADD" or "ACTION_EDIT". Most later
     * branches (next-step hints, validation, what happens after save) depend on it.
     */
    private String actionDo;
    private String endTime;
    /**
     * Only set in ACTION_ADD mode; it is shown as the receive date and forwarded to the contract
     * picker.
     */
    private String operateTime;

    /**
     * In edit mode contract and receiver both come from the arguments. Otherwise receiver stays
     * null and contract may be replaced by the contract picker's result.
     */
    private Contract contract;
    private Receiver receiver;

    /**
     * The amount hint popup. It is dismissed before a new one is shown, on every fee keystroke and
     * when the keyboard hides.
     */
    private MPopView mPopView;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.ivbtn_left)
    View ivbtn_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;
    @BindView(R.id.tv_contract_name)
    TextView tv_contract_name;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.et_receivedFee)
    SecretEditText et_receivedFee;
    @BindView(R.id.tv_receivedFee)
    TextView tv_receivedFee;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_method)
    TextView tv_method;
    @BindView(R.id.tv_billNumber)
    TextView tv_billNumber;
    @BindView(R.id.et_billNumber)
    EditText et_billNumber;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_toreceived)
    TextView tv_toreceived;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ivbtn_remove_empty)
    ImageButton btnRemove;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    /**
     * Upper limit on the amount for new records. It comes from showToReceived, or in edit mode
     * from setEditData as fee minus received fee.
     */
    private double toReceivedMoney;
    private double totalMoney;//合同总款项

    /**
     * Opens a sheet with camera and album choices. Each choice first checks its own permissions,
     * and the pick ends in operateCameraImage.
     */
    @OnClick(R.id.rl_add)
    public void doAddPhoto() {
        ActionSheetDialog.create(getMActivity(),mPhoto, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.layout_camera) {
                    requestCameraPermission();
                } else if (v.getId() == R.id.layout_lib) {
                    requestFilePermission();
                }
            }
        },null).show();
    }
    @BindView(R.id.ll_contract_name)
    LinearLayout llContractName;
    @BindView(R.id.ll_received_fee)
    LinearLayout llReceivedFee;
    @BindView(R.id.ll_receive_time)
    LinearLayout getLlReceivedTime;
    @BindView(R.id.ll_receive_method)
    LinearLayout llReceiveMethod;
    @BindView(R.id.ll_bill_number)
    LinearLayout llBillNumber;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    /**
     * Moves focus off the input fields before the picker opens, so the fee field's keyboard and
     * popup are not left up behind it.
     */
    @OnClick(R.id.ll_receive_time)
    public void doTimeSelect() {
        tv_time.requestFocusFromTouch();
        showDatePicker();
    }

    /**
     * Same focus handling as doTimeSelect, then the method picker.
     */
    @OnClick(R.id.ll_receive_method)
    public void doMethodSelect() {
        tv_method.requestFocusFromTouch();
        showMethodPicker();
    }

    /**
     * Focuses the fee field with the cursor at the end, so tapping anywhere on the row continues
     * typing after the current amount.
     */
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
     * Offers a suggested amount above the fee field. The amount is the first receiver plan's money
     * minus its received fee, capped at toReceivedMoney. Example: plan money 3000, received 1000
     * and 1500 still due on the contract gives 2000, capped to 1500. No popup appears when there
     * is no plan or the result is 0 or less.
     */
    private void showInfomInput() {
        // Only one popup may exist at a time; keyboard show events can call this repeatedly.
        if (mPopView != null) {
            mPopView.dismiss();
        }
        View view = getMActivity().getLayoutInflater().inflate(R.layout.layout_input_inform, null);
        TextView tv_inform = (TextView) view.findViewById(R.id.tv_inform);
        double inputFee = 0;
        // findFirst is asked for the plan by contractId, so in add mode before a contract is
        // chosen the lookup uses whatever contractId currently holds.
        ReceiverPlanBean bean = ReceiverPlanDataSource.getInstance(getMActivity()).findFirst(contractId);
        if (bean != null) {
            inputFee = ArithUtil.sub(bean.getMoney(), bean.getFeeReceived());
        }
        if (inputFee > 0) {
            if (inputFee > toReceivedMoney) {
                inputFee = toReceivedMoney;
            }
            tv_inform.setText(StringUtils.insertComma("" + inputFee, 2));
            mPopView = new MPopView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopView.setAnimationStyle(R.style.anim_popup_info);
            mPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    UIHelper.removeWindowAlpha(getMActivity());
                }
            });
            // Anchors the popup under the fee field, shifted right to 200dp short of the screen
            // width and lifted 78dp so it sits over the field.
            mPopView.showAsDropDown(et_receivedFee, AppContext.screenWidth - DisplayUtil.dip2px(getMActivity(), 200), -DisplayUtil.dip2px(getMActivity(), 78));
            // Final copy so the click listener can use the capped amount.
            final double fee = inputFee;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the hint fills in the amount and moves straight to the next empty
                    // step.
                    mPopView.dismiss();
                    et_receivedFee.setText(StringUtils.toDecimal2String(fee));
                    et_receivedFee.clearFocus();
                    tv_time.requestFocusFromTouch();
                    // Same next-step rule as the keyboard's onFinish: with no ACTION_DO the date
                    // picker opens; otherwise the method picker opens only if no method is shown
                    // yet.
                    try {
                        if (TextUtils.isEmpty(actionDo)) {
                            showDatePicker();
                        } else {
                            if (TextUtils.isEmpty(tv_method.getText().toString())) {
                                doMethodSelect();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

        }

    }

    /**
     * Created in initView; setPresenter can replace it if the presenter registers itself.
     */
    private RecordInAccountContract.Presenter mPresenter;
    /**
     * The position in this list, not the method's value, is what tv_method's tag stores and
     * submitClick reads back.
     */
    private List<ReceiveWays> receiveWayses = new ArrayList<>();
    /**
     * Starts as today and follows the last date picked, so the picker reopens on it.
     */
    private Date selectedDate = new Date();
    private Date minDate = null;

    private Unbinder unbinder;

    /**
     * Binding must come first, because every view field used below is null until ButterKnife.bind
     * runs.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // The static is gone when the process was killed while the camera ran.
        if (savedInstanceState != null) {
            TEMP_IMAGE_PATH = savedInstanceState.getString("TEMP_IMAGE_PATH");
        }
        // The presenter is created before any branch below calls getToReceived on it.
        mPresenter = new RecordInAccountPresenter(this);
        tv_title.setText(R.string.title_inaccount);
        // Sentinels read by submitClick: an empty contract tag means no contract and a method tag
        // of -1 means no method.
        tv_contract_name.setTag("");
        tv_method.setTag(-1);
        receiveWayses.clear();
        receiveWayses.addAll(ReceiveWays.generateReceiveWays());

        ivbtn_left.setVisibility(View.GONE);
        ivbtn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                getMyActivity().finish();
            }
        });
        fake_status_bar.setVisibility(View.GONE);

        // Defaults the receive date to today; the ACTION_ADD and edit branches below overwrite it.
        tv_time.setText(CalendarUtils.getTime("yyyy-MM-dd"));

        // Preselects the method saved by the last successful submit. If no method's value matches,
        // the tag stays -1 and the text stays empty.
        int preMethod = Storage.getInt("PAY_METHOD");
        for (int i = 0; i < receiveWayses.size(); i++) {
            if (receiveWayses.get(i).getValue() == preMethod) {
                tv_method.setTag(i);
                tv_method.setText(receiveWayses.get(i).getName());
                break;
            }
        }
        mProgressBar.setVisibility(View.GONE);
        // Without arguments none of the mode branches run, and the form starts empty with only
        // today's date and any remembered method.
        if (getArguments() != null) {
            actionDo = getArguments().getString("ACTION_DO");
            if (!TextUtils.isEmpty(actionDo)) {
                fake_status_bar.setVisibility(View.GONE);
            }
            Bundle bundle = getArguments();
            if (bundle != null){
                contractId = bundle.getString("KEY_CONTRACT_UUID");
            }
            // Loaded before the mode branches because the edit and default branches both read it.
            contract = ContractDataSource.getInstance(AppContext.getInstance()).loadDetail(contractId);
            // Edit mode: setEditData fills the form from the Receiver passed in, and the submit
            // button reads as save.
            if ("ACTION_EDIT".equals(actionDo)) {//编辑
                tv_title.setText("到帐编辑");
                iv_right.setVisibility(View.GONE);
                ivbtn_left.setVisibility(View.VISIBLE);
                btn_submit.setText(getResources().getString(R.string.btn_save));
                receiver = (Receiver) getArguments().getSerializable("DATA_RECEIVER");
                setEditData();
            } else if ("ACTION_ADD".equals(actionDo)) {
                ivbtn_left.setVisibility(View.VISIBLE);
                operateTime = getArguments().getString("DATA_TO_DAY");
                tv_time.setText(operateTime);
            } else {
                rl_info.setVisibility(View.VISIBLE);
                if (contract != null) {
                    contractId = contract.getGuid();
                    dealTime = contract.getDealTime();
                    endTime = contract.getEndTime();
                    tv_contract_name.setText(contract.getName());
                    tv_contract_name.setTag(contract.getGuid());
                    mPresenter.getToReceived(contractId);
                    if (!TextUtils.isEmpty(contract.getGuid())) {
                        tv_contract_name.setEnabled(false);
                        ivbtn_left.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
        // Watchers are added only after the edit data has been written into the fields, so that
        // prefilled text does not trigger the popup dismissal or the fee reformatting.
        addEvent();
    }

    /**
     * Edit mode only; it does nothing without a receiver. It hides the TextViews that addEvent
     * pairs with the fee, bill and remark fields, because those fields start filled here.
     */
    private void setEditData() {
        if (receiver != null) {
            tv_receivedFee.setVisibility(View.GONE);
            tv_billNumber.setVisibility(View.GONE);
            tv_remark.setVisibility(View.GONE);
            if (contract != null) {
                rl_info.setVisibility(View.VISIBLE);
                dealTime = contract.getDealTime();
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setText("删除");
                btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches delete the same record and differ only in the confirmation
                        // text. A finished contract gets a stronger warning that it has already
                        // been paid in full.
                        if(receiver != null && contract.getStatus() == ContractStatus.HASFINISHED.getValue()){
                            // 已完结的合同删除到账记录时额外提示
                            UIHelper.showConfirm(getMActivity(), "该合同已经现金收讫，请谨慎删除该到账记录", new UIHelper.onSureClickListener() {
                                @Override
                                public void onSureClick() {
                                    mPresenter.delete(receiver.getGuid(),contract.getGuid());
                                }
                            });
                        }else {
                            UIHelper.showConfirm(getMActivity(), "是否确定删除？", new UIHelper.onSureClickListener() {
                                @Override
                                public void onSureClick() {
                                    mPresenter.delete(receiver.getGuid(),contract.getGuid());
                                }
                            });
                        }

                    }
                });
                tv_contract_name.setTextColor(getResources().getColor(R.color.text_color));
                tv_contract_name.setText(contract.getName());
                tv_contract_name.setTag(contract.getGuid());
                tv_contract_name.setEnabled(false);
                tv_total.setText("合同总额：" + StringUtils.insertComma("" + contract.getFee(), 2));
                double toreceived = 0;
                if (contract != null) {
                    // Amount still due, including this record's own fee. Example: fee 10000 and
                    // received 6000 gives 4000. submitClick adds the record's previous fee back
                    // before checking.
                    toreceived = ArithUtil.sub(contract.getFee(), contract.getReceivedFee());
                    toReceivedMoney = toreceived;
                }
                tv_toreceived.setText("当前待收款：" + StringUtils.insertComma("" + toreceived, 2));
            }
            // The stored fee is formatted to two decimals, commas are stripped, and addComma
            // re-applies its own grouping for this field.
            et_receivedFee.setText(StringUtils.addComma(StringUtils.toFloat2String(receiver.getFee()).toString().trim().replaceAll(",", ""), et_receivedFee));
            et_receivedFee.setSelection(et_receivedFee.getText().toString().length());
            // The picker starts on the record's date rather than today.
            selectedDate = CalendarUtils.getDay(receiver.getReceiveTime());
            tv_time.setText(receiver.getReceiveTime());
            tv_method.setText(receiver.getReceiveWay().getName());
            // The tag must hold this method's index in receiveWayses, or submitClick would save a
            // different method; matching is by value because the Receiver carries its own
            // ReceiveWays instance.
            for (int i = 0; i < receiveWayses.size(); i++) {
                if (receiveWayses.get(i).getValue() == receiver.getReceiveWay().getValue()) {
                    tv_method.setTag(i);
                    break;
                }
            }
            et_billNumber.setText(receiver.getReceiveNumber());
            et_remark.setText(receiver.getExtra());
            showPhoto();
        }
    }

    /**
     * Shows the record's stored photo from local storage through ImageLoader and reveals the
     * remove button; it does nothing when there is no file entity or no path.
     */
    private void showPhoto(){
        if(receiver.getFileEntity() != null){
            FileEntity fileEntity = receiver.getFileEntity();
            String filePath = fileEntity.getFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                mProgressBar.setVisibility(View.VISIBLE);
                // 从本地存储加载图片
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(FileUtils.getFilePath(AppContext.getInstance(), filePath)), iv_photo);
                mProgressBar.setVisibility(View.GONE);
                btnRemove.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_in_account;
    }

    /**
     * Sets up the fee formatting, the keyboard hints, the remark length warning, the contract row
     * and the submit button. It must run after the views are bound and filled.
     */
    private void addEvent() {
        // The EditText and TextView arrays are paired by position, so their orders must match.
        OnTextChangeListener.addTextChangedListener(new EditText[]{et_receivedFee, et_billNumber, et_remark}, new TextView[]{tv_receivedFee, tv_billNumber, tv_remark});
        et_receivedFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mPopView != null) {
                    mPopView.dismiss();
                }
                // Keeps at most two decimal places and collapses a leading double zero, before the
                // comma formatting below.
                String feeText = s.toString();
                // Example: "12.345" has its dot at index 2, substring(2) is ".345" with length 4 >
                // 3, so the text becomes substring(0, 5) = "12.34".
                if (feeText.contains(".")) {
                    int index = feeText.indexOf(".");
                    if (feeText.substring(index).length() > 3) {
                        et_receivedFee.setText(feeText.substring(0, index + 3));
                        et_receivedFee.setSelection(start);
                    }
                } else {
                    // Example: "007" starts with two zeros and is cut to "0"; "05" is left alone
                    // because its second character is not "0".
                    if (feeText.indexOf("0") == 0 && feeText.length() > 1) {
                        if (("" + feeText.charAt(1)).equals("0")) {
                            et_receivedFee.setText(feeText.substring(0, 1));
                        }
                    }
                }
                // Each setText inside this watcher re-enters it. The comparison with
                // StringUtils.lastInputWithoutComma is the only guard before re-formatting with
                // commas, so keep it when changing this block.
                if(!StringUtils.lastInputWithoutComma.equals(et_receivedFee.getText().toString().trim().replaceAll(",",""))){
                    et_receivedFee.setText(StringUtils.addComma(et_receivedFee.getText().toString().trim().replaceAll(",",""),et_receivedFee));
                    et_receivedFee.setSelection(StringUtils.addComma(et_receivedFee.getText().toString().trim().replaceAll(",",""),et_receivedFee).length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The SecretEditText keyboard drives the flow: showing it offers the amount hint, hiding
        // it drops the hint, and finishing it moves to the next step.
        et_receivedFee.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onShow(int viewHeight) {
                showInfomInput();
            }

            @Override
            public void onHide() {
                if (mPopView != null) {
                    mPopView.dismiss();
                }
            }

            // Same next-step rule as the popup's click handler; any exception while opening a
            // picker is only printed.
            @Override
            public void onFinish() {
                try {
                    if (TextUtils.isEmpty(actionDo)) {
                        showDatePicker();
                    } else {
                        if (TextUtils.isEmpty(tv_method.getText().toString())) {
                            doMethodSelect();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only warns; the text is not shortened. submitClick enforces the same limit and
            // blocks the save.
            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString();
                if (txt.length() > Config.ARRIVAL_RECORD_REMARK_MAX_LENGTH) {
                    ToastUtils.toast("记到账备注不能超过30个字");
                }
            }
        });

        // Clears focus and hides the keyboard first. Logged-out users must log in, and the login
        // window's callback then opens the contract picker.
        llContractName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_receivedFee.clearFocus();
                tv_contract_name.requestFocusFromTouch();
                hideSoftInput();
                if (!AppContext.getInstance().isLogined()) {
                    AppContext.getInstance().showLoginWindow(getMActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            starContractSelect();
                        }
                    });
                } else {
                    starContractSelect();
                }

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are ignored, so one tap cannot submit the record twice.
                if (MultiClickUtils.isFastClick()) {
                    return;
                }
                btn_submit.requestFocusFromTouch();
                submitClick();
            }
        });
    }

    /**
     * Opens ContractActivity with the current contract guid from the tag and the operate day. The
     * selection comes back to onActivityResult under REQ_SELECT_CONTRACT.
     */
    private void starContractSelect() {
        Intent intent = new Intent(getMActivity(), ContractActivity.class);
        intent.setAction("ACTION_ADD");
        intent.putExtra("DATE_DAY", operateTime);
        intent.putExtra("DATA_ID", StringUtils.toString(tv_contract_name.getTag()));
        startActivityForResult(intent, REQ_SELECT_CONTRACT);
    }

    /**
     * Opens the receive-date picker with today as the latest date. The earliest date is based on
     * dealTime.
     */
    private void showDatePicker() {
        hideSoftInput();
        DateSelectPicker dateSelectPicker = new DateSelectPicker(getMActivity());
        dateSelectPicker.setSelectedDate(selectedDate);
        if(contract != null){
            Calendar calendar= Calendar.getInstance();
            calendar.setTime(CalendarUtils.getDay(dealTime));
            calendar.add(Calendar.MONTH, -1);
            minDate = calendar.getTime();
        }else {
            minDate = CalendarUtils.getDay(dealTime);
        }
        minDate = CalendarUtils.getDay(dealTime);
        Logger.e("minDate", "---" + minDate);
        /**最大可选日期为今日*/
        Date maxDate = new Date();
        Logger.e("maxDate", "---" + maxDate);

        // Contracts of type 1 allow dates one payment cycle before dealTime: 1 month for monthly,
        // 3 for quarterly, 6 for half-yearly, 1 year for yearly. A type-1 contract with some other
        // cycle type gets dealTime itself. Example: a quarterly contract whose deal date is the
        // 15th allows dates from the 15th three months earlier.
        if(contract != null){
            int contractType = contract.getContractType();
            if(contractType == 1){
                // 按付款周期往前推算最早可选日期
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(CalendarUtils.getDay(dealTime));

                int cycleType = contract.getCycleType();
                if(cycleType == CycyeType.CYCLETYPE_MONTHLY.getValue()){
                    calendar.add(Calendar.MONTH, -1);
                    Logger.e("minDate", "月付" + minDate);
                }else if(cycleType == CycyeType.CYCLETYPE_QUARTER.getValue()){
                    calendar.add(Calendar.MONTH, -3);
                    Logger.e("minDate", "季付" + minDate);
                }else if(cycleType == CycyeType.CYCLETYPE_HALFYEAR.getValue()){
                    calendar.add(Calendar.MONTH, -6);
                    Logger.e("minDate", "半年付" + minDate);
                }else if(cycleType == CycyeType.CYCLETYPE_YEAR.getValue()){
                    calendar.add(Calendar.YEAR, -1);
                    Logger.e("minDate", "年付" + minDate);
                }
                minDate = calendar.getTime();
                Logger.e("minDate", "怎么付的" + minDate);
            }

        }

        // A picked date is stored and shown as yyyy-MM-dd, and the method picker opens next if no
        // method is shown yet.
        dateSelectPicker.show(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate = date;
                tv_time.setText(CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd"));
                if (TextUtils.isEmpty(tv_method.getText().toString())) {
                    doMethodSelect();
                }
            }
        },minDate,new Date(),"请选择收款时间");

    }

    /**
     * Lists every ReceiveWays by its toString. The chosen index goes into tv_method's tag, and the
     * picker opens on the index already in that tag.
     */
    private void showMethodPicker() {
        hideSoftInput();
        final ArrayList<String> datas = new ArrayList<>();
        for (int i = 0; i < receiveWayses.size(); i++) {
            datas.add((receiveWayses.get(i).toString()));
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(getMActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_method.setText(datas.get(options1));
                tv_method.setTag(options1);
            }
        }).setTitleText("请选择收款方式").build();
        pickerView.setSelectOptions(StringUtils.toInt(tv_method.getTag()));
        pickerView.setPicker(datas);
        pickerView.show();
    }

    @Override
    public void setPresenter(RecordInAccountContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public AppCompatActivity getMActivity() {
        return getMyActivity();
    }

    /**
     * Called by the presenter after getToReceived. When the contract has a per-period amount, it
     * is appended after the amount due as "(amount/期)".
     */
    @Override
    public void showToReceived(double total, double toReceived,double feeCycle) {
        toReceivedMoney = toReceived;
        totalMoney = total;
        tv_total.setText("合同总额：" + StringUtils.insertComma("" + total, 2));
        tv_toreceived.setText("当前待收款：" + StringUtils.insertComma("" + toReceived, 2));
        if (feeCycle > 0) {
            tv_toreceived.setText(tv_toreceived.getText().toString() + " （"
                                                                             + StringUtils.insertComma("" + feeCycle, 2) + "/期）");
        }
    }

    /**
     * Checks run in this order and the first failure shows a toast and stops: login, contract
     * chosen, amount entered, amount nonzero, amount within the limit, date entered, date not
     * after today, method chosen, remark length. Edit mode also recomputes the contract status and
     * asks for confirmation before saving.
     */
    public void submitClick() {
        {
            if(!AppContext.getInstance().isLogined()){
                AppContext.getInstance().showLoginWindow(getMActivity(), null);
            }else {
                // The tag is read instead of the field because onActivityResult and setEditData
                // keep the tag current.
                contractId = StringUtils.toString(tv_contract_name.getTag());
                if (TextUtils.isEmpty(tv_contract_name.getText()) || TextUtils.isEmpty(contractId)) {
                    ToastUtils.toast(R.string.tip_select_contract);
                } else if (TextUtils.isEmpty(et_receivedFee.getText())) {
                    et_receivedFee.requestFocus();
                    ToastUtils.toast(R.string.tip_input_receivedFee);
                } else {
                    // Commas from the display formatting are removed before parsing, for example
                    // "1,234.5" becomes 1234.5.
                    String inputMoneyStr = et_receivedFee.getText().toString().trim().replaceAll(",","");
                    double inputMoney = StringUtils.toDouble(inputMoneyStr);
                    if (inputMoney == 0) {
                        ToastUtils.toast(R.string.tip_input_receivedFee_illegal);
                        et_receivedFee.setSelection(et_receivedFee.getText().toString().length());
                    } else {
                        Contract savedEntity = contract;//更新合同状态
                        if (savedEntity == null) {
                            savedEntity = new Contract();
                            savedEntity.setGuid(contractId);
                            savedEntity.setStatus(ContractStatus.HASCHECKEDIN.getValue());
                        }
                        // Edit mode reads contract and receiver unconditionally here, so it needs
                        // both to be non-null, as initView's edit branch sets them.
                        if ("ACTION_EDIT".equals(actionDo)) {
                            double previousReceived = receiver.getFee();
                            // The limit adds back this record's old fee. Example: fee 1000,
                            // received 600 of which this record is 200, gives 1000 - (600 - 200) =
                            // 600.
                            double factToReceived = ArithUtil.sub(contract.getFee(), ArithUtil.sub(contract.getReceivedFee(), previousReceived));
                            if (inputMoney > factToReceived) {
                                ToastUtils.toast(getResources().getString(R.string.tip_input_received_error));
                                et_receivedFee.requestFocus();
                                return;
                            }else if(inputMoney == factToReceived){
                                if(contract != null && contract.getContractType() == 2){
                                    String endTime = contract.getEndTime();
                                    if(!TextUtils.isEmpty(endTime)){
                                        Date endDate = CalendarUtils.getDay(endTime);
                                        Date nowDate = CalendarUtils.getDay(CalendarUtils.getTime("yyyy-MM-dd"));
                                        if(nowDate.getTime() >= endDate.getTime()){
                                            savedEntity.setStatus(ContractStatus.HASFINISHED.getValue());
                                        }else {
                                            savedEntity.setStatus(ContractStatus.HASCHECKEDIN.getValue());
                                        }
                                    }else {
                                        savedEntity.setStatus(ContractStatus.HASCHECKEDIN.getValue());
                                    }
                                }else {
                                    savedEntity.setStatus(ContractStatus.HASFINISHED.getValue());
                                }
                            }else if(savedEntity.getStatus() == ContractStatus.HASFINISHED.getValue()){
                                savedEntity.setStatus(ContractStatus.HASCHECKEDIN.getValue());
                            }
                        } else {
                            // New records are capped by the amount due from showToReceived or
                            // setEditData; the contract status is left unchanged.
                            if (inputMoney > toReceivedMoney) {
                                ToastUtils.toast(getResources().getString(R.string.tip_input_received_error));
                                et_receivedFee.requestFocus();
                                return;
                            }
                        }
                        if (TextUtils.isEmpty(tv_time.getText())) {
                            ToastUtils.toast(R.string.tip_select_receivedTime);
                        } else {
                            // The date is compared by year, month and day fields, so times of day
                            // do not matter.
                            Date  date = CalendarUtils.getDay(tv_time.getText().toString()) ;
                            Date todayDate = new Date();
                            // Accepts dates up to and including today. Example: with today in
                            // month 5 of year Y, a date in month 6 of year Y fails the month test,
                            // and a date in year Y-1 passes whatever its month.
                            if((date.getYear() <= todayDate.getYear()) && !((date.getYear() == todayDate.getYear()) && (date.getMonth() > todayDate.getMonth()))
                                    && ! ((date.getYear() == todayDate.getYear()) && (date.getMonth() == todayDate.getMonth()) && (date.getDate() > todayDate.getDate()))){
                                // -1 is the sentinel set in initView for no method chosen.
                                int methodPosition = StringUtils.toInt(tv_method.getTag());
                                if (TextUtils.isEmpty(tv_method.getText()) || methodPosition == -1) {
                                    ToastUtils.toast(R.string.tip_select_receivedMethod);
                                }  else {
                                    // Remembered so initView preselects this method next time.
                                    Storage.saveInt("PAY_METHOD", receiveWayses.get(methodPosition).getValue());
                                    // Edit mode reuses the loaded Receiver so its guid and photo
                                    // fields are kept; otherwise a new one is built.
                                    Receiver entity = receiver;
                                    if (receiver == null) {
                                        entity = new Receiver();
                                    }
                                    final Receiver saveReceiver = entity;
                                    entity.setContract(savedEntity);
                                    entity.setReceiveWay(receiveWayses.get(methodPosition));

                                    String remark = et_remark.getText().toString();
                                    if (!TextUtils.isEmpty(remark)) {
                                        if (remark.length() > Config.ARRIVAL_RECORD_REMARK_MAX_LENGTH) {
                                            ToastUtils.toast("记到账备注不能超过30个字");
                                            return;
                                        } else {
                                            entity.setRemark(remark);
                                        }
                                    }
                                    // Edits save only after the user confirms; new records save at
                                    // once.
                                    if ("ACTION_EDIT".equals(actionDo)) {
                                        entity.setGuid(receiver.getGuid());
                                        UIHelper.showConfirm(getMActivity(), "是否确认修改该到账记录？", new UIHelper.onSureClickListener() {
                                            @Override
                                            public void onSureClick() {
                                                doSave(saveReceiver);
                                            }
                                        });
                                    } else {
                                        doSave(saveReceiver);
                                    }
                                }
                            }else {
                                ToastUtils.toast("收款时间不能超过今天，请重新选择");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Local path of the cropped photo after onActivityResult, or a URL when set by
     * downloadFromQiniu; null after the photo is removed.
     */
    private String mPhoto;
    private String mPhotoPath;

    /**
     * The photo is attached only if ImageLoader's disk cache holds a file under the mPhoto key
     * that exists; otherwise the record is saved without a new photo.
     */
    private void doSave(Receiver receiver) {
        if (!TextUtils.isEmpty(mPhoto)) {
            File mFile= ImageLoader.getInstance().getDiskCache().get(mPhoto);
            if(mFile != null && mFile.exists()){
                receiver.setFileName(mFile.getName());
                receiver.setPhotoPath(mFile.getAbsolutePath());
            }
        }
        saveData(receiver);
    }

    private void doUploadPhoto(final Receiver entity) {
        startProgress("正在上传图片...");
        FileDataSource.getInstance().validateToken(getMActivity(), new File(mPhoto), new FileDataSource.OnUploadListener() {
            @Override
            public void onSuccess(String fileUrl) {
                File mfile= ImageLoader.getInstance().getDiskCache().get(mPhoto);
                entity.setPhotoPath(mfile.getAbsolutePath());
                entity.setFileName(mfile.getName());
                saveData(entity);
            }

            @Override
            public void onFail() {
                stopProgress();
            }
        });
    }

    /**
     * Fee, date and bill number are read from the views at this moment; the remark, method and
     * contract were set in submitClick. The presenter answers through saveSuccess, saveFail,
     * saveNoContract or saveNotLimitFee.
     */
    private void saveData(Receiver entity) {
        rl_info.setVisibility(View.VISIBLE);
        String inputMoneyStr = et_receivedFee.getText().toString().trim().replaceAll(",","");
        entity.setFee(StringUtils.toDouble(inputMoneyStr));
        entity.setReceiveTime(tv_time.getText().toString());
        entity.setReceiveNumber(et_billNumber.getText().toString());
        mPresenter.saveData(entity);
    }

    /**
     * Resets the form after a save, including the empty contract tag that submitClick treats as no
     * contract.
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
        btnRemove.setVisibility(View.GONE);
    }

    /**
     * After a save it starts a sync, announces the change and clears the form. It then reloads the
     * contract to see whether this payment finished it.
     */
    @Override
    public void saveSuccess() {
        ActivityHelper.startSyncService(getMActivity(), "ACTION_DO");
        GlobalEventBus.sendHasModifyData();
        clearInfo();
        if ("ACTION_EDIT".equals(actionDo)) {
            if (receiver != null && contract != null) {
                contractId = contract.getGuid();
            }
        } else {
            if (contract != null) {
                contractId = contract.getGuid();
            }
        }

        Contract entity;

        // Reloaded from the local store rather than using the contract field, so the status
        // reflects the save just made.
        entity = ContractDataSource.getInstance(getMActivity()).loadDetail(contractId);

        // A finished contract first shows the completion dialog, and the navigation waits until
        // the user dismisses it.
        if(entity != null && entity.getStatus() == ContractStatus.HASFINISHED.getValue()){//合同完结提醒

            final MaterialDialog3 materialDialog3 = new MaterialDialog3(getMActivity());
            materialDialog3.setCanceledOnTouchOutside(true);
            materialDialog3.setType(1);
            materialDialog3.show();

            materialDialog3.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                    if ("ACTION_EDIT".equals(actionDo)) {
                        GlobalEventBus.sendMessage(1, ContractEvent.class.getName());
                        startDetail(contractId);
                        if (!TextUtils.isEmpty(actionDo)) {
                            getMyActivity().finish();
                        }
                    } else {
                        successSavedResult(true);
                    }
                }
            });

        }else {
            ToastUtils.toast(getResources().getString(R.string.tip_success));
            // Edit mode posts a refresh event and closes; other modes go through
            // successSavedResult.
            if ("ACTION_EDIT".equals(actionDo)) {
                GlobalEventBus.sendMessage(1, ContractEvent.class.getName());
                getMyActivity().finish();
            } else {
                successSavedResult(false);
            }
        }
    }

    /**
     * 成功保存到账记录后的处理
     * */
    private void successSavedResult(boolean isover){
        // With a known contract, it posts message 3 carrying the contract guid, then closes.
        // Without one, it posts message 1, clears the form and closes only if ACTION_DO was given.
        // isover is true only on the contract-finished path.
        if(contract != null && !TextUtils.isEmpty(contract.getGuid())){//合同详情保存到账----采用事件总线刷新合同详情
            Message message = new Message();
            message.what = 3;
            message.obj = contract.getGuid();
            GlobalEventBus.sendMessage(message, ContractEvent.class.getName());
            startDetail(contract.getGuid());
            getMyActivity().finish();
        }else {
            GlobalEventBus.sendMessage(1, ContractEvent.class.getName());
            clearInfo();
            if (isover) {
                startDetail(contractId);
            }
            if (!TextUtils.isEmpty(actionDo)) {
                getMyActivity().finish();
            }
        }
    }

    /**
     * 不再跳转合同详情，仅关闭当前页面
     */
    private void startDetail(String contractId){
        // Uses getActivity for finishing while the intent is built from getMyActivity; it is
        // called from the save flow after the host activity is known to exist.
        Intent intent = new Intent(getMyActivity(), ContractDetailActivity.class);
        intent.putExtra("DATA_ID", contractId);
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

    @Override
    public void saveNotLimitFee() {
        ToastUtils.toast(R.string.tip_input_received_error);
        et_receivedFee.requestFocus();
    }

    @Override
    public void showFail(String msg) {

    }

    /**
     * Only RESULT_OK results are handled. The requests are the contract picker, the camera, and
     * request code 2, which is the code operateCameraImage gives the crop screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Takes guid, name, deal date and entity from the picker's result, then asks the
            // presenter for the amounts due.
            if (requestCode == REQ_SELECT_CONTRACT) {
                if (data != null) {
                    contractId = data.getStringExtra("DATA_ID");
                    tv_contract_name.setTag(contractId);
                    tv_contract_name.setText(data.getStringExtra("DATA_TEXT"));
                    dealTime = data.getStringExtra("DATE_DAY");
                    contract = (Contract) data.getSerializableExtra("DATA_ENTITY");
                    rl_info.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(contractId)) {
                        mPresenter.getToReceived(contractId);
                    }
                }
            } else if(requestCode == ImageUtil.REQUEST_CODE_CAMERA) {
                // Uses the path the camera returns in the "data" extra if there is one, and
                // otherwise TEMP_IMAGE_PATH, which openCamera set and onSaveInstanceState keeps.
                String filePath = data != null && data.getStringExtra("data") != null ? data.getStringExtra("data") : TEMP_IMAGE_PATH;
                File originalFile = new File(filePath);
                if(originalFile != null){
                    operateCameraImage(filePath);
                }else {
                    ToastUtils.toast("文件不存在，请重新尝试");
                }
            } else if(requestCode == 2){//剪裁回调
                if(cropUri == null){
                    ToastUtils.toast("操作失败，请重新尝试");
                }else {
                    mPhoto = cropUri.toString();
                    mPhotoPath = mPhoto;
                    mPhoto = mPhoto.substring("file://".length());
                    UIHelper.HxLog("剪裁后的地址：" + mPhoto);
                    UIHelper.HxLog("文件大小：" + FileUtils.getFileSizeKb(mPhoto));
                    File newFile = new File(mPhoto);
                    // The preview and remove button appear only when the cropped file exists on
                    // disk.
                    if(!StringUtils.isEmpty(mPhoto) && newFile.exists()){
                        iv_photo.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(FileUtils.getFilePath(AppContext.getInstance(), cropUri.toString()), iv_photo);
                        btnRemove.setVisibility(View.VISIBLE);
                        hideSoftInput();
                    }else {
                        UIHelper.HxLog("图片处理失败，请重新尝试");
                    }
                }
            }
        }
    }

    @Override
    public void startProgress(String... args) {
        getMyActivity().showProgress();
    }

    @Override
    public void stopProgress() {
        getMyActivity().dismissProgress();
    }

    /**
     * Posts message 1 by default, or -1 with the contract guid when a record of a known contract
     * was deleted, then closes the screen.
     */
    @Override
    public void deleteSuccess() {
        ActivityHelper.startSyncService(getMActivity(), "ACTION_DO");
        Message message = new Message();
        message.what = 1;
        if(receiver != null && contract != null){
            message.what = -1;
            message.obj = contract.getGuid();
        }
        GlobalEventBus.sendMessage(message,ContractEvent.class.getName());
        ToastUtils.toast("删除成功");
        getMyActivity().finish();
    }

    /**
     * Unbind nulls every bound view field, so nothing may touch those views after this; the
     * presenter is released last.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mPresenter.destroy();
    }

    /**
     * Pairs with the restore in initView, so a camera result can still find its file after the
     * process was recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TEMP_IMAGE_PATH", TEMP_IMAGE_PATH);
    }

    /**
     * Last album selection; only its first photo is cropped.
     */
    ArrayList<HuImage> photoLists = new ArrayList<>();
    /**权限申请*/
    private final static int PREMISSION_READ_STORAGE_CODE = 101;//读文件权限
    private final static int PREMISSION_CAMERA_CODE = 103;
    /**调用系统相机相关参数*/
    private static String TEMP_IMAGE_PATH;

    /**
     * Without read permission the request goes out with code 101, and onRequestPermissionsResult
     * opens the album once it is granted.
     */
    private void requestFilePermission(){
        if (PermissionUtil.hasPermission(getMActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openAlbum();
        } else {
            PermissionUtil.requestPermission(getMActivity(), PREMISSION_READ_STORAGE_CODE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Single-image album pick; the chosen file goes to operateCameraImage for cropping.
     */
    private void openAlbum() {
        HaoUiUtil.openAblumSingle(getMActivity(),ImageUtil.REQUEST_CODE_ALBUM,new ImageUtil.ImageResultCallBack() {
            @Override
            public void onSuccess(int requestCode, ArrayList<HuImage> photoList) {
                photoLists.clear();
                photoLists.addAll(photoList);
                File originalFile = new File(photoList.get(0).getFilePath());
                if(originalFile != null){
                    operateCameraImage(photoList.get(0).getFilePath());
                }else {
                    ToastUtils.toast("文件不存在，请重新尝试");
                }
            }

            @Override
            public void onFail(int requestCode, String errorMsg) {

            }
        });
    }

    /**
     * 将所选图片交给剪裁页面处理，剪裁结果保存到外部缓存目录
     * */
    private void operateCameraImage(String filePath){
        // The crop output goes to a new file in the external cache dir, named by the current time
        // as a date string followed by "-1-" and the epoch milliseconds. Any exception is only
        // printed, and then no crop screen opens.
        try {
            File originalFile = new File(filePath);
            UIHelper.notifyGallery(getMActivity(), new File(filePath));
            String cropImageName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date()) + "-1-" + System.currentTimeMillis() + ".jpg";
            File cropFile = new File(getMActivity().getExternalCacheDir(), cropImageName);
            // Saved in a field because the crop result handled in onActivityResult reads the
            // output location from it.
            cropUri = Uri.fromFile(cropFile);
            Uri sourceUri;
            /**7.0及以上使用content uri*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                sourceUri = UIHelper.getImageContentUri(getMActivity(),originalFile);
            }else {
                sourceUri = Uri.fromFile(originalFile);
            }

            Crop.of(sourceUri, cropUri).start(getMActivity(),2);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private Uri cropUri;

    /**
     * Needs both camera and write-storage permission. The request uses code 103, which
     * onRequestPermissionsResult maps back to openCamera.
     */
    protected void requestCameraPermission() {
        if (PermissionUtil.hasPermission(getMActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            PermissionUtil.requestPermission(getMActivity(),PREMISSION_CAMERA_CODE,
                                             Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    /**
     * TEMP_IMAGE_PATH is static and shared by all instances. It becomes a millisecond-named PNG at
     * the external storage root, and the camera result falls back to it.
     */
    private void openCamera() {
        TEMP_IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".png";
        newCameraOpen(TEMP_IMAGE_PATH);
    }

    /**
     * Only the first grant result is looked at for each request code; a denial shows the photo
     * permission toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case PREMISSION_READ_STORAGE_CODE:
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    ToastUtils.toast(getResources().getString(R.string.permision_photo));
                }
                break;
            case PREMISSION_CAMERA_CODE:
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ToastUtils.toast(getResources().getString(R.string.permision_photo));
                }
                break;
        }

    }
    /**
     * Does nothing but toast when external storage is unavailable. If no app can handle the
     * capture intent, nothing starts and there is no message.
     */
    private void newCameraOpen(String  filename){
        if (!UIHelper.existSDCard()) {
            ToastUtils.toast("sd卡不可用，请检查设备");
        } else {
            Intent intent;
            Uri pictureUri;
            File pictureFile = new File(filename);
            // On API 24 and up, a MediaStore row pointing at the file provides a content URI that
            // the camera app may write to, in place of a file URI.
            if (Build.VERSION.SDK_INT >= 24) {//Android 7.0及以上通过ContentResolver生成uri
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA,
                                  pictureFile.getAbsolutePath());
                pictureUri = getMActivity().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                pictureUri = Uri.fromFile(pictureFile);
            }
            if (intent != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
                intent.putExtra("return-data", false);
                intent.putExtra("outputFormat",
                                Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true);
                ComponentName componentName = intent
                        .resolveActivity(getMActivity().getPackageManager());
                if (componentName != null) {
                    startActivityForResult(intent, ImageUtil.REQUEST_CODE_CAMERA);
                }
            }
        }
    }

    /**
     * 根据七牛文件名下载图片
     * */
    protected void downloadFromQiniu(final String fileName, final ImageView imageView, final ProgressBar progressBar) {
        // Asks the server for a private URL for the file key. It then both downloads the file into
        // the cache and loads it into imageView. Every outcome except a cancelled load hides
        // progressBar.
        if (!TextUtils.isEmpty(fileName)) {
            Map<String, Object> params = new HashMap<>();
            params.put("key", fileName);
            new NetRequestBizImpl()
                    .doGet(getMActivity(), "qiniu/get_private_url_of_key", params, new NetRequestCallBack() {
                        @Override
                        public void onSuccess(HaoResult result) {
                            if (result != null) {
                                String fileUrl = result.results.getAsString();
                                if(!TextUtils.isEmpty(fileUrl)){
                                    /**
                                     * 先下载到本地（过大时压缩），然后显示
                                     * */

                                    downLoadFile(fileUrl,fileName);
                                    // Keeps the URL as mPhoto, so doSave looks for the downloaded
                                    // image in ImageLoader's disk cache under that URL.
                                    mPhoto = fileUrl;

                                    ImageLoader.getInstance().loadImage(fileUrl, new ImageLoadingListener() {
                                        @Override
                                        public void onLoadingStarted(String imageUri, View view) {

                                        }

                                        @Override
                                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                            progressBar.setVisibility(View.GONE);
                                            imageView.setImageResource(R.mipmap.fail_img);
                                        }

                                        @Override
                                        public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                                            progressBar.setVisibility(View.GONE);
                                            imageView.setImageBitmap(loadedImage);
                                        }

                                        @Override
                                        public void onLoadingCancelled(String imageUri, View view) {

                                        }
                                    });
                                }else {
                                    progressBar.setVisibility(View.GONE);
                                }

                            } else {
                                progressBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFail(ErrorBean errorBean) {
                            progressBar.setVisibility(View.GONE);
                            imageView.setImageResource(R.mipmap.fail_img);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
           progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * 下载文件到缓存目录，文件过大时先压缩，再更新数据库
     * */
    private void downLoadFile(String fileUrl,final String fileName){

        // Downloads into ImageLoader's cache directory under fileName. Files over 150 by
        // FileUtils.getFileSize are compressed first, and if compression fails the original is
        // kept. The resulting path is written to the database, and download errors are only
        // printed.
        UIHelper.HxLog("开始下载图片文件..."+fileUrl);
        File individualCacheDir = StorageUtils.getCacheDirectory(getMActivity());
        OkHttpUtils.get()
                .url(fileUrl)
                .tag(this)
                .build()
                .execute(new FileCallBack(individualCacheDir.getAbsolutePath(), fileName)
        {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(final File response, int id) {
                if(response != null && response.exists()){
                    UIHelper.HxLog("保存后的文件："+response.getAbsolutePath() + " 文件大小："+FileUtils.getFileSizeKb(response.getAbsolutePath()));
                    if((FileUtils.getFileSize(response.getAbsolutePath()) > 150)){
                        UIHelper.HxLog("下载图片文件太大，需要压缩..."+response.getAbsolutePath());
                        CompressImageUtil compressImageUtil = new CompressImageUtil();//压缩图片
                        compressImageUtil.compressImageByPixel(response.getAbsolutePath(),fileName, new CompressImageUtil.CompressListener() {
                            @Override
                            public void onCompressSuccessed(String imgPath) {
                                UIHelper.HxLog("压缩后的："+imgPath+ " 文件大小："+FileUtils.getFileSizeKb(imgPath));
                                updateFilesDb(imgPath,fileName);
                            }

                            @Override
                            public void onCompressFailed(String msg) {
                                UIHelper.HxLog("图片压缩失败，直接保存..."+response.getAbsolutePath());
                                updateFilesDb(response.getAbsolutePath(),fileName);
                            }
                        });
                    }else {//文件不大，直接存储
                        updateFilesDb(response.getAbsolutePath(),fileName);
                    }
                }
            }
        });
    }

    /**
     * 更新数据库---异步操作
     * */
    private void updateFilesDb(final String filePath,final String fileName){
        // Runs the file path update off the main thread through RxUtils; success and failure are
        // both ignored.
        RxUtils.getInstance().requestAsyncTask(new BasePresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                ContractDataSource.getInstance(getMActivity()).updateFilePath(filePath,fileName);
                return null;
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    /**
     * 删除图片
     * */
    @OnClick(R.id.ivbtn_remove_empty)
    public void onViewClicked() {
        // After confirmation it clears the preview and mPhoto, and in edit mode also strips the
        // Receiver's photo path, file entity, file name and relationships, so the next save stores
        // no photo.
        UIHelper.showConfirm(getMActivity(), "是否确认删除？", new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
                iv_photo.setVisibility(View.GONE);
                iv_photo.setImageResource(0);
                btnRemove.setVisibility(View.GONE);
                mPhoto = null;
                if (receiver != null) {
                    receiver.setPhotoPath(null);
                    receiver.setFileEntity(null);
                    receiver.setFileName(null);
                    receiver.setFileRelationships(null);
                }
            }
        });
    }
}
