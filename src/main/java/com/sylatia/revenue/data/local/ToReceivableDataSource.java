/*
 * Keeps a contract's receivables, its receipt plans and the contract's amounts and status in step,
 * using helpers built once in the first getInstance call. insert saves the receivable and re-links
 * its file-relationship record. Both insert and delete then clear the contract's plans with
 * deleteByContractId and rebuild them from the prepay of a type-2 contract and the remaining
 * receivables. They read index 0 and index 1 from ReceiverDbHelper.getContractRelatedFees to
 * choose a ContractStatus value. delete also writes the recomputed amounts through updateMoney,
 * and the other public methods forward their arguments to ReceivableDbHelper.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceivableDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverPlanDbHelper;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.databaseEntity.ReceivablesTable;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 合同应收款
 */
public class ToReceivableDataSource {
    private ReceivableDbHelper receivableDbHelper;
    private ReceiverPlanDbHelper receiverPlanDbHelper;
    private ContractDbHelper contractDbHelper;
    private InvoicesDbHelper invoicesDbHelper;
    private ReceiverDbHelper receiverDbHelper;
    private FileRelationshipsDbHelper fileRelationshipsDbHelper;
    private FileDbHelper fileDbHelper;
    /**
     * Created by the first getInstance call with its Context; later calls return it and ignore
     * their argument.
     */
    private static ToReceivableDataSource instance;

    private ToReceivableDataSource(Context context) {
        receivableDbHelper = new ReceivableDbHelper(context);
        contractDbHelper = new ContractDbHelper(context);
        receiverDbHelper = new ReceiverDbHelper(context);
        receiverPlanDbHelper = new ReceiverPlanDbHelper(context);
        invoicesDbHelper = new InvoicesDbHelper(context);
        fileRelationshipsDbHelper=new FileRelationshipsDbHelper(context);
        fileDbHelper= new FileDbHelper(context);
    }

    public static synchronized ToReceivableDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new ToReceivableDataSource(context);
        }
        return instance;
    }
    /**
     * Returns 0 when no contract matches the receivable's contract UUID, after the save, file
     * link, plan deletion and received update have run; otherwise 1 once the status is stored.
     */
    public int insert(Receivable ent){
        // 插入收款
        ReceivablesTable savedTable = receivableDbHelper.saveEntity(ent);
        // The file link is touched only when saveEntity returned a table: relationships keyed by
        // the receivable's GUID are deleted, and the receivable's own relationship table, if
        // present, gets the saved table's UUID as foreign key and is stored.
        if (savedTable != null) {
            //开票上传key
            fileRelationshipsDbHelper.delete(ent.getGuid());
           FileRelationshipTable tb= ent.getFileRelationshipTb();
            if(tb!=null) {

                tb.setForeignUUID(savedTable.getUuid());
                fileRelationshipsDbHelper.saveTable(ent.getFileRelationshipTb());
            }
        }

        // Plans are cleared by contract ID before being rebuilt from the prepay and the
        // receivables queried below.
        receiverPlanDbHelper.deleteByContractId(ent.getContractUUID());
        // Receivable total for the contract, passed to updateByAddToReceived before the contract
        // is loaded, so contractDetail is read after that update.
        double toPay = receivableDbHelper.findSum(ent.getContractUUID());
        contractDbHelper.updateByAddToReceived(ent.getContractUUID(), toPay);
        Contract contractDetail = contractDbHelper.findContract(ent.getContractUUID());
        if (null == contractDetail) {
            return 0;
        }
        List<ReceiverPlanBean> planBeans = new ArrayList<>();
        List<Receivable> receivers = receivableDbHelper.queryAll(ent.getContractUUID(), false);

        // Only a type-2 contract with a positive prepay adds a prepay plan dated at its prepay
        // time; the second setStatus leaves its status at 1.
        if (null != contractDetail && contractDetail.getContractType() == 2) {
            if (contractDetail.getPrepay() > 0d) {
                ReceiverPlanBean planBean = new ReceiverPlanBean();
                planBean.setStatus(ContractStatus.SIGNEDNOW.getValue());
                planBean.setMoney(contractDetail.getPrepay());
                planBean.setDate(contractDetail.getPrepaytime());
                planBean.setContractId(contractDetail.getGuid());
                planBean.setRemark("合同预收款");
                planBean.setStatus(1);
                planBeans.add(planBean);
            }
        }
        // The collected plans, prepay included, are saved only inside this branch, so with no
        // remaining receivables nothing is rebuilt here.
        if (null != receivers && receivers.size() > 0) {
            for (Receivable receiver : receivers) {
                ReceiverPlanBean planBean = new ReceiverPlanBean();
                planBean.setMoney(receiver.getFee());
                planBean.setDate(receiver.getToreceiveTime());
                planBean.setContractId(ent.getContractUUID());
                planBean.setStatus(1);
                if (StringUtils.isNotEmpty(receiver.getRemark())) {
                    planBean.setRemark(receiver.getRemark());
                } else {
                    // An empty remark is replaced by today's date in yyyy.MM.dd form and a fixed
                    // suffix.
                    planBean.setRemark(CalendarUtils.getTime("yyyy.MM.dd") + " 新增");
                }
                planBeans.add(planBean);
            }
            receiverPlanDbHelper.savePlansOfEntityList(planBeans, contractDetail.getGuid());
        }

        //修改合同状态
        double[] fees = receiverDbHelper.getContractRelatedFees(ent.getContractUUID());

        // Status remains 0 only when the amounts match for a type-2 contract with an empty end
        // time.
        int status = 0;
        double total = fees[1];
        if (total > 0) {
            // Index 0 and index 1 are rounded to whole cents before comparing, e.g. 250.004 and
            // 250.00 both give 25000 and count as matching.
            if (Math.round(fees[0] * 100) == Math.round(total * 100)) {
                if (contractDetail.getContractType() == 2) {
                    final String endDate = contractDetail.getEndTime();
                    if (StringUtils.isNotEmpty(endDate)) {

                        Date date1 = CalendarUtils.getDay(endDate);
                        Date date2 = CalendarUtils.getDay(CalendarUtils.getTime("yyyy-MM-dd"));

                        // Today, formatted yyyy-MM-dd and parsed by CalendarUtils.getDay, on or
                        // after the end time gives HASFINISHED; earlier gives HASCHECKEDIN.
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

        // Unlike ToPaysDataSource, the full loaded contract with its new status is passed to
        // updateStatus.
        contractDetail.setStatus(status);
        contractDbHelper.updateStatus(contractDetail);

        return 1;
     }

     /**
      * Reads with the same false flag that insert and delete pass to queryAll.
      */
     public List< Receivable>  query(String contractID){
         return receivableDbHelper.queryAll(contractID, false);
     }
    public Receivable findSingle(String guid) {
        return receivableDbHelper.findSingle(guid);
    }

    public int delete(String guid, String contractId) {
        try {
            receivableDbHelper.delete(guid);
            // 整理计划
            //找到合同，将预付款加进plantable并更新
            receiverPlanDbHelper.deleteByContractId(contractId);
            Contract contractDetail = contractDbHelper.findContract(contractId);
            // hasFee sums the prepay of a type-2 contract, added even when zero or negative, and
            // the fee of every receivable still returned by queryAll.
            double hasFee = 0d;
            if (null != contractDetail && 2 == contractDetail.getContractType()) {
                hasFee += contractDetail.getPrepay();
                if (contractDetail.getPrepay() > 0d) {
                    ReceiverPlanBean planBean = new ReceiverPlanBean();
                    planBean.setMoney(contractDetail.getPrepay());
                    planBean.setDate(contractDetail.getPrepaytime());
                    planBean.setContractId(contractDetail.getGuid());
                    planBean.setRemark("合同预收款");
                    // The prepay plan goes in on its own through insert, without a status, before
                    // the batch of receivable plans.
                    receiverPlanDbHelper.insert(contractDetail.getGuid(), planBean);
                }

            }

            List<Receivable> receivers = null;
            final boolean hasDelete = false;
            receivers = receivableDbHelper.queryAll(contractId, hasDelete);
            if (null != receivers && receivers.size() > 0) {
                List<ReceiverPlanBean> planBeans = new ArrayList<>();
                for (Receivable receiver : receivers) {

                    // The running total uses ArithUtil.add; the same loop gives each plan a random
                    // UUID as GUID and status 1.
                    hasFee = ArithUtil.add(hasFee, receiver.getFee());
                    ReceiverPlanBean planBean = new ReceiverPlanBean();
                    planBean.setGuid(UUID.randomUUID().toString());
                    planBean.setMoney(receiver.getFee());
                    planBean.setDate(receiver.getToreceiveTime());
                    planBean.setContractId(contractId);
                    planBean.setStatus(1);
                    if (StringUtils.isNotEmpty(receiver.getRemark())) {
                        planBean.setRemark(receiver.getRemark());
                    } else {
                        planBean.setRemark(CalendarUtils.getTime("yyyy.MM.dd") + " 新增");
                    }
                    planBeans.add(planBean);
                }
                // Written in one insertBatch call, so only the prepay plan is stored when no
                // receivables remain.
                receiverPlanDbHelper.insertBatch(planBeans);
            }
            // 修改合同状态
            double[] fees = receiverDbHelper.getContractRelatedFees(contractId);

            int status = 0;
            double total = fees[1];
            // Example: with a total of 300, a hasFee of 300 or less gives HASFINISHED; for type 2,
            // as in insert, only from its end date on, HASCHECKEDIN before it. A hasFee of 350
            // gives HASCHECKEDIN only if index 0 exceeds 350.
            if (total == 0) {
                // A zero total gives SIGNEDNOW whatever hasFee is.
                status = ContractStatus.SIGNEDNOW.getValue();
            } else {
                if (hasFee <= total) {
                    status = ContractStatus.HASFINISHED.getValue();
                    // This end-date check runs only in this branch; when hasFee exceeds the total,
                    // no date is consulted.
                    if (null != contractDetail && 2 == contractDetail.getContractType() && StringUtils.isNotEmpty(contractDetail.getEndTime())
                            && CalendarUtils.getDay(CalendarUtils.getTime("yyyy-MM-dd")).before(CalendarUtils.getDay(contractDetail.getEndTime()))) {
                        status = ContractStatus.HASCHECKEDIN.getValue();
                    }
                } else if (hasFee < fees[0]) {
                    status = ContractStatus.HASCHECKEDIN.getValue();
                }
            }
            // Writes status, hasFee, index 1 and their difference from ArithUtil.sub; hasFee 350
            // with index 1 of 300 passes 50, and status 0 is written when no branch above set one.
            contractDbHelper.updateMoney(contractId, status, hasFee, fees[1], ArithUtil.sub(hasFee, fees[1]));
            return 1;
        } catch (Exception e) {
            // Any exception is printed and gives -1.
            // Writes made before it are not undone.
            e.printStackTrace();
            return -1;
        }
    }

    public double findSumExceptMe(String contractId, String guid) {
        return this.receivableDbHelper.findSumExceptMe(contractId, guid);
    }

    public double findSum(String contractId) {
        return this.receivableDbHelper.findSum(contractId);
    }

    public String findLatestBusinessTime() {
        return this.receivableDbHelper.findLatestBusinessTime();
    }

    public String findLatestToReceiveTime() {
        return this.receivableDbHelper.findLatestToReceiveTime();
    }
   }
