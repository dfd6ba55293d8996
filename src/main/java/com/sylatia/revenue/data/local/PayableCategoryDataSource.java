/*
 * Manages payable categories: adding, renaming, deleting, selecting and bulk loading. Ids are
 * built from the auth code plus an MD5 of the category name, so within one auth code a name always
 * maps to the same id. Renaming therefore means deleting the old row and inserting a new one under
 * the new id. The add, update and delete methods return 1 on success and -1 when an exception is
 * caught. They return -2 when the name already exists or, for delete, when the category is still
 * in use. The remaining methods pass straight through to the helper.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.PayableCategoryDbHelper;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Storage;

import java.util.List;

public class PayableCategoryDataSource {

	/**
	 * Lazily created shared instance built from the first Context.
	 */
	private static PayableCategoryDataSource instance;

	private PayableCategoryDbHelper dbHelper;

	private PayableCategoryDataSource(Context context) {
		dbHelper = new PayableCategoryDbHelper(context);
	}

	/**
	 * 加入绝不要把这个类写成多例的形式
	 * 
	 * @return
	 */
	public static synchronized PayableCategoryDataSource getInstance(Context context) {
		if (instance == null) {
			instance = new PayableCategoryDataSource(context);
		}
		return instance;
	}

	public int doAddList(List<PayableCategory> list) {
		int result = -1;
		try {
			dbHelper.insert(list);
			result = 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public int doDelete(String guid) {
		int result = -1;
		try {
			int isUsedInPays = dbHelper.queryCategoryIsUsedInPays(guid);
			int isUsedInOrder = dbHelper.queryCategoryIsUsedInOrder(guid);
			// A category referenced by any pay or order row is refused with -2 and left in place.
			if (isUsedInPays > 0 || isUsedInOrder > 0) {
				result = -2;
			} else {
				dbHelper.delete(guid);
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public int doAdd(PayableCategory pc) {
		int result = -1;
		try {
			// Existence is checked against both the derived id and the name; a match on either
			// returns -2 before anything is deleted.
			String uuid = AppContext.getInstance().getAuthCode() + HaoUtility.encodeMD5String(pc.getName());
			if (dbHelper.findCount(uuid, pc.getName()) > 0) {
				result = -2;
			} else {
				// The row under the category's old guid is deleted (a renamed one), and the
				// category is inserted under the id derived from its name.
				dbHelper.delete(pc.getGuid());
				pc.setGuid(uuid);
				dbHelper.insert(pc);
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 更新选中的Item
	 * 
	 * @param guid
	 * @param selected
	 * @return
	 */
	public int doUpdateSelected(String guid, int selected) {
		dbHelper.updateSelected(guid, selected);
		return 1;
	}

	public int doUpdate(PayableCategory pc) {
		int result = -1;
		try {
			String uuid = AppContext.getInstance().getAuthCode() + HaoUtility.encodeMD5String(pc.getName());
			// If the name has not changed, the derived id equals the current guid, so the row is
			// removed with deleteReal and reinserted with a fresh modify time. If it has changed,
			// doAdd re-keys it and may return -2.
			if (uuid.equals(pc.getGuid())) {
				dbHelper.deleteReal(pc.getGuid());
				pc.setGuid(uuid);
				pc.setModifyTime(CalendarUtils.getTime());
				dbHelper.insert(pc);
			} else {
				result = doAdd(pc);
				if (result != 1) {
					return result;
				}
			}
			result = 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public int doAddListSystem(List<PayableCategory> list) {
		int result = -1;
		try {
			for (PayableCategory pc : list) {
				String uuid = pc.getGuid();
				// A missing guid is replaced by the derived id, both for the existence check and
				// for the inserted category.
				if (StringUtils.isEmpty(uuid)) {
					uuid = AppContext.getInstance().getAuthCode() + HaoUtility.encodeMD5String(pc.getName());
					pc.setGuid(uuid);
				}
				// Only categories not already present are inserted, so repeating the call with the
				// same list adds no duplicates.
				if (dbHelper.findCount(uuid, pc.getName()) == 0) {
					dbHelper.insert(pc);
				}
			}
			result = 1;
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}

	/**
	 * 根据借贷类型查询付款类型
	 * 
	 * @return
	 */
	public List<PayableCategory> query(int loancredit) {
		List<PayableCategory> ret = dbHelper.queryAll(loancredit);
		// The flag is set only when at least one category of this loan/credit type exists; an
		// empty result leaves it untouched.
		if (ret.size() > 0) {
			// 记录一条付出类型已经存在的记录
			Storage.saveInt("HAS_SELECTED_PAY_TYPE", 1);
		}
		return ret;
	}

	/**
	 * 获取所有的PayableCategory
	 * 
	 * @return
	 */
	public List<PayableCategory> query() {
		return dbHelper.queryAll();
	}

	/**
	 * 查询所有的选中的PayableCategory
	 * 
	 * @return
	 */
	public List<PayableCategory> querySelected() {
		return dbHelper.querySelected();
	}

	/**
	 * 查询一条假更新的PayableCategory
	 * 
	 * @return
	 */
	public PayableCategory queryLastMotify() {
		return dbHelper.queryLastMotify();
	}
	
	public boolean queryHasChanged() {
		return dbHelper.queryHasChanged();
	}

	public String queryLastMotifyTime() {
		return dbHelper.queryLastMotifyTime();

	}

	public void deleteAllPayableCategory() {
		dbHelper.deleteAll();
	}

	public void insertPayableCategory(List<PayableCategory> list) {
		dbHelper.insert(list);
	}

	public void deleteWithOldSyncStatus() {
		dbHelper.deleteWithOldSyncStatus();
	}

	public void updateDefaultSyncStatus(List<PayableCategory> list) {
		dbHelper.updateInfos(list, 2);
	}

}
