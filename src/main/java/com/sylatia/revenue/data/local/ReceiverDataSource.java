/*
 * Records money received against contracts and keeps each contract's payment-plan rows in step
 * with what has actually come in. Saves and deletes both end in resetPlan, which reads the
 * contract's fee totals and spreads the received sum across its plan rows in list order, marking
 * each row as paid in full or in part. Reads pass through to the receipt helper. loadList adds a
 * show-icon flag for the newest receipt of each finished contract, and loadDetail attaches the
 * contract and the photo relationship. One shared instance is built on first request.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.DataSource;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverPlanDbHelper;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.RecordEntity;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ReceiverDataSource implements DataSource<Receiver> {

    private static ReceiverDataSource INSTANCE;

    private ReceiverPlanDbHelper receiverPlanDbHelper;

    private ContractDbHelper contractDbHelper;

    private ReceiverDbHelper receiverDbHelper;

    private FileDbHelper fileDbHelper;

    private FileRelationshipsDbHelper fileRelationshipsDbHelper;

    // Prevent direct instantiation.
    private ReceiverDataSource(Context context) {
        receiverDbHelper = new ReceiverDbHelper(context);
        receiverPlanDbHelper = new ReceiverPlanDbHelper(context);
        contractDbHelper = new ContractDbHelper(context);
        fileRelationshipsDbHelper = new FileRelationshipsDbHelper(context);
        fileDbHelper = new FileDbHelper(context);
    }

    /**
     * Synchronized lazy singleton. The context of the first call builds all five helpers, and
     * later contexts are ignored.
     */
    public static synchronized ReceiverDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ReceiverDataSource(context);
        }
        return INSTANCE;
    }


    public List<Receiver> loadDataNoContract() {
        return receiverDbHelper.queryNoOrder();
    }

    /**
     * For each receipt whose contract has finished status, showIcon is set true only when the
     * receipt's non-empty guid equals the guid findLast returns for that contract, and false
     * otherwise. Receipts of other contracts keep whatever flag the helper gave them. This costs
     * one findLast query per finished-contract receipt.
     */
    @Override
    public List<Receiver> loadList(int position, Receiver id) {
        List<Receiver> receiverList = receiverDbHelper.query(position, id);
        if (receiverList != null && receiverList.size() > 0) {
            for (Receiver receiver : receiverList) {
                //----------已完成合同---------
                if (receiver.getContract() != null && receiver.getContract().getStatus() == ContractStatus.HASFINISHED.getValue()) {
                    String latestReceivedID = receiverDbHelper.findLast(receiver.getContract().getGuid());
                    if (StringUtils.isNotEmpty(receiver.getGuid()) && receiver.getGuid().equals(latestReceivedID)) {
                        //如果是当前合同最新一条实收
                        receiver.setShowIcon(true);
                    } else {
                        receiver.setShowIcon(false);
                    }
                }
            }
        }

        return receiverList;
    }

    public List<Receiver> loadList(String sort) {
        return receiverDbHelper.query(sort);
    }

    @Override
    public Receiver loadDetail(String id) {
        // The contract is looked up through ContractDataSource's no-argument getInstance. When
        // found, it supplies both the contract object and its name. A photo relationship is
        // attached only when one is stored; otherwise the receipt keeps whatever it already held.
        Receiver receiver = receiverDbHelper.queryByUUID(id);
        Contract contract = ContractDataSource.getInstance().loadDetail(receiver.getContractUUID());
        if (contract != null) {
            receiver.setContract(contract);
            receiver.setContractName(contract.getName());
        }
        FileRelationships fileRelationships = fileRelationshipsDbHelper.queryByForeignUUID(receiver.getUuid());
        if (fileRelationships != null) {
            receiver.setFileRelationships(fileRelationships);
        }
        return receiver;
    }

    /**
     * Passes an empty string as the helper's second filter, the same call ReceiveMainDataSource
     * makes for its receipt slot.
     */
    public double queryCurrMonthReceived(String month) {
        return receiverDbHelper.queryCurrMonthReceived(month, "");
    }

    public double queryHistoryReceived(String month) {
        return receiverDbHelper.queryHistoryReceived(month);
    }

    @Override
    public int saveBean(Receiver t) {
        return receiverDbHelper.insertOnlyReceiver(t);
    }


    /**
     * Returns -1 when the receipt, its contract or the logged-in user is missing, and nothing is
     * written in that case. Returns -2 when a new receipt's fee exceeds what is still owed.
     * Returns 1 after saving and rebuilding the contract's plan rows.
     */
    public int saveReceiverWithPlan(Receiver receiver) {
        if (receiver == null) {
            return -1;
        }
        Contract contract = receiver.getContract();
        if (contract == null) {
            return -1;
        }
        User loginUser = AppContext.getInstance().getLoginUser();
        if (loginUser == null) {
            return -1;
        }
        String contractId = contract.getGuid();

        // Slot 1 is the amount already received, which resetPlan also uses, and slot 0 minus slot
        // 1 is taken as what is still owed. Example: slots of 1000 and 600 leave 400 owed, so a
        // new receipt of 500 returns -2 and one of 400 settles the contract.
        double[] received = receiverDbHelper.getContractRelatedFees(contractId);
        if (StringUtils.isEmpty(receiver.getGuid())) {//新增实收

            double feeOwnToReceive = ArithUtil.sub(received[0], received[1]);
            // When nothing is owed the difference is 0 and the limit is skipped, so a receipt of
            // any size is accepted. Edits to an existing receipt never go through this check.
            if (feeOwnToReceive != 0 && receiver.getFee() > feeOwnToReceive) {
                return -2;
            } else {
                // This is exact double equality, so only a fee matching the owed amount to the
                // last digit changes the contract status.
                if (receiver.getFee() == feeOwnToReceive) {
                    // A type 2 contract is checked against its end date at day precision: on or
                    // after the end day it becomes finished, and before it, checked in. Any other
                    // type becomes finished at once. The status is set on the contract object held
                    // by the receipt.
                    if (contract.getContractType() == 2) {//包月,已经结束，更新为已结清
                        Date endTime = CalendarUtils.getDay(contract.getEndTime());
                        Date now = CalendarUtils.getDay(CalendarUtils.getTime("yyyy-MM-dd"));
                        if (now.getTime() >= endTime.getTime()) {
                            contract.setStatus(ContractStatus.HASFINISHED.getValue());
                        } else {
                            //当期日期小于结束,更新为已签约
                            contract.setStatus(ContractStatus.HASCHECKEDIN.getValue());
                        }
                        receiver.setContract(contract);
                    } else {
                        //包年已结清
                        contract.setStatus(ContractStatus.HASFINISHED.getValue());
                    }
                }
            }
            // A fresh random guid is assigned before insert because the photo relationship and
            // later lookups key on it.
            receiver.setGuid(UUID.randomUUID().toString());
            receiverDbHelper.insert(receiver);
        } else {
            receiverDbHelper.update(receiver);
        }

        // With no photo path and no file kept from before (the editor's remove clears it), any
        // file relationship for this receipt is removed. Otherwise, with a photo path, a
        // relationship of file type 3 is inserted, named after the stored file record for that
        // path.
        if (StringUtils.isEmpty(receiver.getPhotoPath())) {//如果照片路径为空
            if (receiver.getFileEntity() == null) {
                fileRelationshipsDbHelper.delete(receiver.getGuid());
            }
        } else {//更新或添加
            // The photo path must match a stored file record, whose file name becomes the
            // relationship's name.
            FileEntity fileEntity = fileDbHelper.queryByFilePath(receiver.getPhotoPath());
            FileRelationships fileRelationships = receiver.getFileRelationships();
            // Reuses the relationship already on the receipt when there is one, so its other
            // fields carry over and only the ones set below change.
            if (fileRelationships == null) {
                fileRelationships = new FileRelationships();
            }
            fileRelationships.setForeignUUID(receiver.getGuid());
            fileRelationships.setContractUUID(contractId);
            fileRelationships.setFileType(FileRelationships.TYPE_RECEIVE_IMAGE);
            fileRelationships.setFileName(fileEntity.getFileName());
            fileRelationships.setUserId("" + loginUser.getId());
            fileRelationships.setOpUserID("" + loginUser.getId());
            fileEntity.setFileRelationships(fileRelationships);
            fileRelationshipsDbHelper.insert(fileRelationships);
        }

        // Runs after inserts and updates alike, because an edited fee also changes how the
        // received total spreads over the plans.
        resetPlan(contractId);

        return 1;
    }

    /**
     * 重新设置计划
     *
     * @param contractID
     */
    public void resetPlan(String contractID) {
        // The contract helper refreshes the contract's unreceived figure first, before the fee
        // totals are read back for the plan pass.
        contractDbHelper.updateContractUnreceived(contractID);
        double[] received = receiverDbHelper.getContractRelatedFees(contractID);
        // Plan rows are filled in the order this query returns them, so earlier rows are covered
        // before later ones.
        List<ReceiverPlanBean> receiverPlanBeenFromDB = receiverPlanDbHelper.queryAll(contractID, false); //新的
        double currplantotal = received[1];//按照实际收款作为计划数据源
        List<ReceiverPlanBean> needupdateplans = new ArrayList<>();
        if (receiverPlanBeenFromDB != null && receiverPlanBeenFromDB.size() > 0) {//不为空
            double total = 0;
            for (int i = 0; i < receiverPlanBeenFromDB.size(); i++) {
                ReceiverPlanBean receiverPlanBean = receiverPlanBeenFromDB.get(i);
                double feeone = receiverPlanBean.getMoney();
                total = ArithUtil.add(total, feeone);
                // Worked example with 1500 received and three plans of 1000 each. The first row's
                // running total of 1000 fits, so it gets status 2 with 1000 received. The second
                // reaches 2000, so it gets 1500 minus 1000, which is 500, at status 1. The third
                // reaches 3000, and 1500 minus 2000 is negative, so it is clamped to 0 at status
                // 1.
                if (currplantotal < total) {//不够

                    double topay = ArithUtil.sub(total, feeone);//上一期应收的
                    double coveredFee = ArithUtil.sub(currplantotal, topay);//计划付款
                    if (coveredFee < 0) {
                        coveredFee = 0;
                    }
                    receiverPlanBean.setFeeReceived(coveredFee);
                    receiverPlanBean.setStatus(1);
                } else {//够

                    // Rows already at status 2 with their full amount keep their values, but every
                    // row is still added to the save list below.
                    if (receiverPlanBean.getStatus() != 2 || receiverPlanBean.getFeeReceived() != feeone) {
                        //更新
                        receiverPlanBean.setStatus(2);
                        receiverPlanBean.setFeeReceived(feeone);
                    }
                }
                needupdateplans.add(receiverPlanBean);
            }
        }
        // The list is empty only when the contract has no plan rows, and then nothing is saved.
        if (!needupdateplans.isEmpty()) {
            receiverPlanDbHelper.savePlansOfEntityList(needupdateplans, contractID);
        }
    }


    public double[] getReceived(String contractUUID) {
        return receiverDbHelper.getContractRelatedFees(contractUUID);
    }

    /**
     * Builds one calendar marker with count 1 for each contract (at its deal time), each plan row
     * (at its date) and each receipt (at its receive time). The month must split on a hyphen into
     * year and month. Without a hyphen, the contract and plan markers are still returned but
     * receipts are skipped.
     */
    public List<RecordEntity> queryEventsByMonth(String month) {
        List<RecordEntity> recordEntities = new ArrayList<>();

        List<Contract> contractList = contractDbHelper.queryByMonth(month);
        for (Contract contract : contractList) {
            RecordEntity recordEntity = new RecordEntity();
            recordEntity.setMtime(contract.getDealTime());
            recordEntity.setMcount(1);
            recordEntity.setType(RecordEntity.TYPE_CONTRACT);
            recordEntities.add(recordEntity);
        }
        List<ReceiverPlanBean> receiverPlanList = receiverPlanDbHelper.queryReceiverPlanByMonth(month);
        for (ReceiverPlanBean plan : receiverPlanList) {
            RecordEntity recordEntity = new RecordEntity();
            recordEntity.setMtime(plan.getDate());
            recordEntity.setMcount(1);
            recordEntity.setType(RecordEntity.TYPE_PLAN);
            recordEntities.add(recordEntity);
        }

        String[] monthStrings = month.split("-");
        if (monthStrings.length < 2) {
            return recordEntities;
        }
        List<Receiver> receiverList = receiverDbHelper.queryTotal(monthStrings[0], monthStrings[1]);
        for (Receiver receiver : receiverList) {
            RecordEntity recordEntity = new RecordEntity();
            recordEntity.setMtime(receiver.getReceiveTime());
            recordEntity.setMcount(1);
            recordEntity.setType(RecordEntity.TYPE_RECEIVE);
            recordEntities.add(recordEntity);
        }

        return recordEntities;
    }

    /**
     * The second argument is also passed to resetPlan as the contract id, so the plans are rebuilt
     * without the deleted receipt. The result is always 1.
     */
    public int delete(String guid, String objid) {
        receiverDbHelper.delete(guid, objid);
        resetPlan(objid);
        return 1;
    }

    public List<Receiver> queryByDay(String date) {
        return receiverDbHelper.queryByDay(date);
    }

    public String findLatest(String contractId) {
        return receiverDbHelper.findLast(contractId);
    }

    public void resetData() {
        receiverDbHelper.reset();
    }


    public int findCount(String contractId) {
        return receiverDbHelper.findCount(contractId);
    }

    public double findReceiverTotal(String contractId) {
        return receiverDbHelper.queryReceivedTotal(contractId);
    }

    public Receiver findLastReceiver(String contractId) {
        return receiverDbHelper.findLastReceiver(contractId);
    }
}
