package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.DataSource;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ProjectDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ProjectRelationDbHelper;
import com.sylatia.revenue.databaseEntity.ProjectRelationTable;
import com.sylatia.revenue.entity.BridgeData;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ProjectDataSource implements DataSource<Project> {
    private static ProjectDataSource instance;
    ProjectDbHelper dbHelper;
    ProjectRelationDbHelper relationDbHelper;
    ContractDbHelper contractDbHelper;
    PactDbHelper pactDbHelper;
    ExpendDbHelper expendDbHelper;

    private ProjectDataSource(Context context) {
        dbHelper = new ProjectDbHelper(context);
        relationDbHelper = new ProjectRelationDbHelper(context);
        contractDbHelper = new ContractDbHelper(context);
        pactDbHelper = new PactDbHelper(context);
        expendDbHelper = new ExpendDbHelper(context);
    }

    /**
     * One synchronized lazy instance. Only the first caller's context builds the helpers.
     */
    public static synchronized ProjectDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new ProjectDataSource(context);
        }

        return instance;
    }

    @Override
    public List<Project> loadList(int page, Project condition) {
        // The page size of 10000 means a single page in practice. Each project is then loaded
        // again by guid, so each one costs its own detail and relation queries.
        List<Project> projects = dbHelper.query(page, 10000, condition);
        List<Project> projectLoaded = new ArrayList<>();
        if (projects.size() > 0) {
            for (Project project : projects) {
                projectLoaded.add(loadDetail(project.getGuid()));
            }
        }
        return projectLoaded;
    }

    private void loadContracts(Project project) {
        List<String> contractGuids = relationDbHelper.queryForeignsByProjectUUID(project.getGuid(), 1);
        List<Contract> contracts = new ArrayList<>();
        for (String item : contractGuids) {
            Contract contract = contractDbHelper.findContract(item);
            // Relation rows whose target is not found are dropped, so the list can be shorter than
            // the relation rows.
            if (contract != null) {
                contracts.add(contract);
            }
        }
        project.setContracts(contracts);
    }

    private void loadPacts(Project project) {
        // Type code 11 picks pact links. The same codes appear as the data types in relateDatas.
        List<String> contractGuids = relationDbHelper.queryForeignsByProjectUUID(project.getGuid(), 11);
        List<Pact> pacts = new ArrayList<>();
        for (String item : contractGuids) {
            Pact pact = pactDbHelper.findPact(item);
            if (pact != null) {
                pacts.add(pact);
            }
        }
        project.setPacts(pacts);
    }

    private void loadExpends(Project project) {
        List<String> relationItems = relationDbHelper.queryForeignsByProjectUUID(project.getGuid(), 13);
        List<Expend> items = new ArrayList<>();
        for (String item : relationItems) {
            Expend expend = expendDbHelper.findSingle(item);
            if (expend != null) {
                items.add(expend);
            }
        }
        project.setExpends(items);
    }

    @Override
    public Project loadDetail(String guid) {
        Project project = dbHelper.findSingle(guid);
        loadContracts(project);
        loadPacts(project);
        loadExpends(project);

        double contractMoney = 0;
        double includedIncome = 0;
        double includedInvoice = 0;
        double includedTaxes = 0;

        for (Contract contract : project.getContracts()) {
            if (contract == null) continue;
            //额计算合同金额
            contractMoney += contract.getFee();
            includedIncome += contract.getReceivedFee();
            includedInvoice += contract.getInvoiceTotal(true);
            //计算税费
            for (Invoices invoice : contract.getInvoices()) {
                //获取该次发票的发票税率
                double invoiceRate = invoice.getInvoiceRate();
                for (InvoicesItems item : invoice.getInvoicesItemsList()) {
                    // Tax is the item fee times the rate as a percent. For example, an item of
                    // 1000 at rate 6 adds 60.
                    includedTaxes += item.getInvoiceFee() * (invoiceRate) / 100;
                }
            }
        }
        double pactMoney = 0;
        double pactInvoice = 0;
        double pactFee = 0;
        double pactTaxes = 0;

        for (Pact pact : project.getPacts()) {
            if (pact == null) continue;
            pactMoney += pact.getFee();
            pactFee += pact.getReceivedFee();
            pactInvoice += pact.getInvoiceTotal();

            for (InvoicePact invoice : pact.getInvoices()) {
                double invoiceRate = invoice.getInvoiceRate();
                for (InvoiceItemPact item : invoice.getInvoicesItemsList()) {
                    pactTaxes += item.getInvoiceFee() * (invoiceRate) / 100;
                }
            }
        }

        // Each expense counts as fully paid: its fee goes into both the payable total and the paid
        // total.
        for (Expend expend : project.getExpends()) {
            pactMoney += expend.getFee();
            pactFee += expend.getFee();
        }

        project.setContractFee(contractMoney); //合同金额
        project.setReceivedFee(includedIncome);//合同收款
        project.setPactFee(pactMoney);//应付总额
        project.setPaidFee(pactFee);//应付已结
        // Cash flow is income received on contracts minus the amount paid on pacts and expenses.
        project.setCashFlow(includedIncome - pactFee);//现金流
        // Example: contract 200 and payable 150 give 25. With contract 0 the double division gives
        // NaN or infinity and throws nothing, and the next lines overwrite the result with 0.
        project.setProfitPercent((contractMoney - pactMoney) / contractMoney * 100);//利润率
        if (contractMoney == 0) {
            project.setProfitPercent(0);
        }

        project.setInvoiceFee(includedInvoice);
        project.setTaxFee(includedTaxes);
        project.setPactInvoice(pactInvoice);
        project.setPactTax(pactTaxes);
        return project;
    }

    @Override
    public int saveBean(Project bean) {
        // An empty guid means a new record to insert; otherwise the existing one is updated. It
        // always returns 1.
        if (StringUtils.isEmpty(bean.getGuid())) {
            dbHelper.insert(bean);
        } else {
            dbHelper.update(bean);
        }
        return 1;
    }

    /**
     * 主要通过关系表关联项目和关联单据
     */
    public Project relateDatas(String projectUUID, List<BridgeData> dataList) {
        // The project is loaded first so items already linked can be recognized. It is not
        // reloaded inside the loop, so two equal items in dataList are both inserted.
        Project project = loadDetail(projectUUID);

        for (BridgeData item : dataList) {
            switch (item.getDataType()) {
                case 1: {
                    boolean result = false;
                    List<Contract> contracts = project.getContracts();
                    for (Contract contract : contracts) {
                        // The duplicate check depends on BridgeData.equals matching the loaded
                        // entity.
                        if (item.equals(contract)) {
                            result = true;
                            break;
                        }
                    }
                    if (!result) {
                        this.relateData(projectUUID, item);
                    }
                    break;
                }
                case 11: {
                    boolean result = false;
                    List<Pact> contracts = project.getPacts();
                    for (Pact pact : contracts) {
                        if (item.equals(pact)) {
                            result = true;
                            break;
                        }
                    }
                    if (!result) {
                        this.relateData(projectUUID, item);
                    }
                    break;
                }
                case 13: {
                    boolean result = false;
                    List<Expend> contracts = project.getExpends();
                    for (Expend expend : contracts) {
                        if (item.equals(expend)) {
                            result = true;
                            break;
                        }
                    }
                    if (!result) {
                        this.relateData(projectUUID, item);
                    }
                    break;
                }
                default:
                    // Types other than 1, 11 and 13 are always inserted, with no duplicate check.
                    this.relateData(projectUUID, item);
                    break;
            }
        }
        return project;
    }

    /**
     * 通过接口Project直接关联其单据
     */
    public void relateData(String projectUUID, BridgeData item) {
        // Builds a new valid relation row: the login user is both owner and operator, both
        // timestamps are now, subversion is 0 and the UUID is fresh.
        ProjectRelationTable relation = new ProjectRelationTable();
        long userId = AppContext.getInstance().getLoginUser().getId();
        relation.setUserID(userId);
        relation.setOpUserID(userId);
        relation.setCreateTime(CalendarUtils.getTime());
        relation.setLastModifyTime(CalendarUtils.getTime());

        relation.setForeignUUID(item.getGuid());
        relation.setRelationType(item.getDataType());
        relation.setProjectUUID(projectUUID);
        relation.setAuthCode(AppContext.getInstance().getAuthCode());
        relation.setSubversion(0);
        relation.setUuid(UUID.randomUUID().toString());
        relation.setIsValid(CommonEnum.IS_VALID_VALID.getValue());

        relationDbHelper.insert(relation);

    }

    /**
     * Same row as the BridgeData overload, built from a raw foreign UUID and type code.
     */
    public void relateData(String projectUUID, String foreignuuid, int dataType) {
        ProjectRelationTable relation = new ProjectRelationTable();
        long userId = AppContext.getInstance().getLoginUser().getId();
        relation.setUserID(userId);
        relation.setOpUserID(userId);
        relation.setCreateTime(CalendarUtils.getTime());
        relation.setLastModifyTime(CalendarUtils.getTime());

        relation.setForeignUUID(foreignuuid);
        relation.setRelationType(dataType);
        relation.setProjectUUID(projectUUID);
        relation.setAuthCode(AppContext.getInstance().getAuthCode());
        relation.setSubversion(0);
        relation.setUuid(UUID.randomUUID().toString());
        relation.setIsValid(CommonEnum.IS_VALID_VALID.getValue());

        relationDbHelper.insert(relation);
    }

    //    解除关联关系
    public void decoupleData(String projectUUID, String foreignUUID) {
        relationDbHelper.decoupleForeign(projectUUID, foreignUUID);
    }

    public int delete(String guid) {
        dbHelper.delete(guid);
        return 1;
    }

    /**
     * Returns -1 if a contract is still signed or checked in, and -2 if a pact is; contracts are
     * checked first. It needs a project whose contract and pact lists are loaded, as loadDetail
     * provides. Otherwise it sets status 99, saves the project and returns 1.
     */
    public int markFinish(Project project) {
        List<Contract> contracts = project.getContracts();

        for (Contract contract : contracts) {
            switch (ContractStatus.getContractStatus(contract.getStatus())) {
                case SIGNEDNOW:
                case HASCHECKEDIN:
                    return -1;
            }
        }

        List<Pact> pacts = project.getPacts();
        for (Pact contract : pacts) {
            switch (PactStatus.getPactStatus(contract.getStatus())) {
                case SIGNEDNOW:
                case HASCHECKEDIN:
                    return -2;
            }
        }

        project.setStatus(99);
        dbHelper.update(project);
        return 1;
    }
}
