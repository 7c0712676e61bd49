/*
 * Drop-down panel that lists Level items with divider lines and lets the user pick one. A tap
 * records the row index as the adapter's selected position, redraws the list, and hands the tapped
 * Level to an optional OnLevelSelectListener. The levels list comes only from the two-argument
 * constructor and is bound once during initView, so the XML constructors bind null. hide and show
 * have empty bodies, so expanding or collapsing runs no code here.
 */
package com.taldatec.mediclapartner.expandtabview.depart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Level;
import com.taldatec.mediclapartner.expandtabview.Expandable;
import com.taldatec.mediclapartner.expandtabview.adapter.LevelAdapter;
import com.taldatec.mobolibrary.ui.base.adapter.RecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.DividerDecoration;
import com.taldatec.mobolibrary.ui.widget.layout.MeasuredLinearLayoutManager;

import java.util.List;

public class LevelSelectView extends RelativeLayout implements Expandable,
        RecyclerAdapter.OnItemClickListener {

    private Context context;
    private List<Level> levels;
    private OnLevelSelectListener onSelectListener;
    private LevelAdapter adapter;

    private EasyRecyclerView recyclerView;


    public LevelSelectView(Context context, List<Level> levels) {
        super(context);
        // Set before initView because initView passes this list straight to the adapter, and
        // nothing binds it again afterwards.
        this.levels = levels;
        initView(context);
    }

    public LevelSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public LevelSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the same view_area layout as the division panel, so it relies on that layout's
        // recyclerView id.
        mInflater.inflate(R.layout.view_area, this, true);


        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        // Uses the library's MeasuredLinearLayoutManager here, not the plain LinearLayoutManager
        // the division panel uses, and how it measures is defined in that library.
        MeasuredLinearLayoutManager layoutManager = new MeasuredLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration.Builder(context)
                .colorResId(R.color.comm_divider).sizeResId(R.dimen.comm_divider_line)
                .build());
        adapter = new LevelAdapter(this.context);
        // Taps on rows are routed back to this view, so onItemClick below handles both the
        // highlight and the report.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        adapter.setData(levels);
    }

    public interface OnLevelSelectListener {
        void onLevelSelected(Level level);
    }

    /**
     * A single listener is kept, so each call overwrites the previous one and null turns reporting
     * off.
     */
    public void setOnSelectListener(OnLevelSelectListener listener) {
        onSelectListener = listener;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Selection is held as a row index inside the adapter, and the following notifyDataChanged
        // redraws the rows to show it.
        adapter.setSelectedPosition(position);
        adapter.notifyDataChanged();
        if (onSelectListener != null) {
            onSelectListener
                    .onLevelSelected((Level) adapter.getItem(position));
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {

    }
}
