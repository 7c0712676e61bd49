package com.taldatec.mediclapartner.departments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mediclapartner.ui.departments.DepartSelectFragment;
import com.taldatec.mediclapartner.ui.departments.DepartmentsActivity;
import com.taldatec.mediclapartner.ui.departments.DepartsFragment;
import com.taldatec.mediclapartner.ui.registration.DoctorListFragment;
import com.taldatec.mediclapartner.ui.seach.SearchHospitalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Home tile 科室查询: the standard departments (job 36) and the hospitals that have one (job 37).
 */
public class DepartmentsTest extends ServerTest {

    private static RecyclerView list(Fragment f, int id) {
        return ((EasyRecyclerView) f.getView().findViewById(id)).getRecyclerView();
    }

    private static String name(RecyclerView list, int row) {
        return ((Depart) ((RecyclerArrayAdapter) list.getAdapter()).getItem(row)).getName();
    }

    @Test
    public void departmentsThenHospitalsWithTheDepartmentThenItsDoctors() {
        // as HomeFragment's navigateTo builds it
        DepartmentsActivity activity = Robolectric.buildActivity(DepartmentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DepartmentsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment select = activity.getSupportFragmentManager().findFragmentById(R.id.root);
        assertTrue(select instanceof DepartSelectFragment);
        final RecyclerView first = list(select, R.id.recyclerView_one);
        final RecyclerView second = list(select, R.id.recyclerView_two);
        waitUntil(() -> first.getChildCount() == 5);
        assertEquals("内科", name(first, 0));
        assertEquals("五官科", name(first, 4));
        assertEquals(3, second.getAdapter().getItemCount());

        first.getChildAt(1).performClick();
        waitUntil(() -> second.getChildCount() == 2);
        assertEquals("骨科", name(second, 1));

        // the search action opens the hospital search
        Toolbar toolbar = select.getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_more, 0);
        assertEquals(SearchHospitalActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        second.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment departs = activity.getSupportFragmentManager().findFragmentById(R.id.root);
        assertTrue(departs instanceof DepartsFragment);
        final RecyclerView hospitals = list(departs, R.id.recyclerView);
        waitUntil(() -> ((RecyclerArrayAdapter) hospitals.getAdapter()).getCount() > 0);
        // hospitals 2, 3, 4 and 6 have 骨科
        assertEquals(4, ((RecyclerArrayAdapter) hospitals.getAdapter()).getCount());
        assertEquals("骨科", ((TextView) hospitals.getChildAt(0).findViewById(R.id.regist_hospital_list_tv_reception)).getText().toString());
        assertEquals("光谷中心医院", ((TextView) hospitals.getChildAt(0).findViewById(R.id.regist_hospital_list_tv_name)).getText().toString());

        hospitals.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.root) instanceof DoctorListFragment);
    }
}
