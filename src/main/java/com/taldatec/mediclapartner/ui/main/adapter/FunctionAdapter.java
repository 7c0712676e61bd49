/*
 * Grid adapter for the home function menu. It shows only the MainFunction entries whose check flag
 * is set, each as an icon picked by function id plus name and detail text. setFunctions filters
 * and copies entries into the adapter's own list, and clearFunctions empties that list.
 */
package com.taldatec.mediclapartner.ui.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.MainFunction;

import java.util.ArrayList;
import java.util.List;

public class FunctionAdapter extends BaseAdapter {

    private List<MainFunction> functions = new ArrayList<>();

    private LayoutInflater inflater = null;
    private Context context;
    private Handler handler;

    public FunctionAdapter(Context context, Handler handler) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return functions == null ? 0 : functions.size();
    }

    public List<MainFunction> getFunctions() {
        return functions;
    }

    public void setFunctions(List<MainFunction> functions) {
        if (functions != null) {
            this.functions.clear();
            // 移去未勾选的菜单项
            for (int i = 0; i < functions.size(); i++) {
                if (!functions.get(i).isCheck()) {
                    functions.remove(i);
                    i--;
                }
            }
            this.functions.addAll(functions);
            notifyDataSetChanged();
        }
    }

    public void clearFunctions() {
        if (functions != null) {
            functions.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return functions == null ? null : functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // An inflated view is reused when the grid passes one in. The three child views are
            // looked up by id on each call.
            convertView = inflater.inflate(R.layout.main_grid_view, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.item_imageView);
        TextView tvName = (TextView) convertView.findViewById(R.id.item_tv_name);
        TextView tvDetail = (TextView) convertView.findViewById(R.id.item_tv_detail);
        MainFunction function = functions.get(position);
        // 给imageView设置图标
        MainFunction.setIconById(imageView, function.getId());
        tvName.setText(function.getName());
        tvDetail.setText(function.getDetail());
        return convertView;
    }
}
