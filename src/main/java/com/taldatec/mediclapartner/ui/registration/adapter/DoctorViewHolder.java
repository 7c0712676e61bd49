/*
 * Binds one Doctor row. The constructor inflates the doctor list layout and looks up its views
 * once. setData casts the item and calls bindDoctor, which fills the photo, title, specialty, name
 * and patient count, then enables or disables the schedule marker.
 */
package com.taldatec.mediclapartner.ui.registration.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mobolibrary.image.ImageLoader;

public class DoctorViewHolder extends BaseViewHolder {
    private TextView nameView;
    private SimpleDraweeView photoView;
    private TextView titleView;
    private TextView gradeView;
    private TextView receptionView;
    private TextView sourceView;
    private TextView goodAtView;

    public DoctorViewHolder(ViewGroup parent) {
        super(parent, R.layout.regist_doctor_list);
        nameView = (TextView) $(R.id.regist_doctor_list_tv_name);
        photoView = (SimpleDraweeView) $(R.id.regist_doctor_list_tv_dvicon);
        titleView = (TextView) $(R.id.regist_doctor_list_tv_subtitle);
        gradeView = (TextView) $(R.id.regist_doctor_list_tv_grade);
        receptionView = (TextView) $(R.id.regist_doctor_list_tv_reception);
        sourceView = (TextView) $(R.id.regist_doctor_list_tv_source);
        goodAtView = (TextView) $(R.id.regist_doctor_list_tv_good);
    }

    public void bindDoctor(Doctor doctor) {
        // The photo is loaded from a fixed resource query with the doctor's photo id appended to
        // it.
        ImageLoader.getInstance().loadImage(photoView, "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=" + doctor.getPhoto());
        titleView.setText(doctor.getDoctorTitle());
        goodAtView.setText(doctor.getGoodAt());
        nameView.setText(doctor.getName());
        // Concatenating with an empty string turns the count into text; an int passed straight to
        // setText would be read as a string resource id.
        receptionView.setText(doctor.getPatientNumber() + "");
        sourceView.setText("号");
        //1 有排班
        if (doctor.getScheduleflag() == 1) {
            sourceView.setEnabled(true);
        } else {
            sourceView.setEnabled(false);
        }
    }

    @Override
    public void setData(Object entry) {
        Doctor doctor = (Doctor) entry;
        bindDoctor(doctor);
    }

}
