/*
 * Builds a fixed, in-code menu of blood-donation service entries. initBloodModel creates three
 * top-level BloodModel groups and fills each one from one of the three static child builders.
 * Every BloodChild carries an id, a drawable resource, a label, a detail text and a web address.
 * Each call builds fresh lists, so callers can change what they get back without affecting later
 * calls. Both classes implement Serializable, so a group and its child list can be written out
 * together with Java serialization.
 */
package com.taldatec.mediclapartner.db.model.local;

import com.taldatec.mediclapartner.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BloodModel implements Serializable {
    private int id;
    /**
     * Drawable resource id taken from R.drawable, not a position or index.
     */
    private int icon;
    private String name;
    /**
     * Declared as List, but the builders always fill it with an ArrayList, which Java
     * serialization can write along with the outer object.
     */
    private List<BloodChild> bloodChildren;

    public BloodModel(int id, int icon, String name, List<BloodChild> bloodChildren) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.bloodChildren = bloodChildren;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BloodChild> getBloodChildren() {
        return bloodChildren;
    }

    public void setBloodChildren(List<BloodChild> bloodChildren) {
        this.bloodChildren = bloodChildren;
    }

    /**
     * Group ids run 1, 2 and 3 in list order, and each group gets its children from the builder
     * with the matching position name. Adding a group means adding both a builder and a line here.
     */
    public static ArrayList<BloodModel> initBloodModel(){
        ArrayList<BloodModel> bloodModel = new ArrayList<>();
        bloodModel.add(new BloodModel(1, R.drawable.icon_blood_donation_service, "献血服务", getOneBloodChilds()));
        bloodModel.add(new BloodModel(2, R.drawable.icon_activity_participation, "活动参与", getTwoBloodChilds()));
        bloodModel.add(new BloodModel(3, R.drawable.icon_promotion, "宣传推广", getThreeBloodChilds()));
        return bloodModel;
    }


    /**
     * Child ids are not contiguous within a group or across groups: this group uses 2, 4 and 10,
     * the next uses 5, 6 and 8, and the last uses 12 and 13. In every child the name and detail
     * strings are identical and the icon is icon_main_blood.
     */
    public static List<BloodChild> getOneBloodChilds(){
        List<BloodChild> bloodChilds = new ArrayList<>();
        bloodChilds.add(new BloodChild(2, R.drawable.icon_main_blood,"今日献血点","今日献血点","http://blood.nibel.cn/app/index.php?i=1&c=entry&m=blood_attach&do=donate"));
        bloodChilds.add(new BloodChild(4,R.drawable.icon_main_blood,"献血记录查询","献血记录查询","http://blood.nibel.cn/app/index.php?i=1&c=entry&m=blood_attach&do=record"));
        bloodChilds.add(new BloodChild(10,R.drawable.icon_main_blood,"献血常识","献血常识","http://blood.nibel.cn/app/index.php?i=1&j=1&c=entry&id=4&do=detail&m=news&wxref=mp.weixin.qq.com"));
        return bloodChilds;
    }

    /**
     * Declared to return ArrayList, while getOneBloodChilds returns List. Both build an ArrayList,
     * so the list type stored in BloodModel is the same either way.
     */
    public static ArrayList<BloodChild> getTwoBloodChilds(){
        ArrayList<BloodChild> bloodChilds = new ArrayList<>();
        bloodChilds.add(new BloodChild(5,R.drawable.icon_main_blood,"问答游戏", "问答游戏","http://blood.nibel.cn/app/index.php?i=1&c=site&a=test"));
        bloodChilds.add(new BloodChild(6,R.drawable.icon_main_blood,"志愿者","志愿者","http://blood.nibel.cn/app/index.php?i=1&c=site&a=site&do=list&fid=5&id=33"));
        bloodChilds.add(new BloodChild(8,R.drawable.icon_main_blood, "光荣榜", "光荣榜","http://blood.nibel.cn/app/index.php?i=1&c=entry&m=blood_attach&do=glory"));
        return bloodChilds;
    }

    public static ArrayList<BloodChild> getThreeBloodChilds(){
        ArrayList<BloodChild> bloodChilds = new ArrayList<>();
        bloodChilds.add(new BloodChild(12,R.drawable.icon_main_blood,"血费报销", "血费报销","http://blood.nibel.cn/app/index.php?i=1&j=1&c=entry&id=7&do=detail&m=news&wxref=mp.weixin.qq.com"));
        bloodChilds.add(new BloodChild(13,R.drawable.icon_main_blood,"问卷调查", "问卷调查","http://blood.nibel.cn/app/index.php?i=1&j=1&c=entry&do=investigation&m=blood_attach&type=1"));
        return bloodChilds;
    }

    public static class BloodChild implements Serializable {
        private int id;
        private int icon;
        private String name;
        private String detail;
        private String uri;
        /**
         * Leaves both ints at 0 and the three strings null until the setters run.
         */
        public BloodChild(){}

        public BloodChild(int id,int icon, String name, String detail, String uri) {
            this.id = id;
            this.icon = icon;
            this.name = name;
            this.detail = detail;
            this.uri = uri;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
