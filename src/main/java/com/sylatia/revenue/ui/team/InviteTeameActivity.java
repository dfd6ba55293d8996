/*
 * Invites people to the company team. On start it fetches the user's invite link from the server
 * into targetUrl. Three actions then use that link: sharing it through a share panel, opening the
 * QR code screen with it, or copying it. Each action first checks the link and shows a toast
 * instead when it is empty. This covers both clicks before the request returns and a response
 * without a link. The header's right button opens team management.
 */
package com.sylatia.revenue.ui.team;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.JYSShareListener;
import com.sylatia.revenue.R;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.ShareView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

public class InviteTeameActivity extends AppBaseActivity {


    @BindView(R.id.tv_company)
    TextView tv_company;

    /**
     * Starts as an empty string, so until the request succeeds every action takes its empty-link
     * branch.
     */
    private String targetUrl = "";
    private UMShareListener umShareListener = new JYSShareListener();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_invite_teame);
        ButterKnife.bind(this);
        initHeader(R.string.title_invite_team, R.string.btn_apply_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startActivity(activity, TeamManageActivity.class);
            }
        });
        // btn_right belongs to the base activity's header. Only an auth flag of exactly 1 shows
        // it; any other value hides it.
        if (AppContext.getInstance().getLoginUser().getIsAuth() == 1) {
            btn_right.setVisibility(View.VISIBLE);
        } else {
            btn_right.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        tv_company.setText(AppContext.getInstance().getLoginUser().getCompanyName());
        // The progress shown here is dismissed in the callback's onComplete.
        showProgress();
        CompanyDatasource.getInstance().getMyInviteLink(activity, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                // A response without a usable link is reported with a toast. The actions below
                // keep refusing while targetUrl stays empty.
                targetUrl = haoResult.findAsString("link");
                if (StringUtils.isEmpty(targetUrl)) {
                    ToastUtils.toast("分享链接为空，请重新尝试");
                }
            }

            @Override
            public void onFail(ErrorBean result) {
                ToastUtils.toast(result.getMessage());
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        });
    }

    @OnClick({R.id.btn_invite})
    public void doInvite() {
        if (StringUtils.isEmpty(targetUrl)) {
            ToastUtils.toast("分享链接为空，请重新尝试");
            return;
        }

        ShareView shareView = new ShareView(activity);
        User user = AppContext.getInstance().getLoginUser();
        shareView.setTitle(user.getUserName() + "邀请你加入" + user.getCompanyName());
        shareView.setContent("嗨，咱们公司现在使用「记应收」来管理公司的现金流，欢迎加入团队！");
        shareView.setTargetUrl(targetUrl);

        // The same listener instance receives the results of every share started from this screen.
        shareView.setUmShareListener(umShareListener);
        shareView.show();
    }

    @OnClick({R.id.rl_scan})
    public void doScan() {
        if (StringUtils.isEmpty(targetUrl)) {
            ToastUtils.toast("分享链接为空，请重新尝试");
            return;
        }
        Intent intent = new Intent(activity, InviteScanCodeActivity.class);
        // The key must match the one InviteScanCodeActivity reads in initView, or the QR screen
        // receives no link.
        intent.putExtra("DATA_TEXT", targetUrl);
        startActivity(intent);
    }

    @OnClick({R.id.rl_copy_link})
    public void doCopyLink() {
        if (StringUtils.isEmpty(targetUrl)) {
            ToastUtils.toast("分享链接为空，请重新尝试");
            return;
        }
        UIHelper.doCopy(activity, targetUrl);
        ToastUtils.toast("链接已复制");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share API so shares started from the share panel
        // can report back to umShareListener.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void addEvent() {

    }
}
