/*
 * Builds backup payloads from the local database for the signed-in user. getContractData collects
 * the contracts that queryAllToUpload picks, each with its receivers, plans, cycle, file links,
 * receivables, invoices and remind-check rows. getCustomers collects the customers to upload along
 * with a company record. loadDetail puts every contract and the customers to upload into one
 * payload. Each of these three returns null when no user is logged in, and stamps the user's auth
 * code on the records it builds. The updateSubversion methods and queryAllToUploadCount hand
 * straight through to the contract, pact and customer helpers.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.DataSource;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.CustomerDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.CycleDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceivableDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverPlanDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.RemindCheckDbHelper;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractCycle;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.entity.backup.BackupCompany;
import com.sylatia.revenue.entity.backup.BackupContract;
import com.sylatia.revenue.entity.backup.BackupContractCycle;
import com.sylatia.revenue.entity.backup.BackupCustomer;
import com.sylatia.revenue.entity.backup.BackupData;
import com.sylatia.revenue.entity.backup.BackupPlan;
import com.sylatia.revenue.entity.backup.BackupReceiver;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.ArrayList;
import java.util.List;

/**
 * A process-wide singleton: every database helper is created once, in the constructor, from the
 * Context given to the first getInstance call.
 */
public class BackupLocalDataSource implements DataSource {
    /**
     * The single lazily created instance, assigned only inside the synchronized getInstance.
     */
    private static BackupLocalDataSource backupLocalDataSource;
    private ContractDbHelper contractDbHelper;
    private ReceiverDbHelper receiverDbHelper;
    private CycleDbHelper cycleDbHelper;
    private PactDbHelper pactDbHelper;
    private CustomerDbHelper customerDbHelper;
    private ReceiverPlanDbHelper receiverPlanDbHelper;
    private FileRelationshipsDbHelper fileRelationshipsDbHelper;
    private ReceivableDbHelper receivableDbHelper;
    private InvoicesDbHelper invoicesDbHelper;
    private RemindCheckDbHelper remindCheckDbHelper;

    /**
     * Private, so instances come only from getInstance. All ten helpers are built from the same
     * context and live as long as the singleton does.
     */
    private BackupLocalDataSource(Context context){
        contractDbHelper = new ContractDbHelper(context);
        customerDbHelper = new CustomerDbHelper(context);
        receiverDbHelper = new ReceiverDbHelper(context);
        receiverPlanDbHelper = new ReceiverPlanDbHelper(context);
        cycleDbHelper = new CycleDbHelper(context);
        fileRelationshipsDbHelper = new FileRelationshipsDbHelper(context);
        receivableDbHelper = new ReceivableDbHelper(context);
        invoicesDbHelper = new InvoicesDbHelper(context);
        remindCheckDbHelper = new RemindCheckDbHelper(context);
        pactDbHelper = new PactDbHelper(context);
    }

    /**
     * Synchronized so that two threads racing on first use cannot build two instances. The context
     * argument is used only on that first call and is ignored afterwards.
     */
    public static synchronized BackupLocalDataSource getInstance(Context context){
        if(backupLocalDataSource == null){
            backupLocalDataSource = new BackupLocalDataSource(context);
        }
        return backupLocalDataSource;
    }

    public void updateSubversion(Contract contract){
        contractDbHelper.updateSubversion(contract);
    }
    public void updateSubversion(Pact pact){
        pactDbHelper.updateSubversion(pact);
    }
    public void updateCustomerSubversion(Customer customer){
        customerDbHelper.updateSubversion(customer);
    }
    /**
     * True when either the contract count or the customer count is positive; for example 0
     * contracts and 2 customers gives true. Pacts are not counted here.
     */
    public boolean queryAllToUploadCount(){
        int contractCount = contractDbHelper.queryAllToUploadCount();
        int customerCount = customerDbHelper.queryAllToUploadCount();
        if(contractCount > 0 || customerCount > 0){
            return true;
        }
        return false;
    }

    /**
     * Returns null when nobody is logged in. Otherwise it returns a BackupData whose contract list
     * may be empty but is never null.
     */
    public BackupData getContractData(){
        if(AppContext.getInstance().isAlreadyLogin()) {

            User loginUser = AppContext.getInstance().getLoginUser();
            int userId = loginUser.getId();
            String  companyName = loginUser.getCompanyName();
            String  accountID = loginUser.getAuthCode();

            BackupData backupData = new BackupData();

            List<BackupContract> bkContractList = new ArrayList<>();
            //过滤出创建或者修改的条目
            Contract contract = new Contract();
            // Only the subversion field of this probe object is set before it is handed to
            // queryAllToUpload.
            contract.setSubversion(-1);
            List<Contract> contractList = contractDbHelper.queryAllToUpload(contract);
            // A null result and an empty result both leave bkContractList empty, so the payload
            // still carries an empty contract list.
            if(contractList != null && contractList.size() > 0){
                for(Contract con : contractList){
                    BackupContract backupContract = new BackupContract(con);
                    // The numeric user id is sent as text; for example id 42 becomes "42".
                    backupContract.setSalesID(userId+"");
                    backupContract.setReceived(addReceivers(accountID, con));
                    backupContract.setAuthCode(accountID);
                    backupContract.setFeeUnreceived(con.getUnreceived());
                    backupContract.setSubversion(con.getSubversion());
                    backupContract.setReceivePlan(addPlans(accountID, con));
                    // The cycle is looked up by the contract guid. A contract with no cycle row
                    // leaves contractCycles unset rather than set to an empty value.
                    ContractCycle contractCycle = cycleDbHelper.loadDetail(con.getGuid());
                    if(contractCycle != null){
                        BackupContractCycle bkCC = new BackupContractCycle(contractCycle);
                        bkCC.setAuthCode(accountID);
                        backupContract.setContractCycles(bkCC);
                    }
                    // Each of these child lookups is keyed by the contract guid, so one contract
                    // costs several separate queries.
                    backupContract.setFileRelationships(fileRelationshipsDbHelper.queryToBackUp(con.getGuid()));

                    backupContract.setReceivables(receivableDbHelper.queryAll(con.getGuid(), false));

                    backupContract.setInvoices(invoicesDbHelper.queryAll(con.getGuid()));

                    backupContract.setRemindCheckAccount(remindCheckDbHelper.queryAll(con.getGuid(), false));

                    bkContractList.add(backupContract);
                }
            }
            backupData.setContract(bkContractList);
            return backupData;

        }else{
            return null;
        }
    }

    /**
     * Returns null when no user is logged in. For a logged-in user the company record, holding the
     * login's company name and auth code, is added even when there are no customers.
     */
    public BackupData getCustomers(){
        if(AppContext.getInstance().isAlreadyLogin()) {

            User loginUser = AppContext.getInstance().getLoginUser();
            int userId = loginUser.getId();
            String  companyName = loginUser.getCompanyName();
            String  accountID = loginUser.getAuthCode();

            BackupData backupData = new BackupData();

            List<BackupCustomer> bkCustomerList = new ArrayList<>();
            //获取所有没有备份的条目
            List<Customer> customers = customerDbHelper.queryToUpload();
            for(Customer c : customers){
                // Each customer is wrapped and tagged with the login's auth code; no other fields
                // are set here.
                BackupCustomer backupCustomer = new BackupCustomer(c);
                backupCustomer.setAuthCode(accountID);
                bkCustomerList.add(backupCustomer);
            }
            backupData.setCustomer(bkCustomerList);

            BackupCompany company = new BackupCompany();
            company.setName(companyName);
            company.setAuthCode(accountID);
            backupData.setCompany(company);

            return backupData;

        }else{
            return null;
        }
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
     * Builds a full backup, not a single record. It takes every contract from queryAll, not only
     * the changed ones, plus the customers from queryAllToUpload and the company record. Unlike
     * getContractData, it copies each contract's remark and leaves out receivables, invoices and
     * remind checks.
     */
    @Override
    public Object loadDetail(String id) {
        if(AppContext.getInstance().isAlreadyLogin()) {
            User loginUser = AppContext.getInstance().getLoginUser();
            int userId = loginUser.getId();
            String  companyName = loginUser.getCompanyName();
            String  accountID = loginUser.getAuthCode();

            BackupData backupData = new BackupData();
            try {
                List<BackupContract> bkContractList = new ArrayList<>();
                List<Contract> contractList = contractDbHelper.queryAll();
                if(contractList != null && contractList.size() > 0){
                    for(Contract con : contractList){
                        BackupContract backupContract = new BackupContract(con);
                        backupContract.setSalesID(""+userId);
                        backupContract.setReceived(addReceivers(accountID, con));
                        backupContract.setAuthCode(accountID);
                        backupContract.setFeeUnreceived(con.getUnreceived());
                        backupContract.setSubversion(con.getSubversion());
                        backupContract.setReceivePlan(addPlans(accountID, con));
                        backupContract.setRemark(con.getRemark());
                        ContractCycle contractCycle = cycleDbHelper.loadDetail(con.getGuid());
                        if(contractCycle != null){
                            BackupContractCycle bkCC = new BackupContractCycle(contractCycle);
                            bkCC.setAuthCode(accountID);
                            backupContract.setContractCycles(bkCC);
                        }
                        backupContract.setFileRelationships(fileRelationshipsDbHelper.queryToBackUp(con.getGuid()));
                        bkContractList.add(backupContract);
                    }
                }
                backupData.setContract(bkContractList);

                List<BackupCustomer> bkCustomerList = new ArrayList<>();
                //获取所有没有备份的条目
                List<Customer> customers = customerDbHelper.queryAllToUpload();
                for(Customer c : customers){
                    BackupCustomer backupCustomer = new BackupCustomer(c);
                    backupCustomer.setAuthCode(accountID);
                    bkCustomerList.add(backupCustomer);
                }
                backupData.setCustomer(bkCustomerList);

                BackupCompany company = new BackupCompany();
                company.setName(companyName);
                company.setAuthCode(accountID);
                backupData.setCompany(company);

                return backupData;
            }catch (Exception e){
                e.printStackTrace();
                // Any failure while reading is printed and rethrown unchecked, so callers get a
                // RuntimeException instead of a partial payload.
                throw new RuntimeException(e);
            }

        }else{
            return null;
        }

    }


    /**
     * Converts the rows returned by receiverDbHelper.queryToUpload for this contract's guid into
     * BackupReceiver objects through BackupReceiver.parseDatas, and returns them in a new list.
     */
    private List<BackupReceiver> addReceivers(String accountID, Contract contract){
        List<Receiver> receivers = receiverDbHelper.queryToUpload(contract.getGuid());
        List<BackupReceiver> backupReceivers = new ArrayList<>();

        backupReceivers.addAll(BackupReceiver.parseDatas(receivers));

        return backupReceivers;
    }

    /**
     * Maps each upload-pending plan row to a BackupPlan whose fields are all strings. Numbers are
     * turned to text by concatenating with "", so a double money of 1500.0 becomes "1500.0". Date,
     * remark and created time go through StringUtils.toString instead.
     */
    private List<BackupPlan> addPlans(String accountID, Contract contract){
        List<ReceiverPlanBean> receiverPlans = receiverPlanDbHelper.queryAllToUpload(contract.getGuid(), true);
        List<BackupPlan> bkPlans = new ArrayList<>();
        // A null plan list and an empty one both give an empty result.
        if(receiverPlans != null && receiverPlans.size() > 0){
            for(ReceiverPlanBean plan : receiverPlans){
                BackupPlan backupPlan = new BackupPlan();
                backupPlan.setReceiveTime(StringUtils.toString(plan.getDate()));
                backupPlan.setFee(""+ plan.getMoney());
                backupPlan.setFeeReceived("" + plan.getFeeReceived());
                backupPlan.setExtra(StringUtils.toString(plan.getRemark()));
                backupPlan.setStatus(""+plan.getStatus());
                backupPlan.setLastModifyTime(""+plan.getModifyTime());
                backupPlan.setCreateTime(StringUtils.toString(plan.getCreatedTime()));
                backupPlan.setAuthCode(accountID);
                // The plan's guid and contract id become uuid and contractUUID, which link the
                // plan back to its contract in the payload.
                backupPlan.setUuid(plan.getGuid());
                backupPlan.setContractUUID(plan.getContractId());
                bkPlans.add(backupPlan);
            }
        }
        return bkPlans;
    }
}
