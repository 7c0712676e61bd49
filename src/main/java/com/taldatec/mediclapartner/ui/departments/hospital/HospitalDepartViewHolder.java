/*
 * Binds one Depart row. The department name is always set. The owning hospital's picture, name,
 * grade label and status texts are set only when the department has a hospital. The adapter hands
 * each item to setData, which casts it and delegates to bindDepart.
 */
package com.taldatec.mediclapartner.ui.departments.hospital;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.image.ImageLoader;

public class HospitalDepartViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {

    /**
     * These field initializers run right after the super constructor, so each $ lookup searches
     * the item layout that the constructor was given.
     */
    private TextView hospitalName = (TextView) $(R.id.regist_hospital_list_tv_name);

    private SimpleDraweeView hospitalIcon = (SimpleDraweeView) $(R.id.regist_hospital_list_dv_icon);
    
    private TextView hospitalGrade = (TextView) $(R.id.regist_hospital_list_tv_grade);

    private TextView departmentName = (TextView) $(R.id.regist_hospital_list_tv_reception);

    private TextView resortText = (TextView) $(R.id.regist_hospital_list_tv_resort);
    
    private TextView collectText = (TextView) $(R.id.regist_hospital_list_tv_collect);

    private TextView openText = (TextView) $(R.id.regist_hospital_list_tv_open);

    @Override
    public void setData(Object o) {
        // The cast throws ClassCastException if the adapter holds any item that is not a Depart.
        bindDepart((Depart) o);
    }

    public HospitalDepartViewHolder(ViewGroup parent) {
        super(parent, R.layout.departments_hospital_item);
    }

    public void bindDepart (Depart depart) {
        departmentName.setText(depart.getName());
        Hospital hospital = depart.getHospital();
        // With no hospital, only the department name is written, and the icon, hospital name,
        // grade and status views keep whatever they showed before.
        if (hospital==null){return;}
        // The image address is the fixed resource endpoint with the hospital's picture value
        // appended as resourceId.
        String url = "http://203.0.113.1:8080/medical/services/resource/getResource?resourceId="
                + hospital.getPicture();
        ImageLoader.getInstance().loadImage(hospitalIcon, url);

        hospitalName.setText(hospital.getName());
        hospitalGrade.setText(DictConstants.getLevelLabel(hospital.getLevel()));

        // The resort, collect and open texts are all filled by RegistrationHelper from the same
        // hospital.
        RegistrationHelper.bindHospitalStatus(resortText, collectText, openText, hospital);
    }

}
