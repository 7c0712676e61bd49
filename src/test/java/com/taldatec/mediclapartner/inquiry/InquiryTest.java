/*
 * Robolectric tests of the guided triage screens, started directly on InquiryMainActivity. The
 * text and click helpers act on whatever fragment is on top, so after each navigation they read
 * the new page. askAboutHeadache walks the shared first steps: a tap on the head, the diseases
 * loaded for it, the first disease's page and its first question. The yes and no tests go on from
 * there to different results. The other tests check the body pictures, the switch to the organ
 * list, and that a finger dragged off a body part opens nothing.
 */
package com.taldatec.mediclapartner.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.ui.inquiry.DiseaseListFragment;
import com.taldatec.mediclapartner.ui.inquiry.GuideAskFragment;
import com.taldatec.mediclapartner.ui.inquiry.InquiryMainActivity;
import com.taldatec.mediclapartner.ui.inquiry.InquiryRootFragment;
import com.taldatec.mediclapartner.ui.inquiry.OrganListFragment;
import com.taldatec.mediclapartner.ui.inquiry.ResultFragment;
import com.taldatec.mediclapartner.ui.registration.RegistrationActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * Guided triage (导诊台), started from InquiryMainActivity's manifest entry (only the home id 9 leads there, and
 * no grid configuration holds it): body parts and the organ list, suspected diseases, yes/no
 * questions and the result with its booking, along a yes path and a no path.
 */
public class InquiryTest extends ServerTest {

    private InquiryMainActivity activity;

    @Before
    public void open() {
        activity = start(InquiryMainActivity.class);
    }

    /**
     * Looks the view up in the fragment that is on top at call time, not the one on top when the
     * test began.
     */
    private String text(int id) {
        return text(top(activity).getView(), id);
    }

    private void click(int id) {
        click(top(activity).getView(), id);
    }

    /** A finger tap in the middle of the view. */
    private static void tap(View view) {
        // The events go to the view itself, so x and y are in the view's own coordinates; the up
        // comes 50 ms after the down, at the same point.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Every list page here keeps its list under R.id.recyclerView.
     */
    private static RecyclerView list(Fragment f) {
        return list(f.getView(), R.id.recyclerView);
    }

    /** Taps the head, then the disease 头痛, then starts the questions: the first one shows. */
    private void askAboutHeadache() {
        InquiryRootFragment root = (InquiryRootFragment) top(activity);
        // The head is reached with touch events rather than a click.
        tap(root.getView().findViewById(R.id.znfz_main_img_head));
        assertTrue(top(activity) instanceof DiseaseListFragment);
        assertEquals("头部病痛", text(R.id.toolbar_title));
        final RecyclerView diseases = list(top(activity));
        // The disease rows load asynchronously, so the test waits until both are laid out as
        // children.
        waitUntil(() -> diseases.getChildCount() == 2);
        assertEquals("头晕", ((TextView) diseases.getChildAt(1)).getText().toString());
        // The first row is the headache; its page shows a title, a description and a start button.
        diseases.getChildAt(0).performClick();
        assertEquals("头痛", text(R.id.znfz_disease_tv_title));
        assertEquals("头部胀痛、刺痛或跳痛", text(R.id.znfz_disease_tv_desc));
        click(R.id.znfz_disease_btn_start);
        assertTrue(top(activity) instanceof GuideAskFragment);
        // The question text arrives later, so the test waits for it to be non-empty.
        waitUntil(() -> text(R.id.znfz_guideask_tv_askdesc).length() > 0);
        assertEquals("疼痛是否由外伤、扭伤或劳损引起？", text(R.id.znfz_guideask_tv_askdesc));
    }

    @Test
    public void bodyPicturesAndTheOrganList() {
        InquiryRootFragment root = (InquiryRootFragment) top(activity);
        ViewGroup body = root.getView().findViewById(R.id.inquiry_main_frg_linear_father);
        // Each picture names itself in its content description. The women's button switches the
        // body, and the rotate control turns it to the back.
        assertEquals("男性正面", body.getChildAt(0).getContentDescription());
        root.getView().findViewById(R.id.inquiry_main_frg_rb_women).performClick();
        assertEquals("女性正面", body.getChildAt(0).getContentDescription());
        click(R.id.inquiry_main_frg_tv_rotate);
        assertEquals("女性背面", body.getChildAt(0).getContentDescription());

        // the menu swaps the picture for the organ list, and back
        Toolbar toolbar = root.getView().findViewById(R.id.toolbar);
        // The body item is hidden while the picture shows; the list item is the one to use.
        assertFalse(toolbar.getMenu().findItem(R.id.action_body).isVisible());
        menu(root.getView(), R.id.action_list);
        // Of the root's child fragments, the picture at index 0 is now hidden and the organ list
        // at index 1 is shown, and the two menu items swap.
        Fragment organs = root.getChildFragmentManager().getFragments().get(1);
        assertTrue(organs instanceof OrganListFragment);
        assertEquals(View.VISIBLE, organs.getView().getVisibility());
        assertEquals(View.GONE, root.getChildFragmentManager().getFragments().get(0).getView().getVisibility());
        assertTrue(toolbar.getMenu().findItem(R.id.action_body).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.action_list).isVisible());

        RecyclerView list = list(organs);
        // There are twelve organs; the second opens the neck's disease list, which holds a single
        // disease.
        assertEquals(12, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        assertTrue(top(activity) instanceof DiseaseListFragment);
        assertEquals("颈部病痛", text(R.id.toolbar_title));
        final RecyclerView diseases = list(top(activity));
        waitUntil(() -> diseases.getChildCount() == 1);
        assertEquals("颈部疼痛", ((TextView) diseases.getChildAt(0)).getText().toString());
    }

    @Test
    public void aFingerDraggedOffABodyPartOpensNothing() {
        // The finger goes down in the middle of the head, moves to 50 px below its bottom edge and
        // lifts there.
        View head = top(activity).getView().findViewById(R.id.znfz_main_img_head);
        long now = SystemClock.uptimeMillis();
        float x = head.getWidth() / 2f;
        float below = head.getHeight() + 50f;
        head.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, head.getHeight() / 2f, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, below, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, below, 0));
        idle();
        // The root stays on top, so no disease list opened.
        assertTrue(top(activity) instanceof InquiryRootFragment);
    }

    @Test
    public void yesLeadsToAResultThatBooks() {
        askAboutHeadache();
        // A yes to the first question leads straight to a result.
        click(R.id.znfz_guideask_btn_true);
        waitUntil(() -> top(activity) instanceof ResultFragment);
        assertEquals("导诊结果", text(R.id.toolbar_title));
        assertEquals("建议就诊：骨科", text(R.id.znfz_possible_tv_result));
        assertEquals("外伤或劳损引起的疼痛，请尽早到骨科检查，必要时拍片。", text(R.id.znfz_possible_tv_bz));

        // Booking from the result starts RegistrationActivity.
        click(R.id.znfz_possible_tv_guahao);
        assertEquals(RegistrationActivity.class.getName(),
                nextName(activity));
        // 返回 skips the question screen
        click(R.id.znfz_possible_tv_return);
        assertTrue(top(activity) instanceof DiseaseListFragment);
    }

    @Test
    public void noThenNoLeadsToAnotherResult() {
        askAboutHeadache();
        // A no brings a second question, and a second no ends at a different result.
        click(R.id.znfz_guideask_btn_false);
        waitUntil(() -> text(R.id.znfz_guideask_tv_askdesc).equals("是否伴有发热、咳嗽？"));
        click(R.id.znfz_guideask_btn_false);
        waitUntil(() -> top(activity) instanceof ResultFragment);
        assertEquals("建议就诊：内科", text(R.id.znfz_possible_tv_result));
        assertEquals("请到内科进一步检查，明确疼痛原因。", text(R.id.znfz_possible_tv_bz));
    }
}
