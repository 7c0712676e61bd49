/*
 * Shows one patient's details and routes edits to per-field fragments. initContent binds the
 * views, reads patientId from the host activity's intent and requests the patient from MedicalApi
 * through a PatientDetailCallback. Tapping a row pushes the matching edit fragment with the
 * current patient. The save callbacks of those fragments post an IndexEvent, and this fragment,
 * registered on EventBus from onCreate to onDestroy, handles it by reloading. The toolbar menu,
 * dialog buttons, default checkbox and back key are handled by helper classes that each receive
 * this fragment as owner.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.db.request.PatientTypeProvider;
import com.taldatec.mediclapartner.event.IndexEvent;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;
import com.taldatec.mobolibrary.util.ToastUtil;

/**
 * 亲友信息详情
 */
public class FriendsDetailFragment extends BaseToolbarFragment implements
        View.OnClickListener {
    /**
     * Built with the field, so a single menu listener holding this fragment is attached in
     * onToolbarReady.
     */
    private Toolbar.OnMenuItemClickListener toolbarMenuListener = new FriendsDeleteMenuListener(this);

    /** 就诊人ID **/
    private int patientId;

    /** 姓名 **/
    TextView nameView;
    /** 证件类型 **/
    TextView typeView;
    /** 证件号 **/
    TextView idcardView;
    /** 性别 **/
    TextView sexView;
    /** 年龄 **/
    TextView ageView;
    /** 就诊人地址 **/
    TextView addressView;
    /** 联系电话 **/
    TextView phoneView;
    /** 姓名 **/
    private RelativeLayout nameLayout;
    /** 证件类型 **/
    private RelativeLayout typeLayout;
    /** 证件号 **/
    private RelativeLayout idcardLayout;
    /** 性别 **/
    private RelativeLayout sexLayout;
    /** 年龄 **/
    private RelativeLayout ageLayout;
    /** 就诊人地址 **/
    private RelativeLayout addressLayout;
    /** 联系电话 **/
    private RelativeLayout phoneLayout;
    /** 设置默认就诊人 **/
    RelativeLayout defaultLayout;
    /** 默认就诊人复选框 **/
    CheckBox defaultCheckBox;
    /** 就诊人对象 **/
    Patient patient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 增加ToolBar的Menu菜单
        setHasOptionsMenu(true);
        // Registering here and unregistering in onDestroy keeps IndexEvent delivery active for the
        // fragment's whole life, including while an edit fragment covers it.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a focused view receives key events, so the root view is made focusable and focused
        // before BackKeyListener is attached. This is repeated, with a new listener, on every
        // resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new BackKeyListener(this));
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_friends_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "");
        // Menu clicks go to the delete menu listener, and taps on the navigation icon go to a
        // FinishOnClickListener.
        toolbar.setOnMenuItemClickListener(toolbarMenuListener);
        toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_friends_detail_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Order matters: bindViews sets patientId, which loadPatient reads, and the empty layout
        // must be initialised before it is handed to the callback.
        initEmptyLayout(rootView);
        bindViews();
        bindListeners();
        loadPatient(patientId, getEmptyLayout());
    }

    private void bindViews() {
        nameView = (TextView) rootView.findViewById(R.id.add_friends_tv_name);
        typeView = (TextView) rootView.findViewById(R.id.add_friends_tv_type);
        idcardView = (TextView) rootView
                .findViewById(R.id.add_friends_tv_idcard);
        sexView = (TextView) rootView.findViewById(R.id.add_friends_tv_sex);
        ageView = (TextView) rootView.findViewById(R.id.add_friends_tv_age);
        addressView = (TextView) rootView
                .findViewById(R.id.add_friends_tv_address);
        phoneView = (TextView) rootView.findViewById(R.id.add_friends_tv_phone);
        nameLayout = (RelativeLayout) rootView
                .findViewById(R.id.friends_relay_name);
        typeLayout = (RelativeLayout) rootView
                .findViewById(R.id.friends_relay_type);
        idcardLayout = (RelativeLayout) rootView
                .findViewById(R.id.friends_relay_idcard);
        sexLayout = (RelativeLayout) rootView
                .findViewById(R.id.friends_relay_sex);
        ageLayout = (RelativeLayout) rootView
                .findViewById(R.id.friends_relay_age);
        addressLayout = (RelativeLayout) rootView
                .findViewById(R.id.friends_relay_address);
        phoneLayout = (RelativeLayout) rootView
                .findViewById(R.id.friends_relay_phone);
        defaultLayout = (RelativeLayout) rootView
                .findViewById(R.id.friends_relay_default);
        defaultCheckBox = (CheckBox) rootView
                .findViewById(R.id.friends_checkbox);
        // patientId comes from the host activity's intent extras, not from fragment arguments.
        // With no extras bundle this line throws NullPointerException, and a missing key gives
        // getInt's default of 0.
        Bundle bundle = getActivity().getIntent().getExtras();
        patientId = bundle.getInt("patientId");
    }

    private void bindListeners() {
        // The seven info rows share this fragment as click listener, and onClick tells them apart
        // by view id.
        nameLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        idcardLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        idcardLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        defaultCheckBox.setOnCheckedChangeListener(new DefaultCheckListener(
                this));
    }

    @Override
    public void onEmptyLayoutRetry() {
        // Retry repeats the same request with the stored patientId.
        loadPatient(patientId, getEmptyLayout());
    }

    final void setDefaultPatient() {
        // The callback gets this fragment, the activity as context, a message string and a
        // PatientTypeProvider parser; what happens on success is up to SetDefaultPatientCallback.
        MedicalApi.getInstance().setDefaultPatient(
                patientId,
                new SetDefaultPatientCallback(this, getActivity(), "正在获取亲友详情",
                        new PatientTypeProvider()));
    }

    final void deletePatient() {
        // Deletion is keyed only by patientId; any follow-up on success is handled in
        // DeleteSuccessCallback.
        MedicalApi.getInstance().deletePatientById(
                patientId,
                new DeleteSuccessCallback(this, getActivity(), "",
                        new PatientTypeProvider()));
    }

    /**
     * The id is a parameter rather than the field so that refreshPatient can reload whatever id an
     * IndexEvent carries.
     */
    private void loadPatient(int patientId, EmptyLayout emptyLayout) {
        MedicalApi.getInstance().getPatientById(
                patientId,
                new PatientDetailCallback(this, getActivity(), emptyLayout,
                        new PatientTypeProvider()));
    }

    @Override
    public void onClick(View v) {
        // Every case except default reads patient, so it must be loaded before a row is tapped.
        switch (v.getId()) {
            case R.id.friends_relay_name:
                // Relationship 1 blocks editing of name, ID type and ID number: the toast is shown
                // and onClick returns before any fragment is pushed. Gender, age, address and
                // phone have no such check.
                if (patient.getRelationship() == 1) {
                    ToastUtil.showToast("无法修改本人认证信息！");
                    return;
                }
                // Each edit fragment receives the current patient object and is added to the back
                // stack with no name.
                addFragmentToBackStack(PatientNameFragment.newInstance(patient),
                        null);
                break;
            case R.id.friends_relay_type:
                if (patient.getRelationship() == 1) {
                    ToastUtil.showToast("无法修改本人认证信息！");
                    return;
                }
                addFragmentToBackStack(
                        IdcardTypeEditFragment.newInstance(patient), null);
                break;
            case R.id.friends_relay_idcard:
                if (patient.getRelationship() == 1) {
                    ToastUtil.showToast("无法修改本人认证信息！");
                    return;
                }
                addFragmentToBackStack(UpdateIdCardFragment.newInstance(patient),
                        null);
                break;
            case R.id.friends_relay_sex:
                addFragmentToBackStack(GenderEditFragment.newInstance(patient),
                        null);
                break;
            case R.id.friends_relay_age:
                addFragmentToBackStack(UpdateAgeFragment.newInstance(patient),
                        null);
                break;
            case R.id.friends_relay_address:
                addFragmentToBackStack(UpdateCityFragment.newInstance(patient),
                        null);
                break;
            case R.id.friends_relay_phone:
                addFragmentToBackStack(PhoneEditFragment.newInstance(patient),
                        null);
                break;
            default:
                break;
        }
    }

    final void showDeleteDialog() {
        // Nothing is deleted here. The positive button's ConfirmDeleteListener and the negative
        // button's CancelDialogListener both hold this fragment and decide what follows.
        com.alertdialogpro.AlertDialogPro.Builder builder = new com.alertdialogpro.AlertDialogPro.Builder(getActivity());
        builder.setMessage("");
        // 设置按钮
        builder.setPositiveButton("", new ConfirmDeleteListener(this));
        builder.setNegativeButton("", new CancelDialogListener(this));
        // 创建对话框
        builder.show();
    }

    /**
     * EventBus calls this on the main thread for every IndexEvent, such as those posted by the
     * gender, ID type, name and phone save callbacks after a successful update.
     */
    public void onEventMainThread(IndexEvent event) {
        refreshPatient(event.getPatientId());
    }

    private void refreshPatient(int patientId) {
        // 重新加载就诊人对象
        loadPatient(patientId, getEmptyLayout());
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep a reference to the destroyed fragment and
        // keep delivering events to it.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
