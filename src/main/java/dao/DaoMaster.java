/*
 * Sets up a three-table schema at version 3 for the City, Country and Province DAOs and hands out
 * sessions bound to one database. createDevSession ties the parts together: a DevOpenHelper opens
 * the database, a DaoMaster is built on it with each DAO class registered, and c returns a session
 * with session-scoped identity. The static create and drop helpers act on the same three tables in
 * a fixed order, and DevOpenHelper's upgrade path drops them all.
 */
package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tordaro.mer.common.data.db.model.CityDao;
import com.tordaro.mer.common.data.db.model.CountryDao;
import com.tordaro.mer.common.data.db.model.ProvinceDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import xc.f_2;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends sc.b_2 {
    public static final int SCHEMA_VERSION = 3;

    public DaoMaster(SQLiteDatabase db) {
        // Delegates to the xc.a_2 constructor, so the same three DAO classes are registered on
        // either path.
        this(new f_2(db));
    }

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(xc.a_2 db, boolean ifNotExists) {
        // ifNotExists is passed through unchanged, so every table gets the same guard.
        CityDao.createTable(db, ifNotExists);
        CountryDao.createTable(db, ifNotExists);
        ProvinceDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(xc.a_2 db, boolean ifExists) {
        CityDao.dropTable(db, ifExists);
        CountryDao.dropTable(db, ifExists);
        ProvinceDao.dropTable(db, ifExists);
    }

    /**
     * Opens the database through a {@link DevOpenHelper} and starts a new session on it.
     */
    public static DaoSession createDevSession(Context context, String name) {
        DevOpenHelper helper = new DevOpenHelper(context, name, 0);
        xc.a_2 db = helper.g();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.c();
    }

    public DaoMaster(xc.a_2 db) {
        super(db, SCHEMA_VERSION);
        // Registers the DAO classes in the same order as createAllTables.
        e(CityDao.class);
        e(CountryDao.class);
        e(ProvinceDao.class);
    }

    @Override
    public DaoSession c() {
        // Builds a session with Session identity scope over the same database; d does the same but
        // lets the caller choose the scope type.
        return new DaoSession(a, IdentityScopeType.Session, c);
    }

    @Override
    public DaoSession d(IdentityScopeType type) {
        return new DaoSession(a, type, c);
    }

    /**
     * Open helper for schema version 3; its create callback creates no tables.
     */
    public static abstract class OpenHelper extends xc.b_2 {

        public OpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * The create callback is empty, so no tables are created when a database is first opened
         * through this helper.
         */
        @Override
        public void h(xc.a_2 db) {
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, int version) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void j(xc.a_2 db, int oldVersion, int newVersion) {
            // Drops all three tables whenever this callback runs, which discards stored data;
            // oldVersion and newVersion are not consulted, and nothing here recreates the tables.
            dropAllTables(db, true);
        }
    }

}
