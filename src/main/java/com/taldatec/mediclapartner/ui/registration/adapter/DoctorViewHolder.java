package com.taldatec.mediclapartner.ui.registration.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.a.a_2;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mobolibrary.image.ImageLoader;

public class DoctorViewHolder extends a_2 {
    private TextView nameView;
    private SimpleDraweeView photoView;
    private TextView titleView;
    private TextView gradeView;
    private TextView receptionView;
    private TextView sourceView;
    private TextView goodAtView;

    public DoctorViewHolder(ViewGroup parent) {
        super(parent, R.layout.regist_doctor_list);
        nameView = c(R.id.regist_doctor_list_tv_name);
        photoView = c(R.id.regist_doctor_list_tv_dvicon);
        titleView = c(R.id.regist_doctor_list_tv_subtitle);
        gradeView = c(R.id.regist_doctor_list_tv_grade);
        receptionView = c(R.id.regist_doctor_list_tv_reception);
        sourceView = c(R.id.regist_doctor_list_tv_source);
        goodAtView = c(R.id.regist_doctor_list_tv_good);
    }

    public void bindDoctor(Doctor doctor) {
        // doctor must not be null here; there is no null check as in the hospital holders.
        ImageLoader.getInstance().loadImage(photoView, "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=" + doctor.getPhoto());
        titleView.setText(doctor.getDoctorTitle());
        goodAtView.setText(doctor.getGoodAt());
        nameView.setText(doctor.getName());
        // The empty string makes the patient count plain text instead of a resource id.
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
    public void b(Object entry) {
        Doctor doctor = (Doctor) entry;
        bindDoctor(doctor);
    }

}
