/*
 * Shows one Receiver's contract name, fee, time, number, method, remark and photo, and offers an
 * edit action. initView sets the layout, binds views, builds the header and reads the receiver
 * from the "DATA_RECEIVER" extra. onResume and update events then render it through loadData and
 * showPhoto. mReceiver is the shared state: update events replace it, loadData closes the screen
 * when it is null, and a ReceiverDetailEvent carrying any other message code also closes the
 * screen.
 */
package com.sylatia.revenue.ui.contracts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.ReceiverDetailEvent;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

public class ReceiverDetailActivity extends AppBaseActivity {

    /**
     * Assigned by ReceiverDetailActivity_ViewBinding, so these fields must stay non-private.
     */
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    /**
     * Receiver currently shown; it comes from the intent in initView and is replaced by update
     * events.
     */
    private Receiver mReceiver;

    @Subscribe
    public void onEventMainThread(ReceiverDetailEvent event) {

        if (event == null) {
            return;
        }

        Message msg = event.getMessage();

        // Any message code other than MSG_WHAT_RECEIVER_UPDATE closes the screen rather than
        // refreshing it.
        if (msg.what != IntentConfig.MSG_WHAT_RECEIVER_UPDATE) {
            finish();
            return;
        }

        // A null obj leaves mReceiver null, so loadData then shows a toast and finishes.
        mReceiver = (Receiver) msg.obj;
        loadData();
    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {

        setContentView(R.layout.activity_receiver_detail);
        // Binding must follow setContentView, because the binding searches the decor view for the
        // layout's views.
        ButterKnife.bind(this);
        super.initView();

        //header
        initHeader("到账详情", R.string.btn_edit, v -> {

            // Edit flow: a missing contract only shows a toast; a contract whose status equals
            // HASFINISHED's value asks for confirmation first; any other status opens the editor
            // directly.
            Contract contract = mReceiver.getContract();

            if (contract == null) {
                ToastUtils.toast("数据异常");
                return;
            }

            if (contract.getStatus() == ContractStatus.HASFINISHED.getValue()) {

                // The prompt embeds the contract's over time, so the user sees when the contract
                // was finished.
                String msg = "该合同已于" + contract.getOverTime() + "完成收讫，\n请确认是否要进行修改？";
                UIHelper.showConfirm(activity, msg, new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {

                        goEditReceiver();
                    }
                });

            } else {
                goEditReceiver();
            }

        });

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // If the intent is null or has no such extra, mReceiver stays null and the loadData in
        // onResume closes the screen.
        mReceiver = (Receiver) intent.getSerializableExtra("DATA_RECEIVER");

    }

    /**
     * 预览大图
     */
    @OnClick(R.id.iv_photo)
    public void clickIVPhoto() {

        // Without a receiver there is nothing to preview, so only a toast is shown.
        if (mReceiver == null) {
            ToastUtils.toast(getString(R.string.data_exception));
            return;
        }
        ImageUtil.previewLargeImage(activity, mReceiver.getFileRelationships());
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Renders on every resume, so the screen shows whatever mReceiver holds then, including a
        // receiver set by an update event.
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {

        // The return stops the view lookups below from reading a null receiver after finish has
        // been requested.
        if (mReceiver == null) {
            ToastUtils.toast("数据异常，请重试！");
            finish();
            return;
        }

        // These text views are looked up on every call instead of being bound fields.
        TextView tv_remark = (TextView) findViewById(R.id.tv_remark);
        TextView tv_billNumber = (TextView) findViewById(R.id.tv_billNumber);
        TextView tv_method = (TextView) findViewById(R.id.tv_method);
        TextView tv_time = (TextView) findViewById(R.id.tv_time);
        TextView tv_receivedFee = (TextView) findViewById(R.id.tv_receivedFee);
        TextView tv_contract_name = (TextView) findViewById(R.id.tv_contract_name);

        tv_contract_name.setText(StringUtils.getEmptyDefault(mReceiver.getContractName()));
        // The fee is formatted as an amount, while the text fields go through getEmptyDefault.
        tv_receivedFee.setText(StringUtils.formatAmount(mReceiver.getFee()));
        tv_time.setText(StringUtils.getEmptyDefault(mReceiver.getReceiveTime()));
        tv_billNumber.setText(StringUtils.getEmptyDefault(mReceiver.getReceiveNumber()));
        // The stored way code is turned into a display name by ReceiveWays before it is shown.
        tv_method.setText(StringUtils.getEmptyDefault(ReceiveWays.getPayMethodName(mReceiver.getReceivedWay())));
        tv_remark.setText(StringUtils.getEmptyDefault(mReceiver.getExtra()));

        //加载图片
        showPhoto();
    }

    private void showEmptyPhoto() {
        iv_photo.setImageResource(R.mipmap.img_no_image);
        iv_photo.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * 显示图片
     */
    private void showPhoto() {
        // Hides the spinner and shows the placeholder first, so a receiver with no file name keeps
        // the placeholder image.
        mProgressBar.setVisibility(View.GONE);

        showEmptyPhoto();
        if (mReceiver == null) {
            return;
        }

        String fileName;

        // The file name comes from the first source that has one: the receiver's own name, then
        // fileEntity, then fileRelationships. Example: an empty own name with a non-null
        // fileEntity uses fileEntity's name. If none applies, the method returns early.
        if (StringUtils.isNotEmpty(mReceiver.getFileName())) {

            fileName = mReceiver.getFileName();

        } else if (mReceiver.getFileEntity() != null) {

            fileName = mReceiver.getFileEntity().getFileName();

        } else if (mReceiver.getFileRelationships() != null) {

            fileName = mReceiver.getFileRelationships().getFileName();

        } else {
            return;
        }

        ImageUtil.showPicture(activity, fileName, iv_photo, mProgressBar);
        mProgressBar.setVisibility(View.GONE);

    }

    /**
     * 进入编辑界面
     */
    private void goEditReceiver() {

        if (mReceiver == null) {
            finish();
            return;
        }

        // The editor is opened in ContainerViewActivity with action "ACTION_IN_ACCOUNT", and it
        // receives the receiver and its contract UUID as extras.
        Intent intent = new Intent(activity, ContainerViewActivity.class);
        intent.setAction("ACTION_IN_ACCOUNT");
        intent.putExtra("DATA_RECEIVER", mReceiver);
        // Extras from this bundle are added to the intent's existing extras alongside
        // "DATA_RECEIVER".
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CONTRACT_UUID", mReceiver.getContractUUID());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
