/*
 * Recycler adapter for division rows that marks one position as selected by setting the name's
 * selected state and putting a current-position icon on its left. The mark follows
 * selectedPosition, which starts at 0 and is read only when a row is bound, so rows already on
 * screen keep their old mark until they are bound again.
 */
package com.taldatec.mediclapartner.expandtabview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Division;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

public class DivisionAdapter extends BaseRecyclerAdapter {

    private int selectedPosition;

    public DivisionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DivisionViewHolder(parent);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class DivisionViewHolder extends BaseViewHolder {
        private TextView nameText;

        public DivisionViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_area_list);
            nameText = (TextView) $(R.id.view_area_list_tv_name);
        }

        @Override
        public void setData(Object o) {
            bind((Division) o);
        }

        public void bind(Division data) {
            nameText.setText(data.getName());
            // Both branches reset the mark, since holders are reused for other rows.
            if (getAdapterPosition() == selectedPosition) {
                nameText.setSelected(true);
                Drawable drawable = getAdapterContext().getResources().getDrawable(R.drawable.icon_current);
                // Bounds are set to the minimum size because setCompoundDrawables uses them as
                // given.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                nameText.setCompoundDrawables(drawable, null, null, null);
            } else {
                nameText.setSelected(false);
                nameText.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
