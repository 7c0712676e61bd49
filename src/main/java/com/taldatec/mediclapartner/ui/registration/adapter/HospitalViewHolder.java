/*
 * Binds one hospital row in the standard layout. The constructor finds the name, icon, grade,
 * visit count and status views once. setData casts the item and passes it to bindHospital.
 * HospitalListAdapter uses this holder for every level other than 1.
 */
package com.taldatec.mediclapartner.ui.registration.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.image.ImageLoader;

public class HospitalViewHolder extends BaseViewHolder {
    private TextView nameView;
    private SimpleDraweeView iconView;
    private TextView gradeView;
    private TextView receptionView;
    private TextView resortView;
    private TextView collectView;
    private TextView openView;

    public HospitalViewHolder(ViewGroup parent) {
        super(parent, R.layout.regist_hospital_list);
        nameView = (TextView) $(R.id.regist_hospital_list_tv_name);
        iconView = (SimpleDraweeView) $(R.id.regist_hospital_list_dv_icon);
        gradeView = (TextView) $(R.id.regist_hospital_list_tv_grade);
        receptionView = (TextView) $(R.id.regist_hospital_list_tv_reception);
        resortView = (TextView) $(R.id.regist_hospital_list_tv_resort);
        collectView = (TextView) $(R.id.regist_hospital_list_tv_collect);
        openView = (TextView) $(R.id.regist_hospital_list_tv_open);
    }

    /**
     * Null hospitals are skipped, so a reused row keeps its earlier content.
     */
    public void bindHospital(Hospital hospital) {
        if (hospital != null) {
            ImageLoader.getInstance().loadImage(iconView, "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=" + hospital.getPicture());
            nameView.setText(hospital.getName());
            // The empty-string concatenation makes the quantity into text; a bare number passed to
            // setText would be taken as a string resource id.
            receptionView.setText(hospital.getMedicalQuantity() + "");
            // The numeric level goes through DictConstants.getLevelLabel, so the row shows a label
            // rather than the raw number.
            gradeView.setText(DictConstants.getLevelLabel(hospital.getLevel()));
            // The shared helper fills the status views, so this layout and the basic one show
            // status the same way.
            RegistrationHelper.bindHospitalStatus(resortView, collectView, openView, hospital);
        }
    }

    @Override
    public void setData(Object entry) {
        Hospital hospital = (Hospital) entry;
        bindHospital(hospital);

    }

}
