/*
 * Drives restoring backed-up data from the server. The constructor links presenter and view both
 * ways and creates the network helper. doRecovingData then sends the auth code in a GET request
 * while showing progress. On reply it hands the contract and customer lists to the view, or
 * reports failure.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.contract.ipv.MainContract;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.Storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainPresenter implements MainContract.Presenter {
    private MainContract.View mView;
    private NetRequestBiz netRequestBiz;

    public MainPresenter(MainContract.View view) {
        this.mView = view;
        // Registers this presenter with the view so the view can call back into it. This happens
        // in the constructor, before any request can be made.
        view.setPresenter(this);
        netRequestBiz = new NetRequestBizImpl();
    }

    @Override
    public void start(String... params) {

    }

    @Override
    public void doRecovingData(String authcode) {
        Map<String, Object> map = new HashMap<>();
        map.put("authcode", authcode);
        mView.startProgress("正在下载数据...");
        netRequestBiz.doGet(mView.getMActivity(), "company/loadBackup", map, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                // The download flag is stored as true on both success and failure, so it is set
                // even when no data was restored.
                Storage.saveBoolean("TRANS_HAS_DOWN_DATA", true);
                if (result != null) {
                    ArrayList<Object> contractList = result.findAsList("contract>");
                    ArrayList<Object> customerList = result.findAsList("customer>");
                    mView.recovingDataSuccess(contractList, customerList);
                } else {
                    mView.showFail("");
                    mView.recovingDataFail();
                }

            }

            @Override
            public void onFail(ErrorBean error) {
                Storage.saveBoolean("TRANS_HAS_DOWN_DATA", true);
                mView.showFail(error.getMessage());
                mView.recovingDataFail();
            }

            @Override
            public void onComplete() {
                // Closes the progress indicator opened just before doGet.
                mView.stopProgress();
            }
        });
    }

    @Override
    public void destroy() {

    }
}
