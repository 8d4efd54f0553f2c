/*
 * Holds one icon entry for a list: an image resource id and a background drawable. Each value is
 * stored exactly as passed, nulls included, and either can be replaced later through its setter.
 */
package com.nt.pictionary;

import android.graphics.drawable.Drawable;

public class RecyclerDataModelIcon {
    private Integer imgId;
    private Drawable background;
    public RecyclerDataModelIcon(Integer imgId, Drawable background) {
        this.imgId = imgId;
        this.background=background;
    }

    public Integer getImgId() {
        return imgId;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }
}
