package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Common part of the PickerView stand-ins (the library can't be had here): a full-width popup
 * with a bar of cancel and confirm buttons above a row of wheels, each a NumberPicker followed by
 * its label. Confirm hands the chosen values on through onConfirm and closes the popup; cancel
 * and a tap outside close it.
 */
abstract class PickerPopup extends PopupWindow {
    final LinearLayout wheels;

    PickerPopup(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(cancel);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
                dismiss();
            }
        });
        bar.addView(confirm);
        content.addView(bar);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        content.addView(wheels);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    abstract void onConfirm();

    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(wheels.getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel);
        wheels.addView(new TextView(wheels.getContext()));
        return wheel;
    }

    /** A label for a level without a wheel is dropped. */
    void setLabel(int wheel, String label) {
        if (2 * wheel + 1 < wheels.getChildCount()) {
            ((TextView) wheels.getChildAt(2 * wheel + 1)).setText(label);
        }
    }

    /** Makes the wheel offer the given values, as indexes 0 to size - 1. */
    static void setValues(NumberPicker wheel, List<String> values) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(values.size() - 1, 0));
        wheel.setDisplayedValues(values.isEmpty() ? null : values.toArray(new String[0]));
        wheel.setWrapSelectorWheel(false);
    }
}
