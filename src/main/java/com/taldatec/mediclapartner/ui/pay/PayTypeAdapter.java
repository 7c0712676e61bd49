/*
 * Lists payment options as single text rows. Each row shows the option's icon on the left, and
 * only the selected row shows an extra drawable on the right. The caller supplies the list in the
 * constructor and calls setSelectedPosition to move the selection, which redraws the rows.
 * getPayCode and getPayKind then map the selected position to numeric codes.
 */
package com.taldatec.mediclapartner.ui.pay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.Pay;

import java.util.ArrayList;
import java.util.List;

public class PayTypeAdapter extends BaseAdapter {

    private Context       context;
    private LayoutInflater inflater = null;
    private List<Pay>      payList = new ArrayList<Pay>();
    /**
     * Starts at 0, so the first row is selected until setSelectedPosition is called.
     */
    private int            selectedPosition;

    @Override
    public Object getItem(int position) {
        return payList.get(position);
    }

    private static class ViewHolder {
        private TextView iconView;
        private TextView nameView;
        private TextView feeView;
    }

    public PayTypeAdapter(Context context, List<Pay> list) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it appear after the next
        // notifyDataSetChanged.
        this.payList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A holder is created only when a row is inflated and is stored as the row's tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.pay_type_list, null);
            mViewHolder.nameView
                    = (TextView) convertView.findViewById(R.id.pay_type_list_tv_name);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        Pay pay = payList.get(position);
        // Type 0 rows also show the total fee after the name: for a fee of 20 the text is the
        // name, four spaces, then 20元.
        if (pay.getType() == 0) {
            mViewHolder.nameView.setText(pay.getName() + "    " + pay.getTotalFee() + "元");
        } else {
            mViewHolder.nameView.setText(pay.getName());
        }
        Drawable image = null;
        // image stays null for unselected rows, which clears the right drawable on a recycled row
        // that was selected before.
        if (selectedPosition == position) {
            image = context.getResources().getDrawable(R.drawable.icon_registration_success);
            // setCompoundDrawables draws a drawable only within its bounds, so each drawable is
            // sized here to its minimum width and height.
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
        }
        Drawable icon = context.getResources().getDrawable(pay.getResoure());
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());

        mViewHolder.nameView.setCompoundDrawables(icon, null, image, null);
        return convertView;
    }

    @Override
    public int getCount() {
        return payList.size();
    }

    /**
     * Maps selected positions 0, 1, 2 and 3 to codes 4, 1, 2 and 3, and any other position to -1;
     * selecting the second row gives 1.
     */
    public int getPayCode() {
        int payCode = -1;
        if (selectedPosition == 0) {
            payCode = 4;
        } else if (selectedPosition == 1) {
            payCode = 1;
        } else if (selectedPosition == 2) {
            payCode = 2;
        } else if (selectedPosition == 3) {
            payCode = 3;
        }

        return payCode;
    }

    /**
     * Maps positions 0, 1 and 2 to kinds 1, 2 and 3, which is position + 1; position 3 or higher
     * gives -1.
     */
    public int getPayKind(){
        if (selectedPosition == 0){
            return 1;
        }else if (selectedPosition == 1){
            return 2;
        }else if (selectedPosition == 2){
            return 3;
        }
        return -1;
    }

    /**
     * The position is not checked against the list, so one with no row marks no row while the two
     * getters still map it as above.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
