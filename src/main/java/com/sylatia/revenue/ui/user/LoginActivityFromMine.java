/*
 * Extends the login screen so that, after a login, the user picks whether the locally stored
 * company data or the server's data is kept. loginSuccess builds a User from the result and
 * compares its authCode with the stored one. If both are present and they differ, the presenter
 * loads the server contract count, and loginHasExistsCompany stores it and requests the local
 * count. loadedContractCount then shows a dialog listing both data sets. The choice sets
 * defaultbackupwhat and is sent through doChangeBindUser, and changedBindUserSuccess calls
 * startMain, which either broadcasts 999 or zeroes the version counters before broadcasting 1000.
 */
package com.sylatia.revenue.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.SelectCompanyDataAdapter;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.MainEvent;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivityFromMine extends LoginActivity {

    /**
     * The server-side contract count saved by loginHasExistsCompany and shown in the cloud row of
     * the dialog.
     */
    private int remoteCount = 0;
    /**
     * The server user; it stays null until loginHasExistsCompany runs, and while it is null the
     * dialog lists only the local row.
     */
    private User loginedUser;
    /**
     * 999 means keep the local data and 1000 means keep the server data; because it starts at 999,
     * the direct-login path in loginSuccess always broadcasts 999.
     */
    private int defaultbackupwhat = 999;
    /**
     * Kept as a field so startMain can dismiss the dialog after the bind succeeds.
     */
    private MaterialDialog materialDialog;

    @Override
    public void loginSuccess(HaoResult result) {
        User user = new User();
        user.setId(StringUtils.toInt(result.find("id")));
        user.setCompanyName(StringUtils.toString(result.find("companyName")));
        user.setAuthCode(StringUtils.toString(result.find("authCode")));
        user.setPhone(StringUtils.toString(result.find("telephone")));
        // For example, stored "A" and server "B" take the conflict branch, while an empty value or
        // two equal values save the server user and go straight to startMain.
        String strAuthCode = AppContext.getInstance().getAuthCode();
        //保存到本地中
        if (!TextUtils.isEmpty(strAuthCode) && !TextUtils.isEmpty(user.getAuthCode()) && !strAuthCode.equals(user.getAuthCode())) {
            // The local user keeps its own authCode and takes only the server id.
            User me = AppContext.getInstance().getLoginUser();
            me.setId(user.getId());
            AppContext.getInstance().saveLoginUser(me);
            mPresenter.doLoadServerContractCount(user);
            return;
        } else {
            AppContext.getInstance().saveLoginUser(user);
            startMain();
        }
    }

    @Override
    public void loginHasExistsCompany(User user, int realCount) {
        loginedUser = user;
        this.remoteCount = realCount;
        // The server values are stored first so loadedContractCount can build both rows.
        mPresenter.doLoadLocalContractCount();
    }

    @Override
    public void loadedContractCount(int realCount) {
        // These are written before the dialog opens; HAS_SELECT_FINALLY_DATA stays -1 until
        // startMain sets it to 0.
        Storage.saveInt("HAS_SELECT_FINALLY_DATA", -1);
        Storage.saveBoolean("TRANS_HAS_DOWN_DATA", true);
        View contentView = getLayoutInflater().inflate(R.layout.layout_select_company, null);
        materialDialog = UIHelper.showMaterialDialog(activity, "请选择", contentView);
        ListView mListView = contentView.findViewById(R.id.mListView);

        List<Map<String, Object>> dataList = new ArrayList<>();
        final SelectCompanyDataAdapter mAdapter = new SelectCompanyDataAdapter(dataList, activity);
        mListView.setAdapter(mAdapter);

        final User user = AppContext.getInstance().getLoginUser();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "本地数据");
        map.put("name", user.getCompanyName());
        map.put("num", realCount + "");
        // The uuid is the row's authCode, which the adapter reports back as the selection.
        map.put("uuid", user.getAuthCode());
        dataList.add(map);

        //如果云端没有数据，默认只有本地数据
        if (loginedUser != null) {
            Map<String, Object> map2 = new HashMap<>();
            map2.put("type", "云端数据");
            map2.put("name", loginedUser.getCompanyName());
            map2.put("num", this.remoteCount + "");
            map2.put("uuid", loginedUser.getAuthCode());
            dataList.add(map2);
        }

        mAdapter.notifyDataSetChanged();

        // Clears the phone and password fields and switches account without binding either data
        // set.
        materialDialog.setNegativeButton("换个账号", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                materialDialog.dismiss();
                et_phone.setText("");
                et_pwd.setText("");
                AppContext.getInstance().changeAccount();
            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no row selected, nothing is sent and the dialog stays open.
                if (TextUtils.isEmpty(mAdapter.getSelectedUUID())) {
                    ToastUtils.toast("请选择您想保留的数据");
                    return;
                }

                // A selection that matches the local authCode means the local data is kept (999);
                // any other selection means the server data is kept (1000).
                if (user.getAuthCode().equals(mAdapter.getSelectedUUID())) {//选择了本地的数据
                    defaultbackupwhat = 999;
                } else {//选择了服务器的数据
                    defaultbackupwhat = 1000;
                }

                // The chosen authCode is written onto the server user before it is sent to the
                // server.
                loginedUser.setAuthCode(mAdapter.getSelectedUUID());
                //修改用户的勾选后的值authCode到服务器
                mPresenter.doChangeBindUser(loginedUser);
            }
        }).show();
    }

    @Override
    public void changedBindUserSuccess() {
        startMain();
    }

    /**
     * Apart from the two flags it stores, this does nothing when the stored authCode is empty.
     */
    private void startMain() {
        Storage.saveInt("HAS_SELECT_FINALLY_DATA", 0);
        //标记下，记录登录
        Storage.saveString("ACTION_TARGET", "TARGET_FREE_UES");
        //进入主程序
        if (!TextUtils.isEmpty(AppContext.getInstance().getAuthCode())) {
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
            // 999 broadcasts and closes at once. 1000 zeroes the version counters and then calls
            // doResult, which asks the main screen to sync again.
            if (defaultbackupwhat == 999) {
                GlobalEventBus.sendMessage(defaultbackupwhat, MainEvent.class.getName());
                finish();
            } else if (defaultbackupwhat == 1000) {
                //关键操作点，一定要把登录之后的最大版本号给清空！
                Storage.saveInt("MAX_CUSTOMER_VERSION", 0);
                Storage.saveInt("MAX_DATA_VERSION", 0);
                Storage.saveInt("MAX_DATA_VERSION_PAYS", 0);
                Storage.saveInt("MAX_DATA_VERSION_PAYS_NEW", 0);
                doResult();
            }
        }
    }

    /**
     * Hides the progress indicator, broadcasts 1000 to MainEvent and closes this screen.
     */
    protected void doResult() {
        dismissProgress();
        GlobalEventBus.sendMessage(1000, MainEvent.class.getName());
        finish();
    }

}
