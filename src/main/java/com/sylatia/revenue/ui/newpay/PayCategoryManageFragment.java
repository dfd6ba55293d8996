/*
 * Shows payable categories as two stacked lists, system ones in ll_content and custom ones in
 * ll_content_custom, with every row built by addViews. The presenter fills both lists through
 * showListSystem and showListCustom. Each row's click handlers write changes back through the
 * presenter's doUpdate, doUpdateSelected, doAddPayType and doDelete. The success callbacks start a
 * sync and reload the custom list. Two Storage ints carry state across screens:
 * HAS_SELECTED_PAY_TYPE hides the first-use tip once it is 1, and KEY_NEXT_TYPE decides whether an
 * add closes the screen. mAction switches between edit mode, where the right button toggles delete
 * mode, and selection mode, where it notifies OnPayTypeSavedListener.
 */
package com.sylatia.revenue.ui.newpay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.PayCategoryEvent;
import com.sylatia.revenue.contract.ipv.PayTypeManageContract;
import com.sylatia.revenue.dagger.inject.DaggerPayTypeManageComponent;
import com.sylatia.revenue.dagger.module.PayTypeModule;
import com.sylatia.revenue.data.local.PayableCategoryDataSource;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.ui.base.AppBaseFragment;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PayCategoryManageFragment extends MvpAppBaseFragment<PayTypeManageContract.Presenter> implements PayTypeManageContract.View {

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_tip_head)
    TextView tv_tip_head;


    @BindView(R.id.ll_content_custom)
    LinearLayout ll_content_custom;

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    /**
     * Taken from the ACTION_DO argument in onCreate; "ACTION_EDIT_PAY_TYPE" means edit mode, and
     * any other value or null means selection mode.
     */
    private String mAction;
    private Unbinder unbinder;
    /**
     * Copy of the custom rows currently shown, plus the trailing empty row that addEmpty appends;
     * it is cleared and refilled on every showListCustom.
     */
    private List<PayableCategory> mDatas = new ArrayList<>();
    /**
     * Selected categories read from the local store; initView only uses it to decide whether
     * default data must be created first.
     */
    private List<PayableCategory> mDatasTypes = new ArrayList<>();
    /**
     * Delete mode, only reachable in edit mode: while it is true, rows show delete icons and
     * cannot be edited, and no empty add row is appended.
     */
    private boolean isDeleting;
    /**
     * Must be set before the right button is tapped in selection mode, because doSave calls it
     * there directly.
     */
    private OnPayTypeSavedListener onPayTypeSavedListener;

    public void setOnPayTypeSavedListener(OnPayTypeSavedListener onPayTypeSavedListener) {
        this.onPayTypeSavedListener = onPayTypeSavedListener;
    }

    public interface OnPayTypeSavedListener {
        void onSavedListener();
    }

    @Override
    protected void ComponentInject() {
        // The module receives this fragment as the contract view, and the built component injects
        // mPresenter.
        DaggerPayTypeManageComponent.builder()
                .payTypeModule(new PayTypeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resets the flag read by showAddSuccess(PayableCategory), so a -1 stored for this visit
        // does not keep the next visit open after an add.
        Storage.saveInt("KEY_NEXT_TYPE", 0);
    }

    /**
     * Runs after an add that returns the new entity: it syncs, reloads the custom list, then
     * broadcasts what=1 with the entity under the PayCategoryEvent class name.
     */
    @Override
    public void showAddSuccess(PayableCategory data) {
        //成功后启动一次同步
        AppContext.getInstance().startSync();
        /**
         * 刷新结果给对应列表界面
         */
        mPresenter.doShowListCustom();
        Message message = new Message();
        message.what = 1;
        message.obj = data;
        GlobalEventBus.sendMessage(message, PayCategoryEvent.class.getName());
        // KEY_NEXT_TYPE of -1 keeps this screen open; 0, which onDetach stores, or any other value
        // closes the host activity.
        if (Storage.getInt("KEY_NEXT_TYPE") == -1)
            return;
        getActivity().finish();
    }

    /**
     * Variant without an entity, so it only syncs and refreshes: there is no broadcast and the
     * activity is not finished.
     */
    @Override
    public void showAddSuccess() {
        //成功后启动一次同步
        AppContext.getInstance().startSync();
        /**
         * 刷新结果给对应列表界面
         */
        mPresenter.doShowListCustom();
    }

    @Override
    public void showUpdateSelectedSuccess() {
        //成功后启动一次同步
        AppContext.getInstance().startSync();
        // Once this is 1, initTipHead hides the first-use tip.
        Storage.saveInt("HAS_SELECTED_PAY_TYPE", 1);
    }

    @Override
    public void showDeleteSuccess() {
        //成功后启动一次同步
        AppContext.getInstance().startSync();
        ToastUtils.toast("删除成功");
        mPresenter.doShowListCustom();
        // A deletion also counts as the user having configured categories, so the tip stays hidden
        // afterwards.
        Storage.saveInt("HAS_SELECTED_PAY_TYPE", 1);
    }

    /**
     * Reached when a list callback arrives while the bound views are null; the screen closes
     * instead of touching views.
     */
    private void onException() {
        ToastUtils.toast(R.string.data_exception);
        getActivity().finish();
    }

    @Override
    public void showListSystem(List<PayableCategory> data) {
        // The views are null before ButterKnife.bind in initView and after unbind in onDestroy, so
        // a late presenter result lands here.
        if (ll_content == null) {
            onException();
            return;
        }

        // The list is rebuilt from scratch on every call; null or empty data leaves the system
        // section empty.
        ll_content.removeAllViews();
        if (data != null && data.size() > 0) {
            for (PayableCategory c : data) {
                ll_content.addView(addViews(c));
            }
        }
        /**
         * 首次使用提示
         */
        initTipHead();
    }

    @Override
    public void showListCustom(List<PayableCategory> data) {
        // This checks ll_content rather than ll_content_custom; the binding class sets and clears
        // both together, so either one reveals the same state.
        if (ll_content == null) {
            onException();
            return;
        }

        ll_content_custom.removeAllViews();
        mDatas.clear();
        mDatas.addAll(data);
        // With custom rows present, the right button is always shown.
        if (data != null && data.size() > 0) {
            btn_right.setVisibility(View.VISIBLE);
            for (PayableCategory c : data) {
                ll_content_custom.addView(addViews(c));
            }
        } else {
            // With no custom rows in edit mode, the button is hidden only while it reads 删除, since
            // there is nothing to delete; in delete mode its 完成 label stays visible so the user
            // can leave that mode.
            if ("ACTION_EDIT_PAY_TYPE".equals(mAction)) {
                if (btn_right.getText().toString().equals("删除")) {
                    btn_right.setVisibility(View.GONE);
                } else {
                    btn_right.setVisibility(View.VISIBLE);
                }
            } else {
                btn_right.setVisibility(View.VISIBLE);
            }
        }
        // The blank add row always goes last, except in delete mode, where adding is not offered.
        if (!isDeleting) {
            addEmpty();
        }

    }

    @Override
    public void returnDatas(PayableCategory type) {
        Logger.e("返回类型名");
        if (type != null) {
            Intent intent = new Intent();
            intent.putExtra("categoryName", type.getName());
            Logger.e(type.getName());
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void showFail(String message) {
        ToastUtils.toast(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAction = getArguments().getString("ACTION_DO");
        }
    }

    /**
     * Appends rather than replaces, so a second call would add duplicates; initView calls it again
     * only when the first call added nothing.
     */
    private void loadTypes() {
        List<PayableCategory> types = PayableCategoryDataSource.getInstance(getActivity()).querySelected();
        if (types != null && types.size() > 0) {
            mDatasTypes.addAll(types);
        }
    }

    /**
     * mPresenter comes from Dagger injection, so the contract setter is ignored, and the progress
     * hooks below show nothing.
     */
    @Override
    public void setPresenter(PayTypeManageContract.Presenter presenter) {

    }

    @Override
    public void startProgress(String... message) {

    }

    @Override
    public void stopProgress() {

    }

    /**
     * The tip text is set on every call; the spannable colours characters 0 to 1, the leading "！",
     * red.
     */
    private void initTipHead() {
        if (Storage.getInt("HAS_SELECTED_PAY_TYPE") == 1) {
            tv_tip_head.setVisibility(View.GONE);
        } else {
            tv_tip_head.setVisibility(View.VISIBLE);
        }
        tv_tip_head.setText(StringUtils.getSpannableStringNew("！首次使用应付，需进行类别设置", Color.parseColor("#f22c51"), 0, 1));
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // If the local store holds no selected categories, AppContext.initDefaultData runs and the
        // query is repeated, so a first visit starts with defaults.
        if (mDatasTypes == null || mDatasTypes.size() == 0) {
            loadTypes();
        }
        if (mDatasTypes.size() == 0) {
            AppContext.getInstance().initDefaultData();
            loadTypes();
        }
        // Binding must happen before the mode setup below, which writes to btn_right and
        // fake_status_bar.
        unbinder = ButterKnife.bind(this, view);
        String title = "应付管理";
        boolean showLeft = false;
        // Edit mode: the button starts as 删除 for delete mode, a back control is shown, and the
        // fake status bar is hidden.
        if ("ACTION_EDIT_PAY_TYPE".equals(mAction)) {
            btn_right.setText("删除");
            title = "支付分类";
            showLeft = true;
            fake_status_bar.setVisibility(View.GONE);
        } else {
            btn_right.setText("确定");
        }
        // The header requires a double-click listener, and this one does nothing.
        initHeader(view, title, showLeft, new AppBaseFragment.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
            }
        });
        /**
         * 获取系统类别、自定义类别
         */
        mPresenter.doShowListSystem();
        // Both lists arrive asynchronously through showListSystem and showListCustom.
        mPresenter.doShowListCustom();

        /**
         * 首次使用提示
         */
        initTipHead();
    }

    /**
     * In edit mode each tap cycles the label 删除 → 完成 → 删除, flipping isDeleting; both lists are
     * then reloaded so every row is rebuilt with or without delete controls.
     */
    @OnClick(R.id.btn_right)
    public void doSave() {
        /**
         * 确定键逻辑
         */
        if ("ACTION_EDIT_PAY_TYPE".equals(mAction)) {
            if (isDeleting) {
                isDeleting = false;
                btn_right.setText("删除");
                // Leaving delete mode records that categories have been configured.
                Storage.saveInt("HAS_SELECTED_PAY_TYPE", 1);
            } else {
                isDeleting = true;
                btn_right.setText("完成");
            }
            mPresenter.doShowListSystem();
            mPresenter.doShowListCustom();
        } else {
            onPayTypeSavedListener.onSavedListener();
        }
    }

    /**
     * These four hold the controls of the row currently being renamed, so focusing another row can
     * restore the old one; only one row shows its save button at a time.
     */
    private ImageView iv_chk_previous;
    private TextView tv_add_previous;
    private TextView btn_ok_previous;
    private EditText editTextPrevious;

    /**
     * Builds one row and wires its listeners to the given bean. Locked rows are read-only. Stored
     * unlocked rows reveal a save button on focus. The blank placeholder row offers add instead of
     * the checkbox. The inflate call has a null parent, so the container's layout params are not
     * applied to the row root.
     */
    private View addViews(final PayableCategory bean) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_paytype, null);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);
        ImageView iv_chk = view.findViewById(R.id.iv_chk);
        TextView tv_add = view.findViewById(R.id.tv_add);
        EditText et_title = view.findViewById(R.id.et_title);
        TextView btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setVisibility(View.GONE);
        iv_delete.setVisibility(View.GONE);

        /**
         * 保存键点击操作
         */
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(et_title.getText().toString())) {
                    ToastUtils.toast("请填写类别名称");
                    return;
                }
                hideSoftInput(et_title);
                // Saving a rename forces the category to unlocked, selected, and status and
                // syncStatus 1 before doUpdate; the reply comes back through showAddSuccess.
                bean.setName(et_title.getText().toString());
                bean.setIsLocked(0);
                bean.setIsSelected(1);
                bean.setStatus(1);
                bean.setSyncStatus(1);
                mPresenter.doUpdate(bean);
                Logger.e("确定修改");
                //有变动后把类型更新
                Storage.saveInt("HAS_SELECTED_PAY_TYPE", 1);
            }
        });
        et_title.setText(bean.getName());

        /**
         * 对于锁定词条、设置不可编辑-简默认词条
         */
        if (bean.getIsLocked() == 1) {
            et_title.setEnabled(false);
        } else {
            et_title.setEnabled(true);
            // Only stored rows, meaning not the placeholder and with a non-empty guid, get the
            // focus handler; the placeholder is saved through tv_add instead.
            if (!bean.isEmpty() && StringUtils.isNotEmpty(bean.getGuid())) {
                et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Example: row A gains focus and shows its save button; when row B then
                        // gains focus, A's save is hidden, its checkbox returns, its field loses
                        // focus, and B becomes the remembered row.
                        if (hasFocus) {
                            if (btn_ok_previous != null) {
                                btn_ok_previous.setVisibility(View.GONE);
                            }
                            if (iv_chk_previous != null) {
                                iv_chk_previous.setVisibility(View.VISIBLE);
                            }
                            if (tv_add_previous != null) {
                                tv_add_previous.setVisibility(View.GONE);
                            }
                            if (editTextPrevious != null) {
                                editTextPrevious.clearFocus();
                            }
                            btn_ok_previous = btn_ok;
                            iv_chk_previous = iv_chk;
                            tv_add_previous = tv_add;
                            editTextPrevious = et_title;
                            et_title.requestFocusFromTouch();
                            btn_ok.setVisibility(View.VISIBLE);
                            iv_chk.setVisibility(View.GONE);
                            tv_add.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        /**
         * 添加键
         */
        iv_chk.setEnabled(true);
        // The placeholder shows add in place of the checkbox, so it cannot be toggled.
        if (bean.isEmpty()) {
            tv_add.setVisibility(View.VISIBLE);
            iv_chk.setVisibility(View.GONE);
        } else {
            tv_add.setVisibility(View.GONE);
            iv_chk.setVisibility(View.VISIBLE);
        }
        /**
         * 初始化是否选中状态
         */
        if (bean.getIsSelected() == 1) {
            // text_color2 marks selected rows and text_color3 unselected ones; the checkbox
            // handler below uses the same pair.
            et_title.setTextColor(getColor(com.sylatia.haoxilib.R.color.text_color2));
            iv_chk.setSelected(true);
        } else {
            et_title.setTextColor(getColor(com.sylatia.haoxilib.R.color.text_color3));
            iv_chk.setSelected(false);
        }
        // Each tap flips isSelected between 1 and 0 on screen and in the bean, but it is only
        // persisted when the bean has a guid.
        iv_chk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 选中状态触发逻辑
                 */
                if (bean.getIsSelected() == 1) {
                    bean.setIsSelected(0);
                    iv_chk.setSelected(false);
                    et_title.setTextColor(getContext().getColor(com.sylatia.haoxilib.R.color.text_color3));
                } else {
                    bean.setIsSelected(1);
                    iv_chk.setSelected(true);
                    et_title.setTextColor(getContext().getColor(com.sylatia.haoxilib.R.color.text_color2));
                }
                if (StringUtils.isNotEmpty(bean.getGuid())) {
                    // After storing the flag, the category data is reloaded through
                    // doShowCategory.
                    mPresenter.doUpdateSelected(bean.getGuid(), bean.getIsSelected());
                    //有变动后把类型更新、无论是选中系统类型还是自定义类型
                    mPresenter.doShowCategory();
                }
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(et_title.getText().toString())) {
                    ToastUtils.toast("请填写类别名称");
                    return;
                }
                hideSoftInput(et_title);
                bean.setName(et_title.getText().toString());
                bean.setIsLocked(0);
                bean.setIsSelected(1);
                bean.setIsValid(1L);
                bean.setAuthCode(AppContext.getInstance().getAuthCode());
                bean.setStatus(1);
                bean.setSyncStatus(1);
                // The guid is the auth code followed by the MD5 of the name, so the same name
                // under the same auth code always gives the same guid.
                bean.setGuid(AppContext.getInstance().getAuthCode() + HaoUtility.encodeMD5String(bean.getName()));
                // The presenter then calls one of the showAddSuccess variants or showFail.
                mPresenter.doAddPayType(bean);
                Logger.e("添加类型");
            }
        });
        /**
         * 删除显示逻辑
         */
        if ("ACTION_EDIT_PAY_TYPE".equals(mAction) && isDeleting) {
            if (bean.getIsLocked() != 1) {
                iv_delete.setVisibility(View.VISIBLE);
            } else {
                iv_delete.setVisibility(View.GONE);
            }

            tv_add.setVisibility(View.GONE);
            iv_chk.setEnabled(false);
            et_title.setEnabled(false);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showConfirm(getActivity(), "是否确定删除？", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            // Deletes by guid only after the dialog is confirmed; success arrives
                            // through showDeleteSuccess.
                            mPresenter.doDelete(bean.getGuid());
                        }
                    });
                }
            });
        }
        return view;
    }

    /**
     * 添加空项
     */
    private void addEmpty() {
        // The placeholder has an empty name and guid and is unlocked and unselected, so addViews
        // gives it the add button and no focus handler.
        PayableCategory bean = new PayableCategory();
        bean.setEmpty(true);
        bean.setName("");
        bean.setIsSelected(0);
        bean.setIsLocked(0);
        bean.setGuid("");
        mDatas.add(bean);
        View view = addViews(bean);
        ll_content_custom.addView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbind the bound views are null, so later presenter list callbacks go through
        // onException.
        unbinder.unbind();
        mPresenter.destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paytype_manage;
    }
}
