/*
 * Creates or edits a contract of one of three kinds: ordinary (type 0), cycle (type 1) or frame
 * (type 2), each radio choice showing its own group of rows. initView binds the views, fills the
 * day and reminder lists, then either defaults the dates or reads the launch arguments and asks
 * the presenter for the stored contract, which returns through showDetail; addEvent then wires the
 * watchers. Pickers update the shared beginDate, endDate, months and cycleCount, from which the
 * allowed cycle kinds, period count and totals are recomputed. Submitting validates, copies the
 * views into the one Contract held in mContract and hands it to the presenter; the success
 * callbacks save attached photos and navigate.
 */
package com.sylatia.revenue.ui.contracts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylatia.haoxilib.ui.MPopView;
import com.sylatia.haoxilib.ui.pickerview.OptionsPickerView;
import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.FileUtils;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.AddPhotoGridAdapter;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.ContractEvent;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.contract.ipv.AddEditContractsContract;
import com.sylatia.revenue.dagger.inject.DaggerAddEditContractComponent;
import com.sylatia.revenue.dagger.module.AddEditContractModule;
import com.sylatia.revenue.data.local.ProjectDataSource;
import com.sylatia.revenue.data.local.ReceiverPlanDataSource;
import com.sylatia.revenue.data.local.ToReceivableDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractCycle;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.GridImage;
import com.sylatia.revenue.entity.SingleItems;
import com.sylatia.revenue.interfaces.OnTextChangeListener;
import com.sylatia.revenue.ui.album.HuImage;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment;
import com.sylatia.revenue.ui.customer.CustomerActivity;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.NumUtils;
import com.sylatia.revenue.utils.PermissionUtil;
import com.sylatia.revenue.utils.TipsUtil;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.MGridView;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 合同添加、编辑页面
 */
public class EditContractFragment extends MvpAppBaseFragment<AddEditContractsContract.Presenter> implements AddEditContractsContract.View, AddPhotoGridAdapter.OnRemoveClickListener {

    /**
     * Created by ButterKnife.bind in initView and released in onDestroyView, so no bound view may
     * be touched after the view is destroyed.
     */
    private Unbinder unbinder;
    /**
     * Request codes matched in onActivityResult; a return from the payment-plan editor finishes
     * the host activity whatever its result code.
     */
    private final static int REQ_SEL_CUSTOMER = 101;
    private final static int REQ_OPEN_EDIT_HUIKUAN = 102;

    /**
     * Remark text, trimmed into the contract by setContract and filled from the stored remark in
     * setEditData.
     */
    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * Pixel heights captured when the keyboard opens over the per-cycle fee field; the content
     * block is stretched to their sum so the scroll view has room to lift the field above the
     * keyboard.
     */
    private int dialogHeight;
    private int contentHeight;

    /**
     * 删除按钮
     */
    @BindView(R.id.btn_right)
    Button btn_right;

    /**
     * 提交
     */
    @BindView(R.id.btn_submit)
    Button btn_submit;

    //<editor-fold desc="合同标题">
    @BindView(R.id.et_contract_name)
    EditText et_contract_name;
    /**
     * Placeholder label over the name field; initViewWithArguments and setEditData hide it once a
     * name is known, and OnTextChangeListener pairs it with the editor.
     */
    @BindView(R.id.tv_contract_name)
    TextView tv_contract_name;
    //</editor-fold>

    //<editor-fold desc="合同编号">
    @BindView(R.id.et_serial_num)
    EditText et_serial_num;
    @BindView(R.id.tv_serial_num)
    TextView tv_serial_num;
    //</editor-fold>

    @BindView(R.id.ll_customer_name)
    LinearLayout llCustomerName;
    @BindView(R.id.tv_customer_name)
    TextView tv_customer_name;

    //<editor-fold desc="普通合同专用">
    @BindView(R.id.tv_dealtime)
    TextView tv_dealtime;

    /**
     * Amount of an ordinary contract; its watcher limits decimals and inserts thousands
     * separators, so every read strips commas before parsing.
     */
    @BindView(R.id.et_money)
    SecretEditText et_money;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_unit)
    TextView tv_unit;

    /**
     * 普通合同 时间背景布局
     */
    @BindView(R.id.ll_deal_time)
    LinearLayout ll_deal_time;
    //</editor-fold>

    private DateSelectPicker dateSelectPicker;

    /**
     * 页面入口动作
     */
    private String mAction;

    //<editor-fold desc="非周期合同专用">

    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    /**
     * Row group shared by cycle and frame contracts (begin and end dates); hidden for ordinary
     * contracts.
     */
    @BindView(R.id.ll_not_period)
    LinearLayout ll_not_period;

    // </editor-fold> end

    /**
     * 周期合同专用
     */
    //<editor-fold desc="周期合同的层级">
    @BindView(R.id.ll_cycle)
    LinearLayout ll_cycle;
    /**
     * Contract begin date for cycle and frame contracts; its text is what setContract stores as
     * the deal time for those kinds.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_cycle_begintime)
    TextView tv_cycle_begintime;
    @BindView(R.id.tv_cycle_begintime_str)
    TextView tv_cycle_begintime_str;
    @BindView(R.id.tv_cycle_type)
    TextView tv_cycle_type;
    @BindView(R.id.tv_cycle_count)
    TextView tv_cycle_count;
    @BindView(R.id.et_cycle_fee)
    SecretEditText et_cycle_fee;
    @BindView(R.id.tv_cycle_fee)
    TextView tv_cycle_fee;
    @BindView(R.id.et_contract_total_fee)
    EditText et_contract_total_fee;
    @BindView(R.id.tv_contract_fee)
    TextView tv_contract_fee;

    /**
     * Auto-renew choice, shown only for cycle contracts and enabled only while the contract end
     * date is later than today, as decided in initAutoResign.
     */
    @BindView(R.id.chk_resign)
    CheckBox chk_resign;

    @BindView(R.id.rl_resign_top)
    RelativeLayout rl_resign_top;
    @BindView(R.id.tv_autoresgin_desc)
    TextView tv_autoresgin_desc;


    @BindView(R.id.tv_cycle_fee_str)
    TextView tv_cycle_fee_str;
    @BindView(R.id.tv_cycle_type_str)
    TextView tv_cycle_type_str;
    @BindView(R.id.tv_cycletype_str)
    TextView tv_cycletype_str;
    @BindView(R.id.tv_limit_str)
    TextView tv_limit_str;

    /**
     * Required-field markers that setPeriodViewAndData greys out when a cycle contract has an over
     * time.
     */
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    // </editor-fold> ends

    /**
     * 周期合同中的参数
     */
    private int rangeType;
    /**
     * Cycle kinds allowed by the current contract length, filled by validateContractDayLimit and
     * offered by cycleTypeClick; rangeType above is -1 without an end date, 1 when the contract is
     * shorter than a month and 2 otherwise.
     */
    private String[] contractTypes;
    /**
     * Number of collection periods, from generateCycleCount or the loaded cycle; it multiplies the
     * per-cycle fee into the total, and setContract refuses a cycle contract while it is 0.
     */
    private int cycleCount;
    /**
     * Months per period: 1, 3, 6 or 12 for monthly, quarterly, half-year and yearly, 0 when no
     * kind is chosen; it also sets the width of the first-collection date window.
     */
    private int months = 0;

    /**
     * File returned by the camera or album handler and read when the crop request comes back; a
     * missing or empty file at that point gives a failure toast instead of a grid entry.
     */
    private File afterCroppedFile;


    //<editor-fold desc="预付款层级">

    @BindView(R.id.ll_prepay_time)
    LinearLayout ll_prepay_time;

    @BindView(R.id.tv_prepay_time)
    TextView tv_prepay_time;

    @BindView(R.id.et_prepay)
    SecretEditText et_prepay;

    @BindView(R.id.tv_pre_pay)
    TextView tv_pre_pay;

    @BindView(R.id.ll_fee)
    LinearLayout ll_fee;
    // </editor-fold> ends

    /**
     * 框架合同专用
     */
    @BindView(R.id.ll_frame)
    LinearLayout ll_frame;

    /**
     * Expected collection date of the frame prepayment; reset to null whenever the prepay amount
     * parses to 0.
     */
    private Date prepayTime;


    @BindView(R.id.ivbtn_left)
    Button ivbtn_left;

    //<editor-fold desc="提醒和验票层级">
    @BindView(R.id.chk_switch)
    CheckBox chk_switch;
    @BindView(R.id.chk_switch_remind_check)
    CheckBox chk_switch_remind_check;
    @BindView(R.id.ll_remind_type)
    LinearLayout ll_remind_type;

    @BindView(R.id.ll_remind_time)
    LinearLayout ll_remind_time;
    // </editor-fold> ends

    @BindView(R.id.tv_remind_check_type)
    TextView tv_remind_check_type;
    @BindView(R.id.tv_remind_check_begintime)
    TextView tv_remind_check_begintime;

    /**
     * 合同类型
     */
    @BindView(R.id.rdo_custom)
    RadioButton rdo_custom;
    @BindView(R.id.rdo_cycle)
    RadioButton rdo_cycle;
    @BindView(R.id.rdo_frame)
    RadioButton rdo_frame;

    /**
     * 布局
     */
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    @BindView(R.id.image_guide_2)
    ImageView image_guide_2;

    /**
     * The one Contract the form reads and writes; getContract creates it on demand,
     * setContract(Contract) swaps in the loaded one, and setContract() fills this same object
     * before it goes to the presenter.
     */
    private Contract mContract;

    @BindView(R.id.mGridView)
    MGridView mGridView;
    /**
     * Photo limit; the grid list holds up to this many images plus a trailing add-button entry,
     * and addAddBtn drops that entry once the limit is reached.
     */
    private int maxImageCount = 9;
    private AddPhotoGridAdapter addPhotoGridAdapter;
    /**
     * Crop target; replaced by generateNewCroppedFile each time a camera shot is sent to cropping.
     */
    private File currentCroppedFile;

    @BindView(R.id.v_gone)
    View v_gone;

    /**
     * Reminder period choices for frame contracts; each item's value is the month count (1, 2, 3,
     * 6 or 12 as matched in remindCheckBeginTimeClick and setContract) and is stored in the type
     * view's tag.
     */
    private ArrayList<SingleItems> remindCheckTypesData = new ArrayList<>();

    /**
     * Range for datasDay: index i holds day i+1 for i from 0 to 29, and index 30 is the month-end
     * entry, 31 entries in all; storage encodes month-end as 32.
     */
    private int minDay = 1;
    private int maxDay = 30;
    private ArrayList<String> datasDay = new ArrayList<>();

    /**
     * 成交日期
     */
    private Date dealDate = new Date();
    /**
     * 合同开始日期
     */
    private Date beginDate = new Date();
    /**
     * 合同结束日期
     */
    private Date endDate = null;
    /**
     * 提醒开始日期
     */
    private Date remindBeginDate;

    /**
     * Text form of the deal date chosen by getDealDate; it stays unset when arguments exist
     * without DATE_DAY, which initViewWithArguments checks before using it.
     */
    private String dealDateStr;


    /**
     * 周期收款开始日期
     */
    private Date cycleBeginDate;

    /**
     * Grid entries: images with a local path or URL, plus one entry with a non-zero resource id
     * that acts as the add button and is kept last.
     */
    private List<GridImage> mGridImages = new ArrayList<GridImage>();
    private ArrayList<String> mUpload = new ArrayList<>();//服务器图片路径
    private ArrayList<String> mSelectedNotUpload = new ArrayList<>();//本地未上传图片路径

    /**
     * Content Uri of the camera picture, passed to the crop activity.
     */
    private Uri pictureUri;
    private File pictureFile;

    /**
     * Scratch calendar reused by prepayTimeClick; each use starts with setTime, so no value
     * carries over between calls.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Number of reminders across a frame contract, recomputed by generateRemindCount and written
     * by setContract.
     */
    private int remindCount = 0;

    /**
     * 是否已修改过内容
     */
    private boolean hasPick;
    /**
     * Set once the user picks an end date; until then every new begin date moves the end to one
     * year minus a day after it.
     */
    private boolean hasSelectedEndTime;
    /**
     * Guards the et_cycle_fee keyboard handler so the layout is stretched once per keyboard
     * showing; onHide and onFinish reset it.
     */
    private boolean hasShow;
    /**
     * Focus flags for the two linked fee fields; each watcher rewrites the other field only while
     * its own field has focus, so the programmatic setText on the other field does not recalculate
     * back.
     */
    private boolean hasFocusEtCycleFee = false;
    private boolean hasFocusEtTotalFee = false;

    /**
     * hasPick is the form's changed flag; any picker, watcher or radio tap sets it, and then
     * leaving asks for confirmation before finishing the activity.
     */
    private View.OnClickListener backButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (hasPick) {
                UIHelper.showConfirm(getActivity(), "是否放弃修改？", () -> getActivity().finish());
            } else {
                getActivity().finish();
            }
        }
    };

    /**
     * Lazily names a camera file after the current millisecond under the app's file root; later
     * calls return the same file until the camera callback replaces it.
     */
    public File getPictureFile() {
        if (pictureFile == null) {
            String fileName = Config.getFileRootFolder() + "/"
                    + System.currentTimeMillis() + ".png";
            pictureFile = new File(fileName);
        }
        return pictureFile;
    }

    /**
     * Makes a fresh timestamped crop target each time so a new crop never writes over an earlier
     * photo still shown in the grid.
     */
    private File generateNewCroppedFile() {
        String fileName = Config.getFileRootFolder() + "/"
                + System.currentTimeMillis() + ".png";
        currentCroppedFile = FileUtils.getFileByPath(getActivity(), fileName);
        return currentCroppedFile;
    }

    /**
     * Returns the current crop target, creating one only if none exists yet.
     */
    private File getCurrentCroppedFile() {
        if (currentCroppedFile == null) {
            currentCroppedFile = generateNewCroppedFile();
        }
        return currentCroppedFile;
    }

    /**
     * 图片返回结果回调
     */
    ImageUtil.ImageResultCallBack imageResultCallBack = new ImageUtil.ImageResultCallBack() {
        // Camera result: takes the first returned path, turns it into a Uri and starts cropping
        // into a new file; the cropped image arrives later in onActivityResult under
        // REQUEST_CODE_CROP. The list is then passed through addAddBtn so the add-button entry is
        // present before the adapter refreshes.
        @Override
        public void onSuccess(int requestCode, ArrayList<HuImage> huImagePath) {
            //相机回调
            pictureFile = new File(huImagePath.get(0).getFilePath());
            if (pictureFile != null) {
                pictureUri = ImageUtil.getUriFromFile(getActivity(), pictureFile);

                ImageUtil.openCrop(getActivity(), pictureUri, generateNewCroppedFile());
            } else {
                ToastUtils.toast("文件不存在，请重新尝试");
            }


            addAddBtn();
            addPhotoGridAdapter.setDatas(mGridImages);
        }

        @Override
        public void onFail(int requestCode, String errorMsg) {
            // Failures are only logged; the grid stays as it was.
            Logger.e(" requestCode:" + requestCode + " errorMsg:" + errorMsg);
        }


    };

    /**
     * Never returns null: the first call creates an empty Contract, which later setters fill.
     */
    public Contract getContract() {
        if (mContract == null) {
            mContract = new Contract();
        }
        return mContract;
    }

    public void setContract(Contract contract) {
        this.mContract = contract;
    }

    /**
     * An empty serial field asks the presenter for the next number; the reply comes back through
     * setSerialNumber, which shows it only as a tip and only while the field is still empty.
     */
    @OnClick({R.id.tv_serial_num, R.id.ll_serial_number, R.id.et_serial_num})
    public void clickSerialNumber() {
        clearFocus();
        et_serial_num.requestFocus();
        if (StringUtils.isEmpty(et_serial_num.getText().toString())) {
            mPresenter.getNextSerialNumber();
        }
        et_serial_num.requestFocus();
    }

    /**
     * Tapping anywhere in the row moves focus to the name editor with the cursor after the last
     * character.
     */
    @OnClick(R.id.ll_contract_name)
    public void onEditContractName() {
        this.clearFocus();
        this.et_contract_name.requestFocus();
        this.et_contract_name.setSelection(et_contract_name.getText().toString().length());

    }

    /**
     * Same row-tap behaviour for the ordinary contract amount.
     */
    @OnClick(R.id.ll_fee)
    public void clickFee() {
        this.clearFocus();
        this.et_money.requestFocus();
        this.et_money.setSelection(et_money.getText().toString().length());
    }

    @OnClick(R.id.ll_remark)
    public void editRemark() {
        this.clearFocus();
        this.et_remark.requestFocus();
        this.et_remark.setSelection(et_remark.getText().toString().length());
    }

    /**
     * Help bubbles for the three contract kinds map to types 1, 2 and 3 of doAlertQuestionDialog;
     * this one does not clear focus first, the other two do.
     */
    @OnClick(R.id.ivbtn_question_period)
    public void doPeriodQuestionDialog(ImageButton btn) {
        doAlertQuestionDialog(btn, 1);
    }

    @OnClick(R.id.ivbtn_question_cycle)
    public void doCycleQuestionDialog(ImageButton btn) {
        this.clearFocus();
        doAlertQuestionDialog(btn, 2);
    }

    @OnClick(R.id.ivbtn_question_frame)
    public void doFrameQuestionDialog(ImageButton btn) {
        this.clearFocus();
        doAlertQuestionDialog(btn, 3);
    }

    /**
     * Inflates a fresh popup each call and places it above the tapped button using its screen
     * position; types 1 and 2 use a left-pointing background, any other type a right-pointing one.
     */
    private void doAlertQuestionDialog(ImageButton btn, int type) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog_question, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_info);
        MPopView window = new MPopView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int[] location = new int[2];
        if (type == 1) {
            tv_title.setText("按项目阶段进行收款的合同\n，如装修合同、项目外包等\n业务。");
            view.setBackgroundResource(R.drawable.left_dialog);
            // The view is measured unconstrained before showing because its measured height, and
            // for the right-hand bubble its width, sets the offset that places the popup above the
            // button.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            btn.getLocationOnScreen(location);
            // Example: a button top at screen y 800, a popup 200 px tall and 14 dp equal to 28 px
            // gives a popup top of 628, so the bubble ends 28 px below the button's top edge and
            // its tail reaches the button.
            window.showAtLocation(btn, Gravity.NO_GRAVITY, location[0] - DisplayUtil.dip2px(getActivity(), 3), location[1] - view.getMeasuredHeight() + DisplayUtil.dip2px(getActivity(), 14));
        } else if (type == 2) {
            tv_title.setText("按固定周期进行收款的合\n同，适用于房租、物业、\n代理记账等业务。");
            view.setBackgroundResource(R.drawable.left_dialog);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            btn.getLocationOnScreen(location);
            window.showAtLocation(btn, Gravity.NO_GRAVITY, location[0] - DisplayUtil.dip2px(getActivity(), 3), location[1] - view.getMeasuredHeight() + DisplayUtil.dip2px(getActivity(), 14));
        } else {
            tv_title.setText("初期不明确费用，后续进\n行结算的合同，适用于人\n力外包、派遣等业务。");
            view.setBackgroundResource(R.drawable.right_dialog);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            btn.getLocationOnScreen(location);
            // Right-hand variant: the popup's right edge is set 15 dp to the right of the button's
            // left edge, so the bubble opens leftwards for the button near the screen edge.
            window.showAtLocation(btn, Gravity.NO_GRAVITY, location[0] - view.getMeasuredWidth() + DisplayUtil.dip2px(getActivity(), 15), location[1] - view.getMeasuredHeight() + DisplayUtil.dip2px(getActivity(), 14));
        }
    }


    /**
     * Begin date of cycle and frame contracts; the picker has no lower bound and allows up to one
     * month after today.
     */
    @OnClick(R.id.tv_time)
    public void clickBeginTime() {
        tv_time.requestFocusFromTouch();
        hasPick = true;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 1);
        showDatePicker(beginDate, null, cal.getTime(), "请选择合同开始日期", (date, v) -> {
            beginDate = date;
            tv_time.setText(CalendarUtils.getDayStr(beginDate, "yyyy-MM-dd"));
            // Until the user has picked an end date, the end follows the begin: a begin date plus
            // one year minus one day, so a one-year contract ends the day before the anniversary.
            if (!hasSelectedEndTime) {
                Calendar c = Calendar.getInstance();
                c.setTime(beginDate);
                c.add(Calendar.YEAR, 1);
                c.add(Calendar.DATE, -1);
                endDate = c.getTime();
                tv_end_time.setText(CalendarUtils.getDayStr(endDate, "yyyy-MM-dd"));
                // The end is also copied into the contract because initAutoResign reads the
                // contract's end time, not endDate.
                getContract().setEndTime(CalendarUtils.getDayStr(endDate, "yyyy-MM-dd"));
            }
            // For cycle contracts the period count is recomputed first, then the allowed cycle
            // kinds, which may clear an unsupported kind, then the renewal row.
            if (rdo_cycle.isChecked()) {
                generateCycleCount();
                validateContractDayLimit();
                initAutoResign();
            }
        });
    }

    /**
     * End date, bounded below by the begin date and above by ten years from today.
     */
    @OnClick({R.id.tv_end_time})
    public void clickEndTime() {
        //合同结束时间
        tv_end_time.requestFocusFromTouch();
        hasPick = true;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.YEAR, 10);
        showDatePicker(endDate, beginDate, cal.getTime(), "请选择合同结束日期", (date, v) -> {
            hasSelectedEndTime = true;
            endDate = date;
            tv_end_time.setText(CalendarUtils.getDayStr(endDate, "yyyy-MM-dd"));
            if (rdo_cycle.isChecked()) {
                generateCycleCount();
                validateContractDayLimit();
                // setContract copies the new end date into the contract before initAutoResign
                // reads it; its return value is not used here.
                setContract();
                initAutoResign();
            }
        });
    }

    /**
     * 点击提交
     */
    @OnClick(R.id.btn_submit)
    public void doSubmit() {
        // Taking focus to the button ends any editing so the last typed value is in place before
        // validation.
        btn_submit.requestFocusFromTouch();
        if (!validateInput()) {
            return;
        }

        // A null result means setContract already showed why (no periods, or an amount below
        // received or planned totals), so nothing is submitted.
        Contract contract = setContract();
        hideSoftInput();
        if (contract != null) {
            if ("ACTION_EDIT".equals(mAction)) {
                // Totals already invoiced and already received are read from the contract as
                // loaded; the edited amount must cover both.
                double invoiceTotal = contract.getInvoiceTotal(true);//已开发票
                double receiverTotal = contract.getReceiverTotal(true);//已到帐
                // Ordinary and cycle contracts are checked against their fee, frame contracts
                // against stored receivables plus prepayment, each with NumUtils.moneyCompare
                // before any update is sent.
                switch (contract.getContractType()) {
                    case 1://周期合同
                    case 0://普通合同
                        //开票校验
                        if (invoiceTotal > 0 && NumUtils.moneyCompare(invoiceTotal, contract.getFee())) {
                            ToastUtils.toast("合同总金额小于已记发票金额，请修改后重新提交");
                            return;
                        }

                        //到帐
                        if (receiverTotal > 0 && NumUtils.moneyCompare(receiverTotal, contract.getFee())) {
                            ToastUtils.toast("合同总金额小于已到帐金额，请修改后重新提交");
                            return;
                        }
                        break;
                    case 2://框架合同
                        //开票校验
                        double receivableTotal = contract.getReceivableTotal();
                        if (invoiceTotal > 0 &&
                                NumUtils.moneyCompare(invoiceTotal, receivableTotal + contract.getPrepay())) {
                            ToastUtils.toast("合同总金额小于已记发票金额，请修改后重新提交");
                            return;
                        }

                        //已到帐
                        if (receiverTotal > 0 && NumUtils.moneyCompare(receiverTotal, receivableTotal + contract.getPrepay())) {
                            ToastUtils.toast("合同总金额小于已到帐金额，请修改后重新提交");
                            return;
                        }

                        break;
                }

                // Updates always go through a confirmation, with a different prompt when the
                // stored status is HASFINISHED; new contracts are added straight away.
                String tip = "是否确定修改合同？";
                if (getContract().getStatus() == ContractStatus.HASFINISHED.getValue()) {
                    tip = "该合同已完成，是否需要进行修改？";
                }
                UIHelper.showConfirm(getActivity(), tip, () -> {
                    mPresenter.updateContract(contract);
                });

            } else {
                mPresenter.addContract(contract);
            }
        }
    }

    /**
     * The prepay date window is one month before to three months after the contract begin; with no
     * begin date both bounds stay null.
     */
    @OnClick(R.id.ll_prepay_time)
    public void prepayTimeClick() {
        clearFocus();
        Date minTime = null;
        Date maxTime = null;
        if (beginDate != null) {
            calendar.setTime(beginDate);
            calendar.add(Calendar.MONTH, -1);
            minTime = calendar.getTime();

            calendar.setTime(beginDate);
            calendar.add(Calendar.MONTH, 3);
            maxTime = calendar.getTime();
        }
        showDatePicker(prepayTime, minTime, maxTime, "请选择预付款预计收款时间", (date, v) -> {
            prepayTime = date;
            tv_prepay_time.setText(CalendarUtils.getDayStr(prepayTime, "yyyy-MM-dd"));
        });
        setContract();
    }

    @OnClick(R.id.ll_remind_time)
    public void remindCheckBeginTimeClick() {
        //周期提醒开始日期
        clearFocus();
        // The reminder type view's tag holds the chosen period in months; an empty or unparsed tag
        // falls to the default branch.
        int remindType = StringUtils.toInt(tv_remind_check_type.getTag());
        switch (remindType) {
            case 1:
                // Monthly reminders choose a day of month; the tag keeps the list index, which
                // setContract turns back into a day number.
                showMonthlyPicker(tv_remind_check_begintime, "请选择提醒开始时间", (options1, option2, options3, v) -> {
                    tv_remind_check_begintime.setText(datasDay.get(options1));
                    tv_remind_check_begintime.setTag(options1);
                    generateRemindCount();
                });
                break;
            case 2:
            case 3:
            case 6:
            case 12:
                // Longer periods choose a real date within the contract's begin and end.
                showDatePicker(remindBeginDate, beginDate, endDate, "请选择周期提醒开始时间", (date, v) -> {
                    remindBeginDate = date;
                    tv_remind_check_begintime.setText(CalendarUtils.getDayStr(remindBeginDate, "yyyy-MM-dd"));
                    generateRemindCount();
                });

                break;
            default:
                ToastUtils.toast("请先选择提醒周期");
                break;
        }
    }

    /**
     * Lists the reminder periods by display text; a choice writes name and value to the type view
     * and clears any earlier begin time, since a day index and a date do not carry across period
     * kinds.
     */
    @OnClick(R.id.ll_remind_type)
    public void remindCheckTypeClick() {
        clearFocus();
        List<String> datas = new ArrayList<>();
        for (SingleItems singleItems : remindCheckTypesData) {
            datas.add(singleItems.getPickerViewText());
        }

        OptionsPickerView pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_remind_check_type.setText(remindCheckTypesData.get(options1).getName());
                tv_remind_check_type.setTag(remindCheckTypesData.get(options1).getValue());
                tv_remind_check_begintime.setText("");
                tv_remind_check_begintime.setTag("");
                remindBeginDate = null;
                generateRemindCount();
                tv_remind_check_begintime.performClick();
            }
        }).setTitleText("请选择提醒周期").build();
        // Preselects the entry whose value equals the current tag, falling back to the first
        // entry.
        int currentTypeIndex = 0;
        for (int i = 0; i < remindCheckTypesData.size(); i++) {
            if (remindCheckTypesData.get(i).getValue() == StringUtils.toInt(tv_remind_check_type.getTag())) {
                currentTypeIndex = i;
                break;
            }
        }
        pickerView.setSelectOptions(currentTypeIndex);
        pickerView.setPicker(datas);
        pickerView.show();
        hasPick = true;
    }

    /**
     * Collection-period picker for cycle contracts; it needs a contract of at least a month and
     * the list prepared by validateContractDayLimit.
     */
    @OnClick(R.id.tv_cycle_type)
    public void cycleTypeClick() {
        //周期类型
        clearFocus();
        tv_cycle_type.requestFocus();
        tv_cycle_type.requestFocusFromTouch();
        hideSoftInput();
        // rangeType -1 means no end date and 1 means shorter than a month; both stop the picker
        // with a toast.
        if (rangeType == -1) {
            ToastUtils.toast("请完善合同期限");
            return;
        }
        if (rangeType == 1) {
            ToastUtils.toast("合同期限不能少于一个月");
            return;
        }
        if (contractTypes == null || contractTypes.length == 0) {
            ToastUtils.toast("周期选项数据异常，请重新尝试");
            return;
        }
        ArrayList<String> datas = new ArrayList<>();
        int currentTypeIndex = 0;
        String currentType = tv_cycle_type.getText().toString();
        // The entry equal to the current text becomes the preselection; with no match the first
        // entry is shown.
        for (int i = 0; i < contractTypes.length; i++) {
            if (contractTypes[i].equals(currentType)) {//设置默认选中
                currentTypeIndex = i;
            }
            datas.add(contractTypes[i]);
        }

        // A new period kind invalidates the first collection date, so it is cleared, the count and
        // total are recomputed and the begin picker opens straight away.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(getActivity(), (options1, option2, options3, v) -> {
            tv_cycle_type.setText(datas.get(options1));
            tv_cycle_begintime.setText("");
            cycleBeginDate = null;
            cycleCount = 0;
            generateCycleCount();
            generateContractTotalFee();
            cycleBeginTimClick();
        }).setTitleText("请选择收款周期").build();
        pickerView.setSelectOptions(currentTypeIndex);
        pickerView.setPicker(datas);
        pickerView.show();
        hasPick = true;
    }

    /**
     * First collection date of a cycle contract; it needs both contract dates and a chosen period
     * kind.
     */
    @OnClick(R.id.tv_cycle_begintime)
    public void cycleBeginTimClick() {
        //收款开始日期
        clearFocus();
        if (beginDate == null || endDate == null) {
            ToastUtils.toast("请先完善合同期限");
            return;
        }
        if (StringUtils.isEmpty(tv_cycle_type.getText().toString())) {
            ToastUtils.toast("请先选择收款周期");
            return;
        }
        tv_cycle_begintime.requestFocus();
        tv_cycle_begintime.requestFocusFromTouch();
        String cycleName = tv_cycle_type.getText().toString();
        // Monthly cycles pick a day of month from datasDay; other kinds pick a date.
        if (CycyeType.CYCLETYPE_MONTHLY.getName().equals(cycleName)) {
            showMonthlyPicker(tv_cycle_begintime, "请选择首次收款日期", (options1, option2, options3, v) -> {
                tv_cycle_begintime.setText(datasDay.get(options1));
                et_cycle_fee.requestFocus();
            });
        } else {
            // The window runs from the first day of the month lying one period before the contract
            // begin to one period after it; for a quarterly cycle that is three months either
            // side.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(beginDate);
            calendar.add(Calendar.MONTH, -months);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date minTime = calendar.getTime();

            calendar.setTime(beginDate);
            calendar.add(Calendar.MONTH, months);
            Date maxTime = calendar.getTime();

            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

            // Parses the shown date so the picker opens on it; an empty text leaves the picker's
            // default.
            cycleBeginDate = CalendarUtils.getDay(tv_cycle_begintime.getText().toString());
            showDatePicker(cycleBeginDate, minTime, maxTime, "请选择周期收款开始时间", (date, v) -> {
                cycleBeginDate = date;
                tv_cycle_begintime.setText(CalendarUtils.getDayStr(cycleBeginDate, "yyyy-MM-dd"));
                et_cycle_fee.requestFocus();
            });
        }

        hasPick = true;
    }

    /**
     * Drops focus from every money and text editor and hides the keyboard, so pickers and popups
     * are not covered and editor watchers stop reacting.
     */
    private void clearFocus() {
        et_prepay.clearFocus();
        et_cycle_fee.clearFocus();
        et_money.clearFocus();
        et_contract_name.clearFocus();
        et_serial_num.clearFocus();
        this.hideSoftInput();
    }

    /**
     * Ordinary contract: setContract runs after the radio states are set so the contract type
     * becomes 0; new contracts label the button as a two-step save because success opens the
     * payment-plan editor.
     */
    @OnClick(R.id.rdo_custom)
    public void clickRDOCustom() {
        this.hideSoftInput();
        hasPick = true;
        rdo_custom.setChecked(true);
        rdo_cycle.setChecked(false);
        rdo_frame.setChecked(false);
        setContract();
        ll_not_period.setVisibility(View.GONE);
        ll_fee.setVisibility(View.VISIBLE);
        ll_deal_time.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(getContract().getGuid())) {
            btn_submit.setText("保存");
        } else {
            btn_submit.setText("保存，下一步");
        }
        // With a customer already chosen, focus jumps to the amount so the next required field is
        // ready for input.
        if (StringUtils.isNotEmpty(tv_customer_name.getText().toString())) {
            et_money.requestFocus();
        }
    }

    /**
     * Cycle contract: the expiry reminder switch is turned on and the total is recomputed from the
     * current per-cycle fee and count.
     */
    @OnClick(R.id.rdo_cycle)
    public void clickRDOCycle() {
        this.hideSoftInput();
        hasPick = true;
        getContract().setContractType(1);
        rdo_custom.setChecked(false);
        rdo_cycle.setChecked(true);
        rdo_frame.setChecked(false);
        chk_switch.setChecked(true);
        btn_submit.setText("提交");
        ll_not_period.setVisibility(View.VISIBLE);
        ll_cycle.setVisibility(View.VISIBLE);
        ll_frame.setVisibility(View.GONE);
        ll_deal_time.setVisibility(View.GONE);
        ll_fee.setVisibility(View.GONE);

        generateContractTotalFee();

        initAutoResign();
    }

    /**
     * Frame contract: the prepay amount is cleared and its date row hidden, so a prepayment must
     * be entered again after switching.
     */
    @OnClick({R.id.rdo_frame})
    public void clickRDOFrame() {
        this.hideSoftInput();
        hasPick = true;
        getContract().setContractType(2);
        rdo_custom.setChecked(false);
        rdo_cycle.setChecked(false);
        rdo_frame.setChecked(true);

        btn_submit.setText("提交");
        ll_not_period.setVisibility(View.VISIBLE);
        ll_cycle.setVisibility(View.GONE);
        ll_frame.setVisibility(View.VISIBLE);
        ll_deal_time.setVisibility(View.GONE);
        ll_fee.setVisibility(View.GONE);
        et_prepay.setText("");
        ll_prepay_time.setVisibility(View.GONE);
        initAutoResign();
    }

    /**
     * Counts reminders as whole 30-day months divided by the period; monthly reminders measure
     * from the contract begin, others from the chosen reminder begin date. Example: 180 days with
     * a quarterly period gives 180 / 30 = 6, then 6 / 3 = 2.
     */
    private void generateRemindCount() {
        int remindType = StringUtils.toInt(tv_remind_check_type.getTag());
        long offset = 0;
        Calendar cal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        if (remindType == 1) {
            if (beginDate == null) {
                offset = 0;
            } else {
                cal.setTime(beginDate);
                offset = endCal.getTimeInMillis() - cal.getTimeInMillis();
            }
        } else {
            if (remindBeginDate == null) {
                offset = 0;
            } else {
                cal.setTime(remindBeginDate);
                offset = endCal.getTimeInMillis() - cal.getTimeInMillis();
            }
        }
        // With no start date or no period the earlier remindCount is kept rather than reset.
        if (offset == 0 || remindType == 0) {
            return;
        }
        remindCount = (int) (offset / 1000 / 60 / 60 / 24 / 30 / remindType);

    }


    /**
     * Shared month-day picker; it preselects the entry whose text equals the target view's trimmed
     * text and otherwise starts at the first day.
     */
    private void showMonthlyPicker(TextView tv, String title, OptionsPickerView.OnOptionsSelectListener listener) {
        hideSoftInput();
        OptionsPickerView pickerView = new OptionsPickerView.Builder(getActivity(), listener).setTitleText(title).build();
        pickerView.setPicker(datasDay);
        int currentDay = 0;
        if (datasDay != null && datasDay.size() > 0) {
            for (int i = 0; i < datasDay.size(); i++) {
                if (datasDay.get(i).equals(tv.getText().toString().trim())) {
                    currentDay = i;
                    break;
                }
            }
        }
        pickerView.setSelectOptions(currentDay);
        pickerView.show();
        hasPick = true;
    }

    /**
     * 根据收款周期计算每期月数
     */
    private void generateFactMonths() {
        // Reset to 0 first, so an empty or unknown period name leaves months at 0 and
        // generateCycleCount then yields no periods.
        months = 0;
        String cycleName = tv_cycle_type.getText().toString();
        if (CycyeType.CYCLETYPE_MONTHLY.getName().equals(cycleName)) {
            months = 1;
        } else if (CycyeType.CYCLETYPE_QUARTER.getName().equals(cycleName)) {
            months = 3;
        } else if (CycyeType.CYCLETYPE_HALFYEAR.getName().equals(cycleName)) {
            months = 6;
        } else if (CycyeType.CYCLETYPE_YEAR.getName().equals(cycleName)) {
            months = 12;
        }
    }

    /**
     * 按合同期限和收款周期计算回款期数
     */
    private void generateCycleCount() {
        // Counts periods from the contract span and refreshes the count label and total fee.
        generateFactMonths();
        cycleCount = 0;
        Calendar beginCal = Calendar.getInstance();
        beginCal.setTime(beginDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        long offset = endCal.getTimeInMillis() - beginCal.getTimeInMillis();
        if (months != 0) {
            // All divisions are on whole numbers, so each step drops the remainder: a span of 365
            // days gives 365 / 30 = 12, and a quarterly cycle then gives 12 / 3 = 4 periods; with
            // months 0 the count stays 0.
            cycleCount = (int) (offset / 1000 / 60 / 60 / 24 / 30 / months);
        }
        tv_cycle_count.setText("回款期数：" + cycleCount);
        generateContractTotalFee();
    }

    /**
     * Deal date priority: the contract's own deal time, then the DATE_DAY argument, then today;
     * when arguments exist without DATE_DAY the field keeps its earlier value.
     */
    private Date getDealDate() {
        if (StringUtils.isNotEmpty(getContract().getDealTime())) {
            dealDateStr = getContract().getDealTime();
            dealDate = CalendarUtils.getDay(dealDateStr);
        } else if (getArguments() != null) {
            dealDateStr = getArguments().getString("DATE_DAY");
            if (StringUtils.isNotEmpty(dealDateStr)) {
                dealDate = CalendarUtils.getDay(dealDateStr);
            }
        } else {
            dealDate = new Date();
            dealDateStr = CalendarUtils.getDayStr(dealDate, "yyyy-MM-dd");
        }
        return dealDate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_contract;
    }

    /**
     * Order matters: views are bound, the day and reminder lists filled and a default end date set
     * before either init path runs, and addEvent comes last because it reads those dates and
     * lists.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        this.initHeader(view, R.string.title_record_receivable, true, backButtonClickListener, () -> mScrollView.smoothScrollTo(0, 0));

        view.setOnTouchListener((view1, motionEvent) -> {
            Logger.d("EventTracking", "Action: " + motionEvent.getAction() + ", X: " + motionEvent.getX() + ", Y: " + motionEvent.getY());
            return false;
        });

        // Builds the 31-entry day list used by both monthly pickers and by the stored day
        // encoding.
        datasDay.clear();
        for (int i = minDay; i <= maxDay; i++) {
            datasDay.add("每月" + i + "号");
        }
        datasDay.add("每月月底");
        remindCheckTypesData.clear();
        remindCheckTypesData.addAll(SingleItems.generateRemindTypes());

        ll_fee.setVisibility(View.VISIBLE);
        ll_not_period.setVisibility(View.GONE);
        ll_frame.setVisibility(View.GONE);

        // Default contract end: one year minus one day from today.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.DATE, -1);
        endDate = calendar.getTime();
        if (this.getArguments() == null) {
            initViewWithNull();
        } else {
            initViewWithArguments(view);
        }
        addEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.hideSoftInput();
    }

    /**
     * Lets the host activity set or clear the changed flag that the back button checks.
     */
    public void setHasPick(boolean hasPick) {
        this.hasPick = hasPick;
    }

    /**
     * Rebuilds the grid from stored file links; each link becomes an entry with its local path and
     * URL, and the add-button entry is appended afterwards.
     */
    private void showFiles(List<FileRelationships> fileRelationshipses) {
        this.mGridImages.clear();

        if (fileRelationshipses != null && fileRelationshipses.size() > 0) {
            for (FileRelationships relationships : fileRelationshipses) {
                FileEntity fileEntity = relationships.getFileEntity();
                // A link without a loaded file still gets an entry, built only from the link's
                // file name.
                if (fileEntity == null) {
                    fileEntity = new FileEntity();
                    fileEntity.setFileName(relationships.getFileName());
                }

                GridImage gridImage = new GridImage();
                gridImage.setLocalFile(fileEntity.getFilePath());
                gridImage.setImgurl(fileEntity.getFileUrl());
                this.mGridImages.add(gridImage);
            }
        }
        addAddBtn();
        this.addPhotoGridAdapter.setDatas(this.mGridImages);
    }


    /**
     * The renewal row is shown only for cycle contracts; the checkbox is enabled when
     * CalendarUtils.isBiggerThanToday accepts the contract's end time, and its checked state
     * always comes from the contract.
     */
    private void initAutoResign() {
        if (getContract().getContractType() != 1) {
            rl_resign_top.setVisibility(View.GONE);
        } else {
            rl_resign_top.setVisibility(View.VISIBLE);
        }
        Date end = CalendarUtils.getDay(getContract().getEndTime());
        if (CalendarUtils.isBiggerThanToday(end)) {
            chk_resign.setEnabled(true);
            tv_autoresgin_desc.setText(getResources().getText(R.string.autoresign));
        } else {
            chk_resign.setEnabled(false);
            tv_autoresgin_desc.setText(getResources().getText(R.string.none_autoresign));
        }
        chk_resign.setChecked(getContract().isAutoResign());
    }

    /**
     * Fills the form from a loaded contract: the kind cannot change while editing, shared fields
     * come first, then the per-kind filler runs, and a delete button is added.
     */
    private void setEditData(Contract contract) {

        this.tv_money.setVisibility(View.GONE);
        tv_contract_name.setVisibility(View.GONE);

        rdo_custom.setEnabled(false);
        rdo_cycle.setEnabled(false);
        rdo_frame.setEnabled(false);

        this.et_serial_num.setText(contract.getSerialNumber());
        this.et_contract_name.setText(contract.getName());

        if (contract.getCustomer() != null) {
            this.tv_customer_name.setText(contract.getCustomer().getName());
            this.tv_customer_name.setTag(contract.getCustomer().getGuid());
        }
        et_remark.setText(StringUtils.toString(contract.getRemark()));
        // The begin date is first taken from the deal date; cycle and frame fillers then overwrite
        // it with the stored deal time.
        beginDate = getDealDate();
        chk_switch.setChecked(false);
        initAutoResign();

        switch (contract.getContractType()) {
            case 1://周期
                setPeriodViewAndData(contract);
                break;
            case 0://普通
                setCustomViewAndData(contract);
                break;
            case 2://框架
                setFrameViewAndData(contract);
                break;
        }
        // Focus is parked on an invisible view so no editor grabs focus and opens the keyboard
        // after loading.
        clearFocus();
        v_gone.setFocusable(true);
        v_gone.requestFocus();
        v_gone.requestFocusFromTouch();

        this.btn_right.setText("删除");
        this.btn_right.setVisibility(View.VISIBLE);
        // Deletion is refused while the contract has received payments or invoices; otherwise it
        // asks for confirmation and the presenter deletes by guid.
        btn_right.setOnClickListener((view) -> {
            if (contract.getReceiverTotal(true) > 0) {
                UIHelper.showAlert(getActivity(), "该合同下已有收款记录，如需删除此合同，请先删除该合同下的收款记录。", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {

                    }
                });
                return;
            }
            if (contract.getInvoiceTotal(true) > 0) {
                UIHelper.showAlert(getActivity(), "该合同下已开发票，如需删除此合同，请先删除该合同下的发票记录。", () -> {
                });
                return;
            }
            UIHelper.showConfirm(getActivity(), "是否确定删除合同？", () -> {
                mPresenter.delete(contract.getGuid());
            });
        });
        // Recomputes months from the loaded period kind so later date windows use the stored
        // cycle.
        generateFactMonths();
    }

    /**
     * Cycle contract filler; dates come from deal and end time, and the stored cycle sets the
     * kind, first collection day or date, fees and count.
     */
    private void setPeriodViewAndData(Contract contract) {
        ll_deal_time.setVisibility(View.GONE);
        rdo_frame.setEnabled(false);
        rdo_cycle.setEnabled(false);
        rdo_custom.setEnabled(false);
        rdo_cycle.setChecked(true);
        rdo_custom.setChecked(false);
        rdo_frame.setChecked(false);
        tv_cycle_fee.setVisibility(View.GONE);
        rdo_cycle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_disabled, 0, 0, 0);
        tv_time.setText(contract.getDealTime());
        tv_end_time.setText(contract.getEndTime());
        beginDate = CalendarUtils.getDay(contract.getDealTime());
        endDate = CalendarUtils.getDay(contract.getEndTime());
        chk_switch.setChecked(contract.getRemindExpire() == 1);

        // A contract with an over time keeps its cycle fields read-only and greys their labels and
        // markers.
        if (StringUtils.isNotEmpty(contract.getOverTime())) {
            tv_time.setEnabled(false);
            tv_end_time.setEnabled(false);
            tv_cycle_begintime.setEnabled(false);
            tv_cycle_type.setEnabled(false);
            tv_cycle_count.setEnabled(false);
            tv_contract_fee.setEnabled(false);
            et_cycle_fee.setEnabled(false);
            et_contract_total_fee.setEnabled(false);
            et_cycle_fee.setTextColor(Color.parseColor("#999999"));

            iv_1.setImageResource(R.mipmap.must_disabled);
            iv_2.setImageResource(R.mipmap.must_disabled);
            iv_3.setImageResource(R.mipmap.must_disabled);
            iv_4.setImageResource(R.mipmap.must_disabled);

            int hint_color = this.getColor(com.sylatia.haoxilib.R.color.hint_color);

            tv_cycletype_str.setTextColor(hint_color);
            tv_limit_str.setTextColor(hint_color);
            tv_cycle_type_str.setTextColor(hint_color);
            tv_cycle_begintime_str.setTextColor(hint_color);
            tv_cycle_fee_str.setTextColor(hint_color);
        }
        if (contract.getContractCycle() != null) {
            ContractCycle cycle = contract.getContractCycle();
            cycleCount = cycle.getCycleCount();
            if (cycle.getCycleType() == CycyeType.CYCLETYPE_MONTHLY.getValue()) {
                tv_cycle_type.setText(CycyeType.CYCLETYPE_MONTHLY.getName());

                // The stored month day is 1 to 30, or 32 for month-end, which maps to list
                // position 31 and so to index 30; a value larger than the list leaves the text
                // unchanged.
                int d = StringUtils.toInt(cycle.getMonthReceiveDay());
                if (d == 32) {//32 代表每月月底，对应列表最后一项
                    d = 31;
                }
                if (datasDay.size() >= d) {
                    tv_cycle_begintime.setText(datasDay.get(d - 1));
                }
            } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_QUARTER.getValue()) {
                tv_cycle_type.setText(CycyeType.CYCLETYPE_QUARTER.getName());
                tv_cycle_begintime.setText(cycle.getBeginTime());
            } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_HALFYEAR.getValue()) {
                tv_cycle_type.setText(CycyeType.CYCLETYPE_HALFYEAR.getName());
                tv_cycle_begintime.setText(cycle.getBeginTime());
            } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_YEAR.getValue()) {
                tv_cycle_type.setText(CycyeType.CYCLETYPE_YEAR.getName());
                tv_cycle_begintime.setText(cycle.getBeginTime());
            }
            et_cycle_fee.setText(StringUtils.insertComma(cycle.getToReceiveFee() + "", 2));
            et_contract_total_fee.setText(StringUtils.insertComma(contract.getFee() + "", 2));
            tv_cycle_count.setText("回款期数：" + cycle.getCycleCount());
            // The total label is per-cycle fee times period count, e.g. 1000 over 12 periods reads
            // 12,000.00.
            tv_contract_fee.setText("合同总额：" + StringUtils.insertComma(cycle.getToReceiveFee() * cycle.getCycleCount() + "", 2));
        }
        ll_not_period.setVisibility(View.VISIBLE);
        ll_fee.setVisibility(View.GONE);

    }

    /**
     * Ordinary contract filler: shows the deal date row and the amount, formatted with separators
     * and the cursor placed at the end.
     */
    private void setCustomViewAndData(Contract contract) {
        tv_dealtime.setText(contract.getDealTime());
        ll_deal_time.setVisibility(View.VISIBLE);

        rdo_cycle.setEnabled(false);
        rdo_custom.setEnabled(false);
        rdo_frame.setEnabled(false);

        rdo_frame.setChecked(false);
        rdo_cycle.setChecked(false);
        rdo_custom.setChecked(true);

        rdo_custom.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_disabled, 0, 0, 0);

        ll_not_period.setVisibility(View.GONE);
        ll_fee.setVisibility(View.VISIBLE);
        ll_frame.setVisibility(View.GONE);

        this.et_money.setText(
                StringUtils.addComma(
                        StringUtils.toFloat2String(contract.getFee()).trim().replaceAll(",", ""), this.et_money));

        this.et_money.setSelection(et_money.getText().toString().length());
    }

    /**
     * Frame contract filler: dates, prepay date, reminder switches, reminder type and begin, and
     * prepay amount.
     */
    private void setFrameViewAndData(Contract contract) {
        tv_time.setText(contract.getDealTime());
        tv_end_time.setText(contract.getEndTime());

        beginDate = CalendarUtils.getDay(contract.getDealTime());
        endDate = CalendarUtils.getDay(contract.getEndTime());

        tv_prepay_time.setText(contract.getPrepaytime());
        prepayTime = CalendarUtils.getDay(contract.getPrepaytime());
        rdo_cycle.setEnabled(false);
        rdo_custom.setEnabled(false);
        rdo_frame.setEnabled(false);

        rdo_frame.setChecked(true);
        rdo_cycle.setChecked(false);
        rdo_custom.setChecked(false);
        rdo_frame.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_disabled, 0, 0, 0);

        ll_not_period.setVisibility(View.VISIBLE);
        ll_cycle.setVisibility(View.GONE);
        ll_frame.setVisibility(View.VISIBLE);
        ll_deal_time.setVisibility(View.GONE);
        ll_fee.setVisibility(View.GONE);

        chk_switch.setChecked(contract.getRemindExpire() == 1);

        chk_switch_remind_check.setChecked(contract.getRemindCheck() == 1);
        for (SingleItems singleItems : remindCheckTypesData) {
            if (contract.getRemindCheckType() == singleItems.getValue()) {
                tv_remind_check_type.setText(singleItems.getName());
                tv_remind_check_type.setTag(singleItems.getValue());
                break;
            }
        }
        // Monthly reminders store a day number with 32 for month-end; it is decoded to a list
        // index and kept in the tag as the picker does, e.g. 32 becomes 31, text at index 30, tag
        // 30.
        if (contract.getRemindCheckType() == 1) {
            int remindDate = StringUtils.toInt(contract.getRemindDate());
            if (remindDate == 32) {
                remindDate = 31;
            }
            tv_remind_check_begintime.setText("");
            tv_remind_check_begintime.setTag("");
            if (remindDate > 0 && datasDay.size() >= remindDate) {
                tv_remind_check_begintime.setText(datasDay.get(remindDate - 1));
                //标签存列表下标，与选择器一致
                tv_remind_check_begintime.setTag(remindDate - 1);
            }

        } else {
            tv_remind_check_begintime.setText(contract.getRemindBeginTime());
        }

        // The prepay date row only appears when a prepayment exists.
        if (contract.getPrepay() != 0) {
            ll_prepay_time.setVisibility(View.VISIBLE);
        } else {
            ll_prepay_time.setVisibility(View.GONE);
        }

        this.et_prepay.setText(
                StringUtils.addComma(
                        StringUtils.toFloat2String(contract.getPrepay()).trim().replaceAll(",", ""), this.et_prepay));
        this.et_prepay.setSelection(et_prepay.getText().toString().length());
        // Recomputes the reminder count from the loaded dates so it is not 0 if the contract is
        // saved again unchanged.
        generateRemindCount();
    }

    /**
     * Path with no launch arguments: empty tags mark no customer and no reminder type, and the
     * dates show their defaults.
     */
    private void initViewWithNull() {
        tv_customer_name.setTag("");

        tv_dealtime.setText(CalendarUtils.getDayStr(getDealDate()));
        tv_time.setText(CalendarUtils.getTime("yyyy-MM-dd"));
        tv_end_time.setText(CalendarUtils.getDayStr(endDate));

        tv_remind_check_type.setTag("");
        tv_remind_check_begintime.setTag("");
    }

    /**
     * Reads the launch extras: ACTION_DO is the entry action, DATA_ID the contract guid, DATA_TEXT
     * a name, DATA_CUSTOMER a customer and DATE_DAY a deal date.
     */
    private void initViewWithArguments(View view) {
        mAction = getArguments().getString("ACTION_DO");
        if (StringUtils.isNotEmpty(mAction)) {
            ivbtn_left.setVisibility(View.VISIBLE);
        }
        String guid = getArguments().getString("DATA_ID");
        getContract().setGuid(guid);

        String contractName = getArguments().getString("DATA_TEXT");
        getContract().setName(contractName);
        Customer customer = (Customer) getArguments().getSerializable("DATA_CUSTOMER");
        getContract().setCustomer(customer);

        getContract().setDealTime(getArguments().getString("DATE_DAY"));

        // Called for its side effect of setting dealDate and dealDateStr from the deal time just
        // stored.
        getDealDate();
        if (StringUtils.isNotEmpty(dealDateStr)) {
            tv_dealtime.setText(dealDateStr);
            tv_time.setText(dealDateStr);
            beginDate = dealDate;
            // With a given deal date, the contract also begins on it and ends one year minus a day
            // later.
            Calendar cal = Calendar.getInstance();
            cal.setTime(beginDate);
            cal.add(Calendar.YEAR, 1);
            cal.add(Calendar.DATE, -1);
            endDate = cal.getTime();
            tv_end_time.setText(CalendarUtils.getDayStr(endDate, "yyyy-MM-dd"));
            ivbtn_left.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isNotEmpty(contractName)) {
            tv_contract_name.setVisibility(View.GONE);
            et_contract_name.setText(contractName);
        }

        if (customer != null) {
            tv_customer_name.setText(customer.getName());
            tv_customer_name.setTag(customer.getGuid());
            ivbtn_left.setVisibility(View.VISIBLE);
        }
        // An empty guid means a new contract, defaulting to ordinary; otherwise the header changes
        // and the stored contract is loaded, coming back through showDetail.
        if (StringUtils.isEmpty(getContract().getGuid())) {
            rdo_custom.setChecked(true);
            rdo_cycle.setChecked(false);
            rdo_frame.setChecked(false);
        } else {
            btn_submit.setText("保存");
            this.initHeader(view, R.string.title_edit_contract, true, backButtonClickListener, () -> mScrollView.smoothScrollTo(0, 0));
            if (mPresenter != null) {
                mPresenter.loadDetail(getContract().getGuid());
            }
        }
    }

    /**
     * Wires every listener once, after initial values exist; validateContractDayLimit runs first
     * so the period list matches the starting dates.
     */
    private void addEvent() {
        validateContractDayLimit();

        tv_cycle_count.setText("回款期数：" + cycleCount);
        dateSelectPicker = new DateSelectPicker(getActivity());

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Money input keeps at most two decimals: typing 12.345 finds the point at index
                // 2, the tail .345 is four characters, so the text becomes 12.34.
                String s1 = s.toString();
                if (s1.contains(".")) {
                    int pos = s1.indexOf(".");
                    String substring = s1.substring(pos);
                    if (substring.length() > 3) {
                        et_money.setText(s1.substring(0, pos + 3));
                        et_money.setSelection(start);
                    }
                } else if (s1.indexOf("0") == 0 && s1.length() > 1 && (s1.charAt(1) + "").equals("0")) {
                    et_money.setText(s1.substring(0, 1));
                }
                // Separators are reinserted only when the comma-free text differs from
                // StringUtils.lastInputWithoutComma; setText here fires this watcher again, and
                // the cursor is moved to the end of the formatted text.
                if (!StringUtils.lastInputWithoutComma.
                        equals(et_money.getText().toString().trim().replaceAll(",", ""))) {
                    et_money.setText(StringUtils.addComma(
                            et_money.getText().toString().trim().replaceAll(",", ""), et_money));
                    et_money.setSelection(StringUtils.addComma(
                            et_money.getText().toString().trim().replaceAll(",", ""), et_money).length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Any edit in the four paired editors marks the form changed; the helper also pairs each
        // editor with its placeholder label.
        OnTextChangeListener.OnTextChangeCallBack callBack = sequence -> hasPick = true;
        OnTextChangeListener.addTextChangedListener(new EditText[]{
        		et_contract_name, et_money, et_cycle_fee, et_serial_num}, new TextView[]{
        		tv_contract_name, tv_money, tv_cycle_fee, tv_serial_num}, callBack);


        // Opens the customer list with the current customer guid, the result returning under
        // REQ_SEL_CUSTOMER.
        llCustomerName.setOnClickListener((view) -> {//整行可点击
            clearFocus();
            hasPick = true;
            tv_customer_name.requestFocus();
            tv_customer_name.requestFocusFromTouch();
            hideSoftInput();
            Intent intent = new Intent(getActivity(), CustomerActivity.class);
            intent.putExtra("DATA_ID", StringUtils.toString(tv_customer_name.getTag()));
            intent.putExtra("DATA_TYPE", Customer.ContactType.Customer.value);

            startActivityForResult(intent, REQ_SEL_CUSTOMER);
        });

        tv_dealtime.setOnClickListener((view) -> {
            //合同 生效日期
            tv_dealtime.requestFocusFromTouch();
            hasPick = true;
            //决定 普通合同 成交日期选择时限
            showDatePicker(dealDate, CalendarUtils.getDay(AppContext.getInstance().getLoginUser().getCashTime(), "yyyy-MM-dd"), new Date(), "请选择合同生效日期", new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    dealDate = date;
                    tv_dealtime.setText(CalendarUtils.getDayStr(dealDate, "yyyy-MM-dd"));
                }
            });

        });

        et_prepay.setOnFocusChangeListener((view, hasFocus) -> {
            hasPick = true;
            if (hasFocus) {
                // The selection is posted so it runs after the focus change has settled, leaving
                // the cursor at the end of the amount.
                et_prepay.post(() -> et_prepay.setSelection(et_prepay.getText().toString().trim().length()));
            }
        });
        et_prepay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                hasPick = true;
                if (StringUtils.isNotEmpty(et_prepay.getText().toString())) {
                    tv_pre_pay.setVisibility(View.GONE);
                } else {
                    tv_pre_pay.setVisibility(View.VISIBLE);
                }
                // A prepayment that parses to 0 hides its date row and drops the chosen date; any
                // other amount shows the row.
                if (StringUtils.toDouble(et_prepay.getText().toString().replace(",", "")) == 0) {
                    ll_prepay_time.setVisibility(View.GONE);
                    prepayTime = null;
                } else {
                    ll_prepay_time.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same two-decimal, zero and separator rules as the ordinary amount, applied to the
        // per-cycle fee.
        et_cycle_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasPick = true;
                String s1 = s.toString();
                if (s1.contains(".")) {
                    int pos = s1.indexOf(".");
                    String substring = s1.substring(pos);
                    if (substring.length() > 3) {
                        et_cycle_fee.setText(s1.substring(0, pos + 3));
                        et_cycle_fee.setSelection(start);
                    }
                } else if (s1.indexOf("0") == 0 && s1.length() > 1 && (s1.charAt(1) + "").equals("0")) {
                    et_cycle_fee.setText(s1.substring(0, 1));
                }
                if (!StringUtils.lastInputWithoutComma.
                        equals(et_cycle_fee.getText().toString().trim().replaceAll(",", ""))) {
                    et_cycle_fee.setText(StringUtils.addComma(
                            et_cycle_fee.getText().toString().trim().replaceAll(",", ""), et_cycle_fee));
                    et_cycle_fee.setSelection(StringUtils.addComma(
                            et_cycle_fee.getText().toString().trim().replaceAll(",", ""), et_cycle_fee).length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Second prepay watcher applying the money formatting; the one above only toggles the
        // placeholder and date row.
        et_prepay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                hasPick = true;
                String s1 = s.toString();
                if (s1.contains(".")) {
                    int pos = s1.indexOf(".");
                    String substring = s1.substring(pos);
                    if (substring.length() > 3) {
                        et_prepay.setText(s1.substring(0, pos + 3));
                        et_prepay.setSelection(start);
                    }
                } else if (s1.indexOf("0") == 0 && s1.length() > 1 && (s1.charAt(1) + "").equals("0")) {
                    et_prepay.setText(s1.substring(0, 1));
                }
                if (!StringUtils.lastInputWithoutComma.
                        equals(et_prepay.getText().toString().trim().replaceAll(",", ""))) {
                    et_prepay.setText(StringUtils.addComma(
                            et_prepay.getText().toString().trim().replaceAll(",", ""), et_prepay));
                    et_prepay.setSelection(StringUtils.addComma(
                            et_prepay.getText().toString().trim().replaceAll(",", ""), et_prepay).length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // For new contracts, closing the keyboard with a prepay amount entered opens the prepay
        // date picker.
        et_prepay.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onShow(int totalHeight) {
                hasPick = true;
            }

            @Override
            public void onFinish() {
                try {
                    if (StringUtils.isNotEmpty(et_prepay.getText().toString()) && StringUtils.isEmpty(getContract().getGuid())) {
                        tv_prepay_time.performClick();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHide() {

            }
        });

        // For new contracts, closing the keyboard with an amount entered opens the deal date
        // picker.
        et_money.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onShow(int totalHeight) {
                hasPick = true;
            }

            @Override
            public void onFinish() {
                try {
                    if (StringUtils.isNotEmpty(et_money.getText().toString()) && StringUtils.isEmpty(getContract().getGuid())) {
                        tv_dealtime.performClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHide() {

            }
        });

        et_cycle_fee.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onShow(int totalHeight) {
                // Runs once per showing; the content block is stretched to its measured height
                // minus 115 dp plus the keyboard height, plus 60 dp when an entry action exists,
                // so the fee field can scroll above the keyboard.
                synchronized (this) {
                    if (hasShow) {
                        return;
                    }
                    hasPick = true;
                    rl_content.measure(0, 0);
                    contentHeight = rl_content.getMeasuredHeight();
                    contentHeight = contentHeight - DisplayUtil.dip2px(getActivity(), 115);
                    dialogHeight = totalHeight;
                    // A keyboard height of 0 or less is replaced by 300 px so the stretch still
                    // happens.
                    if (dialogHeight <= 0) {
                        dialogHeight = 300;
                    }
                    //有入口动作时多留出一段高度
                    int orderH = 0;
                    if (StringUtils.isNotEmpty(mAction)) {
                        orderH = DisplayUtil.dip2px(getActivity(), 60);
                    }
                    int totalH = contentHeight + dialogHeight + orderH;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
                    layoutParams.height = totalH;
                    rl_content.setLayoutParams(layoutParams);

                    // The scroll is delayed 90 ms so it runs after the new height has been laid
                    // out; half the keyboard height is converted from dp to pixels.
                    mScrollView.postDelayed(() -> mScrollView.scrollBy(0, DisplayUtil.dip2px(getActivity(), totalHeight / 2)), 90);
                    hasShow = true;
                }
            }

            // Restores the content block to full width and 120 dp height once the keyboard goes
            // away.
            @Override
            public void onHide() {
                hasShow = false;
                if (rl_content != null) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtil.dip2px(getActivity(), 120));
                    rl_content.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onFinish() {
                hasShow = false;
            }
        });
        // Focus is tracked here for the two linked fee watchers below.
        et_cycle_fee.setOnFocusChangeListener((view, hasFocus) -> hasFocusEtCycleFee = hasFocus);
        et_contract_total_fee.setOnFocusChangeListener((view, hasFocus) -> hasFocusEtTotalFee = hasFocus);

        et_cycle_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Per-cycle fee edits refresh the total only when the total differs from fee times
                // count and the fee field has focus.
                double d = calTotalFeeByCycle();
                if (getInTotalFee() != d) {
                    if (hasFocusEtCycleFee) {
                        generateContractTotalFee();
                    }
                }
            }
        });

        et_contract_total_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Total edits set per-cycle fee to total divided by count under the same focus
                // rule, e.g. 12,000 over 12 periods gives 1,000.00.
                hasPick = true;
                double d = calCycleFeeByTotal();
                if (getInCycleFee() != d) {
                    if (hasFocusEtTotalFee) {
                        generateCycleFee();
                    }
                }
            }
        });

        // The grid gets its adapter and add button before its click listener is attached.
        initPhotos();
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            //合同 list 界面 相片 事件
            hasPick = true;
            clearFocus();
            v_gone.requestFocus();
            v_gone.requestFocusFromTouch();

            // Tapping the add-button entry opens the camera or album sheet; with a full list of
            // images plus button only a limit toast appears.
            if (mGridImages.get(position).getResourceId() != 0) {
                if (mGridImages.size() == maxImageCount + 1) {
                    ToastUtils.toast("最多上传" + maxImageCount + "张图片");
                } else {
                    ImageUtil.generatePictureActionSheetDialog(getMActivity());
                }
            } else {
                showOriginalImage(position);
            }
        });

        // The reminder type and time rows follow the reminder switch.
        chk_switch_remind_check.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                ll_remind_type.setVisibility(View.VISIBLE);
                ll_remind_time.setVisibility(View.VISIBLE);
            } else {
                ll_remind_type.setVisibility(View.GONE);
                ll_remind_time.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Collects images in grid order, local path first and URL second, skipping the add button; the
     * tapped position picks the start page, so it relies on the button being last.
     */
    private void showOriginalImage(int position) {
        ArrayList<String> datas = new ArrayList<>();
        for (int i = 0; i < mGridImages.size(); i++) {
            GridImage gridImage = mGridImages.get(i);
            if (gridImage.getResourceId() == 0) {
                String localPath = gridImage.getLocalFile();
                if (StringUtils.isEmpty(localPath)) {
                    if (StringUtils.isNotEmpty(gridImage.getImgurl())) {
                        datas.add(gridImage.getImgurl());
                    }
                } else {
                    datas.add(localPath);
                }
            }
        }
        ImageUtil.openImagePagerActivity(getActivity(), datas, position);
    }

    /**
     * Starts the grid with only the add-button entry and sets this fragment as the remove
     * listener.
     */
    private void initPhotos() {
        mGridImages.add(new GridImage("", R.mipmap.btn_add));
        addPhotoGridAdapter = new AddPhotoGridAdapter(getActivity(), 3, 10, 5);
        addPhotoGridAdapter.setMaxSize(maxImageCount);
        addPhotoGridAdapter.setRemoveVisibility(true);
        mGridView.setAdapter(addPhotoGridAdapter);
        addPhotoGridAdapter.setDatas(mGridImages);
        addPhotoGridAdapter.setOnRemoveClickListener(this);

    }

    /**
     * Returns from the payment-plan editor or a finish-together request close the host activity
     * whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == REQ_OPEN_EDIT_HUIKUAN) {
            getMActivity().finish();
        } else if (requestCode == IntentConfig.REQUEST_CODE_FINISH_TOGETHER) {
            getMActivity().finish();
        }
        // Cancelled picks leave the image list untouched.
        if (resultCode == Activity.RESULT_OK) {
            // Camera and album results only prepare afterCroppedFile; the image joins the grid
            // when the crop result arrives.
            try {
                switch (requestCode) {
                    case ImageUtil.REQUEST_CODE_CAMERA://拍照返回
                        afterCroppedFile = ImageUtil.handleCameraResult(getMActivity(), result);
                        break;
                    case ImageUtil.REQUEST_CODE_ALBUM://选择图库图片返回
                        afterCroppedFile = ImageUtil.handleAlbumResult(getMActivity(), result);
                        break;
                    case ImageUtil.REQUEST_CODE_CROP://截图完毕返回,添加到图片选择gridview中
                        // A cropped file with content is inserted before the add button, marked as
                        // updated and registered with ImageUtil.updateFilesDb.
                        if (afterCroppedFile != null && afterCroppedFile.length() != 0) {
                            String localFilePath = afterCroppedFile.getAbsolutePath();
                            GridImage gridImage = new GridImage();
                            gridImage.setLocalFile(localFilePath);

                            gridImage.setUpdated(true);
                            mGridImages.add(mGridImages.size() - 1, gridImage);
                            addAddBtn();
                            addPhotoGridAdapter.setDatas(mGridImages);
                            hideSoftInput();
                            ImageUtil.updateFilesDb(localFilePath);
                        } else {
                            ToastUtils.toast(getString(R.string.FAIL_EDIT_PICTURE));
                        }
                        break;
                    // The chosen customer's guid goes in the tag and its name in the text;
                    // validateInput needs both.
                    case REQ_SEL_CUSTOMER:
                        //选择客户页面返回
                        if (result != null) {
                            hideSoftInput();
                            tv_customer_name.requestFocusFromTouch();
                            Customer entity = (Customer) result.getSerializableExtra("DATA_ENTITY");

                            if (entity != null) {
                                tv_customer_name.setTag(entity.getGuid());
                                tv_customer_name.setText(entity.getName());
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.handlePermissionsResult(getMActivity(), requestCode, grantResults);
    }

    /**
     * super is not called, so no fragment or view state is written to the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //不用save
    }

    /**
     * Releases bound views and the presenter; unbinder and mPresenter must exist here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mPresenter.destroy();
    }

    /**
     * Keeps one add-button entry at the end of the list: it appends one when none is present, and
     * removes the last entry when images plus button exceed the limit, e.g. eight images plus a
     * new one give ten entries, so the button goes.
     */
    private void addAddBtn() {
        if (mGridImages != null && mGridImages.size() > 0) {
            int count = 0;
            for (int i = 0; i < mGridImages.size(); i++) {
                if (mGridImages.get(i).getResourceId() != 0) {
                    count++;
                }
            }
            if (count == 0) {//没有添加按钮
                mGridImages.add(new GridImage("", R.mipmap.btn_add));
            } else if (mGridImages.size() - 1 == maxImageCount) {
                //超过最多上传数
                mGridImages.remove(mGridImages.size() - 1);
            }
        } else {
            mGridImages.add(new GridImage("", R.mipmap.btn_add));
        }
    }

    /**
     * Writes fee times count with two decimals, e.g. 1500 times 4 gives 6,000.00.
     */
    private void generateContractTotalFee() {
        double totalFee = calTotalFeeByCycle();
        et_contract_total_fee.setText(StringUtils.insertComma(totalFee + "", 2));
    }

    private double calTotalFeeByCycle() {
        double cycleFee = getInCycleFee();
        return cycleFee * cycleCount;
    }

    private double getInCycleFee() {
        return StringUtils.toDouble(et_cycle_fee.getText().toString().trim().replaceAll(",", ""));
    }

    private double getInTotalFee() {
        return StringUtils.toDouble(et_contract_total_fee.getText().toString().trim().replaceAll(",", ""));
    }

    /**
     * With no periods the current per-cycle fee is returned unchanged so no division by zero
     * occurs.
     */
    private double calCycleFeeByTotal() {
        if (cycleCount == 0) {
            return getInCycleFee();
        }
        double totalFee = getInTotalFee();
        return totalFee / cycleCount;
    }

    private void generateCycleFee() {
        double cycleFee = calCycleFeeByTotal();
        et_cycle_fee.setText(StringUtils.insertComma(cycleFee + "", 2));
    }

    /**
     * All date pickers go through here: focus is cleared, the picker opens on the given date
     * within the bounds, and the form is marked changed.
     */
    private void showDatePicker(Date selectDate, Date minData, Date maxDate, String title, TimePickerView.OnTimeSelectListener listener) {
        clearFocus();
        dateSelectPicker.setSelectedDate(selectDate);
        dateSelectPicker.show(listener, minData, maxDate, title);
        hasPick = true;
    }
    /**
     * 验证合同时间限制，并设置周期选项数据
     */
    private void validateContractDayLimit() {
        // Both dates are reduced to day precision by formatting and reparsing, so times of day do
        // not shift the month comparisons below.
        beginDate = CalendarUtils.getDay(CalendarUtils.getDayStr(beginDate, "yyyy-MM-dd"), "yyyy-MM-dd");
        endDate = CalendarUtils.getDay(CalendarUtils.getDayStr(endDate, "yyyy-MM-dd"), "yyyy-MM-dd");

        Calendar beginCal = Calendar.getInstance();
        beginCal.setTime(beginDate);
        if (endDate == null) {
            rangeType = -1;
            this.tv_cycle_type.setText("");
            this.tv_cycle_begintime.setText("");
            this.et_cycle_fee.setText("");
            return;
        }
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        // Shorter than a month means the begin plus one month minus a day falls after the end,
        // e.g. a 20-day contract gives rangeType 1 and clears the period.
        beginCal.add(Calendar.MONTH, 1);
        beginCal.add(Calendar.DATE, -1);
        if (beginCal.getTimeInMillis() > endCal.getTimeInMillis()) {//合同时间小于一个月
            rangeType = 1;
            this.tv_cycle_type.setText("");
            this.tv_cycle_begintime.setText("");
        } else {
            rangeType = 2;//一个月以上
            beginCal.setTime(beginDate);
            beginCal.add(Calendar.MONTH, 3);
            beginCal.add(Calendar.DATE, -1);

            // Less than three months allows only monthly cycles, and the period and first date are
            // cleared.
            if (beginCal.getTimeInMillis() > endCal.getTimeInMillis()) {//只能选择月度
                contractTypes = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName()};
                this.tv_cycle_type.setText("");
                this.tv_cycle_begintime.setText("");
            } else {
                beginCal.setTime(beginDate);
                beginCal.add(Calendar.MONTH, 6);
                // Less than six months adds quarterly.
                if (beginCal.getTimeInMillis() > endCal.getTimeInMillis()) {//只能选择月度、季度
                    contractTypes = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName(), CycyeType.CYCLETYPE_QUARTER.getName()};
                } else {
                    beginCal.setTime(beginDate);
                    beginCal.add(Calendar.YEAR, 1);

                    // The end is moved one day later so a contract of exactly one year minus a day
                    // counts as a full year and allows yearly cycles.
                    endCal.add(Calendar.DATE, 1);
                    if (beginCal.getTimeInMillis() > endCal.getTimeInMillis()) {//只能选择月度、季度、半年
                        contractTypes = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName(), CycyeType.CYCLETYPE_QUARTER.getName(), CycyeType.CYCLETYPE_HALFYEAR.getName()};
                    } else {//可选任意周期
                        contractTypes = new String[]{CycyeType.CYCLETYPE_MONTHLY.getName(), CycyeType.CYCLETYPE_QUARTER.getName(), CycyeType.CYCLETYPE_HALFYEAR.getName(), CycyeType.CYCLETYPE_YEAR.getName()};
                    }

                }
            }
        }

        // A period kind no longer allowed is cleared, and the total fee is refreshed.
        int hasSameCycle = 0;
        for (String type : contractTypes) {
            if (type.equals(tv_cycle_type.getText().toString())) {
                hasSameCycle++;
            }
        }
        if (hasSameCycle == 0) {
            this.tv_cycle_type.setText("");
        }
        generateContractTotalFee();
    }


    /**
     * 验证输入参数
     */
    private boolean validateInput() {


        // Checks name, then customer, then only the rules of the checked contract kind, stopping
        // at the first failure with a toast.
        if (StringUtils.isEmpty(et_contract_name.getText().toString())) {
            ToastUtils.toast(R.string.tip_contract_name);
            et_contract_name.requestFocus();
            return false;
        }

        // The customer needs both a shown name and a guid tag; a typed-looking name without a tag
        // fails.
        if (StringUtils.isEmpty(tv_customer_name.getText().toString())
                || StringUtils.isEmpty(StringUtils.toString(tv_customer_name.getTag()))) {
            ToastUtils.toast(R.string.tip_customer_name);
            return false;
        }


        if (rdo_custom.isChecked()) {//普通合同
            return validatePeriodContract();
        }

        if (rdo_cycle.isChecked()) {//周期合同
            return validateCycleContract();
        }

        if (rdo_frame.isChecked()) {
            return validateFrameContract();
        }
        return true;
    }

    /**
     * Ordinary contract: the amount must be present and not parse to 0, and a deal date must be
     * shown.
     */
    private boolean validatePeriodContract() {
        if (StringUtils.isEmpty(et_money.getText().toString())) {
            ToastUtils.toast(R.string.tip_sign_money);
            et_money.requestFocus();
            return false;
        } else if (StringUtils.toDouble(et_money.getText().toString().trim().replaceAll(",", "")) == 0) {
            hideSoftInput();
            ToastUtils.toast(R.string.tip_sign_money_illegal);
            et_money.setSelection(et_money.getText().toString().length());
            return false;
        } else if (StringUtils.isEmpty(tv_dealtime.getText().toString())) {
            ToastUtils.toast("请选择合同生效日期");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Cycle contract: both dates, a period kind, a first collection date and a per-cycle fee are
     * required.
     */
    private boolean validateCycleContract() {
        if (StringUtils.isEmpty(tv_time.getText().toString())
                || StringUtils.isEmpty(tv_end_time.getText().toString())) {
            ToastUtils.toast("请完善合同期限");
            return false;
        } else if (StringUtils.isEmpty(tv_cycle_type.getText().toString())) {
            ToastUtils.toast("请选择收款周期");
            return false;
        } else if (StringUtils.isEmpty(tv_cycle_begintime.getText().toString())) {
            ToastUtils.toast("请选择首次收款日期");
            return false;
        } else if (StringUtils.isEmpty(et_cycle_fee.getText().toString().trim())
            ) {
            ToastUtils.toast("请填写每次收款金额");
            et_cycle_fee.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Frame contract: a positive prepayment needs a date, a shown date needs an amount, and an
     * active reminder needs a period and begin.
     */
    private boolean validateFrameContract() {
        double prepay = StringUtils.toDouble(et_prepay.getText().toString());
        if (StringUtils.isNotEmpty(et_prepay.getText().toString()) && prepay > 0 && StringUtils.isEmpty(tv_prepay_time.getText().toString())) {
            ToastUtils.toast("请选择预计收款时间");
            return false;
        } else if (ll_prepay_time.getVisibility() == View.VISIBLE && StringUtils.isNotEmpty(tv_prepay_time.getText().toString()) && StringUtils.isEmpty(et_prepay.getText().toString())) {
            ToastUtils.toast("请输入预付款");
            et_prepay.requestFocus();
            return false;
        } else if (chk_switch_remind_check.isChecked()) {
            if (StringUtils.isEmpty(tv_remind_check_type.getText().toString())) {
                ToastUtils.toast("请选择提醒周期");
                return false;
            } else if (StringUtils.isEmpty(tv_remind_check_begintime.getText().toString())) {
                ToastUtils.toast("请选择提醒开始时间");
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Copies the form into mContract and returns it, or returns null after a toast when the values
     * break a rule; the customer is rebuilt from the name view and its tag.
     */
    private Contract setContract() {
        Contract contract = getContract();
        if (contract == null) {
            contract = new Contract();
        }
        contract.setSerialNumber(et_serial_num.getText().toString().trim());
        contract.setName(et_contract_name.getText().toString().trim());

        Customer customer = new Customer();
        customer.setGuid(StringUtils.toString(tv_customer_name.getTag()));
        customer.setName(tv_customer_name.getText().toString());
        contract.setCustomer(customer);
        contract.setRemark(et_remark.getText().toString().trim());
        contract.setRemindExpire(chk_switch.isChecked() ? 1 : 0);

        String endDay = tv_end_time.getText().toString();

        // Ordinary contracts drop any cycle and end time and take the amount as fee.
        if (rdo_custom.isChecked()) {//普通合同
            contract.setContractType(0);
            contract.setContractCycle(null);
            contract.setDealTime(tv_dealtime.getText().toString());

            contract.setFee(StringUtils.toDouble(et_money.getText().toString().trim().replaceAll(",", "")));
            contract.setEndTime("");
        } else if (rdo_cycle.isChecked()) {//周期合同
            contract.setContractType(1);

            double toReceiverFee = StringUtils.toDouble(et_cycle_fee.getText().toString().trim().replaceAll(",", ""));
            // A cycle contract with no periods is refused, since its fee is per-cycle fee times
            // count.
            if (cycleCount == 0) {
                ToastUtils.toast("周期数不能小于1");
                return null;
            }
            contract.setFee(toReceiverFee * cycleCount);

            contract.setDealTime(tv_time.getText().toString());
            contract.setEndTime(endDay);

            ContractCycle contractCycle = generateCycle();
            contract.setContractCycle(contractCycle);
            contract.setAutoResign(chk_resign.isChecked() ? 1 : 0);
        } else if (rdo_frame.isChecked()) {
            contract.setContractType(2);
            contract.setDealTime(tv_time.getText().toString());
            contract.setEndTime(endDay);
            double prepay = StringUtils.toDouble(et_prepay.getText().toString().trim().replaceAll(",", ""));
            contract.setPrepay(prepay);
            contract.setRemindCount(remindCount);
            contract.setPrepaytime(ll_prepay_time.getVisibility() == View.VISIBLE ? StringUtils.toString(tv_prepay_time.getText().toString()) : "");
            contract.setRemindCheck(StringUtils.toInt(chk_switch_remind_check.isChecked() ? 1 : 0));
            contract.setRemindCheckType(StringUtils.toInt(tv_remind_check_type.getTag()));
            String remindBeginTime = StringUtils.toString(tv_remind_check_begintime.getText().toString());
            // Monthly reminders store a day number and no begin time: tag index plus one, with the
            // month-end index 30 giving 31 and then 32. Longer periods store the begin date and no
            // day.
            if (contract.getRemindCheckType() == 1) {
                //月度循环，最底下的为每月月底
                int remindDay = (StringUtils.toInt(tv_remind_check_begintime.getTag()) + 1);
                if (remindDay == 31) {
                    remindDay = 32;//每月月底
                }
                contract.setRemindBeginTime("");
                contract.setRemindDate(remindDay + "");
            } else if (contract.getRemindCheckType() == 2
                    || contract.getRemindCheckType() == 3
                    || contract.getRemindCheckType() == 6
                    || contract.getRemindCheckType() == 12) {
                contract.setRemindBeginTime(remindBeginTime);
                contract.setRemindDate("");
            }

        }
        //验证合同总额是否小于已到帐
        if ("ACTION_EDIT".equals(mAction)) {
            if (rdo_custom.isChecked()) {
                if (getContract().getFee() < getContract().getReceivedFee()) {
                    et_money.setText(StringUtils.addComma(
                            StringUtils.toFloat2String(getContract().getFee()).trim().replaceAll(",", ""), et_money));
                    hideSoftInput();
                    ToastUtils.toast("合同总额不能小于已收款金额");
                    return null;
                } else {
                    //验证合同总额是否小于回款计划总额
                    if (ReceiverPlanDataSource.getInstance(getActivity()).findCount(getContract().getGuid()) > 0) {
                        double planTotal = ReceiverPlanDataSource.getInstance(getActivity()).querySum(getContract().getGuid());
                        if (getContract().getFee() < planTotal) {
                            hideSoftInput();
                            ToastUtils.toast("合同总额不能小于回款计划总额");
                            return null;
                        }
                    }
                }
            } else if (rdo_frame.isChecked()) {
                double receivableFee = ToReceivableDataSource.getInstance(getActivity()).findSum(getContract().getGuid());
                // The 0.0001 allowance keeps equal totals from failing on floating-point rounding.
                if ((ArithUtil.add(contract.getPrepay(), receivableFee) + 0.0001) < getContract().getReceivedFee()) {
                    hideSoftInput();
                    ToastUtils.toast("合同总额不能小于已收款金额");
                    et_prepay.requestFocus();
                    return null;
                }
            }
            // The received total from the loaded contract is kept on the returned contract.
            contract.setReceivedFee(getContract().getReceivedFee());
        }

        return contract;
    }

    /**
     * Builds the cycle from the period name: monthly stores the chosen day, 1 to 30 or 32 for
     * month-end, with empty dates; other kinds store the first collection date. Fee and count are
     * added in every case.
     */
    private ContractCycle generateCycle() {
        ContractCycle cycle = new ContractCycle();
        final String cname = tv_cycle_type.getText().toString().trim();
        String ctime = tv_cycle_begintime.getText().toString().trim();
        if (CycyeType.CYCLETYPE_MONTHLY.getName().equals(cname)) {

            cycle.setCycleType(CycyeType.CYCLETYPE_MONTHLY.getValue());
            int monthDay = 0;
            // Finds the list position of the shown day text; an unmatched text leaves 0.
            for (int i = 0; i < datasDay.size(); i++) {
                String day_str = datasDay.get(i);
                if (day_str.equals(ctime)) {
                    monthDay = i + 1;
                    break;
                }
            }
            if (monthDay == 31)//选择的是每月月底，存为 32
                monthDay = 32;
            cycle.setMonthReceiveDay("" + monthDay);
            cycle.setBeginTime("");
            cycle.setEndTime("");
        } else if (CycyeType.CYCLETYPE_QUARTER.getName().equals(cname)) {
            cycle.setCycleType(CycyeType.CYCLETYPE_QUARTER.getValue());
            cycle.setBeginTime(tv_cycle_begintime.getText().toString());
        } else if (CycyeType.CYCLETYPE_HALFYEAR.getName().equals(cname)) {
            cycle.setCycleType(CycyeType.CYCLETYPE_HALFYEAR.getValue());
            cycle.setBeginTime(tv_cycle_begintime.getText().toString());
        } else if (CycyeType.CYCLETYPE_YEAR.getName().equals(cname)) {
            cycle.setCycleType(CycyeType.CYCLETYPE_YEAR.getValue());
            cycle.setBeginTime(tv_cycle_begintime.getText().toString());
        }
        double cycleFee = StringUtils.toDouble(et_cycle_fee.getText().toString().trim().replaceAll(",", ""));
        cycle.setToReceiveFee(cycleFee);
        cycle.setCycleCount(cycleCount);
        return cycle;
    }

    /**
     * 保存图片文件并关联到合同
     */
    private void doSaveFiles() {
        // Sends every grid entry that has a local path, attached to the current contract, to the
        // presenter; entries with only a URL and the add button are skipped, and nothing is sent
        // if none remain.
        List<FileEntity> entities = new ArrayList<>();
        if (mGridImages == null || mGridImages.isEmpty()) {
            return;
        }
        for (GridImage gridImage : mGridImages) {
            String filePath = gridImage.getLocalFile();
            if (StringUtils.isEmpty(filePath)) {
                continue;
            }
            entities.add(getFileEntity(new File(filePath)));
        }
        if (entities.isEmpty()) {
            return;
        }
        mPresenter.saveFiles(getContract(), entities);
    }

    /**
     * Wraps a file in an entity linked to the current contract guid as both foreign and contract
     * id, with file type 1.
     */
    private FileEntity getFileEntity(File file) {
        if (file == null) {
            return null;
        }
        FileEntity entity = new FileEntity();
        entity.setFileName(file.getName());
        entity.setFilePath(file.getAbsolutePath());
        FileRelationships rls = new FileRelationships();
        rls.setForeignUUID(getContract().getGuid());
        rls.setContractUUID(getContract().getGuid());
        rls.setFileType(1);
        rls.setFileName(file.getName());
        entity.setFileRelationships(rls);
        return entity;
    }

    /**
     * Ordinary contracts continue to the payment-plan editor; the form switches to edit mode and
     * reloads the contract so a later save updates rather than adds. Other kinds open the contract
     * detail.
     */
    private void goEditHuiKuan(Contract info) {
        //继续编辑回款计划
        if (rdo_custom.isChecked()) {
            Intent intent = new Intent(getActivity(), EditHuikuanPlanActivity.class);
            intent.putExtra("DATA_ID", info.getGuid());
            intent.putExtra("DATE_DAY", info.getDealTime());
            intent.setAction("ACTION_ADD");
            startActivityForResult(intent, REQ_OPEN_EDIT_HUIKUAN);
            mAction = "ACTION_EDIT";
            btn_submit.setText("保存");
            if (mPresenter != null) {
                mPresenter.loadDetail(getContract().getGuid());
            }
        } else {
            HaoUiUtil.openContractDetailForResult(getActivity(), info.getGuid());
        }
    }

    /**
     * Builds the presenter through the dagger component with this fragment as view.
     */
    @Override
    protected void ComponentInject() {
        DaggerAddEditContractComponent.builder().addEditContractModule(new AddEditContractModule(this)).build().inject(this);
    }

    /**
     * 新建合同成功后的处理
     */
    private void doAddSuccess(Contract info) {
        // Stops progress, starts a sync, marks data as changed and broadcasts contract event 1
        // before any navigation; a null result stops after the toast.
        stopProgress();
        AppContext.getInstance().startSync();
        GlobalEventBus.sendHasModifyData();
        GlobalEventBus.sendMessage(1, ContractEvent.class.getName());
        ToastUtils.toast(getResources().getString(R.string.tip_success));
        if (info == null) {
            return;
        }
        // The project-add action links the new contract to the project from the host intent and
        // then falls through to return the contract as the activity result.
        switch (mAction == null ? "" : mAction) {
            case "ACTION_PROJECT_ADD_CONTRACT":
                String projectId = getActivity().getIntent().getStringExtra("PROJECT_ID");
                ProjectDataSource.getInstance(getActivity()).relateData(projectId, info.getGuid(), 1);
                //关联项目后继续返回结果
            case "ACTION_ADD_FROM_SELECT":
                Intent intent = new Intent();
                intent.putExtra("DATA_ENTITY", info);
                getActivity().setResult(Activity.RESULT_OK, intent);
                if (StringUtils.isNotEmpty(mAction)) {
                    getActivity().finish();
                }
                break;
            default:
                goEditHuiKuan(info);
                break;
        }
    }


    /**
     * 编辑合同成功后的处理
     */
    private void doUpdateSuccess(Contract info) {
        // Broadcasts contract event 3 with the guid; with an entry action it opens the contract
        // detail unless that activity already exists, in which case this one finishes.
        stopProgress();
        AppContext.getInstance().startSync();
        GlobalEventBus.sendHasModifyData();
        Message message = new Message();
        message.what = 3;
        message.obj = info.getGuid();
        GlobalEventBus.sendMessage(message, ContractEvent.class.getName());
        if (StringUtils.isNotEmpty(mAction)) {
            AppManager.getInstance();
            if (AppManager.getActivity(ContractDetailActivity.class) == null) {
                HaoUiUtil.openContractDetailForResult(getMActivity(), getContract().getGuid());
            } else {
                getMActivity().finish();
            }
        }
        ToastUtils.toast(getResources().getString(R.string.tip_success));
    }

    //<editor-fold desc="View中方法重写">
    @Override
    public void showHasExistsSerialNum() {
        ToastUtils.toast("合同编号已存在，不能重复添加");
        et_serial_num.requestFocus();
        et_serial_num.setSelection(et_serial_num.getText().length());
    }

    @Override
    public void showHasExistsContract() {
        ToastUtils.toast(R.string.tip_exists_contract);
        et_contract_name.requestFocus();
    }

    /**
     * Photos are saved before navigation so the contract guid is still the one just saved.
     */
    @Override
    public void saveSuccess(Contract info) {
        doSaveFiles();
        doAddSuccess(info);
    }

    @Override
    public void updateSuccess(Contract info) {
        doSaveFiles();
        doUpdateSuccess(info);
    }

    @Override
    public void saveFail() {
        ToastUtils.toast(R.string.tip_fail);
    }

    @Override
    public void showFail(String error) {

    }

    /**
     * Broadcasts contract event -1 with the guid, then closes any open contract detail and this
     * activity.
     */
    @Override
    public void deleteSuccess() {
        AppContext.getInstance().startSync();

        Message message = new Message();
        message.what = -1;
        message.obj = getContract().getGuid();
        GlobalEventBus.sendMessage(message, ContractEvent.class.getName());
        ToastUtils.toast("删除成功");
        AppManager.getInstance().finishActivity(ContractDetailActivity.class);
        getActivity().finish();
    }

    /**
     * Loaded contract replaces mContract before the form and the photo grid are filled from it.
     */
    @Override
    public void showDetail(Contract contract) {
        setContract(contract);
        setEditData(getContract());
        showFiles(getContract().getFileRelationshipses());

    }

    /**
     * The suggested number is shown only as a tip, never written into the field.
     */
    @Override
    public void setSerialNumber(String serialNumber) {
        if (StringUtils.isEmpty(et_serial_num.getText().toString()))
            TipsUtil.showTips(getActivity(), et_serial_num, serialNumber);
    }

    @Override
    public void setPresenter(AddEditContractsContract.Presenter presenter) {

    }

    @Override
    public void localSaveFilesSuccess(Contract info) {
        AppContext.getInstance().startSync();
    }

    @Override
    public void localSaveFilesFail(Contract info) {
        ToastUtils.toast("文件存储异常，请重试");
    }
    /**
     * Progress calls are ignored once the fragment is detached; the first parameter, if any, is
     * the message.
     */
    @Override
    public void startProgress(String... params) {
        if (isAdded()) {
            if (params != null && params.length > 0) {
                getMyActivity().showProgress(params[0]);
            } else {
                getMyActivity().showProgress();
            }
        }
    }

    @Override
    public void stopProgress() {
        if (isAdded()) {
            getMyActivity().dismissProgress();
        }
    }

    /**
     * Drops the entry's URL or local path from the tracking lists, removes it from the grid and
     * puts the add button back if it was missing.
     */
    @Override
    public void onRemoved(int position) {
        String url = mGridImages.get(position).getImgurl();
        String local = mGridImages.get(position).getLocalFile();
        if (StringUtils.isNotEmpty(url) && mUpload.contains(url)) {
            Logger.d("移除已经上传文件：" + url);
            mUpload.remove(url);
        }
        if (StringUtils.isNotEmpty(local) && mSelectedNotUpload.contains(local)) {
            Logger.d("移除本地已选文件：" + local);
            mSelectedNotUpload.remove(local);
        }
        this.mGridImages.remove(position);
        addAddBtn();
        addPhotoGridAdapter.setDatas(mGridImages);
    }
//</editor-fold>

}
