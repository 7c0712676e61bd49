/*
 * Receives the date picked in UpdateAgeFragment's picker and writes it back into that fragment,
 * both as the birthday string that save sends and as the age shown in ageText.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import com.bigkoo.pickerview.TimePickerView;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class BirthdayPickListener implements TimePickerView.OnTimeSelectListener {
    final UpdateAgeFragment owner;

    BirthdayPickListener(UpdateAgeFragment updateAgeFragment) {
        this.owner = updateAgeFragment;
    }

    @Override
    public void onTimeSelect(Date date) {
        // Formatted as yyyy-MM-dd, the same shape showBirthday keeps, so save always sends one
        // date format.
        this.owner.birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
        this.owner.ageText.setText(ToastUtil.getAge(date) + "");
    }
}
