/*
 * Lazily created singleton around one ICU Transliterator that turns Han characters into ASCII
 * pinyin. toEntries walks the text one char at a time and classifies each char by its Unicode
 * block.
 */
package com.taldatec.mediclapartner.ui.citylist.widget.pinyin;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits a text into one entry per character: a Chinese character becomes its pinyin (type 2, with
 * its initial), any other character stays as it is (type 1).
 */
public class PinyinIndex {

    public static final int LATIN = 1;
    public static final int PINYIN = 2;

    private static PinyinIndex instance;

    /**
     * Han-Latin produces accented pinyin, and Latin-ASCII then strips the tone marks; android.icu
     * exists only from API 24.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinIndex getInstance() {
        if (instance == null) {
            instance = new PinyinIndex();
        }
        return instance;
    }

    public ArrayList<PinyinEntry> toEntries(String text) {
        ArrayList<PinyinEntry> entries = new ArrayList<>();
        // Steps by char, so a character outside the Basic Multilingual Plane splits into two
        // surrogate entries, each typed LATIN.
        for (int i = 0; i < text.length(); i++) {
            String source = text.substring(i, i + 1);
            PinyinEntry entry = new PinyinEntry();
            if (Character.UnicodeBlock.of(text.charAt(i)) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
                entry.type = PINYIN;
                entry.text = transliterator.transliterate(source);
                // initial is the first letter of the pinyin; for example, a character read as
                // zhong gets z. LATIN entries leave initial null.
                entry.initial = entry.text.substring(0, 1);
            } else {
                entry.type = LATIN;
                entry.text = source;
            }
            entries.add(entry);
        }
        return entries;
    }

    public static class PinyinEntry {
        public int type;
        public String text;
        public String initial;
    }
}
