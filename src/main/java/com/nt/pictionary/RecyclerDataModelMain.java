/*
 * Holds one category row for a list: an image resource id, a category text, a second category
 * string kept in categoty_v, and a background drawable. Each value is stored as passed, and each
 * can be replaced through its setter.
 */
package com.nt.pictionary;

import android.graphics.drawable.Drawable;

public class RecyclerDataModelMain {
    private Integer imgid;
    private String category;
    private String categoty_v;
    private Drawable background;

    /**
     * Arguments come in the order imgid, category, category_v, background, and category_v ends up
     * in the field spelled categoty_v.
     */
    public RecyclerDataModelMain(Integer imgid, String category, String category_v, Drawable background) {
        this.imgid = imgid;
        this.category = category;
        this.background=background;
        this.categoty_v=category_v;
    }

    public String getCategoty_v() {
        return categoty_v;
    }

    public void setCategoty_v(String categoty_v) {
        this.categoty_v = categoty_v;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Integer getImgid() {
        return imgid;
    }

    public void setImgid(Integer imgid) {
        this.imgid = imgid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
