package com.prilania.note.entity;

/**
 * A cover (notebook): its title, and img_bg, the index 0..7 of its image aa_fm1..aa_fm8.
 */
public class CoverEntity {
    private Long id;
    private String title;
    private int img_bg;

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

    public int getImg_bg() {
        return img_bg;
    }

    public void setImg_bg(int img_bg) {
        this.img_bg = img_bg;
    }
}
