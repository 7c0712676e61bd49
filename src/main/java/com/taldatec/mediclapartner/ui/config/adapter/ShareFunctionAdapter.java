/*
 * Holds the main functions shown in the preferences grid along with their check state.
 * addFunctions appends to one list, and getView builds a row per position with icon, name, detail
 * and a check mark. toggleCheck flips the flag on the stored object and redraws. So getFunctions
 * returns the same edited objects that the caller saves.
 */
package com.taldatec.mediclapartner.ui.config.adapter;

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

public class ShareFunctionAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    /**
     * Appended to and never cleared, so calling addFunctions twice with the same list shows each
     * function twice.
     */
    List<MainFunction> functions = new ArrayList<>();


    public ShareFunctionAdapter(Context context, Handler handler) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.handler = handler;
    }

    private Handler handler;


    @Override
    public int getCount() {
        return functions == null ? 0 : functions.size();
    }

    public void addFunctions(List<MainFunction> newFunctions) {
        // A null list is ignored, and no redraw is requested.
        if (newFunctions != null) {
            functions.addAll(newFunctions);
            notifyDataSetChanged();
        }
    }

    public List<MainFunction> getFunctions() {
        return functions;
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.sharepreferendes, null);

        final ImageView imageView = (ImageView) view.findViewById(R.id.item_imageView);
        ImageView ivChecked = (ImageView) view.findViewById(R.id.item_checked);
        TextView tvName = (TextView) view.findViewById(R.id.item_tv_name);
        TextView tvDetail = (TextView) view.findViewById(R.id.item_tv_detail);
        // Position indexes the list directly, so it must be below getCount().
        MainFunction function = functions.get(position);
        MainFunction.setIconById(imageView, function.getId());
        tvName.setText(function.getName());
        tvDetail.setText(function.getDetail());

        if (function.isCheck()){
            ivChecked.setVisibility(View.VISIBLE);
        }else{
            ivChecked.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Flips the flag of the item at position, so a checked item becomes unchecked and the reverse.
     * It then notifies the grid so getView redraws the mark. Position must be a valid index.
     */
    public void  toggleCheck(int position){
        if (functions.get(position).isCheck()){
            functions.get(position).setCheck(false);
        }else{
            functions.get(position).setCheck(true);
        }
        notifyDataSetChanged();
    }
}
