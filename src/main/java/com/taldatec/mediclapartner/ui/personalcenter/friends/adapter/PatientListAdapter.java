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
    protected BaseViewHolder e(ViewGroup parent, int viewType) {
        return new PatientViewHolder(parent);
    }

    /**
     * Binds one patient row. Views are reused across rows, so each field must be set on every
     * bind.
     */
    class PatientViewHolder extends BaseViewHolder {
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
            nameView = c(R.id.friends_list_name);
            defaultView = c(R.id.friends_list_default);
            defaultView2 = c(R.id.friends_list_default2);
            manIcon = c(R.id.personal_center_friends_sex_man);
            womanIcon = c(R.id.personal_center_friends_sex_woman);
            ageView = c(R.id.friends_list_age);
            idNumView = c(R.id.friends_list_idnum);
            phoneView = c(R.id.friends_list_phone);
            rpcView = c(R.id.friends_list_rpc);
        }

        @Override
        public void b(Object o) {
            bind((Patient) o);
        }

        public void bind(Patient patient) {
            nameView.setText(patient.getName());
            // The badge shows when isDefault is 1 or e() returns 0. Only codes 1 and 2 change it;
            // any other value keeps the visibility the reused view already had.
            if (patient.getIsDefault() == 1 || e() == 0) {//1标识默认就诊人
                defaultView.setVisibility(View.VISIBLE);
            } else if (patient.getIsDefault() == 2) {
                defaultView.setVisibility(View.GONE);
            }
            if (patient.getRelationship() == 1) {//1为本人
                rpcView.setVisibility(View.VISIBLE);
            }
            // Likewise, a gender other than 1 or 2 leaves both icons as they were.
            if (patient.getGender() == 1) {//1为男,2为女
                manIcon.setVisibility(View.VISIBLE);
                womanIcon.setVisibility(View.GONE);
            } else if (patient.getGender() == 2) {
                manIcon.setVisibility(View.GONE);
                womanIcon.setVisibility(View.VISIBLE);
            }
            // Appending "" turns the int into text; setText with a bare int would be read as a
            // resource id.
            ageView.setText(patient.getAge() + "");//年龄
            idNumView.setText(patient.getIdCardNo());//身份证
            idNumView.setText(ToastUtil.formatIdCard(patient.getIdCardNo()));
            //手机号码
            phoneView.setText(ToastUtil.formatPhone(patient.getPhone()));
        }
    }
}
