/*
 * Stores contract account-check reminders in the remindCheckAccount table. Sync methods and soft
 * deletes go through the greenDAO RemindCheckAccountTable DAO, while batch insert and listing use
 * ContentValues and raw SQL through the base class. The sync scheme matches the receivable helper:
 * local changes sit at subversion 0 until updateInfoSubversion stamps them, and updateInfos leaves
 * rows at subversion 0 alone. Here updateInfos has no auth-code check, and queryAll applies no
 * validity filter.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.RemindCheckAccountTable;
import com.sylatia.revenue.databaseEntity.RemindCheckAccountTableDao;
import com.sylatia.revenue.entity.RemindCheckAccount;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class RemindCheckDbHelper extends BaseDbHelper<RemindCheckAccountTable> {

    /**
     * DAO fetched from the app-wide DaoSession at construction and returned to the base class
     * through getTableDao.
     */
    RemindCheckAccountTableDao remindCheckAccountTableDao = AppContext.getInstance().getDaoSession().getRemindCheckAccountTableDao();


    public RemindCheckDbHelper(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao getTableDao() {
        return remindCheckAccountTableDao;
    }

    @Override
    protected Property getValidProperty() {
        return RemindCheckAccountTableDao.Properties.IsValid;
    }

    @Override
    public long querySubversion() {
        // Rows are ordered by subversion descending, so this is the highest subversion,
        // or 0 on an empty table.
        List<RemindCheckAccountTable> remindCheckAccountTables = remindCheckAccountTableDao.queryBuilder()
                .orderDesc(RemindCheckAccountTableDao.Properties.Subversion).limit(1).list();
        if (!remindCheckAccountTables.isEmpty()) {
            return remindCheckAccountTables.get(0).getSubversion();
        }
        return 0L;
    }

    /**
     * Merges sync rows by uuid: absent rows are inserted, and existing ones are overwritten only
     * when their local subversion is nonzero, so unsent local edits are kept. Unlike the
     * receivable version, the batch is not checked against the current auth code.
     */
    @Override
    public void updateInfos(List<RemindCheckAccountTable> t) {
        for (RemindCheckAccountTable table : t) {
            List<RemindCheckAccountTable> tList = remindCheckAccountTableDao.queryBuilder()
                    .where(RemindCheckAccountTableDao.Properties.Uuid.eq(table.getUuid()))
                    .limit(1).build().list();
            if (!tList.isEmpty()) {
                if (tList.get(0).getSubversion() != 0L)
                    remindCheckAccountTableDao.update(table);
            } else {
                remindCheckAccountTableDao.insert(table);
            }
        }
    }

    /**
     * Stamps every subversion-0 row of the current auth code with the given subversion, using the
     * same filter as queryNoUpdate so uploaded rows stop being reported.
     */
    @Override
    public void updateInfoSubversion(int subversion) {
        QueryBuilder<RemindCheckAccountTable> builder = remindCheckAccountTableDao.queryBuilder();
        builder.where(RemindCheckAccountTableDao.Properties.Subversion.eq(0))
                .where(RemindCheckAccountTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        List<RemindCheckAccountTable> tables = builder.list();

        for (RemindCheckAccountTable table : tables) {
            table.setSubversion(subversion);
            remindCheckAccountTableDao.update(table);
        }
    }

    /**
     * Unsynced rows for the current session: subversion 0 and the current auth code.
     */
    @Override
    public List<RemindCheckAccountTable> queryNoUpdate() {

        QueryBuilder<RemindCheckAccountTable> queryBuilder = remindCheckAccountTableDao.queryBuilder();
        queryBuilder.where(RemindCheckAccountTableDao.Properties.Subversion.eq(0))
                .where(RemindCheckAccountTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        List<RemindCheckAccountTable> tables = queryBuilder.list();

        return tables;
    }

    /**
     * Physically removes rows flagged invalid (isValid 0), passing each entity to delete.
     */
    @Override
    public void deleteInvalid() {
        List<RemindCheckAccountTable> remindCheckAccountTables =
                remindCheckAccountTableDao.queryBuilder().where(RemindCheckAccountTableDao.Properties.IsValid.eq(0)).list();

        for (RemindCheckAccountTable table : remindCheckAccountTables) {
            remindCheckAccountTableDao.delete(table);
        }
    }


    /**
     * Upserts each row by uuid after an optional wipe, overwriting even unsynced rows. Any
     * exception returns false with earlier rows kept; deleteAll runs outside the try.
     */
    public boolean saveTableList(List<RemindCheckAccountTable> remindCheckAccounts, boolean isClear) {

        if (isClear) {
            remindCheckAccountTableDao.deleteAll();
        }

        try {
            for (RemindCheckAccountTable table : remindCheckAccounts) {

                RemindCheckAccountTable oldRemindCheckAccountTable = queryByUuid(table.getUuid());

                if (oldRemindCheckAccountTable != null) {

                    remindCheckAccountTableDao.update(table);
                } else {

                    remindCheckAccountTableDao.insert(table);
                }

            }
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * null for a null or empty uuid without querying; otherwise the first matching row or null.
     */
    public RemindCheckAccountTable queryByUuid(String uuid) {

        if (StringUtils.isEmpty(uuid))
            return null;


        List<RemindCheckAccountTable> checkAccountTables = remindCheckAccountTableDao.queryBuilder()
                .where(RemindCheckAccountTableDao.Properties.Uuid.eq(uuid))
                .limit(1)
                .build().list();

        return !checkAccountTables.isEmpty() ? checkAccountTables.get(0) : null;
    }

    /**
     * Inserts without an existence check; an insert failure returns false with earlier rows
     * already stored.
     */
    public boolean insertTableList(List<RemindCheckAccountTable> remindCheckAccounts, boolean isClear) {
        if (isClear) {
            remindCheckAccountTableDao.deleteAll();
        }

        try {
            for (RemindCheckAccountTable table : remindCheckAccounts) {
                remindCheckAccountTableDao.insert(table);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public List<RemindCheckAccount> queryFrameToNotifiy() {
        List<RemindCheckAccount> entities = new ArrayList<>();

        return entities;
    }

    /**
     * Builds one ContentValues per account and hands the array to the base class insertBatch for
     * the remindCheckAccount table. Blank uuid, times or auth code are filled with a random UUID,
     * the current time and the current auth code. No subversion or validity value is written here.
     * Any exception is printed and gives false.
     */
    public boolean insertBatch(List<RemindCheckAccount> checkAccounts) {

        String table = "remindCheckAccount";
        try {
            ContentValues[] valuesArray = new ContentValues[checkAccounts.size()];
            for (int i = 0; i < checkAccounts.size(); i++) {
                RemindCheckAccount account = checkAccounts.get(i);
                ContentValues values = new ContentValues();
                values.put("uuid", StringUtils.isNotEmpty(account.getGuid()) ? account.getGuid() : UUID.randomUUID().toString());
                values.put("remindTime", account.getRemindTime());
                values.put("contractUUID", account.getContractUUID());
                values.put("createdTime", StringUtils.isNotEmpty(account.getCreatedTime()) ? account.getCreatedTime() : CalendarUtils.getTime());
                values.put("lastModifyTime", StringUtils.isNotEmpty(account.getModifyTime()) ? account.getModifyTime() : CalendarUtils.getTime());
                values.put("companyId", StringUtils.isNotEmpty(account.getAuthCode()) ? account.getAuthCode() : AppContext.getInstance().getAuthCode());
                values.put("uid", account.getUserId());
                values.put("lastmodifyuid", account.getOpUserID());
                valuesArray[i] = values;
            }
            insertBatch(table, valuesArray);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Lists rows through raw SQL ordered by _id, ascending unless desc is set. The contract filter
     * is bound as a parameter instead of being spliced into the text.
     */
    public List<RemindCheckAccount> queryAll(String uuid, boolean desc) {

        List<RemindCheckAccount> list = new ArrayList<RemindCheckAccount>();

        // "where 1=1" lets each optional filter start with " and". The remindCheckAccount table
        // has no validity column, so no validity filter is applied.
        StringBuffer sql = new StringBuffer("select * from remindCheckAccount where 1=1");
        String[] args = null;

        if (StringUtils.isNotEmpty(uuid)) {
            sql.append(" and contractUUID=?");
            args = new String[]{uuid};
        }

        sql.append(" order by _id");

        if (desc) {
            sql.append(" desc");
        }

        Cursor c = null;

        try {

            // On an exception the rows read so far are returned, and finally closes the cursor on
            // both paths.
            c = rawQuery(databaseManager.openDatabase(), sql.toString(), args);

            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    list.add(getEntity(c));
                }
            }

            return list;

        } catch (Exception e) {
            e.printStackTrace();
            return list;
        } finally {

            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Soft-deletes all valid reminders of the contract whose UUID is passed, flagging them invalid
     * at subversion 0 so the deletion is uploaded.
     */
    public void delete(String uuid) {

        QueryBuilder<RemindCheckAccountTable> queryBuilder = remindCheckAccountTableDao.queryBuilder();
        queryBuilder.where(RemindCheckAccountTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(RemindCheckAccountTableDao.Properties.ContractUUID.eq(uuid));
        List<RemindCheckAccountTable> list = queryBuilder.build().list();

        for (RemindCheckAccountTable table : list) {
            table.setSubversion(0L);
            table.setLastModifyTime(CalendarUtils.getTime());
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            remindCheckAccountTableDao.update(table);
        }
    }


    /**
     * Maps a raw cursor row by column name. uuid, contractUUID and remindTime use
     * getColumnIndexOrThrow; the auth code comes from companyId, the column insertBatch writes it
     * to.
     */
    public RemindCheckAccount getEntity(Cursor c) {

        RemindCheckAccount entity = new RemindCheckAccount();

        entity.setId(c.getInt(c.getColumnIndex("_id")));
        entity.setGuid(c.getString(c.getColumnIndexOrThrow("uuid")));
        entity.setContractUUID(c.getString(c.getColumnIndexOrThrow("contractUUID")));
        entity.setRemindTime(c.getString(c.getColumnIndexOrThrow("remindTime")));
        entity.setCreatedTime(c.getString(c.getColumnIndex("createdTime")));
        entity.setModifyTime(c.getString(c.getColumnIndex("lastModifyTime")));
        entity.setAuthCode(c.getString(c.getColumnIndex("companyId")));

        return entity;
    }

}
