/*
 * Keeps the local user table as a full snapshot: insertBatch removes every row one by one and then
 * inserts the given list. Lookups by id or uuid return the first match or null. The sync hooks
 * required by the base class do nothing, querySubversion gives 0 and queryNoUpdate gives null, so
 * users take no part in subversion sync.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.UserTable;
import com.sylatia.revenue.databaseEntity.UserTableDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 用户相关数据库操作
 */
public class UserDbHelper extends BaseDbHelper<UserTable> {

    public UserDbHelper(Context context) {
        super(context);
    }

    /**
     * Taken from the AppContext DAO session when the helper is built, after the superclass
     * constructor runs.
     */
    UserTableDao userTableDao = AppContext.getInstance().getDaoSession().getUserTableDao();

    @Override
    protected AbstractDao getTableDao() {
        return userTableDao;
    }

    /**
     * 根据ID查询用户
     */
    public UserTable queryById(String id){
        // If id is null or empty, no filter is added and the first row of the table is returned.
        // For example, queryById("") with three stored users returns one of them rather than null.
        QueryBuilder<UserTable> qb = userTableDao.queryBuilder();
        if (StringUtils.isNotEmpty(id)) {
            qb.where(UserTableDao.Properties.Id.eq(id));
        }
        List<UserTable> userTableList = qb.limit(1).build().list();
        return !userTableList.isEmpty() ? userTableList.get(0) : null;
    }

    /**
     * 根据uuid查用户信息
     * @param uuid
     * @return
     */
    public UserTable queryByUuid(String uuid){
        // Same rule as queryById: an empty uuid applies no filter and returns whichever user comes
        // first, or null on an empty table.
        QueryBuilder<UserTable> qb = userTableDao.queryBuilder();
        if (StringUtils.isNotEmpty(uuid)) {
            qb.where(UserTableDao.Properties.Uuid.eq(uuid));
        }
        List<UserTable> userTableList = qb.limit(1).build().list();
        return !userTableList.isEmpty() ? userTableList.get(0) : null;
    }

    /**
     * 批量添加用户信息
     * @param userTableList
     */
    public void insertBatch(List<UserTable> userTableList) {
        //用户信息每次更新时所有先删除，然后添加最新的
        delAllPhysical();
        // Inserts run one by one after the wipe, so the table holds exactly this list once the
        // loop finishes.
        for (UserTable userTable : userTableList) {
            userTableDao.insert(userTable);
        }
    }

    /**
     * 物理删除所有用户信息
     */
    public void delAllPhysical() {
        // Loads every row into memory and deletes each one separately, so the cost grows with the
        // number of users.
        List<UserTable> userTables = userTableDao.queryBuilder()
                .list();
        for (UserTable userTable : userTables) {
            userTableDao.delete(userTable);
        }
    }

    @Override
    public long querySubversion() {
        // Always 0, so the user table never reports a server version.
        return 0;
    }

    @Override
    public void updateInfoSubversion(int subversion) {

    }

    @Override
    public void updateInfos(List<UserTable> list) {

    }

    @Override
    public List<UserTable> queryNoUpdate() {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    @Override
    public void deleteInvalid() {

    }
}
