/*
 * Shows the details of one appointment registration and lets the user cancel it. In initContent,
 * bindViews first finds every view and wires the button. fillData then fills the views:
 * updateStatus picks the status text, colours and icon from the business status, and updateButton
 * shows the button only for statuses 1 and 2. The button leads to a confirm dialog built by
 * showCancelDialog, and cancelRegistration sends the cancel request with the registration id. All
 * of this reads the single registration passed in through newInstance.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alertdialogpro.AlertDialogPro;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

public class AppointmentDetailFragment extends BaseToolbarFragment implements AdapterView.OnItemClickListener {
    /**
     * The registration is stored under "argument" and read back in onCreate.
     */
    public static AppointmentDetailFragment newInstance(AppointmentRegistration registration) {
        final Bundle args = new Bundle();
        args.putSerializable("argument", registration);
        final AppointmentDetailFragment f = new AppointmentDetailFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Package-private and null when the fragment has no arguments; in that case initContent skips
     * binding and filling, and the layout keeps its defaults.
     */
    AppointmentRegistration registration;
    private TextView statusText, statusLabel, hospitalView, departView, doctorView, scheduleView,
            payTypeView, feeView, timeView, shareTimeView, addressButtonView, hospitalAddressView,
            nameView, idCardView, phoneView, patientTypeView;
    private Button nextButton;
    private ImageView statusIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();

        if (args != null) {
            registration = (AppointmentRegistration) args.getSerializable("argument");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.registration_detail_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: fillData writes to the fields that bindViews sets, so they must be
        // bound first.
        if (registration != null) {
            bindViews();
            fillData();
        }
    }

    private void bindViews() {
        nextButton = (Button) rootView.findViewById(R.id.next);
        statusText = (TextView) rootView.findViewById(R.id.registration_detail_frg_tv_status);
        statusLabel = (TextView) rootView.findViewById(R.id.registration_detail_frg_txt_status);
        statusIcon = (ImageView) rootView.findViewById(R.id.registration_detail_frg_icon_status);
        hospitalView = (TextView) rootView.findViewById(R.id.registration_detail_frg_tv_hospital);
        departView = (TextView) rootView.findViewById(R.id.registration_detail_frg_tv_depart);
        scheduleView = (TextView) rootView.findViewById(R.id.registration_detail_frg_tv_schedule_type);
        feeView = (TextView) rootView.findViewById(R.id.registration_detail_frg_tv_fee);
        doctorView = (TextView) rootView.findViewById(R.id.registration_detail_frg_tv_doctor_name);
        payTypeView = (TextView) rootView.findViewById(R.id.registration_detail_frg_tv_pay_type);
        timeView = (TextView) rootView.findViewById(R.id.registration_detail_frg_tv_time);
        shareTimeView = (TextView) rootView.findViewById(R.id.registration_info_frg_tv_time_share);
        addressButtonView = (TextView) rootView.findViewById(R.id.registration_detail_frg_tv_get_address);
        hospitalAddressView = (TextView) rootView.findViewById(R.id.registration_detail_frg_tv_address);
        nameView = (TextView) rootView.findViewById(R.id.registration_detail_frg_tv_name);
        idCardView = (TextView) rootView.findViewById(R.id.registration_detail_frg_tv_idcard);
        phoneView = (TextView) rootView.findViewById(R.id.registration_detail_frg_tv_phone);
        patientTypeView = (TextView) rootView.findViewById(R.id.registration_detail_frg_tv_patient_type);

        // The click is handled by a separate listener object that holds this fragment.
        nextButton.setOnClickListener(new CancelButtonClickListener(this));
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "预约详情");
    }

    final void fillData() {
        // Status and button come first because both read getBussinessStatus; the text fields below
        // do not depend on them.
        updateStatus();
        updateButton();
        departView.setText(registration.getDepartmentName());
        hospitalView.setText(registration.getHospitalName());
        // Appending "" turns the value into a String, so setText gets text and not an int resource
        // id; the fee on the next line relies on the same step.
        doctorView.setText(registration.getDoctorName() + "");
        feeView.setText(registration.getRegisteredFee() + "");
        scheduleView.setText(registration.getScheduleTypeName());
        // The numeric pay method is turned into a display label through the dictionary lookup.
        payTypeView.setText(DictConstants.getTypeLabel(registration.getPayMethod()));
        timeView.setText(RegistrationHelper.formatRegistrationText(getActivity(), registration));
        shareTimeView.setText(RegistrationHelper.bindRegistrationTime(shareTimeView, registration));
        hospitalAddressView.setText(registration.getHospitalAddress());
        // The ID card and phone are masked before display, and the name is shown unmasked.
        idCardView.setText(ToastUtil.maskIdCard(registration.getIdCardNo()));
        nameView.setText(registration.getPatientName());
        phoneView.setText(ToastUtil.maskPhone(registration.getPatientPhone()));

    }

    private void updateButton() {
        // 待支付或支付成功时显示按钮
        if (registration.getBussinessStatus() == 1 || registration.getBussinessStatus() == 2) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Maps statuses 1 to 5 to a label, colour and icon. Status 2 sets no colours, so the layout's
     * defaults stay. Status 3 with comment status 1 first gets its label and black colours, then
     * has the label replaced by the edit-comment text. Any other value leaves the views as the
     * layout defines them.
     */
    private void updateStatus() {
        if (registration.getBussinessStatus() == 1) {
            statusText.setText("待支付");
            statusText.setTextColor(getResources().getColor(R.color.comm_red));
            statusLabel.setTextColor(getResources().getColor(R.color.comm_red));
            statusIcon.setImageResource(R.drawable.icon_registration_wait);
        } else if (registration.getBussinessStatus() == 2) {
            statusText.setText("支付成功");
            statusIcon.setImageResource(R.drawable.icon_registration_success);
        } else if (registration.getBussinessStatus() == 3) {
            statusText.setText("已取号");
            statusText.setTextColor(getResources().getColor(R.color.comm_black));
            statusLabel.setTextColor(getResources().getColor(R.color.comm_black));
            statusIcon.setImageResource(R.drawable.icon_registration_success);
            if (registration.getCommentStatus() == 1) {
                statusText.setText("修改评价");
            }
        } else if (registration.getBussinessStatus() == 4) {
            statusText.setText("已取消");
            statusText.setTextColor(getResources().getColor(R.color.comm_gary));
            statusLabel.setTextColor(getResources().getColor(R.color.comm_gary));
            statusIcon.setImageResource(R.drawable.icon_registration_cancel);
        } else if (registration.getBussinessStatus() == 5) {
            statusText.setTextColor(getResources().getColor(R.color.comm_gary));
            statusLabel.setTextColor(getResources().getColor(R.color.comm_gary));
            statusIcon.setImageResource(R.drawable.icon_registration_cancel);
            statusText.setText("已失效");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * A confirm dialog; its confirm and dismiss buttons are handled by separate listener objects
     * that hold this fragment.
     */
    final void showCancelDialog() {

        final AlertDialogPro.Builder dialog = new AlertDialogPro.Builder(getActivity());
        dialog.setTitle("提示：");
        dialog.setMessage("确认取消预约单");
        dialog.setPositiveButton("确认", new RegistrationConfirmClickListener(this));
        dialog.setNegativeButton("取消", new DialogDismissClickListener(this));
        dialog.show();
    }

    final void cancelRegistration() {
        // Only the registration id is sent, and the request shows a progress message while it
        // runs.
        MedicalApi.getInstance().cancelAppointmentRegistration(registration.getId(), new AppointmentRegistrationCallback(this, getActivity(), "正在取消预约单", new AppointmentRegistrationTypeProvider()));

    }

}
