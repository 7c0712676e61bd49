/*
 * Binds a list of AppointmentRegistration items to rows of patient_history_item for an
 * EasyRecyclerView list. Every row gets an AppointmentViewHolder, whose bind fills the text views
 * and the avatar, then sets up the action button from the registration's business status. The
 * registration is also stored as the button's tag, and the click listeners read it back, so a
 * recycled row acts on the data of its latest bind. The pay and comment listeners push a fragment
 * through the first fragment of the host activity's support manager. The adapter's context must
 * therefore be a BaseActivity whose first fragment is a BaseFragment.
 */
package com.taldatec.mediclapartner.ui.personalcenter.history.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.ui.assess.AssessDetailFragment;
import com.taldatec.mediclapartner.ui.assess.AssessResultFragment;
import com.taldatec.mediclapartner.ui.pay2.PayRegistrationFragment;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.image.ImageLoader;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.base.BaseActivity;
import com.taldatec.mobolibrary.ui.base.BaseFragment;

public class AppointmentAdapter extends BaseRecyclerAdapter {
    public AppointmentAdapter(Context context) {
        super(context);
    }

    /**
     * Every view type gets the same holder; viewType is not used.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppointmentViewHolder(parent);
    }


    /**
     * Looks up the row's views once, when the holder is built, so each later bind only sets values
     * on them.
     */
    class AppointmentViewHolder extends BaseViewHolder {
        private SimpleDraweeView avatarImg;
        private TextView nameText;
        private TextView patientText;
        private TextView hospitalText;
        private TextView departmentText;
        private TextView timeText;
        private TextView timeShareText;
        private TextView scheduleTypeText;
        private TextView createTimeText;
        private TextView statusText;
        private TextView feeText;
        private TextView nextButton;


        public AppointmentViewHolder(ViewGroup parent) {
            super(parent, R.layout.patient_history_item);
            // Each cast must match the widget type in patient_history_item, or building the holder
            // throws ClassCastException.
            avatarImg = (SimpleDraweeView) $(R.id.assess_main_img_person);
            nameText = (TextView) $(R.id.patient_history_item_tv_name);
            patientText = (TextView) $(R.id.patient_history_item_tv_patient);
            hospitalText = (TextView) $(R.id.patient_history_item_tv_hospital);
            departmentText = (TextView) $(R.id.patient_history_item_tv_depart);
            timeText = (TextView) $(R.id.patient_history_item_tv_time);
            timeShareText = (TextView) $(R.id.patient_history_item_tv_time_share);
            scheduleTypeText = (TextView) $(R.id.patient_history_item_tv_schedule_type);
            createTimeText = (TextView) $(R.id.patient_history_item_tv_createtime);
            statusText = (TextView) $(R.id.patient_history_item_tv_status);
            feeText = (TextView) $(R.id.patient_history_item_tv_fee);
            nextButton = (TextView) $(R.id.patient_history_item_tv_next);
        }

        /**
         * Items arrive untyped, so any item that is not an AppointmentRegistration fails here with
         * ClassCastException.
         */
        @Override
        public void setData(Object o) {
            bind((AppointmentRegistration) o);
        }


        public void bind(AppointmentRegistration registration) {
            nameText.setText(registration.getDoctorName());
            patientText.setText(registration.getPatientName());
            hospitalText.setText(registration.getHospitalName());
            departmentText.setText(registration.getDepartmentName());
            timeText.setText(RegistrationHelper.formatRegistrationText(AppointmentAdapter.this.getContext(), registration));
            timeShareText.setText(RegistrationHelper.bindRegistrationTime(timeShareText, registration));

            createTimeText.setText(registration.getCreateTime());

            // The image URL is built by appending the registration's doctor image id as the
            // resourceId query parameter of the resource service.
            ImageLoader.getInstance().loadImage(avatarImg, "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=" + registration.getDoctorImg());
            scheduleTypeText.setText(registration.getScheduleTypeName());
            // Appending an empty string turns the fee into its string form, so setText always
            // receives text.
            feeText.setText(registration.getTotalFee() + "");

            // The listeners below read the registration from this tag at click time instead of
            // keeping their own reference.
            nextButton.setTag(registration);

            // Holders are recycled, so the button is made visible and enabled again before the
            // status branches; otherwise a row bound after a hidden or disabled one would keep
            // that state.
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);
            // Business status picks the action: 1 opens payment, 2 shows a paid notice, 3 opens
            // comments, 4 and 5 disable the button, and any other value hides it.
            if (registration.getBussinessStatus() == 1) {
                nextButton.setText("");
                statusText.setText("");
                nextButton.setOnClickListener(new PayClickListener());
            } else if (registration.getBussinessStatus() == 2) {
                statusText.setText("");
                nextButton.setText("");
                nextButton.setOnClickListener(new PaidTipListener());
            } else if (registration.getBussinessStatus() == 3) {
                statusText.setText("");
                // With comment status 1 the comment listener later opens the result screen, and
                // otherwise the detail screen; the choice is made again at click time.
                if (registration.getCommentStatus() == 1) {
                    nextButton.setText("");
                    nextButton.setOnClickListener(new CommentClickListener());
                } else {
                    nextButton.setText("");
                    nextButton.setOnClickListener(new CommentClickListener());
                }
            } else if (registration.getBussinessStatus() == 4 || registration.getBussinessStatus() == 5) {
                // No listener is set here, so the button may keep one from an earlier bind, but
                // being disabled it takes no clicks.
                nextButton.setText("");
                nextButton.setEnabled(false);
                statusText.setText("");
            } else {
                // Any status outside 1 to 5 hides the button entirely.
                nextButton.setVisibility(View.GONE);
                statusText.setText("");
            }
        }

        class PaidTipListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // Tells the user the appointment is already paid and that they should collect
                // their number at the hospital on time.
                ToastUtil.show("预约单已经支付成功，请按时到医院取号");
            }
        }

        class PayClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // The clicked button's tag holds the registration of the row's latest bind.
                PayRegistrationFragment payRegistrationFragment = PayRegistrationFragment.newInstance((AppointmentRegistration) v.getTag());
                // Uses the first fragment in the activity's support manager as the host for the
                // new screen; this cast fails if the context is not a BaseActivity or that
                // fragment is not a BaseFragment.
                BaseFragment parentFragment = ((BaseFragment) ((BaseActivity) (AppointmentAdapter.this.getContext())).getSupportFragmentManager().getFragments().get(0));
                parentFragment.addFragmentToBackStack(payRegistrationFragment, null);
            }
        }


        class CommentClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                AppointmentRegistration r = (AppointmentRegistration) v.getTag();
                BaseFragment parentFragment = ((BaseFragment) ((BaseActivity) AppointmentAdapter.this.getContext()).getSupportFragmentManager().getFragments().get(0));
                // Comment status 1 opens AssessResultFragment, and any other value opens
                // AssessDetailFragment.
                if (r.getCommentStatus() == 1) {
                    parentFragment.addFragmentToBackStack(AssessResultFragment.newInstance(r), null);
                } else {
                    parentFragment.addFragmentToBackStack(AssessDetailFragment.newInstance(r), null);
                }
            }
        }

    }
}
