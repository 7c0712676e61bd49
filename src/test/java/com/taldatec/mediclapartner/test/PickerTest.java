package com.taldatec.mediclapartner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.PopupWindow;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.ui.test.TestActivity;

import org.junit.Test;

/**
 * TestActivity, started from its manifest entry (nothing in the app starts it): the year-month picker and
 * the province, city and district picker.
 */
public class PickerTest extends ServerTest {

    @Test
    public void pickAMonthAndAPlace() {
        TestActivity activity = start(TestActivity.class);

        click(activity, R.id.tvTime);
        PopupWindow time = popup();
        wheel(time, 0).setValue(2020);
        wheel(time, 1).setValue(3);
        confirm(time);
        assertFalse(time.isShowing());
        assertEquals("2020-03-01 00:00", text(activity, R.id.tvTime));

        click(activity, R.id.tvOptions);
        PopupWindow place = popup();
        wheel(place, 0).setValue(1);
        wheel(place, 1).setValue(1);
        confirm(place);
        assertEquals("湖南岳阳岳1", text(activity, R.id.tvOptions));
    }
}
