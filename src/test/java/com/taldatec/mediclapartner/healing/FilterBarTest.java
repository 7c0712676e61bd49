/*
 * Runs the hospital map with the device placed at a fixed point and drives the filter bar above
 * its hospital list. Each filter tab opens a popup. A choice there reloads the list adapter taken
 * from the list fragment, which the tests poll by row count and compare by hospital names. A
 * separate bare ExpandTabView with recording contents checks the show and hide calls when tabs
 * switch. With a chosen city elsewhere, a district that cannot be geocoded leaves the map where it
 * was.
 */
package com.taldatec.mediclapartner.healing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.City;
import com.taldatec.mediclapartner.db.model.local.LatLngLocal;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.expandtabview.ExpandTabView;
import com.taldatec.mediclapartner.expandtabview.Expandable;
import com.taldatec.mediclapartner.ui.healing.HealingListFragment;
import com.taldatec.mediclapartner.ui.healing.HealingMapActivity;
import com.taldatec.mediclapartner.ui.healing.hospitalmap.HospitalListAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The filter bar over the hospital map: level, district, department and more filters, each
 * reloading the hospitals, with a district the geocoder can't find.
 */
public class FilterBarTest extends MapScreen {

    /**
     * Set by openMap, which every test calls first; the helpers below rely on these three fields.
     */
    private HealingMapActivity screen;
    private HospitalListAdapter rows;
    private ViewGroup tabs;

    /** Opens the map with the device in Guanggu, Wuhan, and the city the user has chosen, if any. */
    private void openMap(City chosen) {
        // The location and any chosen city are set before start(), so the map opens with them
        // already in place.
        locateAt(HERE);
        splash();
        if (chosen != null) {
            AppPreferences.getInstance().setCity(chosen);
        }
        screen = start(HealingMapActivity.class);
        // The list adapter comes from the fragment found by its tag, and every reload check polls
        // this same adapter.
        rows = ((HealingListFragment) screen.getSupportFragmentManager().findFragmentByTag("healingListFragment")).adapter;
        tabs = screen.findViewById(R.id.expandtab_view);
        // Without a chosen city this waits for the first load. With a chosen city the wait ends at
        // once and no first load is awaited.
        waitUntil(() -> chosen != null || rows.getCount() > 0);
    }

    /** Taps a tab of the bar (0 level, 1 district, 2 department, 3 more) and returns its popup. */
    private PopupWindow openFilter(int tab) {
        // Tab n is child 2n of the bar: level is 0, district 2, department 4 and more 6.
        click(tabs.getChildAt(tab * 2));
        return popup();
    }

    private static void tapRow(View popup, int list, int position) {
        click(row(list(popup, list), position));
    }

    private static boolean departMarked(View popup, int position) {
        // The first column marks its chosen group by the selected state of the row's name view.
        return row(list(popup, R.id.recyclerView_one), position).findViewById(R.id.regist_depart_list_two_name).isSelected();
    }

    private String tabText(int tab) {
        return ((TextView) tabs.getChildAt(tab * 2)).getText().toString();
    }

    private void reloaded(int count) {
        // Polls until the adapter holds exactly that count, the sign that the filtered load has
        // replaced the list.
        waitUntil(() -> rows.getCount() == count);
    }

    /** Tab content that writes down what it is told, as "name show" or "name hide". */
    private static class Content extends View implements Expandable {
        private final String name;
        private final List<String> told;

        Content(HealingMapActivity screen, String name, List<String> told) {
            super(screen);
            this.name = name;
            this.told = told;
        }

        @Override
        public void hide() {
            told.add(name + " hide");
        }

        @Override
        public void show() {
            told.add(name + " show");
        }
    }

    @Test
    public void switchingTabsTellsTheOldContentToHide() {
        openMap(null);
        List<String> told = new ArrayList<>();
        ExpandTabView bar = new ExpandTabView(screen);
        ((ViewGroup) tabs.getParent()).addView(bar);
        bar.setTabs(new ArrayList<>(Arrays.asList("a", "b")),
                new ArrayList<>(Arrays.asList(new Content(screen, "a", told), new Content(screen, "b", told))));
        // Tab a is at child 0 and tab b at child 2. Opening b hides a before b is shown, which
        // gives the three entries in that order.
        click(bar.getChildAt(0));
        click(bar.getChildAt(2));
        assertEquals(Arrays.asList("a show", "a hide", "b show"), told);
    }

    @Test
    public void departmentAndLevelTabsReloadAndBackClosesTheBar() {
        openMap(null);
        View departs = openFilter(2).getContentView();
        // The first group starts marked. Tapping group 1 moves the mark, so only one group is
        // marked at a time.
        assertTrue(departMarked(departs, 0));
        tapRow(departs, R.id.recyclerView_one, 1);
        assertTrue(departMarked(departs, 1));
        assertFalse(departMarked(departs, 0));
        assertNotNull(withText(departs, "心血管内科", true));
        // Tapping the department reloads the list to four hospitals, and the tab takes the
        // department's name.
        tapRow(departs, R.id.recyclerView_two, 0);
        reloaded(4);
        assertEquals("心血管内科", tabText(2));
        // Compared as sets so the order of the reloaded rows doesn't matter.
        assertEquals(new HashSet<>(Arrays.asList("光谷中心医院", "东湖专科医院", "珞喻路人民医院", "江夏区第二人民医院")),
                new HashSet<>(names(rows)));

        PopupWindow levels = openFilter(0);
        // Level row 3 narrows the department-filtered list from four to two and closes its popup,
        // so the filters combine.
        tapRow(levels.getContentView(), R.id.recyclerView, 3);
        reloaded(2);
        assertFalse(levels.isShowing());
        assertEquals(Arrays.asList("光谷中心医院", "东湖专科医院"), names(rows));

        PopupWindow more = openFilter(3);
        // The first back only closes the open filter popup; the second finishes the screen.
        screen.onBackPressed();
        assertFalse(more.isShowing() || screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moreFiltersReloadWithTheirTagAndPetitionRowsShowATip() {
        loginAs(VERIFIED_PHONE);
        openMap(null);
        View more = openFilter(3).getContentView();
        // The tick on row 1 takes effect only when the sure button is pressed, which reloads the
        // list to two hospitals.
        row(list(more, R.id.recyclerView), 1).findViewById(R.id.expand_tab_view_cb_check).performClick();
        more.findViewById(R.id.expandtab_view_btn_sure).performClick();
        reloaded(2);
        assertEquals(Arrays.asList("关山社区卫生服务中心", "珞喻路人民医院"), names(rows));

        more = openFilter(3).getContentView();
        row(list(more, R.id.recyclerView), 0).findViewById(R.id.expand_tab_view_cb_check).performClick();
        row(list(more, R.id.recyclerView), 5); // scrolled to the end, the checked rows out of sight
        // Reset clears the ticks, including those on rows scrolled out of sight, and reloads all
        // five hospitals.
        more.findViewById(R.id.expandtab_view_btn_reset).performClick();
        reloaded(5);

        more = openFilter(3).getContentView();
        // Row 5 may be bound to a reused row view, and it must still show unchecked after the
        // reset.
        assertFalse(((CheckBox) row(list(more, R.id.recyclerView), 5).findViewById(R.id.expand_tab_view_cb_check)).isChecked());
        CheckBox insurance = row(list(more, R.id.recyclerView), 3).findViewById(R.id.expand_tab_view_cb_check);
        // Row 3's box does not stay checked when tapped. The row offers an appeal link instead,
        // whose toast arrives asynchronously, so it is polled for.
        insurance.performClick();
        assertFalse(insurance.isChecked());
        withText(more, "我要呼吁开通", true).performClick();
        waitUntil(() -> toast() != null);
        assertTrue(toast().startsWith("您的声音我们已经听到"));
    }

    @Test
    public void districtGeocodesAndAllLocatesAgain() {
        openMap(null);
        View districts = openFilter(1).getContentView();
        // District row 11 is geocoded. The map centres within 0.01 of its latitude, and the list
        // reloads to the one hospital there.
        tapRow(districts, R.id.recyclerView, 11);
        assertTrue(row(districts, R.id.recyclerView, 11).findViewById(R.id.view_area_list_tv_name).isSelected());
        // Only one district is marked at a time, so row 0 loses its mark.
        assertFalse(row(districts, R.id.recyclerView, 0).findViewById(R.id.view_area_list_tv_name).isSelected());
        assertEquals("地图已定位到江夏区", toast());
        assertEquals("江夏区", tabText(1));
        assertEquals(30.375, map(screen).getMapStatus().target.latitude, 0.01);
        reloaded(1);
        assertEquals(Arrays.asList("江夏区第二人民医院"), names(rows));

        tapRow(openFilter(1).getContentView(), R.id.recyclerView, 0);
        // Row 0 recentres exactly (within 1e-9) on the device position, not on a geocoded point.
        assertEquals(HERE.latitude, map(screen).getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void districtOutsideTheCityIsNotFound() {
        // The chosen city is not the one the device is in, and district row 11 is looked up within
        // the chosen city and not found.
        openMap(new City("2", "黄石市", new LatLngLocal(30.2, 115.04)));
        tapRow(openFilter(1).getContentView(), R.id.recyclerView, 11);
        assertEquals("无效的地址", toast());
        // When the lookup fails, the map stays on the chosen city's centre at latitude 30.2.
        assertEquals(30.2, map(screen).getMapStatus().target.latitude, 1e-9);
    }
}
