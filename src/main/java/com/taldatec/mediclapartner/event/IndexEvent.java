package com.taldatec.mediclapartner.event;

/**
 * Posted after a patient was updated; index is the patient's id.
 */
public class IndexEvent {

    private int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
