/*
 * Keeps blocked numbers in one SQLite table with a text number and two integer flags. The nested
 * helper creates the table the first time the database opens. open() must run before any query or
 * edit, because every data method uses the handle it stores, and close() closes the helper's
 * database. Edits and deletes select rows by the exact number string, and inserts never check for
 * an existing row.
 */
package com.jalnenix.callblocker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The blocked numbers: one row a number, with its message and call flags stored as 1 or 0, so a
 * flag reads back as "1" or "0".
 */
public class DatabaseClass {
    private static final String DATABASE_NAME = "blocker.db";
    private static final String TABLE = "blocked";
    private static final String KEY_NUMBER = "number";
    private static final String KEY_MSG = "msg";
    private static final String KEY_CALL = "call";
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public DatabaseClass(Context context) {
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + KEY_NUMBER + " TEXT, "
                        + KEY_MSG + " INTEGER, " + KEY_CALL + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public DatabaseClass open() {
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

    /** The column names: number, message flag, call flag. */
    public String[] columnName() {
        return new String[]{KEY_NUMBER, KEY_MSG, KEY_CALL};
    }

    public Cursor getData() {
        // No selection or order is given, so every row comes back. Columns follow columnName():
        // the number at index 0, the message flag at 1 and the call flag at 2.
        return db.query(TABLE, columnName(), null, null, null, null, null);
    }

    public void AddData(String number, boolean msg, boolean call) {
        ContentValues values = new ContentValues();
        values.put(KEY_NUMBER, number);
        values.put(KEY_MSG, msg ? 1 : 0);
        values.put(KEY_CALL, call ? 1 : 0);
        // Adding the same number twice gives two rows, and the number-keyed edits and delete then
        // act on both of them.
        db.insert(TABLE, null, values);
    }

    public void EditMSG(String number, boolean msg) {
        edit(number, KEY_MSG, msg);
    }

    public void EditCALL(String number, boolean call) {
        edit(number, KEY_CALL, call);
    }

    public void DeleteData(String number) {
        db.delete(TABLE, KEY_NUMBER + " = ?", new String[]{number});
    }

    private void edit(String number, String flag, boolean on) {
        ContentValues values = new ContentValues();
        values.put(flag, on ? 1 : 0);
        // Only the named flag column changes. For example, EditCALL(n, false) sets call to 0 and
        // leaves msg as it was.
        db.update(TABLE, values, KEY_NUMBER + " = ?", new String[]{number});
    }
}
