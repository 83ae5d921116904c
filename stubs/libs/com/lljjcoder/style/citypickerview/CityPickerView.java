// Stand-in for citypickerview 4.x (not served at a usable version): a province/city/district picker dialog over CityTable, built on NumberPicker.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<String> provinces = new ArrayList<>();
    private final List<List<String>> cities = new ArrayList<>();
    private final List<List<List<String>>> districts = new ArrayList<>();

    public void init(Context context) {
        this.context = context;
        if (!provinces.isEmpty()) {
            return;
        }
        for (String row : CityTable.ROWS) {
            String[] parts = row.split("\\|");
            provinces.add(parts[0]);
            List<String> cityNames = new ArrayList<>();
            List<List<String>> cityDistricts = new ArrayList<>();
            for (int i = 1; i < parts.length; i++) {
                String[] city = parts[i].split(":");
                cityNames.add(city[0]);
                cityDistricts.add(Arrays.asList(city[1].split(",")));
            }
            cities.add(cityNames);
            districts.add(cityDistricts);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final NumberPicker proPicker = new NumberPicker(context);
        final NumberPicker cityPicker = new NumberPicker(context);
        final NumberPicker disPicker = new NumberPicker(context);
        // The library reads a full province table from a JSON asset, but this stub knows only the
        // few rows in CityTable, so a configured province, city or district it lacks gives index
        // -1, and the wheel opens on the first entry.
        int p = Math.max(0, provinces.indexOf(config.getProvince()));
        int c = Math.max(0, cities.get(p).indexOf(config.getCity()));
        int d = Math.max(0, districts.get(p).get(c).indexOf(config.getDistrict()));
        fill(proPicker, provinces, p, config.isProvinceCyclic());
        fill(cityPicker, cities.get(p), c, config.isCityCyclic());
        fill(disPicker, districts.get(p).get(c), d, config.isDistrictCyclic());
        proPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityPicker, cities.get(newVal), 0, config.isCityCyclic());
                fill(disPicker, districts.get(newVal).get(0), 0, config.isDistrictCyclic());
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(disPicker, districts.get(proPicker.getValue()).get(newVal), 0, config.isDistrictCyclic());
            }
        });

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker picker : new NumberPicker[]{proPicker, cityPicker, disPicker}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        TextView titleView = new TextView(context);
        titleView.setText(config.getTitle());
        titleView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        if (config.getTitleTextSize() > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getTitleTextSize());
        }
        if (!TextUtils.isEmpty(config.getTitleTextColor())) {
            titleView.setTextColor(Color.parseColor(config.getTitleTextColor()));
        }
        if (!TextUtils.isEmpty(config.getTitleBackgroundColor())) {
            titleView.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        }

        // The library shows its wheels in a popup window at the bottom of the screen; this stub
        // uses an AlertDialog of NumberPickers, and CityConfig settings other than those read here
        // have no effect.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setView(wheels)
                .setPositiveButton(TextUtils.isEmpty(config.getConfirmText()) ? "确定" : config.getConfirmText(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int p = proPicker.getValue();
                                int c = cityPicker.getValue();
                                listener.onSelected(new ProvinceBean(provinces.get(p)),
                                        new CityBean(cities.get(p).get(c)),
                                        new DistrictBean(districts.get(p).get(c).get(disPicker.getValue())));
                            }
                        })
                .setNegativeButton(TextUtils.isEmpty(config.getCancelText()) ? "取消" : config.getCancelText(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onCancel();
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
        if (!config.isShowBackground()) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), config.getConfirmTextColor(), config.getConfirmTextSize());
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), config.getCancelTextColor(), config.getCancelTextSize());
    }

    private static void fill(NumberPicker picker, List<String> names, int value, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static void style(Button button, String color, int size) {
        if (!TextUtils.isEmpty(color)) {
            button.setTextColor(Color.parseColor(color));
        }
        if (size > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }
}
