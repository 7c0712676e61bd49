/*
 * Shows the verified identity of the current user, read from AppPreferences. Once the layout is
 * inflated, initContent looks up three text views and fills them with the ID-card name, a label
 * for the ID type and the ID number. The data is read only when initContent runs, so later changes
 * to the preferences are not shown until the content is built again.
 */
package com.taldatec.mediclapartner.ui.personalcenter.approve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

public class ApprovedInfoFragment extends BaseToolbarFragment {

    private TextView nameText;
    private TextView typeText;
    private TextView idCardText;
    private UserInfo userInfo;

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(this.toolbar, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_approved_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bindViews();
        fillData();
    }

    private void bindViews() {
        nameText = (TextView) rootView.findViewById(R.id.personal_center_approve_tv_name);
        typeText = (TextView) rootView.findViewById(R.id.personal_center_approve_tv_type);
        idCardText = (TextView) rootView.findViewById(R.id.personal_center_approve_tv_idcard);
    }

    private void fillData() {
        userInfo = AppPreferences.getInstance().getUserInfo();
        nameText.setText(userInfo.getIdCardName());
        typeText.setText(idTypeName(userInfo));
        idCardText.setText(userInfo.getIdNo());
    }

    /**
     * Maps ID type codes 1 and 4 to one fixed label each. Any other code returns null, which
     * setText then receives for the type field.
     */
    private String idTypeName(UserInfo userInfo) {
        if (userInfo.getIdType() == 1) {
            return "";
        } else if (userInfo.getIdType() == 4) {
            return "";
        } else {
            return null;
        }
    }

}
