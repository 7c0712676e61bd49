package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Stand-in for PickerView's OptionsPickerView (the library can't be had here): a popup with one
 * wheel per options level given to setPicker. With linkage, the second level offers the options
 * under the chosen first one, and the third those under the chosen second. Confirm reports the
 * chosen indexes (0 for a level without a wheel).
 */
public class OptionsPickerView extends PickerPopup implements NumberPicker.OnValueChangeListener {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private ArrayList<String> options1;
    private ArrayList<ArrayList<String>> options2;
    private ArrayList<ArrayList<ArrayList<String>>> options3;
    private boolean linkage;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setPicker(ArrayList<String> options1, ArrayList<ArrayList<String>> options2,
                          ArrayList<ArrayList<ArrayList<String>>> options3, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
        wheels.removeAllViews();
        wheel1 = addWheel();
        wheel2 = options2 == null ? null : addWheel();
        wheel3 = options3 == null ? null : addWheel();
        wheel1.setOnValueChangedListener(this);
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(this);
        }
        setSelectOptions(0, 0, 0);
    }

    public void setLabels(String label1, String label2, String label3) {
        setLabel(0, label1);
        setLabel(1, label2);
        setLabel(2, label3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        setValues(wheel1, options1);
        wheel1.setValue(option1);
        fillSecond(option2);
        fillThird(option3);
    }

    private void fillSecond(int option2) {
        if (wheel2 != null) {
            setValues(wheel2, options2.get(linkage ? wheel1.getValue() : 0));
            wheel2.setValue(option2);
        }
    }

    private void fillThird(int option3) {
        if (wheel3 != null) {
            setValues(wheel3, options3.get(linkage ? wheel1.getValue() : 0).get(linkage ? wheel2.getValue() : 0));
            wheel3.setValue(option3);
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPicker wheel, int oldValue, int newValue) {
        if (linkage) {
            if (wheel == wheel1) {
                fillSecond(0);
            }
            fillThird(0);
        }
    }

    @Override
    void onConfirm() {
        listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue());
    }
}
