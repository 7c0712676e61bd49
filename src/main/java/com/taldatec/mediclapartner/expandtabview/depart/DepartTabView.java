/*
 * Builds a two-list department picker from the bundled DEPART_JSON. initView inflates the layout,
 * gives each EasyRecyclerView its own DepartAdapter, parses the JSON with Gson, and fills the left
 * list with all departments and the right list with the first one's children. Each adapter's click
 * listener is wrapped by marking, so the tapped position is selected before
 * DepartItemClickListener or DepartSelectClickListener runs. clearChecks and clearChildChecks
 * reset the isCheck flag on every row of one list. setOnSelectListener stores the selection
 * listener, and hide and show do nothing.
 */
package com.taldatec.mediclapartner.expandtabview.depart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mediclapartner.db.request.DepartTypeProvider;
import com.taldatec.mediclapartner.expandtabview.Expandable;
import com.taldatec.mediclapartner.expandtabview.adapter.DepartAdapter;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.ui.base.adapter.RecyclerAdapter;

import java.util.List;

/**
 * Two-list department picker shown as one tab of an expandable filter bar: top-level departments
 * on the left, the children of the selected one on the right. Tapping a child reports it.
 */
public class DepartTabView extends RelativeLayout implements Expandable {

    /**
     * Bundled department tree in the server's reply format; the first entry stands for all
     * departments.
     */
    public static String DEPART_JSON = "{\"success\":true,\"message\":\"\",\"result\":["
            + "{\"id\":1,\"name\":\"全部科室\",\"childDepartments\":[]},"
            + "{\"id\":2,\"name\":\"内科\",\"childDepartments\":[{\"id\":3,\"name\":\"心血管内科\"},"
            + "{\"id\":4,\"name\":\"呼吸内科\"},{\"id\":5,\"name\":\"消化内科\"}]},"
            + "{\"id\":6,\"name\":\"外科\",\"childDepartments\":[{\"id\":7,\"name\":\"普外科\"},{\"id\":8,\"name\":\"骨科\"}]},"
            + "{\"id\":9,\"name\":\"妇产科\",\"childDepartments\":[{\"id\":10,\"name\":\"妇科\"},{\"id\":11,\"name\":\"产科\"}]},"
            + "{\"id\":12,\"name\":\"儿科\",\"childDepartments\":[{\"id\":13,\"name\":\"小儿内科\"}]},"
            + "{\"id\":14,\"name\":\"五官科\",\"childDepartments\":[{\"id\":15,\"name\":\"眼科\"},{\"id\":16,\"name\":\"耳鼻喉科\"}]}"
            + "]}";

    DepartAdapter primaryAdapter;
    DepartAdapter secondaryAdapter;
    /**
     * Stays null until setOnSelectListener is called.
     */
    DepartSelectListener listener;

    public DepartTabView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true places the inflated children directly under this RelativeLayout, which
        // the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.expandtabview_depart, this, true);

        EasyRecyclerView primaryView = (EasyRecyclerView) findViewById(R.id.recyclerView_one);
        EasyRecyclerView secondaryView = (EasyRecyclerView) findViewById(R.id.recyclerView_two);
        // Each list gets its own LinearLayoutManager because one layout manager instance can be
        // attached to only one RecyclerView.
        primaryView.setLayoutManager(new LinearLayoutManager(context));
        secondaryView.setLayoutManager(new LinearLayoutManager(context));

        primaryAdapter = new DepartAdapter(context);
        secondaryAdapter = new DepartAdapter(context);
        // Both listeners receive this view, and as classes of the same package they can reach the
        // package-private adapters, clear methods and listener field.
        primaryAdapter.setOnItemClickListener(marking(primaryAdapter, new DepartItemClickListener(this)));
        secondaryAdapter.setOnItemClickListener(marking(secondaryAdapter, new DepartSelectClickListener(this)));
        primaryView.setAdapter(primaryAdapter);
        secondaryView.setAdapter(secondaryAdapter);

        // DepartTypeProvider supplies the generic type ResultMessage<List<Depart>> that Gson needs
        // to rebuild the list; the bundled JSON yields six top-level departments.
        ResultMessage<List<Depart>> resultMessage = new Gson().fromJson(DEPART_JSON, new DepartTypeProvider().getResultType());
        List<Depart> departs = resultMessage.getResult();
        // The first department starts selected, with its children in the second list.
        primaryAdapter.setData(departs);
        // Requires at least one department. With the bundled data, index 0 is the entry with id 1,
        // whose childDepartments is empty, so the right list starts empty.
        secondaryAdapter.setData(departs.get(0).getChildDepartments());
    }

    /** Marks the tapped row as the adapter's selected one before the listener redraws the list. */
    private static RecyclerAdapter.OnItemClickListener marking(final DepartAdapter adapter,
                                                               final RecyclerAdapter.OnItemClickListener listener) {
        return new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position is the tapped row's adapter position; for example, tapping the third
                // left row selects the department with id 6.
                adapter.setSelectedPosition(position);
                listener.onItemClick(view, position);
            }
        };
    }

    void clearChecks() {
        // Walks the left adapter's current items; getItem returns Object, which is why each item
        // is cast to Depart.
        for (int i = 0; i < primaryAdapter.getCount(); i++) {
            ((Depart) primaryAdapter.getItem(i)).setIsCheck(false);
        }
    }

    void clearChildChecks() {
        // Same reset as clearChecks, applied to whatever children the right list currently shows.
        for (int i = 0; i < secondaryAdapter.getCount(); i++) {
            ((Depart) secondaryAdapter.getItem(i)).setIsCheck(false);
        }
    }

    public interface DepartSelectListener {
        void onDepartSelected(Depart depart);
    }

    public void setOnSelectListener(DepartSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Expandable hooks; opening or closing the tab changes nothing here.
     */
    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }
}
