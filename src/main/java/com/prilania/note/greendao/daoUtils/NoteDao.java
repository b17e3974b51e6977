/*
 * Stores notes in one SQLite table. The insert, update and delete methods address rows by the
 * note's id. The three list methods share a private query that maps each row to a NoteEntity,
 * ordered by id. The two flags go through values() as booleans and come back by comparing the
 * stored integer with 1.
 */
package com.prilania.note.greendao.daoUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prilania.note.entity.NoteEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes, in SQLite (note.db), oldest first. Lists by cover and by day leave out the notes in
 * the recycle bin.
 */
public class NoteDao extends SQLiteOpenHelper {
    private static final String TABLE = "note";

    public NoteDao(Context context) {
        // Database version 1, separate from cover.db; the table is made in onCreate only when the
        // file is new.
        super(context, "note.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The two flag columns are INTEGER because SQLite has no boolean type; they hold 1 or 0.
        db.execSQL("CREATE TABLE note (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT,"
                + " time TEXT, year INTEGER, month INTEGER, day INTEGER, saveCover TEXT,"
                + " isDele INTEGER, isSc INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores a new note and gives it its id; false when it could not be stored.
     */
    public boolean insertNote(NoteEntity note) {
        // insert returns -1 on failure; otherwise the new row id goes back into the entity, so
        // later upNote and deleNote calls can target that row.
        long id = getWritableDatabase().insert(TABLE, null, values(note));
        if (id == -1) {
            return false;
        }
        note.setId(id);
        return true;
    }

    public void upNote(NoteEntity note) {
        // Rewrites every column except id from the entity, so a field left null in the entity
        // overwrites the stored value with NULL.
        getWritableDatabase().update(TABLE, values(note), "id = ?", new String[]{String.valueOf(note.getId())});
    }

    public void deleNote(NoteEntity note) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(note.getId())});
    }

    /**
     * true selects the notes whose flag is 1 (the recycle bin) and false those whose flag is 0.
     * The string argument matches because the INTEGER column converts "1" to 1.
     */
    public List<NoteEntity> getIsDeAll(boolean isDele) {
        return query("isDele = ?", isDele ? "1" : "0");
    }

    public List<NoteEntity> getSaveCoverAll(String cover) {
        // Notes are tied to a cover by its title string, not its id, so only an exact title match
        // counts.
        return query("saveCover = ? AND isDele = ?", cover, "0");
    }

    public List<NoteEntity> getDaySearch(int year, int month, int day) {
        // Matches the three stored numbers exactly as the caller saved them, so the month must
        // follow the same numbering used when the note was stored.
        return query("year = ? AND month = ? AND day = ? AND isDele = ?",
                String.valueOf(year), String.valueOf(month), String.valueOf(day), "0");
    }

    /**
     * Every selection argument is bound as a string, and "id" ordering returns rows oldest first.
     */
    private List<NoteEntity> query(String selection, String... args) {
        List<NoteEntity> notes = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, "id")) {
            while (c.moveToNext()) {
                NoteEntity note = new NoteEntity();
                note.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                note.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                note.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                note.setTime(c.getString(c.getColumnIndexOrThrow("time")));
                note.setYear(c.getInt(c.getColumnIndexOrThrow("year")));
                note.setMonth(c.getInt(c.getColumnIndexOrThrow("month")));
                note.setDay(c.getInt(c.getColumnIndexOrThrow("day")));
                note.setSaveCover(c.getString(c.getColumnIndexOrThrow("saveCover")));
                // A stored 1 becomes true; 0 or NULL (getInt returns 0 for NULL) becomes false.
                note.setIsDele(c.getInt(c.getColumnIndexOrThrow("isDele")) == 1);
                note.setIsSc(c.getInt(c.getColumnIndexOrThrow("isSc")) == 1);
                notes.add(note);
            }
        }
        return notes;
    }

    private static ContentValues values(NoteEntity note) {
        // No id is put, so insert lets SQLite assign one, and update leaves the row's id
        // unchanged.
        ContentValues values = new ContentValues();
        values.put("title", note.getTitle());
        values.put("content", note.getContent());
        values.put("time", note.getTime());
        values.put("year", note.getYear());
        values.put("month", note.getMonth());
        values.put("day", note.getDay());
        values.put("saveCover", note.getSaveCover());
        // ContentValues keeps a Boolean here, and SQLite binds it as 1 or 0, which the == 1 checks
        // in query read back.
        values.put("isDele", note.getIsDele());
        values.put("isSc", note.getIsSc());
        return values;
    }
}
