package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Stand-in for PickerView's TimePickerView (the library can't be had here): a popup with year and
 * month wheels, and a day wheel for YEAR_MONTH_DAY that follows the chosen month's length.
 * Confirm reports the chosen date at midnight (the 1st for YEAR_MONTH).
 */
public class TimePickerView extends PickerPopup implements NumberPicker.OnValueChangeListener {

    /**
     * Only two of the library's picker types exist in this stub; the library's TimePickerView also
     * offers types with hour and minute wheels, which this stub cannot show.
     */
    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
        year = addWheel();
        month = addWheel();
        month.setMinValue(1);
        month.setMaxValue(12);
        day = type == Type.YEAR_MONTH_DAY ? addWheel() : null;
        year.setOnValueChangedListener(this);
        month.setOnValueChangedListener(this);
        setRange(1990, 2100);
        setTime(null);
    }

    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
    }

    /** A null date stands for now. */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        onValueChange(month, 0, 0);
        if (day != null) {
            day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        setTime(date);
        showAtLocation(parent, gravity, x, y);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPicker wheel, int oldValue, int newValue) {
        if (day != null) {
            Calendar calendar = new GregorianCalendar(year.getValue(), month.getValue() - 1, 1);
            day.setMinValue(1);
            day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    void onConfirm() {
        listener.onTimeSelect(new GregorianCalendar(year.getValue(), month.getValue() - 1,
                day == null ? 1 : day.getValue()).getTime());
    }
}
