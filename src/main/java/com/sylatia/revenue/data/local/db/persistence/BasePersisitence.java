/*
 * Shared column names and SQL fragments that the table-definition classes extend and join into
 * CREATE TABLE strings. Implementing BaseColumns supplies _ID, which each subclass uses as its key
 * column. Each type fragment starts with a space, so a column name followed by a type forms a
 * valid column definition.
 */
package com.sylatia.revenue.data.local.db.persistence;

import android.provider.BaseColumns;

/**
 * 本地持久化层基类
 */
public class BasePersisitence implements BaseColumns {
	// 同步状态
	public static final String SYNC_STATUS = "syncStatus";
	/**
	 * Values meant for the SYNC_STATUS column.
	 */
	public static final int SYNC_DEFAULT = 1;
	public static final int SYNC_OLD = 2;

	/**
	 * 公共字段
	 */
	//唯一标识符
	public static final String COLUMN_UUID = "uuid";
	//所属用户
	public static final String COLUMN_BELONG_UID = "uid";
	//所属公司
	public static final String COLUMN_COMPANY_AUTH_CODE = "companyId";
	//创建时间
	public static final String COLUMN_CREATEDTIME = "createdTime";
	// 上一次修改所属用户的id
	public static final String COLUMN_LAST_MODIFY_UID = "lastmodifyuid";
	// 子版本号 0 为未更新
	public static final String COLUMN_CONTRACT_SUBVERSION = "subversion";
	//最后一次修改时间
	public static final String COLUMN_LASTMODIFYTIME = "lastModifyTime";
	public static final String COLUMN_REMARK = "remark";

	public static final String COLUMN_STATUS = "status";
	/**
	 * SqlLite数据库基本字段类型
	 */
	protected static final String COMMA_SEP = ",";
	/**
	 * The leading space lets a name join a type directly. For example, COLUMN_UUID + TEXT_TYPE
	 * gives "uuid TEXT".
	 */
	protected static final String TEXT_TYPE = " TEXT";
	protected static final String INT_TYPE = " INTEGER";
	protected static final String DOUBLE_TYPE = " double";
	/**
	 * IF NOT EXISTS makes a repeated run do nothing when the table exists, so the statement never
	 * changes the columns of an existing table.
	 */
	protected static final String CREATE_TABLE_STR = "CREATE TABLE  IF NOT EXISTS ";
	/**
	 * Meant to follow _ID + INT_TYPE, which gives "_id INTEGER primary key autoincrement".
	 */
	protected static final String PRIMARY_KEY_AUTO_INCRE = " primary key autoincrement";

}
