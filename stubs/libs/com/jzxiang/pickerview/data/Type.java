// Stand-in for TimePickerDialog 1.0.x (not served at a usable version): what the dialog picks.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
