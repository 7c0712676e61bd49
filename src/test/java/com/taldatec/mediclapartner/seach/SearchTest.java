/*
 * Drives the keyword search screen through the shared screen-test helpers. A blank keyword is
 * refused with a toast, and a keyword gives grouped rows, each group closed by a "more" row.
 * Tapping rows opens doctor lists, a hospital's web page, full result lists or a doctor's details.
 */
package com.taldatec.mediclapartner.seach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.registration.ScreenTest;
import com.taldatec.mediclapartner.ui.registration.DoctorDetailFragment;
import com.taldatec.mediclapartner.ui.registration.DoctorListFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalDepartFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalWebActivity;
import com.taldatec.mediclapartner.ui.registration.RegistrationActivity;
import com.taldatec.mediclapartner.ui.seach.SearchDoctorFragment;
import com.taldatec.mediclapartner.ui.seach.SearchHospitalActivity;
import com.taldatec.mediclapartner.ui.seach.SearchHospitalFragment;

import org.junit.Test;

/**
 * The keyword search from the Home search box, and its "more" lists.
 */
public class SearchTest extends ScreenTest {

    @Test
    public void keywordSearchListsGroupsAndOpensTheirRows() {
        SearchHospitalActivity activity = start(SearchHospitalActivity.class);
        View root = activity.getWindow().getDecorView();
        EditText edit = (EditText) root.findViewById(R.id.comm_search_layout_edt);
        // Whitespace only counts as no keyword, so the search button must show the prompt toast
        // instead of searching.
        edit.setText("  ");
        click(root, R.id.comm_search_layout_img);
        assertEquals("请输入医生、医院或者疾病的关键字", toast());

        // the keyboard's search action: one hospital and three departments, each group with its "more" row
        edit.setText("儿");
        // Searches through the keyboard's search action instead of the button, so both triggers
        // are covered.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitRows(root, R.id.recyclerView);
        // Six rows: hospital 0, its "more" row 1, departments 2 to 4, and the department "more"
        // row 5, as the next three asserts pin down.
        assertEquals(6, count(root, R.id.recyclerView));
        assertEquals("华中妇儿医院", rowText(root, R.id.recyclerView, 0, R.id.regist_hospital_list_tv_name));
        assertEquals("更多医院", rowText(root, R.id.recyclerView, 1, R.id.search_footer_tv_more));
        assertEquals("更多科室", rowText(root, R.id.recyclerView, 5, R.id.search_footer_tv_more));

        // a department row lists its doctors
        clickRow(root, R.id.recyclerView, 2);
        // Row 2, the first department, opens a RegistrationActivity whose top fragment is the
        // doctor list titled with that department.
        RegistrationActivity departs = follow(activity, RegistrationActivity.class);
        View list = waitTop(departs, DoctorListFragment.class);
        assertEquals("儿科", text(list, R.id.toolbar_title));

        // this hospital takes no bookings here (status 8): its module page opens instead
        clickRow(root, R.id.recyclerView, 0);
        RegistrationActivity hospital = follow(activity, RegistrationActivity.class);
        // The activity closes itself at once and hands on to HospitalWebActivity, named as the
        // next activity started.
        assertTrue(hospital.isFinishing());
        assertEquals(HospitalWebActivity.class.getName(), nextName(hospital));

        edit.setText("没有这个");
        click(root, R.id.comm_search_layout_img);
        // Polled rather than checked at once, so the list has time to drop the six earlier rows
        // before the empty view's message is read.
        waitUntil(() -> count(root, R.id.recyclerView) == 0);
        assertEquals("没有搜索到相关信息，请换个关键字吧", emptyText(root));
    }

    @Test
    public void moreHospitalsListsAllMatchesAndOpensOne() {
        // Row 3 being the "more hospitals" row means three hospital rows come before it, while the
        // full list below holds five.
        SearchHospitalActivity activity = search("医院");
        View root = activity.getWindow().getDecorView();
        assertEquals("更多医院", rowText(root, R.id.recyclerView, 3, R.id.search_footer_tv_more));
        clickRow(root, R.id.recyclerView, 3);
        RegistrationActivity more = follow(activity, RegistrationActivity.class);
        View list = waitTop(more, SearchHospitalFragment.class);
        waitRows(list, R.id.recyclerView);
        assertEquals(5, count(list, R.id.recyclerView));
        assertEquals("江夏区第二人民医院", rowText(list, R.id.recyclerView, 4, R.id.regist_hospital_list_tv_name));

        clickRow(list, R.id.recyclerView, 0);
        // Tapping a hospital in the full list opens its department fragment, titled with the
        // hospital's name.
        assertEquals("光谷中心医院", text(waitTop(more, HospitalDepartFragment.class), R.id.toolbar_title));
    }

    @Test
    public void moreDoctorsListsMatchesAndOpensTheDoctor() {
        RegistrationActivity more = searchAndOpen("张", 1);
        View list = waitTop(more, SearchDoctorFragment.class);
        waitRows(list, R.id.recyclerView);
        assertEquals(1, count(list, R.id.recyclerView));
        assertEquals("张明", rowText(list, R.id.recyclerView, 0, R.id.regist_doctor_list_tv_name));

        clickRow(list, R.id.recyclerView, 0);
        View doctor = waitTop(more, DoctorDetailFragment.class);
        assertEquals("张明", text(doctor, R.id.regist_doctor_detail_frg_tv_name));
        // The doctor's details open as a fragment in the same activity, so no further activity is
        // expected to start.
        assertNull(nextName(more));
    }
}
