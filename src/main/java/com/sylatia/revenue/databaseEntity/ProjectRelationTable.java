/*
 * Holds one project relation row as a mutable bean with twelve columns, plus three public int
 * constants whose names start with RELATION_TYPE. Accessors read and write fields directly with no
 * checks. The constructors come after the accessors but behave like those of the sibling entity
 * classes, one positional and one leaving defaults.
 */
package com.sylatia.revenue.databaseEntity;

/**
 * 项目关联表
 */
public class ProjectRelationTable {
	  // 合同类型
	  public static final int RELATION_TYPE_CONTRACT =  1 ;
	  // 支出类型
	  public static final int RELATION_TYPE_EXPEND =  13 ;
	  // 框架合同类型
	  public static final int RELATION_TYPE_PACT =  11 ;

	  private Long id ;//'id',
	  private String uuid ;
	  private String projectUUID ;//'项目UUID',
	  private long userID ;//'所属用户',
	  /**
	   * setRelationType accepts any int, so nothing ties this field to the three RELATION_TYPE
	   * constants above. A value such as 2 is stored as readily as 1, 11 or 13.
	   */
	  private int relationType ;//'关联类型',
	  private String createTime ;//'添加时间',
	  private String foreignUUID ;//'外部UUID',
	  private String lastModifyTime ;//'修改时间',
	  private String authCode ;//'外部代号',
	  /**
	   * An int, like PayablesTable, while PactTable and PaysTable hold subversion as long.
	   */
	  private int subversion ;//'版本控制',
	  private long opUserID ;//'操作员ID',
	  private long isValid ;//'是否有效'
	  public Long getId() {
			return id;
		}
		public void setId(Long id) {
			this.id = id;
		}
		public String getUuid() {
			return uuid;
		}
		public void setUuid(String uuid) {
			this.uuid = uuid;
		}
		public String getProjectUUID() {
			return projectUUID;
		}
		public void setProjectUUID(String projectUUID) {
			this.projectUUID = projectUUID;
		}
		public long getUserID() {
			return userID;
		}
		public void setUserID(long userID) {
			this.userID = userID;
		}
		public int getRelationType() {
			return relationType;
		}
		public void setRelationType(int relationType) {
			this.relationType = relationType;
		}
		public String getCreateTime() {
			return createTime;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public String getForeignUUID() {
			return foreignUUID;
		}
		public void setForeignUUID(String foreignUUID) {
			this.foreignUUID = foreignUUID;
		}
		public String getLastModifyTime() {
			return lastModifyTime;
		}
		public void setLastModifyTime(String lastModifyTime) {
			this.lastModifyTime = lastModifyTime;
		}
		public String getAuthCode() {
			return authCode;
		}
		public void setAuthCode(String authCode) {
			this.authCode = authCode;
		}
		public int getSubversion() {
			return subversion;
		}
		public void setSubversion(int subversion) {
			this.subversion = subversion;
		}
		public long getOpUserID() {
			return opUserID;
		}
		public void setOpUserID(long opUserID) {
			this.opUserID = opUserID;
		}
		public long getIsValid() {
			return isValid;
		}
		public void setIsValid(long isValid) {
			this.isValid = isValid;
		}
		/**
		 * Arguments are positional: opUserID and isValid are adjacent longs, and uuid and
		 * projectUUID are adjacent Strings. Swapping either pair compiles without warning and
		 * stores values in the wrong fields.
		 */
		public ProjectRelationTable(Long id, String uuid, String projectUUID,
				long userID, int relationType, String createTime,
				String foreignUUID, String lastModifyTime, String authCode,
				int subversion, long opUserID, long isValid) {
			super();
			this.id = id;
			this.uuid = uuid;
			this.projectUUID = projectUUID;
			this.userID = userID;
			this.relationType = relationType;
			this.createTime = createTime;
			this.foreignUUID = foreignUUID;
			this.lastModifyTime = lastModifyTime;
			this.authCode = authCode;
			this.subversion = subversion;
			this.opUserID = opUserID;
			this.isValid = isValid;
		}
		
		/**
		 * Leaves id and every String field null and every numeric field 0, including relationType,
		 * which then matches none of the constants.
		 */
		public ProjectRelationTable() {
			super();
		}
	  
}
