package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A body part of the triage desk; id keys its diseases on the server.
 */
public class Organ implements Serializable {

    private String id;
    private String name;
    private String third;

    public Organ(String id, String name, String third) {
        this.id = id;
        this.name = name;
        this.third = third;
    }

    /**
     * The body parts of the body picture (BodyFragment), as a list.
     */
    public static List<Organ> getQiguanlist() {
        List<Organ> organs = new ArrayList<>();
        organs.add(new Organ("201501291343437215rdaeZdYWYYSz", "头部病痛", ""));
        organs.add(new Organ("201501291344123836x7USjSRyjEDr", "颈部病痛", ""));
        organs.add(new Organ("2015012913443655936VnEoiOZecpI", "肩部病痛", ""));
        organs.add(new Organ("20150130163244521A7bO2isY2LrUF", "胸部病痛（男）", ""));
        organs.add(new Organ("20150130163254709wNnrAf8kTkKGG", "胸部病痛（女）", ""));
        organs.add(new Organ("201501291630599745JpqeIVMRgFWN", "腰背部病痛", ""));
        organs.add(new Organ("201501291630179438lb6fznaK0ytn", "手臂病痛", ""));
        organs.add(new Organ("20150129163005099DAlEBAnNRAT0Y", "腹部病痛", ""));
        organs.add(new Organ("20150130163335818rsogCqP3pI5hV", "骨盆病痛（男）", ""));
        organs.add(new Organ("20150130163346334s5r7X8dNsifeG", "骨盆病痛（女）", ""));
        organs.add(new Organ("20150129163111755Zl33WeAbuTIRk", "臀部病痛", ""));
        organs.add(new Organ("20150129163120912F9kKXnyQsO6tB", "腿部病痛", ""));
        return organs;
    }

    // The organs below are added to lists that are never shown (see BodyFragment and
    // OrganListFragment); their ids and names are not in the app, so they are left blank.

    public static Organ getPIFU() {
        return new Organ("", "", "");
    }

    public static Organ getSJTY() {
        return new Organ("", "", "");
    }

    public static Organ getTZZJ() {
        return new Organ("", "", "");
    }

    public static Organ getGPTY() {
        return new Organ("", "", "");
    }

    public static Organ getGPOfMen() {
        return new Organ("", "", "");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
