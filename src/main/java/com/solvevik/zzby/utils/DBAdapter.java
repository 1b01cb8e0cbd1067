/*
 * Wraps one SQLite database whose helper creates both tables the first time the file is opened.
 * open must run before any other call, because every query and write goes through the db field it
 * sets. Lookups return the raw cursor for the caller to read and close. Inserts and updates build
 * their row with the values helper, and updates match by _id.
 */
package com.solvevik.zzby.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's local tables: contacts (phone, number of logins today) and markets (product name,
 * last price shown). Rows are read as (_id, phone or name, number or price). Call open first.
 */
public class DBAdapter {
    /**
     * The helper owns the database file; db stays null until open is called.
     */
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public DBAdapter(Context context) {
        // Version 1: onCreate runs only when the file does not exist yet, and onUpgrade does
        // nothing.
        helper = new SQLiteOpenHelper(context, "zzby_user", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE contacts(_id INTEGER PRIMARY KEY AUTOINCREMENT, phone TEXT, number TEXT)");
                db.execSQL("CREATE TABLE markets(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, price TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Returns this so a caller can chain open with a query.
     */
    public DBAdapter open() {
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Closing the helper closes the database that open returned; open must be called again
        // before further use.
        helper.close();
    }

    public Cursor getContact(String phone) {
        // Null columns select every column, in the order _id, phone, number; a phone stored twice
        // yields several rows.
        return db.query("contacts", null, "phone=?", new String[]{phone}, null, null, null);
    }

    public long insertContact(String phone, String number) {
        // Returns the new row's _id, or -1 when the insert fails.
        return db.insert("contacts", null, values("phone", phone, "number", number));
    }

    public boolean updateContact(long id, String phone, String number) {
        // True when at least one row with that _id changed; an unknown id gives false.
        return db.update("contacts", values("phone", phone, "number", number), "_id=?", new String[]{String.valueOf(id)}) > 0;
    }

    public boolean deleteAllContact() {
        // A null where clause removes every row; the result is true only if the table held at
        // least one row.
        return db.delete("contacts", null, null) > 0;
    }

    public Cursor selectMarkets(String name) {
        // Same rule as getContact: all columns (_id, name, price), and one row per stored match.
        return db.query("markets", null, "name=?", new String[]{name}, null, null, null);
    }

    public long insertMarket(String name, String price) {
        return db.insert("markets", null, values("name", name, "price", price));
    }

    public boolean updateMarkets(long id, String name, String price) {
        return db.update("markets", values("name", name, "price", price), "_id=?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * Builds a two-column row, e.g. ("name", "gold", "price", "300").
     */
    private static ContentValues values(String k1, String v1, String k2, String v2) {
        ContentValues values = new ContentValues();
        values.put(k1, v1);
        values.put(k2, v2);
        return values;
    }
}
