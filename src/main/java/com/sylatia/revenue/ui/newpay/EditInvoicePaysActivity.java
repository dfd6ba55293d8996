/*
 * Edits the invoice rows of one contract. Each row holds a date, an amount, an invoice number and
 * an optional image or PDF attachment, and all rows share one tax rate. initView reads the mode,
 * contract id, invoice id and type from the launching Intent. initData then either asks the
 * presenter for the saved invoice, which answers in showInvoices, or seeds one blank row. Rows
 * live in invoiceItemPacts, and each one gets a view inflated into ll_content whose listeners
 * write edits back into the list entry at that row's index, so the list and the views are always
 * rebuilt together. Saving drops rows marked -999, validates, compresses image attachments, fills
 * ids and user fields, and passes the assembled InvoicePact to the presenter, whose callbacks stop
 * the progress and close the screen.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.EditInvoicePaysContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerEditInvoicePaysComponent;
import com.sylatia.revenue.dagger.module.EditInvoicePaysModule;
import com.sylatia.revenue.data.ds.PactDetailDataSource;
import com.sylatia.revenue.data.local.InvoicesPaysDataSource;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.CompressImageUtil;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.InvoiceEditHelper;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.PdfUtil;
import com.sylatia.revenue.utils.PermissionUtil;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.ActionSheetDialog;
import com.sylatia.revenue.widget.keyboard.SecretEditText;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the View side of EditInvoicePaysContract. Every presenter answer (contract, saved
 * invoice, save, delete, OCR result, failure) comes back through the overridden callbacks further
 * down. Those callbacks work on the same invoiceItemPacts list and ll_content container that the
 * row builders use.
 */
public class EditInvoicePaysActivity extends MvpAppBaseActivity<EditInvoicePaysContract.Presenter> implements EditInvoicePaysContract.View {

    /**
     * Defers entirely to InvoiceItemPact.compareTo. showOrderNOInformWindow sorts the rows that
     * have attachments with it and takes the first one as the base for the next invoice number it
     * suggests.
     */
    private static final Comparator<InvoiceItemPact> COMPARATORPAYS = new Comparator<InvoiceItemPact>() {
        @Override
        public int compare(InvoiceItemPact c1, InvoiceItemPact c2) {
            return c1.compareTo(c2);
        }
    };

    /**
     * Does nothing. The screen uses mPresenter, which is wired through the Dagger component built
     * in setupActivityComponent rather than through this callback.
     */
    @Override
    public void setPresenter(EditInvoicePaysContract.Presenter presenter) {

    }

    /**
     * Ignored. The number suggestion is read directly from InvoicesPaysDataSource in
     * showOrderNOInformWindow instead.
     */
    @Override
    public void showLatestInvoiceNum(String latestNum) {

    }

    @BindView(R.id.rl_tax)
    RelativeLayout rl_tax;
    @BindView(R.id.tv_tax)
    TextView tv_tax;
    @BindView(R.id.tv_add)
    TextView tv_add;
    /**
     * Number of attachments finished during the current save. It is reset to 0 for each save and
     * compared with the attachment count to decide when saveInvoicePact may run.
     */
    int count = 0;
    /**
     * Scratch counter that getImageCount and getFileCount overwrite on every call. Its value only
     * matters as their return value.
     */
    int imageCount = 0;
    /**
     * Percent values offered by the tax picker. The chosen value ends up as the integer tag of
     * tv_tax, which validation checks and setInvoicePact reads with StringUtils.toInt.
     */
    private int[] taxRate = {0, 1, 3, 5, 6, 9, 10, 11, 13, 16, 17};
    /**
     * Read from the Intent extra "type" and defaults to 0. setInvoicePact stores it as the invoice
     * type. For 1 it links only the contract, for 2 it also links the to-receive id, and for any
     * other value it links neither.
     */
    private int type;
    /**
     * All four come from the Intent. showInvoices later replaces the three ids with those of the
     * loaded invoice. mAction starts as the Intent action and becomes ACTION_DETAIL once the edit
     * button of preview mode is tapped.
     */
    private String pactUUID, invoiceUUID, toReceivedId, mAction;
    private ArrayList<String> mSelectedNotUpload = new ArrayList<>();
    /**
     * Set when a camera or album result arrives and read only when the crop result arrives. A crop
     * result therefore uses whatever file the last camera or album result produced.
     */
    private File afterCroppedFile;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * The contract's deal date, filled by showContract. addItemView's date picker uses it as the
     * earliest selectable day, with today as the latest. It stays null until the contract has
     * loaded.
     */
    private Date beginDate;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    /**
     * Set to true by any user action that changes input: tax pick, date pick, keyboard shown, row
     * deleted or attachment sheet used. It is passed to InvoiceEditHelper.doBackConfirm when
     * leaving the screen.
     */
    private boolean hasShowPicker;
    /**
     * Guards the keyboard onShow handlers so the padding and scroll run once per showing. onHide
     * and onFinish clear it again.
     */
    private boolean hasShow;
    /**
     * Row models in display order. Each row view captures its index in this list, so inserting or
     * removing entries without rebuilding the views would make listeners write into the wrong row.
     */
    private List<InvoiceItemPact> invoiceItemPacts = new ArrayList<>();
    /**
     * Save handler, shared by the header button in new and detail mode and installed by the
     * preview edit button. The button is disabled first so a second tap cannot start a second
     * save. It is enabled again on a validation failure, on a compression failure or in showFail.
     */
    private View.OnClickListener doSaveClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            btn_right.setEnabled(false);
            hideSoftKeyboard();

            // 第一步：移除所有标记为删除的项（id == -999）
            removeMarkedAsDeletedItems();

            // 检查是否有剩余的有效项
            if (invoiceItemPacts.isEmpty()) {
                //条目为空，说明需要删除全部条目
                Logger.d("所有发票项已删除，调用删除接口");
                // Removing every row deletes the whole invoice through the presenter, and
                // deleteByInvoiceSuccess then syncs and closes. An invoice that has no id yet was
                // never saved, so the screen simply closes.
                if (StringUtils.isNotEmpty(invoiceUUID)) {
                    startProgress("正在删除...");
                    mPresenter.deleteByInvoiceId(invoiceUUID);
                } else {
                    // 如果没有 invoiceUUID，直接返回
                    finish();
                }
            } else {
                // 有剩余项，执行正常保存流程
                // 验证输入
                if (!validateInput()) {
                    btn_right.setEnabled(true);
                    return;
                }

                // The tax rate is stored under LATEST_TAX_RATE only after validation has passed,
                // so a rejected save leaves the stored value unchanged.
                Storage.saveInt(LATEST_TAX_RATE, StringUtils.toInt(tv_tax.getTag()));

                startProgress("正在保存...");
                // setInvoicePact gives the invoice either the existing invoiceUUID or a fresh
                // UUID, plus its type, rate and user fields, before any row is processed.
                final InvoicePact invoicePact = new InvoicePact();
                setInvoicePact(invoicePact);
                // The counter must start at 0 for each save, because the compression callbacks
                // below compare it with the total number of rows that have a file.
                count = 0;
                // Every row receives the current auth code. Rows without a file get their ids at
                // once through setInvoiceItemPact. Rows with a file get them after their
                // attachment is handled, through setInvoiceItemPactImgPath.
                for (final InvoiceItemPact invoiceItemPact : invoiceItemPacts) {
                    invoiceItemPact.setAuthCode(AppContext.getInstance().getAuthCode());
                    if (StringUtils.isEmpty(invoiceItemPact.getFilePath())) {
                        setInvoiceItemPact(invoiceItemPact, invoicePact.getGuid());
                    } else {
                        final String filePath = invoiceItemPact.getFilePath();
                        // PDFs are recognised by a lowercase check of the file name's extension,
                        // so "SCAN.PDF" also counts. They are handled synchronously and keep their
                        // original path.
                        if (new File(filePath).getName().toLowerCase().endsWith(".pdf")) {
                            //PDF 文件直接使用原始路径,不进行压缩
                            count++;
                            setInvoiceItemPactImgPath(invoiceItemPact, invoiceItemPact.getFilePath(), invoiceItemPact.getGuid());
                            // The save starts when the last attachment is counted. For example,
                            // with one PDF row and one image row, the PDF raises count to 1 of 2
                            // and nothing happens; the image's compression callback raises it to 2
                            // and saves.
                            if (count == getFileCount()) {
                                saveInvoicePact(invoicePact);
                            }
                        } else {
                            //压缩图片
                            new CompressImageUtil().compressImageByPixel(filePath, new CompressImageUtil.CompressListener() {
                                @Override
                                public void onCompressSuccessed(String filePath) {
                                    count++;
                                    setInvoiceItemPactImgPath(invoiceItemPact, filePath, invoiceItemPact.getGuid());
                                    if (count == getImageCount()) {
                                        saveInvoicePact(invoicePact);
                                    }
                                }

                                @Override
                                public void onCompressFailed(String failMessage) {
                                    // A failed compression still counts toward the total but never
                                    // starts the save itself. It stops the progress, shows the
                                    // message and lets the user save again.
                                    count++;
                                    dismissProgress();
                                    btn_right.setEnabled(true);
                                    ToastUtils.toast(failMessage);
                                }
                            });
                        }
                    }
                }
                // When no row has a file, no attachment branch ever reaches the total, so the save
                // is started here instead.
                if (getFileCount() == 0) {
                    saveInvoicePact(invoicePact);
                }
            }
        }
    };

    /**
     * 移除所有标记为删除的发票项（id == -999）
     * @return true 如果有项被移除，false 否则
     */
    private boolean removeMarkedAsDeletedItems() {
        // Matching rows are collected first and removed afterwards with removeAll, because
        // removing from invoiceItemPacts inside the for-each loop would throw
        // ConcurrentModificationException.
        List<InvoiceItemPact> itemsToRemove = new ArrayList<>();

        for (InvoiceItemPact item : invoiceItemPacts) {
            if (item.getId() == -999) {
                itemsToRemove.add(item);
            }
        }

        if (!itemsToRemove.isEmpty()) {
            invoiceItemPacts.removeAll(itemsToRemove);
            Logger.d("移除了 " + itemsToRemove.size() + " 个标记为删除的发票项");
            return true;
        }

        return false;
    }

    /**
     * Adding a row first runs the full validation. A new row is therefore only allowed once a tax
     * rate is chosen, the existing rows pass the helper checks and their total does not exceed the
     * contract fee.
     */
    @OnClick(R.id.tv_add)
    public void addItems() {
        if (!validateInput()) return;
        InvoiceItemPact itemPact = new InvoiceItemPact();
        // An id of -1 marks a row without an attachment yet. Its view shows the add-attachment
        // area, and the gallery and number suggestion skip it. The row's index, size - 1, matches
        // its place in the list.
        itemPact.setId(-1);
        invoiceItemPacts.add(itemPact);
        // 新条目始终显示添加图片区域
        addItemViewEmpty(itemPact, invoiceItemPacts.size() - 1);
    }

    /**
     * Runs three checks in order, each showing its own toast and returning false: a tax rate is
     * chosen, InvoiceEditHelper accepts the rows, and the sum of the row amounts does not exceed
     * the contract fee. The keyboard is hidden first so the toast is visible.
     */
    private boolean validateInput() {
        hideSoftKeyboard();
        if (StringUtils.isEmpty(tv_tax.getText().toString())) {
            ToastUtils.toast("请选择税率");
            return false;
        }
        
        // 使用 InvoiceEditHelper 进行验证
        if (!InvoiceEditHelper.validateInvoiceInput(invoiceItemPacts)) {
            return false;
        }
        
        // 计算所有条目的总金额
        double totalAmount = 0;
        for (InvoiceItemPact item : invoiceItemPacts) {
            totalAmount += item.getInvoiceFee();
        }
        
        // 获取合同金额并比较
        double contractAmount = PactDetailDataSource.getInstance().getDetail(pactUUID).getFee();
        // 使用浮点数比较的精度误差阈值（0.0001）
        double epsilon = 0.0001;
        // A small tolerance absorbs floating-point error in the summed amounts. For a contract of
        // 1000.00, rows of 600 and 400.00005 total 1000.00005, which passes; rows of 600 and
        // 400.01 are 0.01 over and fail.
        if (totalAmount - contractAmount > epsilon) {
            ToastUtils.toast("发票总金额不能大于合同总金额，请修改");
            return false;
        }
        
        return true;
    }

    /**
     * Preview mode (ACTION_DETAIL_PREVIEW) hides the add button, locks the tax rate and turns the
     * header button into Edit. Tapping Edit unlocks the rate, restores Save with doSaveClick,
     * switches mAction to ACTION_DETAIL and reruns initData, which rebuilds every row with
     * detail-mode behaviour.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_invoice);
        ButterKnife.bind(this);
        initHeader(R.string.title_add_invoice, R.string.btn_save, doSaveClick);
        hideSoftKeyboard();
        mAction = getIntent().getAction();

        if ("ACTION_DETAIL_PREVIEW".equals(mAction)) {
            tv_add.setVisibility(View.GONE);
            rl_tax.setEnabled(false);
            // The lambda runs only when tapped, so it sees the pactUUID and invoiceUUID read from
            // the Intent a few lines below and any values later set by showInvoices.
            initHeader(R.string.title_add_invoice, R.string.btn_edit, v -> {
                rl_tax.setEnabled(true);
                btn_right.setText("保存");
                btn_right.setOnClickListener(doSaveClick);
                mAction = "ACTION_DETAIL";
                initData();
            });
        }
        // Missing string extras leave the ids null, and a missing type becomes 0. An empty or null
        // invoiceUUID makes initData start a new invoice and setInvoicePact create a new id.
        pactUUID = getIntent().getStringExtra("CONTRACT_ID");
        invoiceUUID = getIntent().getStringExtra("INVOICES_ID");
        toReceivedId = getIntent().getStringExtra("TO_RECEIVEDID");
        type = getIntent().getIntExtra("type", 0);

        InvoiceEditHelper.initTaxRateDisplay(tv_tax);
    }

    /**
     * Storage key under which the chosen tax rate is saved each time a save passes validation.
     */
    public static final String LATEST_TAX_RATE = "LATEST_TAX_RATE";

    /**
     * 处理返回确认
     */
    private void doBackConfirm() {
        // Shared by the back key and, in detail mode, by the left header button. It passes the
        // rows and hasShowPicker to InvoiceEditHelper together with ll_content.
        InvoiceEditHelper.doBackConfirm(this, invoiceItemPacts, hasShowPicker, ll_content);
    }

    private void hideSoftKeyboard() {
        InvoiceEditHelper.hideSoftKeyboard(this, ll_content);
    }


    @Override
    protected void addEvent() {
        // Opens the tax picker on tv_tax with the taxRate choices. The callback only records that
        // the user changed something, for the back confirmation.
        rl_tax.setOnClickListener(v -> InvoiceEditHelper.showTaxPicker(this, tv_tax, taxRate, () -> {
            hasShowPicker = true;
        }));
    }

    /**
     * Rebuilds the screen from scratch: clears the row views and the list, requests the contract
     * (showContract sets beginDate or closes the screen), then loads the saved invoice or seeds
     * one blank row. The edit button of preview mode calls it again, which is why it clears before
     * filling.
     */
    @Override
    protected void initData() {
        if ("ACTION_DETAIL".equals(mAction)) {
            // Only detail mode routes the left header button through the back confirmation. Other
            // modes keep the base activity's behaviour.
            ivbtn_left.setOnClickListener(v -> {
                doBackConfirm();
            });
        }

        ll_content.removeAllViews();
        invoiceItemPacts.clear();
        mPresenter.loadContract(pactUUID);
        // 如果查看详情或者预览发票，应该调用 doShowInvoices 方法
        // doShowInvoices 会在 showInvoices 回调中调用 initInvoicesData()
        if (StringUtils.isNotEmpty(invoiceUUID) && ("ACTION_DETAIL".equals(mAction) || "ACTION_DETAIL_PREVIEW".equals(mAction))) {
            mPresenter.doShowInvoices(invoiceUUID);
        } else {
            // 新建模式，手动初始化发票条目
            InvoiceItemPact invoiceItemPact = new InvoiceItemPact();
            invoiceItemPact.setId(-1);
            invoiceItemPacts.add(invoiceItemPact);
            initInvoicesData();
        }
    }

    /**
     * Builds one row view bound to invoiceItemPacts at position and appends it to ll_content.
     * Every listener captures position, so after a row is deleted the whole list is redrawn with
     * fresh indexes. initInvoicesData, addEmptyView and the delete callbacks all build rows
     * through this method.
     */
    private void addItemView(final InvoiceItemPact invoices_items, final int position) {
        final View contentView = getLayoutInflater().inflate(R.layout.item_invoice, null);
        final ImageView iv_tax = (ImageView) contentView.findViewById(R.id.iv_tax);
        final ImageButton ivbtn_remove = (ImageButton) contentView.findViewById(R.id.ivbtn_remove);
        final TextView tv_time = (TextView) contentView.findViewById(R.id.tv_time);
        final LinearLayout ll_add = (LinearLayout) contentView.findViewById(R.id.ll_add);
        final RelativeLayout rl_img = (RelativeLayout) contentView.findViewById(R.id.rl_img);
        final RelativeLayout rl_add = (RelativeLayout) contentView.findViewById(R.id.rl_add);
        final SecretEditText et_fee = (SecretEditText) contentView.findViewById(R.id.et_fee);
        final EditText et_tax_num = contentView.findViewById(R.id.et_tax_num);
        final ImageButton ivbtn_remove_empty = (ImageButton) contentView.findViewById(R.id.ivbtn_remove_empty);

        // Focus is moved to the date field so the amount field does not take focus and open the
        // keyboard while the row is being built.
        et_fee.clearFocus();
        tv_time.requestFocusFromTouch();

        // 初始隐藏删除按钮
        ivbtn_remove_empty.setVisibility(View.GONE);
        ivbtn_remove.setVisibility(View.GONE);

        // 更新删除按钮和添加图片区域的可见性
        InvoiceEditHelper.updateDeleteButtonAndAddArea(invoices_items, position,
                ivbtn_remove_empty, ivbtn_remove, rl_add, rl_img);

        // 设置删除按钮的点击事件
        InvoiceEditHelper.setupDeleteButtonListeners(ivbtn_remove_empty, ivbtn_remove,
                position, invoiceItemPacts, this, () -> {
                    // After a deletion every view is rebuilt from the list, so each remaining
                    // row's listeners get its new index.
                    ll_content.removeAllViews();
                    for (int i = 0; i < invoiceItemPacts.size(); i++) {
                        addItemView(invoiceItemPacts.get(i), i);
                    }
                    hasShowPicker = true;
                });

        // Filters the amount as it is typed: at most two decimals, a leading "00" collapsed to
        // "0", thousands separators added, and the parsed value written into the row. Calling
        // setText here fires this watcher again. The reformat is skipped when the comma-free text
        // already equals StringUtils.lastInputWithoutComma.
        et_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String number = s.toString();
                if (number.contains(".")) {
                    int index = number.indexOf(".");
                    String end_two = number.substring(index);
                    // end_two includes the dot, so a length over 3 means more than two digits
                    // after it. For example "5.678" gives ".678", which is 4 characters, and the
                    // text is cut to "5.67".
                    if (end_two.length() > 3) {//控制小数点后的输入限制，只能输入两位小数
                        et_fee.setText(number.substring(0, index + 3));
                        et_fee.setSelection(start);

                    }
                } else {
                    // Only a second character of 0 after a leading 0 is trimmed, so "00" becomes
                    // "0" while "05" is left unchanged.
                    if (number.indexOf("0") == 0 && number.length() > 1) {
                        String end_two = "" + number.charAt(1);
                        if (end_two.equals("0")) {
                            et_fee.setText(number.substring(0, 1));
                        }
                    }
                }

                if (!StringUtils.lastInputWithoutComma.equals(et_fee.getText().toString().trim().replaceAll(",", ""))) {
                    et_fee.setText(StringUtils.addComma(et_fee.getText().toString().trim().replaceAll(",", ""), et_fee));
                    et_fee.setSelection(StringUtils.addComma(et_fee.getText().toString().trim().replaceAll(",", ""), et_fee).length());
                }
                // The row stores the number parsed from the text with commas removed. For example
                // "12,345.6" is stored as 12345.6.
                invoiceItemPacts.get(position).setInvoiceFee(StringUtils.toDouble(et_fee.getText().toString().trim().replaceAll(",", "")));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The amount field reports its own keyboard. onShow pads rl_empty by the keyboard height
        // so the scroll view has room to lift the row. onHide removes the padding. onFinish moves
        // focus to the invoice number and offers a suggested number.
        et_fee.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onShow(final int keyboardHeight) {
                // Locks on the listener object itself. Together with hasShow this makes the
                // padding and scroll happen once until onHide or onFinish resets the flag.
                synchronized (this) {
                    if (hasShow == false) {
                        hasShowPicker = true;
                        rl_empty.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight));
                        hasShow = true;
                        //判断键盘是否遮挡EdiText
                        int xy[] = new int[2];
                        et_fee.getLocationOnScreen(xy);
                        int etY = xy[1];
                        // Scrolls when the field's top lies less than a keyboard height above the
                        // screen bottom. For example, on a screen 2000 px high with an 800 px
                        // keyboard, a field at y 1500 leaves 500 px, so the view scrolls to 1200.
                        if (AppContext.screenHeight - etY < keyboardHeight) {
                            final int factBottomY = AppContext.screenHeight - keyboardHeight;
                            // Posted so the scroll runs after this callback returns, once the
                            // enlarged rl_empty can take part in layout.
                            mScrollView.post(new Runnable() {
                                public void run()
                                {
                                    mScrollView.scrollTo(0, factBottomY);
                                }
                            });

                        }
                    }
                }
            }

            @Override
            public void onHide() {
                // Removes the keyboard padding. Clearing hasShow lets the next keyboard showing
                // pad and scroll again.
                hasShow = false;
                rl_empty.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            }

            @Override
            public void onFinish() {
                // Exceptions from moving focus or showing the popup are caught and only printed,
                // so finishing input on the amount never ends the screen.
                hasShow = false;
                try {
                    et_fee.clearFocus();
                    et_tax_num.requestFocus();
                    et_tax_num.requestFocusFromTouch();
                    Logger.e("发票OnFinish");
                    showOrderNOInformWindow(et_tax_num);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        // Tapping the number field offers the suggestion popup. showOrderNOInformWindow itself
        // returns early when the field already has text or no latest number is stored.
        et_tax_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.e("发票", "点击了发票号输入框");
                // 添加空指针检查
                if (invoiceItemPacts != null &&
                    invoiceItemPacts.get(invoiceItemPacts.size() - 1).getInvoiceNumber() != "") {
                    Logger.e("发票", "datas数据" + invoiceItemPacts.get(invoiceItemPacts.size() - 1).getInvoiceNumber());
                    showOrderNOInformWindow(et_tax_num);
                }
            }
        });

        // Copies the invoice number into the row at position on every change, including the
        // initial setText below.
        et_tax_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invoiceItemPacts.get(position).setInvoiceNumber(StringUtils.toString(et_tax_num.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens a date picker preset to the row's current date, or to nothing when the field is
        // empty. Selectable days run from the contract's deal date (beginDate) to today. The
        // chosen day is written as yyyy-MM-dd into both the row and the field; for example, a pick
        // of March 5 in 2024 gives "2024-03-05".
        tv_time.setOnClickListener(v -> {
            et_fee.clearFocus();
            tv_time.requestFocusFromTouch();
            hideSoftKeyboard();//隐藏键盘

            Date curr = null;
            if (StringUtils.isNotEmpty(tv_time.getText().toString())) {
                curr = CalendarUtils.getDay(tv_time.getText().toString());
            }
            DateSelectPicker dateSelectPicker = new DateSelectPicker(activity);
            dateSelectPicker.setSelectedDate(curr);
            dateSelectPicker.show((date, view) -> {
                invoiceItemPacts.get(position).setInvoiceDate(CalendarUtils.getDayStr(date, "yyyy-MM-dd"));
                tv_time.setText(CalendarUtils.getDayStr(date, "yyyy-MM-dd"));
                hasShowPicker = true;
            }, beginDate, new Date(), "请选择开票日期");
        });
        // The watchers above are already attached, so filling the fields here runs them and writes
        // the parsed values back into the same row.
        tv_time.setText(StringUtils.toString(invoices_items.getInvoiceDate()));
        double invoices_fee = invoices_items.getInvoiceFee();
        // An amount of 0 or less is shown as an empty field rather than "0". A positive amount is
        // formatted by StringUtils.toFloat2String and then comma-grouped.
        if (invoices_fee > 0) {
            et_fee.setText(StringUtils.addComma(StringUtils.toFloat2String(Double.valueOf(invoices_fee)).trim().replaceAll(",", ""), et_fee));
            et_fee.setSelection(et_fee.getText().toString().length());
        } else et_fee.setText("");

        et_tax_num.setText(StringUtils.toString(invoices_items.getInvoiceNumber()));

        // 点击添加图片按钮
        rl_add.setOnClickListener(view -> {
            hideSoftKeyboard();
            doPosition = position;
            String existingFilePath = invoiceItemPacts.get(position).getFilePath();
            ActionSheetDialog.create(activity, existingFilePath, v -> {
                // 处理添加图片的点击事件
                if (v.getId() == R.id.layout_camera) {
                    ImageUtil.openCamera(getMActivity());
                } else if (v.getId() == R.id.layout_lib) {
                    ImageUtil.openAlbumSingle(activity);
                } else if (v.getId() == R.id.layout_pdf) {
                    // 选择 PDF 文件
                    InvoiceEditHelper.selectPdfFile(EditInvoicePaysActivity.this);
                }
            }, v -> {
                // 处理查看图片和预览PDF的点击事件
                String clickFilePath = invoiceItemPacts.get(position).getFilePath();
                // The viewer branch reads the row's current path when tapped, so it reflects an
                // attachment picked after the row was built.
                if (PdfUtil.isPdfFile(clickFilePath)) {
                    // PDF文件：调用系统应用打开
                    PdfUtil.openPdfFile(activity, clickFilePath);
                } else {
                    // 图片文件：使用ImagePagerActivity查看
                    ArrayList<String> infos = new ArrayList<>();
                    int current = 0;
                    for (int j = 0; j < invoiceItemPacts.size(); j++) {
                        if (invoiceItemPacts.get(j).getId() != -1) {
                            String url = invoiceItemPacts.get(j).getFilePath();
                            // 过滤掉 PDF 文件，只显示图片
                            if (StringUtils.isNotEmpty(url) && !url.startsWith("http") && !url.toLowerCase().endsWith(".pdf")) {
                                if (j < position) current++;
                                infos.add("file://" + url);
                            }
                        }
                    }
                    if (infos.size() > 0) {
                        ImageUtil.openImagePagerActivity(getMActivity(), infos, current);
                    } else {
                        ToastUtils.toast("没有可显示的图片");
                    }
                }
            }, true).show();
        });

        // A row with id -1 normally shows the add area. In preview mode it shows the image area
        // instead, since no attachment can be added there.
        if (invoices_items.getId() == -1) {
            rl_img.setVisibility(View.GONE);
            rl_add.setVisibility(View.VISIBLE);
            //预览状态下不显示添加图片区域
            if ("ACTION_DETAIL_PREVIEW".equals(mAction)) {
                rl_img.setVisibility(View.VISIBLE);
                rl_add.setVisibility(View.GONE);
            }
        } else {
            rl_img.setVisibility(View.VISIBLE);
            rl_add.setVisibility(View.GONE);
            // 根据文件类型显示不同内容
            if (StringUtils.isNotEmpty(invoices_items.getFilePath())) {
                File file = new File(invoices_items.getFilePath());
                if (file.getName().toLowerCase().endsWith(".pdf")) {
                    // PDF 文件显示缩略图+背景
                    PdfUtil.displayPdfPreview(iv_tax, invoices_items.getFilePath());
                } else {
                    // 图片文件正常显示
                    ImageUtil.showPicture(activity, invoices_items.getFilePath(), iv_tax);
                }
            }
            if (StringUtils.isNotEmpty(invoices_items.getFilePath())) {
                File file = new File(invoices_items.getFilePath());
                if (file.getName().toLowerCase().endsWith(".pdf")) {
                    // PDF 文件显示缩略图+背景
                    PdfUtil.displayPdfPreview(iv_tax, invoices_items.getFilePath());
                } else {
                    // 图片文件正常显示
                    ImageUtil.showPicture(activity, invoices_items.getFilePath(), iv_tax);
                }
            }

            // 在预览模式或详情模式下，图片/PDF 可点击查看大图
            if ("ACTION_DETAIL_PREVIEW".equals(mAction) ||
                "ACTION_DETAIL".equals(mAction)) {
                // In detail and preview modes the attachment opens for viewing. A tap anywhere in
                // rl_img is forwarded to iv_tax, so both areas behave the same.
                Logger.v("设置 PDF/图片点击监听器，mAction=" + mAction + ", filePath=" + invoices_items.getFilePath());
                // 直接设置 iv_tax 的点击监听器，确保可以接收到点击事件
                iv_tax.setClickable(true);
                iv_tax.setFocusable(true);

                // 同时也设置 rl_img 的点击监听器，作为备用方案
                rl_img.setOnClickListener(view -> {
                    // 触发 iv_tax 的点击事件
                    Logger.v("rl_img 被点击，转发到 iv_tax");
                    iv_tax.performClick();
                });
                rl_img.setClickable(true);

                iv_tax.setOnClickListener(view -> {
                    Logger.v("PDF/图片被点击！filePath=" + invoices_items.getFilePath());
                    String clickFilePath = invoices_items.getFilePath();
                    if (PdfUtil.isPdfFile(clickFilePath)) {
                        // PDF文件：调用系统应用打开
                        PdfUtil.openPdfFile(getMActivity(), clickFilePath);
                    } else {
                        // 图片文件：使用ImagePagerActivity查看
                        ArrayList<String> infos = new ArrayList<>();
                        int current = 0;
                        for (int j = 0; j < invoiceItemPacts.size(); j++) {
                            if (invoiceItemPacts.get(j).getId() == -1) {
                                continue;
                            }
                            String url = invoiceItemPacts.get(j).getFilePath();
                            if (StringUtils.isEmpty(url)) {
                                continue;
                            }
                            // 过滤掉 PDF 文件，只显示图片
                            if (url.toLowerCase().endsWith(".pdf")) {
                                continue;
                            }
                            if (j < position) current++;
                            infos.add(url);
                        }
                        if (infos.size() > 0) {
                            ImageUtil.openImagePagerActivity(getMActivity(), infos, current);
                        } else {
                            ToastUtils.toast("没有可显示的图片");
                        }
                    }
                });
                Logger.v("点击监听器已设置，iv_tax.isClickable()=" + iv_tax.isClickable());
            } else {
                Logger.v("不满足预览条件，mAction=" + mAction);
                // 在编辑模式下，PDF/图片点击事件也应该触发添加图片操作
                iv_tax.setOnClickListener(view -> {
                    rl_add.performClick();
                });
            }
        }

        // After the view is attached, both inputs drop focus and the keyboard is hidden 100 ms
        // later, so building rows never leaves the keyboard open.
        ll_content.addView(contentView);
        et_fee.clearFocus();
        et_tax_num.clearFocus();
        // 延迟 100ms 收起软键盘
        et_fee.postDelayed(() -> hideSoftKeyboard(), 100);
        tv_time.requestFocus();
        tv_time.requestFocusFromTouch();
    }

    /**
     * Builds a row added through tv_add. The wiring matches addItemView with some differences: the
     * date picker has no bounds and moves focus to the amount after a pick; onFinish offers no
     * number suggestion; tapping the number field does nothing extra; and any sheet choice marks
     * hasShowPicker. Any later rebuild redraws the row with addItemView.
     */
    private void addItemViewEmpty(final InvoiceItemPact invoices_items, final int position) {
        final View contentView = getLayoutInflater().inflate(R.layout.item_invoice, null);
        final ImageView iv_tax = contentView.findViewById(R.id.iv_tax);
        final ImageButton ivbtn_remove = contentView.findViewById(R.id.ivbtn_remove);
        final TextView tv_time = contentView.findViewById(R.id.tv_time);
        final RelativeLayout rl_img = contentView.findViewById(R.id.rl_img);
        final RelativeLayout rl_add = contentView.findViewById(R.id.rl_add);
        final SecretEditText et_fee = contentView.findViewById(R.id.et_fee);
        final EditText et_tax_num = contentView.findViewById(R.id.et_tax_num);
        // Focus is moved off the amount at once and again after the view is posted, so a new row
        // does not open the keyboard.
        et_fee.clearFocus();
        tv_time.requestFocusFromTouch();

        final ImageButton ivbtn_remove_empty = contentView.findViewById(R.id.ivbtn_remove_empty);

        // 初始隐藏删除按钮
        ivbtn_remove_empty.setVisibility(View.GONE);
        ivbtn_remove.setVisibility(View.GONE);

        // 更新删除按钮和添加图片区域的可见性
        InvoiceEditHelper.updateDeleteButtonAndAddArea(invoices_items, position,
                ivbtn_remove_empty, ivbtn_remove, rl_add, rl_img);

        // 设置删除按钮的点击事件
        InvoiceEditHelper.setupDeleteButtonListeners(ivbtn_remove_empty, ivbtn_remove,
                position, invoiceItemPacts, this, () -> {
                    // Redraws every row from the list with addItemView, giving each remaining row
                    // its new index.
                    ll_content.removeAllViews();
                    for (int i = 0; i < invoiceItemPacts.size(); i++) {
                        addItemView(invoiceItemPacts.get(i), i);
                    }
                    hasShowPicker = true;
                });

        // Same amount rules as in addItemView: two decimals, a leading "00" collapsed to "0",
        // comma grouping, and the parsed value stored in the row.
        et_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String number = s.toString();
                if (number.contains(".")) {
                    int index = number.indexOf(".");
                    String end_two = number.substring(index);
                    if (end_two.length() > 3) {//控制小数点后的输入限制，只能输入两位小数
                        et_fee.setText(number.substring(0, index + 3));
                        et_fee.setSelection(start);

                    }
                } else {
                    if (number.indexOf("0") == 0 && number.length() > 1) {
                        String end_two = "" + number.charAt(1);
                        if (end_two.equals("0")) {
                            et_fee.setText(number.substring(0, 1));
                        }
                    }
                }

                if (!StringUtils.lastInputWithoutComma.equals(et_fee.getText().toString().trim().replaceAll(",", ""))) {
                    et_fee.setText(StringUtils.addComma(et_fee.getText().toString().trim().replaceAll(",", ""), et_fee));
                    et_fee.setSelection(StringUtils.addComma(et_fee.getText().toString().trim().replaceAll(",", ""), et_fee).length());
                }
                invoiceItemPacts.get(position).setInvoiceFee(StringUtils.toDouble(et_fee.getText().toString().trim().replaceAll(",", "")));
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Same keyboard padding and scroll handling as in addItemView, guarded by the shared
        // hasShow flag.
        et_fee.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onShow(final int keyboardHeight) {
                synchronized (this) {
                    if (hasShow == false) {
                        hasShowPicker = true;
                        rl_empty.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight));
                        hasShow = true;
                        //判断键盘是否遮挡EdiText
                        int xy[] = new int[2];
                        et_fee.getLocationOnScreen(xy);
                        int etY = xy[1];
                        if (AppContext.screenHeight - etY < keyboardHeight) {
                            final int factBottomY = AppContext.screenHeight - keyboardHeight;
                            mScrollView.post(new Runnable() {
                                public void run()
                                {
                                    mScrollView.scrollTo(0, factBottomY);
                                }
                            });

                        }
                    }
                }
            }

            @Override
            public void onHide() {
                hasShow = false;
                rl_empty.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            }

            @Override
            public void onFinish() {
                // Finishing the amount only moves focus to the invoice number. No suggestion popup
                // is shown from this row type.
                hasShow = false;
                try {
                    et_fee.clearFocus();
                    et_tax_num.requestFocusFromTouch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Copies the invoice number into the row at position on every change.
        et_tax_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invoiceItemPacts.get(position).setInvoiceNumber(StringUtils.toString(et_tax_num.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The picker is preset from the field's text. With null bounds it is not limited to the
        // contract date or to today.
        tv_time.setOnClickListener(v -> {
            tv_time.requestFocusFromTouch();
            hideSoftKeyboard();//隐藏键盘

            Date curr = null;
            if (StringUtils.isNotEmpty(tv_time.getText().toString())) {
                curr = CalendarUtils.getDay(tv_time.getText().toString());
            }
            DateSelectPicker dateSelectPicker = new DateSelectPicker(activity);
            dateSelectPicker.setSelectedDate(curr);
            dateSelectPicker.show(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    invoiceItemPacts.get(position).setInvoiceDate(CalendarUtils.getDayStr(date, "yyyy-MM-dd"));
                    tv_time.setText(CalendarUtils.getDayStr(date, "yyyy-MM-dd"));
                    // After a date is chosen, focus moves on to the amount field.
                    et_fee.requestFocusFromTouch();
                    hasShowPicker = true;
                }
            }, null, null, "请选择开票日期");
        });

        // 点击添加图片按钮
        rl_add.setOnClickListener(v -> {
            // doPosition tells onActivityResult and fillOCRResult which row the picked file or
            // recognised data belongs to.
            doPosition = position;
            String existingFilePath = invoiceItemPacts.get(position).getFilePath();
            ActionSheetDialog.create(activity, existingFilePath, v1 -> {
                if (v1.getId() == R.id.layout_camera) {
                    ImageUtil.openCamera(getMActivity());
                } else if (v1.getId() == R.id.layout_lib) {
                    ImageUtil.openAlbumSingle(activity);
                } else if (v1.getId() == R.id.layout_pdf) {
                    // 选择 PDF 文件
                    InvoiceEditHelper.selectPdfFile(EditInvoicePaysActivity.this);
                }

                // Runs after any choice in the sheet, so opening the camera, the album or the PDF
                // picker counts as a change for the back confirmation.
                hasShowPicker = true;
            }, v12 -> {
                // 处理查看图片和预览PDF的点击事件
                String clickFilePath = invoiceItemPacts.get(position).getFilePath();
                if (PdfUtil.isPdfFile(clickFilePath)) {
                    // PDF文件：调用系统应用打开
                    PdfUtil.openPdfFile(activity, clickFilePath);
                } else {
                    // 图片文件：使用ImagePagerActivity查看
                    ArrayList<String> infos = new ArrayList<>();
                    int current = 0;
                    for (int j = 0; j < invoiceItemPacts.size(); j++) {
                        if (invoiceItemPacts.get(j).getId() != -1) {
                            String url = invoiceItemPacts.get(j).getFilePath();
                            // 过滤掉 PDF 文件，只显示图片
                            if (StringUtils.isNotEmpty(url) && !url.startsWith("http") && !url.toLowerCase().endsWith(".pdf")) {
                                if (j < position) current++;
                                infos.add("file://" + url);
                            }
                        }
                    }
                    if (infos.size() > 0) {
                        ImageUtil.openImagePagerActivity(getMActivity(), infos, current);
                    } else {
                        ToastUtils.toast("没有可显示的图片");
                    }
                }
            }, true).show();
        });

        // Here id -1 always shows the add area, with no special case for preview mode.
        if (invoices_items.getId() == -1) {
            rl_img.setVisibility(View.GONE);
            rl_add.setVisibility(View.VISIBLE);
        } else {
            rl_img.setVisibility(View.VISIBLE);
            rl_add.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(invoices_items.getFilePath())) {
                File file = new File(invoices_items.getFilePath());
                // The PDF check is a lowercase test of the file name's extension.
                if (file.getName().toLowerCase().endsWith(".pdf")) {
                    //使用缩略图方式设置 PDF 预览图样式
                    iv_tax.setImageResource(android.R.drawable.ic_input_get); // 可替换为自定义 PDF 图标
                    iv_tax.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    iv_tax.setBackgroundColor(0xFFE8E8E8);
                } else {
                    if (invoices_items.getFilePath().startsWith("http")) {
                        ImageLoader.getInstance().displayImage(invoices_items.getFilePath(), iv_tax);
                    } else {
                        ImageLoader.getInstance().displayImage("file://" + invoices_items.getFilePath(), iv_tax);
                    }
                }
            }
            if (StringUtils.isNotEmpty(invoices_items.getFilePath())) {
                File file = new File(invoices_items.getFilePath());
                if (file.getName().toLowerCase().endsWith(".pdf")) {
                    // PDF 文件显示缩略图+背景
                    PdfUtil.displayPdfPreview(iv_tax, invoices_items.getFilePath());
                } else {
                    // 图片文件正常显示
                    ImageUtil.showPicture(activity, invoices_items.getFilePath(), iv_tax);
                }
            }

            // 在预览模式或详情模式下，图片/PDF 可点击查看大图
            if ("ACTION_DETAIL_PREVIEW".equals(mAction) ||
                "ACTION_DETAIL".equals(mAction)) {
                Logger.v("设置 PDF/图片点击监听器 (addItemViewEmpty)，mAction=" + mAction + ", filePath=" + invoices_items.getFilePath());
                // 直接设置 iv_tax 的点击监听器，确保可以接收到点击事件
                iv_tax.setClickable(true);
                iv_tax.setFocusable(true);

                // 同时也设置 rl_img 的点击监听器，作为备用方案
                rl_img.setOnClickListener(view -> {
                    Logger.v("rl_img 被点击 (addItemViewEmpty)，转发到 iv_tax");
                    // 触发 iv_tax 的点击事件
                    iv_tax.performClick();
                });
                rl_img.setClickable(true);

                iv_tax.setOnClickListener(view -> {
                    Logger.v("PDF/图片被点击 (addItemViewEmpty)！filePath=" + invoices_items.getFilePath());
                    String clickFilePath = invoices_items.getFilePath();
                    if (PdfUtil.isPdfFile(clickFilePath)) {
                        // PDF文件：调用系统应用打开
                        PdfUtil.openPdfFile(getMActivity(), clickFilePath);
                    } else {
                        // 图片文件：使用ImagePagerActivity查看
                        ArrayList<String> infos = new ArrayList<>();
                        // Lists stored paths of rows that have an attachment, skipping empty paths
                        // and PDFs, and counts those before this row so the pager starts on it.
                        int current = 0;
                        for (int j = 0; j < invoiceItemPacts.size(); j++) {
                            if (invoiceItemPacts.get(j).getId() == -1) {
                                continue;
                            }
                            String url = invoiceItemPacts.get(j).getFilePath();
                            if (StringUtils.isEmpty(url)) {
                                continue;
                            }
                            // 过滤掉 PDF 文件，只显示图片
                            if (url.toLowerCase().endsWith(".pdf")) {
                                continue;
                            }
                            if (j < position) current++;
                            infos.add(url);
                        }
                        if (infos.size() > 0) {
                            ImageUtil.openImagePagerActivity(getMActivity(), infos, current);
                        } else {
                            ToastUtils.toast("没有可显示的图片");
                        }
                    }
                });
                Logger.v("点击监听器已设置 (addItemViewEmpty)，iv_tax.isClickable()=" + iv_tax.isClickable());
            } else {
                Logger.v("不满足预览条件 (addItemViewEmpty)，mAction=" + mAction);
                // 在编辑模式下，PDF/图片点击事件也应该触发添加图片操作
                iv_tax.setOnClickListener(view -> {
                    rl_add.performClick();
                });
            }
        }
        et_fee.clearFocus();
        et_tax_num.clearFocus();
        tv_time.requestFocus();
        tv_time.requestFocusFromTouch();
        // 延迟清除焦点
        et_fee.post(new Runnable() {
            @Override
            public void run() {
                et_fee.clearFocus();
            }
        });
        // The row is appended at the end of ll_content, which matches its index at the end of
        // invoiceItemPacts.
        ll_content.addView(contentView);
    }

    /**
     * The suggestion popup that is currently shown, if any. It is dismissed before a new one
     * opens, so at most one is visible.
     */
    MPopView mPopView;

    /**
     * Offers a suggested invoice number above the field. Nothing is shown when the field already
     * has text or no latest number is stored. When rows with attachments exist, the first one
     * after sorting is the base and the suggestion is its number plus one, so "0105" gives "0106".
     * Otherwise the stored latest number is offered as is.
     */
    private void showOrderNOInformWindow(final EditText et_num) {
        if (mPopView != null)
            mPopView.dismiss();
        if (StringUtils.isNotEmpty(et_num.getText().toString()))
            return;
        String lastNum = InvoicesPaysDataSource.getInstance(getMActivity()).findLatestLinceNum();
        if (StringUtils.isEmpty(lastNum))
            return;
        List<InvoiceItemPact> datas = new ArrayList<>();
        if (invoiceItemPacts != null && invoiceItemPacts.size() > 0) {
            for (int i = 0; i < invoiceItemPacts.size(); i++) {
                // Only rows that already have an attachment (id not -1) are used as the base for
                // the next number.
                if (invoiceItemPacts.get(i).getId() != -1)
                    datas.add(invoiceItemPacts.get(i));
            }
        }
        if (datas.size() > 0) {
            Collections.sort(datas, COMPARATORPAYS);
            String nums = "" + datas.get(0).getInvoiceNumber();
            if (nums == "" || StringUtils.isEmpty(nums))
                return;
            long num = StringUtils.toLong(nums);
            // The width in the format is a minimum, so zero padding keeps the original length
            // unless the number outgrows it: "099" becomes "100", and "999" becomes "1000".
            lastNum = String.format("%0" + nums.length() + "d", num + 1);
        }
        final String finalLastNum = lastNum;
        showInfomInput(et_num, finalLastNum, v -> {
            et_num.setText(finalLastNum);
            et_num.setSelection(et_num.getText().length());
        });
    }
    /**
     * Inflates a small hint popup showing the suggested number and places it above the anchor.
     * Tapping the popup dismisses it and then runs okListener, which fills the field. Dismissing
     * it restores the window alpha through UIHelper.
     */
    private void showInfomInput(View anchorView, String finalLastNum, View.OnClickListener okListener) {
        if (mPopView != null)
            mPopView.dismiss();
        if (finalLastNum == "")
            return;
        View view_pop = getMActivity().getLayoutInflater().inflate(R.layout.layout_input_inform, null);
        // measure(0, 0) passes an UNSPECIFIED spec of size 0, which gives the popup its natural
        // size. Before this call the measured width and height would still be 0.
        view_pop.measure(0, 0);
        TextView tv_inform = (TextView) view_pop.findViewById(R.id.tv_inform);
        View tv_str = view_pop.findViewById(R.id.tv_str);
        tv_str.setVisibility(View.GONE);
        tv_inform.setText(finalLastNum);
        mPopView = new MPopView(view_pop, view_pop.getMeasuredWidth(), view_pop.getMeasuredHeight(), false);
        mPopView.setAnimationStyle(R.style.anim_popup_info);
        mPopView.setOnDismissListener(() -> UIHelper.removeWindowAlpha(getMActivity()));

        int pos[] = {0, 0};
        int dipY = DisplayUtil.dip2px(getMActivity(), 40);
        int dipX = DisplayUtil.dip2px(getMActivity(), 8);
        pos[0] = dipX;
        // showAsDropDown offsets from the anchor's bottom-left corner, so a negative y moves the
        // popup up. With a 60 px popup and 40 dp equal to 120 px, the offset is -180, which places
        // the popup just above the field.
        pos[1] = -(view_pop.getMeasuredHeight() + dipY);
        mPopView.showAsDropDown(anchorView, pos[0], pos[1]);//在指定位置显示

        view_pop.setOnClickListener(v -> {
            mPopView.dismiss();
            //确定
            okListener.onClick(v);
        });
    }

    /**
     * 保存发票项附件信息
     */
    private void setInvoiceItemPactImgPath(InvoiceItemPact pactItems, String path, String invoicesUUID) {
        // Attaches a file to a row. It stores the path, builds a FileEntity named after the file
        // with the current user, and links it through FileRelationships to the row's guid and the
        // contract with file type 12. It then fills the row's ids through setInvoiceItemPact.
        String user = "" + AppContext.getInstance().getLoginUser().getId();
        pactItems.setFilePath(path);
        File pactImgFile = new File(path);

        FileEntity fe = new FileEntity();
        fe.setFilePath(path);
        fe.setUserId(user);
        fe.setOpUserID(user);
        fe.setFileName(pactImgFile.getName());
        FileRelationships fr = new FileRelationships();
        fr.setForeignUUID(pactItems.getGuid());
        fr.setContractUUID(pactUUID);
        fr.setFileType(12);
        fr.setFileName(pactImgFile.getName());
        fr.setUserId(user);
        fr.setOpUserID(user);
        fe.setFileRelationships(fr);
        pactItems.setFileEntity(fe);
        setInvoiceItemPact(pactItems, invoicesUUID);
    }

    /**
     * Each call gives the row a new random guid, so every save re-identifies every row. It also
     * links the row to the given invoice id and to the contract, with the current user as owner
     * and operator.
     */
    private void setInvoiceItemPact(InvoiceItemPact invoiceItemPact, String invoicesUUID) {
        String user = "" + AppContext.getInstance().getLoginUser().getId();
        invoiceItemPact.setGuid(UUID.randomUUID().toString());
        invoiceItemPact.setUserId(user);
        invoiceItemPact.setOpUserID(user);
        invoiceItemPact.setInvoicesUUID(invoicesUUID);
        invoiceItemPact.setContractUUID(pactUUID);

    }

    /**
     * An existing invoice keeps its id; a new one gets a random UUID. The rate comes from tv_tax's
     * tag. The user id is turned into a string by concatenation, so it is written as text.
     */
    private void setInvoicePact(InvoicePact invoicePact) {
        if (StringUtils.isEmpty(invoiceUUID)) {
            invoicePact.setGuid(UUID.randomUUID().toString());
        } else {
            invoicePact.setGuid(invoiceUUID);
        }
        if (type == 1) {
            invoicePact.setContractUUID(pactUUID);
        } else if (type == 2) {
            invoicePact.setToReceivedUUID(toReceivedId);
            invoicePact.setContractUUID(pactUUID);
        }
        invoicePact.setAuthCode(AppContext.getInstance().getAuthCode());
        invoicePact.setInvoiceRate(StringUtils.toInt(tv_tax.getTag()));
        invoicePact.setInvoiceType(type);
        String user = "" + AppContext.getInstance().getLoginUser().getId();
        invoicePact.setUserId(user);
        invoicePact.setOpUserID(user);
    }

    /**
     * Counts rows with a non-empty file path, images and PDFs alike, and also stores the result in
     * imageCount.
     */
    private int getImageCount() {
        imageCount = 0;
        for (InvoiceItemPact images : invoiceItemPacts) {
            if (StringUtils.isEmpty(images.getFilePath())) {
                continue;
            }
            imageCount++;
        }
        return imageCount;
    }

    /**
     * Also counts every row with a non-empty file path, whether image or PDF, and stores the
     * result in imageCount.
     */
    private int getFileCount() {
        imageCount = 0;
        for (InvoiceItemPact images : invoiceItemPacts) {
            if (StringUtils.isEmpty(images.getFilePath())) {
                continue;
            }
            imageCount++;
        }
        return imageCount;
    }

    /**
     * Attaches the current row list to the invoice and asks the presenter to save it. The result
     * arrives in showAddSuccess or showFail.
     */
    private void saveInvoicePact(InvoicePact invoicePact) {
        invoicePact.setInvoicesItemsList(invoiceItemPacts);
        mPresenter.doAddInvoice(invoicePact);
    }

    /**
     * Forwards permission answers to PermissionUtil, with this activity, so camera, album and file
     * requests can continue once allowed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.handlePermissionsResult(getMActivity(), requestCode, grantResults);
    }

    /**
     * 重新显示所有条目
     */
    private void addEmptyView() {
        // Every row is rebuilt so positions match the list again; rows without a file stay.
        ll_content.removeAllViews();
        // Every row is redrawn with addItemView, so rows first built by addItemViewEmpty take on
        // addItemView's behaviour after a rebuild.
        for (int i = 0; i < invoiceItemPacts.size(); i++) {

            addItemView(invoiceItemPacts.get(i), i);
        }
    }

    /**
     * Set when a row's add area is tapped. The crop result, the PDF result and fillOCRResult all
     * index invoiceItemPacts with it, so it must still point at a live row when they arrive.
     */
    int doPosition;//当前操作的条目position

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves the row and afterCroppedFile
        // unchanged.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // Camera and album results only record afterCroppedFile. The row changes later, when
            // the crop result arrives.
            case ImageUtil.REQUEST_CODE_CAMERA:
                // 拍照返回
                afterCroppedFile = ImageUtil.handleCameraResult(getMActivity(), data);
                break;
            case ImageUtil.REQUEST_CODE_ALBUM:
                // 相册返回
                afterCroppedFile = ImageUtil.handleAlbumResult(getMActivity(), data);
                break;
            case ImageUtil.REQUEST_CODE_CROP:
                // 裁剪返回
                if (afterCroppedFile != null && afterCroppedFile.length() != 0) {
                    //剪切图片成功
                    String filePath = afterCroppedFile.getAbsolutePath();
                    // A crop counts as successful only when the file exists with non-zero length.
                    // An empty file shows the failure toast and leaves the row untouched.
                    mSelectedNotUpload.add(filePath);
                    InvoiceItemPact itemPact = invoiceItemPacts.get(doPosition);
                    // An id of 0 switches the row from the add area to the image area and lets the
                    // gallery and number suggestion include it.
                    itemPact.setId(0);
                    itemPact.setContractUUID(pactUUID);
                    itemPact.setFilePath(filePath);
                    //更新界面
                    addEmptyView();
                } else {
                    //剪切图片失败
                    ToastUtils.toast(getString(R.string.FAIL_EDIT_PICTURE));
                }
                break;
            case ImageUtil.REQUEST_CODE_PDF:
                // 选择 PDF 文件成功
                if (data != null && data.getData() != null) {
                    // PDFs skip the cropping step. The content Uri is turned into a file path, and
                    // an empty path shows an error instead of changing the row.
                    Uri fileUri = data.getData();
                    // PDFs skip cropping.
                    String filePath = InvoiceEditHelper.getRealPathFromURI(this, fileUri);
                    if (StringUtils.isNotEmpty(filePath)) {
                        // PDF 文件，不进行图片裁剪，直接使用原路径
                        // 更新数据
                        InvoiceItemPact itemPact = invoiceItemPacts.get(doPosition);
                        itemPact.setId(0);
                        itemPact.setContractUUID(pactUUID);
                        itemPact.setFilePath(filePath);

                        // 使用 InvoiceEditHelper 识别 PDF 发票信息
                        InvoiceEditHelper.recognizePdfContent(mPresenter, filePath);
                        addEmptyView();
                    } else {
                        // 无法获取文件路径
                        Logger.e("PDF 路径获取失败: " + fileUri.toString());
                        ToastUtils.toast("获取 PDF 文件路径失败");
                    }
                }
                break;
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module holding this view and injects this activity.
        DaggerEditInvoicePaysComponent.builder().appComponent(appComponent).editInvoicePaysModule(new EditInvoicePaysModule(this)).build().inject(this);
    }

    /**
     * The message is optional through varargs. Only the first one is shown, and showProgress() is
     * called in every case.
     */
    @Override
    public void startProgress(String... message) {
        if (message != null && message.length > 0) {
            showProgress(message[0]);
        }
        showProgress();
    }

    @Override
    public void stopProgress() {
        dismissProgress();
    }

    /**
     * Re-enables the save button that doSaveClick disabled, so the user can try again after the
     * message.
     */
    @Override
    public void showFail(String s) {
        stopProgress();
        btn_right.setEnabled(true);
        ToastUtils.toast(s);
    }

    /**
     * A missing contract closes the screen. Otherwise its deal date becomes the earliest
     * selectable invoice date in addItemView.
     */
    @Override
    public void showContract(Pact data) {
        if (data == null) {
            ToastUtils.toast("未加载到合同信息");
            finish();
        } else {
            String dateStr = data.getDealTime();
            beginDate = CalendarUtils.getDay(dateStr);
        }
    }

    /**
     * After a save, a sync is started and the screen closes.
     */
    @Override
    public void showAddSuccess() {
        stopProgress();
        ToastUtils.toast("保存成功");
        AppContext.getInstance().startSync();
        finish();
    }

    /**
     * Shows the loaded rate as "N%" with the tag N, then replaces the rows and the three ids with
     * those of the loaded invoice. When the invoice has no rows, no row views are built. The add
     * button is hidden only in preview mode.
     */
    @Override
    public void showInvoices(InvoicePact invoicePact) {
        tv_tax.setText(invoicePact.getInvoiceRate() + "%");
        tv_tax.setTag(invoicePact.getInvoiceRate());

        invoiceItemPacts.clear();
        ll_content.removeAllViews();
        invoiceUUID = invoicePact.getGuid();
        pactUUID = invoicePact.getContractUUID();
        toReceivedId = invoicePact.getToReceivedUUID();
        if (invoicePact.getInvoicesItemsList() != null && invoicePact.getInvoicesItemsList().size() > 0) {
            invoiceItemPacts.addAll(invoicePact.getInvoicesItemsList());
            initInvoicesData();
        }
        // 预览模式：隐藏添加条目按钮
        if ("ACTION_DETAIL_PREVIEW".equals(mAction)) {
            tv_add.setVisibility(View.GONE);
        } else {
            tv_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Guarantees at least one row by adding a blank one with id -1 when the list is empty, then
     * builds every row with addItemView.
     */
    private void initInvoicesData() {
        if (invoiceItemPacts.size() == 0) {
            InvoiceItemPact invoiceItemPact = new InvoiceItemPact();
            invoiceItemPact.setId(-1);
            invoiceItemPacts.add(invoiceItemPact);
        }
        for (int i = 0; i < invoiceItemPacts.size(); i++) {
            addItemView(invoiceItemPacts.get(i), i);
        }
    }

    /**
     * Reloads the invoice by its id, so showInvoices rebuilds the rows from the stored data.
     */
    @Override
    public void deleteSuccess() {

        ToastUtils.toast("保存成功");
        //重新加载条目列表信息
        mPresenter.doShowInvoices(invoiceUUID);
    }

    /**
     * Runs after the whole invoice has been deleted: it starts a sync and closes the screen,
     * mirroring showAddSuccess.
     */
    @Override
    public void deleteByInvoiceSuccess() {

        ToastUtils.toast("保存成功");
        //同步数据并关闭页面
        AppContext.getInstance().startSync();
        finish();
    }

    /**
     * Copies the recognised date, number and amount into the row at doPosition, updates the tax
     * display through InvoiceEditHelper, then redraws all rows. The redraw runs the watchers, so a
     * recognised fee of 1200.5 is reformatted with commas and stored back into the row.
     */
    @Override
    public void fillOCRResult(InvoiceItemPact invoiceItemPact) {
        stopProgress();
        // 处理发票识别结果
        InvoiceItemPact currentItemPact = invoiceItemPacts.get(doPosition);
        currentItemPact.setInvoiceDate(invoiceItemPact.getInvoiceDate());
        currentItemPact.setInvoiceNumber(invoiceItemPact.getInvoiceNumber());
        currentItemPact.setInvoiceFee(invoiceItemPact.getInvoiceFee());

        // 使用 InvoiceEditHelper 更新税率显示
        InvoiceEditHelper.updateTaxRateDisplay(tv_tax, invoiceItemPact);
        // 更新界面显示
        addEmptyView();
    }

    /**
     * The back key goes through the same confirmation as the detail-mode left header button.
     */
    @Override
    public void onBackPressed() {
        // 返回键也使用同一个统一的处理方法
        doBackConfirm();
    }

    /**
     * Calls destroy on the presenter after the base class has torn down the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }
}
