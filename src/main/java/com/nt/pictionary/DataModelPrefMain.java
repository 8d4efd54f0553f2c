package com.nt.pictionary;

import android.graphics.drawable.Drawable;

/**
 * Holder for one row of the own-categories grid: the image, the title as key and as label, the
 * background and the delete and edit icon ids (0 for the entry tile at row 0).
 */
public class DataModelPrefMain {
    private Drawable imgid;
    private String category;
    private String categoty_v;
    private Drawable background;
    private int delete;
    private int edit;

    public DataModelPrefMain(Drawable imgid, String category, String category_v, Drawable background, int delete, int edit) {
        this.imgid = imgid;
        this.category = category;
        this.categoty_v = category_v;
        this.background = background;
        this.delete = delete;
        this.edit = edit;
    }

    public Drawable getImgid() {
        return imgid;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoty_v() {
        return categoty_v;
    }

    public Drawable getBackground() {
        return background;
    }

    public int getDelete() {
        return delete;
    }

    public int getEdit() {
        return edit;
    }
}
