/*
 * Static helpers for registration screens. They format schedule and appointment dates as a date,
 * weekday and AM/PM label, toggle optional time-slot and hospital-status views, and route a
 * hospital to an info fragment, a department fragment or a web page. They also submit a user
 * desire after checking login state in AppPreferences, sending it through MedicalApi with
 * DesireSubmitCallback. Several helpers cast the given Context to BaseActivity, so they must be
 * called with one.
 */
package com.taldatec.mediclapartner.util;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.DoctorSchedule;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.db.model.UserDesire;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mediclapartner.ui.registration.HospitalDepartFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalInfoFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalWebActivity;
import com.taldatec.mobolibrary.util.DateUtil;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.ui.base.BaseActivity;
import com.taldatec.mobolibrary.ui.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RegistrationHelper {

	public static String formatScheduleText(Context context, DoctorSchedule schedule){
		String date = "";
		String week = "";
		// A value containing a space shows only its first token, while the full string goes to
		// DateUtil.parse. A value without a space is parsed with an explicit yyyy-MM-dd pattern.
		if (schedule.getScheduleDate().contains(" ")){
			date = schedule.getScheduleDate().split(" ")[0];
			week = DateUtil.getWeek(DateUtil.parse(schedule.getScheduleDate()));
		}else{
			date = schedule.getScheduleDate();
			week = DateUtil.getWeek(DateUtil.parse(new SimpleDateFormat("yyyy-MM-dd",
					Locale.getDefault()), schedule.getScheduleDate()));
		}
		String time = null;
		// Any interval other than exactly "AM", including null, gets the afternoon label.
		if(TextUtils.equals(schedule.getTimeInterval(), "AM")){
			time = context.getString(R.string.registration_time_interval_am);
		}else{
			time = context.getString(R.string.registration_time_interval_pm);
		}
		return date + "  " + week + "  " + time;
	}
	
	/**
	 * Same formatting as formatScheduleText, but reads the appointment's date and interval fields.
	 */
	public static String formatRegistrationText(Context context, AppointmentRegistration record){
		String date = "";
		String week = "";
		if (record.getScheduleDate().contains(" ")){
			date = record.getScheduleDate().split(" ")[0];
			week = DateUtil.getWeek(DateUtil.parse(record.getScheduleDate()));
		}else{
			date = record.getScheduleDate();
			week = DateUtil.getWeek(DateUtil.parse(new SimpleDateFormat("yyyy-MM-dd",
					Locale.getDefault()), record.getScheduleDate()));
		}
		String time = null;
		if(TextUtils.equals(record.getScheduleTimeInterval(), "AM")){
			time = context.getString(R.string.registration_time_interval_am);
		}else{
			time = context.getString(R.string.registration_time_interval_pm);
		}
		return date + "  " + week + "  " + time;
	}
	
	/**
	 * Returns null when either argument is null or the schedule has no part-time id. Otherwise it
	 * makes the view visible and returns "start至end" without setting any text, so the caller must
	 * set it.
	 */
	public static String bindScheduleTime(TextView scheduleTime, DoctorSchedule schedule){
		String time = null;
		if(schedule == null || scheduleTime == null){
			return time;
		}
		if (TextUtils.isEmpty(schedule.getPartTimeId())) {
			scheduleTime.setVisibility(View.GONE);
		}else{
			scheduleTime.setVisibility(View.VISIBLE);
			time = schedule.getScheduleTimeStart() + "至"
					+ schedule.getScheduleTimeEnd();
		}
		return time;
	}
	
	/**
	 * Like bindScheduleTime, but writes the text itself with a "时段：" prefix and returns nothing.
	 */
	public static void setScheduleTime(TextView scheduleTime, DoctorSchedule schedule){
		if(schedule == null || scheduleTime == null){
			return;
		}
		if (TextUtils.isEmpty(schedule.getPartTimeId())) {
			scheduleTime.setVisibility(View.GONE);
		}else{
			scheduleTime.setVisibility(View.VISIBLE);
			scheduleTime.setText("时段：" + schedule.getScheduleTimeStart()
					+ "至" + schedule.getScheduleTimeEnd());
		}
	}
	
	/**
	 * Visibility depends on getPartTimeIdOuter. The prefixed text is returned for the caller to
	 * set, and the result is null when the view is hidden or an argument is null.
	 */
	public static String bindRegistrationTime(TextView scheduleTime, AppointmentRegistration record){
		String time = null;
		if(record == null || scheduleTime == null){
			return time;
		}
		if (TextUtils.isEmpty(record.getPartTimeIdOuter())) {
			scheduleTime.setVisibility(View.GONE);
		}else{
			scheduleTime.setVisibility(View.VISIBLE);
			time = "时段：" + record.getScheduleTimeStart() + "至" + record.getScheduleTimeEnd();
		}
		return time;
	}
	
	public static void bindHospitalStatus(TextView identified, TextView authed, TextView status, Hospital hospital){
		if(hospital == null){
			return;
		}
		// Both badges are hidden first. Relation 1 then shows authed, 2 shows identified and 3
		// shows both, while any other value leaves both hidden.
		if(identified != null && authed != null){
			authed.setVisibility(View.GONE);
			identified.setVisibility(View.GONE);
			if(hospital.getUserHospitalRelation() == 2){
				identified.setVisibility(View.VISIBLE);
			}else if(hospital.getUserHospitalRelation() == 1){
				authed.setVisibility(View.VISIBLE);
			}else if(hospital.getUserHospitalRelation() == 3){
				authed.setVisibility(View.VISIBLE);
				identified.setVisibility(View.VISIBLE);
			}
		}
		if(status != null){
			// Only status 1 counts as open, and the view's enabled state follows the same test.
			if (hospital.getRegistrationStatus() == 1) {
				status.setEnabled(true);
				status.setText(R.string.registration_open);
			} else {
				status.setText(R.string.registration_unOpen);
				status.setEnabled(false);
			}
		}
	} 
	
	/**
	 * Level 1 hospitals get an info fragment. Other hospitals open the web module page when the
	 * registration status is 8 or 4, and the department fragment otherwise. Fragments are added
	 * over R.id.root and put on the back stack.
	 */
	public static void openHospital(Context context, Hospital hospital){
		FragmentTransaction transaction = ((BaseActivity)context).getSupportFragmentManager().beginTransaction();
		if (hospital.getLevel() == 1) {
			HospitalInfoFragment frag = HospitalInfoFragment.newInstance(hospital);
			transaction.addToBackStack(null);
			transaction.add(R.id.root, frag).commit();
		} else {
			// 挂号状态为8或4时打开医院模块网页
			if (hospital.getRegistrationStatus() == 8
					|| hospital.getRegistrationStatus() == 4) {
				Bundle bundle = new Bundle();
				// The hospital id is appended to the module page address passed under "argument".
				// The calling activity is finished right after navigating, so pressing back does
				// not return to it.
				bundle.putSerializable(
						"argument",
						"http://203.0.113.10:8080/medical/services/hospitalModule/getHospitalModules?hospitalId="
								+ hospital.getId());
				((BaseActivity)context).navigateTo(HospitalWebActivity.class, bundle);
				((BaseActivity)context).finish();
			} else {
				HospitalDepartFragment frag = HospitalDepartFragment.newInstance(hospital);
				transaction.addToBackStack(null);
				transaction.add(R.id.root, frag).commit();
			}
		}
	}
	
	/**
	 * Same routing as openHospital, but it uses the fragment's own back-stack and navigation
	 * helpers and does not finish the current screen when the web page opens.
	 */
	public static void openHospitalPage(BaseFragment fragment, Hospital hospital){
		if (hospital.getLevel() == 1) {
			HospitalInfoFragment frag = HospitalInfoFragment.newInstance(hospital);
			fragment.addFragmentToBackStack(frag, null);
		} else {
			// 挂号状态为8或4时打开医院模块网页
			if (hospital.getRegistrationStatus() == 8 || hospital.getRegistrationStatus() == 4) {
				Bundle bundle = new Bundle();
				bundle.putSerializable(
						"argument",
						"http://203.0.113.10:8080/medical/services/hospitalModule/getHospitalModules?hospitalId="
						+ hospital.getId());
				fragment.navigateTo(HospitalWebActivity.class, bundle);
			} else {
				HospitalDepartFragment fr = HospitalDepartFragment.newInstance(hospital);
				fragment.addFragmentToBackStack(fr, null);
			}
		}
	}
	
	/**
	 * For a logged-in user, the stored user id is set on the desire before it is sent. Otherwise a
	 * tip is shown, the login screen is opened and nothing is submitted.
	 */
	public static void submitDesire(Context context, final UserDesire desire) {
		if (AppPreferences.getInstance().isLoggedIn()) {
			desire.setUserId(AppPreferences.getInstance().getUserInfo().getId());
			MedicalApi.getInstance().insertUserDesire(
					desire,
					new DesireSubmitCallback(context, null,
							new UserDesireParser()));
		}else{
			ToastUtil.showTip("请先登录");
			((BaseActivity)context).navigateTo(LoginActivity.class);
		}
	}
}
