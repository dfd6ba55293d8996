/*
 * Keeps the company cash-flow figure. setCashFlow and findLast go to the local CompanyDbHelper.
 * validateCashFlow and updateRemoteCashFlow send the current auth code to the company/detail and
 * company/update endpoints and report back only through the callback the caller passes in.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.CompanyDbHelper;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class CompanyDataSource {

    private CompanyDbHelper dbHelper;
    private static CompanyDataSource dataSource;
    private NetRequestBiz netRequestBiz;
    private Context mContext;

    private CompanyDataSource(Context context) {
        this.dbHelper = new CompanyDbHelper(context);
        this.mContext = context;
        this.netRequestBiz = new NetRequestBizImpl();
    }

    public static synchronized CompanyDataSource getInstance(Context context) {
        if (dataSource == null) {
            dataSource = new CompanyDataSource(context);
        }
        return dataSource;
    }

    public void setCashFlow(double cashFlow) {
        // reset runs first, so the new value is written only after the helper's reset step.
        dbHelper.reset();
        dbHelper.setCashFlow(cashFlow);
    }

    public double findLast() {
        return dbHelper.findLast();
    }

    /**
     * A GET to company/detail with only the auth code; the answer arrives asynchronously through
     * callBack.
     */
    public void validateCashFlow(NetRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("authcode", AppContext.getInstance().getAuthCode());
        netRequestBiz.doGet(mContext, "company/detail", params, callBack);
    }

    /**
     * Posts the value as cash_flow and passes date through unchanged as cash_time; the local table
     * is not touched here.
     */
    public void updateRemoteCashFlow(double cashFlow, String date, NetRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("authcode", AppContext.getInstance().getAuthCode());
        params.put("cash_flow", cashFlow);
        params.put("cash_time", date);
        netRequestBiz.doPost(mContext, "company/update", params, callBack);
    }

}
