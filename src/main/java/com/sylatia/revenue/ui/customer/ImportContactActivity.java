/*
 * Lets the user pick phone contacts to import as customers, suppliers or both, and returns the
 * picks to the calling screen. initView asks for the contacts permission, and
 * onRequestPermissionsResult either starts loading or explains the denial. getPhoneContacts fills
 * the shared mDatas list in the background with one Contact per raw contact and its first phone
 * number, then builds the list and footer. The adapter's toggles change each Contact's contactType
 * in place, and each repaint recounts the footer through setBottomBlock. doConfirm sends the
 * tagged contacts back with result code 1000 and finishes.
 */
package com.sylatia.revenue.ui.customer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.net.RxUtils;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.PermissionUtil;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.decoration.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImportContactActivity extends AppBaseActivity {

    /**
     * Filled by ImportContactActivity_ViewBinding during ButterKnife.bind in initView, so these
     * views are null before that call.
     */
    @BindView(R.id.rv_contacts)
    RecyclerView mRecycler;
    @BindView(R.id.tv_selected_count)
    TextView tv_selected_count;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    private ImportContactAdapter mAdapter;
    /**
     * Results whose request code differs from this value are ignored in
     * onRequestPermissionsResult, so it must match the code
     * PermissionUtil.requestContactPermission uses.
     */
    private final int mRequestCode = PermissionUtil.REQUEST_CONTACT;
    /**
     * Shared by every step: the background load appends to it, the adapter binds rows from it by
     * position, and setBottomBlock and doConfirm scan it.
     */
    private ArrayList<Contact> mDatas = new ArrayList<>();
    /**
     * Set on the main thread before the background task starts; the task then uses it for the
     * raw-contact query and for every phone query.
     */
    private ContentResolver mContentResolver;

    /**
     * One raw contact as loaded and as returned to the caller. It is Serializable so that a list
     * of them can travel in the result Intent. The adapter reads and writes contactType directly
     * instead of using the setters.
     */
    public static class Contact implements Serializable {
        String id;
        /**
         * NONE means not selected; Customer, Supplier and Customer_Supplier all count as selected
         * in setBottomBlock and doConfirm.
         */
        Customer.ContactType contactType = Customer.ContactType.NONE;
        String displayName;
        /**
         * First phone number found for the raw contact, or null when it has no phone rows.
         */
        String telephone;

        Contact() {

        }

        public Customer.ContactType getContactType() {
            return contactType;
        }

        public void setContactType(Customer.ContactType contactType) {
            this.contactType = contactType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_import_contact);
        ButterKnife.bind(this);
        initHeader("选择联系人");
        // Loading starts from onRequestPermissionsResult when access is granted, not from here or
        // from initData.
        PermissionUtil.requestContactPermission(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addEvent() {

    }

    /**
     * Counts every contact whose contactType is not NONE and shows that count in the counter text
     * and on the confirm button. For example, 3 tagged contacts out of 10 loaded give a button
     * reading 确定(3/10). Each call rescans the whole list.
     */
    private void setBottomBlock() {
        int selectedCount = 0;
        for (Contact contact : mDatas) {
            switch (contact.contactType) {
                case Customer:
                case Supplier:
                case Customer_Supplier:
                    selectedCount++;
                    break;
                default:
                    break;
            }
        }
        tv_selected_count.setText(String.format("已选择：%d 人", selectedCount));
        btn_confirm.setText(String.format("确定(%d/%d)", selectedCount, mDatas.size()));

    }

    /**
     * Called from onSuccess, after mDatas has been fully filled, and from onFail with the contacts
     * read before the failure.
     */
    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(linearLayoutManager);
        // The adapter keeps no copy and reads mDatas for both its count and its rows, so the list
        // shows whatever mDatas holds at this point.
        mAdapter = new ImportContactAdapter(this);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addItemDecoration(new DividerItemDecoration(this, 1,
                getResources().getDrawable(R.drawable.divider_bg_default)));
    }

    /**
     * Looks up the phone rows of one raw contact in the Data table and stores the first number on
     * contact through setTelephone. A contact with no phone rows keeps a null telephone.
     */
    private String getTelephones(ContentResolver contentResolver, String contactId, String type, Contact contact) {
        // 获取联系人的电话号码
        StringBuilder stringBuilder = new StringBuilder();
        // Projects only NUMBER and selects rows of this raw contact whose MIMETYPE equals type.
        // contactId is a bound argument, while type is written into the selection text in quotes.
        Cursor phones = contentResolver.query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract
                        .CommonDataKinds.Phone.NUMBER},
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "='" + type + "'",
                new String[]{String.valueOf(contactId)}, null);
        // A null cursor or zero rows skips the loop and leaves telephone untouched.
        if (phones != null && phones.getCount() > 0) {
            int idx = 0;
            // 遍历所有的电话号码，只保留第一个
            if (phones.moveToFirst()) {
                // With three phone rows, idx takes 0, 1 and 2, and only the number read at idx 0
                // reaches setTelephone. The loop ends when moveToNext reports no further row.
                for (; ; ) {
                    String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone
                            .NUMBER));
                    if (idx == 0) {
                        contact.setTelephone(phone);
                    }
                    idx++;
                    if (!phones.moveToNext()) break;
                }
            }
        }
        // Closes the cursor on every path where the query returned one, including when it had no
        // rows.
        if (phones != null) phones.close();
        return stringBuilder.toString();
    }

    /**
     * Shows the spinner and reads contacts off the main thread. The list and footer are built in
     * onSuccess, or in onFail from what was read.
     */
    private void getPhoneContacts() {
        pbLoading.setVisibility(View.VISIBLE);
        mContentResolver = getContentResolver();
        RxUtils.getInstance().requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // Checks the permission again on the background thread. Without it the task
                // returns null and leaves mDatas unchanged.
                if (!PermissionUtil.hasPermission(activity, Manifest.permission.READ_CONTACTS)) {
                    return null;
                }
                // Reads the raw_contacts table, so each row is one raw contact and its _ID matches
                // the Data.RAW_CONTACT_ID that getTelephones filters on. A person stored under
                // several accounts can therefore yield several rows.
                Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");

                // A null projection returns all columns, including the _ID and DISPLAY_NAME read
                // below.
                Cursor contactCursor = mContentResolver.query(uri, null, null, null, null);
                while (contactCursor.moveToNext()) {
                    Contact contact = new Contact();
                    contact.contactType = Customer.ContactType.NONE;
                    // 获取联系人的ID号
                    String idStr = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts
                            .Entity._ID));
                    contact.setId(idStr);
                    // 获取联系人的姓名
                    String displayName = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract
                            .Contacts.DISPLAY_NAME));
                    contact.setDisplayName(displayName);
                    // Issues one extra Data query per raw contact, which sets contact.telephone to
                    // its first phone number.
                    getTelephones(mContentResolver, idStr, ContactsContract.CommonDataKinds.Phone
                            .CONTENT_ITEM_TYPE, contact);
                    // Appends from the background thread to the same list the adapter later reads.
                    mDatas.add(contact);
                }
                contactCursor.close();
                // Returns the shared list itself; onSuccess ignores result and reads mDatas
                // directly.
                return mDatas;

            }

            @Override
            public void onSuccess(Object result) {
                // The adapter and footer are built only after loading, so they see the finished
                // list; the spinner is hidden last.
                initRecycleView();
                setBottomBlock();
                pbLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String msg) {
                // Does the same setup as onSuccess, hiding the spinner first, then shows a toast
                // saying that reading the contacts failed.
                pbLoading.setVisibility(View.GONE);
                initRecycleView();
                setBottomBlock();
                ToastUtils.toast("读取通讯录失败");
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, so the request counts as granted when its first
        // permission was granted.
        if (requestCode == mRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPhoneContacts();
            } else {
                // After a plain denial, the rationale dialog offers two choices. Giving up
                // finishes the screen. Allowing requests the permission again, and the next result
                // comes back into this method.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                    UIHelper.showConfirm(this, "请求通讯录权限", "需要允许读取通讯录以进行导入", "放弃",
                            view -> finish(), "允许",
                            () -> {
                                PermissionUtil.requestContactPermission(activity);
                            });
                } else {
                    // 用户选择了“不再询问”——显示 AlertDialog，并提供跳转设置页的选项
                    showSettingsDialog();
                }
            }
        }
    }

    /**
     * Shown once the system will no longer prompt. 去设置 opens this app's details page in system
     * settings and leaves the activity open; 取消 closes the dialog and finishes the activity.
     */
    private void showSettingsDialog() {
        new AlertDialog.Builder(this)
                .setTitle("需要权限")
                .setMessage("需要读取联系人权限来进行手机通讯录导入。请在应用设置中开启权限。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package: URI naming this app, which ACTION_APPLICATION_DETAILS_SETTINGS
                    // uses to choose whose details page to open.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .create()
                .show();
    }

    /**
     * Collects every contact whose type is not NONE, in load order, into a new list and drops the
     * rest. The list goes into the extra ImportContacts as a Serializable, with result code 1000.
     * With nothing selected, the result still carries an empty list.
     */
    @OnClick(R.id.btn_confirm)
    public void doConfirm() {
        Intent data = new Intent();
        ArrayList<Contact> sendDatas = new ArrayList<>();
        for (Contact contact : mDatas) {
            switch (contact.contactType) {
                case Customer:
                case Supplier:
                case Customer_Supplier:
                    sendDatas.add(contact);
                    break;
                default:
                    break;
            }
        }
        data.putExtra("ImportContacts", sendDatas);
        setResult(1000, data);
        finish();
    }

    /**
     * ImportContactAdapter的ViewHolder，用于缓存控件, 避免重复查找
     */
    public static class ImportContactViewHolder extends RecyclerView.ViewHolder {
        TextView tv_displayName;
        TextView tv_telephone;
        TextView tv_select;
        TextView tv_isCustomer;
        TextView tv_isSupplier;

        public ImportContactViewHolder(View view) {
            super(view);
            tv_displayName = (TextView) view.findViewById(R.id.tv_displayName);
            tv_telephone = (TextView) view.findViewById(R.id.tv_telephone);
            tv_select = (TextView) view.findViewById(R.id.tv_selectAll);
            tv_isCustomer = (TextView) view.findViewById(R.id.tv_isCustomer);
            tv_isSupplier = (TextView) view.findViewById(R.id.tv_isSupplier);
        }
    }

    /**
     * Binds mDatas by position. It is an inner class so it can reach the activity's mDatas,
     * getResources and setBottomBlock. Row views come from item_contact_import and are wrapped in
     * ImportContactViewHolder.
     */
    public class ImportContactAdapter extends RecyclerView.Adapter {
        protected LayoutInflater mInflater;

        public ImportContactAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
            // Ignores payloads. The base method forwards to the two-argument onBindViewHolder, so
            // every update fully rebinds the row.
            super.onBindViewHolder(holder, position, payloads);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = mInflater.inflate(R.layout.item_contact_import, viewGroup, false);
            return new ImportContactViewHolder(view);
        }

        // 设置item图片
        private void setHolderImages(ImportContactViewHolder viewHolder, Contact contact) {
            switch (contact.contactType) {
                case Customer:
                    viewHolder.tv_isCustomer.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R
                            .mipmap.rdo_checked), null, null, null);
                    viewHolder.tv_isSupplier.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R
                            .mipmap.rdo_unchecked), null, null, null);
                    viewHolder.tv_select.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap
                            .chk_bg_normal), null, null, null);
                    break;
                case Supplier:
                    viewHolder.tv_isCustomer.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R
                            .mipmap.rdo_unchecked), null, null, null);
                    viewHolder.tv_isSupplier.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R
                            .mipmap.rdo_checked), null, null, null);
                    viewHolder.tv_select.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap
                            .chk_bg_normal), null, null, null);
                    break;
                case Customer_Supplier:
                    viewHolder.tv_isCustomer.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R
                            .mipmap.rdo_checked), null, null, null);
                    viewHolder.tv_isSupplier.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R
                            .mipmap.rdo_checked), null, null, null);
                    viewHolder.tv_select.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap
                            .chk_bg_checked), null, null, null);
                    break;
                case NONE:
                    viewHolder.tv_isCustomer.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R
                            .mipmap.rdo_unchecked), null, null, null);
                    viewHolder.tv_isSupplier.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R
                            .mipmap.rdo_unchecked), null, null, null);
                    viewHolder.tv_select.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap
                            .chk_bg_normal), null, null, null);
                    break;
            }
            setBottomBlock();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            Contact contact = mDatas.get(i);
            if (contact == null) return;
            ImportContactViewHolder viewHolder = (ImportContactViewHolder) holder;
            viewHolder.tv_displayName.setText(contact.displayName);
            viewHolder.tv_telephone.setText(contact.telephone);
            setHolderImages(viewHolder, contact);

            // MANAGER and EMPLOYEE cannot toggle the supplier radio, PURCHASING cannot toggle the
            // customer radio, and other roles get both. A disabled view does not deliver clicks,
            // so its listener below is not reached.
            switch (AppContext.getInstance().getUserRole()) {
                case MANAGER:
                case EMPLOYEE:
                    viewHolder.tv_isSupplier.setEnabled(false);
                    break;
                case PURCHASING:
                    viewHolder.tv_isCustomer.setEnabled(false);
                    break;
                default:
                    break;
            }
            // Listeners are set again on each bind, so a recycled holder acts on the contact it
            // now shows. The customer radio flips only the customer half: NONE and Customer swap,
            // and Supplier and Customer_Supplier swap. The row is then repainted in place.
            viewHolder.tv_isCustomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (contact.contactType) {
                        case Customer:
                            contact.contactType = Customer.ContactType.NONE;
                            break;
                        case Supplier:
                            contact.contactType = Customer.ContactType.Customer_Supplier;
                            break;
                        case Customer_Supplier:
                            contact.contactType = Customer.ContactType.Supplier;
                            break;
                        case NONE:
                            contact.contactType = Customer.ContactType.Customer;
                            break;
                    }
                    setHolderImages(viewHolder, contact);
                }
            });
            // The supplier radio flips only the supplier half: NONE and Supplier swap, and
            // Customer and Customer_Supplier swap. For example, a supplier tap on a Customer row
            // gives Customer_Supplier.
            viewHolder.tv_isSupplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (contact.contactType) {
                        case Customer:
                            contact.contactType = Customer.ContactType.Customer_Supplier;
                            break;
                        case Supplier:
                            contact.contactType = Customer.ContactType.NONE;
                            break;
                        case Customer_Supplier:
                            contact.contactType = Customer.ContactType.Customer;
                            break;
                        case NONE:
                            contact.contactType = Customer.ContactType.Supplier;
                            break;
                    }
                    setHolderImages(viewHolder, contact);
                }
            });
            // Select-all turns Customer, Supplier or NONE into Customer_Supplier, and clears
            // Customer_Supplier back to NONE.
            viewHolder.tv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (contact.contactType) {
                        case Customer:
                        case Supplier:
                        case NONE:
                            contact.contactType = Customer.ContactType.Customer_Supplier;
                            break;
                        case Customer_Supplier:
                            contact.contactType = Customer.ContactType.NONE;
                            break;
                    }
                    setHolderImages(viewHolder, contact);
                }
            });

        }

        @Override
        public int getItemCount() {
            // The row count follows mDatas directly, so it reflects whatever the list holds when
            // RecyclerView asks.
            return mDatas.size();
        }
    }
}
