/*
 * Defines the fileRelationships table, which links a file name to an object by foreignUUID and to
 * a contract by contractUUID, with fileType as an INTEGER kind.
 */
package com.sylatia.revenue.data.local.db.persistence;

/**
 * 文件关系表
 */
public class PersistenceFileRelationships extends BasePersisitence {

	public static final String TABLE_NAME = "fileRelationships";
	//关系类型
	public static final String COLUMN_FILE_TYPE = "fileType";
	//关联对象的uuid
	public static final String COLUMN_FOREIGNUUID = "foreignUUID";
	//文件名
	public static final String COLUMN_FILENAME = "fileName";
	//对应的合同的唯一标识符
	public static final String COLUMN_CONTRACT_UUID = "contractUUID";

	/**
	 * fileType and status are INTEGER and the rest are TEXT. There is no subversion column.
	 */
	public static final String CREATE_RELATIONSHIP_TABLE = CREATE_TABLE_STR + TABLE_NAME + "(" + _ID + INT_TYPE + PRIMARY_KEY_AUTO_INCRE + COMMA_SEP
			+ COLUMN_UUID + TEXT_TYPE + COMMA_SEP
			+ COLUMN_FILE_TYPE + INT_TYPE + COMMA_SEP
			+ COLUMN_FOREIGNUUID + TEXT_TYPE + COMMA_SEP
			+ COLUMN_FILENAME + TEXT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_UUID + TEXT_TYPE + COMMA_SEP
			+ COLUMN_STATUS + INT_TYPE + COMMA_SEP
			+ COLUMN_BELONG_UID + TEXT_TYPE + COMMA_SEP
			+ COLUMN_COMPANY_AUTH_CODE + TEXT_TYPE + COMMA_SEP + COLUMN_CREATEDTIME + TEXT_TYPE + COMMA_SEP + COLUMN_LAST_MODIFY_UID + TEXT_TYPE + COMMA_SEP + COLUMN_LASTMODIFYTIME + TEXT_TYPE + ")";

}
