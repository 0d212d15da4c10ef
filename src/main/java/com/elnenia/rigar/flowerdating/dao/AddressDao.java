/*
 * Keeps one lazily built instance that reads and writes Address rows through an ORMLite Dao taken
 * from a DatabaseHelper. Every data method first refreshes the dao field through getDao, which
 * opens the helper on demand in getHelper. Close gives the helper back, so the next call opens it
 * again. The list write logs failures and rethrows them as an Error, while the other writes, the
 * delete and the query print the stack trace and return normally.
 */
package com.elnenia.rigar.flowerdating.dao;

import android.content.Context;
import android.util.Log;

import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.db.DatabaseHelper;
import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.entity.SelectionItem;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.okay.log.ErrorLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AddressDao {

    private static String LOG_TAG = Address.class.getName();
    /**
     * Reassigned by each data method before use and read inside the batch callback.
     */
    Dao<Address, Long> dao = null;
    /**
     * Null until getHelper first runs and again after Close, so this object holds at most one
     * helper reference from OpenHelperManager at a time.
     */
    private DatabaseHelper databaseHelper = null;
    private Context mContext;
    public static final int MAX_ROW=20;
    private static AddressDao instance = null;
    private AddressDao(Context context) {
        if (context == null) {
            NullPointerException ex = new NullPointerException("current activity is null");
        }
        this.mContext = context;

    }

    private Dao<Address, Long> getDao() throws SQLException {
        return getHelper().getDao(Address.class);
    }

    public static AddressDao getInstance() {
        if (instance == null) {
            synchronized (AreaDao.class) {
                if (instance == null) {
                    instance = new AddressDao(AppContext.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * A second call does nothing because the field is already null; a data method called after
     * Close takes a fresh helper.
     */
    public void Close() {
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Writes the whole list as one batch. Any failure is saved through ErrorLog and rethrown
     * as an Error, so callers see an unchecked failure.
     */
    public void creatOrUpdate(final List<Address> list) {

        try {
            dao = getDao();
            // All writes run inside one callBatchTasks call, so ORMLite can group them instead of
            // writing row by row; the Boolean result is not used.
            dao.callBatchTasks(new Callable<Boolean>() {
                @Override
                public Boolean call() throws SQLException {
                    long start = System.currentTimeMillis();
                    for (Address addr : list) {
                        dao.createOrUpdate(addr);
                    }
                    long end = System.currentTimeMillis();
                    // Logs elapsed milliseconds and row count, e.g. 12 rows in 35 ms prints
                    // "35[12]".
                    Log.d("插入时间", (end - start) + "[" + list.size() + "]");
                    return null;
                }
            });
        } catch (Exception e) {
            ErrorLog.SaveErrorbyThread(e);
            Log.i(LOG_TAG, e.getMessage());
            // The Error carries only the message text, not the original exception as its cause.
            throw new Error(e.getMessage());
        }
    }

    public void creatOrUpdate(Address addr) {
        try {
            dao = getDao();
            // ORMLite matches on the id field: an existing row with that id is updated, otherwise
            // a new one is inserted.
            dao.createOrUpdate(addr);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void deleteAllDatas() {
        try {
            dao = getDao();
            List<Address> vos = dao.queryForAll();
            dao.delete(vos);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    public List<SelectionItem> listToSelectionItem(List<Address> addresses) {
        List<SelectionItem> items = new ArrayList<SelectionItem>();
        // Null or empty input yields null rather than an empty list, so callers must check for
        // null.
        if (addresses == null||addresses.size()==0) {
            items = null;
        } else {
            int size = addresses.size();
            for (int i = 0; i < size; i++) {
                // The id becomes text by concatenation, so id 7 gives "7" and a null id gives
                // "null".
                SelectionItem item = new SelectionItem("" + addresses.get(i).getId(), addresses.get(i).getAddress(),"");
                items.add(item);
            }
        }
        return items;
    }

    // newest addresses first, at most MAX_ROW
    public List<Address> queryForAll() {
        // Returned as is if getDao or the query throws, so a failure gives an empty list rather
        // than null.
        List<Address> list = new ArrayList<Address>();
        try {
            dao = getDao();

            // "created" must match the Address field name, which ORMLite uses as the column name.
            list=dao.queryBuilder().orderBy("created",false).limit((long) MAX_ROW).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
