/*
 * Shows the photo attachments and invoices of a single contract (DATA_TYPE 1) or pact (DATA_TYPE
 * 2), identified by the DATA_ID extra. The activity acts as the MVP view: Dagger injects the
 * presenter, initView reads the extras and picks one of two swipe adapters, initData requests the
 * record and its attachments, and the presenter answers through the show* callbacks. A radio group
 * switches between an image grid and the invoice list, and onResume reloads whichever tab is
 * checked. Invoice deletion goes through a confirm dialog and the presenter, and deleteSuccess
 * then syncs and reloads the list.
 */
package com.sylatia.revenue.ui.contracts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.AttachmentsAdapter;
import com.sylatia.revenue.adapter.InvoicesAdapter;
import com.sylatia.revenue.adapter.InvoicesPaysAdapter;
import com.sylatia.revenue.config.BaseEventClass;
import com.sylatia.revenue.config.ContractEvent;
import com.sylatia.revenue.config.PactDetailEvent;
import com.sylatia.revenue.contract.ipv.AttachmentsContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerAttachmentsComponent;
import com.sylatia.revenue.dagger.module.AttachmentsModule;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.newpay.EditPayActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.decoration.DividerItemDecoration;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class AttachmentsActivity extends MvpAppBaseActivity<AttachmentsContract.Presenter> implements AttachmentsContract.View {

    /**
     * 1 selects contract invoices and 2 selects pact invoices; the default 0 leaves the recycler
     * with no adapter and the back event with no class.
     */
    private int mType;
    private String contractOrPactUUID;

    /**
     * The inner adapters read items from these two lists by position, so they are refilled in
     * place and never replaced.
     */
    private List<Invoices> mDatas = new ArrayList<>();
    private List<InvoicePact> mDatasPays = new ArrayList<>();

    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_text)
    TextView tv_text;

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private SwipeDelMenuAdapter invoicesAdapter;
    private SwipeDelMenuAdapterPays swipeDelMenuAdapterPays;

    @BindView(R.id.rgp_manage)
    RadioGroup rgp_manage;
    @BindView(R.id.rdo_contract)
    RadioButton rdo_contract;
    @BindView(R.id.rdo_invoice)
    RadioButton rdo_invoice;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_line2)
    TextView tv_line2;

    @BindView(R.id.mGridView)
    GridView mGridView;
    /**
     * Half the screen width; only used to pick which underline startTranslationX shows.
     */
    private int itemWidth;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Passes this activity to AttachmentsModule as the view and injects the presenter before
        // any load call uses it.
        DaggerAttachmentsComponent.builder().appComponent(appComponent)
                .attachmentsModule(new AttachmentsModule(this)).build().inject(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_attachments);
        initHeader("合同附件");
        // Must follow setContentView, because binding looks up the views in the layout it
        // inflates.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            contractOrPactUUID = getIntent().getStringExtra("DATA_ID");
            mType = getIntent().getIntExtra("DATA_TYPE", 0);
        }
        // For example, a 1080 px wide screen gives 540.
        itemWidth = AppContext.screenWidth / 2;
        ll_empty.setVisibility(View.GONE);
        mRecycler.setLayoutManager(new LinearLayoutManager(getMActivity()));
        mRecycler.addItemDecoration(new DividerItemDecoration(getMActivity(), DividerItemDecoration.VERTICAL, getResources().getDrawable(R.drawable.divider_bg)));
        // Both adapters are created up front, but only the one matching mType is attached below.
        invoicesAdapter = new SwipeDelMenuAdapter(getMActivity(), mDatas);
        swipeDelMenuAdapterPays = new SwipeDelMenuAdapterPays(getMActivity(), mDatasPays);
        // 1: contract invoices, 2: pact invoices
        if (mType == 1)
            mRecycler.setAdapter(invoicesAdapter);
        else if (mType == 2)
            mRecycler.setAdapter(swipeDelMenuAdapterPays);
    }

    @Override
    public void onClickBack() {
        super.onClickBack();
        hideSoftInput();
        Class eventClass = null;
        if (mType == 1) {
            eventClass = ContractEvent.class;
        } else if (mType == 2) {
            eventClass = PactDetailEvent.class;
        }
        // With any mType other than 1 or 2, eventClass stays null and the refresh message carries
        // no target class.
        sendMessage(BaseEventClass.MessageType.MSG_REFRESH_DATA, eventClass);
        finish();
    }

    @Override
    public void initClickBack() {
        // Replaces the base handler so the header back button goes through this onClickBack and
        // posts the refresh event.
        ivbtn_left = (Button) findViewById(R.id.ivbtn_left);
        if (ivbtn_left == null) {
            return;
        }
        ivbtn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack();
            }
        });
    }

    @Override
    protected void addEvent() {
        // Fires only on later checked changes; the first content shown comes from initData, not
        // from this listener.
        rgp_manage.setOnCheckedChangeListener((radioGroup, i) -> {
            int select_color = ContextCompat.getColor(getMActivity(), com.sylatia.haoxilib.R.color.app_color);
            int normal_color = ContextCompat.getColor(getMActivity(), com.sylatia.haoxilib.R.color.text_color3);
            // Contract tab shows the attachment grid; ll_empty is left as is until showAttachments
            // or showEmpty updates it.
            if (i == R.id.rdo_contract) {
                mGridView.setVisibility(View.VISIBLE);
                mRecycler.setVisibility(View.GONE);
                rdo_contract.setTextColor(select_color);
                rdo_invoice.setTextColor(normal_color);
                startTranslationX(0);
                mPresenter.loadAttachments(contractOrPactUUID);
            } else if (i == R.id.rdo_invoice) {
                ll_empty.setVisibility(View.GONE);
                mGridView.setVisibility(View.GONE);
                mRecycler.setVisibility(View.VISIBLE);
                rdo_contract.setTextColor(normal_color);
                rdo_invoice.setTextColor(select_color);
                // The offset only has to be non-zero. With a 540 px itemWidth and a density of 3,
                // it is 540 - 45 = 495, which shows tv_line2.
                startTranslationX(itemWidth - DisplayUtil.dip2px(activity, 15));
                showInvoicesData();
            }
        });
    }

    /**
     * When the UUID is empty, no request is made and the list keeps its previous rows.
     */
    private void showInvoicesData() {
        if (StringUtils.isNotEmpty(contractOrPactUUID)) {
            mPresenter.loadInvoices(contractOrPactUUID, mType);
        }
    }

    /**
     * No animation takes place: zero shows the first underline and any other value shows the
     * second.
     */
    private void startTranslationX(float f) {
        if (f == 0) {
            tv_line.setVisibility(View.VISIBLE);
            tv_line2.setVisibility(View.INVISIBLE);
        } else {
            tv_line.setVisibility(View.INVISIBLE);
            tv_line2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            if (StringUtils.isNotEmpty(contractOrPactUUID)) {
                // Loads the header record and the attachment grid; the invoice list waits until
                // its tab is chosen.
                mPresenter.loadContract(contractOrPactUUID, mType);
                mPresenter.loadAttachments(contractOrPactUUID);
            }
        }
    }

    @Override
    public void showContract(Contract contract) {
        // Replaces the initial title with a photo prefix plus the record name, once the presenter
        // has loaded it.
        initHeader("照片 - " + contract.getName());
    }

    @Override
    public void showPact(Pact pact) {
        initHeader("照片 - " + pact.getName());
    }

    @Override
    public void showAttachments(List<FileRelationships> fileRelationshipss) {
        ll_empty.setVisibility(View.GONE);
        // Each call builds a fresh adapter, so the grid always reflects only the latest list.
        AttachmentsAdapter adapter = new AttachmentsAdapter(this, 3, 10, 10);
        adapter.setDatas(fileRelationshipss);
        mGridView.setAdapter(adapter);

        // Maps the tapped grid position to an index in the list of usable file paths. Entries with
        // no file entity or an empty path are skipped, so the index counts the valid paths before
        // the tap. For example, with [no file, B, C] and position 2, datas holds B when i reaches
        // 2, so current is 1, which is C. If the tapped entry has no path, the pager opens at the
        // next valid one.
        mGridView.setOnItemClickListener((adapterView, view, position, id) -> {
            ArrayList<String> datas = new ArrayList<>();
            int current = 0;
            for (int i = 0; i < fileRelationshipss.size(); i++) {
                if (i == position) {
                    current = datas.size();
                }
                FileRelationships fileRelationships = fileRelationshipss.get(i);
                FileEntity fileEntity = fileRelationships.getFileEntity();
                if (fileEntity == null){
                    continue;
                }
                String filePath = fileEntity.getFilePath();
                if (StringUtils.isEmpty(filePath)){
                    continue;
                }
                datas.add(filePath);
            }
            ImageUtil.openImagePagerActivity(getMActivity(), datas, current);
        });
    }

    @Override
    public void showInvoices(List<Invoices> invoicesList) {
        ll_empty.setVisibility(View.GONE);
        // Refilled in place, so the adapter's position lookup into mDatas stays in step with what
        // it renders.
        mDatas.clear();
        mDatas.addAll(invoicesList);
        invoicesAdapter.setDatas(mDatas);
        invoicesAdapter.notifyDataSetChanged();
    }

    @Override
    public void showInvoicesPays(List<InvoicePact> invoicesList) {
        ll_empty.setVisibility(View.GONE);
        mDatasPays.clear();
        mDatasPays.addAll(invoicesList);
        swipeDelMenuAdapterPays.setDatas(mDatasPays);
        swipeDelMenuAdapterPays.notifyDataSetChanged();
    }

    @Override
    public void showEmptyInvoices() {
        ll_empty.setVisibility(View.VISIBLE);
        iv_empty.setImageResource(R.mipmap.no_data);
        SpannableString str = new SpannableString("当前没有发票照片\n点击『记发票』可添加哦");
        // Offsets 12 to 16 are fixed to this exact text, after the newline and the opening
        // bracket, and must be recomputed if the wording changes.
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7f7f")), 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Opens the add-invoice screen for the current record, using mType as
                            // the invoice type and passing empty extra arguments.
                            HaoUiUtil.goEditInvoice(activity, contractOrPactUUID, mType, "ACTION_DO", "", "");
                        }
                    }, 12, 16,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_text.setText(str);
        tv_text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showEmpty() {
        ll_empty.setVisibility(View.VISIBLE);
        iv_empty.setImageResource(R.mipmap.no_data);
        String mStr = "当前没有合同照片\n请返回或点击『修改合同』完善";
        if (mType == 2) {
            mStr = "当前没有应付单照片\n请返回或点击『修改应付单』完善";
        }
        SpannableString str = new SpannableString(mStr);
        // Counted from the end, since the two messages differ in length. The contract text has 23
        // characters, which gives 15 to 21, covering the bracketed edit label.
        int start = mStr.length()-8;
        int end = mStr.length()-2;
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7f7f")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Only type 2 opens the pact editor; every other type, including 0,
                            // opens the contract editor.
                            if (mType == 2) {
                                Intent intent = new Intent(activity, EditPayActivity.class);
                                intent.setAction("ACTION_EDIT");
                                intent.putExtra("DATA_ID", contractOrPactUUID);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, EditContractActivity.class);
                                intent.setAction("ACTION_EDIT");
                                intent.putExtra("DATA_ID", contractOrPactUUID);
                                startActivity(intent);
                            }
                        }
                    },start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_text.setText(str);
        tv_text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.toast("删除成功");
        // Starts a sync so the deletion propagates, then re-queries the invoice list so the
        // deleted row disappears.
        AppContext.getInstance().startSync();
        showInvoicesData();
    }

    @Override
    public void showFail(String error) {
        ToastUtils.toast(error);
    }

    /**
     * Intentionally empty, so presenter progress calls show nothing on this screen.
     */
    @Override
    public void startProgress(String... msg) {
    }

    @Override
    public void stopProgress() {
    }

    /**
     * The presenter comes from Dagger injection, so this callback ignores the value it is given.
     */
    @Override
    public void setPresenter(AttachmentsContract.Presenter presenter) {

    }

    /**
     * Contract-invoice rows with a swipe menu offering detail and delete, plus a row tap that
     * opens the preview.
     */
    private class SwipeDelMenuAdapter extends InvoicesAdapter {

        public SwipeDelMenuAdapter(Context context, List<Invoices> list) {
            super(context, list);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mInflater.inflate(R.layout.layout_invoices_swipe, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // The item is taken from the outer mDatas, not from the adapter's own storage, so the
            // two must describe the same rows.
            final Invoices item = AttachmentsActivity.this.mDatas.get(position);

            //编辑
            holder.itemView.findViewById(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏菜单
                    ((SwipeMenuLayout) holder.itemView).quickClose();
                    startToEdit(item);
                }
            });
            //删除
            holder.itemView.findViewById(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // Deletion happens only after confirmation; cancelling just closes the swipe
                    // menu.
                    UIHelper.showConfirm(getMActivity(), "是否确定删除该发票？", new UIHelper.onSureClickListener() {

                                @Override
                                public void onSureClick() {
                                    //隐藏菜单
                                    ((SwipeMenuLayout) holder.itemView).quickClose();
                                    // CONTRACT_INVOICE tells the presenter which kind of invoice
                                    // the guid belongs to.
                                    mPresenter.deleteInvoices(item.getGuid(), AttachmentsContract.Presenter.AttachmentType.CONTRACT_INVOICE);
                                }
                            }).
                            setNegativeButton(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    //隐藏菜单
                                    ((SwipeMenuLayout) holder.itemView).quickClose();
                                }
                            });
                }
            });
            //其他正常项目
            holder.itemView.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startToEdit(item);
                }
            });

        }

        /**
         * Uses the item's own contract UUID and invoice type, not the activity's, to open a
         * read-only preview.
         */
        public void startToEdit(Invoices item) {
            HaoUiUtil.goEditInvoice(activity, item.getContractUUID(), item.getInvoiceType(),
                    "ACTION_DETAIL_PREVIEW", "", item.getGuid());

        }

    }

    /**
     * Pact counterpart of SwipeDelMenuAdapter, reading from mDatasPays and deleting as
     * PACT_INVOICE.
     */
    private class SwipeDelMenuAdapterPays extends InvoicesPaysAdapter {

        public SwipeDelMenuAdapterPays(Context context, List<InvoicePact> list) {
            super(context, list);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mInflater.inflate(R.layout.layout_invoices_swipe, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            final InvoicePact item = AttachmentsActivity.this.mDatasPays.get(position);

            //编辑
            holder.itemView.findViewById(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏菜单
                    ((SwipeMenuLayout) holder.itemView).quickClose();
                    startToEdit(item);
                }
            });
            //删除
            holder.itemView.findViewById(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    UIHelper.showConfirm(getMActivity(), "是否确定删除该发票？", new UIHelper.onSureClickListener() {

                                @Override
                                public void onSureClick() {
                                    //隐藏菜单
                                    ((SwipeMenuLayout) holder.itemView).quickClose();
                                    mPresenter.deleteInvoices(item.getGuid(), AttachmentsContract.Presenter.AttachmentType.PACT_INVOICE);
                                }
                            }).
                            setNegativeButton(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    //隐藏菜单
                                    ((SwipeMenuLayout) holder.itemView).quickClose();
                                }
                            });
                }
            });
            //其他正常项目
            holder.itemView.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startToEdit(item);
                }
            });

        }

        public void startToEdit(InvoicePact item) {
            // Pact invoices open through a different editor helper with the same preview action.
            HaoUiUtil.openEditInvoicePaysActivity(activity, item.getContractUUID(), item.getInvoiceType(),
                    "ACTION_DETAIL_PREVIEW", "", item.getGuid());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Reloads the visible tab when returning, for example from an edit screen, so changes
            // made there appear.
            if (rdo_contract.isChecked()) {
                if (StringUtils.isNotEmpty(contractOrPactUUID)) {
                    mPresenter.loadAttachments(contractOrPactUUID);
                }
            }else if(rdo_invoice.isChecked()){
                showInvoicesData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy to let the presenter release its work tied to this view.
        mPresenter.destroy();
    }
}
