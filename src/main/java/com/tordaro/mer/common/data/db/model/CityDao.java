/*
 * Maps City objects to the CITY table for greenDAO, using the text CITY_ID as the key. Column
 * order is fixed by the Properties ordinals: 0 id, 1 name, 2 province id. The bind methods use
 * 1-based statement indexes and the read methods use cursor offset plus ordinal, so all of them
 * must change together with the table definition.
 */
package com.tordaro.mer.common.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import dao.DaoSession;

/**
 * DAO for table "CITY".
 */
public class CityDao extends AbstractDao<City, String> {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.
     */
    public static class Properties {
        public final static Property CityId = new Property(0, String.class, "cityId", true, "CITY_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ProvinceId = new Property(2, String.class, "provinceId", false, "PROVINCE_ID");
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (\"CITY_ID\" TEXT PRIMARY KEY NOT NULL, \"NAME\" TEXT, \"PROVINCE_ID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        stmt.clearBindings();
        // The id is bound without a null check because the column is NOT NULL; an entity needs a
        // cityId before insert.
        stmt.bindString(1, entity.cityId);
        // A skipped index stays NULL because clearBindings reset it, so null fields are stored as
        // NULL.
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
        if (entity.provinceId != null) {
            stmt.bindString(3, entity.provinceId);
        }
    }

    /**
     * Same mapping for the platform statement type; keep it in step with the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.cityId);
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
        if (entity.provinceId != null) {
            stmt.bindString(3, entity.provinceId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; with offset 3, name is read at 4
        // and province id at 5.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        return new City(cursor.getString(offset), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        entity.cityId = cursor.getString(offset);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.provinceId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final String updateKeyAfterInsert(City entity, long rowId) {
        // The key is the entity's own text id, so the SQLite row id is ignored.
        return entity.cityId;
    }

    @Override
    public String getKey(City entity) {
        return entity != null ? entity.cityId : null;
    }

    @Override
    public boolean hasKey(City entity) {
        return entity.cityId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
