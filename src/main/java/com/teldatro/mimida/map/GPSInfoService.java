/*
 * Stores recorded rides as rows of one SQLite table, gpsinfo in mimida.db, with one TEXT column
 * per GPSInfo field. insert copies a GPSInfo into a new row, select returns a cursor over every
 * row with the latest start first, and delete removes rows by start time, so timeInterval works as
 * the ride's key.
 */
package com.teldatro.mimida.map;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local store of recorded rides, a table in the app's SQLite database.
 */
public class GPSInfoService extends SQLiteOpenHelper {

    public GPSInfoService(Context context) {
        super(context, "mimida.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key or unique column, so two rides with the same timeInterval
        // can both be stored.
        db.execSQL("CREATE TABLE gpsinfo (timeInterval TEXT, distance TEXT, time TEXT, topspeed TEXT, avgspeed TEXT, location TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every ride, the newest first. */
    public Cursor select() {
        // The start is stored as text, so it is cast for sorting; compared as text, "999" would
        // sort above "1000".
        return getReadableDatabase().query("gpsinfo", null, null, null, null, null, "CAST(timeInterval AS INTEGER) DESC");
    }

    public void insert(GPSInfo info) {
        ContentValues values = new ContentValues();
        values.put("timeInterval", info.getTimeInterval());
        values.put("distance", info.getDistance());
        values.put("time", info.getTime());
        values.put("topspeed", info.getTopSpeed());
        values.put("avgspeed", info.getAvgSpeed());
        values.put("location", info.getLocation());
        getWritableDatabase().insert("gpsinfo", null, values);
    }

    /** Deletes the ride that started at the given info's timeInterval. */
    public void delete(GPSInfo info) {
        // Matches on the start text alone, so every row sharing that timeInterval is removed, not
        // just one.
        getWritableDatabase().delete("gpsinfo", "timeInterval = ?", new String[]{info.getTimeInterval()});
    }
}
