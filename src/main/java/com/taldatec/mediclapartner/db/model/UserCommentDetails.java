/*
 * Pairs one rating dimension with the score given for it. dimensionId and commentScore are
 * writable, while id and dimensionName are read-only.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

/**
 * A score for one rating dimension.
 */
public class UserCommentDetails implements Serializable {

    private int id;
    private int dimensionId;
    private String dimensionName;
    private int commentScore;

    public int getId() {
        return id;
    }

    public int getDimensionId() {
        return dimensionId;
    }

    public void setDimensionId(int dimensionId) {
        this.dimensionId = dimensionId;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public int getCommentScore() {
        return commentScore;
    }

    /**
     * Stores the value as given with no range check, so any bounds on a score must be applied by
     * the caller.
     */
    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }
}
