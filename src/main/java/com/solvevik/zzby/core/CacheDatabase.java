/*
 * Caches lists in the SQLite file "boying", version 1, with one table per list. onCreate makes
 * every table from the TABLES entries. query reads a whole table, and add writes one row, where a
 * row with the same primary key replaces the old one. Every value is turned into text on the way
 * in.
 */
package com.solvevik.zzby.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The cache SqliteTools reads and writes: one table per cached list, keyed on the item's id, so a
 * row written again replaces the old one. Values are kept as text.
 */
public class CacheDatabase extends SQLiteOpenHelper {
    /**
     * Each entry is a table name followed by its column list and is appended straight to "CREATE
     * TABLE". The first column is the primary key, and the columns have no declared type.
     */
    private static final String[] TABLES = {
            "system_messages_db(MessageID PRIMARY KEY, SysmessageID, MemberID, MemberID1, rdid, subject, mescontent, creater, createtime, mestype, ImageUrl)",
            "my_reply_db(StaID PRIMARY KEY, TeacherID, Title, Synopsis, EssayContent, ImageUrl, Source, ClassificationID, ClassificationName, LikeCount, ExamineCount, ReplyCount, IsHot, IsChoiceness, CreateTime)",
            "recommend_tutor_db(teacherid PRIMARY KEY, MemberID, Name, Avatar, BigAvatar, NameAvatar, tutorIndex, tutorIntro, totalRevenue, monthRevenue, victoryProbability, Recommend, Satisfaction, PlanExplain, LiveTimeStart, LiveTimeEnd, CreateDate, followTag)",
            "current_topics_db(StaID PRIMARY KEY, TeacherID, Title, Synopsis, EssayContent, ImageUrl, Source, TotalType, ClassificationID, ClassificationName, LikeCount, ExamineCount, ReplyCount, IsHot, IsChoiceness, CreateTime, Name, Avatar, num, row)",
            "banner_db(ID PRIMARY KEY, BID, ClassID, ClassName, Serialnum, Title, Url, Imgurl, Remark, CreateDate, BannerName)"};

    public CacheDatabase(Context context) {
        super(context, "boying", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created.
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every row of table; no rows for a table that does not exist. */
    public Cursor query(SQLiteDatabase db, String table) {
        try {
            return db.query(table, null, null, null, null, null, null);
        } catch (SQLiteException e) {
            // A read error, such as a missing table, gives an empty cursor with no columns instead
            // of an exception. The caller still closes whatever cursor it gets.
            return new MatrixCursor(new String[0]);
        }
    }

    /** Writes one row; nothing for no values. */
    public void add(SQLiteDatabase db, String table, HashMap<String, Object> values) {
        // An empty map would build an empty row, so it is skipped.
        if (values.isEmpty()) return;
        ContentValues row = new ContentValues();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            // Each value is stored as its String.valueOf text, for example Integer 5 becomes "5";
            // a null value stays SQL NULL.
            row.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        // REPLACE deletes the row with the same primary key and inserts this one, so any column
        // missing from values ends up NULL and does not keep its old content.
        db.insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
