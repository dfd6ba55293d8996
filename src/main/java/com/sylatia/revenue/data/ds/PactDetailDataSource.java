/*
 * Builds the payment-plan rows shown for one pact from the local database and attaches the pact's
 * expend records to them. getPlanItemList is the entry point: it sums the pact's expend records
 * into the pact's received and to-receive fees, builds rows from expendable records for contract
 * type 2 or from expend-plan records otherwise, then runs three passes over the same list in a
 * fixed order. addExpendItems splits records across rows and marks filled rows,
 * addMarkFinishButton reads those statuses, and addRevokeButton reads the attached records. Both
 * the Pact bean and the queried ExpendTable objects are changed in place.
 */
package com.sylatia.revenue.data.ds;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendPlanDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendableDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.databaseEntity.ExpendPlanTable;
import com.sylatia.revenue.databaseEntity.ExpendTable;
import com.sylatia.revenue.databaseEntity.ExpendablesTable;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.common.ExpendItem;
import com.sylatia.revenue.entity.common.ExpendPlanItem;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.ArrayList;
import java.util.List;

public class PactDetailDataSource {

    /**
     * One lazily created instance; the four database helpers are created along with it, each bound
     * to the application context.
     */
    private static PactDetailDataSource instance;
    PactDbHelper pactDbHelper = new PactDbHelper(AppContext.getInstance());
    ExpendPlanDbHelper expendPlanDbHelper = new ExpendPlanDbHelper(AppContext.getInstance());
    ExpendDbHelper expendDbHelper = new ExpendDbHelper(AppContext.getInstance());
    ExpendableDbHelper expendableDbHelper = new ExpendableDbHelper(AppContext.getInstance());

    public static PactDetailDataSource getInstance(){
        if(instance == null){
            instance = new PactDetailDataSource();
        }
        return instance;
    }

    public Pact getDetail(String uuid){

        // Looks the pact up by uuid through the pact helper; what comes back for an unknown uuid
        // depends on findSingle.
        return pactDbHelper.findSingle(uuid);
    }

    /**
     * Returns an empty list without touching the pact when its guid is empty. Otherwise the result
     * is the list made by the chosen builder, then changed in place by the three passes, whose own
     * return values are ignored.
     */
    public List<ExpendPlanItem> getPlanItemList(Pact bean) {
        List<ExpendPlanItem> itemList = new ArrayList<>();

        if(StringUtils.isEmpty(bean.getGuid())){
            return itemList;
        }

        // Records are fetched before any row is built because every row's status is compared
        // against the received fee summed from them.
        List<ExpendTable> expendTableList = expendDbHelper.queryExpendTableListByPactUuid(bean.getGuid());

        //更新已收款项
        double receivedFee = 0;
        for (ExpendTable expendTable : expendTableList) {
            receivedFee += expendTable.getFee();
        }

        // Example: fee 1000 with records of 300 and 200 gives received 500 and to-receive 500;
        // records of 700 and 500 give to-receive -200, since nothing floors it.
        bean.setReceivedFee(receivedFee);
        bean.setToReceivedFee(bean.getFee() - receivedFee);

        // Contract type 2 takes rows from expendable records plus an optional prepay row; types 0
        // and 1, and any other value, take rows from the expend-plan table.
        if(bean.getContractType() == 2){
            //合同类别:  0:普通合同 1:周期合同  2:框架合同
            itemList = getExpendPlanItemFromExpendable(bean);
        }else{
            itemList = getExpendPlanItemFromExpendPLan(bean);
        }

        // Order matters: addExpendItems must run first because it sets status 2 on rows it fills
        // and attaches the record lists the next two passes read. It also lowers the fee of any
        // ExpendTable it splits, which is why the received total was summed above, before this
        // call.
        addExpendItems(itemList, expendTableList);
        addMarkFinishButton(itemList, bean);
        addRevokeButton(itemList);
        return itemList;
    }

    //0:普通合同 1:周期合同
    private List<ExpendPlanItem> getExpendPlanItemFromExpendPLan(Pact bean){
        // Builds one row per expend-plan record, numbered from 1 in the title, plus a remainder
        // row when the plans add up to less than the pact fee.
        List<ExpendPlanItem> itemList = new ArrayList<>();
        if(StringUtils.isEmpty(bean.getGuid())){
            return itemList;
        }

        //数据
        List<ExpendPlanTable> planTables = expendPlanDbHelper.queryTableListByPactUuid(bean.getGuid(), true);

        ExpendPlanItem item;

        //计划总应收
        double planTotal = bean.getFee();
        // Running sum of plan fees up to and including the current row; a row counts as received
        // (status 2) once the pact's received fee reaches that sum, else status 1.
        double rollTotal = 0d;

        int step = 1;
        for (ExpendPlanTable planTable : planTables) {

            rollTotal += planTable.getFee();

            item = new ExpendPlanItem();
            item.setPactUuid(bean.getGuid());
            item.setPactStatus(bean.getStatus());
            item.setUuid(planTable.getUuid());
            item.setTitle(planTable.getExpendTime() + "（第" + step + "期）");
            item.setFee(planTable.getFee());
            item.setFeeExpend(planTable.getFeeExpend());
            item.setExpendTime(planTable.getExpendTime());

            //合同类别:  0:普通合同 1:周期合同  2:框架合同
            if(bean.getContractType() == 0){
                // A contract type other than 0 or 1 leaves the row's item type unset.
                item.setItemType(ExpendPlanItem.ExpendPlanItemType.NORMAL_EXPEND_PLAN);
            }else if(bean.getContractType() == 1){
                item.setItemType(ExpendPlanItem.ExpendPlanItemType.CYCLE_EXPEND_PLAN);
            }

            // Example: received 500 with plans of 300 and 300 gives sums of 300 and 600, so the
            // first row gets 2 and the second 1.
            item.setStatus(bean.getReceivedFee() >= rollTotal ? 2 : 1);
            itemList.add(item);
            step++;
        }

        // Example: pact fee 1000 and plans summing to 600 add a row of 400 with type NONE and no
        // uuid, marked 2 only once the whole pact fee is received; when plans meet or exceed the
        // fee no row is added.
        if (rollTotal < planTotal) {
            item = new ExpendPlanItem();
            item.setPactUuid(bean.getGuid());
            item.setPactStatus(bean.getStatus());
            item.setTitle("未建付款计划");
            item.setFee(planTotal - rollTotal);
            item.setItemType(ExpendPlanItem.ExpendPlanItemType.NONE);
            item.setStatus(bean.getReceivedFee() >= bean.getFee() ? 2 : 1);
            itemList.add(item);
        }

        return itemList;
    }

    //支出记录转换为支出明细
    private ExpendItem transferExpendToExpendItem(ExpendTable expend, double itemFee) {
        // The amount is passed apart from the record because one record may be split across two
        // rows, each part shown with its own amount; the remaining fields come from the record and
        // the way name from ReceiveWays.
        ExpendItem item = new ExpendItem();
        item.setFee(itemFee);
        item.setUuid(expend.getUuid());
        item.setExpendTime(expend.getExpendTime());
        item.setExpendWay(expend.getExpendWay());
        item.setExpendWayName(ReceiveWays.getPayMethodName(expend.getExpendWay()));
        item.setPactUUID(expend.getPactUUID());
        return item;
    }

    /**
     * Walks rows from the start while each has at least one attached record, stopping at the first
     * row with none; the last record of the last such row gets the revoke flag. Example: rows with
     * 2, 1, 0 and 1 records flag the single record of the second row, and the fourth row is never
     * reached. A null or empty list, or a first row with no records, flags nothing.
     */
    private List<ExpendPlanItem> addRevokeButton(List<ExpendPlanItem> itemList) {

        if (itemList == null || itemList.size() == 0) {
            return itemList;
        }

        ExpendPlanItem lastItem = null;

        for (ExpendPlanItem item : itemList) {
            if (item.getExpendItemList() != null && item.getExpendItemList().size() > 0) {
                lastItem = item;
            } else {
                break;
            }
        }

        if (lastItem != null) {
            List<ExpendItem> expendList = lastItem.getExpendItemList();
            expendList.get(expendList.size() - 1).setShowRevoke(true);
        }

        return itemList;
    }

    /**
     * On a stopped pact every row not in status 2 is struck, then the first row that is neither
     * status 2 nor struck gets the mark-finish flag. Since striking comes first within the same
     * iteration, a stopped pact never gets the flag; otherwise the earliest unfinished row not
     * already struck gets it.
     */
    private List<ExpendPlanItem> addMarkFinishButton(List<ExpendPlanItem> itemList, Pact pact) {

        boolean show = false;

        for (ExpendPlanItem item : itemList) {

            //合同被终止
            if(pact.getStatus() == PactStatus.HASSTOPED.getValue()){
                if(item.getStatus() != 2){
                    item.setStruck(true);//划掉没有支出的计划
                }

            }

            //第一个未完成且未划掉的计划显示标记完成
            if(item.getStatus() != 2){
                if(!show && !item.isStruck()) {
                    item.setShowMarkFinish(true);
                    show = true;
                }
            }


        }
        return itemList;
    }

    /**
     * Hands out the expend records in list order across the rows in list order, comparing the
     * running total of records with the running total of row fees. When a record pushes past the
     * current row's cumulative total, the part that fits goes to this row and the rest is carried
     * to the next. Each row's fee-expend is reset to 0 and rebuilt from what it receives.
     */
    private List<ExpendPlanItem> addExpendItems(List<ExpendPlanItem> itemList, List<ExpendTable> expendTableList) {

        List<ExpendPlanItem> resultList = new ArrayList<>();

        int expendIndex = 0;
        //所有支出记录 和itemIndex比较， 是否>=本条计划记录 ，>的话就可消减本条计划记录，并将余下的金额延伸到下一个Item切。

        //计划总应收 和expendIndex比较，是否>本条计划记录， 消减后继续切到下一条。
        double planTotal = 0d;

        //本期计划之前的应收
        double rollTotal = 0d;

        //跨Item的应收缺口
        ExpendTable lastBreakExpend = null;

        ExpendPlanItem currentItem;

        int planSize = itemList.size();

        for (int i = 0; i < planSize; i++) {

            currentItem = itemList.get(i);
            currentItem.setFeeExpend(0);

            planTotal += currentItem.getFee();

            List<ExpendItem> expendItems = new ArrayList<>();
            currentItem.setExpendItemList(expendItems);

            // A carried remainder is served first. If it covers the whole row, the row takes its
            // full fee and the loop moves on without reading new records, leaving the status set
            // when the row was built; otherwise the row takes all of it and goes on to read
            // further records.
            if (lastBreakExpend != null && lastBreakExpend.getFee() > Config.MIN_MONEY) {

                if (lastBreakExpend.getFee() >= currentItem.getFee()) {
                    //消减本期整个金额即可。
                    double sub = currentItem.getFee();
                    expendItems.add(transferExpendToExpendItem(lastBreakExpend, sub));

                    currentItem.setFeeExpend(currentItem.getFeeExpend() + sub);
                    lastBreakExpend.setFee(lastBreakExpend.getFee() - sub);
                    continue;//跳切到下一个计划期。
                } else {
                    //消减本期剩余的金额，并切出lastExpend，使其置null。
                    double sub = lastBreakExpend.getFee();
                    expendItems.add(transferExpendToExpendItem(lastBreakExpend, sub));

                    currentItem.setFeeExpend(currentItem.getFeeExpend() + sub);
                    lastBreakExpend = null;
                }
            }

            //进入这里，说明计划比较金额，前期的已经比较过了。本期切不尽。
            while (expendIndex < expendTableList.size()) {

                // The running total and index advance before the size check below, so a record
                // under Config.MIN_MONEY still counts toward the total but is never attached to a
                // row.
                ExpendTable expendItem = expendTableList.get(expendIndex);
                rollTotal += expendItem.getFee();
                expendIndex++;

                if(expendItem.getFee() < Config.MIN_MONEY){
                    continue;
                }

                // Three cases against the cumulative plan total: below it, the whole record joins
                // the row and reading continues; equal, the whole record joins and the row turns
                // 2; above it, the record is split.
                if (rollTotal < planTotal) {

                    expendItems.add(transferExpendToExpendItem(expendItem, expendItem.getFee()));

                    currentItem.setFeeExpend(currentItem.getFeeExpend() + expendItem.getFee());

                } else if (rollTotal == planTotal) {

                    expendItems.add(transferExpendToExpendItem(expendItem, expendItem.getFee()));

                    currentItem.setFeeExpend(currentItem.getFeeExpend() + expendItem.getFee());
                    currentItem.setStatus(2);
                    break;

                } else {

                    //到这里你，则说明本次收款记录切不尽。需要进入下一个Item

                    Double subFee = planTotal - (rollTotal - expendItem.getFee());
                    expendItems.add(transferExpendToExpendItem(expendItem, subFee));

                    currentItem.setFeeExpend(currentItem.getFeeExpend() + subFee);
                    currentItem.setStatus(2);
                    // Example: rows of 300 and 300, records 200, 250, 150. Row one takes 200; 250
                    // lifts the sum to 450, so 300 minus 200 gives 100 to row one, which turns 2,
                    // and 150 is carried. Row two takes the carried 150, then the last record
                    // brings the sum to 600, equal to the plan total, so it takes 150 and turns 2.
                    // The split record's own fee drops to the carried amount here.
                    expendItem.setFee(expendItem.getFee() - subFee);
                    lastBreakExpend = expendItem;
                    break;
                }
            }

        }

        return itemList;
    }

    /**
     * 转换
     * @param pact
     * @return
     */
    private List<ExpendPlanItem> getExpendPlanItemFromExpendable(Pact pact) {

        // Builds rows for contract type 2: an optional prepay row first, then one row per
        // expendable record numbered from 1. The status sum starts with the prepay, so received
        // 600 with prepay 200 and records of 300 and 500 gives sums 200, 500 and 1000 and statuses
        // 2, 2 and 1. No remainder row is added here.
        List<ExpendPlanItem> itemList = new ArrayList<>();

        if (StringUtils.isEmpty(pact.getGuid())) {
            return itemList;
        }

        //实际支出总数
        double expendTotal = 0;

        //预收款项
        if(pact.getPrepay() > 0){

            expendTotal += pact.getPrepay();

            ExpendPlanItem item = new ExpendPlanItem();
            item.setPactUuid(pact.getGuid());
            item.setPactStatus(pact.getStatus());
            // The prepay row carries the pact guid as its uuid, not a record uuid.
            item.setUuid(pact.getGuid());
            item.setTitle(pact.getPrepaytime() + " 预付款");
            item.setStatus(pact.getReceivedFee() >= expendTotal ? 2 : 1);
            item.setFee(pact.getPrepay());
            item.setExpendTime(pact.getPrepaytime());
            item.setItemType(ExpendPlanItem.ExpendPlanItemType.FRAME_PRE_FEE);
            itemList.add(item);
        }

        //数据
        List<ExpendablesTable> planTables = expendableDbHelper.queryExpendableTableListByPactUuid(pact.getGuid());

        ExpendPlanItem item;
        int step = 1;
        for (ExpendablesTable planTable : planTables) {

            expendTotal += planTable.getFee();

            item = new ExpendPlanItem();
            item.setPactUuid(pact.getGuid());
            item.setPactStatus(pact.getStatus());
            item.setUuid(planTable.getUuid());
            item.setTitle(planTable.getToexpendTime() + "（第" + step + "笔）");
            item.setFee(planTable.getFee());
            item.setExpendTime(planTable.getToexpendTime());
            item.setItemType(ExpendPlanItem.ExpendPlanItemType.EXPENDABLE);
            item.setStatus(pact.getReceivedFee() >= expendTotal ? 2 : 1);
            itemList.add(item);
            step++;
        }

        return itemList;
    }
}
