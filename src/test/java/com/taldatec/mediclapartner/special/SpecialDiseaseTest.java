package com.taldatec.mediclapartner.special;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.ui.registration.HospitalWebActivity;
import com.taldatec.mediclapartner.ui.special.SpecialDiseaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Home tile 特殊病种: the hospitals whose registration status is 4, each opening its web module (job 46).
 */
public class SpecialDiseaseTest extends ServerTest {

    @Test
    public void specialDiseaseHospitalsOpenTheirWebModule() {
        // as HomeFragment's navigateTo builds it
        SpecialDiseaseActivity activity = Robolectric.buildActivity(SpecialDiseaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpecialDiseaseActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView list = ((EasyRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
        waitUntil(() -> ((RecyclerArrayAdapter) list.getAdapter()).getCount() > 0 && list.getChildCount() > 0);
        assertEquals(1, ((RecyclerArrayAdapter) list.getAdapter()).getCount());
        assertEquals("东湖专科医院",
                ((TextView) list.getChildAt(0).findViewById(R.id.regist_hospital_list_tv_name)).getText().toString());

        list.getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        HospitalWebActivity page = Robolectric.buildActivity(HospitalWebActivity.class, web).setup().get();
        assertEquals(server.origin() + "/medical/services/hospitalModule/getHospitalModules?hospitalId=4",
                shadowOf((WebView) page.findViewById(R.id.webview_ads)).getLastLoadedUrl());
    }
}
