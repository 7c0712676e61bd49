package com.taldatec.mediclapartner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.ui.test.TestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * TestActivity, started from its manifest entry (nothing in the app starts it): the year-month picker and
 * the province, city and district picker.
 */
public class PickerTest extends ServerTest {

    private static PopupWindow open(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static NumberPicker wheel(PopupWindow picker, int index) {
        return (NumberPicker) ((ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(1)).getChildAt(2 * index);
    }

    private static void confirm(PopupWindow picker) {
        ((ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(0)).getChildAt(1).performClick();
    }

    @Test
    public void pickAMonthAndAPlace() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup().get();

        PopupWindow time = open(activity, R.id.tvTime);
        wheel(time, 0).setValue(2020);
        wheel(time, 1).setValue(3);
        confirm(time);
        assertFalse(time.isShowing());
        assertEquals("2020-03-01 00:00", ((TextView) activity.findViewById(R.id.tvTime)).getText().toString());

        PopupWindow place = open(activity, R.id.tvOptions);
        wheel(place, 0).setValue(1);
        wheel(place, 1).setValue(1);
        confirm(place);
        assertEquals("湖南岳阳岳1", ((TextView) activity.findViewById(R.id.tvOptions)).getText().toString());
    }
}
