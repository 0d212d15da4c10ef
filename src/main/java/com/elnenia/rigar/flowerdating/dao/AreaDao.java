/*
 * Keeps one lazily built instance that stores and reads Area rows through an ORMLite Dao from a
 * DatabaseHelper, in the same way as the address access class. Each data method refreshes the dao
 * field through getDao, which opens the helper on demand; Close releases it. The list write turns
 * any failure into a logged Error, while queryForAll prints the error and returns an empty list.
 * The static listToSelectionItem needs no instance and maps areas to SelectionItem entries.
 */
package com.elnenia.rigar.flowerdating.dao;

import android.content.Context;
import android.util.Log;

import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.db.DatabaseHelper;
import com.elnenia.rigar.flowerdating.entity.Area;
import com.elnenia.rigar.flowerdating.entity.SelectionItem;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.okay.log.ErrorLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AreaDao {

    private static String LOG_TAG = AreaDao.class.getName();
    Dao<Area, Long> dao = null;
    private DatabaseHelper databaseHelper = null;
    private Context mContext;

    private static AreaDao instance = null;

    private AreaDao(Context mContext) {
        if (mContext == null) {
            NullPointerException ex = new NullPointerException("current activity is null");
        }
        this.mContext = mContext;
    }

    private Dao<Area, Long> getDao() throws SQLException {
        return getHelper().getDao(Area.class);
    }

    /**
     * Built on first call with the context from AppContext.getAppContext; later calls return the
     * same object without taking the lock.
     */
    public static AreaDao getInstance() {
        if (instance == null) {
            synchronized (AreaDao.class) {
                if (instance == null) {
                    instance = new AreaDao(AppContext.getAppContext());
                }
            }
        }
        return instance;
    }

    public void Close() {
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Each area is inserted or updated by its id inside one batch, and the elapsed time and count
     * are logged.
     */
    public void creatOrUpdate(final List<Area> list) {

        try {
            dao = getDao();
            dao.callBatchTasks(new Callable<Boolean>() {
                @Override
                public Boolean call() throws SQLException {
                    long start = System.currentTimeMillis();
                    for (Area addr : list) {
                        dao.createOrUpdate(addr);
                    }
                    long end = System.currentTimeMillis();
                    Log.d("插入时间", (end - start) + "[" + list.size() + "]");
                    return null;
                }
            });
        } catch (Exception e) {
            ErrorLog.SaveErrorbyThread(e);
            Log.i(LOG_TAG, e.getMessage());
            // Callers receive an unchecked Error holding only the message, after ErrorLog has
            // saved the exception.
            throw new Error(e.getMessage());
        }
    }

    public DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Only null input yields null; an empty list yields an empty result, so callers should handle
     * both cases.
     */
    public static List<SelectionItem> listToSelectionItem(List<Area> areas) {
        List<SelectionItem> items = new ArrayList<SelectionItem>();
        if (areas == null) {
            items = null;
        } else {
            int size = areas.size();
            for (int i = 0; i < size; i++) {
                // The area id becomes the item key as text, e.g. 110 gives "110", and the area
                // name becomes the label.
                SelectionItem item = new SelectionItem("" + areas.get(i).getAreaId(), areas.get(i).getAreaName(), "");
                items.add(item);
            }
        }
        return items;
    }

    public List<Area> queryForAll() {
        List<Area> list = new ArrayList<Area>();
        try {
            dao = getDao();

            // Returns every stored area with no ordering or limit; the list made above is kept
            // when the query throws.
            list = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
