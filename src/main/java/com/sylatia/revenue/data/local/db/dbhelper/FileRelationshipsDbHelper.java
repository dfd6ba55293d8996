/*
 * Keeps the links between stored files and the records they belong to (a foreign UUID, an optional
 * contract UUID and a file type) in the fileRelationships table. Most reads and writes go through
 * the greenDAO DAO; backup reads and hard deletes use raw SQL on the inherited databaseManager.
 * Local edits set subversion to 0, queryNoUpdate collects those rows for the current auth code for
 * upload, and updateInfoSubversion stamps them afterwards, while updateInfos and saveTableList
 * merge rows received by uuid. The delete method only flags rows with isValid 0 for deleteInvalid
 * to purge later, whereas deletePay and deleteByFileName remove rows at once. buildTable and
 * buildEntity convert between the DAO row and the FileRelationships entity.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.databaseEntity.FileRelationshipTableDao;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.backup.BackupFileRelationships;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class FileRelationshipsDbHelper extends BaseDbHelper<FileRelationshipTable> {
    /**
     * Taken from the app-wide DAO session rather than created here, so every helper instance
     * shares the same session and its identity cache.
     */
    FileRelationshipTableDao fileRelationshipTableDao;
    /**
     * Used only by the two batch inserts, which add a FileEntity for each file name alongside its
     * relationship row.
     */
    private FileDbHelper fileDbHelper;

    public FileRelationshipsDbHelper(Context context) {
        super(context);
        fileDbHelper = new FileDbHelper(context);
        fileRelationshipTableDao = AppContext.getInstance().getDaoSession().getFileRelationshipTableDao();

    }

    /**
     * Hook for BaseDbHelper's generic table operations, which work on this DAO.
     */
    @Override
    protected AbstractDao getTableDao() {
        return fileRelationshipTableDao;
    }

    /**
     * IsValid is the soft-delete flag: 1 marks a live row and 0 a deleted one, as queryList and
     * deleteInvalid use it.
     */
    @Override
    protected Property getValidProperty() {
        return FileRelationshipTableDao.Properties.IsValid;
    }

    @Override
    public long querySubversion() {
        // Reads the highest subversion in the table. Returns 0 when the table is empty.
        long result = 0L;
        // Ordering descending and taking one row gives the maximum without a separate aggregate
        // query.
        List<FileRelationshipTable> list = fileRelationshipTableDao.queryBuilder().orderDesc(FileRelationshipTableDao.Properties.Subversion).limit(1).list();
        if (!list.isEmpty()) {
            result = list.get(0).getSubversion();
        }
        return result;
    }

    @Override
    public void updateInfos(List<FileRelationshipTable> infos) {
        // Each incoming row is matched to a local row by uuid, with one lookup query per row.
        for (FileRelationshipTable table : infos) {
            List<FileRelationshipTable> list = fileRelationshipTableDao.queryBuilder().where(FileRelationshipTableDao.Properties.Uuid.eq(table.getUuid())).limit(1).build().list();
            if (!list.isEmpty()) {
                // A local subversion of 0 marks an edit that has not been uploaded, so the
                // incoming row is dropped in that case and the pending local change is kept. Only
                // rows already stamped by a sync get overwritten.
                if (list.get(0).getSubversion()!=0L) {
                    fileRelationshipTableDao.update(table);
                }
            } else {
                fileRelationshipTableDao.insert(table);
            }
        }
    }

    /**
     * Renames every row that points at oldName, valid or not, and resets subversion to 0 so each
     * renamed row is picked up by the next queryNoUpdate upload.
     */
    public void syncFileNameFromFileTable(String oldName, String newName) {
        List<FileRelationshipTable> list = fileRelationshipTableDao.queryBuilder().where(FileRelationshipTableDao.Properties.FileName.eq(oldName)).list();
        for (FileRelationshipTable table : list) {
            table.setFileName(newName);
            table.setSubversion(0L);
            fileRelationshipTableDao.update(table);
        }
    }


    @Override
    public void updateInfoSubversion(int subversion) {
        // Stamps the current auth code's pending rows with the server subversion. Call this only
        // after the rows from queryNoUpdate were uploaded, or they will not be sent again.
        List<FileRelationshipTable> list = fileRelationshipTableDao.queryBuilder().where(FileRelationshipTableDao.Properties.Subversion.eq(0), FileRelationshipTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
        for (FileRelationshipTable table : list) {
            table.setSubversion(subversion);
            fileRelationshipTableDao.update(table);
        }
    }

    /**
     * Uses the same filter as updateInfoSubversion (subversion 0 and the current auth code). A row
     * saved between the two calls would be stamped without having been returned here.
     */
    @Override
    public List<FileRelationshipTable> queryNoUpdate() {
        QueryBuilder<FileRelationshipTable> queryBuilder = fileRelationshipTableDao.queryBuilder();
        queryBuilder.where(FileRelationshipTableDao.Properties.Subversion.eq(0), FileRelationshipTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return queryBuilder.list();
    }

    /**
     * Physically removes every row flagged isValid 0, whether or not that flag has been uploaded
     * yet.
     */
    @Override
    public void deleteInvalid() {
        List<FileRelationshipTable> list = fileRelationshipTableDao.queryBuilder().where(FileRelationshipTableDao.Properties.IsValid.eq(0)).list();
        for (FileRelationshipTable table : list) {
            fileRelationshipTableDao.delete(table);
        }
    }



    /**
     * A missing uuid is what marks a new row. New rows get a fresh uuid, creation time and the
     * current auth code, and are inserted. Any other row is updated through the DAO. Both paths
     * set the modify time and both user ids to the logged-in user. Subversion keeps whatever value
     * the caller set.
     */
    public FileRelationshipTable saveTable(FileRelationshipTable table) {
        boolean create = false;
        if (StringUtils.isEmpty(table.getUuid())) {
            //为空新建
            create = true;
            table.setUuid(UUID.randomUUID().toString());//重新生成uuid
            table.setCreateTime(CalendarUtils.getTime());//设置创建时间
            table.setAuthCode(AppContext.getInstance().getAuthCode());
        }
        table.setLastModifyTime(CalendarUtils.getTime());//设置修改时间
        table.setUserID(AppContext.getInstance().getLoginUser().getId());
        table.setOpUserID(AppContext.getInstance().getLoginUser().getId());//操作人
        if (create) {
            long rowid = fileRelationshipTableDao.insert(table);
            Logger.d(String.format("insert %d into FileRelationshipTable with uuid = %s", rowid, table.getUuid()));
        } else {
            fileRelationshipTableDao.update(table);
        }
        return table;
    }

    /**
     * With isFirstLoad set, the whole table is cleared before writing, so the list becomes the
     * full contents. Each row is then updated or inserted by uuid. An exception stops the loop and
     * returns false, and the rows written before it remain.
     */
    public boolean saveTableList(List<FileRelationshipTable> tableList, boolean isFirstLoad) {
        if (isFirstLoad) {
            fileRelationshipTableDao.deleteAll();
        }
        try {
            for (FileRelationshipTable bean : tableList) {
                // A bean with an empty uuid makes queryByUuid return null, so it is inserted.
                if (queryByUuid(bean.getUuid()) != null) {
                    fileRelationshipTableDao.update(bean);
                } else {
                    fileRelationshipTableDao.insert(bean);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null for an empty uuid without querying. Otherwise it returns the first row with
     * that uuid, valid or not.
     */
    public FileRelationshipTable queryByUuid(String uuid) {
        if (StringUtils.isEmpty(uuid)) return null;
        FileRelationshipTable relationshipTable = null;
        List<FileRelationshipTable> list = fileRelationshipTableDao.queryBuilder().where(FileRelationshipTableDao.Properties.Uuid.eq(uuid)).limit(1).build().list();
        if (list != null && !list.isEmpty()) {
            relationshipTable = list.get(0);
        }
        return relationshipTable;
    }

    public FileRelationshipTable queryByForeignUuidAndType(String foreignUUID,int fileType) {
        if (StringUtils.isEmpty(foreignUUID)) return null;
        FileRelationshipTable relationshipTable = null;
        // Starts from the base class's query builder, so any filter it applies is combined with
        // the two conditions below. Successive where calls are joined with AND.
        QueryBuilder<FileRelationshipTable> queryBuilder = getMyQueryBuilder();
        queryBuilder.where(FileRelationshipTableDao.Properties.ForeignUUID.eq(foreignUUID));
        queryBuilder.where(FileRelationshipTableDao.Properties.FileType.eq(fileType));
        List<FileRelationshipTable> list = queryBuilder.list();
        // No ordering is set, so when several rows match, which one comes first depends on the
        // database.
        if (list != null && !list.isEmpty()) {
            relationshipTable = list.get(0);
        }
        return relationshipTable;
    }

    /**
     * Builds one set of column values per relationship with a freshly generated uuid, whatever
     * uuid the bean carries. The entity's auth code goes into companyId, its user id into uid and
     * its operator id into lastmodifyuid, the same names getDataBackUp reads back.
     */
    public boolean insertBatch(List<FileRelationships> files) {
        ContentValues[] contentValues = new ContentValues[files.size()];
        for (int index = 0; index < files.size(); index++) {
            FileRelationships bean = files.get(index);
            ContentValues contentValue = new ContentValues();
            contentValue.put("uuid", UUID.randomUUID().toString());
            contentValue.put("fileType", bean.getFileType());
            contentValue.put("foreignUUID", bean.getForeignUUID());
            contentValue.put("fileName", bean.getFileName());
            contentValue.put("contractUUID", bean.getContractUUID());
            contentValue.put("companyId", bean.getAuthCode());
            contentValue.put("createdTime", bean.getCreatedTime());
            contentValue.put("lastModifyTime", CalendarUtils.getTime());
            contentValue.put("uid", bean.getUserId());
            contentValue.put("lastmodifyuid", bean.getOpUserID());
            contentValues[index] = contentValue;
            FileEntity file = new FileEntity();
            file.setFileUrl(bean.getFileName());
            file.setUserId(bean.getUserId());
            file.setOpUserID(bean.getOpUserID());
            // For each file, every existing row with the same file name is deleted and a
            // FileEntity is inserted before the batch runs. Those changes are already made if the
            // batch insert below fails and false is returned.
            deleteByFileName(bean.getFileName());
            fileDbHelper.insert(file);
        }
        try {
            // The inherited batch insert writes all rows to the fileRelationships table in one
            // call. Its exception is caught here and turned into false.
            insertBatch("fileRelationships", contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same flow as insertBatch for backup entities. Those use getCreateTime and getUserID where
     * FileRelationships uses getCreatedTime and getUserId. Backup rows are restored with new
     * uuids, not the uuids they were backed up under.
     */
    public boolean insertBackupBatch(List<BackupFileRelationships> files) {
        ContentValues[] contentValues = new ContentValues[files.size()];
        for (int index = 0; index < files.size(); index++) {
            BackupFileRelationships bean = files.get(index);
            ContentValues contentValue = new ContentValues();
            contentValue.put("uuid", UUID.randomUUID().toString());
            contentValue.put("fileType", bean.getFileType());
            contentValue.put("foreignUUID", bean.getForeignUUID());
            contentValue.put("fileName", bean.getFileName());
            contentValue.put("contractUUID", bean.getContractUUID());
            contentValue.put("companyId", bean.getAuthCode());
            contentValue.put("createdTime", bean.getCreateTime());
            contentValue.put("lastModifyTime", CalendarUtils.getTime());
            contentValue.put("uid", bean.getUserID());
            contentValue.put("lastmodifyuid", bean.getOpUserID());
            contentValues[index] = contentValue;
            FileEntity file = new FileEntity();
            file.setFileUrl(bean.getFileName());
            file.setUserId(bean.getUserID());
            file.setOpUserID(bean.getOpUserID());
            deleteByFileName(bean.getFileName());
            fileDbHelper.insert(file);
        }
        try {
            insertBatch("fileRelationships", contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    /**
     * Upserts by guid. When no row exists, the caller's guid is kept if present, otherwise one is
     * generated. Creation time and auth code are set only for new rows. Every save resets
     * subversion to 0 so the row is queued for upload.
     */
    public FileRelationships saveEntity(FileRelationships file) {
        boolean create = false;
        FileRelationshipTable fileOld = queryByUuid(file.getGuid());
        if (fileOld == null) {
            //为空新建
            create = true;
            if (StringUtils.isEmpty(file.getGuid())) {
                file.setGuid(UUID.randomUUID().toString());//重新生成uuid
            }
            file.setCreatedTime(CalendarUtils.getTime());//设置创建时间
            file.setAuthCode(AppContext.getInstance().getAuthCode());
        }
        file.setModifyTime(CalendarUtils.getTime());//设置修改时间
        file.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        file.setSubversion(0);
        // The update branch relies on the id carried by the entity, because buildTable copies
        // file.getId() into the row the DAO updates.
        FileRelationshipTable table = buildTable(file);
        if (create) {
            fileRelationshipTableDao.insert(table);
        } else {
            fileRelationshipTableDao.update(table);
        }
        return file;
    }

    /**
     * Unlike saveEntity, this never looks up an existing row. It always assigns a new guid,
     * current timestamps, isValid 1 and subversion 0, so each call adds a new pending row.
     */
    public void insert(FileRelationships file) {
        file.setSubversion(0);
        file.setIsValid(1L);
        file.setAuthCode(AppContext.getInstance().getAuthCode());
        file.setOpUserID(StringUtils.toString(AppContext.getInstance().getLoginUser().getId()));
        file.setGuid(UUID.randomUUID().toString());
        file.setCreatedTime(CalendarUtils.getTime());
        file.setModifyTime(CalendarUtils.getTime());
        FileRelationshipTable table = buildTable(file);
        fileRelationshipTableDao.insert(table);
    }

    /**
     * A pageindex of 0 or less returns all valid rows. Pages are 1-based: with a page size of 20,
     * page 3 skips 40 rows and returns rows 41 to 60.
     */
    public List<FileRelationshipTable> queryList(int pageindex) {
        QueryBuilder<FileRelationshipTable> qb = fileRelationshipTableDao.queryBuilder();
        qb.where(FileRelationshipTableDao.Properties.IsValid.eq(1));
        if (pageindex > 0) {
            qb.offset((pageindex - 1) * Config.PAGE_SIZE).limit(Config.PAGE_SIZE);
        }
        return qb.build().list();
    }

    /**
     * Counts rows with the given foreign UUID on top of whatever filter the base query builder
     * adds.
     */
    public int findcount(String foreignUUID) {
        QueryBuilder<FileRelationshipTable> queryBuilder = getMyQueryBuilder();
        queryBuilder.where(FileRelationshipTableDao.Properties.ForeignUUID.eq(foreignUUID));
        return (int) queryBuilder.buildCount().count();
    }
    public List<FileRelationships> queryUnsyncedList() {
        List<FileRelationships> list = new ArrayList<>();
        QueryBuilder<FileRelationshipTable> qbForFile = fileRelationshipTableDao.queryBuilder();
        qbForFile.where(FileRelationshipTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        // The raw condition keeps only valid rows whose fileName is exactly 17 characters long,
        // based on the length of the stored string.
        qbForFile.where(new WhereCondition.StringCondition("length("+FileRelationshipTableDao.Properties.FileName.columnName + ") = "+ 17+" "));
        List<FileRelationshipTable> listFileTable = qbForFile.build().list();
        for (FileRelationshipTable table : listFileTable) {
            list.add(buildEntity(table));
        }
        return list;
    }

    /**
     * Returns every valid relationship for one foreign UUID as entities, or an empty list when
     * none match.
     */
    public List<FileRelationships> query(String foreignUUID) {
        List<FileRelationships> list = new ArrayList<>();
        QueryBuilder<FileRelationshipTable> qbForFile = fileRelationshipTableDao.queryBuilder();
        qbForFile.where(FileRelationshipTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qbForFile.where(FileRelationshipTableDao.Properties.ForeignUUID.eq(foreignUUID));
        List<FileRelationshipTable> listFileTable = qbForFile.build().list();
        for (FileRelationshipTable table : listFileTable) {
            list.add(buildEntity(table));
        }
        return list;
    }

    /**
     * When several valid rows share the name, the one modified most recently is returned. Returns
     * null when none match.
     */
    public FileRelationships queryByFilename(String fileName) {
        QueryBuilder<FileRelationshipTable> qbForFile = fileRelationshipTableDao.queryBuilder();
        qbForFile.where(FileRelationshipTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qbForFile.where(FileRelationshipTableDao.Properties.FileName.eq(fileName));
        qbForFile.orderDesc(FileRelationshipTableDao.Properties.LastModifyTime);
        List<FileRelationshipTable> listFileTable = qbForFile.limit(1).build().list();
        if (listFileTable.isEmpty()) return null;
        return buildEntity(listFileTable.get(0));
    }

    /**
     * Ignores the isValid flag. Returns the newest row by creation time, and the id breaks ties
     * between rows created at the same time.
     */
    public FileRelationships queryByForeignUUID(String foreignUUID) {
        if (StringUtils.isEmpty(foreignUUID)) return null;
        QueryBuilder<FileRelationshipTable> queryBuilder = fileRelationshipTableDao.queryBuilder();
        queryBuilder.where(FileRelationshipTableDao.Properties.ForeignUUID.eq(foreignUUID)).orderDesc(FileRelationshipTableDao.Properties.CreateTime, FileRelationshipTableDao.Properties.Id);
        List<FileRelationshipTable> list = queryBuilder.limit(1).build().list();
        if (list != null && !list.isEmpty()) {
            FileRelationshipTable table = list.get(0);
            return buildEntity(table);
        }
        return null;
    }

    // 获取备份的对象 根据合同uuid 和 付款的uuid
    public List<BackupFileRelationships> queryToBackUp(String uuid) {
        List<BackupFileRelationships> list = new ArrayList<>();
        // Matches a row when either column equals the given uuid, so one call collects files
        // linked directly to a record and files linked through the contract. Soft-deleted rows are
        // included because isValid is not checked.
        String sql = "select * from fileRelationships where foreignUUID=? or contractUUID=?";
        Cursor cursor = null;
        String args[] = new String[]{uuid, uuid};
        try {
            cursor = databaseManager.openDatabase().rawQuery(sql, args);
            // Errors are only printed, so a failure partway through returns the rows read so far.
            // The cursor is closed in finally on every path.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(getDataBackUp(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    // 根据合同uuid获取备份的对象
    public List<BackupFileRelationships> queryBackupFileRelationshipsToBackUp(String uuid) {
        List<BackupFileRelationships> list = new ArrayList<>();
        // Only the contract column is matched here, and rows of any validity are returned.
        String sql = "select * from fileRelationships where contractUUID=?";
        Cursor cursor = null;
        String args[] = new String[]{uuid};
        try {
            cursor = databaseManager.openDatabase().rawQuery(sql, args);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(getDataBackUp(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    //fileType 为 13 且没有关联合同的文件
    public List<BackupFileRelationships> queryAllToBackUpNoContracts() {
        List<BackupFileRelationships> list = new ArrayList<>();
        // Selects rows with fileType 13 whose contractUUID is either NULL or empty, since both
        // forms can occur in the column.
        String sql = "select * from fileRelationships where fileType=13 and (contractUUID is null or contractUUID='')";
        Cursor cursor = null;
        try {
            cursor = databaseManager.openDatabase().rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(getDataBackUp(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Soft delete: rows are flagged isValid 0 and subversion 0, so the deletion is uploaded via
     * queryNoUpdate before deleteInvalid purges them. The modify time and operator are updated
     * too.
     */
    public void delete(String foreignUUID) {
        QueryBuilder<FileRelationshipTable> qbForFile = fileRelationshipTableDao.queryBuilder();
        qbForFile.where(FileRelationshipTableDao.Properties.ForeignUUID.eq(foreignUUID));
        List<FileRelationshipTable> list = qbForFile.build().list();
        for (FileRelationshipTable table : list) {
            table.setSubversion(0);
            table.setIsValid(0L);
            table.setLastModifyTime(CalendarUtils.getTime());//设置修改时间
            table.setOpUserID(AppContext.getInstance().getLoginUser().getId());
            fileRelationshipTableDao.update(table);
        }
    }

    /**
     * Hard delete, limited to fileType 13 rows, with no upload step. An empty foreign UUID returns
     * early so the statement never runs with an empty value.
     */
    public void deletePay(String foreignUUID) {
        if (StringUtils.isEmpty(foreignUUID)) {
            return;
        }
        String sql = "delete from fileRelationships where foreignUUID=? and fileType=13";
        try {
            databaseManager.openDatabase().execSQL(sql, new String[]{foreignUUID});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据文件名删除 特例。文件名可能相同 注意使用
    public void deleteByFileName(String fileName) {

        // Deletes every row with this name at once, across all foreign and contract UUIDs, with no
        // sync flag left behind.
        String sql = "delete from fileRelationships where fileName =?";
        try {
            databaseManager.openDatabase().execSQL(sql, new String[]{fileName});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 从游标读取备份对象
     */
    private BackupFileRelationships getDataBackUp(Cursor cursor) {
        // Reads columns by name, so these names must match the keys written by insertBatch.
        // companyId holds the auth code, uid the user id and lastmodifyuid the operator id.
        BackupFileRelationships backupDataFile = new BackupFileRelationships();
        backupDataFile.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        backupDataFile.setFileType(cursor.getInt(cursor.getColumnIndex("fileType")));
        // Only the two UUID columns, which may be NULL for unlinked files, go through
        // StringUtils.toString. The other columns are passed on exactly as the cursor returns
        // them.
        backupDataFile.setForeignUUID(StringUtils.toString(cursor.getString(cursor.getColumnIndex("foreignUUID"))));
        backupDataFile.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
        backupDataFile.setContractUUID(StringUtils.toString(cursor.getString(cursor.getColumnIndex("contractUUID"))));
        backupDataFile.setCreateTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        backupDataFile.setLastModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        backupDataFile.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));
        backupDataFile.setUserID(cursor.getString(cursor.getColumnIndex("uid")));
        backupDataFile.setOpUserID(cursor.getString(cursor.getColumnIndex("lastmodifyuid")));
        return backupDataFile;
    }

    public String queryLastModifyTime() {
        // Takes the latest modify time among rows without a contract. MAX compares the stored
        // strings, so it equals the latest time only if the time format sorts in date order.
        String sql = "select max(lastModifyTime) from fileRelationships where contractUUID is null or contractUUID=''";
        Cursor cursor = null;
        try {
            cursor = databaseManager.openDatabase().rawQuery(sql, null);
            // The aggregate always yields one row. On an empty match that row is NULL and null is
            // returned, while "" is returned only when the query throws.
            if (cursor.getCount() > 0) {
                while (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                    return cursor.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * Copies every field into a new row, converting through StringUtils: the id and user ids to
     * long, and the type, subversion and validity to int. The id is kept so the DAO can update the
     * matching row.
     */
    public FileRelationshipTable buildTable(FileRelationships file) {
        FileRelationshipTable table = new FileRelationshipTable();
        table.setId(StringUtils.toLong(file.getId()));
        table.setUuid(StringUtils.toString(file.getGuid()));
        table.setAuthCode(StringUtils.toString(file.getAuthCode()));
        table.setUserUUID(StringUtils.toString(file.getUserUUID()));
        table.setFileType(StringUtils.toInt(file.getFileType()));
        table.setForeignUUID(StringUtils.toString(file.getForeignUUID()));
        table.setFileName(StringUtils.toString(file.getFileName()));
        table.setCreateTime(StringUtils.toString(file.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toString(file.getModifyTime()));
        table.setContractUUID(StringUtils.toString(file.getContractUUID()));
        table.setUserID(StringUtils.toLong(file.getUserId()));
        table.setOpUserID(StringUtils.toLong(file.getOpUserID()));
        table.setSubversion(StringUtils.toInt(file.getSubversion()));
        table.setIsValid(StringUtils.toInt(file.getIsValid()));

        return table;
    }

    /**
     * Reverse of buildTable. The long id narrows to int and the user ids become strings, so
     * round-tripping a row keeps its values as long as the id fits in an int.
     */
    @Override
    public FileRelationships buildEntity(FileRelationshipTable table) {
        FileRelationships file = new FileRelationships();
        file.setId(StringUtils.toInt(table.getId()));
        file.setGuid(StringUtils.toString(table.getUuid()));
        file.setAuthCode(StringUtils.toString(table.getAuthCode()));
        file.setUserUUID(StringUtils.toString(table.getUserUUID()));
        file.setFileType(StringUtils.toInt(table.getFileType()));
        file.setForeignUUID(StringUtils.toString(table.getForeignUUID()));
        file.setFileName(StringUtils.toString(table.getFileName()));
        file.setCreatedTime(StringUtils.toString(table.getCreateTime()));
        file.setModifyTime(StringUtils.toString(table.getLastModifyTime()));
        file.setContractUUID(StringUtils.toString(table.getContractUUID()));
        file.setUserId(StringUtils.toString(table.getUserID()));
        file.setOpUserID(StringUtils.toString(table.getOpUserID()));

        file.setSubversion(StringUtils.toInt(table.getSubversion()));
        file.setIsValid(StringUtils.toInt(table.getIsValid()));
        return file;
    }
}
