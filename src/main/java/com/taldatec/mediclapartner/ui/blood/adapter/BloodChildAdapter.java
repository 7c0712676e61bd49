/*
 * Backs a grid of BloodChild cells that each show a child's name, with divider lines shown or
 * hidden so the grid reads as rows of three. addItems appends a list and clearItems empties it,
 * and each one refreshes the grid. getItem and getBloodChild return the entry at a position, and
 * the item id is the position itself.
 */
package com.taldatec.mediclapartner.ui.blood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.BloodModel;

import java.util.ArrayList;
import java.util.List;

public class BloodChildAdapter extends BaseAdapter {

    private List<BloodModel.BloodChild> items = new ArrayList<BloodModel.BloodChild>();
    private LayoutInflater inflater = null;
    private Context context;

    @Override
    public Object getItem(int position) {
        return getBloodChild(position);
    }

    public BloodChildAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public List<BloodModel.BloodChild> getItems() {
        return items;
    }

    /**
     * A null list is ignored and triggers no refresh.
     */
    public void addItems(List<BloodModel.BloodChild> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public BloodModel.BloodChild getBloodChild(int index) {
        if (items == null) {
            return null;
        }
        // An index outside 0 to size - 1 throws from List.get.
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView textView;

        if (convertView == null) {
            // A recycled cell is reused as it is, so the text and both lines are set again on
            // every call; otherwise a previous position's state would show.
            convertView = inflater.inflate(R.layout.blood_expand_child_item, null);
        }

        textView = (TextView) convertView.findViewById(R.id.home_service_list_tvtitle);
        View line_hor = convertView.findViewById(R.id.line_hor);
        View line_ver = convertView.findViewById(R.id.line_ver);

        textView.setText(items.get(position).getName());

        // The vertical line is hidden on the last cell of each row of three, that is, positions 2,
        // 5, 8 and so on.
        if ((position + 1) % 3 == 0) {
            line_ver.setVisibility(View.GONE);
        }else {
            line_ver.setVisibility(View.VISIBLE);
        }

        // The horizontal line is shown only on cells in the last row. With 6 items, positions 3, 4
        // and 5 meet position + 3 >= 6.
        if (items.size() % 3 == 0) {
            if (position + 3 >= items.size()) {
                line_hor.setVisibility(View.VISIBLE);
            } else {
                line_hor.setVisibility(View.GONE);
            }
        }
        // With a remainder of 1 the last row has a single cell; with 7 items, only position 6
        // shows the line.
        if (items.size() % 3 == 1) {
            if (position + 1 == items.size()) {
                line_hor.setVisibility(View.VISIBLE);
            } else {
                line_hor.setVisibility(View.GONE);
            }
        }
        // With a remainder of 2 the last row has two cells; with 8 items, position + 2 >= 8 holds
        // for positions 6 and 7.
        if (items.size() % 3 == 2) {
            if (position + 2 >= items.size()) {
                line_hor.setVisibility(View.VISIBLE);
            } else {
                line_hor.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

}
