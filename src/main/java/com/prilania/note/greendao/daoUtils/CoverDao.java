/*
 * Stores covers in a single-table SQLite database. The helper creates the table on first open,
 * reads every row back in id order, and writes new rows. Each row maps one-to-one onto CoverEntity
 * fields.
 */
package com.prilania.note.greendao.daoUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prilania.note.entity.CoverEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The covers, in SQLite (cover.db), in the order they were added.
 */
public class CoverDao extends SQLiteOpenHelper {
    private static final String TABLE = "cover";

    public CoverDao(Context context) {
        // Database version 1; the helper calls onCreate only when the file does not exist yet.
        super(context, "cover.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes ids grow with each insert, so the id order in getAllCover is the
        // order of insertion.
        db.execSQL("CREATE TABLE cover (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, img_bg INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<CoverEntity> getAllCover() {
        List<CoverEntity> covers = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a column throws.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                CoverEntity cover = new CoverEntity();
                // getColumnIndexOrThrow throws IllegalArgumentException if the schema lacks a
                // column, rather than returning -1.
                cover.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                cover.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                cover.setImg_bg(c.getInt(c.getColumnIndexOrThrow("img_bg")));
                covers.add(cover);
            }
        }
        return covers;
    }

    /**
     * Stores a new cover and gives it its id; false when it could not be stored.
     */
    public boolean insertCover(CoverEntity cover) {
        ContentValues values = new ContentValues();
        values.put("title", cover.getTitle());
        values.put("img_bg", cover.getImg_bg());
        // SQLiteDatabase.insert returns -1 on failure and the new row id otherwise. For example,
        // the first cover stored gets id 1, and that id is copied back into the entity.
        long id = getWritableDatabase().insert(TABLE, null, values);
        if (id == -1) {
            return false;
        }
        cover.setId(id);
        return true;
    }
}
