/*
 * Drives the review screens for visits through AssessActivity, logged in as the verified seed
 * user. A test opens the visit list, taps a booking's button to put a review form or result in
 * R.id.root, and fills in or changes ratings, a remark and photos. After submitting, it reads the
 * review back from the server through MedicalApi. The tall-screen qualifier gives the lists room
 * to lay out their rows.
 */
package com.taldatec.mediclapartner.assess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.UserComment;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.request.UserCommentTypeProvider;
import com.taldatec.mediclapartner.ui.assess.AssessActivity;
import com.taldatec.mediclapartner.ui.assess.AssessDetailFragment;
import com.taldatec.mediclapartner.ui.assess.AssessMainFragment;
import com.taldatec.mediclapartner.ui.assess.AssessResultFragment;
import com.taldatec.mediclapartner.ui.registration.AppointmentDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reviews of visits (home tile 就诊评价) by the verified seed user: booking 3 is a visit not yet
 * reviewed, booking 5 one reviewed (scores 5, 4, 4, no photos).
 */
@Config(qualifiers = "h2000dp")
public class AssessTest extends ServerTest {

    /**
     * Tag under which the photo viewer dialog is added, used to look it up and to check it has
     * closed.
     */
    private static final String GALLERY = "ImageGarllyPagerFrg";

    /**
     * Set by openVisits; stays null in tests that haven't called it yet.
     */
    private AssessActivity activity;
    private RecyclerView list;

    /**
     * Stores the logged-in user in AppPreferences before each test, as the login screen would, so
     * the screens load that user's visits.
     */
    @Before
    public void openReviews() {
        loginAs(VERIFIED_PHONE);
    }

    /**
     * The list fills in from a server reply, so this waits until the adapter has at least one row.
     */
    private void openVisits() {
        // as HomeFragment's navigateTo builds it
        activity = start(AssessActivity.class);
        list = list(activity);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    /**
     * Taps the button on the booking's row, not the row itself. What appears depends on the visit:
     * for booking 3 it is the form before a review and the result after one.
     */
    private Fragment openReviewOf(int bookingId) {
        bookingRow(list, bookingId).findViewById(R.id.patient_history_item_tv_next).performClick();
        return top(activity);
    }

    /** The rating rows of a review screen, once its scores have loaded. */
    private static RecyclerView ratings(Fragment review) {
        final RecyclerView ratings = list(review.getView(), R.id.recyclerView);
        waitUntil(() -> ratings.getChildCount() == 3);
        return ratings;
    }

    private static RatingBar ratingBar(RecyclerView ratings, int i) {
        return (RatingBar) ratings.getChildAt(i).findViewById(R.id.assess_detail_list_rb_score);
    }

    private static String dimension(RecyclerView ratings, int i) {
        return text(ratings.getChildAt(i), R.id.assess_detail_list_tv_name);
    }

    /**
     * Idles first so a pending show or dismiss of the dialog is applied; returns null once it has
     * closed.
     */
    private DialogFragment gallery() {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(GALLERY);
    }

    /**
     * Reads the viewer's "current/total" label, e.g. "2/2" after tapping the second of two photos.
     */
    private static String counter(DialogFragment gallery) {
        return ((TextView) gallery.getDialog().findViewById(R.id.comm_imagegarlly_act_index)).getText().toString();
    }

    /**
     * Fetches the booking's review through the API and takes the first one returned.
     */
    private UserComment reviewOnServer(int bookingId) {
        return reply(new UserCommentTypeProvider(),
                callback -> MedicalApi.getInstance().findCommentByObjectId(bookingId, 1, callback)).get(0);
    }

    @Test
    public void listsTheVisitsToReviewAndATapOpensTheDetail() {
        openVisits();
        // Bookings 3 and 5 are the only two visits; bookingRow on 5 throws if that row is missing.
        assertEquals(2, adapter(list).getCount());
        bookingRow(list, 5);
        // Tapping the row itself, rather than its button, opens the booking detail.
        bookingRow(list, 3).performClick();
        assertTrue(top(activity) instanceof AppointmentDetailFragment);
    }

    @Test
    public void writesAReviewWithRatingsARemarkAndAPhoto() throws Exception {
        // Copies a picture into the device's Pictures folder so the chooser has a photo to list.
        picture("doctor");
        openVisits();
        Fragment form = openReviewOf(3);
        assertTrue(form instanceof AssessDetailFragment);
        RecyclerView ratings = ratings(form);
        assertEquals(Arrays.asList("医疗技术", "服务态度", "就医环境"),
                Arrays.asList(dimension(ratings, 0), dimension(ratings, 1), dimension(ratings, 2)));
        for (int i = 0; i < 3; i++) {
            // Sets scores 5, 4 and 3, which the server check below reads back at indexes 0 and 2.
            ratingBar(ratings, i).setRating(5 - i);
        }
        ((EditText) form.getView().findViewById(R.id.assess_detail_frg_edt_remark)).setText("医生很耐心");

        // the empty slot offers the photo picker, whose "local" choice opens the chooser
        GridView photos = (GridView) form.getView().findViewById(R.id.comm_imageupload_gridview);
        // The only cell at first is the empty slot, which opens the photo picker.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        idle();
        // The form lets up to four photos be chosen.
        choosePhoto(activity, 4);
        // The chosen photo plus the empty slot for the next one.
        assertEquals(2, photos.getCount());

        // a chosen photo opens the viewer
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        assertEquals("1/1", counter(gallery()));
        // The back button closes the viewer, so the lookup then finds nothing.
        gallery().getDialog().findViewById(R.id.comm_imagegarlly_act_back).performClick();
        assertNull(gallery());

        // Submitting returns to the visit list once the server has answered.
        form.getView().findViewById(R.id.next).performClick();
        waitUntil(() -> top(activity) instanceof AssessMainFragment);
        UserComment review = reviewOnServer(3);
        assertEquals("医生很耐心", review.getCommentContent());
        assertEquals(5, review.getCommentDetails().get(0).getCommentScore());
        assertEquals(3, review.getCommentDetails().get(2).getCommentScore());
        // Attachments come back as one comma-separated string, here with one entry.
        assertEquals(1, review.getCommentAttachment().split(",").length);
        // the visit is now reviewed: its button opens the review
        assertTrue(openReviewOf(3) instanceof AssessResultFragment);
    }

    @Test
    public void showsAReviewAndEditsIt() {
        openVisits();
        Fragment review = openReviewOf(5);
        RecyclerView ratings = ratings(review);
        assertEquals("医疗技术", dimension(ratings, 0));
        // Booking 5's seeded scores start 5, 4.
        assertEquals(5, (int) ratingBar(ratings, 0).getRating());
        assertEquals(4, (int) ratingBar(ratings, 1).getRating());
        EditText remark = (EditText) review.getView().findViewById(R.id.assess_detail_frg_edt_remark);
        assertEquals("医生讲解很耐心，复查效果不错。", remark.getText().toString());
        // no photos: the photo row is hidden
        assertEquals(View.GONE, review.getView().findViewById(R.id.assess_detail_bottom).getVisibility());

        // Only the first score changes; the second must still be 4 on the server.
        ratingBar(ratings, 0).setRating(2);
        remark.setText("复查时等了很久");
        review.getView().findViewById(R.id.next).performClick();
        waitUntil(() -> top(activity) instanceof AssessMainFragment);
        UserComment saved = reviewOnServer(5);
        assertEquals("复查时等了很久", saved.getCommentContent());
        assertEquals(2, saved.getCommentDetails().get(0).getCommentScore());
        assertEquals(4, saved.getCommentDetails().get(1).getCommentScore());
    }

    @Test
    public void photoViewerPagesThroughAReviewsPhotosAndClosesOnATap() throws Exception {
        // a review of visit 3 with two photos, sent as the review form sends it
        UserComment comment = new UserComment();
        comment.setSubjectId(1);
        comment.setObjectId(3);
        comment.setObjectType(1);
        comment.setCommentContent("两张照片");
        comment.setCommentDetails(new ArrayList<>());
        List<String> paths = Arrays.asList(picture("doctor").getPath(), picture("hospital").getPath());
        // The reply's content is ignored; this only waits for the server to store the review
        // before the list is opened.
        reply(new AppointmentRegistrationTypeProvider(),
                callback -> MedicalApi.getInstance().addComment(comment, paths, callback));

        openVisits();
        Fragment review = openReviewOf(3);
        final GridView photos = (GridView) review.getView().findViewById(R.id.comm_imageupload_gridview);
        // Two photos are loaded, so the grid shows two cells.
        waitUntil(() -> photos.getChildCount() == 2);
        // Tapping the second photo opens the viewer on it, hence "2/2".
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        DialogFragment viewer = gallery();
        assertEquals("2/2", counter(viewer));
        ViewPager pager = (ViewPager) viewer.getDialog().findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Paging back to the first photo updates the counter to "1/2".
        pager.setCurrentItem(0);
        assertEquals("1/2", counter(viewer));

        // A tap on the shown page closes the viewer.
        pager.getChildAt(0).performClick();
        assertNull(gallery());
    }
}
