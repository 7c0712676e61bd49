/*
 * Defines function entries, each with an id, a drawable, title and subtitle text and a checked
 * flag, and maps each id to an icon. initMainConfig builds the ten default entries and getAdd
 * builds one extra entry. setIconById turns an id back into a drawable on an ImageView, so the id
 * is the link between a stored entry and the icon that is drawn. The default labels come from
 * string resources, so building the list needs a Context.
 */
package com.taldatec.mediclapartner.db.model.local;

import android.content.Context;
import android.widget.ImageView;

import com.taldatec.mediclapartner.R;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class MainFunction implements Serializable {
    private int id;
    private int photo;
    private String name;
    private String detail;
    /**
     * Every entry built in this class starts with isCheck true, including the one from getAdd.
     */
    private boolean isCheck;

    public MainFunction() {
    }

    public MainFunction(int id, int photo, String name, String detail, boolean isCheck) {
        this.id = id;
        this.photo = photo;
        this.name = name;
        this.detail = detail;
        this.isCheck = isCheck;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * A fixed value, so the JVM does not compute one from the class structure. Keeping it
     * unchanged keeps previously serialized instances readable by this class.
     */
    private static final long serialVersionUID = -6467626068948089968L;

    /**
     * photo is the same placeholder drawable for every entry. The id values are the ones
     * setIconById matches to pick the real icon. Entries keep the insertion order shown,
     * which is not sorted by id. A new list is built on each call.
     */
    public static ArrayList<MainFunction> initMainConfig(Context context) {
        ArrayList<MainFunction> mainFunctions = new ArrayList<MainFunction>();
        mainFunctions.add(new MainFunction(2, R.drawable.icon_main_blood, context.getString(R.string.healing_title), context.getString(R.string.healing_subtitle), true));
        mainFunctions.add(new MainFunction(5, R.drawable.icon_main_blood, context.getString(R.string.registration_title), context.getString(R.string.registration_subtitle), true));
        mainFunctions.add(new MainFunction(17, R.drawable.icon_main_blood, context.getString(R.string.departments_title), context.getString(R.string.departments_subtitle), true));
        mainFunctions.add(new MainFunction(18, R.drawable.icon_main_blood, context.getString(R.string.NCMS_title), context.getString(R.string.NCMS_subtitle), true));
        mainFunctions.add(new MainFunction(20, R.drawable.icon_main_blood, context.getString(R.string.SAMU_title), context.getString(R.string.SAMU_subtitle), true));
        mainFunctions.add(new MainFunction(22, R.drawable.icon_main_blood, context.getString(R.string.special_title), context.getString(R.string.special_subtitle), true));
        mainFunctions.add(new MainFunction(19, R.drawable.icon_main_blood, context.getString(R.string.blood_title), context.getString(R.string.blood_subtitle), true));
        mainFunctions.add(new MainFunction(3, R.drawable.icon_main_blood, context.getString(R.string.payment_title), context.getString(R.string.payment_subtitle), true));
        mainFunctions.add(new MainFunction(11, R.drawable.icon_main_blood, context.getString(R.string.assess_title), context.getString(R.string.assess_subtitle), true));
        mainFunctions.add(new MainFunction(21, R.drawable.icon_main_blood, context.getString(R.string.pharmacy_title), context.getString(R.string.pharmacy_subtitle), true));
        return mainFunctions;
    }

    /**
     * Id -1 marks this item, and setIconById maps -1 to the add icon.
     */
    public static MainFunction getAdd() {
        return new MainFunction(-1, R.drawable.icon_main_blood, "添加", "自定义配置功能", true);
    }

    /**
     * Compares type against each known id in turn and sets the matching drawable. Ids 4 and 9 are
     * handled even though initMainConfig does not use them, and 4 and 19 both map to
     * icon_main_blood. A type that matches nothing, such as 0, leaves the ImageView's current
     * image in place, so a reused view keeps showing its previous icon. Example: type 22 passes
     * seven comparisons and matches the eighth, setting icon_main_disease.
     */
    public static void setIconById(ImageView iv, int type) {
        if (type == 2) {
            iv.setImageResource(R.drawable.icon_main_hospital);
        } else if (type == 3) {
            iv.setImageResource(R.drawable.icon_main_payment);
        } else if (type == 4) {
            iv.setImageResource(R.drawable.icon_main_blood);
        } else if (type == 5) {
            iv.setImageResource(R.drawable.icon_main_registration);
        } else if (type == 17) {
            iv.setImageResource(R.drawable.icon_main_department);
        } else if (type == 18) {
            iv.setImageResource(R.drawable.icon_main_ncms);
        } else if (type == 20) {
            iv.setImageResource(R.drawable.icon_main_samu);
        } else if (type == 22) {
            iv.setImageResource(R.drawable.icon_main_disease);
        } else if (type == 19) {
            iv.setImageResource(R.drawable.icon_main_blood);
        } else if (type == 11) {
            iv.setImageResource(R.drawable.icon_main_assess);
        } else if (type == 21) {
            iv.setImageResource(R.drawable.icon_main_pharmacy);
        } else if (type == 9) {
            iv.setImageResource(R.drawable.icon_main_inquiry);
        } else if (type == -1) {
            iv.setImageResource(R.drawable.main_icon_add);
        }
    }
}
