/*
 * Builds a backup payload of every local pact together with its expend rows, expend plans, cycle
 * and file links. loadDetail is the only builder: it reads the auth code from AppContext, walks
 * pactDbHelper.queryAll, and fills each BackupContractPays through addReceivers and addPlans. Any
 * exception gives null instead of a payload. The instance is a lazily created singleton whose
 * helpers are built once from the first context.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.DataSource;
import com.sylatia.revenue.data.local.db.dbhelper.CustomerDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.CyclePaysDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendPlanDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendableDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicePactDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.RemindCheckDbHelper;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.PactCycle;
import com.sylatia.revenue.entity.backup.BackupContractCyclePays;
import com.sylatia.revenue.entity.backup.BackupContractPays;
import com.sylatia.revenue.entity.backup.BackupDataPays;
import com.sylatia.revenue.entity.backup.BackupPlanPays;
import com.sylatia.revenue.entity.backup.BackupReceiverPays;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.ArrayList;
import java.util.List;

/**
 * A singleton; all helpers and the stored context come from the first getInstance call.
 */
public class BackupLocalPaysDataSource implements DataSource {
    private static BackupLocalPaysDataSource backupLocalDataSource;
    private ExpendDbHelper expendDbHelper;
    private CyclePaysDbHelper cyclePaysDbHelper;
    private PactDbHelper pactDbHelper;
    private CustomerDbHelper customerDbHelper;
    private ExpendPlanDbHelper expendPlanDbHelper;
    private FileRelationshipsDbHelper fileRelationshipsDbHelper;
    private ExpendableDbHelper expendableDbHelper;
    private InvoicePactDbHelper invoicePactDbHelper;
    private RemindCheckDbHelper remindCheckDbHelper;
    /**
     * The context kept for the whole lifetime of the singleton.
     */
    private Context mContext;

    private BackupLocalPaysDataSource(Context context){
        pactDbHelper = new PactDbHelper(context);
        customerDbHelper = new CustomerDbHelper(context);
        expendDbHelper = new ExpendDbHelper(context);
        expendPlanDbHelper = new ExpendPlanDbHelper(context);
        cyclePaysDbHelper = new CyclePaysDbHelper(context);
        fileRelationshipsDbHelper = new FileRelationshipsDbHelper(context);
        expendableDbHelper = new ExpendableDbHelper(context);
        invoicePactDbHelper = new InvoicePactDbHelper(context);
        remindCheckDbHelper = new RemindCheckDbHelper(context);
        this.mContext = context;
    }

    /**
     * Synchronized lazy creation. The context is used only on the first call, and later arguments
     * are ignored.
     */
    public static synchronized BackupLocalPaysDataSource getInstance(Context context){
        if(backupLocalDataSource == null){
            backupLocalDataSource = new BackupLocalPaysDataSource(context);
        }
        return backupLocalDataSource;
    }

    public void updateSubversion(Pact pact){
        pactDbHelper.updateSubversion(pact);
    }
    public void updateCustomerSubversion(Customer customer){
        customerDbHelper.updateSubversion(customer);
    }
    public boolean queryAllToUploadCount(){
        pactDbHelper.queryAllToUploadCount();
        return false;
    }

    @Override
    public List loadList(int type, Object o) {
        return null;
    }

    @Override
    public int saveBean(Object o) {
        return 0;
    }

    /**
     * No login check is made here. The auth code is read straight from AppContext.getAuthCode()
     * and stamped on every contract, cycle and plan.
     */
    @Override
    public Object loadDetail(String id) {

        String accountID = AppContext.getInstance().getAuthCode();

        BackupDataPays backupData = new BackupDataPays();
        try {
            List<BackupContractPays> bkContractList = new ArrayList<>();
            List<Pact> contractList = pactDbHelper.queryAll();
            // A null pact list and an empty one both leave the payload with an empty contract
            // list.
            if(contractList != null && contractList.size() > 0){
                for(Pact con : contractList){
                    BackupContractPays backupContract = new BackupContractPays(con);
                    backupContract.setReceived(addReceivers(accountID, con));
                    backupContract.setAuthCode(accountID);
                    backupContract.setFeeUnreceived(con.getUnreceived());
                    backupContract.setSubversion(con.getSubversion());
                    backupContract.setReceivePlan(addPlans(accountID, con));
                    backupContract.setRemark(con.getRemark());
                    // The cycle is looked up by the pact guid and attached only when a row exists.
                    PactCycle contractCycle = cyclePaysDbHelper.loadDetail(con.getGuid());
                    if(contractCycle != null){
                        BackupContractCyclePays bkCC = new BackupContractCyclePays(contractCycle);
                        bkCC.setAuthCode(accountID);
                        backupContract.setContractCycles(bkCC);
                    }
                    backupContract.setFileRelationships(fileRelationshipsDbHelper.queryToBackUp(con.getGuid()));
                    bkContractList.add(backupContract);
                }
            }
            backupData.setContract(bkContractList);

            return backupData;
        }catch (Exception e){
            e.printStackTrace();
            // Failures are printed and turned into null, so callers have to treat null as a failed
            // read.
            return null;
        }

    }


    /**
     * Wraps the expend rows that expendDbHelper.queryToUpload returns for the pact guid into
     * BackupReceiverPays objects through parseDatas, and returns them in a new list.
     */
    private List<BackupReceiverPays> addReceivers(String accountID, Pact contract){
        List<Expend> expends = expendDbHelper.queryToUpload(contract.getGuid());
        List<BackupReceiverPays> backupReceivers = new ArrayList<>();

        backupReceivers.addAll(BackupReceiverPays.parseDatas(expends));

        return backupReceivers;
    }

    /**
     * Maps each ExpendPlan the same way contract plans are mapped, with two differences: feeExpend
     * fills the FeeReceived field, and the user and operator ids are carried over too. Numbers
     * become text through "" concatenation.
     */
    private List<BackupPlanPays> addPlans(String accountID, Pact contract){
        List<ExpendPlan> expendPlans = expendPlanDbHelper.queryAllToUpload(contract.getGuid(), true);
        List<BackupPlanPays> bkPlans = new ArrayList<>();
        // A null plan list and an empty one both give an empty result.
        if(expendPlans != null && expendPlans.size() > 0){
            for(ExpendPlan plan : expendPlans){
                BackupPlanPays backupPlan = new BackupPlanPays();
                backupPlan.setReceiveTime(StringUtils.toString(plan.getDate()));
                backupPlan.setFee(""+ plan.getMoney());
                backupPlan.setFeeReceived("" + plan.getFeeExpend());
                backupPlan.setExtra(StringUtils.toString(plan.getRemark()));
                backupPlan.setStatus(""+plan.getStatus());
                backupPlan.setLastModifyTime(""+plan.getModifyTime());
                backupPlan.setCreateTime(StringUtils.toString(plan.getCreatedTime()));
                backupPlan.setAuthCode(accountID);
                backupPlan.setUuid(plan.getGuid());
                backupPlan.setContractUUID(plan.getContractId());
                backupPlan.setUserID(plan.getUserId());
                backupPlan.setOpUserID(plan.getOpUserID());
                bkPlans.add(backupPlan);
            }
        }
        return bkPlans;
    }

}
