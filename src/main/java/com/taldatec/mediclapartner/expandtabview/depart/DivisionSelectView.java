/*
 * Drop-down panel that lists Division items in an EasyRecyclerView with divider lines between
 * rows. A tap stores the row index as the adapter's selected position, redraws, and passes the
 * tapped Division to an optional OnDivisionSelectListener. The list is given only through the
 * two-argument constructor and is bound once in initView, so the XML constructors bind a null
 * list. hide and show have empty bodies, so expanding or collapsing the panel runs no code here.
 */
package com.taldatec.mediclapartner.expandtabview.depart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Division;
import com.taldatec.mediclapartner.expandtabview.Expandable;
import com.taldatec.mediclapartner.expandtabview.adapter.DivisionAdapter;
import com.taldatec.mobolibrary.ui.base.adapter.RecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.DividerDecoration;

import java.util.List;

public class DivisionSelectView extends RelativeLayout implements Expandable,
        RecyclerAdapter.OnItemClickListener {

    private Context context;
    private List<Division> divisions;
    private OnDivisionSelectListener onSelectListener;
    private DivisionAdapter adapter;

    private EasyRecyclerView recyclerView;


    public DivisionSelectView(Context context, List<Division> divs) {
        super(context);
        // Must be assigned before initView runs, because initView hands this list to the adapter
        // and nothing rebinds it later.
        divisions = divs;
        initView(context);
    }

    public DivisionSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public DivisionSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the view_area layout to this view, and that layout must contain the
        // recyclerView id looked up next.
        mInflater.inflate(R.layout.view_area, this, true);


        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration.Builder(context)
                .colorResId(R.color.comm_divider).sizeResId(R.dimen.comm_divider_line)
                .build());
        adapter = new DivisionAdapter(this.context);
        // Row taps come back to this view's onItemClick, which both highlights the row and
        // notifies the outside listener.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        adapter.setData(divisions);
    }

    public interface OnDivisionSelectListener {
        void onDivisionSelected(Division division);
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one and passing null stops
     * the reports.
     */
    public void setOnSelectListener(OnDivisionSelectListener listener) {
        onSelectListener = listener;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The highlight is tracked as an index in the adapter, not as a flag on the Division, so
        // the redraw that follows is what makes it visible.
        adapter.setSelectedPosition(position);
        adapter.notifyDataChanged();
        // Reporting is skipped when no listener is set, but the highlight still changes.
        if (onSelectListener != null) {
            onSelectListener
                    .onDivisionSelected(((Division) adapter.getItem(position)));
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {

    }
}
