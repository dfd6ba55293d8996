/*
 * Persists and queries payables, their recurring cycles and the payments made against them in a
 * local SQLite database, and computes fee totals over payments, expenditure, expenditure plans and
 * receipts. The generate methods turn an entity into a ContentValues row, filling in a random
 * uuid, the AppContext auth code and the current time where the entity has none; the insert
 * methods write those rows one at a time or in bulk through insertBatch. Queries build raw SQL,
 * collect bind values for optional filters in the same order as their placeholders, and map each
 * row back through getData, getPays or getCycles. Most updates stamp the logged-in user and set
 * subversion to null, which is the condition queryAllToUpload selects on, while updateSubversion
 * sets it on every row. Most database methods catch and print exceptions, so a failure shows up as
 * an empty list, a null entity or the method's starting value rather than a thrown error.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ExpendTable;
import com.sylatia.revenue.databaseEntity.ExpendTableDao;
import com.sylatia.revenue.entity.CapitalFlowEntity;
import com.sylatia.revenue.entity.CashFlowEntity;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.PayableCycle;
import com.sylatia.revenue.entity.PayableEntity;
import com.sylatia.revenue.entity.PaysEntity;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.RecordEntity;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Typed to PayableEntity for BaseDbHelper, yet its methods also read and write the pays,
 * payableCycles, expend, expendPlan and receivers tables through the same databaseManager.
 */
public class PayablesDbHelper extends BaseDbHelper<PayableEntity> {

    public PayablesDbHelper(Context context) {
        super(context);
    }

    /**
     * Converts each entity in list order into one row and hands the whole array to insertBatch for
     * the payables table. Because insertBatch is only reached after the loop, an exception while
     * building any row drops the entire batch and is only printed.
     */
    public void insert(List<PayableEntity> entities) {
        try {
            ContentValues[] infosValues = new ContentValues[entities.size()];
            for (int i = 0; i < entities.size(); i++) {
                PayableEntity info = entities.get(i);

                ContentValues values = generateContentValues(info);
                // uid and lastmodifyuid come from the entity here, as in the single-row insert
                // below.
                values.put("uid", info.getUserId());
                values.put("lastmodifyuid", info.getOpUserID());
                infosValues[i] = values;
            }
            insertBatch("payables", infosValues);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Builds the payables columns common to both insert paths; uid and lastmodifyuid are left to
     * the callers. Each call with an empty guid draws a fresh random UUID and does not write it
     * back to the entity, so converting the same unsaved entity twice produces two different
     * uuids.
     */
    public ContentValues generateContentValues(PayableEntity data) {
        ContentValues values = new ContentValues();

        String uuid = data.getGuid();
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        values.put("uuid", uuid);
        values.put("fee", data.getFee());
        values.put("feePayed", data.getFeePayed());
        values.put("topayTime", data.getTopayTime());
        values.put("payType", data.getPayType());
        values.put("cycleUUID", data.getCycleUUID());
        values.put("categoryUUID", data.getCategoryUUID());
        values.put("status", data.getStatus());
        values.put("remark", data.getRemark());
        // A subversion of -1 leaves the column out of the insert, so the row takes the table
        // default for it; any other value, including 0, is written as given.
        if (data.getSubversion() != -1) {
            values.put("subversion", data.getSubversion());
        }

        String companyId = data.getAuthCode();
        // An entity without its own company id is stamped with the auth code AppContext holds at
        // conversion time.
        values.put("companyId",
                StringUtils.isEmpty(companyId) ? AppContext.getInstance().getAuthCode() : companyId);
        String createdTime = data.getCreatedTime();
        // Missing timestamps fall back to the current time from CalendarUtils; created and modify
        // times come from separate calls, so when both are missing they can differ slightly.
        if (StringUtils.isEmpty(createdTime)) {
            createdTime = CalendarUtils.getTime();
        }
        values.put("createdTime", createdTime);

        String updateTime = data.getModifyTime();
        if (StringUtils.isEmpty(updateTime)) {
            updateTime = CalendarUtils.getTime();
        }
        values.put("lastModifyTime", updateTime);
        return values;
    }

    /**
     * Single-row counterpart of the batch insert. SQLiteDatabase.insert reports a failed insert by
     * returning -1 instead of throwing, so a constraint failure ends here without reaching the
     * catch.
     */
    public void insert(PayableEntity data) {
        try {
            // Writes the shared column set plus uid and lastmodifyuid from the entity.
            ContentValues values = generateContentValues(data);
            values.put("uid", data.getUserId());
            values.put("lastmodifyuid", data.getOpUserID());
            SQLiteDatabase db = databaseManager.openDatabase();
            db.insert("payables", null, values);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Returns the payable with the highest _id whose status is 0 or 1, so the result is the most
     * recently inserted open row, not the one due latest. The inner join skips payables whose
     * category row is missing; the limit makes the loop run at most once, and null comes back when
     * nothing matches or the query fails.
     */
    public PayableEntity findLatest() {
        String sql = " select a.*, b.name as categoryName from payables a, payableCategory b where " +
                "a.categoryUUID=b.uuid and (a.status=0 or a.status=1) order by _id desc limit 1";

        PayableEntity data = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    data = getData(cursor);
                    String categoryName = cursor.getString(cursor
                            .getColumnIndex("categoryName"));
                    data.setCategoryName(categoryName);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Looks up one payable by uuid with its category name and the payDay of a linked pays row as
     * its actual pay day. If several pays rows point at the payable, the scalar subquery yields
     * just one of them; with none, factPayDay is null. Returns null when the uuid is unknown or
     * its category row is missing.
     */
    public PayableEntity find(String uuid) {
        String sql = " select a.*, b.name as categoryName,(select payDay from pays where payableUUID= a.uuid) as factpayDay from payables a," +
                " payableCategory b where " +
                "a.categoryUUID=b.uuid and a.uuid=?";

        PayableEntity data = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            // Android binds selection arguments as strings and rejects null, so a null uuid makes
            // rawQuery throw; the catch then leaves data null.
            cursor = db.rawQuery(sql, new String[]{uuid});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    data = getData(cursor);
                    String categoryName = cursor.getString(cursor
                            .getColumnIndex("categoryName"));
                    String payDatetime = cursor.getString(cursor
                            .getColumnIndex("factpayDay"));
                    data.setCategoryName(categoryName);
                    data.setFactPayDay(payDatetime);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 统计支付日期年份不晚于指定日期年份的支出数
     *
     * @param payDay
     * @return
     */
    public int validateIsBiggerThanSmallestPays(String payDay) {
        int count = 0;
        String sql = " select count(1) from pays where " +
                " strftime('%Y', date(payDay))<=strftime('%Y', date(?))";
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql, new String[]{payDay});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // count(1) always returns exactly one row, so this loop reads a single value;
                    // 0 remains only if the query throws.
                    count = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 统计支出时间年份不晚于指定日期年份的未删除支出数
     *
     * @param payDay
     * @return
     */
    public int validateIsBiggerThanSmallestExpends(String payDay) {
        // Same year-only comparison as the pays variant, applied to expend.expendTime, with the
        // base class's deletion filter appended after the date condition.
        int count = 0;
        StringBuffer sql = new StringBuffer();
        sql.append(" select count(1) from expend where ");
        sql.append(" strftime('%Y', date(expendTime))<=strftime('%Y', date(?))");
        sql.append(getNotDeleted2());
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), new String[]{payDay});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    count = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Unlike generateContentValues, this builder sets uid and lastmodifyuid from the entity
     * itself, so insertCycles and insertPaysCycleBatch add nothing. Uuid, company id and timestamp
     * defaults follow the same rules as for payables; there is no subversion column.
     */
    public ContentValues generateCycleValues(PayableCycle data) {
        ContentValues values = new ContentValues();
        String uuid = data.getGuid();
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        values.put("uuid", uuid);
        values.put("beginTime", data.getBeginTime());
        values.put("endTime", data.getEndTime());
        values.put("cycleType", data.getCycleType());
        values.put("monthPayDay", data.getMonthPayDay());
        values.put("toPayFee", data.getToPayFee());
        values.put("cyclePayBeginTime", data.getCyclePayBeginTime());
        String companyId = data.getAuthCode();
        values.put("companyId",
                StringUtils.isEmpty(companyId) ? AppContext.getInstance().getAuthCode() : companyId);
        String createdTime = data.getCreatedTime();
        if (StringUtils.isEmpty(createdTime)) {
            createdTime = CalendarUtils.getTime();
        }
        values.put("createdTime", createdTime);

        String updateTime = data.getModifyTime();
        if (StringUtils.isEmpty(updateTime)) {
            updateTime = CalendarUtils.getTime();
        }
        values.put("lastModifyTime", updateTime);
        values.put("uid", data.getUserId());
        values.put("lastmodifyuid", data.getOpUserID());

        return values;
    }

    public void insertCycles(PayableCycle data) {
        try {
            ContentValues values = generateCycleValues(data);
            SQLiteDatabase db = databaseManager.openDatabase();
            db.insert("payableCycles", null, values);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Builds a pays row with the same defaulting rules and its own uid and lastmodifyuid. An empty
     * payableUUID is stored as given; the queries below treat null and empty payableUUID alike as
     * a payment not tied to a payable.
     */
    public ContentValues generatePaysData(PaysEntity data) {
        ContentValues values = new ContentValues();
        String uuid = data.getGuid();
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        values.put("uuid", uuid);
        values.put("fee", data.getFee());
        values.put("payDay", data.getPayDay());
        values.put("extra", data.getExtra());
        values.put("payableUUID", data.getPayableUUID());
        values.put("categoryUUID", data.getCategoryUUID());
        values.put("payWay", data.getPayWay());

        String companyId = data.getAuthCode();
        values.put("companyId",
                StringUtils.isEmpty(companyId) ? AppContext.getInstance().getAuthCode() : companyId);
        String createdTime = data.getCreatedTime();
        if (StringUtils.isEmpty(createdTime)) {
            createdTime = CalendarUtils.getTime();
        }
        values.put("createdTime", createdTime);

        String updateTime = data.getModifyTime();
        if (StringUtils.isEmpty(updateTime)) {
            updateTime = CalendarUtils.getTime();
        }
        values.put("lastModifyTime", updateTime);
        values.put("uid", data.getUserId());
        values.put("lastmodifyuid", data.getOpUserID());
        return values;
    }

    public void insertPays(PaysEntity data) {
        try {
            ContentValues values = generatePaysData(data);
            SQLiteDatabase db = databaseManager.openDatabase();
            db.insert("pays", null, values);
            // The time is stored after db.insert returns, which also happens when the insert fails
            // with -1; only this single-row path records it, insertPaysBatch does not.
            Storage.saveString("LAST_REVISEPAY_LAST_TIME", CalendarUtils.getTime());
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Batch counterpart of insertPays for the pays table; as with the payables batch, one failing
     * conversion abandons every row.
     */
    public void insertPaysBatch(List<PaysEntity> datas) {
        try {
            ContentValues[] values = new ContentValues[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                PaysEntity data = datas.get(i);
                values[i] = generatePaysData(data);
            }
            insertBatch("pays", values);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Same pattern for payableCycles rows built by generateCycleValues.
     */
    public void insertPaysCycleBatch(List<PayableCycle> datas) {
        try {
            ContentValues[] values = new ContentValues[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                PayableCycle data = datas.get(i);
                values[i] = generateCycleValues(data);
            }
            insertBatch("payableCycles", values);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * 查询未完成的应付记录，周期应付按周期合并
     *
     * @param categoryName
     * @param date
     * @return
     */
    public List<PayableEntity> queryAllBySqlNormal(String categoryName, String date) {
        List<PayableEntity> lists = new ArrayList<PayableEntity>();
        List<Object> temp = new ArrayList<Object>();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from (");
        // rowNum ranks a payable in its cycle as one plus the count of other payables of that
        // cycle due on an earlier day, whatever their status. For a cycle due in three consecutive
        // months the ranks are 1, 2 and 3; if the month filter keeps only the third, the grouped
        // row shows 3. With min() as the only aggregate, SQLite fills the bare t1.* columns from
        // the row holding the minimum, so each cycle is shown by its lowest-ranked matching
        // payable.
        sql.append("select min((select count(distinct uuid)+1 from payables as t2 where date(t2.topayTime)<date(t1.topayTime) and t2.uuid<>t1.uuid and t2.cycleUUID=t1.cycleUUID)) as rowNum,t1.*,b.name as categoryName, c.cycleType,c.beginTime,c.endTime");
        sql.append("  from payables t1,payableCategory b,payableCycles c where 1=1 ");
        if (StringUtils.isNotEmpty(date)) {
            sql.append(" and strftime('%Y-%m', t1.topayTime)=strftime('%Y-%m', date(?))");
            // Bind values follow the placeholder order in the text: this month value first, the
            // second branch's month value next and the category pattern last; reordering the
            // appends would misalign them.
            temp.add(date);
        }
        sql.append(" and t1.categoryUUID=b.uuid and t1.payType=1 and (t1.status=0 or t1.status=1)");
        sql.append(" and t1.cycleUUID=c.uuid");
        sql.append(" group by cycleUUID");
        // Plain UNION drops exact duplicate rows; the two branches cannot collide because their
        // payType values differ.
        sql.append(" union");
        sql.append(" select 1 as rowNum, a.*,c.name as categoryName,0 as cycleType,'' as beginTime, '' as ");
        sql.append("  endTime from payables a,");
        sql.append("payableCategory c ");
        sql.append(" where payType=0 and ");
        sql.append(" a.categoryUUID=c.uuid and (a.status=0 or a.status=1)");
        if (StringUtils.isNotEmpty(date)) {
            sql.append(" and strftime('%Y-%m', a.topayTime)=strftime('%Y-%m', date(?))");
            temp.add(date);
        }
        sql.append(") where 1=1");
        // The search text is upper-cased and wrapped in %, and upper() is applied to the column
        // too, so the match ignores case and may fall anywhere in the category name; a % or _ in
        // the search text acts as a LIKE wildcard.
        if (StringUtils.isNotEmpty(categoryName)) {
            sql.append(" and upper(categoryName) like ?");
            temp.add("%" + categoryName.toUpperCase() + "%");
        }
        sql.append(" order by date(topayTime) desc");

        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    PayableEntity entity = getData(cursor);
                    String name = cursor.getString(cursor
                            .getColumnIndex("categoryName"));
                    entity.setCategoryName(name);
                    entity.setRowNum(cursor.getInt(cursor.getColumnIndex("rowNum")));
                    // Every entity gets a PayableCycle object; one-off rows carry the constant
                    // cycleType 0 and empty begin and end times from the second branch.
                    PayableCycle cycle = new PayableCycle();
                    cycle.setBeginTime(cursor.getString(cursor.getColumnIndex("beginTime")));
                    cycle.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
                    cycle.setCycleType(cursor.getInt(cursor.getColumnIndex("cycleType")));
                    entity.setPayableCycle(cycle);
                    lists.add(entity);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    /**
     * Counts every payable in the cycle whatever its status; findFinishedCount and
     * findStoppedCount narrow the same count to status 99 and 98.
     */
    public int findChildCount(String cycleUUID) {
        String sql = " select count(1) from payables where cycleUUID=?";
        Cursor cursor = null;
        int temp = 0;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql, new String[]{cycleUUID});
            // The early return still passes through finally, so the cursor is closed.
            if (cursor.getCount() <= 0) {
                return temp;
            }

            // count(1) yields one row, so temp ends as that count.
            while (cursor.moveToNext()) {
                temp = cursor.getInt(0);
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return temp;
    }

    /**
     * Same query shape as findChildCount, restricted to status 99.
     */
    public int findFinishedCount(String cycleUUID) {
        String sql = " select count(1) from payables where cycleUUID=? and status=99";
        Cursor cursor = null;
        int temp = 0;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql, new String[]{cycleUUID});
            if (cursor.getCount() <= 0) {
                return temp;
            }

            while (cursor.moveToNext()) {
                temp = cursor.getInt(0);
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return temp;
    }

    /**
     * Same query shape as findChildCount, restricted to status 98.
     */
    public int findStoppedCount(String cycleUUID) {
        String sql = " select count(1) from payables where cycleUUID=? and status=98";
        Cursor cursor = null;
        int temp = 0;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql, new String[]{cycleUUID});
            if (cursor.getCount() <= 0) {
                return temp;
            }

            while (cursor.moveToNext()) {
                temp = cursor.getInt(0);
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return temp;
    }

    /**
     * Lists closed payables from three unioned branches: each status-99 cyclic payable on its own
     * row, each cycle with status-98 payables collapsed to one row, and every one-off payable with
     * status 99 or 98. The union is joined with payableCategory for the name and with pays for the
     * actual pay day, then optionally filtered by category and by the month of that pay day,
     * newest due date first.
     */
    public List<PayableEntity> queryAllBySqlFinished(String categoryName, String date) {
        List<PayableEntity> lists = new ArrayList<PayableEntity>();
        List<Object> temp = new ArrayList<Object>();
        StringBuffer sql = new StringBuffer();
        sql.append(" select * from (select a.*,b.name as categoryName,(select payDay from pays where payableUUID= a.uuid) as factpayDay from");
        sql.append(" (");
        // For a single finished cyclic payable, sumPayFee is just its own feePayed and maxPayDate
        // stays empty; cycleCount counts every payable in the cycle and rowNum ranks it as in
        // queryAllBySqlNormal.
        sql.append(" select t1.topayTime, '' as maxPayDate, t1.feePayed as sumPayFee, t1.*, t2.cycleType, t2.beginTime, t2.endTime, (select count(1) from payables t3 where t3.cycleUUID=t1.cycleUUID) as cycleCount ,(select count(distinct uuid)+1 from payables as t2 where date(t2.topayTime)<date(t1.topayTime) and t2.uuid<>t1.uuid and t2.cycleUUID=t1.cycleUUID) as rowNum");
        sql.append(" from");
        sql.append(" payables t1, payableCycles t2");
        sql.append("  where t1.status=99 and t1.payType=1");
        sql.append("  and t1.cycleUUID=t2.uuid");
        sql.append("  union");
        // A stopped cycle is summarised by its earliest status-98 row, since min() supplies the
        // bare b.* columns, with maxPayDate the latest due day and sumPayFee the total feePayed
        // among that cycle's status-99 rows. Example: a cycle with two finished payables paid 100
        // and 200 and the rest stopped appears once here with sumPayFee 300, while the two
        // finished ones also appear on their own from the first branch.
        sql.append("  select min(date(topayTime)),(select max(date(topayTime)) from payables c where c.status=99 and c.cycleUUID=b.cycleUUID) as maxPayDate,(select sum(feePayed) from payables d where d.cycleUUID=b.cycleUUID and d.status=99) as sumPayFee,b.*,t3.cycleType, t3.beginTime, t3.endTime, (select count(1) from payables t4 where t4.cycleUUID=b.cycleUUID) as cycleCount ,(select count(distinct uuid)+1 from payables as t2 where date(t2.topayTime)<date(b.topayTime) and t2.uuid<>b.uuid and t2.cycleUUID=b.cycleUUID) as rowNum");
        sql.append(" from ");
        sql.append("  payables b,payableCycles t3 ");
        sql.append("  where status=98 and payType=1 ");
        sql.append("  and b.cycleUUID=t3.uuid");
        sql.append("  group by b.cycleUUID");
        sql.append("  union");
        // One-off payables fill the cycle columns with constants: cycleType 0, empty times,
        // cycleCount 1 and rowNum 1.
        sql.append("  select topayTime,'' as maxPayDate, feePayed as sumPayFee, *, 0 as cycleType, '' as beginTime, '' as endTime, 1 as cycleCount,1 as rowNum from payables where payType=0 and (status=99 or status=98)) a, payableCategory b");
        sql.append("  where 1=1 and a.categoryUUID=b.uuid");
        // The category placeholder sits in the inner query and the date placeholder in the outer
        // one, so the category pattern must enter temp before the date.
        if (StringUtils.isNotEmpty(categoryName)) {
            sql.append(" and upper(b.name) like ?");
            temp.add("%" + categoryName.toUpperCase() + "%");
        }
        sql.append(" ) where 1=1");
        if (StringUtils.isNotEmpty(date)) {
            // The month filter uses factpayDay, not the due day; when a date is given, payables
            // without a linked pays row have a NULL factpayDay and drop out.
            sql.append(" and strftime('%Y-%m', factpayDay)=strftime('%Y-%m', date(?))");
            temp.add(date);
        }
        sql.append(" order by date(topayTime) desc");

        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    PayableEntity entity = getData(cursor);
                    String payDay = cursor.getString(cursor
                            .getColumnIndex("factpayDay"));
                    entity.setFactPayDay(payDay);
                    String name = cursor.getString(cursor
                            .getColumnIndex("categoryName"));
                    entity.setCategoryName(name);
                    entity.setSumPayiedFee(cursor.getDouble(cursor.getColumnIndex("sumPayFee")));
                    PayableCycle cycle = new PayableCycle();
                    cycle.setBeginTime(cursor.getString(cursor.getColumnIndex("beginTime")));
                    cycle.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
                    cycle.setCycleType(cursor.getInt(cursor.getColumnIndex("cycleType")));
                    entity.setCycleCount(cursor.getInt(cursor.getColumnIndex("cycleCount")));
                    entity.setMaxPayDate(cursor.getString(cursor.getColumnIndex("maxPayDate")));
                    entity.setRowNum(cursor.getInt(cursor.getColumnIndex("rowNum")));
                    entity.setPayableCycle(cycle);
                    lists.add(entity);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    /**
     * 未上传
     *
     * @return
     */
    public List<PayableEntity> queryAllToUpload() {
        List<PayableEntity> lists = new ArrayList<PayableEntity>();
        List<String> temp = new ArrayList<String>();
        StringBuffer sql = new StringBuffer();

        sql.append("select * from ").append("payables").append(" where 1=1");
        sql.append(" and uid=" + AppContext.getInstance().getLoginUser().getId());
        sql.append(" and (subversion='' or subversion is null)");

        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    PayableEntity data = getData(cursor);
                    lists.add(data);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    /**
     * 支出
     *
     * @param payType 1000：进行中，-1000：已停止或已完成
     * @return
     */
    public List<PayableEntity> queryAll(String categoryName, int payType) {
        List<PayableEntity> lists = new ArrayList<PayableEntity>();
        List<Object> temp = new ArrayList<Object>();
        StringBuffer sql = new StringBuffer();
        sql.append("select a.*, b.name as categoryName from ");
        sql.append("payables a,payableCategory b where a.categoryUUID=b.uuid");
        if (StringUtils.isNotEmpty(categoryName)) {
            sql.append(" and upper(b.name) like ?");
            temp.add("%" + categoryName.toUpperCase() + "%");
        }
        if (payType == 1000) {
            sql.append(" and (a.status=" + PactStatus.SIGNEDNOW.getValue()
                    + " or a.status=" + PactStatus.HASCHECKEDIN.getValue() + ")");
        } else if (payType == -1000) {
            sql.append(" and (a.status=" + PactStatus.HASSTOPED.getValue()
                    + " or a.status=" + PactStatus.HASFINISHED.getValue() + ")");
        }
        sql.append(" order by date(topayTime)");
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    PayableEntity data = getData(cursor);
                    String name = cursor.getString(cursor
                            .getColumnIndex("categoryName"));
                    data.setCategoryName(name);
                    lists.add(data);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    /**
     * 支出
     *
     * @param date
     * @return
     */
    public List<PayableEntity> queryByDay(String date) {
        List<PayableEntity> lists = new ArrayList<PayableEntity>();
        StringBuffer sql = new StringBuffer();
        sql.append("select a.*, b.name as categoryName from ");
        sql.append("payables a,payableCategory b where a.categoryUUID=b.uuid");
        sql.append(" and a.status<>" + PactStatus.DELETED.getValue() + " and a.status<>" + PactStatus.HASFINISHED.getValue() + " and a.status<>" + PactStatus.HASSTOPED.getValue());
        sql.append(" and strftime('%Y-%m-%d', topayTime)=strftime('%Y-%m-%d', date(?))");
        sql.append(" order by date(topayTime)");
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), new String[]{date});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    PayableEntity data = getData(cursor);
                    String name = cursor.getString(cursor
                            .getColumnIndex("categoryName"));
                    data.setCategoryName(name);
                    lists.add(data);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    /**
     * 查询某个周期中除指定单据外未完成的应付单
     *
     * @param cycleUUID
     * @param uuid
     * @return
     */
    public List<PayableEntity> queryByCycleUUID(String cycleUUID, String uuid) {
        List<PayableEntity> lists = new ArrayList<PayableEntity>();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append("payables where cycleUUID=?");
        sql.append(" and uuid<>? and (status=0 or status=1)");
        sql.append(" order by date(topayTime)");
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), new String[]{cycleUUID, uuid});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    PayableEntity data = getData(cursor);
                    lists.add(data);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    /**
     * Returns the first payableCycles row with the uuid, or null when none exists or the query
     * fails.
     */
    public PayableCycle queryCycles(String uuid) {
        String sql = "select * from payableCycles where uuid=?";
        PayableCycle cycle = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql, new String[]{uuid});
            if (cursor.getCount() > 0 && cursor.moveToNext()) {
                cycle = getCycles(cursor);
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cycle;
    }

    /**
     * 应付单
     *
     * @param cycleUUID
     * @return
     */
    public List<PayableEntity> queryByCycleUUID(String cycleUUID) {
        List<PayableEntity> lists = new ArrayList<PayableEntity>();
        StringBuffer sql = new StringBuffer();
        sql.append("select *,(select payDay from pays where payableUUID=a.uuid) as factpayday from payables a where cycleUUID=?");
        sql.append(" order by date(topayTime)");

        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), new String[]{cycleUUID});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    PayableEntity data = getData(cursor);
                    String payday = cursor.getString(cursor.getColumnIndex("factpayday"));
                    data.setFactPayDay(payday);
                    lists.add(data);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    /**
     * Lists one day's payments in two unioned branches: payments not tied to a payable, reported
     * with an empty cycleUUID, and payments tied to one, whose cycleUUID is looked up from that
     * payable. Both branches apply the cash-flow exclusion from the base class, and the day is
     * bound once per branch.
     */
    public List<PaysEntity> queryPaysByDay(String date) {
        List<PaysEntity> lists = new ArrayList<PaysEntity>();
        List<String> temp = new ArrayList<String>();
        StringBuffer sql = new StringBuffer();
        sql.append(" select * from ( select a.*, b.name as categoryName, '' as cycleUUID from pays a,payableCategory b where a.categoryUUID=b.uuid");
        sql.append(getNotFlowCashPaied());
        sql.append(" and (payableUUID is null or payableUUID='') and strftime('%Y-%m-%d', payDay)=strftime('%Y-%m-%d', date(?))");
        sql.append(" union ");
        temp.add(date);
        sql.append(" select a.*, b.name as categoryName, (select cycleUUID from payables c where c.uuid=a.payableUUID) as cycleUUID from pays a,payableCategory b where a.categoryUUID=b.uuid");
        sql.append(getNotFlowCashPaied());
        sql.append(" and payableUUID is not null and payableUUID<>''");
        sql.append(" and strftime('%Y-%m-%d', payDay)=strftime('%Y-%m-%d', date(?))) order by date(payDay) desc");
        temp.add(date);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // cycleUUID is read from the alias column after getPays, which does not map
                    // it.
                    PaysEntity data = getPays(cursor);
                    String name = cursor.getString(cursor
                            .getColumnIndex("cycleUUID"));
                    data.setCycleUUID(name);
                    lists.add(data);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return lists;
    }

    /**
     * @param categoryName 搜索模块 类别+备注
     * @param date
     * @param type         1:按年查询，2：按月查询, 0: 不区分
     * @param categoryUUID 类别UUID
     * @return
     */
    public List<PaysEntity> queryPays(String categoryName, String date, int type, String categoryUUID) {
        List<PaysEntity> lists = new ArrayList<PaysEntity>();
        List<Object> temp = new ArrayList<Object>();
        StringBuffer sql = new StringBuffer();
        sql.append(" select * from (select a.*, b.name as categoryName,'' as cycleUUID from pays a,payableCategory b where a.categoryUUID=b.uuid and (a.payableUUID is null or a.payableUUID='')");

        // Each branch appends its filters in the same order, so temp holds that sequence twice.
        // Example: with search text, categoryUUID and type 2 the list is text, text, uuid, date,
        // text, text, uuid, date, eight values for eight placeholders.
        if (StringUtils.isNotEmpty(categoryName)) {
            sql.append(" and (upper(b.name) like ? or upper(a.extra) like ?)");
            temp.add("%" + categoryName.toUpperCase() + "%");
            temp.add("%" + categoryName.toUpperCase() + "%");
        }
        if (StringUtils.isNotEmpty(categoryUUID)) {
            sql.append(" and a.categoryUUID=?");
            temp.add(categoryUUID);
        }
        if (type != 0 && StringUtils.isNotEmpty(date)) {
            if (type == 1) {
                sql.append(" and strftime('%Y', a.payDay)=strftime('%Y', date(?))");
                temp.add(date);
            } else if (type == 2) {
                sql.append(" and strftime('%Y-%m', a.payDay)=strftime('%Y-%m', date(?))");
                temp.add(date);
            }
        }
        // Unlike queryPaysByDay, neither branch applies the cash-flow exclusion.
        sql.append(" union");
        sql.append(" select a.*, b.name as categoryName, (select cycleUUID from payables c where c.uuid=a.payableUUID) as cycleUUID from pays a,payableCategory b where a.categoryUUID=b.uuid and a.payableUUID is not null and a.payableUUID<>''");
        if (StringUtils.isNotEmpty(categoryName)) {
            sql.append(" and (upper(b.name) like ? or upper(a.extra) like ?)");
            temp.add("%" + categoryName.toUpperCase() + "%");
            temp.add("%" + categoryName.toUpperCase() + "%");
        }
        if (StringUtils.isNotEmpty(categoryUUID)) {
            sql.append(" and a.categoryUUID=?");
            temp.add(categoryUUID);
        }
        if (type != 0 && StringUtils.isNotEmpty(date)) {
            if (type == 1) {
                sql.append(" and strftime('%Y', a.payDay)=strftime('%Y', date(?))");
                temp.add(date);
            } else if (type == 2) {
                sql.append(" and strftime('%Y-%m', a.payDay)=strftime('%Y-%m', date(?))");
                temp.add(date);
            }
        }

        // Ties on pay day are ordered by creation day and then by _id, both descending, so the
        // newest entries of one day come first.
        sql.append(") order by date(payDay) desc, date(createdTime) desc, _id desc");
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    PaysEntity data = getPays(cursor);
                    String name = cursor.getString(cursor
                            .getColumnIndex("cycleUUID"));
                    data.setCycleUUID(name);
                    lists.add(data);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    /**
     * 查询未关联合同的支出，按月查询
     *
     * @param date
     * @param categoryName
     * @return
     */
    public List<PaysEntity> queryPaysNoOrder(String date, String categoryName) {
        List<PaysEntity> lists = new ArrayList<PaysEntity>();
        List<Object> temp = new ArrayList<Object>();
        StringBuffer sql = new StringBuffer();
        sql.append("select a.*, b.name as categoryName from ");
        sql.append("pays a,payableCategory b where a.categoryUUID=b.uuid");
        sql.append(" and (a.payableUUID is null or a.payableUUID='') and strftime('%Y-%m', a.payDay)=strftime('%Y-%m', date(?))");
        temp.add(date);
        if (StringUtils.isNotEmpty(categoryName)) {
            sql.append(" and upper(b.name) like ?");
            temp.add("%" + categoryName.toUpperCase() + "%");
        }

        sql.append(" order by date(payDay) desc");
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    PaysEntity data = getPays(cursor);
                    lists.add(data);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    /**
     * 支出，默认只会有一条
     *
     * @param payableUUID
     * @return
     */
    public PaysEntity queryPaysByPayableUUID(String payableUUID) {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from pays where 1=1 and payableUUID =?");

        Cursor cursor = null;
        PaysEntity data = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), new String[]{payableUUID});
            if (cursor.getCount() > 0 && cursor.moveToNext()) {
                data = getPays(cursor);
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Returns every pays row for the payable, in no stated order; data is only a loop variable
     * here.
     */
    public List<PaysEntity> queryPaysUpload(String payableUUID) {
        List<PaysEntity> lists = new ArrayList<PaysEntity>();

        StringBuffer sql = new StringBuffer();
        sql.append("select * from pays where 1=1 and payableUUID =?");

        Cursor cursor = null;
        PaysEntity data = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), new String[]{payableUUID});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    data = getPays(cursor);
                    lists.add(data);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    /**
     * 查询当前用户未关联合同的支出
     *
     * @return
     */
    public List<PaysEntity> queryPaysNoOrderToUpload() {
        // Selects the logged-in user's payments whose payableUUID is null or empty, with no date
        // limit; the log line only marks the query.
        List<PaysEntity> lists = new ArrayList<PaysEntity>();
        Logger.e("trans", "查询旧数据的纯支出");
        StringBuffer sql = new StringBuffer();
        sql.append("select * from pays where 1=1");
        sql.append(" and uid=" + AppContext.getInstance().getLoginUser().getId());
        sql.append(" and (payableUUID is null or payableUUID='')");

        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    PaysEntity data = getPays(cursor);
                    lists.add(data);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    /**
     * Writes the entity's feePayed and status, records the logged-in user rather than the entity's
     * opUserID as last modifier, and clears subversion so the row shows up again in
     * queryAllToUpload. Numbers are passed in their Java string form, e.g. 150.0 becomes "150.0".
     */
    public void updatePayOrderFinished(PayableEntity entity) {
        try {
            String sql = "update payables set feePayed=?,lastmodifyuid=?,status=?, subversion=null where uuid=?";
            SQLiteDatabase database = databaseManager.openDatabase();
            database.execSQL(sql, new String[]{entity.getFeePayed() + "", AppContext.getInstance().getLoginUser().getId() + "", entity.getStatus() + "", entity.getGuid()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every payable of the cycle whose status is not HASFINISHED becomes HASSTOPED; finished rows
     * and all fee columns stay as they are.
     */
    public void updatePayOrderStop(String cycleUUID) {
        try {
            String sql = "update payables set lastmodifyuid=?,status=" + PactStatus.HASSTOPED.getValue() + ", subversion=null where status<>" + PactStatus.HASFINISHED.getValue() + " and cycleUUID=?";
            SQLiteDatabase database = databaseManager.openDatabase();
            database.execSQL(sql, new String[]{AppContext.getInstance().getLoginUser().getId() + "", cycleUUID});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the same three columns as updatePayOrderFinished; both take status from the entity, so
     * the caller decides which state results.
     */
    public void updatePayOrder(PayableEntity entity) {
        try {
            String sql = "update payables set lastmodifyuid=?,feePayed=?,subversion=null,status=? where uuid=?";
            SQLiteDatabase database = databaseManager.openDatabase();
            database.execSQL(sql, new String[]{AppContext.getInstance().getLoginUser().getId() + "", entity.getFeePayed() + "", entity.getStatus() + "", entity.getGuid()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the payable row itself; pays rows pointing at it stay unless deletePays is also
     * called with the same uuid.
     */
    public void delete(String uuid) {
        try {
            String sql = "delete from payables where uuid=?";
            SQLiteDatabase database = databaseManager.openDatabase();
            database.execSQL(sql, new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is a payable uuid and every payment linked to it is removed; deletePaysOnly
     * removes one payment by its own uuid.
     */
    public void deletePays(String uuid) {
        try {
            String sql = "delete from pays where payableUUID=?";
            SQLiteDatabase database = databaseManager.openDatabase();
            database.execSQL(sql, new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void deletePaysOnly(String uuid) {
        try {
            String sql = "delete from pays where uuid=?";
            SQLiteDatabase database = databaseManager.openDatabase();
            database.execSQL(sql, new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reopens a payable: status back to 0, feePayed reset to 0 and subversion cleared, with fee
     * and due date unchanged; linked pays rows are not touched.
     */
    public void recover(String uuid) {
        try {
            String sql = "update payables set lastmodifyuid=?,feePayed=" + 0 + ", status=0, subversion=null where uuid=?";
            SQLiteDatabase database = databaseManager.openDatabase();
            database.execSQL(sql, new String[]{AppContext.getInstance().getLoginUser().getId() + "", uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Soft delete: the row stays with status DELETED and feePayed 0, so queries without a status
     * filter, such as the single-argument queryByCycleUUID, still return it.
     */
    public void update(String uuid) {
        try {
            String sql = "update payables set lastmodifyuid=?,feePayed=" + 0 + ", status=" + PactStatus.DELETED.getValue() + ", subversion=null where uuid=?";
            SQLiteDatabase database = databaseManager.openDatabase();
            database.execSQL(sql, new String[]{AppContext.getInstance().getLoginUser().getId() + "", uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same soft delete to every payable of the cycle, whatever its current status,
     * finished ones included.
     */
    public void updateByCycleUUID(String cycleUUID) {
        try {
            String sql = "update payables set lastmodifyuid=?,feePayed=" + 0 + ", status=" + PactStatus.DELETED.getValue() + ", subversion=null where cycleUUID=?";
            SQLiteDatabase database = databaseManager.openDatabase();
            database.execSQL(sql, new String[]{AppContext.getInstance().getLoginUser().getId() + "", cycleUUID});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no WHERE clause: every payables row gets this subversion and the current user as
     * last modifier, so queryAllToUpload finds none until a later update clears a row's subversion
     * again.
     */
    public void updateSubversion(int subversion) {
        try {
            String sql = "update payables set lastmodifyuid=?,subversion=?";
            SQLiteDatabase database = databaseManager.openDatabase();
            database.execSQL(sql, new String[]{AppContext.getInstance().getLoginUser().getId() + "", subversion + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the given status, zeroes feePayed and clears subversion for one payable. guid + ""
     * turns a null guid into the text "null", which is bound instead of null and matches no
     * generated uuid.
     */
    public void resetPayables(String guid, int status) {
        try {
            String sql = "update payables set lastmodifyuid=?,subversion=null, feePayed=0, status=? where uuid=?";
            SQLiteDatabase database = databaseManager.openDatabase();
            database.execSQL(sql, new String[]{AppContext.getInstance().getLoginUser().getId() + "", status + "", guid + ""
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds per-day activity counts for the month of date: expendPlan rows with status other than
     * 2 counted per receiveTime as type 4, and expend rows passing the cash-flow and deletion
     * filters counted per expendTime as type 5. Rows are ordered by day with type 5 before type 4
     * on the same day, and date is bound once for each branch.
     */
    public List<RecordEntity> queryRecordList(String date) {
        StringBuffer sql = new StringBuffer();
        sql.append(" select mtime, mcount, type from ");
        sql.append(" ( select receiveTime as mtime, count(1) as mcount,4 as type from expendPlan where 1=1 and status<>2");
        Logger.e("date" + date);
        sql.append(" and strftime('%Y-%m', date(receiveTime))=strftime('%Y-%m', date(?))");
        // Grouping is on the raw time text, so two entries on the same day with different time
        // parts are counted as separate records.
        sql.append(" group by receiveTime");
        sql.append(" UNION");
        sql.append(" select expendTime as mtime, count(1) as mcount,5 as type ");
        sql.append(" from expend where 1=1");
        sql.append(getNotFlowCash());
        sql.append(getNotDeleted2());
        sql.append(" and strftime('%Y-%m', date(expendTime))=strftime('%Y-%m', date(?))");
        sql.append(" group by expendTime");
        sql.append(" ) a order by date(mtime), type desc");
        Cursor cursor = null;
        List<RecordEntity> entities = new ArrayList<RecordEntity>();
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            Logger.e("date" + sql.toString());
            cursor = db.rawQuery(sql.toString(), new String[]{date, date});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    RecordEntity entity = new RecordEntity();
                    entity.setMtime(cursor.getString(cursor.getColumnIndexOrThrow("mtime")));
                    entity.setMcount(cursor.getInt(cursor.getColumnIndexOrThrow("mcount")));
                    entity.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                    entities.add(entity);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entities;
    }

    /**
     * Totals the fee of every expend row passing the cash-flow and deletion filters, with no date
     * limit; SQLite's sum() over no rows is NULL rather than 0.
     */
    public double queryPayTotal() {
        StringBuffer sql = new StringBuffer();
        sql.append("select sum(fee) from expend where 1=1 ");
        sql.append(getNotFlowCash());
        sql.append(getNotDeleted2());
        Cursor cursor = null;
        double fee = 0;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    fee = cursor.getDouble(0);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fee;
    }

    /**
     * 查询指定月份支出计划中未付的金额
     *
     * @param childPayday
     * @return
     */
    public double queryCurrentMonthToPay(String childPayday) {
        List<Object> temp = new ArrayList<Object>();
        temp.add(childPayday);
        Cursor cursor = null;
        double fee = 0;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            // The outstanding amount is total fee minus total feeReceived over the month's
            // expendPlan rows whose status is not 2. Example: fees 500 and 300 with 200 and 0
            // received give 600.
            String sql = "select sum(fee)-sum(feeReceived) from expendPlan where 1=1 and strftime('%Y-%m', receiveTime)=strftime('%Y-%m', date(?)) and status<>2";
            cursor = db.rawQuery(sql, generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    fee = cursor.getDouble(0);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fee;
    }

    /**
     * Sums fee minus feePayed for open payables (status 0 or 1) due in the half-open range from
     * childPayday up to, but not including, nextPayDay. Example: two payables of 1000 each, one
     * with 400 paid, give 1600; a payable due exactly on nextPayDay belongs to the next range.
     */
    public double queryToPayBetweenDay(String childPayday, String nextPayDay) {
        List<Object> temp = new ArrayList<>();
        temp.add(childPayday);
        temp.add(nextPayDay);
        Cursor cursor = null;
        double fee = 0;

        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            String sql = "select sum(fee)-sum(feePayed) from payables where 1=1 and date(topayTime)>=date(?) and date(topayTime)<date(?) and (status=0 or status=1)";
            cursor = db.rawQuery(sql, generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    fee = cursor.getDouble(0);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fee;
    }

    /**
     * 查询指定时间之前
     *
     * @param date
     * @return
     */
    public double queryPreMonthToPay(String date) {
        List<Object> temp = new ArrayList<Object>();
        temp.add(date);
        Cursor cursor = null;
        double fee = 0;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            // Sums the full fee of open payables due strictly before date, without subtracting
            // feePayed as queryToPayBetweenDay and queryCurrentCashFlow do; a payable of 1000 with
            // 400 paid counts as 1000.
            String sql = "select sum(fee) from payables where 1=1 and date(topayTime)<date(?) and (status=0 or status=1)";
            cursor = db.rawQuery(sql, generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    fee = cursor.getDouble(0);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fee;
    }

    /**
     * 查询指定日期及之前的支出总额
     *
     * @param date
     * @return
     */
    public double queryCurrentPaied(String date) {
        List<Object> temp = new ArrayList<Object>();
        temp.add(date);
        Cursor cursor = null;
        double fee = 0;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            // Includes every payment up to and including the given day, whether or not it is tied
            // to a payable, with no cash-flow exclusion.
            String sql = "select sum(fee) from pays where 1=1 and date(payDay)<=date(?)";
            cursor = db.rawQuery(sql, generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    fee = cursor.getDouble(0);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fee;
    }

    /**
     * Monthly total of payments not tied to a payable whose payWay equals the CASHFLOW value;
     * queryCurrentMonthPaiedNoOrder covers the same month and payments with the
     * getNotFlowCashPaied filter instead.
     */
    public double queryCurrentMonthPaiedCashFlow(String date) {
        List<Object> temp = new ArrayList<Object>();
        StringBuffer sql = new StringBuffer();
        sql.append("select sum(fee) from pays where 1=1 and (payableUUID is null or payableUUID='') and strftime('%Y-%m', payDay)=strftime('%Y-%m', date(?))");
        sql.append(" and payWay=" + ReceiveWays.CASHFLOW.getValue());
        temp.add(date);
        Cursor cursor = null;
        double fee = 0;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    fee = cursor.getDouble(0);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fee;
    }

    /**
     * 查询未关联的支出，按月查询
     *
     * @param date
     * @return
     */
    public double queryCurrentMonthPaiedNoOrder(String date) {
        List<Object> temp = new ArrayList<Object>();
        StringBuffer sql = new StringBuffer();
        sql.append("select sum(fee) from pays where 1=1 and (payableUUID is null or payableUUID='') and strftime('%Y-%m', payDay)=strftime('%Y-%m', date(?))");
        // The same month and unlinked-payment conditions as queryCurrentMonthPaiedCashFlow,
        // narrowed by the filter text from getNotFlowCashPaied.
        sql.append(getNotFlowCashPaied());
        temp.add(date);
        Cursor cursor = null;
        double fee = 0;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    fee = cursor.getDouble(0);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fee;
    }

    /**
     * 查询指定日期之前未关联的支出
     *
     * @param date
     * @return
     */
    public double queryPreMonthPaiedNoOrder(String date) {
        List<Object> temp = new ArrayList<Object>();
        temp.add(date);
        Cursor cursor = null;
        double fee = 0;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            // Unlinked payments dated strictly before the given day, of any payWay, summed with no
            // lower bound.
            String sql = "select sum(fee) from pays where 1=1 and (payableUUID is null or payableUUID='') and date(payDay)<date(?)";
            cursor = db.rawQuery(sql, generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    fee = cursor.getDouble(0);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fee;
    }


    public double queryCurrentMonthPaied(String date) {
        List<Object> temp = new ArrayList<Object>();
        StringBuffer sql = new StringBuffer();
        // Reads the expend table rather than pays: fee summed over the month of date, then
        // narrowed by the cash-flow and deletion filters.
        sql.append("select sum(fee) from expend where 1=1 and strftime('%Y-%m', expendTime)=strftime('%Y-%m', date(?))");
        sql.append(getNotFlowCash());
        sql.append(getNotDeleted2());
        temp.add(date);
        Cursor cursor = null;
        double fee = 0;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    fee = cursor.getDouble(0);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fee;
    }

    public double queryPaiedCashFlowBetweenDay(String startTime, String endTime) {
        return 0;
    }

    public double queryPaiedBetweenDay(String startTime, String endTime) {
        List<Object> temp = new ArrayList<Object>();
        StringBuffer sql = new StringBuffer();
        // Half-open day range: startTime included, endTime excluded, across all payments, narrowed
        // by the cash-flow exclusion.
        sql.append("select sum(fee) from pays where 1=1 and date(payDay)>=date(?) and date(payDay)<date(?)");
        sql.append(getNotFlowCashPaied());
        temp.add(startTime);
        temp.add(endTime);
        Cursor cursor = null;
        double fee = 0;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    fee = cursor.getDouble(0);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fee;
    }

    /**
     * Sums the fee of every valid expend row dated strictly before the given day, compared as
     * days, loading them through greenDAO. An empty date leaves the range open.
     */
    public double queryPreMonthPaied(String date) {
        QueryBuilder<ExpendTable> builder = AppContext.getInstance().getDaoSession().getExpendTableDao().queryBuilder();
        builder.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.isNotEmpty(date)) {
            // StringCondition inserts this SQL fragment as written, using the DAO's column name,
            // binds date to its placeholder, and is joined to the validity condition with AND.
            builder.where(new WhereCondition.StringCondition("date(" + ExpendTableDao.Properties.ExpendTime.columnName + ")<date(?)", date));
        }
        Query<ExpendTable> query = builder.build();
        double fee = 0.0;
        // Every matching row is loaded as an entity and summed in Java, so the work grows with the
        // row count instead of being done by SQL.
        for (ExpendTable table : query.list()) {
            fee += table.getFee();
        }
        return fee;
    }

    /**
     * Returns income and expense per month for the requested months, income from
     * receivers.receiveTime and expense from pays.payDay. To match, each element of months must be
     * text in the year-dash-two-digit-month form strftime('%Y-%m') produces; months with no rows
     * are absent from the result.
     */
    public List<CashFlowEntity> queryCashFlowUnit(String[] months) {
        List<CashFlowEntity> lists = new ArrayList<CashFlowEntity>();
        StringBuffer sql = new StringBuffer();
        sql.append("select strftime('%Y', date(mtime)) as year,strftime('%m', date(mtime)) as month, sum(receiveFee) as income, sum(paiedFee) as expedient from (select receiveTime as mtime, fee as receiveFee, 0 as paiedFee from receivers");
        // UNION ALL keeps duplicate rows, so two equal fees on the same day are both summed.
        sql.append(" union all");
        sql.append(" select payDay as mtime, 0 as receiveFee, fee as paiedFee from pays) where strftime('%Y-%m', date(mtime)) in");
        String moment = "(";
        // One placeholder per month, comma-separated: three months give "(?,?,?)". months itself
        // is passed as the bind array, so count and order always match.
        for (int i = 0; i < months.length; i++) {
            moment = moment + "?";
            if (i < months.length - 1) {
                moment = moment + ",";
            }
        }
        sql.append(moment + ")");
        // The order uses the year first and then the two-digit month text.
        sql.append(" group by strftime('%Y-%m', date(mtime)) order by year desc, month desc");
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), months);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    CashFlowEntity data = new CashFlowEntity();
                    data.setYear(cursor.getInt(cursor.getColumnIndex("year")));
                    // month comes back as text such as "03" and is turned into 3 by
                    // StringUtils.toInt, while year is read directly with getInt.
                    data.setMonth(StringUtils.toInt(cursor.getString(cursor.getColumnIndex("month"))));
                    data.setExpedient(cursor.getDouble(cursor.getColumnIndex("expedient")));
                    data.setIncome(cursor.getDouble(cursor.getColumnIndex("income")));
                    lists.add(data);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return lists;
    }

    /**
     * Same monthly aggregation as queryCashFlowUnit, but expenses come from expend.receiveTime
     * instead of pays.payDay, with no status or deletion filter on expend.
     */
    public List<CashFlowEntity> queryCashFlowUnitNew(String[] months) {
        List<CashFlowEntity> lists = new ArrayList<CashFlowEntity>();
        StringBuffer sql = new StringBuffer();
        sql.append("select strftime('%Y', date(mtime)) as year,strftime('%m', date(mtime)) as month, sum(receiveFee) as income, sum(paiedFee) as expedient from (select receiveTime as mtime, fee as receiveFee, 0 as paiedFee from receivers");
        sql.append(" union all");
        sql.append(" select receiveTime as mtime, 0 as receiveFee, fee as paiedFee from expend) where strftime('%Y-%m', date(mtime)) in");
        String moment = "(";
        for (int i = 0; i < months.length; i++) {
            moment = moment + "?";
            if (i < months.length - 1) {
                moment = moment + ",";
            }
        }
        sql.append(moment + ")");
        sql.append(" group by strftime('%Y-%m', date(mtime)) order by year desc, month desc");
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), months);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    CashFlowEntity data = new CashFlowEntity();
                    data.setYear(cursor.getInt(cursor.getColumnIndex("year")));
                    data.setMonth(StringUtils.toInt(cursor.getString(cursor.getColumnIndex("month"))));
                    data.setExpedient(cursor.getDouble(cursor.getColumnIndex("expedient")));
                    data.setIncome(cursor.getDouble(cursor.getColumnIndex("income")));
                    lists.add(data);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return lists;
    }

    /**
     * @param type     0：全部flow; 1: 只查询收款，2：支出
     * @param curPage  第几页
     * @param pageSize 每页大小
     * @return
     */
    public List<CapitalFlowEntity> queryCapitalFlow(int type, int curPage, int pageSize) {
        List<CapitalFlowEntity> lists = new ArrayList<CapitalFlowEntity>();
        StringBuffer sql = new StringBuffer();
        List<Object> temp = new ArrayList<Object>();
        if (type == 0) {
            // For type 0 the two selects are wrapped in a subquery so the shared ORDER BY, LIMIT
            // and OFFSET apply to the combined rows.
            sql.append("select * from (select '' as categoryName, a.fee, a.receiveTime as mtime, (case when receiveWay=11 then '现金流校正' else (select name from contracts b where b.uuid=a.contracId) end) as title,1 as mtype from receivers a ");
            sql.append(" union all");
            sql.append(" select (select name from payableCategory where uuid=a.categoryUUID) as categoryName,  a.fee, a.receiveTime as mtime, (case when receiveWay=11 then '现金流校正' else (select name from contracts b where b.uuid=a.contracId) end) as title,2 as mtype from expend a where 1=1");
            sql.append(" and (a.status is null or a.status<>0)");
            sql.append(")");
        } else if (type == 1) {
            sql.append("select '' as categoryName, a.fee, a.receiveTime as mtime, (case when receiveWay=11 then '现金流校正' else (select name from contracts b where b.uuid=a.contracId) end) as title,1 as mtype from receivers a");
        } else if (type == 2) {
            sql.append("select (select name from payableCategory where uuid=a.categoryUUID) as categoryName,  a.fee, a.receiveTime as mtime, (case when receiveWay=11 then '现金流校正' else (select name from contracts b where b.uuid=a.contracId) end) as title,2 as mtype from expend a where 1=1");
            sql.append(" and (a.status is null or a.status<>0)");
        }
        sql.append(" order by date(mtime) desc");
        // curPage counts from 1: page 3 with pageSize 20 gives limit 20 offset 40, and page 1
        // gives offset 0.
        sql.append(" limit " + pageSize + " offset " + (curPage - 1) * pageSize);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            cursor = db.rawQuery(sql.toString(), null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    CapitalFlowEntity data = new CapitalFlowEntity();
                    data.setFee(cursor.getDouble(cursor.getColumnIndex("fee")));
                    data.setTime(cursor.getString(cursor.getColumnIndex("mtime")));
                    String name = cursor.getString(cursor.getColumnIndex("categoryName"));
                    data.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    data.setType(cursor.getInt(cursor.getColumnIndex("mtype")));
                    // 支出没有标题时以类别名作为标题
                    if (data.getType() == 2 && StringUtils.isEmpty(data.getTitle())) {
                        data.setTitle(name);
                    }
                    lists.add(data);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return lists;
    }

    /**
     * Outstanding amount, fee minus feePayed, of open payables due on or before the given day.
     * Example: payables of 500 and 300 with 100 already paid on the first give 700.
     */
    public double queryCurrentCashFlow(String date) {
        List<Object> temp = new ArrayList<Object>();
        temp.add(date);
        Cursor cursor = null;
        double fee = 0;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            String sql = "select sum(fee)-sum(feePayed) from payables where 1=1 and strftime('%Y-%m-%d', topayTime)<=strftime('%Y-%m-%d', date(?)) and (status=0 or status=1)";
            cursor = db.rawQuery(sql, generateParams(temp));
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    fee = cursor.getDouble(0);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fee;
    }

    /**
     * min() always returns one row, so an empty pays table yields a null string from getString,
     * not ""; the empty string comes back only when the query throws.
     */
    public String finMinPayTime() {
        String minPayTime = "";

        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseManager.openDatabase();
            String sql = "select min(date(payDay)) from pays";
            cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                minPayTime = cursor.getString(0);
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return minPayTime;
    }

    @Override
    public void deleteInvalid() {

    }

    @Override
    protected AbstractDao getTableDao() {
        return null;
    }

    @Override
    public List<PayableEntity> queryNoUpdate() {
        return null;
    }

    @Override
    public void updateInfos(List<PayableEntity> entities) {

    }

    @Override
    public long querySubversion() {
        return 0;
    }

    @Override
    public void updateInfoSubversion(int subversion) {

    }

    /**
     * Maps every column of a payableCycles row, so the query must select all of them:
     * getColumnIndex gives -1 for a missing column, reading index -1 throws, and the callers'
     * catch turns that into a null result.
     */
    private PayableCycle getCycles(Cursor cursor) {
        PayableCycle data = new PayableCycle();
        data.setUserId(cursor.getString(cursor.getColumnIndex("uid")));
        data.setOpUserID(cursor.getString(cursor.getColumnIndex("lastmodifyuid")));
        data.setGuid(cursor.getString(cursor.getColumnIndex("uuid")));
        data.setBeginTime(cursor.getString(cursor.getColumnIndex("beginTime")));
        data.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
        data.setCycleType(cursor.getInt(cursor.getColumnIndex("cycleType")));
        data.setMonthPayDay(cursor.getInt(cursor.getColumnIndex("monthPayDay")));
        data.setCyclePayBeginTime(cursor.getString(cursor.getColumnIndex("cyclePayBeginTime")));
        data.setToPayFee(cursor.getDouble(cursor.getColumnIndex("toPayFee")));
        data.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        data.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        data.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));

        return data;
    }

    /**
     * categoryName is read only when the query selects it, since queryPaysUpload,
     * queryPaysByPayableUUID and queryPaysNoOrderToUpload select from pays alone; cycleUUID is
     * never read here and callers set it from their alias column.
     */
    private PaysEntity getPays(Cursor cursor) {
        PaysEntity data = new PaysEntity();
        data.setGuid(cursor.getString(cursor.getColumnIndex("uuid")));
        data.setFee(cursor.getDouble(cursor.getColumnIndex("fee")));
        data.setPayDay(cursor.getString(cursor.getColumnIndex("payDay")));

        String extra = StringUtils.toString(cursor.getString(cursor.getColumnIndex("extra")));
        data.setExtra(extra);
        data.setPayWay(cursor.getInt(cursor.getColumnIndex("payWay")));
        String payableUuid = StringUtils.toString(cursor.getString(cursor.getColumnIndex("payableUUID")));
        data.setPayableUUID(payableUuid);
        data.setCategoryUUID(StringUtils.toString(cursor.getString(cursor.getColumnIndex("categoryUUID"))));
        if (cursor.getColumnIndex("categoryName") != -1) {
            data.setCategoryName(cursor.getString(cursor.getColumnIndex("categoryName")));
        }

        data.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        data.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        data.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));
        data.setUserId(cursor.getString(cursor.getColumnIndex("uid")));
        data.setOpUserID(cursor.getString(cursor.getColumnIndex("lastmodifyuid")));
        return data;
    }

    /**
     * Maps payables columns only; category name, actual pay day, rowNum and other aliases are read
     * by each caller. lastmodifyuid is not mapped, unlike in getCycles and getPays, and subversion
     * is read with getInt without turning NULL into the -1 that generateContentValues checks for.
     */
    private PayableEntity getData(Cursor cursor) {
        PayableEntity data = new PayableEntity();
        data.setGuid(cursor.getString(cursor.getColumnIndex("uuid")));
        data.setFee(cursor.getDouble(cursor.getColumnIndex("fee")));
        data.setFeePayed(cursor.getDouble(cursor.getColumnIndex("feePayed")));
        data.setTopayTime(cursor.getString(cursor.getColumnIndex("topayTime")));
        data.setPayType(cursor.getInt(cursor.getColumnIndex("payType")));
        data.setCycleUUID(StringUtils.toString(cursor.getString(cursor.getColumnIndex("cycleUUID"))));
        data.setCategoryUUID(StringUtils.toString(cursor.getString(cursor.getColumnIndex("categoryUUID"))));
        data.setRemark(StringUtils.toString(cursor.getString(cursor.getColumnIndex("remark"))));
        data.setStatus(cursor.getInt(cursor.getColumnIndex("status")));

        data.setSubversion(cursor.getInt(cursor.getColumnIndex("subversion")));
        data.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        data.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        data.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));
        data.setUserId(cursor.getString(cursor.getColumnIndex("uid")));

        return data;
    }
}
