/*
 * Tests adding a patient from the friends list. A stubbed last-known GPS fix fills the form's city
 * on its own, and the birth picker sets the age. Saving is stopped with the form still on top and
 * the server still holding two patients. The file also starts the form's own activity directly and
 * opens and closes the city-picker popup with the back key. Lastly it checks how IdCardInfo reads
 * age and birth date from 18-digit and 15-digit numbers.
 */
package com.taldatec.mediclapartner.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsActivity;
import com.taldatec.mediclapartner.ui.personalcenter.information.CityPickerFragment;
import com.taldatec.mediclapartner.ui.personalcenter.information.InformationActivity;
import com.taldatec.mediclapartner.ui.personalcenter.information.InformationFragment;
import com.taldatec.mediclapartner.util.IdCardInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.Period;

/**
 * Adding a patient: the form, its pickers and location, and its checks. The app's
 * IdCardValidator refuses every number (its tables are blank), so the first check always stops
 * the save and the later ones and the server-side add can't be reached from the screen.
 */
public class InformationTest extends FriendsTest {

    @Test
    public void addFormFillsCityFromLocationAndStopsAtTheValidator() {
        // The fix is stamped with the current time and set as the last known GPS location before
        // the add form opens, so the form finds it.
        Location wuhan = new Location(LocationManager.GPS_PROVIDER);
        wuhan.setLatitude(30.53);
        wuhan.setLongitude(114.43);
        wuhan.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, wuhan);
        FriendsActivity friends = openFriends();
        menu(friends, R.id.personal_friends_add);
        assertTrue(top(friends) instanceof InformationFragment);
        // The coordinates resolve to the province and city shown, and the auto marker shows the
        // city came from location.
        assertEquals("湖北省 武汉市", text(friends, R.id.personal_center_information_tv_city));
        assertEquals(View.VISIBLE, friends.findViewById(R.id.personal_center_information_city_tv_auto).getVisibility());

        friends.findViewById(R.id.personal_center_information_relay_birth).performClick();
        wheel(popup(), 0).setValue(2001);
        confirm(popup());
        // Only the year wheel was moved. The month and day are read back from the other two wheels
        // and zero-padded into an ISO date, so the expected age matches whatever those wheels
        // hold.
        int age = Period.between(LocalDate.parse(String.format("2001-%02d-%02d",
                wheel(popup(), 1).getValue(), wheel(popup(), 2).getValue())), LocalDate.now()).getYears();
        assertEquals(age + "", text(friends, R.id.personal_center_information_tv_birth));
        ((EditText) friends.findViewById(R.id.personal_center_information_et_name)).setText("张小雪");
        ((EditText) friends.findViewById(R.id.personal_center_information_tv_idcard)).setText("420111200101010021");
        ((EditText) friends.findViewById(R.id.personal_center_information_et_phone)).setText("13900000009");

        // Name, number and phone are all filled, so the save goes on to the id-number check.
        menu(friends, R.id.personal_friends_save);
        // the validator's message for the area code: its text around the code is blank
        assertEquals("42", toast());
        assertTrue(top(friends) instanceof InformationFragment);
        // The server still has two patients, so the refused save added none.
        assertEquals(2, patients().size());
    }

    @Test
    public void informationActivityFromItsManifestEntryHoldsTheFormAndTheCityPicker() {
        // Started on its own, the activity shows the add form as its top fragment.
        InformationActivity information = start(InformationActivity.class);
        assertTrue(top(information) instanceof InformationFragment);
        menu(information, R.id.personal_friends_save);
        // an empty number: the validator's length message, blank in the first commit
        assertEquals("", toast());

        // The picker is pushed by hand over the form, and idle() lets the commit and the popup it
        // opens run.
        CityPickerFragment city = new CityPickerFragment();
        information.getSupportFragmentManager().beginTransaction().replace(R.id.root, city).addToBackStack(null).commit();
        idle();
        assertTrue(popup().isShowing());
        // A back key-up sent to the picker's view dismisses the popup.
        city.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(popup().isShowing());
    }

    @Test
    public void idCardInfoReadsSexAgeAndBirthdayFromANumber() {
        IdCardInfo info = new IdCardInfo();
        int age = Period.between(LocalDate.parse("1988-05-12"), LocalDate.now()).getYears();
        // The 18-digit and 15-digit forms of the same person give the same age; the shorter one
        // holds the birth year as two digits.
        assertEquals(age, info.calculateAge("420111198805120130"));
        assertEquals(age, info.calculateAge("420111880512013"));
        assertEquals("19880512", info.getBirthDate("420111198805120130"));
        // getBirthDate returns the birth digits as they appear: eight from the long form, six from
        // the short one.
        assertEquals("880512", info.getBirthDate("420111880512013"));
        // A ten-digit input matches neither length, so the result is null.
        assertNull(info.getBirthDate("4201118805"));
        // both sex texts are blank in the first commit
        assertEquals("", info.getGender("420111198805120130"));
    }
}
