/*
 * A serializable detail reply that bundles a Hospital with a list of UserCommentDetails, a comment
 * count, a favourite flag and the favourite row id.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;
import java.util.List;

/**
 * A hospital with its rating averages per dimension and the user's favourite row (collectionId).
 */
public class HospitalDetail implements Serializable {

    private Hospital hospital;
    private List<UserCommentDetails> comments;
    private int countOfComments;
    private boolean favorite;
    private int collectionId;

    public Hospital getHospital() {
        return hospital;
    }

    public List<UserCommentDetails> getComments() {
        return comments;
    }

    public int getCountOfComments() {
        return countOfComments;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public int getCollectionId() {
        return collectionId;
    }

    /**
     * collectionId is the only settable field, so changing it leaves the favorite flag at the
     * value it was read with.
     */
    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }
}
