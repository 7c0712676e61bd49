/*
 * Robolectric tests of the doctor screens, driven against the test server through ScreenTest's
 * helpers and reached either from a hospital's departments or from a search. They check the doctor
 * list and doctor page, the state of each schedule and the toast each closed slot shows, and
 * following a doctor before and after login. They also check the request to open bookings for a
 * doctor who has no schedules.
 */
package com.taldatec.mediclapartner.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mediclapartner.ui.registration.DoctorDetailFragment;
import com.taldatec.mediclapartner.ui.registration.DoctorListFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalDepartFragment;
import com.taldatec.mediclapartner.ui.registration.RegistrationActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * A department's doctors, a doctor's page and schedules, following the doctor, and
 * the "hope" petition.
 */
public class DoctorTest extends ScreenTest {

    @Test
    public void departmentListsItsDoctorsAndOpensOne() {
        // Row 1 of the hospital list is a bookable hospital, so tapping it opens its departments.
        RegistrationActivity activity = hospitalList();
        clickRow(top(activity).getView(), R.id.recyclerView, 1);
        View departs = waitTop(activity, HospitalDepartFragment.class);
        waitRows(departs, R.id.recyclerView_two);
        // Opens the first second-level department, which has exactly one doctor.
        clickRow(departs, R.id.recyclerView_two, 0);
        View list = waitTop(activity, DoctorListFragment.class);
        waitRows(list, R.id.recyclerView);
        assertEquals(1, count(list, R.id.recyclerView));
        assertEquals("张明", rowText(list, R.id.recyclerView, 0, R.id.regist_doctor_list_tv_name));
        assertEquals("主任医师", rowText(list, R.id.recyclerView, 0, R.id.regist_doctor_list_tv_subtitle));
        assertEquals("1320", rowText(list, R.id.recyclerView, 0, R.id.regist_doctor_list_tv_reception));
        // The doctor's booking button in the row is enabled.
        assertTrue(row(list, R.id.recyclerView, 0).findViewById(R.id.regist_doctor_list_tv_source).isEnabled());

        clickRow(list, R.id.recyclerView, 0);
        View page = doctorPage(activity);
        assertEquals("张明", text(page, R.id.regist_doctor_detail_frg_tv_name));
        assertEquals("光谷中心医院", text(page, R.id.regist_doctor_detail_frg_tv_hospital));
    }

    @Test
    public void schedulesShowTheirStateAndEachClosedSlotSaysWhy() {
        RegistrationActivity activity = searchAndOpen("张明", 0);
        View page = doctorPage(activity);
        // Seven schedule rows are loaded, so the no-scheduling layout stays hidden.
        assertEquals(7, slots(page).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.regist_doctor_detail_no_scheduling_layout).getVisibility());
        // The slot's button sits in a layout that also holds that schedule's time and fee.
        View timeShare = (View) slot(page, "分时预约").getParent();
        assertEquals("时段：14:00至14:30", text(timeShare, R.id.regist_doctor_shifts_item_tv_time_share));
        assertEquals("30.0", text(timeShare, R.id.regist_doctor_shifts_item_tv_fee));

        // Maps each closed slot's button label to the toast its tap shows; HashMap order does not
        // matter, because each check stands alone.
        Map<String, String> reasons = new HashMap<>();
        reasons.put("约满", "该排班已约满");
        reasons.put("停诊", "该排班已停诊");
        reasons.put("过期", "该排班已过期");
        reasons.put("未开放", "该排班还未开放");
        for (Map.Entry<String, String> reason : reasons.entrySet()) {
            slot(page, reason.getKey()).performClick();
            assertEquals(reason.getValue(), toast());
        }
        // None of the closed slots starts another screen.
        assertNull(next(activity));
    }

    @Test
    public void followAndUnfollowDoctor() {
        RegistrationActivity activity = searchAndOpen("张明", 0);
        CheckBox box = (CheckBox) doctorPage(activity).findViewById(R.id.regist_doctor_detail_frg_cb_collect);
        // Logged out, the tap opens login and leaves the box unchecked.
        box.performClick();
        assertEquals(LoginActivity.class.getName(), nextName(activity));
        assertFalse(box.isChecked());

        // back from the login the page reloads: this user already follows the doctor
        logIn(VERIFIED_PHONE);
        // This user already follows the doctor, so the box turns checked once the page has
        // reloaded.
        waitUntil(box::isChecked);
        // Each tap toggles the follow on the server and shows a toast.
        box.performClick();
        waitToast("您已取消关注该医生");
        box.performClick();
        waitToast("您已成功关注该医生");
        // A fresh page loaded from the server shows the follow again.
        CheckBox again = (CheckBox) doctorPage(searchAndOpen("张明", 0)).findViewById(R.id.regist_doctor_detail_frg_cb_collect);
        waitUntil(again::isChecked);
    }

    @Test
    public void hopeForADoctorWithoutSchedulesNeedsALogin() {
        // This doctor has no schedules, so the test waits for the page itself; doctorPage would
        // wait for schedule rows that never appear.
        RegistrationActivity activity = searchAndOpen("周敏", 0);
        View page = waitTop(activity, DoctorDetailFragment.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.regist_doctor_detail_no_scheduling_layout).getVisibility());
        assertEquals("我希望开通", text(page, R.id.registration_tv_hope));
        click(page, R.id.registration_tv_hope);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), nextName(activity));

        // An unverified login is enough: the request is accepted without an identity check.
        loginAs(UNVERIFIED_PHONE);
        click(page, R.id.registration_tv_hope);
        waitToast("您的声音我们已经听到，我们一定尊重您医院尽最大努力与医院沟通尽快开通该项服务");
    }
}
