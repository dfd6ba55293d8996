/*
 * Gives the app one shared access point to receipt-plan records, built once by getInstance with a
 * ReceiverPlanDbHelper and the first Context passed in. Most methods pass their arguments straight
 * to that helper and return its result unchanged. saveEntity and delete turn outcomes into int
 * codes. The two-argument saveEntity also updates contract data through ContractDbHelper before it
 * writes any plans.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.DataSource;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverPlanDbHelper;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import java.util.LinkedList;
import java.util.List;

public class ReceiverPlanDataSource  implements DataSource<ReceiverPlanBean> {

    private ReceiverPlanDbHelper dbHelper;
    private Context mContext;
    /**
     * Set on the first getInstance call and kept from then on; later calls get this same object
     * whatever Context they pass.
     */
    private static ReceiverPlanDataSource instance;

    private ReceiverPlanDataSource(Context context) {
        mContext = context;
        dbHelper = new ReceiverPlanDbHelper(context);
    }

    public static synchronized ReceiverPlanDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new ReceiverPlanDataSource(context);
        }

        return instance;
    }
    public double[] queryToReceiveOutDate(String contractUuid){
        return  dbHelper.queryToReceiveOutDate(contractUuid);

    }
    public List<ReceiverPlanBean> queryToNotifiy(){
        return  dbHelper.queryToNotifiy();
    }
    public int saveEntity(List<ReceiverPlanBean> receiverPlanBeans) {
        // Turns the helper's boolean into 1 when the batch insert reports success and 0 otherwise.
        return dbHelper.insertBatch(receiverPlanBeans) ? 1 : 0;
    }

    @Override
    public int saveBean(ReceiverPlanBean bean) {
        return 0;
    }

    public List<ReceiverPlanBean> loadList(String contractId, boolean buyFilter) {
        return dbHelper.queryAll(contractId, buyFilter);
    }

    public List<ReceiverPlanBean> loadListJoinData(String contractId, boolean buyFilter, boolean productFilter) {
        return dbHelper.queryAllJoinContract(contractId, "", buyFilter, productFilter);
    }
    public List<ReceiverPlanBean> queryAllJoinContractOutDate() {
        return dbHelper.queryAllJoinContractOutDate();
    }

    public void updateStatus() {

    }

    @Override
    public ReceiverPlanBean loadDetail(String uuid) {
        return null;
    }

    @Override
    public List<ReceiverPlanBean> loadList(int status, ReceiverPlanBean filter) {
        return null;
    }
    public List<ReceiverPlanBean> queryList(int status) {
        // Builds a fresh helper from AppContext.getInstance() for this one call instead of using
        // the shared dbHelper.
        return new ReceiverPlanDbHelper(AppContext.getInstance()).queryList(status);

    }
    public List<ReceiverPlanBean> queryAllIncludeContractAndCustomer(String uuid){

        return dbHelper.queryAllIncludeContractAndCustomer(uuid);
    }

    public  List<ReceiverPlanBean> loadListJoinDataOutofDate(int day){
        return dbHelper.queryAllJoinContractOutofDate(day);
    }

    public double querOutOfDateUnReceived(){
        return  dbHelper.queryOutOfDateUnReceived();
    }
    public int saveEntity(String contractId, LinkedList<ReceiverPlanBean> receiverPlanBeans) {
        ContractDbHelper helper= new ContractDbHelper(mContext);
        // The contract is updated before any plan is written, and this step runs even when the
        // plan list is null or empty.
        helper.updateContractUnreceived(contractId);

        if (receiverPlanBeans != null && receiverPlanBeans.size() > 0) {
            // 如果插入生成的计划
            dbHelper.savePlansOfEntityList(receiverPlanBeans, contractId);
        }
        // Returns 1 on every completed run, whether or not any plans were saved.
        return 1;
    }
    public int delete(String contractPlnaID) {
        // Any exception from the helper is printed and turned into -1, so callers see 1 for
        // success and -1 for failure.
        try {
            dbHelper.delete(contractPlnaID);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void resetData() {
        dbHelper.reset(null);
    }

    public int findCount(String contractId) {
        return dbHelper.findCount(contractId);
    }

    public double querySum(String contractId) {
        return dbHelper.findSum(contractId);
    }

    public ReceiverPlanBean findFirst(String contractId) {
        return dbHelper.findFirst(contractId);
    }

    public double queryToReceive(String contractId) {
        return dbHelper.queryToReceive(contractId);
    }
    public double queryFeetotal(String contractId){
        return  dbHelper.queryFeetotal(contractId);
    }
}
