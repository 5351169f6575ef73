// Stand-in for the Persian-Date-Picker-Dialog library (ir.hamsaa.persiandatepicker); the registry does not serve it.
// An AlertDialog with year, month and day pickers in the Persian (Jalali) calendar; the picked
// date goes to the Listener.
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public class PersianDatePickerDialog {

    private final Context context;
    private String positive = "OK", negative = "Cancel";
    private boolean todayVisible;
    private int minYear, maxYear, actionColor;
    private boolean actionColorSet;
    private Listener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
        int year = new PersianCalendar().getPersianYear();
        minYear = year - 100;
        maxYear = year;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) { positive = text; return this; }

    public PersianDatePickerDialog setNegativeButton(String text) { negative = text; return this; }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) { todayVisible = visible; return this; }

    public PersianDatePickerDialog setMaxYear(int year) { maxYear = year; return this; }

    public PersianDatePickerDialog setMinYear(int year) { minYear = year; return this; }

    public PersianDatePickerDialog setActionTextColor(int color) { actionColor = color; actionColorSet = true; return this; }

    public PersianDatePickerDialog setListener(Listener listener) { this.listener = listener; return this; }

    public void show() {
        final PersianCalendar today = new PersianCalendar();
        final NumberPicker year = picker(minYear, maxYear, Math.max(minYear, Math.min(maxYear, today.getPersianYear())));
        final NumberPicker month = picker(1, 12, today.getPersianMonth());
        final NumberPicker day = picker(1, 31, today.getPersianDay());
        NumberPicker.OnValueChangeListener limitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                day.setMaxValue(PersianCalendar.daysInMonth(year.getValue(), month.getValue()));
            }
        };
        year.setOnValueChangedListener(limitDays);
        month.setOnValueChangedListener(limitDays);
        limitDays.onValueChange(null, 0, 0);
        LinearLayout row = new LinearLayout(context);
        row.addView(day, new LinearLayout.LayoutParams(0, -2, 1));
        row.addView(month, new LinearLayout.LayoutParams(0, -2, 1));
        row.addView(year, new LinearLayout.LayoutParams(0, -2, 1));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(row)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        PersianCalendar picked = new PersianCalendar();
                        picked.setPersianDate(year.getValue(), month.getValue(), day.getValue());
                        if (listener != null) listener.onDateSelected(picked);
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onDismissed();
                    }
                });
        // The Today button's label is fixed here, while the library's dialog takes it from
        // setTodayButton.
        if (todayVisible) builder.setNeutralButton("Today", null);
        final AlertDialog dialog = builder.show();
        if (todayVisible) {
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    year.setValue(today.getPersianYear());
                    month.setValue(today.getPersianMonth());
                    day.setMaxValue(PersianCalendar.daysInMonth(today.getPersianYear(), today.getPersianMonth()));
                    day.setValue(today.getPersianDay());
                }
            });
        }
        if (actionColorSet) {
            for (int b : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button button = dialog.getButton(b);
                if (button != null) button.setTextColor(actionColor);
            }
        }
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(Math.max(min, max));
        p.setValue(value);
        return p;
    }
}
