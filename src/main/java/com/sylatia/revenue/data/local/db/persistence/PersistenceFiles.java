/*
 * Defines the files table, which holds a local path and a URL for each stored file along with the
 * shared owner and time columns.
 */
package com.sylatia.revenue.data.local.db.persistence;

/**
 * 文件表
 */
public class PersistenceFiles extends BasePersisitence{

	public static final String TABLE_NAME = "files";

	/**
	 * filePath and fileUrl are written as literals here rather than as named constants, so other
	 * code must use the same spelling.
	 */
	public static final String CREATE_FILES_TABLE = CREATE_TABLE_STR + TABLE_NAME + "(" + _ID + INT_TYPE + PRIMARY_KEY_AUTO_INCRE + COMMA_SEP 
			+ COLUMN_UUID + TEXT_TYPE + COMMA_SEP
			+ "filePath" + TEXT_TYPE + COMMA_SEP + "fileUrl" + TEXT_TYPE + COMMA_SEP + COLUMN_BELONG_UID
			+ TEXT_TYPE + COMMA_SEP + COLUMN_COMPANY_AUTH_CODE + TEXT_TYPE + COMMA_SEP + COLUMN_CREATEDTIME + TEXT_TYPE
			+ COMMA_SEP + COLUMN_LAST_MODIFY_UID + TEXT_TYPE + COMMA_SEP
			+ COLUMN_LASTMODIFYTIME + TEXT_TYPE+ ")";
}
