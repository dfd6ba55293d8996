/*
 * Reads and writes payable-category rows through a greenDAO DAO taken from the app's DAO session,
 * converting between PayableCategoryTable rows and PayableCategory entities with buildEntity and
 * buildTable. Local edits such as updateSelected and delete reset a row's subversion to 0.
 * queryNoUpdate picks up those zero-subversion rows for the current auth code, and
 * updateInfoSubversion later stamps them with the sync's subversion. Incoming server rows go
 * through updateInfos, which leaves rows still at subversion 0 untouched so pending local edits
 * are not overwritten. Usage checks and the per-category spending report call into ExpendDbHelper
 * and PactDbHelper.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;
import android.database.Cursor;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.databaseEntity.PayableCategoryTable;
import com.sylatia.revenue.databaseEntity.PayableCategoryTableDao;
import com.sylatia.revenue.entity.PayUnitEntity;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Storage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class PayableCategoryDbHelper extends BaseDbHelper<PayableCategoryTable> {
	/**
	 * Assigned by the field initializer, which Java runs after the base constructor returns;
	 * getTableDao hands this same instance to the base class.
	 */
	PayableCategoryTableDao payableCategoryTableDao = AppContext.getInstance().getDaoSession().getPayableCategoryTableDao();
	public PayableCategoryDbHelper(Context context) {
		super(context);
	}


	@Override
	protected AbstractDao getTableDao() {
		return payableCategoryTableDao;
	}

	/**
	 * Inserts one row per entity and writes no timestamp, unlike the single-item insert. No
	 * transaction wraps the loop, so a failure part way leaves the earlier rows inserted.
	 */
	public void insert(List<PayableCategory> category) {

		for (PayableCategory payableCategory : category) {
			payableCategoryTableDao.insert(buildTable(payableCategory));
		}
	}

	public void insert(PayableCategory payableCategory) {
		payableCategoryTableDao.insert(buildTable(payableCategory));
		// Stores the current time under a fixed key once the insert has succeeded, so readers of
		// that key can tell when a category was last added.
		Storage.saveString("LAST_CATEGORY_LAST_TIME", CalendarUtils.getTime());
	}

	/**
	 * Counts active rows (status 1) whose name matches exactly; the DAO's long count is narrowed
	 * to int.
	 */
	public int findCount(String uuid, String name) {
		long count = payableCategoryTableDao.queryBuilder()
				.where(PayableCategoryTableDao.Properties.Status.eq(1))
				.where(PayableCategoryTableDao.Properties.Name.eq(name))
				.count();
		return (int) count;
	}

	public long queryAllValidCount() {
		return payableCategoryTableDao.queryBuilder().count();
	}

	public void updateSelected(String uuid, int isSelected) {
		// When several rows share the uuid, only the earliest by create time is changed. Resetting
		// subversion to 0 makes queryNoUpdate return the row at the next sync.
		List<PayableCategoryTable> tables = payableCategoryTableDao.queryBuilder()
				.where(PayableCategoryTableDao.Properties.Uuid.eq(uuid))
				.orderAsc(PayableCategoryTableDao.Properties.CreateTime).list();
		if (tables.size() > 0) {
			PayableCategoryTable table = tables.get(0);
			table.setIsSelected(isSelected);
			table.setSubversion(0);
			table.setLastModifyTime(CalendarUtils.getTime());
			payableCategoryTableDao.update(table);
		}
	}

	/**
	 * 获取所以需要同步的
	 *
	 * @return
	 */
	public List<PayableCategory> queryAllToUpload() {
		// loadAll applies no filter, so invalidated and inactive rows are returned as well.
		List<PayableCategoryTable> tables = payableCategoryTableDao.loadAll();
		List<PayableCategory> updates = new ArrayList<PayableCategory>();
		for (PayableCategoryTable table : tables) {
			updates.add(buildEntity(table));
		}
		return updates;
	}

	/**
	 * 查询有效的分类，按锁定状态筛选
	 *
	 * @return
	 */
	public List<PayableCategory> queryAll(int isLocked) {

		// A row is returned only when all three filters hold: status 1, the given lock flag and
		// IsValid 1. Results are ordered oldest first.
		List<PayableCategoryTable> tables = payableCategoryTableDao
				.queryBuilder()
				.where(PayableCategoryTableDao.Properties.Status.eq(1))
				.where(PayableCategoryTableDao.Properties.IsLocked.eq(isLocked))
				.where(PayableCategoryTableDao.Properties.IsValid.eq(1))
				.orderAsc(PayableCategoryTableDao.Properties.CreateTime).list();
		List<PayableCategory> updates = new ArrayList<PayableCategory>();
		for (PayableCategoryTable table : tables) {
			updates.add(buildEntity(table));
		}
		return updates;
	}

	/**
	 * 查询没有被更新的
	 *
	 * @return
	 */
	@Override
	public List<PayableCategoryTable> queryNoUpdate() {

		// Subversion 0 marks rows changed locally since the last sync; the auth code filter limits
		// them to the current account.
		List<PayableCategoryTable> tables = payableCategoryTableDao
				.queryBuilder()
				.where(PayableCategoryTableDao.Properties.Subversion.eq(0))
				.where(PayableCategoryTableDao.Properties.AuthCode
						.eq(AppContext.getInstance().getAuthCode())).list();

		List<PayableCategoryTable> updates = new ArrayList<PayableCategoryTable>();
		for (PayableCategoryTable table : tables) {
			updates.add(table);
		}
		return updates;
	}

	/**
	 * 获取全部数据
	 *
	 * @return
	 */
	public List<PayableCategory> queryAll() {
		// Delegates to queryAllToUpload, so the result includes invalid rows too.
		return queryAllToUpload();

	}

	public List<PayableCategory> querySelected() {
		List<PayableCategory> updates = new ArrayList<PayableCategory>();
		QueryBuilder<PayableCategoryTable> qb = payableCategoryTableDao
				.queryBuilder();
		// IsValid and IsSelected are both compared with the IS_VALID_VALID value, so a row is
		// counted only when both columns hold it.
		qb.where(PayableCategoryTableDao.Properties.IsValid
				.eq(CommonEnum.IS_VALID_VALID.getValue()));

		// 只查询被选中的
		 qb.where(PayableCategoryTableDao.Properties.IsSelected
		 .eq(CommonEnum.IS_VALID_VALID.getValue()));
		Query<PayableCategoryTable> build = qb.build();
		List<PayableCategoryTable> list = build.list();
		for (PayableCategoryTable table : list) {
			updates.add(buildEntity(table));
		}
		return updates;
	}

	public boolean queryHasChanged() {
		boolean hasChanged = false;

		List<PayableCategory> queryAll = queryAll();
		List<PayableCategory> querySelected = querySelected();

		// Reports a change when either the total row count or the valid-and-selected count differs
		// from the configured default. For example, with a default of 8 and one category
		// deselected, the selected count of 7 flags a change even though the total is still 8.
		if (queryAll.size() != Config.DEFAULT_PAYABLE_CATEGORY_SIZE || querySelected.size() != Config.DEFAULT_PAYABLE_CATEGORY_SIZE) {
			hasChanged = true;
		}
		return hasChanged;
	}

	/**
	 * Takes the highest subversion. An empty table gives 0.
	 */
	@Override
	public long querySubversion() {
		// Sorting descending with limit 1 reads only the top row rather than loading the whole
		// table.
		List<PayableCategoryTable> list = payableCategoryTableDao.queryBuilder()
				.orderDesc(PayableCategoryTableDao.Properties.Subversion).limit(1).list();
		if (list.size() > 0) {
			return list.get(0).getSubversion();
		}

		return 0;
	}

	public int queryCategoryIsUsedInPays(String category_uuid) {
		// Asks ExpendDbHelper how many expense rows refer to this category and converts that
		// result to int.
		int pay_used_count = StringUtils.toInt(
				new ExpendDbHelper(AppContext.getInstance())
						.queryCountByCategoryUuid(category_uuid));
		return pay_used_count;
	}

	public int queryCategoryIsUsedInOrder(String category_uuid) {
		// Does the same check against PactDbHelper's rows.
		int pay_used_count = StringUtils.toInt(
				new PactDbHelper(AppContext.getInstance())
						.queryCountByCategoryUuid(category_uuid));
		return pay_used_count;
	}

	public void delete(String uuid) {

		// Soft delete: the row stays, IsValid is set to invalid and subversion 0 queues the change
		// for upload. A uuid with no row does nothing.
		PayableCategoryTable payableCategoryTable = payableCategoryTableDao
				.load(uuid);
		if (payableCategoryTable != null) {
			payableCategoryTable
					.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
			payableCategoryTable.setSubversion(0);
			payableCategoryTableDao.update(payableCategoryTable);
		}

	}

	public void deleteReal(String uuid) {
		// Hard delete by uuid through a delete query. Entities already cached by the DAO stay
		// attached, so the caller must not rely on them vanishing.
		QueryBuilder<PayableCategoryTable> queryBuilder = payableCategoryTableDao
				.queryBuilder().where(
						PayableCategoryTableDao.Properties.Uuid.eq(uuid));
		queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

	}

	public PayableCategory queryLastMotify() {
		// Only selected rows are considered; returns null when none are selected.
		List<PayableCategoryTable> list = payableCategoryTableDao
				.queryBuilder()
				.where(PayableCategoryTableDao.Properties.IsSelected.eq(1))
				.orderDesc(PayableCategoryTableDao.Properties.LastModifyTime)
				.limit(1).list();
		if (list.size() > 0) {

			return buildEntity(list.get(0));
		}
		return null;
	}

	public String queryLastMotifyTime() {
		// Looks across all rows regardless of selection. An empty table gives an empty string, not
		// null.
		List<PayableCategoryTable> list = payableCategoryTableDao
				.queryBuilder()
				.orderDesc(PayableCategoryTableDao.Properties.LastModifyTime)
				.limit(1).list();
		if (list.size() > 0) {

			return buildEntity(list.get(0)).getModifyTime();
		}
		return "";
	}

	public void deleteAll() {
		payableCategoryTableDao.deleteAll();
	}

	@Override
	public void deleteInvalid() {
		// Physically removes rows soft-deleted to IsValid 0, with one deleteByKey per uuid.
		List<PayableCategoryTable> list = payableCategoryTableDao
				.queryBuilder().where(PayableCategoryTableDao.Properties.IsValid.eq(0)).list();
		for (PayableCategoryTable table : list) {
			payableCategoryTableDao.deleteByKey(table.getUuid());
		}
	}

	@Override
	public void updateInfos(List<PayableCategoryTable> list) {
		// Server rows are applied one at a time. An unknown uuid is inserted. A known uuid is
		// overwritten only when the local copy's subversion is non-zero, so a row edited locally
		// and not yet synced keeps its local values.
		for (PayableCategoryTable table : list) {
			List<PayableCategoryTable> localList = payableCategoryTableDao
					.queryBuilder().where(PayableCategoryTableDao.Properties.Uuid.eq(table.getUuid())).build().list();
			if (!localList.isEmpty()) {
				if( localList.get(0).getSubversion() != 0){
					payableCategoryTableDao.update(table);
				}
			} else {
				payableCategoryTableDao.insert(table);
			}
		}
		
	}

	public void updateInfos(List<PayableCategory> list, int version) {
		
	}

	/**
	 * Stamps the current auth code's pending rows with the sync's subversion, which takes them out
	 * of queryNoUpdate.
	 */
	@Override
	public void updateInfoSubversion(int subversion) {
		List<PayableCategoryTable> tables = payableCategoryTableDao.queryBuilder()
				.where(PayableCategoryTableDao.Properties.Subversion.eq(0))
				.where(PayableCategoryTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()))
				.list();
		for (PayableCategoryTable table : tables ) {
			table.setSubversion(subversion);
			payableCategoryTableDao.update(table);
		}
	}

	@Override
	protected PayableCategory buildEntity(PayableCategoryTable table) {
		// Each column passes through a StringUtils conversion into the entity's type. The long
		// subversion is narrowed to int here and widened back with toLong in buildTable.
		PayableCategory entity = new PayableCategory();
		entity.setGuid(StringUtils.toString(table.getUuid()));
		entity.setAuthCode(StringUtils.toString(table.getAuthCode()));
		entity.setIsLocked(StringUtils.toInt(table.getIsLocked()));
		entity.setSubversion(StringUtils.toInt(table.getSubversion()));
		entity.setCreatedTime(StringUtils.toString(table.getCreateTime()));
		entity.setIsSelected(StringUtils.toInt( table
				.getIsSelected()));

		entity.setModifyTime(StringUtils.toString(table.getLastModifyTime()));
		entity.setName(StringUtils.toString(table.getName()));
		entity.setStatus(StringUtils.toInt(table.getStatus()));
		entity.setIsValid(StringUtils.toInt( table.getIsValid()));
		return entity;
	}

	/**
	 * Inverse of buildEntity, field for field; both insert methods build their rows with it.
	 */
	private PayableCategoryTable buildTable(PayableCategory entity) {
		PayableCategoryTable table = new PayableCategoryTable();
		table.setUuid(StringUtils.toString(entity.getGuid()));
		table.setAuthCode(StringUtils.toString(entity.getAuthCode()));
		table.setIsLocked(StringUtils.toInt( entity.getIsLocked()));
		table.setSubversion(StringUtils.toLong( entity.getSubversion()));
		table.setCreateTime(StringUtils.toString(entity.getCreatedTime()));
		table.setIsSelected(StringUtils.toInt( entity.getIsSelected()));

		table.setLastModifyTime(StringUtils.toString(entity.getModifyTime()));
		table.setName(StringUtils.toString(entity.getName()));
		table.setStatus(StringUtils.toInt( entity.getStatus()));
		table.setIsValid(StringUtils.toInt( entity.getIsValid()));
		return table;
	}

	public void deleteWithOldSyncStatus() {
		
	}

	public PayableCategoryTable queryByUuid(String uuid) {
		// An empty uuid returns null without running a query.
		if (StringUtils.isEmpty(uuid)) {
			return null;
		}
		QueryBuilder<PayableCategoryTable> queryBuilder = payableCategoryTableDao.queryBuilder();
		queryBuilder.where(PayableCategoryTableDao.Properties.Uuid.eq(uuid));
		List<PayableCategoryTable> tables = queryBuilder.limit(1).build().list();
		if(!tables.isEmpty()) {
			return tables.get(0);
		}
		return null;
	}

	/**
	 * Reads a raw Cursor by column name, mapping companyId, uid and lastmodifyuid onto authCode,
	 * userId and opUserID. A column the cursor lacks gets index -1, which makes the cursor getter
	 * fail.
	 */
	private PayableCategory getData(Cursor cursor) {
		PayableCategory data = new PayableCategory();
		data.setGuid(cursor.getString(cursor.getColumnIndex("uuid")));
		data.setName(cursor.getString(cursor.getColumnIndex("name")));
		data.setIsLocked(cursor.getInt(cursor.getColumnIndex("isLocked")));
		data.setIsSelected(cursor.getInt(cursor.getColumnIndex("isSelected")));
		data.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
		data.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
		data.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
		data.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));
		data.setUserId(cursor.getString(cursor.getColumnIndex("uid")));
		data.setOpUserID(cursor.getString(cursor.getColumnIndex("lastmodifyuid")));
		return data;
	}

	public List<PayUnitEntity> queryUnit(String timeStart, String timeEnd) {
		List<PayUnitEntity> list = new ArrayList<PayUnitEntity>();
		// Builds one PayUnitEntity per category returned by the base builder. Each carries the
		// expense total that a fresh ExpendDbHelper computes for that category's uuid.
		List<PayableCategoryTable> categoryList = getMyQueryBuilder().build().list();
		for (PayableCategoryTable data : categoryList) {
			PayUnitEntity entity = new PayUnitEntity();
			entity.setTitle(data.getName());
			double fee = new ExpendDbHelper(AppContext.getInstance()).queryTotalByCategoryUuid(data.getUuid(), timeEnd, timeStart);
			entity.setFee(fee);
			list.add(entity);
		}

		{
			// 冒泡排序，按金额从大到小
			int i, j;
			PayUnitEntity entityTemp;
			int length = list.size();
			// Bubble sort, descending by fee. After pass i the i+1 smallest fees sit at the end,
			// so the inner bound shrinks. For example, 10, 30, 20 becomes 30, 10, 20 and then 30,
			// 20, 10 within the first pass. Equal fees are never swapped, so they keep their
			// order.
			for (i = 0; i < length; i++) {
				for (j = 0; j < length - i - 1; j++) {
					if (list.get(j).getFee() < list.get(j + 1).getFee()) {
						entityTemp = list.get(j);
						list.set(j, list.get(j + 1));
						list.set(j + 1, entityTemp);
					}
				}
			}
		}

		return list;
	}

	public double queryUnitTotal(String timeStart, String timeEnd) {
		// Returns ExpendDbHelper's overall total for the range, with timeEnd passed before
		// timeStart as in queryUnit.
		return new ExpendDbHelper(AppContext.getInstance()).queryTotal(timeEnd,timeStart);
	}

}
