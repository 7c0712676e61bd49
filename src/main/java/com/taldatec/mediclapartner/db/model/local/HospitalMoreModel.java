/*
 * Supplies a fixed set of six hospital filter options. Each option pairs a tag string with a
 * localized label read from string resources, plus an int status and an isPetition flag.
 * getMoreModel builds a new list on every call and needs a Context to resolve the labels.
 */
package com.taldatec.mediclapartner.db.model.local;

import android.content.Context;

import com.taldatec.mediclapartner.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class HospitalMoreModel implements Serializable {
    private String tag;
    private String name;
    private int status;
    /**
     * Stays false unless the four-argument constructor or setIsPetition sets it; the
     * three-argument constructor leaves it at this default.
     */
    private boolean isPetition;

    public HospitalMoreModel() {
    }

    public HospitalMoreModel(String tag, String name, int status) {
        this.tag = tag;
        this.name = name;
        this.status = status;
    }

    public HospitalMoreModel(String tag, String name, int status, boolean isPetition) {
        this.tag = tag;
        this.name = name;
        this.status = status;
        this.isPetition = isPetition;
    }


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isPetition() {
        return isPetition;
    }

    public void setIsPetition(boolean isPetition) {
        this.isPetition = isPetition;
    }

    /**
     * Every entry starts with status 2. Only the last three, with tags healthInsurance, bedStatus
     * and parkingStatus, are built with isPetition true. Labels are resolved at call time, so the
     * list follows whatever string resources the given Context currently supplies.
     */
    public static List<HospitalMoreModel> getMoreModel(Context context){
        List<HospitalMoreModel> moreModels = new ArrayList<>();
        moreModels.add(new HospitalMoreModel("registrationStatus", context.getResources().getString(R.string.healing_more_registration),2));
        moreModels.add(new HospitalMoreModel("ruralMedical", context.getResources().getString(R.string.healing_more_country),2));
        moreModels.add(new HospitalMoreModel("ownership", context.getResources().getString(R.string.healing_more_public),2));
        moreModels.add(new HospitalMoreModel("healthInsurance", context.getResources().getString(R.string.healing_more_medical),2,true));
        moreModels.add(new HospitalMoreModel("bedStatus", context.getResources().getString(R.string.healing_more_bed),2,true));
        moreModels.add(new HospitalMoreModel("parkingStatus", context.getResources().getString(R.string.healing_more_park),2,true));
        return moreModels;
    }



}
