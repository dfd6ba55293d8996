/*
 * Stores and reads contracts in the local SQLite database, partly through the greenDAO
 * PactTableDao and partly through raw SQL on the pact table. Pact entities become PactTable rows
 * through buildTable, and rows become entities through buildEntity, or through getContract for raw
 * cursors. A subversion of 0 marks a row as locally changed: insert, update, delete and the money
 * and status setters all write 0 and stamp the login user and modify time. queryNoUpdate and
 * updateInfoSubversion pick up those 0 rows for the current auth code and stamp them after a sync,
 * and updateInfos merges incoming rows without overwriting them. The raw-SQL setters write NULL
 * into subversion instead, which is what queryAllToUploadCount counts. checkUpdatePactStatus
 * reconciles the stored spending and status with the total from ExpendDbHelper.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;
import android.database.Cursor;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.databaseEntity.PactTableDao;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class PactDbHelper extends BaseDbHelper<PactTable> {

    /**
     * Taken from the app-wide DaoSession in the constructor; every greenDAO read and write in this
     * class goes through this one DAO.
     */
    PactTableDao pactTableDao;

    public PactDbHelper(Context context) {
        super(context);
        pactTableDao = AppContext.getInstance().getDaoSession().getPactTableDao();
    }

    @Override
    protected Property getValidProperty() {
        // Exposes the IsValid column to the base class as the validity property of this table.
        return PactTableDao.Properties.IsValid;
    }

    @Override
    protected AbstractDao getTableDao() {
        return pactTableDao;
    }

    @Override
    protected String getMyPartCondition() {
        // With the privilege check passed, the base condition applies unchanged; otherwise rows
        // narrow to the login user's sales id, e.g. user id 17 gives " SALES_ID = 17 ".
        if (checkPrivilege())
            return super.getMyPartCondition();
        return String.format(" SALES_ID = %d ", AppContext.getInstance().getLoginUser().getId());
    }

    @Override
    public long querySubversion() {
        QueryBuilder<PactTable> queryBuilder = pactTableDao.queryBuilder();
        // Sorting descending and keeping one row yields the highest subversion stored; an empty
        // table returns 0, the same value that marks unsynced rows.
        queryBuilder.orderDesc(PactTableDao.Properties.Subversion).limit(1);
        List<PactTable> tables = queryBuilder.list();
        if (tables.isEmpty()) {
            return 0;
        }
        PactTable table = tables.get(0);
        return table.getSubversion();
    }

    @Override
    public void updateInfos(List<PactTable> pactsToUpsert) {
        // For each incoming row, looks up the stored row with the same uuid. A stored row with a
        // non-zero subversion is overwritten; a stored row still at 0 holds a local unsynced edit,
        // so the incoming row is dropped and the local change survives. Rows with no stored match
        // are inserted.
        for (PactTable pactTable : pactsToUpsert) {
            String uuid = pactTable.getUuid();
            Query<PactTable> query = pactTableDao.queryBuilder().where(PactTableDao.Properties.Uuid.eq(uuid)).limit(1).build();
            List<PactTable> list = query.list();
            if (!list.isEmpty()) {
                PactTable old = list.get(0);
                // update() writes by the incoming row's primary key, so that key has to identify
                // the stored row found by uuid.
                if (old.getSubversion() != 0)
                    pactTableDao.update(pactTable);
                continue;
            }
            pactTableDao.insert(pactTable);
        }
    }

    @Override
    public void updateInfoSubversion(int subversion) {
        QueryBuilder<PactTable> builder = pactTableDao.queryBuilder();
        // Only rows still at 0 and belonging to the current auth code are stamped, one update per
        // row; rows of another auth code keep 0.
        builder.where(PactTableDao.Properties.Subversion.eq(0),
                PactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        for (PactTable table : builder.list()) {
            table.setSubversion((long) subversion);
            pactTableDao.update(table);
        }
    }

    @Override
    public List<PactTable> queryNoUpdate() {
        QueryBuilder<PactTable> builder = pactTableDao.queryBuilder();
        // Uses the same filter as updateInfoSubversion, so the rows returned here are exactly the
        // ones a later stamp will mark.
        builder.where(PactTableDao.Properties.Subversion.eq(0),
                PactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return builder.list();
    }

    @Override
    public void deleteInvalid() {
        QueryBuilder<PactTable> builder = pactTableDao.queryBuilder();
        // Physically removes rows with IsValid 0, whereas delete(String) only flags a row with
        // IS_VALID_INVALID and keeps it.
        builder.where(PactTableDao.Properties.IsValid.eq(0));
        for (PactTable table : builder.list()) {
            pactTableDao.delete(table);
        }
    }

    /**
     * With isTableClear set, every row is removed first, then each entry is upserted by uuid. Any
     * exception stops the loop and returns false, and rows written before it stay, since no
     * transaction is opened here.
     */
    public boolean saveTableList(List<PactTable> list, boolean isTableClear) {
        try {
            if (isTableClear) {
                pactTableDao.deleteAll();
            }

            for (PactTable info : list) {
                // queryByUuid goes through getMyQueryBuilder, so a row that builder does not
                // return counts as absent and an insert is tried for it.
                if (queryByUuid(info.getUuid()) != null) {
                    pactTableDao.update(info);
                } else {
                    pactTableDao.insert(info);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public PactTable queryByUuid(String uuid) {
        // A null or empty uuid returns null without touching the database.
        if (StringUtils.isEmpty(uuid))
            return null;
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        builder.where(PactTableDao.Properties.Uuid.eq(uuid));
        // limit(1) keeps only the first match when several rows share a uuid.
        List<PactTable> list = builder.limit(1).build().list();
        if (!list.isEmpty())
            return list.get(0);
        return null;
    }

    public long queryCountByCategoryUuid(String categroyUuid) {
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        builder.where(PactTableDao.Properties.CategoryUUID.eq(categroyUuid));
        // Counts matching rows in the builder's scope; a null uuid is passed straight into the eq
        // condition.
        return builder.count();
    }

    public long queryCountByCustomerUuid(String customerUuid) {
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        builder.where(PactTableDao.Properties.CustomerUUID.eq(customerUuid));
        return builder.count();
    }

    public List<Pact> queryByCustomerUuid(String customerUuid) {
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        builder.where(PactTableDao.Properties.CustomerUUID.eq(customerUuid));
        // Every matching row is converted through buildEntity, so no receiver totals are computed
        // here, unlike the raw-cursor queries.
        return buildEntities(builder.build().list());
    }

    /**
     * Finds active pacts, checked in or signed, whose end date is exactly 3 or 30 days after
     * today. Each hit is tagged with notyType 3 or 30. For a day D, a pact ending on D+3 gets 3
     * and one ending on D+30 gets 30; one ending on D+4 is not returned.
     */
    public List<Pact> queryToNotifiy() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        int theDays = 3;
        calendar.setTime(date);
        calendar.add(Calendar.DATE, theDays);
        Date dateNow = calendar.getTime();

        int thirtyDays = 30;
        // The calendar is reset to the original date before adding 30 days; without this reset the
        // second date would land 33 days ahead.
        calendar.setTime(date);
        calendar.add(Calendar.DATE, thirtyDays);
        Date dateThirty = calendar.getTime();

        List<Pact> list = new ArrayList<>();
        // The two queries run in this order, so all 3-day matches come before the 30-day ones in
        // the result.
        for (Date day : new Date[]{dateNow, dateThirty}) {
            QueryBuilder<PactTable> builder = getMyQueryBuilder();
            builder.where(PactTableDao.Properties.Status.in(PactStatus.HASCHECKEDIN.getValue(), PactStatus.SIGNEDNOW.getValue()),
                    new WhereCondition.StringCondition("strftime('%Y-%m-%d', " + PactTableDao.Properties.EndTime.columnName
                            + ")=date(?)", CalendarUtils.getDayStr(day, "yyyy-MM-dd")));
            for (PactTable table : builder.list()) {
                Pact pact = buildEntity(table);
                // Reference comparison works because day is the same Date object taken from the
                // array built above.
                pact.setNotyType(day == dateNow ? theDays : thirtyDays);
                list.add(pact);
            }
        }
        return list;
    }

    /**
     * Inserts one by one through insert(), which keeps each pact's uuid and stamps the current
     * user, auth code and times. isTableClear is not used. Always returns true.
     */
    public boolean insertBatch(List<Pact> values, boolean isTableClear) {
        for (int i = 0; i < values.size(); i++) {
            Pact contract = values.get(i);
            insert(contract);
        }
        return true;
    }

    public void updateSubversion(Pact pact) {
        try {
            // Raw SQL on the pact table bypassing the DAO; it stores the pact's own subversion and
            // the login user as last modifier. Any error is printed and swallowed, so callers
            // cannot tell whether the row changed.
            String sql = "update pact set lastmodifyuid=?,subversion=? where uuid=?";
            databaseManager.openDatabase().execSQL(sql, new String[]{AppContext.getInstance().getLoginUser().getId() + "", pact.getSubversion() + "", pact.getGuid()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSubversionToNull(String uuid) {
        try {
            // Writing NULL rather than 0 puts the row into the set counted by
            // queryAllToUploadCount; a failure is printed and ignored.
            String sql = "update pact set subversion=null,lastmodifyuid=? where uuid=?";
            databaseManager.openDatabase().execSQL(sql, new String[]{AppContext.getInstance().getLoginUser().getId() + "", uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int queryAllToUploadCount() {
        int count = 0;
        Cursor c = null;
        try {
            // Counts every row with a NULL subversion, with no user or validity filter.
            String sql = "select count(1) from pact where 1=1 and (subversion is null)";
            c = databaseManager.openDatabase().rawQuery(sql, null);
            // When the query throws, count is still 0 and that is returned; the cursor is closed
            // in finally either way.
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    count = c.getInt(0);
                }
            }

            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return count;
        } finally {

            if (c != null) {
                c.close();
            }
        }

    }

    /**
     * Builds raw SQL over the pact table, always restricted to the login user's uid column. The
     * NULL-subversion filter is added only when the given pact is non-null and its subversion is
     * non-zero. For example, a null argument returns every row of that user. Each row goes through
     * getContract, which runs one receiver-total query per row.
     */
    public List<Pact> queryAllToUpload(Pact pact) {
        List<Pact> list = new ArrayList<>();
        StringBuffer sBuilder = new StringBuffer();
        sBuilder.append("select * from pact");
        sBuilder.append(" where 1=1");
        // The ternary appends either the extra clause or an empty string, so " where 1=1" keeps
        // the later " and" clauses valid in both cases.
        sBuilder.append(pact != null && pact.getSubversion() != 0L ? " and (subversion is null)" : "");
        sBuilder.append(" and uid=" + AppContext.getInstance().getLoginUser().getId());
        Cursor c = null;
        try {
            c = databaseManager.openDatabase().rawQuery(sBuilder.toString(), null);

            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    Pact contract = getContract(c, false);
                    list.add(contract);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return list;
    }

    /**
     * Reads every row of the pact table with no user, validity or subversion filter, mapping each
     * through getContract.
     */
    public List<Pact> queryAll() {
        List<Pact> list = new ArrayList<>();
        StringBuffer sBuilder = new StringBuffer();
        sBuilder.append("select * from pact");
        sBuilder.append(" where 1=1");
        Cursor c = null;
        try {
            c = databaseManager.openDatabase().rawQuery(sBuilder.toString(), null);

            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    Pact contract = getContract(c, false);
                    list.add(contract);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return list;
    }

    /**
     * The long count is narrowed to int through StringUtils.toInt.
     */
    public int findCount(String serialNumber) {
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        builder.where(PactTableDao.Properties.SerialNumber.eq(serialNumber));
        return StringUtils.toInt(builder.count());
    }

    /**
     * Each filter is skipped when its argument is empty, and both empty counts everything in
     * scope. No wildcards are added to the name, so LIKE acts as an equality match unless the
     * caller supplies % itself.
     */
    public int findCount(String customerUuid, String contractName) {
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        if (StringUtils.isNotEmpty(customerUuid))
            builder.where(PactTableDao.Properties.CustomerUUID.eq(customerUuid));
        if (StringUtils.isNotEmpty(contractName))
            builder.where(PactTableDao.Properties.Name.like(contractName));
        return StringUtils.toInt(builder.count());
    }

    /**
     * Sums fee minus feeExpend over active pacts. For example, rows of 1000 with 400 spent and 500
     * with 500 spent give 600 + 0 = 600. A row spent beyond its fee adds a negative amount.
     */
    public double queryToExpendTotal() {
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        builder.where(PactTableDao.Properties.Status.in(PactStatus.HASCHECKEDIN.getValue(),
                PactStatus.SIGNEDNOW.getValue()));
        double total = 0;
        for (PactTable table : builder.list()) {
            total += table.getFee() - table.getFeeExpend();
        }
        return total;
    }

    public long queryPayableCount() {
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        builder.where(PactTableDao.Properties.Status.in(PactStatus.HASCHECKEDIN.getValue(),
                PactStatus.SIGNEDNOW.getValue()));
        // Uses the same active-status filter as queryToExpendTotal, so the count and the sum cover
        // the same rows.
        return builder.count();
    }

    public int queryPactCount() {
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        // buildCount().count() issues a SELECT COUNT rather than loading the rows; the long result
        // is cast to int.
        long count = builder.buildCount().count();
        return (int) count;
    }

    /**
     * Counts other rows with the same customer uuid and exactly the same name, excluding the row
     * with the given uuid; a non-zero result means another pact has that name for that customer.
     */
    public int findExistsExceptMe(String uuid, String customerUuid, String contractName) {
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        builder.where(PactTableDao.Properties.Uuid.notEq(uuid));
        builder.where(PactTableDao.Properties.CustomerUUID.eq(customerUuid));
        builder.where(PactTableDao.Properties.Name.eq(contractName));
        return StringUtils.toInt(builder.count());
    }

    /**
     * Sums fee over rows whose end time falls in the same year and month as the argument,
     * optionally limited to one customer. The argument passes through date() before being reduced
     * to year-month; a value date() cannot parse gives NULL, and then no row matches.
     */
    public double queryTotalByMonth(String customerUuid, String yearMonth) {
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        if (StringUtils.isNotEmpty(yearMonth)) {
            String combineSql = "strftime('%Y-%m', " + PactTableDao.Properties.EndTime.columnName
                    + ")=strftime('%Y-%m', date(?))";
            builder.where(new WhereCondition.StringCondition(combineSql, yearMonth));
        }
        if (StringUtils.isNotEmpty(customerUuid))
            builder.where(PactTableDao.Properties.CustomerUUID.eq(customerUuid));
        double result = 0;
        List<PactTable> list = builder.build().list();
        for (PactTable contract : list) {
            result += contract.getFee();
        }
        return result;
    }

    /**
     * The given uuid is kept when present, otherwise a random one is generated. The row is marked
     * unsynced and valid, and the operator, sales user, auth code and both times are stamped from
     * the current login, overriding whatever the Pact held for those fields.
     */
    public void insert(Pact pact) {
        PactTable table = buildTable(pact);
        if (StringUtils.isEmpty(table.getUuid()))
            table.setUuid(UUID.randomUUID().toString());
        table.setSubversion(0L);
        table.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
        table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
        table.setSalesUUID(AppContext.getInstance().getLoginUser().getUserUUID());
        table.setSalesID(AppContext.getInstance().getLoginUser().getId());
        table.setAuthCode(AppContext.getInstance().getAuthCode());
        table.setCreateTime(CalendarUtils.getTime());
        table.setLastModifyTime(CalendarUtils.getTime());
        pactTableDao.insert(table);
    }

    /**
     * Replaces the whole row by the primary key taken from pact.getId(), so every column,
     * including createTime and uuid, comes from the Pact; a partially filled Pact blanks the
     * missing fields. Only subversion, operator and modify time are forced.
     */
    public void update(Pact pact) {
        PactTable table = buildTable(pact);
        table.setSubversion(0L);
        table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
        table.setLastModifyTime(CalendarUtils.getTime());
        pactTableDao.update(table);
    }

    /**
     * 定金操作 加入到已收款后更新合同表
     *
     * @param pactUuid
     * @param depositAmount
     */
    public void updateByAddToReceived(String pactUuid, double depositAmount) {
        // The new fee is the stored prepay plus the deposit, replacing the old fee rather than
        // adding to it; with prepay 200 and deposit 300 the fee becomes 500. The lookup uses the
        // raw DAO builder, not the scoped one.
        QueryBuilder<PactTable> builder = pactTableDao.queryBuilder();
        builder.where(PactTableDao.Properties.Uuid.eq(pactUuid));
        List<PactTable> list = builder.list();
        for (PactTable table : list) {
            table.setFee(StringUtils.toDouble(table.getPrepay()) + StringUtils.toDouble(depositAmount));
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setSubversion(0L);
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            pactTableDao.update(table);
        }
    }

    public void updateStatus(Pact pact) {
        try {
            String sql = "update pact set subversion=null,lastmodifyuid=?,status=? where uuid=?";
            // Raw SQL marks the row for upload with NULL subversion and writes the new status;
            // errors are printed and swallowed.
            databaseManager.openDatabase().execSQL(sql, new String[]{AppContext.getInstance().getLoginUser().getId() + "", String.valueOf(pact.getStatus()), pact.getGuid()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateUnReceived(String pactUuid, double unReceived) {
        try {
            // Same pattern for the unreceived amount alone; no other money column is recalculated
            // here.
            String sql = "update pact set lastmodifyuid=?,subversion=null,unReceivedFee=? where uuid=?";
            databaseManager.openDatabase().execSQL(sql, new String[]{AppContext.getInstance().getLoginUser().getId() + "", String.valueOf(unReceived), pactUuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites fee, spent and unspent amounts and status with the given values exactly, with no
     * consistency check between them, then marks the row unsynced.
     */
    public void updateMoney(String uuid, int pactStatus, double fee, double feeExpend, double feeUnexpended) {
        QueryBuilder<PactTable> builder = pactTableDao.queryBuilder();
        builder.where(PactTableDao.Properties.Uuid.eq(uuid));
        List<PactTable> list = builder.list();
        for (PactTable table : list) {
            table.setFeeUnexpendd(StringUtils.toDouble(feeUnexpended));
            table.setFee(StringUtils.toDouble(fee));
            table.setFeeExpend(StringUtils.toDouble(feeExpend));
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setSubversion(0L);
            table.setStatus(pactStatus);
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            pactTableDao.update(table);
        }
    }

    /**
     * Soft delete: the row stays in the table flagged invalid and unsynced, so the change can be
     * sent; deleteInvalid removes rows physically later.
     */
    public void delete(String uuid) {
        QueryBuilder<PactTable> builder = pactTableDao.queryBuilder();
        builder.where(PactTableDao.Properties.Uuid.eq(uuid));
        List<PactTable> list = builder.build().list();
        for (PactTable table : list) {
            table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            table.setSubversion(0L);
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            table.setLastModifyTime(CalendarUtils.getTime());
            pactTableDao.update(table);
        }
    }

    public List<Pact> query(int page, Pact contract) {
        List<Pact> list = new ArrayList<>();
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        // Statuses are grouped: signed, checked in and unfinished all filter to signed or checked
        // in, while finished covers stopped or finished. Any other status adds no status filter.
        switch (PactStatus.getPactStatus(contract.getStatus())) {
            case SIGNEDNOW:
            case HASCHECKEDIN:
                builder.where(PactTableDao.Properties.Status.in(PactStatus.HASCHECKEDIN.getValue(), PactStatus.SIGNEDNOW.getValue()));
                break;
            case HASFINISHED:
                builder.where(PactTableDao.Properties.Status.in(PactStatus.HASSTOPED.getValue(), PactStatus.HASFINISHED.getValue()));
                break;
            case UNFINISHED:
                builder.where(PactTableDao.Properties.Status.in(PactStatus.SIGNEDNOW.getValue(), PactStatus.HASCHECKEDIN.getValue()));
                break;
            default:
                break;
        }


        if (StringUtils.isNotEmpty(contract.getName())) {
            String name = "%" + contract.getName() + "%";
            // whereOr produces (name LIKE ? OR remark LIKE ?), which is combined with the other
            // conditions by AND, so the search text may hit either column.
            builder.whereOr(PactTableDao.Properties.Name.like(name),
                    PactTableDao.Properties.Remark.like(name));
        }
        if (StringUtils.isNotEmpty(contract.getDealTime())) {
            String combineSql = "strftime('%Y-%m', " + PactTableDao.Properties.DealTime.columnName
                    + ")=strftime('%Y-%m', date(?))";
            // Matches the deal time month against the month of the given deal time string, using
            // the same strftime comparison as queryTotalByMonth.
            builder.where(new WhereCondition.StringCondition(combineSql, contract.getDealTime()));
        }
        if (contract.getCustomer() != null && StringUtils.isNotEmpty(contract.getCustomer().getGuid())) {
            builder.where(PactTableDao.Properties.CustomerUUID.eq(contract.getCustomer().getGuid()));
        }
        // Sorted newest deal time first, with ties broken by latest modify time.
        builder.orderDesc(PactTableDao.Properties.DealTime, PactTableDao.Properties.LastModifyTime);
        List<PactTable> tables = builder.build().list();
        for (PactTable table : tables) {
            list.add(buildEntity(table));
        }
        return list;
    }

    public List<Pact> queryAll(String searchContent) {
        List<Pact> list = new ArrayList<>();
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        if (StringUtils.isNotEmpty(searchContent)) {
            // Substring match on the name only; an empty search returns everything in the
            // builder's scope.
            builder.where(PactTableDao.Properties.Name.like("%" + searchContent + "%"));
        }
        List<PactTable> tables = builder.build().list();
        for (PactTable table : tables) {
            list.add(buildEntity(table));
        }
        return list;
    }

    public List<Pact> queryToSelect(int position, String searchContent) {
        List<Pact> list = new ArrayList<>();
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        if (StringUtils.isNotEmpty(searchContent)) {
            builder.where(PactTableDao.Properties.Name.like("%" + searchContent + "%"));
        }
        // The raw condition keeps only pacts whose fee still exceeds the spent amount; the column
        // names are written out literally, so they must match the schema.
        builder.where(new WhereCondition.StringCondition("fee > fee_expend"));
        List<PactTable> tables = builder.build().list();
        for (PactTable table : tables) {
            list.add(buildEntity(table));
        }
        return list;
    }

    public Pact findSingle(String uuid) {
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        builder.where(PactTableDao.Properties.Uuid.eq(uuid));
        // Returns null when nothing in scope has this uuid; otherwise the first match as an
        // entity.
        List<PactTable> list = builder.limit(1).build().list();
        if (!list.isEmpty())
            return buildEntity(list.get(0));
        return null;
    }

    public Pact findLatest() {
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        // The latest pact is picked by sorting on the stored createTime value, which gives
        // chronological order only while all rows share one sortable time format.
        builder.orderDesc(PactTableDao.Properties.CreateTime);
        List<PactTable> list = builder.limit(1).build().list();
        if (!list.isEmpty())
            return buildEntity(list.get(0));
        return null;
    }

    public Pact findPact(String pactUuid) {
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        builder.where(PactTableDao.Properties.Uuid.eq(pactUuid));
        // Unlike findSingle, sorting by Id descending picks the most recently inserted row when
        // several share the uuid.
        builder.orderDesc(PactTableDao.Properties.Id);
        List<PactTable> list = builder.limit(1).build().list();
        if (list.isEmpty()) {
            return null;
        }
        return buildEntity(list.get(0));
    }

    public String[] queryMinAndMaxDate() {
        String[] result = new String[2];
        Cursor c = null;
        try {
            // Aggregates over the whole pact table with no user filter. An empty table still
            // returns one row whose two values are NULL, and a failed query leaves both entries
            // null as well.
            String sql = "select min(date(dealTime)) as minDate, max(date(dealTime)) as maxDate from pact";
            c = databaseManager.openDatabase().rawQuery(sql, null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                result[0] = c.getString(c.getColumnIndex("minDate"));
                result[1] = c.getString(c.getColumnIndex("maxDate"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    public void updatePayOrderStop(String pactUuid) {
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        builder.where(PactTableDao.Properties.Uuid.eq(pactUuid));
        List<PactTable> list = builder.build().list();
        for (PactTable table : list) {
            table.setSubversion(0L);
            // The pact is marked stopped and unsynced first; then the expense plans tied to this
            // uuid are set to stopped too, and that call runs even when no pact row matched.
            table.setStatus(PactStatus.HASSTOPED.getValue());
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            table.setLastModifyTime(CalendarUtils.getTime());
            pactTableDao.update(table);
        }
        new ExpendPlanDbHelper(AppContext.getInstance()).updatePlanStatusByPactUUID(pactUuid, PactStatus.HASSTOPED);
    }

    /**
     * Reports a change when the stored spent amount differs from the computed total, or when
     * isChanged was already true; it only compares and never writes the field.
     */
    private boolean checkPackFee(PactTable pact, double feeExpendTotal, boolean isChanged) {
        double feeExpend = pact.getFeeExpend();
        if (feeExpend != feeExpendTotal) {
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * Moves status to match the spending total, and never moves a contract out of stopped. With
     * fee 1000: a total of 0 turns checked-in or finished back into signed. A total of 400 turns
     * signed or finished into checked-in. A total of 1000 or more turns any status except finished
     * or stopped into finished.
     */
    private boolean checkPackStatus(PactTable pact, double feeExpendTotal, boolean isChanged) {
        if (feeExpendTotal == 0 && (pact.getStatus() == PactStatus.HASCHECKEDIN.getValue() || pact.getStatus() == PactStatus.HASFINISHED.getValue())) {
            //没有支出金额,只有合同被标为已收款,已完成才回滚成已签
            isChanged = true;
            pact.setStatus(PactStatus.SIGNEDNOW.getValue());
        } else if (feeExpendTotal > 0 && feeExpendTotal < pact.getFee() && (pact.getStatus() == PactStatus.HASFINISHED.getValue() || pact.getStatus() == PactStatus.SIGNEDNOW.getValue())) {
            //有支出金额,只有合同被标为已签,已完成才更新成已收款
            isChanged = true;
            pact.setStatus(PactStatus.HASCHECKEDIN.getValue());
        } else if (feeExpendTotal >= pact.getFee() && pact.getStatus() != PactStatus.HASFINISHED.getValue()
                && pact.getStatus() != PactStatus.HASSTOPED.getValue()) {
            // For pact type 2 the status moves to finished only once the parsed end date is before
            // now; if the end time cannot be parsed, the status and the change flag stay as they
            // were.
            if (pact.getPactType() == 2) {
                //类型为2的合同,没有达到结束日期,不改成已完成
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date endTime = sdf.parse(pact.getEndTime());
                    if (endTime.before(new Date())) {
                        isChanged = true;
                        pact.setStatus(PactStatus.HASFINISHED.getValue());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                isChanged = true;
                pact.setStatus(PactStatus.HASFINISHED.getValue());
            }
        }
        return isChanged;
    }

    /**
     * 根据支出总额校验合同状态和金额,有变化时才更新
     *
     * @param pactUuid 传入合同的ID,检索出相应合同
     */
    public PactTable checkUpdatePactStatus(String pactUuid) {
        // Runs the fee check before the status check and writes only when either reports a change.
        // The unspent amount is fee minus total, floored at 0: fee 1000 with 1200 spent gives 0.
        // It returns the loaded row, changed or not, or null for an empty uuid or no match.
        if (StringUtils.isEmpty(pactUuid))
            return null;
        QueryBuilder<PactTable> builder = getMyQueryBuilder();
        builder.where(PactTableDao.Properties.Uuid.eq(pactUuid));
        List<PactTable> list = builder.limit(1).build().list();
        PactTable pact = null;
        if (!list.isEmpty()) {
            pact = list.get(0);
        }
        if (pact != null) {
            //检索出对应合同下面的支出总额
            double feeExpendTotal = new ExpendDbHelper(AppContext.getInstance()).queryExpendTotalByPactUUID(pactUuid);
            boolean isChanged = false;
            isChanged = checkPackFee(pact, feeExpendTotal, isChanged);
            isChanged = checkPackStatus(pact, feeExpendTotal, isChanged);
            //有修改的话才进行数据库调用
            if (isChanged) {
                double unpacked = pact.getFee() - feeExpendTotal;
                if (unpacked < 0) {
                    unpacked = 0;
                }
                // These stamps are applied only on the changed path, so an unchanged pact keeps
                // its subversion and stays out of the next sync.
                pact.setLastModifyTime(CalendarUtils.getTime());
                pact.setOpUserID(AppContext.getInstance().getLoginUser().getId());
                pact.setSubversion(0L);

                pact.setFeeExpend(StringUtils.toDouble(feeExpendTotal));
                pact.setFeeUnexpendd(StringUtils.toDouble(unpacked));

                pactTableDao.update(pact);
            }
        }
        return pact;
    }

    @Override
    public Pact buildEntity(PactTable contractTable) {
        // A null row yields an empty Pact rather than null. FeeExpend maps onto receivedFee and
        // FeeUnexpendd onto factToPayFee, which buildTable maps back the same way.
        Pact contract = new Pact();
        if (contractTable == null)
            return contract;
        contract.setId(StringUtils.toInt(contractTable.getId()));
        contract.setCompanyId(StringUtils.toLong(contractTable.getCompanyID()));
        contract.setUserId(StringUtils.toString(contractTable.getSalesID()));
        contract.setName(StringUtils.toString(contractTable.getName()));
        contract.setSerialNumber(StringUtils.toString(contractTable.getSerialNumber()));
        contract.setFee(StringUtils.toDouble(contractTable.getFee()));
        contract.setReceivedFee(StringUtils.toDouble(contractTable.getFeeExpend()));
        contract.setDealTime(StringUtils.toString(contractTable.getDealTime()));
        contract.setCreatedTime(StringUtils.toString(contractTable.getCreateTime()));
        contract.setStatus(StringUtils.toInt(contractTable.getStatus()));
        contract.setCategoryUUID(StringUtils.toString(contractTable.getCategoryUUID()));
        contract.setModifyTime(StringUtils.toString(contractTable.getLastModifyTime()));
        contract.setAuthCode(StringUtils.toString(contractTable.getAuthCode()));
        contract.setCustomerUuid(StringUtils.toString(contractTable.getCustomerUUID()));
        contract.setGuid(StringUtils.toString(contractTable.getUuid()));
        contract.setUserUUID(StringUtils.toString(contractTable.getSalesUUID()));
        contract.setFactToPayFee(StringUtils.toDouble(contractTable.getFeeUnexpendd()));
        contract.setContractType(StringUtils.toInt(contractTable.getPactType()));
        contract.setEndTime(StringUtils.toString(contractTable.getEndTime()));
        contract.setRemindExpire(StringUtils.toInt(contractTable.getRemindExpire()));
        contract.setRemark(StringUtils.toString(contractTable.getRemark()));
        contract.setSubversion(StringUtils.toInt(contractTable.getSubversion()));
        contract.setPrepay(StringUtils.toDouble(contractTable.getPrepay()));
        contract.setPrepaytime(StringUtils.toString(contractTable.getPrepaytime()));
        contract.setRemindCheck(StringUtils.toInt(contractTable.getRemindCheck()));
        contract.setRemindBeginTime(StringUtils.toString(contractTable.getRemindBeginTime()));
        contract.setRemindDate(StringUtils.toString(contractTable.getRemindDate()));
        contract.setRemindCheckType(StringUtils.toInt(contractTable.getRemindCheckType()));
        contract.setOpUserID(StringUtils.toString(contractTable.getOpUserID()));
        contract.setIsValid(StringUtils.toInt(contractTable.getIsValid()));
        contract.setCustomerId(StringUtils.toLong(contractTable.getCustomerID()));
        return contract;
    }

    /**
     * Mirrors buildEntity field by field, converting each value through StringUtils into the
     * column's type.
     */
    public PactTable buildTable(Pact contract) {
        PactTable contractTable = new PactTable();
        contractTable.setId(StringUtils.toLong(contract.getId()));
        contractTable.setCompanyID(StringUtils.toLong(contract.getCompanyId()));
        contractTable.setSalesID(StringUtils.toLong(contract.getUserId()));
        contractTable.setName(StringUtils.toString(contract.getName()));
        contractTable.setSerialNumber(StringUtils.toString(contract.getSerialNumber()));
        contractTable.setFee(StringUtils.toDouble(contract.getFee()));
        contractTable.setFeeExpend(StringUtils.toDouble(contract.getReceivedFee()));
        contractTable.setDealTime(StringUtils.toString(contract.getDealTime()));
        contractTable.setCreateTime(StringUtils.toString(contract.getCreatedTime()));
        contractTable.setStatus(StringUtils.toInt(contract.getStatus()));
        contractTable.setCategoryUUID(StringUtils.toString(contract.getCategoryUUID()));
        contractTable.setLastModifyTime(StringUtils.toString(contract.getModifyTime()));
        contractTable.setAuthCode(StringUtils.toString(contract.getAuthCode()));
        contractTable.setUuid(StringUtils.toString(contract.getGuid()));
        contractTable.setSalesUUID(StringUtils.toString(contract.getUserUUID()));
        contractTable.setFeeUnexpendd(StringUtils.toDouble(contract.getFactToPayFee()));
        contractTable.setPactType(StringUtils.toInt(contract.getContractType()));
        contractTable.setEndTime(StringUtils.toString(contract.getEndTime()));
        contractTable.setRemindExpire(StringUtils.toInt(contract.getRemindExpire()));
        contractTable.setRemark(StringUtils.toString(contract.getRemark()));
        contractTable.setSubversion(StringUtils.toLong(contract.getSubversion()));
        contractTable.setPrepay(StringUtils.toDouble(contract.getPrepay()));
        contractTable.setPrepaytime(StringUtils.toString(contract.getPrepaytime()));
        contractTable.setRemindCheck(StringUtils.toInt(contract.getRemindCheck()));
        contractTable.setRemindBeginTime(StringUtils.toString(contract.getRemindBeginTime()));
        contractTable.setRemindDate(StringUtils.toInt(contract.getRemindDate()));
        contractTable.setRemindCheckType(StringUtils.toInt(contract.getRemindCheckType()));
        contractTable.setOpUserID(StringUtils.toInt(contract.getOpUserID()));
        contractTable.setIsValid(StringUtils.toInt(contract.getIsValid()));
        contractTable.setCustomerUUID(StringUtils.toString(contract.getCustomerUuid()));
        contractTable.setCustomerID(StringUtils.toLong(contract.getCustomerId()));
        // A Pact carrying a Customer object overrides the plain customer id and uuid set just
        // above with that customer's own values.
        if (contract.getCustomer() != null) {
            contractTable.setCustomerID(StringUtils.toLong(contract.getCustomer().getId()));
            contractTable.setCustomerUUID(StringUtils.toString(contract.getCustomer().getGuid()));
        }
        return contractTable;
    }

    /**
     * Maps one raw cursor row by column name and rounds money to two decimals. toReceivedFee is
     * the fee minus the receiver total for this uuid, floored at 0: a fee of 500 with 650 received
     * gives 0. The customer name is read only when requested, because that column exists only in
     * queries that join it.
     */
    private Pact getContract(Cursor c, boolean isQueryCustomerName) {
        Pact contract = new Pact();
        contract.setGuid(c.getString(c.getColumnIndex("uuid")));
        contract.setUserId(c.getString(c.getColumnIndex("uid")));
        contract.setOpUserID(c.getString(c.getColumnIndex("lastmodifyuid")));
        contract.setCategoryUUID(c.getString(c.getColumnIndex("categoryUUID")));
        Customer customer = new Customer();
        // Only the customer guid is taken from the row; it is stored in a fresh Customer object
        // that is attached to the pact near the end.
        customer.setGuid(c.getString(c.getColumnIndex("customerId")));
        contract.setName(c.getString(c.getColumnIndex("name")));
        contract.setFee(ArithUtil.round(c.getDouble(c.getColumnIndex("fee")), 2));
        contract.setReceivedFee(ArithUtil.round(c.getDouble(c.getColumnIndex("receivedFee")), 2));
        contract.setDealTime(c.getString(c.getColumnIndex("dealTime")));
        contract.setStatus(c.getInt(c.getColumnIndex("status")));
        contract.setUnreceived(ArithUtil.round(c.getDouble(c.getColumnIndex("unReceivedFee")), 2));
        ReceiverDbHelper receiverDbHelper =new ReceiverDbHelper(mContext);
        double toReceivedFee=ArithUtil.sub(contract.getFee(), receiverDbHelper.queryReceivedTotal(contract.getGuid()));
        contract.setToReceivedFee(toReceivedFee<0?0:toReceivedFee);
        // getColumnIndex returns -1 when a query has no receiverSumFee column; when that column is
        // present, it replaces the receivedFee read above.
        if (c.getColumnIndex("receiverSumFee") != -1)
            contract.setReceivedFee(ArithUtil.round(c.getDouble(c.getColumnIndex("receiverSumFee")), 2));
        contract.setCreatedTime(c.getString(c.getColumnIndex("createdTime")));
        contract.setModifyTime(c.getString(c.getColumnIndex("lastModifyTime")));
        if (isQueryCustomerName) {
            customer.setName(c.getString(c.getColumnIndex("customerName")));
        }

        contract.setAuthCode(c.getString(c.getColumnIndex("companyId")));
        contract.setId(StringUtils.toInt(c.getString(c.getColumnIndex("_id"))));
        contract.setContractType(StringUtils.toInt(c.getInt(c.getColumnIndex("contractType"))));
        contract.setRemindExpire(StringUtils.toInt(c.getInt(c.getColumnIndex("remindExpire"))));
        contract.setEndTime(StringUtils.toString(c.getString(c.getColumnIndex("endTime"))));
        contract.setRemark(StringUtils.toString(c.getString(c.getColumnIndex("remark"))));
        contract.setSubversion(c.getInt(c.getColumnIndex("subversion")));
        contract.setPrepay(ArithUtil.round(c.getDouble(c.getColumnIndex("prepay")), 2));
        String prepaytime = StringUtils.toString(c.getString(c.getColumnIndex("prepaytime")));
        // A midnight time part is removed and the result trimmed, so "yyyy-MM-dd 00:00:00" becomes
        // "yyyy-MM-dd", while any other time is kept as stored.
        if (StringUtils.isNotEmpty(prepaytime) && prepaytime.contains("00:00:00"))
            prepaytime = prepaytime.replace("00:00:00", "");
        contract.setPrepaytime(prepaytime.trim());
        contract.setRemindCheck(c.getInt(c.getColumnIndex("remindCheck")));
        contract.setRemindCheckType(c.getInt(c.getColumnIndex("remindCheckType")));
        contract.setRemindBeginTime(StringUtils.toString(c.getString(c.getColumnIndex("remindBeginTime"))));
        contract.setRemindDate(StringUtils.toString(c.getString(c.getColumnIndex("remindDate"))));
        contract.setCustomer(customer);
        contract.setSerialNumber(StringUtils.toString(c.getString(c.getColumnIndex("serialNumber"))));
        return contract;
    }
}
