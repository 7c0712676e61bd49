/*
 * Collects a new patient's details in a form and sends them with MedicalApi.addPatient. Each tap
 * row opens a bottom picker for sex, birth date, city or card type, and that picker's listener
 * writes the choice back into this fragment's package-visible fields. A location client prefills
 * the city, and an 18-character valid id card fills in sex, age and birth date. Saving goes
 * through SaveMenuListener, which checks the fields and copies the id card into idCard before
 * calling submit; SubmitCallback closes the form on success.
 */
package com.taldatec.mediclapartner.ui.personalcenter.information;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.request.PatientTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.util.IdCardInfo;
import com.taldatec.mediclapartner.util.IdCardValidator;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InformationFragment extends BaseToolbarFragment implements TextWatcher,View.OnClickListener{
    private RelativeLayout sexLayout;
    TextView sexText;//性别
    private RelativeLayout birthLayout;
    TextView birthText;
    private RelativeLayout cityLayout;
    TextView cityText;//所在城市
    private TextView saveText;
    TextView autoCityText;//自动定位城市
    EditText nameEdit;//姓名
    EditText idCardEdit;//身份证号码
    private String name;
    private RelativeLayout typeLayout;
    TextView typeText;
    private CheckBox defaultCheck;
    EditText phoneEdit;//手机号码
    private String phone;
    /**
     * Default-patient flag sent on submit: 0 until the check box first changes, then 1 for checked
     * and 2 for unchecked, as set by DefaultCheckListener.
     */
    int defaultFlag;
    private String cityName;

    /**
     * Id card number sent by submit. SaveMenuListener copies it from idCardEdit just before
     * calling submit, so any other call to submit sends the last copied value, or null.
     */
    String idCard;
    //记录身份证长度
    private int idCardLength=18;
    /**
     * Birth date as yyyy-MM-dd text for addPatient, such as 1990-03-05. BirthdayPickListener or
     * parseBirthday sets it, and it stays null until one of them succeeds.
     */
    String birthdayText;
    /**
     * Last chosen or parsed birth date, passed back to the birth picker when it reopens.
     */
    Date birthDate=null;
    //定位
    public LocationListener locationListener = new LocationListener();
    private com.bigkoo.pickerview.OptionsPickerView cardTypePicker;
    private int cardType;
    private com.bigkoo.pickerview.OptionsPickerView sexPicker;
    ArrayList<String> sexOptions = new ArrayList<String>();
    private com.bigkoo.pickerview.TimePickerView birthPicker;
    private com.bigkoo.pickerview.OptionsPickerView cityPicker;
    /**
     * cityProvinces and cityList are parallel: cityList.get(i) holds the cities of
     * cityProvinces.get(i), and CityPickerListener reads both with the picker's indices.
     */
    ArrayList<String> cityProvinces = new ArrayList<String>();
    ArrayList<ArrayList<String>> cityList = new ArrayList<ArrayList<String>>();
    ArrayList<String> cardTypes = new ArrayList<String>();
    LocationClient locationClient;
    private int sexCode;
    private int age;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar,"");
        toolbar.setOnMenuItemClickListener(menuListener);
    }

    /**
     * Created along with the fragment and attached to the toolbar in onToolbarReady;
     * SaveMenuListener handles all of the saving.
     */
    private Toolbar.OnMenuItemClickListener menuListener = new SaveMenuListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_information_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findViews must run first, since the click bindings, the location listener and the
        // pickers' listeners all write to the views it looks up.
        findViews();
        bindClicks();
        //自动定位
        startLocation();
        initSexPicker();
        initBirthPicker();
        initCityPicker();

        initCardTypePicker();
    }

    private void initCardTypePicker() {
        cardTypePicker = new com.bigkoo.pickerview.OptionsPickerView(getActivity());

        cardTypes.add("");

        cardTypePicker.setPicker(cardTypes, null, null,true);
        cardTypePicker.setSelectOptions(0);
        cardTypePicker.setOnoptionsSelectListener(new CardTypeListener(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.personal_friends_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    private void initCityPicker() {
        cityPicker = new com.bigkoo.pickerview.OptionsPickerView(getActivity());
        cityProvinces.add("");

        ArrayList<String> cs = new ArrayList<String>();
        cs.add("");
        cityList.add(cs);

        cityPicker.setPicker(cityProvinces, cityList, null,true);
        cityPicker.setSelectOptions(0, 0);
        cityPicker.setOnoptionsSelectListener(new CityPickerListener(this));
    }

    private void startLocation() {
        // The client keeps delivering fixes to locationListener until onDestroy stops it.
        locationClient = new LocationClient(getActivity());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option=new LocationClientOption();
        option.setOpenGps(true);
        option.setAddrType("all");
        option.setPriority(2);
        option.setPriority(1);
        option.disableCache(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check runs only once the trimmed text reaches idCardLength (18); shorter or longer
        // input leaves sex, age and birth date as they are.
        if (idCardEdit.getEditableText().toString().trim().length() == idCardLength) {
            IdCardValidator idCardValidator=new IdCardValidator();
            IdCardInfo idCardInfo=new IdCardInfo();
            boolean valid = idCardValidator.isValid(this.idCardEdit.getEditableText().toString());
            if(valid){
                // A valid number overwrites sex, the age shown in birthText and the birth date,
                // replacing any earlier picker choices.
                this.sexText.setText(idCardInfo.getGender(this.idCardEdit.getEditableText().toString()));
                this.birthText.setText("" + idCardInfo.calculateAge(this.idCardEdit.getEditableText().toString()));
                parseBirthday(idCardInfo);


            }

        }
    }

    /**
     * Reads the birth date from the id card through IdCardInfo and stores it both as a Date and as
     * yyyy-MM-dd text.
     */
    private void parseBirthday(IdCardInfo idCardInfo) {
        String idCardNo="" + this.idCardEdit.getEditableText().toString();
        String birthDate = idCardInfo.getBirthDate(idCardNo);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Treats the value as eight digits in yyyyMMdd form: 19900305 gives 1990, 03 and 05,
            // which are then parsed as 1990-03-05.
            String year = birthDate.substring(0, 4);
            String month = birthDate.substring(4, 6);
            String day = birthDate.substring(6, 8);
            this.birthDate = sdf.parse(year + "-" + month + "-" + day);
            this.birthdayText = new SimpleDateFormat("yyyy-MM-dd").format(this.birthDate);
        } catch (Exception e) {
            // A short or null value, or a failed parse, is only printed; birthDate and
            // birthdayText keep their earlier values.
            e.printStackTrace();
        }
    }

    private void initBirthPicker() {
        birthPicker = new com.bigkoo.pickerview.TimePickerView(getActivity(), com.bigkoo.pickerview.TimePickerView.Type.YEAR_MONTH_DAY);
        // The picker offers years from 1900 to 2050 and starts at the current date.
        birthPicker.setRange(1900, 2050);
        birthPicker.setTime(new Date());
        birthPicker.setOnTimeSelectListener(new BirthdayPickListener(this));
    }

    private void initSexPicker() {
        sexPicker = new com.bigkoo.pickerview.OptionsPickerView(getActivity());
        sexOptions.add("");
        sexOptions.add("");
        sexPicker.setPicker(sexOptions, null, null,true);
        sexPicker.setSelectOptions(0);
        sexPicker.setOnoptionsSelectListener(new SexPickListener(this));
    }

    private void bindClicks() {
        this.sexLayout.setOnClickListener(this);
        this.birthLayout.setOnClickListener(this);
        this.cityLayout.setOnClickListener(this);
        this.typeLayout.setOnClickListener(this);
        this.idCardEdit.addTextChangedListener(this);

    }


    private void findViews() {
        saveText= (TextView) rootView.findViewById(R.id.personal_information_tv_save);

        sexLayout = (RelativeLayout) rootView.findViewById(R.id.personal_center_information_relay_sex);
        sexText = (TextView)rootView.findViewById(R.id.personal_center_information_tv_sex);

        birthLayout = (RelativeLayout) rootView.findViewById(R.id.personal_center_information_relay_birth);
        birthText = (TextView)rootView.findViewById(R.id.personal_center_information_tv_birth);


        cityText = (TextView) rootView.findViewById(R.id.personal_center_information_tv_city);
        cityLayout = (RelativeLayout) rootView.findViewById(R.id.personal_center_information_relay_city);
        autoCityText = (TextView) rootView.findViewById(R.id.personal_center_information_city_tv_auto);

        nameEdit = (EditText) rootView.findViewById(R.id.personal_center_information_et_name);


        idCardEdit = (EditText)rootView.findViewById(R.id.personal_center_information_tv_idcard);

        typeLayout = (RelativeLayout) rootView.findViewById(R.id.personal_center_information_relay_type);
        typeText = (TextView) rootView.findViewById(R.id.persaonl_center_information_tv_type);

        defaultCheck = (CheckBox)rootView.findViewById(R.id.personal_center_information_cb_default);
        phoneEdit = (EditText) rootView.findViewById(R.id.personal_center_information_et_phone);


        // The check box reports through DefaultCheckListener, which keeps defaultFlag current.
        this.defaultCheck.setOnCheckedChangeListener(new DefaultCheckListener(this));
    }

    /**
     * Reads the form into fields and sends addPatient. It expects SaveMenuListener's checks to
     * have passed and idCard to be copied already.
     */
    final void submit() {
        this.name = this.nameEdit.getEditableText().toString();

        // cardType and sexCode are reset to 0 before the shown labels are mapped, so a code from
        // an earlier submit is never reused.
        this.cardType = 0;
        if (this.typeText.getText().toString().equals("")) {
            this.cardType = 1;
        } else if (this.typeText.getText().toString().equals("")) {
            this.cardType = 4;
        }

        this.sexCode = 0;

        if (this.sexText.getText().toString().equals("")) {
            this.sexCode = 1;
        } else if (this.sexText.getText().toString().equals("")) {
            this.sexCode = 2;
        }

         // birthText holds the age, not the date; parseInt throws NumberFormatException if the
         // text is not a whole number.
         this.age = Integer.parseInt(this.birthText.getText().toString());
        this.cityName = this.cityText.getText().toString();

        this.phone = this.phoneEdit.getEditableText().toString();
        // Only a phone number that ToastUtil.isPhoneValid accepts is sent. Otherwise the toast
        // reports a wrong reserved phone number and no request is made.
        if (ToastUtil.isPhoneValid(this.phone)) {
            // The patient is added under the logged-in user's id, and SubmitCallback handles the
            // reply.
            MedicalApi.getInstance().addPatient(AppPreferences.getInstance().getUserInfo().getId(), this.name, this.cardType, this.idCard, this.sexCode, this.age, this.cityName, this.phone, this.defaultFlag, this.birthdayText, new SubmitCallback(this, getActivity(), "",new PatientTypeProvider()));
        } else {
            ToastUtil.show("预留手机号错误");
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each row hides the soft keyboard before showing its bottom picker, so the keyboard does
        // not stay over the picker; any other id does nothing.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (id) {
            case R.id.personal_center_information_relay_type:
                imm.hideSoftInputFromWindow(this.rootView.getWindowToken(), 0);
                this.cardTypePicker.showAtLocation(this.typeText, Gravity.BOTTOM, 0, 0);
                return;
            case R.id.personal_center_information_relay_sex:
                imm.hideSoftInputFromWindow(this.rootView.getWindowToken(), 0);
                this.sexPicker.showAtLocation(this.sexText, Gravity.BOTTOM, 0, 0);
                return;
            case R.id.personal_center_information_relay_birth:
                imm.hideSoftInputFromWindow(this.rootView.getWindowToken(), 0);
                // The birth picker gets birthDate so it can reopen at the last chosen or parsed
                // date; this is null until one is set.
                this.birthPicker.showAtLocation(this.birthText, Gravity.BOTTOM, 0, 0, this.birthDate);
                return;
            case R.id.personal_center_information_relay_city:
                imm.hideSoftInputFromWindow(this.rootView.getWindowToken(), 0);
                this.cityPicker.showAtLocation(this.cityText, Gravity.BOTTOM, 0, 0);
                return;
            default:
                return;
        }
    }

    /**
     * Formats a date as yyyy-MM-dd, for example 1990-03-05.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @Override
    public void onDestroy() {
        // Stops the client created in startLocation. initContent must have run, or locationClient
        // is null here.
        locationClient.stop();
        super.onDestroy();
    }

    /**
     * Receives location fixes from the client started in startLocation.
     */
    public class LocationListener implements BDLocationListener{
         public void setLocation(BDLocation bdLocation) {
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Each fix overwrites cityText with province and city joined by a space and shows the
            // auto-located marker. A manual pick through CityPickerListener hides the marker
            // again, but a later fix can still overwrite that pick.
            cityText.setText(bdLocation.getProvince()+" "+bdLocation.getCity());
            autoCityText.setVisibility(View.VISIBLE);
        }

    }


}
