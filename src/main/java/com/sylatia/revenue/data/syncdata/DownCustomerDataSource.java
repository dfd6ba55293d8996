/*
 * Fetches customer records from the server and stores them in the local database through
 * CustomerDbHelper. loadCustomers sends the stored MAX_CUSTOMER_VERSION as subversion to
 * customer/load_backup and passes the reply to the caller's callback unchanged.
 * loadCustomersFromDemo requests customer/load_demo with subversion 0, converts the "customer>"
 * list with CustomerTask and saves it. Only completion and failure from that request reach the
 * caller. getInstance caches one shared instance, and the demo path saves through that shared
 * instance rather than through the object it was called on.
 */
package com.sylatia.revenue.data.syncdata;

import android.content.Context;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.asyc.CustomerTask;
import com.sylatia.revenue.data.local.db.dbhelper.CustomerDbHelper;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.Storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Customer 数据下载/持久化 处理者
 */

public class DownCustomerDataSource {
    /**
     * Built from whichever Context reaches getInstance first; Contexts passed on later calls are
     * ignored.
     */
    private static DownCustomerDataSource instance;

    private NetRequestBiz netRequestBiz;
    private CustomerDbHelper dbHelper;
    private Context mContext;

    public DownCustomerDataSource(Context context){
        mContext=context;
        dbHelper=new CustomerDbHelper(context);
        netRequestBiz=new NetRequestBizImpl();
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances.
     */
    public static synchronized DownCustomerDataSource getInstance(Context context) {

        if (instance == null) {
            instance = new DownCustomerDataSource(context);
        }
        return instance;
    }

    public void loadCustomers(NetRequestCallBack callBack){

        // Read from Storage under MAX_CUSTOMER_VERSION and sent as the subversion parameter.
        int subversion= Storage.getInt("MAX_CUSTOMER_VERSION");
        Map<String,Object> params=new HashMap<>();
        params.put("subversion",subversion);

        // Nothing is saved here; the caller's callback receives the raw result and must store it
        // itself.
        netRequestBiz.doGet(mContext,"customer/load_backup",params,callBack);
    }

    public boolean saveTableList(List<CustomersTable> list,boolean isNeedTransform){
       return dbHelper.saveTableList(list,isNeedTransform);
    }

    public boolean saveBatchDemo(List<Customer> customerList){

       return dbHelper.insertBatch(customerList,true);
    }

    public void loadCustomersFromDemo(Context context, final NetRequestCallBack netRequestCallBack) {
        // Fixed at 0 rather than the stored version, so the request does not depend on earlier
        // syncs.
        int subversion = 0;
        Map<String, Object> paramsDemo = new HashMap<>();
        paramsDemo.put("subversion", subversion);

        netRequestBiz.doGet(context, "customer/load_demo", paramsDemo, new NetRequestCallBack(){

            @Override
            public void onSuccess(HaoResult result) {
                ArrayList list = result.findAsList("customer>");


                CustomerTask task = new CustomerTask(AppContext.getInstance());
                List<CustomersTable> customersTables = task.parseHaoListToTable(list);
                // Saves with transform off and discards the boolean result; the caller's onSuccess
                // is never called.
                DownCustomerDataSource.getInstance(AppContext.getInstance()).saveTableList(customersTables, false);

            }

            @Override
            public void onComplete() {
                netRequestCallBack.onComplete();
            }

            @Override
            public void onFail(ErrorBean eb) {
                netRequestCallBack.onFail(eb);
            }
        });
    }

}
