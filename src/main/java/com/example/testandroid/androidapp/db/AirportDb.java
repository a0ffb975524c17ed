/*
 * Builds an SQLite airport table once and reads it back as objects. On first open, onCreate
 * creates the table and fills it from the airport.txt asset, one row per line with exactly five
 * comma-separated fields. getAllAirports then queries every row in column order, maps each into a
 * CityAirport and closes the helper; getReadableDatabase reopens it on the next call. The version
 * is fixed at 1 and onUpgrade does nothing, so a changed asset file does not reach a database that
 * already exists.
 */
package com.example.testandroid.androidapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.testandroid.androidapp.data.CityAirport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 机场库：首次打开时由 assets/airport.txt（每行：机场名,ICAO四字码,三字码,英文城市名,中文城市名）建表
 */
public class AirportDb extends SQLiteOpenHelper {
    private final Context context;

    public AirportDb(Context context) {
        super(context, "airport.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table airport(a_name text, icao_c4 text, icao_c3 text, e_name text, c_name text)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("airport.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split(",");
                // Lines with any other field count are skipped without notice, such as a blank
                // line or a name that contains a comma (six fields).
                if (f.length == 5) {
                    ContentValues values = new ContentValues();
                    values.put("a_name", f[0]);
                    values.put("icao_c4", f[1]);
                    values.put("icao_c3", f[2]);
                    values.put("e_name", f[3]);
                    values.put("c_name", f[4]);
                    db.insert("airport", null, values);
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<CityAirport> getAllAirports() {
        List<CityAirport> airports = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("select a_name, icao_c4, icao_c3, e_name, c_name from airport", null);
        while (cursor.moveToNext()) {
            CityAirport airport = new CityAirport();
            airport.a_name = cursor.getString(0);
            airport.icao_c4 = cursor.getString(1);
            airport.icao_c3 = cursor.getString(2);
            airport.e_name = cursor.getString(3);
            airport.c_name = cursor.getString(4);
            airports.add(airport);
        }
        cursor.close();
        close();
        return airports;
    }
}
