/*
 * Creates the common, brand and city tables, at schema version 1, in whichever database file the
 * caller names.
 */
package com.dallera.common.contentprovider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The tables of SharedDataProvider's database and of the "tmp" copy of the bundled city data: the
 * common key/value table, the brand table and the city table, with the columns ProviderDao reads
 * and writes.
 */
public class TmpDatabaseHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;

    public TmpDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // common has no unique constraint on key, so one key can hold several rows.
        db.execSQL("CREATE TABLE common (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT)");
        db.execSQL("CREATE TABLE brand (_id INTEGER PRIMARY KEY AUTOINCREMENT, brandId INTEGER,"
                + " brandName TEXT, since INTEGER, brandLogoImg TEXT, bigLogoImg TEXT, cityId INTEGER,"
                + " provinceId INTEGER, brandTitle TEXT, brandDesc TEXT, isUnion INTEGER,"
                + " comment INTEGER, collect INTEGER)");
        // city columns use underscores (city_id, p_city_id) while brand columns use camel case, so
        // queries must use these exact names.
        db.execSQL("CREATE TABLE city (_id INTEGER PRIMARY KEY AUTOINCREMENT, city_id INTEGER,"
                + " city_level INTEGER, city_name TEXT, hasBrand INTEGER, p_city_id INTEGER, pinyin TEXT)");
    }

    /**
     * Never called while VERSION stays 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
