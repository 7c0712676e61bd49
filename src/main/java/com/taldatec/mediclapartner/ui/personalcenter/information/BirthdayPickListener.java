/*
 * Writes a date chosen in the birth picker into InformationFragment. The yyyy-MM-dd text and the
 * Date go into its fields for submit, and birthText, which the form uses as its age field, shows
 * the age that ToastUtil.getAge returns for that date.
 */
package com.taldatec.mediclapartner.ui.personalcenter.information;

import com.taldatec.mobolibrary.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class BirthdayPickListener implements com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener {

    private final InformationFragment fragment;

    BirthdayPickListener(InformationFragment fragment) {
        this.fragment=fragment;
    }

        @Override
        public void onTimeSelect(Date date) {
           SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
           this.fragment.birthdayText=sdf.format(date);
            this.fragment.birthDate = date;
            this.fragment.birthText.setText("" + ToastUtil.getAge(date));
        }
    }
