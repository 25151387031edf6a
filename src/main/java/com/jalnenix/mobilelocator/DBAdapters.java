package com.jalnenix.mobilelocator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Number series: which operator and region a four-digit series of a country belongs to. The rows
 * come from assets/series.csv (country code, series, operator, region) and are loaded into SQLite
 * when the database is first created, so a cursor's index 3 is the operator and 4 the region.
 */
public class DBAdapters {
    static final String DATABASE_NAME = "series.db";
    static final String TABLE = "series";
    /**
     * _id comes first, so a cursor's index 3 is the operator and 4 the region. load writes CSV
     * field i to COLUMNS[i + 1].
     */
    static final String[] COLUMNS = {"_id", "country_code", "series", "operator", "region"};
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public DBAdapters(final Context context) {
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " country_code TEXT, series TEXT, operator TEXT, region TEXT)");
                // onCreate runs only when the file does not exist yet. With version 1 and an empty
                // onUpgrade, an edited series.csv never reaches an installed database.
                load(context, db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Creates the table and loads the series file, only the first time. */
    public void createDatabase() {
        // Opening the database triggers onCreate on the first call only; later calls load nothing.
        helper.getWritableDatabase();
    }

    public DBAdapters open() {
        db = helper.getReadableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

    /** The rows of this series in this country; none when either is missing. */
    public Cursor get_details(String series, String countryCode) {
        if (series == null || countryCode == null) {
            // Returns an empty cursor with the same columns, so callers can use getCount and
            // moveToFirst without a null check.
            return new MatrixCursor(COLUMNS);
        }
        // Exact text match: the series has four digits, and the country code has no "+", e.g.
        // "9810" and "91".
        return db.query(TABLE, COLUMNS, "series = ? AND country_code = ?",
                new String[]{series, countryCode}, null, null, null);
    }

    private static void load(Context context, SQLiteDatabase db) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open("series.csv"), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                // A plain split with no quoting. Each line may hold at most four fields; trailing
                // empty fields are dropped and their columns stay null.
                String[] row = line.split(",");
                ContentValues values = new ContentValues();
                for (int i = 0; i < row.length; i++) {
                    // A fifth field would index past COLUMNS.
                    values.put(COLUMNS[i + 1], row[i]);
                }
                db.insert(TABLE, null, values);
            }
        } catch (IOException e) {
            // The error leaves onCreate and reaches whoever called createDatabase or open.
            throw new IllegalStateException("series.csv cannot be read", e);
        }
    }
}
