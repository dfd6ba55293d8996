/*
 * Stores planned payment entries (ExpendPlan) in the local database and answers queries on them,
 * mostly by forwarding to ExpendPlanDbHelper with fixed flag values. Some queries attach the cycle
 * of cyclic contracts or pull actual expense rows. saveEntity(uuid, list) also recomputes the
 * contract's unreceived amount before storing plans. A single instance is shared, built from the
 * first Context passed to getInstance.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.revenue.data.DataSource;
import com.sylatia.revenue.data.local.db.dbhelper.CyclePaysDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendPlanDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.PactCycle;
import com.sylatia.revenue.entity.ToPayEntity;
import com.sylatia.revenue.utils.ArithUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 计划回款的dao成
 */
public class HuiKuanPaysPlanDataSource implements DataSource<ExpendPlan> {

    private ExpendPlanDbHelper expendPlanDbHelper;
    private ExpendDbHelper expendDbHelper;
    private PactDbHelper pactDbHelper;
    private CyclePaysDbHelper cyclePaysDbHelper;
    private Context mContext;
    private static HuiKuanPaysPlanDataSource instance;

    private HuiKuanPaysPlanDataSource(Context context) {
        mContext = context;
        expendPlanDbHelper = new ExpendPlanDbHelper(context);
        expendDbHelper = new ExpendDbHelper(context);
        pactDbHelper = new PactDbHelper(context);
        cyclePaysDbHelper = new CyclePaysDbHelper(context);
    }

    /**
     * Synchronized lazy creation; a context passed after the first call is not used.
     */
    public static synchronized HuiKuanPaysPlanDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new HuiKuanPaysPlanDataSource(context);
        }
        return instance;
    }


    public double[] queryToReceiveOutDate(String filterStr) {
        return expendPlanDbHelper.queryToReceiveOutDate(filterStr);
    }

    public List<ExpendPlan> queryToNotifiy() {
        return expendPlanDbHelper.queryToNotifiy();
    }

    public int saveEntity(List<ExpendPlan> list) {
        boolean res = expendPlanDbHelper.insertBatch(list);
        // Maps the helper's success flag to 1, and failure to 0.
        return res ? 1 : 0;
    }

    public List<ExpendPlan> loadList(String querySeachStr,boolean isTask) {
        return expendPlanDbHelper.queryAll(querySeachStr, isTask);
    }

    public List<ExpendPlan> loadListJoinData(String querySeachStr, boolean isTask,boolean  isCheck) {
        // Passes an empty month-day, so only the search string filters;
        // loadListJoinDataWithMonthDay is the reverse, with an empty search string.
        return expendPlanDbHelper.queryAllJoinContract(querySeachStr, "", isTask,isCheck);
    }

    public List<ExpendPlan> queryAllJoinContractOutDate() {
        return expendPlanDbHelper.queryAllJoinContractOutDate();
    }

    public List<ExpendPlan> loadListJoinDataWithMonthDay(String monthDay, boolean isTask,boolean isCheck) {
        return expendPlanDbHelper.queryAllJoinContract("", monthDay, isTask,isCheck);
    }

    public List<ExpendPlan> queryAllJoinContractAll(String selectStr) {
        return expendPlanDbHelper.queryAllJoinContractAll(selectStr);
    }

    public List<ExpendPlan> loadListJoinDataOutofDate(int days) {
        return expendPlanDbHelper.queryAllJoinContractOutofDate(days);
    }

    public double querOutOfDateUnReceived() {
        return expendPlanDbHelper.queryOverdueTotal();
    }

    @Override
    public ExpendPlan loadDetail(String uuid) {
        return null;
    }

    public int saveEntity(String uuid, LinkedList<ExpendPlan> planList) {
        // Computes the contract's unreceived amount as the first getReceived value minus the
        // second, e.g. 5000 and 1200 give 3800, and stores it on the contract.
        double[] res = expendDbHelper.getReceived(uuid);
        //更新
        double unReceived = ArithUtil.sub(res[0], res[1]);
        pactDbHelper.updateUnReceived(uuid, unReceived);
        // A null or empty plan list updates only that amount; the method returns 1 either way.
        if (planList != null && planList.size() > 0)
        {
            expendPlanDbHelper.savePlansOfEntityList(planList,uuid);
        }
        return 1;
    }

    public int delete(String uuid) {
        // Returns 1 when the helper delete completes; any exception is printed and turned into -1.
        try {
            expendPlanDbHelper.delete(uuid);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int saveBean(ExpendPlan bean) {
        return 0;
    }

    @Override
    public List<ExpendPlan> loadList(int pageIndex, ExpendPlan condition) {
        return null;
    }

    public double queryFeetotal(String planUuid) {
        return expendPlanDbHelper.queryFeetotal(planUuid);
    }

    public void resetData() {
        // Passes null to the helper's reset.
        expendPlanDbHelper.reset(null);
    }

    public void updateStatus() {
    }

    public int findCount(String contractUuid) {
        return expendPlanDbHelper.findCount(contractUuid);

    }

    public double querySum(String uuid) {
        return expendPlanDbHelper.findSum(uuid);
    }

    public ExpendPlan findFirst(String pactGuid) {

        return expendPlanDbHelper.findFirst(pactGuid);
    }

    public double queryToReceive(String uuid) {
        return expendPlanDbHelper.queryToReceive(uuid);
    }

    public List<ExpendPlan> queryToPay(String fromDate, String toDate) {
        // The flags false and true differ from those in queryToPayByDay and
        // queryExpendPlanByMonth.
        List<ExpendPlan> expendPlans = expendPlanDbHelper.queryToPay(fromDate, toDate,false,true);

        if (expendPlans != null && expendPlans.size() > 0)
        {
            for (ExpendPlan expendPlan : expendPlans) {
                // Only contracts of type 1 get their cycle loaded, looked up by the plan's
                // contract id and attached to the contract object in place.
                if (expendPlan.getContract() != null && expendPlan.getContract().getContractType() == 1)
                {
                    PactCycle pactCycle = cyclePaysDbHelper.loadDetail(expendPlan.getContractId());
                    expendPlan.getContract().setContractCycle(pactCycle);
                }
            }
        }
        return expendPlans;
    }

    public List<ExpendPlan> queryToPayByDay(String fromDate, String toDate) {
        // Unlike queryToPay, the returned list is iterated with no null check, so the helper must
        // return a list here.
        List<ExpendPlan> expendPlans = expendPlanDbHelper.queryToPay(fromDate, toDate,true,false);
        for (ExpendPlan expendPlan : expendPlans) {
            if (expendPlan.getContract() != null && expendPlan.getContract().getContractType() == 1)
            {
                PactCycle pactCycle = cyclePaysDbHelper.loadDetail(expendPlan.getContractId());
                expendPlan.getContract().setContractCycle(pactCycle);
            }
        }

        return expendPlans;
    }

    public List<Expend> queryToPayFinished(String fromDate,String toDate) {
        // Uses a fresh helper built from the stored context rather than the field; the value 2 and
        // the empty last argument are fixed filters.
        ExpendDbHelper expendDbHelper = new ExpendDbHelper(mContext);
        return expendDbHelper.queryFactPay(fromDate, 2, toDate, "");
    }

    //预计> 计划 + 实际
    public List<ToPayEntity> queryExpectExpendByMonth(String fromDate, String toDate) {

        // Planned entries come first and actual payments follow, with no merging or de-duplication
        // between them.
        List<ToPayEntity> result = new ArrayList<>();
        result.addAll(queryExpendPlanByMonth(fromDate, toDate));
        result.addAll(queryExpendByMonth(fromDate, toDate));
        return result;
    }

    //计划
    public List<ToPayEntity> queryExpendPlanByMonth(String fromDate, String toDate) {
        List<ToPayEntity> result = new ArrayList<>();
        // Both flags are false, unlike either flag pair in queryToPay or queryToPayByDay.
        List<ExpendPlan> todoPayList = expendPlanDbHelper.queryToPay(fromDate,toDate,false,false);
        result.addAll(ToPayEntity.parseToPay(todoPayList));
        return result;
    }
    //实际
    public List<ToPayEntity> queryExpendByMonth(String fromDate, String toDate) {
        List<ToPayEntity> result = new ArrayList<>();
        ExpendDbHelper expendDbHelper = new ExpendDbHelper(mContext);
        List<Expend> expends = expendDbHelper.queryFactPay(fromDate, 2, toDate, "");
        result.addAll(ToPayEntity.parseToPayFromFactPays(expends));
        return result;
    }
}
