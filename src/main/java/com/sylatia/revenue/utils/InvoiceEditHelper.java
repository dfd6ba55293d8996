/*
 * Binds the rows of an invoice-editing screen to a list of item objects. It calls their accessors
 * by reflection, by name (getId, getFilePath, setInvoiceFee), so any item class with those public
 * methods fits. Per-row setup methods attach listeners that write field edits back into the item.
 * Text watchers are kept in view tags, so rebinding a field replaces them. Id -1 marks a row
 * without an invoice and -999 a deleted one; these drive visibility, unsaved-change checks and
 * validation. It also copies picked PDFs into the cache, runs OCR and confirms leaving the screen.
 */
package com.sylatia.revenue.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.MPopView;
import com.sylatia.haoxilib.ui.pickerview.OptionsPickerView;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.data.local.InvoicesDataSource;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.widget.ActionSheetDialog;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票编辑工具类
 * 统一管理发票编辑相关的复用方法
 * 包括：税率选择、发票金额输入、发票号码输入、发票日期选择、发票图片处理等
 */
public class InvoiceEditHelper {

    // ==================== 键盘处理 ====================
    
    /**
     * 隐藏软键盘，并清除根布局中金额和号码输入框的焦点
     * @param activity 当前Activity
     * @param layoutRoot 根布局（用于查找EditText）
     */
    public static void hideSoftKeyboard(Activity activity, LinearLayout layoutRoot) {
        // A null activity skips only the keyboard step; the focus clearing below still runs when a
        // root is given.
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // hideSoftInputFromWindow needs a window token from a view; with no focused view there
            // is none, so the keyboard is left as it is.
            if (imm != null && activity.getCurrentFocus() != null) {
                // 隐藏键盘
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
        // Every call in this class except doBackConfirm's passes null here, so those calls only
        // hide the keyboard and touch no field focus.
        if (layoutRoot == null) {
            return;
        }
        for (int i = 0; i < layoutRoot.getChildCount(); i++) {
            // Each child row is searched on its own, so every item's fields lose focus.
            EditText etFee = (EditText) layoutRoot.getChildAt(i).findViewById(R.id.et_fee);
            // A row without the field gets null from findViewById and is skipped; the same holds
            // for the number field below.
            if (etFee != null) {
                etFee.clearFocus();
            }
            EditText etTaxNum = (EditText) layoutRoot.getChildAt(i).findViewById(R.id.et_tax_num);
            if (etTaxNum != null) {
                etTaxNum.clearFocus();
            }
        }
    }

    // ==================== 税率选择 ====================

    /**
     * 显示税率选择器
     * @param activity Activity引用
     * @param tvTaxRate 税率显示控件（tag保存当前税率）
     * @param taxRates 可选税率列表
     * @param onSelected 选择税率后的回调
     */
    public static void showTaxPicker(Activity activity, TextView tvTaxRate, int[] taxRates, Runnable onSelected) {
        // With a null root no field loses focus; only the keyboard is hidden before the wheel
        // opens.
        hideSoftKeyboard(activity, null);
        ArrayList<String> rateList = new ArrayList<>();
        int selectedIndex = 0;
        // Builds labels like "13%" in taxRates order and finds the entry equal to the tag. For
        // example, rates {3, 6, 13} with tag 6 preselect index 1. With no match, index 0 stays
        // selected. If a rate appears twice the later index wins, because the loop does not stop
        // at the first match.
        for (int i = 0; i < taxRates.length; i++) {
            rateList.add(taxRates[i] + "%");
            if (taxRates[i] == StringUtils.toInt(tvTaxRate.getTag())) {
                selectedIndex = i;
            }
        }
        // options1 is the chosen wheel index, which lines up with both rateList and taxRates
        // because both were filled in the same loop. The tag is stored as an Integer, the same
        // type initTaxRateDisplay and updateTaxRateDisplay put there.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(activity, (options1, options2, options3, v) -> {
            tvTaxRate.setText(rateList.get(options1));
            tvTaxRate.setTag(Integer.valueOf(taxRates[options1]));
            if (onSelected != null) {
                onSelected.run();
            }
        }).setTitleText("请选择税率").build();
        pickerView.setSelectOptions(selectedIndex);
        pickerView.setPicker(rateList);
        pickerView.show();
    }
    
    // ==================== 发票金额输入处理 ====================
    
    /**
     * 处理发票金额输入
     * @param etFee 金额输入框
     * @param etTaxNum 发票号码输入框（下一个焦点）
     * @param invoiceItemList 发票项列表（InvoiceItemData或InvoiceItemPayedData）
     * @param position 发票项位置
     * @param invoiceFee 初始金额
     * @param isUpdate 是否更新（如果为true，会重新设置TextWatcher）
     * @param activity Activity引用
     * @param onKeyboardShow 键盘显示时的回调
     * @param onKeyboardHide 键盘隐藏时的回调
     */
    public static void handleInvoiceFee(final SecretEditText etFee, 
                                       final EditText etTaxNum,
                                       final List<?> invoiceItemList,
                                       final int position,
                                       double invoiceFee,
                                       boolean isUpdate,
                                       final Activity activity,
                                       final Runnable onKeyboardShow,
                                       final Runnable onKeyboardHide) {
        // Runs on every edit, including those caused by its own setText calls below, since the
        // watcher stays attached to etFee while they happen.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Two exclusive cases apply. With a dot, the decimals are trimmed. Without one, a
                // leading "00" is cut to "0", while "05" or a lone "0" are left as typed.
                String text = s.toString();
                if (text.contains(".")) {
                    int posDot = text.indexOf(".");
                    // Keeps at most two digits after the first dot: for "12.345" the tail ".345"
                    // has four chars, so the text becomes "12.34" and the cursor goes back to
                    // start, where this edit began.
                    if (text.substring(posDot).length() > 3) {
                        etFee.setText(text.substring(0, posDot + 3));
                        etFee.setSelection(start);
                    }
                } else if (text.indexOf("0") == 0 && text.length() > 1 && ("" + text.charAt(1)).equals("0")) {
                    //防止输入多与一个0的情况
                    etFee.setText(text.substring(0, 1));
                }
                //增加分位符逗号
                if (!StringUtils.lastInputWithoutComma.equals(etFee.getText().toString().trim().replaceAll(",", ""))) {
                    // Each setText re-enters this watcher. The comparison with
                    // StringUtils.lastInputWithoutComma decides whether a nested pass formats
                    // again, and the cursor then goes to the end. After formatting, the comma-free
                    // text is parsed and written into the item, and every nested pass writes it
                    // again.
                    etFee.setText(StringUtils.addComma(etFee.getText().toString().trim().replaceAll(",", ""), etFee));
                    etFee.setSelection(etFee.getText().toString().length());
                }
                // 保存金额到数据模型
                setInvoiceFee(invoiceItemList, position, etFee);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // Only when isUpdate is true does this call attach the formatting and model-writing
        // watcher. Otherwise the later setText neither formats nor updates the list item through
        // it. The watcher is kept in the field's tag, so a later call replaces it rather than
        // leaving it to write into the item of an earlier position.
        if (isUpdate) {
            // On the first call the tag is null, and removeTextChangedListener simply finds
            // nothing to remove.
            etFee.removeTextChangedListener((TextWatcher) etFee.getTag(R.id.et_fee));
            etFee.addTextChangedListener(textWatcher);
            etFee.setTag(R.id.et_fee, textWatcher);
        }
        
        // The keyboard height passed to onShow is dropped; either runnable may be null.
        etFee.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onShow(int height) {
                if (onKeyboardShow != null) {
                    onKeyboardShow.run();
                }
            }
            @Override
            public void onHide() {
                if (onKeyboardHide != null) {
                    onKeyboardHide.run();
                }
            }
            @Override
            public void onFinish() {
                // Focus moves to the number field when input finishes. requestFocusFromTouch also
                // leaves touch mode, so the move works even where requestFocus alone would be
                // refused in touch mode.
                try {
                    etFee.clearFocus();
                    if (etTaxNum != null) {
                        etTaxNum.requestFocus();
                        etTaxNum.requestFocusFromTouch();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 设置初始值
        if (invoiceFee > 0) {
            // A positive fee goes through toFloat2String, has its commas stripped and is passed to
            // addComma. Zero or a negative fee shows an empty field. With the watcher attached
            // (isUpdate), this setText also writes the value back into the item.
            etFee.setText(StringUtils.addComma(StringUtils.toFloat2String(invoiceFee).trim().replaceAll(",", ""), etFee));
            etFee.setSelection(etFee.getText().toString().length());
        } else {
            etFee.setText("");
        }
        // Focus is cleared now and again 100 ms later together with hiding the keyboard, so focus
        // or a keyboard gained within those 100 ms is undone too.
        etFee.clearFocus();
        etFee.postDelayed(() -> {
            etFee.clearFocus();
            hideSoftKeyboard(activity, null);
        }, 100);
    }
    
    /**
     * 设置发票金额到数据模型
     */
    private static void setInvoiceFee(List<?> invoiceItemList, int position, EditText etFee) {
        if (invoiceItemList != null && position < invoiceItemList.size()) {
            Object item = invoiceItemList.get(position);
            String fee = etFee.getText().toString().trim().replaceAll(",", "");
            double feeValue = StringUtils.toDouble(fee);
            // 使用反射调用setInvoiceFee方法
            try {
                // getMethod finds only a public setInvoiceFee(double), inherited ones included; an
                // item without it, or whose setter takes Double, is logged and left unchanged.
                item.getClass().getMethod("setInvoiceFee", double.class).invoke(item, feeValue);
            } catch (Exception e) {
                Logger.e("设置发票金额失败：" + e.getMessage());
            }
        }
    }
    
    // ==================== 发票号码输入处理 ====================
    
    /**
     * 处理发票号码输入
     * @param etTaxNum 发票号码输入框
     * @param invoiceItemList 发票项列表
     * @param position 发票项位置
     * @param invoiceNumber 初始发票号码
     * @param activity Activity引用
     */
    public static void handleInvoiceNumber(EditText etTaxNum, 
                                          List<?> invoiceItemList,
                                          int position, 
                                          String invoiceNumber,
                                          Activity activity) {
        // Tapping the field offers a suggested number, but only while the field is empty (see
        // showOrderNOInformWindow).
        etTaxNum.setOnClickListener(v -> {
            Logger.e("发票", "点击了发票号输入框");
            showOrderNOInformWindow(etTaxNum, invoiceItemList, activity);
        });

        // The watcher is kept in the field's tag, so calling this again on one EditText replaces
        // it rather than leaving it to write into the item of an earlier position.
        etTaxNum.removeTextChangedListener((TextWatcher) etTaxNum.getTag(R.id.et_tax_num));
        // Each edit copies the whole text, not just the change, into the item at position.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setInvoiceNumber(invoiceItemList, position, etTaxNum.getText().toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Attached before the initial setText, so that call also writes invoiceNumber back into
        // the item. A null invoiceNumber shows as empty and is stored as "".
        etTaxNum.addTextChangedListener(textWatcher);
        etTaxNum.setTag(R.id.et_tax_num, textWatcher);

        etTaxNum.setText(invoiceNumber);
        etTaxNum.clearFocus();
    }
    
    /**
     * 设置发票号码到数据模型
     */
    private static void setInvoiceNumber(List<?> invoiceItemList, int position, String invoiceNumber) {
        // Same bounds rule as setInvoiceFee; the item needs a public setInvoiceNumber(String).
        if (invoiceItemList != null && position < invoiceItemList.size()) {
            Object item = invoiceItemList.get(position);
            try {
                item.getClass().getMethod("setInvoiceNumber", String.class).invoke(item, invoiceNumber);
            } catch (Exception e) {
                Logger.e("设置发票号码失败：" + e.getMessage());
            }
        }
    }
    
    // ==================== 发票日期选择处理 ====================
    
    /**
     * 处理发票日期选择
     * @param tvInvoiceDate 日期显示控件
     * @param etFee 金额输入框（用于清除焦点）
     * @param invoiceItemList 发票项列表
     * @param position 发票项位置
     * @param invoiceDate 初始日期
     * @param maxDate 日期选择器的日期限制
     * @param activity Activity引用
     * @param onDateSelected 日期选择后的回调（用于更新其他UI）
     */
    public static void handleInvoiceDate(TextView tvInvoiceDate,
                                        SecretEditText etFee,
                                        List<?> invoiceItemList,
                                        int position,
                                        String invoiceDate,
                                        Date maxDate,
                                        Activity activity,
                                        Runnable onDateSelected) {
        // Before the picker opens, the fee field loses focus, the date view takes focus and leaves
        // touch mode, and the keyboard is hidden.
        tvInvoiceDate.setOnClickListener(v -> {
            etFee.clearFocus();
            tvInvoiceDate.requestFocusFromTouch();
            hideSoftKeyboard(activity, null);

            // The shown text, not the item, gives the preselected date; an empty view gives null.
            Date selectedDate = (StringUtils.isNotEmpty(tvInvoiceDate.getText().toString())) ?
                    CalendarUtils.getDay(tvInvoiceDate.getText().toString()) : null;

            DateSelectPicker dateSelectPicker = new DateSelectPicker(activity);
            dateSelectPicker.setSelectedDate(selectedDate);
            // A pick is formatted as yyyy-MM-dd and written to the item before the view text
            // changes and the callback runs, so onDateSelected sees the new value in the model.
            dateSelectPicker.show((date, view) -> {
                String str = CalendarUtils.getDayStr(date, "yyyy-MM-dd");
                setInvoiceDate(invoiceItemList, position, str);
                tvInvoiceDate.setText(str);
                if (onDateSelected != null) {
                    onDateSelected.run();
                }
            }, maxDate, new Date(), "请选择开票日期");
        });

        // This initial text is not written to the item; only a pick from the picker updates the
        // model's date.
        tvInvoiceDate.setText(invoiceDate);
    }
    
    /**
     * 设置发票日期到数据模型
     */
    private static void setInvoiceDate(List<?> invoiceItemList, int position, String date) {
        // Same bounds and reflection rules as the other setters; the value stored is the
        // yyyy-MM-dd string.
        if (invoiceItemList != null && position < invoiceItemList.size()) {
            Object item = invoiceItemList.get(position);
            try {
                item.getClass().getMethod("setInvoiceDate", String.class).invoke(item, date);
            } catch (Exception e) {
                Logger.e("设置发票日期失败：" + e.getMessage());
            }
        }
    }
    
    // ==================== 发票号码提示信息窗口 ====================
    
    /**
     * 显示发票号码提示窗口
     * @param etTaxNum 发票号码输入框
     * @param invoiceItemList 发票项列表
     * @param activity Activity引用
     */
    public static void showOrderNOInformWindow(EditText etTaxNum, List<?> invoiceItemList, Activity activity) {
        // The suggestion is offered only on an empty field, so tapping a filled one does nothing.
        if (StringUtils.isNotEmpty(etTaxNum.getText().toString())) {
            return;
        }

        String invoiceNumber = null;
        // Without a latest number from InvoicesDataSource no popup appears, even when list items
        // carry numbers.
        invoiceNumber = InvoicesDataSource.getInstance(activity).findLatestLinceNum();
        if (StringUtils.isEmpty(invoiceNumber)) {
            return;
        }
        List<Object> numbers = new ArrayList<>();
        // Collects items whose getId is not -1, so rows marked -999 still count. The (int) cast
        // unboxes an Integer. An item whose getId returns a Long or String throws
        // ClassCastException, which is caught, and the item is skipped.
        if (invoiceItemList != null && invoiceItemList.size() > 0) {
            for (Object item : invoiceItemList) {
                try {
                    int id = (int) item.getClass().getMethod("getId").invoke(item);
                    if (id != -1) {
                        numbers.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // When nothing was collected, the stored latest number itself is suggested unchanged.
        if (numbers.size() > 0) {
            // Only index 0 is read, and an empty number there cancels the suggestion. The format
            // width is a minimum, so "999" gives "1000" with one more digit.
            String firstNumber = getFirstInvoiceNumber(numbers);
            if (StringUtils.isEmpty(firstNumber)) {
                return;
            }
            // The suggestion is the first collected item's number plus one, not the largest number
            // in the list. Leading zeros are kept: "00123" becomes "00124".
            invoiceNumber = String.format("%0" + firstNumber.length() + "d", StringUtils.toLong(firstNumber) + 1);
        }

        // The lambda needs an effectively final copy because invoiceNumber is reassigned above.
        final String finalNumber = invoiceNumber;
        showInformInput(etTaxNum, invoiceNumber, v -> {
            etTaxNum.setText(finalNumber);
            etTaxNum.setSelection(etTaxNum.getText().length());
        }, activity);
    }
    
    /**
     * 获取第一个发票号码
     */
    private static String getFirstInvoiceNumber(List<Object> numbers) {
        // Null or empty input, a failing call or a non-public getter give ""; a null return from
        // the getter passes through as null.
        if (numbers == null || numbers.isEmpty()) {
            return "";
        }
        try {
            Object item = numbers.get(0);
            return (String) item.getClass().getMethod("getInvoiceNumber").invoke(item);
        } catch (Exception e) {
            return "";
        }
    }
    
    /**
     * 显示提示信息输入窗口
     */
    public static void showInformInput(View view, String number, View.OnClickListener listener, Activity activity) {
        // An empty number shows no popup, so the listener never runs.
        if (StringUtils.isEmpty(number)) {
            return;
        }
        // Inflated without a parent, then measured with unspecified specs (0, 0), so the measured
        // size is the content's natural size; the popup takes exactly that width and height.
        View informInputView = activity.getLayoutInflater().inflate(R.layout.layout_input_inform, null);
        informInputView.measure(0, 0);
        TextView btnInform = (TextView) informInputView.findViewById(R.id.tv_inform);
        informInputView.findViewById(R.id.tv_str).setVisibility(View.GONE);
        btnInform.setText(number);

        MPopView mPopView = new MPopView(informInputView, informInputView.getMeasuredWidth(), informInputView.getMeasuredHeight(), false);
        mPopView.setAnimationStyle(R.style.anim_popup_info);
        // Whatever closes the popup, dismissal goes through UIHelper.removeWindowAlpha for this
        // activity.
        mPopView.setOnDismissListener(() -> {
            UIHelper.removeWindowAlpha(activity);
        });
        // The y offset of minus (popup height + 40dp) lifts the popup from below the anchor to
        // above it, and x moves 8dp right. For example, a 60px popup at density 2 gives -(60 + 80)
        // = -140px.
        int mHeight = informInputView.getMeasuredHeight() + DisplayUtil.dip2px(activity, 40);
        mPopView.showAsDropDown(view, DisplayUtil.dip2px(activity, 8), -mHeight);
        // Any tap on the popup's root dismisses it first, then runs the listener with the popup
        // view, not the anchor, as argument.
        informInputView.setOnClickListener(v -> {
            mPopView.dismiss();
            listener.onClick(v);
        });
    }
    
    // ==================== 发票图片/PDF处理 ====================
    
    /**
     * 处理发票图片/PDF显示和操作
     * @param etFee 金额输入框（用于清除焦点）
     * @param tvInvoicePhoto 图片预览控件
     * @param imgShow 图片显示容器
     * @param filePath 文件路径（图片或PDF）
     * @param layoutPhoto 图片选择布局
     * @param position 发票项位置
     * @param invoiceItemId 发票项ID（-1 表示没有发票，-999 表示已删除）
     * @param invoiceItemList 发票项列表（用于收集可查看的图片）
     * @param action 页面动作（预览/详情模式下点击直接查看文件）
     * @param activity Activity引用
     * @param onOpen 打开操作菜单时回调（记下当前行）
     */
    public static void handleInvoiceImage(SecretEditText etFee,
                                         ImageView tvInvoicePhoto,
                                         RelativeLayout imgShow,
                                         String filePath,
                                         RelativeLayout layoutPhoto,
                                         int position,
                                         int invoiceItemId,
                                         List<?> invoiceItemList,
                                         String action,
                                         Activity activity,
                                         Runnable onOpen) {
        
        // 显示操作菜单（拍照/相册/PDF）
        View.OnClickListener btnClickListener = v -> {
            // onOpen is run without a null check, so callers must pass a Runnable; it runs before
            // the keyboard is hidden and the menu is built.
            onOpen.run();
            hideSoftKeyboard(activity, null);
            etFee.clearFocus();
            // The first callback starts the chosen source; a PDF pick comes back to the activity's
            // onActivityResult under ImageUtil.REQUEST_CODE_PDF. The second views the file.
            // filePath is the value given to this call, so the row must be bound again for these
            // listeners to see a new path.
            ActionSheetDialog.create(activity, filePath, item -> {
                if (item.getId() == R.id.layout_camera) {
                    ImageUtil.openCamera(activity);
                } else if (item.getId() == R.id.layout_lib) {
                    ImageUtil.openAlbumSingle(activity);
                } else if (item.getId() == R.id.layout_pdf) {
                    selectPdfFile(activity);
                }
            }, item -> {
                // 查看发票
                if (PdfUtil.isPdfFile(filePath)) {
                    PdfUtil.openPdfFile(activity, filePath);
                } else {
                    ArrayList<String> files = collectImageFiles(invoiceItemList);
                    if (files.size() > 0) {
                        // The start index counts viewable images in rows before position. For rows
                        // [image A, pdf, image C] at position 2, the full list is [A, C] and the
                        // earlier rows give [A], so the pager opens at 1, image C.
                        ImageUtil.openImagePagerActivity(activity, files, collectImageFiles(invoiceItemList.subList(0, position)).size());
                    } else {
                        ToastUtils.toast("没有可显示的图片");
                    }
                }
            }, true).show();
        };

        layoutPhoto.setOnClickListener(btnClickListener);

        // Ids -1 and -999 show the picker layout. Any other id shows the preview, even with an
        // empty path, and then the image view is not given a new picture here.
        if (invoiceItemId == -1 || invoiceItemId == -999) {
            // 没有发票或已删除
            imgShow.setVisibility(View.GONE);
            layoutPhoto.setVisibility(View.VISIBLE);
        } else {
            // 显示图片或PDF
            imgShow.setVisibility(View.VISIBLE);
            layoutPhoto.setVisibility(View.GONE);
            
            if (StringUtils.isNotEmpty(filePath)) {
                // Only a .pdf ending on the lowercased file name picks the PDF preview, so "A.PDF"
                // counts; the content is not inspected.
                if (new File(filePath).getName().toLowerCase().endsWith(".pdf")) {
                    PdfUtil.displayPdfPreview(tvInvoicePhoto, filePath);
                } else {
                    ImageUtil.showPicture(activity, filePath, tvInvoicePhoto);
                }
            }

            // Only these two actions open the viewer on tap; any other action, null included,
            // gives the edit menu.
            if (("ACTION_DETAIL_PREVIEW".equals(action)) || ("ACTION_DETAIL".equals(action))) {
                // 预览模式：点击文件直接查看大图/PDF
                tvInvoicePhoto.setClickable(true);
                tvInvoicePhoto.setFocusable(true);
                // The container forwards its taps to the image view, so both open the same viewer.
                imgShow.setOnClickListener(v -> {
                    tvInvoicePhoto.performClick();
                });
                imgShow.setClickable(true);
                tvInvoicePhoto.setOnClickListener(v -> {
                    if (PdfUtil.isPdfFile(filePath)) {
                        PdfUtil.openPdfFile(activity, filePath);
                    } else {
                        ArrayList<String> files = collectImageFiles(invoiceItemList);
                        if (files.size() > 0) {
                            ImageUtil.openImagePagerActivity(activity, files, collectImageFiles(invoiceItemList.subList(0, position)).size());
                        } else {
                            ToastUtils.toast("没有可显示的图片");
                        }
                    }
                });
            } else {
                // 编辑模式：点击显示操作菜单
                tvInvoicePhoto.setOnClickListener(btnClickListener);
            }
        }
    }
    
    /**
     * 收集图片文件列表（用于图片查看器）
     */
    private static ArrayList<String> collectImageFiles(List<?> invoiceItemList) {
        // Rows with id -1 are skipped but -999 rows are still read; deletion through
        // setupDeleteButtonListeners clears their path, so they normally add nothing.
        ArrayList<String> images = new ArrayList<>();
        if (invoiceItemList == null) {
            return images;
        }
        for (Object item : invoiceItemList) {
            // A failing reflective call, or an id that is not an Integer, skips just that row.
            try {
                int id = (int) item.getClass().getMethod("getId").invoke(item);
                if (id == -1) {
                    continue;
                }
                String filePath = (String) item.getClass().getMethod("getFilePath").invoke(item);
                // Paths starting with "http" (https included), empty paths and names ending in
                // .pdf in any case are left out, so the list holds local non-PDF files only.
                if (StringUtils.isNotEmpty(filePath) && !filePath.startsWith("http")) {
                    // 只收集图片文件，排除PDF文件
                    String fileName = filePath.toLowerCase();
                    if (!fileName.endsWith(".pdf")) {
                        images.add(filePath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return images;
    }
    
    /**
     * 选择 PDF 文件
     * 
     * @param activity Activity 实例
     */
    public static void selectPdfFile(Activity activity) {
        Intent intent;
        
        // GET_CONTENT is limited to application/pdf, and CATEGORY_OPENABLE asks for items that can
        // be opened as a stream, which copyUriToCache later reads with openInputStream.
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        
        try {
            // The picked URI is returned to the activity's onActivityResult under
            // ImageUtil.REQUEST_CODE_PDF; with no app to handle the intent a toast is shown
            // instead.
            activity.startActivityForResult(Intent.createChooser(intent, "选择 PDF 发票文件"), ImageUtil.REQUEST_CODE_PDF);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtils.toast("请安装文件管理器");
        }
    }

    /**
     * 根据 URI 获取真实的文件路径
     * 
     * 处理顺序：
     * 1. file:// 协议直接返回路径
     * 2. content:// 协议拷贝到缓存目录
     * 3. 使用 DocumentFile API 拷贝到缓存目录
     * 4. 直接返回 URI 路径（降级方案）
     * 
     * @param activity Activity 实例
     * @param uri 文件的 URI（content:// 或 file:// 协议）
     * @return 真实的文件路径，失败返回 null
     */
    public static String getRealPathFromURI(Activity activity, Uri uri) {
        // A null URI gives null. Only the two copy steps yield a file inside the app's cache; the
        // file-scheme and last steps return paths exactly as the URI states them.
        if (uri == null) {
            Logger.e("URI 为空");
            return null;
        }
        
        // 检查 URI 协议
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 已经是 file:// 协议，直接返回路径
            String filePath = uri.getPath();
            Logger.d("方案1: file:// 协议 -> " + filePath);
            return filePath;
        }
        
        // If the content copy fails, control falls through and handleWithDocumentFile runs
        // copyUriToCache again on the same URI, this time with the temp_doc_ prefix.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // content:// 协议需要特殊处理
            String result = handleContentUri(activity, uri);
            if (result != null) {
                return result;
            }
        }
        
        // 方案3: 尝试使用 DocumentFile API
        String docFilePath = handleWithDocumentFile(activity, uri);
        if (docFilePath != null) {
            return docFilePath;
        }
        
        // 方案4: 降级方案 - 尝试从 URI 提取信息
        String fallbackPath = uri.getPath();
        if (StringUtils.isNotEmpty(fallbackPath)) {
            Logger.w("方案4: 降级返回 URI Path -> " + fallbackPath);
            return fallbackPath;
        }
        
        Logger.e("所有方案失败，无法获取文件路径");
        Logger.e("建议检查: 1)HarmonyOS版本 2)存储权限 3)URI格式");
        return null;
    }
    
    /**
     * 处理 content:// 协议：拷贝文件到内部缓存并返回路径
     */
    private static String handleContentUri(Activity activity, Uri uri) {
        // temp_pdf_ is the prefix for any generated name, whatever the content type.
        return copyUriToCache(activity, uri, "temp_pdf_");
    }
    
    /**
     * 使用 MediaStore 查询文件的 _data 路径
     */
    private static String queryMediaStore(Activity activity, Uri uri) {
        // Reads the DATA column of the first row. A missing column makes getColumnIndexOrThrow
        // throw, which is logged and gives null. The cursor is closed on every path.
        Cursor cursor = null;
        try {
            String[] projection = { MediaStore.Files.FileColumns.DATA };
            cursor = activity.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                String path = cursor.getString(columnIndex);
                if (StringUtils.isNotEmpty(path)) {
                    return path;
                }
            }
        } catch (Exception e) {
            Logger.w("MediaStore 查询失败: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
    
    /**
     * 使用 DocumentFile API
     * 将 URI 内容保存到应用 cache 目录并返回路径
     */
    private static String handleWithDocumentFile(Activity activity, Uri uri) {
        try {
            // exists() guards the copy; a null document, a missing one or a failing query returns
            // null without copying.
            DocumentFile document = DocumentFile.fromSingleUri(activity, uri);
            if (document != null && document.exists()) {
                Logger.d("方案3: DocumentFile 可用");
                // 将 URI 文件内容保存到缓存目录并返回绝对路径
                return copyUriToCache(activity, uri, "temp_doc_");
            }
        } catch (Exception e) {
            Logger.w("DocumentFile 处理失败: " + e.getMessage());
        }
        return null;
    }
    
    /**
     * 将 content:// URI 指向的文件复制到缓存目录
     * 使用 try-finally 确保流在任何情况下都被关闭
     * 
     * @param activity Activity 实例
     * @param uri 文件 URI（content:// 协议）
     * @param prefix 临时文件前缀
     * @return 缓存文件的绝对路径，失败返回 null
     */
    private static String copyUriToCache(Activity activity, Uri uri, String prefix) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        
        try {
            // 1. 获取文件名
            String fileName = getFileNameFromURI(activity, uri);
            // getName keeps only the last path segment, so a display name like "a/b/inv.pdf"
            // becomes "inv.pdf". An empty name, "." and ".." are replaced by prefix + current
            // millis + ".pdf".
            if (fileName != null) {
                fileName = new File(fileName).getName();
            }
            if (StringUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
                fileName = prefix + System.currentTimeMillis() + ".pdf";
            }
            
            // 2. 准备目标缓存文件
            File cacheDir = activity.getCacheDir();
            File destFile = new File(cacheDir, fileName);
            // Both sides are made canonical, and a generated name is used unless the target's
            // parent is exactly the cache directory, so the copy never lands outside it or in a
            // subfolder.
            if (!cacheDir.getCanonicalFile().equals(destFile.getCanonicalFile().getParentFile())) {
                destFile = new File(cacheDir, prefix + System.currentTimeMillis() + ".pdf");
            }
            
            // For example, with inv.pdf already cached and prefix temp_pdf_, the new copy becomes
            // temp_pdf_<millis>_inv.pdf.
            if (destFile.exists()) {
                // A later pick of the same display name gets a new name; the earlier copy stays.
                destFile = new File(cacheDir, prefix + System.currentTimeMillis() + "_" + destFile.getName());
            }
            
            // 3. 打开输入流（尝试读取文件内容）
            inputStream = activity.getContentResolver().openInputStream(uri);
            
            // A provider that gives no stream returns null before any output file is created.
            if (inputStream == null) {
                Logger.e("openInputStream 返回 null");
                return null;
            }
            
            // 4. 创建输出流
            outputStream = new FileOutputStream(destFile);
            
            // 5. 复制文件内容
            byte[] buffer = new byte[8192];  // 8KB 缓冲区
            int bytesRead;
            long totalBytesRead = 0;
            
            // Copies in 8 KB chunks until read returns -1. totalBytesRead feeds only the log,
            // where integer division shows 1500 bytes as 1 KB and anything under 1024 bytes as 0.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
                totalBytesRead += bytesRead;
            }
            
            // 6. 确保缓冲区数据被写入磁盘
            outputStream.flush();
            
            // 7. 记录复制结果
            Logger.d("文件复制成功: " + destFile.getAbsolutePath() + " (" + (totalBytesRead / 1024) + " KB)");
            // The absolute cache path is returned only after the loop ends and the stream is
            // flushed.
            return destFile.getAbsolutePath();
            
        } catch (SecurityException e) {
            // 权限异常
            Logger.e("权限异常: " + e.getMessage());
            return null;
        } catch (FileNotFoundException e) {
            // 文件未找到
            Logger.e("文件未找到: " + e.getMessage());
            return null;
        } catch (IOException e) {
            // IO 异常（读取或写入失败）
            Logger.e("IO 异常: " + e.getMessage());
            return null;
        } finally {
            // 在 finally 中确保流被关闭，无论发生什么异常
            closeQuietly(outputStream);
            // Output is closed before input, and each close swallows its own IOException, so a
            // failure in one cannot skip the other.
            closeQuietly(inputStream);
        }
    }
    
    /**
     * 安静地关闭流（不抛出异常）
     * <p>
     * 关闭时发生的异常会被忽略，不影响上层的错误处理。
     * </p>
     * 
     * @param closeable 可关闭的资源（可以为 null）
     */
    private static void closeQuietly(Closeable closeable) {
        // Null is allowed and does nothing.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // 忽略关闭流时的异常
            }
        }
    }
    
    /**
     * 从 URI 获取文件名（内部辅助方法）
     */
    private static String getFileNameFromURI(Activity activity, Uri uri) {
        Cursor cursor = null;
        try {
            String[] projection = { OpenableColumns.DISPLAY_NAME };
            cursor = activity.getContentResolver().query(uri, projection, null, null, null);
            
            // Takes DISPLAY_NAME from the first row. If reading the column fails, for example
            // because the column is absent and its index is -1, the exception is caught and null
            // is returned, as for a failed query. The cursor is always closed.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                String fileName = cursor.getString(columnIndex);
                Logger.d("从 Display Name 获取文件名: " + fileName);
                return fileName;
            }
        } catch (Exception e) {
            Logger.w("获取 Display Name 失败: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // ==================== 滚动控制 ====================
    
    /**
     * 滚动到指定位置
     * @param scrollView ScrollView
     * @param y 目标位置
     */
    public static void scrollToPosition(ScrollView scrollView, int y) {
        if (scrollView != null) {
            // post runs the scroll after work already queued on the view's UI thread, not at once.
            scrollView.post(() -> scrollView.scrollTo(0, y));
        }
    }
    
    // ==================== 空界面高度计算 ====================
    
    /**
     * 设置空界面高度
     * @param imgEmpty 空界面图片控件
     * @param height 高度（像素）
     */
    public static void setEmptyViewHeight(RelativeLayout imgEmpty, int height) {
        if (imgEmpty != null) {
            // -1 is LayoutParams.MATCH_PARENT for the width. LinearLayout params match only a
            // parent that is a LinearLayout.
            imgEmpty.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
        }
    }
    
    // ==================== 删除按钮和添加发票区隐藏/显示 ====================
    
    /**
     * 更新删除按钮和添加发票区显示状态
     * @param item 发票项对象（InvoiceItemData或InvoiceItemPayedData）
     * @param position 发票项位置
     * @param btnDelInvoice 删除按钮
     * @param tvAddInvoice 添加发票按钮
     * @param imgEmpty 空界面图片
     * @param imgShow 图片预览控件
     */
    public static void updateDeleteButtonAndAddArea(Object item,
                                                   int position,
                                                   ImageButton btnDelInvoice,
                                                   ImageButton tvAddInvoice,
                                                   RelativeLayout imgEmpty,
                                                   RelativeLayout imgShow) {
        // 第一个位置不显示删除按钮，其余位置正常显示
        if (position == 0) {
            // Row 0 never shows the delete button; every later row does.
            btnDelInvoice.setVisibility(View.GONE);
        } else {
            btnDelInvoice.setVisibility(View.VISIBLE);
        }
        
        // 获取发票文件路径和ID
        String filePath = getFilePathFromInvoiceItem(item);
        int itemId = getIdFromInvoiceItem(item);
        
        // An id of -999 or an empty path shows the placeholder and hides both the preview and
        // tvAddInvoice. Id -1 is not tested here, so a -1 row with a path shows the preview.
        // tvAddInvoice is the button setupDeleteButtonListeners binds to the confirm-delete
        // dialog.
        if (itemId == -999 || StringUtils.isEmpty(filePath)) {
            // 没有发票或已删除
            imgEmpty.setVisibility(View.VISIBLE);
            imgShow.setVisibility(View.GONE);
            tvAddInvoice.setVisibility(View.GONE);
        } else {
            // 有发票则隐藏空界面并显示添加发票区
            imgEmpty.setVisibility(View.GONE);
            imgShow.setVisibility(View.VISIBLE);
            tvAddInvoice.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 从发票项对象中获取文件路径（使用反射兼容不同类型）
     */
    private static String getFilePathFromInvoiceItem(Object item) {
        // A null item or a failed call gives null, which the caller treats as an empty path.
        if (item == null) {
            return null;
        }
        try {
            return (String) item.getClass().getMethod("getFilePath").invoke(item);
        } catch (Exception e) {
            Logger.e("获取文件路径失败：" + e.getMessage());
            return null;
        }
    }
    
    /**
     * 从发票项对象中获取ID（使用反射兼容不同类型）
     */
    private static int getIdFromInvoiceItem(Object item) {
        // Integer, Long and numeric String ids are converted; null, other types, non-numeric
        // strings or a failed call give -1. A Long keeps only its low 32 bits, so 4294967297L
        // becomes 1.
        if (item == null) {
            return -1;
        }
        try {
            // 尝试使用反射获取 getId() 方法
            Object idObj = item.getClass().getMethod("getId").invoke(item);
            
            // 根据返回值类型进行转换
            if (idObj instanceof Integer) {
                return (Integer) idObj;
            } else if (idObj instanceof Long) {
                return ((Long) idObj).intValue();
            } else if (idObj instanceof String) {
                try {
                    return Integer.parseInt((String) idObj);
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
            return -1;
        } catch (Exception e) {
            Logger.e("获取ID失败：" + e.getMessage());
            return -1;
        }
    }
    
    // ==================== 返回确认 ====================
    
    /**
     * 检查是否有未保存的修改
     * @param invoiceItemList 发票项列表
     * @return true表示有未保存的修改
     */
    public static boolean hasUnsavedChanges(List<?> invoiceItemList) {
        // Returns true at the first live item with content, checked in order: local (non-http)
        // file, date, fee above 0, number. An item with a date, fee or number counts whether or
        // not it changed since loading, but a remote file alone does not. Deleted items and items
        // whose reflection fails are passed over. A null or empty list gives false.
        if (invoiceItemList != null && !invoiceItemList.isEmpty()) {
            for (Object item : invoiceItemList) {
                if (item != null) {
                    try {
                        // 检查ID是否为-999（标记为删除的项）
                        Object idObj = item.getClass().getMethod("getId").invoke(item);
                        boolean isDeleted = false;
                        
                        // The id is converted as in getIdFromInvoiceItem; a Long is compared after
                        // intValue, so only its low 32 bits must equal -999.
                        if (idObj instanceof Integer) {
                            isDeleted = ((Integer) idObj == -999);
                        } else if (idObj instanceof Long) {
                            isDeleted = (((Long) idObj).intValue() == -999);
                        } else if (idObj instanceof String) {
                            try {
                                isDeleted = (Integer.parseInt((String) idObj) == -999);
                            } catch (NumberFormatException e) {
                                // 非数字字符串，忽略
                            }
                        }
                        
                        if (isDeleted) {
                            Logger.d("跳过标记为删除的发票项检查");
                            continue;
                        }
                        
                        String filePath = (String) item.getClass().getMethod("getFilePath").invoke(item);
                        
                        // 检查是否有文件（新发票）
                        if (StringUtils.isNotEmpty(filePath)) {
                            if (!filePath.startsWith("http")) {
                                return true;  // 新发票文件，只要有文件就认为有未保存的更改
                            }
                        }
                        
                        // 检查是否有日期
                        String invoiceDate = (String) item.getClass().getMethod("getInvoiceDate").invoke(item);
                        if (StringUtils.isNotEmpty(invoiceDate)) {
                            return true;
                        }
                        // 检查是否有金额
                        double invoiceFee = (double) item.getClass().getMethod("getInvoiceFee").invoke(item);
                        // The (double) cast unboxes the Double that invoke returns for a primitive
                        // getter; another return type throws, and the catch moves on to the next
                        // item.
                        if (invoiceFee > 0) {
                            return true;
                        }
                        // 检查是否有发票号码
                        String invoiceNumber = (String) item.getClass().getMethod("getInvoiceNumber").invoke(item);
                        if (StringUtils.isNotEmpty(invoiceNumber)) {
                            return true;
                        }
                    } catch (Exception e) {
                        Logger.e("检查未保存修改失败：" + e.getMessage());
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * 显示返回确认对话框并关闭当前Activity
     * @param activity Activity引用
     * @param finishActivity 是否显示确认对话框
     */
    public static void showBackConfirm(Activity activity, boolean finishActivity) {
        // finishActivity only chooses whether the dialog appears; when false, AppManager's
        // no-argument finishActivity runs, which is not given this activity.
        if (finishActivity) {
            UIHelper.showConfirm(activity, "您还未保存发票信息，是否确定返回？", new UIHelper.onSureClickListener() {
                @Override
                public void onSureClick() {
                    // Runs only after the user confirms; cancelling leaves the screen and keyboard
                    // as they are.
                    hideSoftKeyboard(activity, null);
                    AppManager.getInstance().finishActivity(activity);
                }
            });
            return;
        }
        AppManager.getInstance().finishActivity();
    }
    
    /**
     * 显示返回确认（带条件判断）
     * @param activity Activity引用
     * @param invoiceItemList 发票项列表
     * @param finishActivity 是否显示确认对话框
     * @param layoutRoot 根布局（用于清除焦点）
     */
    public static void doBackConfirm(Activity activity, 
                                    List<?> invoiceItemList,
                                    boolean finishActivity, 
                                    LinearLayout layoutRoot) {
        // The keyboard is hidden and row fields lose focus first. Without unsaved changes the
        // activity finishes directly, whatever finishActivity says.
        hideSoftKeyboard(activity, layoutRoot);
        if (hasUnsavedChanges(invoiceItemList)) {
            showBackConfirm(activity, finishActivity);
        } else {
            activity.finish();
        }
    }
    
    // ==================== PDF处理 ====================
    
    /**
     * 识别PDF发票内容
     * @param activity Activity引用
     * @param pdfPath PDF文件路径
     */
    public static void recognizePdfContent(Object activity, String pdfPath) {
        Logger.d("开始调用 recognizePdfContent: " + pdfPath);
        // Progress starts through the host's public startProgress(String...) before OCR; after a
        // successful invoke it is not stopped here.
        startProgress(activity, "PDF 发票识别中...请稍等");
        Logger.log("解析 PDF 发票：" + pdfPath);
        try {
            // 调用 Activity 中实际的 OCR 实现方法
            java.lang.reflect.Method method = activity.getClass().getMethod("doOCRInvoicePdf", String.class);
            Logger.d("找到 doOCRInvoicePdf 方法，开始调用");
            method.invoke(activity, pdfPath);
            Logger.d("doOCRInvoicePdf 调用成功");
        } catch (Exception e) {
            Logger.e("PDF 识别失败：" + e.getMessage());
            e.printStackTrace();
            stopProgress(activity);
        }
    }
    
    /**
     * OCR 识别 PDF 发票的标准化方法
     * 包括：PDF 转 Base64、调用后端接口、处理返回结果
     * 
     * @param activity Activity 实例
     * @param pdfPath PDF 文件路径
     * @param callback 识别完成后的回调
     */
    public static void doOCRInvoicePdf(Activity activity, String pdfPath, OCRCallback callback) {
        // pdfPath must not be null, since new File(null) throws. Progress calls reach only hosts
        // implementing EditInvoiceContract.View or EditInvoicePaysContract.View; other activities
        // get the toasts and the callback but no progress UI.
        Logger.d("开始 OCR 识别 PDF: " + pdfPath);
        
        // 1. 验证文件是否存在
        if (!new File(pdfPath).exists()) {
            Logger.e("PDF 文件不存在: " + pdfPath);
            // 尝试调用 stopProgress（如果 Activity 实现了相关接口）
            if (activity instanceof com.sylatia.revenue.contract.ipv.EditInvoiceContract.View) {
                ((com.sylatia.revenue.contract.ipv.EditInvoiceContract.View) activity).stopProgress();
            } else if (activity instanceof com.sylatia.revenue.contract.ipv.EditInvoicePaysContract.View) {
                ((com.sylatia.revenue.contract.ipv.EditInvoicePaysContract.View) activity).stopProgress();
            }
            ToastUtils.toast("PDF 文件不存在");
            return;
        }
        
        // 2. 显示进度条（根据 Activity 类型调用相应的 startProgress）
        if (activity instanceof com.sylatia.revenue.contract.ipv.EditInvoiceContract.View) {
            ((com.sylatia.revenue.contract.ipv.EditInvoiceContract.View) activity).startProgress("PDF 发票识别中...请稍等");
        } else if (activity instanceof com.sylatia.revenue.contract.ipv.EditInvoicePaysContract.View) {
            ((com.sylatia.revenue.contract.ipv.EditInvoicePaysContract.View) activity).startProgress("PDF 发票识别中...请稍等");
        }
        
        // 3. 将 PDF 转换为 base64 编码
        String pdfBase64 = PdfUtil.pdfToBase64(pdfPath);
        // An empty Base64 result stops the progress and ends the call without sending a request.
        if (StringUtils.isEmpty(pdfBase64)) {
            if (activity instanceof com.sylatia.revenue.contract.ipv.EditInvoiceContract.View) {
                ((com.sylatia.revenue.contract.ipv.EditInvoiceContract.View) activity).stopProgress();
            } else if (activity instanceof com.sylatia.revenue.contract.ipv.EditInvoicePaysContract.View) {
                ((com.sylatia.revenue.contract.ipv.EditInvoicePaysContract.View) activity).stopProgress();
            }
            ToastUtils.toast("PDF 文件转 Base64 失败");
            return;
        }
        
        // 4. 准备请求参数
        Map<String, Object> params = new HashMap<>();
        // The whole PDF goes as one Base64 string under the ImageBase64 key.
        params.put("ImageBase64", pdfBase64);
        
        // 5. 调用后端接口进行 OCR 识别
        new NetRequestBizImpl().doPost(activity, "invoices/ocr_invoice", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                // Progress is stopped only in onFail and onComplete, not here; the callback gets
                // the raw result, which parseOCRResult can turn into a map.
                Logger.d("OCR 识别成功，返回数据: " + result.toString());
                // 输出完整的返回数据JSON
                if (result.results != null) {
                    Logger.d("OCR 完整返回JSON: " + result.results.toString());
                }
                if (callback != null) {
                    callback.onOCRSuccess(result);
                }
            }
            
            @Override
            public void onFail(ErrorBean error) {
                if (activity instanceof com.sylatia.revenue.contract.ipv.EditInvoiceContract.View) {
                    ((com.sylatia.revenue.contract.ipv.EditInvoiceContract.View) activity).stopProgress();
                } else if (activity instanceof com.sylatia.revenue.contract.ipv.EditInvoicePaysContract.View) {
                    ((com.sylatia.revenue.contract.ipv.EditInvoicePaysContract.View) activity).stopProgress();
                }
                // The error's message goes straight into the toast text.
                ToastUtils.toast("PDF 发票识别失败：" + error.getMessage());
            }
            
            @Override
            public void onComplete() {
                if (activity instanceof com.sylatia.revenue.contract.ipv.EditInvoiceContract.View) {
                    ((com.sylatia.revenue.contract.ipv.EditInvoiceContract.View) activity).stopProgress();
                } else if (activity instanceof com.sylatia.revenue.contract.ipv.EditInvoicePaysContract.View) {
                    ((com.sylatia.revenue.contract.ipv.EditInvoicePaysContract.View) activity).stopProgress();
                }
            }
        });
    }
    
    /**
     * 识别发票图片内容
     * @param activity Activity引用
     * @param picturePath 图片路径
     */
    public static void recognizeInvoiceContent(Object activity, String picturePath) {
        // Same pattern as recognizePdfContent, using the host's public
        // doOCRInvoicePicture(String); progress keeps running after a successful invoke.
        startProgress(activity, "发票内容识别中...请稍等");
        Logger.log("解析发票照片：" + picturePath);
        try {
            activity.getClass().getMethod("doOCRInvoicePicture", String.class).invoke(activity, picturePath);
        } catch (Exception e) {
            Logger.e("发票图片识别失败：" + e.getMessage());
            stopProgress(activity);
        }
    }
    
    // ==================== 发票验证 ====================
    
    /**
     * 验证发票输入
     * @param invoiceItemList 发票项列表
     * @return true表示验证通过
     */
    public static boolean validateInvoiceInput(List<?> invoiceItemList) {
        // A null or empty list fails without a toast, unlike the per-field checks below.
        if (invoiceItemList == null || invoiceItemList.isEmpty()) {
            return false;
        }
        
        Logger.d("开始验证发票输入，共 " + invoiceItemList.size() + " 项");
        
        for (Object item : invoiceItemList) {
            if (item != null) {
                try {
                    // 获取并处理 ID（可能是 String、Integer 或 Long）
                    Object idObj = item.getClass().getMethod("getId").invoke(item);
                    Logger.d("发票项 ID: " + idObj + " (类型: " + (idObj != null ? idObj.getClass().getSimpleName() : "null") + ")");
                    
                    // 转换 ID 为整数
                    int itemId = -1;
                    // The id is converted as in getIdFromInvoiceItem; a null or other-typed id
                    // stays -1, and the item is validated as a live one.
                    if (idObj instanceof Integer) {
                        itemId = (Integer) idObj;
                    } else if (idObj instanceof Long) {
                        itemId = ((Long) idObj).intValue();
                    } else if (idObj instanceof String) {
                        try {
                            itemId = Integer.parseInt((String) idObj);
                        } catch (NumberFormatException e) {
                            itemId = -1;
                        }
                    }
                    
                    Logger.d("转换后的 ID: " + itemId);
                    
                    // 检查ID是否为-999（标记为删除的项）
                    if (itemId == -999) {
                        Logger.d("✅ 跳过标记为删除的发票项验证");
                        continue;
                    }
                    
                    // 检验发票日期
                    String invoiceDate = (String) item.getClass().getMethod("getInvoiceDate").invoke(item);
                    // Checks run in order date, fee, number and stop at the first failing item, so
                    // a row with no date and no fee reports only the date. Null items are skipped,
                    // and a list whose items are all -999 passes.
                    if (StringUtils.isEmpty(invoiceDate)) {
                        ToastUtils.toast("请选择发票日期");
                        return false;
                    }
                    // 检验发票金额
                    double invoiceFee = (double) item.getClass().getMethod("getInvoiceFee").invoke(item);
                    if (invoiceFee <= 0) {
                        ToastUtils.toast("请完善发票金额");
                        return false;
                    }
                    // 检验发票号码
                    String invoiceNumber = (String) item.getClass().getMethod("getInvoiceNumber").invoke(item);
                    if (StringUtils.isEmpty(invoiceNumber)) {
                        ToastUtils.toast("请完善发票号码");
                        return false;
                    }
                } catch (Exception e) {
                    Logger.e("验证发票输入失败：" + e.getMessage());
                    e.printStackTrace();
                    // A reflection failure fails validation without any toast.
                    return false;
                }
            }
        }
        Logger.d("✅ 发票输入验证通过");
        return true;
    }
    
    // ==================== 进度条 ====================
    
    /**
     * 启动进度条（通过反射调用宿主对象的 startProgress 方法）
     */
    private static void startProgress(Object activity, String message) {
        // getMethod with String[].class matches a varargs startProgress(String...). The (Object)
        // cast passes the array as one argument; without it invoke would spread the array into its
        // argument list and the call would fail on a type mismatch. A host without that public
        // method only gets a log line.
        try {
            // 尝试调用 startProgress(String...) 方法
            activity.getClass().getMethod("startProgress", String[].class).invoke(activity, (Object) new String[]{message});
        } catch (Exception e) {
            Logger.e("启动进度条失败：" + e.getMessage());
        }
    }
    
    /**
     * 停止进度条（通过反射调用宿主对象的 stopProgress 方法）
     */
    private static void stopProgress(Object activity) {
        // Needs a public no-argument stopProgress on the host; otherwise only a log line is
        // written.
        try {
            // 尝试调用 stopProgress 方法
            activity.getClass().getMethod("stopProgress").invoke(activity);
        } catch (Exception e) {
            Logger.e("停止进度条失败：" + e.getMessage());
        }
    }
    
    // ==================== OCR结果处理 ====================
    
    /**
     * OCR 识别结果处理接口
     */
    public interface OCRCallback {
        /**
         * Called from doOCRInvoicePdf's onSuccess with the raw result, before onComplete stops the
         * progress.
         */
        void onOCRSuccess(HaoResult result);
    }
    
    /**
     * 解析OCR识别结果
     * @param result OCR返回的HaoResult对象
     * @return 包含发票信息的Map，Key为"date"、"number"、"fee"、"taxRate"
     */
    public static Map<String, Object> parseOCRResult(HaoResult result) {
        // Never returns null: a null result gives an empty map.
        Map<String, Object> ocrData = new HashMap<>();
        if (result == null) {
            return ocrData;
        }
        
        try {
            // 发票日期
            String date = result.findAsString("date");
            // 发票号码
            String number = result.findAsString("number");
            // 发票金额
            double fee = StringUtils.toDouble(result.findAsResult("total"));
            // 发票税率
            int taxRate = result.findAsInt("rate");
            
            // All four values are read before any is stored, so a failing read leaves the map
            // empty rather than half filled. fee is boxed to Double and taxRate to Integer, the
            // types setOCRResultToInvoiceItem casts back to.
            ocrData.put("date", date);
            ocrData.put("number", number);
            ocrData.put("fee", fee);
            ocrData.put("taxRate", taxRate);
            
            Logger.d("OCR识别结果 - 日期: " + date + ", 号码: " + number + ", 金额: " + fee + ", 税率: " + taxRate + "%");
        } catch (Exception e) {
            Logger.e("解析OCR结果失败：" + e.getMessage());
        }
        
        return ocrData;
    }
    
    /**
     * 设置OCR识别结果到发票项
     * @param item 发票项对象（InvoiceItemData/InvoiceItemPayedData等）
     * @param ocrData OCR识别结果Map
     */
    public static void setOCRResultToInvoiceItem(Object item, Map<String, Object> ocrData) {
        if (item == null || ocrData == null) {
            return;
        }
        
        try {
            // 设置发票日期
            String date = (String) ocrData.get("date");
            // Only non-empty strings and positive numbers overwrite the item, so missing or zero
            // OCR fields keep what was entered. All steps share one try, so a failure such as a
            // missing setInvoiceNumber also skips the fee and the rate.
            if (StringUtils.isNotEmpty(date)) {
                item.getClass().getMethod("setInvoiceDate", String.class).invoke(item, date);
            }
            
            // 设置发票号码
            String number = (String) ocrData.get("number");
            if (StringUtils.isNotEmpty(number)) {
                item.getClass().getMethod("setInvoiceNumber", String.class).invoke(item, number);
            }
            
            // 设置发票金额
            Double fee = (Double) ocrData.get("fee");
            if (fee != null && fee > 0) {
                item.getClass().getMethod("setInvoiceFee", double.class).invoke(item, fee);
            }
            
            // 设置识别的税率
            Integer taxRate = (Integer) ocrData.get("taxRate");
            if (taxRate != null && taxRate > 0) {
                // The rate goes into a separate ocrTaxRate field, which updateTaxRateDisplay reads
                // to refresh the rate view.
                item.getClass().getMethod("setOcrTaxRate", int.class).invoke(item, taxRate);
            }
        } catch (Exception e) {
            Logger.e("设置OCR结果到发票项失败：" + e.getMessage());
        }
    }
    
    // ==================== 税率显示与删除处理 ====================
    
    /**
     * 初始化发票税率显示
     * 从Storage获取上次选择的税率
     * @param tvTaxRate 税率显示控件
     */
    public static void initTaxRateDisplay(TextView tvTaxRate) {
        int taxRate = Storage.getInt("LATEST_TAX_RATE");
        // A stored 0 means no rate was saved, and the tag is left untouched. Otherwise the tag
        // holds an Integer, which showTaxPicker reads back. The prompt is a hint, so the text stays
        // empty and saving asks for a rate until one is picked.
        if (taxRate != 0) {
            tvTaxRate.setTag(taxRate);
            tvTaxRate.setText(taxRate + "%");
        } else {
            tvTaxRate.setHint("请选择");
        }
    }
    
    /**
     * 更新OCR识别到的税率显示
     * 如果OCR识别到税率，更新UI并tag
     * @param tvTaxRate 税率显示控件
     * @param invoiceItem 发票项对象
     */
    public static void updateTaxRateDisplay(TextView tvTaxRate, Object invoiceItem) {
        if (tvTaxRate == null || invoiceItem == null) {
            return;
        }
        try {
            // The (Integer) cast accepts the boxed value of an int getter; a null return fails
            // when unboxed for the > 0 test and is logged. A zero or negative rate keeps the
            // current text and tag.
            Integer ocrTaxRate = (Integer) invoiceItem.getClass().getMethod("getOcrTaxRate").invoke(invoiceItem);
            if (ocrTaxRate > 0) {
                // 更新UI
                tvTaxRate.setText(ocrTaxRate + "%");
                // 更新tag
                tvTaxRate.setTag(ocrTaxRate);
                Logger.d("OCR识别到税率: " + ocrTaxRate + "%，已更新显示");
            }
        } catch (Exception e) {
            Logger.e("更新税率显示失败：" + e.getMessage());
        }
    }
    
    /**
     * 设置删除按钮和确认按钮的监听
     * 删除按钮：调用回调执行删除
     * 确认按钮：显示确认对话框，点击确认后调用回调
     * @param btnDeleteInvoice 删除按钮
     * @param tvAddInvoice 确认删除按钮
     * @param position 发票项位置
     * @param invoiceItemList 发票项列表
     * @param activity Activity引用
     * @param deleteCallback 删除操作回调（如刷新UI等）
     */
    public static void setupDeleteButtonListeners(ImageButton btnDeleteInvoice,
                                                ImageButton tvAddInvoice,
                                                int position,
                                                List<?> invoiceItemList,
                                                Activity activity,
                                                Runnable deleteCallback) {
        // 删除按钮：执行删除操作
        btnDeleteInvoice.setOnClickListener(v -> {
            // This button changes no data itself; removing the row is left to deleteCallback.
            if (deleteCallback != null) {
                deleteCallback.run();
            }
        });
        
        // 确认删除按钮：显示确认对话框，确认后执行删除
        tvAddInvoice.setOnClickListener(view -> {
            hideSoftKeyboard(activity, null);
            // position was captured at bind time and is checked against the list size only once
            // the user confirms; an out-of-range position does nothing, not even the callback.
            UIHelper.showConfirm(activity, "是否确定删除该发票？", () -> {
                if (position >= 0 && position < invoiceItemList.size()) {
                    // The data is cleared before the id is marked -999; each step has its own try,
                    // so marking still happens if clearing fails.
                    Object invoiceItem = invoiceItemList.get(position);
                    // 清空文件路径
                    clearFilePath(invoiceItem);
                    // 标记为删除状态
                    markAsDeleted(invoiceItem);
                    // 执行删除回调
                    if (deleteCallback != null) {
                        deleteCallback.run();
                    }
                }
            });
        });
    }
    
    /**
     * 清空发票项的文件路径和所有数据
     * @param invoiceItem 发票项对象
     */
    private static void clearFilePath(Object invoiceItem) {
        // All four setters share one try, so a missing one skips the rest; without setInvoiceDate
        // the path is null but fee and number remain. Nulls are cast to String so invoke receives
        // one null argument instead of a null argument array.
        if (invoiceItem == null) return;
        try {
            // 清空文件路径
            invoiceItem.getClass().getMethod("setFilePath", String.class).invoke(invoiceItem, (String) null);
            // 清空发票日期
            invoiceItem.getClass().getMethod("setInvoiceDate", String.class).invoke(invoiceItem, (String) null);
            // 清空发票金额
            invoiceItem.getClass().getMethod("setInvoiceFee", double.class).invoke(invoiceItem, 0.0);
            // 清空发票号码
            invoiceItem.getClass().getMethod("setInvoiceNumber", String.class).invoke(invoiceItem, (String) null);
            Logger.d("已清空发票项的所有数据（文件路径、日期、金额、号码）");
        } catch (Exception e) {
            Logger.e("清空发票数据失败：" + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * 标记发票项为删除状态
     * 通过设置id = -999来标记
     * @param invoiceItem 发票项对象
     */
    private static void markAsDeleted(Object invoiceItem) {
        // setId must take a primitive int; an item with only setId(long) or setId(Integer) is
        // logged and keeps its id. -999 is what hasUnsavedChanges and validateInvoiceInput skip
        // and what updateDeleteButtonAndAddArea shows as empty. The id is read before and after
        // only for the logs.
        if (invoiceItem == null) return;
        try {
            // 1️⃣ 获取调用前的ID
            java.lang.reflect.Method getIdMethod = invoiceItem.getClass().getMethod("getId");
            Object idBefore = getIdMethod.invoke(invoiceItem);
            Logger.d("标记删除前 ID: " + idBefore);
            
            // 2️⃣ 设置ID为-999
            invoiceItem.getClass().getMethod("setId", int.class).invoke(invoiceItem, -999);
            
            // 3️⃣ 验证ID是否成功更改
            Object idAfter = getIdMethod.invoke(invoiceItem);
            Logger.d("标记删除后 ID: " + idAfter + " ✅");
        } catch (Exception e) {
            Logger.e("标记删除状态失败：" + e.getMessage());
            e.printStackTrace();
        }
    }
}
