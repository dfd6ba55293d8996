/*
 * Creates or edits one receivable on a contract, with a fee, an expected receive date, an optional
 * business date, a remark, an optional photo and a linked invoice. initView reads the DATA_ID and
 * CONTRACT_ID extras and, when DATA_ID is empty, generates a fresh UUID so that invoices added
 * before the first save can already point at this receivable. The presenter answers through the
 * view callbacks, and onResume reloads the invoice and the contract each time the screen comes
 * back. Both saving and deleting first pass checkInvoiceAndReceiver, which compares the receivable
 * totals with the contract's invoice and received totals. Photos arrive through onActivityResult:
 * a camera or album result stores a file, and a later crop result displays it.
 */
package com.sylatia.revenue.ui.contracts;

import android.content.Intent;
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

import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.contract.ipv.ToReceivedEditContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerToReceivedEditComponent;
import com.sylatia.revenue.dagger.module.ToReceivedEditModule;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.factory.ContractFactory;
import com.sylatia.revenue.interfaces.OnTextChangeListener;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.PermissionUtil;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * setupActivityComponent builds the Dagger component that injects this activity, and the presenter
 * callbacks land in the overridden view methods below.
 */
public class EditToReceivedFeeActivity extends MvpAppBaseActivity<ToReceivedEditContract.Presenter> implements ToReceivedEditContract.View {

    /**
     * receivableUUID is the guid of the receivable being edited, or a random UUID from initView
     * for a new one; contractId comes from the CONTRACT_ID extra and keys the contract lookup, the
     * saved record and any attached file.
     */
    private String receivableUUID, contractId;
    /**
     * selectedDate backs tv_time and selectedBusinessDate backs tv_happen_time; each defaults to
     * today when its picker opens empty, and showDetail parses both from the loaded record.
     */
    private Date selectedDate, selectedBusinessDate;
    /**
     * The contract's deal and end dates, set in showContract and used as the bounds of the
     * expected receive date picker.
     */
    private Date beginDate, endDate;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_fee)
    SecretEditText et_fee;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_happen_time)
    TextView tv_happen_time;
    @BindView(R.id.tv_invoice_num)
    TextView tv_invoice_num;
    @BindView(R.id.tv_invoice_date)
    TextView tv_invoice_date;
    @BindView(R.id.tv_invoice_fee)
    TextView tv_invoice_fee;
    @BindView(R.id.tv_invoice_tax_rate)
    TextView tv_invoice_tax_rate;
    @BindView(R.id.tv_invoice_count)
    TextView tv_invoice_count;
    @BindView(R.id.btn_edit)
    Button btn_edit;
    @BindView(R.id.rl_item)
    RelativeLayout rl_item;
    @BindView(R.id.ll_invoice)
    LinearLayout ll_invoice;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.pb_progress)
    ProgressBar pb_progress;
    @BindView(R.id.ib_remove)
    ImageButton ib_remove;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;

    /**
     * An empty value means there is no photo, and doSubmit attaches a file record only when this
     * is non-empty.
     */
    private String localFilePath;
    /**
     * Set by the camera or album result and read by the crop result, so one of those results has
     * to arrive before REQUEST_CODE_CROP.
     */
    private File afterCroppedFile;
    private Contract mContract;
    /**
     * Shared by both date handlers, which overwrite its time when they compute maxDate from
     * endDate.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Guid of the invoice last delivered to showInvoices, passed along when the receivable is
     * deleted.
     */
    private String invoicesUUID;
    /**
     * Created in initView, so both date handlers depend on initView having run.
     */
    private DateSelectPicker dateSelectPicker;
    @OnClick(R.id.iv_add)
    public void toAddInvoices() {
        // Passes type 2 and the current receivableUUID, so an invoice made here is tied to this
        // receivable even before the receivable itself is saved.
        HaoUiUtil.openEditInvoiceActivityForResult(getMActivity(), contractId, 2, "", receivableUUID, "");
    }

    @OnClick(R.id.iv_photo)
    public void doAddPhoto() {
        // The camera or album choice made in this sheet comes back through onActivityResult.
        ImageUtil.generatePictureActionSheetDialog(getMActivity());
    }

    @OnClick(R.id.tv_happen_time)
    public void doHappenTimeClick() {
        //解决没有自动失去焦点，软键盘弹出时点击控件自动出发焦点
        et_fee.clearFocus();
        hideSoftInput();
        tv_time.requestFocusFromTouch();
        // With no business date chosen yet, the picker opens on today.
        if (selectedBusinessDate == null) {
            selectedBusinessDate = new Date();
        }

        dateSelectPicker.setSelectedDate(selectedBusinessDate);
        Date maxDate = null;
        if (endDate != null) {
            calendar.setTime(endDate);
            calendar.add(Calendar.YEAR, 1);
            maxDate = calendar.getTime();
        }
        Logger.e("业务发生时间maxDate--" + maxDate + "beginDate" + beginDate);
        Logger.e("今天时间 --" + calendar.getTime());
        dateSelectPicker.show((Date date, View v) -> {//date必须写，否则匹配不到方法
            // Only the formatted yyyy-MM-dd text is saved by doSubmit, so the Date field matters
            // only for reopening the picker.
            selectedBusinessDate = date;
            tv_happen_time.setText(CalendarUtils.getDayStr(selectedBusinessDate, "yyyy-MM-dd"));
        } , null, selectedDate, "请选择业务发生时间");
    }

    @OnClick(R.id.tv_time)
    public void doSelectTime() {
        //解决没有自动失去焦点，软键盘弹出时点击控件自动出发焦点
        et_fee.clearFocus();
        hideSoftInput();
        tv_time.requestFocusFromTouch();
        if (selectedDate == null) {
            selectedDate = new Date();
        }

        // The picker opens on the current choice, or on today when nothing was set.
        dateSelectPicker.setSelectedDate(selectedDate);
        // maxDate is one year after the contract end date; with no end date it stays null and the
        // upper bound is passed as null.
        Date maxDate = null;
        if (endDate != null) {
            calendar.setTime(endDate);
            calendar.add(Calendar.YEAR, 1);
            maxDate = calendar.getTime();
        }
        Logger.e("时间maxDate--" + maxDate + "beginDate" + beginDate);
        // Picks are bounded by beginDate, the contract deal date, and by maxDate.
        dateSelectPicker.show(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate = date;
                tv_time.setText(CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd"));
            }
        }, beginDate, maxDate, "请选择预计收款时间");
    }

    @OnClick(R.id.btn_submit)
    public void doSubmit() {

        // Each failed check shows a toast and returns before anything is built or saved.
        if (StringUtils.isEmpty(et_fee.getText().toString())) {
            ToastUtils.toast("请填写收款金额");
            return;
        }

        if (StringUtils.isEmpty(tv_time.getText().toString())) {
            ToastUtils.toast("请选择预计收款时间");
            return;
        }

        Receivable info = new Receivable();
        // showDetail adds thousands commas with StringUtils.addComma, so they are stripped before
        // parsing; for example "1,234.50" becomes 1234.5.
        info.setFee(StringUtils.toDouble(et_fee.getText().toString().trim().replace(",", "")));
        info.setToreceiveTime(tv_time.getText().toString());
        info.setRemark(et_remark.getText().toString().trim());
        info.setContractUUID(contractId);
        // For a new record this is the UUID made in initView, so the saved receivable matches
        // invoices already linked under that id.
        info.setGuid(receivableUUID);
        // The business time is not validated and may be saved as empty text.
        info.setBusinessTime(tv_happen_time.getText().toString());

        // A false result means a totals rule failed and the check has already shown its toast.
        if (!checkInvoiceAndReceiver(info, false, "待收款总额不能小于已开发票总额", "待收款总额不能小于已到账总额"))
            return;

        // Only the file name is stored in the relationship record, tied to the contract with file
        // type 4.
        if (StringUtils.isNotEmpty(localFilePath)) {

            FileRelationshipTable fileTable = new FileRelationshipTable();
            fileTable.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
            fileTable.setFileName(new File(localFilePath).getName());
            fileTable.setContractUUID(contractId);
            fileTable.setFileType(4);

            info.setFileRelationshipTb(fileTable);
        }

        // On success the presenter calls addSuccess, which starts a sync and closes the screen.
        mPresenter.doAdd(info);
    }

    @OnClick(R.id.ib_remove)
    public void doRemovePicture() {

        // Clearing the path means the next submit attaches no file, and the add button reappears.
        localFilePath = "";

        iv_add.setVisibility(View.VISIBLE);
        iv_photo.setVisibility(View.GONE);
        ib_remove.setVisibility(View.GONE);

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_to_received_fee);
        ButterKnife.bind(this);
        tv_tips.setText("可添加相应的票据、收据");
        // A non-empty DATA_ID means an existing receivable, which gets the edit title and a delete
        // action in the header.
        receivableUUID = getIntent().getStringExtra("DATA_ID");
        contractId = getIntent().getStringExtra("CONTRACT_ID");
        dateSelectPicker = new DateSelectPicker(getMActivity());
        if (StringUtils.isNotEmpty(receivableUUID)) {
            initHeader(R.string.title_edit_toreceived, R.string.btn_delete, v -> {
                // Only the guid is set here, so the fee computed inside the check is zero and the
                // isDelete branch supplies the real totals.
                Receivable info = new Receivable();
                info.setGuid(receivableUUID);
                if (checkInvoiceAndReceiver(info, true, "待收款总额不能小于已开发票总额", "待收款总额不能小于已到账总额"))
                    UIHelper.showConfirm(activity, "是否删除该合同待收款？", () -> {
                        // Runs only after the totals check passes and the user confirms;
                        // invoicesUUID is null if no invoice was loaded.
                        mPresenter.delete(receivableUUID, invoicesUUID, contractId);
                    });
            });
        } else {
            initHeader(R.string.title_add_toreceived);
        }
        //新建的时候就生成uuid，用来关联票据
        if (StringUtils.isEmpty(receivableUUID) ) {
            // Generated after the header is chosen, so a new record keeps the add title while
            // still having an id that invoices can link to.
            receivableUUID = UUID.randomUUID().toString();
           }
    }

    @Override
    protected void addEvent() {
        OnTextChangeListener.addTextChangedListener(new EditText[]{et_fee, et_remark}, new TextView[]{tv_fee, tv_remark});
        et_fee.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener(){

            @Override
            public void onShow(int softKeyboardHeight) {

            }

            @Override
            public void onHide() {

            }

            @Override
            public void onFinish() {
                // Once a fee is entered and the keyboard finishes, the expected receive date
                // picker opens next; any exception is printed and ignored.
                try {
                    if (StringUtils.isNotEmpty(et_fee.getText().toString())
                            && StringUtils.isNotEmpty(receivableUUID))
                        tv_time.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检查发票和收款总额
     *
     * @param isDelete 是否是删除待收款
     */
    private boolean checkInvoiceAndReceiver(Receivable toReceive, boolean isDelete, String msg1, String msg2) {

        // The check reads the contract from ContractFactory, not from mContract, so it works
        // before showContract has run.
        Contract contract = ContractFactory.getInstance().getEntity(contractId);
        double tmpInvoiceTotal = contract.getInvoiceTotal(true);
        double tmpReceivedTotal = contract.getReceiverTotal(true);
        // tmpReceivableTotal becomes every receivable on the contract except this one, plus the
        // prepayment, plus the fee being saved. For example, other receivables 600, prepay 100 and
        // current fee 200 give 900, so against invoices of 1000 the save is refused.
        double tmpReceivableTotal = contract.getReceivableTotalExceptReceivableUuid(toReceive.getGuid());
        double tmpCurFee = toReceive.getFee();

        tmpReceivableTotal  = tmpReceivableTotal + contract.getPrepay() + tmpCurFee;
        // On delete the total becomes the contract's full receivable total minus this record's fee
        // from the boolean overload, ignoring prepay; receivables 900 and a deleted 200 give 700,
        // which passes against invoices of 500 and fails against 800.
        if (isDelete) {//是删除待收款，则待收款总额要减掉当前要删除的一项的收款额
            double receivable = contract.getReceivableTotal();
            tmpReceivableTotal = receivable - toReceive.getFee(true);
        }

        //约束收款和发票总额一致
        if (tmpInvoiceTotal > 0 && tmpReceivableTotal + 0.0001 < tmpInvoiceTotal) {
            ToastUtils.toast(msg1);
            return false;
        }
        // tmpReceivedTotal holds getReceiverTotal(true), and the receivables may not fall below
        // it. As above, a zero total skips the check.
        if (tmpReceivedTotal > 0 && tmpReceivableTotal + 0.0001 < tmpReceivedTotal) {
            ToastUtils.toast(msg2);
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        if (StringUtils.isNotEmpty(receivableUUID)) {
            // Fills the form from the stored record; the result comes back through showDetail.
            mPresenter.loadDetail(receivableUUID);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The invoice area is reset to its empty state each resume, and showInvoices shows the
        // card again if an invoice is found for this receivable.
        rl_item.setVisibility(View.GONE);
        ll_invoice.setVisibility(View.VISIBLE);
        if (mPresenter != null) {
            mPresenter.loadInvoices(receivableUUID);
            mPresenter.loadContract(contractId, receivableUUID);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerToReceivedEditComponent.builder()
                .appComponent(appComponent)
                .toReceivedEditModule(new ToReceivedEditModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setPresenter(ToReceivedEditContract.Presenter presenter) {

    }

    @Override
    public void showContract(Contract contract) {

        // A null contract shows a load failure toast and closes the screen, since the date bounds
        // come from it.
        mContract = contract;
        if (mContract != null) {
            String beginTime = mContract.getDealTime();
            String endTime = mContract.getEndTime();

            // Parsed from the contract's text dates to bound the expected receive date picker.
            beginDate = CalendarUtils.getDay(beginTime);
            endDate = CalendarUtils.getDay(endTime);

        } else {

            ToastUtils.toast("合同信息加载失败");

            finish();
        }
    }

    @Override
    public void addSuccess() {
        ToastUtils.toast("保存成功");
        // A sync is started before closing so the saved receivable is sent on.
        AppContext.getInstance().startSync();
        finish();
    }

    @Override
    public void showDetail(Receivable toReceived) {

        tv_happen_time.setText(toReceived.getBusinessTime());
        // The fee is shown only when positive, with two decimals and commas; a zero fee leaves the
        // field empty, so submit asks for an amount.
        if (toReceived.getFee() > 0) {
            et_fee.setText(StringUtils.addComma(StringUtils.toFloat2String(toReceived.getFee()).trim().replaceAll(",", ""), et_fee));
        }
        // Puts the cursor after the formatted text.
        et_fee.setSelection(et_fee.getText().toString().length());
        tv_time.setText(toReceived.getToreceiveTime());
        et_remark.setText(toReceived.getRemark());

        // The text dates are parsed back so the pickers reopen on the saved values.
        selectedBusinessDate = CalendarUtils.getDay(toReceived.getBusinessTime());
        selectedDate = CalendarUtils.getDay(toReceived.getToreceiveTime());

        //图片
        if (toReceived.getFileTb() != null) {
            // A stored file makes the photo appear as if it had just been chosen.
            localFilePath = toReceived.getFileTb().getFilePath();
            showPhoto();
        }
    }

    private void showPhoto() {

        // With no path the add button stays and nothing else changes.
        if (StringUtils.isEmpty(localFilePath))
            return;

        iv_add.setVisibility(View.GONE);

        ImageUtil.showPicture(getCurrentActivity(), localFilePath, iv_photo);
        pb_progress.setVisibility(View.GONE);
        ib_remove.setVisibility(View.VISIBLE);

        // Tapping the thumbnail opens a full-size preview of the same path.
        iv_photo.setOnClickListener((v) -> {

            ImageUtil.previewLargeImage(getMActivity(), localFilePath);
        });
    }

    @Override
    public void showInvoices(Invoices bean) {

        if (bean != null) {//--all:加载票据
            // Kept so the delete action can remove this invoice together with the receivable.
            invoicesUUID = bean.getGuid();
            rl_item.setVisibility(View.VISIBLE);
            ll_invoice.setVisibility(View.GONE);

            btn_edit.setVisibility(View.VISIBLE);
            btn_edit.setOnClickListener((v) -> {
                //跳转编辑:2--收款
                HaoUiUtil.goEditInvoice(getMActivity(),  contractId, 2, "ACTION_DETAIL", receivableUUID, bean.getGuid());
            });

            //显示
            List<String> seen = new ArrayList<>();
            // Invoice numbers are joined in list order, dates are deduplicated in first-seen
            // order, and fees are summed; items A on d1 for 100, B on d1 for 50 and C on d2 for 30
            // give "A，B，C", "d1，d2", 180 and a count of 3.
            String invoiceNo = "";
            String invoiceDate = "";
            double invoiceFee = 0.0;
            int invoiceCount = 0;
            if (bean.getInvoicesItemsList() != null && bean.getInvoicesItemsList().size() > 0) {
                // The count is the number of items, even when several share a date.
                invoiceCount = bean.getInvoicesItemsList().size();
                for (int i = 0; i < bean.getInvoicesItemsList().size(); i++) {
                    invoiceNo += bean.getInvoicesItemsList().get(i).getInvoiceNumber();
                    String date = bean.getInvoicesItemsList().get(i).getInvoiceDate();
                    if (!seen.contains(date)) {
                        //不同的开票日期之间用逗号分隔
                        if (!invoiceDate.isEmpty()) {
                            invoiceDate += "，";
                        }
                        invoiceDate += date;
                        seen.add(date);
                    }
                    invoiceFee += bean.getInvoicesItemsList().get(i).getInvoiceFee();
                    // The separator goes only between numbers, never after the last one.
                    if (i < bean.getInvoicesItemsList().size() - 1) {
                        invoiceNo += "，";
                    }
                }
            }

            rl_item.setVisibility(View.VISIBLE);

            tv_invoice_num.setText("发票号码：" + invoiceNo);
            tv_invoice_date.setText("开票日期：" + invoiceDate);
            tv_invoice_fee.setText("金        额：" + StringUtils.toFloat2String(invoiceFee).trim());
            tv_invoice_tax_rate.setText("税        率：" + bean.getInvoiceRate() + "%");
            tv_invoice_count.setText("发票张数：" + invoiceCount + "张");

        } else {
            // A null invoice leaves the empty add area visible.
            rl_item.setVisibility(View.GONE);
            ll_invoice.setVisibility(View.VISIBLE);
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
    public void showEmptyDetail() {
        rl_item.setVisibility(View.GONE);
        ll_invoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyInvoices() {
        rl_item.setVisibility(View.GONE);
        ll_invoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.toast("删除成功");
        AppContext.getInstance().startSync();
        finish();
    }

    @Override
    public void showInvoice(Object d) {

        // The object must be an Invoices; loadExtraInfo runs before the sub-invoice number, count
        // and total are read.
        Invoices invoices = (Invoices) d;
        invoices.loadExtraInfo();

        rl_item.setVisibility(View.VISIBLE);
        tv_invoice_num.setText("发票号码：" + invoices.getSubInvoiceNo());
        tv_invoice_date.setText("开票日期：" + invoices.getInvoiceDate());
        tv_invoice_fee.setText("金        额：" + StringUtils.toFloat2String(invoices.getTotal()).trim());
        tv_invoice_tax_rate.setText("税        率：" + invoices.getInvoiceRate() + "%");
        tv_invoice_count.setText("发票张数：" + invoices.getSubInvoiceCount() + "张");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is released after the base class finishes its own teardown.
        mPresenter.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        String invoiceUUID;
        switch (requestCode) {
            case Config.REQUEST_CODE_EDIT_INVOICE://新增或编辑发票
                if (intent != null) { //--all
                    // The editor reports the invoice it saved, which is then loaded and shown
                    // through showInvoice.
                    invoiceUUID = intent.getExtras().getString("KEY_INVOICE_UUID");
                    mPresenter.loadInvoice(invoiceUUID);
                }
                break;
            case ImageUtil.REQUEST_CODE_CROP://裁剪完成
                // A missing or empty cropped file shows a failure toast and keeps any earlier
                // photo.
                if (afterCroppedFile == null || afterCroppedFile.length() == 0) {
                    ToastUtils.toast(getString(R.string.FAIL_EDIT_PICTURE));
                    break;
                }

                localFilePath = afterCroppedFile.getAbsolutePath();
                showPhoto();//处理头像显示
                // The new file is recorded through ImageUtil.updateFilesDb.
                ImageUtil.updateFilesDb(localFilePath);
                ib_remove.setVisibility(View.VISIBLE);

                hideSoftInput();//解决编辑状态，编辑模式不退出
                break;
            case ImageUtil.REQUEST_CODE_CAMERA://下面的流程,启动拍照流程
                // Only stores the file that the later crop result reads and displays.
                afterCroppedFile = ImageUtil.handleCameraResult(getMActivity(), intent);
                break;

            case ImageUtil.REQUEST_CODE_ALBUM://启动相册流程
                afterCroppedFile = ImageUtil.handleAlbumResult(getMActivity(), intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results are handed to PermissionUtil, which handles the request codes.
        PermissionUtil.handlePermissionsResult(getMActivity(), requestCode, grantResults);
    }
}
