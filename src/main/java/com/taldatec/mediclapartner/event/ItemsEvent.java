package com.taldatec.mediclapartner.event;

import java.util.List;

/**
 * Carries the photo paths picked in PhotoPickerDialog; type is the dialog's upload id.
 */
public class ItemsEvent {

    private List<String> items;
    private int type;

    public ItemsEvent(List<String> items, int type) {
        this.items = items;
        this.type = type;
    }

    public List<String> getItems() {
        return items;
    }

    public int getType() {
        return type;
    }
}
