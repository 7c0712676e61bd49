/*
 * Opens the blood-donation screen directly and reads every text in its expandable list, in layout
 * order, to check the three groups and their items. It then checks that each of the three groups
 * is expanded. Finally it taps the second item of the first group's grid and checks the address
 * that the started web page loads.
 */
package com.taldatec.mediclapartner.blood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.ui.blood.BloodActivity;
import com.taldatec.mediclapartner.ui.registration.HospitalWebActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home tile 献血服务: the three expanded groups of blood-donation services, each item opening its page.
 */
public class BloodTest extends ServerTest {

    /**
     * Adds the text of the view, then of every TextView beneath it, depth first in child order,
     * into the given list, and returns that same list. For a view that is not a ViewGroup, the
     * instanceof test fails before the cast, so the loop never runs.
     */
    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    @Test
    public void groupsAreExpandedAndAnItemOpensItsPage() {
        // as HomeFragment's navigateTo builds it
        BloodActivity activity = start(BloodActivity.class);
        ExpandableListView list = activity.findViewById(R.id.expandable_list);
        assertEquals(Arrays.asList("献血服务", "今日献血点", "献血记录查询", "献血常识", "活动参与", "问答游戏", "志愿者",
                "光荣榜", "宣传推广", "血费报销", "问卷调查"), texts(list, new ArrayList<String>()));
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1) && list.isGroupExpanded(2));

        // Child 0 of the list is the first group header and child 1 is the grid under it. Position
        // 1 in that grid is the item after the first one, 献血记录查询 in the text order above.
        GridView services = (GridView) list.getChildAt(1);
        services.performItemClick(services.getChildAt(1), 1, 1);
        HospitalWebActivity page = follow(activity, HospitalWebActivity.class);
        assertEquals("http://blood.nibel.cn/app/index.php?i=1&c=entry&m=blood_attach&do=record",
                shadowOf((WebView) page.findViewById(R.id.webview_ads)).getLastLoadedUrl());
    }
}
