/*
 * Maps Province objects to the two-column PROVINCE table for greenDAO, keyed by the text
 * PROVINCE_ID. Properties ordinals 0 and 1 give the column order, which bindValues follows with
 * 1-based indexes and readEntity with offset plus ordinal. Entities are updatable and keep their
 * own key after insert instead of taking the SQLite row id.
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
 * DAO for table "PROVINCE".
 */
public class ProvinceDao extends AbstractDao<Province, String> {

    public static final String TABLENAME = "PROVINCE";

    /**
     * Properties of entity Province.
     */
    public static class Properties {
        public final static Property ProvinceId = new Property(0, String.class, "provinceId", true, "PROVINCE_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public ProvinceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PROVINCE_ID is the NOT NULL primary key, so a plain insert of a duplicate id violates
        // the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"PROVINCE\" (\"PROVINCE_ID\" TEXT PRIMARY KEY NOT NULL, \"NAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROVINCE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Province entity) {
        // clearBindings first so a null name left unbound becomes NULL instead of keeping the
        // previous row's value.
        stmt.clearBindings();
        stmt.bindString(1, entity.provinceId);
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
    }

    /**
     * Mirrors the DatabaseStatement version for the platform statement; both must bind the same
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Province entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.provinceId);
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public Province readEntity(Cursor cursor, int offset) {
        // The key column is read without a null check, since the schema forbids NULL there.
        return new Province(cursor.getString(offset), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, Province entity, int offset) {
        entity.provinceId = cursor.getString(offset);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    protected final String updateKeyAfterInsert(Province entity, long rowId) {
        return entity.provinceId;
    }

    @Override
    public String getKey(Province entity) {
        // getKey tolerates a null entity and returns null, while hasKey expects a non-null one.
        return entity != null ? entity.provinceId : null;
    }

    @Override
    public boolean hasKey(Province entity) {
        return entity.provinceId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
