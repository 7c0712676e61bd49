/*
 * Backs a list of ID card types in which one row is marked as selected. getView reuses rows
 * through a ViewHolder stored as the view tag, writes each type's name, and puts a check drawable
 * on the right of the row whose position equals selectedPosition. setSelectedPosition moves the
 * mark and calls notifyDataSetChanged so visible rows redraw.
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
import com.taldatec.mediclapartner.db.model.IdcardType;

import java.util.ArrayList;
import java.util.List;

public class IdcardTypeAdapter extends BaseAdapter {
    private List<IdcardType> types = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Index of the marked row; a value outside 0 to count minus one, such as -1, marks no row.
     */
    private int selectedPosition;

    public IdcardTypeAdapter(Context context, List<IdcardType> types, int selectedPosition) {
        this.context = context;
        // The caller's list is kept by reference and replaces the empty default; a null list makes
        // getCount throw.
        this.types = types;
        this.inflater = LayoutInflater.from(context);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return getType(position);
    }

    public IdcardType getType(int index) {
        return types.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when rows before it are added or
        // removed.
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

        IdcardType type = types.get(position);
        holder.nameView.setText(type.getName());

        // Starts as null so that a recycled row which showed the check loses it when it is not the
        // selected one.
        Drawable right = null;
        if (selectedPosition == position) {
            right = context.getResources().getDrawable(R.drawable.icon_registration_success);
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized
            // to its minimum width and height.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        }
        holder.nameView.setCompoundDrawables(null, null, right, null);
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
