/*
 * Stores projects in a greenDAO table and converts between ProjectTable rows and Project entities.
 * Most reads go through the base class's getMyQueryBuilder, while queryNoUpdate, updateInfos and
 * delete query the DAO directly. Local insert, update and delete set subversion to 0,
 * queryNoUpdate collects those rows for the current auth code, and updateInfoSubversion stamps
 * them after a sync. updateInfos applies server rows for the current account without overwriting
 * rows still at subversion 0.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ProjectTable;
import com.sylatia.revenue.databaseEntity.ProjectTableDao;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class ProjectDbHelper extends BaseDbHelper<ProjectTable> {


	/**
	 * Set once in the constructor through the setter from the app's DAO session; getTableDao
	 * returns it.
	 */
	ProjectTableDao projectTableDao;
	ProjectDbHelper projectDbHelper;

	public ProjectDbHelper(Context context) {
		super(context);
		setProjectTableDao(AppContext.getInstance().getDaoSession().getProjectTableDao());
	}

	@Override
	protected AbstractDao getTableDao() {
		return projectTableDao;
	}

	/**
	 * Gives the base class the IsValid column.
	 */
	@Override
	protected Property getValidProperty() {
		return ProjectTableDao.Properties.IsValid;
	}

	@Override
	public long querySubversion() {

		// Highest subversion among the rows the base builder yields, or 0 when there are none.
		List<ProjectTable> list = getMyQueryBuilder()
				.orderDesc(ProjectTableDao.Properties.Subversion).limit(1).list();
		if (list.size() > 0) {
			return list.get(0).getSubversion();
		}
		return 0;
	}

	@Override
	public List<ProjectTable> queryNoUpdate() {
		// Rows edited locally and not yet synced, limited to the current auth code.
		List<ProjectTable> projects = getTableDao().queryBuilder()
				.where(ProjectTableDao.Properties.Subversion.eq(0))
				.where(ProjectTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()))
				.list();
		return projects;
	}

	public void setProjectTableDao(ProjectTableDao projectTableDao) {
		this.projectTableDao = projectTableDao;
	}


	@Override
	public void updateInfos(List<ProjectTable> list) {
		for (ProjectTable project : list) {
			// 只处理属于当前账号的数据
			if(list.isEmpty() || (!StringUtils.isEmpty(AppContext.getInstance().getAuthCode()) && AppContext.getInstance().getAuthCode().equals(project.getAuthCode()))){
				List localList = getTableDao().queryBuilder()
						.where(ProjectTableDao.Properties.Uuid.eq(project.getUuid()))
						.limit(1).build().list();
				if (!localList.isEmpty()) {
					if(((ProjectTable) localList.get(0)).getSubversion() != 0){
						getTableDao().update(project);
					}
				} else {
					getTableDao().insert(project);
				}
			}

		}
	}

	@Override
	public void updateInfoSubversion(int subversion) {
		// Uses getMyQueryBuilder and adds no auth code filter of its own, unlike queryNoUpdate.
		List<ProjectTable> localList = getMyQueryBuilder()
				.where(ProjectTableDao.Properties.Subversion.eq(0))
				.list();
		for (ProjectTable project : localList) {
			project.setSubversion(subversion);
			getTableDao().update(project);
		}
	}

	public boolean saveTableList(List<ProjectTable> tableList, boolean isDeleteAll) {
		// With isDeleteAll the table is emptied first, outside the try, so every row in tableList
		// is then inserted.
		if (isDeleteAll) {
			projectTableDao.deleteAll();
		}
		try {
			// A uuid found by queryByUuid is updated, otherwise the row is inserted. Any exception
			// stops the loop and returns false, with earlier rows already written.
			for (ProjectTable t : tableList) {
				ProjectTable tt = queryByUuid(t.getUuid());
				if (tt != null) {
					projectTableDao.update(t);
				} else {
					projectTableDao.insert(t);
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public ProjectTable queryByUuid(String uuid) {
		if (StringUtils.isEmpty(uuid)) {
			return null;
		}
		List<ProjectTable> projects = getMyQueryBuilder()
				.where(ProjectTableDao.Properties.Uuid.eq(uuid))
				.limit(1).build().list();
		if(!projects.isEmpty()) {
			return projects.get(0);
		}
		return null;
	}


	public boolean insertBatch(List<Project> projects, boolean isDeleteAll) {
		// Inserts every project with the subversion it already carries and returns true whenever
		// no exception is thrown.
		for (Project project : projects) {
			getTableDao().insert(buildTable(project));
		}
		return true;
	}

	public List<Project> queryAll() {
		List<Project> projects = new ArrayList<>();
		List<ProjectTable> projectTables = getMyQueryBuilder().list();
		for (ProjectTable projectTable : projectTables) {
			projects.add(buildEntity(projectTable));
		}
		return projects;
	}

	public void reset() {
		getTableDao().deleteAll();
	}

	public void delete(String uuid) {
		// Soft delete of every row with this uuid: records the logged-in user, marks the row
		// invalid, stamps the time and resets subversion to 0 for upload.
		List<ProjectTable> list = getTableDao().queryBuilder().where(ProjectTableDao.Properties.Uuid.eq(uuid)).list();
		for (ProjectTable table:list) {
			table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
			table.setIsValid(0L);
			table.setLastModifyTime(CalendarUtils.getTime());
			table.setSubversion(0);
			getTableDao().update(table);
		}
	}

	public void update(Project entity) {
		ProjectTable table = buildTable(entity);
		// Subversion 0 queues the edit for queryNoUpdate, whatever value the entity carried.
		table.setSubversion(0);
		getTableDao().update(table);
	}

	public void insert(Project entity) {
		ProjectTable table = buildTable(entity);
		table.setSubversion(0);
		getTableDao().insert(table);
	}

	/**
	 * start and end are row positions, giving offset start and limit end - start. For example,
	 * start 20 and end 40 reads rows 21 to 40 in newest-id-first order. A non-null conditions
	 * always filters on its status, and adds a substring LIKE on the name only when the name is
	 * non-empty.
	 */
	public List<Project> query(int start, int end, Project conditions) {
		QueryBuilder<ProjectTable> qb = getMyQueryBuilder();
		if (conditions != null && StringUtils.isNotEmpty(conditions.getName())) {
			qb.where(ProjectTableDao.Properties.Name.like("%" + conditions.getName() + "%"));
		}

		if (conditions != null) {
			qb.where(ProjectTableDao.Properties.Status.eq(conditions.getStatus()));
		}

		qb.orderDesc(ProjectTableDao.Properties.Id);
		qb.offset(start).limit(end - start);
		return buildEntities(qb.build().list());
	}

	public Project findSingle(String uuid) {
		QueryBuilder<ProjectTable> builder = 	getMyQueryBuilder();
		builder.where(ProjectTableDao.Properties.Uuid.eq(uuid));
		List<ProjectTable> list = builder.limit(1).list();
		if (list.size() > 0) {
			return buildEntity(list.get(0));
		}
		return null;
	}

	public ProjectTable buildTable(Project entity) {
		ProjectTable table = new ProjectTable();
		// A missing guid gets a fresh random UUID, so the row is stored under a new key.
		String uuid = StringUtils.isEmpty(entity.getGuid()) ? UUID.randomUUID().toString() : entity.getGuid();
		table.setId(StringUtils.toLong(entity.getId()));
		table.setUuid(uuid);
		table.setName(StringUtils.toString(entity.getName()));
		table.setCreateTime(StringUtils.toString(entity.getCreatedTime()));
		table.setAuthCode(StringUtils.toString(entity.getAuthCode()));
		table.setLastModifyTime(StringUtils.toString(entity.getModifyTime()));
		// When the created time is empty, the modify time is replaced with the current time.
		if (StringUtils.isEmpty(entity.getCreatedTime())) {
			table.setLastModifyTime(CalendarUtils.getTime());
		}
		table.setDescription(entity.getDescription());
		table.setSerialNumber(entity.getSerialNumber());
		table.setCompanyID(entity.getCompanyID());
		table.setIsValid(StringUtils.toInt(entity.getIsValid()));
		table.setSubversion(StringUtils.toInt(entity.getSubversion()));
		table.setStatus(StringUtils.toInt(entity.getStatus()));
		table.setSalesID(StringUtils.toLong(entity.getUserId()));
		table.setOpUserID(StringUtils.toLong(entity.getOpUserID()));
		return table;
	}

	@Override
	public Project buildEntity(ProjectTable table) {
		Project entity = new Project();
		// A null row yields an empty Project rather than null.
		if(table == null){
			return entity;
		}
		String uuid = table.getUuid();
		// An empty uuid is replaced with a random one, which is different on each call.
		entity.setGuid(StringUtils.isEmpty(uuid) ? UUID.randomUUID().toString() : uuid);
		entity.setId(StringUtils.toInt(table.getId()));
		entity.setName(table.getName());
		entity.setSerialNumber(table.getSerialNumber());
		entity.setDescription(table.getDescription());
		entity.setCompanyID(table.getCompanyID());
		entity.setUserId(StringUtils.toString(table.getSalesID()));
		entity.setOpUserID(StringUtils.toString(table.getOpUserID()));
		entity.setAuthCode(table.getAuthCode());
		entity.setCreatedTime(table.getCreateTime());
		entity.setSubversion(StringUtils.toInt(table.getSubversion()));
		entity.setStatus(StringUtils.toInt(table.getStatus()));
		entity.setIsValid(StringUtils.toInt(table.getIsValid()));
		return entity;
	}
}
