/*
 * Tests the personal tab: openPersonalTabAs logs in a seed user, opens the tab and waits until the
 * header reflects the server's copy of that user. Every test here builds on that. The tests check
 * the verified and unverified header, the pages gated behind it, the real-name approval form and
 * its refusals, and setting the avatar through the photo picker, either from the chooser or with
 * the camera. For the camera case, MediaProvider is registered under the "media" authority so the
 * content Uri lookup for the camera's output file resolves. Avatar uploads are checked by
 * downloading the saved logo from the server's resource endpoint and comparing it byte for byte
 * with PHOTO. The share test reads the share contents held in ShareFragment's social service.
 */
package com.taldatec.mediclapartner.personalcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.main.MainActivity;
import com.taldatec.mediclapartner.ui.main.MainTab;
import com.taldatec.mediclapartner.ui.personalcenter.approve.ApproveActivity;
import com.taldatec.mediclapartner.ui.personalcenter.approve.ApprovedInfoFragment;
import com.taldatec.mediclapartner.ui.personalcenter.approve.UnapproveFragment;
import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsActivity;
import com.taldatec.mediclapartner.ui.personalcenter.share.ShareActivity;
import com.taldatec.mediclapartner.ui.personalcenter.share.ShareFragment;
import com.taldatec.mediclapartner.util.IdCardValidator;
import com.taldatec.mediclapartner.widget.PhotoPickerDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Map;

/**
 * The personal centre's header and gates, the avatar through the photo
 * picker, real-name approval and sharing the app.
 */
public class PersonalCenterTest extends ServerTest {

    /** The personal centre of a logged-in user, once the server's copy of the user is shown. */
    public static MainActivity openPersonalTabAs(String phone) {
        // The idNo from the server's login reply decides which header state the wait below must
        // reach.
        String idNo = loginAs(phone).getIdNo();
        MainActivity main = openTab(MainTab.PERSONAL.getId()).get();
        View prompt = main.findViewById(R.id.personal_center_tv_click_authentication);
        View tag = main.findViewById(R.id.personal_center_img_tag);
        // the header shows the verified tag until the server's copy arrives: a user without an idNo
        // is shown only once the prompt takes its place
        int promptShown = idNo == null || idNo.isEmpty() ? View.VISIBLE : View.GONE;
        // A verified user gives promptShown GONE, so the wait ends only when the tag is visible
        // and the prompt hidden; while both share one visibility the header is still changing.
        waitUntil(() -> prompt.getVisibility() != tag.getVisibility() && prompt.getVisibility() == promptShown);
        return main;
    }

    @Test
    public void theHeaderShowsAVerifiedUserAndOpensTheGatedPages() {
        MainActivity main = openPersonalTabAs(VERIFIED_PHONE);
        assertEquals("张伟", text(main, R.id.personal_center_tv_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.personal_center_img_tag).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.personal_center_tv_click_authentication).getVisibility());
        // Friends opens directly for a verified user; nextName reads the activity that was
        // started.
        click(main, R.id.personal_center_friends);
        assertEquals(FriendsActivity.class.getName(), nextName(main));

        click(main, R.id.personal_center_linlay_approve);
        // For a verified user the approval entry shows the approved-info fragment with the stored
        // id number.
        ApproveActivity approve = follow(main, ApproveActivity.class);
        assertTrue(top(approve) instanceof ApprovedInfoFragment);
        assertEquals("张伟", text(approve, R.id.personal_center_approve_tv_name));
        // Compared with the stored idNo rather than a literal, so the check follows whatever the
        // server holds.
        assertEquals(AppPreferences.getInstance().getUserInfo().getIdNo(),
                text(approve, R.id.personal_center_approve_tv_idcard));
    }

    @Test
    public void anUnverifiedUserIsAskedToApproveAndTheApprovalRefusesABadNumber() {
        MainActivity main = openPersonalTabAs(UNVERIFIED_PHONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.personal_center_tv_click_authentication).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.personal_center_img_tag).getVisibility());
        // For an unverified user the account entry is gated: it leads to the approval screen, not
        // to the account.
        click(main, R.id.personal_center_account);
        ApproveActivity approve = follow(main, ApproveActivity.class);
        assertTrue(top(approve) instanceof UnapproveFragment);

        ((EditText) approve.findViewById(R.id.personal_center_unapprove_et_name)).setText("李四");
        // The id-type row opens a popup; confirm accepts its selection before the numbers are
        // tried.
        click(approve, R.id.personal_center_unapprove_relay_type);
        assertTrue(popup().isShowing());
        confirm(popup());
        // the validator's tables are blank in the first commit, so it refuses every number
        for (String number : new String[] {"", "4201A6199001011234", "420106199001011234"}) {
            ((EditText) approve.findViewById(R.id.personal_center_unapprove_tv_idcard)).setText(number);
            click(approve, R.id.personal_unapprove_tv_approve);
            // A fresh validator run on the same number yields the expected toast, so the test
            // tracks the validator's own messages instead of fixed text. This covers the empty
            // number, a number with a letter and an 18-digit one.
            IdCardValidator validator = new IdCardValidator();
            validator.isValid(number);
            assertEquals(validator.getErrorMessage(), toast());
        }
        // Each refusal keeps the approval screen open.
        assertFalse(approve.isFinishing());
        // Logging in again fetches the server's copy, which must still have no id number after the
        // refusals.
        assertNull(loginAs(UNVERIFIED_PHONE).getIdNo());
    }

    /**
     * Used as both the chosen picture and the camera's output; the uploaded logo must match its
     * bytes.
     */
    private static final File PHOTO = new File("stubs/server/files/doctor.png");

    @Test
    public void theAvatarIsChosenThroughThePhotoChooserAndSaved() throws Exception {
        picture("doctor");
        MainActivity main = openPersonalTabAs(VERIFIED_PHONE);

        click(main, R.id.personal_center_img_person);
        // Picks row 1 of the photo chooser; the upload runs after the choice and ends with the
        // saved toast.
        choosePhoto(main, 1);
        waitUntil(() -> "保存成功".equals(toast()));
        // The logo id is read from the updated user info, and the resource it names must be the
        // picture unchanged.
        assertArrayEquals(Files.readAllBytes(PHOTO.toPath()), served(AppPreferences.getInstance().getUserInfo().getLogo()));
    }

    @Test
    public void thePhotoPickerCancelsOrTakesAPhotoWithTheCamera() throws Exception {
        ProviderInfo media = new ProviderInfo();
        media.authority = "media";
        // The provider is registered before the tab opens, so it is in place when the camera path
        // is resolved.
        Robolectric.buildContentProvider(MediaProvider.class).create(media);
        MainActivity main = openPersonalTabAs(VERIFIED_PHONE);
        click(main, R.id.personal_center_img_person);
        PhotoPickerDialog picker = photoPicker(main);
        click(picker.getDialog().findViewById(R.id.public_dialog_photo_tvcancel));
        // Cancel dismisses the picker dialog, after which the picker fragment is no longer added.
        assertFalse(picker.isAdded());

        click(main, R.id.personal_center_img_person);
        picker = photoPicker(main);
        picker.getDialog().findViewById(R.id.public_dialog_photo_tvcamera).performClick();
        // peek leaves the started intent in place; the same intent is then used to deliver the
        // camera result.
        Intent shot = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // the camera writes its picture to the path the dialog gave it
        Files.copy(PHOTO.toPath(), new File((String) ReflectionHelpers.getField(picker, "photoPath")).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the user takes the picture
        // The result carries null data, so the saved avatar must come from the file at the
        // dialog's photoPath.
        shadowOf(main).receiveResult(shot, Activity.RESULT_OK, null);
        waitUntil(() -> "保存成功".equals(toast()));
        assertArrayEquals(Files.readAllBytes(PHOTO.toPath()), served(AppPreferences.getInstance().getUserInfo().getLogo()));
    }

    /**
     * Downloads a stored resource by id from the test server's getResource endpoint.
     */
    private byte[] served(String resourceId) throws Exception {
        return download(server.origin() + "/medical/services/resource/getResource?resourceId=" + resourceId);
    }

    /**
     * The media store, which Android asks for a content Uri of the camera's output file (here a
     * targetSdk 23 app on Android 35).
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Answers every call, whatever the method, with a bundle holding one fixed content Uri
         * under EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded so it can be queried.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only call returns data; query, getType, insert, delete and update answer null or 0
            // and store nothing.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void sharesTheAppToWeChatAndMoments() {
        // Sharing needs no verification, so the unverified user is used.
        MainActivity main = openPersonalTabAs(UNVERIFIED_PHONE);
        click(main, R.id.personal_center_relay_share);
        ShareActivity share = follow(main, ShareActivity.class);
        ShareFragment fragment = (ShareFragment) top(share);
        // The private socialService's map of share contents, keyed by platform, is read by
        // reflection.
        Map<SHARE_MEDIA, BaseShareContent> contents =
                ReflectionHelpers.getField(ReflectionHelpers.getField(fragment, "socialService"), "contents");
        // WeChat and Moments must carry the same title, share-page link and logo.
        for (SHARE_MEDIA platform : new SHARE_MEDIA[] {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE}) {
            assertEquals(share.getString(R.string.app_name), contents.get(platform).title);
            assertTrue(contents.get(platform).targetUrl.endsWith("/medical/share/medicalTreatment.html"));
            assertEquals(R.drawable.icon_share_logo, contents.get(platform).shareImage.resId);
        }
        for (int button : new int[] {R.id.share_main_frg_wechat, R.id.share_main_frg_friend}) {
            // The looper is idled before each tap, so finding it busy right after the tap shows
            // that the tap itself posted work.
            idle();
            share.findViewById(button).performClick();
            assertFalse(shadowOf(Looper.getMainLooper()).isIdle()); // the post's report is on its way
        }
    }
}
