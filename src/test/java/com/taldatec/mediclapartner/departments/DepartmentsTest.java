/*
 * Opens the department screen directly and walks through three steps: the two-column picker of
 * standard departments, the hospitals that offer the chosen department, and one hospital's doctor
 * list. Along the way it checks the first column's five groups. It checks that tapping a group
 * refills the second column. It also checks that the menu's search item starts the hospital
 * search.
 */
package com.taldatec.mediclapartner.departments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mediclapartner.ui.departments.DepartSelectFragment;
import com.taldatec.mediclapartner.ui.departments.DepartmentsActivity;
import com.taldatec.mediclapartner.ui.departments.DepartsFragment;
import com.taldatec.mediclapartner.ui.registration.DoctorListFragment;
import com.taldatec.mediclapartner.ui.seach.SearchHospitalActivity;

import org.junit.Test;

/**
 * Home tile 科室查询: the standard departments and the hospitals that have one.
 */
public class DepartmentsTest extends ServerTest {

    /**
     * Reads the department from the adapter's item at that position, not from the row's view.
     */
    private static String name(RecyclerView list, int row) {
        return ((Depart) adapter(list).getItem(row)).getName();
    }

    @Test
    public void departmentsThenHospitalsWithTheDepartmentThenItsDoctors() {
        // as HomeFragment's navigateTo builds it
        DepartmentsActivity activity = start(DepartmentsActivity.class);
        Fragment select = top(activity);
        assertTrue(select instanceof DepartSelectFragment);
        final RecyclerView first = list(select.getView(), R.id.recyclerView_one);
        final RecyclerView second = list(select.getView(), R.id.recyclerView_two);
        // Waits on laid-out children, not the adapter count, so the rows can be read and clicked
        // right after.
        waitUntil(() -> first.getChildCount() == 5);
        assertEquals("内科", name(first, 0));
        assertEquals("五官科", name(first, 4));
        assertEquals(3, second.getAdapter().getItemCount());

        first.getChildAt(1).performClick();
        // Tapping group 1 replaces the second column's rows, and the wait ends when its two rows
        // are laid out.
        waitUntil(() -> second.getChildCount() == 2);
        assertEquals("骨科", name(second, 1));

        // the search action opens the hospital search
        menu(select.getView(), R.id.action_more);
        assertEquals(SearchHospitalActivity.class.getName(),
                nextName(activity));

        // The department tap pushes a DepartsFragment over the picker on the same activity, and
        // that fragment loads its hospitals from the server.
        second.getChildAt(1).performClick();
        Fragment departs = top(activity);
        assertTrue(departs instanceof DepartsFragment);
        final RecyclerView hospitals = list(departs.getView(), R.id.recyclerView);
        waitUntil(() -> adapter(hospitals).getCount() > 0);
        // hospitals 2, 3, 4 and 6 have 骨科
        assertEquals(4, adapter(hospitals).getCount());
        // Each hospital row repeats the chosen department in its reception field.
        assertEquals("骨科", text(hospitals.getChildAt(0), R.id.regist_hospital_list_tv_reception));
        assertEquals("光谷中心医院", text(hospitals.getChildAt(0), R.id.regist_hospital_list_tv_name));

        hospitals.getChildAt(0).performClick();
        // Asserted right after the tap with no wait, so the doctor list is pushed onto the same
        // activity at once.
        assertTrue(top(activity) instanceof DoctorListFragment);
    }
}
