/*
 * Ties together the local stores behind contract receivables: contracts, received payments
 * (Expend), payment plans, payment cycles, reconciliation reminders, receivables (Expendable),
 * attachments and project links. One shared instance comes from getInstance, which builds a helper
 * for each table; the methods combine helper results for list views, detail views and header
 * totals. Saving branches on contract type: type 1 stores a cycle and generates plans from it,
 * while type 2 stores a prepayment plan and reminders. The update methods check the input, write
 * the contract, re-read the received totals and store a new status through updateMoney. Deletion
 * removes or unlinks the contract's rows in each related table.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.DataSource;
import com.sylatia.revenue.data.local.db.dbhelper.CyclePaysDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendPlanDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendableDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesItemsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ProjectRelationDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.RemindCheckPactDbHelper;
import com.sylatia.revenue.databaseEntity.ExpendPlanTable;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.PactCycle;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.RemindCheckAccount;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

//业务层==
public class ContractPaysDataSource implements DataSource<Pact> {

    /**
     * Created lazily by getInstance under the class lock and keeps the Context from that first
     * call, so contexts passed on later calls are not used.
     */
    private static ContractPaysDataSource instance;//单例

    /**
     * Kept so that queryPaysInvoiceTotal can build an InvoicesItemsDbHelper on demand, since no
     * field holds one.
     */
    private Context mContext;
    private PactDbHelper pactDbHelper;
    private ExpendDbHelper expendDbHelper;
    private FileRelationshipsDbHelper fileRelationshipsDbHelper;
    private ProjectRelationDbHelper projectRelationDbHelper;
    private FileDbHelper fileDbHelper;
    private ExpendPlanDbHelper expendPlanDbHelper;
    private RemindCheckPactDbHelper remindCheckDbHelper;
    private CyclePaysDbHelper cyclePaysDbHelper;

    private ExpendableDbHelper expendableDbHelper;


    /**
     * 构造方法
     */
    private ContractPaysDataSource(Context context) {

        // Each helper is built once here and shared by every later call on the singleton.
        mContext = context;
        pactDbHelper = new PactDbHelper(context);
        expendDbHelper = new ExpendDbHelper(context);
        fileRelationshipsDbHelper = new FileRelationshipsDbHelper(mContext);
        projectRelationDbHelper = new ProjectRelationDbHelper(mContext);
        fileDbHelper = new FileDbHelper(mContext);
        expendPlanDbHelper = new ExpendPlanDbHelper(mContext);
        remindCheckDbHelper = new RemindCheckPactDbHelper(mContext);
        cyclePaysDbHelper = new CyclePaysDbHelper(mContext);
        expendableDbHelper = new ExpendableDbHelper(mContext);
    }


    /**
     * 获取实例
     *
     * @param context
     * @return
     */
    public synchronized static ContractPaysDataSource getInstance(Context context) {
        // Only the first caller constructs the instance; later calls return it unchanged.
        if (null == instance) {
            instance = new ContractPaysDataSource(context);
        }
        return instance;
    }


    /**
     * 获取合同回款列表
     *
     * @param page
     * @param params 查询条件（必须和bean对应上（bean必须包含查询条件中的字段并且能够有getter方法获取））
     */
    @Override
    public List<Pact> loadList(int page, Pact params) {
        // The helper filters by the fields set on params, so any field it filters on needs a
        // getter on Pact.
        return pactDbHelper.query(page, params);
    }

    public List<Pact> loadFinishedList(int page, Pact params) {
        // Overwrites the status on the caller's params object before delegating, so reusing that
        // object later keeps the finished filter.
        params.setStatus(PactStatus.HASFINISHED.getValue());
        return loadList(page, params);
    }
    /**获取 全部 合同*/
    public List<Pact> loadAllList(int page, Pact params) {
        // Like loadFinishedList, this changes the caller's params in place, here to the all-status
        // value.
        params.setStatus(PactStatus.ALL.getValue());
        return loadList(page, params);
    }

    /**
     * 获取下次回款金额
     *
     * @return
     */
    public double getNextPayFee(Pact item) {
        // The default is the unpaid balance: fee 1000 with 300 received gives 700, unless the
        // first unfinished plan still has a positive remainder.
        double fee = item.getFee() - item.getReceivedFee();
        double nextPayFee = getNextPayFee(item.getGuid());
        // A remainder of zero or less, including the no-plan case, falls back to the contract
        // balance.
        if (nextPayFee > 0) {
            fee = nextPayFee;
        }
        return fee;
    }

    public double getNextPayFee(String uuid) {
        double fee = 0;
        // Only the first row returned is used, so the helper's ordering decides which plan counts
        // as next.
        List<ExpendPlanTable> plans = expendPlanDbHelper.queryUnfinishedTableListByPactUuid(uuid);
        if (plans.size() > 0) {
            // Plan fee 500 with 200 already received on it gives 300; an empty list leaves 0.
            fee = plans.get(0).getFee() - plans.get(0).getFeeExpend();
        }
        return fee;
    }

    /**
     * 获取合同回款简要列表
     */
    public List<Pact> loadListToSelect(int page, String key) {
        // Each contract costs one extra plan query to fill in its next amount for the selection
        // list.
        List<Pact> list = pactDbHelper.queryToSelect(page, key);
        for (Pact item : list) {
            item.setNextToPayFee(getNextPayFee(item));
        }
        return list;
    }

    /**
     * 根据客户uuid 获取合同回款发票信息
     *
     * @param customerUUID
     * @return
     */
    public double queryPaysInvoiceTotal(String customerUUID) {
        double result = 0;

        // Built per call, because no field holds an invoice helper.
        InvoicesItemsDbHelper invoicesItemsDbHelper = new InvoicesItemsDbHelper(mContext);
        List<Pact> pacts = pactDbHelper.queryByCustomerUuid(customerUUID);
        for (Pact pact : pacts) {
            // Sums the invoice fee of every invoice item across all of the customer's contracts; a
            // customer with no contracts yields 0.
            List<InvoicesItems> invoicesItems = invoicesItemsDbHelper.queryItemsByContractUUID(pact.getGuid());
            for (InvoicesItems invoicesItem : invoicesItems) {
                result += invoicesItem.getInvoiceFee();
            }
        }

        return result;
    }

    /**
     * 获取合同回款列表头部信息
     *
     * @param customerUUID
     * @return
     */
    public double[] queryHeadData(String customerUUID) {
        double pays = pactDbHelper.queryTotalByMonth(customerUUID, null);
        double paid = expendDbHelper.queryExpendFeeByMonth(customerUUID, null);
        // Outstanding is contract total minus paid through ArithUtil, e.g. 1000 minus 250 gives
        // 750.
        double outstandingFee = ArithUtil.sub(pays, paid);
        // This slot is always 0 here.
        double no_pays_invoiceFee = 0;
        double paysInvoiceFee = queryPaysInvoiceTotal(customerUUID);

        // Callers read the array by position: total, paid, outstanding, uninvoiced (0), invoiced.
        return new double[]{pays, paid, outstandingFee, no_pays_invoiceFee, paysInvoiceFee};
    }

    /**
     * 获取指定合同回款
     *
     * @return
     */
    @Override
    public Pact loadDetail(String pactUUID) {

        // A missing contract returns null without any of the enrichment below.
        Pact pact = pactDbHelper.findSingle(pactUUID);
        if (pact != null) {
            // Each payment gets its attachment relationship and file attached; payments with no
            // relationship are skipped and keep no file data.
            List<Expend> expendList = expendDbHelper.query(pactUUID, true);
            for (Expend expend : expendList) {
                FileRelationships fileRelationships = fileRelationshipsDbHelper.queryByForeignUUID(expend.getGuid());
                if (fileRelationships == null) {
                    continue;
                }
                expend.setFileRelationships(fileRelationships);
                // The file lookup by name can return null; the payment still receives the
                // relationship and file name.
                FileEntity fileEntity = fileDbHelper.queryByFileName(fileRelationships.getFileName());
                //设置文件关联
                if (fileEntity != null) {
                    fileEntity.setFileRelationships(fileRelationships);
                }

                expend.setFileEntity(fileEntity);
                expend.setFileName(fileRelationships.getFileName());
            }
            pact.setList(expendList);

            // The contract's plans are attached before the next amount is computed, though
            // getNextPayFee runs its own unfinished-plan query.
            List<ExpendPlan> planTableList = expendPlanDbHelper.queryAll(pact.getGuid(), false);
            pact.setHuikuanBeanList(planTableList);

            pact.setNextToPayFee(getNextPayFee(pact));
        }
        return pact;
    }

    /**
     * 获取指定合同回款
     *
     * @return
     */
    public Pact loadOnlyDetail(String pactUUID) {

        // Returns the bare contract row, without payments, plans or next amount.
        Pact pact = pactDbHelper.findSingle(pactUUID);

        return pact;
    }

    /**
     * 获取所有支出
     */
    public double getPaid(int year, int month, int day) {
        double paid = 0;
        // The year-month and year-only overloads below call the same helper query, passing 0 for
        // the parts they don't use.
        paid = expendDbHelper.queryTotalPaid(year, month, day);

        return paid;
    }

    /**
     * 获取合同收款
     */
    public double getPaid(int year, int month) {
        return expendDbHelper.queryTotalPaid(year, month, 0);
    }

    /**
     * 获取合同收款
     */
    public double getPaid(int year) {
        return expendDbHelper.queryTotalPaid(year, 0, 0);
    }

    /**
     * 保存合同回款
     *
     * @return
     */
    @Override
    public int saveBean(Pact entity) {
        // Return codes: -5 means the serial number is already used, 1 means saved; an empty serial
        // number skips the duplicate check.
        if (StringUtils.isNotEmpty(entity.getSerialNumber())) {
            int i = pactDbHelper.findCount(entity.getSerialNumber());
            if (i > 0) {
                return -5;
            }
        }
        // The new uuid is set on the entity before insert so the cycle, plans and reminders can
        // point at it; the caller's object carries it afterwards.
        String uuid = UUID.randomUUID().toString();
        entity.setGuid(uuid);
        // For type 2 the stored fee becomes the prepayment amount.
        if (entity.getContractType() == 2) {
            entity.setFee(entity.getPrepay());
        }
        pactDbHelper.insert(entity);

        // A type 1 contract with no cycle stores only the contract row, with no cycle and no
        // plans.
        if (entity.getContractType() == 1) {
            PactCycle cycle = entity.getContractCycle();
            if (cycle != null) {
                cycle.setContractUUID(uuid);
                cyclePaysDbHelper.insert(cycle);
                generatePlanByCycle(entity);
            }
        } else if (entity.getContractType() == 2) {
            // A positive prepayment becomes one plan with status 1; reminders are generated
            // whether or not there is a prepayment.
            if (entity.getPrepay() > 0) {
                ExpendPlan planBean = new ExpendPlan();
                planBean.setMoney(entity.getPrepay());
                planBean.setDate(entity.getPrepaytime());
                planBean.setContractId(entity.getGuid());
                planBean.setStatus(1);
                planBean.setRemark("合同预付款");
                expendPlanDbHelper.insert(entity.getGuid(), planBean);
            }

            generateRemind(entity);
        }
        return 1;
    }

    /**
     * 按照回款周期生成回款计划
     *
     * @param contractBean
     */
    private void generatePlanByCycle(Pact contractBean) {
        // Builds getCycleCount plans of equal fee. A monthly cycle starts from the deal time on
        // the chosen receive day; other types start at the cycle begin time and step by 3, 6 or 12
        // months.
        PactCycle cycle = contractBean.getContractCycle();
        Calendar calendar = Calendar.getInstance();
        int count = cycle.getCycleCount();
        // A count of zero or less saves nothing.
        if (count > 0) {
            int day = 0;
            int addMonth = 0;
            if (cycle.getCycleType() == CycyeType.CYCLETYPE_MONTHLY.getValue()) {
                addMonth = 1;
                day = StringUtils.toInt(cycle.getMonthReceiveDay());
                Date date = CalendarUtils.getDay(contractBean.getDealTime());
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                int maxDays = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
                // The receive day is capped at the month length, so day 31 in a 30-day month
                // becomes 30.
                int receiveDay = day > maxDays ? maxDays : day;
                int currDay = instance.get(Calendar.DAY_OF_MONTH);
                // A deal on the 10th with receive day 15 pays on the 15th of the same month; a
                // deal on the 20th moves the first payment to the 15th of the next month.
                if (currDay <= receiveDay) {
                    instance.set(Calendar.DAY_OF_MONTH, receiveDay);
                } else {
                    instance.set(Calendar.DAY_OF_MONTH, receiveDay);
                    instance.add(Calendar.MONTH, 1);
                }
                // The computed first date seeds the loop's calendar, and day keeps the uncapped
                // receive day for later months.
                calendar.setTime(instance.getTime());
            } else {
                if (cycle.getCycleType() == CycyeType.CYCLETYPE_QUARTER.getValue()) {
                    addMonth = 3;
                } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_HALFYEAR.getValue()) {
                    addMonth = 6;
                } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_YEAR.getValue()) {
                    addMonth = 12;
                }
                calendar.setTime(CalendarUtils.getDay(cycle.getBeginTime()));
                // The begin time's day of month is reused as the target day for every later
                // period.
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
            List<ExpendPlanTable> planTables = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ExpendPlanTable planTable = new ExpendPlanTable();
                // Every period gets the same fee, parsed from the cycle's toReceiveFee.
                planTable.setFee(StringUtils.toDouble(cycle.getToReceiveFee()));
                planTable.setExpendTime(CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd"));
                planTable.setPactUUID(contractBean.getGuid());
                planTable.setIsValid(CommonEnum.IS_VALID_VALID.getValue());

                String extra = "";
                if (cycle.getCycleType() == CycyeType.CYCLETYPE_MONTHLY.getValue()) {
                    extra = "月度回款：";
                } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_QUARTER.getValue()) {
                    extra = "季度回款：";
                } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_HALFYEAR.getValue()) {
                    extra = "半年回款：";
                } else if (cycle.getCycleType() == CycyeType.CYCLETYPE_YEAR.getValue()) {
                    extra = "年度回款：";
                }
                // The label is a type prefix followed by a 1-based period number produced by
                // StringUtils.NumberToChn.
                extra += "第" + StringUtils.NumberToChn(i + 1) + "期";

                planTable.setExtra(extra);
                planTables.add(planTable);

                // Calendar clamps while adding months, e.g. day 31 plus one month lands on the
                // last day of February; resetting to the target day lets March go back to the 31st
                // instead of staying on the earlier clamped day.
                calendar.add(Calendar.MONTH, addMonth);

                //保留原定日期，当月天数不足时取月末
                int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, day > maxDays ? maxDays : day);
            }

            if (planTables.size() > 0) {
                // All generated plans are written in one savePlans call under the contract uuid.
                expendPlanDbHelper.savePlans(planTables, contractBean.getGuid());
            }
        }
    }

    /**
     * 生成对账提醒
     */
    private void generateRemind(Pact contractBean) {
        // A count of zero or less returns before the delete, so existing reminders for the
        // contract stay in place.
        int remindCount = contractBean.getRemindCount();
        if (remindCount <= 0) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        int day = 0;
        int addMonth = 0;
        // Type 1 is monthly, using getRemindDate as the day of month; any other value is itself
        // used as the month step from the remind begin time.
        if (contractBean.getRemindCheckType() == 1) {
            addMonth = 1;
            day = StringUtils.toInt(contractBean.getRemindDate());
            Date date = CalendarUtils.getDay(contractBean.getDealTime());
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            int maxDays = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Same capping and rollover as the monthly plan dates: day 31 in a 30-day month
            // becomes 30, and a deal after that day starts next month.
            int remindDay = day > maxDays ? maxDays : day;
            int currDay = instance.get(Calendar.DAY_OF_MONTH);
            if (currDay <= remindDay) {
                instance.set(Calendar.DAY_OF_MONTH, remindDay);
            } else {
                instance.set(Calendar.DAY_OF_MONTH, remindDay);
                instance.add(Calendar.MONTH, 1);
            }
            calendar.setTime(instance.getTime());
        } else {
            addMonth = contractBean.getRemindCheckType();
            calendar.setTime(CalendarUtils.getDay(contractBean.getRemindBeginTime()));
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        List<RemindCheckAccount> list = new LinkedList<>();

        // Every reminder is assigned to the user who is logged in when generateRemind runs, so a
        // login user must exist.
        String accountId = AppContext.getInstance().getLoginUser().getId() + "";
        for (int i = 0; i < remindCount; i++) {
            RemindCheckAccount remindCheckAccountBean = new RemindCheckAccount();
            remindCheckAccountBean.setContractUUID(contractBean.getGuid());
            remindCheckAccountBean.setRemindTime(CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd"));
            remindCheckAccountBean.setUserId(accountId);
            list.add(remindCheckAccountBean);

            // Same step-then-reset-day pattern as generatePlanByCycle, so month-end target days
            // come back in longer months.
            calendar.add(Calendar.MONTH, addMonth);

            //保留原定日期，当月天数不足时取月末
            int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, day > maxDays ? maxDays : day);
        }

        // Old reminders for the contract are removed first, so regenerating on update replaces
        // them instead of adding duplicates.
        remindCheckDbHelper.delete(contractBean.getGuid());

        if (list.size() > 0) {
            remindCheckDbHelper.insertBatch(list);
        }
    }

    /**
     * 查询最近创建的回款
     *
     * @return
     */
    public Pact findLatest() {
        return pactDbHelper.findLatest();
    }

    /**
     * 更新合同回款（一次性）
     *
     * @return
     */
    public int updatePact(Pact entity) {

        // Return codes: -1 another contract of the same customer has this name, -6 fee below the
        // plan total, -7 fee below the amount received, 1 updated. The entity must carry a
        // customer.
        int i = pactDbHelper.findExistsExceptMe(entity.getGuid(), entity.getCustomer().getGuid(), entity.getName());

        if (i > 0) {
            return -1;
        }

        double allPlanFee = expendPlanDbHelper.findSum(entity.getGuid());
        //更新合同回款时，合同金额不能小于回款计划总额

        if (entity.getFee() < allPlanFee) {
            return -6;
        }

        // Index 1 of this array is compared with the fee, and updateMoney below stores index 0,
        // index 1 and their difference.
        double[] result = expendDbHelper.getReceived(entity.getGuid());
        if (entity.getFee() < result[1]) {
            return -7;
        }


        pactDbHelper.update(entity);
        // Totals are read again after the update so the status reflects the stored row.
        double[] datas = expendDbHelper.getReceived(entity.getGuid());
        int status = 0;
        // Nothing received gives SIGNEDNOW, index 1 reaching index 0 gives HASFINISHED, otherwise
        // HASCHECKEDIN; e.g. {1000, 400} is checked in with 600 outstanding.
        if (datas[1] == 0) {
            status = ContractStatus.SIGNEDNOW.getValue();
        } else {
            if (datas[0] <= datas[1]) {
                status = ContractStatus.HASFINISHED.getValue();
            } else if (datas[1] < datas[0]) {
                status = ContractStatus.HASCHECKEDIN.getValue();
            }
        }
        pactDbHelper.updateMoney(entity.getGuid(), status, datas[0], datas[1], ArithUtil.sub(datas[0], datas[1]));
        return 1;
    }

    /**
     * 更新合同回款（周期性）
     *
     * @return
     */
    public int updatePactCycle(Pact entity) {

        // Same checks as updatePact except the plan-total check, since the plans are rebuilt from
        // the cycle below.
        int i = pactDbHelper.findExistsExceptMe(entity.getGuid(), entity.getCustomer().getGuid(), entity.getName());

        if (i > 0) {
            return -1;
        }

        double[] result = expendDbHelper.getReceived(entity.getGuid());
        if (entity.getFee() < result[1]) {
            return -7;
        }


        pactDbHelper.update(entity);
        double[] datas = expendDbHelper.getReceived(entity.getGuid());
        int status = 0;
        if (datas[1] == 0) {
            status = ContractStatus.SIGNEDNOW.getValue();
        } else {
            if (datas[0] <= datas[1]) {
                status = ContractStatus.HASFINISHED.getValue();
            } else if (datas[1] < datas[0]) {
                status = ContractStatus.HASCHECKEDIN.getValue();
            }
        }
        pactDbHelper.updateMoney(entity.getGuid(), status, datas[0], datas[1], ArithUtil.sub(datas[0], datas[1]));
        // The cycle row is replaced by delete then insert; the entity must carry a cycle because
        // it is dereferenced without a null check.
        cyclePaysDbHelper.delete(entity.getGuid());
        PactCycle cycle = entity.getContractCycle();
        cycle.setContractUUID(entity.getGuid());
        cyclePaysDbHelper.insert(cycle);
        // All of the contract's plans are deleted before generatePlanByCycle writes the new set,
        // so none of the old plans are kept.
        expendPlanDbHelper.deleteByContractId(entity.getGuid());//更新回款周期
        generatePlanByCycle(entity);
        return 1;
    }

    /**
     * 更新合同回款（框架性）
     *
     * @return
     */
    public int updatePactFrame(Pact entity) {

        int i = pactDbHelper.findExistsExceptMe(entity.getGuid(), entity.getCustomer().getGuid(), entity.getName());

        if (i > 0) {
            return -1;
        }

        double[] result = expendDbHelper.getReceived(entity.getGuid());
        if (entity.getFee() < result[1]) {
            return -7;
        }


        pactDbHelper.update(entity);

        // The plan list is rebuilt from the prepayment, if any, plus one row per receivable, then
        // saved in one savePlans call.
        List<ExpendPlanTable> tables = new ArrayList<>();
        //添加预收款记录
        if (entity.getPrepay() > 0) {
            ExpendPlanTable expendPlanTable = new ExpendPlanTable();
            expendPlanTable.setFee(StringUtils.toDouble(entity.getPrepay()));
            expendPlanTable.setExpendTime(StringUtils.toString(entity.getPrepaytime()));
            expendPlanTable.setPactUUID(StringUtils.toString(entity.getGuid()));
            expendPlanTable.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
            // The prepayment row gets status 1; the receivable rows below don't set a status.
            expendPlanTable.setStatus(1);
            expendPlanTable.setExtra("合同预收款");
            tables.add(expendPlanTable);
        }
        //重新计算 应收款
        List<Expendable> expendables = expendableDbHelper.queryAll(entity.getGuid(),false);
        if (expendables != null && expendables.size() > 0) {
            for (Expendable expendable : expendables) {
                ExpendPlanTable expendPlanTable = new ExpendPlanTable();
                expendPlanTable.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
                expendPlanTable.setFee(StringUtils.toDouble(expendable.getFee()));
                expendPlanTable.setExpendTime(StringUtils.toString(expendable.getToreceiveTime()));
                expendPlanTable.setPactUUID(StringUtils.toString(expendable.getContractUUID()));
                if (StringUtils.isEmpty(expendable.getRemark())) {
                    // A receivable with no remark is labelled with today's date in yyyy.MM.dd form
                    // followed by a fixed suffix.
                    expendPlanTable.setExtra(CalendarUtils.getTime("yyyy.MM.dd")+"新增");
                } else {
                    expendPlanTable.setExtra(expendable.getRemark());
                }
                tables.add(expendPlanTable);
            }
        }

        expendPlanDbHelper.savePlans(tables, entity.getGuid());

        // The sum of all receivables is written to the contract through updateByAddToReceived
        // before the status is worked out.
        double allToReceive = expendableDbHelper.findSum(entity.getGuid());
        //更新合同的应收款金额

        pactDbHelper.updateByAddToReceived(entity.getGuid(),allToReceive);


        int status = PactStatus.SIGNEDNOW.getValue();
        double[] datas = expendDbHelper.getReceived(entity.getGuid());
        if (datas[1] == 0) {
            status = PactStatus.SIGNEDNOW.getValue();
        } else {
            if (datas[0] <= datas[1]) {
                // When fully received, the contract counts as finished only if its end time has
                // already passed; otherwise it stays checked in.
                status =CalendarUtils.getDay(entity.getEndTime()).before(CalendarUtils.getInstance().getTime()) ? ContractStatus.HASFINISHED.getValue() : ContractStatus.HASCHECKEDIN.getValue() ;
            } else if (datas[1] < datas[0]) {
                status = PactStatus.HASCHECKEDIN.getValue();
            }
        }

        pactDbHelper.updateMoney(entity.getGuid(), status, datas[0], datas[1], ArithUtil.sub(datas[0], datas[1]));
        // Reminders are regenerated from the entity's reminder settings, replacing the old ones
        // when the count is positive.
        generateRemind(entity);
        return 1;
    }

    /**
     * 删除合同回款
     *
     * @return
     */
    public int delete(String uuid) {
        // An empty uuid changes nothing, yet the method still returns 1.
        if (StringUtils.isNotEmpty(uuid)) {
            pactDbHelper.delete(uuid);
            expendableDbHelper.deleteByContractUUID(uuid);
            expendPlanDbHelper.deleteByContractId(uuid);
            expendDbHelper.deleteByContractId(uuid);
            remindCheckDbHelper.delete(uuid);
            cyclePaysDbHelper.delete(uuid);
            // Project links are decoupled from the contract, while the other related rows are
            // deleted.
            projectRelationDbHelper.decoupleByForeignUUID(uuid);
            fileRelationshipsDbHelper.delete(uuid);
        }
        return 1;
    }

    /**
     * 获取所有合同
     */
    public List<Pact> queryAll(String key) {

        return pactDbHelper.queryAll(key);
    }

    /**
     * 查询纯支出
     *
     * @return
     */
    public List<Expend> queryPureExpend() {
        return expendDbHelper.queryPureExpend();
    }

    /**
     * 查询临近回款合同
     *
     * @return
     */
    public List<Pact> queryToNotifiy() {
        return pactDbHelper.queryToNotifiy();
    }

    /**
     * 根据合同Uuid查询回款周期
     *
     * @param pactUUID
     * @return
     */
    public PactCycle findContractCycle(String pactUUID) {

        return cyclePaysDbHelper.loadDetail(pactUUID);
    }

    public boolean saveFiles(String pactUUID, List<FileEntity> fileEntities) {
        try {

            // Existing relationships for the contract are cleared first, even when the new list is
            // empty; an exception after that returns false.
            fileRelationshipsDbHelper.delete(pactUUID);
            if (fileEntities != null && fileEntities.size() > 0) {
                for (FileEntity fileEntityBean : fileEntities) {
                    // Only files carrying a relationship are stored, each with the relationship
                    // pointed at this contract.
                    if (fileEntityBean.getFileRelationships() != null) {
                        FileRelationships ship = fileEntityBean.getFileRelationships();
                        ship.setContractUUID(pactUUID);
                        fileDbHelper.insert(fileEntityBean);
                        fileRelationshipsDbHelper.insert(ship);
                    }

                }

            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 查询附件
     *
     * @return
     */
    public List<FileRelationships> queryFiels(String pactUUID) {
        // Each relationship is given its file record, looked up by file name; that lookup may
        // leave it null.
        List<FileRelationships> fileRelationships = fileRelationshipsDbHelper.query(pactUUID);
        if (fileRelationships != null && fileRelationships.size() > 0) {
            for (FileRelationships ship : fileRelationships) {
                FileEntity fileEntityBean = fileDbHelper.queryByFileName(ship.getFileName());
                ship.setFileEntity(fileEntityBean);
            }
        }
        return fileRelationships;
    }

    public void updateStatus(Pact pact) {
        pactDbHelper.updateStatus(pact);
    }

    /**
     * 获取合同列表中最小时间和最大时间
     *
     * @return
     */
    public String[] queryMinAndMaxDate() {
        return pactDbHelper.queryMinAndMaxDate();
    }

    /**
     * 设置合同终止
     *
     * @param item
     */
    public int setHasStop(Pact item) {
        // Both setHasStop overloads delegate to the same helper call and always return 1.
        pactDbHelper.updatePayOrderStop(item.getGuid());
        return 1;
    }

    /**
     * 设置合同终止
     *
     * @param pactUuid
     */
    public int setHasStop(String pactUuid) {
        pactDbHelper.updatePayOrderStop(pactUuid);
        return 1;
    }

    public int getPactCount(){
        return pactDbHelper.queryPactCount();
    }


}
