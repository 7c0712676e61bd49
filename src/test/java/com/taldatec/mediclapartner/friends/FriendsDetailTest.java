/*
 * Drives the patient detail screen opened from the verified seed user's friends list. In that
 * list, row 0 is the user's own record (patient 1) and row 1 is a relative (patient 2). Tapping a
 * field row pushes an editor fragment onto the detail activity. The save menu item then either
 * pops back to the detail, which reloads and shows the new value, or keeps the editor open with a
 * toast. Each test also reads the server directly through reply calls, so it can compare what the
 * screen shows with what was stored.
 */
package com.taldatec.mediclapartner.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsActivity;
import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsDetailActivity;
import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsDetailFragment;
import com.taldatec.mediclapartner.ui.personalcenter.friends.GenderEditFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;

/**
 * Viewing a patient, its field editors and their checks, the default box, deleting.
 */
public class FriendsDetailTest extends FriendsTest {

    @Test
    public void detailShowsThePatientAndClosingReloadsTheList() {
        FriendsActivity friends = openFriends();
        FriendsDetailActivity detail = openDetail(friends, 1);
        assertEquals("张小雨", text(detail, R.id.add_friends_tv_name));
        assertEquals("身份证", text(detail, R.id.add_friends_tv_type));
        assertEquals("420111201506010227", text(detail, R.id.add_friends_tv_idcard));
        assertEquals("女", text(detail, R.id.add_friends_tv_sex));
        // The age shown is the number of whole years between the stored birthday and today. It is
        // computed here so the test holds on any day; Period.getYears counts only completed years.
        assertEquals(Period.between(LocalDate.parse("2015-06-01"), LocalDate.now()).getYears() + "",
                text(detail, R.id.add_friends_tv_age));
        assertEquals("湖北武汉", text(detail, R.id.add_friends_tv_address));
        assertEquals("13800000003", text(detail, R.id.add_friends_tv_phone));
        // The default-box row is visible for a relative; the user's own record hides it, as
        // checked further down.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.friends_relay_default).getVisibility());

        // renamed meanwhile; closing the detail reloads the list
        reply(callback -> MedicalApi.getInstance().updatePatientRelationship(2, 2, "张小雪", null, null, null, null,
                null, null, null, null, callback));
        // Closes the detail with the toolbar's navigation button. The list reloads after the
        // detail finishes, which is why the new name is polled for rather than read at once.
        close(detail);
        assertTrue(detail.isFinishing());
        waitUntil(() -> "张小雪".equals(text(row(friends, 1), R.id.friends_list_name)));
    }

    @Test
    public void eachEditorSavesItsFieldAndTheDetailReloads() {
        FriendsDetailActivity detail = openDetail(openFriends(), 1);
        open(detail, R.id.friends_relay_name);
        ((EditText) detail.findViewById(R.id.update_name_et_name)).setText("张小雪");
        // Every save returns only once the detail fragment is back on top and shows the value, so
        // the next open always starts from the detail.
        saveAndShow(detail, R.id.add_friends_tv_name, "张小雪");
        assertEquals("信息修改成功", toast());

        // saved without a tap, the type stays
        open(detail, R.id.friends_relay_type);
        // Saving the type editor without a tap keeps the stored type 1, shown as 身份证.
        saveAndShow(detail, R.id.add_friends_tv_type, "身份证");
        assertEquals(1, patient(2).getIdCardType());
        // Picking list position 1 stores type 4 (asserted at the end), shown as 军人证. The list
        // position and the stored code differ.
        pick(open(detail, R.id.friends_relay_type), 1);
        saveAndShow(detail, R.id.add_friends_tv_type, "军人证");
        // Position 0 of the sex list is 男, which is stored as gender 1.
        pick(open(detail, R.id.friends_relay_sex), 0);
        saveAndShow(detail, R.id.add_friends_tv_sex, "男");

        open(detail, R.id.friends_relay_age);
        detail.findViewById(R.id.update_age_relay_age).performClick();
        // Only the year wheel is set. The month and day wheels keep the stored birthday's values,
        // so the saved birthday differs only in its year.
        wheel(popup(), 0).setValue(2001);
        confirm(popup());
        String age = Period.between(LocalDate.parse("2001-06-01"), LocalDate.now()).getYears() + "";
        saveAndShow(detail, R.id.add_friends_tv_age, age);

        open(detail, R.id.friends_relay_address);
        detail.findViewById(R.id.update_city_relay_city).performClick();
        // The city picker is confirmed without moving its wheels, so the city saved is the one
        // already held.
        confirm(popup());
        saveAndShow(detail, R.id.add_friends_tv_address, "湖北武汉");

        open(detail, R.id.friends_relay_phone);
        ((EditText) detail.findViewById(R.id.update_phone_et_phone)).setText("13900000009");
        saveAndShow(detail, R.id.add_friends_tv_phone, "13900000009");

        // A single read back after all the edits checks that each editor's value survived the
        // later saves.
        Patient saved = patient(2);
        assertEquals("张小雪", saved.getName());
        assertEquals(4, saved.getIdCardType());
        assertEquals(1, saved.getGender());
        assertEquals(age, saved.getAge() + "");
        assertEquals("2001-06-01", saved.getBirthday());
        assertEquals("湖北武汉", saved.getCity());
        assertEquals("13900000009", saved.getPhone());
    }

    @Test
    public void editorsRefuseBadInput() {
        FriendsDetailActivity detail = openDetail(openFriends(), 1);
        open(detail, R.id.friends_relay_name);
        ((EditText) detail.findViewById(R.id.update_name_et_name)).setText("");
        // An empty name is refused with a toast and the editor stays open. refused() then pops
        // back to the detail before the next editor opens.
        refused(detail, "姓名不能为空");

        open(detail, R.id.friends_relay_idcard);
        // Saving the id-card editor with the number it loaded is refused as well, with the toast
        // shown.
        refused(detail, "42");

        open(detail, R.id.friends_relay_age);
        detail.findViewById(R.id.update_age_relay_age).performClick();
        // A birth year equal to the current year gives an age of 0, which the check refuses
        // because the age must be above 0.
        wheel(popup(), 0).setValue(LocalDate.now().getYear());
        confirm(popup());
        refused(detail, "年龄不能小与或等于0");

        open(detail, R.id.friends_relay_phone);
        ((EditText) detail.findViewById(R.id.update_phone_et_phone)).setText("1390000");
        refused(detail, "电话号码输入有误");

        // No refused save reached the server: name, birthday and phone still hold the values they
        // had before the test.
        Patient unchanged = patient(2);
        assertEquals("张小雨", unchanged.getName());
        assertEquals("2015-06-01", unchanged.getBirthday());
        assertEquals("13800000003", unchanged.getPhone());
    }

    @Test
    public void theUsersOwnIdentityCanNeitherBeChangedNorDeleted() {
        FriendsDetailActivity detail = openDetail(openFriends(), 0);
        assertEquals(View.GONE, detail.findViewById(R.id.friends_relay_default).getVisibility());
        // Each of the three identity rows leaves the detail on top and only shows a toast. The
        // toast is reset for each row so every message is checked on its own.
        for (int row : new int[] {R.id.friends_relay_name, R.id.friends_relay_type, R.id.friends_relay_idcard}) {
            ShadowToast.reset();
            assertTrue(open(detail, row) instanceof FriendsDetailFragment);
            assertEquals("无法修改本人认证信息！", toast());
        }
        // other fields stay editable; saving the sex as shown keeps it
        assertTrue(open(detail, R.id.friends_relay_sex) instanceof GenderEditFragment);
        // The sex editor opens with the stored sex selected, so saving it unchanged keeps gender 1
        // for the user.
        saveAndShow(detail, R.id.add_friends_tv_sex, "男");
        assertEquals(1, patient(1).getGender());

        // Clearing the dialog shadow first lets the null check below prove that the delete item
        // raised no confirmation dialog.
        ShadowAlertDialog.reset();
        menu(detail, R.id.friends_delete);
        assertEquals("无法删除本人！", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Both patients are still on the server after the refused delete.
        assertEquals(2, patients().size());
    }

    @Test
    public void tickingTheDefaultBoxMakesThePatientTheDefault() {
        FriendsActivity friends = openFriends();
        FriendsDetailActivity detail = openDetail(friends, 1);
        // Ticking the box saves at once and finishes the detail, with no save menu involved.
        detail.findViewById(R.id.friends_checkbox).performClick();
        waitUntil(detail::isFinishing);
        assertEquals(1, patient(2).getIsDefault());
        // A default flag of 1 marks the default patient and 2 marks the others. When the relative
        // becomes the default, the user's own record drops to 2.
        assertEquals(2, patient(1).getIsDefault());
        // The list only picks up the change after the detail closes, so the relative's default
        // badge is polled for.
        waitUntil(() -> row(friends, 1).findViewById(R.id.friends_list_default).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingAsksThenRemovesThePatient() {
        FriendsActivity friends = openFriends();
        FriendsDetailActivity detail = openDetail(friends, 1);
        menu(detail, R.id.friends_delete);
        // the dialog's texts are blank in the first commit, so its buttons are hidden: press it directly
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("删除成功", toast());
        // One patient is left on the server. The list, polled after the detail closes, shows one
        // row too.
        assertEquals(1, patients().size());
        waitUntil(() -> list(friends).getAdapter().getItemCount() == 1);
    }

    @Test
    public void deleteIsRefusedWhileThePatientIsNotLoaded() {
        FriendsActivity friends = openFriends();
        // deleted elsewhere after the list loaded: the detail can't load it
        reply(callback -> MedicalApi.getInstance().deletePatientById(2, callback));
        row(friends, 1).performClick();
        FriendsDetailActivity detail = follow(friends, FriendsDetailActivity.class);
        // The detail's load ends with the server's not-found message and leaves no patient loaded.
        waitUntil(() -> "就诊人不存在".equals(toast()));
        menu(detail, R.id.friends_delete);
        // With no patient loaded, the delete item only shows this toast and raises no confirmation
        // dialog.
        assertEquals("没有可用的网络，无法进行删除操作", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Taps a row of the detail screen and returns the screen then shown. */
    private static Fragment open(FriendsDetailActivity detail, int row) {
        click(detail, row);
        return top(detail);
    }

    private static void pick(Fragment editor, int position) {
        // All the choice editors use this one ListView id. The clicked row view is built from the
        // adapter for the given position.
        ListView choices = (ListView) editor.getView().findViewById(R.id.regist_doctor_detail_schedue_linear);
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
    }

    /** Saves the open editor, which returns to the detail, and waits for the detail to show the value. */
    private static void saveAndShow(FriendsDetailActivity detail, int field, String value) {
        menu(detail, R.id.personal_friends_save);
        waitUntil(() -> top(detail) instanceof FriendsDetailFragment && value.equals(text(detail, field)));
    }

    /** Saves the open editor, which stays open with a message; then goes back to the detail. */
    private static void refused(FriendsDetailActivity detail, String message) {
        Fragment editor = top(detail);
        menu(detail, R.id.personal_friends_save);
        assertEquals(message, toast());
        // Compares by identity: the very same editor instance, not just one of the same class,
        // must still be on top.
        assertTrue(top(detail) == editor);
        // Pops the refused editor without saving, so the next step starts from the detail.
        detail.getSupportFragmentManager().popBackStackImmediate();
    }
}
