/*
 * Holds one sentence record: its id, Korean and English text, category, tips, and three status
 * flags. The constructor and the setters store values exactly as given and check nothing. It
 * implements Serializable, and no field is transient, so all eight fields go into its serialized
 * form.
 */
package com.syvovel.toktokkpop.Data;

import java.io.Serializable;

public class SentenceSet implements Serializable {
    private int id;
    private String korean;
    private String english;
    private int category;
    private String tips;
    /**
     * The three flags are ints, not booleans, and any int value is accepted.
     */
    private int isFavorited;
    private int isMarked;
    private int isDeleted;


    /**
     * Strings may be null, and ints are not range-checked.
     */
    public SentenceSet(int id, String korean, String english, int category, String tips, int isFavorited, int isMarked, int isDeleted) {
        this.id = id;
        this.korean = korean;
        this.english = english;
        this.category = category;
        this.tips = tips;
        this.isFavorited = isFavorited;
        this.isMarked = isMarked;
        this.isDeleted = isDeleted;
    }

    public int getId() {
        return id;
    }

    public String getKorean() {
        return korean;
    }

    public String getEnglish() {
        return english;
    }

    public int getCategory() {
        return category;
    }

    public String getTips() {
        return tips;
    }

    public int getIsFavorited() {
        return isFavorited;
    }

    public int getIsMarked() {
        return isMarked;
    }

    public int getIsDeleted() {
        return isDeleted;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setKorean(String korean) {
        this.korean = korean;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Any int is stored, as in the other setters.
     */
    public void setIsFavorited(int favoriteStatus) {
        this.isFavorited = favoriteStatus;
    }

    public void setIsMarked(int markedStatus) {
        this.isMarked = markedStatus;
    }


    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }
}
