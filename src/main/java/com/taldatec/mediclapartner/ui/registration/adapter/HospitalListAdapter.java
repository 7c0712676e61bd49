/*
 * Shows hospitals in two row styles chosen by level. getViewType returns the hospital's level as
 * the view type, and OnCreateViewHolder maps level 1 to the inner HospitalBasicHolder and every
 * other level to HospitalViewHolder. Both holders look up the same view ids in different layouts
 * and pass the status views to RegistrationHelper.bindHospitalStatus. The basic style puts the
 * organization type in the grade slot, while the other shows a level label and a visit count.
 */
package com.taldatec.mediclapartner.ui.registration.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.image.ImageLoader;

public class HospitalListAdapter extends BaseRecyclerAdapter {
    public HospitalListAdapter(Context context) {
        super(context);
    }

    /**
     * 等级-基础医疗界面展示
     */
    @Override
    public int getViewType(int position) {
        // The cast requires every item to be a Hospital; a null item would throw here, before a
        // holder's own null check is reached.
        Hospital hospital = (Hospital) getItem(position);
        return hospital.getLevel();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: a hospital with level 1 gets the basic layout, and one with level 3 gets
        // HospitalViewHolder. RecyclerView reuses holders only within one view type, so the two
        // layouts are never swapped on a row.
        if (viewType == 1) {
            return new HospitalBasicHolder(parent);
        } else {
            return new HospitalViewHolder(parent);
        }
    }

    class HospitalBasicHolder extends BaseViewHolder {
        private TextView nameView;
        private SimpleDraweeView iconView;
        private TextView gradeView;
        private TextView receptionView;
        private TextView resortView;
        private TextView collectView;
        private TextView openView;

        public HospitalBasicHolder(ViewGroup parent) {
            super(parent, R.layout.regist_hospital_basic_list);
            nameView = (TextView) $(R.id.regist_hospital_list_tv_name);
            iconView = (SimpleDraweeView) $(R.id.regist_hospital_list_dv_icon);
            gradeView = (TextView) $(R.id.regist_hospital_list_tv_grade);
            receptionView = (TextView) $(R.id.regist_hospital_list_tv_reception);
            resortView = (TextView) $(R.id.regist_hospital_list_tv_resort);
            collectView = (TextView) $(R.id.regist_hospital_list_tv_collect);
            openView = (TextView) $(R.id.regist_hospital_list_tv_open);
        }

        /**
         * A null hospital leaves the views as they are, so a reused row keeps whatever it showed
         * before.
         */
        public void bindHospital(Hospital hospital) {
            if (hospital != null) {
                ImageLoader.getInstance().loadImage(iconView, "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=" + hospital.getPicture());
                nameView.setText(hospital.getName());
                gradeView.setText(hospital.getOrganizationType());
                RegistrationHelper.bindHospitalStatus(resortView, collectView, openView, hospital);
            }
        }

        @Override
        public void setData(Object entry) {
            Hospital hospital = (Hospital) entry;
            bindHospital(hospital);
        }
    }

}
