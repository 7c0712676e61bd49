/*
 * Recycler adapter that shows one hospital per row, with a picture, name, address and four status
 * cells. Each row is a HospitalViewHolder whose setData casts the item to Hospital and binds it.
 * Binding stores the hospital in both button tags, so the shared navigate and registration
 * listeners can read it back. It also stores a desire type number in each status cell's tag for
 * DesireClickListener. Those listeners reach the adapter's context, which must be a BaseActivity,
 * through getAdapter.
 */
package com.taldatec.mediclapartner.ui.healing.hospitalmap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.db.model.UserDesire;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.image.ImageLoader;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

public class HospitalListAdapter extends BaseRecyclerAdapter {
    public HospitalListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row holder.
        return new HospitalViewHolder(parent);
    }

    class HospitalViewHolder extends BaseViewHolder<Object> {

        /**
         * These lookups run as field initialisers, after the superclass constructor has inflated
         * healing_list_item, so they find views in that layout.
         */
        private SimpleDraweeView iconView = $(R.id.regist_hospital_list_dv_icon);
        private TextView nameView = $(R.id.healing_list_item_tv_name);
        private TextView addressView = $(R.id.healing_list_item_tv_address);
        private TextView commonView = $(R.id.healing_list_item_tv_common);
        private TextView specialistView = $(R.id.healing_list_item_tv_specialist);
        private TextView bedView = $(R.id.healing_list_item_tv_bed);
        private TextView parkView = $(R.id.healing_list_item_tv_park);
        private TextView scoreView = $(R.id.healing_list_item_tv_score);
        private Button nextButton = $(R.id.healing_map_frg_next);
        private Button navigationButton = $(R.id.healing_map_frg_navigation);

        @Override
        public void setData(Object object) {
            // Every item must be a Hospital, or the cast throws ClassCastException.
            this.bindHospital((Hospital) object);
        }

        public HospitalViewHolder(ViewGroup parent) {
            super(parent, R.layout.healing_list_item);
        }

        // The owning adapter, used by the click listeners
        HospitalListAdapter getAdapter() {
            return HospitalListAdapter.this;
        }

        public void bindHospital(Hospital hospital) {
            // The hospital's picture value becomes the resourceId query parameter of the image
            // request.
            ImageLoader.getInstance().
                    loadImage(iconView, "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=" + hospital.getPicture());
            nameView.setText(hospital.getName());
            addressView.setText(hospital.getAddress());

            // Rows are recycled, so tags and listeners are reset on every bind and always match
            // the row's current hospital.
            nextButton.setTag(hospital);
            navigationButton.setTag(hospital);

            // tags hold the desire type
            commonView.setOnClickListener(new DesireClickListener());
            commonView.setTag(1);

            specialistView.setOnClickListener(new DesireClickListener());
            specialistView.setTag(5);

            bedView.setOnClickListener(new DesireClickListener());
            bedView.setTag(2);

            parkView.setOnClickListener(new DesireClickListener());
            parkView.setTag(6);

            // At level 1, both registration cells show registration_not text, the bed cell shows
            // the raw count and parking shows a fixed text. At other levels, registration status 1
            // shows opened text and any other status shows hope text. Beds then show hope text
            // plus the count, and parking status 1 shows the space count, otherwise hope text.
            if (hospital.getLevel() == 1) {
                commonView.setText(HospitalListAdapter.this.getContext().getString(R.string.registration_not));
                specialistView.setText(HospitalListAdapter.this.getContext().getString(R.string.registration_not));
                bedView.setText("" + hospital.getBedNumber());
                parkView.setText("无");
            } else {
                if (hospital.getRegistrationStatus() == 1) {
                    commonView.setText(HospitalListAdapter.this.getContext().getString(R.string.registration_opened));
                    specialistView.setText(HospitalListAdapter.this.getContext().getString(R.string.registration_opened));
                } else {
                    commonView.setText(HospitalListAdapter.this.getContext().getString(R.string.registration_hope));
                    specialistView.setText(HospitalListAdapter.this.getContext().getString(R.string.registration_hope));
                }
                bedView.setText(HospitalListAdapter.this.getContext().getString(R.string.registration_hope) + " / " + hospital.getBedNumber());
                if (hospital.getParkingStatus() == 1) {
                    parkView.setText("" + hospital.getParkingSpacesNumber());
                } else {
                    parkView.setText(HospitalListAdapter.this.getContext().getString(R.string.registration_hope));
                }
            }

            nextButton.setOnClickListener(new HolderRegistrationClickListener(this));
            navigationButton.setOnClickListener(new HolderNavigateClickListener(this));
        }

        private void resetDesire(int desire) {

        }

        /**
         * Builds a UserDesire from the Integer desire type in the clicked cell's tag and submits
         * it through RegistrationHelper with the adapter's context.
         */
        class DesireClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                UserDesire desire = new UserDesire();
                desire.setDesireType((Integer) v.getTag());
                RegistrationHelper.submitDesire(HospitalListAdapter.this.getContext(), desire);
            }
        }
    }
}
