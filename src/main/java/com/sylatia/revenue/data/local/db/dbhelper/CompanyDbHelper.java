/*
 * Keeps a local greenDAO table of company cash-flow rows and tracks pending rows through a
 * subversion number. Rows at subversion 0 are pending. queryNoUpdate returns those for the current
 * auth code, updateInfoSubversion stamps them, and updateInfos will not overwrite them with
 * incoming copies. setCashFlow appends a row, and findLast reads the newest value back.
 */
package com.sylatia.revenue.data.local.db.dbhelper;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.CompanyTable;
import com.sylatia.revenue.databaseEntity.CompanyTableDao;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class CompanyDbHelper extends BaseDbHelper<CompanyTable> {

    /**
     * Fetched from the application-wide DaoSession in the constructor; getTableDao hands this same
     * DAO to BaseDbHelper.
     */
    CompanyTableDao companyTableDao ;

    public CompanyDbHelper(Context context) {
        super(context);
        companyTableDao = AppContext.getInstance().getDaoSession().getCompanyTableDao();
    }

    @Override
    protected AbstractDao getTableDao() {
        return companyTableDao;
    }

    @Override
    public long querySubversion() {
        // Sorting by Subversion descending and keeping one row gives the highest stored
        // subversion; an empty table yields 0.
        List<CompanyTable> list = companyTableDao.queryBuilder().orderDesc(CompanyTableDao.Properties.Subversion).limit(1).list();
        if (list.size() > 0) {
            return list.get(0).getSubversion();
        }
        return 0;
    }

    @Override
    public void updateInfos(List<CompanyTable> its) {

        // The whole batch is skipped when its first row carries another auth code. An empty list
        // passes to the loop and changes nothing.
        if(!its.isEmpty() && !AppContext.getInstance().getAuthCode().equals(its.get(0).getAuthCode())){
            return;
        }

        for (CompanyTable it : its) {
            List<CompanyTable> list_table = companyTableDao.queryBuilder().where(CompanyTableDao.Properties.Id.eq(it.getId())).limit(1).build().list();
            if (!list_table.isEmpty()) {
                // A local row still at subversion 0 holds unstamped changes, so the incoming copy
                // is dropped.
                if (list_table.get(0).getSubversion() == 0) {
                    continue;
                }
                companyTableDao.update(it);
                continue;
            }
            companyTableDao.insert(it);
        }
    }

    @Override
    public void updateInfoSubversion(int subversion) {

        // Only pending rows of the current auth code are stamped; rows of other auth codes keep
        // subversion 0.
        List<CompanyTable> infos = companyTableDao.queryBuilder().where(CompanyTableDao.Properties.Subversion.eq(0), CompanyTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();

        for (CompanyTable info : infos) {
            info.setSubversion(subversion);
            companyTableDao.update(info);
        }

    }

    @Override
    public List queryNoUpdate() {

        QueryBuilder<CompanyTable> builder = companyTableDao.queryBuilder();
        builder.where(CompanyTableDao.Properties.Subversion.eq(0), CompanyTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return builder.list();
    }

    @Override
    public void deleteInvalid() {
        List<CompanyTable> list = companyTableDao.queryBuilder().where(CompanyTableDao.Properties.IsValid.eq(0)).list();
        for (CompanyTable table : list) {
            companyTableDao.delete(table);
        }
    }

    public void setCashFlow(double cashFlow) {
        CompanyTable table = new CompanyTable();
        table.setAuthCode(AppContext.getInstance().getAuthCode());
        table.setCashFlow(cashFlow);
        table.setCreateTime(CalendarUtils.getTime());
        table.setLastModifyTime(CalendarUtils.getTime());
        // Without a login the user id string is "0". Each call inserts a new row rather than
        // updating one.
        String userId = AppContext.getInstance().isAlreadyLogin() ? "" + AppContext.getInstance().getLoginUser().getId() : "0";
        table.setUserID(Long.valueOf(userId));
        companyTableDao.insert(table);
    }

    public double findLast(){
        // The highest Id counts as the newest entry; with no rows the result is 0.
        List<CompanyTable> list = companyTableDao.queryBuilder().orderDesc(CompanyTableDao.Properties.Id).limit(1).list();
        if (list.size() > 0) {
            return StringUtils.toDouble(list.get(list.size() - 1).getCashFlow());
        }
        return 0;
    }

    /**
     * Goes through getMyQueryBuilder, unlike findLast. Returns the cash time of the highest-Id
     * row, or a fixed fallback string when nothing matches.
     */
    public String queryCurrentRegTime() {
        QueryBuilder<CompanyTable> builder = getMyQueryBuilder();
        builder.orderDesc(CompanyTableDao.Properties.Id).limit(1);
        List<CompanyTable> list = builder.list();
        for (CompanyTable table : list) {
            return table.getCashTime();
        }
        return "2016-6-15";
    }

    public void reset() {
        // Drops every row whatever its auth code or subversion, pending ones included.
        companyTableDao.deleteAll();
    }

    @Override
    protected Property getValidProperty() {
        return CompanyTableDao.Properties.IsValid;
    }
}
