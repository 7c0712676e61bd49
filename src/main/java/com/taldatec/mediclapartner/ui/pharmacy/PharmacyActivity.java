/*
 * Hosts a map fragment and a list fragment in one container and switches between them. onCreate
 * sets up the toolbar, wires two radio buttons, then adds both fragments with only the map shown.
 * The two toolbar actions swap the visible fragment through an animated transaction and keep
 * exactly one action visible. The radio buttons set mapMode, which the map fragment reads to pick
 * its data source, and then ask it to refresh.
 */
package com.taldatec.mediclapartner.ui.pharmacy;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class PharmacyActivity extends BaseActivity implements View.OnClickListener, RadioButton.OnCheckedChangeListener {
    private RadioButton mapRadio;
    private RadioButton listRadio;
    private MenuItem mapMenuItem;
    private MenuItem listMenuItem;
    /**
     * Read by PharmacyMapFragment.refreshPharmacies: true requests 24-hour pharmacies from the app
     * API, false runs the nearby keyword search.
     */
    public boolean mapMode = true;
    private PharmacyMapFragment mapFragment;
    private PharmacyListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pharmacy_main_act);
        setupToolbar();
        bindRadioButtons();
        setupFragments();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pharmacy, menu);
        mapMenuItem = menu.findItem(R.id.action_map);
        listMenuItem = menu.findItem(R.id.action_list);
        // The map fragment starts visible, so only the list action is offered at first.
        mapMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A fresh transaction for each selection, because a committed transaction cannot be
        // committed again.
        FragmentTransaction transaction = this.createAnimatedTransaction();
        int id = item.getItemId();
        if (id == R.id.action_list) {
            mapMenuItem.setVisible(true);
            listMenuItem.setVisible(false);
            transaction.show(listFragment).hide(mapFragment).commit();
        }else if (id == R.id.action_map) {
            mapMenuItem.setVisible(false);
            listMenuItem.setVisible(true);
            transaction.hide(listFragment).show(mapFragment).commit();
        }

        return true;
    }
    private void bindRadioButtons() {
        mapRadio = (RadioButton) findViewById(R.id.topic_button1);
        listRadio = (RadioButton) findViewById(R.id.topic_button2);
        mapRadio.setOnCheckedChangeListener(this);
        listRadio.setOnCheckedChangeListener(this);
    }

    private void setupFragments() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // The initial add goes on the back stack, so popping it removes both fragments again.
        transaction.addToBackStack(null);
        mapFragment=new PharmacyMapFragment();
        listFragment=new PharmacyListFragment();
        // Both fragments share R.id.root; the tags let the map fragment find the list with
        // findFragmentByTag, and hiding the list makes the map the first view.
        transaction.add(R.id.root, mapFragment, "pharmacyMapFragment")
                .add(R.id.root, listFragment, "pharmacyListFragment")
                .show(mapFragment).hide(listFragment)
                .commit();
    }
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.comm_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener());
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    public FragmentTransaction createAnimatedTransaction() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // Enter and exit animations for the forward change, then the pair played when the
        // transaction is popped.
        transaction.setCustomAnimations(R.anim.activity_open_enter_slide_in_left,
                R.anim.activity_open_exit_fade_back,
                R.anim.activity_close_enter_fade_forward,
                R.anim.activity_close_exit_slide_out_right);
        return transaction;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topic_button1:
                break;
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a button becoming checked acts; the unchecked callback is ignored, so a switch
        // triggers one refresh. mapMode is set before refreshPharmacies because that method reads
        // it to choose the source.
        int id = buttonView.getId();
        if (id == R.id.topic_button1) {
            if (isChecked) {
                mapMode = true;
                mapFragment.refreshPharmacies();
            }
        } else if (id == R.id.topic_button2) {
            if (isChecked) {
                mapMode = false;
                mapFragment.refreshPharmacies();
            }
        }
    }
}
