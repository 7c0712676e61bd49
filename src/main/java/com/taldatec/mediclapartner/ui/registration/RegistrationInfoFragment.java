/*
 * Shows the appointment summary for a chosen doctor and schedule, lets the user pick the patient,
 * and opens a confirmation dialog. Doctor and schedule come from arguments; initContent fills the
 * fixed fields, builds the patient type popup and requests the user's patients, and
 * PatientListCallback then builds the patient popup and selects the first patient. The selected
 * Patient is kept as the tag of patientText, which the next button and
 * buildAppointmentRegistration read. EventBus events re-select a patient or reload the list, so
 * the fragment registers in onCreate and unregisters in onDestroy.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mediclapartner.db.model.DoctorSchedule;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.db.request.PatientTypeProvider;
import com.taldatec.mediclapartner.event.PatientsChangedEvent;
import com.taldatec.mediclapartner.event.PatientEvent;
import com.taldatec.mediclapartner.ui.registration.adapter.PatientListAdapter;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.decoration.DividerDecoration;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.image.ImageLoader;

import java.util.List;

public class RegistrationInfoFragment extends BaseToolbarFragment implements View.OnClickListener {

    private RelativeLayout container;
    private SimpleDraweeView avatar;
    private Button nextButton;
    private TextView nameText;
    private TextView titleText;
    private TextView hospitalText;
    private TextView departText;
    private TextView timeText;
    private TextView scheduleTypeText;
    private TextView feeText;
    private TextView patientTypeText;
    /**
     * Package-private so PatientListCallback can write its failure prompt. Its tag holds the
     * selected Patient and stays null until one is chosen.
     */
    TextView patientText;
   private TextView timeShareText;
    /**
     * Built once in initContent. It is package-private so PatientPopupDismissListener can close
     * it.
     */
    SweetSheet patientTypePopup;
    /**
     * Null until the first successful patient load, and onClick treats null as "not loaded yet"
     * and reloads instead of toggling. Each successful load replaces it with a new sheet.
     */
    SweetSheet patientPopup;
    /**
     * Replaced together with patientPopup on every load. PatientListCallback reads item 0 from it
     * to make the first selection.
     */
    PatientListAdapter patientAdapter;
    private Doctor doctor;
    private DoctorSchedule schedule;

    /**
     * The doctor goes under "argument" and the schedule under "DoctorSchedule"; onCreate reads
     * both keys back.
     */
    public static RegistrationInfoFragment newInstance(Doctor doctor,DoctorSchedule schedule) {
        Bundle args = new Bundle();
        args.putSerializable("argument", doctor);
        args.putSerializable("DoctorSchedule", schedule);
        RegistrationInfoFragment fragment = new RegistrationInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister(this) call in onDestroy. The onEventMainThread handlers below
        // depend on this registration.
        de.greenrobot.event.EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            doctor = (Doctor) bundle.getSerializable("argument");
            schedule= (DoctorSchedule) bundle.getSerializable("DoctorSchedule");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.registration_info_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before fillData and before the popups, which attach to container.
        // Without a doctor nothing is bound, so no click handlers or popups exist. fillData also
        // reads schedule from the same bundle.
        if (doctor != null) {
            bindViews();
            fillData();
            initPatientTypePopup();
            loadPatients();
        }
    }


    private void bindViews() {
        container = (RelativeLayout) rootView.findViewById(R.id.relative_layout);
        avatar = (SimpleDraweeView) rootView.findViewById(R.id.registration_info_frg_dv_icon);
        nextButton = (Button) rootView.findViewById(R.id.next);
        nameText = (TextView) rootView.findViewById(R.id.registration_info_frg_tv_name);
        titleText = (TextView) rootView.findViewById(R.id.registration_info_frg_tv_subtitle);
        hospitalText = (TextView) rootView.findViewById(R.id.registration_info_frg_tv_hospital);
        departText = (TextView) rootView.findViewById(R.id.registration_info_frg_tv_depart);
        timeText = (TextView) rootView.findViewById(R.id.registration_info_frg_tv_time);
        scheduleTypeText = (TextView) rootView.findViewById(R.id.registration_info_frg_tv_schedule_type);
        feeText = (TextView) rootView.findViewById(R.id.registration_info_frg_tv_fee);
        timeShareText=(TextView) rootView.findViewById(R.id.registration_info_frg_tv_time_share);
        patientTypeText = (TextView) rootView.findViewById(R.id.registration_info_frg_tv_patient_type);
        patientText = (TextView) rootView.findViewById(R.id.registration_info_frg_tv_patient_personal);

        nextButton.setOnClickListener(this);
        patientTypeText.setOnClickListener(this);
        patientText.setOnClickListener(this);
    }

    private void fillData() {
        titleText.setText(doctor.getDoctorTitle());
        departText.setText(doctor.getDepartmentName());
        nameText.setText(doctor.getName());
        hospitalText.setText(doctor.getHospitalName());
        // Concatenating with an empty string turns the fee value into a String before setText.
        feeText.setText(schedule.getRegistrationFeeTotal() + "");
        timeText.setText(RegistrationHelper.formatScheduleText(getActivity(), schedule));
       timeShareText.setText(RegistrationHelper.bindScheduleTime(timeShareText, schedule));
        scheduleTypeText.setText(schedule.getScheduleTypeName());
        // The avatar comes from a fixed server resource URL, with the doctor's photo id appended
        // as resourceId.
        ImageLoader.getInstance()
                .loadImage(avatar, "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=" + doctor.getPhoto());
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "预约单信息");
    }

    private void loadPatients() {

        // Fetches patients for the logged-in user's id from AppPreferences. It passes a loading
        // message to the progress callback and uses PatientTypeProvider as the parser. It runs
        // again on retry taps and on PatientsChangedEvent.
        MedicalApi.getInstance()
                .findPatientByUserId(AppPreferences.getInstance().getUserInfo().getId(),new PatientListCallback(
                        this,
                        getActivity(),
                        "加载就诊人信息",
                        new PatientTypeProvider()
                ));
    }

    /**
     * Keeps a single checked patient: it calls clearChecks, marks this patient, redraws the list,
     * and shows the name. Storing the Patient as the tag is what lets the next button and
     * buildAppointmentRegistration find it.
     */
    void selectPatient(Patient patient) {
        patientAdapter.clearChecks();
        patient.setIsCheck(true);
        patientAdapter.notifyDataSetChanged();
        patientText.setText(patient.getName());
        patientText.setTag(patient);
    }

    /**
     * Builds a new popup on every call. The popup shows the given patients in a divider-separated
     * list, with a footer row leading to the friends screen. The sheet attaches to container with
     * an alpha animation and a 0.8 dim. This method does not select anything; PatientListCallback
     * picks item 0 right after it returns.
     */
    void showPatientPopup(List<Patient> patients) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.registration_info_frg_layout_personal, null, false);
        EasyRecyclerView patientList = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
        patientList.setLayoutManager(layoutManager);
        patientList.addItemDecoration(
                new DividerDecoration.Builder(getActivity())
                        .colorResId(R.color.comm_divider)
                        .sizeResId(R.dimen.comm_divider_line)
                        .build()
        );

        patientAdapter = new PatientListAdapter(getActivity());
        patientAdapter.addAll(patients);
        patientList.setAdapter(patientAdapter);
        patientAdapter.addFooter(new RegistrationFooterProvider());

        patientPopup = new SweetSheet(container);
        CustomDelegate settings = new CustomDelegate(true, CustomDelegate.AnimationType.AlphaAnimation);
        settings.setCustomView(view);
        patientPopup.setDelegate(settings);
        patientPopup.setBackgroundEffect(new DimEffect(0.8f));
    }


    /**
     * Builds the patient type popup. Its dismiss button closes it via PatientPopupDismissListener.
     */
    private void initPatientTypePopup() {
        patientTypePopup = new SweetSheet(container);
        CustomDelegate settings = new CustomDelegate(false, CustomDelegate.AnimationType.AlphaAnimation);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.registration_info_frg_layout_sex, null, false);
        settings.setCustomView(view);
        patientTypePopup.setDelegate(settings);
        patientTypePopup.setBackgroundEffect(new DimEffect(0.8f));

        view.findViewById(R.id.dismiss).setOnClickListener(new PatientPopupDismissListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                // Before any patient list has loaded, the user is asked to choose a patient. Once
                // a list has loaded, the dialog opens only when a patient is stored in the tag, so
                // with an empty list the click does nothing.
                if (patientPopup == null) {
                    ToastUtil.show("请选择就诊人");
                } else if (patientText.getTag() != null) {
                    showRegistrationDialog(buildAppointmentRegistration());
                }
                break;
            case R.id.registration_info_frg_tv_patient_type:
                togglePopup(patientTypePopup);
                break;
            case R.id.registration_info_frg_tv_patient_personal:
                // A null popup means no load has succeeded yet, so tapping the patient text
                // retries the request. The failure prompt set by PatientListCallback relies on
                // this.
                if (patientPopup == null) {
                    loadPatients();
                } else {
                    togglePopup(patientPopup);
                }
                break;
        }
    }

    /**
     * Acts only when popup.isShow() is false; otherwise the click has no effect.
     */
    private void togglePopup(SweetSheet popup) {
        if (!popup.isShow()) {
            popup.toggle();
        }
    }


    /**
     * Opens AppointmentCheckFragment as a dialog with the built registration, without a fragment
     * tag. Nothing is shown when no patient is stored.
     */
    private void showRegistrationDialog(AppointmentRegistration registration) {
        if (patientText.getTag() != null) {
            AppointmentCheckFragment appointmentCheckFragment = AppointmentCheckFragment.newInstance(registration);
            appointmentCheckFragment.show(getFragmentManager(), null);
        }
    }


    /**
     * Reads the selected Patient from patientText's tag, so call it only after a patient is
     * selected; a null tag throws. The schedule id and the logged-in user id complete the request.
     */
    public AppointmentRegistration buildAppointmentRegistration() {
        AppointmentRegistration registration = new AppointmentRegistration();
        registration.setPatientId(((Patient) patientText.getTag()).getId());
        registration.setPatientPhone(((Patient) patientText.getTag()).getPhone());
        registration.setUserId(AppPreferences.getInstance().getUserInfo().getId());
        registration.setDoctorScheduleId(schedule.getId());
        return registration;
    }

    /**
     * Called on the main thread for each PatientEvent. The event's patient becomes the selection
     * and patientPopup is toggled, so this assumes the popup has been built.
     */
    public void onEventMainThread(PatientEvent event) {
        selectPatient(event.getPatient());
        patientPopup.toggle();
    }

    /**
     * Any change to the user's patients triggers a full reload. The reload rebuilds the popup and
     * re-selects the first patient.
     */
    public void onEventMainThread(PatientsChangedEvent event) {
        loadPatients();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so a destroyed fragment no longer receives
        // patient events.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Footer row for the patient list. Its fragment field lets FriendsAddClickListener reach
     * navigateTo and patientPopup.
     */
    class RegistrationFooterProvider implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView {
        final RegistrationInfoFragment fragment = RegistrationInfoFragment.this;

        @Override
        public View onCreateView(ViewGroup parent) {
            // With a null parent, the layout params on the footer layout's root element are not
            // applied.
            return getActivity().getLayoutInflater().inflate(
                    R.layout.registration_info_frg_footer,
                    null

            );
        }

        @Override
        public void onBindView(View footerView) {
            // A new listener is attached each time the footer is bound.
            footerView.setOnClickListener(new FriendsAddClickListener(this));
        }
    }
}
