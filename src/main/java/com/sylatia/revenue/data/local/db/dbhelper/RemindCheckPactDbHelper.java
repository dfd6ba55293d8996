/*
 * Stores reminder-check rows through a greenDAO DAO taken from the app-wide DAO session, keeps
 * them in step with a server by way of a subversion counter, and builds today's reminder list with
 * a raw SQL join. A subversion of 0 marks a row changed on the device and not yet sent.
 * queryNoUpdate picks the rows to send. updateInfoSubversion stamps those same rows (subversion 0
 * under the current auth code), so only rows picked before the stamp leave the pending set.
 * updateInfos merges rows coming back without overwriting pending ones, and delete(String) flags
 * rows invalid and makes them pending again.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;
import android.database.Cursor;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.RemindCheckAccountTable;
import com.sylatia.revenue.databaseEntity.RemindCheckPactTable;
import com.sylatia.revenue.databaseEntity.RemindCheckPactTableDao;
import com.sylatia.revenue.entity.RemindCheckAccount;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class RemindCheckPactDbHelper extends BaseDbHelper<RemindCheckPactTable> {

	public RemindCheckPactDbHelper(Context context) {
		super(context);
	}

	/**
	 * Initialised once per helper, right after the superclass constructor, so the AppContext
	 * singleton and its DAO session must already exist when a helper is created.
	 */
	RemindCheckPactTableDao remindCheckPactTableDao = AppContext.getInstance().getDaoSession().getRemindCheckPactTableDao();
    @Override
    protected AbstractDao getTableDao() {
        return remindCheckPactTableDao;
    }

    @Override
    protected Property getValidProperty() {
        // Tells the base class which column holds a row's validity flag.
        return RemindCheckPactTableDao.Properties.IsValid;
    }

    @Override
    public long querySubversion() {
        // This is the highest subversion. An empty table gives 0, the same value that marks a row
        // as not updated.
        List<RemindCheckPactTable> pactInfos = remindCheckPactTableDao.queryBuilder().orderDesc(RemindCheckPactTableDao.Properties.Subversion).limit(1).list();
        if (!pactInfos.isEmpty()) {
            return pactInfos.get(0).getSubversion();
        }
        return 0;
    }

    @Override
    public void updateInfos(List<RemindCheckPactTable> list) {
    	// Upserts each incoming row, keyed by uuid. For example, if a local row with uuid A has
    	// subversion 0 and the incoming copy of A has subversion 5, the local row is kept and will
    	// still be sent. A local row with subversion 3 is overwritten, and a uuid not found
    	// locally is inserted.
    	for (RemindCheckPactTable pactInfo : list) {
            // limit(1) means that when several local rows share a uuid, only the first one found
            // decides between skipping and updating.
            List<RemindCheckPactTable> infosInDb = remindCheckPactTableDao.queryBuilder()
                    .where(RemindCheckPactTableDao.Properties.Uuid.eq(pactInfo.getUuid()))
                    .limit(1).build().list();
            if (!infosInDb.isEmpty()) {
                //若本地数据子版本号为0(0表示未更新)则不进行保存操作
                if (infosInDb.get(0).getSubversion() == 0) {
                    continue;
                }
                remindCheckPactTableDao.update(pactInfo);
            } else {
                remindCheckPactTableDao.insert(pactInfo);
            }
		}
    }

    @Override
    public void updateInfoSubversion(int subversion) {
        // The pending rows of the current auth code, the ones queryNoUpdate returns, get this
        // value as their subversion.
        List<RemindCheckPactTable> toUpdateList = remindCheckPactTableDao.queryBuilder()
                .where(RemindCheckPactTableDao.Properties.Subversion.eq(0))
                .where(RemindCheckPactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()))
                .list();

        // Rows are written one at a time. For example, two pending rows given 7 both end with
        // subversion 7 and so no longer match queryNoUpdate.
        for (RemindCheckPactTable toUpdate : toUpdateList) {
            toUpdate.setSubversion(subversion);
            remindCheckPactTableDao.update(toUpdate);
        }
    }

    @Override
    public List<RemindCheckPactTable> queryNoUpdate() {
        QueryBuilder<RemindCheckPactTable> qb = remindCheckPactTableDao.queryBuilder();
        // Both conditions in one where call are joined with AND, so pending rows saved under
        // another auth code are not returned until that code is current again.
        qb.where(RemindCheckPactTableDao.Properties.Subversion.eq(0),
                RemindCheckPactTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return qb.list();
    }

    @Override
    public void deleteInvalid() {
    	// Physically removes rows whose IsValid is 0, one delete per row. By contrast,
    	// delete(String) only flags rows and keeps them.
    	List<RemindCheckPactTable> invalidPacts = remindCheckPactTableDao.queryBuilder()
                .where(RemindCheckPactTableDao.Properties.IsValid.eq(0))
                .list();
        for (RemindCheckPactTable invalidPact : invalidPacts) {
            remindCheckPactTableDao.delete(invalidPact);
        }
    }


    /**
     * Replaces or merges rows without the pending check that updateInfos makes, so a local unsent
     * change can be overwritten here. With isDelAll the table is emptied first, outside the try,
     * so a failure there propagates. A failure inside the loop returns false, and rows already
     * written stay written because nothing here undoes them.
     */
    public boolean saveTableList(List<RemindCheckPactTable> tableList, boolean isDelAll) {
        if (isDelAll) {
            remindCheckPactTableDao.deleteAll();
        }
        try {
            for (RemindCheckPactTable table : tableList) {
                if (queryByUuid(table.getUuid()) != null) {
                    remindCheckPactTableDao.update(table);
                } else {
                    remindCheckPactTableDao.insert(table);
                }
            }
            return true;
		} catch (Exception e) {
			return false;
		}
	}

    /**
     * A null or empty uuid returns null without querying. Otherwise the first row with that uuid
     * is returned, or null if there is none.
     */
    public RemindCheckPactTable queryByUuid(String uuid) {
        if (StringUtils.isEmpty(uuid)) {
            return null;
        }
        List<RemindCheckPactTable> pactCustomerTables = remindCheckPactTableDao.queryBuilder()
                .where(RemindCheckPactTableDao.Properties.Uuid.eq(uuid))
                .limit(1).build().list();
        return !pactCustomerTables.isEmpty() ? pactCustomerTables.get(0) : null;
    }

    /**
     * 获取数据库数据
     */
    public List<RemindCheckAccount> queryFrameToNotifiy() {
        // Joins remindCheckPact (a) to pact (b) on contract uuid and pact to customers (c) on
        // customer id, and keeps rows whose remindTime falls on today's date, formatted
        // yyyy-MM-dd.
        List<RemindCheckAccount> sArray = new ArrayList<>();
        StringBuffer sql = new StringBuffer();
        sql.append("select a.*,b.name as contractName,c.name "
                + "from remindCheckPact a,pact b,customers c "
                + "where a.contractUUID=b.uuid and b.customerId=c.uuid");
        // Both sides pass through strftime('%Y-%m-%d'), so only the day is compared and a
        // remindTime that carries a time of day still matches.
        sql.append(" and strftime('%Y-%m-%d', a.remindTime)=strftime('%Y-%m-%d',date('" + CalendarUtils.getTime("yyyy-MM-dd") + "'))");
        Cursor cursor = null;
        try {
            // The database handle comes from databaseManager. Any exception is printed and the
            // rows collected so far are returned, and the finally block closes the cursor on every
            // path.
            cursor = RemindCheckPactDbHelper.this.rawQuery(databaseManager.openDatabase(), sql.toString(), null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    RemindCheckAccount d = this.getEntity(cursor);
                    // The pact name is aliased to contractName, so the column called name in the
                    // result is the customer's. getColumnIndexOrThrow throws if it is absent, and
                    // the catch then ends the loop.
                    d.setCustomerName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    d.setContractName(cursor.getString(cursor.getColumnIndex("contractName")));
                    sArray.add(d);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
        }
        return sArray;
    }

    /**
     * Maps a reminder to its table row, filling blanks: a random UUID for the id, the current time
     * for the created and modified times, and the current auth code. Long.parseLong throws
     * NumberFormatException when a user id is null or not numeric.
     */
    private RemindCheckAccountTable buildTable(RemindCheckAccount d) {
        RemindCheckAccountTable table = new RemindCheckAccountTable();
        String uuid = d.getGuid();
        if (StringUtils.isEmpty(uuid)) {
            uuid = (UUID.randomUUID()).toString();
        }
        table.setUuid(uuid);
        table.setRemindTime(d.getRemindTime());
        table.setContractUUID(d.getContractUUID());
        String createdTime = d.getCreatedTime();
        if (StringUtils.isEmpty(createdTime)) {
            createdTime = CalendarUtils.getTime();
        }
        table.setCreateTime(createdTime);
        String lastModifyTime = d.getModifyTime();
        if (StringUtils.isEmpty(lastModifyTime)) {
            lastModifyTime = CalendarUtils.getTime();
        }
        table.setLastModifyTime(lastModifyTime);
        String authCode = d.getAuthCode();
        if (StringUtils.isEmpty(authCode)) {
            authCode = AppContext.getInstance().getAuthCode();
        }
        table.setAuthCode(authCode);
        table.setUserID(Long.parseLong(d.getUserId()));
        table.setOpUserID(Long.parseLong(d.getOpUserID()));
        return table;
    }

    /**
     * Reverse of buildTable. Ids become strings through String.valueOf, and these parse back
     * through buildTable only if they are numeric.
     */
    private RemindCheckAccount buildTableToRemind(RemindCheckAccountTable d) {
        RemindCheckAccount remindCheckAccount = new RemindCheckAccount();
        remindCheckAccount.setGuid(d.getUuid());
        remindCheckAccount.setRemindTime(d.getRemindTime());
        remindCheckAccount.setContractUUID(d.getContractUUID());
        remindCheckAccount.setCreatedTime(d.getCreateTime());
        remindCheckAccount.setModifyTime(d.getLastModifyTime());
        remindCheckAccount.setAuthCode(d.getAuthCode());
        remindCheckAccount.setUserId(String.valueOf(d.getUserID()));
        remindCheckAccount.setOpUserID(String.valueOf(d.getOpUserID()));
        return remindCheckAccount;
    }

    public boolean insertBatch(List<RemindCheckAccount> conts) {
        for (RemindCheckAccount d : conts) {
        }
        return true;
    }

    public List<RemindCheckAccount> queryAll(String authCode, boolean isTemplate) {
        List<RemindCheckAccount> data = new ArrayList<RemindCheckAccount>();
        return data;
    }

    /**
     * 删除这个合同的阶段账单
     *
     * @param pactUuid
     */
    public void delete(String pactUuid) {
        // Soft delete: each valid row of the pact gets the invalid flag, a new modify time and
        // subversion 0. The subversion 0 puts it back among the rows queryNoUpdate returns for the
        // current auth code.
        QueryBuilder<RemindCheckPactTable> qb = remindCheckPactTableDao.queryBuilder();
        qb.where(RemindCheckPactTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(RemindCheckPactTableDao.Properties.PactUUID.eq(pactUuid));
        List<RemindCheckPactTable> pactTables = qb.build().list();
        for (RemindCheckPactTable pactTable : pactTables) {
            pactTable.setSubversion(0);
            pactTable.setLastModifyTime(CalendarUtils.getTime());
            pactTable.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            remindCheckPactTableDao.update(pactTable);
        }
    }

    /**
     * 封装数据库实体Entity
     */
    public RemindCheckAccount getEntity(Cursor cursor) {
        // uuid, contractUUID and remindTime are read with getColumnIndexOrThrow and must be
        // present. The others use getColumnIndex, which gives -1 for a missing column. The auth
        // code is read from the companyId column.
        RemindCheckAccount entity = new RemindCheckAccount();
        entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        entity.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
        entity.setContractUUID(cursor.getString(cursor.getColumnIndexOrThrow("contractUUID")));
        entity.setRemindTime(cursor.getString(cursor.getColumnIndexOrThrow("remindTime")));
        entity.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        entity.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        entity.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));
        return entity;
    }
}
