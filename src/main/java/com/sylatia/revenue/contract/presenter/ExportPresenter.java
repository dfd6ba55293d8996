/*
 * Backs the contract export screen. doExport posts an email, a date range and an export type to
 * the contract_export/add endpoint while a progress indicator shows. doGetAllDataDate reads the
 * earliest and latest stored dates and hands them to the view in dotted form. The network result
 * comes back through NetRequestCallBack, whose onComplete stops the progress that doExport
 * started.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.ExportContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class ExportPresenter extends BasePresenter<ExportContract.View> implements ExportContract.Presenter {

    @Inject
    public ExportPresenter() {

    }


    @Override
    public void doExport(String email, String start, String end, int type) {
        // The map keys are the request parameter names, and type goes in as a boxed Integer beside
        // the three strings.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("email", email);
        param.put("begin_time", start);
        param.put("end_time", end);
        param.put("export_type", type);

        // Progress starts before the request is sent, and onComplete in the callback stops it.
        mView.startProgress("正在导出...");
        // A new NetRequestBizImpl is created for every export call rather than held in a field.
        NetRequestBiz biz = new NetRequestBizImpl();
        biz.doPost(mView.getMActivity(), "contract_export/add", param, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                mView.showExportSuccess();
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
    public void doGetAllDataDate() {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // Unlike the other data sources in these presenters,
                // ContractDataSource.getInstance takes no context.
                return ContractDataSource.getInstance().queryMinAndMaxDate();
            }

            @Override
            public void onSuccess(Object data) {
                // This expects an array of at least two elements, with the minimum at index 0 and
                // the maximum at index 1. A null result or a shorter array makes this line throw.
                String[] time = (String[]) data;
                //设置时间选择控件展示样式 将"-"转换为"."
                mView.showMinAndMaxDate(time[0].replace("-", "."), time[1].replace("-", "."));
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void start(String... arg0) {

    }
}
