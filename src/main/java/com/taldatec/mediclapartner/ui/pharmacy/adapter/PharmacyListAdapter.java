/*
 * RecyclerView adapter for the pharmacy list, in which each row is a PharmacyViewHolder. The
 * holder looks up its views once and attaches a dial listener to the phone text and a navigation
 * listener to the navigation button. On each bind it writes the pharmacy into the views and into
 * the tags that those listeners read back.
 */
package com.taldatec.mediclapartner.ui.pharmacy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Pharmacy;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

public class PharmacyListAdapter extends BaseRecyclerAdapter {

    public PharmacyListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PharmacyViewHolder(parent);
    }

    class PharmacyViewHolder extends BaseViewHolder {

        private TextView nameView;
        private TextView addressView;
        private TextView phoneView;

        private Button nextButton;
        private Button navigationButton;

        public PharmacyViewHolder(ViewGroup parent) {
            super(parent, R.layout.healing_list_item_pharmacy);
            this.nameView = (TextView) $(R.id.healing_list_item_tv_name);
            this.addressView = (TextView) $(R.id.healing_list_item_tv_address);
            this.phoneView = (TextView) $(R.id.healing_list_item_tv_phone);
            this.nextButton = (Button) $(R.id.healing_map_frg_next);
            this.navigationButton = (Button) $(R.id.healing_map_frg_navigation);

            // Listeners are created once per holder and read the current row's data from view
            // tags, so a recycled holder needs no new listeners.
            phoneView.setOnClickListener(new ListPhoneDialListener(this,PharmacyListAdapter.this));
            navigationButton.setOnClickListener(new PharmacyNavigateListener(this, PharmacyListAdapter.this));
        }

        @Override
        public void setData(Object data) {
            // Items must be Pharmacy instances, or the cast throws.
            bindPharmacy((Pharmacy) data);
        }

        public void bindPharmacy(Pharmacy pharmacy) {
            nameView.setText(pharmacy.getName());
            addressView.setText(pharmacy.getAddress());

            // Visibility is set on both branches because holders are recycled; otherwise a row
            // without a phone could keep the previous row's number visible.
            if (TextUtils.isEmpty(pharmacy.getPhone())) {
                phoneView.setVisibility(View.GONE);
            } else {
                phoneView.setVisibility(View.VISIBLE);
                phoneView.setTag(pharmacy.getPhone());
                phoneView.setText("联系电话：" + pharmacy.getPhone());
            }
            // PharmacyNavigateListener reads this tag to know which pharmacy to navigate to.
            navigationButton.setTag(pharmacy);
        }

    }

}
