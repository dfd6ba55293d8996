/*
 * Records payments made against pacts, the spending counterpart of ReceiverDataSource, and keeps
 * each pact's payment-plan rows matched to the sum actually paid. Saving, deleting with a pact id,
 * and both setHasFinish variants insert or remove payments and then call resetPlan, which spreads
 * the paid total across the plan rows in list order. Unlike a receipt, a payment may have no pact;
 * the fee limit and the plan rebuild are then skipped. One shared instance is built on first
 * request.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.DataSource;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendPlanDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ProjectRelationDbHelper;
import com.sylatia.revenue.data.remote.FileDataSource;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.entity.common.ExpendItem;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ReceiverPaysDataSource implements DataSource<Expend> {

    private static ReceiverPaysDataSource INSTANCE;

    private ExpendPlanDbHelper expendPlanDbHelper;

    private PactDbHelper contractDbHelper;

    private ExpendDbHelper expendDbHelper;

    private FileRelationshipsDbHelper fileRelationshipsDbHelper;

    private ProjectRelationDbHelper projectRelationDbHelper;

    private FileDbHelper fileDbHelper;

    // Prevent direct instantiation.
    private ReceiverPaysDataSource(Context context) {
        expendDbHelper = new ExpendDbHelper(context);
        expendPlanDbHelper = new ExpendPlanDbHelper(context);
        contractDbHelper = new PactDbHelper(context);
        fileRelationshipsDbHelper = new FileRelationshipsDbHelper(context);
        projectRelationDbHelper = new ProjectRelationDbHelper(context);
        fileDbHelper = new FileDbHelper(context);
    }

    /**
     * Synchronized lazy singleton. Only the first caller's context builds the helpers.
     */
    public static synchronized ReceiverPaysDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ReceiverPaysDataSource(context);
        }
        return INSTANCE;
    }

    /**
     * Follows the same show-icon rule as receipts. Within pacts of finished status, only the
     * payment whose guid matches findLast for its pact gets the icon, and the others of that pact
     * are set to false.
     */
    @Override
    public List<Expend> loadList(int position, Expend id) {
        List<Expend> expendList = expendDbHelper.query(position, id);
        if (expendList != null && expendList.size() > 0) {
            for (Expend expend : expendList) {
                if (expend.getContract() != null && expend.getContract().getStatus() == ContractStatus.HASFINISHED.getValue()) {
                    String latestReceivedID = expendDbHelper.findLast(expend.getContract().getGuid());
                    if (StringUtils.isNotEmpty(expend.getGuid()) && expend.getGuid().equals(latestReceivedID)) {
                        //如果是当前合同最新一条实付
                        expend.setShowIcon(true);
                    } else {
                        expend.setShowIcon(false);
                    }
                }
            }
        }

        return expendList;
    }

    /**
     * Passes the customer, payment-way and date-range filters straight to the payment helper's
     * fact-pay query.
     */
    public List<Expend> loadListFactPay(String customerUUID, int receivedWay, String startDate, String endDate) {
        return expendDbHelper.queryFactPay(customerUUID, receivedWay, startDate, endDate);
    }

    public List<Expend> loadList(String sort) {
        return expendDbHelper.query(sort, false);
    }

    @Override
    public Expend loadDetail(String id) {
        // The pact and the file record are looked up only when the payment holds a non-empty pact
        // id or file name. Payments without them come back with those fields untouched by this
        // method.
        Expend receiver = expendDbHelper.findSingle(id);
        if (StringUtils.isNotEmpty(receiver.getContractUUID())) {
            receiver.setContract(contractDbHelper.findPact(receiver.getContractUUID()));
        }
        if (StringUtils.isNotEmpty(receiver.getFileName())) {
            FileEntity fileEntity = fileDbHelper.queryByFileName(receiver.getFileName());
            receiver.setFileEntity(fileEntity);
        }
        return receiver;
    }

    public double queryHistoryReceived(String month) {
        return expendDbHelper.queryHistoryReceived(month);
    }

    @Override
    public int saveBean(Expend t) {
        return expendDbHelper.insertOnlyReceiver(t);
    }


    /**
     * Marks the payment with sync status 1 before any check, so even a call returning -2 leaves
     * that flag on the passed object. Returns -2 when a new payment exceeds what the pact still
     * owes, and 1 otherwise.
     */
    public int saveEntityWithPlan(Expend receiver) {
        receiver.setSyncStatus(1);
        User loginUser = AppContext.getInstance().getLoginUser();
        String contractId = "";
        Pact contract = receiver.getContract();
        if (contract != null) {
            contractId = contract.getGuid();
            Logger.e(receiver.getContract().getCategoryName(), receiver.getCategoryName());
        }
        String id = receiver.getGuid();
        //无合同的单据也允许付款
        if (StringUtils.isEmpty(id)) {//新增实付
            if (StringUtils.isNotEmpty(contractId)) {
                // Slot 0 minus slot 1 is what is still owed on the pact. Example: 2000 and 1500
                // leave 500, so a new payment of 600 returns -2 and one of exactly 500 closes the
                // pact. When nothing is owed, the limit is skipped.
                double[] received = expendDbHelper.getReceived(contractId);
                double feeOwnToReceive = ArithUtil.sub(received[0], received[1]);
                if (feeOwnToReceive != 0 && receiver.getFee() > feeOwnToReceive) {
                    return -2;
                } else {
                    if (receiver.getFee() == feeOwnToReceive) {
                        // A monthly pact (type 2) becomes finished only if today has reached its
                        // end day, and is otherwise checked in. Other types are finished straight
                        // away.
                        if (receiver.getContract().getContractType() == 2) {//包月,已经结束，更新为已结清
                            contract = receiver.getContract();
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
                            receiver.getContract().setStatus(ContractStatus.HASFINISHED.getValue());
                        }
                    }
                }
            }
            // New payments get a random guid before insert, which the file relationship below uses
            // as its foreign key.
            receiver.setGuid(UUID.randomUUID().toString());
            expendDbHelper.insert(receiver);
        } else {
            expendDbHelper.update(receiver);
            // The old file relationship is removed when a new photo replaces it or the editor
            // removed it (none passed), so the block below leaves at most one for this payment.
            if (StringUtils.isNotEmpty(receiver.getPhotoPath()) || receiver.getFileRelationships() == null) {
                fileRelationshipsDbHelper.delete(id);
            }
        }
        // Requires a logged-in user, whose id is written to both records. Each save with a photo
        // path inserts a new file record and a new relationship of type TYPE_FACT_PAY_IMAGE. The
        // relationship's name comes from FileDataSource's getQiniuFileName applied to the
        // payment's file name.
        if (StringUtils.isNotEmpty(receiver.getPhotoPath())) {
            FileEntity fileEntity = new FileEntity();
            fileEntity.setFileName(receiver.getFileName());
            fileEntity.setFilePath(receiver.getPhotoPath());
            fileEntity.setUserId("" + loginUser.getId());
            fileEntity.setOpUserID("" + loginUser.getId());
            //保存新的
            FileRelationships fileRelationships = new FileRelationships();
            fileRelationships.setForeignUUID(receiver.getGuid());
            fileRelationships.setContractUUID(contractId);
            fileRelationships.setFileType(FileRelationships.TYPE_FACT_PAY_IMAGE);
            fileRelationships.setFileName(FileDataSource.getInstance().getQiniuFileName(receiver.getFileName()));
            fileRelationships.setUserId("" + loginUser.getId());
            fileRelationships.setOpUserID("" + loginUser.getId());
            fileEntity.setFileRelationships(fileRelationships);

            // The file record is inserted before the relationship that points at it.
            fileDbHelper.insert(fileEntity);
            fileRelationshipsDbHelper.insert(fileRelationships);
        }
        // Payments without a pact have no plan rows to rebuild.
        if (StringUtils.isNotEmpty(contractId)) {
            resetPlan(contractId);
        }
        return 1;
    }

    /**
     * 重新设置计划
     *
     * @param contractID
     */
    public void resetPlan(String contractID) {
        // Uses the same allocation as the receipts' resetPlan, but with no contract-unreceived
        // refresh first and with feeExpend as each row's paid amount. Example: 700 paid over two
        // plans of 500 gives the first row 500 at status 2. The second row gets 700 minus 500,
        // which is 200, at status 1.
        double[] received = expendDbHelper.getReceived(contractID);
        List<ExpendPlan> receiverPlanBeenFromDB = expendPlanDbHelper.queryAll(contractID, false); //新的
        double currplantotal = received[1];//按照实际付款作为计划数据源
        List<ExpendPlan> needupdateplans = new ArrayList<>();
        if (receiverPlanBeenFromDB != null && receiverPlanBeenFromDB.size() > 0) {//不为空
            double total = 0;
            for (int i = 0; i < receiverPlanBeenFromDB.size(); i++) {
                ExpendPlan receiverPlanBean = receiverPlanBeenFromDB.get(i);
                double feeone = receiverPlanBean.getMoney();
                total = ArithUtil.add(total, feeone);
                if (currplantotal < total) {//不够
                    double topay = ArithUtil.sub(total, feeone);//上一期应付的
                    double coveredFee = ArithUtil.sub(currplantotal, topay);//计划付款
                    if (coveredFee < 0) {
                        coveredFee = 0;
                    }
                    receiverPlanBean.setFeeExpend(coveredFee);
                    receiverPlanBean.setStatus(1);
                } else {//够
                    // Rows that are already complete keep their values, yet all rows are still
                    // saved below.
                    if (receiverPlanBean.getStatus() != 2 || receiverPlanBean.getFeeExpend() != feeone) {
                        //更新
                        receiverPlanBean.setStatus(2);
                        receiverPlanBean.setFeeExpend(feeone);
                    }
                }
                needupdateplans.add(receiverPlanBean);
            }
        }

        if (!needupdateplans.isEmpty()) {
            expendPlanDbHelper.savePlansOfEntityList(needupdateplans, contractID);
        }
    }


    public double[] getReceived(String contractID) {
        return expendDbHelper.getReceived(contractID);
    }


    /**
     * The second argument is used as the pact id for the plan rebuild. Always returns 1.
     */
    public int delete(String guid, String objid) {
        expendDbHelper.delete(guid, objid);
        resetPlan(objid);
        return 1;
    }

    /**
     * Clears the project relations that point at this payment before deleting it. No plan rebuild
     * follows, so the pact's plan rows keep their old paid amounts.
     */
    public int delete(String guid) {
        projectRelationDbHelper.decoupleByForeignUUID(guid);
        expendDbHelper.delete(guid);
        return 1;
    }

    public List<Expend> queryByDay(String date) {
        return expendDbHelper.queryByDay(date);
    }

    public String findLatest(String contractId) {
        return expendDbHelper.findLast(contractId);
    }


    public int findCount(String contractId) {
        return expendDbHelper.findCount(contractId);
    }

    /**
     * Builds and inserts a payment from the item's fee, way and time. Category, customer and pact
     * id are filled from the pact table row when one exists, using a fresh PactDbHelper on the
     * application context for that lookup. The plan rebuild uses the item's pact id either way,
     * and the inserted payment object is returned.
     */
    public Expend setHasFinish(ExpendItem expendItem) {
        Expend expend = new Expend();
        expend.setFee(expendItem.getFee());
        expend.setReceivedWay(expendItem.getExpendWay());
        expend.setReceiveTime(expendItem.getExpendTime());
        PactTable t = new PactDbHelper(AppContext.getInstance()).queryByUuid(expendItem.getPactUUID());
        if (t != null) {
            expend.setCategoryUUID(t.getCategoryUUID());
            expend.setCustomerUUID(t.getCustomerUUID());
            expend.setContractUUID(t.getUuid());
        }
        expendDbHelper.insert(expend);
        resetPlan(expendItem.getPactUUID());
        return expend;
    }

    /**
     * With needreset the payment is dated today; otherwise it takes the plan's own expend time.
     * The pact id starts as the plan's contract id and is replaced by the pact row's id when
     * getPactTb finds one. The plan rebuild always uses the plan's contract id. Always returns 1.
     */
    public int setHasFinish(ExpendPlan expendPlan, boolean needreset) {
        Expend expend = new Expend();
        expend.setContractUUID(expendPlan.getContractId());
        if (needreset) {
            expend.setReceiveTime(CalendarUtils.getTime("yyyy-MM-dd"));
        } else {
            expend.setReceiveTime(expendPlan.getExpendTime());
        }
        expend.setFee(expendPlan.getFee());
        PactTable t = expendPlan.getPactTb(true);
        if (t != null) {
            expend.setCategoryUUID(t.getCategoryUUID());
            expend.setCustomerUUID(t.getCustomerUUID());
            expend.setContractUUID(t.getUuid());
        }
        // A non-zero stored default payment way is used as it is.
        int receivedWay = Storage.getInt("PAY_TYPE_METHOD");
        // 未设置默认付款方式时使用银行转账
        if (receivedWay == 0) {
            expend.setReceiveWay(ReceiveWays.BANKTRANSFER);
        } else {
            expend.setReceivedWay(receivedWay);
        }

        expendDbHelper.insert(expend);

        resetPlan(expendPlan.getContractId());

        return 1;
    }
}
