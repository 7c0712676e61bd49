/*
 * Test screen that wires a year-month TimePickerView and a three-level OptionsPickerView to two
 * text views through small listener classes in the same package. Tapping a text view opens its
 * picker, and that picker's select listener writes the chosen value back. The three lists are
 * parallel: cities.get(i) holds the cities of provinces.get(i), and districts.get(i).get(j) holds
 * the districts of that province's j-th city.
 */
package com.taldatec.mediclapartner.ui.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.taldatec.mediclapartner.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TestActivity extends Activity {

    /**
     * Package-private so the listener classes in this package can read the pickers, views and
     * lists directly.
     */
    TimePickerView timePicker;
    OptionsPickerView optionsPicker;
    TextView timeText;
    TextView optionsText;

    ArrayList<String> provinces = new ArrayList<String>();           //省
    ArrayList<ArrayList<String>> cities = new ArrayList<ArrayList<String>>();//市
    ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<ArrayList<ArrayList<String>>>();  //区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);
        timeText = (TextView) findViewById(R.id.tvTime);
        optionsText = (TextView) findViewById(R.id.tvOptions);

        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);

        timePicker.setTime(new Date());
        timePicker.setOnTimeSelectListener(new TimeSelectListener(this));
        timeText.setOnClickListener(new TimePickerClickListener(this));

        //选项选择器
        optionsPicker = new OptionsPickerView(this);
        // Every province added here needs a city list in cities and district lists in districts at
        // the same index, or OptionsSelectListener's lookups go out of range.
        provinces.add("广东");
        provinces.add("湖南");

        ArrayList<String> guangdong = new ArrayList<>();
        guangdong.add("广州");
        guangdong.add("佛山");
        guangdong.add("东莞");

        ArrayList<String> hunan = new ArrayList<>();
        hunan.add("长沙");
        hunan.add("岳阳");

        cities.add(guangdong);
        cities.add(hunan);

        ArrayList<ArrayList<String>> gdCities = new ArrayList<>();
        ArrayList<ArrayList<String>> hnCities = new ArrayList<>();

        ArrayList<String> gzs = new ArrayList<>();

        gzs.add("白云");
        gzs.add("天河");
        gzs.add("海珠");
        gzs.add("越秀");

        gdCities.add(gzs);

        ArrayList<String> fss = new ArrayList<>();

        fss.add("南海");

        gdCities.add(fss);

        ArrayList<String> dgs = new ArrayList<>();

        dgs.add("常平");
        dgs.add("虎门");

        gdCities.add(dgs);

        ArrayList<String> csa = new ArrayList<>();
        csa.add("长沙1");

        hnCities.add(csa);

        ArrayList<String> yys = new ArrayList<>();
        yys.add("岳1");

        hnCities.add(yys);


        districts.add(gdCities);
        districts.add(hnCities);


        // The final true links the wheels, so the city and district wheels follow the chosen
        // province.
        optionsPicker.setPicker(provinces, cities, districts, true);
        optionsPicker.setLabels("省", "市", "区");
        optionsPicker.setSelectOptions(0, 0, 0);
        optionsPicker.setOnoptionsSelectListener(new OptionsSelectListener(this));

        optionsText.setOnClickListener(new OptionsPickerClickListener(this));

    }

    /**
     * Makes a new formatter on each call and uses the default locale and time zone; the pattern
     * shows year, month, day, hour and minute even though the picker only lets a year and month be
     * chosen.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }
}
