/*
 * Shows one doctor's details and lets a logged-in user follow or unfollow that doctor. The Doctor
 * passed to newInstance fills the header at once. getDoctorDetail then fetches a fresh copy, which
 * DoctorDetailCallback stores in doctor and uses to build the schedule rows and set the follow
 * checkbox. Toggling the checkbox reaches onCheckedChanged, which sends addFavoriteDoctor or
 * deleteFavorite, and CollectDoctorCallback writes the new collectionId back so a later uncheck
 * can delete it. While registered on EventBus, between onCreate and onDestroy, each ExitEvent
 * triggers another detail load.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mediclapartner.db.model.UserDesire;
import com.taldatec.mediclapartner.db.request.DoctorTypeProvider;
import com.taldatec.mediclapartner.db.request.UserFavoriteTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.ExitEvent;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mediclapartner.ui.registration.adapter.ScheduleAdapter;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.image.ImageLoader;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import de.greenrobot.event.EventBus;

public class DoctorDetailFragment extends BaseToolbarFragment
        implements View.OnClickListener,
        AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Starts as the argument copy and is replaced by the server copy in DoctorDetailCallback.
     * CollectDoctorCallback sets its collectionId, and cancelCollect reads it, where 0 means no
     * favorite record is known.
     */
    Doctor doctor;

    private SimpleDraweeView photoView;
    private TextView nameView, subtitleView, introView, receptionView, goodAtView,
            hospitalView, departView;
    private TextView hopeButton;

    private ScheduleAdapter scheduleAdapter;
    /**
     * Package-visible so DoctorDetailCallback can hide it once the loaded doctor has schedules.
     */
    LinearLayout noScheduleLayout;
    /**
     * Package-visible so DoctorDetailCallback can restore its state and attach this fragment as
     * listener. bindViews attaches none, so taps reach onCheckedChanged only after the first
     * successful load.
     */
    CheckBox collectBox;

    private LinearLayout scheduleLayout;

    /**
     * The Doctor must be Serializable to go into the Bundle, and "argument" is the key onCreate
     * reads back.
     */
    public static DoctorDetailFragment newInstance(Doctor data) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("argument", data);
        DoctorDetailFragment fragment = new DoctorDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy. Keep the two calls in step.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if (args != null) {
            doctor = (Doctor) args.getSerializable("argument");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.regist_doctordetail_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a doctor argument no views are bound and nothing is requested, because fillViews
        // and loadDoctor both dereference doctor.
        if (doctor != null) {
            initEmptyLayout(rootView);
            bindViews();
            loadDoctor(getEmptyLayout());
        }
    }

    private void bindViews() {
        scheduleLayout = (LinearLayout) rootView.findViewById(R.id.regist_doctor_detail_schedue_linear);
        photoView = (SimpleDraweeView) rootView.findViewById(R.id.regist_doctor_detail_list_dv_icon);
        nameView = (TextView) rootView.findViewById(R.id.regist_doctor_detail_frg_tv_name);
        subtitleView = (TextView) rootView.findViewById(R.id.regist_doctor_detail_frg_tv_subtitle);
        receptionView = (TextView) rootView.findViewById(R.id.regist_doctor_detail_frg_tv_reception);
        goodAtView = (TextView) rootView.findViewById(R.id.regist_doctor_detail_frg_tv_good);
        hospitalView = (TextView) rootView.findViewById(R.id.regist_doctor_detail_frg_tv_hospital);
        collectBox = (CheckBox) rootView.findViewById(R.id.regist_doctor_detail_frg_cb_collect);
        departView = (TextView) rootView.findViewById(R.id.regist_doctor_detail_frg_tv_depart);
        noScheduleLayout = (LinearLayout) rootView.findViewById(R.id.regist_doctor_detail_no_scheduling_layout);
        hopeButton = (TextView) rootView.findViewById(R.id.registration_tv_hope);

        scheduleLayout.setFocusable(false);


        hopeButton.setOnClickListener(this);
        // Fills the header from the argument copy, so it shows before the network reply arrives.
        fillViews();
    }

    private void fillViews() {
        // The doctor's photo id becomes the resourceId query value of a fixed resource endpoint.
        String photoUrl = "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=" + doctor.getPhoto();
        ImageLoader.getInstance().loadImage(photoView, photoUrl);

        subtitleView.setText(doctor.getDoctorTitle());
        goodAtView.setText(doctor.getGoodAt());
        nameView.setText(doctor.getName());
        hospitalView.setText(doctor.getHospitalName());
        departView.setText(doctor.getDepartmentName());
    }

    final void addSchedules(Doctor doctor) {
        // Rows are built only while the schedule layout has no children, so a reload from
        // onEmptyLayoutRetry or an ExitEvent does not add the same rows twice.
        if (scheduleLayout == null || scheduleLayout.getChildCount() <= 0) {
            // The adapter gets the field this.doctor, while the rows come from the schedule list
            // of the doctor parameter.
            scheduleAdapter = new ScheduleAdapter(getActivity(), this.doctor);
            scheduleAdapter.addSchedules(doctor.getDoctorSchedules());
            // Each row view is taken from the adapter by index and added straight to the
            // LinearLayout, so no view recycling takes place.
            for (int i = 0; i < doctor.getDoctorSchedules().size(); i++) {
                View itemView = scheduleAdapter.getView(i);
                scheduleLayout.addView(itemView);
            }
        }
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "医生信息");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        AppPreferences preferences = AppPreferences.getInstance();
        if (!preferences.isLoggedIn()) {
            // 跳转至登录界面

            collectBox.setOnCheckedChangeListener(null);
            // Clearing the box with the listener detached keeps this call from running
            // cancelCollect, and a user who is not logged in is left with an unchecked box.
            collectBox.setChecked(false);
            collectBox.setOnCheckedChangeListener(this);

            navigateTo(LoginActivity.class);
        } else {

            // Checked sends a follow request and unchecked sends an unfollow request, one request
            // for each toggle.
            if (isChecked) {
                collectDoctor();
            } else {
                cancelCollect();

            }
        }

    }

    private void loadDoctor(EmptyLayout layout) {
        // The layout is null when the call comes from an ExitEvent, so that reload gets no empty
        // layout.
        MedicalApi.getInstance().getDoctorDetail(doctor.getId(),
                new DoctorDetailCallback(this, getActivity(), layout, new DoctorTypeProvider()));
    }

    @Override
    public void onEmptyLayoutRetry() {
        loadDoctor(getEmptyLayout());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registration_tv_hope:
                UserDesire userDesire = new UserDesire();
                // Only the desire type and the doctor's hospital id are set before the helper
                // submits the desire.
                userDesire.setDesireType(7);
                userDesire.setHospitalId(doctor.getHospitalId());
                RegistrationHelper.submitDesire(getActivity(), userDesire);
                break;
        }

    }

    private void collectDoctor() {
        // getUserInfo() is read only after onCheckedChanged has confirmed that the user is logged
        // in.
        MedicalApi.getInstance().addFavoriteDoctor(AppPreferences.getInstance().getUserInfo().getId(),
                doctor.getId(), new CollectDoctorCallback(this, getActivity(), "正在关注",
                        new UserFavoriteTypeProvider()));
    }

    private void cancelCollect() {
        // With collectionId 0 no request is sent. That happens when the server copy had no
        // favorite and no follow has succeeded since.
        if (doctor.getCollectionId() != 0)
            MedicalApi.getInstance().deleteFavorite(doctor.getCollectionId(),
                    new CancelCollectCallback(this, getActivity(), "正在取消关注", new DoctorTypeProvider()));
    }

    /**
     * EventBus calls this on the main thread, and it reloads the doctor so the follow state and
     * schedules are fetched again.
     */
    public void onEventMainThread(ExitEvent event) {
        loadDoctor(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the EventBus.getDefault().register(this) call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
