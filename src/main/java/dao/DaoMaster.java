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

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 3;

    public DaoMaster(SQLiteDatabase db) {
        // Delegates to the Database constructor, so the same three DAO classes are registered on
        // either path.
        this(new StandardDatabase(db));
    }

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // ifNotExists is passed through unchanged, so every table gets the same guard.
        CityDao.createTable(db, ifNotExists);
        CountryDao.createTable(db, ifNotExists);
        ProvinceDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CityDao.dropTable(db, ifExists);
        CountryDao.dropTable(db, ifExists);
        ProvinceDao.dropTable(db, ifExists);
    }

    /**
     * Opens the database through a {@link DevOpenHelper} and starts a new session on it.
     */
    public static DaoSession createDevSession(Context context, String name) {
        DevOpenHelper helper = new DevOpenHelper(context, name, 0);
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registers the DAO classes in the same order as createAllTables.
        registerDaoClass(CityDao.class);
        registerDaoClass(CountryDao.class);
        registerDaoClass(ProvinceDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Builds a session with Session identity scope over the same database; the other newSession does the same but
        // lets the caller choose the scope type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Open helper for schema version 3; its create callback creates no tables.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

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
        public void onCreate(Database db) {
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
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops all three tables whenever this callback runs, which discards stored data;
            // oldVersion and newVersion are not consulted, and the tables are then recreated empty.
            dropAllTables(db, true);
            createAllTables(db, false);
        }
    }

}
