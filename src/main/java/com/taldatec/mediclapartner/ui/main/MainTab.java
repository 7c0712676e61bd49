/*
 * Lists the three main tabs. Each holds an id, a title string resource, an icon drawable resource
 * and the fragment class shown for that tab. The setters change the fields of the shared enum
 * constant itself, so a change is seen everywhere that constant is used for the rest of the
 * process.
 */
package com.taldatec.mediclapartner.ui.main;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ui.notifications.NotificationMainFragment;
import com.taldatec.mediclapartner.ui.personalcenter.PersonalCenterFragment;

public enum MainTab {

    /**
     * As declared, the ids 0, 1 and 2 follow declaration order, so getId matches ordinal() until a
     * setter changes it.
     */
    HOME(0, R.string.tab_name_home, R.drawable.tab_icon_main, HomeFragment.class),
    NOTICE(1, R.string.tab_name_notice, R.drawable.tab_icon_notice, NotificationMainFragment.class),
    PERSONAL(2, R.string.tab_name_personal, R.drawable.tab_icon_personal, PersonalCenterFragment.class);

    private int id;
    private int titleRes;
    private int iconRes;
    private Class<?> targetClass;

    MainTab(int id, int titleRes, int iconRes, Class<?> targetClass) {
        this.id = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.targetClass = targetClass;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }
}
