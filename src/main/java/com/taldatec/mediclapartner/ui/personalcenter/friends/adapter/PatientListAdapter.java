/*
 * Shows patients in a recycler list, one card per Patient. OnCreateViewHolder builds a
 * PatientViewHolder that looks up its child views once in its constructor. setData casts each item
 * to Patient, and bind fills name, age, formatted ID number and phone. bind also sets the
 * visibility of the default badge, the self marker and the gender icons from numeric codes.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.util.ToastUtil;

public class PatientListAdapter extends BaseRecyclerAdapter {
    public PatientListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PatientViewHolder(parent);
    }

    class PatientViewHolder extends BaseViewHolder<Object> {
        private TextView nameView;
        private TextView defaultView;
        private TextView defaultView2;
        private ImageView manIcon;
        private ImageView womanIcon;
        private TextView ageView;
        private TextView idNumView;
        private TextView phoneView;
        private TextView rpcView;

        public PatientViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.personal_center_friends_list_item);
            nameView = $(R.id.friends_list_name);
            defaultView = $(R.id.friends_list_default);
            defaultView2 = $(R.id.friends_list_default2);
            manIcon = $(R.id.personal_center_friends_sex_man);
            womanIcon = $(R.id.personal_center_friends_sex_woman);
            ageView = $(R.id.friends_list_age);
            idNumView = $(R.id.friends_list_idnum);
            phoneView = $(R.id.friends_list_phone);
            rpcView = $(R.id.friends_list_rpc);
        }

        /**
         * The base holder passes items as Object; an item that is not a Patient throws
         * ClassCastException here.
         */
        @Override
        public void setData(Object o) {
            bind((Patient) o);
        }

        public void bind(Patient patient) {
            nameView.setText(patient.getName());
            // The badge shows when isDefault is 1 or getAdapterPosition() returns 0. Only codes 1 and 2 change it;
            // any other value keeps the visibility the reused view already had.
            if (patient.getIsDefault() == 1 || getAdapterPosition() == 0) {//1标识默认就诊人
                defaultView.setVisibility(View.VISIBLE);
            } else if (patient.getIsDefault() == 2) {
                defaultView.setVisibility(View.GONE);
            }
            // Both branches set visibility, so a recycled card never keeps an earlier patient's
            // marker.
            if (patient.getRelationship() == 1) {//1为本人
                rpcView.setVisibility(View.VISIBLE);
            } else {
                rpcView.setVisibility(View.GONE);
            }
            // A gender code other than 1 or 2 leaves both icons as the recycled view had them.
            if (patient.getGender() == 1) {//1为男,2为女
                manIcon.setVisibility(View.VISIBLE);
                womanIcon.setVisibility(View.GONE);
            } else if (patient.getGender() == 2) {
                manIcon.setVisibility(View.GONE);
                womanIcon.setVisibility(View.VISIBLE);
            }
            // Appending an empty string turns the int into text; passing the int alone would be
            // read as a string resource id.
            ageView.setText(patient.getAge() + "");//年龄
            idNumView.setText(patient.getIdCardNo());//身份证
            // This formatted value replaces the raw number set just above.
            idNumView.setText(ToastUtil.formatIdCard(patient.getIdCardNo()));
            //手机号码
            phoneView.setText(ToastUtil.formatPhone(patient.getPhone()));
        }
    }
}
