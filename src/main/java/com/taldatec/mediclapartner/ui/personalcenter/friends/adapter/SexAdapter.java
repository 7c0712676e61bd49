/*
 * Backs a list of sex options with one row marked as selected, reusing the ID-card-type row
 * layout. getView recycles rows through a ViewHolder stored as the view tag, writes each Sex's
 * name, and adds a check drawable on the right only for the row at selectedPosition.
 * setSelectedPosition moves the mark and redraws through notifyDataSetChanged.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Sex;

import java.util.ArrayList;
import java.util.List;

public class SexAdapter extends BaseAdapter {
    private List<Sex> sexes = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Index of the marked row; any value outside the list, such as -1, leaves every row unmarked.
     */
    private int selectedPosition;

    public SexAdapter(Context context, List<Sex> sexes, int selectedPosition) {
        this.context = context;
        this.sexes = sexes;
        inflater = LayoutInflater.from(context);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return sexes.size();
    }

    @Override
    public Object getItem(int position) {
        return getSex(position);
    }

    public Sex getSex(int index) {
        return sexes.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.personal_center_friends_idcardtype_list, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.friends_idcardtype_list_tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Sex sex = sexes.get(position);
        holder.nameView.setText(sex.getName());

        // Both branches set the compound drawables, so a recycled row that showed the check is
        // cleared when it is not selected.
        if (selectedPosition == position) {
            Drawable right = context.getResources().getDrawable(R.drawable.icon_registration_success);
            // Without bounds, setCompoundDrawables would draw nothing, so the drawable is sized to
            // its minimum width and height.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            holder.nameView.setCompoundDrawables(null, null, right, null);
        } else {
            holder.nameView.setCompoundDrawables(null, null, null, null);
        }
        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    private static class ViewHolder {
        private TextView nameView;
    }
}
