/*
 * Builds a fixed list of eight entries, each with an id, a drawable, a label, a detail text and a
 * web address. The fields match those of BloodModel.BloodChild, but this is a separate top-level
 * class. initSAMUModel returns a new list on every call. The class is Serializable, so entries can
 * be written with Java serialization.
 */
package com.taldatec.mediclapartner.db.model.local;

import com.taldatec.mediclapartner.R;

import java.io.Serializable;
import java.util.ArrayList;

public class SAMUModel implements Serializable {
    private int id;
    private int icon;
    private String name;
    private String detail;
    private String uri;

    /**
     * Leaves the ints at 0 and the strings null until the setters run.
     */
    public SAMUModel(){}

    public SAMUModel(int id, int icon, String name, String detail, String uri) {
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

    /**
     * Ids run from 2 through 9 in list order with no gap. Every entry uses icon_main_blood,
     * repeats its label as its detail text, and points at an http address on the same host.
     */
    public static ArrayList<SAMUModel> initSAMUModel(){
        ArrayList<SAMUModel> samuModels = new ArrayList<>();
        samuModels.add(new SAMUModel(2,R.drawable.icon_main_blood,"关于我们","关于我们","http://wuhan.echina120.cn/mobjsp/helpinfo/ReadCenterinfo.jsp?community=Wh120"));
        samuModels.add(new SAMUModel(3,R.drawable.icon_main_blood,"AED网点","AED网点","http://wuhan.echina120.cn/mobjsp/helpinfo/MapHelpAedLink.jsp?community=Wh120"));
        samuModels.add(new SAMUModel(4,R.drawable.icon_main_blood,"车辆甄别","车辆甄别","http://wuhan.echina120.cn/mobjsp/helpinfo/CarNumber.jsp?community=Wh120"));
        samuModels.add(new SAMUModel(5,R.drawable.icon_main_blood,"培训报名","培训报名","http://wuhan.echina120.cn/mobjsp/activity/Activitiess1.jsp?community=Wh120&pos=1"));
        samuModels.add(new SAMUModel(6,R.drawable.icon_main_blood,"急救微课","急救微课","http://wuhan.echina120.cn/mobjsp/helpinfo/VideoTrains.jsp?community=Wh120&showtype=0&pos=1"));
        samuModels.add(new SAMUModel(7,R.drawable.icon_main_blood,"价目清单","价目清单","http://wuhan.echina120.cn/mobjsp/helpinfo/FeeScale.jsp?community=Wh120"));
        samuModels.add(new SAMUModel(8,R.drawable.icon_main_blood,"服务网点","服务网点","http://wuhan.echina120.cn/mobjsp/helpinfo/MapHelpLink.jsp?community=Wh120"));
        samuModels.add(new SAMUModel(9,R.drawable.icon_main_blood,"招贤纳士","招贤纳士","http://wuhan.echina120.cn/mobjsp/hractivity/Activitiess1.jsp?community=Wh120&pos=1"));
        return samuModels;
    }




}
