/*
 * Keeps a local greenDAO table of project relation rows in step with a server by treating a
 * subversion of 0 as "changed locally, not yet uploaded". Local edits such as decoupling, deleting
 * or calling update reset subversion to 0. The queryNoUpdate and queryToUpload methods gather
 * those rows, and updateInfoSubversion stamps them with the server's number after an upload.
 * updateInfos merges downloaded rows by uuid, and the build methods map between table rows and
 * Project entities.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ProjectRelationTable;
import com.sylatia.revenue.databaseEntity.ProjectRelationTableDao;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class ProjectRelationDbHelper extends BaseDbHelper<ProjectRelationTable> {

    ProjectRelationDbHelper dbHelper;

    /**
     * Set in the constructor and returned by getTableDao, so every query and write in this helper
     * goes through this one DAO.
     */
    ProjectRelationTableDao tableDao;

    @Override
    protected AbstractDao getTableDao() {
        return tableDao;
    }

    public void setTableDao(ProjectRelationTableDao tableDao) {
        this.tableDao = tableDao;
    }

    public ProjectRelationDbHelper(final Context context) {
        super(context);
        setTableDao(AppContext.getInstance().getDaoSession().getProjectRelationTableDao());
    }

    /**
     * 按uuid把传入的数据插入或更新到本地表，只处理当前authCode的数据
     */
    @Override
    public void updateInfos(List<ProjectRelationTable> list) {
        // Rows whose authCode differs from the current one are skipped, and so is every row when
        // no auth code is set.
        for (ProjectRelationTable tbProject : list) {
            if (!list.isEmpty() && (StringUtils.isEmpty(AppContext.getInstance().getAuthCode())
                    || !AppContext.getInstance().getAuthCode().equals(tbProject.getAuthCode()))) {
                continue;
            }
            QueryBuilder qb = getTableDao().queryBuilder();
            qb.where(ProjectRelationTableDao.Properties.Uuid.eq(tbProject.getUuid()));
            qb.limit(1);
            List<ProjectRelationTable> tableList = qb.list();
            if (tableList.isEmpty()) {
                // A null id makes greenDAO insert a new row and assign the key, so a server row's
                // id cannot clash with a local key.
                tbProject.setId(null);//置空id，由数据库生成主键
                getTableDao().insert(tbProject);
                Logger.d("ProjectRelationDbHelper", "updateInfos: " + tbProject.getId());
            } else {
                // A local row with subversion 0 holds an edit that has not been uploaded, so the
                // incoming copy is dropped instead of overwriting it.
                if (tableList.get(0).getSubversion() != 0) {
                    //本地同uuid的记录subversion不为0时才覆盖
                    tbProject.setId(tableList.get(0).getId());
                    getTableDao().update(tbProject);
                }
            }
        }
    }

    /**
     * After an upload, stamps the current auth code's pending rows (subversion 0) with the
     * server's subversion so they stop counting as pending.
     */
    @Override
    public void updateInfoSubversion(int subVersion) {
        // Restricting to the current auth code means pending rows of other auth codes stay at 0
        // and are uploaded later.
        for (ProjectRelationTable tbProject : getMyQueryBuilder().where(ProjectRelationTableDao.Properties.Subversion.eq(0))
                .where(ProjectRelationTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list()) {
            tbProject.setSubversion(subVersion);
            getTableDao().update(tbProject);
        }
    }

    @Override
    public long querySubversion() {
        // Sorting by subversion descending with limit 1 yields the highest subversion stored, or 0
        // for an empty table.
        List<ProjectRelationTable> tbProjects = getMyQueryBuilder().orderDesc(ProjectRelationTableDao.Properties.Subversion).limit(1).list();
        if (tbProjects.size() > 0) {
            return tbProjects.get(0).getSubversion();
        }
        return 0;
    }

    @Override
    public List<ProjectRelationTable> queryNoUpdate() {
        // Returns the current auth code's pending rows; queryAllToUploadCount counts pending rows
        // without the auth code filter.
        return getTableDao().queryBuilder().where(ProjectRelationTableDao.Properties.Subversion.eq(0)).where(ProjectRelationTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
    }

    /**
     * Marks at most one project/foreign pair as invalid and pending; the row is kept so the change
     * can be uploaded.
     */
    public void decoupleForeign(String projectUuid, String foreignUuid) {
        QueryBuilder qb = getMyQueryBuilder();
        qb.where(ProjectRelationTableDao.Properties.ProjectUUID.eq(projectUuid));
        qb.where(ProjectRelationTableDao.Properties.ForeignUUID.eq(foreignUuid));
        qb.limit(1);

        if (qb.list().size() > 0) {
            ProjectRelationTable tbProjectRelation = (ProjectRelationTable) qb.list().get(0);
            tbProjectRelation.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            tbProjectRelation.setLastModifyTime(CalendarUtils.getTime());
            tbProjectRelation.setSubversion(0);
            // Goes through this class's update(), which sets subversion to 0 again before writing.
            update(tbProjectRelation);
        }
    }

    /**
     * Unlike decoupleForeign, this invalidates every relation pointing at the foreign uuid, across
     * all projects.
     */
    public void decoupleByForeignUUID(String foreignUuid) {
        QueryBuilder qb = getMyQueryBuilder();
        qb.where(ProjectRelationTableDao.Properties.ForeignUUID.eq(foreignUuid));

        if (qb.list().size() == 0) {
            return;
        }

        for (ProjectRelationTable tbProjectRelation : (List<ProjectRelationTable>) qb.list()) {
            tbProjectRelation.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            tbProjectRelation.setLastModifyTime(CalendarUtils.getTime());
            tbProjectRelation.setSubversion(0);
            update(tbProjectRelation);
        }
    }

    /**
     * Upserts by uuid after an optional wipe, returning false if any insert or update throws. Rows
     * written before the failure stay written.
     */
    public boolean saveTableList(List<ProjectRelationTable> tableList, boolean clear) {
        if (clear) {
            tableDao.deleteAll();
        }
        try {
            for (ProjectRelationTable table : tableList) {
                ProjectRelationTable tbRelation = queryByUuid(table.getUuid());
                if (tbRelation != null) {
                    tableDao.update(table);
                } else {
                    tableDao.insert(table);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 按uuid查询单条记录
     * @param uuid
     * @return 找到的记录，uuid为空或没有记录时返回null
     */
    public ProjectRelationTable queryByUuid(String uuid) {
        // An empty uuid returns null without querying.
        if (StringUtils.isEmpty(uuid)) {
            return null;
        }
        List<ProjectRelationTable> list = getMyQueryBuilder()
                .where(ProjectRelationTableDao.Properties.Uuid.eq(uuid)).limit(1)
                .build().list();
        return !list.isEmpty() ? list.get(0) : null;
    }

    public long insert(ProjectRelationTable tbProjectRelation) {
        return getTableDao().insert(tbProjectRelation);
    }

    //查询某一项目中指定关联类型的所有foreignUUID
    public List<String> queryForeignsByProjectUUID(String projectUuid, int relationType) {
        List<String> foreignUuids = new ArrayList<>();

        QueryBuilder qb = getMyQueryBuilder();
        qb.where(ProjectRelationTableDao.Properties.ProjectUUID.eq(projectUuid));
        qb.where(ProjectRelationTableDao.Properties.RelationType.eq(relationType));

        List<ProjectRelationTable> tableList = qb.list();
        for (ProjectRelationTable table : tableList) {
            foreignUuids.add(table.getForeignUUID());
        }
        return foreignUuids;
    }

    /**
     * Inserts every row without checking uuids, so existing uuids are not merged as in
     * saveTableList.
     */
    public boolean insertTableList(List<ProjectRelationTable> tbProjectRelations, boolean clear) {
        if (clear) {
            getTableDao().deleteAll();
        }
        for (ProjectRelationTable tbProjectRelation : tbProjectRelations) {
            getTableDao().insert(tbProjectRelation);
        }
        return true;
    }

    public int queryAllToUploadCount() {
        return (int) getMyQueryBuilder().where(ProjectRelationTableDao.Properties.Subversion.eq(0)).count();
    }

    /**
     * Each Project goes through buildTable, so a Project without a guid gets a fresh random uuid.
     */
    public boolean insertBatch(List<Project> projects, boolean clear) {
        for (Project project : projects) {
            ProjectRelationTable tbProject = buildTable(project);
            getTableDao().insert(tbProject);
        }
        return true;
    }

    /**
     * 查询出所有还没传到服务器的数据，并转换为Project实体列表
     *
     * @return 返回Project实体列表
     */
    public List<Project> queryToUpload() {
        List<Project> projects = new ArrayList<>();
        QueryBuilder<ProjectRelationTable> qb = getMyQueryBuilder();

        // Like queryNoUpdate, this selects rows whose subversion is 0.
        List<ProjectRelationTable> tbProjects = qb.where(ProjectRelationTableDao.Properties.Subversion.eq(0)).list();
        for (ProjectRelationTable tbProject : tbProjects) {
            projects.add(buildEntity(tbProject));
        }
        return projects;
    }


    public List<Project> queryAll() {
        List<Project> projects = new ArrayList<>();
        QueryBuilder qb = getMyQueryBuilder();
        // Only rows whose isValid equals the valid enum value are returned.
        qb.where(ProjectRelationTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));

        for (ProjectRelationTable tbProject : (List<ProjectRelationTable>) qb.list()) {
            projects.add(buildEntity(tbProject));
        }
        return projects;
    }

    public List<Project> queryAllToUpload() {
        List<Project> projects = new ArrayList<>();
        QueryBuilder<ProjectRelationTable> qb = getMyQueryBuilder();

        // Converts every row returned by getMyQueryBuilder, whatever its subversion or validity.
        List<ProjectRelationTable> tbProjects = qb.list();
        for (ProjectRelationTable tbProject : tbProjects) {
            projects.add(buildEntity(tbProject));
        }
        return projects;
    }

    public void reset() {
        getTableDao().deleteAll();
    }

    /**
     * 删除数据
     *
     * @param uuid uuid数据
     */
    public void delete(String uuid) {
        QueryBuilder qb = getMyQueryBuilder();
        qb.where(ProjectRelationTableDao.Properties.Uuid.eq(uuid));
        List<ProjectRelationTable> tbProjectRelations = qb.list();
        for (ProjectRelationTable tbProjectRelation : tbProjectRelations) {
            tbProjectRelation.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            tbProjectRelation.setIsValid(0L);
            tbProjectRelation.setLastModifyTime(CalendarUtils.getTime());
            tbProjectRelation.setSubversion(0);
            getTableDao().update(tbProjectRelation);
        }
    }

    /**
     * Every update through this method marks the row as pending upload, whatever subversion the
     * caller set.
     */
    public void update(ProjectRelationTable table) {
        table.setSubversion(0);
        getTableDao().update(table);
    }

    /**
     * pageIndex is 1-based: pageIndex 3 with pageSize 20 skips 40 rows and returns the next 20. If
     * either value is 0 or negative, all matching rows are returned.
     */
    public List<Project> query(int pageIndex, int pageSize, Project filter) {
        QueryBuilder qb = getMyQueryBuilder();
        // A null filter or an empty guid leaves the uuid condition off.
        if (filter != null && StringUtils.isNotEmpty(filter.getGuid())) {
            qb.where(ProjectRelationTableDao.Properties.Uuid.eq(filter.getGuid()));
        }
        if (pageIndex > 0 && pageSize > 0) {
            qb.offset((pageIndex - 1) * pageSize).limit(pageSize);
        }
        List<ProjectRelationTable> tables = qb.build().list();
        return buildEntities(tables);
    }

    public Project findSingle(String uuid) {
        QueryBuilder qb = getMyQueryBuilder();
        qb.where(ProjectRelationTableDao.Properties.Uuid.eq(uuid));
        qb.limit(1);

        List<ProjectRelationTable> list = qb.list();
        return list.size() > 0 ? buildEntity(list.get(0)) : null;
    }

    /**
     * Copies the server's subversion and operator onto every row with the entity's uuid.
     * Integer.parseInt throws NumberFormatException if opUserID is not numeric.
     */
    public void updateSubversion(Project entity) {
        QueryBuilder qb = getMyQueryBuilder();
        qb.where(ProjectRelationTableDao.Properties.Uuid.eq(entity.getGuid()));
        qb.orderDesc(ProjectRelationTableDao.Properties.Id);
        List<ProjectRelationTable> list = qb.list();
        for (ProjectRelationTable table : list) {
            table.setSubversion(entity.getSubversion());
            table.setOpUserID(Integer.parseInt(entity.getOpUserID()));
            getTableDao().update(table);
        }

    }

    public ProjectRelationTable buildTable(Project entity) {
        ProjectRelationTable table = new ProjectRelationTable();
        // A missing guid gets a random uuid, so the new row always has a key for uuid lookups.
        table.setUuid(StringUtils.isNotEmpty(entity.getGuid()) ? entity.getGuid() : UUID.randomUUID().toString());
        table.setCreateTime(StringUtils.toString(entity.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toString(entity.getModifyTime()));
        table.setAuthCode(StringUtils.toString(entity.getAuthCode()));
        // With no creation time, the modify time is replaced by the current time, even if the
        // entity supplied one.
        if (StringUtils.isEmpty(entity.getCreatedTime())) {
            table.setLastModifyTime(CalendarUtils.getTime());
        }
        table.setIsValid(StringUtils.toInt(entity.getIsValid()));
        table.setSubversion(StringUtils.toInt(entity.getSubversion()));
        table.setOpUserID(StringUtils.toLong(entity.getOpUserID()));
        return table;
    }

    /**
     * A null table yields an empty Project instead of null. A row without a uuid gets a random
     * guid that is not written back, so repeated calls give different guids.
     */
    @Override
    public Project buildEntity(ProjectRelationTable table) {
        Project project = new Project();
        if (table == null) {
            return project;
        }
        String guid = table.getUuid();
        project.setGuid(StringUtils.isEmpty(guid) ? UUID.randomUUID().toString() : guid);
        project.setAuthCode(table.getAuthCode());
        project.setCreatedTime(table.getCreateTime());
        project.setSubversion(StringUtils.toInt(table.getSubversion()));
        project.setIsValid(StringUtils.toInt(table.getIsValid()));
        // Long.valueOf boxes the stored operator id before it is turned into a string for the
        // entity.
        project.setOpUserID(StringUtils.toString(Long.valueOf(table.getOpUserID())));
        return project;
    }

    /**
     * Gives the base class the column that marks rows valid or invalid.
     */
    @Override
    protected Property getValidProperty() {
        return ProjectRelationTableDao.Properties.IsValid;
    }
}
