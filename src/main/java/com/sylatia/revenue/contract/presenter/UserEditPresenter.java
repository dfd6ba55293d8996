/*
 * Loads and updates the signed-in user's details and loads the company's certificate data for a
 * profile editing screen. Each method shows progress on the view before its request starts and
 * leaves hiding it to the callback's onComplete.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.contract.ipv.UserEditContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class UserEditPresenter extends BasePresenter<UserEditContract.View> implements UserEditContract.Presenter {
    /**
     * Each presenter gets its own request helper when it is constructed, and both the get and the
     * post calls use it.
     */
    NetRequestBiz netRequestBiz = new NetRequestBizImpl();

    @Inject
    public UserEditPresenter() {
    }

    @Override
    public void doLoadUserInfo() {
        mView.startProgress();
        // No parameters are sent. Only the username and telephone fields of the reply are copied
        // into a new User, which is passed to the view.
        netRequestBiz.doGet(mView.getMActivity(), "user/get_my_detail", null, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                User user = new User();
                user.setUserName(StringUtils.toString(result.findAsString("username")));
                user.setPhone(StringUtils.toString(result.findAsString("telephone")));
                mView.showUserInfo(user);
            }

            @Override
            public void onFail(ErrorBean error) {
                mView.showFail(error.getMessage());
            }

            @Override
            public void onComplete() {
                mView.stopProgress();
            }
        });
    }

    @Override
    public void doLoadCompanyInfo() {
        mView.startProgress();
        // This callback offers only onSuccess and onComplete, so this method shows no failure
        // message itself.
        CompanyDatasource.getInstance().getCompanyCertificate(mView.getMActivity(), new CompanyDatasource.OnLoadCompanyCertiicate<CompanyEntity>() {
            @Override
            public void onSuccess(CompanyEntity entity) {
                mView.showCompanyInfo(entity);
            }

            @Override
            public void onComplete() {
                mView.stopProgress();
            }
        });
    }

    @Override
    public void doUpdateUserInfo(HashMap<String, Object> params) {
        mView.startProgress();
        // params are posted as given. The reply's content is not read; reaching onSuccess is
        // enough to report the update.
        netRequestBiz.doPost(mView.getMActivity(), "user/update", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                mView.showUpdateSuccess();
            }

            @Override
            public void onFail(ErrorBean error) {
                mView.showFail(error.getMessage());
            }

            @Override
            public void onComplete() {
                mView.stopProgress();
            }
        });
    }
}
