/*
 * Provides shared plumbing for per-table data helpers. It supplies WHERE fragments that begin with
 * " and " so they can be appended to raw SQL, and batch writers that replace rows by uuid inside
 * one transaction. It also converts parameters for rawQuery and builds a greenDAO query filtered
 * by the subclass's validity property. Subclasses supply the DAO, the validity property, the
 * entity mapping, and the subversion and update methods. databaseManager is not assigned in this
 * class, and insertBatch, insertBatchCust and findCountBySyncStatus all open the database through
 * it, so a subclass has to set it before calling them.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.DatabaseManager;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public abstract class BaseDbHelper<T> {
    protected DatabaseManager databaseManager;
    protected Context mContext;
     public BaseDbHelper(){

     }

    public BaseDbHelper(Context context){
        this.mContext = context;
    }

    //排除已删除的记录
    protected String getNotDeleted(){
        // This fragment must follow an existing WHERE clause. A row whose status is NULL fails the
        // <> test, because any comparison with NULL is not true, so such rows are dropped.
        // getNotDeleted2 keeps rows with a NULL status and tests against 0 instead.
        return " and status<>" +ContractStatus.DELETED.getValue();
    }

    protected String getNotDeleted2(){
        return " and (status is null or status<>0)";
    }
    //非现金流
    protected String getNotFlowCash(){
        // It needs a receiveWay column, which in the schema exists on receivers and expend. Rows
        // with no receive way stay in the result.
        return " and (receiveWay is null or receiveWay<>"+ ReceiveWays.CASHFLOW.getValue()+")";
    }
    //非现金流
    protected String getNotFlowCashPaied(){
        // Applies the same test to payWay, which is the column that pays uses.
        return " and (payWay is null or payWay<>"+ ReceiveWays.CASHFLOW.getValue()+")";
    }



    /**
     * For each uuid, unsynced rows are dropped first; the new row is then inserted only if no row
     * with syncStatus 1 remains. Rows with a null syncStatus match neither test, so they stay and
     * the insert still happens. The table needs a syncStatus column or the delete throws. Any
     * exception rolls back the whole batch and is rethrown to the caller.
     */
    protected void insertBatchCust(String tableName, ContentValues[] contentValues) throws Exception{
        if(contentValues!=null&&contentValues.length>0){
            SQLiteDatabase db = null;
            try {
                db = databaseManager.openDatabase();
                db.beginTransaction();
                for(int i=0;i<contentValues.length;i++){
                   ContentValues values = contentValues[i];
                    // A row with no uuid key makes getAsString return null and trim throw. The
                    // catch rethrows that exception, and since setTransactionSuccessful was not
                    // reached, endTransaction rolls back the whole batch. The trimmed uuid is used
                    // only for the delete and the count; the row itself is inserted with its
                    // untrimmed value.
                    String uuid = values.getAsString("uuid").trim();
                    //已同步的记录保留，其余按uuid覆盖
                    if(StringUtils.isNotEmpty(uuid))
                        db.delete(tableName," "+("uuid=? and syncStatus<>1"),new String[]{uuid});
                    // The count runs as a separate query through databaseManager.openDatabase().
                    // If that query fails, the error is swallowed and the count comes back as 0,
                    // so the insert still goes ahead.
                    int count = findCountBySyncStatus(uuid,tableName);
                    if(count==0){
                        db.insert(tableName, null, values);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                if (db != null && db.isOpen()) {
                    db.endTransaction();
                }
            }
        }

    }

    public int findCountBySyncStatus(String uuid ,String tableName) {
        StringBuffer sql = new StringBuffer("select count(1) from ");
        sql.append(tableName).append(" where uuid=? and syncStatus=1");
        Cursor cursor = null;
        try {
            cursor = databaseManager.openDatabase().rawQuery(sql.toString(), new String[]{uuid});
            int result = 0;
            // count(1) always yields exactly one row, so the loop reads its first column once and
            // stops.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    result = cursor.getInt(0);
                    break;
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null)
                cursor.close();
        }
        // This line is reached only after an exception, so to callers a failed query and a real
        // count of zero look the same.
        return 0;
    }

    protected void insertBatch(String tableName, ContentValues[] contentValues) throws Exception{
        if(contentValues!=null&&contentValues.length>0){
            SQLiteDatabase db = null;
            try {
                db = databaseManager.openDatabase();
                db.beginTransaction();
                for(int i=0;i<contentValues.length;i++){
                    ContentValues values = contentValues[i];
                    String uuid = values.getAsString("uuid").trim();
                    // Each row first deletes every row with its uuid. For example, a batch holding
                    // two rows for uuid X leaves only the second one. An empty uuid skips the
                    // delete, so such rows are always appended.
                    if(StringUtils.isNotEmpty(uuid))
                    db.delete(tableName," "+("uuid=? "),new String[]{uuid});
                    db.insert(tableName, null, values);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                if (db != null && db.isOpen()) {
                    db.endTransaction();
                }
            }
        }

    }


    /**
     * The SQL must already contain a WHERE clause and must alias the queried table as a. When list
     * is null a new list is created, so callers have to use the returned list. When no one is
     * logged in, both sql and list are left unchanged.
     */
    protected LinkedList generateLoginSql(StringBuffer sql,LinkedList list){
        //针对多用户的情况所作的选择，账号切换的时候需要的查询
        if(AppContext.getInstance().isAlreadyLogin()) {
            sql.append(" and a.uid=?");
            if(list==null)
                list = new LinkedList();
            list.add(Integer.valueOf(AppContext.getInstance().getLoginUser().getId()));
        }
        return list;
    }

    /**
     * Returns null, not an empty array, when the list is null or empty; rawQuery accepts null for
     * SQL that has no ? placeholders.
     */
    public String[] generateParams(List<?> params){
        String[] paramss = null;
        if(params!=null&&params.size()>0){
            paramss = new String[params.size()];
            for(int i=0;i<params.size();i++){
                paramss[i] = StringUtils.toString(params.get(i));
            }
        }
        return paramss;
    }




    /**
     * Every value is bound as a string in list order, so the list must match the ? marks in the
     * SQL one for one.
     */
    protected Cursor rawQueryLink(SQLiteDatabase sqLiteDatabase,String sql, LinkedList list){
        Cursor cursor = null;
        if(list!=null&&list.size()>0){
            String[] params = new String[list.size()];
            for(int i=0;i<list.size();i++){
                params[i] = StringUtils.toString(list.get(i));
            }
            cursor = sqLiteDatabase.rawQuery(sql, params);
        }else{
            cursor = sqLiteDatabase.rawQuery(sql, null);
        }
        return cursor;
    }

    protected Cursor rawQuery(SQLiteDatabase sqLiteDatabase,String sql, String[] arges){
        Cursor cursor = null;
        cursor = sqLiteDatabase.rawQuery(sql, arges);
        return cursor;
    }



    /**
     * A user whose adminUserId equals their own id is allowed everything. Otherwise the EMPLOYEE
     * and PURCHASING roles get false and every other role gets true.
     */
    protected  boolean  checkPrivilege(){
        User user = AppContext.getInstance().getLoginUser();
        //如果是超级管理员，他则有足够的权力做各种操作
        if(user.getAdminUserId()==user.getId()){
            return true;
        }
        switch (AppContext.getInstance().getUserRole()){
            case EMPLOYEE:
            case PURCHASING:
                return false;
            default:
                return true;

        }
    }



    //当前用户可见数据的查询条件，目前不做限制
    protected  String getMyPartCondition(){
        // 2 > 1 is always true, so by default no rows are excluded; a subclass can override this
        // method to narrow the result.
        String where =  " 2 > 1 ";
        return  where;
    }



    protected QueryBuilder<T> getMyQueryBuilder(){
        if(getTableDao()==null)
            return null;
        // greenDAO joins successive where calls with AND, so the query filters on the validity
        // property when one is given, and always on getMyPartCondition.
        QueryBuilder<T> queryBuilder = (QueryBuilder<T>) getTableDao().queryBuilder();
        if(getValidProperty()!=null){
            queryBuilder.where(getValidProperty().eq(CommonEnum.IS_VALID_VALID.getValue()));
        }
        String where= getMyPartCondition();
        queryBuilder.where(new WhereCondition.StringCondition(where));
        return queryBuilder;
    }

    /**
     * The output has one element per input row. With the default buildEntity, every element is
     * null.
     */
    protected  <E extends BaseEntity>List<E> buildEntities(List<T> dbObjs ){
        List<E> list = new ArrayList<>();
        for(T t:dbObjs){
            E entity = (E) buildEntity(t);
            list.add(entity);
        }
        return list;
    }
    /**
     * 清除失效的数据
     */
    public  void deleteInvalid(){
        // getValidProperty must be overridden; with the default null, this line throws a
        // NullPointerException. Invalid rows are deleted one DAO call at a time, not in a single
        // statement.
        List<T> invalidObjs = (List<T>) getTableDao().queryBuilder().where(getValidProperty().eq(CommonEnum.IS_VALID_INVALID.getValue())).list();
        for(T t:invalidObjs){
            getTableDao().delete(t);
        }
    }

    protected abstract AbstractDao getTableDao();

    public abstract List<T> queryNoUpdate();

    public abstract void updateInfos(List<T> datas);

    /**
     * 生成实体类
     * @param dbObj
     * @param <E>
     * @return
     */
    protected  <E extends BaseEntity>E buildEntity(T dbObj){
        return null;
    }




    /**
     * 获取子版本，这里作为每个表的格式设置
     * 每个业务都有自己的版本，比如客户，合同等，不能通一维护一个版本
     * @return
     */
    public abstract long querySubversion();
    protected Property getValidProperty() {
        return null;
    }


    public abstract void updateInfoSubversion(int subversion);

}
