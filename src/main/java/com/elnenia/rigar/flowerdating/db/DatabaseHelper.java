/*
 * Opens the SQLite database through ORMLite and defines its schema of two tables, one for Area and
 * one for Address. onCreate creates each table only when it is missing. onUpgrade drops both
 * tables and then calls onCreate to build them again. The static getHelper keeps its own shared
 * instance, apart from the helper objects that OpenHelperManager creates for the DAO classes.
 */
package com.elnenia.rigar.flowerdating.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.entity.Area;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * database name
     */
    public static String DATABASE_NAME = "flowerdating.db";
    /**
     * database version
     */
    private static int DATABASE_VERSION = 1;
    /**
     * LOG_NAME
     */
    private final String LOG_NAME = getClass().getName();
    /**
     * Filled only through getHelper below; OpenHelperManager does not use this field when it
     * builds its own helper.
     */
    private static DatabaseHelper instance;

    /**
     * public constructor
     */
    public DatabaseHelper(Context context) {
        // Passes no cursor factory, so SQLite uses its default.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * get database helper
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(context);
            }
        }

        return instance;
    }

    public void DropAllTable () {

    }

    /**
     * oncreate
     */
    @Override
    public void onCreate(SQLiteDatabase db,
            ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists leaves an existing table and its rows untouched.
            TableUtils.createTableIfNotExists(connectionSource, Area.class);
            TableUtils.createTableIfNotExists(connectionSource, Address.class);
        } catch (SQLException e) {
            // The failure is only logged and onCreate returns normally, so a table that failed
            // stays missing until the next create attempt.
            Log.e(LOG_NAME, "创建数据库失败", e);
        }
    }

    /**
     * update
     */
    @Override
    public void onUpgrade(SQLiteDatabase db,
            ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Runs when DATABASE_VERSION is above the stored version. Both tables are dropped, so
        // cached areas and addresses are lost, then made again empty.
        try {
            // With ignoreErrors false a failed drop throws, and the catch then skips dropping the
            // Address table.
            TableUtils.dropTable(connectionSource, Area.class, false);
            TableUtils.dropTable(connectionSource, Address.class, false);
        } catch (SQLException e) {
            Log.e(LOG_NAME, "更新数据库失败", e);
        }
        // Runs even after a failed drop; any table that survived is kept by
        // createTableIfNotExists.
        onCreate(db, connectionSource);
    }
}
