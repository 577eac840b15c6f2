/*
 * Maps Country objects to the COUNTRY table for greenDAO, keyed by the text COUNTRY_ID column,
 * with CITY_ID tying each row to a city. Properties ordinals fix the column order (0 id, 1 name, 2
 * city id); binding uses 1-based indexes and reading uses offset plus ordinal. Because the Country
 * constructor takes only id and name, the city id is always filled in after construction.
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
 * DAO for table "COUNTRY".
 */
public class CountryDao extends AbstractDao<Country, String> {

    public static final String TABLENAME = "COUNTRY";

    /**
     * Properties of entity Country.
     */
    public static class Properties {
        public final static Property CountryId = new Property(0, String.class, "countryId", true, "COUNTRY_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property CityId = new Property(2, String.class, "cityId", false, "CITY_ID");
    }

    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only COUNTRY_ID is NOT NULL; the name and city id columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY\" (\"COUNTRY_ID\" TEXT PRIMARY KEY NOT NULL, \"NAME\" TEXT, \"CITY_ID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Country entity) {
        stmt.clearBindings();
        // The key must be set before insert, since it is bound without a null check into a NOT
        // NULL column.
        stmt.bindString(1, entity.countryId);
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
        // A null city id is skipped; after clearBindings the slot holds NULL, and reading turns it
        // back into null.
        if (entity.cityId != null) {
            stmt.bindString(3, entity.cityId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Country entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.countryId);
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
        if (entity.cityId != null) {
            stmt.bindString(3, entity.cityId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public Country readEntity(Cursor cursor, int offset) {
        Country entity = new Country(cursor.getString(offset), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Set separately because the two-argument constructor leaves cityId unset.
        entity.cityId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Country entity, int offset) {
        // Refreshes an existing object in place, column for column as the other read method.
        entity.countryId = cursor.getString(offset);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.cityId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final String updateKeyAfterInsert(Country entity, long rowId) {
        // The text key is returned unchanged; the SQLite rowId plays no part.
        return entity.countryId;
    }

    @Override
    public String getKey(Country entity) {
        return entity != null ? entity.countryId : null;
    }

    @Override
    public boolean hasKey(Country entity) {
        return entity.countryId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update existing entities through this DAO.
        return true;
    }
}
