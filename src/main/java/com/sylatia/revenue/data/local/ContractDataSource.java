/*
 * Provides the app's local storage operations for contracts, as one shared instance that combines
 * several database helper objects. Reads load contracts and attach related rows: users, receipt
 * records, file relationships and file entities. Saving and updating a contract also writes its
 * dependent data: cycle terms, collection plans and reminder rows, chosen by contract type. Each
 * update rereads the contract's total and received fees and writes back a recomputed status and
 * balance. Some helpers are built once in the constructor; others are created fresh inside the
 * methods that need them.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.DataSource;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.CycleDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesItemsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ProjectRelationDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceivableDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverPlanDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.RemindCheckDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.UserDbHelper;
import com.sylatia.revenue.databaseEntity.ReceiverPlanTable;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractCycle;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.RemindCheckAccount;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class ContractDataSource implements DataSource<Contract> {

    /**
     * Sole shared instance, created lazily by whichever getInstance overload runs first.
     */
    private static ContractDataSource instance;

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * the argument.
     */
    public static synchronized ContractDataSource getInstance(Context mContext) {
        if (instance == null) {
            instance = new ContractDataSource(mContext);
        }
        return instance;
    }

    /**
     * Falls back to the application-wide AppContext when no context is given.
     */
    public static synchronized ContractDataSource getInstance() {
        if (instance == null) {
            instance = new ContractDataSource(AppContext.getInstance());
        }
        return instance;
    }

    /**
     * Builds the helpers used across methods; cycle, invoice, receivable and project helpers are
     * not kept and are created per call instead.
     */
    private ContractDataSource(Context mContext){
        this.mContext = mContext;
        this.contractDbHelper = new ContractDbHelper(mContext);
        this.receiverDbHelper = new ReceiverDbHelper(mContext);
        this.fileRelationshipsDbHelper = new FileRelationshipsDbHelper(mContext);
        this.fileDbHelper = new FileDbHelper(mContext);
        this.receiverPlanDbHelper = new ReceiverPlanDbHelper(mContext);
        this.remindCheckDbHelper = new RemindCheckDbHelper(mContext);
        this.userDbHelper=new UserDbHelper(mContext);
    }

    /**
     * Kept for the lifetime of the singleton and passed to every helper created later.
     */
    private Context mContext;

    private ContractDbHelper contractDbHelper;  //合同数据表
    private ReceiverDbHelper receiverDbHelper;  //收费记录表
    private FileRelationshipsDbHelper fileRelationshipsDbHelper; //文件关系表
    private FileDbHelper fileDbHelper;  //文件数据表
    private ReceiverPlanDbHelper receiverPlanDbHelper; //收款计划表
    private RemindCheckDbHelper remindCheckDbHelper; //定框提醒表
    private UserDbHelper userDbHelper; //员工表

    @Override
    public List<Contract> loadList(int type, Contract contract) {
        // Each contract gets its user attached with one extra lookup per contract.
        List<Contract> contractList = contractDbHelper.queryContracts(type, contract);
        for(Contract contract1:contractList){
            contract1.setUserTb(userDbHelper.queryById(contract1.getUserId()));
        }
        return contractList;
    }

    /**
     * 从已收记录读取记录
     * @param parms
     * @return
     */
    public List<Contract> loadListToReceive(List<String> parms) {
        // Ids with no stored contract are skipped, as are deleted and finished contracts; the sort
        // below compares only the first ten characters of dealTime, and reversed() flips both keys
        // together.
        List<Contract> list = new ArrayList<>();
        for (String uuid : parms) {
            Contract contract = contractDbHelper.findContract(uuid);
            if (contract != null && contract.getStatus() != ContractStatus.DELETED.getValue()
                    && contract.getStatus() != ContractStatus.HASFINISHED.getValue()) {
                list.add(contract);
            }
        }
        // Latest deal day first, then the latest made, as the first query's
        // "order by date(dealTime) desc, _id desc".
        list.sort(Comparator.comparing((Contract c) -> c.getDealTime().length() > 10 ? c.getDealTime().substring(0, 10) : c.getDealTime())
                .thenComparing(Contract::getCreatedTime).reversed());
        return list;
    }

    public List<Contract> loadListToSelect(int type, Contract contract) {
        // Only the contract's name is used as the filter, so the argument must not be null.
        return contractDbHelper.queryUnFinished(type, contract.getName());
    }
    /**
     * Unfinished contracts come first, then finished ones, both with type 0; the two lists are
     * concatenated without removing duplicates.
     */
    public List<Contract> loadAllList(String name){

        List<Contract> datas = new ArrayList<>();
        datas.addAll(contractDbHelper.queryUnFinished(0, name));
        datas.addAll(contractDbHelper.queryFinished(0, name, null));

        return datas;

    }

    /**
     * 获取某月份内合同总数
     * @param month
     * @param time
     * @return
     */
    public long countByStatusWithDate(int month,String time){

       long count = contractDbHelper.countByStatusWithDate(month,time);

       return count;

    }


    @Override
    public Contract loadDetail(String guid) {
        // An empty or null guid returns null without touching the database.
        if(StringUtils.isEmpty(guid))
            return null;
        Contract contract= contractDbHelper.findContract(guid);
        if(contract!=null){
            // Each receipt record gets its file relationship, file entity and file name; records
            // with no relationship stay without files, and a missing file entity is still set as
            // null.
            List<Receiver>list=new ReceiverDbHelper(mContext).query(guid);

            for(Receiver receiver:list){
                FileRelationships fileRelationships= fileRelationshipsDbHelper.queryByForeignUUID(receiver.getGuid());
                if(fileRelationships==null) {
                    continue;
                }
                receiver.setFileRelationships(fileRelationships);
                FileEntity fileEntity= fileDbHelper.queryByFileName(fileRelationships.getFileName());
                if(fileEntity!=null) {
                    fileEntity.setFileRelationships(fileRelationships);
                }
                receiver.setFileEntity(fileEntity);
                receiver.setFileName(fileRelationships.getFileName());
            }
            contract.setList(list);
        }
        return contract;
    }

    public Contract loadOnlyDetail(String guid) {
        // When no contract matches, a placeholder carrying an error name is returned instead of
        // null, so callers can always read fields.
        Contract contract = contractDbHelper.findContract(guid);

        if (contract == null) {
            contract = new Contract();
            contract.setName("数据错误，请重新同步");
        }

        return contract;
    }

    public double loadToReceivedTotal(String guid){
        return new ReceiverPlanDbHelper(this.mContext).queryToReceive(guid);
    }

    public Double queryInvoiceTotalFeeByCustomer(String customer){
        // Sums invoice item fees over every contract of the customer; with no contracts or items
        // the result is 0.
        double invoiceFee = 0;
        List<Contract> list=contractDbHelper.queryByCustomer(customer);
        InvoicesItemsDbHelper invoicesDbHelper = new InvoicesItemsDbHelper(mContext);
        for(Contract ck: list){
            List<InvoicesItems> items = invoicesDbHelper.queryItemsByContractUUID(ck.getGuid());
            for (InvoicesItems item : items) {
                invoiceFee += item.getInvoiceFee();
            }
        }
        return Double.valueOf(invoiceFee);
    }

    //group: 0:new, 1:receive, 2:debt, 3:overdue, 4:invoiced
    public double[] queryHeadData(String customer){
        // Example: 5000 new this month and 3000 received gives data[2] = 2000; the overdue total
        // at data[3] is queried with an empty string rather than the customer.
        double[] data = new double[5];
        double amountOfThisMonth = contractDbHelper.queryNewAddCurrMonth("", customer);
        data[0] = amountOfThisMonth;
        double receivedOfThisMonth = receiverDbHelper.queryCurrMonthReceived("", customer);
        data[1] = receivedOfThisMonth;
        data[2] = ArithUtil.sub(amountOfThisMonth, receivedOfThisMonth);

        ReceiverPlanDbHelper receiverPlanDbHelper=  new ReceiverPlanDbHelper(this.mContext);
        data[3] = receiverPlanDbHelper.queryOutOfDateUnReceived("");

        double invoiceFee = queryInvoiceTotalFeeByCustomer(customer);
        data[4] = invoiceFee;

        return data;
    }

    public int findCount() {
        // Counts with two empty filters.
        return contractDbHelper.findCount("", "");
    }


    public int getContractCount() {
        return contractDbHelper.queryContractCount();
    }

    @Override
    public int saveBean(Contract bean) {

        //判断合同编号是否已经存在
        if(StringUtils.isNotEmpty(bean.getSerialNumber())){
            // A serial number already in use returns -5 before anything is written; an empty
            // serial number skips the check.
            int count = contractDbHelper.findCount(bean.getSerialNumber());
            if (count > 0) {
                return -5;
            }
        }

        // A fresh UUID always replaces any guid the bean carried, and it must be set before insert
        // and before the dependent rows below reference it.
        bean.setGuid(UUID.randomUUID().toString());

        // For type 2 the prepayment becomes the contract fee before the row is stored.
        if (bean.getContractType() == 2) {
            bean.setFee(bean.getPrepay());
        }

        contractDbHelper.insert(bean);

        // Type 1 contracts store their cycle terms and generate collection plans from them, but
        // only when a cycle is attached.
        if(bean.getContractType() == 1){
            ContractCycle mycycle = bean.getContractCycle();
            if(mycycle!=null){
                mycycle.setContractUUID(bean.getGuid());
                // 存储周期定款
                CycleDbHelper cycleDbHelper = new CycleDbHelper(mContext);
                cycleDbHelper.insert(mycycle);
                // 通过周期定款生成收款计划
                String uuid=bean.getGuid();
                bean.setGuid(uuid);
                generatePlanByCycle(bean);
            }
        }else if (bean.getContractType() == 2) {
            // A prepayment plan is created only for a positive prepayment, while reminders are
            // generated for every type 2 contract.
            if (bean.getPrepay() > 0) {

                //订单新增是创建一条预收款记录
                ReceiverPlanBean prepayPlan = new ReceiverPlanBean();
                prepayPlan.setMoney(bean.getPrepay());
                prepayPlan.setDate(bean.getPrepaytime());
                prepayPlan.setContractId(bean.getGuid());
                prepayPlan.setRemark("合同预收款");

                // 存储预收款计划
                receiverPlanDbHelper.insert(bean.getGuid(),prepayPlan);
            }
            generateRemind(bean);
        }
        // Returns 1 after a successful save; -5 above is the only other result.
        return 1;
    }

    /**
     * Sums the fee of each contract the helper returns for the period; the shorter overloads pass
     * 0 for the parts they omit.
     */
    public double getNewContractFee(int year, int month, int day){
        double totalfee = 0;
        List<Contract> list = contractDbHelper.queryByMonth(year, month, day);
        for(Contract ctract:list){
            totalfee+=ctract.getFee();
        }
        return totalfee;
    }

    public double getNewContractFee(int year, int month){
        return getNewContractFee(year, month, 0);
    }

    public double getNewContractFee(int year){
        return getNewContractFee(year, 0);
    }

    /**
     * Received totals are delegated to the receipt helper with 0 for omitted month and day, as in
     * getNewContractFee.
     */
    public double getReceived(int year){
        return receiverDbHelper.getTotalReceived(year, 0, 0);
    }

    public double getReceived(int year, int month){
        return receiverDbHelper.getTotalReceived(year, month, 0);
    }

    public double getReceived(int year, int month, int day){
        return receiverDbHelper.getTotalReceived(year, month, day);
    }

    /**
     * Rule after the update: received 0 gives SIGNEDNOW, received at least the fee gives
     * HASFINISHED, otherwise HASCHECKEDIN. Example: fee 1000, received 400 gives HASCHECKEDIN with
     * balance 600.
     */
    public int updateCycleContract(Contract bean) {

        contractDbHelper.update(bean);

        // 自动修改合同状态
        double[] feeArr = receiverDbHelper.getContractRelatedFees(bean.getGuid());
        double totalReceiveFee =feeArr[1];
        int status = 0;
        if(totalReceiveFee == 0){
            status = ContractStatus.SIGNEDNOW.getValue();
        }else{
            double fee = feeArr[0];
            if(fee <= totalReceiveFee){
                status = ContractStatus.HASFINISHED.getValue();
            }else if(totalReceiveFee < fee){
                status = ContractStatus.HASCHECKEDIN.getValue();
            }
        }

        contractDbHelper.updateMoney(bean.getGuid(), status, feeArr[0],  feeArr[1], ArithUtil.sub(feeArr[0], feeArr[1]));


        // 存储周期条款
        CycleDbHelper cyDbHelper = new CycleDbHelper(mContext);
        // The old cycle row is deleted first so the contract keeps a single cycle; unlike
        // saveBean, a cycle must be attached here or the next lines fail.
        cyDbHelper.delete(bean.getGuid());
        ContractCycle mycycle = bean.getContractCycle();
        mycycle.setContractUUID(bean.getGuid());
        cyDbHelper.insert(mycycle);

        // 生成收款计划
        generatePlanByCycle(bean);

        return 1;
    }

    /**
     * Monthly cycles start from the deal date moved to the receive day, clamped to the month's
     * length, and roll to the next month when the deal day is already past it. Example: deal on
     * the 20th with receive day 15 puts the first plan on the 15th of the following month; receive
     * day 31 in a 30-day month becomes 30. Quarter, half-year and year cycles start at the cycle
     * begin date and step 3, 6 or 12 months.
     */
    private void generatePlanByCycle(Contract bean){

        ContractCycle cycle = bean.getContractCycle();

        // No plans are generated when the cycle count is zero or negative.
        int recurrence = cycle.getCycleCount();
        if(recurrence > 0){

            Calendar cal = Calendar.getInstance();

            int receiveMonth = 0; //收款日的月数差
            int receiveDay = 0; //收款日

            if (cycle.getCycleType() == CycyeType.CYCLETYPE_MONTHLY.getValue()) {

                receiveDay = StringUtils.toInt(cycle.getMonthReceiveDay());
                receiveMonth = 1;

                Date dealTiem = CalendarUtils.getDay(bean.getDealTime());
                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(dealTiem);
                int maxDate = cal2.getActualMaximum(Calendar.DAY_OF_MONTH);
                receiveDay = (receiveDay <= maxDate ? receiveDay : maxDate);

                if(cal2.get(Calendar.DAY_OF_MONTH) <= receiveDay ){
                    cal2.set(Calendar.DAY_OF_MONTH, receiveDay);
                }else{
                    cal2.set(Calendar.DAY_OF_MONTH, receiveDay);
                    cal2.add(Calendar.MONTH, 1);
                }

                cal.setTime(cal2.getTime());

            } else {

                if (cycle.getCycleType() == CycyeType.CYCLETYPE_QUARTER.getValue()) {
                    receiveMonth = 3;
                }
                else if (cycle.getCycleType() == CycyeType.CYCLETYPE_HALFYEAR.getValue()) {
                    receiveMonth = 6;
                }
                else if (cycle.getCycleType() == CycyeType.CYCLETYPE_YEAR.getValue()) {
                    receiveMonth = 12;
                }

                cal.setTime(CalendarUtils.getDay(cycle.getBeginTime()));
                receiveDay = cal.get(Calendar.DAY_OF_MONTH);
            }

            List<ReceiverPlanTable> plist=new ArrayList<ReceiverPlanTable>();

            for (int i = 0; i < recurrence; i++) {

                ReceiverPlanTable plantb = new ReceiverPlanTable();

                // Every period gets the same amount, toReceiveFee, dated at the calendar's current
                // position.
                plantb.setFee(cycle.getToReceiveFee());
                plantb.setReceiveTime(CalendarUtils.getDayStr(cal.getTime(), "yyyy-MM-dd") );
                plantb.setContractUUID(bean.getGuid());
                plantb.setIsValid(CommonEnum.IS_VALID_VALID.getValue());

                String phase = "";
                if(cycle.getCycleType() == CycyeType.CYCLETYPE_MONTHLY.getValue()){
                    phase = "月度回款：";
                }else if (cycle.getCycleType() == CycyeType.CYCLETYPE_QUARTER.getValue()) {
                    phase = "季度回款：";
                }
                else if (cycle.getCycleType() == CycyeType.CYCLETYPE_HALFYEAR.getValue()) {
                    phase = "半年回款：";
                }
                else if (cycle.getCycleType() == CycyeType.CYCLETYPE_YEAR.getValue()) {
                    phase = "年度回款：";
                }
                // The label is the cycle-type prefix plus the period number written by
                // NumberToChn, counting from 1.
                plantb.setExtra(phase + "第" + StringUtils.NumberToChn(i+1) + "期");

                plist.add(plantb);

                // Advancing by months then resetting the day keeps plans on the receive day,
                // clamped to shorter months.
                cal.add(Calendar.MONTH, receiveMonth);
                int maxDate = cal.getActualMaximum(Calendar.DATE);
                receiveDay = (receiveDay <=maxDate ?receiveDay :maxDate );
                cal.set(Calendar.DATE,receiveDay);
            }

            // Plans are saved, and the contract's sub-version cleared, only when at least one plan
            // was built.
            if(plist.size() > 0) {
                receiverPlanDbHelper.savePlans(plist,bean.getGuid());
                //生成收款计划后更新账单，子账单号设置为null
                ContractDbHelper cdb  =new ContractDbHelper(mContext);
                cdb.updateSubversionToNull(bean.getGuid());
            }
        }
    }

    /**
     * Type 1 reminders are monthly and anchored on the deal date and remind day, as in monthly
     * plan generation; any other type value is used directly as the month step from the remind
     * begin date. Example: type 3 gives a reminder every three months.
     */
    private void generateRemind(Contract contract) {

        int recurrence = contract.getRemindCount();

        if(recurrence > 0){

            Calendar cal = Calendar.getInstance();

            int receiveMonth = 1; //收款日的月数差
            int receiveDay = 0; //收款日

            if (contract.getRemindCheckType() == 1) {

                receiveDay = StringUtils.toInt(contract.getRemindDate());
                receiveMonth = 1;

                Date dealTiem = CalendarUtils.getDay(contract.getDealTime());
                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(dealTiem);
                int maxDate = cal2.getActualMaximum(Calendar.DAY_OF_MONTH);
                receiveDay = (receiveDay <= maxDate ? receiveDay : maxDate);

                if(cal2.get(Calendar.DAY_OF_MONTH) <= receiveDay ){
                    cal2.set(Calendar.DAY_OF_MONTH, receiveDay);
                }else{
                    cal2.set(Calendar.DAY_OF_MONTH, receiveDay);
                    cal2.add(Calendar.MONTH, 1);
                }

                cal.setTime(cal2.getTime());

            }else  {

                receiveMonth = contract.getRemindCheckType();
                cal.setTime(CalendarUtils.getDay(contract.getRemindBeginTime()));
                receiveDay = cal.get(Calendar.DAY_OF_MONTH);
            }

            LinkedList<RemindCheckAccount> plist=new LinkedList<>();

            // Requires a logged-in user; the user id is stored as a string on each reminder.
            String userId = "" + AppContext.getInstance().getLoginUser().getId();

            for (int i = 0; i < recurrence; i++) {

                RemindCheckAccount plantb = new RemindCheckAccount();

                plantb.setContractUUID(contract.getGuid());
                plantb.setRemindTime(CalendarUtils.getDayStr(cal.getTime(), "yyyy-MM-dd") );
                plantb.setUserId(userId);
                plist.add(plantb);

                cal.add(Calendar.MONTH, receiveMonth);
                int maxDate = cal.getActualMaximum(Calendar.DATE);
                receiveDay = (receiveDay <=maxDate ?receiveDay :maxDate );
                cal.set(Calendar.DATE,receiveDay);
            }


            // Existing reminders for the contract are deleted before inserting, so a rerun
            // replaces them; with a count of zero or less, old reminders are left unchanged.
            remindCheckDbHelper.delete(contract.getGuid());

            if(plist.size() > 0) {
                remindCheckDbHelper.insertBatch(plist);
            }
        }

    }

    public Contract findLatest() {
        return contractDbHelper.findLatest();
    }

    /**
     * Recomputes status and balance from stored fees without touching plans or cycle terms.
     */
    public int updateContract(Contract bean) {
        contractDbHelper.update(bean);

        // 自动修改合同状态
        double[] feeArr= receiverDbHelper.getContractRelatedFees(bean.getGuid());
        double totalReceiveFee =feeArr[1];
        int status = 0;
        if(totalReceiveFee == 0){
            status = ContractStatus.SIGNEDNOW.getValue();
        }else{
            double fee = feeArr[0];
            if(fee <= totalReceiveFee){
                status = ContractStatus.HASFINISHED.getValue();
            }else if(totalReceiveFee < fee){
                status = ContractStatus.HASCHECKEDIN.getValue();
            }
        }
        contractDbHelper.updateMoney(bean.getGuid(), status, feeArr[0],  feeArr[1], ArithUtil.sub(feeArr[0], feeArr[1]));

        return 1;
    }

    /**
     * Builds the plan list from the prepayment, if positive, followed by every stored receivable,
     * then refreshes received amounts, status and reminders.
     */
    public int updateFrameContract(Contract bean) {
        contractDbHelper.update(bean);

        //构建收款计划数据
        List<ReceiverPlanTable> PlanTables = new ArrayList<>();
        if(bean.getPrepay() > 0){
            ReceiverPlanTable prepayPlanTable = new ReceiverPlanTable();
            prepayPlanTable.setFee(StringUtils.toDouble(bean.getPrepay()));
            prepayPlanTable.setReceiveTime(StringUtils.toString(bean.getPrepaytime()));
            prepayPlanTable.setContractUUID(StringUtils.toString(bean.getGuid()));
            prepayPlanTable.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
            prepayPlanTable.setExtra("合同预收款");
            PlanTables.add(prepayPlanTable);
        }
        List<Receivable> rlist = new ReceivableDbHelper(mContext).queryAll(bean.getGuid(), false);
        if (rlist != null && rlist.size() > 0) {
            for (Receivable receiver : rlist) {
                ReceiverPlanTable planTable = new ReceiverPlanTable();
                planTable.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
                planTable.setFee(StringUtils.toDouble(receiver.getFee()));
                planTable.setReceiveTime(StringUtils.toString(receiver.getToreceiveTime()));
                planTable.setContractUUID(StringUtils.toString(receiver.getContractUUID()));
                // Receivables without a remark are labelled with today's date plus the "新增"
                // suffix.
                if(StringUtils.isEmpty(receiver.getRemark())){
                    planTable.setExtra(CalendarUtils.getTime("yyyy.MM.dd") + "新增");
                }else{
                    planTable.setExtra(receiver.getRemark());
                }
                PlanTables.add(planTable);
            }
        }

        //根据新的收款记录生成收款计划
        receiverPlanDbHelper.savePlans(PlanTables, bean.getGuid());

        //更新已收款
        double totalTplanFee = new ReceivableDbHelper(mContext).findSum(bean.getGuid());
        // The received amount written here is the sum of the contract's receivables.
        contractDbHelper.updateByAddToReceived(bean.getGuid(), totalTplanFee);

        //更新合同状态
        double[] feeArr= receiverDbHelper.getContractRelatedFees(bean.getGuid());
        double totalReceiveFee =feeArr[1];
        int status = 0;
        if(totalReceiveFee == 0){
            status = ContractStatus.SIGNEDNOW.getValue();
        }else{
            double fee = feeArr[0];
            if(fee <= totalReceiveFee){

                // When fully received, types 0 and 1 finish at once; type 2 finishes only once its
                // end date is before today, otherwise it stays HASCHECKEDIN. Other type values
                // leave status 0.
                switch (bean.getContractType()){
                    case 0:
                    case 1:
                        status = ContractStatus.HASFINISHED.getValue();
                        break;
                    case 2:{
                        Date endDate = CalendarUtils.getDay(bean.getEndTime());
                        Date today = CalendarUtils.getInstance().getTime();
                        if (endDate.before(today)) {
                            status = ContractStatus.HASFINISHED.getValue();
                        }else{
                            status = ContractStatus.HASCHECKEDIN.getValue();
                        }

                        break;
                    }
                }
            }else if(totalReceiveFee < fee){
                status = ContractStatus.HASCHECKEDIN.getValue();
            }
        }
        contractDbHelper.updateMoney(bean.getGuid(), status, feeArr[0],  feeArr[1], ArithUtil.sub(feeArr[0], feeArr[1]));

        //生成框架合同定款提醒
        generateRemind(bean);

        return 1;
    }

    /**
     * Removes the contract plus its invoices, invoice items, collection plans and file
     * relationships, and unlinks projects; an empty guid does nothing but still returns 1.
     */
    public int delete(String guid) {
        if (StringUtils.isNotEmpty(guid)) {
            contractDbHelper.delete(guid);
            //合同删除，合同收款计划同时删除
            new InvoicesDbHelper(mContext).deleteByContractUUID(guid);
            new InvoicesItemsDbHelper(mContext).deleteByContractUuid(guid);
            new ReceiverPlanDbHelper(mContext).deleteByContractId(guid);
            new ProjectRelationDbHelper(mContext).decoupleByForeignUUID(guid);
            FileRelationshipsDbHelper fileRelationshipsDbHelper= new FileRelationshipsDbHelper(this.mContext);
            fileRelationshipsDbHelper.delete(guid);
        }
        return 1;
    }



    public List<Contract> queryByDate(String createDate) {

        return contractDbHelper.queryByDate(createDate);
    }



    public Contract queryBySerialNum(String SerialNum) {

        return contractDbHelper.queryBySerialNum(SerialNum);
    }

    public List<Contract> queryToNotifiy() {
        return contractDbHelper.queryToNotifiy();
    }

    public List<RemindCheckAccount> queryRemindCheckToNotify() {
        // Uses a fresh helper instead of the shared remindCheckDbHelper.
        return new RemindCheckDbHelper(mContext).queryFrameToNotifiy();
    }
     public ContractCycle findContractCycle(String contract){
        CycleDbHelper cycleDbHelper = new CycleDbHelper(mContext);
        return cycleDbHelper.loadDetail(contract);
    }

    /**
     *  保存合同关联的文件
     */
    public boolean saveFiles(String contractUUID, List<FileEntity> fileList) {
        // An empty or null list returns false without clearing the contract's existing file
        // relationships.
        if(fileList==null || fileList.isEmpty()){
            return false;
        }
        try {
            //先删除
            fileRelationshipsDbHelper.delete(contractUUID);
            //保存关系
            for (FileEntity file : fileList) {
                // Only files carrying a relationship are saved, each relationship linked to this
                // contract; an exception is logged and returns false after the earlier delete has
                // already run.
                if (file.getFileRelationships() != null) {
                    FileRelationships fileRelationships = file.getFileRelationships();
                    fileRelationships.setContractUUID(contractUUID);
                    fileDbHelper.saveEntity(file);
                    fileRelationshipsDbHelper.saveEntity(fileRelationships);
                }
            }
            return true;
        }
        catch(Exception e){
            Logger.e(e.getMessage());
            return false;
        }
    }

    public int findFilesCount(String contractUUID){
        return fileRelationshipsDbHelper.findcount(contractUUID);
    }

    public List<FileRelationships> queryFiles(String contractUUID){
        FileDbHelper fileDbHelper = new FileDbHelper(mContext);
        // Each relationship gets its file entity by file name, which may be null when no file row
        // matches.
        List<FileRelationships> fileRelationships = fileRelationshipsDbHelper.query(contractUUID);
        if(fileRelationships!=null && fileRelationships.size()>0){
            for (FileRelationships fileRelationships1 : fileRelationships) {
                FileEntity file= fileDbHelper.queryByFileName(fileRelationships1.getFileName());
                fileRelationships1.setFileEntity(file);
            }
        }
        return  fileRelationships;
    }

    public List<FileEntity> queryFielsToUpload(){
        return fileDbHelper.queryFiles();
    }

    public List<FileEntity> queryFilesToDownLoad(){
        // A file needs downloading when it has a remote URL but no local path.
        List<FileEntity> ret = new ArrayList<>();
        for (FileEntity file : fileDbHelper.queryAll(null)) {
            if (StringUtils.isNotEmpty(file.getFileUrl()) && StringUtils.isEmpty(file.getFilePath())) {
                ret.add(file);
            }
        }
        return ret;
    }

    public boolean updateFileUrl(String fileName,String fileUrl){
        try {
            fileDbHelper.update(fileName,fileUrl);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     *  更新文件本地路径，不存在则新增
     */
    public boolean updateFilePath(String filePath,String fileUrl){
        try {
            // Updates the path when a row with this URL exists, otherwise inserts a new entity
            // with just the path and URL.
            final int count = fileDbHelper.findCount(fileUrl);
            if (count > 0) {
                fileDbHelper.updateFilePath(filePath, fileUrl);
            } else {
                FileEntity entity = new FileEntity();
                entity.setFilePath(filePath);
                entity.setFileUrl(fileUrl);
                fileDbHelper.insert(entity);
            }
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     *  更改合同状态
     */
    public void updateStatus(Contract contract) {
        contractDbHelper.updateStatus(contract);
    }

    /**
     *  获取合同最大日期及最小日期
     */
    public String[] queryMinAndMaxDate() {
        return contractDbHelper.queryMinAndMaxDate();
    }

    /**
     *  作废订单及尾款收款计划
     */
    public Contract doAbort(Contract contract) {
        // The contract is marked ABORT and saved; its plans are loaded from storage only when not
        // already on the contract.
        contract.setStatus(ContractStatus.ABORT.getValue());
        contractDbHelper.updateStatus(contract);

        List<ReceiverPlanBean> planBeans = contract.getReceiverPlanBeanList();
        if (planBeans == null) {
            planBeans = receiverPlanDbHelper.queryAll(contract.getGuid(), true);
            contract.setReceiverPlanBeanList(planBeans);
        }
        // Unfinished plans take the ABORT status value; every plan is written back, changed or
        // not.
        for (ReceiverPlanBean planBean : planBeans) {
            if(planBean.getStatus() == ReceiverPlanEnum.STATUS_UN_FINISHED.getValue()){
                planBean.setStatus(ContractStatus.ABORT.getValue());
            }
            receiverPlanDbHelper.update(planBean);
        }

        return contract;
    }
}
