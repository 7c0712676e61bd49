/*
 * Recycler adapter for level rows, built the same way as the division list: one row, chosen by
 * selectedPosition (0 until set), gets the selected state and the current icon on the left of its
 * name. A new selection shows only on rows bound after the change.
 */
package com.taldatec.mediclapartner.expandtabview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Level;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

public class LevelAdapter extends BaseRecyclerAdapter {

    private int selectedPosition;

    public LevelAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LevelViewHolder(parent);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class LevelViewHolder extends BaseViewHolder {
        private TextView nameText;

        public LevelViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_area_list);
            nameText = (TextView) $(R.id.view_area_list_tv_name);
        }

        @Override
        public void setData(Object o) {
            bind((Level) o);
        }

        public void bind(Level data) {
            nameText.setText(data.getName());
            // The else branch clears what a reused holder may carry from another row.
            if (getAdapterPosition() == selectedPosition) {
                nameText.setSelected(true);
                Drawable drawable = getAdapterContext().getResources().getDrawable(R.drawable.icon_current);
                // setCompoundDrawables uses the drawable's bounds as they are, so they are set to
                // its minimum size here.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                nameText.setCompoundDrawables(drawable, null, null, null);
            } else {
                nameText.setSelected(false);
                nameText.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
