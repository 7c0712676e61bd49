/*
 * Robolectric tests of the hospital screens, driven against the test server through ScreenTest's
 * helpers. They cover the list and its retry after a failed load, and how a tapped hospital is
 * routed by its kind: a clinic opens its home page, a bookable hospital its departments, others a
 * module web page. The same routing is checked from the search rows. They also cover the home
 * page's details, dialling and website, following a clinic, and choosing departments. Each helper
 * that opens the list starts a new RegistrationActivity, so every check reads fresh data from the
 * server.
 */
package com.taldatec.mediclapartner.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mediclapartner.ui.registration.DoctorListFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalDepartFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalInfoFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalListFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalWebActivity;
import com.taldatec.mediclapartner.ui.registration.RegistHospitalDetailActivity;
import com.taldatec.mediclapartner.ui.registration.RegistrationActivity;
import com.taldatec.mediclapartner.ui.seach.SearchHospitalActivity;

import org.junit.Test;

/**
 * The hospital list, opening a hospital by level and status, its home page, following
 * it, and choosing a department.
 */
public class HospitalTest extends ScreenTest {

    /**
     * The hospital list's recycler, also the score list on a hospital's home page.
     */
    private static final int LIST = R.id.recyclerView;

    @Test
    public void hospitalListRetriesAfterAFailureAndOpensTheSearch() {
        // The server is down before the screen starts, so the first load fails and the EmptyLayout
        // shows its retry message.
        server.stop();
        RegistrationActivity activity = start(RegistrationActivity.class);
        View list = waitTop(activity, HospitalListFragment.class);
        waitUntil(() -> "加载失败，点击重试".equals(emptyText(list)));

        startServer();
        // With the server back, tapping the error layout loads the list again.
        click(list, R.id.error_layout);
        waitRows(list, LIST);
        assertEquals(7, count(list, LIST));
        // the level-1 clinic has the basic row, with its organisation type in place of a level
        assertEquals("社区卫生服务中心", rowText(list, LIST, 0, R.id.regist_hospital_list_tv_grade));
        // Row 1 is open for booking and row 3 is not.
        assertEquals("2600", rowText(list, LIST, 1, R.id.regist_hospital_list_tv_reception));
        assertEquals("已开通预约", rowText(list, LIST, 1, R.id.regist_hospital_list_tv_open));
        assertEquals("未开通预约", rowText(list, LIST, 3, R.id.regist_hospital_list_tv_open));

        // The more action of the list's menu opens the search screen.
        menu(list, R.id.action_more);
        assertEquals(SearchHospitalActivity.class.getName(), nextName(activity));
    }

    @Test
    public void hospitalsOpenByLevelAndRegistrationStatus() {
        // list rows: a clinic opens its home page, a bookable hospital its departments
        assertTrue(openFromList(0) instanceof HospitalInfoFragment);
        assertTrue(openFromList(1) instanceof HospitalDepartFragment);
        // registrationStatus 4 and 8: the hospital's module page, over the list
        for (int id : new int[] {4, 5}) {
            RegistrationActivity activity = hospitalList();
            clickRow(top(activity).getView(), LIST, id - 1);
            // Opened from the list, the booking screen stays open under the web page.
            assertFalse(activity.isFinishing());
            assertModulePage(follow(activity, HospitalWebActivity.class), id);
        }

        // search rows hand the hospital to RegistrationActivity, which routes it the same way
        assertTrue(top(searchAndOpen("关山", 0)) instanceof HospitalInfoFragment);
        assertTrue(top(searchAndOpen("光谷", 0)) instanceof HospitalDepartFragment);
        // A search row for a hospital without booking opens the same module page, but here the
        // booking screen finishes itself.
        RegistrationActivity closed = searchAndOpen("东湖", 0);
        assertTrue(closed.isFinishing());
        assertModulePage(follow(closed, HospitalWebActivity.class), 4);
    }

    private Fragment openFromList(int position) {
        // A new list each time, so positions count from the top of a freshly loaded list.
        RegistrationActivity activity = hospitalList();
        clickRow(top(activity).getView(), LIST, position);
        return top(activity);
    }

    private void assertModulePage(HospitalWebActivity web, int hospitalId) {
        // The expected address is the test server's origin plus the module path, with the hospital
        // id as a query parameter, compared with the WebView's last loaded URL.
        assertEquals(server.origin() + "/medical/services/hospitalModule/getHospitalModules?hospitalId=" + hospitalId,
                shadowOf((WebView) web.findViewById(R.id.webview_ads)).getLastLoadedUrl());
    }

    @Test
    public void hospitalPageShowsDetailsScoresPhoneAndWebsite() {
        RegistrationActivity activity = hospitalList();
        // Row 2 is bookable and opens departments; their more action then opens the hospital's
        // home page.
        clickRow(top(activity).getView(), LIST, 2);
        menu(waitTop(activity, HospitalDepartFragment.class), R.id.action_more);
        View page = waitTop(activity, HospitalInfoFragment.class);
        // The details arrive asynchronously, so the test waits for a non-empty name.
        waitUntil(() -> text(page, R.id.regist_hospital_info_tv_name).length() > 0);
        assertEquals("珞喻路人民医院", text(page, R.id.regist_hospital_info_tv_name));
        assertEquals("号源：1200", text(page, R.id.regist_hospital_info_tv_reception));
        assertEquals("点击查看1条评价", text(page, R.id.regist_hospital_info_frg_tv_assess_num));
        // Three score rows; row 1 is the service-attitude score.
        assertEquals(3, count(page, LIST));
        assertEquals("服务态度", rowText(page, LIST, 1, R.id.assess_detail_list_tv_name));

        menu(page, R.id.action_phone);
        // The phone action starts a dial intent with a tel: URI, not a direct call.
        Intent dial = next(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:027-87670001", dial.getData().toString());

        // The website link opens RegistHospitalDetailActivity, which loads the hospital's site in
        // its WebView.
        click(page, R.id.regist_hospital_info_frg_tv_web);
        RegistHospitalDetailActivity site = follow(activity, RegistHospitalDetailActivity.class);
        assertEquals("http://www.example.com/hospital/3",
                shadowOf((WebView) site.findViewById(R.id.wv_repository)).getLastLoadedUrl());
    }

    @Test
    public void theWebsitePageOpenedWithoutAnAddressClosesOnBack() {
        // Started with no address in its intent, the page still closes when back is pressed.
        RegistHospitalDetailActivity site = start(RegistHospitalDetailActivity.class);
        site.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(site.isFinishing());
    }

    @Test
    public void followAndUnfollowHospital() {
        RegistrationActivity activity = hospitalList();
        // Row 0 is the clinic, which opens its home page directly.
        clickRow(top(activity).getView(), LIST, 0);
        CheckBox box = followBox(activity);
        // Logged out, the tap opens login and leaves the box unchecked.
        box.performClick();
        assertEquals(LoginActivity.class.getName(), nextName(activity));
        assertFalse(box.isChecked());

        loginAs(VERIFIED_PHONE);
        // The user does not follow this clinic yet, so the tap follows it.
        box.performClick();
        waitToast("您已成功关注该医院");
        // A new page loaded from the server shows the follow; the same check after unfollowing
        // shows it gone.
        assertTrue(followBoxOfNewPage().isChecked());

        box.performClick();
        waitToast("您已取消关注该医院");
        assertFalse(followBoxOfNewPage().isChecked());
    }

    private CheckBox followBoxOfNewPage() {
        RegistrationActivity activity = hospitalList();
        clickRow(top(activity).getView(), LIST, 0);
        return followBox(activity);
    }

    /** The clinic's page, once its details are in. */
    private static CheckBox followBox(RegistrationActivity activity) {
        // Waits for the clinic's no-registration reception text, a sign that the details and the
        // follow state have loaded; this works only for that clinic.
        View page = waitTop(activity, HospitalInfoFragment.class);
        waitUntil(() -> text(page, R.id.regist_hospital_info_tv_reception).equals("号源：无需挂号，即到即看"));
        return (CheckBox) page.findViewById(R.id.regist_hospital_info_frg_cb_collect);
    }

    @Test
    public void departmentsShowTheChosenOnesChildrenAndOpenItsDoctors() {
        RegistrationActivity activity = hospitalList();
        clickRow(top(activity).getView(), LIST, 1);
        View departs = waitTop(activity, HospitalDepartFragment.class);
        // Once the second-level list has loaded, the first top-level department is selected by
        // default.
        waitRows(departs, R.id.recyclerView_two);
        assertEquals("光谷中心医院", text(departs, R.id.toolbar_title));
        assertTrue(row(departs, R.id.recyclerView_one, 0).findViewById(R.id.regist_depart_list_one_name).isSelected());
        assertEquals("心血管内科", rowText(departs, R.id.recyclerView_two, 0, R.id.regist_depart_list_two_name));

        // Choosing the second top-level department deselects the first and shows its two children.
        clickRow(departs, R.id.recyclerView_one, 1);
        assertFalse(row(departs, R.id.recyclerView_one, 0).findViewById(R.id.regist_depart_list_one_name).isSelected());
        assertEquals(2, count(departs, R.id.recyclerView_two));
        assertEquals("骨科", rowText(departs, R.id.recyclerView_two, 1, R.id.regist_depart_list_two_name));

        clickRow(departs, R.id.recyclerView_two, 1);
        // The doctor list opens titled with the chosen department.
        assertEquals("骨科", text(waitTop(activity, DoctorListFragment.class), R.id.toolbar_title));
    }
}
