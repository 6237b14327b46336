/*
 * Provides one shared ORMLite SQLite helper for a local database whose only table holds CartBean
 * rows. getHelper creates it on first use under the class lock and passes it the application
 * context, so the helper does not hold a short-lived Activity. SQLite then calls onCreate to build
 * the cart table and onUpgrade to rebuild it.
 */
package com.syvinex.cdshg.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.syvinex.cdshg.bean.goods.CartBean;

import java.sql.SQLException;

/**
 * 本地数据库
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper
{
    private static final String DATABASE_NAME = "shg.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper helper;

    public static synchronized DatabaseHelper getHelper(Context context)
    {
        if (helper == null)
        {
            helper = new DatabaseHelper(context.getApplicationContext());
        }
        return helper;
    }

    private DatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
    {
        try
        {
            TableUtils.createTable(connectionSource, CartBean.class);
        } catch (SQLException e)
        {
            // onCreate cannot declare SQLException, so a failed table creation is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
    {
        try
        {
            // The true flag ignores errors such as a missing table; the table is then recreated
            // empty, so every stored cart row is lost whenever DATABASE_VERSION is raised.
            TableUtils.dropTable(connectionSource, CartBean.class, true);
        } catch (SQLException e)
        {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
