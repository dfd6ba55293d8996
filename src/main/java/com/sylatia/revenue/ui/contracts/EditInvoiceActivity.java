/*
 * Lets the user create or edit an invoice for a contract as a list of item rows, one inflated row
 * per InvoicesItems entry in ll_content, with each row's input handling passed to
 * InvoiceEditHelper. The injected presenter loads three things: the contract (start date and fee
 * cap), the contract's existing invoice total, and, in detail modes, the saved invoice. Its
 * results come back through the view callbacks below. Saving drops rows marked -999 and deletes
 * the whole invoice when no rows remain. Otherwise it validates, builds a file entity for each
 * attached file (PDFs directly, images after compression), and submits once every row is ready.
 * Picked images and PDFs attach to the row at currentPosition and start recognition, whose result
 * fillOCRResult writes back into that same row.
 */
package com.sylatia.revenue.ui.contracts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.ui.MPopView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.EditInvoiceContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerEditInvoiceComponent;
import com.sylatia.revenue.dagger.module.EditInvoiceModule;
import com.sylatia.revenue.databaseEntity.InvoicesTable;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.CompressImageUtil;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.InvoiceEditHelper;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.PermissionUtil;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * MVP view; mPresenter is filled in by the Dagger injection in setupActivityComponent and is used
 * by every load, save and delete below.
 */
public class EditInvoiceActivity extends MvpAppBaseActivity<EditInvoiceContract.Presenter> implements EditInvoiceContract.View {
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.tv_tax)
    TextView tv_tax;

    @BindView(R.id.tv_add)
    TextView tv_add;

    @BindView(R.id.rl_tax)
    RelativeLayout rl_tax;

    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * Read from the CONTRACT_ID extra; used to load the contract and invoiced total, and copied
     * onto the invoice, every item and every file relationship at save time.
     */
    private String contractId;
    /**
     * Null or empty for a new invoice; when set, it selects loading the saved invoice and lets an
     * all-deleted save call the presenter's deleteByInvoiceId.
     */
    private String invoicesId;
    private String toReceivedId;
    /**
     * From the "type" extra, default 0. Value 1 sets only the contract UUID on save, 2 also sets
     * the to-received UUID, and on success 2 returns the saved UUID as KEY_INVOICE_UUID.
     */
    private int type;
    /**
     * Intent action: "ACTION_DETAIL_PREVIEW" shows read-only rows, "ACTION_DETAIL" edits a saved
     * invoice with a back confirmation; the preview's edit button switches the first to the
     * second.
     */
    private String mAction;
    /**
     * Each cropped image path is appended here when its crop result arrives.
     */
    private ArrayList<String> mSelectedNotUpload = new ArrayList<>();

    /**
     * Set by the camera and album result cases and read by the crop result case, so it carries the
     * chosen image between those two results.
     */
    private File afterCroppedFile;
    /**
     * Index of the row whose image or PDF is being picked. It is set through the handleTaxImage
     * callback and read by onActivityResult and fillOCRResult, so it must still point at that row
     * when recognition returns.
     */
    int currentPosition;
    private boolean hasShow;
    /**
     * Set true by every edit path (tax picker, fee, date, row removal) and passed to doBackConfirm
     * as the has-changes flag.
     */
    private boolean hasShowPicker;
    /**
     * Rows whose file work has finished during the current save; shared by the save loop and the
     * compression callbacks.
     */
    int count = 0;
    /**
     * Contract deal day from showContract; handed to the date picker of every row.
     */
    private Date beginDate;
    /**
     * Percent values offered by the tax picker.
     */
    private int[] taxRate = {0, 1, 3, 5, 6, 9, 10, 11, 13, 16, 17};
    /**
     * contractFee is the contract amount from showContract and invoiceTotal the already-invoiced
     * total from showInvoiceTotal; checkInvoiceFeeValid tests new rows against both.
     */
    private double contractFee = 0, invoiceTotal = 0;
    private boolean hasFocusEtFee = false;
    /**
     * False in preview until the edit button is pressed; passed to the fee handler of each row.
     */
    private boolean inEdit = true;
    MPopView mPopView;
    public String invoiceNumber;

    /**
     * 最近一次选择的税率
     */
    public static final String LATEST_TAX_RATE = "LATEST_TAX_RATE";

    /**
     * 修改和删除后的发票列表
     */
    private List<InvoicesItems> invoiceDatas = new ArrayList<>();
    /**
     * Save handler, also installed on the header button when preview switches to editing. The
     * order matters: tax check, removal of marked rows, the all-deleted case, validation, then
     * building and submitting the invoice.
     */
    private View.OnClickListener doSaveClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // 检查税率（这是最基础的检查）
            if (StringUtils.isEmpty(tv_tax.getText().toString())) {
                ToastUtils.toast("请选择税率");
                return;
            }

            hideSoft();
            // 移除标记为删除的项（id == -999）
            removeMarkedAsDeletedItems();
            // 如果所有项都已移除，且有发票ID，调用deleteByInvoiceId进行级联删除
            if (invoiceDatas.isEmpty()) {
                Logger.d("所有发票项已删除，调用删除接口");
                if (StringUtils.isNotEmpty(invoicesId)) {
                    startProgress("正在删除...");
                    mPresenter.deleteByInvoiceId(invoicesId);
                    return;
                }
                finish();
                return;
            }
            // 验证输入
            if (!validateInput()) {
                return;
            }
            // 记录税率
            Storage.saveInt(LATEST_TAX_RATE, StringUtils.toInt(tv_tax.getTag()));
            // 发起保存
            startProgress("正在保存...");
            final Invoices invoices = new Invoices();
            // Stays null or empty for a new invoice.
            invoices.setGuid(invoicesId);
            invoices.setAuthCode(AppContext.getInstance().getAuthCode());
            if (type == 1) {
                invoices.setContractUUID(contractId);
            } else if (type == 2) {
                invoices.setToReceivedUUID(toReceivedId);
                invoices.setContractUUID(contractId);
            }
            invoices.setInvoiceRate(StringUtils.toInt(tv_tax.getTag()));
            invoices.setInvoiceType(type);
            final String userId = "" + AppContext.getInstance().getLoginUser().getId();
            if (!invoiceDatas.isEmpty()) {
                // The invoice date is taken from the first remaining row.
                invoices.setInvoiceDate(invoiceDatas.get(0).getInvoiceDate());
            }
            // 已处理完成的总数
            count = 0;
            for (final InvoicesItems invoicesItem : invoiceDatas) {
                invoicesItem.setContractUUID(contractId);
                invoicesItem.setAuthCode(AppContext.getInstance().getAuthCode());

                if (StringUtils.isNotEmpty(invoicesItem.getFilePath())) {
                    String fileName = new File(invoicesItem.getFilePath()).getName().toLowerCase();
                    // The check uses the lower-cased name, and that lower-cased name is also what
                    // the entity and relationship store.
                    if (fileName.endsWith(".pdf")) {
                        count++;
                        // PDF文件不进行图片压缩处理，直接设置文件信息
                        invoicesItem.setFilePath(invoicesItem.getFilePath());
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setFilePath(invoicesItem.getFilePath());
                        fileEntity.setUserId(userId);
                        fileEntity.setOpUserID(userId);
                        fileEntity.setFileName(fileName);

                        FileRelationships fileRelationships = new FileRelationships();
                        fileRelationships.setContractUUID(contractId);
                        // File type 2 is used for both PDF and image attachments of invoice rows.
                        fileRelationships.setFileType(2);
                        fileRelationships.setFileName(fileName);
                        fileRelationships.setUserId(userId);
                        fileRelationships.setOpUserID(userId);

                        fileEntity.setFileRelationships(fileRelationships);
                        invoicesItem.setFileEntity(fileEntity);
                        if (count == invoiceDatas.size()) {
                            invoices.setInvoicesItemsList(invoiceDatas);
                            mPresenter.doAddInvoice(invoices);
                        }
                    } else {
                        // 非PDF文件（图片）进行压缩处理
                        new CompressImageUtil().compressImageByPixel(invoicesItem.getFilePath(), new CompressImageUtil.CompressListener() {
                            @Override
                            public void onCompressSuccessed(String filePath) {
                                count++;
                                invoicesItem.setFilePath(filePath);
                                FileEntity fileEntity = new FileEntity();
                                fileEntity.setFilePath(filePath);
                                fileEntity.setUserId(userId);
                                fileEntity.setOpUserID(userId);
                                String fileName = new File(filePath).getName();
                                fileEntity.setFileName(fileName);
                                FileRelationships fileRelationships = new FileRelationships();
                                fileRelationships.setContractUUID(contractId);
                                fileRelationships.setFileType(2);
                                fileRelationships.setFileName(fileName);
                                fileRelationships.setUserId(userId);
                                fileRelationships.setOpUserID(userId);
                                fileEntity.setFileRelationships(fileRelationships);
                                invoicesItem.setFileEntity(fileEntity);
                                if (count == invoiceDatas.size()) {
                                    invoices.setInvoicesItemsList(invoiceDatas);
                                    mPresenter.doAddInvoice(invoices);
                                }
                            }

                            @Override
                            public void onCompressFailed(String reason) {
                                // 压缩失败后计数不再能达到总数，避免后续成功回调提交
                                count = -invoiceDatas.size();
                                dismissProgress();
                                ToastUtils.toast(reason);
                            }
                        });
                    }
                } else {
                    // Rows without a file are ready at once.
                    count++;
                    if (count == invoiceDatas.size()) {
                        invoices.setInvoicesItemsList(invoiceDatas);
                        mPresenter.doAddInvoice(invoices);
                    }
                }


            }
        }
    };

    /**
     * 移除标记为删除的发票项（id == -999）
     *
     * @return 是否有项被移除
     */
    private boolean removeMarkedAsDeletedItems() {
        List<InvoicesItems> itemsToRemove = new ArrayList<>();
        for (InvoicesItems item : invoiceDatas) {
            if (item.getId() == -999) {
                itemsToRemove.add(item);
            }
        }
        if (!itemsToRemove.isEmpty()) {
            invoiceDatas.removeAll(itemsToRemove);
            Logger.d("移除了 " + itemsToRemove.size() + " 个标记为删除的发票项");
            return true;
        }
        return false;
    }

    @OnClick(R.id.rl_tax)
    public void showTaxPicker() {
        // The callback records a change for the back confirmation.
        InvoiceEditHelper.showTaxPicker(this, tv_tax, taxRate, () -> hasShowPicker = true);
    }

    private static final Comparator<InvoicesItems> COMPARATORPAYS = new Comparator<InvoicesItems>() {
        @Override
        public int compare(final InvoicesItems lhs, final InvoicesItems rhs) {
            // Ordering is whatever InvoicesItems.compareTo defines.
            return lhs.compareTo(rhs);
        }
    };

    @OnClick(R.id.tv_add)
    public void addItems() {
        Logger.e("NUMBER点击了增加按钮");
        if (!validateInput()) {
            return;
        }

        String invoiceNumber = "";
        if (invoiceDatas != null && invoiceDatas.size() > 0) {
            InvoicesItems lastItem = invoiceDatas.get(invoiceDatas.size() - 1);
            invoiceNumber = lastItem.getInvoiceNumber();
        }

        InvoicesItems invoicesItems = new InvoicesItems();
        invoicesItems.setId(-1);
        invoicesItems.setInvoiceNumber(invoiceNumber + "");
        this.invoiceDatas.add(invoicesItems);
        setItemView(invoicesItems, invoiceDatas.size() - 1);



    }

    /**
     * 验证输入内容
     */
    private boolean validateInput() {
        // The keyboard is hidden first, then the helper checks numbers and dates, then the fee cap
        // is tested; it returns false after the first failing check.
        hideSoft();
        // 验证发票号码和日期
        if (!InvoiceEditHelper.validateInvoiceInput(invoiceDatas)) {
            return false;
        }

        // 验证发票金额
        if (!checkInvoiceFeeValid()) {
            ToastUtils.toast("发票金额已超过合同金额，请重新填写");
            return false;
        }

        return true;
    }

    @Override
    protected void initView() {
        // The header first gets the save button. In preview it is replaced by an edit button that
        // hides nothing further, re-enables the tax row, swaps the button back to save, switches
        // mAction to ACTION_DETAIL and reloads through initData.
        setContentView(R.layout.activity_edit_invoice);
        ButterKnife.bind(this);

        initHeader(R.string.title_add_invoice, R.string.btn_save, doSaveClick);

        mAction = getIntent().getAction();
        if ("ACTION_DETAIL_PREVIEW".equals(mAction)) {
            inEdit = false;
            tv_add.setVisibility(View.GONE);
            rl_tax.setEnabled(false);
            initHeader(R.string.title_add_invoice, R.string.btn_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inEdit = true;
                    rl_tax.setEnabled(true);
                    btn_right.setText("保存");
                    btn_right.setOnClickListener(doSaveClick);
                    mAction = "ACTION_DETAIL";
                    initData();
                }
            });
        }
        // These extras are read after the preview header is set up; the edit listener only runs on
        // a later click, when they are already set.
        contractId = getIntent().getStringExtra("CONTRACT_ID");
        invoicesId = getIntent().getStringExtra("INVOICES_ID");
        toReceivedId = getIntent().getStringExtra("TO_RECEIVEDID");
        type = getIntent().getIntExtra("type", 0);
        
        // 初始化税率显示
        InvoiceEditHelper.initTaxRateDisplay(tv_tax);

    }


    /**
     * 提示保存更新
     */
    private void doBackConfirm() {
        InvoiceEditHelper.doBackConfirm(this, invoiceDatas, hasShowPicker, ll_content);
    }

    private void hideSoft() {
        InvoiceEditHelper.hideSoftKeyboard(this, ll_content);
    }

    @Override
    protected void initData() {
        // The back-confirm handler is attached only in ACTION_DETAIL. Rows and data are then
        // cleared, and the contract and invoiced total are reloaded. A saved invoice is loaded in
        // either detail mode; otherwise one placeholder row with id -1 is shown.
        if ("ACTION_DETAIL".equals(mAction)) {
            ivbtn_left.setOnClickListener(v -> doBackConfirm());
        }

        ll_content.removeAllViews();
        invoiceDatas.clear();
        mPresenter.loadContract(contractId);
        mPresenter.loadInvoiceTotal(contractId);
        if (StringUtils.isNotEmpty(invoicesId) && ("ACTION_DETAIL".equals(mAction) || "ACTION_DETAIL_PREVIEW".equals(mAction))) {
            mPresenter.doShowInvoices(invoicesId);
        } else {
            //放进一个空的listdate里占位显示
            InvoicesItems invoicesItems = new InvoicesItems();
            invoicesItems.setId(-1);
            invoiceDatas.add(invoicesItems);
            refreshInvoicesItemsView();
        }


    }


    private void handleETFee(final SecretEditText currentET, final EditText mEtTaxNum, final int position, double invoiceFee) {
        // The first callback marks a change and sets the rl_empty spacer to half the screen
        // height; the second clears hasShow and sets the spacer height to 0.
        InvoiceEditHelper.handleInvoiceFee(currentET, mEtTaxNum, invoiceDatas, position, invoiceFee, inEdit, this, 
            () -> {
                hasShowPicker = true;
                rl_empty.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppContext.screenHeight / 2));
            },
            () -> {
                hasShow = false;
                InvoiceEditHelper.setEmptyViewHeight(rl_empty, 0);
            });
    }




    /*
    * 保存填写的税票号码
    * */
    private void handleTaxNumber(final EditText mEtTaxNum, final int position, String invoiceNumber) {
        InvoiceEditHelper.handleInvoiceNumber(mEtTaxNum, invoiceDatas, position, invoiceNumber, this);


    }

    /*
    * 点击填写的时间弹出时间选择器
    * */
    private void handleTaxDate(final SecretEditText currentET, TextView mTvTime, final int position, String invoiceDate) {
        // After the date is handled, focus returns to the row's fee field and the change flag is
        // set.
        InvoiceEditHelper.handleInvoiceDate(mTvTime, currentET, invoiceDatas, position, invoiceDate, beginDate, this, 
            () -> {
                currentET.requestFocusFromTouch();
                hasShowPicker = true;
            });
    }

    /*
    * 发票图片的显示与查看
    * */
    private void handleTaxImage(SecretEditText currentET, ImageView mIvTax, final RelativeLayout mRlIvTax, String filePath, final RelativeLayout mRlAdd, int position, int id) {
        // The callback stores this row's index so the later activity result and OCR result land in
        // this row.
        InvoiceEditHelper.handleInvoiceImage(currentET, mIvTax, mRlIvTax, filePath, mRlAdd, position, id, invoiceDatas, mAction, this, () -> currentPosition = position);
    }


    /**
     * 1.金额计算
     * <p>
     * 1.1 计算新增的发票总金额（如果对老的发票进行了修改，则不计入此总额）
     * 1.2 需小于[合同总金额-已开发票总金额]
     */
    private boolean checkInvoiceFeeValid() {
        // Example: contract 10000, already invoiced 6000, new rows 3000 and 1500 give 10500, which
        // is above 10000.0001, so it fails; new rows of exactly 4000 pass, since the 0.0001 margin
        // absorbs floating-point error.
        double newTotalFee = calcTotalNewInvoiceFee();
        if (invoiceTotal + newTotalFee > contractFee + 0.0001) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * 计算新增的发票总金额（如果对老的发票进行了修改，则不计入此总额）
     */
    private double calcTotalNewInvoiceFee() {
        double fee = 0;
        for (InvoicesItems item : invoiceDatas) {
            // Rows with no guid are new; rows with a guid are skipped.
            if (StringUtils.isEmpty(item.getGuid())) {
                fee += item.getInvoiceFee();
            }
        }
        return fee;
    }


    /*
    * 发票号码输入提示框
    * */
    private void showOrderNOInformWindow(final EditText mEtTaxNum) {
        InvoiceEditHelper.showOrderNOInformWindow(mEtTaxNum, invoiceDatas, this);
    }

    /**
     * 操作提示。
     *
     * @param informView     提示所依附的视图
     * @param title          标题
     * @param confirmOnClick 忽略的自定义操作
     */
    private void showInformInput(View informView, String title, View.OnClickListener confirmOnClick) {
        InvoiceEditHelper.showInformInput(informView, title, confirmOnClick, this);
    }

    @Override
    public void showLatestInvoiceNum(String mDataNumber) {
    }
    private void removeInvoiceByPos(int position, double fee) {
        // Out-of-range positions are logged and ignored. A valid removal rebuilds the rows, takes
        // the removed fee off invoiceTotal and marks a change.
        if (position < 0 || position >= invoiceDatas.size()) {
            Logger.w("removeInvoiceByPos: 无效的 position=" + position + ", size=" + invoiceDatas.size());
            return;
        }
        invoiceDatas.remove(position);
        ll_content.removeAllViews();
        refreshInvoicesItemsView();
        invoiceTotal -= fee;
        hasShowPicker = true;  // 标记有改动
    }

    private void setItemView(InvoicesItems invoicesItems, final int position) {
        // Each row's listeners capture position, so any change of row order must rebuild the rows
        // to keep indexes right. Preview disables the fee, number and date fields and shows the
        // image area; other modes let the helper choose the delete buttons and add area from the
        // row.
        View v = getLayoutInflater().inflate(R.layout.item_invoice, null);
        final ImageView mIvTax = v.findViewById(R.id.iv_tax);
        final ImageButton mIbRemove = v.findViewById(R.id.ivbtn_remove);
        final TextView mTvTime = v.findViewById(R.id.tv_time);
        final RelativeLayout mRlIvTax = v.findViewById(R.id.rl_img);
        final RelativeLayout mRlAdd = v.findViewById(R.id.rl_add);
        final SecretEditText mEtFee = v.findViewById(R.id.et_fee);
        final EditText mEtTaxNum = v.findViewById(R.id.et_tax_num);
        final ImageButton mIbRemoveEmpty = v.findViewById(R.id.ivbtn_remove_empty);
        mEtFee.clearFocus();
        mTvTime.requestFocusFromTouch();
        //初始隐藏移除发票的图标
        mIbRemoveEmpty.setVisibility(View.GONE);
        mIbRemove.setVisibility(View.GONE);

        //仅预览状态下禁止编辑
        if ("ACTION_DETAIL_PREVIEW".equals(mAction)) {
            mEtFee.setEnabled(false);
            mEtTaxNum.setEnabled(false);
            mTvTime.setEnabled(false);
            mRlIvTax.setVisibility(View.VISIBLE);
        } else {
            //设置删除图标的显示和添加图片
            InvoiceEditHelper.updateDeleteButtonAndAddArea(invoicesItems, position, mIbRemoveEmpty, mIbRemove, mRlAdd, mRlIvTax);
            mEtFee.setEnabled(true);
            mEtTaxNum.setEnabled(true);
            mTvTime.setEnabled(true);
        }

        //设置删除按钮监听器 使用辅助方法
        InvoiceEditHelper.setupDeleteButtonListeners(mIbRemoveEmpty, mIbRemove, position, invoiceDatas, this, 
            () -> {
                // 删除后刷新UI并标记有改动
                ll_content.removeAllViews();
                // Rebuilding after a delete rebinds every later row to its shifted index.
                for (int i = 0; i < invoiceDatas.size(); i++) {
                    InvoicesItems item = invoiceDatas.get(i);
                    setItemView(item, i);
                }
                hasShowPicker = true;
            });

        //保存填写的金额
        handleETFee(mEtFee, mEtTaxNum, position, invoicesItems.getInvoiceFee());
        //保存填写的税票号码
        handleTaxNumber(mEtTaxNum, position, StringUtils.toString(invoicesItems.getInvoiceNumber()));
        // 点击填写的时间弹出时间选择器
        handleTaxDate(mEtFee, mTvTime, position, StringUtils.toString(invoicesItems.getInvoiceDate()));
        // 发票图片
        handleTaxImage(mEtFee, mIvTax, mRlIvTax, invoicesItems.getFilePath(), mRlAdd, position, invoicesItems.getId());

        ll_content.addView(v);

        mTvTime.requestFocus();
        mTvTime.requestFocusFromTouch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission grants are passed on to PermissionUtil with the request code.
        PermissionUtil.handlePermissionsResult(getMActivity(), requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results of any request are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            switch (requestCode) {
                case ImageUtil.REQUEST_CODE_CROP: // 获取剪切之后的结果
                    // A missing or empty cropped file is reported and leaves the row unchanged.
                    if (afterCroppedFile == null || afterCroppedFile.length() == 0) {
                        ToastUtils.toast(getString(R.string.FAIL_EDIT_PICTURE));
                        return;
                    }

                    String filePath = afterCroppedFile.getAbsolutePath();

                    ImageUtil.updateFilesDb(filePath);
                    mSelectedNotUpload.add(filePath);

                    InvoicesItems invoicesItems = invoiceDatas.get(currentPosition);
                    // The id moves from the -1 placeholder to 0 once the row has a picked file.
                    invoicesItems.setId(0);
                    invoicesItems.setContractUUID(contractId);
                    invoicesItems.setFilePath(filePath);

                    // The recognition result comes back in fillOCRResult, which writes into the
                    // row at currentPosition.
                    InvoiceEditHelper.recognizeInvoiceContent(mPresenter, filePath);

                    refreshInvoicesItemsView();
                    hideSoftInput();
                    break;
                case ImageUtil.REQUEST_CODE_CAMERA: // 拍照结果
                    // The camera and album cases only store the produced file; the crop case reads
                    // it later.
                    this.afterCroppedFile = ImageUtil.handleCameraResult(getMActivity(), intent);
                    break;
                case ImageUtil.REQUEST_CODE_ALBUM: // 相册结果
                    this.afterCroppedFile = ImageUtil.handleAlbumResult(getMActivity(), intent);
                    break;
                // The picked URI is resolved to a file path. An empty path logs the URI and shows
                // a toast, and the row is left unchanged.
                case ImageUtil.REQUEST_CODE_PDF:
                    // 处理PDF选择结果
                    if (intent != null && intent.getData() != null) {
                        Uri pdfUri = intent.getData();
                        // 获取真实的PDF文件路径
                        String pdfPath = InvoiceEditHelper.getRealPathFromURI(this, pdfUri);

                        if (StringUtils.isNotEmpty(pdfPath)) {
                            InvoicesItems pdfItem = invoiceDatas.get(currentPosition);
                            pdfItem.setId(0);
                            pdfItem.setContractUUID(contractId);
                            pdfItem.setFilePath(pdfPath);
                            InvoiceEditHelper.recognizePdfContent(mPresenter, pdfPath);
                            refreshInvoicesItemsView();
                        } else {
                            Logger.e("PDF 路径获取失败: " + pdfUri.toString());
                            ToastUtils.toast("获取 PDF 文件路径失败");
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception from these steps is printed and the result is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void fillOCRResult(InvoicesItems invoicesItems) {
        stopProgress();
        // Date, number and fee of the current row are overwritten by the recognized values, and
        // then all rows are rebuilt.
        InvoicesItems currentItem = invoiceDatas.get(currentPosition);
        currentItem.setInvoiceDate(invoicesItems.getInvoiceDate());
        currentItem.setInvoiceNumber(invoicesItems.getInvoiceNumber());
        currentItem.setInvoiceFee(invoicesItems.getInvoiceFee());

        //填充OCR识别出的税率数据（如果有）
        InvoiceEditHelper.updateTaxRateDisplay(tv_tax, invoicesItems);
        
        refreshInvoicesItemsView();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module is given this activity as the view, and inject fills mPresenter.
        DaggerEditInvoiceComponent.builder()
                .appComponent(appComponent)
                .editInvoiceModule(new EditInvoiceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void startProgress(String... msg) {
        // The first message, when given, is shown with the progress.
        if (msg != null && msg.length > 0) {
            showProgress(msg[0]);
        }
        showProgress();
    }

    @Override
    public void stopProgress() {
        dismissProgress();
    }

    @Override
    public void showFail(String msg) {
        stopProgress();
        ToastUtils.toast(msg);
    }

    @Override
    public void showAddSuccess(Object obj) {
        stopProgress();
        String guid = "";
        try {
            // The result is expected to be an InvoicesTable; its uuid is returned to the caller
            // only when type is 2.
            guid = ((InvoicesTable) obj).getUuid();
        } catch (Exception e) {
            ToastUtils.toast("保存失败");
        }

        ToastUtils.toast("保存成功");
        // 通知同步
        AppContext.getInstance().startSync();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (type == 2) {
            bundle.putString("KEY_INVOICE_UUID", guid);
        }
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showInvoices(Invoices invoices) {
        tv_tax.setText(invoices.getInvoiceRate() + "%");
        // The tag holds the integer rate, which the save handler reads back and stores.
        tv_tax.setTag(invoices.getInvoiceRate());
        invoiceDatas.clear();
        ll_content.removeAllViews();

        // A loaded invoice with no items builds no rows here.
        if (invoices.getInvoicesItemsList() != null && invoices.getInvoicesItemsList().size() > 0) {
            invoiceDatas.addAll(invoices.getInvoicesItemsList());
            refreshInvoicesItemsView();
        }
        if ("ACTION_DETAIL_PREVIEW".equals(mAction)) {
            tv_add.setVisibility(View.GONE);
        } else {
            tv_add.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 刷新发票项视图
     */
    private void refreshInvoicesItemsView() {
        ll_content.removeAllViews();
        // Guarantees at least one row: an empty list gets a placeholder with id -1 before the
        // views are built.
        if (invoiceDatas.size() == 0) {
            InvoicesItems invoicesItems = new InvoicesItems();
            invoicesItems.setId(-1);
            invoiceDatas.add(invoicesItems);
        }
        for (int i1 = 0; i1 < invoiceDatas.size(); i1++) {
            InvoicesItems item = invoiceDatas.get(i1);
            setItemView(item, i1);
        }
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.toast("保存成功");
        // After a delete, the saved invoice is reloaded from the presenter.
        mPresenter.doShowInvoices(invoicesId);
    }

    @Override
    public void deleteByInvoiceSuccess() {
        ToastUtils.toast("保存成功");
        // 通知同步
        AppContext.getInstance().startSync();
        finish();
    }

    @Override
    public void setPresenter(EditInvoiceContract.Presenter presenter) {

    }

    @Override
    protected void addEvent() {

    }

    @Override
    public void onBackPressed() {
        // 返回时确认是否保存
        doBackConfirm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class's own teardown.
        mPresenter.destroy();
    }


    @Override
    public void showContract(Contract obj) {
        // Without a contract the screen cannot be used, so it closes.
        if (obj == null) {
            ToastUtils.toast("未加载到合同信息");
            finish();
            return;
        }

        // The deal day limits the date pickers, and the contract fee caps new invoice amounts.
        beginDate = CalendarUtils.getDay(obj.getDealTime());
        contractFee = obj.getFee();
    }

    @Override
    public void showInvoiceTotal(double invoiceFeeTotal) {
        // Replaces, rather than adds to, the total used by checkInvoiceFeeValid.
        invoiceTotal = invoiceFeeTotal;
    }

}
