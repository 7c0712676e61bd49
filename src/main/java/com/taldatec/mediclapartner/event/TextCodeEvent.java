package com.taldatec.mediclapartner.event;

/**
 * Carries the path of a photo taken in PhotoPickerDialog; code is the dialog's upload id.
 */
public class TextCodeEvent {

    private String text;
    private int code;

    public TextCodeEvent(String text, int code) {
        this.text = text;
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }
}
