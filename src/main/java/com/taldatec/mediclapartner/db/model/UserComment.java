/*
 * Holds one rating: who rates, what is rated, free text, attachment ids and a list of
 * per-dimension scores. The subject, object, text and detail list are writable so a rating can be
 * assembled field by field, while id and commentAttachment can only be read.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;
import java.util.List;

/**
 * A rating of a registration; commentAttachment is a comma-separated list of resource ids.
 */
public class UserComment implements Serializable {

    private int id;
    private int subjectId;
    private int objectId;
    private int objectType;
    private String commentContent;
    /**
     * Kept as a single string; a reader wanting the ids splits it on commas, so three ids joined
     * by two commas yield three parts.
     */
    private String commentAttachment;
    private List<UserCommentDetails> commentDetails;

    public int getId() {
        return id;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentAttachment() {
        return commentAttachment;
    }

    public List<UserCommentDetails> getCommentDetails() {
        return commentDetails;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getCommentDetails.
     */
    public void setCommentDetails(List<UserCommentDetails> commentDetails) {
        this.commentDetails = commentDetails;
    }
}
