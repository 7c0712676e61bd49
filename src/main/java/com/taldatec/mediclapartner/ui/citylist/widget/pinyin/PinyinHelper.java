package com.taldatec.mediclapartner.ui.citylist.widget.pinyin;

import java.util.ArrayList;

public class PinyinHelper {

    /**
     * Joins the entries of the text into one lowercase string; entries of type 2 add their initial.
     */
    public static String toPinyin(String text) {
        ArrayList<PinyinIndex.PinyinEntry> results = PinyinIndex.getInstance().toEntries(text);
        StringBuilder builder = new StringBuilder();
        // A null or empty entry list gives an empty string.
        if (results != null && results.size() > 0) {
            for (PinyinIndex.PinyinEntry entry : results) {
                if (PinyinIndex.PINYIN == entry.type) {
                    builder.append(entry.initial);
                } else {
                    builder.append(entry.text);
                }
            }
        }
        // Lowercasing runs once on the joined result, so initials and full text end up in the same
        // case.
        return builder.toString().toLowerCase();
    }
}
