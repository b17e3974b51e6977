package com.prilania.note.entity;

import java.io.Serializable;

/**
 * A note. content holds the text with each picture as an img tag; saveCover is the title of its
 * cover; isDele marks a note in the recycle bin. Serializable so it can go in an Intent.
 */
public class NoteEntity implements Serializable {
    private Long id;
    private String title;
    private String content;
    private String time;
    private int year;
    private int month;
    private int day;
    private String saveCover;
    private boolean isDele;
    private boolean isSc;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getSaveCover() {
        return saveCover;
    }

    public void setSaveCover(String saveCover) {
        this.saveCover = saveCover;
    }

    public boolean getIsDele() {
        return isDele;
    }

    public void setIsDele(boolean isDele) {
        this.isDele = isDele;
    }

    public boolean getIsSc() {
        return isSc;
    }

    public void setIsSc(boolean isSc) {
        this.isSc = isSc;
    }
}
