package com.nt.pictionary;

/**
 * Holder for one word chip of an own category: the word and the id of the icon that removes it.
 */
public class DataModelWordPref {
    private String word;
    private Integer imgId;

    public DataModelWordPref(String word, Integer imgId) {
        this.word = word;
        this.imgId = imgId;
    }

    public String getWord() {
        return word;
    }

    public Integer getImgId() {
        return imgId;
    }
}
