/*
 * Keeps one shared instance over four database helpers to manage payable orders, their payments,
 * recurring cycles and cash-flow summaries. Adding a recurring order stores its cycle and expands
 * it into one dated payable per period, while a one-off order is inserted directly. Recording a
 * payment first updates the selected order's paid total and status, then inserts the payment row;
 * the cancel and delete methods remove payments and then reset or update the orders. Most queries
 * only delegate, but the two-argument finished query merges orders with their payments and with
 * payments that have no order, and the monthly cash-flow query fills in missing months before
 * sorting.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PayableCategoryDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PayablesDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverDbHelper;
import com.sylatia.revenue.entity.CapitalFlowEntity;
import com.sylatia.revenue.entity.CashFlowEntity;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.PayUnitEntity;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.PayableCycle;
import com.sylatia.revenue.entity.PayableEntity;
import com.sylatia.revenue.entity.PaysEntity;
import com.sylatia.revenue.entity.RecordEntity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PayablesDataSource {
    private static PayablesDataSource instance;
    private PayablesDbHelper dbHelper;
    private ExpendDbHelper expendDbHelper;
    private PayableCategoryDbHelper categoryDbHelper;
    private ReceiverDbHelper receiverDbHelper;

    private PayablesDataSource(Context context) {
        dbHelper = new PayablesDbHelper(context);
        categoryDbHelper = new PayableCategoryDbHelper(context);
        receiverDbHelper = new ReceiverDbHelper(context);
        expendDbHelper = new ExpendDbHelper(context);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The context from the
     * first call creates every helper, and contexts passed on later calls are ignored.
     */
    public static synchronized PayablesDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new PayablesDataSource(context);
        }

        return instance;
    }


    /**
     * The count comes from the category helper, not from the payables helper.
     */
    public long getAllValidCount() {
        return categoryDbHelper.queryAllValidCount();
    }



    public void insertBatchPayable(List<PayableEntity> list) {
        dbHelper.insert(list);
    }

    public void insertBatchPays(List<PaysEntity> list) {
        dbHelper.insertPaysBatch(list);
    }

    public void insertBatchPayableCycle(List<PayableCycle> list) {
        dbHelper.insertPaysCycleBatch(list);
    }

    /**
     * Returns 1 on success and -1 if any step throws. For pay type 1 the order row itself is never
     * inserted: only its cycle and, when the cycle count is positive, the generated payables are
     * stored. If that cycle is null, nothing is stored and 1 is still returned.
     */
    public int addPayables(PayableEntity payOrder) {
        try {
            payOrder.setSubversion(-1);
            //设置周期性
            if (payOrder.getPayType() == 1) {
                // The same UUID goes on the cycle row and on every generated payable, which is how
                // the cycle queries and the cycle deletes find them later.
                String cycleUUID = UUID.randomUUID().toString();//周期uuid
                if (payOrder.getPayableCycle() != null) {
                    PayableCycle cycle = payOrder.getPayableCycle();
                    payOrder.getPayableCycle().setGuid(cycleUUID);
                    dbHelper.insertCycles(cycle);//插入周期信息
                    //按周期设定生成一系列支出
                    if (cycle.getCycleCount() > 0) {
                        generatePayOrder(payOrder, cycleUUID);
                    }
                }
            } else {
                //入库
                dbHelper.insert(payOrder);//插入 应收单信息
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 1;
    }

    /**
     * 生成 应收单
     */
    private void generatePayOrder(PayableEntity payOrder, String cycleUUID) {
        // Works out the first bill date from the cycle's begin time, then emits cycleCount
        // payables that are monthPer months apart. They copy the fee, pay type, remark and
        // category, share the cycle UUID, and start as signed. All of them are inserted in one
        // batch at the end.
        PayableCycle cycle = payOrder.getPayableCycle();
        int cycleCount = cycle.getCycleCount();

        //入collection
        if (cycleCount > 0) {
            Calendar wantedBillTime = Calendar.getInstance();
            int monthPer;
            int billDay;
            if (cycle.getCycleType() == CycyeType.CYCLETYPE_MONTHLY.getValue()) {
                //获取开始的月
                monthPer = 1;
                // Monthly cycles use the configured pay day, clamped to the length of the begin
                // month. For example, pay day 31 with a begin date in a 30-day month gives the
                // 30th.
                billDay = StringUtils.toInt(cycle.getMonthPayDay());

                Date beginTimeObj = CalendarUtils.getDay(cycle.getBeginTime());
                Calendar beginTime = Calendar.getInstance();
                //用户选择的开始时间作为参考来创建记录日
                beginTime.setTime(beginTimeObj);

                //当前月的实际最大值，防止选31日而出现异常
                int beginDayInMonth = beginTime.getActualMaximum(Calendar.DATE);
                //超过当月天数时取当月最后一天
                int beginBillDay = billDay <= beginDayInMonth ? billDay : beginDayInMonth;

                int beginDayInBegin = beginTime.get(Calendar.DATE);

                //如果比开始的天数小，就认为是在当前月
                if (beginDayInBegin <= beginBillDay) {
                    beginTime.set(Calendar.DATE, beginBillDay);
                } else {//否则认为是在下一个月
                    beginTime.set(Calendar.DATE, beginBillDay);
                    // Calendar.add clamps the day to the next month's length. Pay day 30 that
                    // falls into a 28-day month becomes the 28th, while billDay stays 30 for the
                    // later periods.
                    beginTime.add(Calendar.MONTH, 1);
                }

                wantedBillTime.setTime(beginTime.getTime());
            } else if (payOrder.getPayableCycle().getCycleType() == CycyeType.CYCLETYPE_QUARTER.getValue()) {
                //周期：季度，季度就是3个月一支付
                monthPer = 3;

                // Quarterly cycles bill on the begin date itself, and its day of month is kept as
                // the day for every later period.
                wantedBillTime.setTime(CalendarUtils.getDay(cycle.getBeginTime()));
                //这一天作为季度 应收单生成的记录日
                billDay = wantedBillTime.get(Calendar.DATE);

            } else if (payOrder.getPayableCycle().getCycleType() == CycyeType.CYCLETYPE_HALFYEAR.getValue()) {
                monthPer = 6;

                wantedBillTime.setTime(CalendarUtils.getDay(cycle.getBeginTime()));
                //这一天作为半年 应收单生成的记录日
                billDay = wantedBillTime.get(Calendar.DATE);

            } else if (payOrder.getPayableCycle().getCycleType() == CycyeType.CYCLETYPE_YEAR.getValue()) {
                monthPer = 12;

                wantedBillTime.setTime(CalendarUtils.getDay(cycle.getBeginTime()));
                //这一天作为年度 应收单生成的记录日
                billDay = wantedBillTime.get(Calendar.DATE);
            } else {
                //未知周期类型：不按月递增
                monthPer = 0;

                // With monthPer 0, every generated payable gets the same date, the begin date.
                wantedBillTime.setTime(CalendarUtils.getDay(cycle.getBeginTime()));
                billDay = wantedBillTime.get(Calendar.DATE);
            }


            LinkedList<PayableEntity> payables = new LinkedList<>();

            for (int i = 0; i < cycleCount; i++) {
                PayableEntity toAdd = new PayableEntity();
                toAdd.setFee(payOrder.getFee());
                toAdd.setPayType(payOrder.getPayType());
                toAdd.setRemark(payOrder.getRemark());
                toAdd.setCycleUUID(cycleUUID);
                toAdd.setCategoryUUID(payOrder.getCategoryUUID());
                toAdd.setStatus(PactStatus.SIGNEDNOW.getValue());//设定默认状态成已签约
                // The due date is formatted as yyyy-MM-dd before the calendar advances, so the
                // first payable carries the first bill date.
                toAdd.setTopayTime(CalendarUtils.getDayStr(wantedBillTime.getTime(), "yyyy-MM-dd"));
                payables.add(toAdd);

                //设置下一个周期新增周期单
                wantedBillTime.add(Calendar.MONTH, monthPer);

                // billDay keeps the chosen day; only this month's date is clamped. With begin Jan
                // 31 quarterly, the dates are Jan 31, Apr 30, Jul 31, and so on.
                int currentDayInMonth = wantedBillTime.getActualMaximum(Calendar.DATE);
                wantedBillTime.set(Calendar.DATE, billDay <= currentDayInMonth ? billDay : currentDayInMonth);
            }
            //入库
            if (payables.size() > 0) {
                // The outer cycleCount > 0 check makes this list non-empty, so this batch insert
                // runs whenever the method reaches the loop.
                dbHelper.insert(payables);//插入数据入库
            }

        }
    }


    /**
     * Unlike the two-argument overload, this one returns only the helper's rows. It attaches no
     * payments and adds no payments that lack an order.
     */
    public List<PayableEntity> queryFinished(String where) {
        return dbHelper.queryAllBySqlFinished(where, "");
    }

    public int findChildCount(String guid) {
        return dbHelper.findChildCount(guid);
    }
    public int findStoppedCount(String guid) {
        return dbHelper.findStoppedCount(guid);
    }

    //已支付的数量
    public int findFinishedCount(String guid) {
        return dbHelper.findFinishedCount(guid);
    }
    //已支付
    public List<PayableEntity> queryFinished(String where, String order) {
        // Each finished order gets its payment attached. Payments with no order are then appended
        // as made-up finished payables, and the combined list is sorted by PayableEntity's own
        // ordering.
        List<PayableEntity> dataList = dbHelper.queryAllBySqlFinished(where, order);
        //获得所有payable的支出信息
        if (dataList != null && dataList.size() > 0) {
            for (PayableEntity payable : dataList) {
                PaysEntity onePays = dbHelper.queryPaysByPayableUUID(payable.getGuid());
                // The payment takes the order's category name so the list can show it.
                onePays.setCategoryName(payable.getCategoryName());
                payable.setPaysEntityOnlyPays(onePays);
            }
        }


        List<PaysEntity> paysNoOrder = queryPaysNoOrder(order, where);

        //将没有应付单的支出转为应付单展示
        if (paysNoOrder != null && paysNoOrder.size() > 0) {
            for (PaysEntity pays : paysNoOrder) {
                // This made-up payable has no guid. The payment's extra text becomes the remark
                // and its pay day becomes the due time.
                PayableEntity toAdd = new PayableEntity();
                toAdd.setFee(pays.getFee());
                toAdd.setCategoryName(pays.getCategoryName());
                toAdd.setRemark(pays.getExtra());
                toAdd.setTopayTime(pays.getPayDay());
                toAdd.setStatus(PactStatus.HASFINISHED.getValue());

                toAdd.setPaysEntityOnlyPays(pays);
                dataList.add(toAdd);
            }
        }


        Collections.sort(dataList, COMPARATORPAYS);

        return dataList;
    }
    private static final Comparator<PayableEntity> COMPARATORPAYS = new Comparator<PayableEntity>() {
        @Override
        public int compare(PayableEntity cf1, PayableEntity cf2) {
            // Delegates to PayableEntity.compareTo, so the order of the merged list is whatever
            // that method defines.
            return cf1.compareTo(cf2);
        }
    };


    public List<PayableEntity> queryNormal(String where) {
        return dbHelper.queryAllBySqlNormal(where, "");
    }

    //待付款
    public List<PayableEntity> queryNormal(String where, String order) {
        return dbHelper.queryAllBySqlNormal(where, order);
    }

    public List<PaysEntity> queryPaysNoOrder(String where, String order) {
        return dbHelper.queryPaysNoOrder(where, order);
    }
    public List<PaysEntity> queryPaysNoOrderToUpload() {
        return dbHelper.queryPaysNoOrderToUpload();
    }

    public List<PayableEntity> queryAllToUpload() {
        List<PayableEntity> entities = dbHelper.queryAllToUpload();
        if (entities != null && entities.size() > 0) {
            for (PayableEntity payableEntity : entities) {
                // Only recurring orders that have a non-empty cycle UUID get their cycle loaded,
                // but every order gets its upload payments attached.
                if(payableEntity.getPayType() == 1 && StringUtils.isNotEmpty(payableEntity.getCycleUUID())){
                    Logger.e("trans", "查询周期应付单");
                    PayableCycle cycle = dbHelper.queryCycles(payableEntity.getCycleUUID());
                    payableEntity.setPayableCycle(cycle);
                }

                Logger.e("trans", "查询有应付单支出");
                List<PaysEntity> paysEntity = dbHelper.queryPaysUpload(payableEntity.getGuid());
                payableEntity.setPays(paysEntity);
            }
        }
        return entities;
    }

    public List<PayableCategory> queryAllToUploadCategory() {
        return categoryDbHelper.queryAllToUpload();
    }

    /**
     * Builds a payment for the order's full fee, dated today or on the order's due date, and
     * records it through addPaysEntity. It then sets feePayed to the fee and marks the order
     * finished in the store. It always returns 1.
     */
    public int setHasFinish(PayableEntity payOrder, boolean toPayToday) {
        PaysEntity paysEntity = new PaysEntity();
        paysEntity.setPayableUUID(payOrder.getGuid());
        if (toPayToday) {//今天到期
            paysEntity.setPayDay(CalendarUtils.getTime("yyyy-MM-dd"));//设置应收单的支出时间为今天时间
        } else {
            paysEntity.setPayDay(payOrder.getTopayTime());//设置应收单的支出时间为应收单当前的支出时间
        }
        paysEntity.setFee(payOrder.getFee());
        paysEntity.setCategoryUUID(payOrder.getCategoryUUID());
        addPaysEntity(paysEntity);
        payOrder.setFeePayed(payOrder.getFee());
        payOrder.setStatus(PactStatus.HASFINISHED.getValue());//设置支出状态成已经付款
        dbHelper.updatePayOrderFinished(payOrder);//更新应收单状态 已经完成
        return 1;
    }
    //更新应收单终止状态
    public int setHasStop(PayableEntity payOrder) {
        // The helper receives the order's cycle UUID, not the order's own guid.
        dbHelper.updatePayOrderStop(payOrder.getCycleUUID());//更新应收单状态 已经终止
        return 1;
    }

    //撤销支出
    public int cancelPays(PayableEntity payOrder, int status) {
        //删除支出记录
        dbHelper.deletePays(payOrder.getGuid());
        //设置应收单状态为ByType状态
        dbHelper.resetPayables(payOrder.getGuid(), status);
        return 1;
    }

    /**
     * Returns 1 on success and -1 if anything throws. The selected order, when present, is updated
     * before the payment row is inserted.
     */
    public int addPaysEntity(PaysEntity paysEntity) {
        try {
            paysEntity.getPayableUUID();
            double fee = paysEntity.getFee();//支出变化
            //先查询该付款的变化 应收单更新为已经支付
            PayableEntity payOrder = paysEntity.getSelectedEntity();
            if (payOrder != null) {
                // Payments totalling at least the full fee finish the order; a smaller total only
                // marks it checked-in.
                double totalPayed = payOrder.getFeePayed() + fee;
                // Example: fee 1000, already paid 400. A payment of 600 makes 1000, which finishes
                // the order; a payment of 500 makes 900, which marks it checked-in.
                if (totalPayed >= payOrder.getFee()) {
                    payOrder.setStatus(PactStatus.HASFINISHED.getValue());
                } else {
                    payOrder.setStatus(PactStatus.HASCHECKEDIN.getValue());
                }
                // feePayed is the previous total plus this payment's fee.
                payOrder.setFeePayed(totalPayed);
                dbHelper.updatePayOrder(payOrder);
            }

            //入库
            dbHelper.insertPays(paysEntity);//插入 支出信息

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 1;
    }

    public List<PaysEntity> queryPays(String day, String dayEnd, int status, String order) {
        return dbHelper.queryPays(day, dayEnd, status, order);
    }

    //查找最后一条应收单记录
    public PayableEntity findLatest() {
        return dbHelper.findLatest();
    }


    //根据应收单uuid查询操作记录
    public List<RecordEntity> queryRecordList(String payableUUID) {
        return dbHelper.queryRecordList(payableUUID);
    }

    public List<PayableEntity> queryByDate(String byDate) {
        return dbHelper.queryByDay(byDate);
    }
    //日历使用
    public List<PaysEntity> queryPaysByDay(String byDate) {
        return dbHelper.queryPaysByDay(byDate);
    }

    public List<PayableEntity> queryByCycleUUID(String payOrderUUID, String cycleUUID) {
        return dbHelper.queryByCycleUUID(payOrderUUID, cycleUUID);
    }

    /**
     * Removes only the payment row. A non-empty payable UUID also makes the helper restore that
     * payable. It always returns 1.
     */
    public int deletePays(String paysGuid, String payableUUID) {
        dbHelper.deletePaysOnly(paysGuid);
        if (StringUtils.isNotEmpty(payableUUID)) {
            dbHelper.recover(payableUUID);//恢复被设置为1的应付
        }
        return 1;
    }

    public int delete(String payableUUID) {
        //1.删除包含的所有支出   2.删除应付单
        dbHelper.deletePays(payableUUID);
        dbHelper.update(payableUUID);
        return 1;
    }

    /**
     * Each payable in the cycle goes through delete, which removes its payments first. The
     * cycle-level update runs even when no payables are found.
     */
    public int deleteByCycleUUID(String cycleUUID) {
        List<PayableEntity> payables = dbHelper.queryByCycleUUID(cycleUUID);
        //1.删除包含的所有支出   2.删除应收单
        if (payables != null && payables.size() > 0) {
            for (PayableEntity payable : payables) {
                delete(payable.getGuid());
            }
        }
        dbHelper.updateByCycleUUID(cycleUUID);
        return 1;
    }

    //根据周期uuid查询周期支出
    public List<PayableEntity> queryByCycleUUID(String cycleUUID) {
        return dbHelper.queryByCycleUUID(cycleUUID);
    }

    //根据应收单uuid查询应收单
    public PayableEntity find(String guid) {
        // A null or empty guid returns null without touching the database.
        if(StringUtils.isEmpty(guid))
            return null;
        PayableEntity payable = dbHelper.find(guid);
        if (payable != null) {
            // Recurring payables get their cycle record attached. Other pay types return with no
            // cycle.
            if (payable.getPayType() == 1) {
                String cycleUUID = payable.getCycleUUID();
                PayableCycle cycle = dbHelper.queryCycles(cycleUUID);
                payable.setPayableCycle(cycle);
            }
        }
        return payable;
    }

    public List<PayUnitEntity> queryUnitGroupTypeMonth(String date) {
        // The monthly and yearly variants share one helper query and leave the unused argument
        // empty.
        return categoryDbHelper.queryUnit(date, "");
    }
    public List<PayUnitEntity> queryUnitGroupTypeYear(String yearDate) {
        return categoryDbHelper.queryUnit("", yearDate);
    }

    public double queryTotalMonth(String date) {
        // Expects a value like "yyyy-MM…" and passes the first two hyphen-separated parts as year
        // and month. A string with no hyphen throws ArrayIndexOutOfBoundsException.
        String[] separated = date.split("-");
        return expendDbHelper.queryTotal(separated[0], separated[1]);
    }
    public double queryTotalYear(String yearDate) {
        return expendDbHelper.queryTotal(yearDate, "");
    }

    public List<CashFlowEntity> queryUnit(String month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CalendarUtils.getDay(month));
        int monthValue = calendar.get(Calendar.MONTH);//记住这个数值有问题，需要+1
        monthValue = monthValue + 1;
        int year = calendar.get(Calendar.YEAR);
        int countExpends = dbHelper.validateIsBiggerThanSmallestExpends(month);
        int countReceiver = receiverDbHelper.validateIsBiggerThanSmallestIncome(month);

        // Builds one year-month label per month, from January through the given month, for the
        // combined query.
        String[] smallerThan = new String[monthValue];

        for (int i = 0; i < monthValue; i++) {
            smallerThan[i] = year + "-" + StringUtils.getDisPlayNumber(i + 1);
        }

        // If neither expense nor income data passes the helpers' checks for this month, the result
        // is null rather than an empty list.
        if (countExpends > 0 || countReceiver > 0) {
            List<CashFlowEntity> dataList = dbHelper.queryCashFlowUnitNew(smallerThan);

            Map<Integer, CashFlowEntity> map = new HashMap<>();

            //属于当年查询第一步，获取本年支出和收入的列表
            for (int i = 0; i < dataList.size(); i++) {
                // Rows are keyed by month number, so a later row for the same month replaces an
                // earlier one.
                map.put(dataList.get(i).getMonth(), dataList.get(i));
            }
            //填补没有的月份，如7月前，只有4,5,6月的数据，那么1，2，3月补记录为空
            for (int i = 1; i <= monthValue; i++) {
                if (!map.containsKey(i)) {
                    CashFlowEntity cashFlowEntity = new CashFlowEntity();
                    cashFlowEntity.setMonth(i);
                    cashFlowEntity.setYear(year);
                    map.put(i, cashFlowEntity);
                }
            }

            List<CashFlowEntity> result = new ArrayList<>();
            for (CashFlowEntity cashFlowEntity : map.values()) {
                result.add(cashFlowEntity);
            }
            //排序，排序的目的是把支出和收入按照倒叙的月份展示
            Collections.sort(result, COMPARATOR);

            return result;
        } else {
            return null;
        }
    }

    private static final Comparator<CashFlowEntity> COMPARATOR = new Comparator<CashFlowEntity>() {
        @Override
        public int compare(CashFlowEntity cf1, CashFlowEntity cf2) {
            return cf1.compareTo(cf2);
        }
    };

    public List<CapitalFlowEntity> queryCapitalFlow(int year, int month, int type) {
        return dbHelper.queryCapitalFlow(year, month, type);
    }

    public void updateSubversion(int subversion) {
        dbHelper.updateSubversion(subversion);
    }

}
