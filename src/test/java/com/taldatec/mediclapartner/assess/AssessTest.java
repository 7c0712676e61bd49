package com.taldatec.mediclapartner.assess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ns.mutiphotochoser.ChosePhotosActivity;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.UserComment;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.request.UserCommentTypeProvider;
import com.taldatec.mediclapartner.ui.assess.AssessActivity;
import com.taldatec.mediclapartner.ui.assess.AssessDetailFragment;
import com.taldatec.mediclapartner.ui.assess.AssessMainFragment;
import com.taldatec.mediclapartner.ui.assess.AssessResultFragment;
import com.taldatec.mediclapartner.ui.registration.AppointmentDetailFragment;
import com.taldatec.mediclapartner.widget.PhotoPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reviews of visits (home tile 就诊评价) by the verified seed user: booking 3 is a visit not yet
 * reviewed, booking 5 one reviewed (scores 5, 4, 4, no photos).
 */
@Config(qualifiers = "h2000dp")
public class AssessTest extends ServerTest {

    private static final String GALLERY = "ImageGarllyPagerFrg";

    private AssessActivity activity;
    private RecyclerView list;

    @Before
    public void openReviews() {
        loginAs(VERIFIED_PHONE);
    }

    private void openVisits() {
        // as HomeFragment's navigateTo builds it
        activity = Robolectric.buildActivity(AssessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssessActivity.class)).setup().get();
        list = ((EasyRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    private View row(int bookingId) {
        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((AppointmentRegistration) adapter.getItem(i)).getId() == bookingId) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for booking " + bookingId);
    }

    private Fragment openReviewOf(int bookingId) {
        row(bookingId).findViewById(R.id.patient_history_item_tv_next).performClick();
        return shownFragment();
    }

    private Fragment shownFragment() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.root);
    }

    /** The rating rows of a review screen, once its scores have loaded. */
    private static RecyclerView ratings(Fragment review) {
        final RecyclerView ratings = ((EasyRecyclerView) review.getView().findViewById(R.id.recyclerView)).getRecyclerView();
        waitUntil(() -> ratings.getChildCount() == 3);
        return ratings;
    }

    private static RatingBar ratingBar(RecyclerView ratings, int i) {
        return (RatingBar) ratings.getChildAt(i).findViewById(R.id.assess_detail_list_rb_score);
    }

    private static String dimension(RecyclerView ratings, int i) {
        return ((TextView) ratings.getChildAt(i).findViewById(R.id.assess_detail_list_tv_name)).getText().toString();
    }

    private DialogFragment gallery() {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(GALLERY);
    }

    private static String counter(DialogFragment gallery) {
        return ((TextView) gallery.getDialog().findViewById(R.id.comm_imagegarlly_act_index)).getText().toString();
    }

    private UserComment reviewOnServer(int bookingId) {
        final List<List<UserComment>> found = new ArrayList<>();
        MedicalApi.getInstance().findCommentByObjectId(bookingId, 1,
                new ApiCallback<UserComment>(RuntimeEnvironment.getApplication(), new UserCommentTypeProvider()) {
                    @Override
                    public void onSuccess(List<UserComment> result) {
                        found.add(result);
                    }
                });
        waitUntil(() -> !found.isEmpty());
        return found.get(0).get(0);
    }

    private static File picture(String name) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File file = new File(pictures, name + ".png");
        Files.copy(new File("stubs/server/files/" + name + ".png").toPath(), file.toPath());
        return file;
    }

    @Test
    public void listsTheVisitsToReviewAndATapOpensTheDetail() {
        openVisits();
        assertEquals(2, ((RecyclerArrayAdapter) list.getAdapter()).getCount());
        row(5);
        row(3).performClick();
        assertTrue(shownFragment() instanceof AppointmentDetailFragment);
    }

    @Test
    public void writesAReviewWithRatingsARemarkAndAPhoto() throws Exception {
        picture("doctor");
        openVisits();
        Fragment form = openReviewOf(3);
        assertTrue(form instanceof AssessDetailFragment);
        RecyclerView ratings = ratings(form);
        assertEquals(Arrays.asList("医疗技术", "服务态度", "就医环境"),
                Arrays.asList(dimension(ratings, 0), dimension(ratings, 1), dimension(ratings, 2)));
        for (int i = 0; i < 3; i++) {
            ratingBar(ratings, i).setRating(5 - i);
        }
        ((EditText) form.getView().findViewById(R.id.assess_detail_frg_edt_remark)).setText("医生很耐心");

        // the empty slot offers the photo picker, whose "local" choice opens the chooser
        GridView photos = (GridView) form.getView().findViewById(R.id.comm_imageupload_gridview);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        PhotoPickerDialog picker = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            picker = f instanceof PhotoPickerDialog ? (PhotoPickerDialog) f : picker;
        }
        picker.getDialog().findViewById(R.id.public_dialog_photo_tvlocal).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(4, choose.getIntExtra(ChosePhotosActivity.EXTRA_PHOTO_LIMIT, 0));
        ActivityController<ChosePhotosActivity> chooser =
                Robolectric.buildActivity(ChosePhotosActivity.class, new Intent(choose)).setup();
        ViewGroup content = (ViewGroup) ((ViewGroup) chooser.get().findViewById(android.R.id.content)).getChildAt(0);
        ListView found = (ListView) content.getChildAt(1);
        found.performItemClick(found.getChildAt(0), 0, 0);
        content.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, photos.getCount());

        // a chosen photo opens the viewer
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        assertEquals("1/1", counter(gallery()));
        gallery().getDialog().findViewById(R.id.comm_imagegarlly_act_back).performClick();
        assertNull(gallery());

        form.getView().findViewById(R.id.next).performClick();
        waitUntil(() -> shownFragment() instanceof AssessMainFragment);
        UserComment review = reviewOnServer(3);
        assertEquals("医生很耐心", review.getCommentContent());
        assertEquals(5, review.getCommentDetails().get(0).getCommentScore());
        assertEquals(3, review.getCommentDetails().get(2).getCommentScore());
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
        assertEquals(5, (int) ratingBar(ratings, 0).getRating());
        assertEquals(4, (int) ratingBar(ratings, 1).getRating());
        EditText remark = (EditText) review.getView().findViewById(R.id.assess_detail_frg_edt_remark);
        assertEquals("医生讲解很耐心，复查效果不错。", remark.getText().toString());
        // no photos: the photo row is hidden
        assertEquals(View.GONE, review.getView().findViewById(R.id.assess_detail_bottom).getVisibility());

        ratingBar(ratings, 0).setRating(2);
        remark.setText("复查时等了很久");
        review.getView().findViewById(R.id.next).performClick();
        waitUntil(() -> shownFragment() instanceof AssessMainFragment);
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
        final boolean[] sent = new boolean[1];
        MedicalApi.getInstance().addComment(comment,
                Arrays.asList(picture("doctor").getPath(), picture("hospital").getPath()),
                new ApiCallback<AppointmentRegistration>(RuntimeEnvironment.getApplication(),
                        new AppointmentRegistrationTypeProvider()) {
                    @Override
                    public void onSuccess(List<AppointmentRegistration> result) {
                        sent[0] = true;
                    }
                });
        waitUntil(() -> sent[0]);

        openVisits();
        Fragment review = openReviewOf(3);
        final GridView photos = (GridView) review.getView().findViewById(R.id.comm_imageupload_gridview);
        waitUntil(() -> photos.getChildCount() == 2);
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        DialogFragment viewer = gallery();
        assertEquals("2/2", counter(viewer));
        ViewPager pager = (ViewPager) viewer.getDialog().findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(0);
        assertEquals("1/2", counter(viewer));

        pager.getChildAt(0).performClick();
        assertNull(gallery());
    }
}
