/*
 * Stores and looks up local file records, using the greenDAO `FileTableDao` for most work and raw
 * SQL on the `files` table through the inherited `databaseManager`. A record counts as not yet
 * uploaded while its `fileUrl` is null or empty. Several lookups key on file name.
 * `update(FileTable)` rewrites that name from the URL and passes renames on to
 * `FileRelationshipsDbHelper`. `FileEntity` objects are converted to and from `FileTable` rows by
 * `buildTable` and `buildEntity`. Raw-SQL methods print and swallow any exception instead of
 * throwing.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;
import android.database.Cursor;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.databaseEntity.FileTableDao;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.utils.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class FileDbHelper extends BaseDbHelper {

    /**
     * One DAO from the application's `DaoSession`, set in the constructor. Every greenDAO query
     * and write below goes through it, and it is also handed to the base class.
     */
    FileTableDao fileTableDao;

    public FileDbHelper(Context context) {
        super(context);
        fileTableDao = AppContext.getInstance().getDaoSession().getFileTableDao();
    }

    @Override
    protected AbstractDao getTableDao() {
        return fileTableDao;
    }

    /**
     * 查询未上传七牛的文件信息
     */
    public List<FileTable> queryNeedUpQiNiu() {
        QueryBuilder<FileTable> qb = fileTableDao.queryBuilder();
        // Two conditions are needed because a record without an uploaded URL may hold either SQL
        // NULL or an empty string.
        qb.whereOr(FileTableDao.Properties.FileUrl.isNull(), FileTableDao.Properties.FileUrl.eq(""));
        return qb.build().list();

    }

    /**
     * 清理 >1天+ 未完成同步 的数据
     */
    public int cleanup() {
        // The cutoff is the calendar date one day before now, formatted as `yyyy-MM-dd` text. It
        // is compared to `ModifyTime` as a string.
        QueryBuilder<FileTable> qb = fileTableDao.queryBuilder();
        Calendar dateForm = Calendar.getInstance();
        dateForm.add(Calendar.DAY_OF_YEAR, -1);
        String timeBefore = new SimpleDateFormat("yyyy-MM-dd").format(dateForm.getTime());
        // greenDAO joins this `where` and the following `whereOr` with AND. Only rows that are
        // both older than the cutoff and still lack a URL are deleted.
        qb.where(FileTableDao.Properties.ModifyTime.lt(timeBefore));
        qb.whereOr(FileTableDao.Properties.FileUrl.isNull(), FileTableDao.Properties.FileUrl.eq(""));
        List<FileTable> list = qb.build().list();
        for (FileTable model : list) {
            fileTableDao.delete(model);
        }
        // The returned count is the number of rows deleted, or 0 when none matched.
        return list.size();
    }

    /**
     * 查询本地的filepath一致的数据
     *
     * @param uri
     */
    public FileTable queryByLocalFilename(String uri) {
        QueryBuilder<FileTable> qb = fileTableDao.queryBuilder();
        // A leading `%` alone turns LIKE into an ends-with match. For example, `a.jpg` matches a
        // path `/x/a.jpg` or a name `a.jpg`. Any `%` or `_` inside `uri` also acts as a wildcard.
        uri = "%" + uri;
        qb.whereOr(FileTableDao.Properties.FilePath.like(uri), FileTableDao.Properties.FileName.like(uri));
        List<FileTable> list = qb.build().list();
        // When several rows match, only the first one returned is used. Null means no match.
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public void update(FileTable table) {
        // The old name must be read before `setFileName` overwrites it, because it is needed to
        // find the related records to rename.
        String fileNameBefore = table.getFileName();
        // The stored name is always re-derived from the URL, so any file name the caller set on
        // `table` is replaced.
        String fileNameNew = StringUtils.getFileNameFromFilePath(table.getFileUrl());
        //更新fileTable表
        table.setModifyTime(CalendarUtils.getTime());
        table.setFileName(fileNameNew);
        fileTableDao.update(table);

        //按需更新fileRelationship表
        if (!fileNameBefore.equals(fileNameNew)) {
            new FileRelationshipsDbHelper(AppContext.getInstance()).syncFileNameFromFileTable(fileNameBefore, fileNameNew);
        }
    }

    public FileTable query(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return null;
        }
        QueryBuilder<FileTable> qb = fileTableDao.queryBuilder();
        qb.where(FileTableDao.Properties.FileName.eq(fileName));
        // `limit(1)` fetches at most one row. With duplicate names, which row comes back is up to
        // the database.
        List<FileTable> list = qb.limit(1).build().list();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public void insert(FileTable table) {
        table.setModifyTime(CalendarUtils.getTime());
        fileTableDao.insert(table);
    }


    /**
     * Matches on file name. When a row exists, the caller's object takes that row's id and is
     * written over it; otherwise the caller's object is inserted.
     */
    public FileTable saveTable(FileTable table) {
        QueryBuilder<FileTable> qb = fileTableDao.queryBuilder();
        // The match is by name only. `getFileName()` is read before `update` replaces it with a
        // name derived from the URL.
        qb.where(FileTableDao.Properties.FileName.eq(table.getFileName()));
        List<FileTable> list = qb.build().list();
        boolean isInsert = false;
        if (list.isEmpty()) {
            isInsert = true;
        } else {
            FileTable existingTable = list.get(0);
            // Copying the existing key makes `update` overwrite that row instead of creating a
            // second one.
            table.setId(existingTable.getId());
            update(table);
        }
        if (isInsert) {
            insert(table);
        }
        // The same object is returned. After an update its name and modify time have been changed;
        // after an insert its modify time has.
        return table;
    }


    public FileEntity saveEntity(FileEntity info) {
        boolean isInsert = false;
        FileTable table = query(info.getFileName());
        if (table == null) {
            isInsert = true;
        } else {
            // An id already set by the caller is kept. Only a zero id is filled from the row found
            // by name.
            if (info.getId() == 0) {
                info.setId(table.getId().intValue());
            }
        }

        // The modify time is refreshed on every save, so `buildTable` never needs to fill it in
        // here.
        info.setModifyTime(CalendarUtils.getTime());
        table = buildTable(info);
        if (isInsert) {
            fileTableDao.insert(table);
        } else {
            fileTableDao.update(table);
        }
        return info;
    }


    public void insert(FileEntity data) {

        // All rows with this name are removed first, so after this call exactly one row carries
        // the name. An empty name skips the delete and just inserts.
        if (StringUtils.isNotEmpty(data.getFileName())) {
            delete(data.getFileName());
        }
        fileTableDao.insert(buildTable(data));
    }

    public List<FileEntity> queryAll(String filePath) {
        List<FileEntity> ret = new ArrayList<>();

        // `where 1=1` lets the optional `filePath` filter be appended with `and` without checking
        // whether a clause already exists.
        StringBuffer sb = new StringBuffer("select * from files where 1=1");
        String[] args = null;
        if (StringUtils.isNotEmpty(filePath)) {
            sb.append(" and filePath like ?");
            // The path is bound as a parameter and wrapped in `%` on both sides, giving a
            // contains-match. An empty `filePath` returns every row.
            args = new String[]{"%" + filePath + "%"};
        }
        Cursor cursor = null;
        try {
            cursor = databaseManager.openDatabase().rawQuery(sb.toString(), args);
            // On an exception, the rows read so far are still returned, and the cursor is always
            // closed.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    FileEntity info = getData(cursor);
                    ret.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    public List<FileEntity> queryFiles() {
        List<FileEntity> ret = new ArrayList<>();

        StringBuffer sb = new StringBuffer("select * from files where");
        // Selects rows that have a local path but no URL, meaning the local file exists and no
        // remote copy is recorded.
        sb.append(" (fileUrl is null or fileUrl='') and (filePath is not null and filePath<>'')");
        Cursor cursor = null;
        try {
            cursor = databaseManager.openDatabase().rawQuery(sb.toString(), null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    FileEntity info = getData(cursor);
                    if (StringUtils.isNotEmpty(info.getFileUrl())) {
                        continue;
                    }
                    ret.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    public FileEntity queryByFileName(String fileName) {
        // A miss or empty input returns a new, empty `FileEntity` rather than null. Callers must
        // check its fields, not test for null.
        FileEntity ret = new FileEntity();
        if (StringUtils.isEmpty(fileName)) {
            return ret;
        }
        QueryBuilder<FileTable> qb = fileTableDao.queryBuilder();
        qb.where(FileTableDao.Properties.FileName.eq(fileName));
        // Conversion through `buildEntity` carries name, path, URL and modify time, but not the
        // row id.
        List<FileTable> list = qb.limit(1).build().list();
        if (!list.isEmpty()) {
            return buildEntity(list.get(0));
        }
        return ret;
    }

    public FileEntity queryByFilePath(String path) {
        FileEntity ret = new FileEntity();
        if (StringUtils.isEmpty(path)) {
            return ret;
        }
        QueryBuilder<FileTable> qb = fileTableDao.queryBuilder();
        qb.where(FileTableDao.Properties.FilePath.eq(path));
        List<FileTable> list = qb.limit(1).build().list();
        if (!list.isEmpty()) {
            return buildEntity(list.get(0));
        }
        return ret;
    }


    public int findCount(String fileName) {
        QueryBuilder<FileTable> qb = fileTableDao.queryBuilder();
        qb.where(FileTableDao.Properties.FileName.eq(fileName));
        // greenDAO's `count()` returns a long, which `StringUtils.toInt` converts to the int
        // result.
        return StringUtils.toInt(qb.count());
    }


    public void delete(String fileName) {
        QueryBuilder<FileTable> qb = fileTableDao.queryBuilder();
        // Every row with this name is deleted, not just the first.
        qb.where(FileTableDao.Properties.FileName.eq(fileName));
        List<FileTable> list = qb.build().list();
        for (FileTable fileTable : list) {
            fileTableDao.delete(fileTable);
        }
    }

    public void deleteByFilePath(String filePath) {
        try {
            databaseManager.openDatabase().execSQL("delete from files where filePath=?", new String[]{filePath});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update(String filePath, String fileUrl) {
        try {
            // The row is matched by local path. The logged-in user's id is written as
            // `lastmodifyuid` in text form.
            databaseManager.openDatabase().execSQL("update files set fileUrl=?,lastmodifyuid=? where filePath=?", new String[]{fileUrl, AppContext.getInstance().getLoginUser().getId() + "", filePath});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateFilePath(String filePath, String fileUrl) {
        try {
            // This is the reverse of `update(String, String)`: the row is found by `fileUrl` and
            // its `filePath` is replaced.
            databaseManager.openDatabase().execSQL("update files set filePath=?,lastmodifyuid=? where fileUrl=?", new String[]{filePath, AppContext.getInstance().getLoginUser().getId() + "", fileUrl});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private FileEntity getData(Cursor cursor) {
        FileEntity info = new FileEntity();
        // Columns are looked up by name, so these names must match the `files` table. The file
        // name and row id are not read.
        info.setGuid(cursor.getString(cursor.getColumnIndex("uuid")));
        info.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
        info.setFileUrl(cursor.getString(cursor.getColumnIndex("fileUrl")));
        info.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        info.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        info.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));
        info.setUserId(cursor.getString(cursor.getColumnIndex("uid")));
        return info;
    }

    @Override
    public void updateInfos(List list) {

    }

    @Override
    public void deleteInvalid() {

    }

    @Override
    public long querySubversion() {
        return 0;
    }

    @Override
    public void updateInfoSubversion(int subversion) {

    }

    @Override
    public List queryNoUpdate() {
        return null;
    }

    public FileTable buildTable(FileEntity data) {
        FileTable table = new FileTable();
        table.setFileName(data.getFileName());
        table.setFilePath(data.getFilePath());
        table.setFileUrl(data.getFileUrl());
        // A zero id is left unset on the table object, so `insert` assigns a new key. A nonzero id
        // targets that existing row on update.
        if (data.getId() != 0) {
            table.setId(Long.valueOf(data.getId()));
        }
        // This also writes the current time back into the caller's entity when its modify time is
        // empty, so the entity and the row agree.
        if (StringUtils.isEmpty(data.getModifyTime())) {
            data.setModifyTime(CalendarUtils.getTime());
        }
        table.setModifyTime(data.getModifyTime());

        return table;
    }


    public FileEntity buildEntity(FileTable data) {
        // Only four fields are copied. The entity's id, GUID and user fields stay at their
        // defaults.
        FileEntity entity = new FileEntity();
        entity.setFileName(data.getFileName());
        entity.setFilePath(data.getFilePath());
        entity.setFileUrl(data.getFileUrl());
        entity.setModifyTime(data.getModifyTime());
        return entity;
    }

}
