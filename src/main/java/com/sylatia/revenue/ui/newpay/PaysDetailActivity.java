/*
 * Shows the details of one recorded expend, found by the "DATA_ID" intent extra, and loads its
 * photo. Data is read from the local PayDataSource in onResume, not in initData. The header's edit
 * button and the photo click both rely on the expend held in mExpend. If the lookup fails, the
 * screen shows an error toast and closes.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.data.local.PayDataSource;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.ToastUtils;

/**
 * 付款详情 of the expend "DATA_ID"; the edit button opens RecordExpendActivity on it.
 */
public class PaysDetailActivity extends AppBaseActivity {

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    /**
     * Filled in each onResume. The edit button and the photo preview read it, and it is null if
     * the lookup failed.
     */
    private Expend mExpend;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pays_detail);
        ButterKnife.bind(this);
        // The edit intent carries the expend's guid and its contract UUID under the keys
        // RecordExpendActivity reads in edit mode.
        initHeader(getString(R.string.s_pays_detail), R.string.btn_edit, v -> {
            Intent intent = new Intent(activity, RecordExpendActivity.class);
            intent.setAction("ACTION_EDIT");
            intent.putExtra("KEY_UUID", mExpend.getGuid());
            intent.putExtra("KEY_PACT_UUID", mExpend.getContractUUID());
            startActivity(intent);
        });
    }

    @Override
    protected void addEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so an edit shows on return and a deleted expend closes this.
        mExpend = PayDataSource.getInstance(activity).getExpendByUUID(getIntent().getStringExtra("DATA_ID"));
        if (mExpend == null) {
            ToastUtils.toast(getString(R.string.data_exception));
            finish();
            return;
        }
        setText(R.id.tv_contract_name, mExpend.getPactName(true));
        setText(R.id.tv_customer_name, mExpend.getCustomerName(true));
        setText(R.id.tv_type, mExpend.getCategoryName(true));
        setText(R.id.tv_receivedFee, StringUtils.formatAmount(mExpend.getFee()));
        setText(R.id.tv_time, mExpend.getReceiveTime());
        setText(R.id.tv_method, ReceiveWays.getPayMethodName(mExpend.getReceivedWay()));
        setText(R.id.tv_billNumber, mExpend.getReceiveNumber());
        setText(R.id.tv_remark, mExpend.getRemark());
        // The photo is reset to the centered no-image placeholder with the progress bar hidden. An
        // expend without a file name keeps that state, and one with a file name starts loading
        // over it.
        mProgressBar.setVisibility(View.GONE);
        iv_photo.setImageResource(R.mipmap.img_no_image);
        iv_photo.setScaleType(ImageView.ScaleType.CENTER);
        if (StringUtils.isNotEmpty(mExpend.getFileName())) {
            ImageUtil.showPicture(activity, mExpend.getFileName(), iv_photo, mProgressBar);
        }
    }

    /**
     * Routes every value through StringUtils.getEmptyDefault, so empty or missing fields show that
     * default text instead of blank space.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(StringUtils.getEmptyDefault(text));
    }

    @OnClick(R.id.iv_photo)
    public void clickIVPhoto() {
        // Preview needs the file relationships list; if the expend or its list is missing, the tap
        // does nothing.
        if (mExpend != null && mExpend.getFileRelationships() != null) {
            ImageUtil.previewLargeImage(activity, mExpend.getFileRelationships());
        }
    }
}
