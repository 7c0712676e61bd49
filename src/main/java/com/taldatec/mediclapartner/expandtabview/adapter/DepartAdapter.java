/*
 * Recycler adapter for department rows in which one position is marked selected: its name gets the
 * selected state and a success icon on the right. selectedPosition starts at 0, so the first row
 * is marked until a caller sets another.
 */
package com.taldatec.mediclapartner.expandtabview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

public class DepartAdapter extends BaseRecyclerAdapter {

    private int selectedPosition;

    public DepartAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepartViewHolder(parent);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The value is only stored; the rows show it when they are next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class DepartViewHolder extends BaseViewHolder {
        private TextView nameText;
        private TextView titleText;
        private SimpleDraweeView logoView;

        public DepartViewHolder(ViewGroup parent) {
            super(parent, R.layout.regist_depart_list_two);
            nameText = (TextView) $(R.id.regist_depart_list_two_name);
        }

        @Override
        public void setData(Object o) {
            bind((Depart) o);
        }

        public void bind(Depart depart) {
            nameText.setText(depart.getName());
            // Each branch sets both the selected state and the drawables, because a recycled
            // holder may still show the marks of another row.
            if (getAdapterPosition() == selectedPosition) {
                nameText.setSelected(true);
                Drawable drawable = getAdapterContext().getResources().getDrawable(R.drawable.icon_registration_success);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                nameText.setCompoundDrawables(null, null, drawable, null);
            } else {
                nameText.setSelected(false);
                nameText.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
