/*
 * Starts the special-disease screen against the test server and waits for its hospital list. It
 * then checks that the one listed hospital opens the web module page, whose URL joins the server
 * origin, the module path and the hospital's id.
 */
package com.taldatec.mediclapartner.special;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.ui.registration.HospitalWebActivity;
import com.taldatec.mediclapartner.ui.special.SpecialDiseaseActivity;

import org.junit.Test;

/**
 * Home tile 特殊病种: the hospitals whose registration status is 4, each opening its web module.
 */
public class SpecialDiseaseTest extends ServerTest {

    @Test
    public void specialDiseaseHospitalsOpenTheirWebModule() {
        // as HomeFragment's navigateTo builds it
        SpecialDiseaseActivity activity = start(SpecialDiseaseActivity.class);
        final RecyclerView list = list(activity);
        // Both counts are awaited: the adapter fills when the answer arrives, but the row can only
        // be read and clicked once it is laid out.
        waitUntil(() -> adapter(list).getCount() > 0 && list.getChildCount() > 0);
        assertEquals(1, adapter(list).getCount());
        assertEquals("东湖专科医院", text(list.getChildAt(0), R.id.regist_hospital_list_tv_name));

        list.getChildAt(0).performClick();
        HospitalWebActivity page = follow(activity, HospitalWebActivity.class);
        assertEquals(server.origin() + "/medical/services/hospitalModule/getHospitalModules?hospitalId=4",
                shadowOf((WebView) page.findViewById(R.id.webview_ads)).getLastLoadedUrl());
    }
}
