/*
 * Keeps a contract's payables, its payment plans and the contract's amounts and status in step,
 * using four helpers built once in the first getInstance call. insert and delete share one
 * sequence. They change the expendable row and clear the contract's plans with deleteByContractId.
 * They rebuild the plans from the prepay of a type-2 pact and the remaining expendables. They then
 * read index 0 and index 1 from ExpendDbHelper.getReceived to choose a ContractStatus value and
 * write it back. The remaining methods pass their arguments straight to ExpendableDbHelper.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendPlanDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendableDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ToPaysDataSource {
    private ExpendableDbHelper expendableDbHelper;
    private ExpendPlanDbHelper expendPlanDbHelper;
    private PactDbHelper pactDbHelper;
    /**
     * Created by the first getInstance call with that call's Context; every later call returns it
     * unchanged.
     */
    private static ToPaysDataSource instance;
    private ExpendDbHelper expendDbHelper;
    private ToPaysDataSource(Context context) {
        expendableDbHelper = new ExpendableDbHelper(context);
        pactDbHelper = new PactDbHelper(context);
        expendDbHelper = new ExpendDbHelper(context);
        expendPlanDbHelper = new ExpendPlanDbHelper(context);
    }

    public static synchronized ToPaysDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new ToPaysDataSource(context);
        }
        return instance;
    }
    /**
     * Returns 0 if no pact exists for the expendable's contract UUID, but only after the save, the
     * plan deletion and the received-amount update have already run; returns 1 once the status is
     * written.
     */
    public int insert(Expendable expendable) {
        expendableDbHelper.saveEntity(expendable);
        //整理计划
        expendPlanDbHelper.deleteByContractId(expendable.getContractUUID());
        // Sum of the contract's expendables after this save, passed to updateByAddToReceived for
        // the same contract before the pact is read back.
        double toPay = expendableDbHelper.findSum(expendable.getContractUUID());
        pactDbHelper.updateByAddToReceived(expendable.getContractUUID(), toPay);
        Pact pact = pactDbHelper.findPact(expendable.getContractUUID());
        if (null == pact) {
            return 0;
        }
        List<ExpendPlan> planBeans = new ArrayList<>();
        List<Expendable> expendables = expendableDbHelper.queryAll(expendable.getContractUUID(), false);

        // Only a type-2 pact with a positive prepay gets a leading prepay plan dated at its prepay
        // time; its status ends as 1 because the second setStatus replaces the first.
        if (null != pact && pact.getContractType() == 2) {
            if (pact.getPrepay() > 0d) {
                ExpendPlan planBean = new ExpendPlan();
                planBean.setStatus(ContractStatus.SIGNEDNOW.getValue());
                planBean.setMoney(pact.getPrepay());
                planBean.setDate(pact.getPrepaytime());
                planBean.setContractId(pact.getGuid());
                planBean.setRemark("合同预付款");
                planBean.setStatus(1);
                planBeans.add(planBean);
            }
        }
        // The plan list, prepay entry included, is saved only inside this branch, so with no
        // expendables the plans deleted above are not replaced here.
        if (null != expendables && expendables.size() > 0) {
            for (Expendable expendable1 : expendables) {
                ExpendPlan planBean = new ExpendPlan();
                planBean.setMoney(expendable1.getFee());
                planBean.setDate(expendable1.getToreceiveTime());
                planBean.setContractId(expendable.getContractUUID());
                planBean.setStatus(1);
                if (StringUtils.isNotEmpty(expendable1.getRemark())) {
                    planBean.setRemark(expendable1.getRemark());
                } else {
                    // Without a remark, the plan is labelled with today's date in yyyy.MM.dd form
                    // plus a fixed suffix.
                    planBean.setRemark(CalendarUtils.getTime("yyyy.MM.dd") + " 新增");
                }
                planBeans.add(planBean);
            }
            expendPlanDbHelper.savePlansOfEntityList(planBeans, pact.getGuid());
        }

        //修改合同状态
        double[] fees = expendDbHelper.getReceived(expendable.getContractUUID());

        // Status stays 0 only for a type-2 pact whose amounts match but whose end time is empty;
        // every other branch assigns a ContractStatus value.
        int status = 0;
        double total = fees[1];
        if (total > 0) {
            // Both amounts are compared in whole cents after rounding, so 100.001 and 100.00 both
            // become 10000 and count as equal.
            if (Math.round(fees[0] * 100) == Math.round(total * 100)) {
                if (pact.getContractType() == 2) {
                    final String endDate = pact.getEndTime();
                    if (StringUtils.isNotEmpty(endDate)) {

                        Date date1 = CalendarUtils.getDay(endDate);
                        Date date2 = CalendarUtils.getDay(CalendarUtils.getTime("yyyy-MM-dd"));

                        // Today's date, formatted yyyy-MM-dd and parsed by CalendarUtils.getDay,
                        // is compared with the parsed end time; on or after it gives HASFINISHED,
                        // before it HASCHECKEDIN.
                        if (date2.getTime() >= date1.getTime()) {
                            status = ContractStatus.HASFINISHED.getValue();
                        } else {
                            status = ContractStatus.HASCHECKEDIN.getValue();
                        }
                    }
                } else {
                    status = ContractStatus.HASFINISHED.getValue();
                }
            } else {
                status = ContractStatus.HASCHECKEDIN.getValue();
            }
        } else {
            status = ContractStatus.SIGNEDNOW.getValue();
        }

        // A new Pact carrying only the GUID and the new status is handed to updateStatus, not the
        // pact loaded above.
        Pact contract = new Pact();
        contract.setGuid(expendable.getContractUUID());
        contract.setStatus(status);
        pactDbHelper.updateStatus(contract);

        return 1;
    }

    public List<Expendable> query(String contractID) {
        return expendableDbHelper.queryAll(contractID, false);
    }

    public Expendable findSingle(String guid) {
        return expendableDbHelper.findSingle(guid);
    }

    /**
     * 删除付款后并联更新合同
     * @param guid
     * @param contractId
     * @return
     */
    public int delete(String guid, String contractId) {
        // Returns 1 after updateMoney, or -1 with a printed stack trace if any step throws.
        try {
            expendableDbHelper.delete(guid);
            // 整理计划
            //找到合同，将预付款加进plantable并更新
            expendPlanDbHelper.deleteByContractId(contractId);
            Pact contractDetail = pactDbHelper.findPact(contractId);
            // hasFee adds up the prepay of a type-2 pact, added even when it is zero or negative,
            // and the fee of every remaining expendable.
            double hasFee = 0d;
            if (null != contractDetail && 2 == contractDetail.getContractType()) {
                hasFee += contractDetail.getPrepay();
                if (contractDetail.getPrepay() > 0d) {
                    ExpendPlan planBean = new ExpendPlan();
                    planBean.setMoney(contractDetail.getPrepay());
                    planBean.setDate(contractDetail.getPrepaytime());
                    planBean.setContractId(contractDetail.getGuid());
                    planBean.setRemark("合同预付款");
                    // The prepay plan is inserted on its own here, before the batch, without the
                    // status and random GUID the batch entries get.
                    expendPlanDbHelper.insert(contractDetail.getGuid(), planBean);
                }

            }

            List<Expendable> expendables = null;
            final boolean hasDelete = false;
            expendables = expendableDbHelper.queryAll(contractId, hasDelete);
            if (null != expendables && expendables.size() > 0) {
                List<ExpendPlan> planBeans = new ArrayList<>();
                for (Expendable expendable : expendables) {

                    hasFee = ArithUtil.add(hasFee, expendable.getFee());
                    ExpendPlan planBean = new ExpendPlan();
                    planBean.setGuid(UUID.randomUUID().toString());
                    planBean.setMoney(expendable.getFee());
                    planBean.setDate(expendable.getToreceiveTime());
                    planBean.setContractId(contractId);
                    planBean.setStatus(1);
                    if (StringUtils.isNotEmpty(expendable.getRemark())) {
                        planBean.setRemark(expendable.getRemark());
                    } else {
                        planBean.setRemark(CalendarUtils.getTime("yyyy.MM.dd") + " 新增");
                    }
                    planBeans.add(planBean);
                }
                expendPlanDbHelper.insertBatch(planBeans);
            }
            // 修改合同状态
            double[] fees = expendDbHelper.getReceived(contractId);

            int status = 0;
            double total = fees[1];
            // Unlike insert, this compares hasFee with index 1 directly and reads no end date:
            // with a total of 300, hasFee 300 gives HASFINISHED, while hasFee 350 gives
            // HASCHECKEDIN only if index 0 exceeds 350 and otherwise leaves status 0.
            if (total == 0) {
                status = ContractStatus.SIGNEDNOW.getValue();
            } else {
                if (hasFee <= total) {
                    status = ContractStatus.HASFINISHED.getValue();
                } else if (hasFee < fees[0]) {
                    status = ContractStatus.HASCHECKEDIN.getValue();
                }
            }
            // The last argument is hasFee minus index 1 via ArithUtil.sub, so 350 and 300 pass 50.
            pactDbHelper.updateMoney(contractId, status, hasFee, fees[1], ArithUtil.sub(hasFee, fees[1]));
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }



    public double findSumExceptMe(String contractId, String uuid) {
        return this.expendableDbHelper.findSumExceptMe(contractId, uuid);
    }

    public double findSum(String contractId) {
        return this.expendableDbHelper.findSum(contractId);
    }

    public String findLatestBusinessTime() {
        return this.expendableDbHelper.findLatestBusinessTime();
    }

    public String findLatestToReceiveTime() {
        return this.expendableDbHelper.findLatestToReceiveTime();
    }
}
