/*
 * Feeds the expandable list with one group row per BloodModel, showing its name and icon. Under
 * each group whose children list is not null it adds a single child row holding a grid of all that
 * group's BloodChild entries. getChildView builds a new BloodChildAdapter for that grid on each
 * call and attaches a ChildItemClickListener, which later reads this adapter's context.
 * childAdapter and childList hold whatever the most recent getChildView call set.
 */
package com.taldatec.mediclapartner.ui.blood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.BloodModel;

import java.util.ArrayList;
import java.util.List;

public class BloodExpandAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater = null;
    private List<BloodModel> groups = new ArrayList<BloodModel>();
    public Context context;

    public BloodChildAdapter childAdapter;

    List<BloodModel.BloodChild> childList;

    public BloodExpandAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Empties the old list, then keeps a copy of the caller's list, so the caller's list is never
     * emptied, even when it is the one given before.
     */
    public void setGroups(List<BloodModel> list) {
        groups.clear();
        groups = new ArrayList<BloodModel>(list);
        this.notifyDataSetChanged();
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Group or child positions at or past the list size return null instead of throwing.
        if (groups.size() > groupPosition) {
            List<BloodModel.BloodChild> childs = groups.get(groupPosition)
                    .getBloodChildren();
            if (childs != null && childs.size() > childPosition) {
                return childs.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the child position, so it is unique only within one group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {

        GridView gridView;
        // A recycled child row keeps its grid view, and the grid's adapter is replaced below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.blood_expand_child, null);
        }

        gridView = (GridView) convertView.findViewById(R.id.blood_expand_child_item_gridview);

        // getChildrenCount reports no child row for a group with null children, so the null check
        // only guards this call.
        childList = groups.get(groupPosition).getBloodChildren();
        if (childList != null) {
            childAdapter = new BloodChildAdapter(context);
            childAdapter.addItems(childList);
            gridView.setAdapter(childAdapter);
            bindChildClick(gridView);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groups.size() > groupPosition) {
            // Each group has exactly one child row, the grid, however many entries it holds; an
            // empty but non-null list still counts as 1.
            return (groups.get(groupPosition).getBloodChildren() == null ? 0
                    : 1);
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groups.size() > groupPosition) {
            return groups.get(groupPosition);
        }
        return null;
    }
    
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {

        TextView nameView;
        ImageView imgView;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.blood_expand_group, null);
        }

        nameView = (TextView) convertView.findViewById(R.id.blood_expand_group_item_name);
        imgView = (ImageView) convertView.findViewById(R.id.blood_expand_group_item_icon);

        // Unlike getGroup, this indexes with no bounds check and relies on the list passing only
        // positions below getGroupCount.
        BloodModel group = groups.get(groupPosition);
        nameView.setText(group.getName());
        imgView.setImageResource(group.getIcon());
        // A clickable row handles its own touches, so a tap on a group does not reach the list's
        // group-click handling that would collapse it, and groups stay expanded as BloodFragment
        // left them.
        convertView.setClickable(true);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * 设置子列表类别点击事件
     * @param gridView
     */
    public void bindChildClick(GridView gridView) {

        // Each grid gets its own listener, which holds this adapter so it can reach the context
        // when a cell is tapped.
        gridView.setOnItemClickListener(new ChildItemClickListener(this));

    }
}
