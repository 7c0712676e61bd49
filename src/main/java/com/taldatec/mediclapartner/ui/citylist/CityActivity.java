/*
 * Shows a fixed list of nine cities. onCreate fills cities from initCities, copies each city's
 * name into a parallel list for a plain ArrayAdapter, and routes taps to onItemClick. Names are
 * added in the same order as cities, so one list position indexes both lists. That lets
 * onItemClick look up the City by position alone before posting it on the default EventBus.
 */
package com.taldatec.mediclapartner.ui.citylist;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.City;
import com.taldatec.mediclapartner.db.model.local.LatLngLocal;
import com.taldatec.mediclapartner.event.CityEvent;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Lists the cities to switch to. The tapped city is posted as a CityEvent and the screen closes.
 */
public class CityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Filled once in onCreate; its order must stay in step with the adapter's names, because both
     * lists share positions.
     */
    private List<City> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citylist_act);
        initToolbar();
        // Must run before the names loop, which reads cities.
        initCities();
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getCity());
        }
        ListView cityList = (ListView) findViewById(R.id.citylist_list);
        cityList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        cityList.setOnItemClickListener(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.comm_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener());
        setToolbarTitle(toolbar, "选择城市");
    }

    // 武汉城市圈 (Baidu coordinates)
    private void initCities() {
        // Ids are the strings 1 to 9 in list order. Each LatLngLocal is given latitude first, then
        // longitude; the first city, for example, is at about 30.54, 114.43.
        cities.add(new City("1", "武汉市", new LatLngLocal(30.5436220000, 114.4338900000)));
        cities.add(new City("2", "黄石市", new LatLngLocal(30.2060, 115.0454)));
        cities.add(new City("3", "鄂州市", new LatLngLocal(30.3973, 114.9015)));
        cities.add(new City("4", "孝感市", new LatLngLocal(30.9304, 113.9234)));
        cities.add(new City("5", "黄冈市", new LatLngLocal(30.4594, 114.8785)));
        cities.add(new City("6", "咸宁市", new LatLngLocal(29.8470, 114.3290)));
        cities.add(new City("7", "仙桃市", new LatLngLocal(30.3681, 113.4608)));
        cities.add(new City("8", "天门市", new LatLngLocal(30.6693, 113.1727)));
        cities.add(new City("9", "潜江市", new LatLngLocal(30.4082, 112.9064)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView position equals the index in cities; for example, position 2 posts the city
        // with id 3.
        EventBus.getDefault().post(new CityEvent(cities.get(position)));
        finish();
    }
}
