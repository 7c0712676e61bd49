/*
 * Drop-down panel that lists HospitalMoreModel filter options with confirm and reset buttons. The
 * caller's list is handed to the adapter. Confirm copies each adapter item back into that list by
 * position. Reset sets every model's status to 2 and redraws. After either button, the list is
 * reported to an optional OnMoreFilterListener. The inflated layout also supplies the tooltip
 * container given to the adapter.
 */
package com.taldatec.mediclapartner.expandtabview.depart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.HospitalMoreModel;
import com.taldatec.mediclapartner.expandtabview.Expandable;
import com.taldatec.mediclapartner.expandtabview.adapter.HospitalMoreAdapter;
import com.taldatec.mobolibrary.ui.base.adapter.RecyclerAdapter;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

import java.util.List;

public class MoreFilterView extends RelativeLayout implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, Expandable,
        RecyclerAdapter.OnItemClickListener {

    private Context context;
    private List<HospitalMoreModel> moreModels;
    private OnMoreFilterListener onSelectListener;
    private HospitalMoreAdapter adapter;

    private EasyRecyclerView moreModelsView;

    public MoreFilterView(Context context, List<HospitalMoreModel> moreModels) {
        super(context);
        // Needed before initView, which binds this list to the adapter; onClick and resetStatus
        // also read it, so the panel needs this constructor to have data.
        this.moreModels = moreModels;
        initView(context);
    }

    public MoreFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public MoreFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the buttons and tooltip are
        // found through the same root.
        View rootView = mInflater.inflate(R.layout.expandtabview_more_frg, this, true);

        moreModelsView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);

        moreModelsView.setLayoutManager(layoutManager);
        adapter = new HospitalMoreAdapter(this.context);
        adapter.setOnItemClickListener(this);
        moreModelsView.setAdapter(adapter);

        adapter.setData(moreModels);

        Button btnOk = (Button) rootView.findViewById(R.id.expandtab_view_btn_sure);
        Button btnCancel = (Button) rootView.findViewById(R.id.expandtab_view_btn_reset);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Gives the panel background its own click handler, so taps on empty space go to
        // MoreFilterClickListener.
        rootView.setOnClickListener(new MoreFilterClickListener(this));

        initTooltip(rootView);
    }


    private void initTooltip(View fgView) {
        ToolTipRelativeLayout tooltipLayout = (ToolTipRelativeLayout) fgView
                .findViewById(R.id.comm_petition);
        // Passes the tooltip container from the inflated layout to the adapter; what the adapter
        // shows in it is decided there.
        adapter.setToolTipLayout(tooltipLayout);
    }


    public interface OnMoreFilterListener {
        void onHospitalsSelected(List<HospitalMoreModel> moreModels);
    }

    public void setOnSelectListener(OnMoreFilterListener listener) {
        onSelectListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.expandtab_view_btn_sure) {
            // Writes by position, so the adapter count must not exceed moreModels.size(), since
            // List.set throws for an index past the end.
            for (int temp = 0; temp < adapter.getCount(); temp++) {
                moreModels.set(temp, (HospitalMoreModel) adapter.getItem(temp));
            }
        } else if (id == R.id.expandtab_view_btn_reset) {
            resetStatus();
            // resetStatus only changes the models, so this redraw is what makes the reset visible.
            adapter.notifyDataChanged();
        }

        // Runs after both confirm and reset, so the listener gets the list in either case: copied
        // back after confirm, all set to status 2 after reset.
        if (onSelectListener != null) {
            onSelectListener.onHospitalsSelected(moreModels);
        }
    }

    public void resetStatus() {
        for (int temp = 0; temp < moreModels.size(); temp++) {
            // Every model gets status 2 whatever it held before, and an empty list leaves nothing
            // to change.
            moreModels.get(temp).setStatus(2);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the new checked state on the button as a Boolean tag.
        buttonView.setTag(isChecked);
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {

    }

    @Override
    public void onItemClick(View view, int which) {
    }
}
