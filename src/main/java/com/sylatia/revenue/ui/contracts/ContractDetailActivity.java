/*
 * Shows one contract's details and turns the presenter's callbacks into screen state. initView
 * resolves the contract id from the launching intent. Each onResume hides the dynamic sections and
 * asks the injected presenter to load the contract, and the presenter answers through the View
 * methods. showDetail stores the contract in mContract, which most click handlers and later
 * callbacks read. It then builds a list of payment plans and a date-sorted timeline of
 * receivables, receipts and invoices, sets button states from contract status and the login user's
 * role, and finally calls loadHuiKuan, whose callbacks decide the plan count text, the add-plan
 * row and the pie chart. The top-right popup opens attachments or a notice web page chosen by
 * noticeType.
 */
package com.sylatia.revenue.ui.contracts;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoConfig;
import com.sylatia.haoxilib.ui.mpchart.charts.PieChart;
import com.sylatia.haoxilib.ui.mpchart.components.Legend;
import com.sylatia.haoxilib.ui.mpchart.data.PieData;
import com.sylatia.haoxilib.ui.mpchart.data.PieDataSet;
import com.sylatia.haoxilib.ui.mpchart.data.PieEntry;
import com.sylatia.haoxilib.ui.mpchart.formatter.OutSideTextFormatter;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.ContractsDetailContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerContractDetailComponent;
import com.sylatia.revenue.dagger.module.ContractDetailModule;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ContractTimeLine;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.ChartUtils;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ScreenUtil;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.DashedLineView;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * mPresenter is filled by setupActivityComponent through Dagger. refreshData checks it for null,
 * but doAbort, showDetail and onDestroy call it directly, so they rely on injection having already
 * run.
 */
public class ContractDetailActivity extends MvpAppBaseActivity<ContractsDetailContract.Presenter> implements ContractsDetailContract.View {

    /**
     * Header icon of the contract's own row; showDetail switches it to icon_create and marks it
     * selected once there are timeline items or no plans.
     */
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    /**
     * Toggles ll_charts_detail; the click handler in addEvent swaps this text and its arrow
     * drawable together with the panel's visibility.
     */
    @BindView(R.id.tv_expand)
    TextView tv_expand;
    /**
     * Set to a large "+" in initView and used as the popup trigger in place of the base class's
     * image button.
     */
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Receives the text built by generateContractContent; showDetail then appends the remark after
     * it.
     */
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_test)
    TextView tv_test;
    /**
     * Shows totalInvoice, the sum of every invoice item's fee, prefixed with the "already
     * invoiced" label.
     */
    @BindView(R.id.tv_invoice_fee)
    TextView tv_invoice_fee;
    /**
     * Filled by showHuikuanList: a fixed label for type 2 contracts, otherwise a count sentence.
     */
    @BindView(R.id.tv_count_str)
    TextView tv_count_str;
    /**
     * Header-row date. Inside showDetail's loops, local variables with the same names shadow this
     * field and the two that follow, so the rows' own views are styled there, not the header.
     */
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    /**
     * Fee, received amount and remaining amount, each shown with two decimals; the remaining value
     * is clamped at zero in showDetail.
     */
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.tv_has_received)
    TextView tv_has_received;
    @BindView(R.id.tv_toreceive)
    TextView tv_toreceive;
    /**
     * Opens the contract editor through toEditContract; setModifyButton greys it for aborted
     * contracts.
     */
    @BindView(R.id.btn_modify)
    Button btn_modify;
    @BindView(R.id.btn_add_invoice)
    Button btn_add_invoice;
    /**
     * Its click handler is assigned in showDetail, and its enabled look comes from
     * setAddReceiverButton, which may be called several times per load.
     */
    @BindView(R.id.btn_record)
    Button btn_record;
    /**
     * Marks the contract as bad debt after confirmation; initAbortButton decides whether it is
     * enabled.
     */
    @BindView(R.id.btn_abort)
    Button btn_abort;
    @BindView(R.id.rl_modify)
    RelativeLayout rl_modify;
    /**
     * Hidden by refreshData and shown again by showDetail unless the contract is aborted or
     * finished.
     */
    @BindView(R.id.rl_record)
    RelativeLayout rl_record;
    /**
     * Several paths set this row: showDetail by contract type, showDetail again when receivables
     * exist, and showAddContractReceive when the presenter passes 2.
     */
    @BindView(R.id.rl_add_toreceive)
    RelativeLayout rl_add_toreceive;
    /**
     * Add-plan row. Every path here hides it, except showEmptyHuiKuan for unfinished type 0
     * contracts whose userId matches the login user.
     */
    @BindView(R.id.rl_add_huikuan)
    RelativeLayout rl_add_huikuan;
    /**
     * Tapping the contract summary block opens the editor, the same as the header date and
     * description.
     */
    @BindView(R.id.rl_contract_content)
    RelativeLayout rl_contract_content;
    @BindView(R.id.rl_container)
    RelativeLayout rl_container;
    @BindView(R.id.rl_add_invoice)
    RelativeLayout rl_add_invoice;
    /**
     * Container for the plan rows and timeline rows; showDetail empties it first so a reload does
     * not duplicate rows.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Hidden in initView and by showEmptyHuiKuan; shown only when setPieChartData runs.
     */
    @BindView(R.id.ll_charts)
    LinearLayout ll_charts;
    @BindView(R.id.ll_pie)
    LinearLayout ll_pie;
    /**
     * Styled by showPile on each onResume and filled by setPieChartData.
     */
    @BindView(R.id.pileChart)
    PieChart pieChart;
    @BindView(R.id.ll_charts_detail)
    LinearLayout ll_charts_detail;
    /**
     * Opens the plan editor in edit mode; hidden for type 1 and 2 contracts and greyed for aborted
     * ones.
     */
    @BindView(R.id.tv_modify_huikuan)
    TextView tv_modify_huikuan;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    /**
     * Status stamp; initSignImageView picks the image for aborted or finished contracts and hides
     * it otherwise.
     */
    @BindView(R.id.iv_over)
    ImageView iv_over;
    /**
     * Text link that opens the receivable editor; shown for type 2 contracts with a prepayment or
     * when receivables exist, and greyed by initButtonsByContractStatus.
     */
    @BindView(R.id.tv_add_to_receive)
    TextView tv_add_to_receive;

    /**
     * Read from the "DATA_ID" extra in initView and passed to the presenter and to every editor
     * screen opened from here.
     */
    private String contractId;
    /**
     * Null until the first showDetail. Only the top-right button checks it before use; the other
     * handlers assume a contract has already been shown.
     */
    private Contract mContract;

    /**
     * Header-row text colours: showDetail starts with the light one and switches to the dark one
     * when plans or timeline items exist.
     */
    private int lightColor;
    private int darkColor;

    /**
     * Set by the presenter through initTopMore. A value of 1 or 2 reveals the matching popup row
     * and selects the notice URL and title; 0 reveals neither.
     */
    int noticeType = 0;

    @BindView(R.id.image_guide_6)
    ImageButton image_guide_6;
    @BindView(R.id.image_guide_6_1)
    ImageButton image_guide_6_1;

    /**
     * Built once by initTopMorePopup. onResume and showTopMorePopup use it without a null check,
     * so they depend on that setup having happened.
     */
    private EasyPopup epTopRightMore;

    /**
     * Sends the abort request for the current contract id; the presenter's reply arrives through
     * the View callbacks.
     */
    public void doAbort() {
        mPresenter.doAbort(contractId);
    }

    /**
     * Running sum of invoice item fees. It is reset at the start of showDetail and compared with
     * the contract fee: fee 1000 with items 600 and 400 gives 1000 ≥ 1000, so the add-invoice
     * button greys out and its click only shows a toast.
     */
    double totalInvoice = 0;

    @OnClick(R.id.btn_abort)
    public void clickMarkEnd() {
        // The dialog warns that unreceived amounts will no longer be reminded and will count as
        // bad debt. Its cancel button has no action (null); only the confirm button runs doAbort.
        UIHelper.showConfirm(this, "标为坏账", "合同标为坏账则未收回的款项将不再提醒，而是计入坏账，请确认是否标为坏账？", "点错了", null, "标为坏账", () -> doAbort());
    }

    @OnClick(R.id.btn_modify)
    public void toEditContract() {
        // A finished contract asks for confirmation, quoting its finish time, before opening the
        // editor.
        if (mContract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
            UIHelper.showConfirm(activity, String.format("该合同已于%s完成收讫，\n请确认是否要进行修改？", mContract.getOverTime()), () -> HaoUiUtil.goEditContract(activity, contractId));
        } else if (mContract.getContractType() == 1) {
            if (mContract.getList() != null && mContract.getList().size() > 0) {
                UIHelper.showConfirm(getCurrentActivity(), "该合同已有到帐\n仅可作部分修改", () -> HaoUiUtil.goEditContract(activity, contractId));
            } else {
                HaoUiUtil.goEditContract(activity, contractId);
            }
        } else {
            HaoUiUtil.goEditContract(activity, contractId);
        }
    }

    @OnClick({R.id.tv_add_to_receive, R.id.rl_add_toreceive})
    public void addToReceive() {
        // Opens the to-receive fee editor for this contract, passing an empty string as the first
        // argument.
        HaoUiUtil.goEditToReceivedFee(activity, "", contractId);
    }

    @OnClick({R.id.btn_add_invoice})
    public void addInvoiceClick() {
        // Blocks new invoices once the invoiced total reaches the fee. Example: fee 5000 and
        // invoiced 5000 shows a toast instead of opening the editor.
        if (totalInvoice >= mContract.getFee()) {
            ToastUtils.toast("发票金额已足，无需再开");
        } else {
            // Opens the invoice editor with type 1 and three empty strings; showInvoices uses the
            // same call with a preview action and real ids.
            HaoUiUtil.goEditInvoice(activity, contractId, 1, "", "", "");
        }
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_contract_detail);
        // Binding must follow setContentView so that every @BindView field resolves against the
        // inflated layout.
        ButterKnife.bind(this);

        lightColor = getColor(R.color.detail_light_color);
        darkColor = getColor(R.color.detail_dark_color);
        iv_over.setVisibility(View.GONE);
        // initHeader sets the title; the base class's right image button is hidden and tv_right
        // takes its place.
        initHeader(R.string.title_contract_detail);
        btn_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("+");
        tv_right.setTextSize(32);
        tv_right.setOnClickListener(v -> {
            // The contract arrives asynchronously, so taps before showDetail are ignored.
            if (mContract != null) showTopMorePopup(v);
        });
        if (getIntent() != null) {
            contractId = getIntent().getStringExtra("DATA_ID");
            // An empty id shows an alert that finishes the activity when confirmed; setup
            // continues meanwhile.
            if (StringUtils.isEmpty(contractId)) {
                UIHelper.showAlert(activity, "确定", "合同id为空", () -> finish());
            }
        }
        // The charts and the add-plan row stay hidden until presenter callbacks decide otherwise.
        ll_charts.setVisibility(View.GONE);
        rl_add_huikuan.setVisibility(View.GONE);

        // The popup is created here so tv_right and onResume can use it later.
        initTopMorePopup();
    }

    /**
     * Builds a plain http URL from the share host and the contract guid: noticeType 1 selects the
     * payable page, and any other value selects the reminder page.
     */
    private String getNoticeUrl(int noticeType) {
        // Returns an empty URL when no contract has loaded.
        if (mContract == null) {
            return "";
        }
        String uuid = mContract.getGuid();
        String serverUrl = "http://" + HaoConfig.getShareAipHost() + "/notification/";
        String url = serverUrl + "reminder.php?uuid=" + uuid;
        String url2 = serverUrl + "payable.php?uuid=" + uuid;
        if (noticeType == 1) {
            return url2;
        } else {
            return url;
        }
    }

    /**
     * Returns "contract name - notice label", with the payable label for 1 and the dunning label
     * for 2; other values give an empty title. It reads mContract directly and is reached only
     * through the popup, which opens after a contract is set.
     */
    private String getNoticeTitle(int noticeType) {
        String title = "";
        switch (noticeType) {
            case 1:
                title = String.format("%s - %s", mContract.getName(), getString(R.string.txt_payable_notice));
                break;
            case 2:
                //催款单
                title = String.format("%s - %s", mContract.getName(), getString(R.string.txt_dunning_notice));
                break;
        }
        return title;
    }

    /**
     * Passes the URL and title under the keys NoticeActivity reads.
     */
    private void toNoticeDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_WEB_VIEW_URL", getNoticeUrl(noticeType));
        bundle.putString("title", getNoticeTitle(noticeType));
        UIHelper.startActivity(this, NoticeActivity.class, bundle);
    }

    /**
     * 右上角更多 popup
     */
    private void initTopMorePopup() {
        // Focusable and dismissed by touches outside it.
        epTopRightMore = new EasyPopup(this)
                .setContentView(R.layout.popup_top_more_contract_detail)
                .setAnimationStyle(R.style.QQPopAnim)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        // Both listeners share this one params object: attaching the popup dims the window to 0.6
        // alpha, and dismissing it restores 1.0.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        epTopRightMore.setOnAttachedWindowListener((width, height, popupWindow) -> {
            params.alpha = 0.6f;
            activity.getWindow().setAttributes(params);
        });
        epTopRightMore.setOnDismissListener(() -> {
            params.alpha = 1.0f;
            activity.getWindow().setAttributes(params);
        });
        LinearLayout ll_attachment = (LinearLayout) epTopRightMore.getView(R.id.ll_attachment);
        LinearLayout ll_notice_payable = (LinearLayout) epTopRightMore.getView(R.id.ll_notice_payable);
        LinearLayout ll_notice_dunning = (LinearLayout) epTopRightMore.getView(R.id.ll_notice_dunning);
        // Opens attachments with DATA_TYPE 1 and the contract guid; mContract is set because the
        // popup only opens after a contract loads.
        ll_attachment.setOnClickListener(v -> {
            Intent intent = new Intent(getMActivity(), AttachmentsActivity.class);
            intent.putExtra("DATA_TYPE", 1);
            intent.putExtra("DATA_ID", mContract.getGuid());
            startActivity(intent);

        });
        // Both notice rows share one listener, so the page shown depends on noticeType at click
        // time, not on which row was tapped.
        View.OnClickListener listener = v -> toNoticeDetail();
        ll_notice_payable.setOnClickListener(listener);
        ll_notice_dunning.setOnClickListener(listener);
    }

    private void showTopMorePopup(View view) {
        int xOff = 2;
        int yOff = 1;
        // Reveals the divider and the row for noticeType 1 or 2; other values leave the rows as
        // the popup layout defines them.
        switch (noticeType) {
            case 1:
                epTopRightMore.getView(R.id.tv_divide).setVisibility(View.VISIBLE);
                epTopRightMore.getView(R.id.ll_notice_payable).setVisibility(View.VISIBLE);
                break;

            case 2:
                epTopRightMore.getView(R.id.tv_divide).setVisibility(View.VISIBLE);
                epTopRightMore.getView(R.id.ll_notice_dunning).setVisibility(View.VISIBLE);
                break;
        }
        // Shows the popup anchored to the tapped view, with a 28dp horizontal offset converted to
        // pixels.
        epTopRightMore.showAtAnchorView(view, xOff, yOff, ScreenUtil.dp2px(AppContext.getInstance(), 28), 0);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras. contractId itself is read only
        // in initView, so a new intent does not change it by itself.
        setIntent(intent);
    }

    @Override
    protected void addEvent() {
        //双击回到顶部
        setTopDoubleClick(() -> mScrollView.scrollTo(0, 0));
        // Opens the plan editor in add mode with the contract id and its deal date; mContract must
        // already be loaded, because the row only appears after showEmptyHuiKuan.
        rl_add_huikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditHuikuanPlanActivity.class);
                intent.setAction("ACTION_ADD_FROMDETAIL");
                intent.putExtra("DATA_ID", contractId);
                intent.putExtra("DATE_DAY", mContract.getDealTime());
                startActivity(intent);
            }
        });

        // Same editor in edit mode, with the same id and date extras.
        tv_modify_huikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditHuikuanPlanActivity.class);
                intent.setAction("ACTION_EDIT");
                intent.putExtra("DATA_ID", contractId);
                intent.putExtra("DATE_DAY", mContract.getDealTime());
                startActivity(intent);
            }
        });

        tv_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses the panel if it is visible, otherwise expands it, swapping the label
                // and arrow to match.
                if (ll_charts_detail.getVisibility() == View.VISIBLE) {
                    ll_charts_detail.setVisibility(View.GONE);
                    tv_expand.setText("展开详情");
                    UIHelper.setDrawable(activity, tv_expand, R.mipmap.down_arrow);
                } else {
                    ll_charts_detail.setVisibility(View.VISIBLE);
                    tv_expand.setText("收起详情");
                    UIHelper.setDrawable(activity, tv_expand, R.mipmap.polygon);
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Chart styling is reapplied on every resume before the data is reloaded.
        showPile();
        // A popup still open from before leaving is closed, so it does not float over the reloaded
        // screen.
        if (epTopRightMore.getPopupWindow().isShowing()) {
            epTopRightMore.dismiss();
        }
        refreshData();
    }

    /**
     * Hides every section that the callbacks decide on, so nothing from the previous load shows
     * while the new load is pending.
     */
    private void refreshData() {
        rl_record.setVisibility(View.GONE);
        ll_pie.setVisibility(View.GONE);
        iv_over.setVisibility(View.GONE);
        rl_add_huikuan.setVisibility(View.GONE);
        rl_add_toreceive.setVisibility(View.GONE);
        tv_add_to_receive.setVisibility(View.GONE);
        if (mPresenter != null) {
            // String.valueOf turns a null id into the text "null" instead of throwing.
            mPresenter.start(String.valueOf(contractId));
        }
    }

    /**
     * Returns the summary text and also writes it to tv_content. Contract types 0, 1 and 2 have
     * their own formats; any other type leaves an empty string.
     */
    private String generateContractContent(Contract mContract) {
        String content = "";
        if (mContract == null) {
            return content;
        }
        String creator = "";
        // A missing user gives an empty creator, which selects the format variants without a
        // creator field below.
        if (mContract.getUserTb() == null) {
            creator = "";
        } else {
            creator = mContract.getUserTb().getUsername();
        }
        switch (mContract.getContractType()) {
            case 0:
                String format1;
                if (StringUtils.isEmpty(creator)) {
                    format1 = getResources().getString(R.string.detail_content_no_creator);
                    // Format arguments in order: serial number (defaulting to "无"), name, customer
                    // name or "", and fee with two decimals; the creator variant adds the creator
                    // last.
                    content = String.format(format1, StringUtils.getEmptyDefault(mContract.getSerialNumber(), "无"), mContract.getName(), mContract.getCustomer() != null ? mContract.getCustomer().getName() : "", StringUtils.toDecimal2String(mContract.getFee()));
                } else {

                    format1 = getResources().getString(R.string.detail_content);
                    content = String.format(format1, StringUtils.getEmptyDefault(mContract.getSerialNumber(), "无"), mContract.getName(), mContract.getCustomer() != null ? mContract.getCustomer().getName() : "", StringUtils.toDecimal2String(mContract.getFee()), creator);
                }
                break;
            case 1:
                String format;
                // Cycle figures default to 0 when the contract has no cycle, so the text still
                // formats with "0" and "0.00".
                double toReceiveFee = 0.0;
                int cycleCount = 0;
                if (mContract.getContractCycle() != null) {
                    toReceiveFee = mContract.getContractCycle().getToReceiveFee();
                    cycleCount = mContract.getContractCycle().getCycleCount();
                }
                if (StringUtils.isEmpty(creator)) {
                    format = getResources().getString(R.string.detail_content_cycle_no_creator);
                    content = String.format(format, StringUtils.getEmptyDefault(mContract.getSerialNumber(), "无"), mContract.getName(), mContract.getCustomer() != null ? mContract.getCustomer().getName() : "", cycleCount + "", StringUtils.toDecimal2String(toReceiveFee), StringUtils.toDecimal2String(mContract.getFee()));

                } else {

                    format = getResources().getString(R.string.detail_content_cycle);
                    content = String.format(format, StringUtils.getEmptyDefault(mContract.getSerialNumber(), "无"), mContract.getName(), mContract.getCustomer() != null ? mContract.getCustomer().getName() : "", cycleCount + "", StringUtils.toDecimal2String(toReceiveFee), StringUtils.toDecimal2String(mContract.getFee()), creator);
                }
                break;
            case 2:
                content = "";
                // Type 2 builds its lines directly: serial, name, customer (defaulting to "无") and
                // prepayment, each ending in a newline.
                content += String.format("合同编号: %s\n", StringUtils.isEmpty(mContract.getSerialNumber()) ? "无" : mContract.getSerialNumber());
                content += String.format("合同名称：%s\n", mContract.getName());
                content += String.format("客户名称：%s\n", mContract.getCustomer() != null ? mContract.getCustomer().getName() : "无");
                content += String.format("预收款：%s\n", StringUtils.formatAmount(mContract.getPrepay()));
                // The expected prepayment time is added only when the prepayment exceeds 0.0001
                // and the time is non-empty and does not end in "0000". A prepayment of 0.00005,
                // for example, skips the line.
                if (mContract.getPrepay() > 0.0001 && StringUtils.isNotEmpty(mContract.getPrepaytime()) && !mContract.getPrepaytime().endsWith("0000")) {
                    content += String.format("预计收款时间：%s\n", mContract.getPrepaytime());
                }
                // The creator line is added only when a user name exists.
                if (StringUtils.isNotEmpty(creator)) {
                    content += String.format("创建人：%s\n", creator);
                }
                break;
        }

        tv_content.setText(content);
        return content;
    }

    /**
     * 根据合同状态控制作废按钮
     *
     * @param mContract
     */
    public void initAbortButton(Contract mContract) {
        // Disabled colours shared by the ABORT, DELETED and HASFINISHED branches.
        int color_gray = getColor(R.color.grayColor);
        int bg_color = getColor(R.color.btn_disable_bg);
        int text_color = getColor(R.color.btn_disable_text);
        int status = mContract.getStatus();

        switch (ContractStatus.getContractStatus(status)) {
            // ABORT has no break: it greys the plan-edit link, then falls into the
            // DELETED/HASFINISHED branch, which disables btn_abort.
            case ABORT:
                tv_modify_huikuan.setEnabled(false);
                tv_modify_huikuan.setTextColor(color_gray);
                UIHelper.setDrawableLeft(this, tv_modify_huikuan, R.mipmap.compile_grey);
            case DELETED:
            case HASFINISHED:
                btn_abort.setEnabled(false);
                btn_abort.setBackgroundColor(bg_color);
                btn_abort.setTextColor(text_color);
                break;
            default:
                // For any other status, the button is disabled once feeHasFinished reports the fee
                // settled, and enabled with the accent colour otherwise.
                if (mContract.feeHasFinished()) {
                    btn_abort.setEnabled(false);
                    btn_abort.setBackgroundColor(bg_color);
                    btn_abort.setTextColor(text_color);
                } else {
                    btn_abort.setBackgroundColor(Color.parseColor("#fc6d62"));
                    btn_abort.setTextColor(Color.WHITE);
                    btn_abort.setEnabled(true);
                }
                break;
        }
    }

    private void initSignImageView(Contract mContract) {
        int status = mContract.getStatus();
        // Shown first, then hidden again in the default branch for statuses without a stamp.
        iv_over.setVisibility(View.VISIBLE);

        switch (ContractStatus.getContractStatus(status)) {
            case ABORT:
                iv_over.setImageResource(R.mipmap.ys_hetongzhongzhi);
                break;
            case HASFINISHED:
                iv_over.setImageResource(R.mipmap.ys_hetongshouqi);
                break;


            default:
                iv_over.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showDetail(Contract mContract) {
        // Reset before the invoice loop below, so reloading the same contract does not add its
        // invoices twice.
        totalInvoice = 0;
        this.mContract = mContract;
        // A null contract or an empty guid closes the screen instead of rendering partial data.
        if (this.mContract == null || StringUtils.isEmpty(this.mContract.getGuid())) {
            finish();
            return;
        }
        initAbortButton(mContract);
        initSignImageView(mContract);
        // The listener is replaced on each load and reads this.mContract at click time. Fee 1000
        // with 1000 received gives 0, so the click shows a toast asking to add a receivable first.
        btn_record.setOnClickListener(v -> {
            if (ArithUtil.sub(this.mContract.getFee(), this.mContract.getReceivedFee()) > 0) {
                Intent intent = new Intent(activity, ContainerViewActivity.class);
                intent.setAction("ACTION_IN_ACCOUNT");
                Bundle bundle = new Bundle();
                bundle.putString("KEY_CONTRACT_UUID", mContract.getGuid());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtils.toast("请先增加合同待收款");
            }
        });
        tv_date.setTextColor(lightColor);
        tv_desc.setTextColor(lightColor);
        tv_content.setTextColor(lightColor);
        // The title is shortened to 13 characters by optimizeHeaderString.
        tv_title.setText(StringUtils.optimizeHeaderString(mContract.getName(), 13));
        tv_fee.setText(StringUtils.toDecimal2String(mContract.getFee()));
        tv_has_received.setText(StringUtils.toDecimal2String(mContract.getReceivedFee()));
        // Remaining amount, clamped at zero: fee 800 with 850 received shows 0.00, not -50.00.
        double toRecieve = ArithUtil.sub(mContract.getFee(), mContract.getReceivedFee());
        if (toRecieve <= 0) {
            toRecieve = 0;
        }
        tv_toreceive.setText(StringUtils.toDecimal2String(toRecieve));

        View.OnClickListener listener = v -> toEditContract();
        tv_date.setOnClickListener(listener);
        tv_desc.setOnClickListener(listener);
        rl_contract_content.setOnClickListener(listener);
        // Type 0 shows the signing label and date. Types 1 and 2 hide the label and show the range
        // "deal time 至 end time".
        if (mContract.getContractType() == 0) {
            rl_add_toreceive.setVisibility(View.GONE);
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText("合同签订");
            tv_date.setText(mContract.getDealTime());
        } else if (mContract.getContractType() == 1) { //周期性合同
            rl_add_toreceive.setVisibility(View.GONE);
            rl_add_huikuan.setVisibility(View.GONE);
            tv_modify_huikuan.setVisibility(View.GONE);
            tv_desc.setVisibility(View.GONE);
            tv_desc.setText("");
            tv_date.setText(mContract.getDealTime() + " 至 " + mContract.getEndTime());
        } else if (mContract.getContractType() == 2) {
            rl_add_toreceive.setVisibility(View.GONE);
            rl_add_huikuan.setVisibility(View.GONE);
            tv_modify_huikuan.setVisibility(View.GONE);
            // Type 2 shows the text link when a prepayment exists, otherwise the full
            // add-receivable row.
            if (mContract.getPrepay() > 0.0) {
                tv_add_to_receive.setVisibility(View.VISIBLE);
            } else {
                rl_add_toreceive.setVisibility(View.VISIBLE);
            }
            tv_desc.setVisibility(View.GONE);
            tv_desc.setText("");
            tv_date.setText(mContract.getDealTime() + " 至 " + mContract.getEndTime());
        }
        generateContractContent(mContract);
        // Aborted and finished contracts hide both receive rows. Other statuses show the record
        // row and pick btn_record's state from the remaining fee, though initOperationButtons at
        // the end sets it again.
        switch (ContractStatus.getContractStatus(mContract.getStatus())) {
            case ABORT:
            case HASFINISHED:
                iv_over.setVisibility(View.VISIBLE);
                rl_add_toreceive.setVisibility(View.GONE);
                rl_record.setVisibility(View.GONE);
                break;

            default:
                rl_record.setVisibility(View.VISIBLE);
                if (ArithUtil.sub(mContract.getFee(), mContract.getReceivedFee()) <= 0) {
                    setAddReceiverButton(false);
                } else {
                    setAddReceiverButton(true);
                }
        }


        // The remark is appended after generateContractContent has written the summary, so it ends
        // up last.
        if (StringUtils.isNotEmpty(mContract.getRemark())) {
            tv_content.setText(tv_content.getText().toString() + getString(R.string.remark) + mContract.getRemark());
        }
        // Clears the previous load's rows before adding new ones.
        ll_content.removeAllViews();
        List<ContractTimeLine> timeLines = new ArrayList<ContractTimeLine>();
        // Receivables become timeline type 2, dated by their expected time; having any switches
        // the add action from the row to the text link.
        if (mContract.getReceivableList() != null && mContract.getReceivableList().size() > 0) {
            rl_add_toreceive.setVisibility(View.GONE);
            tv_add_to_receive.setVisibility(View.VISIBLE);
            for (Receivable item : mContract.getReceivableList()) {
                ContractTimeLine lineObj = new ContractTimeLine();
                lineObj.setTimelineType(2);
                item.getFileTb(true);
                lineObj.setReceivable(item);
                lineObj.setDealTime(item.getToreceiveTime());
                timeLines.add(lineObj);
            }
        }
        // Each receipt becomes timeline type 4, dated by its receive time.
        if (mContract.getList() != null && mContract.getList().size() > 0) {
            //receiver转对象
            for (Receiver item : mContract.getList()) {
                ContractTimeLine lineObj = new ContractTimeLine();
                lineObj.setTimelineType(4);
                lineObj.setReceiver(item);
                lineObj.setDealTime(item.getReceiveTime());
                timeLines.add(lineObj);
            }
        }
        //发票转对象
        if (mContract.getInvoices() != null && mContract.getInvoices().size() > 0) {
            // Each invoice becomes timeline type 3, dated by its invoice date. Its items' fees add
            // to totalInvoice; an invoice with no items still gets a row but adds nothing.
            for (Invoices item : mContract.getInvoices()) {
                ContractTimeLine lineObj = new ContractTimeLine();
                lineObj.setTimelineType(3);
                lineObj.setInvoices(item);
                lineObj.setDealTime(item.getInvoiceDate());
                timeLines.add(lineObj);
                if (item.getInvoicesItemsList() == null || item.getInvoicesItemsList().size() == 0) {
                    continue;
                }
                for (InvoicesItems inv : item.getInvoicesItemsList()) {
                    totalInvoice += inv.getInvoiceFee();
                }

            }
        }
        //预计回款列表
        if (mContract.getReceiverPlanBeanList() != null && mContract.getReceiverPlanBeanList().size() > 0) {
            tv_date.setTextColor(darkColor);
            tv_desc.setTextColor(darkColor);
            tv_content.setTextColor(darkColor);
            for (ReceiverPlanBean item : mContract.getReceiverPlanBeanList()) {
                if (item.getStatus() == 2) {
                    continue;
                }
                // Each row is inflated without a parent, and its own views are looked up from that
                // row; the local tv_date and similar variables refer to these, not to the header
                // fields.
                View item_detail = getLayoutInflater().inflate(R.layout.item_contract_detail, null);
                ImageView imv_time = (ImageView) item_detail.findViewById(R.id.iv_icon);
                imv_time.setSelected(false);
                TextView line_tv = (TextView) item_detail.findViewById(R.id.tv_line);
                DashedLineView dashedLineView = (DashedLineView) item_detail.findViewById(R.id.dashline);
                dashedLineView.setVisibility(View.GONE);
                line_tv.setVisibility(View.GONE);
                line_tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                TextView tv_date = (TextView) item_detail.findViewById(R.id.tv_date);
                TextView tv_desc = (TextView) item_detail.findViewById(R.id.tv_desc);
                TextView tv_content = (TextView) item_detail.findViewById(R.id.tv_content);
                ImageView iv_photo = (ImageView) item_detail.findViewById(R.id.iv_photo);
                iv_photo.setVisibility(View.GONE);
                ll_content.addView(item_detail);
                showPlanList(item, tv_date, tv_desc, tv_content, dashedLineView, line_tv, item_detail, imv_time);
            }
        }
        // The add-invoice button gets the grey style with filters once invoicing reaches the fee,
        // and the stroke style with filters cleared otherwise.
        if (totalInvoice >= mContract.getFee()) {
            btn_add_invoice.setBackgroundResource(R.drawable.btn_grey_stroke);
            UIHelper.addBgDrawableFilter(btn_add_invoice);
            UIHelper.addDrawableFilter(btn_add_invoice);
        } else {
            btn_add_invoice.setBackgroundResource(R.drawable.btn_green_stroke);
            if (btn_add_invoice.getBackground() != null) {
                btn_add_invoice.getBackground().clearColorFilter();
            }
            UIHelper.clearDrawableFilter(btn_add_invoice);
            btn_add_invoice.setTextColor(getColor(R.color.point_blue));
        }

        tv_invoice_fee.setText("已开票：" + StringUtils.toDecimal2String(totalInvoice));

        // With no timeline items or no plans, the header row is drawn as the active creation step.
        if (timeLines.size() == 0 || mContract.getReceiverPlanBeanList() == null || mContract.getReceiverPlanBeanList().size() == 0) {
            tv_date.setTextColor(darkColor);
            tv_desc.setTextColor(darkColor);
            tv_content.setTextColor(darkColor);
            iv_icon.setImageResource(R.drawable.icon_create);
            iv_icon.setSelected(true);
        }

        if (timeLines.size() > 0) {
            tv_date.setTextColor(darkColor);
            tv_desc.setTextColor(darkColor);
            tv_content.setTextColor(darkColor);
            iv_icon.setImageResource(R.drawable.icon_create);
            iv_icon.setSelected(true);

            // Sorting uses ContractTimeLine.compareTo. index counts positions in this sorted order
            // and is passed to showReceiverList.
            Collections.sort(timeLines, COMPARATOR);
            int index = 0;
            int size = timeLines.size();
            for (ContractTimeLine lineObj : timeLines) {
                View item_detail = getLayoutInflater().inflate(R.layout.item_contract_detail, null);
                ImageView imv_time = (ImageView) item_detail.findViewById(R.id.iv_icon);
                imv_time.setSelected(false);
                TextView line_tv = (TextView) item_detail.findViewById(R.id.tv_line);
                DashedLineView dashedLineView = (DashedLineView) item_detail.findViewById(R.id.dashline);
                dashedLineView.setVisibility(View.GONE);
                line_tv.setVisibility(View.GONE);
                line_tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                TextView tv_date = (TextView) item_detail.findViewById(R.id.tv_date);
                TextView tv_desc = (TextView) item_detail.findViewById(R.id.tv_desc);
                TextView tv_content = (TextView) item_detail.findViewById(R.id.tv_content);
                ImageView iv_photo = (ImageView) item_detail.findViewById(R.id.iv_photo);
                iv_photo.setVisibility(View.GONE);

                switch (lineObj.getTimelineType()) {
                    // Receivable rows are added before they are filled; the photo icon appears
                    // when the attached file has a path.
                    case 2: //待收录入记录
                        line_tv.setVisibility(View.VISIBLE);
                        ll_content.addView(item_detail);
                        Receivable item = lineObj.getReceivable();
                        tv_date.setText(item.getToreceiveTime());
                        if (item.getFileTb() != null && !StringUtils.isEmpty(item.getFileTb().getFilePath())) {
                            iv_photo.setVisibility(View.VISIBLE);
                        }
                        showToReceived(item, tv_date, tv_desc, tv_content, dashedLineView, line_tv, item_detail, imv_time);
                        break;
                    // Invoice rows are added after filling; showInvoices hides the dashed line
                    // again and shows the solid one.
                    case 3://发票记录
                        dashedLineView.setVisibility(View.VISIBLE);
                        Invoices invoices = lineObj.getInvoices();
                        tv_date.setText(invoices.getInvoiceDate());
                        showInvoices(invoices, tv_date, tv_desc, tv_content, dashedLineView, line_tv, item_detail, imv_time);

                        ll_content.addView(item_detail);
                        break;
                    // Receipt rows show the photo icon when the receipt has a file name.
                    case 4://收款记录
                        line_tv.setVisibility(View.VISIBLE);
                        ll_content.addView(item_detail);
                        Receiver receiver = lineObj.getReceiver();
                        if (!StringUtils.isEmpty(receiver.getFileName())) {
                            iv_photo.setVisibility(View.VISIBLE);
                        }
                        showReceiverList(receiver, tv_date, tv_desc, tv_content, dashedLineView, line_tv, item_detail, imv_time, size, index);
                        break;
                }
                index++;
            }
        }

        // Runs after the status switch above, so its role-based setAddReceiverButton call replaces
        // the fee-based choice. loadHuiKuan then triggers the plan callbacks that drive the count
        // text and the pie chart.
        initOperationButtons();
        mPresenter.loadHuiKuan(contractId);
    }

    @Override
    protected void initOperationButtons() {
        super.initOperationButtons();
        User loginUser = AppContext.getInstance().getLoginUser();
        boolean enable = true;
        if (loginUser.getIsAuth() == 1) {
            switch (User.Role.getRole(loginUser.getRoleId())) {
                case MANAGER:
                case EMPLOYEE:
                    if (!AppContext.getInstance().isCreatorCanCheck()) {
                        enable = false;
                    }
                    break;
                case FINCIAL:
                    if (!AppContext.getInstance().isFinanceCanCheck()) {
                        // In the finance case, the button is disabled only when the role id equals
                        // the finance role and the contract's userId, parsed by toInt, differs
                        // from the login user's id.
                        boolean isFinance = loginUser.getRoleId() == TeamMember.TeamRole.ROLE_FINANCE.getValue();
                        if (isFinance) {
                            if (StringUtils.toInt(mContract.getUserId()) != loginUser.getId()) {
                                enable = false;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        setAddReceiverButton(enable);

        // Status rules run last, so aborted or finished contracts end up disabled whatever the
        // role check decided.
        initButtonsByContractStatus();
    }

    private void initButtonsByContractStatus() {
        // ABORT falls through to HASFINISHED, so an aborted contract also loses the modify button,
        // while a finished one keeps it. Other statuses are left unchanged.
        switch (ContractStatus.getContractStatus(mContract.getStatus())) {
            case ABORT:
                setModifyButton(false);
            case HASFINISHED:
                setAddReceiverButton(false);
                tv_add_to_receive.setEnabled(false);
                tv_add_to_receive.setTextColor(Color.LTGRAY);
                break;
        }

    }

    private void setModifyButton(boolean modify) {
        // Returns quietly when the view is not bound.
        if (btn_modify == null) {
            return;
        }
        // Enabled uses the blue stroke and edit icon; disabled uses the grey stroke, grey text and
        // the plain edit icon.
        btn_modify.setEnabled(modify);
        if (modify) {
            btn_modify.setBackgroundResource(R.drawable.btn_blue_stroke);
            btn_modify.setTextColor(getColor(R.color.get_bg));
            UIHelper.clearDrawableFilter(btn_modify);
            UIHelper.setDrawableLeft(getMActivity(), btn_modify, R.mipmap.icon_edit_btn);

        } else {
            btn_modify.setBackgroundResource(R.drawable.btn_grey_stroke);
            btn_modify.setTextColor(getColor(R.color.text_gray));
            UIHelper.clearDrawableFilter(btn_modify);
            UIHelper.setDrawableLeft(getMActivity(), btn_modify, R.mipmap.icon_edit);
        }

    }

    private void setAddReceiverButton(boolean enable) {
        if (btn_record == null) {
            return;
        }
        // The old colour filter is cleared first, so a previous grey state does not carry into the
        // enabled look.
        if (btn_record.getBackground() != null) {
            btn_record.getBackground().clearColorFilter();
        }
        btn_record.setEnabled(enable);
        if (enable) {
            btn_record.setBackgroundResource(R.drawable.btn_yellow_stroke);
            btn_record.setTextColor(getColor(R.color.get_bg));
            UIHelper.clearDrawableFilter(btn_record);
            UIHelper.setDrawableLeft(getMActivity(), btn_record, R.mipmap.btn_record_to);
        } else {
            // The filter calls at the end run after setBackgroundResource and setDrawableLeft, so
            // they act on the drawables that are now in place.
            UIHelper.addDrawableFilter(btn_record);
            btn_record.setTextColor(getColor(R.color.btn_disable_text));
            btn_record.setBackgroundResource(R.drawable.btn_grey_stroke);
            UIHelper.clearDrawableFilter(btn_record);
            UIHelper.setDrawableLeft(getMActivity(), btn_record, R.mipmap.jidao_grey);
            UIHelper.addBgDrawableFilter(btn_record);
            UIHelper.addDrawableFilter(btn_record);
        }
    }

    /**
     * Joins the item numbers with "，", collects distinct dates in first-seen order, sums the fees
     * and counts the items. Items A (d1, 100) and B (d1, 50) give "A，B", "d1", "150.00" and "2张".
     */
    private void showInvoices(Invoices invoices, final TextView tv_date, TextView tv_desc, TextView tv_content, DashedLineView dashLine, TextView newLine, View item_detail, ImageView iv_icon) {
        tv_desc.setText("记开票");
        int text;
        text = getColor(R.color.detail_dark_color);
        tv_date.setTextColor(text);
        tv_content.setTextColor(text);
        iv_icon.setImageResource(R.mipmap.cash);
        newLine.setBackgroundColor(getColor(R.color.line_blue_color));
        dashLine.setVisibility(View.GONE);
        newLine.setVisibility(View.VISIBLE);
        // The solid line's layout params, with height set to 140dp, are also given to the dashed
        // line.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) newLine.getLayoutParams();
        lp.height = DisplayUtil.dip2px(activity, 140);
        dashLine.setLayoutParams(lp);
        String desc = "";
        int total = 0;
        double totalFee = 0;
        List<String> dates = new ArrayList<String>();
        if (invoices.getInvoicesItemsList() != null && invoices.getInvoicesItemsList().size() > 0) {
            total = invoices.getInvoicesItemsList().size();
            for (int i = 0; i < invoices.getInvoicesItemsList().size(); i++) {
                desc += invoices.getInvoicesItemsList().get(i).getInvoiceNumber();
                String date = invoices.getInvoicesItemsList().get(i).getInvoiceDate();
                if (!dates.contains(date)) {
                    dates.add(date);
                }
                totalFee += invoices.getInvoicesItemsList().get(i).getInvoiceFee();

                if (i < invoices.getInvoicesItemsList().size() - 1) {
                    desc += "，";
                }
            }
        }

        StringBuffer sb = new StringBuffer();
        if (dates.size() > 0) {
            for (int i = 0; i < dates.size(); i++) {
                sb.append(dates.get(i));
                if (i < dates.size() - 1) {
                    sb.append("，");
                }
            }
        }

        String format = getResources().getString(R.string.detail_content_invoice);
        String content = String.format(format, desc, sb
                , StringUtils.toDecimal2String(totalFee), invoices.getInvoiceRate() + "%", total + "张");
        tv_content.setText(new StringBuffer().append(content).toString());
        // A tap opens the invoice editor in preview mode with the invoice type, its receivable
        // uuid and its own guid.
        item_detail.setOnClickListener(v -> {
            HaoUiUtil.goEditInvoice(activity, contractId, invoices.getInvoiceType(), "ACTION_DETAIL_PREVIEW", invoices.getToReceivedUUID(), invoices.getGuid());

        });
    }

    /**
     * Shows the added amount, plus a labelled remark line when a remark exists; the line is 85dp
     * tall with a remark and 65dp without.
     */
    private void showToReceived(final Receivable item, TextView tv_date, TextView tv_desc, TextView tv_content, DashedLineView dashLine, TextView line_tv, View item_detail, ImageView iv_icon) {
        tv_desc.setText(R.string.add_contract_receivables);
        StringBuffer content = new StringBuffer();
        int textColor = getColor(R.color.detail_dark_color);

        content.append("增加金额：").append(StringUtils.toDecimal2String(item.getFee()));
        tv_date.setTextColor(textColor);
        tv_content.setTextColor(textColor);
        iv_icon.setImageResource(R.mipmap.cash);
        line_tv.setBackgroundColor(getColor(R.color.line_blue_color));
        dashLine.setVisibility(View.GONE);
        line_tv.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) line_tv.getLayoutParams();

        if (StringUtils.isNotEmpty(item.getRemark())) {
            String s = "";
            if (StringUtils.isNotEmpty("款项说明")) {
                s += "款项说明";
                s += "：";
            }
            s += item.getRemark();
            content.append("\n");
            content.append(s);

            lp.height = DisplayUtil.dip2px(activity, 85);

        } else {
            lp.height = DisplayUtil.dip2px(activity, 65);
        }
        dashLine.setLayoutParams(lp);
        tv_content.setText(content.toString());
        // A tap opens the receivable preview with the receivable guid and the contract id.
        item_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_UUID", item.getGuid());
                bundle.putString("KEY_CONTRACT_UUID", contractId);
                UIHelper.startActivity(getMActivity(), PreviewReceivableDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Overdue plans show the overdue fee with the overdue colour and countdown icon. Otherwise the
     * status chooses the text: status 1 shows money minus received (1000 - 300 gives 700.00),
     * status 2 shows the full money, and status 98 shows the remainder struck through. Other
     * statuses add no amount.
     */
    private void showPlanList(ReceiverPlanBean item, TextView tv_date, TextView tv_desc, TextView tv_content, DashedLineView dashLine, TextView newLine, View item_detail, ImageView iv_icon) {
        if (mContract != null && mContract.getContractCycle() != null) {
            mContract.getContractCycle().getCycleType();
        }
        StringBuffer content = new StringBuffer();
        final int text = getColor(R.color.detail_dark_color);
        dashLine.setVisibility(View.VISIBLE);
        newLine.setVisibility(View.GONE);
        tv_date.setText(item.getDate());
        tv_desc.setText("");
        if (item.isOutOfDate()) {
            content.append("逾  期  款：" + StringUtils.toDecimal2String(item.getOutDateFee()));
            tv_date.setTextColor(Color.parseColor("#eb6877"));
            tv_content.setTextColor(Color.parseColor("#eb6877"));
            iv_icon.setImageResource(R.mipmap.countdownred);
            newLine.setBackgroundResource(R.drawable.bg_dash_line);
            dashLine.setmColor(Color.parseColor("#eb6877"));
        } else {
            switch (item.getStatus()) {
                case 1:
                    content.append("预计回款：" + StringUtils.toDecimal2String(ArithUtil.sub(item.getMoney(), item.getFeeReceived())));
                    tv_date.setTextColor(Color.parseColor("#999999"));
                    tv_content.setTextColor(Color.parseColor("#999999"));
                    break;
                case 2:
                    content.append("回款计划完成：" + StringUtils.toDecimal2String(item.getMoney()));
                    tv_date.setTextColor(text);
                    tv_content.setTextColor(text);
                    break;
                case 98:
                    content.append("预计回款：" + StringUtils.toDecimal2String(ArithUtil.sub(item.getMoney(), item.getFeeReceived())));
                    tv_date.setTextColor(Color.parseColor("#999999"));
                    tv_content.setTextColor(Color.parseColor("#999999"));
                    tv_date.setPaintFlags(tv_date.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_content.setPaintFlags(tv_content.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
            }

            iv_icon.setImageResource(R.mipmap.countdown);
            dashLine.setmColor(Color.parseColor("#999999"));
        }

        // Only type 0 and 2 contracts label the remark; type 1 appends the bare remark on a new
        // line. The line is 85dp tall with a remark and 65dp without.
        String label = "";
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) newLine.getLayoutParams();
        if (StringUtils.isNotEmpty(item.getRemark())) {
            if (mContract.getContractType() == 0 || mContract.getContractType() == 2) {
                label = "备        注";
            }

            if (StringUtils.isNotEmpty(label)) {
                label += "：";
            }
            content.append("\n");
            content.append(label).append(item.getRemark());
            lp.height = DisplayUtil.dip2px(activity, 85);

        } else {
            lp.height = DisplayUtil.dip2px(activity, 65);
        }
        dashLine.setLayoutParams(lp);
        tv_content.setText(content.toString());
    }

    /**
     * Builds "way and amount" from item_detail_content, then adds the receipt number and remark
     * lines when present; the line is 105dp tall with a remark and 85dp without.
     */
    private void showReceiverList(Receiver item, TextView tv_date, TextView tv_desc, TextView tv_content, DashedLineView dashLine, TextView line_tv, View item_detail, ImageView imv_time, int size, int index) {
        int text;
        imv_time.setImageResource(R.mipmap.cash);
        text = getColor(R.color.detail_dark_color);
        tv_date.setTextColor(text);
        tv_content.setTextColor(text);
        line_tv.setBackgroundColor(getColor(R.color.line_blue_color));
        dashLine.setVisibility(View.GONE);
        line_tv.setVisibility(View.VISIBLE);
        tv_date.setText(item.getReceiveTime());
        tv_desc.setText("到账一笔应收款");
        StringBuffer content = new StringBuffer();

        String wayName = "";
        // A missing receive way gives an empty name instead of failing.
        if (item.getReceiveWay() == null) {
            wayName = "";
        } else {
            wayName = item.getReceiveWay().getName();
        }


        String format = getResources().getString(R.string.item_detail_content);
        content.append(String.format(format, wayName, StringUtils.toDecimal2String(item.getFee())));
        if (StringUtils.isNotEmpty(item.getReceiveNumber())) {
            content.append("\n单  据  号：").append(item.getReceiveNumber());
        }


        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) line_tv.getLayoutParams();
        if (StringUtils.isNotEmpty(item.getExtra())) {
            content.append("\n备        注：").append(item.getExtra());

            lp.height = DisplayUtil.dip2px(activity, 105);

        } else {
            lp.height = DisplayUtil.dip2px(activity, 85);
        }
        line_tv.setLayoutParams(lp);

        tv_content.setText(content.toString());
        // For a finished contract, the row at sorted position 0 says payments are complete and the
        // contract settled. index counts all timeline rows, so this applies only when a receipt
        // sorts first.
        if (mContract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
            if (index == 0) {
                tv_desc.setText("回款完成，合同收讫");
            }
        }
        item_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goReceiverDetailActivity(item);
            }
        });

    }

    private void goReceiverDetailActivity(Receiver item) {
        Intent intent = new Intent(getMActivity(), ReceiverDetailActivity.class);
        // The contract name is copied onto the receiver before it is passed under "DATA_RECEIVER".
        item.setContractName(mContract.getName());
        intent.putExtra("DATA_RECEIVER", item);
        startActivity(intent);
    }

    /**
     * No empty state is drawn; the screen keeps whatever is already shown.
     */
    @Override
    public void showEmpty() {
    }

    /**
     * The presenter comes from Dagger injection, so this callback has nothing to store.
     */
    @Override
    public void setPresenter(ContractsDetailContract.Presenter presenter) {
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * The status argument is shown as the number of plans, as in "当前有3笔回款计划". Type 2 contracts
     * show a fixed label instead, and the add-plan row is hidden in every case.
     */
    @Override
    public void showHuikuanList(List<ReceiverPlanBean> receiverPlanBeans, int status) {
        if (mContract == null) {
            return;
        }
        if (mContract.getContractType() == 2) {
            tv_count_str.setText("款项情况");
        } else {
            tv_count_str.setText("当前有" + status + "笔回款计划");
        }
        rl_add_huikuan.setVisibility(View.GONE);

    }

    @Override
    public void initTopMore(int noticeType) {
        // Stored for the next time the popup opens; a popup already on screen is not updated.
        this.noticeType = noticeType;
    }

    @Override
    public void showPieChart(List<ReceiverPlanBean> receiverPlanBeanList) {
        // The pie is hidden first and stays hidden for a missing or finished contract.
        ll_pie.setVisibility(View.GONE);
        if (mContract == null) {
            return;
        }
        if (mContract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
            ll_pie.setVisibility(View.GONE);
        } else {
            setPieChartData(receiverPlanBeanList);
        }
    }

    /**
     * Shows the add-plan row and pie area only for unfinished type 0 contracts whose userId text
     * equals the login id, e.g. "42" against id 42. Every other case hides the row.
     */
    @Override
    public void showEmptyHuiKuan() {
        User loginUser = AppContext.getInstance().getLoginUser();
        ll_charts.setVisibility(View.GONE);
        rl_add_huikuan.setVisibility(View.GONE);
        if (mContract == null) {
            return;
        }

        if (mContract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
            rl_add_huikuan.setVisibility(View.GONE);
        } else {

            if (mContract.getContractType() == 0) {
                ll_charts.setVisibility(View.GONE);

                if (mContract.getUserId().equals(loginUser.getId() + "")) {
                    ll_pie.setVisibility(View.VISIBLE);
                    rl_add_huikuan.setVisibility(View.VISIBLE);
                } else {
                    rl_add_huikuan.setVisibility(View.GONE);
                    ll_pie.setVisibility(View.GONE);
                }

            } else {
                rl_add_huikuan.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Only the value 2 reveals the add-receivable row; other values leave its visibility as it
     * was.
     */
    @Override
    public void showAddContractReceive(int add) {
        if (2 == add) {
            rl_add_toreceive.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void startProgress(String... msgs) {
        showProgress();
    }

    @Override
    public void stopProgress() {
        dismissProgress();
    }

    /**
     * The chart draws raw amounts, not percentages, in a ring with a 30% hole, 25-unit margins,
     * rotation allowed, and no legend or description.
     */
    private void showPile() {
        pieChart.setExtraOffsets(25.f, 25.f, 25.f, 25.f);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleRadius(30);
        pieChart.setHoleRadius(30);
        Legend lengend = pieChart.getLegend();
        lengend.setDrawInside(false);
        lengend.setEnabled(false);
    }

    /**
     * Builds one slice per plan that has a positive amount. The colours and entries lists grow
     * together, so slice i gets colour i.
     */
    private void setPieChartData(List<ReceiverPlanBean> receiverPlanBeanList) {
        int count = receiverPlanBeanList.size();
        ll_pie.setVisibility(View.VISIBLE);
        ll_charts.setVisibility(View.VISIBLE);
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int index = 0; index < count; index++) {
            ReceiverPlanBean item = receiverPlanBeanList.get(index);
            String desc = StringUtils.toString(item.getRemark());
            if (StringUtils.isNotEmpty(desc)) {
                // Each label prefix is four characters plus a full-width colon, so substring(5)
                // keeps only the text after it.
                if (desc.startsWith("月度回款：")) {
                    desc = desc.substring(5);
                } else if (desc.startsWith("季度回款：")) {
                    desc = desc.substring(5);
                } else if (desc.startsWith("半年回款：")) {
                    desc = desc.substring(5);
                } else if (desc.startsWith("年度回款：")) {
                    desc = desc.substring(5);
                }
            }
            // Type 9 plans use their full money, a fixed colour and marker 2; type 10 plans use
            // the "已到账" label and marker 1.
            if (item.getType() == 9) {
                //函数传入参数2为数据绘制标记
                if (item.getMoney() > 0.0) {
                    colors.add(Color.parseColor("#19baa9"));
                    entries.add(new PieEntry((float) item.getMoney(), StringUtils.toString(item.getDate()), desc
                            //自定义内容extra Object
                            , StringUtils.toDecimal2String(item.getMoney()), 2));
                }

            } else if (item.getType() == 10) {
                //函数传入参数1为数据绘制标记
                if (item.getMoney() > 0.0) {
                    colors.add(Color.parseColor("#f89d44"));
                    entries.add(new PieEntry((float) item.getMoney(), StringUtils.toString(item.getDate()), "已到账"
                            //自定义內容
                            , StringUtils.toDecimal2String(item.getMoney()), 1));
                }

            } else {
                // Other plans show money minus received, e.g. 1000 - 400 gives a 600 slice
                // labelled "600.00", with marker 3.
                if (ArithUtil.sub(item.getMoney(), item.getFeeReceived()) > 0.0) {
                    // index is the position in the whole list, so plans without a slice still use
                    // up a palette slot; past the palette's end, pickColor supplies a colour.
                    if (index >= ChartUtils.COLORS.length) {
                        colors.add(ChartUtils.pickColor());
                    } else {
                        colors.add(ChartUtils.COLORS[index]);
                    }
                    // Type 2 contracts fill an empty label with "待收款".
                    if (mContract != null && mContract.getContractType() == 2 && StringUtils.isEmpty(desc)) {
                        desc = "待收款";
                    }
                    entries.add(new PieEntry((float) ArithUtil.sub(item.getMoney(), item.getFeeReceived()), StringUtils.toString(item.getDate()), desc
                            //自定義內容
                            , StringUtils.toDecimal2String(ArithUtil.sub(item.getMoney(), item.getFeeReceived())), 3));
                }

            }

        }


        // The value text sits outside the slices on two-part leader lines, and a tapped slice
        // moves out by 7.
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(0f);//每一块饼状图的间隔
        dataSet.setSelectionShift(7f);//点击时候放大比例
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(115f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(2f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//数值显示在图表外部
        dataSet.setDrawValues(false);

        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new OutSideTextFormatter());
        pieData.setValueTextSize(11f);//饼状图文字大小
        pieData.setValueTextColor(Color.parseColor("#444546"));//饼状图文字颜色
        pieChart.setData(pieData);
        // Clears any highlight left from the previous data before redrawing.
        pieChart.highlightValues(null);
        dataSet.setDrawValues(true);

        pieChart.invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released when the activity ends.
        mPresenter.destroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module wrapping this view and injects mPresenter into this
        // activity.
        DaggerContractDetailComponent.builder()
                .appComponent(appComponent)
                .contractDetailModule(new ContractDetailModule(this))
                .build()
                .inject(this);
    }

    /**
     * Nothing loads here; loading runs in onResume through refreshData.
     */
    @Override
    protected void initData() {

    }


    /**
     * Order comes entirely from ContractTimeLine.compareTo.
     */
    private static final Comparator<ContractTimeLine> COMPARATOR = (o1, o2) -> o1.compareTo(o2);

    /**
     * scrollview的滑动监听
     */
    private class TouchListenerImpl implements View.OnTouchListener {

        /**
         * On move events, logs when the view is at the top (scrollY 0) or at the bottom, where
         * scrollY plus its height equals the child's measured height: 1200 + 800 with a 2000 child
         * counts as the bottom. Returning false leaves scrolling to the ScrollView.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                int scrollY = v.getScrollY();  //变量 scrollY 表示滚动的距离
                int scrollViewHeight = v.getHeight();  // 变量 scrollViewHeight 表示 scrollView 的长度
                int scrollViewMeasuredHeight = mScrollView.getChildAt(0).getMeasuredHeight(); // 变量 scrollViewMeasuredHeight 表示 mScrollView 的实际长度

                if (scrollY == 0) {
                    System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                }

                if ((scrollY + scrollViewHeight) == scrollViewMeasuredHeight) {
                    System.out.println("滑动到了底部 scrollY=" + scrollY);
                    System.out.println("滑动到了底部 height=" + scrollViewHeight);
                    System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);

                }
            }
            return false;
        }
    }
}
