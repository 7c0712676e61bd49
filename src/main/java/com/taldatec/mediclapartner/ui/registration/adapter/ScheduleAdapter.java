/*
 * Builds item views for a doctor's schedule list without a recycler. Callers add DoctorSchedule
 * items and then call getView for each position up to getCount. Each call inflates a fresh row and
 * fills the time, time-share, fee, type and an action button. The button's label and click handler
 * follow the schedule's reserve flag, and the schedule is stored as the button's tag for both
 * listeners to read back. Booking checks login and identity first, then opens the registration
 * form for the stored doctor and the tapped schedule.
 */
package com.taldatec.mediclapartner.ui.registration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mediclapartner.db.model.DoctorSchedule;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mediclapartner.ui.personalcenter.approve.ApproveActivity;
import com.taldatec.mediclapartner.ui.registration.RegistrationInfoFragment;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.ui.base.BaseActivity;
import com.taldatec.mobolibrary.ui.base.BaseFragment;
import com.taldatec.mobolibrary.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 排班列表
 */
public class ScheduleAdapter {
    /**
     * Grows only through addSchedules, and no method removes items, so repeated calls keep
     * appending.
     */
    private List<DoctorSchedule> schedules;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The doctor these schedules belong to; the booking listener passes it to the registration
     * form.
     */
    private Doctor doctor;

    public ScheduleAdapter(Context context, Doctor doctor) {
        schedules = new ArrayList<>();
        this.context = context;
        this.doctor = doctor;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored, and duplicate items are appended as given.
     */
    public void addSchedules(List<DoctorSchedule> items) {
        if (items != null) {
            schedules.addAll(items);
        }
    }

    public Object getItem(int position) {
        return schedules.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Every call inflates a new view with no parent, so rows are never reused. The position must
     * lie between 0 and getCount minus one, or the list throws IndexOutOfBoundsException.
     */
    public View getView(int position) {
        View itemView = inflater.inflate(R.layout.regist_doctor_shifts_item, null);
        TextView nextButton = (TextView) itemView.findViewById(R.id.regist_doctor_shifts_item_next);
        TextView timeView = (TextView) itemView.findViewById(R.id.regist_doctor_shifts_item_tv_time);
        TextView feeView = (TextView) itemView.findViewById(R.id.regist_doctor_shifts_item_tv_fee);
        TextView typeView = (TextView) itemView.findViewById(R.id.regist_doctor_shifts_item_tv_type);
        TextView timeShareView = (TextView) itemView.findViewById(R.id.regist_doctor_shifts_item_tv_time_share);

        DoctorSchedule schedule = schedules.get(position);

        bindTime(timeView, schedule);
        //分时段挂号
        RegistrationHelper.setScheduleTime(timeShareView, schedule);
        // Empty-string concatenation turns the fee into text and avoids setText's resource-id
        // overload for numbers.
        feeView.setText(schedule.getRegistrationFeeTotal() + "");
        // The colon string resource is appended to the type name, so the type shows as its name
        // followed by a colon.
        typeView.setText(schedule.getScheduleTypeName() + context.getResources().getString(R.string.comm_colon));
        bindStatus(nextButton, schedule);
        // Both listeners read the schedule back from this tag, so it has to be set along with the
        // listener.
        nextButton.setTag(schedule);

        return itemView;
    }

    private void bindTime(TextView timeView, DoctorSchedule schedule) {
        timeView.setText(RegistrationHelper.formatScheduleText(context, schedule));
    }

    /**
     * Maps reserve flags to button states: flags 1 and 7 book, flags 2 to 6 show a status message
     * on tap, and any other flag hides the button. For example, flag 7 labels the button with the
     * time-share text but still books.
     */
    private void bindStatus(TextView view, DoctorSchedule schedule) {
        // Visibility is reset first because a flag outside 1 to 7 hides the button, and this
        // undoes that for the current schedule.
        view.setVisibility(View.VISIBLE);
        if (schedule.getReserveFlag() == 1) {
            view.setText(R.string.registration_status_enable);
            view.setOnClickListener(new ScheduleBookClickListener());
        } else if (schedule.getReserveFlag() == 2) {
            view.setText(R.string.registration_status_full);
            view.setOnClickListener(new ScheduleStatusClickListener());
        } else if (schedule.getReserveFlag() == 3) {
            view.setText(R.string.registration_status_stop);
            view.setOnClickListener(new ScheduleStatusClickListener());
        } else if (schedule.getReserveFlag() == 4) {
            view.setText(R.string.registration_status_subscribe);
            view.setOnClickListener(new ScheduleStatusClickListener());
        } else if (schedule.getReserveFlag() == 5) {
            view.setText(R.string.registration_status_overdue);
            view.setOnClickListener(new ScheduleStatusClickListener());
        } else if (schedule.getReserveFlag() == 6) {
            view.setText(R.string.registration_status_not_open);
            view.setOnClickListener(new ScheduleStatusClickListener());
        } else if (schedule.getReserveFlag() == 7) {
            view.setText(R.string.registration_status_time_share);
            view.setOnClickListener(new ScheduleBookClickListener());
        } else {
            view.setVisibility(View.GONE);
        }

    }

    public int getCount() {
        return schedules.size();
    }

    /**
     * 排班预约状态
     */
    class ScheduleStatusClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Builds the message from a fixed prefix, a word that depends on the flag and the
            // matching status label. Flags with no branch here, such as 4, show the prefix alone.
            DoctorSchedule schedule = (DoctorSchedule) view.getTag();
            StringBuilder message = new StringBuilder("该排班");
            if (schedule.getReserveFlag() == 2) {
                message.append("已");
                message.append(context.getString(R.string.registration_status_full));
            } else if (schedule.getReserveFlag() == 3) {
                message.append("已");
                message.append(context.getString(R.string.registration_status_stop));
            } else if (schedule.getReserveFlag() == 5) {
                message.append("已");
                message.append(context.getString(R.string.registration_status_overdue));
            } else if (schedule.getReserveFlag() == 6) {
                message.append("还");
                message.append(context.getString(R.string.registration_status_not_open));
            }
            MessageUtil.show(message.toString());
        }

    }

    /**
     * 排班预约
     */
    class ScheduleBookClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Checks run in order. A user who is not logged in goes to login, a logged-in user
            // with an empty ID number goes to identity approval, and only a user with an ID number
            // reaches the form. These navigations need the constructor's context to be a
            // BaseActivity.
            if (!AppPreferences.getInstance().isLoggedIn()) {
                MessageUtil.show("请先登录");
                ((BaseActivity) context).navigateTo(LoginActivity.class);
            } else if (TextUtils.isEmpty(AppPreferences.getInstance().getUserInfo().getIdNo())) {
                MessageUtil.show("请先认证");
                ((BaseActivity) context).navigateTo(ApproveActivity.class);
            } else {
                // The form is added to the back stack of the first fragment in the activity's
                // fragment manager, so that fragment must be a BaseFragment.
                RegistrationInfoFragment fragment = RegistrationInfoFragment.newInstance(doctor, (DoctorSchedule) view.getTag());
                BaseFragment baseFragment = (BaseFragment) ((BaseActivity) context).getSupportFragmentManager().getFragments().get(0);
                baseFragment.addFragmentToBackStack(fragment, null);
            }

        }
    }
}
